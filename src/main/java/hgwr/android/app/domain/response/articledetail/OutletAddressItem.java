/*
 * Nine address strings, from block number to unit number, that can be passed between Android
 * components as a Parcelable. The constructor reads the strings in exactly the order writeToParcel
 * writes them, and CREATOR is how Android rebuilds an item from a parcel.
 */
package hgwr.android.app.domain.response.articledetail;

import android.os.Parcel;
import android.os.Parcelable;

public class OutletAddressItem implements Parcelable {

    /**
     * Each address part is independent and may be null, and the code requires none of them.
     */
    private String blockNumber;
    private String buildingName;
    private String cityName;
    private String neighbourhood;
    private String postalCode;
    private String sectorCode;
    private String stateName;
    private String streetName;
    private String unitNumber;

    /**
     * Every field is a string, so a mismatch in order raises no error. Swapping the postalCode and
     * sectorCode lines on one side alone would silently exchange those two values.
     */
    protected OutletAddressItem(Parcel in) {
        blockNumber = in.readString();
        buildingName = in.readString();
        cityName = in.readString();
        neighbourhood = in.readString();
        postalCode = in.readString();
        sectorCode = in.readString();
        stateName = in.readString();
        streetName = in.readString();
        unitNumber = in.readString();
    }

    /**
     * Android looks this field up to recreate single items and arrays of items from a parcel.
     */
    public static final Creator<OutletAddressItem> CREATOR = new Creator<OutletAddressItem>() {
        @Override
        public OutletAddressItem createFromParcel(Parcel in) {
            return new OutletAddressItem(in);
        }

        @Override
        public OutletAddressItem[] newArray(int size) {
            return new OutletAddressItem[size];
        }
    };

    public String getBlockNumber() {
        return blockNumber;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getNeighbourhood() {
        return neighbourhood;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getSectorCode() {
        return sectorCode;
    }

    public String getStateName() {
        return stateName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setBlockNumber(String blockNumber) {
        this.blockNumber = blockNumber;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setNeighbourhood(String neighbourhood) {
        this.neighbourhood = neighbourhood;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setSectorCode(String sectorCode) {
        this.sectorCode = sectorCode;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    @Override
    public int describeContents() {
        // The item holds only strings and no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset address parts
        // survive the round trip.
        dest.writeString(blockNumber);
        dest.writeString(buildingName);
        dest.writeString(cityName);
        dest.writeString(neighbourhood);
        dest.writeString(postalCode);
        dest.writeString(sectorCode);
        dest.writeString(stateName);
        dest.writeString(streetName);
        dest.writeString(unitNumber);
    }
}
