package hgwr.android.app.domain.response.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The summary of a content item (article or guide): id, type, title and description. The series
 * list is held here but parcelled by the subclasses, after super.writeToParcel.
 */
public class ArticleSummaryItem implements Parcelable {

    private int id;
    private String type;
    private String title;
    private String description;
    /**
     * Non-null after unparcelling, so subclasses can readTypedList into it.
     */
    protected List<SeriesItem> series;

    public ArticleSummaryItem(Parcel in) {
        id = in.readInt();
        type = in.readString();
        title = in.readString();
        description = in.readString();
        series = new ArrayList<>();
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ArticleSummaryItem createFromParcel(Parcel in) {
            return new ArticleSummaryItem(in);
        }

        public ArticleSummaryItem[] newArray(int size) {
            return new ArticleSummaryItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(description);
    }

    public List<SeriesItem> getSeries() {
        return series;
    }

    public void setSeries(List<SeriesItem> series) {
        this.series = series;
    }
}
