package hgwr.android.app.contract.mealplan;

import hgwr.android.app.contract.base.Presenter;

public interface RestaurantDetailErrorView extends Presenter  {
    /**
     * Reports a failure together with the int id it concerns.
     */
    void showRestaurantDetailError(int id, String message);
}
