/*
 * Holds one deal's type, content and name and makes it Parcelable so it can be passed in Intents
 * or Bundles; the Parcel constructor reached through CREATOR must read the three strings in the
 * order writeToParcel writes them.
 */
package hgwr.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DealModel implements Parcelable {

    private String dealType;
    private String dealContent;
    private String dealName;

    public DealModel(String dealType, String dealContent, String dealName) {
        this.dealType = dealType;
        this.dealContent = dealContent;
        this.dealName = dealName;
    }

    /**
     * Order is type, content, name, matching writeToParcel; reordering either side swaps values
     * silently.
     */
    protected DealModel(Parcel in) {
        dealType = in.readString();
        dealContent = in.readString();
        dealName = in.readString();
    }

    public static final Creator<DealModel> CREATOR = new Creator<DealModel>() {
        @Override
        public DealModel createFromParcel(Parcel in) {
            return new DealModel(in);
        }

        @Override
        public DealModel[] newArray(int size) {
            return new DealModel[size];
        }
    };

    public String getDealContent() {
        return dealContent;
    }

    public String getDealName() {
        return dealName;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealContent(String dealContent) {
        this.dealContent = dealContent;
    }

    public void setDealName(String dealName) {
        this.dealName = dealName;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dealType);
        dest.writeString(dealContent);
        dest.writeString(dealName);
    }

    /**
     * Leaves all three fields null for callers that fill them through setters.
     */
    public DealModel() {
    }
}
