/*
 * Base presenter that holds a view, a model typed by each subclass, and a CompositeDisposable
 * created per instance, which onDestroy empties.
 */
package hgwr.android.app.contract.base;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<M extends ResponseObserver, V extends BaseView> implements Presenter {
    protected M model;
    protected V view;
    protected CompositeDisposable disposables;

    public BasePresenter(V view){
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        // After dispose, any disposable added later is disposed at once.
        disposables.dispose();
    }
}
