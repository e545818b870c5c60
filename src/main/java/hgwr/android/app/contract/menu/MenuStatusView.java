package hgwr.android.app.contract.menu;

import hgwr.android.app.contract.base.Presenter;

public interface MenuStatusView extends Presenter {
    void handleLoadMoreError();

    void loadRestaurantMenuDetail(int menuId);

    void loadMoreRestaurantMenus();

    /**
     * Takes the same restaurant id and tabledb id as loadRestaurantMenuList.
     */
    void loadFeaturedMenuList(int restaurantId, String tabledbId);

    void loadRestaurantMenuList(int restaurantId, String tabledbId);
}
