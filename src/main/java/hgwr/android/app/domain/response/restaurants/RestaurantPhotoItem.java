/*
 * Describes one restaurant photo with its URL, caption, title and optional tags, and can be built
 * from a PhotoSummaryItem or rebuilt from a parcel. The copy constructor maps a summary onto the
 * photo fields, while writeToParcel and the protected Parcel constructor must keep the same field
 * order so CREATOR can restore the object.
 */
package hgwr.android.app.domain.response.restaurants;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import hgwr.android.app.domain.response.submissions.PhotoSummaryItem;
import hgwr.android.app.domain.response.submissions.ReviewSummaryItem;

public class RestaurantPhotoItem implements Parcelable {

    int id;
	String url;
    String alternate;
    String caption;
    String credit;
    String title;
    RestaurantSummaryItem taggedRestaurant;
    ReviewSummaryItem taggedReview;
    private int recommendation_item_id;

	public RestaurantPhotoItem() {
	}

    /**
     * Prefers the local URL when it is non-empty and otherwise takes the original-image URL; the
     * recommendation name becomes the title. id, alternate, credit and both tags stay at their
     * defaults.
     */
    public RestaurantPhotoItem(PhotoSummaryItem restaurantPhotoItem) {
        if(!TextUtils.isEmpty(restaurantPhotoItem.getLocalUrl())){
            url = restaurantPhotoItem.getLocalUrl();
        }else {
            url = restaurantPhotoItem.getUrlWithOriginalImage();
        }

        caption = restaurantPhotoItem.getCaption();
        title = restaurantPhotoItem.getRecommendation_name();
        recommendation_item_id = restaurantPhotoItem.getRecommendation_item_id();
    }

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

    /**
     * Returns the int field boxed, so the result is never null; an unset id gives 0.
     */
    public Integer getRecommendation_item_id() {
        return recommendation_item_id;
    }

    public RestaurantSummaryItem getTaggedRestaurant() {
        return taggedRestaurant;
    }

    public ReviewSummaryItem getTaggedReview() {
        return taggedReview;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The Integer is unboxed into an int field, so passing null throws NullPointerException.
     */
    public void setRecommendation_item_id(Integer recommendation_item_id) {
        this.recommendation_item_id = recommendation_item_id;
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
        // Order here must match the Parcel constructor field by field; alternate is written after
        // title, not in its declaration position.
        dest.writeInt(this.id);
        dest.writeString(this.url);
        dest.writeString(this.caption);
        dest.writeString(this.credit);
        dest.writeString(this.title);
        dest.writeString(this.alternate);
        dest.writeParcelable(this.taggedRestaurant, flags);
        dest.writeParcelable(this.taggedReview, flags);
        dest.writeInt(this.recommendation_item_id);
    }

	protected RestaurantPhotoItem(Parcel in) {
        this.id = in.readInt();
		this.url = in.readString();
        this.caption = in.readString();
        this.credit = in.readString();
        this.title = in.readString();
        this.alternate = in.readString();
        this.taggedRestaurant = in.readParcelable(RestaurantSummaryItem.class.getClassLoader());
        this.taggedReview = in.readParcelable(ReviewSummaryItem.class.getClassLoader());
        this.recommendation_item_id = in.readInt();
	}

	public static final Parcelable.Creator<RestaurantPhotoItem> CREATOR = new Parcelable.Creator<RestaurantPhotoItem>() {
		@Override
		public RestaurantPhotoItem createFromParcel(Parcel source) {
			return new RestaurantPhotoItem(source);
		}

		@Override
		public RestaurantPhotoItem[] newArray(int size) {
			return new RestaurantPhotoItem[size];
		}
	};
}
