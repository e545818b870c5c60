package hgwr.android.app.contract.utility;

import hgwr.android.app.contract.base.Presenter;

/**
 * None of these callbacks take arguments; which one is called is the whole signal.
 */
public interface LocationActionView extends Presenter {
    void showLocationLoading();
    void hideLocationLoading();
    void showLocationEmpty();
    void retryLocations();
    void clearLocations();
}
