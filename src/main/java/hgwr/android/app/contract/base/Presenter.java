package hgwr.android.app.contract.base;

/**
 * Shared teardown contract. BasePresenter implements it by calling e() and then b() on its
 * disposables.
 */
public interface Presenter {
    void onDestroy();
}
