/*
 * Models one restaurant for listing and detail screens as a flat set of fields plus display
 * strings derived from them. Several constructors build it from different response shapes, and
 * each fills a different subset. Any field the chosen source does not set stays null, 0 or false,
 * and the display methods return a fallback for those values. The two promotion lists are read
 * together by the deal count, the promotion lookups and the premium check. The object crosses
 * Android component boundaries as a Parcelable: writeToParcel and the private Parcel constructor
 * handle the same fields in the same order.
 */
package hgwr.android.app.domain.response.restaurants;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.log.Logger;

import hgwr.android.app.util2.recommend.RecommendedItem;

import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.LocationUtils;
import hgwr.android.app.domain.response.module.ModuleItem;
import hgwr.android.app.domain.response.module.NewToBookItemData;
import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.reservations.TimeSlotSummaryItem;
import hgwr.android.app.domain.response.voucher.Restaurant;
import hgwr.android.app.storage.utility.UtilityPreference;
import hgwr.android.app.util2.recommend.PromotionDealData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the inherited id, name, message, tabledbId, outletName, slug, address and image lists
 * directly as fields.
 */
public class RestaurantDetailItem extends RestaurantSummaryItem implements Parcelable {
    protected String businessStatus;
    protected double latitude;
    protected double longitude;
    protected ArrayList<String> cuisines;
    protected int voteCount;
    protected int votePositiveCount;
    protected int reviewCount;
    protected double priceAverage;
    protected double priceLow;
    protected double priceHigh;
    /**
     * Promotions from two sources are kept in separate lists. getDealCount, hasPromotion and both
     * getFirstPromotion methods look at this list before promotionBlat, so its items are found
     * first.
     */
    protected ArrayList<PromotionItem> promotionTabledb;
    protected ArrayList<PromotionItem> promotionBlat;
    protected ArrayList<TimeSlotSummaryItem> timeslots;
    protected double distanceFrom;
    protected boolean isBookmarked;
    protected ArrayList<RestaurantDetailItem> similarBusinessWithTimeSlots;
    protected PromotionItem promotionItem;
    protected boolean isPremium;
    protected boolean showPromoField;
    protected boolean showSalutationMobile;
    protected boolean premiumBooking;
    /**
     * A preset count that only the new-to-book constructor fills. When it is non-zero it replaces
     * the summed list sizes in getDealCount. It is not written to the parcel, so a parceled copy
     * recounts from the lists.
     */
    protected int dealCount;
    protected RecommendedItem recommendedItem;
    /**
     * Neither businessOptions nor customConditions is written to or read from the parcel, so both
     * are null on a parceled copy.
     */
    private BusinessOptions businessOptions;
    private List<String> customConditions;


    /**
     * Builds one item per entry with the new-to-book constructor and keeps the input order. The
     * list must be non-null; an empty list gives an empty result.
     */
    public static List<RestaurantDetailItem> castFromNewToBookList(List<NewToBookItemData> list) {
        List<RestaurantDetailItem> rdList = new ArrayList<>();
        for (NewToBookItemData itemData : list) {
            rdList.add(new RestaurantDetailItem(itemData));
        }
        return rdList;
    }

    public String getBookingPageUrl() {
        return getRestaurantUrl("book-now");
    }

    public BusinessOptions getBusinessOptions() {
        return this.businessOptions;
    }

    public String getBusinessStatus() {
        return this.businessStatus;
    }

    public ArrayList<String> getCuisines() {
        return this.cuisines;
    }

    public List<String> getCustomConditions() {
        // Logs the current value on every call before returning it.
        Logger.info("get getCustomConditions: " + this.customConditions);
        return this.customConditions;
    }

    public int getDealCount() {
        // A stored non-zero count wins. Otherwise the two list sizes are added, with a null list
        // counting as 0. For example, 2 blat and 3 tabledb promotions give 5.
        if (this.dealCount != 0) {
            return this.dealCount;
        }
        int tabledbCount = 0;
        int size;
        if (getPromotionBlat() != null) {
            size = getPromotionBlat().size() + 0;
        } else {
            size = 0;
        }
        if (getPromotionTabledb() != null) {
            tabledbCount = 0 + getPromotionTabledb().size();
        }
        return size + tabledbCount;
    }

