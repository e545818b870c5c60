/*
 * Holds restaurant search filter state: a sort key, a price range, a distance, a location, and for
 * five categories both the option list loaded from UtilityPreference and the user's current
 * choices. Categories are addressed by number (1 cuisines, 2 neighbourhoods, 3 good-for, 4 deals,
 * 5 deal types) in addRemoveItemInList, clearItemList and isDirty(int). isDirty and isResetState
 * compare against the default constants, equals compares choices rather than options, and the copy
 * constructor gives a working copy whose choices can change without touching the source.
 */
package hgwr.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import hgwr.android.app.util.AppUtils;
import hgwr.android.app.storage.utility.UtilityPreference;

import java.util.ArrayList;
import java.util.List;

public class FilterModel implements Parcelable {
    public static final Creator<FilterModel> CREATOR = new Creator<FilterModel>() {
        @Override
        public FilterModel createFromParcel(Parcel in) {
            return new FilterModel(in);
        }

        @Override
        public FilterModel[] newArray(int size) {
            return new FilterModel[size];
        }
    };
    /**
     * Defaults that isDirty treats as an untouched filter: sort "Relevancy", price 0 to 3,
     * distance 2.
     */
    private static final String SORT_BY_DEFAULT = "Relevancy";
    private static final int MIN_PRICE_DEFAULT = 0;
    private static final int MAX_PRICE_DEFAULT = 3;
    private static final double DISTANCE_DEFAULT = 2;
    /**
     * Starts true; isResetState needs it true as well as no change from the defaults.
     */
    private boolean isReset = true;
    private String sortBy = SORT_BY_DEFAULT;
    private int minPrice = MIN_PRICE_DEFAULT;
    private int maxPrice = MAX_PRICE_DEFAULT;
    private double distance = DISTANCE_DEFAULT;
    /**
     * Latitude and longitude start at 0 and are parcelled, but play no part in equals, hashCode or
     * isDirty.
     */
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Option lists offered to the user, one per category.
     */
    private List<String> cuisines;
    private List<String> neighbourhoods;
    private List<String> goodFor;
    private List<String> deals;
    private List<String> dealType;

    /**
     * The user's choices, one per category; the constructors here create them as new mutable
     * lists, while the dirty checks still tolerate a null list.
     */
    private List<String> selectedCuisines;
    private List<String> selectedNeighbourhoods;
    private List<String> selectedGoodFors;
    private List<String> selectedDeals;
    private List<String> selectedDealType;

    public FilterModel() {

        // Both deals and dealType are filled from getDealTypeList, so categories 4 and 5 draw
        // their options from the same source.
        cuisines = UtilityPreference.getInstance().getCuisineList();
        neighbourhoods = UtilityPreference.getInstance().getNeighborhoodList();
        goodFor = UtilityPreference.getInstance().getSuitableForList();
        deals = UtilityPreference.getInstance().getDealTypeList();
        dealType = UtilityPreference.getInstance().getDealTypeList();

        // Selections start empty, which together with the default scalars makes a new filter not
        // dirty.
        selectedCuisines = new ArrayList<>();
        selectedNeighbourhoods = new ArrayList<>();
        selectedGoodFors = new ArrayList<>();
        selectedDeals = new ArrayList<>();
        selectedDealType = new ArrayList<>();
    }

