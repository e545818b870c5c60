/*
 * Holds one full submission: vote, user, restaurant, review, recommendations, suitableFor tags,
 * photos, rating, price and pax. Fields are filled by setters, by the Parcel constructor through
 * CREATOR, or overwritten from an edit request by clone, which rebuilds the list fields from the
 * request's data. writeToParcel and the Parcel constructor share one field order, and nested
 * objects go through their own parcel code. getPhotos trims the stored photo list to eight entries
 * when it is read.
 */
package hgwr.android.app.domain.response.submissions;

import android.os.Parcel;
import android.os.Parcelable;

import hgwr.android.app.domain.request.SubmissionsFullEditRequest;
import hgwr.android.app.domain.response.restaurants.RestaurantSummaryItem;
import hgwr.android.app.domain.response.users.UserSummaryItem;

import java.util.ArrayList;
import java.util.List;

public class SubmissionItem implements Parcelable {
    private int id;
    private int vote;
    private UserSummaryItem user;
    private boolean userInvited;
    private RestaurantSummaryItem restaurant;
    private ReviewSummaryItem review;
    private List<RecommentdationItem> recommendations;
    private List<String> suitableFor;
    private List<PhotoSummaryItem> photos;
    private int price;
    private int pax;

    private CreateRatingItem rating;
    /**
     * Not written by writeToParcel, so an item rebuilt from a parcel starts with false.
     */
    private boolean isDataChanged;

    /**
     * Copies an edit request's values into this item in place. The request's vote flag becomes 1
     * for true and -1 for false.
     */
    public void clone(SubmissionsFullEditRequest submissionsFullEditRequest) {
        if (submissionsFullEditRequest.isVote()) {
            vote = 1;
        } else {
            vote = -1;
        }

        // Review title and body change only when both this item's review and the request's review
        // exist. A null request review leaves the old text.
        if (review != null) {
            CreateReviewItem reviewItem = submissionsFullEditRequest.getReview();
            if (reviewItem != null) {
                review.title = reviewItem.getTitle();
                review.body = reviewItem.getBody();
            }
        }

        // The existing list is cleared in place rather than replaced, so a list reference taken
        // earlier from the getter sees the new contents.
        if (recommendations != null) {
            recommendations.clear();
        } else {
            recommendations = new ArrayList<>();
        }

        List<String> stringList = submissionsFullEditRequest.getRecommendations();
        if (stringList != null && stringList.size() > 0) {
            for (String data : stringList) {
                // Each request string becomes an item with only its name set. Count and id are
                // left at 0, and photo and price are left at null.
                RecommentdationItem rec = new RecommentdationItem(data);
                recommendations.add(rec);
            }
        }

        // The rating is merged only when both sides exist. A null current rating stays null even
        // when the request carries one.
        if (rating != null) {
            CreateRatingItem ratingItem = submissionsFullEditRequest.getRating();
            if (ratingItem != null) {
                rating.clone(ratingItem);
            }
        }

        if (suitableFor != null) {
            suitableFor.clear();
        } else {
            suitableFor = new ArrayList<>();
        }

        if (submissionsFullEditRequest.getSuitableFors() != null) {
            suitableFor.addAll(submissionsFullEditRequest.getSuitableFors());
        }

        if (photos != null) {
            photos.clear();
        } else {
            photos = new ArrayList<>();
        }

        List<CreatePhotoItem> createPhotoItemList = submissionsFullEditRequest.getPhotos();
        if (createPhotoItemList != null && createPhotoItemList.size() > 0) {
            for (CreatePhotoItem createPhotoItem : createPhotoItemList) {
                // Each CreatePhotoItem becomes a PhotoSummaryItem with a one-URL list.
                PhotoSummaryItem photoSummaryItem = new PhotoSummaryItem(createPhotoItem);
                photos.add(photoSummaryItem);
            }
        }
        // The cast stores the request price as an int.
        price = (int) submissionsFullEditRequest.getPrice();
        pax = submissionsFullEditRequest.getPax();

    }

    public int getId() {
        return id;
    }

    public int getPax() {
        return pax;
    }

    // Keeps at most the first eight photos
    public List<PhotoSummaryItem> getPhotos() {
        // photos is replaced by a subList view of its first eight entries. With ten photos, the
        // field keeps entries 0 to 7, and later calls return that same view.
        if (photos != null && photos.size() > 8) {
            photos = photos.subList(0, 8);
        }
        return photos;
    }

    public int getPrice() {
        return price;
    }

    public CreateRatingItem getRating() {
        return rating;
    }

    public List<RecommentdationItem> getRecommendations() {
        return recommendations;
    }

    public RestaurantSummaryItem getRestaurant() {
        return restaurant;
    }

    public ReviewSummaryItem getReview() {
        return review;
    }

    public List<String> getSuitableFor() {
        return suitableFor;
    }

    public UserSummaryItem getUser() {
        return user;
    }

    public int getVote() {
        return vote;
    }

    public boolean isDataChanged() {
        return isDataChanged;
    }

    public boolean isUserInvited() {
        return userInvited;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDataChanged(boolean isDataChanged) {
        this.isDataChanged = isDataChanged;
    }

    public void setPax(int pax) {
        this.pax = pax;
    }

    public void setPhotos(List<PhotoSummaryItem> photos) {
        this.photos = photos;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRating(CreateRatingItem rating) {
        this.rating = rating;
    }

    public void setRecommendations(List<RecommentdationItem> recommendations) {
        this.recommendations = recommendations;
    }

    public void setRestaurant(RestaurantSummaryItem restaurant) {
        this.restaurant = restaurant;
    }

    public void setReview(ReviewSummaryItem review) {
        this.review = review;
    }

    public void setSuitableFor(List<String> suitableFor) {
        this.suitableFor = suitableFor;
    }

    public void setUser(UserSummaryItem user) {
        this.user = user;
    }

    public void setUserInvited(boolean userInvited) {
        this.userInvited = userInvited;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, vote, user, invited flag as a byte, restaurant, review,
        // recommendations, rating, suitableFor, photos, price, pax. The Parcel constructor reads
        // in this exact sequence, so both must change together.
        dest.writeInt(id);
        dest.writeInt(vote);
        dest.writeParcelable(user, flags);
        dest.writeByte((byte) (userInvited ? 1 : 0));
        dest.writeParcelable(restaurant, flags);
        dest.writeParcelable(review, flags);
        dest.writeTypedList(recommendations);
        dest.writeParcelable(rating, flags);
        dest.writeStringList(suitableFor);
        dest.writeTypedList(photos);
        dest.writeInt(price);
        dest.writeInt(pax);

    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new SubmissionItem(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new SubmissionItem[size];
        }
    };

    public SubmissionItem() {
    }

    public SubmissionItem(Parcel src) {
        id = src.readInt();
        vote = src.readInt();
        // Each nested Parcelable is read with a class loader so that the parcel can find its
        // CREATOR. Typed lists are rebuilt through the element type's CREATOR.
        user = src.readParcelable(UserSummaryItem.class.getClassLoader());
        userInvited = src.readByte() == 1;
        restaurant = src.readParcelable(RestaurantSummaryItem.class.getClassLoader());
        review = src.readParcelable(ReviewSummaryItem.class.getClassLoader());
        recommendations = src.createTypedArrayList(RecommentdationItem.CREATOR);
        rating = src.readParcelable(RatingItem.class.getClassLoader());
        suitableFor = src.createStringArrayList();
        photos = src.createTypedArrayList(PhotoSummaryItem.CREATOR);
        price = src.readInt();
        pax = src.readInt();
    }
}
