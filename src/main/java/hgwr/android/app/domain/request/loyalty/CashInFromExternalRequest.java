/*
 * Loyalty request that wraps one CashInFromExternalRq body, which Gson writes under the key
 * cash_in_from_external_rq.
 */
package hgwr.android.app.domain.request.loyalty;

import com.google.gson.annotations.SerializedName;

public class CashInFromExternalRequest extends LoyaltyRequest {

    @SerializedName("cash_in_from_external_rq")
    private CashInFromExternalRq cashInFromExternalRq;

    public CashInFromExternalRq getCashInFromExternalRq() {
        return cashInFromExternalRq;
    }
}