    public String getDisplayCuisineList() {
        return AppUtils.joinList(this.cuisines, ", ");
    }

    public String getDisplayDistance(Location userLocation) {
        if (userLocation == null) {
            return null;
        }
        // The distance is truncated to an int. Anything under 1 becomes 0 and returns null, as
        // does equal coordinates, so no zero distance is ever shown.
        int distance = (int) LocationUtils.distanceBetween(userLocation.getLatitude(), userLocation.getLongitude(), this.latitude, this.longitude);
        if (distance > 0) {
            return LocationUtils.formatDistance(distance);
        }
        return null;
    }

    public String getDisplayPrice() {
        // Up to two decimals with no trailing zeros: 25.5 gives "$25.5", 30.0 gives "$30" and
        // 12.456 gives "$12.46".
        return String.format("$%s", new DecimalFormat("###.##").format(this.priceAverage));
    }

    public String getDisplayPriceLevel() {
        // Each bracket includes its upper bound: 20 gives "$" and 20.01 gives "$$". A value of 0
        // or below, or over 5000, gives an empty string, which is what an unset price shows.
        if (this.priceAverage > 0.0d && this.priceAverage <= 20.0d) {
            return "$";
        }
        if (this.priceAverage > 20.0d && this.priceAverage <= 40.0d) {
            return "$$";
        }
        if (this.priceAverage > 40.0d && this.priceAverage <= 60.0d) {
            return "$$$";
        }
        if (this.priceAverage > 60.0d && this.priceAverage <= 5000.0d) {
            return "$$$$";
        }
        return "";
    }

    public double getDistanceFrom() {
        return this.distanceFrom;
    }

    public String getFirstPromotionContent() {
        // Returns the first non-empty title, searching all of promotionTabledb before any of
        // promotionBlat. It returns null when neither list has one.
        if (this.promotionTabledb != null && this.promotionTabledb.size() > 0) {
            Iterator it = this.promotionTabledb.iterator();
            while (it.hasNext()) {
                String promotionTitle = ((PromotionItem) it.next()).getTitle();
                if (promotionTitle != null && promotionTitle.length() > 0) {
                    return promotionTitle;
                }
            }
        }
        if (this.promotionBlat != null && this.promotionBlat.size() > 0) {
            Iterator it = this.promotionBlat.iterator();
            while (it.hasNext()) {
                String promotionTitle = ((PromotionItem) it.next()).getTitle();
                if (promotionTitle != null && promotionTitle.length() > 0) {
                    return promotionTitle;
                }
            }
        }
        return null;
    }

