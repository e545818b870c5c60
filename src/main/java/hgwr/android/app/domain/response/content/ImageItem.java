/*
 * Image record with a url, caption, credit, title, alternate text and an optional tagged
 * restaurant, parcelable so it can travel between Android components. The only constructor
 * rebuilds an instance from a Parcel, reading fields in exactly the order writeToParcel writes
 * them. The setters then let code change an instance after it is unparcelled.
 */
package hgwr.android.app.domain.response.content;

import android.os.Parcel;
import android.os.Parcelable;

import hgwr.android.app.domain.response.restaurants.RestaurantSummaryItem;

public class ImageItem implements Parcelable {
	
	private String alternate;
	private int id;
	private String url;
	private String caption;
	private String credit;
	private String title;
	private RestaurantSummaryItem taggedRestaurant;

	public ImageItem(Parcel in) {
		// Reads id, url, caption, credit, title, alternate, then the restaurant. The field
		// declarations list alternate first, so follow writeToParcel, not the declarations, when
		// adding a field.
		id = in.readInt();
		url = in.readString();
		caption = in.readString();
		credit = in.readString();
		title = in.readString();
		alternate = in.readString();
		// The tagged restaurant may be null; its class loader resolves the restaurant class when
		// one is present.
		taggedRestaurant = in.readParcelable(RestaurantSummaryItem.class
				.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(url);
		dest.writeString(caption);
		dest.writeString(credit);
		dest.writeString(title);
		dest.writeString(alternate);
		// The flags pass through to the nested restaurant; a null restaurant is recorded so the
		// reader gets null back.
		dest.writeParcelable(taggedRestaurant, flags);
	}

	/**
	 * Raw Creator that Android finds by name to rebuild images and arrays of them from a parcel.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public ImageItem createFromParcel(Parcel in) {
			return new ImageItem(in);
		}

		public ImageItem[] newArray(int size) {
			return new ImageItem[size];
		}
	};

	public String getAlternate() {
		return alternate;
	}

	public String getCaption() {
		return caption;
	}

	public String getCredit() {
		return credit;
	}

	public int getId() {
		return id;
	}

	public RestaurantSummaryItem getTaggedRestaurant() {
		return taggedRestaurant;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

    public void setAlternate(String alternate) {
        this.alternate = alternate;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTaggedRestaurant(RestaurantSummaryItem taggedRestaurant) {
        this.taggedRestaurant = taggedRestaurant;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
