/*
 * Lists the featured, active menu items of one restaurant through the menu client, excluding items
 * matched by the given menu options. setRestaurantId must come before getMenuItemList.
 * startApiAfterAuthenticate reads restaurantId when it builds the parameters and issues the GET
 * with this object as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.menu.MenuItemDetailResponse;
import hgwr.android.app.domain.restapi.base.MenuRestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetMenuItemList extends MenuRestClient {

    /**
     * Defaults to 0, so an unset id is sent as filter_restaurant_id=0.
     */
    int restaurantId;

    public WSGetMenuItemList() {

        // Set as a plain path, without getSubURL.
        SUB_URL = "/menu_items";
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        params.put("filter_restaurant_id", String.valueOf(this.restaurantId));
        params.put("filter_featured_item", "Y");
        params.put("filter_statuses", "1");
        // A single query value that carries two option=value pairs joined by "|".
        params.put("exclude_menu_options", "enable_pickup=Yes|enable_pos=Yes");

        return addSignature(params);
    }

    public void getMenuItemList() {
        checkAuthenticateToCallApi();
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    @Override
    protected void startApiAfterAuthenticate() {

        HashMap<String, String> params = buildRequestParams();

        GetMenuItemListService getMenuItemListService =
                getRestAdapter().create(GetMenuItemListService.class);

        getMenuItemListService.getMenuItemList(params, this);
    }

    public interface GetMenuItemListService {

        @GET("/menu_items")
        void getMenuItemList(@QueryMap HashMap<String, String> optionParams,
                             Callback<MenuItemDetailResponse> callback);
    }

}
