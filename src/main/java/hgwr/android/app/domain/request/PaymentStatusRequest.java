/*
 * A plain id and status pair that does not extend BaseRequest; each setter returns this, so calls
 * can be chained.
 */
package hgwr.android.app.domain.request;

public class PaymentStatusRequest {


    String id;
    String status;

    public PaymentStatusRequest setId(String id) {
        this.id = id;
        return this;
    }

    public PaymentStatusRequest setStatus(String status) {
        this.status = status;
        return this;
    }
}
