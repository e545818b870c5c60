/*
 * Request-side contract, extending Presenter, whose one call asks for payment methods.
 */
package hgwr.android.app.contract.menu;

import hgwr.android.app.contract.base.Presenter;

public interface MenuActionView extends Presenter {
    void loadPaymentMethods();
}
