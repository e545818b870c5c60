/*
 * Describes one restaurant as a mutable record of contact, location, display and booking-form
 * settings. Each value is a nullable field with a getter and setter that neither validates nor
 * converts it. Every field is marked @Expose, so it is kept even when Gson is built to skip fields
 * lacking that mark. Under Gson's default naming, each JSON key must equal a field name. Flags are
 * boxed Boolean and numbers are boxed Long or Double, so an absent value reads as null rather than
 * false or zero.
 */
package hgwr.android.app.domain.response.hungrydeal;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until a
 * setter or deserializer fills it.
 */
public class RestaurantSaleHungryDeal {

    @Expose private String address;
    /**
     * Has three states: TRUE, FALSE and null for absent. A test like if (getAutoSelectNoPromo())
     * throws NullPointerException on null, whereas Boolean.TRUE.equals(...) treats null as false.
     */
    @Expose private Boolean autoSelectNoPromo;
    @Expose private String chef;
    @Expose private String city;
    @Expose private String corkageDetails;
    @Expose private String country;
    @Expose private String description;
    @Expose private Boolean disabledNoPromotion;
    @Expose private String email;
    @Expose private Boolean enableLastAndFirstName;
    /**
     * Gson matches the JSON key to this field name letter for letter, so renaming the field
     * changes which key is read.
     */
    @Expose private Boolean enableNewletter;
    @Expose private String eventFacilities;
    @Expose private String extRestaurantId;
    @Expose private String facebookImage;
    @Expose private Boolean featured;
    /**
     * Kept as a raw Long; nothing here converts it to a date or checks its range.
     */
    @Expose private Long featuredDate;
    @Expose private String fullPhoneNumber;
    @Expose private String groupId;
    @Expose private String hoursOfOperation;
    @Expose private String id;
    /**
     * Latitude and longitude are separate boxed Double values with no range check, so either can
     * be null on its own; code building a map position should check both.
     */
    @Expose private Double latitude;
    @Expose private String localAddress;
    @Expose private String localCity;
    @Expose private String localName;
    @Expose private String logo;
    @Expose private String logoUrl;
    @Expose private Double longitude;
    @Expose private String name;
    @Expose private String phone;
    /**
     * Plan type is free text, not an enum, so any value from the JSON is accepted unchanged.
     */
    @Expose private String planType;
    @Expose private String postalCode;
    @Expose private Boolean premiumbooking;
    @Expose private String preorderUrl;
    /**
     * A count kept as Long; null means absent, which is distinct from 0.
     */
    @Expose private Long prepaidVoucherCount;
    /**
     * Price is held as text, not a number, so any arithmetic needs the caller to parse it first.
     */
    @Expose private String price;
    @Expose private String publicTransport;
    @Expose private String reservationEmail;
    @Expose private String restaurantSlug;
    @Expose private Boolean showPromoField;
    @Expose private Boolean showSalutationField;
    @Expose private Boolean showSalutationMobile;
    @Expose private String specialties;
    @Expose private String street;
    @Expose private String thumbnail;
    @Expose private String tzid;
    @Expose private Long version;
    @Expose private String website;
    /**
     * Holds whatever list the JSON or setWidgetIds supplied; an absent key leaves it null rather
     * than empty.
     */
    @Expose private List<String> widgetIds;

    public String getAddress() {
        return address;
    }

    public Boolean getAutoSelectNoPromo() {
        return autoSelectNoPromo;
    }

    public String getChef() {
        return chef;
    }

    public String getCity() {
        return city;
    }

