/*
 * Holds one promotion tied to a promo code, built either field by field through setters, from a
 * PromotionItem plus promo-code and voucher-group ids, or from a Parcel. The display getters pick
 * a deal-type title, overlay image and overlay colour in a fixed order: the first entry of
 * dealTypes first, then the single dealType, then null or the brand colour. isValidPromotion
 * checks a target date, a cover count and a shift against the stored schedule and capacity limits.
 * writeToParcel and the Parcel constructor must keep the same field order. Timeslot ranges are
 * written by hand after all other fields, and DealType is parcelled through its own CREATOR.
 */
package hgwr.android.app.domain.response.promotions;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import hgw.android.app.R;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Parcelable by hand, and every field except dinerTypes crosses the parcel, so
 * dinerTypes is always null on the receiving side.
 */
public class PromotionInPromocode implements Parcelable {

    String id;
    String restaurantId;
    String title;
    String description;
    /**
     * Single deal type used only as a fallback when dealTypes is null or empty, or its first entry
     * lacks the value a getter needs.
     */
    DealType dealType;
    boolean live;
    int currentCover;
    /**
     * Day numbers compared with DateUtils2.getDayOfWeek(targetDate), so entries must use that
     * helper's numbering; a null list makes every date invalid.
     */
    List<Integer> daysOfWeek;
    /**
     * Blocked days as epoch milliseconds; isValidPromotion rejects any target date that
     * DateUtils2.containsMillis finds in this list.
     */
    List<Long> blockedDates;
    /**
     * Allowed shift ids; a null or empty list means isValidPromotion accepts any shift.
     */
    List<Integer> shiftIds;
    List<TimeSlotRange> timeslotRanges;
    /**
     * Fallback image that getPromotionImage returns only when promotionImages is null or empty.
     */
    String promotionImage;
    /**
     * Start and end bounds, both inclusive, compared directly with the targetDate passed to
     * isValidPromotion.
     */
    long startTimestamp;
    long endTimestamp;
    int featuredDeal;
    int minimumPartySize;
    int maximumPartySize;
    /**
     * Cover capacity; a booking passes only while currentCover plus its covers stays at or below
     * this value.
     */
    int maximumCover;
    boolean lastMinute;
    List<DinerType> dinerTypes;
    List<String> exclusions;
    String usualPrice;
    String sellingPrice;

    String countryCode;
    boolean editable;
    boolean withdrawn;
    long createdDate;
    long lastModifiedDate;
    int version;
    int firstTimeSlotId;
    List<String> dinerTypeIds;
    int perDayCover;
    int dailyCoversLimits;
    boolean displayInHgw;
    String promotionSummary;
    String promotionTermsAndConditions;
    String socialSharingTexts;
    String internalRemark;
    String descriptionOnly;
    boolean hideNoPromotion;
    /**
     * Carries an is prefix, so its setter is setTimeSlotDiscount and its getter is
     * isTimeSlotDiscount.
     */
    boolean isTimeSlotDiscount;
    List<String> promotionImages;
    String originalPromotionImage;
    List<String> originalPromotionImages;
    int maxReservations;
    int currentReservation;
    String promoCodeId;
    String voucherGroupId;
    /**
     * Takes precedence over dealType in getBackgroundColor, getBackgroundColorStr, getDealType and
     * getIconUrl; those getters only ever read its first entry.
     */
    List<DealType> dealTypes;
    List<String> partnerCodes;

    /**
     * Leaves every field at its Java default (null, 0 or false) for the caller to fill through the
     * setters.
     */
    public PromotionInPromocode() {
    }

