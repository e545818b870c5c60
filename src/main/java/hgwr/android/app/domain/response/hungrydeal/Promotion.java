/*
 * Holds a deal promotion's settings as plain boxed fields: texts, images, seat and party-size
 * limits, cover and reservation counts, prices, scheduling lists and flags. Every field has a
 * getter and a setter with no checks, so any value, null included, is accepted. The only logic is
 * isSoldOut, which compares the current reservation count with the maximum and consults no other
 * field.
 */
package hgwr.android.app.domain.response.hungrydeal;

import hgwr.android.app.config.AppConstants.DealType;

import java.util.List;

public class Promotion {

    /**
     * description and descriptionOnly are separate strings; neither is derived from the other
     * here.
     */
    private String description;
    private String internalRemarks;
    /**
     * partnerCode and partnerCodes are two separate strings; nothing here keeps them consistent.
     */
    private String partnerCode;
    private String promotionSummary;
    private String partnerCodes;
    private String title;
    private String descriptionOnly;
    /**
     * The image lists and the single-image fields promotionImage and originalPromotionImage are
     * independent, so setting one does not update the other.
     */
    private List<String> originalPromotionImages;
    private List<String> promotionImages;
    private String promotionTermsAndConditions;
    /**
     * Counts and limits are boxed Longs, so each may be null; unboxing a null one, as isSoldOut
     * does, throws NullPointerException.
     */
    private Long preNumberOfSeats;
    /**
     * minimumPartySize and maximumPartySize are not checked against each other, so a minimum above
     * the maximum is stored as given.
     */
    private Long minimumPartySize;
    private Long maximumPartySize;
    private String promotionImage;
    /**
     * Boolean flags are boxed too, so null is a third state; code that tests one with if unboxes
     * it and throws on null.
     */
    private Boolean withdrawn;
    /**
     * maximumCover, perDayCover and dailyCoversLimits are independent limits that no code here
     * combines; isSoldOut uses reservations, not covers.
     */
    private Long maximumCover;
    private Long perDayCover;
    private Long dailyCoversLimits;
    /**
     * Both shiftIds and daysOfWeek are lists of Long taken as given, with no range or duplicate
     * check.
     */
    private List<Long> shiftIds;
    /**
     * Read by isSoldOut together with maxReservations.
     */
    private Long currentReservations;
    /**
     * live, withdrawn, editable and the other flags are not consulted by isSoldOut, so a withdrawn
     * promotion can still report that it is not sold out.
     */
    private Boolean live;
    /**
     * Typed by the DealType enum from AppConstants, unlike dealTypeId, which is a plain String.
     */
    private DealType dealType;
    /**
     * price and specialPrice are separate Doubles; nothing here relates one to the other.
     */
    private Double price;
    private String restaurantId;
    private String restaurantStatus;
    private Boolean editable;
    private Double specialPrice;
    private String countryCode;
    private Boolean hideNoPromotion;
    private String id;
    private String dealTypeId;
    /**
     * currentCover is a separate count from currentReservations and plays no part in isSoldOut.
     */
    private Long currentCover;
    private List<Long> daysOfWeek;
    private Boolean lastMinute;
    /**
     * billingType and billingAmount are plain Longs with no enumeration or unit attached here.
     */
    private Long billingType;
    private Long billingAmount;
    private String originalPromotionImage;
    private Long featuredDeal;
    /**
     * The upper bound used by isSoldOut; a value of 0 makes any non-negative reservation count
     * sold out.
     */
    private Long maxReservations;
    private String socialSharingTexts;
    private Boolean displayInHGW;

    /**
     * Getters return the stored boxed value or list itself, so a caller may get null and, for
     * lists, the same instance the setter received.
     */
    public Long getBillingAmount() {
        return billingAmount;
    }

