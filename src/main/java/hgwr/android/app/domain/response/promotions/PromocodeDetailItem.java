/*
 * Pairs one promocode with the promotions it grants and carries both through an Android Parcel;
 * PromocodeResponse returns a list of these.
 */
package hgwr.android.app.domain.response.promotions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PromocodeDetailItem implements Parcelable {
    PromocodeItem promocode;
    List<PromotionInPromocode> promotions;

    /**
     * Reads the promocode as a nested Parcelable, then the promotions as a typed list built by
     * PromotionInPromocode.CREATOR, mirroring the write order below.
     */
    protected PromocodeDetailItem(Parcel in) {
        promocode = in.readParcelable(PromocodeItem.class.getClassLoader());
        promotions = in.createTypedArrayList(PromotionInPromocode.CREATOR);
    }

    public PromocodeItem getPromocode() {
        return promocode;
    }

    public List<PromotionInPromocode> getPromotions() {
        return promotions;
    }

    public void setPromocode(PromocodeItem promocode) {
        this.promocode = promocode;
    }

    public void setPromotions(List<PromotionInPromocode> promotions) {
        this.promotions = promotions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested item goes first with its own class information. The typed list follows
        // without a class name for each element, which is why the reader must supply the element
        // CREATOR.
        dest.writeParcelable(this.promocode, flags);
        dest.writeTypedList(this.promotions);
    }

    public static final Creator<PromocodeDetailItem> CREATOR = new Creator<PromocodeDetailItem>() {
        @Override
        public PromocodeDetailItem createFromParcel(Parcel source) {
            return new PromocodeDetailItem(source);
        }

        @Override
        public PromocodeDetailItem[] newArray(int size) {
            return new PromocodeDetailItem[size];
        }
    };
}
