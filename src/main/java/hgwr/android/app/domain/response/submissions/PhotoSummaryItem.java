/*
 * Holds one photo's data: image URLs, caption, pixel size, name, a tagged item name, and a
 * recommendation name and id. An item can be built empty and filled through setters, built from a
 * CreatePhotoItem, or rebuilt from an Android Parcel through CREATOR. writeToParcel and the Parcel
 * constructor must use the same field order. localUrl sits outside the parceled fields and is set
 * only through its setter.
 */
package hgwr.android.app.domain.response.submissions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PhotoSummaryItem implements Parcelable {
    /**
     * Ordered image URLs: the getters below treat the first entry as the small image and the last
     * as the original, and both return null when the list is null or empty.
     */
    protected List<String> urls;
    protected String caption;
    protected int width;
    protected int height;
    protected String name;
    protected String tagged_item_name;
    private String recommendation_name;
    private int recommendation_item_id;

    public String getCaption() {
        return caption;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public int getRecommendation_item_id() {
        return recommendation_item_id;
    }

    public String getRecommendation_name() {
        return recommendation_name;
    }

    public String getTagged_item_name() {
        return tagged_item_name;
    }

    public String getUrlWithOriginalImage() {
        if (urls != null && urls.size() > 0) {
            // For urls [a, b, c] this returns c. With a single URL it returns the same entry as
            // getUrlWithSmallImage.
            return urls.get(urls.size() - 1);
        }
        return null;
    }

    public String getUrlWithSmallImage() {
        if (urls != null && urls.size() > 0) {
            return urls.get(0);
        }
        return null;
    }

    public List<String> getUrls() {
        return urls;
    }

    public int getWidth() {
        return width;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecommendation_item_id(int recommendation_item_id) {
        this.recommendation_item_id = recommendation_item_id;
    }

    public void setRecommendation_name(String recommendation_name) {
        this.recommendation_name = recommendation_name;
    }

    public void setTagged_item_name(String tagged_item_name) {
        this.tagged_item_name = tagged_item_name;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel layout, and the Parcel constructor reads fields back
        // in exactly this sequence, so a new field must go at the same position in both.
        dest.writeStringList(urls);
        dest.writeString(caption);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(name);
        dest.writeString(tagged_item_name);
        dest.writeInt(recommendation_item_id);
        dest.writeString(recommendation_name);
    }

    protected PhotoSummaryItem(Parcel in) {
        // A null urls list written by writeStringList comes back here as null, not as an empty
        // list.
        urls = in.createStringArrayList();
        caption = in.readString();
        width = in.readInt();
        height = in.readInt();
        name = in.readString();
        tagged_item_name = in.readString();
        recommendation_item_id = in.readInt();
        recommendation_name = in.readString();
    }

    public static final Creator<PhotoSummaryItem> CREATOR = new Creator<PhotoSummaryItem>() {
        @Override
        public PhotoSummaryItem createFromParcel(Parcel in) {
            return new PhotoSummaryItem(in);
        }

        @Override
        public PhotoSummaryItem[] newArray(int size) {
            return new PhotoSummaryItem[size];
        }
    };
    /**
     * Not written by writeToParcel, so an item rebuilt from a parcel has a null localUrl.
     */
    private transient String localUrl;

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    /**
     * Maps a CreatePhotoItem into this form. The URL list ends up holding only photoItem.url, so
     * the small and original URL getters both return it.
     */
    public PhotoSummaryItem(CreatePhotoItem photoItem) {
        name = photoItem.name;
        if (urls != null) {
            urls.clear();
        } else {
            urls = new ArrayList<>();
        }
        urls.add(photoItem.url);
        caption = photoItem.caption;
        width = photoItem.width;
        height = photoItem.height;
        tagged_item_name = photoItem.getTagged_item_name();
        recommendation_name = photoItem.getTagged_item_name();
        // The int field cannot hold null, so a null recommendation id from photoItem is stored as
        // CreatePhotoItem.RECOMMENDATION_ITEM_ID_EMPTY. The else branch unboxes only a non-null
        // value.
        if (photoItem.getRecommendation_item_id() == null) {
            recommendation_item_id = CreatePhotoItem.RECOMMENDATION_ITEM_ID_EMPTY;
        } else {
            recommendation_item_id = photoItem.getRecommendation_item_id();
        }
    }

    public PhotoSummaryItem() {
    }
}
