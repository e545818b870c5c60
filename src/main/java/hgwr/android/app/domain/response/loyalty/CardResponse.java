/*
 * Response envelope carrying a single CardItem in its result field, unlike the list in
 * AllCardResponse.
 */
package hgwr.android.app.domain.response.loyalty;

import hgwr.android.app.domain.response.base.BaseResponse;

public class CardResponse extends BaseResponse {

    private CardItem result;

    public CardItem getResult() {
        return result;
    }

    public void setResult(CardItem result) {
        this.result = result;
    }
}
