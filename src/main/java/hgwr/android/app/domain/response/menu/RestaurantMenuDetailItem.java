/*
 * Extends a restaurant menu with menu language entries and a total, and can be built from a list
 * of recommendation items, each of which becomes a heading. Parcelling writes the superclass
 * fields first and then menuLanguages, and the Parcel constructor reads them back in that same
 * order.
 */
package hgwr.android.app.domain.response.menu;

import android.os.Parcel;
import android.os.Parcelable;

import hgwr.android.app.domain.response.submissions.RecommentdationItem;

import java.util.ArrayList;
import java.util.List;

public class RestaurantMenuDetailItem extends RestaurantMenuItem {

    int total;
    List<MultiLanguageDetailItem> menuLanguages;

    /**
     * Always starts with an empty heading list, so a null or empty argument gives no headings
     * rather than a null list; all other fields keep their defaults.
     */
    public RestaurantMenuDetailItem(List<RecommentdationItem> recommentdationItems) {
        this.menuHeadingItems = new ArrayList<>();

        if (recommentdationItems != null && recommentdationItems.size() > 0) {
            for (RecommentdationItem recommentdationItem : recommentdationItems) {
                menuHeadingItems.add(new MenuHeadingDetailItem(recommentdationItem));
            }
        }
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MultiLanguageDetailItem> getMenuLanguages() {
        return this.menuLanguages;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeTypedList(this.menuLanguages);
    }

    protected RestaurantMenuDetailItem(Parcel in) {
        super(in);

        // Must come after super(in) so the superclass fields are read before the language list.
        this.menuLanguages = in.createTypedArrayList(MultiLanguageDetailItem.CREATOR);
    }

    public static final Parcelable.Creator<RestaurantMenuDetailItem> CREATOR = new Parcelable.Creator<RestaurantMenuDetailItem>() {
        @Override
        public RestaurantMenuDetailItem createFromParcel(Parcel source) {
            return new RestaurantMenuDetailItem(source);
        }

        @Override
        public RestaurantMenuDetailItem[] newArray(int size) {
            return new RestaurantMenuDetailItem[size];
        }
    };
}
