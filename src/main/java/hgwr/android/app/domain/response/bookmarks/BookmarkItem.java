/*
 * Bookmark entry that passes between Android components as a Parcelable. It carries ids, a type,
 * title, image, an optional nested list with its id, a privacy flag, a link, a description and a
 * string id. writeToParcel writes the fields in a fixed order, and the private constructor used by
 * CREATOR reads them back in that same order.
 */
package hgwr.android.app.domain.response.bookmarks;

import android.os.Parcel;
import android.os.Parcelable;

public class BookmarkItem implements Parcelable {

	private int id;
	private String type;
	private int entityId;
	private String title;
	
	private String imageUrl;
	private int sublistId;
	private ListItem sublist;
	private boolean isPrivate;
	
	private String url;
	private String description;
	
	private String tabledbId;
	
	public String getTabledbId() {
		return tabledbId;
	}
	
	public void setTabledbId(String tabledbid) {
		this.tabledbId = tabledbid;
	}
	public int getEntityId() {
		return entityId;
	}
	public int getId() {
		return id;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public int getSublistId() {
		return sublistId;
	}
	public ListItem getSublist() {
		return sublist;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public boolean isPrivate() {
		return isPrivate;
	}
	
	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}

	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		// The order here must match the Parcel constructor exactly, because a Parcel stores no
		// field names. A new field must go at the same position in both.
		dest.writeInt(id);
		dest.writeString(type);
		dest.writeInt(entityId);
		dest.writeString(title);
		dest.writeString(imageUrl);
		dest.writeInt(sublistId);
		// The nested list may be null; writeParcelable records the null, and readParcelable
		// returns it.
		dest.writeParcelable(sublist, 0);
		// The flag travels as a byte, 1 for true and 0 for false, and any nonzero byte reads back
		// as true.
		dest.writeByte((byte) (isPrivate ? 1 : 0));
		dest.writeString(url);
		dest.writeString(description);
		dest.writeString(tabledbId);
	}
	
	public BookmarkItem() {}
	
	private BookmarkItem(Parcel in) {
		id = in.readInt();
		type = in.readString();
		entityId = in.readInt();
		title = in.readString();
		imageUrl = in.readString();
		sublistId = in.readInt();
		// ListItem's class loader is needed to resolve the class that the parcel names for the
		// nested list.
		sublist = (ListItem) in.readParcelable(ListItem.class
				.getClassLoader());
		isPrivate = in.readByte() != 0;
		url = in.readString();
		description = in.readString();
		tabledbId = in.readString();
	}

	/**
	 * Android looks up this static field by name to rebuild bookmarks and arrays of them from a
	 * parcel.
	 */
	public static final Parcelable.Creator<BookmarkItem> CREATOR = new Parcelable.Creator<BookmarkItem>() {
		@Override
		public BookmarkItem createFromParcel(Parcel in) {
			return new BookmarkItem(in);
		}

		@Override
		public BookmarkItem[] newArray(int size) {
			return new BookmarkItem[size];
		}
	};

}
