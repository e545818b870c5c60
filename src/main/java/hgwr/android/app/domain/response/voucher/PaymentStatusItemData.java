/*
 * Declares an empty type, used as the item type of payment status data.
 */
package hgwr.android.app.domain.response.voucher;

public class PaymentStatusItemData {
}
