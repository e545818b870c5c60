/*
 * A read-only pair of an id and a transaction id for one created sale payment item.
 */
package hgwr.android.app.domain.response.voucher;

public class CreateSalePaymentItemData {
    String id;
    String transactionId;

    public String getId() {
        return id;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
