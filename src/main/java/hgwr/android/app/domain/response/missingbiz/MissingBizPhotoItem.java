/*
 * Holds one photo entry: an id, a local path, an optional camera Uri, a selection flag with its
 * selection time, and a capacity. It is Parcelable so it can be marshalled through a Parcel. The
 * public constructor sets four of the six fields; cameraUri and capacity start as null and 0 until
 * their setters are called. writeToParcel and the protected Parcel constructor must keep the same
 * field order, and Android uses CREATOR to rebuild the item.
 */
package hgwr.android.app.domain.response.missingbiz;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class MissingBizPhotoItem implements Parcelable {
    String id;
    String localPath;
    private boolean isSelected;
    private Uri cameraUri;

    private long selectedTime;
    private long capacity;

    public MissingBizPhotoItem(String id, String localPath, boolean isSelected, long selectedTime) {
        this.id = id;
        this.localPath = localPath;
        this.isSelected = isSelected;
        this.selectedTime = selectedTime;
    }

    public Uri getCameraUri() {
        return cameraUri;
    }

    public long getCapacity() {
        return capacity;
    }

    public String getId() {
        return id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public long getSelectedTime() {
        return selectedTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCameraUri(Uri cameraUri) {
        this.cameraUri = cameraUri;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelectedTime(long selectedTime) {
        this.selectedTime = selectedTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.localPath);
        dest.writeParcelable(this.cameraUri, flags);
        // A boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeLong(this.selectedTime);
        dest.writeLong(this.capacity);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them: id, localPath, cameraUri,
     * isSelected, selectedTime, capacity. Reordering either side shifts every later value into the
     * wrong field.
     */
    protected MissingBizPhotoItem(Parcel in) {
        this.id = in.readString();
        this.localPath = in.readString();
        // Uri's class loader is passed so the nested Parcelable can be rebuilt; a null cameraUri
        // written by writeParcelable comes back as null.
        this.cameraUri = in.readParcelable(Uri.class.getClassLoader());
        this.isSelected = in.readByte() != 0;
        this.selectedTime = in.readLong();
        this.capacity = in.readLong();
    }

    public static final Creator<MissingBizPhotoItem> CREATOR = new Creator<MissingBizPhotoItem>() {
        @Override
        public MissingBizPhotoItem createFromParcel(Parcel source) {
            return new MissingBizPhotoItem(source);
        }

        @Override
        public MissingBizPhotoItem[] newArray(int size) {
            return new MissingBizPhotoItem[size];
        }
    };
}