    public String getCorkageDetails() {
        return corkageDetails;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getDisabledNoPromotion() {
        return disabledNoPromotion;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getEnableLastAndFirstName() {
        return enableLastAndFirstName;
    }

    public Boolean getEnableNewletter() {
        return enableNewletter;
    }

    public String getEventFacilities() {
        return eventFacilities;
    }

    public String getExtRestaurantId() {
        return extRestaurantId;
    }

    public String getFacebookImage() {
        return facebookImage;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public Long getFeaturedDate() {
        return featuredDate;
    }

    public String getFullPhoneNumber() {
        return fullPhoneNumber;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Opening hours are kept as one string, so nothing here splits them into days or times.
     */
    public String getHoursOfOperation() {
        return hoursOfOperation;
    }

    public String getId() {
        return id;
    }

    /**
     * Unboxing this into a double throws NullPointerException when the field is null.
     */
    public Double getLatitude() {
        return latitude;
    }

    public String getLocalAddress() {
        return localAddress;
    }

    public String getLocalCity() {
        return localCity;
    }

    public String getLocalName() {
        return localName;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlanType() {
        return planType;
    }

    public String getPostalCode() {
        return postalCode;
    }

    /**
     * The getter name follows the field name as spelled, so bean-style introspection sees the
     * property as premiumbooking.
     */
    public Boolean getPremiumbooking() {
        return premiumbooking;
    }

    public String getPreorderUrl() {
        return preorderUrl;
    }

    /**
     * Returns the boxed count. Compare with equals, or unbox after a null check, since == on two
     * Long objects compares references outside the small cached range.
     */
    public Long getPrepaidVoucherCount() {
        return prepaidVoucherCount;
    }

    public String getPrice() {
        return price;
    }

    public String getPublicTransport() {
        return publicTransport;
    }

    public String getReservationEmail() {
        return reservationEmail;
    }

    public String getRestaurantSlug() {
        return restaurantSlug;
    }

    public Boolean getShowPromoField() {
        return showPromoField;
    }

    public Boolean getShowSalutationField() {
        return showSalutationField;
    }

    public Boolean getShowSalutationMobile() {
        return showSalutationMobile;
    }

    public String getSpecialties() {
        return specialties;
    }

    public String getStreet() {
        return street;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTzid() {
        return tzid;
    }

    public Long getVersion() {
        return version;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Hands out the stored list itself, so adding to it changes this object's state.
     */
    public List<String> getWidgetIds() {
        return widgetIds;
    }

    /**
     * Setters assign directly with no trimming or null check, so passing null clears a value and a
     * later getter returns null.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAutoSelectNoPromo(Boolean autoSelectNoPromo) {
        this.autoSelectNoPromo = autoSelectNoPromo;
    }

    public void setChef(String chef) {
        this.chef = chef;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCorkageDetails(String corkageDetails) {
        this.corkageDetails = corkageDetails;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisabledNoPromotion(Boolean disabledNoPromotion) {
        this.disabledNoPromotion = disabledNoPromotion;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnableLastAndFirstName(Boolean enableLastAndFirstName) {
        this.enableLastAndFirstName = enableLastAndFirstName;
    }

    public void setEnableNewletter(Boolean enableNewletter) {
        this.enableNewletter = enableNewletter;
    }

    public void setEventFacilities(String eventFacilities) {
        this.eventFacilities = eventFacilities;
    }

    public void setExtRestaurantId(String extRestaurantId) {
        this.extRestaurantId = extRestaurantId;
    }

    public void setFacebookImage(String facebookImage) {
        this.facebookImage = facebookImage;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public void setFeaturedDate(Long featuredDate) {
        this.featuredDate = featuredDate;
    }

    public void setFullPhoneNumber(String fullPhoneNumber) {
        this.fullPhoneNumber = fullPhoneNumber;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHoursOfOperation(String hoursOfOperation) {
        this.hoursOfOperation = hoursOfOperation;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accepts any Double, including NaN or values outside normal coordinate ranges, since nothing
     * here validates it.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLocalAddress(String localAddress) {
        this.localAddress = localAddress;
    }

    public void setLocalCity(String localCity) {
        this.localCity = localCity;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPremiumbooking(Boolean premiumbooking) {
        this.premiumbooking = premiumbooking;
    }

    public void setPreorderUrl(String preorderUrl) {
        this.preorderUrl = preorderUrl;
    }

    /**
     * Accepts negative or null counts as they are.
     */
    public void setPrepaidVoucherCount(Long prepaidVoucherCount) {
        this.prepaidVoucherCount = prepaidVoucherCount;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublicTransport(String publicTransport) {
        this.publicTransport = publicTransport;
    }

    public void setReservationEmail(String reservationEmail) {
        this.reservationEmail = reservationEmail;
    }

    public void setRestaurantSlug(String restaurantSlug) {
        this.restaurantSlug = restaurantSlug;
    }

    public void setShowPromoField(Boolean showPromoField) {
        this.showPromoField = showPromoField;
    }

    public void setShowSalutationField(Boolean showSalutationField) {
        this.showSalutationField = showSalutationField;
    }

    public void setShowSalutationMobile(Boolean showSalutationMobile) {
        this.showSalutationMobile = showSalutationMobile;
    }

    public void setSpecialties(String specialties) {
        this.specialties = specialties;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTzid(String tzid) {
        this.tzid = tzid;
    }

    /**
     * The version is stored as supplied; nothing here compares or increments it.
     */
    public void setVersion(Long version) {
        this.version = version;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Stores the caller's list reference without copying, so the caller and this object then share
     * one list.
     */
    public void setWidgetIds(List<String> widgetIds) {
        this.widgetIds = widgetIds;
    }
}
