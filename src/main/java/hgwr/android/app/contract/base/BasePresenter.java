package hgwr.android.app.contract.base;

public abstract class BasePresenter<M extends ResponseObserver, V extends BaseView> implements Presenter {
    protected M model;
    protected V view;
    protected d.a.j.a_2 disposables;

    /**
     * Only view is set here. model stays null until a subclass assigns it.
     */
    public BasePresenter(V view){
        this.view = view;
        disposables = new d.a.j.a_2();
    }

    @Override
    public void onDestroy() {
        disposables.e();
        disposables.b();
    }
}
