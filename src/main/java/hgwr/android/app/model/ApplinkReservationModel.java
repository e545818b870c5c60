/*
 * Carries the five string values of a reservation app link (restaurant, widget, partner code,
 * partner auth and step-up) so they can travel between Android components as a Parcelable. The
 * Parcel constructor, reached through CREATOR, reads the fields in exactly the order writeToParcel
 * writes them, so a new field must be added at the same position in both.
 */
package hgwr.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplinkReservationModel implements Parcelable {
    public static final Creator<ApplinkReservationModel> CREATOR = new Creator<ApplinkReservationModel>() {
        @Override
        public ApplinkReservationModel createFromParcel(Parcel in) {
            return new ApplinkReservationModel(in);
        }

        @Override
        public ApplinkReservationModel[] newArray(int size) {
            return new ApplinkReservationModel[size];
        }
    };
    private String restaurantId;
    private String widgetId;
    private String partnerCode;
    private String partnerAuth;
    private String stepup;

    /**
     * Leaves every field null; the setters fill them one by one.
     */
    public ApplinkReservationModel() {

    }

    public ApplinkReservationModel(String restaurantId, String widgetId, String partnerCode, String partnerAuth,
                                   String stepup) {
        this.restaurantId = restaurantId;
        this.widgetId = widgetId;
        this.partnerCode = partnerCode;
        this.partnerAuth = partnerAuth;
        this.stepup = stepup;
    }

    /**
     * Reads restaurantId, widgetId, partnerCode, partnerAuth and then stepup; Parcel strings carry
     * no names, so swapping two reads would silently swap their values.
     */
    protected ApplinkReservationModel(Parcel in) {
        restaurantId = in.readString();
        widgetId = in.readString();
        partnerCode = in.readString();
        partnerAuth = in.readString();
        stepup = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are held, as every field is a plain string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and read back as null, so a partly filled model
        // round-trips unchanged.
        dest.writeString(restaurantId);
        dest.writeString(widgetId);
        dest.writeString(partnerCode);
        dest.writeString(partnerAuth);
        dest.writeString(stepup);
    }

    public String getPartnerAuth() {
        return partnerAuth;
    }

    public void setPartnerAuth(String partnerAuth) {
        this.partnerAuth = partnerAuth;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getStepup() {
        return stepup;
    }

    public void setStepup(String stepup) {
        this.stepup = stepup;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }
}
