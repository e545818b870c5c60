/*
 * Display callback, extending BaseView, that receives a list of payment methods together with an
 * error string.
 */
package hgwr.android.app.contract.menu;

import hgwr.android.app.contract.base.BaseView;
import hgwr.android.app.domain.response.menu.PaymentMethodItem;

import java.util.List;

public interface PaymentMethodView extends BaseView {
    void showPaymentMethods(List<PaymentMethodItem> methods, String error);
}
