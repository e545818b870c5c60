package hgwr.android.app.contract.user;

import hgwr.android.app.contract.base.Presenter;

public interface NavigationView extends Presenter {
    /**
     * userId is a plain int, so any value compiles.
     */
    void loadUserPaymentInfo(int userId);
}
