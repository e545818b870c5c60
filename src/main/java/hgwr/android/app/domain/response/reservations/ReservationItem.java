/*
 * Holds one restaurant reservation as the app moves it between screens and the booking flow. It
 * can be built from a ReservationExItem, copied from another item, refreshed through update, or
 * rebuilt from a Parcel. The booking moment is split into a day in date and a timeSlotId read as
 * HHMM, and getBookingDateInMilisecond joins the two. compareTo, the description builders and
 * isNeedShowReview all rest on that day-plus-slot pair. Promotion and promocode id lists are
 * created by their getters on first access, so callers get an empty list rather than null. The
 * nested PromocodeVoucherGroup carries a promocode id and a voucher group id, read from JSON and
 * passed through parcels.
 */
package hgwr.android.app.domain.response.reservations;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.util.TimeUtils;
import hgwr.android.app.domain.response.loyalty.LoyaltyReward;
import hgwr.android.app.domain.response.promotions.TableDBDealItem;
import hgwr.android.app.domain.response.restaurants.RestaurantSummaryItem;
import hgwr.android.app.storage.reservationreview.ReservationReviewPreference;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the raw Comparable, so compareTo accepts any object and treats a non-ReservationItem
 * as equal.
 */
public class ReservationItem implements Parcelable, Comparable
{
    private String reviewFromSource;
    private String salePaymentId;
    private String id;
    private RestaurantSummaryItem restaurant;
    /**
     * Codes 1 and 2 count as upcoming in isUpcomingReservationFromStatus, while 3, 4 and 5 block
     * the review prompt in isNeedShowReview.
     */
    private int status;
    private String tabledbId;
    private String salutation;
    private String firstName;
    private String lastName;
    /**
     * Transient, so Gson leaves it out of JSON, and it is not written to the Parcel either; it
     * comes back false on both paths.
     */
    private transient boolean isLike;
    private List<String> emails;
    private List<PhoneItem> phones;
    private String primaryPhoneNumber;
    private String tabledbRestaurantName;
    private String tabledbRestaurantImage;
    private String tabledbRestaurantAddress;
    private int seatAdult;
    private int seatChild;
    /**
     * Kept as seatAdult plus seatChild by both seat setters and by update; setSeatTotal and the
     * ReservationExItem constructor assign it directly instead.
     */
    private int seatTotal;
    /**
     * Time of day packed as hour times 100 plus minute, e.g. 1930 means 19:30; every reader here
     * splits it with /100 and %100.
     */
    private int timeSlotId;
    /**
     * Day of the booking; wherever a booking instant is built, its hour is replaced from
     * timeSlotId.
     */
    private Date date;
    private String verificationKey;
    private int version;
    private String note;
    private int shiftId;
    private List<String> promotionIds;
    private List<String> promocodeIds;
    private List<String> promotionIdsInPromoCode;
    private PromocodeVoucherGroup promocodeVoucherGroup;
    private String promotionTitle;
    private String promotionDescription;
    private String shortInfo;
    private TableDBDealItem tabledbDealItem;
    private LoyaltyReward loyalty;
    private double rewardPoint = 0;
    private int availableVoucherTotal;
    private boolean emailSubcription;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only misaligns every later read.
     */
    private ReservationItem(Parcel in) {
        reviewFromSource = in.readString();
        salePaymentId = in.readString();
        id = in.readString();
        restaurant = in.readParcelable(RestaurantSummaryItem.class.getClassLoader());
        status = in.readInt();
        tabledbId = in.readString();
        salutation = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        emails = new ArrayList<>();
        in.readStringList(emails);
        phones = new ArrayList<>();
        in.readTypedList(phones, PhoneItem.CREATOR);
        primaryPhoneNumber = in.readString();
        tabledbRestaurantName = in.readString();
        tabledbRestaurantImage = in.readString();
        tabledbRestaurantAddress = in.readString();
        seatAdult = in.readInt();
        seatChild = in.readInt();
        seatTotal = in.readInt();
        timeSlotId = in.readInt();
        long tmpDate = in.readLong();
        // -1 is the marker writeToParcel writes for a null date, so it comes back as null here.
        date = tmpDate == -1 ? null : new Date(tmpDate);
        verificationKey = in.readString();
        version = in.readInt();
        note = in.readString();
        shiftId = in.readInt();
        promotionIds = new ArrayList<>();
        in.readStringList(promotionIds);
        promocodeIds = new ArrayList<>();
        in.readStringList(promocodeIds);
        promotionIdsInPromoCode = new ArrayList<>();
        in.readStringList(promotionIdsInPromoCode);
        promocodeVoucherGroup = in.readParcelable(PromocodeVoucherGroup.class.getClassLoader());
        promotionTitle = in.readString();
        shortInfo = in.readString();
        tabledbDealItem = in.readParcelable(TableDBDealItem.class.getClassLoader());
        availableVoucherTotal = in.readInt();
    }

