/*
 * Declares an empty type with no fields or methods.
 */
package hgwr.android.app.domain.response.voucher;

public class CreateWebPaymentItemData {
}
