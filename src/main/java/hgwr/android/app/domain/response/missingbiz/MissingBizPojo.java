package hgwr.android.app.domain.response.missingbiz;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pickable row of the missing-business form: a type of place (type 1) or a half-hour time
 * slot (type 2, id 0 to 47 from midnight). selected marks the row currently chosen.
 */
public class MissingBizPojo implements Parcelable {

    private int id;
    private String name;
    private int type;
    private boolean selected;

    public MissingBizPojo(int id, String name, int type, boolean selected) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected MissingBizPojo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.type = in.readInt();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<MissingBizPojo> CREATOR = new Creator<MissingBizPojo>() {
        @Override
        public MissingBizPojo createFromParcel(Parcel source) {
            return new MissingBizPojo(source);
        }

        @Override
        public MissingBizPojo[] newArray(int size) {
            return new MissingBizPojo[size];
        }
    };
}
