/*
 * Models one photo being prepared for upload. It holds server-facing fields (name, caption, size,
 * tagged item, recommendation id) plus local state: the device path, selection, upload progress
 * and selection time. Items can be created with a given id, with a random id, or from a
 * PhotoSummaryItem, and copied through clone or setUpData. writeToParcel and the Parcel
 * constructor share one field order. The transient fields url, id and isShowDetail are not
 * parceled, so an unparceled item has id 0 and a null url.
 */
package hgwr.android.app.domain.response.submissions;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import hgwr.android.app.util.ImageUtils;

import java.util.UUID;

public class CreatePhotoItem implements Parcelable , Comparable {
    /**
     * Defaults to a single space. setCaption and getCaption both replace a null or empty value
     * with that space, so the caption read through the accessor is never empty.
     */
    protected String caption = " ";
    protected int width;
    protected int height;
    protected String name;
    /**
     * transient keeps url and id out of field-based serialization.
     */
    protected transient String url;
    protected transient int id;
    protected String tagged_item_name;
    /**
     * Null means no recommendation item is set; writeToParcel records this with a presence byte.
     */
    private Integer recommendation_item_id;
    private String localUrl;
    private boolean isSelected;
    private boolean isUploaded;
    private boolean isUploading;
    private transient boolean isShowDetail;
    private long selectedTime;
    public static final int ID_ADD_PHOTO = 1991;
    public static final int RECOMMENDATION_ITEM_ID_EMPTY = -1;

    /**
     * Sets width and height from the bitmap that ImageUtils.loadScaledBitmap returns for the local
     * path. With an empty local path or a null bitmap, the item keeps its previous size.
     */
    public static void setWidthHeight(CreatePhotoItem item) {
        if (!TextUtils.isEmpty(item.getLocalUrl())) {
            Bitmap bitmap = ImageUtils.loadScaledBitmap(item.getLocalUrl(), true);
            if (bitmap != null) {
                item.setWidth(bitmap.getWidth());
                item.setHeight(bitmap.getHeight());
            }
        }
    }

    /**
     * Compares the decimal strings of the two selection times character by character rather than
     * as numbers. o must be a CreatePhotoItem, or the cast throws ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        String time1= String.valueOf(getSelectedTime());
        String time2 = String.valueOf(((CreatePhotoItem)o) .getSelectedTime());
        return time1.compareTo(time2);
    }

    public String getCaption() {
        return TextUtils.isEmpty(caption)?" ":caption;
    }

    public int getHeight() {
        return this.height;
    }

    public int getId() {
        return id;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getName() {
        return this.name;
    }

    public Integer getRecommendation_item_id() {
        return recommendation_item_id;
    }

    public long getSelectedTime() {
        return selectedTime;
    }

    public String getTagged_item_name() {
        return tagged_item_name;
    }

    public String getUrl() {
        return this.url;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShowDetail() {
        return isShowDetail;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setCaption(String caption) {
        this.caption = TextUtils.isEmpty(caption)?" ":caption;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecommendation_item_id(Integer recommendation_item_id) {
        this.recommendation_item_id = recommendation_item_id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelectedTime(long selectedTime) {
        this.selectedTime = selectedTime;
    }

    public void setShowDetail(boolean showDetail) {
        isShowDetail = showDetail;
    }

    public void setTagged_item_name(String tagged_item_name) {
        this.tagged_item_name = tagged_item_name;
    }

    /**
     * Copies every field except selectedTime from item into this one, including the id. Going
     * through setCaption turns an empty caption into a space.
     */
    public void setUpData(CreatePhotoItem item) {
        setId(item.getId());
        setName(item.getName());
        setCaption(item.getCaption());
        setUrl(item.getUrl());
        setWidth(item.getWidth());
        setHeight(item.getHeight());
        setTagged_item_name(item.getTagged_item_name());
        setRecommendation_item_id(item.getRecommendation_item_id());
        setLocalUrl(item.getLocalUrl());
        setSelected(item.isSelected());
        setShowDetail(item.isShowDetail());
        setUploaded(item.isUploaded());
        setUploading(item.isUploading());
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. The byte before
     * recommendation_item_id is 0 for null and 1 when an int follows; booleans are written as 0/1
     * bytes.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.caption);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.tagged_item_name);
        if (recommendation_item_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(recommendation_item_id);
        }
        dest.writeString(this.localUrl);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isUploaded ? 1 : 0));
        dest.writeByte((byte) (isUploading ? 1 : 0));
        dest.writeLong(selectedTime);
    }

    public CreatePhotoItem(int id) {
        this.id = id;
    }

    /**
     * The id is the hashCode of a random UUID, so it can be any int, including a negative one, and
     * is not guaranteed unique.
     */
    public CreatePhotoItem() {
        this.id = UUID.randomUUID().hashCode();
    }

    /**
     * Takes the name, caption, size and original-image URL from a summary photo. Local fields keep
     * their defaults, and the id is random as in the no-arg constructor. A null caption is stored
     * directly, but getCaption still returns a space.
     */
    public CreatePhotoItem(PhotoSummaryItem item) {
        this.id = UUID.randomUUID().hashCode();
        this.name = item.name;
        this.caption = item.caption;
        this.url = item.getUrlWithOriginalImage();
        this.width = item.width;
        this.height = item.height;
    }

    /**
     * Builds a new item through the no-arg constructor, then overwrites its random id with this
     * id. It copies the same fields as setUpData, so the copy's selectedTime stays 0.
     */
    public CreatePhotoItem clone(){
        CreatePhotoItem result = new CreatePhotoItem();
        result.setSelected(this.isSelected());
        result.setName(this.getName());
        result.setCaption(this.getCaption());
        result.setLocalUrl(this.getLocalUrl());
        result.setRecommendation_item_id(this.getRecommendation_item_id());
        result.setHeight(this.getHeight());
        result.setShowDetail(this.isShowDetail());
        result.setUrl(this.getUrl());
        result.setWidth(this.getWidth());
        result.setId(this.getId());
        result.setTagged_item_name(this.getTagged_item_name());
        result.setUploaded(this.isUploaded());
        result.setUploading(this.isUploading());
        return result;
    }
    /**
     * Reads fields in writeToParcel's order; the presence byte decides whether an int follows for
     * recommendation_item_id. The id is not read and stays 0.
     */
    protected CreatePhotoItem(Parcel in) {
        this.name = in.readString();
        this.caption = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.tagged_item_name = in.readString();
        if (in.readByte() == 0) {
            recommendation_item_id = null;
        } else {
            recommendation_item_id = in.readInt();
        }
        this.localUrl = in.readString();
        this.isSelected = in.readByte() != 0;
        this.isUploaded = in.readByte() != 0;
        this.isUploading = in.readByte() != 0;
        this.selectedTime = in.readLong();
    }

    /**
     * Lets Android rebuild photo items and arrays of them from a Parcel.
     */
    public static final Creator<CreatePhotoItem> CREATOR = new Creator<CreatePhotoItem>() {
        public CreatePhotoItem createFromParcel(Parcel in) {
            return new CreatePhotoItem(in);
        }

        public CreatePhotoItem[] newArray(int size) {
            return new CreatePhotoItem[size];
        }
    };
}
