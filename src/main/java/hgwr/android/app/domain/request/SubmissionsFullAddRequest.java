/*
 * Turns a restaurant and the user's quick review inputs into a full submission-create payload by
 * filling the inherited rating, review, photo, recommendation, price and pax fields. Tags chosen
 * from four localized category labels become per-category ratings. Tagged item names on photos
 * become recommendations, and the stored user profile supplies the user id. Fields marked
 * transient are skipped by Gson, so id, URL name and restaurant name stay inside the app and are
 * not sent.
 */
package hgwr.android.app.domain.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import hgw.android.app.R;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.domain.response.submissions.CreatePhotoItem;
import hgwr.android.app.domain.response.submissions.CreateRatingItem;
import hgwr.android.app.domain.response.submissions.CreateReviewItem;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;

import java.util.ArrayList;
import java.util.List;

public class SubmissionsFullAddRequest extends SubmissionsFullEditRequest {
    @SerializedName("restaurant_category")
    private String restaurantCategory;

    @SerializedName("restaurant_id")
    private int restaurantId;

    @SerializedName("user_id")
    private int userId;

    private transient int id;
    private transient String urlName;
    private transient String restaurantName;

    public int getId() {
        return id;
    }

    public String getRestaurantCategory() {
        return restaurantCategory;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getUrlName() {
        return urlName;
    }

    public int getUserId() {
        return userId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRestaurantCategory(String restaurantCategory) {
        this.restaurantCategory = restaurantCategory;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


    //create new submission
    public SubmissionsFullAddRequest(RestaurantFullItem data,
                                     boolean isVote,
                                     List<String> tags,
                                     String title,
                                     String content,
                                     List<CreatePhotoItem> photos,
                                     double price,
                                     int pax
    ) {
        // With no restaurant the object keeps its defaults: restaurant and user ids of 0, no
        // rating, and the price and pax of -1 set by the parent class.
        if (data == null)
            return;

        this.setRestaurantId(data.getId());
        this.setRestaurantCategory(data.getCategory());

        this.setVote(isVote);

        // Tags are compared with the current locale's resource strings, so a tag must equal the
        // label exactly. Each matched category gets 5.0 on a vote and 1.0 otherwise; for example,
        // the food_drink and service labels with isVote false give food 1.0 and service 1.0 and
        // leave ambience and value unset. Null or empty tags still produce an empty rating object
        // rather than null.
        if (tags != null && tags.size() > 0) {
            CreateRatingItem createRatingItem = new CreateRatingItem();

            if (tags.contains(HGWApplication.getInstance().getString(R.string.ambience))) {
                if (isVote)
                    createRatingItem.setAmbience(5.0d);
                else
                    createRatingItem.setAmbience(1.0d);
            }

            if (tags.contains(HGWApplication.getInstance().getString(R.string.food_drink))) {
                if (isVote)
                    createRatingItem.setFood(5.0d);
                else
                    createRatingItem.setFood(1.0d);
            }

            if (tags.contains(HGWApplication.getInstance().getString(R.string.value))) {
                if (isVote)
                    createRatingItem.setValue(5.0d);
                else
                    createRatingItem.setValue(1.0d);
            }

            if (tags.contains(HGWApplication.getInstance().getString(R.string.service))) {
                if (isVote)
                    createRatingItem.setService(5.0d);
                else
                    createRatingItem.setService(1.0d);
            }

            this.setRating(createRatingItem);
        } else
            this.setRating(new CreateRatingItem());

        // A review is attached only when both title and content are non-empty; otherwise review
        // stays null.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {
            CreateReviewItem createReviewItem = new CreateReviewItem(title, content, "YOUR_APP_ID");

            this.setReview(createReviewItem);
        }

        // Photos are stored by reference, and their non-empty tagged item names become
        // recommendations: names "Laksa", "" and "Satay" give ["Laksa", "Satay"]. With no photos,
        // both fields stay null.
        if (photos != null && photos.size() > 0) {
            this.setPhotos(photos);

            List<String> tagItems = new ArrayList<>();
            for (CreatePhotoItem createPhotoItem : photos) {
                if (!TextUtils.isEmpty(createPhotoItem.getTagged_item_name()))
                    tagItems.add(createPhotoItem.getTagged_item_name());
            }

            //add recommendations from the photos' tagged item names
            this.setRecommendations(tagItems);
        }

        // Price and pax are always overwritten here, so the caller's values, not the parent's -1
        // defaults, are sent.
        this.setPrice(price);
        this.setPax(pax);

        // Without a stored profile, userId stays 0.
        if(UserProfilePreference.getInstance().getUserProfile() != null)
            this.setUserId(UserProfilePreference.getInstance().getUserProfile().getId());
    }
}
