/*
 * Holds one restaurant outlet's data and derives display strings from it: a comma-joined cuisine
 * list, a formatted distance from a given location, a dollar-sign price band and a first usable
 * image URL. It is Parcelable, so writeToParcel writes every field in a fixed order and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order. Nullable Boolean
 * values travel as one byte (0 null, 1 true, 2 false). Nullable Double and Integer values travel
 * as a presence byte, followed by the value only when that byte is 1.
 */
package hgwr.android.app.domain.response.articledetail;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.LocationUtils;

import java.util.List;

public class OutletRestaurantItem implements Parcelable {

    private String id;
    private Boolean hasPickup;
    private String name;
    private String outletName;
    private String message;
    private String slug;
    private String businessStatus;
    private OutletAddressItem address;
    private Double latitude;
    private Double longitude;
    private List<String> cuisines = null;
    private List<String> logoUrl = null;
    private List<String> imageUrl = null;
    private List<String> latestReviewImageUrl = null;
    /**
     * Stored and parcelled as given; getDisplayDistance does not read it and computes its own
     * distance from the coordinates.
     */
    private Integer distanceFrom;
    private Boolean isBookmarked;
    private String hoursText;
    private Boolean showPromoField;
    private String planType;
    private String parkingDetails;
    private Boolean showSalutationMobile;
    private Boolean premiumBooking;
    private Integer gmtMinutesOffset;
    /**
     * Whole-number average that getDisplayPriceLevel sorts into bands; null, zero, negative or
     * above 5000 gives no band.
     */
    private Integer priceAverage;
    private String tabledbId;

    public OutletAddressItem getAddress() {
        return address;
    }

