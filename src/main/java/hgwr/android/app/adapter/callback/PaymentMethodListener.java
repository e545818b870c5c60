/*
 * Single-method callback that is handed the selected PaymentMethodItem.
 */
package hgwr.android.app.adapter.callback;

import hgwr.android.app.domain.response.menu.PaymentMethodItem;

public interface PaymentMethodListener {
    void onPaymentMethodSelected(PaymentMethodItem paymentMethodItem);
}
