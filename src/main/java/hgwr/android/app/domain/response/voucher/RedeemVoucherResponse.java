/*
 * Gson target for a voucher-redemption reply: the JSON "data" array becomes a list of
 * RedeemVoucherItem, alongside the fields inherited from BaseVoucherResponse.
 */
package hgwr.android.app.domain.response.voucher;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.response.base.BaseVoucherResponse;

import java.util.List;

public class RedeemVoucherResponse extends BaseVoucherResponse{
    @SerializedName("data")
    List<RedeemVoucherItem> data;

    public List<RedeemVoucherItem> getData() {
        return data;
    }
}
