/*
 * Adds a list of redeem info items to the shared voucher response base; data stays null until it
 * is filled.
 */
package hgwr.android.app.domain.response.voucher;

import hgwr.android.app.domain.response.base.BaseVoucherResponse;

import java.util.ArrayList;

public class RedeemVoucherInfoResponse extends BaseVoucherResponse {

    ArrayList<RedeemVoucherInfoItemData> data;
    public ArrayList<RedeemVoucherInfoItemData> getData() {
        return data;
    }

}