    public Long getBillingType() {
        return billingType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Long getCurrentCover() {
        return currentCover;
    }

    public Long getCurrentReservations() {
        return currentReservations;
    }

    public Long getDailyCoversLimits() {
        return dailyCoversLimits;
    }

    public List<Long> getDaysOfWeek() {
        return daysOfWeek;
    }

    public DealType getDealType() {
        return dealType;
    }

    public String getDealTypeId() {
        return dealTypeId;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionOnly() {
        return descriptionOnly;
    }

    public Boolean getDisplayInHGW() {
        return displayInHGW;
    }

    public Boolean getEditable() {
        return editable;
    }

    public Long getFeaturedDeal() {
        return featuredDeal;
    }

    public Boolean getHideNoPromotion() {
        return hideNoPromotion;
    }

    public String getId() {
        return id;
    }

    public String getInternalRemarks() {
        return internalRemarks;
    }

    public Boolean getLastMinute() {
        return lastMinute;
    }

    public Boolean getLive() {
        return live;
    }

    public Long getMaxReservations() {
        return maxReservations;
    }

    public Long getMaximumCover() {
        return maximumCover;
    }

    public Long getMaximumPartySize() {
        return maximumPartySize;
    }

    public Long getMinimumPartySize() {
        return minimumPartySize;
    }

    public String getOriginalPromotionImage() {
        return originalPromotionImage;
    }

    public List<String> getOriginalPromotionImages() {
        return originalPromotionImages;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getPartnerCodes() {
        return partnerCodes;
    }

    public Long getPerDayCover() {
        return perDayCover;
    }

    public Long getPreNumberOfSeats() {
        return preNumberOfSeats;
    }

    public Double getPrice() {
        return price;
    }

    public String getPromotionImage() {
        return promotionImage;
    }

    public List<String> getPromotionImages() {
        return promotionImages;
    }

    public String getPromotionSummary() {
        return promotionSummary;
    }

    public String getPromotionTermsAndConditions() {
        return promotionTermsAndConditions;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantStatus() {
        return restaurantStatus;
    }

    public List<Long> getShiftIds() {
        return shiftIds;
    }

    public String getSocialSharingTexts() {
        return socialSharingTexts;
    }

    public Double getSpecialPrice() {
        return specialPrice;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getWithdrawn() {
        return withdrawn;
    }

    /**
     * Setters store values unchecked; for example, setMaxReservations(null) is accepted but makes
     * a later isSoldOut call throw.
     */
    public void setBillingAmount(Long billingAmount) {
        this.billingAmount = billingAmount;
    }

    public void setBillingType(Long billingType) {
        this.billingType = billingType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurrentCover(Long currentCover) {
        this.currentCover = currentCover;
    }

    public void setCurrentReservations(Long currentReservations) {
        this.currentReservations = currentReservations;
    }

    public void setDailyCoversLimits(Long dailyCoversLimits) {
        this.dailyCoversLimits = dailyCoversLimits;
    }

    public void setDaysOfWeek(List<Long> daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public void setDealType(DealType dealType) {
        this.dealType = dealType;
    }

    public void setDealTypeId(String dealTypeId) {
        this.dealTypeId = dealTypeId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionOnly(String descriptionOnly) {
        this.descriptionOnly = descriptionOnly;
    }

    public void setDisplayInHGW(Boolean displayInHGW) {
        this.displayInHGW = displayInHGW;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public void setFeaturedDeal(Long featuredDeal) {
        this.featuredDeal = featuredDeal;
    }

    public void setHideNoPromotion(Boolean hideNoPromotion) {
        this.hideNoPromotion = hideNoPromotion;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInternalRemarks(String internalRemarks) {
        this.internalRemarks = internalRemarks;
    }

    public void setLastMinute(Boolean lastMinute) {
        this.lastMinute = lastMinute;
    }

    public void setLive(Boolean live) {
        this.live = live;
    }

    public void setMaxReservations(Long maxReservations) {
        this.maxReservations = maxReservations;
    }

    public void setMaximumCover(Long maximumCover) {
        this.maximumCover = maximumCover;
    }

    public void setMaximumPartySize(Long maximumPartySize) {
        this.maximumPartySize = maximumPartySize;
    }

    public void setMinimumPartySize(Long minimumPartySize) {
        this.minimumPartySize = minimumPartySize;
    }

    public void setOriginalPromotionImage(String originalPromotionImage) {
        this.originalPromotionImage = originalPromotionImage;
    }

    public void setOriginalPromotionImages(List<String> originalPromotionImages) {
        this.originalPromotionImages = originalPromotionImages;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPartnerCodes(String partnerCodes) {
        this.partnerCodes = partnerCodes;
    }

    public void setPerDayCover(Long perDayCover) {
        this.perDayCover = perDayCover;
    }

    public void setPreNumberOfSeats(Long preNumberOfSeats) {
        this.preNumberOfSeats = preNumberOfSeats;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPromotionImage(String promotionImage) {
        this.promotionImage = promotionImage;
    }

    public void setPromotionImages(List<String> promotionImages) {
        this.promotionImages = promotionImages;
    }

    public void setPromotionSummary(String promotionSummary) {
        this.promotionSummary = promotionSummary;
    }

    public void setPromotionTermsAndConditions(String promotionTermsAndConditions) {
        this.promotionTermsAndConditions = promotionTermsAndConditions;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setRestaurantStatus(String restaurantStatus) {
        this.restaurantStatus = restaurantStatus;
    }

    public void setShiftIds(List<Long> shiftIds) {
        this.shiftIds = shiftIds;
    }

    public void setSocialSharingTexts(String socialSharingTexts) {
        this.socialSharingTexts = socialSharingTexts;
    }

    public void setSpecialPrice(Double specialPrice) {
        this.specialPrice = specialPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWithdrawn(Boolean withdrawn) {
        this.withdrawn = withdrawn;
    }

    /**
     * Returns true once currentReservations reaches or passes maxReservations: 10 and 10 give
     * true, 9 and 10 give false, and 12 and 10 give true. Both values are unboxed, so neither may
     * be null, and neither is checked for negative values.
     */
    public boolean isSoldOut() {
        return currentReservations >= maxReservations;
    }
}
