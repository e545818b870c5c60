package hgwr.android.app.contract.search;

import hgwr.android.app.contract.base.Presenter;

public interface SearchActionView extends Presenter {
    void showSearchMessage(String message);

    /**
     * Same signature as showSearchMessage, so only the method name separates them.
     */
    void showSearchError(String message);
}
