/*
 * Display callbacks, extending BaseView, for menu lists, menu details and menu items; each
 * callback pairs its result with a trailing error string.
 */
package hgwr.android.app.contract.menu;

import hgwr.android.app.contract.base.BaseView;
import hgwr.android.app.domain.response.menu.MenuItemDetailItem;
import hgwr.android.app.domain.response.menu.RestaurantMenuDetailItem;
import hgwr.android.app.domain.response.menu.RestaurantMenuItem;

import java.util.List;

public interface MenuListView extends BaseView {
    void showMenuList(List<RestaurantMenuItem> menus, String error);

    void showMenuDetail(RestaurantMenuDetailItem menu, String error);

    /**
     * Unlike showMenuList, this list callback also carries an int status before the error.
     */
    void showRestaurantMenus(List<RestaurantMenuItem> menus, int status, String error);

    void showRestaurantMenuDetail(RestaurantMenuDetailItem menu, String error);

    void showMenuItems(List<MenuItemDetailItem> items, String error);
}
