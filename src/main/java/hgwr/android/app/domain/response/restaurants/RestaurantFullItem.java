/*
 * Holds the full detail record of one restaurant on top of RestaurantDetailItem, adding contact,
 * hours, image, rating and promotion data, and builds display text from them. getBodyForShare
 * assembles an address line and a link for sharing, getTimeString joins opening hours and closed
 * days, and getFirstRestaurantUrl picks a cover image from two image collections. The object moves
 * between Android components as a Parcelable: writeToParcel and the private Parcel constructor
 * must write and read the inherited and own fields in exactly the same order, and CREATOR ties the
 * two together.
 */
package hgwr.android.app.domain.response.restaurants;

import android.os.Parcel;
import android.os.Parcelable;

import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.reservations.TimeSlotSummaryItem;
import hgwr.android.app.domain.response.submissions.CreateRatingItem;
import hgwr.android.app.domain.response.submissions.RatingItem;
import hgwr.android.app.domain.response.submissions.RecommentdationItem;
import hgwr.android.app.util.AppUtils;

import java.util.ArrayList;

public class RestaurantFullItem extends RestaurantDetailItem implements Parcelable {

	protected int newId;
	protected ArrayList<String> categories;
	protected String category;
	protected String description;
	protected String websiteUrl;
	protected String numberPhone;
	protected String numberReservationsHotline;
	protected String hoursText;
	protected String closedDays;
	protected String otherInformation;
	protected ArrayList<String> typesOfPlace;
	protected String specialtiesText;
	
	protected ArrayList<String> defaultImageUrl;
	/**
	 * Groups of image URLs; getFirstRestaurantUrl only looks here after every entry of
	 * defaultImageUrl has proved null or empty.
	 */
	protected ArrayList<ArrayList<String>> imageUrls;
	protected CreateRatingItem ratings;
	protected ArrayList<String> suitableFors;
	protected ArrayList<RecommentdationItem> recommendations;
	protected String group;

	protected boolean isHgwClient;
	protected boolean showSimilarRestaurant;
	/**
	 * Starts false, so an item built without setHasPickup reports no pickup.
	 */
	protected boolean hasPickup = false;

    protected ArrayList<PremiumTypes> premiumTypes;
    protected ArrayList<PromotionItem> promotions;

    public String getBodyForEmailShare(String baseURL) {
        return getBodyForShare(baseURL, false);
    }

    public String getBodyForMessageShare(String baseURL) {
        return getBodyForShare(baseURL, true);
    }

    /**
     * Builds share text from the name, the address and baseURL followed by slug; isForMessage
     * picks the short message layout over the longer email layout, and both use the same address
     * line.
     */
    public String getBodyForShare(String baseURL, boolean isForMessage) {
        String url = baseURL + slug;
        StringBuffer strBuff = new StringBuffer();
        // Address parts are joined in the fixed order unit, building, block, street, and each null
        // or empty part is skipped; addExtra records whether something was already written, so a
        // separator goes only between parts. Example: unit "#01-02", building "Plaza", no block
        // and street "Main St" give "#01-02, Plaza Main St".
        if (address != null) {
            boolean addExtra = false;
            if (address.getUnitNumber() != null &&  address.getUnitNumber().length() > 0) {
                strBuff.append(address.getUnitNumber());
                addExtra = true;
            }
            if (address.getBuildingName() != null &&  address.getBuildingName().length() > 0) {
                if (addExtra) {
                    strBuff.append(", " + address.getBuildingName());
                } else {
                    strBuff.append(address.getBuildingName());
                }
                addExtra = true;
            }
            if (address.getBlockNumber() != null &&  address.getBlockNumber().length() > 0) {
                if (addExtra) {
                    strBuff.append(", " + address.getBlockNumber());
                } else {
                    strBuff.append(address.getBlockNumber());
                }
                addExtra = true;
            }
            // The street follows a space, not a comma, and addExtra is not updated afterwards
            // because nothing is appended after it.
            if (address.getStreetName() != null &&  address.getStreetName().length() > 0) {
                if (addExtra) {
                    strBuff.append(" " +address.getStreetName());
                } else {
                    strBuff.append(address.getStreetName());
                }
            }
        }
        // With no address the address part is empty, so the message form becomes the name, a
        // newline, a single space, a newline and the URL; the email form puts a fixed phrase
        // around the name and then the address and URL on separate lines.
        return isForMessage ? name + "\n" + strBuff.toString() + " " +"\n" + url : "Check out " + name +
                " on HungryGoWhere\n" + strBuff.toString() + "\n" + url ;
    }

