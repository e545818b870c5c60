package hgwr.android.app.contract.mealplan;

import hgwr.android.app.contract.base.Presenter;

public interface RestaurantDetailErrorView extends Presenter  {
    /**
     * Loads the plan-next-meal list, handing both ids to the model.
     */
    void loadPlanNextMealList(int restaurantId, String tabledbId);
}
