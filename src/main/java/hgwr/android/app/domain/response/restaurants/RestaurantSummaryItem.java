/*
 * Holds the summary fields of one restaurant and turns them into display strings, share text and
 * web links. Instances can be built empty, copied from a RestaurantDetailItem, RestaurantFullItem
 * or ReservationRequestData, or rebuilt from a Parcel through CREATOR. writeToParcel and the
 * Parcel constructor must keep the same field order. Equality and hashing go by id, so
 * this.equals(detailItem) is true for a detail item with the same id unless skipEqualById is set.
 * Image lookups prefer imageUrl and fall back to latestReviewImageUrl.
 */
package hgwr.android.app.domain.response.restaurants;

import android.os.Parcel;
import android.os.Parcelable;

import hgwr.android.app.mvp.data.ReservationRequestData;
import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.util.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class RestaurantSummaryItem implements Parcelable {
    protected AddressItem address;
    protected String name;
    protected String outletName;
    protected String message;
    protected String slug;
    protected String tabledbId;
    protected ArrayList<String> imageUrl;
    protected int id;
    protected ArrayList<String> latestReviewImageUrl;
    protected ArrayList<String> logoUrl;
    private String status;
    /**
     * When true, equals falls back to reference identity instead of comparing ids; hashCode still
     * returns id either way.
     */
    protected boolean skipEqualById;

    public void setSkipEqualById(boolean skipEqualById) {
        this.skipEqualById = skipEqualById;
    }


    /**
     * Compares only the id, against either a RestaurantSummaryItem or a RestaurantDetailItem; null
     * or any other type gives false. Example: two items both with id 42 but different names are
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (skipEqualById){
            // The superclass here is Object, so this is true only for the very same instance.
            return super.equals(obj);
        }else{
            if (obj instanceof RestaurantSummaryItem){
                return this.id == ((RestaurantSummaryItem)obj).id;
            }else if (obj instanceof RestaurantDetailItem){
                return this.id == ((RestaurantDetailItem)obj).id;
            }
        }
        return false;
    }

    /**
     * Returns id directly, so items that are equal by id share a hash code.
     */
    @Override
    public int hashCode() {
        return this.id;
    }

    public AddressItem getAddress() {
        return this.address;
    }

    /**
     * Builds the page link as the fixed site base plus "/singapore/", with the slug and a trailing
     * slash inserted when slug is non-empty: slug "abc" gives base + "/singapore/abc/", while a
     * null or empty slug gives base + "/singapore/".
     */
    public String getBusinessIblUrl() {
        String businessIbUrl = "https://www.dining-guide.example"+"/singapore";
        if (slug != null && slug.length() > 0){
            businessIbUrl += "/" + slug + "/";
        }else{
            businessIbUrl += "/";
        }
        return businessIbUrl;
    }


    /**
     * Null when no address is set, otherwise AddressItem's own formatted string.
     */
    public String getDisplayAddress() {
        return this.address != null ? this.address.getAddressString() : null;
    }

    /**
     * Returns the first non-null, non-empty entry of imageUrl, else the first such entry of
     * latestReviewImageUrl, else an empty string. Example: imageUrl ["", null] with
     * latestReviewImageUrl ["p.jpg"] gives "p.jpg".
     */
    public String getFirstRestaurantUrl() {
        String url;
        ArrayList itemUrls = this.imageUrl;
        if (itemUrls != null && itemUrls.size() > 0) {
            Iterator it = this.imageUrl.iterator();
            while (it.hasNext()) {
                url = (String) it.next();
                if (url != null) {
                    if (url.length() > 0) {
                        return url;
                    }
                }
            }
        }
        ArrayList photoUrls = this.latestReviewImageUrl;
        if (photoUrls != null && photoUrls.size() > 0) {
            Iterator it2 = this.latestReviewImageUrl.iterator();
            while (it2.hasNext()) {
                url = (String) it2.next();
                if (url != null) {
                    if (url.length() > 0) {
                        return url;
                    }
                }
            }
        }
        return "";
    }

    public int getId() {
        return this.id;
    }

    /**
     * Uses imageUrl when it has an element at position, otherwise the same index in
     * latestReviewImageUrl, otherwise "". The lists are not joined: with 2 main images and 5
     * review images, position 3 yields review image index 3. position must not be negative.
     */
    public String getImageAtPosition(int position) {
        String image = "";
        if (this.imageUrl != null && this.imageUrl.size() > position) {
            image = this.imageUrl.get(position);
        } else if (!(this.latestReviewImageUrl == null || this.latestReviewImageUrl.size() <= position)) {
            image = this.latestReviewImageUrl.get(position);
        }
        return image;
    }

    public ArrayList<String> getImageUrl() {
        return this.imageUrl;
    }

    public ArrayList<String> getLatestReviewImageUrl() {
        return this.latestReviewImageUrl;
    }

    public ArrayList<String> getLogoUrl() {
        return this.logoUrl;
    }

    public String getMessage() {
        return this.message;
    }

    public String getName() {
        return this.name;
    }

    public String getNeighborhoodName() {
        return this.address != null ? this.address.getNeighbourhood() : null;
    }

    public String getOutletName() {
        return this.outletName;
    }

    /**
     * Appends the outlet in parentheses only when it is non-empty: name "Foo" with outlet "Bar"
     * gives "Foo (Bar)", and with a null outlet just "Foo".
     */
    public String getRestaurantNameWithOutlet() {
        String brandWithOutlet = this.name;
        if (this.outletName == null || this.outletName.length() <= 0) {
            return brandWithOutlet;
        }
        return brandWithOutlet + " (" + this.outletName + ")";
    }

    /**
     * Builds the same path as getBusinessIblUrl and then appends slugPrefix as given, treating
     * null as empty. Example: slug "abc" with "hot-deal/" gives base + "/singapore/abc/hot-deal/".
     */
    public String getRestaurantUrl(String slugPrefix) {
        String businessUrl = "https://www.dining-guide.example"+"/singapore";
        if (this.slug != null && this.slug.length() > 0) {
            businessUrl = businessUrl + "/" + this.slug + "/";
        } else {
            businessUrl = businessUrl + "/";
        }
        businessUrl = businessUrl + (slugPrefix != null ? slugPrefix : "");
        return businessUrl;
    }

    /**
     * Fills the share template with the name, the restaurant link without a suffix, the party
     * size, the time formatted by TimeUtils.formatTimeAmPm, and the booking millis formatted with
     * the pattern "EEEE, d MMM yyyy" (full weekday, day, short month, year).
     */
    public String getShareBodyOfReservation(long dateBooking, int time, int partySize) {
        return String.format("I just made a reservation at %s %s for %d pax at %s on %s. Download the DG app at app.dining-guide.example", new Object[]{this.name, getRestaurantUrl(""), Integer.valueOf(partySize), TimeUtils.formatTimeAmPm(time), DateUtils2.formatMillis(dateBooking, "EEEE, d MMM yyyy")});
    }

    /**
     * Links to the hot-deal/ subpath of the restaurant page through getRestaurantUrl.
     */
    public String getShareDealBody() {
        return "Hot deals for " + this.name + " on dining-guide.example: " + getRestaurantUrl("hot-deal/");
    }

    public String getSlug() {
        return this.slug;
    }


    public String getStatus() {
        return status;
    }

    public String getStreetName() {
        return this.address != null ? this.address.getStreetName() : null;
    }

    public String getTabledbId() {
        return this.tabledbId;
    }

    public void setAddress(AddressItem address) {
        this.address = address;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(ArrayList<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLatestReviewImageUrl(ArrayList<String> latestReviewImageUrl) {
        this.latestReviewImageUrl = latestReviewImageUrl;
    }

    public void setLogoUrl(ArrayList<String> logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public void setTabledbId(String tabledbId) {
        this.tabledbId = tabledbId;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly. skipEqualById is not
     * written, so an unparceled copy compares by id. The address is written as a nested
     * Parcelable.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.tabledbId);
        dest.writeString(this.name);
        dest.writeString(this.outletName);
        dest.writeString(this.message);
        dest.writeParcelable(this.address, 0);
        dest.writeStringList(this.logoUrl);
        dest.writeStringList(this.imageUrl);
        dest.writeStringList(this.latestReviewImageUrl);
        dest.writeString(this.slug);
        dest.writeString(this.status);
    }

    public RestaurantSummaryItem(ReservationRequestData item) {
        this.id = item.getPeople();
        this.tabledbId = item.getRestaurantName();
        this.name = item.getSpecialRequest();
        this.slug = item.getComment();
    }

    /**
     * Copies the shared fields from a full item. getImageUrls holds lists of URLs; only the first
     * list is kept, or a new empty list is used when there is none. status stays null.
     */
    public RestaurantSummaryItem(RestaurantFullItem item) {
        this.id = item.getId();
        this.tabledbId = item.getTabledbId();
        this.name = item.getName();
        this.outletName = item.getOutletName();
        this.message = item.getMessage();
        this.address = item.getAddress();
        this.logoUrl = item.getLogoUrl();
        this.imageUrl = (item.getImageUrls() == null || item.getImageUrls().size() <= 0) ? new ArrayList() : (ArrayList) item.getImageUrls().get(0);
        this.latestReviewImageUrl = item.getLatestReviewImageUrl();
        this.slug = item.getSlug();
    }

    /**
     * Copies the same fields from a detail item; status stays null.
     */
    public RestaurantSummaryItem(RestaurantDetailItem item) {
        this.id = item.getId();
        this.tabledbId = item.getTabledbId();
        this.name = item.getName();
        this.outletName = item.getOutletName();
        this.message = item.getMessage();
        this.address = item.getAddress();
        this.logoUrl = item.getLogoUrl();
        this.imageUrl = item.getImageUrl();
        this.latestReviewImageUrl = item.getLatestReviewImageUrl();
        this.slug = item.getSlug();
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Each list is a fresh ArrayList filled by
     * readStringList, so all three lists are non-null after unparceling.
     */
    private RestaurantSummaryItem(Parcel in) {
        this.id = in.readInt();
        this.tabledbId = in.readString();
        this.name = in.readString();
        this.outletName = in.readString();
        this.message = in.readString();
        // Passing AddressItem's class loader lets the parcel resolve the nested AddressItem class.
        this.address = in.readParcelable(AddressItem.class.getClassLoader());
        this.logoUrl = new ArrayList();
        in.readStringList(this.logoUrl);
        this.imageUrl = new ArrayList();
        in.readStringList(this.imageUrl);
        this.latestReviewImageUrl = new ArrayList();
        in.readStringList(this.latestReviewImageUrl);
        this.slug = in.readString();
        this.status = in.readString();
    }

    public RestaurantSummaryItem() {
    }

    /**
     * Required by the Parcelable contract to rebuild single items and typed arrays from a Parcel.
     */
    public static final Creator<RestaurantSummaryItem> CREATOR = new Creator<RestaurantSummaryItem>() {
        public RestaurantSummaryItem createFromParcel(Parcel in) {
            return new RestaurantSummaryItem(in);
        }

        public RestaurantSummaryItem[] newArray(int size) {
            return new RestaurantSummaryItem[size];
        }
    };
}
