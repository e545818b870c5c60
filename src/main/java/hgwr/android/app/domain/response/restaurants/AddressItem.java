/*
 * Holds the parts of an address as nullable strings and turns them into display text.
 * getAddressString joins the non-empty parts in a fixed order with their own separators, and
 * getFullAddressString builds on it by adding city and state lines when RestClient's channel is
 * "my". neighbourhood and sectorCode are stored and parcelled but never used in either string. The
 * object crosses Android component boundaries as a Parcelable, so writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package hgwr.android.app.domain.response.restaurants;

import android.os.Parcel;
import android.os.Parcelable;

import hgwr.android.app.domain.restapi.base.RestClient;

public class AddressItem implements Parcelable {

    private String blockNumber;

    private String buildingName;

    private String cityName;

    private String neighbourhood;

    private String postalCode;

    private String sectorCode;

    private String stateName;

    private String streetName;

    private String unitNumber;

    // Address String (Used for displaying the Address)
    public String getAddressString() {
        String retVal = "";
        if (unitNumber != null && unitNumber.length()>0) {
            retVal += unitNumber;
        }
        if (buildingName != null && buildingName.length()>0) {
            if (retVal.length() > 0) {
                retVal += " " + buildingName;
            } else {
                retVal += buildingName;
            }
        }
        if (blockNumber != null && blockNumber.length()>0) {
            if (retVal.length() > 0) {
                retVal += ", " + blockNumber;
            } else {
                retVal += blockNumber;
            }
        }

        if (streetName != null && streetName.length()>0) {
            if (retVal.length() > 0) {
                retVal += " " + streetName;
            } else {
                retVal += streetName;
            }
        }

        if (cityName != null && cityName.length()>0) {
            if (retVal.length() > 0) {
                retVal += ", " + cityName;
            } else {
                retVal += cityName;
            }
        }

        // The postal code goes on its own line after the rest of the address.
        if (postalCode != null && postalCode.length()>0) {
            if (retVal.length() > 0) {
                retVal += "\n" + postalCode;
            } else {
                retVal += postalCode;
            }
        }


        return retVal;
    }

    public String getBlockNumber() {
        return blockNumber;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Starts from getAddressString, so any city already included there stays in, and this method
     * appends city and state again as separate lines.
     */
    public String getFullAddressString() {
        String retVal = getAddressString();

        // For any other channel value, the result is exactly getAddressString.
        if (RestClient.getCHANNEL().equals("my")) {
            if (cityName != null && cityName.length() > 0) {
                if (retVal.length() > 0) {
                    retVal += "\n" + cityName;
                } else {
                    retVal += cityName;
                }
            }

            if (stateName != null && stateName.length() > 0) {
                if (retVal.length() > 0) {
                    retVal += "\n" + stateName;
                } else {
                    retVal += stateName;
                }
            }

        }

        return retVal;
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

    public void setNeighbourhood(String neighbourhood){
        this.neighbourhood = neighbourhood;
    }


    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, and newArray
     * lets typed arrays be unparcelled.
     */
    public static final Creator<AddressItem> CREATOR = new Creator<AddressItem>(){

        @Override
        public AddressItem createFromParcel(Parcel source){
            return new AddressItem(source);
        }

        @Override
        public AddressItem[] newArray(int size){
            return new AddressItem[size];
        }
    };

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        // The write order has to match the read order in the Parcel constructor field for field;
        // changing one without the other shifts every later value into the wrong field.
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

    public AddressItem(){
    }

    /**
     * Reads the fields in the same sequence writeToParcel wrote them and is reached only through
     * CREATOR.
     */
    private AddressItem(Parcel in){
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
}