    /**
     * Copies only id, title and description from the item, plus schedule, image and deal-type data
     * from its tabledb deal when one exists. Every other field keeps its Java default, so the
     * timestamps and party-size limits are 0. With no deal item, daysOfWeek stays null, and
     * isValidPromotion then returns false for every date.
     */
    public PromotionInPromocode(PromotionItem promotionItem, String promocodeId, String voucherGroupId) {
        promoCodeId = promocodeId;
        this.voucherGroupId = voucherGroupId;
        id = promotionItem.getId();
        title = promotionItem.getTitle();
        description = promotionItem.getDescription();

        TableDBDealItem dealItem = promotionItem.getTabledbDeal();
        if (dealItem != null) {
            daysOfWeek = dealItem.getDaysOfWeek();
            shiftIds = dealItem.getShiftIds();
            // Both image lists get exactly one element, the deal's image URL, even when that URL
            // is null; getPromotionImage then returns that element and never reaches
            // promotionImage.
            originalPromotionImage = dealItem.getPromotionImageUrl();
            originalPromotionImages = new ArrayList<>();
            originalPromotionImages.add(originalPromotionImage);
            promotionImages = new ArrayList<>();
            promotionImages.add(originalPromotionImage);
            List<TableDBDealItem.DealType> tabledbDealTypes = dealItem.getDealTypes();
            // A null or empty source leaves dealTypes null rather than empty, which the getters
            // treat the same way. Only title, icon URL, overlay image and overlay colour are
            // copied, so id and description stay null.
            if (tabledbDealTypes != null && tabledbDealTypes.size() > 0) {
                dealTypes = new ArrayList<>();
                for (TableDBDealItem.DealType tabledbDealType : tabledbDealTypes) {
                    DealType dealType = new DealType();
                    dealType.title = tabledbDealType.getTitle();
                    dealType.iconUrl = tabledbDealType.getIconUrl();
                    dealType.overlayImage = tabledbDealType.getOverlayImage();
                    dealType.overlayColor = tabledbDealType.getOverlayColor();
                    dealTypes.add(dealType);
                }
            }
            List<TableDBDealItem.TimeSlotRange> rangeItems = dealItem.getTimeslotRanges();
            // Copies each tabledb range's start and end into this class's own TimeSlotRange; a
            // null or empty source leaves timeslotRanges null.
            if (rangeItems != null && rangeItems.size() > 0) {
                timeslotRanges = new ArrayList<>();
                for (TableDBDealItem.TimeSlotRange tabledbRangeItem : rangeItems) {
                    // TimeSlotRange is a non-static inner class, so this object becomes the
                    // enclosing instance of each range.
                    TimeSlotRange timeSlotRange = new TimeSlotRange();
                    timeSlotRange.startTimeslot = tabledbRangeItem.startTimeslot;
                    timeSlotRange.endTimeslot = tabledbRangeItem.endTimeslot;
                    timeslotRanges.add(timeSlotRange);
                }
            }

        }


    }

    /**
     * Parses the first overlay colour string of the first dealTypes entry that has one, else of
     * dealType, else returns the brandPrimary resource. Color.parseColor throws
     * IllegalArgumentException on text it cannot read, such as "blue-ish", and the catch falls
     * back to brandPrimary. "#FF5722" parses to 0xFFFF5722. A first dealTypes entry with no
     * colours skips to dealType rather than failing.
     */
    public int getBackgroundColor() {
        if (dealTypes != null && dealTypes.size() > 0 && dealTypes.get(0).overlayColor != null && dealTypes.get(0).overlayColor.size() > 0) {
            try {
                return Color.parseColor(dealTypes.get(0).getOverlayColor().get(0));
            } catch (Exception exception) {
                return ContextCompat.getColor(HGWApplication.getInstance().getApplicationContext(), R.color
                        .brandPrimary);
            }
        } else if (dealType != null && dealType.getOverlayColor() != null && dealType.getOverlayColor().size() > 0) {
            try {
                return Color.parseColor(dealType.getOverlayColor().get(0));
            } catch (Exception exception) {
                return ContextCompat.getColor(HGWApplication.getInstance().getApplicationContext(), R.color
                        .brandPrimary);
            }
        } else {
            return ContextCompat.getColor(HGWApplication.getInstance().getApplicationContext(), R.color.brandPrimary);
        }
    }

