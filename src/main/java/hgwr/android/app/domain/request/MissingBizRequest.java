package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;

import java.util.List;

/**
 * A missing business submitted by a user (POST /restaurant/data). Fields never set are sent as
 * null.
 */
public class MissingBizRequest extends BaseRequest {

    @SerializedName("restaurant_name")
    private String restaurantName;
    @SerializedName("restaurant_address")
    private String restaurantAddress;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("photos")
    private List<String> photos;
    @SerializedName("category")
    private String category;
    @SerializedName("opening_hours")
    private String openingHours;
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("specialty_dishes")
    private String specialtyDishes;
    @SerializedName("additional_info")
    private String additionalInfo;
    /**
     * The suitable-for names joined with ", ".
     */
    @SerializedName("suitable_for")
    private String suitableFor;
    @SerializedName("contact_name")
    private String contactName;
    @SerializedName("contact_email")
    private String contactEmail;

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public void setRestaurantAddress(String restaurantAddress) {
        this.restaurantAddress = restaurantAddress;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSpecialtyDishes(String specialtyDishes) {
        this.specialtyDishes = specialtyDishes;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setSuitableFor(String suitableFor) {
        this.suitableFor = suitableFor;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }
}
