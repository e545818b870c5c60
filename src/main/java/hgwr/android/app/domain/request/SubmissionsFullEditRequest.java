/*
 * Holds the serialized body of a submission edit, with each field's Gson key given by its
 * annotation: draft flag, promo code, price, pax, rating, recommendations, suitable-fors, photos,
 * review and vote. Setters store the given objects and lists by reference without copying, so
 * later changes the caller makes to them show up in the request. The add-request subclass fills
 * these fields through the same setters.
 */
package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;
import hgwr.android.app.domain.response.submissions.CreatePhotoItem;
import hgwr.android.app.domain.response.submissions.CreateRatingItem;
import hgwr.android.app.domain.response.submissions.CreateReviewItem;

import java.util.List;

public class SubmissionsFullEditRequest extends BaseRequest {
    /**
     * Booleans default to false, so a request is neither a draft nor a vote until set.
     */
    @SerializedName("is_draft")
    private boolean isDraft;
    @SerializedName("promo_code")
    private String promoCode;
    /**
     * Price and pax start at -1 rather than 0, so an object built without setting them sends -1
     * for both.
     */
    @SerializedName("price")
    private double price = -1;
    @SerializedName("pax")
    private int pax = -1;
    /**
     * Rating, review and the lists stay null until set.
     */
    @SerializedName("rating")
    private CreateRatingItem rating;
    @SerializedName("recommendations")
    private List<String> recommendations;
    @SerializedName("suitable_fors")
    private List<String> suitableFors;
    @SerializedName("photos")
    private List<CreatePhotoItem> photos;
    @SerializedName("review")
    private CreateReviewItem review;
    @SerializedName("vote")
    private boolean vote;

    public int getPax() {
        return pax;
    }

    public List<CreatePhotoItem> getPhotos() {
        return photos;
    }

    public double getPrice() {
        return price;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public CreateRatingItem getRating() {
        return rating;
    }

    public List<String> getRecommendations() {
        return recommendations;
    }

    public CreateReviewItem getReview() {
        return review;
    }

    public List<String> getSuitableFors() {
        return suitableFors;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public boolean isVote() {
        return vote;
    }

    public void setIsDraft(boolean isDraft) {
        this.isDraft = isDraft;
    }

    public void setPax(int pax) {
        this.pax = pax;
    }

    public void setPhotos(List<CreatePhotoItem> photos) {
        this.photos = photos;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setRating(CreateRatingItem rating) {
        this.rating = rating;
    }

    public void setRecommendations(List<String> recommendations) {
        this.recommendations = recommendations;
    }

    public void setReview(CreateReviewItem review) {
        this.review = review;
    }

    public void setSuitableFors(List<String> suitableFors) {
        this.suitableFors = suitableFors;
    }

    public void setVote(boolean vote) {
        this.vote = vote;
    }
}
