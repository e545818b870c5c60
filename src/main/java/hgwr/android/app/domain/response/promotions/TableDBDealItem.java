/*
 * Holds one table-booking promotion deal and derives display values from it: background color,
 * deal title, image and icon URLs, excluded-date text, and sold-out and selling-fast status. Four
 * constructors turn other response types into this shape, mostly by building a single DealType.
 * The Parcel constructor and writeToParcel carry most fields through an Android Parcel in one
 * fixed order. Several getters prefer the first entry of dealTypes over the plain field of the
 * same meaning, so reordering dealTypes through setSortDealType changes what those getters return.
 * The nested TimeSlotRange and DealType classes are Parcelable in their own right.
 */
package hgwr.android.app.domain.response.promotions;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.util.ListUtils;
import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.domain.response.deal.DealYouLoveItemData;
import hgwr.android.app.domain.response.deal.PickedDealStoryItemData;
import hgwr.android.app.util2.recommend.PromotionDealData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TableDBDealItem implements Parcelable {
    public static final Parcelable.Creator<TableDBDealItem> CREATOR;
    private int firstTimeSlotId;
    private int lastTimeSlotId;
    private int durationDays;
    private int currentCover;
    private int minimumPartySize;
    private int maximumPartySize;
    /**
     * Upper limit on covers; isSoldOut treats 0 as no limit, and sellingFast divides by it.
     */
    private int maximumCover;
    /**
     * Transient, so Gson skips it by default; writeToParcel also leaves it out, so it comes back
     * as 0 after a parcel round trip.
     */
    private transient int color;
    private String promotionType;
    private String promotionIconUrl;
    private String promotionImageUrl;
    private String dealType;
    private boolean live;
    private boolean premiumBooking;
    private String saleItemId;
    private String backgroundColor;
    private String sortDealType;
    /**
     * Formatted into the "Excluded day" text by convertBlockDateToString.
     */
    private List<Date> blockedDates;
    private List<Integer> shiftIds;
    private List<Integer> daysOfWeek;
    /**
     * Only the first entry feeds getBackgroundColor, getDealType and getPromotionIconUrl;
     * getSelectedDeal searches all entries.
     */
    private List<DealType> dealTypes;
    private List<TimeSlotRange> timeslotRanges;
    private List<String> promotionImageUrls;
    private List<String> partnerCodes;

    public TableDBDealItem() {
    }

    /**
     * Creates the list on first use, so it can be called on an item whose image list is still
     * null.
     */
    public void addPromotionImageUrl(String promotionImageUrl) {
        if (this.promotionImageUrls == null) {
            this.promotionImageUrls = new ArrayList();
        }
        this.promotionImageUrls.add(promotionImageUrl);
    }

    /**
     * Builds a comma-separated list of blocked dates in dd MMM yyyy form and adds the prefix only
     * when something was written. With three dates, the loop formats the first two, each followed
     * by ", ", and the final line formats the third with no separator. A null or empty list gives
     * "".
     */
    public String convertBlockDateToString() {
        StringBuilder builder = new StringBuilder();
        if (!(this.blockedDates == null || this.blockedDates.size() < 1)) {
            try {
                Calendar calendar = Calendar.getInstance();
                int i = 0;
                while (i < this.blockedDates.size() - 1) {
                    calendar.setTimeInMillis(this.blockedDates.get(i).getTime());
                    builder.append(DateUtils2.formatDate(calendar.getTime(), "dd MMM yyyy") + ", ");
                    i++;
                }
                calendar.setTimeInMillis(this.blockedDates.get(i).getTime());
                builder.append(DateUtils2.formatDate(calendar.getTime(), "dd MMM yyyy"));
            } catch (Exception e) {
            }
        }
        if (builder.length() > 0) {
            return "Excluded day: " + builder.toString();
        }
        return builder.toString();
    }

    /**
     * The first deal type's overlay list always has at least two entries after getOverlayColor
     * pads it, so this returns its first color whenever dealTypes is non-empty. The
     * backgroundColor field is reached only when dealTypes is null or empty.
     */
    public String getBackgroundColor() {
        if (this.dealTypes != null && this.dealTypes.size() > 0) {
            DealType dealType = this.dealTypes.get(0);
            if (!(dealType.getOverlayColor() == null || dealType.getOverlayColor().size() <= 0 || dealType.getOverlayColor() == null || dealType.getOverlayColor().size() <= 0)) {
                return dealType.getOverlayColor().get(0);
            }
        }
        return this.backgroundColor;
    }

    public List<Date> getBlockedDates() {
        return this.blockedDates;
    }

    public int getColor() {
        return this.color;
    }

    public int getCurrentCover() {
        return this.currentCover;
    }

    public List<Integer> getDaysOfWeek() {
        return this.daysOfWeek;
    }

    /**
     * Returns the first deal type's title when it is non-empty, and otherwise falls back to the
     * plain dealType field, which may be null.
     */
    public String getDealType() {
        if (this.dealTypes != null && this.dealTypes.size() > 0) {
            DealType dealType = this.dealTypes.get(0);
            if (!TextUtils.isEmpty(dealType.getTitle())) {
                return dealType.getTitle();
            }
        }
        return this.dealType;
    }

    public List<DealType> getDealTypes() {
        return this.dealTypes;
    }

    public int getDurationDays() {
        return this.durationDays;
    }

    public int getFirstTimeSlotId() {
        return this.firstTimeSlotId;
    }

    public int getLastTimeSlotId() {
        return this.lastTimeSlotId;
    }

    public int getMaximumCover() {
        return this.maximumCover;
    }

    public int getMaximumPartySize() {
        return this.maximumPartySize;
    }

    public int getMinimumPartySize() {
        return this.minimumPartySize;
    }

    public List<String> getPartnerCodes() {
        return this.partnerCodes;
    }

    /**
     * Reads only the first deal type's overlay image. The promotionIconUrl field is never
     * consulted here, so the result is null when dealTypes is empty or the image is empty.
     */
    public String getPromotionIconUrl() {
        if (this.dealTypes != null && this.dealTypes.size() > 0) {
            DealType dealType = this.dealTypes.get(0);
            if (!TextUtils.isEmpty(dealType.getOverlayImage())) {
                return dealType.getOverlayImage();
            }
        }
        return null;
    }

    /**
     * Prefers the first entry of promotionImageUrls. It falls back to the single promotionImageUrl
     * field when the list is null, empty or starts with an empty string.
     */
    public String getPromotionImageUrl() {
        if (this.promotionImageUrls == null || this.promotionImageUrls.size() <= 0 || TextUtils.isEmpty(this.promotionImageUrls.get(0))) {
            return this.promotionImageUrl;
        }
        return this.promotionImageUrls.get(0);
    }

    public String getPromotionType() {
        return this.promotionType;
    }

    public String getSaleItemId() {
        return this.saleItemId;
    }

    /**
     * Returns the first deal type whose title equals dealTitle, ignoring case. Null entries and
     * null titles are skipped, and it returns null when nothing matches or the list is empty.
     */
    public DealType getSelectedDeal(String dealTitle) {
        if (this.dealTypes != null && this.dealTypes.size() > 0) {
            for (DealType dealType : this.dealTypes) {
                if (!(dealType == null || dealType.getTitle() == null || !dealType.getTitle().equalsIgnoreCase(dealTitle))) {
                    return dealType;
                }
            }
        }
        return null;
    }

    public List<Integer> getShiftIds() {
        return this.shiftIds;
    }

    public String getSortDealType() {
        return this.sortDealType;
    }

    public List<TimeSlotRange> getTimeslotRanges() {
        return this.timeslotRanges;
    }

    public boolean isLive() {
        return this.live;
    }

    public boolean isPremiumBooking() {
        return this.premiumBooking;
    }

    /**
     * Compares the resolved title from getDealType, so a first deal type's title takes precedence
     * over the dealType field.
     */
    public boolean isSingtelExclusiveType() {
        return "Singtel Exclusive".equalsIgnoreCase(getDealType());
    }

    /**
     * With a maximum of 20, a current count of 20 or more is sold out. A maximum of 0 never counts
     * as sold out.
     */
    public boolean isSoldOut() {
        return this.maximumCover > 0 && this.currentCover >= this.maximumCover;
    }

    /**
     * Both bounds are inclusive: a range of 10 to 14 accepts 10 and 14 and rejects 15. Null or
     * empty ranges reject every id.
     */
    public boolean isValidInTimeSlotRange(int timeSlotId) {
        if (this.timeslotRanges != null && this.timeslotRanges.size() > 0) {
            for (TimeSlotRange timeSlotRange : this.timeslotRanges) {
                if (timeSlotRange.startTimeslot <= timeSlotId && timeSlotId <= timeSlotRange.endTimeslot) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checked in order. With a maximum of 10 and 6 booked, 4/10 = 0.4 is 0.5 or less, giving
     * SELL_FAST. With 3 booked, 7/10 = 0.7 fails the first test but 3/10 = 0.3 passes the second,
     * giving HOT_DEAL. With 2 booked, the result is NO_DEAL.
     */
    public SELL_FAST_TYPE sellingFast() {
        if (((float) (this.maximumCover - this.currentCover)) / ((float) this.maximumCover) <= 0.5f) {
            return SELL_FAST_TYPE.SELL_FAST;
        }
        if (((float) this.currentCover) / ((float) this.maximumCover) >= 0.3f) {
            return SELL_FAST_TYPE.HOT_DEAL;
        }
        return SELL_FAST_TYPE.NO_DEAL;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBlockedDates(List<Date> blockedDates) {
        this.blockedDates = blockedDates;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCurrentCover(int currentCover) {
        this.currentCover = currentCover;
    }

    public void setDaysOfWeek(List<Integer> daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public void setDealTypes(List<DealType> dealTypes) {
        this.dealTypes = dealTypes;
    }

    public void setDurationDays(int durationDays) {
        this.durationDays = durationDays;
    }

    public void setFirstTimeSlotId(int firstTimeSlotId) {
        this.firstTimeSlotId = firstTimeSlotId;
    }

    public void setLastTimeSlotId(int lastTimeSlotId) {
        this.lastTimeSlotId = lastTimeSlotId;
    }

    public void setLive(boolean live) {
        this.live = live;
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

    public void setPromotionIconUrl(String promotionIconUrl) {
        this.promotionIconUrl = promotionIconUrl;
    }

    public void setPromotionImageUrl(String promotionImageUrl) {
        this.promotionImageUrl = promotionImageUrl;
    }

    public void setPromotionImageUrls(List<String> promotionImageUrls) {
        this.promotionImageUrls = promotionImageUrls;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setSaleItemId(String saleItemId) {
        this.saleItemId = saleItemId;
    }

    public void setShiftIds(List<Integer> shiftIds) {
        this.shiftIds = shiftIds;
    }

    /**
     * Reorders dealTypes only at the moment of the call, so it must run after setDealTypes for the
     * order to stick. Collections.sort is stable, so matching titles keep their relative order,
     * and so do non-matching ones.
     */
    public void setSortDealType(String sortDealType) {
        this.sortDealType = sortDealType;
        if (!ListUtils.isNullOrEmpty(this.dealTypes)) {
            // Moves deal types whose title matches the sort type to the front
            Collections.sort(this.dealTypes, new Comparator<DealType>() {
                public int compare(DealType o1, DealType o2) {
                    if (!TextUtils.isEmpty(o1.getTitle()) && o1.getTitle().equalsIgnoreCase(sortDealType)) {
                        return (!TextUtils.isEmpty(o2.getTitle()) && o2.getTitle().equalsIgnoreCase(sortDealType)) ? 0 : -1;
                    }
                    if (TextUtils.isEmpty(o2.getTitle()) || !o2.getTitle().equalsIgnoreCase(sortDealType)) {
                        return 0;
                    }
                    return 1;
                }
            });
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor field for field.
     * Adding or moving a field means changing both.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.promotionType);
        dest.writeString(this.dealType);
        dest.writeInt(this.firstTimeSlotId);
        dest.writeInt(this.lastTimeSlotId);
        dest.writeInt(this.maximumCover);
        dest.writeInt(this.minimumPartySize);
        dest.writeInt(this.maximumPartySize);
        dest.writeInt(this.durationDays);
        dest.writeList(this.shiftIds);
        dest.writeList(this.daysOfWeek);
        dest.writeList(this.blockedDates);
        dest.writeInt(this.currentCover);
        dest.writeByte(this.live ? (byte) 1 : (byte) 0);
        dest.writeString(this.promotionImageUrl);
        dest.writeString(this.promotionIconUrl);
        dest.writeString(this.backgroundColor);
        dest.writeTypedList(this.dealTypes);
        dest.writeTypedList(this.timeslotRanges);
        dest.writeStringList(this.promotionImageUrls);
        dest.writeStringList(this.partnerCodes);
        dest.writeString(this.sortDealType);
        // Written as an int, not a byte like live, because the reader uses readInt and compares
        // against 1.
        dest.writeInt(!this.premiumBooking ? 0 : 1);
    }

    /**
     * Copies a promo-code promotion. The one image goes both into the list and into the single-URL
     * field, so getPromotionImageUrl returns it either way.
     */
    public TableDBDealItem(PromotionInPromocode data) {
        this.dealType = data.getDealType();
        this.backgroundColor = data.getBackgroundColorStr();
        this.promotionImageUrls = new ArrayList();
        this.promotionImageUrls.add(data.getPromotionImage());
        this.promotionImageUrl = data.getPromotionImage();
        this.promotionIconUrl = data.getIconUrl();
        this.maximumCover = data.getMaximumCover();
        this.minimumPartySize = data.getMinimumPartySize();
        this.maximumPartySize = data.getMaximumPartySize();
        this.shiftIds = data.getShiftIds();
        this.daysOfWeek = data.getDaysOfWeek();
        this.currentCover = data.getCurrentCover();
        // Blocked dates arrive as epoch milliseconds and become Date objects. When the source list
        // is null or empty, blockedDates stays null.
        if (!(data.getBlockedDates() == null || data.getBlockedDates().size() <= 0 || data.getBlockedDates() == null || data.getBlockedDates().size() <= 0)) {
            this.blockedDates = new ArrayList();
            for (Long time : data.getBlockedDates()) {
                this.blockedDates.add(new Date(time.longValue()));
            }
        }
        this.partnerCodes = data.getPartnerCodes();
        if (data.getTimeslotRanges() != null && data.getTimeslotRanges().size() > 0) {
            this.timeslotRanges = new ArrayList();
            // Each range is rebuilt as this class's own TimeSlotRange, because the source uses a
            // different nested type with the same two bounds.
            for (PromotionInPromocode.TimeSlotRange range : data.getTimeslotRanges()) {
                TimeSlotRange copy = new TimeSlotRange();
                copy.startTimeslot = range.startTimeslot;
                copy.endTimeslot = range.endTimeslot;
                this.timeslotRanges.add(copy);
            }
        }
    }

    /**
     * Builds a single untitled DealType, so getDealType falls back to the dealType field, which
     * this constructor never sets.
     */
    public TableDBDealItem(PickedDealStoryItemData data) {
        this.promotionImageUrl = data.getImageUrl();
        this.dealTypes = new ArrayList();
        DealType type = new DealType();
        if (!TextUtils.isEmpty(data.getBackgroundColor())) {
            type.overlayColor = new ArrayList();
            type.overlayColor.add(data.getBackgroundColor());
        }
        if (!TextUtils.isEmpty(data.getLogoUrl())) {
            type.overlayImage = data.getLogoUrl();
        }
        this.dealTypes.add(type);
    }

    /**
     * The single DealType gets the source's deal type as its title, so getDealType and
     * getSelectedDeal can match on it.
     */
    public TableDBDealItem(DealYouLoveItemData data) {
        this.promotionImageUrl = data.getImageUrl();
        this.dealTypes = new ArrayList();
        DealType type = new DealType();
        type.overlayImage = data.getOverlayImage();
        type.title = data.getDealType();
        if (!TextUtils.isEmpty(data.getOverlayColor())) {
            type.overlayColor = new ArrayList();
            type.overlayColor.add(data.getOverlayColor());
        }
        this.dealTypes.add(type);
    }

    /**
     * The cover counts are parsed in order inside one try block. If currentCover does not parse,
     * maximumCover stays 0. If maximumCover fails, currentCover is already set.
     */
    public TableDBDealItem(PromotionDealData data) {
        if (!TextUtils.isEmpty(data.getPromotionImageUrl())) {
            addPromotionImageUrl(data.getPromotionImageUrl());
        }
        try {
            this.currentCover = Integer.parseInt(data.getCurrentCover());
            this.maximumCover = Integer.parseInt(data.getMaximumCover());
        } catch (Exception e) {
        }
        {
            this.dealTypes = new ArrayList();
            DealType type = new DealType();
            type.overlayImage = data.getOverlayImage();
            type.title = data.getTitle();
            if (!TextUtils.isEmpty(data.getOverlayColors())) {
                type.overlayColor = new ArrayList();
                // Colors arrive as one comma-separated string and are split without trimming, so
                // "a,b" gives two entries and "a, b" keeps the leading space on the second.
                Collections.addAll(type.overlayColor, data.getOverlayColors().split(","));
            }
            this.dealTypes.add(type);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The three plain lists are
     * created first because readList fills an existing list rather than returning one.
     */
    protected TableDBDealItem(Parcel in) {
        this.promotionType = in.readString();
        this.dealType = in.readString();
        this.firstTimeSlotId = in.readInt();
        this.lastTimeSlotId = in.readInt();
        this.maximumCover = in.readInt();
        this.minimumPartySize = in.readInt();
        this.maximumPartySize = in.readInt();
        this.durationDays = in.readInt();
        this.shiftIds = new ArrayList();
        in.readList(this.shiftIds, null);
        this.daysOfWeek = new ArrayList();
        in.readList(this.daysOfWeek, null);
        this.blockedDates = new ArrayList();
        in.readList(this.blockedDates, null);
        this.currentCover = in.readInt();
        this.live = in.readByte() != (byte) 0;
        this.promotionImageUrl = in.readString();
        this.promotionIconUrl = in.readString();
        this.backgroundColor = in.readString();
        this.dealTypes = in.createTypedArrayList(DealType.CREATOR);
        this.timeslotRanges = in.createTypedArrayList(TimeSlotRange.CREATOR);
        this.promotionImageUrls = in.createStringArrayList();
        this.partnerCodes = in.createStringArrayList();
        this.sortDealType = in.readString();
        this.premiumBooking = in.readInt() == 1;
    }

    static {
        CREATOR = new Parcelable.Creator<TableDBDealItem>() {
            public TableDBDealItem createFromParcel(Parcel in) {
                return new TableDBDealItem(in);
            }

            public TableDBDealItem[] newArray(int size) {
                return new TableDBDealItem[size];
            }
        };
    }

    /**
     * Inclusive start and end timeslot ids. The fields are package-private so the promo-code
     * constructor can fill them directly.
     */
    public static class TimeSlotRange implements Parcelable {
        public static final Parcelable.Creator<TimeSlotRange> CREATOR;
        @SerializedName("startTimeslot")
        int startTimeslot;
        @SerializedName("endTimeslot")
        int endTimeslot;

        public TimeSlotRange() {
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.startTimeslot);
            dest.writeInt(this.endTimeslot);
        }

        protected TimeSlotRange(Parcel in) {
            this.startTimeslot = in.readInt();
            this.endTimeslot = in.readInt();
        }

        public int describeContents() {
            return 0;
        }

        static {
            CREATOR = new Parcelable.Creator<TimeSlotRange>() {
                public TimeSlotRange createFromParcel(Parcel in) {
                    return new TimeSlotRange(in);
                }

                public TimeSlotRange[] newArray(int size) {
                    return new TimeSlotRange[size];
                }
            };
        }
    }

    /**
     * One visual variant of a deal: a title, icon, overlay image and overlay colors. The outer
     * class reads the first variant for its display getters.
     */
    public static class DealType implements Parcelable {
        public static final Parcelable.Creator<DealType> CREATOR;
        String title;
        String iconUrl;
        String overlayImage;
        List<String> overlayColor;

        public DealType() {
        }

        public String getIconUrl() {
            return this.iconUrl;
        }

        // Always hands back at least two colors, padding with the default red
        public List<String> getOverlayColor() {
            // This pads the stored list itself, not a copy, so a single color such as [c] becomes
            // [c, c] and stays that way. The padded list is also what writeToParcel later writes.
            if (this.overlayColor != null) {
                if (this.overlayColor.size() == 1) {
                    this.overlayColor.add(this.overlayColor.get(0));
                } else if (this.overlayColor.size() == 0) {
                    this.overlayColor.add("#D7262D");
                    this.overlayColor.add("#D7262D");
                }
            } else {
                this.overlayColor = new ArrayList();
                this.overlayColor.add("#D7262D");
                this.overlayColor.add("#D7262D");
            }
            return this.overlayColor;
        }

        public String getOverlayImage() {
            return this.overlayImage;
        }

        public String getTitle() {
            return this.title;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.iconUrl);
            dest.writeString(this.overlayImage);
            dest.writeStringList(this.overlayColor);
        }

        /**
         * The list is created before readStringList, which fills an existing list rather than
         * returning a new one.
         */
        protected DealType(Parcel in) {
            this.title = in.readString();
            this.iconUrl = in.readString();
            this.overlayImage = in.readString();
            this.overlayColor = new ArrayList();
            in.readStringList(this.overlayColor);
        }

        public int describeContents() {
            return 0;
        }

        static {
            CREATOR = new Parcelable.Creator<DealType>() {
                public DealType createFromParcel(Parcel in) {
                    return new DealType(in);
                }

                public DealType[] newArray(int size) {
                    return new DealType[size];
                }
            };
        }
    }

    /**
     * The value is the label text for each status; NO_DEAL carries an empty label.
     */
    public enum SELL_FAST_TYPE {
        SELL_FAST("SELLING FAST"),
        HOT_DEAL("HOT DEAL"),
        NO_DEAL("");

        String value;

        SELL_FAST_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
}
