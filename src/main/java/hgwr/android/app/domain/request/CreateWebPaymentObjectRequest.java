/*
 * Builds the body of a voucher web payment request. Constructing the object snapshots the stored
 * user profile into a nested User. init then turns voucher item data into VoucherItem entries,
 * records the payment method and promo code, and replaces the card-saving default. Call init after
 * construction: until then items is null and paymentMethod is 0, while currency, country and app
 * keep their fixed defaults.
 */
package hgwr.android.app.domain.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;
import hgwr.android.app.domain.response.voucher.VoucherItemData;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateWebPaymentObjectRequest extends BaseRequest {

    /**
     * Filled when the request object is created, so it reflects the profile at that moment, not
     * when init runs.
     */
    User user = new User();
    String currency = "SGD";
    String country = "Singapore";
    String app = "vouchers";
    /**
     * 1 means save the card; init overwrites this default with 1 or 0 from its boolean argument.
     */
    int saveCard = 1;

    public CreateWebPaymentObjectRequest() {
    }

    static class User {
        int id;
        String email;
        String firstName;
        String lastName;
        String displayName;
        String phone;
        String countryCode;

        /**
         * An empty first or last name is taken from the display name through AppUtils.firstWord
         * and AppUtils.afterFirstSpace, while a non-empty profile value is kept as is.
         */
        public User() {
            UserProfile userProfile = UserProfilePreference.getInstance().getUserProfile();
            id = userProfile.getId();
            email = userProfile.getEmail();

            if (TextUtils.isEmpty(userProfile.getFirstName())) {
                firstName = AppUtils.firstWord(userProfile.getDisplayName());
            } else {
                firstName = userProfile.getFirstName();
            }
            if (TextUtils.isEmpty(userProfile.getLastName())) {
                lastName = AppUtils.afterFirstSpace(userProfile.getDisplayName());
            } else {
                lastName = userProfile.getLastName();
            }

            // Must run after first and last name are settled, because an empty display name is
            // rebuilt from them, e.g. Ann and Lee give "Ann Lee".
            if (TextUtils.isEmpty(userProfile.getDisplayName())) {
                displayName = firstName + " " + lastName;
            } else {
                displayName = userProfile.getDisplayName();
            }

            phone = userProfile.getPhoneMobile();
            countryCode = userProfile.getCountryCode();
        }
    }


    List<VoucherItem> items;
    int paymentMethod;

    @SerializedName("promo_code")
    PromoCodeRequest promoCode;

    /**
     * A null or empty list leaves items as an empty list rather than null; each call replaces any
     * earlier items.
     */
    public void init(List<VoucherItemData> items, int paymentMethod, boolean saveCard, PromoCodeRequest promoCode) {
        this.items = new ArrayList<>();

        if (items != null && items.size() > 0) {

            for (VoucherItemData voucherItemData : items) {
                this.items.add(new VoucherItem(voucherItemData));
            }
        }
        this.paymentMethod = paymentMethod;
        this.promoCode = promoCode;
        this.saveCard = saveCard ? 1 : 0;
    }

    static class VoucherItem {
        String voucherId;
        String voucherName;
        String groupId;
        String groupName;
        String groupImage;
        double usualPrice;
        double sellingPrice;
        String quantity;
        int tax;
        int includesTax;
        double taxAmount;

        /**
         * usualPrice, sellingPrice and taxAmount are divided by 100 as doubles, so 1250 becomes
         * 12.5. tax is divided by 100 and then truncated to an int, so 750 gives 7. The count is
         * sent as a string.
         */
        public VoucherItem(VoucherItemData voucherItemData) {
            voucherId = voucherItemData.getId();
            voucherName = voucherItemData.getTitle();
            groupId = voucherItemData.getGroupId();
            groupName = voucherItemData.getGroupName();
            groupImage = voucherItemData.getGroupImage();
            usualPrice = voucherItemData.getUsualPrice() / 100d;
            sellingPrice = voucherItemData.getSellingPrice() / 100d;
            quantity = String.valueOf(voucherItemData.getCount());
            tax = (int) (voucherItemData.getTax() / 100d);
            includesTax = voucherItemData.isIncludesTax() ? 1 : 0;
            taxAmount = voucherItemData.getTaxAmount() / 100d;
        }
    }

}