    /**
     * Creates the list on first use, so this works on items whose promotion list was never set.
     */
    public void addPromotionId(String id) {
        if (promotionIds == null) {
            promotionIds = new ArrayList<>();
        }
        promotionIds.add(id);
    }

    /**
     * Empties the two lists in place, so any holder of those list objects sees them empty too;
     * promotionIdsInPromoCode is left as it is.
     */
    public void clearAll() {
        if (promotionIds != null) {
            promotionIds.clear();
        }
        if (promocodeIds != null) {
            promocodeIds.clear();
        }
        promocodeVoucherGroup = null;
    }

    @Override
    public int compareTo(@NonNull Object o)
    {
        // An item counts as upcoming only when its status is 1 or 2 and its slot time is still
        // after now; the clock is read separately for each side.
        if(o instanceof ReservationItem) {
            ReservationItem exObj = (ReservationItem) o;
            boolean isCurrentUpcomingItem = isUpcomingReservationFromStatus() && getBookingDateInMilisecond() > Calendar.getInstance().getTimeInMillis();
            boolean isReceivedUpcomingItem = exObj.isUpcomingReservationFromStatus() && exObj.getBookingDateInMilisecond() > Calendar.getInstance().getTimeInMillis();
            // Upcoming items sort before all others and ascend by time; the rest follow, latest
            // first. E.g. tomorrow at 18:00 and 20:00, plus yesterday and last week, sort as
            // 18:00, 20:00, yesterday, last week.
            if (isCurrentUpcomingItem) {
                if (isReceivedUpcomingItem) {
                    return getBookingDateInMilisecond().compareTo(exObj.getBookingDateInMilisecond());
                } else {
                    return -1;
                }
            } else {
                if (isReceivedUpcomingItem) {
                    return 1;
                }
                return exObj.getBookingDateInMilisecond().compareTo(getBookingDateInMilisecond());
            }
        }
        return 0;
    }

    public int getAvailableVoucherTotal() {
        return availableVoucherTotal;
    }

