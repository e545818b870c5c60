/*
 * Holds one promotion's text, day range and two optional deal parts, a table deal and a business
 * deal, and can be passed between Android components as a Parcelable. Display helpers look at the
 * table deal first, then fall back to the business deal or to the app's primary brand colour. The
 * validity checks combine the start and end days with the table deal's blocked dates, weekdays,
 * party size limits, cover capacity, shifts and time-slot ranges for one requested booking.
 * compareTo groups items by type and then orders them by end date. Several constructors turn other
 * deal data objects into this shape.
 */
package hgwr.android.app.domain.response.promotions;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.domain.response.deal.DealYouLoveItemData;
import hgwr.android.app.domain.response.deal.PickedDealStoryItemData;
import hgwr.android.app.domain.response.promotions.TableDBDealItem.DealType;
import hgwr.android.app.util2.recommend.PromotionDealData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PromotionItem implements Parcelable, Comparable<PromotionItem> {

    private String id;
    private String type;
    private String title;
    private String url;
    private String description;
    /**
     * The start and end dates count as whole days: the validity checks stretch them to midnight at
     * the start and to the last millisecond of the end day.
     */
    private Date startDate;
    private Date endDate;
    private BusinessDealItem businessDeal;
    private TableDBDealItem tabledbDeal;

    /**
     * Builds a new list of the items that pass isValidPromotion for the given date, time slot,
     * party size and shift, keeping input order. A null or empty input gives an empty list, never
     * null.
     */
    public static List<PromotionItem> filterPromotionList(List<PromotionItem> promotionItems, long selectedDate,int timeSlot, int pax,int shiftId, boolean isMin) {
        List<PromotionItem> filteredList = new ArrayList<>();
        if (promotionItems != null && promotionItems.size() > 0) {
            for (PromotionItem promotionItem : promotionItems) {
                if (!promotionItem.isValidPromotion(selectedDate,timeSlot, pax,shiftId)) {
                    continue;
                }
                if (isMin) {
                    continue;
                }
                filteredList.add(promotionItem);
            }
        }
        return filteredList;
    }

    /**
     * Tries the table deal's colour string first, and a string Color.parseColor rejects falls back
     * to the brand colour. When the string is empty, the numeric colour is used unless it equals
     * Color.TRANSPARENT, which is 0, so 0 counts as unset. Example: "#FF0000" returns opaque red,
     * while "red-ish" returns R.color.brandPrimary.
     */
    public int getBackgroundColor() {
        if (tabledbDeal != null) {
            if (!TextUtils.isEmpty(tabledbDeal.getBackgroundColor())) {
                int backgroundColor;
                try {
                    backgroundColor = Color.parseColor(tabledbDeal.getBackgroundColor());
                } catch (Exception ex) {
                    backgroundColor = ContextCompat.getColor(HGWApplication.getInstance().getApplicationContext(), R.color.brandPrimary);
                }
                return backgroundColor;
            } else if (tabledbDeal.getColor() != Color.TRANSPARENT) {
                return tabledbDeal.getColor();
            }
        }
        return ContextCompat.getColor(HGWApplication.getInstance().getApplicationContext(), R.color.brandPrimary);
    }

    public BusinessDealItem getBusinessDeal() {
        return businessDeal;
    }

    public String getDescription() {
        return description;
    }

    public Date getEndDate() {
        return endDate;
    }

    /**
     * Checks these sources in order and returns the first one that is set: the icon of the first
     * deal type, then the table deal's promotion icon URL, then the first bank logo of the
     * business deal. An empty string means none of them was present.
     */
    public String getFirstIconUrl() {
        if (tabledbDeal != null) {
            if (tabledbDeal.getDealTypes() != null) {
                if (tabledbDeal.getDealTypes().size() > 0) {
                    DealType dealType = tabledbDeal.getDealTypes().get(0);
                    if (!TextUtils.isEmpty(dealType.getIconUrl())) {
                        return dealType.getIconUrl();
                    }
                }
            }
            if (tabledbDeal.getPromotionIconUrl() != null) {
                if (tabledbDeal.getPromotionIconUrl().length() > 0) {
                    return tabledbDeal.getPromotionIconUrl();
                }
            }
        }
        if (businessDeal != null) {
            if (businessDeal.getBankLogoUrl() != null) {
                if (businessDeal.getBankLogoUrl().size() > 0) {
                    return businessDeal.getBankLogoUrl().get(0);
                }
            }
        }
        return "";
    }

    public String getId() {
        return id;
    }

    /**
     * With no table deal this gives an empty string; otherwise it passes on whatever the table
     * deal holds.
     */
    public String getSaleItemId() {
        if (tabledbDeal != null) {
            return tabledbDeal.getSaleItemId();
        }
        return "";
    }

    public Date getStartDate() {
        return startDate;
    }

    public TableDBDealItem getTabledbDeal() {
        return tabledbDeal;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPremiumBooking(){
        if(tabledbDeal != null && tabledbDeal.isPremiumBooking()){
            return true;
        }
        return false;
    }

    /**
     * True either when the id matches one fixed value, ignoring case, or when the table deal
     * reports this type itself.
     */
    public boolean isSingtelExclusiveType() {
        if("57cd1a71e4b018375f29f896".equalsIgnoreCase(id)){
            return true;
        }
        if (tabledbDeal != null && tabledbDeal.isSingtelExclusiveType()) {
            return true;
        }
        return false;
    }

    public boolean isSoldOut(){
        if(tabledbDeal!=null){
            return tabledbDeal.isSoldOut();
        }
        return false;
    }

    /**
     * selectedDate is in epoch milliseconds and is tested against whole local days. Example: a
     * start of the 10th at 15:00 and an end of the 12th at 09:00 accept any instant from the 10th
     * at 00:00 to the 12th at 23:59:59.999. startDate and endDate must be set, and the party size
     * and time checks below read tabledbDeal directly, so it must be set too.
     */
    public boolean isValidPromotion(long selectedDate,int timeSlot, int pax, int shiftId) {
        Calendar startCalender = Calendar.getInstance();
        startCalender.setTime(startDate);
        startCalender.set(Calendar.HOUR_OF_DAY, 0);
        startCalender.set(Calendar.MINUTE, 0);
        startCalender.set(Calendar.SECOND, 0);
        startCalender.set(Calendar.MILLISECOND, 0);
        long start = startCalender.getTimeInMillis();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        endCalendar.set(Calendar.MILLISECOND, 999);
        long end = endCalendar.getTimeInMillis();

        boolean isValidDate = ((start <= selectedDate) && (selectedDate <= end));
        // Blocked dates and allowed days of week only narrow the date check when present
        if (tabledbDeal != null && tabledbDeal.getBlockedDates() != null) {
            isValidDate = isValidDate && !DateUtils2.containsDate(selectedDate, tabledbDeal.getBlockedDates());
        }

        // The weekday value comes from DateUtils2 and must use the same numbering as the table
        // deal's days-of-week list.
        int selectedDay = DateUtils2.getDayOfWeek(selectedDate);
        if (tabledbDeal != null && tabledbDeal.getDaysOfWeek() != null) {
            isValidDate = isValidDate && tabledbDeal.getDaysOfWeek().contains(selectedDay);
        }

        //Min Pax And Max Pax Check...
        boolean isValidPaxAndTime = (((tabledbDeal.getMinimumPartySize() <= pax) && (pax <= tabledbDeal.getMaximumPartySize()))
                && ((tabledbDeal.getCurrentCover() + pax) <= tabledbDeal.getMaximumCover()));

        //Time check
        boolean isValidTime = true;
        // A non-empty shift list limits the promotion to the listed shifts. A null or empty list
        // means any shift is accepted.
        if ((tabledbDeal.getShiftIds() != null && tabledbDeal.getShiftIds().size() > 0)) {
            isValidTime = tabledbDeal.getShiftIds().contains(shiftId);
        }
        Logger.info("processRangeForTimeAndPax 1: isValidPromotion isValidTime1 " + isValidTime);
        // Time-slot ranges, when present, narrow the shift result further. Whether the slot falls
        // inside a range is decided by the table deal.
        if(tabledbDeal.getTimeslotRanges() != null && tabledbDeal.getTimeslotRanges().size()>0){
            Logger.info("processRangeForTimeAndPax 1: isValidPromotion isValidTime2 " + timeSlot);
            Logger.info("processRangeForTimeAndPax 1: isValidPromotion isValidTime3 " + tabledbDeal.isValidInTimeSlotRange(timeSlot));
            isValidTime = isValidTime && tabledbDeal.isValidInTimeSlotRange(timeSlot);
        }
        Logger.info("processRangeForTimeAndPax 1: isValidPromotion isValidDate" + isValidDate);
        Logger.info("processRangeForTimeAndPax 1: isValidPromotion isValidPax" + isValidPaxAndTime);
        Logger.info("processRangeForTimeAndPax 1: isValidPromotion isValidTimefinal " + isValidTime);
        // All three checks must pass. Example with minimum party 2, maximum party 6, current
        // covers 40 and maximum covers 45: a party of 4 passes because 2 ≤ 4 ≤ 6 and 44 ≤ 45,
        // while a party of 6 fails because 46 > 45.
        return ((isValidDate && isValidPaxAndTime) && isValidTime);
    }

    /**
     * Runs the same date, party size, shift and slot tests as isValidPromotion. The difference is
     * that here a null days-of-week list makes the result false instead of skipping the weekday
     * check.
     */
    public boolean isValidPromotionTimeSlot(long selectedDate,int timeSlot, int pax, int shiftId) {
        Calendar startCalender = Calendar.getInstance();
        startCalender.setTime(startDate);
        startCalender.set(Calendar.HOUR_OF_DAY, 0);
        startCalender.set(Calendar.MINUTE, 0);
        startCalender.set(Calendar.SECOND, 0);
        startCalender.set(Calendar.MILLISECOND, 0);
        long start = startCalender.getTimeInMillis();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        endCalendar.set(Calendar.MILLISECOND, 999);
        long end = endCalendar.getTimeInMillis();

        boolean isValidDate = ((start <= selectedDate) && (selectedDate <= end));
        // Blocked dates are applied here whether or not a list is present, and it is DateUtils2
        // that handles the list's contents.
        isValidDate = isValidDate && !DateUtils2.containsDate(selectedDate, tabledbDeal.getBlockedDates());

        int selectedDay = DateUtils2.getDayOfWeek(selectedDate);
        // isValidDay already includes isValidDate, so the day range, the blocked dates and the
        // weekday all have to pass for it to be true.
        boolean isValidDay = ((isValidDate && (tabledbDeal.getDaysOfWeek() != null)) && (tabledbDeal.getDaysOfWeek().contains(selectedDay)));

        //Min Pax And Max Pax Check...
        boolean isValidPaxAndTime = (((tabledbDeal.getMinimumPartySize() <= pax) && (pax <= tabledbDeal.getMaximumPartySize()))
                && ((tabledbDeal.getCurrentCover() + pax) <= tabledbDeal.getMaximumCover()));

        //Time check
        boolean isValidTime = true;
        if ((tabledbDeal.getShiftIds() != null && tabledbDeal.getShiftIds().size() > 0)) {
            isValidTime = tabledbDeal.getShiftIds().contains(shiftId);
        }
        Logger.info("processRangeForTimeAndPax 1: isValidPromotion isValidTime1 " + isValidTime);
        if(tabledbDeal.getTimeslotRanges() != null && tabledbDeal.getTimeslotRanges().size()>0){
            Logger.info("processRangeForTimeAndPax 1: isValidPromotion isValidTime2 " + timeSlot);
            Logger.info("processRangeForTimeAndPax 1: isValidPromotion isValidTime3 " + tabledbDeal.isValidInTimeSlotRange(timeSlot));
            isValidTime = isValidTime && tabledbDeal.isValidInTimeSlotRange(timeSlot);
        }
        Logger.info("processRangeForTimeAndPax 1: isValidPromotion isValidDate" + isValidDay);
        Logger.info("processRangeForTimeAndPax 1: isValidPromotion isValidPax" + isValidPaxAndTime);
        Logger.info("processRangeForTimeAndPax 1: isValidPromotion isValidTimefinal " + isValidTime);
        return (((isValidDate && isValidDay) && isValidPaxAndTime) && isValidTime);
    }

    public void setBusinessDeal(BusinessDealItem businessDeal) {
        this.businessDeal = businessDeal;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setTabledbDeal(TableDBDealItem tabledbDeal) {
        this.tabledbDeal = tabledbDeal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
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
        // Fields are written in a fixed order that the Parcel constructor reads back in exactly
        // the same order. Adding or reordering a field means changing both places together.
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.description);
        // A null date is written as 0. On reading, only positive values become a Date, so a date
        // at or before the epoch comes back as null.
        dest.writeLong(this.startDate != null ? this.startDate.getTime() : 0);
        dest.writeLong(this.endDate != null ? this.endDate.getTime() : 0);
        dest.writeParcelable(this.businessDeal, flags);
        dest.writeParcelable(this.tabledbDeal, flags);
    }

    /**
     * Leaves every field null, and callers fill them in through the setters.
     */
    public PromotionItem() {

    }

    /**
     * Copies the id, title and description, and builds both deal parts from the same source. Type,
     * url and both dates are left null.
     */
    public PromotionItem(PromotionInPromocode promotionInPromocode) {
        this.id = promotionInPromocode.id;
        this.title = promotionInPromocode.title;
        this.description = promotionInPromocode.description;
        this.tabledbDeal = new TableDBDealItem(promotionInPromocode);
        this.businessDeal = new BusinessDealItem(promotionInPromocode);
    }

    /**
     * Items whose type contains "bank" sort first, items whose type equals "tabledb" come next,
     * and all other types come last. Within the same group, earlier end dates come first. Example:
     * a bank deal ending on the 5th, a tabledb deal ending on the 1st and a third type ending on
     * the 3rd sort as bank, tabledb, third. endDate must be set on both items whenever a branch
     * compares end dates.
     */
    @Override
    public int compareTo(PromotionItem another) {
        if (this.type == null && another.type == null) {
            return this.endDate.compareTo(another.endDate);
        } else if (this.type == null) {
            // When only this type is null, the comparison is reversed and its result negated, so
            // both orders agree with the rule applied in the next branch.
            return -another.compareTo(this);
        } else if (another.type == null) {
            // Against an item with a null type, a bank or tabledb type sorts first. Any other type
            // is ordered by end date.
            return (this.type.contains("bank") || this.type.equals("tabledb")) ? -1 : this.endDate.compareTo(another.endDate);
        } else {
            if (this.type.contains("bank")) {
                if (another.type.contains("bank")) {
                    return this.endDate.compareTo(another.endDate);
                } else {
                    return -1;
                }
            } else if (this.type.equals("tabledb")) {
                if (another.type.contains("bank")) {
                    return 1;
                } else if (another.type.equals("tabledb")) {
                    return this.endDate.compareTo(another.endDate);
                } else {
                    return -1;
                }
            } else {
                if (another.type.contains("bank") || another.type.equals("tabledb")) {
                    return 1;
                }
                return this.endDate.compareTo(another.endDate);
            }
        }
    }

    /**
     * Reads the values in the order writeToParcel wrote them. A stored timestamp of 0 or less
     * leaves that date null.
     */
    protected PromotionItem(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.description = in.readString();
        long tmpStartDate = in.readLong();
        long tmpEndDate = in.readLong();
        if (tmpStartDate > 0) {
            this.startDate = new Date(tmpStartDate);
        }
        if (tmpEndDate > 0) {
            this.endDate = new Date(tmpEndDate);
        }
        // The class loaders are needed so the nested Parcelable deal objects can be rebuilt.
        this.businessDeal = in.readParcelable(BusinessDealItem.class.getClassLoader());
        this.tabledbDeal = in.readParcelable(TableDBDealItem.class.getClassLoader());
    }

    /**
     * Android requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PromotionItem> CREATOR = new Creator<PromotionItem>() {
        @Override
        public PromotionItem createFromParcel(Parcel source) {
            return new PromotionItem(source);
        }

        @Override
        public PromotionItem[] newArray(int size) {
            return new PromotionItem[size];
        }
    };

    /**
     * Builds only a table deal, holding the image URL and a single deal type. That type gets an
     * overlay colour list and an overlay image only when the source values are non-empty. The id,
     * title and dates stay null.
     */
    public PromotionItem(PickedDealStoryItemData itemData) {
        tabledbDeal = new TableDBDealItem();
        tabledbDeal.setPromotionImageUrl(itemData.getDealImageUrl());
        List<DealType> list = new ArrayList<>();
        DealType type = new DealType();
        if (!TextUtils.isEmpty(itemData.getBackgroundColor())) {
            type.overlayColor = new ArrayList<String>();
            type.overlayColor.add(itemData.getBackgroundColor());
        }
        if (!TextUtils.isEmpty(itemData.getLogoUrl())) {
            type.overlayImage = itemData.getLogoUrl();
        }
        list.add(type);
        tabledbDeal.setDealTypes(list);
    }

    /**
     * Takes the id, title and url from the source and builds the table deal from it. The business
     * deal stays null.
     */
    public PromotionItem(DealYouLoveItemData dealYouLoveItemData) {
        this.id = dealYouLoveItemData.getPromotionId();
        this.title = dealYouLoveItemData.getDealTitle();
        this.url = dealYouLoveItemData.getUrl();
        this.tabledbDeal = new TableDBDealItem(dealYouLoveItemData);
    }

    /**
     * Takes the id, title and description from the source and builds the table deal from it. Type,
     * url, dates and the business deal stay null.
     */
    public PromotionItem(PromotionDealData promotionDealData) {
        this.id = promotionDealData.getId();
        this.title = promotionDealData.getTitle();
        this.description = promotionDealData.getDescription();
        this.tabledbDeal = new TableDBDealItem(promotionDealData);
    }
}