    public Boolean getBookmarked() {
        return isBookmarked;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public List<String> getCuisines() {
        return cuisines;
    }

    /**
     * Passes the cuisine list and the ", " separator to AppUtils.joinList; the result for a null
     * or empty list is whatever that helper returns.
     */
    public String getDisplayCuisineList() {
        return AppUtils.joinList(cuisines, ", ");
    }

    /**
     * Returns null when no location is given, so callers must handle null as "no distance to
     * show".
     */
    public String getDisplayDistance(Location location) {
        if (location != null) {
            // The cast to int truncates the result of LocationUtils.distanceBetween, so any value
            // below 1 becomes 0.
            int distance = (int) LocationUtils.distanceBetween(location.getLatitude(), location.getLongitude(), this.latitude, this.longitude);
            // A distance of 0 or less returns null instead of a formatted "0", which also covers a
            // location equal to the outlet's own coordinates.
            if (distance > 0) {
                return LocationUtils.formatDistance(distance);
            }
        }
        return null;
    }

    // Maps the average price to one of four dollar-sign bands
    public String getDisplayPriceLevel() {
        if (priceAverage == null)
            return "";
        // The Integer is compared against double bounds, which gives these bands: 1–20 is "$",
        // 21–40 is "$$", 41–60 is "$$$" and 61–5000 is "$$$$". For example, 35 fails the first
        // test and passes the second, giving "$$"; 0 and 6000 fall through to "".
        if (priceAverage > 0 && priceAverage <= 20.0)
            return "$";
        else if (priceAverage > 20.0 && priceAverage <= 40.0)
            return "$$";
        else if (priceAverage > 40.0 && priceAverage <= 60.0)
            return "$$$";
        else if (priceAverage > 60.0 && priceAverage <= 5000.0)
            return "$$$$";
        else
            return "";
    }

    public Integer getDistanceFrom() {
        return distanceFrom;
    }

    /**
     * Returns the first entry that is neither null nor empty, looking in the outlet's own images
     * before the latest review images. For example, imageUrl [null, ""] and latestReviewImageUrl
     * ["a"] give "a". It returns "" rather than null when neither list has a usable entry.
     */
    public String getFirstRestaurantUrl() {
        if (imageUrl != null && imageUrl.size() > 0) {
            for (String imageUrlItem : imageUrl) {
                if (imageUrlItem != null && imageUrlItem.length() > 0) {
                    return imageUrlItem;
                }
            }
        }
        if (latestReviewImageUrl != null && latestReviewImageUrl.size() > 0) {
            for (String imageUrlItem : latestReviewImageUrl) {
                if (imageUrlItem != null && imageUrlItem.length() > 0) {
                    return imageUrlItem;
                }
            }
        }
        return "";
    }

    public Integer getGmtMinutesOffset() {
        return gmtMinutesOffset;
    }

    public Boolean getHasPickup() {
        return hasPickup;
    }

    public String getHoursText() {
        return hoursText;
    }

    public String getId() {
        return id;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public List<String> getLatestReviewImageUrl() {
        return latestReviewImageUrl;
    }

    public Double getLatitude() {
        return latitude;
    }

    public List<String> getLogoUrl() {
        return logoUrl;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null when there is no address object, the same as getStreetName does.
     */
    public String getNeighborhoodName() {
        if (this.address != null) {
            return address.getNeighbourhood();
        }
        return null;
    }

    public String getOutletName() {
        return outletName;
    }

    public String getParkingDetails() {
        return parkingDetails;
    }

    public String getPlanType() {
        return planType;
    }

    public Boolean getPremiumBooking() {
        return premiumBooking;
    }

    public Integer getPriceAverage() {
        return priceAverage;
    }

    public Boolean getShowPromoField() {
        return showPromoField;
    }

    public Boolean getShowSalutationMobile() {
        return showSalutationMobile;
    }

    public String getSlug() {
        return slug;
    }

    public String getStreetName() {
        if (this.address != null) {
            return address.getStreetName();
        }
        return null;
    }

    public String getTableDbId() {
        return tabledbId;
    }

    public void setAddress(OutletAddressItem address) {
        this.address = address;
    }

    public void setBookmarked(Boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public void setCuisines(List<String> cuisines) {
        this.cuisines = cuisines;
    }

    public void setDistanceFrom(Integer distanceFrom) {
        this.distanceFrom = distanceFrom;
    }

    public void setGmtMinutesOffset(Integer gmtMinutesOffset) {
        this.gmtMinutesOffset = gmtMinutesOffset;
    }

    public void setHasPickup(Boolean hasPickup) {
        this.hasPickup = hasPickup;
    }

    public void setHoursText(String hoursText) {
        this.hoursText = hoursText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLatestReviewImageUrl(List<String> latestReviewImageUrl) {
        this.latestReviewImageUrl = latestReviewImageUrl;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLogoUrl(List<String> logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public void setParkingDetails(String parkingDetails) {
        this.parkingDetails = parkingDetails;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setPremiumBooking(Boolean premiumBooking) {
        this.premiumBooking = premiumBooking;
    }

    public void setPriceAverage(Integer priceAverage) {
        this.priceAverage = priceAverage;
    }

    public void setShowPromoField(Boolean showPromoField) {
        this.showPromoField = showPromoField;
    }

    public void setShowSalutationMobile(Boolean showSalutationMobile) {
        this.showSalutationMobile = showSalutationMobile;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTableDbId(String tableDbId) {
        this.tabledbId = tableDbId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format; the Parcel constructor must read the same
        // fields in the same sequence, or every later field is misread.
        dest.writeString(this.id);
        // Encodes the nullable Boolean as one byte: 0 for null, 1 for true, 2 for false.
        dest.writeByte((byte) (this.hasPickup == null ? 0 : this.hasPickup ? 1 : 2));
        dest.writeString(this.name);
        dest.writeString(this.outletName);
        dest.writeString(this.message);
        dest.writeString(this.slug);
        dest.writeString(this.businessStatus);
        // A null address is allowed here; readParcelable returns it as null on the other side.
        dest.writeParcelable(this.address, flags);
        // The presence byte lets a null coordinate survive the round trip, because writeDouble
        // alone cannot carry null.
        if (this.latitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.latitude);
        }
        if (this.longitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.longitude);
        }
        // writeStringList records a null list distinctly, so createStringArrayList gives back null
        // rather than an empty list.
        dest.writeStringList(this.cuisines);
        dest.writeStringList(this.logoUrl);
        dest.writeStringList(this.imageUrl);
        dest.writeStringList(this.latestReviewImageUrl);
        // Written with the same 0/1 presence byte as the coordinates; the Integer is unboxed only
        // after the null check.
        if (this.distanceFrom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.distanceFrom);
        }
        dest.writeByte((byte) (this.isBookmarked == null ? 0 : this.isBookmarked ? 1 : 2));
        dest.writeString(this.hoursText);
        dest.writeByte((byte) (this.showPromoField == null ? 0 : this.showPromoField ? 1 : 2));
        dest.writeString(this.planType);
        dest.writeString(this.parkingDetails);
        dest.writeByte((byte) (this.showSalutationMobile == null ? 0 : this.showSalutationMobile ? 1 : 2));
        dest.writeByte((byte) (this.premiumBooking == null ? 0 : this.premiumBooking ? 1 : 2));
        if (this.gmtMinutesOffset == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.gmtMinutesOffset);
        }
        if (this.priceAverage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.priceAverage);
        }
        dest.writeString(this.tabledbId);
    }

    /**
     * Leaves every field null, lists included, until setters fill them.
     */
    public OutletRestaurantItem() {
    }

    /**
     * Mirrors writeToParcel step for step. A new field must be added at the same position in both
     * methods, or every later read shifts.
     */
    protected OutletRestaurantItem(Parcel in) {
        this.id = in.readString();
        byte tmpHasPickup = in.readByte();
        // Reads 0 as null and 1 as true; any other byte, which writeToParcel only ever writes as
        // 2, becomes false.
        this.hasPickup = tmpHasPickup == 0 ? null : tmpHasPickup == 1;
        this.name = in.readString();
        this.outletName = in.readString();
        this.message = in.readString();
        this.slug = in.readString();
        this.businessStatus = in.readString();
        // Uses OutletAddressItem's class loader so the nested address can be rebuilt from the
        // Parcel.
        this.address = in.readParcelable(OutletAddressItem.class.getClassLoader());
        // The presence byte is read first; the double is read only when the flag is non-zero,
        // matching the branch in writeToParcel.
        if (in.readByte() == 0) {
            this.latitude = null;
        } else {
            this.latitude = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.longitude = null;
        } else {
            this.longitude = in.readDouble();
        }
        // Each list comes back as an ArrayList, or as null if a null list was written.
        this.cuisines = in.createStringArrayList();
        this.logoUrl = in.createStringArrayList();
        this.imageUrl = in.createStringArrayList();
        this.latestReviewImageUrl = in.createStringArrayList();
        if (in.readByte() == 0) {
            this.distanceFrom = null;
        } else {
            this.distanceFrom = in.readInt();
        }
        byte tmpIsBookmarked = in.readByte();
        // Uses the same tri-state decoding as hasPickup.
        this.isBookmarked = tmpIsBookmarked == 0 ? null : tmpIsBookmarked == 1;
        this.hoursText = in.readString();
        byte tmpShowPromoField = in.readByte();
        this.showPromoField = tmpShowPromoField == 0 ? null : tmpShowPromoField == 1;
        this.planType = in.readString();
        this.parkingDetails = in.readString();
        byte tmpShowSalutationMobile = in.readByte();
        this.showSalutationMobile = tmpShowSalutationMobile == 0 ? null : tmpShowSalutationMobile == 1;
        byte tmpPremiumBooking = in.readByte();
        this.premiumBooking = tmpPremiumBooking == 0 ? null : tmpPremiumBooking == 1;
        if (in.readByte() == 0) {
            this.gmtMinutesOffset = null;
        } else {
            this.gmtMinutesOffset = in.readInt();
        }
        // The last optional Integer read must be consumed before tabledbId, the final string
        // written.
        if (in.readByte() == 0) {
            this.priceAverage = null;
        } else {
            this.priceAverage = in.readInt();
        }
        this.tabledbId = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; newArray
     * supplies typed arrays for parcelled arrays of this type.
     */
    public static final Parcelable.Creator<OutletRestaurantItem> CREATOR = new Parcelable.Creator<OutletRestaurantItem>() {
        @Override
        public OutletRestaurantItem createFromParcel(Parcel source) {
            return new OutletRestaurantItem(source);
        }

        @Override
        public OutletRestaurantItem[] newArray(int size) {
            return new OutletRestaurantItem[size];
        }
    };
}