    /**
     * Takes the day from date and overwrites hour and minute from timeSlotId; seconds and
     * milliseconds stay as they were in date. E.g. timeSlotId 1930 gives that day at 19:30 in the
     * device time zone.
     */
    public Long getBookingDateInMilisecond() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = timeSlotId / 100;
        int minute = timeSlotId % 100;
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTimeInMillis();
    }

    public Date getDate() {
        return date;
    }

    /**
     * Unlike the pax variants, this text leaves out the party size and keeps the full month name
     * and year.
     */
    public String getDateTimeDescriptionForReview() {
        String day = DateUtils2.formatDate(date, "dd MMMM yyyy");
        String time = TimeUtils.formatTimeAmPm(timeSlotId);
        return String.format("%s at %s", day, time);
    }

    /**
     * The pax figure is seatTotal, so it is only right while seatTotal is kept in step with the
     * seat counts.
     */
    public String getDateTimePaxDescriptionForReview() {
        String day = DateUtils2.formatDate(date, "dd MMM");
        String time = TimeUtils.formatTimeAmPm(timeSlotId);
        return String.format("%s, %s for %d Pax", day, time, seatTotal);
    }

    /**
     * yesterday holds the booking day moved back one day, so when that matches today the booking
     * is tomorrow. Today and tomorrow get words; any other day uses the d MMM yyyy form.
     */
    public String getDateTimePaxDescriptionOnHistory() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTime(getDate());
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String day = "";
        if (DateUtils.isToday(getDate().getTime())) {
            day = "Today";
        } else if (DateUtils2.isSameDay(yesterday, Calendar.getInstance())) {
            day = "Tomorrow";
        } else {
            day = DateUtils2.formatDate(getDate(), "d MMM yyyy");
        }

        String time = TimeUtils.formatTimeAmPm(timeSlotId);
        return String.format("%s, %s for %d Pax", day, time, seatTotal);
    }

    /**
     * Same rules as the history text, except that the fallback day drops the year.
     */
    public String getDateTimePaxDescriptionOnHome() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTime(getDate());
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String day = "";
        if (DateUtils.isToday(getDate().getTime())) {
            day = "Today";
        } else if (DateUtils2.isSameDay(yesterday, Calendar.getInstance())) {
            day = "Tomorrow";
        } else {
            day = DateUtils2.formatDate(getDate(), "d MMM");
        }

        String time = TimeUtils.formatTimeAmPm(timeSlotId);
        return String.format("%s, %s for %d Pax", day, time, seatTotal);
    }

    public List<String> getEmails() {
        return emails;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public LoyaltyReward getLoyalty() {
        return loyalty;
    }

    public String getNote() {
        return note;
    }

    public List<PhoneItem> getPhones() {
        return phones;
    }

    /**
     * First entry of phones, or null when the list is null or empty; it does not look at
     * primaryPhoneNumber.
     */
    public String getPrimaryPhoneFromList() {
        if (phones != null && phones.size() > 0) {
            return phones.get(0).getPhoneNumber();
        }
        return null;
    }

    public String getPrimaryPhoneNumber() {
        return primaryPhoneNumber;
    }

    public String getPromotionId() {
        return null;
    }

    /**
     * Creates and keeps an empty list when none is set, so the result is never null and edits to
     * it change this item.
     */
    public List<String> getPromocodeIds() {
        if (this.promocodeIds != null) {
            return this.promocodeIds;
        }
        this.promocodeIds = new ArrayList<>();
        return this.promocodeIds;
    }

    public ReservationItem.PromocodeVoucherGroup getPromocodeVoucherGroup() {
        return promocodeVoucherGroup;
    }

    public String getPromotionDescription() {
        return promotionDescription;
    }

    public List<String> getPromotionIds() {
        if (this.promotionIds != null) {
            return this.promotionIds;
        }
        this.promotionIds = new ArrayList<>();
        return this.promotionIds;
    }

    public List<String> getPromotionIdsInPromoCode() {
        if (this.promotionIdsInPromoCode != null) {
            return this.promotionIdsInPromoCode;
        }
        this.promotionIdsInPromoCode = new ArrayList<>();
        return this.promotionIdsInPromoCode;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    /**
     * Creates and keeps an empty RestaurantSummaryItem when none is set, so callers need no null
     * check; hasRestaurant tells a real restaurant apart.
     */
    public RestaurantSummaryItem getRestaurant() {
        if (restaurant == null) {
            restaurant = new RestaurantSummaryItem();
        }
        return restaurant;
    }

    public String getReviewFromSource() {
        return reviewFromSource;
    }

    public double getRewardPoint() {
        return rewardPoint;
    }

    public String getSalePaymentId() {
        return salePaymentId;
    }

    public String getSalutation() {
        return salutation;
    }

    public int getSeatAdult() {
        return seatAdult;
    }

    public int getSeatChild() {
        return seatChild;
    }

    public int getSeatTotal() {
        return seatTotal;
    }

    public int getShiftId() {
        return shiftId;
    }

    /**
     * The pax count here comes from seatAdult alone, not from seatTotal.
     */
    public String getShortDescription() {
        return TimeUtils.formatDayMonth(date.getTime()) + ", " + TimeUtils.formatTimeAmPm(timeSlotId) + " for " + TimeUtils.formatPax(getSeatAdult());
    }

    public String getShortInfo() {
        return shortInfo;
    }
    public int getStatus() {
        return status;
    }

    public TableDBDealItem getTabledbDealItem() {
        return tabledbDealItem;
    }

    public String getTabledbId() {
        return tabledbId;
    }

    public String getTabledbRestaurantAddress() {
        return tabledbRestaurantAddress;
    }

    public String getTabledbRestaurantImage() {
        return tabledbRestaurantImage;
    }

    public String getTabledbRestaurantName() {
        return tabledbRestaurantName;
    }

    public int getTimeSlotId() {
        return timeSlotId;
    }

    /*** @return hour & minute */
    public int[] getTimeSlotIdWithHourAndMinute() {
        // Splits the HHMM slot, e.g. 1930 gives {19, 30}.
        int[] result = new int[2];
        int hour = timeSlotId / 100;
        int minute = timeSlotId % 100;
        result[0] = hour;
        result[1] = minute;
        return result;
    }

    public String getVerificationKey() {
        return verificationKey;
    }

    public int getVersion() {
        return version;
    }

    /**
     * True only when a restaurant object is set and its id is above zero, so an empty placeholder
     * passes only if its id is positive.
     */
    public boolean hasRestaurant() {
        return restaurant != null && restaurant.getId() > 0;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean isEmailSubcription() {
        return emailSubcription;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isNeedShowReview() {
        // The booking must fall between seven days ago and two hours ago, both measured from now.
        Calendar sevenDaysAgo = Calendar.getInstance();
        sevenDaysAgo.add(Calendar.DAY_OF_MONTH, -7);
        Calendar twohoursAgo = Calendar.getInstance();
        twohoursAgo.add(Calendar.HOUR, -2);

        Calendar bookingCalendar = Calendar.getInstance();
        bookingCalendar.setTime(date);
        // Only the slot's hour is applied, through the Calendar.HOUR field; minutes stay as they
        // were in date.
        bookingCalendar.set(Calendar.HOUR, timeSlotId / 100);

        // Also needs a restaurant with a positive id and no active review stored for this id in
        // ReservationReviewPreference.
        boolean valid = (hasRestaurant()
                && !ReservationReviewPreference.getInstance().isActiveReviewStatus(id)
                && sevenDaysAgo.getTimeInMillis() <= bookingCalendar.getTimeInMillis() && bookingCalendar.getTimeInMillis() <= twohoursAgo.getTimeInMillis())
                && status != 3
                && status != 4
                && status != 5;
        return valid;
    }

    public boolean isUpcomingReservationFromStatus() {
        return (status == 1
                || status == 2);
    }

    /**
     * Removes one matching entry if present, and does nothing when the list was never created.
     */
    public void removePromotionId(String id) {
        if (promotionIds != null) {
            promotionIds.remove(id);
        }

    }

    public void setAvailableVoucherTotal(int availableVoucherTotal) {
        this.availableVoucherTotal = availableVoucherTotal;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setEmailSubcription(Boolean emailSubcription) {
        this.emailSubcription = emailSubcription;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLoyalty(LoyaltyReward loyalty) {
        this.loyalty = loyalty;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPhones(ArrayList<PhoneItem> phones) {
        this.phones = phones;
    }

    public void setPrimaryPhoneNumber(String primaryPhoneNumber) {
        this.primaryPhoneNumber = primaryPhoneNumber;
    }

    public void setPromotionId(String id) {
    }

    public void setPromocodeIds(List<String> promocodeIds) {
        this.promocodeIds = promocodeIds;
    }

    public void setPromocodeVoucherGroup(ReservationItem.PromocodeVoucherGroup promocodeVoucherGroup) {
        this.promocodeVoucherGroup = promocodeVoucherGroup;
    }

    public void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }

    public void setPromotionIds(List<String> promotionIds) {
        this.promotionIds = promotionIds;
    }

    public void setPromotionIdsInPromoCode(List<String> promotionIdsInPromoCode) {
        this.promotionIdsInPromoCode = promotionIdsInPromoCode;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public void setRestaurant(RestaurantSummaryItem restaurant) {
        this.restaurant = restaurant;
    }

    public void setReviewFromSource(String reviewFromSource) {
        this.reviewFromSource = reviewFromSource;
    }

    public void setRewardPoint(double rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    /**
     * Recomputes seatTotal from the current child count, so setting adults and children in either
     * order ends with the right total, e.g. 2 adults and 1 child give 3.
     */
    public void setSeatAdult(int seatAdult) {
        this.seatAdult = seatAdult;
        this.seatTotal = seatAdult + seatChild;
    }

    public void setSeatChild(int seatChild) {
        this.seatChild = seatChild;
        this.seatTotal = seatAdult + seatChild;
    }

    /**
     * This value holds only until the next setSeatAdult, setSeatChild or update call recomputes
     * the sum.
     */
    public void setSeatTotal(int seatTotal) {
        this.seatTotal = seatTotal;
    }

    public void setShiftId(int shiftId) {
        this.shiftId = shiftId;
    }

    public void setShortInfo(String info) {
        this.shortInfo = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTabledbDealItem(TableDBDealItem tabledbDealItem) {
        this.tabledbDealItem = tabledbDealItem;
    }

    public void setTabledbId(String tabledbId) {
        this.tabledbId = tabledbId;
    }

    public void setTabledbRestaurantAddress(String tabledbRestaurantAddress) {
        this.tabledbRestaurantAddress = tabledbRestaurantAddress;
    }

    public void setTabledbRestaurantImage(String tabledbRestaurantImage) {
        this.tabledbRestaurantImage = tabledbRestaurantImage;
    }

    public void setTabledbRestaurantName(String tabledbRestaurantName) {
        this.tabledbRestaurantName = tabledbRestaurantName;
    }

    public void setTimeSlotId(int timeSlotId) {
        this.timeSlotId = timeSlotId;
    }

    public void setVerificationKey(String verificationKey) {
        this.verificationKey = verificationKey;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Takes the editable booking details from exItem, while id, status, diner data and restaurant
     * stay untouched. seatTotal is recomputed, e.g. 2 adults and 2 children give 4.
     */
    public void update(ReservationItem exItem) {
        this.seatAdult = exItem.getSeatAdult();
        this.seatChild = exItem.getSeatChild();
        this.seatTotal = exItem.getSeatAdult() + exItem.getSeatChild();
        this.timeSlotId = exItem.getTimeSlotId();
        this.shiftId = exItem.getShiftId();
        this.date = exItem.getDate();
        this.note = exItem.getNote();
        this.reviewFromSource = exItem.getReviewFromSource();
        this.version = exItem.getVersion();
        this.emailSubcription = exItem.isEmailSubcription();
        // New lists are made so later edits to exItem's lists do not reach this item. Calling
        // exItem's getters also creates empty lists on exItem when they are absent.
        this.promotionIds = new ArrayList<>();
        if (exItem.getPromotionIds() != null && exItem.getPromotionIds().size() > 0) {
            this.promotionIds.addAll(exItem.getPromotionIds());
        }
        this.promocodeIds = new ArrayList<>();
        if (exItem.getPromocodeIds() != null && exItem.getPromocodeIds().size() > 0) {
            this.promocodeIds.addAll(exItem.getPromocodeIds());
        }
        // The voucher group is copied into a new object. When exItem has none, the group already
        // here is kept, not cleared.
        if (exItem.getPromocodeVoucherGroup() != null) {
            this.promocodeVoucherGroup = new PromocodeVoucherGroup();
            this.promocodeVoucherGroup.setPromoCodeId(exItem.getPromocodeVoucherGroup().getPromoCodeId());
            this.promocodeVoucherGroup.setVoucherGroupId(exItem.getPromocodeVoucherGroup().getVoucherGroupId());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field.
        dest.writeString(reviewFromSource);
        dest.writeString(salePaymentId);
        dest.writeString(id);
        dest.writeParcelable(restaurant, 0);
        dest.writeInt(status);
        dest.writeString(tabledbId);
        dest.writeString(salutation);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeStringList(emails);
        dest.writeTypedList(phones);
        dest.writeString(primaryPhoneNumber);
        dest.writeString(tabledbRestaurantName);
        dest.writeString(tabledbRestaurantImage);
        dest.writeString(tabledbRestaurantAddress);
        dest.writeInt(seatAdult);
        dest.writeInt(seatChild);
        dest.writeInt(seatTotal);
        dest.writeInt(timeSlotId);
        // A null date is written as -1, which the reader turns back into null.
        dest.writeLong(date != null ? date.getTime() : -1);
        dest.writeString(verificationKey);
        dest.writeInt(version);
        dest.writeString(note);
        dest.writeInt(shiftId);
        dest.writeStringList(promotionIds);
        dest.writeStringList(promocodeIds);
        dest.writeStringList(promotionIdsInPromoCode);
        dest.writeParcelable(promocodeVoucherGroup, 0);
        dest.writeString(promotionTitle);
        dest.writeString(shortInfo);
        dest.writeParcelable(tabledbDealItem, 0);
        dest.writeInt(availableVoucherTotal);
    }

    /**
     * Rebuilds items through the private Parcel constructor.
     */
    public static final Parcelable.Creator<ReservationItem> CREATOR = new Parcelable.Creator<ReservationItem>() {
        @Override
        public ReservationItem createFromParcel(Parcel in) {
            return new ReservationItem(in);
        }

        @Override
        public ReservationItem[] newArray(int size) {
            return new ReservationItem[size];
        }
    };

    /**
     * Builds an item from the ReservationExItem form; exItem.getDiner() must not be null, since
     * phones, emails and the primary number are read from it.
     */
    public ReservationItem(final ReservationExItem exItem) {
        this.id = exItem.getId();
        this.status = exItem.getStatus();
        this.salutation = exItem.getSalutation();
        this.firstName = exItem.getFirstName();
        this.lastName = exItem.getLastName();

        phones = new ArrayList<>();
        if (exItem.getDiner().getPhones() != null && exItem.getDiner().getPhones().size() > 0) {
            for (final ReservationExItem.PhoneItemEx phoneEx : exItem.getDiner().getPhones()) {
                phones.add(new PhoneItem(phoneEx.countryCode, phoneEx.value));
            }
        }
        this.primaryPhoneNumber = exItem.getDiner().getPrimaryMobileNumber();

        // Only the value of each email entry is kept.
        emails = new ArrayList<>();
        if (exItem.getDiner().getEmails() != null && exItem.getDiner().getEmails().size() > 0) {
            for (final ReservationExItem.EmailItem exItemEmail : exItem.getDiner().getEmails()) {
                emails.add(exItemEmail.value);
            }
        }
        // Only adult seats are taken, so seatChild stays 0 and seatTotal equals seatAdult.
        this.seatAdult = exItem.getAdultSeats();
        this.seatTotal = exItem.getAdultSeats();
        this.timeSlotId = exItem.getTimeSlotId();
        this.shiftId = exItem.getShiftId();
        // exItem's date is passed to new Date, so it is read as milliseconds since the epoch.
        this.date = new Date(exItem.getDate());
        this.note = exItem.getNote();
        this.verificationKey = exItem.getVerificationKey();
        this.version = exItem.getVersion();
        this.emailSubcription = exItem.isSendDealEmails();
        this.promotionIds = new ArrayList<>();
        if (exItem.getPromotionIds() != null && exItem.getPromotionIds().size() > 0) {
            this.promotionIds.addAll(exItem.getPromotionIds());
        }
        this.promocodeIds = new ArrayList<>();
        if (exItem.getPromoCodeIds() != null && exItem.getPromoCodeIds().size() > 0) {
            this.promocodeIds.addAll(exItem.getPromoCodeIds());
        }
        if (exItem.getPromocodeVoucherGroup() != null) {
            this.promocodeVoucherGroup = new PromocodeVoucherGroup();
            this.promocodeVoucherGroup.setPromoCodeId(exItem.getPromocodeVoucherGroup().getPromoCodeId());
            this.promocodeVoucherGroup.setVoucherGroupId(exItem.getPromocodeVoucherGroup().getVoucherGroupId());
        }
    }

    /**
     * Starts with an empty restaurant placeholder and timeSlotId -1; the lists stay null until
     * their getters create them.
     */
    public ReservationItem() {
        this.restaurant = new RestaurantSummaryItem();
        this.timeSlotId = -1;
    }

    /**
     * Copies only the booking choice fields: id, status, diner data, lists and seatTotal are not
     * taken. restaurant, date and tabledbDealItem are the same objects, so changing one shows in
     * both items.
     */
    public ReservationItem(final ReservationItem copyObj) {
        this.restaurant = copyObj.getRestaurant();
        this.date = copyObj.getDate();
        this.timeSlotId = copyObj.getTimeSlotId();
        this.seatChild = copyObj.getSeatChild();
        this.seatAdult = copyObj.getSeatAdult();
        this.promotionTitle = copyObj.getPromotionTitle();
        this.shiftId = copyObj.getShiftId();
        this.tabledbDealItem = copyObj.getTabledbDealItem();
        this.reviewFromSource = copyObj.getReviewFromSource();
        this.shortInfo = copyObj.getShortInfo();
    }

    /**
     * Pairs a promocode id with a voucher group id; the SerializedName keys bind them to the JSON
     * fields.
     */
    public static class PromocodeVoucherGroup implements Parcelable {
        @SerializedName("promocode_id")
        String promoCodeId;
        @SerializedName("voucher_group_id")
        String voucherGroupId;

        public PromocodeVoucherGroup() {
        }

        public String getPromoCodeId() {
            return promoCodeId;
        }

        public String getVoucherGroupId() {
            return voucherGroupId;
        }

        public void setPromoCodeId(String promoCodeId) {
            this.promoCodeId = promoCodeId;
        }

        public void setVoucherGroupId(String voucherGroupId) {
            this.voucherGroupId = voucherGroupId;
        }

        /**
         * Reads the two ids in the order writeToParcel writes them.
         */
        public PromocodeVoucherGroup(Parcel in) {
            promoCodeId = in.readString();
            voucherGroupId = in.readString();
        }

        public static final Creator<PromocodeVoucherGroup> CREATOR = new Creator<PromocodeVoucherGroup>() {
            @Override
            public PromocodeVoucherGroup createFromParcel(Parcel in) {
                return new PromocodeVoucherGroup(in);
            }

            @Override
            public PromocodeVoucherGroup[] newArray(int size) {
                return new PromocodeVoucherGroup[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(promoCodeId);
            dest.writeString(voucherGroupId);
        }
    }
}
