package hgwr.android.app.presenter.mealplan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import hgwr.android.app.mvp.model.suggestion.PlanNextMealModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.mealplan.RestaurantDetailErrorView;
import hgwr.android.app.contract.mealplan.RestaurantDetailView2;

/**
 * The constructor creates its own model; the view given here receives every result of this
 * presenter.
 */
public class PlanNextMealPresenter extends BasePresenter<PlanNextMealModelImpl, RestaurantDetailView2> implements RestaurantDetailErrorView {

    public PlanNextMealPresenter(RestaurantDetailView2 view) {
        super(view);
        model = new PlanNextMealModelImpl();
    }

    @Override
    public void loadPlanNextMealList(int restaurantId, String tabledbId) {
        // restaurantId and tabledbId go to the model unchanged. Success passes restaurants and total with a
        // null error. Failure passes null, zero and the throwable's message, which may itself be
        // null.
        Disposable disposable = model.executeGetPlanNextMealList(restaurantId, tabledbId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showRestaurantDetails(response.getRestaurants(), response.getTotal(), null);
                }, throwable -> {
                    view.showRestaurantDetails(null, 0, throwable.getMessage());
                });
        disposables.add(disposable);
    }
}