    public PromotionItem getFirstPromotionWithTitleAndIcon() {
        PromotionItem firstItem = null;
        // Only the icon URL is tested. The first tabledb item with a non-empty icon is returned
        // straight away, before promotionBlat is looked at.
        if (this.promotionTabledb != null && this.promotionTabledb.size() > 0) {
            firstItem = this.promotionTabledb.get(0);
            for (PromotionItem item : this.promotionTabledb) {
                String iconUrl = item.getFirstIconUrl();
                if (iconUrl != null) {
                    if (iconUrl.length() > 0) {
                        return item;
                    }
                }
            }
        }
        // This overwrites firstItem. When no item in either list has an icon, the fallback is
        // therefore blat's first item if that list is non-empty, otherwise tabledb's first item,
        // otherwise null.
        if (!(this.promotionBlat == null || this.promotionBlat.size() <= 0)) {
            firstItem = this.promotionBlat.get(0);
            for (PromotionItem item : this.promotionBlat) {
                String iconUrl = item.getFirstIconUrl();
                if (iconUrl != null) {
                    if (iconUrl.length() > 0) {
                        return item;
                    }
                }
            }
        }
        return firstItem;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public double getPriceAverage() {
        return this.priceAverage;
    }

    public double getPriceHigh() {
        return this.priceHigh;
    }

    public double getPriceLow() {
        return this.priceLow;
    }

    public ArrayList<PromotionItem> getPromotionBlat() {
        return this.promotionBlat;
    }

    public PromotionItem getPromotionItem() {
        return this.promotionItem;
    }

    public ArrayList<PromotionItem> getPromotionTabledb() {
        return this.promotionTabledb;
    }

    public RecommendedItem getRecommendedItem() {
        return this.recommendedItem;
    }

    @Override
    public String getRestaurantNameWithOutlet() {
        String restaurantName = this.name;
        // A null or empty outlet gives the bare name. Name "Foo" with outlet "Bar" gives "Foo
        // (Bar)".
        if (this.outletName == null || this.outletName.length() <= 0) {
            return restaurantName;
        }
        return restaurantName + " (" + this.outletName + ")";
    }

    public String getRestaurantNameWithOutletAndBusinessStatus() {
        String restaurantNameWithOutlet = getRestaurantNameWithOutlet();
        // A null, empty or "open" status in any letter case leaves the name unchanged. "Closed"
        // gives "(Closed) Foo (Bar)".
        if (this.businessStatus == null || this.businessStatus.length() <= 0 || this.businessStatus.toLowerCase().equals("open")) {
            return restaurantNameWithOutlet;
        }
        return "(" + this.businessStatus + ") " + restaurantNameWithOutlet;
    }

    public String getRestaurantNameWithOutletAndBusinessStatusEnd() {
        String restaurantNameWithOutlet = getRestaurantNameWithOutlet();
        // Same open test as above, but the status is appended with no space between: "Foo
        // (Bar)(Closed)".
        if (this.businessStatus == null || this.businessStatus.length() <= 0 || "open".equalsIgnoreCase(this.businessStatus.toLowerCase())) {
            return getRestaurantNameWithOutlet();
        }
        return restaurantNameWithOutlet + "(" + this.businessStatus + ")";
    }

    public int getReviewCount() {
        return this.reviewCount;
    }

    public String getShareBody() {
        return this.name + " - Reviews and Ratings - DineSpot " + getBusinessIblUrl();
    }

    @Override
    public String getShareDealBody() {
        return "Hot deals for " + this.name + " on DineSpot.example: " + getRestaurantUrl("hot-deal/");
    }

    public ArrayList<RestaurantDetailItem> getSimilarBusinessWithTimeSlots() {
        return this.similarBusinessWithTimeSlots;
    }

    @Override
    public String getTabledbId() {
        return this.tabledbId;
    }

    public ArrayList<TimeSlotSummaryItem> getTimeslots() {
        return this.timeslots;
    }

    public int getVoteCount() {
        return this.voteCount;
    }

    public int getVotePositiveCount() {
        return this.votePositiveCount;
    }

    public int getVoteScore() {
        // Both zero checks return 0 before dividing, so an item with no votes never divides by
        // zero.
        if (this.voteCount == 0) {
            return 0;
        }
        if (this.votePositiveCount == 0) {
            return 0;
        }
        // Percentage of positive votes, rounded to the nearest integer. For example, 7 of 9 gives
        // 700 / 9 = 77.78, which rounds to 78.
        return Math.round((float) (this.votePositiveCount * 100) / this.voteCount);
    }

    public boolean hasPromotion() {
        // True when either promotion list has at least one entry. Null and empty lists count the
        // same.
        if ((this.promotionBlat == null || this.promotionBlat.size() <= 0) && (this.promotionTabledb == null || this.promotionTabledb.size() <= 0)) {
            return false;
        }
        return true;
    }

    public boolean isBookable() {
        // Bookability depends only on a non-empty tabledbId. The module-item constructor never
        // sets it, so those items are not bookable.
        return this.tabledbId != null && this.tabledbId.length() > 0;
    }

    public boolean isBookmarked() {
        return this.isBookmarked;
    }

    public boolean isPremium() {
        return this.isPremium;
    }

    public boolean isPremiumBooking() {
        return this.premiumBooking;
    }

    public boolean isReservationPremiumBooking(List<String> promotionIds) {
        // With a non-empty id list, only tabledb promotions that are premium and whose id is in
        // the list count, and the stored premiumBooking flag is ignored. With a null or empty
        // list, the result is just that flag.
        if (promotionIds != null && promotionIds.size() > 0) {
            if (this.promotionTabledb != null && this.promotionTabledb.size() > 0) {
                for (PromotionItem item : this.promotionTabledb) {
                    if (item.isPremiumBooking() && promotionIds.contains(item.getId())) {
                        return true;
                    }
                }
            }
            return false;
        } else if (this.premiumBooking) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isShowPromoField() {
        return this.showPromoField;
    }

    public boolean isShowSalutationMobile() {
        return this.showSalutationMobile;
    }

    public void setBookmarked(boolean bookmarked) {
        this.isBookmarked = bookmarked;
    }

    public void setCustomConditions(List<String> customConditions) {
        this.customConditions = customConditions;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public void setPremium(boolean premium) {
        this.isPremium = premium;
    }

    public void setPremiumBooking(boolean premiumBooking) {
        this.premiumBooking = premiumBooking;
    }

    public void setPromotionItem(PromotionItem promotionItem) {
        this.promotionItem = promotionItem;
    }

    public void setPromotionTabledb(ArrayList<PromotionItem> promotionTabledb) {
        this.promotionTabledb = promotionTabledb;
    }

    public void setRecommendedItem(RecommendedItem recommendedItem) {
        this.recommendedItem = recommendedItem;
    }

    public void setTimeslots(ArrayList<TimeSlotSummaryItem> timeslots) {
        this.timeslots = timeslots;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public void setVotePositiveCount(int votePositiveCount) {
        this.votePositiveCount = votePositiveCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. The private Parcel constructor reads the same
        // values in the same sequence, so adding, removing or reordering a write needs the
        // matching change there, or every later field is misread.
        int premiumBookingFlag = 1;
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.message);
        dest.writeParcelable(this.address, 0);
        dest.writeStringList(this.logoUrl);
        dest.writeStringList(this.imageUrl);
        dest.writeStringList(this.latestReviewImageUrl);
        dest.writeString(this.tabledbId);
        dest.writeString(this.outletName);
        dest.writeString(this.businessStatus);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeStringList(this.cuisines);
        dest.writeInt(this.voteCount);
        dest.writeInt(this.votePositiveCount);
        dest.writeInt(this.reviewCount);
        dest.writeDouble(this.priceAverage);
        dest.writeDouble(this.priceLow);
        dest.writeDouble(this.priceHigh);
        dest.writeTypedList(this.promotionTabledb);
        dest.writeTypedList(this.promotionBlat);
        dest.writeTypedList(this.timeslots);
        dest.writeDouble(this.distanceFrom);
        // isBookmarked is written as a byte, while the booleans after it are written as ints. The
        // reader uses the same width for each.
        dest.writeByte((byte) (this.isBookmarked ? 1 : 0));
        // Nested items are written by this same method, so each similar restaurant carries its own
        // full field set, recursively.
        dest.writeTypedList(this.similarBusinessWithTimeSlots);
        dest.writeParcelable(this.promotionItem, 0);
        dest.writeInt(this.isPremium ? 1 : 0);
        dest.writeInt(this.showPromoField ? 1 : 0);
        dest.writeInt(this.showSalutationMobile ? 1 : 0);
        // The flag starts at 1 and drops to 0 here, so the last int written is premiumBooking as 1 or 0.
        if (!this.premiumBooking) {
            premiumBookingFlag = 0;
        }
        dest.writeInt(premiumBookingFlag);
    }

    /**
     * Fields read directly from item share the same list and object instances, so changes to those
     * lists show in both objects. recommendedItem and dealCount are left unset.
     */
    public RestaurantDetailItem(RestaurantFullItem item) {
        this.id = item.getId();
        this.tabledbId = item.getTabledbId();
        this.name = item.getName();
        this.message = item.getMessage();
        this.address = item.getAddress();
        this.logoUrl = item.getLogoUrl();
        // getImageUrls holds lists of URLs. The first inner list becomes imageUrl, and a missing
        // or empty outer list gives an empty one, so imageUrl is never null here.
        if (item.getImageUrls() == null || item.getImageUrls().size() <= 0) {
            this.imageUrl = new ArrayList();
        } else {
            this.imageUrl = (ArrayList) item.getImageUrls().get(0);
        }
        this.latestReviewImageUrl = item.getLatestReviewImageUrl();
        this.slug = item.getSlug();

        this.outletName = item.outletName;
        this.businessStatus = item.businessStatus;
        this.latitude = item.latitude;
        this.longitude = item.longitude;
        this.cuisines = item.cuisines;
        this.voteCount = item.voteCount;
        this.votePositiveCount = item.votePositiveCount;
        this.reviewCount = item.reviewCount;
        this.priceAverage = item.priceAverage;
        this.priceLow = item.priceLow;
        this.priceHigh = item.priceHigh;
        this.promotionTabledb = item.promotionTabledb;
        this.promotionBlat = item.promotionBlat;
        this.timeslots = item.timeslots;
        this.distanceFrom = item.distanceFrom;
        this.isBookmarked = item.isBookmarked;
        this.similarBusinessWithTimeSlots = item.similarBusinessWithTimeSlots;
        this.promotionItem = item.promotionItem;
        this.isPremium = item.isPremium;
        this.showPromoField = item.showPromoField;
        this.showSalutationMobile = item.showSalutationMobile;
        this.premiumBooking = item.premiumBooking;
    }

    /**
     * This is a shallow copy: lists and nested objects are the same instances as in item.
     * recommendedItem, dealCount, businessOptions and customConditions are not carried over.
     */
    public RestaurantDetailItem(RestaurantDetailItem item) {
        this.id = item.getId();
        this.tabledbId = item.getTabledbId();
        this.name = item.getName();
        this.message = item.getMessage();
        this.address = item.getAddress();
        this.logoUrl = item.getLogoUrl();
        this.imageUrl = item.getImageUrl();
        this.latestReviewImageUrl = item.getLatestReviewImageUrl();
        this.slug = item.getSlug();

        this.outletName = item.outletName;
        this.businessStatus = item.businessStatus;
        this.latitude = item.latitude;
        this.longitude = item.longitude;
        this.cuisines = item.cuisines;
        this.voteCount = item.voteCount;
        this.votePositiveCount = item.votePositiveCount;
        this.reviewCount = item.reviewCount;
        this.priceAverage = item.priceAverage;
        this.priceLow = item.priceLow;
        this.priceHigh = item.priceHigh;
        this.promotionTabledb = item.promotionTabledb;
        this.promotionBlat = item.promotionBlat;
        this.timeslots = item.timeslots;
        this.distanceFrom = item.distanceFrom;
        this.isBookmarked = item.isBookmarked;
        this.similarBusinessWithTimeSlots = item.similarBusinessWithTimeSlots;
        this.promotionItem = item.promotionItem;
        this.isPremium = item.isPremium;
        this.showPromoField = item.showPromoField;
        this.showSalutationMobile = item.showSalutationMobile;
        this.premiumBooking = item.premiumBooking;
    }

    public RestaurantDetailItem() {
    }

    public RestaurantDetailItem(NewToBookItemData ntbitem) {
        this.id = ntbitem.getRestaurantId();
        this.name = ntbitem.getTitle();

        // The image URL is added even when it is null or empty, so imageUrl always holds exactly
        // one entry.
        this.imageUrl = new ArrayList();
        this.imageUrl.add(ntbitem.getImageUrl());
        // Non-empty price text must be a plain number such as "35", because a non-numeric value
        // throws NumberFormatException out of this constructor.
        if (!TextUtils.isEmpty(ntbitem.getRestaurantPriceRange())) {
            this.priceAverage = Double.parseDouble(ntbitem.getRestaurantPriceRange());
        }

        this.latitude = ntbitem.getRestaurantLatitude();
        this.longitude = ntbitem.getRestaurantLongitude();

        // The cast needs the source list to be an ArrayList at runtime, otherwise it throws
        // ClassCastException.
        this.cuisines = (ArrayList) ntbitem.getRestaurantCuisines();

        this.voteCount = ntbitem.getRestaurantVoteCount();
        this.votePositiveCount = ntbitem.getRestaurantVotePositiveCount();

        this.tabledbId = ntbitem.getTabledbId();

        // This preset count makes getDealCount ignore the promotion lists, which this constructor
        // leaves null.
        this.dealCount = ntbitem.getTdbPromoCount();
        this.premiumBooking = ntbitem.isPremiumBooking();
        // isPremium and premiumBooking both take the same source flag.
        this.isPremium = ntbitem.isPremiumBooking();

        this.slug = ntbitem.getSlug();
        this.address = ntbitem.getAddress();
        this.businessStatus = ntbitem.getBusinessStatus();

    }

    public RestaurantDetailItem(ModuleItem moduleItem) {

        this.id = moduleItem.getRestaurantId();
        this.name = moduleItem.getTitle();
        this.imageUrl = new ArrayList();
        // Only a non-empty image URL is added, so imageUrl may be empty but is never null.
        if (!TextUtils.isEmpty(moduleItem.getImageUrl())){
            this.imageUrl.add(moduleItem.getImageUrl());
        }

        if (!TextUtils.isEmpty(moduleItem.getRestaurantPriceRange())) {
            this.priceAverage = Double.parseDouble(moduleItem.getRestaurantPriceRange());
        }

        // Cuisines go into a fresh list rather than sharing the source's, and a null source gives
        // an empty list.
        this.cuisines = new ArrayList<>();
        if (moduleItem.getRestaurantCuisines() != null && moduleItem.getRestaurantCuisines().size() > 0) {
            this.cuisines.addAll(moduleItem.getRestaurantCuisines());
        }
        this.latitude = moduleItem.getRestaurantLatitude();
        this.longitude = moduleItem.getRestaurantLongitude();
        this.businessStatus = moduleItem.getBusinessStatus();

    }

    /**
     * id is fixed at 0 and the source id becomes tabledbId, so isBookable() depends on restaurant.getId()
     * being non-empty.
     */
    public RestaurantDetailItem(Restaurant restaurant) {
        this.id = 0;
        this.tabledbId = restaurant.getId();
        this.name = restaurant.getName();
        this.cuisines = (ArrayList) restaurant.getCuisineNames();

        // A null or non-numeric price is swallowed and leaves priceAverage at 0, which
        // getDisplayPriceLevel shows as an empty string.
        try {
            priceAverage = Double.parseDouble(restaurant.getPrice());
        } catch (Exception e) {
            //don't handle
        }
    }

    public RestaurantDetailItem(RestaurantSummaryItem toCopy) {
        // A null argument leaves every field at its default, giving an item with id 0 that is not
        // bookable.
        if (toCopy != null) {
            this.id = toCopy.getId();
            this.tabledbId = toCopy.getTabledbId();
            this.name = toCopy.getName();
        }
    }

    private RestaurantDetailItem(Parcel in) {
        super();
        this.id = in.readInt();
        this.name = in.readString();
        this.message = in.readString();
        // The address is read with AddressItem's class loader and must match the writeParcelable
        // call in writeToParcel.
        this.address = in.readParcelable(AddressItem.class.getClassLoader());

        // Each list is allocated before reading because readStringList and readTypedList fill an
        // existing list. Every list is therefore non-null after unparceling.
        this.logoUrl = new ArrayList<String>();
        in.readStringList(this.logoUrl);

        this.imageUrl = new ArrayList<String>();
        in.readStringList(this.imageUrl);

        this.latestReviewImageUrl = new ArrayList<String>();
        in.readStringList(this.latestReviewImageUrl);

        this.tabledbId = in.readString();
        this.outletName = in.readString();
        this.businessStatus = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();

        this.cuisines = new ArrayList<String>();
        in.readStringList(this.cuisines);

        this.voteCount = in.readInt();
        this.votePositiveCount = in.readInt();
        this.reviewCount = in.readInt();
        this.priceAverage = in.readDouble();
        this.priceLow = in.readDouble();
        this.priceHigh = in.readDouble();

        this.promotionTabledb = new ArrayList<PromotionItem>();
        in.readTypedList(this.promotionTabledb, PromotionItem.CREATOR);


        this.promotionBlat = new ArrayList<PromotionItem>();
        in.readTypedList(this.promotionBlat, PromotionItem.CREATOR);

        this.timeslots = new ArrayList<TimeSlotSummaryItem>();
        in.readTypedList(this.timeslots, TimeSlotSummaryItem.CREATOR);

        this.distanceFrom = in.readDouble();
        // Any non-zero byte means bookmarked.
        this.isBookmarked = in.readByte() != (byte) 0;

        this.similarBusinessWithTimeSlots = new ArrayList<RestaurantDetailItem>();
        in.readTypedList(this.similarBusinessWithTimeSlots, RestaurantDetailItem.CREATOR);

        this.promotionItem = in.readParcelable(PromotionItem.class.getClassLoader());

        // Each int flag is true only when it equals 1, which is the only non-zero value
        // writeToParcel emits.
        this.isPremium = in.readInt() == 1;
        this.showPromoField = in.readInt() == 1;
        this.showSalutationMobile = in.readInt() == 1;
        this.premiumBooking = in.readInt() == 1;
    }

    /**
     * This is required by Parcelable and is also used by the constructor above to rebuild the
     * nested similar-restaurant list.
     */
    public static final Creator<RestaurantDetailItem> CREATOR = new Creator<RestaurantDetailItem>() {
        public RestaurantDetailItem createFromParcel(Parcel in) {
            return new RestaurantDetailItem(in);
        }

        public RestaurantDetailItem[] newArray(int size) {
            return new RestaurantDetailItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parse failures here are swallowed one by one, so a bad id, price or coordinate leaves that
     * field at 0 instead of failing construction.
     */
    public RestaurantDetailItem(PromotionDealData data, RecommendedItem recommendedItem) {
        this.recommendedItem = recommendedItem;

        try {
            // A null or non-numeric restaurant id leaves id at 0.
            this.id = Integer.parseInt(data.getRestaurantId());
        } catch (Exception e) {
        }
        this.name = data.getTitle();

        // Unlike the other constructors, an empty image URL leaves imageUrl null.
        if (!TextUtils.isEmpty(data.getImageUrl())) {
            this.imageUrl = new ArrayList<String>();
            this.imageUrl.add(data.getImageUrl());
        }

        if (!TextUtils.isEmpty(data.getRestaurantPriceRange())) {
            try {
                this.priceAverage = Double.parseDouble(data.getRestaurantPriceRange());
            } catch (Exception e) {

            }
        }


        this.cuisines = new ArrayList<String>();
        String cuisineString = data.getCuisineString();
        if(!TextUtils.isEmpty(cuisineString)) {
            // Split the delimited string and keep only tokens that are known cuisines
            String formatted = cuisineString.replace("|"," ");
            formatted = formatted.replace(">"," ");
            // Each token is trimmed and kept only if the stored cuisine list contains it. With the
            // list [Asian, Chinese], "Asian|Chinese>Dim Sum" becomes the tokens Asian, Chinese,
            // Dim and Sum, which yields [Asian, Chinese].
            String[] tokens = formatted.split(" ");
            List<String> cuisineList = UtilityPreference.getInstance().getCuisineList();
            // When the stored cuisine list is null or empty, no token is kept and cuisines stays
            // empty.
            if (cuisineList != null && cuisineList.size() > 0) {
                for (String item : tokens) {
                    if (cuisineList.contains(item.trim())) {
                        this.cuisines.add(item.trim());
                    }
                }
            }
        }

        // An address is always created, so callers get a non-null address even without a
        // neighbourhood. Each "|" in the neighbourhood becomes ", ".
        this.address = new AddressItem();
        if(!TextUtils.isEmpty(data.getNeighbourhood())) {
            this.address.setNeighbourhood(data.getNeighbourhood().replace("|",", "));
        }
        try {
            // Both coordinates are parsed in one try. If the latitude fails, the longitude is
            // never parsed and both stay 0; if only the longitude fails, the latitude keeps its
            // parsed value.
            this.latitude = Double.parseDouble(data.getRestaurantLatitude());
            this.longitude = Double.parseDouble(data.getRestaurantLongitude());
        } catch (Exception e) {

        }
    }


    public String getDistanceFromUser() {
        return null;
    }

    public String getDescription() {
        return null;
    }

}