	public ArrayList<String> getCategories() {
		return categories;
	}

	public String getCategory() {
		return category;
	}

	public String getClosedDays() {
		return closedDays;
	}

	public ArrayList<String> getDefaultImageUrl() {
		return defaultImageUrl;
	}

	@Override
	public String getDescription() {
		return description;
	}

        /**
         * Gives the first available image from the business
         */
        @Override
        public String getFirstRestaurantUrl() {
            // Default images win over the grouped ones; within each, the first non-null, non-empty
            // string in list order is returned, and null lists or empty inner lists are passed
            // over. Null comes back only when neither source yields a usable URL.
            if (defaultImageUrl != null && defaultImageUrl.size() > 0) {
                for (String imageUrl :  defaultImageUrl) {
                    if (imageUrl != null && imageUrl.length() > 0) {
                        return imageUrl;
                    }
                }
            }
            if (imageUrls != null && imageUrls.size() > 0) {
                for (ArrayList<String> list :  imageUrls) {
                    if (list != null && list.size() > 0) {
                        for (String imageUrl : list) {
                            if (imageUrl != null && imageUrl.length() > 0) {
                                return imageUrl;
                            }
                        }
                    }
                }
            }
            return null;
        }

	public String getGroup() {
		return group;
	}

	public String getHoursText() {
		return hoursText;
	}


    @Override
    public String getImageAtPosition(int position) {
        // The position argument is ignored, so every position maps to the same first available
        // image.
        return getFirstRestaurantUrl();
    }

    public ArrayList<ArrayList<String>> getImageUrls() {
		return imageUrls;
	}

	/**
	 * Returns the final entry of defaultImageUrl as stored, which may itself be null or empty; an
	 * absent or empty list gives the empty string rather than null.
	 */
	public String getLastDefaultImageUrl() {
		String imageUrl = "";
        if (defaultImageUrl != null && defaultImageUrl.size() > 0) {
            imageUrl = defaultImageUrl.get(defaultImageUrl.size() - 1);
        }
		return imageUrl;
	}

	public int getNewId() {
		return newId;
	}

	public String getNumberPhone() {
		return numberPhone;
	}

	public String getNumberPhoneWithCountryCode() {
		// Spaces are stripped before AppUtils.formatPhoneWithCode sees the number, so "6123 4567"
		// is passed as "61234567"; a null number is returned unchanged as null.
		return numberPhone != null ? AppUtils.formatPhoneWithCode(numberPhone.replace(" ", "")) : numberPhone;
	}

	public String getNumberReservationsHotline() {
		return numberReservationsHotline;
	}

	public String getNumberReservationsHotlineWithCountryCode() {
		// Same handling as getNumberPhoneWithCountryCode, applied to the reservations hotline:
		// spaces removed, null kept as null.
		return numberReservationsHotline != null ? AppUtils.formatPhoneWithCode(numberReservationsHotline.replace(" ", "")) : numberReservationsHotline;
	}

	public String getOtherInformation() {
		return otherInformation;
	}

    public ArrayList<PremiumTypes> getPremiumTypes() {
        return premiumTypes;
    }

    public ArrayList<PromotionItem> getPromotions() {
		return promotions;
	}

	public CreateRatingItem getRatings() {
		return ratings;
	}

	public ArrayList<RecommentdationItem> getRecommendations() {
		return recommendations;
	}

	public String getSpecialtiesText() {
		return specialtiesText;
	}

	public ArrayList<String> getSuitableFors() {
		return suitableFors;
	}

	/**
	 * Puts hoursText and closedDays on separate lines, skipping whichever is null or empty;
	 * "11am-10pm" and "Closed on Mondays" give "11am-10pm\nClosed on Mondays", a single value
	 * appears alone without a newline, and neither gives the empty string.
	 */
	public String getTimeString(){
        String str = "";

        if (hoursText != null && hoursText.length() > 0) {
            str += hoursText;
        }
        if (closedDays != null && closedDays.length() > 0){
            if(str.length() > 0){
                str+= "\n" + closedDays;
            }else{
                str+= closedDays;
            }
        }
        return str;
    }

	public ArrayList<String> getTypesOfPlace() {
		return typesOfPlace;
	}

	public String getWebsiteUrl() {
		return websiteUrl;
	}

	public boolean isHasPickup() {
		return hasPickup;
	}

