package hgwr.android.app.contract.base;

/**
 * Shared teardown contract. BasePresenter implements it by calling clear() and then dispose() on
 * its disposables.
 */
public interface Presenter {
    void onDestroy();
}
