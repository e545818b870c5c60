/*
 * Response envelope whose result field carries a list of CardItem objects, with a setter so the
 * list can be filled or replaced.
 */
package hgwr.android.app.domain.response.loyalty;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class AllCardResponse extends BaseResponse {

    private List<CardItem> result;

    public List<CardItem> getResult() {
        return result;
    }

    public void setResult(List<CardItem> result) {
        this.result = result;
    }
}
