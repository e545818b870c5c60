/*
 * Wraps a response whose JSON "data" array is read into PromotionHungryDealDetail objects,
 * alongside whatever BaseVoucherResponse maps.
 */
package hgwr.android.app.domain.response.hungrydeal;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.response.base.BaseVoucherResponse;

import java.util.List;

public class PromotionHungryDealListResponse extends BaseVoucherResponse {

    /**
     * An absent "data" key leaves this null rather than empty, so callers must check it before
     * iterating.
     */
    @SerializedName("data")
    private List<PromotionHungryDealDetail> listDeals;

    public List<PromotionHungryDealDetail> getListDeals() {
        return listDeals;
    }

    public void setListDeals(List<PromotionHungryDealDetail> listDeals) {
        this.listDeals = listDeals;
    }
}