	public boolean isHgwClient() {
		return isHgwClient;
	}

	public boolean isShowSimilarRestaurant() {
		return showSimilarRestaurant;
	}

	public void setCategories(ArrayList<String> categories) {
		this.categories = categories;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setClosedDays(String closedDays) {
		this.closedDays = closedDays;
	}

	public void setDefaultImageUrl(ArrayList<String> defaultImageUrl) {
		this.defaultImageUrl = defaultImageUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void setHasPickup(boolean hasPickup) {
		this.hasPickup = hasPickup;
	}

	public void setHoursText(String hoursText) {
		this.hoursText = hoursText;
	}

	public void setImageUrls(ArrayList<ArrayList<String>> imageUrls) {
		this.imageUrls = imageUrls;
	}

	public void setIsHgwClient(boolean hgwClient) {
		isHgwClient = hgwClient;
	}

	public void setNewId(int newId) {
		this.newId = newId;
	}

	public void setNumberPhone(String numberPhone) {
		this.numberPhone = numberPhone;
	}

	public void setNumberReservationsHotline(String numberReservationsHotline) {
		this.numberReservationsHotline = numberReservationsHotline;
	}

	public void setOtherInformation(String otherInformation) {
		this.otherInformation = otherInformation;
	}

    public void setPremiumTypes(ArrayList<PremiumTypes> premiumTypes) {
        this.premiumTypes = premiumTypes;
    }

    public void setPromotions(ArrayList<PromotionItem> promotions) {
		this.promotions = promotions;
	}

	public void setRatings(CreateRatingItem ratings) {
		this.ratings = ratings;
	}

	public void setRecommendations(ArrayList<RecommentdationItem> recommendations) {
		this.recommendations = recommendations;
	}

	public void setShowSimilarRestaurant(boolean showSimilarRestaurant) {
		this.showSimilarRestaurant = showSimilarRestaurant;
	}

	public void setSpecialtiesText(String specialtiesText) {
		this.specialtiesText = specialtiesText;
	}

	public void setSuitableFors(ArrayList<String> suitableFors) {
		this.suitableFors = suitableFors;
	}

	public void setTypesOfPlace(ArrayList<String> typesOfPlace) {
		this.typesOfPlace = typesOfPlace;
	}

	public void setWebsiteUrl(String websiteUrl) {
		this.websiteUrl = websiteUrl;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is a contract with the Parcel constructor: each field must be read there at
		// the same position and with the matching method, so adding, removing or moving a field
		// here needs the same change there. Booleans go as one byte, 1 for true and 0 for false.
		dest.writeInt(this.id);
		dest.writeString(this.name);
		dest.writeString(this.message);
		dest.writeParcelable(this.address, 0);
		dest.writeSerializable(this.logoUrl);
		dest.writeSerializable(this.imageUrl);
		dest.writeSerializable(this.latestReviewImageUrl);
		dest.writeSerializable(this.categories);
		dest.writeString(this.category);
		dest.writeString(this.description);
		dest.writeString(this.websiteUrl);
		dest.writeString(this.numberPhone);
		dest.writeString(this.numberReservationsHotline);
		dest.writeString(this.hoursText);
		dest.writeString(this.closedDays);
		dest.writeString(this.otherInformation);
		dest.writeSerializable(this.typesOfPlace);
		dest.writeString(this.specialtiesText);
		dest.writeSerializable(this.defaultImageUrl);
		dest.writeSerializable(this.imageUrls);
		dest.writeParcelable(this.ratings, 0);
		dest.writeSerializable(this.suitableFors);
		dest.writeSerializable(this.recommendations);
		dest.writeByte(isHgwClient ? (byte) 1 : (byte) 0);
		dest.writeString(this.tabledbId);
		dest.writeString(this.outletName);
		dest.writeString(this.slug);
		dest.writeString(this.businessStatus);
		dest.writeDouble(this.latitude);
		dest.writeDouble(this.longitude);
		dest.writeSerializable(this.cuisines);
		dest.writeInt(this.voteCount);
		dest.writeInt(this.votePositiveCount);
		dest.writeInt(this.reviewCount);
		dest.writeDouble(this.priceAverage);
		dest.writeDouble(this.priceLow);
		dest.writeDouble(this.priceHigh);
		// Lists of Parcelable items go through writeTypedList, and the constructor reads each back
		// with the element type's CREATOR.
		dest.writeTypedList(this.promotionTabledb);
		dest.writeTypedList(this.promotionBlat);
		dest.writeTypedList(this.promotions);
		dest.writeTypedList(this.timeslots);
		dest.writeDouble(this.distanceFrom);
		dest.writeByte(isBookmarked ? (byte) 1 : (byte) 0);
		dest.writeTypedList(this.similarBusinessWithTimeSlots);
		dest.writeByte(hasPickup ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.premiumTypes);
	}

	/**
	 * Leaves every field at its default, with hasPickup false, for the setters to fill.
	 */
	public RestaurantFullItem() {
	}

	/**
	 * Rebuilds an item from a parcel produced by writeToParcel, reading fields back in the
	 * identical order; serializable lists are cast back to their ArrayList types.
	 */
	private RestaurantFullItem(Parcel in) {
		this.id = in.readInt();
		this.name = in.readString();
		this.message = in.readString();
		this.address = in.readParcelable(AddressItem.class.getClassLoader());
		this.logoUrl = (ArrayList<String>) in.readSerializable();
		this.imageUrl = (ArrayList<String>) in.readSerializable();
		this.latestReviewImageUrl = (ArrayList<String>) in.readSerializable();
		this.categories = (ArrayList<String>) in.readSerializable();
		this.category = in.readString();
		this.description = in.readString();
		this.websiteUrl = in.readString();
		this.numberPhone = in.readString();
		this.numberReservationsHotline = in.readString();
		this.hoursText = in.readString();
		this.closedDays = in.readString();
		this.otherInformation = in.readString();
		this.typesOfPlace = (ArrayList<String>) in.readSerializable();
		this.specialtiesText = in.readString();
		this.defaultImageUrl = (ArrayList<String>) in.readSerializable();
		this.imageUrls = (ArrayList<ArrayList<String>>) in.readSerializable();
		this.ratings = in.readParcelable(RatingItem.class.getClassLoader());
		this.suitableFors = (ArrayList<String>) in.readSerializable();
		this.recommendations = (ArrayList<RecommentdationItem>) in.readSerializable();
		this.isHgwClient = in.readByte() != 0;
		this.tabledbId = in.readString();
		this.outletName = in.readString();
		this.slug = in.readString();
		this.businessStatus = in.readString();
		this.latitude = in.readDouble();
		this.longitude = in.readDouble();
		this.cuisines = (ArrayList<String>) in.readSerializable();
		this.voteCount = in.readInt();
		this.votePositiveCount = in.readInt();
		this.reviewCount = in.readInt();
		this.priceAverage = in.readDouble();
		this.priceLow = in.readDouble();
		this.priceHigh = in.readDouble();
		// readTypedList fills a list it is given rather than returning one, so each typed list is
		// created empty first; the CREATOR passed must match the element type that writeTypedList
		// wrote.
		this.promotionTabledb = new ArrayList<>();
		in.readTypedList(this.promotionTabledb, PromotionItem.CREATOR);
		this.promotionBlat = new ArrayList<PromotionItem>();
		in.readTypedList(this.promotionBlat, PromotionItem.CREATOR);
		this.promotions = new ArrayList<PromotionItem>();
		in.readTypedList(this.promotions, PromotionItem.CREATOR);
		this.timeslots = new ArrayList<TimeSlotSummaryItem>();
		in.readTypedList(this.timeslots, TimeSlotSummaryItem.CREATOR);
		this.distanceFrom = in.readDouble();
		// isBookmarked and hasPickup are rebuilt from the 1 or 0 bytes; any non-zero byte reads as
		// true.
		isBookmarked = in.readByte() != 0;
		this.similarBusinessWithTimeSlots = new ArrayList<RestaurantDetailItem>();
		in.readTypedList(this.similarBusinessWithTimeSlots, RestaurantDetailItem.CREATOR);

		hasPickup = in.readByte() != 0;
		this.premiumTypes = new ArrayList<PremiumTypes>();
        in.readTypedList(this.premiumTypes,PremiumTypes.CREATOR);

	}

	/**
	 * Android looks up this public static CREATOR field to rebuild RestaurantFullItem objects, and
	 * arrays of them, from parcels.
	 */
	public static final Parcelable.Creator<RestaurantFullItem> CREATOR = new Parcelable.Creator<RestaurantFullItem>() {
		@Override
		public RestaurantFullItem createFromParcel(Parcel source) {
			return new RestaurantFullItem(source);
		}

		@Override
		public RestaurantFullItem[] newArray(int size) {
			return new RestaurantFullItem[size];
		}
	};
}