    /**
     * Uses the same selection order as getBackgroundColor, but returns the raw string without
     * parsing it, and returns null instead of the brand colour when neither source has a colour.
     * Callers must handle null and unparseable values themselves.
     */
    public String getBackgroundColorStr() {
        if (dealTypes != null && dealTypes.size() > 0 && dealTypes.get(0).overlayColor != null && dealTypes.get(0).overlayColor.size() > 0) {
            return dealTypes.get(0).getOverlayColor().get(0);
        } else if (dealType != null && dealType.getOverlayColor() != null && dealType.getOverlayColor().size() > 0) {
            return dealType.getOverlayColor().get(0);
        } else {return null;}
    }

    public List<Long> getBlockedDates() {
        return blockedDates;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public int getCurrentCover() {
        return currentCover;
    }

    public int getCurrentReservation() {
        return currentReservation;
    }

    public int getDailyCoversLimits() {
        return dailyCoversLimits;
    }

    public List<Integer> getDaysOfWeek() {
        return daysOfWeek;
    }

    /**
     * Returns a title string, not a DealType: the first dealTypes entry's title if non-empty, else
     * dealType's title if non-empty, else null. TextUtils.isEmpty treats null and "" alike, so an
     * empty first title falls through to dealType.
     */
    public String getDealType() {
        if(dealTypes!=null && dealTypes.size()> 0 && !TextUtils.isEmpty(dealTypes.get(0).getTitle()))
            return dealTypes.get(0).getTitle();
        else if(dealType!=null && !TextUtils.isEmpty(dealType.getTitle()))
            return dealType.getTitle();
        else return null;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionOnly() {
        return descriptionOnly;
    }

    public List<String> getDinerTypeIds() {
        return dinerTypeIds;
    }

    public List<DinerType> getDinerTypes() {
        return dinerTypes;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public List<String> getExclusions() {
        return exclusions;
    }

    public int getFeaturedDeal() {
        return featuredDeal;
    }

    public int getFirstTimeSlotId() {
        return firstTimeSlotId;
    }

    /**
     * Returns the overlayImage of the chosen deal type, not its iconUrl field. It uses the same
     * dealTypes-then-dealType order and returns null when neither has a non-empty value.
     */
    public String getIconUrl() {
        if(dealTypes!=null && dealTypes.size()> 0 && !TextUtils.isEmpty(dealTypes.get(0).getOverlayImage()))
            return dealTypes.get(0).getOverlayImage();
        else if(dealType!=null && !TextUtils.isEmpty(dealType.getOverlayImage()))
            return dealType.getOverlayImage();
        else return null;
    }

    public String getId() {
        return id;
    }

    public String getInternalRemark() {
        return internalRemark;
    }

    public long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public int getMaxReservations() {
        return maxReservations;
    }

    public int getMaximumCover() {
        return maximumCover;
    }

    public int getMaximumPartySize() {
        return maximumPartySize;
    }

    public int getMinimumPartySize() {
        return minimumPartySize;
    }

    public String getOriginalPromotionImage() {
        return originalPromotionImage;
    }

    public List<String> getOriginalPromotionImages() {
        return originalPromotionImages;
    }

    public List<String> getPartnerCodes() {
        return partnerCodes;
    }

    public int getPerDayCover() {
        return perDayCover;
    }

    public String getPromoCodeId() {
        return promoCodeId;
    }

    /**
     * Prefers the first entry of promotionImages, which can itself be null, and reads
     * promotionImage only when the list is null or empty.
     */
    public String getPromotionImage() {

        if(promotionImages!=null && promotionImages.size()>0)
            return promotionImages.get(0);
        else return promotionImage;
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

    public String getSellingPrice() {
        return sellingPrice;
    }

    public List<Integer> getShiftIds() {
        return shiftIds;
    }

    public String getSocialSharingTexts() {
        return socialSharingTexts;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public List<TimeSlotRange> getTimeslotRanges() {
        return timeslotRanges;
    }

    public String getTitle() {
        return title;
    }

    public String getUsualPrice() {
        return usualPrice;
    }

    public int getVersion() {
        return version;
    }

    public String getVoucherGroupId() {
        return voucherGroupId;
    }

    public boolean isDisplayInHgw() {
        return displayInHgw;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isHideNoPromotion() {
        return hideNoPromotion;
    }

    public boolean isLastMinute() {
        return lastMinute;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isTimeSlotDiscount() {
        return isTimeSlotDiscount;
    }

    /**
     * Returns true only when the date, cover and shift checks all pass. The date check requires
     * targetDate to lie inside the inclusive window, to be absent from blockedDates and to fall on
     * a listed weekday. The cover check requires coversValue to lie within the party-size bounds
     * and to fit the remaining capacity.
     */
    public boolean isValidPromotion(long targetDate,
                                    int partySizeFilter,
                                    int coversValue,
                                    int shiftIdFilter) {
        boolean validDate = startTimestamp <= targetDate && targetDate <= endTimestamp;
        validDate = validDate && !DateUtils2.containsMillis(targetDate, blockedDates);
        int targetDayOfWeek = DateUtils2.getDayOfWeek(targetDate);
        // A null daysOfWeek rejects every date, whereas a null shiftIds accepts every shift.
        validDate = validDate && daysOfWeek != null && daysOfWeek.contains(targetDayOfWeek);
        // Bounds are inclusive: with a minimum of 2 and a maximum of 6, coversValue 2 and 6 pass,
        // while 1 and 7 fail.
        boolean validCovers = (minimumPartySize <= coversValue && coversValue <= maximumPartySize);
        // Example: with maximumCover 50 and currentCover 46, coversValue 4 passes (46+4=50) but 5
        // fails (51). With both at 0, as after the PromotionItem constructor, no positive
        // coversValue passes.
        boolean validCoversLeft = currentCover + coversValue <= maximumCover;
        validCovers = validCovers && validCoversLeft;
        boolean shiftValid = true;
        // The shift check runs only when the promotion lists shifts; otherwise shiftIdFilter has
        // no effect on the result.
        if (shiftIds != null && shiftIds.size() > 0) {
            shiftValid = shiftIds.contains(shiftIdFilter);
        }
        return validDate && validCovers && shiftValid;
    }

    public boolean isWithdrawn() {
        return withdrawn;
    }

    public void setBlockedDates(List<Long> blockedDates) {
        this.blockedDates = blockedDates;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setCurrentCover(int currentCover) {
        this.currentCover = currentCover;
    }

    public void setCurrentReservation(int currentReservation) {
        this.currentReservation = currentReservation;
    }

    public void setDailyCoversLimits(int dailyCoversLimits) {
        this.dailyCoversLimits = dailyCoversLimits;
    }

    public void setDaysOfWeek(List<Integer> daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionOnly(String descriptionOnly) {
        this.descriptionOnly = descriptionOnly;
    }

    public void setDinerTypeIds(List<String> dinerTypeIds) {
        this.dinerTypeIds = dinerTypeIds;
    }

    public void setDinerTypes(List<DinerType> dinerTypes) {
        this.dinerTypes = dinerTypes;
    }

    public void setDisplayInHgw(boolean displayInHgw) {
        this.displayInHgw = displayInHgw;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setExclusions(List<String> exclusions) {
        this.exclusions = exclusions;
    }

    public void setFeaturedDeal(int featuredDeal) {
        this.featuredDeal = featuredDeal;
    }

    public void setFirstTimeSlotId(int firstTimeSlotId) {
        this.firstTimeSlotId = firstTimeSlotId;
    }

    public void setHideNoPromotion(boolean hideNoPromotion) {
        this.hideNoPromotion = hideNoPromotion;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInternalRemark(String internalRemark) {
        this.internalRemark = internalRemark;
    }

    public void setLastMinute(boolean lastMinute) {
        this.lastMinute = lastMinute;
    }

    public void setLastModifiedDate(long lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setMaxReservations(int maxReservations) {
        this.maxReservations = maxReservations;
    }

    public void setMaximumCover(int maximumCover) {
        this.maximumCover = maximumCover;
    }

    public void setMaximumPartySize(int maximumPartySize) {
        this.maximumPartySize = maximumPartySize;
    }

    public void setMinimumPartySize(int minimumPartySize) {
        this.minimumPartySize = minimumPartySize;
    }

    public void setOriginalPromotionImage(String originalPromotionImage) {
        this.originalPromotionImage = originalPromotionImage;
    }

    public void setOriginalPromotionImages(List<String> originalPromotionImages) {
        this.originalPromotionImages = originalPromotionImages;
    }

    public void setPerDayCover(int perDayCover) {
        this.perDayCover = perDayCover;
    }

    public void setPromoCodeId(String promoCodeId) {
        this.promoCodeId = promoCodeId;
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

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setShiftIds(List<Integer> shiftIds) {
        this.shiftIds = shiftIds;
    }

    public void setSocialSharingTexts(String socialSharingTexts) {
        this.socialSharingTexts = socialSharingTexts;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setTimeSlotDiscount(boolean timeSlotDiscount) {
        isTimeSlotDiscount = timeSlotDiscount;
    }

    public void setTimeslotRanges(List<TimeSlotRange> timeslotRanges) {
        this.timeslotRanges = timeslotRanges;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsualPrice(String usualPrice) {
        this.usualPrice = usualPrice;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVoucherGroupId(String voucherGroupId) {
        this.voucherGroupId = voucherGroupId;
    }

    public void setWithdrawn(boolean withdrawn) {
        this.withdrawn = withdrawn;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the parcel layout, and the Parcel constructor reads the same fields in
     * exactly this order. Adding, removing or reordering a write without the matching read shifts
     * every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeLong(this.createdDate);
        dest.writeLong(this.lastModifiedDate);
        dest.writeInt(this.version);
        dest.writeInt(this.firstTimeSlotId);
        dest.writeInt(this.maximumCover);
        dest.writeInt(this.maximumPartySize);
        dest.writeInt(this.minimumPartySize);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeStringList(this.dinerTypeIds);
        dest.writeLong(this.endTimestamp);
        dest.writeLong(this.startTimestamp);
        dest.writeByte(this.live ? (byte) 1 : (byte) 0);
        dest.writeByte(this.lastMinute ? (byte) 1 : (byte) 0);
        dest.writeInt(this.currentCover);
        dest.writeString(this.restaurantId);
        dest.writeByte(this.withdrawn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.editable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.perDayCover);
        dest.writeInt(this.dailyCoversLimits);
        dest.writeByte(this.displayInHgw ? (byte) 1 : (byte) 0);
        dest.writeInt(this.featuredDeal);
        dest.writeString(this.promotionImage);
        dest.writeString(this.promotionSummary);
        dest.writeString(this.promotionTermsAndConditions);
        dest.writeString(this.socialSharingTexts);
        dest.writeString(this.countryCode);
        dest.writeString(this.internalRemark);
        dest.writeString(this.descriptionOnly);
        dest.writeByte(this.hideNoPromotion ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.exclusions);
        dest.writeByte(this.isTimeSlotDiscount ? (byte) 1 : (byte) 0);
        dest.writeString(this.usualPrice);
        dest.writeString(this.sellingPrice);
        dest.writeStringList(this.promotionImages);
        dest.writeString(this.originalPromotionImage);
        dest.writeStringList(this.originalPromotionImages);
        dest.writeInt(this.maxReservations);
        dest.writeInt(this.currentReservation);
        dest.writeString(this.voucherGroupId);
        // writeParcelable records the class name, or null, before DealType's own fields, so a null
        // dealType comes back as null.
        dest.writeParcelable(this.dealType, 0);
        // writeTypedList writes -1 for a null list, and the reader fills a fresh ArrayList, so a
        // null dealTypes comes back empty rather than null.
        dest.writeTypedList(this.dealTypes);
        dest.writeStringList(this.partnerCodes);
        // Untyped writeList tags each boxed Integer or Long with its type; a null list reads back
        // as null through readArrayList.
        dest.writeList(this.daysOfWeek);
        dest.writeList(this.shiftIds);
        dest.writeList(this.blockedDates);
        dest.writeString(this.promoCodeId);
        // Must stay the last write, because the constructor reads the range block after
        // promoCodeId.
        writeTimeslotRanges(dest);
    }

    /**
     * Writes timeslotRanges as a count (-1 for null) followed by start and end of each range.
     */
    private void writeTimeslotRanges(Parcel dest) {
        // Writing -1 keeps null distinct from an empty list, which writes 0 and is rebuilt as an
        // empty list.
        if (timeslotRanges == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(timeslotRanges.size());
        // Example: ranges (10,14) and (20,22) are written as 2, 10, 14, 20, 22.
        for (TimeSlotRange range : timeslotRanges) {
            dest.writeInt(range.startTimeslot);
            dest.writeInt(range.endTimeslot);
        }
    }

    /**
     * Mirrors writeToParcel, and each read must match the type and position of its write;
     * dinerTypes is never read, so it stays null.
     */
    protected PromotionInPromocode(Parcel in) {
        this.id = in.readString();
        this.createdDate = in.readLong();
        this.lastModifiedDate = in.readLong();
        this.version = in.readInt();
        this.firstTimeSlotId = in.readInt();
        this.maximumCover = in.readInt();
        this.maximumPartySize = in.readInt();
        this.minimumPartySize = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        // createStringArrayList returns null when a null list was written, so these string lists
        // keep their nullness across the parcel.
        this.dinerTypeIds = in.createStringArrayList();
        this.endTimestamp = in.readLong();
        this.startTimestamp = in.readLong();
        this.live = in.readByte() != 0;
        this.lastMinute = in.readByte() != 0;
        this.currentCover = in.readInt();
        this.restaurantId = in.readString();
        this.withdrawn = in.readByte() != 0;
        this.editable = in.readByte() != 0;
        this.perDayCover = in.readInt();
        this.dailyCoversLimits = in.readInt();
        this.displayInHgw = in.readByte() != 0;
        this.featuredDeal = in.readInt();
        this.promotionImage = in.readString();
        this.promotionSummary = in.readString();
        this.promotionTermsAndConditions = in.readString();
        this.socialSharingTexts = in.readString();
        this.countryCode = in.readString();
        this.internalRemark = in.readString();
        this.descriptionOnly = in.readString();
        this.hideNoPromotion = in.readByte() != 0;
        this.exclusions = in.createStringArrayList();
        this.isTimeSlotDiscount = in.readByte() != 0;
        this.usualPrice = in.readString();
        this.sellingPrice = in.readString();
        this.promotionImages = in.createStringArrayList();
        this.originalPromotionImage = in.readString();
        this.originalPromotionImages = in.createStringArrayList();
        this.maxReservations = in.readInt();
        this.currentReservation = in.readInt();
        this.voucherGroupId = in.readString();
        this.dealType = in.readParcelable(DealType.class.getClassLoader());
        // Created first because readTypedList fills an existing list instead of returning one.
        this.dealTypes = new ArrayList<>();
        in.readTypedList(this.dealTypes, DealType.CREATOR);
        this.partnerCodes = in.createStringArrayList();
        // Integer.class.getClassLoader() is the bootstrap loader, which is null; boxed values are
        // rebuilt from their type tags and need no loader.
        this.daysOfWeek = in.readArrayList(Integer.class.getClassLoader());
        this.shiftIds = in.readArrayList(Integer.class.getClassLoader());
        this.blockedDates = in.readArrayList(Long.class.getClassLoader());
        this.promoCodeId = in.readString();
        // A negative count, the -1 written for null, leaves timeslotRanges null, while 0 yields an
        // empty list.
        int rangeCount = in.readInt();
        if (rangeCount >= 0) {
            this.timeslotRanges = new ArrayList<>();
            for (int i = 0; i < rangeCount; i++) {
                TimeSlotRange range = new TimeSlotRange();
                range.startTimeslot = in.readInt();
                range.endTimeslot = in.readInt();
                this.timeslotRanges.add(range);
            }
        }
    }

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PromotionInPromocode> CREATOR = new Parcelable.Creator<PromotionInPromocode>() {
        @Override
        public PromotionInPromocode createFromParcel(Parcel source) {
            return new PromotionInPromocode(source);
        }

        @Override
        public PromotionInPromocode[] newArray(int size) {
            return new PromotionInPromocode[size];
        }
    };

    /**
     * Non-static inner class without Parcelable support, and each instance holds a reference to
     * its enclosing PromotionInPromocode.
     */
    class DinerType {
        String id;
        String name;
        String description;
        boolean pushLastMinuteOnly;
        boolean always;

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isAlways() {
            return always;
        }

        public boolean isPushLastMinuteOnly() {
            return pushLastMinuteOnly;
        }

        public void setAlways(boolean always) {
            this.always = always;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPushLastMinuteOnly(boolean pushLastMinuteOnly) {
            this.pushLastMinuteOnly = pushLastMinuteOnly;
        }
    }

    /**
     * Holds a start and end timeslot id. It is not Parcelable, so the enclosing class writes its
     * two ints itself, and its SerializedName keys equal the field names.
     */
    class TimeSlotRange {
        @SerializedName("startTimeslot")
        int startTimeslot;
        @SerializedName("endTimeslot")
        int endTimeslot;

        public int getEndTimeslot() {
            return endTimeslot;
        }

        public int getStartTimeslot() {
            return startTimeslot;
        }

        public void setEndTimeslot(int endTimeslot) {
            this.endTimeslot = endTimeslot;
        }

        public void setStartTimeslot(int startTimeslot) {
            this.startTimeslot = startTimeslot;
        }
    }

    /**
     * Static nested so it can carry its own CREATOR. It has no setters, so the enclosing
     * constructor assigns its fields directly.
     */
    static class DealType implements Parcelable {
        String id;
        String iconUrl;
        String title;
        String description;
        String overlayImage;
        /**
         * Colour strings passed to Color.parseColor; the enclosing getters only ever read the
         * first entry.
         */
        List<String> overlayColor;

        public DealType() {
        }

        public String getDescription() {
            return description;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getId() {
            return id;
        }

        public List<String> getOverlayColor() {
            return overlayColor;
        }

        public String getOverlayImage() {
            return overlayImage;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order must match the DealType(Parcel) constructor field by field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.iconUrl);
            dest.writeString(this.title);
            dest.writeString(this.description);
            dest.writeString(this.overlayImage);
            dest.writeStringList(this.overlayColor);
        }

        protected DealType(Parcel in) {
            this.id = in.readString();
            this.iconUrl = in.readString();
            this.title = in.readString();
            this.description = in.readString();
            this.overlayImage = in.readString();
            // readStringList fills an existing list, so a null overlayColor comes back empty,
            // which the enclosing getters' size checks treat like null.
            this.overlayColor = new ArrayList<String>();
            in.readStringList(this.overlayColor);
        }

        /**
         * Rebuilds DealType objects for readTypedList and readParcelable in the enclosing class.
         */
        public static final Parcelable.Creator<DealType> CREATOR = new Parcelable.Creator<DealType>() {
            @Override
            public DealType createFromParcel(Parcel source) {
                return new DealType(source);
            }

            @Override
            public DealType[] newArray(int size) {
                return new DealType[size];
            }
        };
    }
}
