/*
 * An empty type with no fields, used as the item type of a diner list response.
 */
package hgwr.android.app.domain.response.voucher;

public class CreateVoucherDinerItemData {
}
