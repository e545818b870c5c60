package hgwr.android.app.domain.response.bookmarks;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * A user's bookmark list. The default list sorts first; the others by update date, newest first.
 */
public class ListItem implements Parcelable {

	private int id;
	private String name;
	private boolean isDefault;
	private Date updateDate;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * A missing update date travels as -1 and comes back null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeByte((byte) (isDefault ? 1 : 0));
		dest.writeLong(updateDate != null ? updateDate.getTime() : -1);
	}

	public ListItem() {}

	private ListItem(Parcel in) {
		id = in.readInt();
		name = in.readString();
		isDefault = in.readByte() != 0;
		long time = in.readLong();
		updateDate = time != -1 ? new Date(time) : null;
	}

	public static final Parcelable.Creator<ListItem> CREATOR = new Parcelable.Creator<ListItem>() {
		public ListItem createFromParcel(Parcel in) {
			return new ListItem(in);
		}

		public ListItem[] newArray(int size) {
			return new ListItem[size];
		}
	};
}