    /**
     * Must mirror writeToParcel exactly: flag byte, sort, two ints, distance, then each option
     * list followed by its selection list, then latitude and longitude.
     */
    protected FilterModel(Parcel in) {
        isReset = in.readByte() != 0;
        sortBy = in.readString();
        minPrice = in.readInt();
        maxPrice = in.readInt();
        distance = in.readDouble();
        cuisines = in.createStringArrayList();
        selectedCuisines = in.createStringArrayList();
        neighbourhoods = in.createStringArrayList();
        selectedNeighbourhoods = in.createStringArrayList();
        goodFor = in.createStringArrayList();
        selectedGoodFors = in.createStringArrayList();
        deals = in.createStringArrayList();
        selectedDeals = in.createStringArrayList();
        dealType = in.createStringArrayList();
        selectedDealType = in.createStringArrayList();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    /**
     * Toggles a choice in categories 1 to 3, so a second call with the same title removes it,
     * while 4 and 5 keep a single choice that replaces any earlier one. Returns the title's last
     * position in that category's option list, -1 if the title is not an option, and 0 for a type
     * outside 1 to 5, which changes nothing.
     */
    public int addRemoveItemInList(String title, int type) {
        int index = 0;
        switch (type) {
            case 1:
                // With cuisines [A, B] and nothing chosen, passing B returns 1 and selects B;
                // passing B again returns 1 and deselects it.
                index = cuisines.lastIndexOf(title);
                if (selectedCuisines.contains(title)) {
                    selectedCuisines.remove(title);
                } else {
                    selectedCuisines.add(title);
                }
                break;
            case 2:
                index = neighbourhoods.lastIndexOf(title);
                if (selectedNeighbourhoods.contains(title)) {
                    selectedNeighbourhoods.remove(title);
                } else {
                    selectedNeighbourhoods.add(title);
                }
                break;
            case 3:
                index = goodFor.lastIndexOf(title);
                if (selectedGoodFors.contains(title)) {
                    selectedGoodFors.remove(title);
                } else {
                    selectedGoodFors.add(title);
                }
                break;
            case 4:
                // The earlier choice is cleared first, so after this call the list holds only this
                // title.
                index = deals.lastIndexOf(title);
                if (selectedDeals != null) {
                    selectedDeals.clear();
                }
                selectedDeals.add(title);
                break;
            case 5:
                index = dealType.lastIndexOf(title);
                if (selectedDealType != null) {
                    selectedDealType.clear();
                }
                selectedDealType.add(title);
        }

        return index;
    }

    /**
     * Empties one category's choices using the same numbers; the option lists stay, and an unknown
     * type does nothing.
     */
    public void clearItemList(int type) {
        switch (type) {
            case 1:
                selectedCuisines.clear();
                break;
            case 2:
                selectedNeighbourhoods.clear();
                break;
            case 3:
                selectedGoodFors.clear();
                break;
            case 4:
                selectedDeals.clear();
                break;
            case 5:
                selectedDealType.clear();
                break;
        }
    }

    /**
     * Equal when the sort key, both prices, the exact distance and all five selections match per
     * AppUtils; option lists, isReset and the coordinates are ignored, so filters for two
     * different places can be equal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        if (obj instanceof FilterModel) {
            FilterModel filterModel = (FilterModel) obj;

            boolean isSortByEquals = AppUtils.equalsNullSafe(sortBy, filterModel.getSortBy());
            boolean isMinPriceEquals = minPrice == filterModel.minPrice;
            boolean isMaxPriceEquals = maxPrice == filterModel.maxPrice;
            // Exact double comparison: 2.0 and 2.0000001 are not equal.
            boolean isDistanceEquals = distance == filterModel.distance;
            boolean isSelectedCuisinesEquals = AppUtils.sameElements(selectedCuisines, filterModel.getSelectedCuisines());
            boolean isSelectedNeighbourhoodsEquals = AppUtils.sameElements(selectedNeighbourhoods, filterModel.getSelectedNeighbourhoods());
            boolean isSelectedGoodForsEquals = AppUtils.sameElements(selectedGoodFors, filterModel.getSelectedGoodFors());
            boolean isSelectedDealEquals = AppUtils.sameElements(selectedDeals, filterModel.getSelectedDeals());
            boolean isSelectedDealTypeEquals = AppUtils.sameElements(selectedDealType, filterModel.getSelectedDealType());

            result = isSortByEquals && isMinPriceEquals && isMaxPriceEquals && isDistanceEquals && isSelectedCuisinesEquals && isSelectedNeighbourhoodsEquals && isSelectedGoodForsEquals && isSelectedDealEquals && isSelectedDealTypeEquals;
        }

        return result;
    }

    /**
     * Uses only the price range and distance, which equals compares exactly, so equal filters
     * always share a hash code.
     */
    @Override
    public int hashCode() {
        int result = minPrice;
        result = 31 * result + maxPrice;
        // Maps -0.0 to 0.0, since == treats them as equal but their bit patterns differ, which
        // would otherwise give equal filters different hashes.
        long bits = Double.doubleToLongBits(distance == 0 ? 0d : distance);
        // Folds the 64-bit pattern into 32 bits the same way Double.hashCode does.
        result = 31 * result + (int) (bits ^ (bits >>> 32));
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<String> getCuisine() {
        return cuisines;
    }

    public void setCuisine(List<String> cuisine) {
        this.cuisines = cuisine;
    }

    public List<String> getDealType() {
        return dealType;
    }

    public void setDealType(List<String> dealType) {
        this.dealType = dealType;
    }

    public List<String> getDeals() {
        return deals;
    }

    public void setDeals(List<String> deals) {
        this.deals = deals;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public List<String> getGoodFor() {
        return goodFor;
    }

    public void setGoodFor(List<String> goodFor) {
        this.goodFor = goodFor;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public List<String> getNeighbourhood() {
        return neighbourhoods;
    }

    public void setNeighbourhood(ArrayList<String> neighbourhood) {
        this.neighbourhoods = neighbourhood;
    }

    public List<String> getSelectedCuisines() {
        return selectedCuisines;
    }

    public void setSelectedCuisines(List<String> selectedCuisines) {
        this.selectedCuisines = selectedCuisines;
    }

    public List<String> getSelectedDealType() {
        return selectedDealType;
    }

    public void setSelectedDealType(ArrayList<String> selectedDealType) {
        this.selectedDealType = selectedDealType;
    }

    public List<String> getSelectedDeals() {
        return selectedDeals;
    }

    public void setSelectedDeals(List<String> selectedDeals) {
        this.selectedDeals = selectedDeals;
    }

    public List<String> getSelectedGoodFors() {
        return selectedGoodFors;
    }

    public void setSelectedGoodFors(List<String> selectedGoodFors) {
        this.selectedGoodFors = selectedGoodFors;
    }

    public List<String> getSelectedNeighbourhoods() {
        return selectedNeighbourhoods;
    }

    public void setSelectedNeighbourhoods(List<String> selectedNeighbourhoods) {
        this.selectedNeighbourhoods = selectedNeighbourhoods;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public boolean isDirty() {
        // Compares sortBy ignoring case, so "relevancy" still counts as the default; a change such
        // as maxPrice 2 instead of 3 makes the filter dirty.
        boolean result = !(SORT_BY_DEFAULT.equalsIgnoreCase(sortBy) && (minPrice == MIN_PRICE_DEFAULT) && (maxPrice == MAX_PRICE_DEFAULT) && (distance == DISTANCE_DEFAULT));

        // Any nonempty selection also makes it dirty; a null list counts as empty.
        if (!result && selectedCuisines != null && selectedCuisines.size() > 0) {
            result = true;
        }

        if (!result && selectedNeighbourhoods != null && selectedNeighbourhoods.size() > 0) {
            result = true;
        }

        if (!result && selectedGoodFors != null && selectedGoodFors.size() > 0) {
            result = true;
        }

        if (!result && selectedDeals != null && selectedDeals.size() > 0) {
            result = true;
        }

        if (!result && selectedDealType != null && selectedDealType.size() > 0) {
            result = true;
        }

        return result;
    }

    /**
     * Per-category check using the same numbers as addRemoveItemInList; an unknown type returns
     * false.
     */
    public boolean isDirty(int type) {
        boolean result = false;
        switch (type) {
            case 1:
                result = !(selectedCuisines == null || selectedCuisines.size() <= 0);
                break;
            case 2:
                result = !(selectedNeighbourhoods == null || selectedNeighbourhoods.size() <= 0);
                break;
            case 3:
                result = !(selectedGoodFors == null || selectedGoodFors.size() <= 0);
                break;
            case 4:
                result = !(selectedDeals == null || selectedDeals.size() <= 0);
                break;
            case 5:
                result = !(selectedDealType == null || selectedDealType.size() <= 0);
                break;
        }
        return result;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }

    /**
     * True only when the flag is set and nothing differs from the defaults; a flag left true with
     * one cuisine chosen still returns false.
     */
    public boolean isResetState() {
        return isReset && !isDirty();
    }

    /**
     * This order defines the layout the Parcel constructor reads back; a null list is written as
     * null and comes back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isReset ? 1 : 0));
        dest.writeString(sortBy);
        dest.writeInt(minPrice);
        dest.writeInt(maxPrice);
        dest.writeDouble(distance);
        dest.writeStringList(cuisines);
        dest.writeStringList(selectedCuisines);
        dest.writeStringList(neighbourhoods);
        dest.writeStringList(selectedNeighbourhoods);
        dest.writeStringList(goodFor);
        dest.writeStringList(selectedGoodFors);
        dest.writeStringList(deals);
        dest.writeStringList(selectedDeals);
        dest.writeStringList(dealType);
        dest.writeStringList(selectedDealType);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    /**
     * Copies the scalar settings and puts the source's choices into new lists, so editing the
     * copy's choices leaves the source unchanged; a null source selection becomes an empty list.
     * Option lists are reloaded from UtilityPreference, and latitude and longitude are not copied,
     * staying 0.
     */
    public FilterModel(FilterModel filterModel) {
        isReset = filterModel.isReset;
        sortBy = filterModel.sortBy;
        minPrice = filterModel.minPrice;
        maxPrice = filterModel.maxPrice;
        distance = filterModel.distance;

        selectedCuisines = new ArrayList<>();
        if (filterModel.selectedCuisines != null && filterModel.selectedCuisines.size() > 0) {
            selectedCuisines.addAll(filterModel.selectedCuisines);
        }

        selectedNeighbourhoods = new ArrayList<>();
        if (filterModel.selectedNeighbourhoods != null && filterModel.selectedNeighbourhoods.size() > 0) {
            selectedNeighbourhoods.addAll(filterModel.selectedNeighbourhoods);
        }

        selectedGoodFors = new ArrayList<>();
        if (filterModel.selectedGoodFors != null && filterModel.selectedGoodFors.size() > 0) {
            selectedGoodFors.addAll(filterModel.selectedGoodFors);
        }

        selectedDeals = new ArrayList<>();
        if (filterModel.selectedDeals != null && filterModel.selectedDeals.size() > 0) {
            selectedDeals.addAll(filterModel.selectedDeals);
        }

        selectedDealType = new ArrayList<>();
        if (filterModel.selectedDealType != null && filterModel.selectedDealType.size() > 0) {
            selectedDealType.addAll(filterModel.selectedDealType);
        }

        cuisines = UtilityPreference.getInstance().getCuisineList();
        neighbourhoods = UtilityPreference.getInstance().getNeighborhoodList();
        goodFor = UtilityPreference.getInstance().getSuitableForList();
        deals = UtilityPreference.getInstance().getDealTypeList();
        dealType = UtilityPreference.getInstance().getDealTypeList();
    }

    /**
     * Maps a value to a dollar label: exactly 0 gives "$", from 1 up to 2 gives "$$", from 2 up to
     * 3 gives "$$$", and any other value, 3 or more for instance, gives "$$$$".
     */
    public String getStringMinMax(float rating) {
        String output;
        if (rating == 0f)
            output = "$";
        else if (rating >= 1f && rating < 2f)
            output = "$$";
        else if (rating >= 2f && rating < 3f)
            output = "$$$";
        else
            output = "$$$$";

        return output;
    }
}
