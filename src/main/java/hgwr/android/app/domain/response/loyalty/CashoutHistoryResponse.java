/*
 * Response envelope whose result field holds a list of CashoutItem records, each able to format
 * its own number and date.
 */
package hgwr.android.app.domain.response.loyalty;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class CashoutHistoryResponse extends BaseResponse {

    private List<CashoutItem> result;

    public List<CashoutItem> getResult() {
        return result;
    }

    public void setResult(List<CashoutItem> result) {
        this.result = result;
    }

}
