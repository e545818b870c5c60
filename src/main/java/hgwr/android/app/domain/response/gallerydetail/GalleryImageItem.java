/*
 * Describes one gallery image as six strings and flattens it to and from an Android Parcel.
 * Because every field is a String, the Parcel constructor and writeToParcel must keep the same
 * order: id, url, caption, credit, title, alternate. If one side swapped two fields, their values
 * would be silently exchanged rather than cause a failure.
 */
package hgwr.android.app.domain.response.gallerydetail;

import android.os.Parcel;
import android.os.Parcelable;

public class GalleryImageItem implements Parcelable {
    /**
     * GalleryDetailItem passes this creator to createTypedArrayList to rebuild its images list.
     */
    public static final Parcelable.Creator<GalleryImageItem> CREATOR = new Parcelable.Creator<GalleryImageItem>() {
        @Override
        public GalleryImageItem createFromParcel(Parcel source) {
            return new GalleryImageItem(source);
        }

        @Override
        public GalleryImageItem[] newArray(int size) {
            return new GalleryImageItem[size];
        }
    };
    private String id;
    private String url;
    private String caption;
    private String credit;
    private String title;
    private String alternate;

    /**
     * readString returns null for a string that was written as null, so absent fields stay null
     * after the round trip.
     */
    protected GalleryImageItem(Parcel in) {
        this.id = in.readString();
        this.url = in.readString();
        this.caption = in.readString();
        this.credit = in.readString();
        this.title = in.readString();
        this.alternate = in.readString();
    }

    public String getAlternate() {
        return alternate;
    }

    public void setAlternate(String alternate) {
        this.alternate = alternate;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor above.
        dest.writeString(this.id);
        dest.writeString(this.url);
        dest.writeString(this.caption);
        dest.writeString(this.credit);
        dest.writeString(this.title);
        dest.writeString(this.alternate);
    }
}
