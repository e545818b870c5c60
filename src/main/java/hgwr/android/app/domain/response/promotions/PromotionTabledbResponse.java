/*
 * A response that adds only a list of promotions; the getter returns that list as stored, which
 * can be null.
 */
package hgwr.android.app.domain.response.promotions;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class PromotionTabledbResponse extends BaseResponse {

    private List<PromotionItem> promotions;


    public List<PromotionItem> getPromotions() {
        return promotions;
    }



}
