/*
 * Response envelope whose data field holds a list of LoyaltyMessageItem entries, with a getter and
 * a setter.
 */
package hgwr.android.app.domain.response.loyalty;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class LoyaltyMessageResponse extends BaseResponse {

    private List<LoyaltyMessageItem> data;

    public List<LoyaltyMessageItem> getData() {
        return data;
    }

    public void setData(List<LoyaltyMessageItem> data) {
        this.data = data;
    }

}
