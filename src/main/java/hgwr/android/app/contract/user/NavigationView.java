package hgwr.android.app.contract.user;

import hgwr.android.app.contract.base.Presenter;

public interface NavigationView extends Presenter {
    /**
     * tabId is a plain int, so any value compiles.
     */
    void showTabSelected(int tabId);
}
