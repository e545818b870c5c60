/*
 * Holds one payment method from a response and passes it between Android components as a
 * Parcelable. Besides the plain accessors, it builds a display string from the stored card token:
 * getLast4DigitToken cuts off the final four characters, and getDisplayCreditToken puts the app's
 * mask text in front of them. writeToParcel and the Parcel constructor must handle the fields in
 * the same order. CREATOR links that constructor to the platform's unparcelling.
 */
package hgwr.android.app.domain.response.menu;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import hgw.android.app.R;

import hgwr.android.app.HGWApplication;

public class PaymentMethodItem implements Parcelable {

    int id;
    /**
     * Items built with the no-argument constructor start with 2 here; unparcelled items take
     * whatever value was written.
     */
    int type_id = 2;
    String name;
    String image_url;
    String app_name;
    int userId;
    boolean isChecked;

    String creditCardToken;

    String cardType;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCreditCardToken() {
        return creditCardToken;
    }

    public void setCreditCardToken(String creditCardToken) {
        this.creditCardToken = creditCardToken;
    }

    /**
     * Returns the last four characters only when the token is longer than four. A null, empty or
     * exactly four-character token gives null. For example, "123456789" yields "6789".
     */
    public String getLast4DigitToken () {
        if (!TextUtils.isEmpty(creditCardToken)) {
            int tokenLength = creditCardToken.length();
            if (tokenLength > 4) {
                String lastDigitToken = creditCardToken.substring(tokenLength - 4);
                return lastDigitToken;
            }
        }
        return null;
    }

    /**
     * Joins the mask text from the app's string resources, a space, and the last four characters.
     * Returns null whenever getLast4DigitToken does, and needs the application instance to be set
     * up.
     */
    public String getDisplayCreditToken () {
        String lastDigitToken = getLast4DigitToken();
        if (!TextUtils.isEmpty(lastDigitToken)) {
            return HGWApplication.getInstance().getString(R.string.mask_text) + " " + lastDigitToken;
        }
        return null;
    }

    public String getAppName() {
        return app_name;
    }

    public void setAppName(String app_name) {
        this.app_name = app_name;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getImageUrl() {
        return this.image_url;
    }

    public void setImageUrl(String imageUrl) {
        this.image_url = imageUrl;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTypeId() {
        return type_id;
    }

    public void setTypeId(int typeId) {
        this.type_id = typeId;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Compares only type_id, so two items with different ids, names or tokens still count as equal
     * when their type matches. This affects contains and indexOf on lists of these items.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals = false;

        if (obj != null && obj instanceof PaymentMethodItem) {
            PaymentMethodItem methodItem = (PaymentMethodItem) obj;

            if (type_id == methodItem.type_id) {
                equals = true;
            }
        }

        return equals;
    }

    public PaymentMethodItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly; isChecked is written as a
     * single byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type_id);
        dest.writeString(this.name);
        dest.writeString(this.image_url);
        dest.writeString(this.app_name);
        dest.writeInt(this.userId);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);

        dest.writeString(this.creditCardToken);
        dest.writeString(this.cardType);
    }

    protected PaymentMethodItem(Parcel in) {
        this.id = in.readInt();
        this.type_id = in.readInt();
        this.name = in.readString();
        this.image_url = in.readString();
        this.app_name = in.readString();
        this.userId = in.readInt();
        this.isChecked = in.readByte() != 0;

        this.creditCardToken = in.readString();
        this.cardType = in.readString();
    }

    public static final Parcelable.Creator<PaymentMethodItem> CREATOR = new Parcelable.Creator<PaymentMethodItem>() {
        @Override
        public PaymentMethodItem createFromParcel(Parcel source) {
            return new PaymentMethodItem(source);
        }

        @Override
        public PaymentMethodItem[] newArray(int size) {
            return new PaymentMethodItem[size];
        }
    };
}
