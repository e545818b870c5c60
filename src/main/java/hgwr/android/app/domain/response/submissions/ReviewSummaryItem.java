/*
 * Holds a review's id, title, body, creation time as a string, helpful count and favourite flag.
 * Data is filled through setters or rebuilt from a Parcel through CREATOR.
 * getDateCreatedInCalendar turns the stored time into a Calendar.
 */
package hgwr.android.app.domain.response.submissions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class ReviewSummaryItem implements Parcelable {

    protected int id;
    protected String title;
    protected String body;
    protected String dateCreated;
    protected int helpfulCount;
    protected boolean isFavourite;

    public String getBody() {
        return body;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public Calendar getDateCreatedInCalendar() {
        Calendar calendar = Calendar.getInstance();
        try {
            // dateCreated is read as whole seconds since the epoch and scaled to milliseconds, so
            // "1500000000" becomes 1500000000000 ms. A null or non-numeric value makes parseLong
            // throw NumberFormatException, and the method then returns null.
            calendar.setTimeInMillis(Long.parseLong(dateCreated) * 1000);
            return calendar;
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    public int getHelpfulCount() {
        return helpfulCount;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void increaseCount(){
        // Adds one to the local helpful count only.
        helpfulCount++;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setHelpfulCount(int helpfulCount) {
        this.helpfulCount = helpfulCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(dateCreated);
        dest.writeInt(helpfulCount);
        // The boolean travels as a byte, 1 or 0, and the Parcel constructor treats only 1 as true.
        // The write order here must match the read order in that constructor.
        dest.writeByte((byte) (isFavourite ? 1 : 0));
    }

    /**
     * Rebuilds items through the Parcel constructor, and newArray returns a typed
     * ReviewSummaryItem array.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new ReviewSummaryItem(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new ReviewSummaryItem[size];
        }
    };

    public ReviewSummaryItem() {
    }

    public ReviewSummaryItem(Parcel src) {
        id = src.readInt();
        title = src.readString();
        body = src.readString();
        dateCreated = src.readString();
        helpfulCount = src.readInt();
        isFavourite = src.readByte() == 1;
    }
}
