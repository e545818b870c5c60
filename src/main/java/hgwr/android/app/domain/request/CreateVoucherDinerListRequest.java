/*
 * Builds the list of voucher diner entries to send, one per unit of each voucher. Each entry
 * copies the voucher's transaction id, voucher id and group id, and gets a fixed status and a
 * random five-digit code. Each entry also carries the current user's details, read from the stored
 * profile.
 */
package hgwr.android.app.domain.request;

import hgwr.android.app.domain.response.voucher.VoucherItemData;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class CreateVoucherDinerListRequest {

    static class HgwUser {
        int userId;
        String email;
        String mobilePhone;
        String countryCode;
        String firstName;
        String lastName;

        /**
         * Reads the stored profile at construction, so each diner entry gets its own snapshot of
         * the user.
         */
        public HgwUser() {
            UserProfile user = UserProfilePreference.getInstance().getUserProfile();
            userId = user.getId();
            email = user.getEmail();
            mobilePhone = user.getPhoneMobile();
            countryCode = user.getCountryCode();
            firstName = user.getFirstName();
            lastName = user.getLastName();
        }
    }

    static class PrepaidVoucherDiner {
        HgwUser hgwUser = new HgwUser();

        String transactionId = "";

        String voucherId;

        String groupId;
        int status;
        int code;

        public PrepaidVoucherDiner(VoucherItemData prepaidVoucher) {
            this.transactionId =  prepaidVoucher.getTransactionId();
            this.voucherId = prepaidVoucher.getId();
            this.groupId = prepaidVoucher.getGroupId();
            this.status = 2;
            // nextInt(90000) gives 0 to 89999, so adding 10000 yields 10000 to 99999, always five
            // digits.
            this.code = new SecureRandom().nextInt(90000) + 10000;
        }
    }

    List<PrepaidVoucherDiner> prepaidVoucherDiners = new ArrayList<>();

    /**
     * Appends to the existing list, so a second call adds more entries; a count of 0 adds none,
     * and counts 2 and 1 give three diners.
     */
    public void init(List<VoucherItemData> vouchers) {
        if (vouchers != null && vouchers.size() > 0) {
            for (VoucherItemData voucher : vouchers) {
                for (int i = 0; i < voucher.getCount(); i ++) { // 1 per slot
                    this.prepaidVoucherDiners.add(new PrepaidVoucherDiner(voucher));
                }
            }
        }
    }

}
