/*
 * Fetches one restaurant menu by id from the menu base client. The caller sets the id with
 * setMenuId, then calls getRestaurantMenuDetail, which sets SUB_URL and starts authentication.
 * startApiAfterAuthenticate builds signed parameters and calls the Retrofit service with the
 * stored id. The instance receives the response as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.menu.RestaurantMenuDetailResponse;
import hgwr.android.app.domain.restapi.base.MenuRestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

/**
 * Gets the details of a restaurant menu from the server.
 *
 */
public class WSGetRestaurantMenuDetail extends MenuRestClient {

    public static interface GetRestaurantMenuDetailService {
        @GET("/menus/{id}")
        public void getRestaurantMenuDetail(@Path("id") int id,
                                            @QueryMap HashMap<String, String> paramsMap,
                                            Callback<RestaurantMenuDetailResponse> callback);
    }

    /**
     * Menu id used in the path; it stays 0 unless setMenuId is called first.
     */
    int menuId;

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        // Asks for the menu items to be included, as the flag "Y".
        params.put("include_menu_item", "Y");
        // Both menu options are sent as one value joined by "|".
        params.put("exclude_menu_options", "enable_pickup=Yes|enable_pos=Yes");

        // Signing comes last so the signature covers the parameters added above.
        return addSignature(params);
    }

    public WSGetRestaurantMenuDetail() {
        SUB_URL = "/menus";
    }

    /**
     * setMenuId must be called before this, because the id is read both here and in
     * startApiAfterAuthenticate.
     */
    public void getRestaurantMenuDetail() {
        SUB_URL = "/menus" + menuId;
        checkAuthenticateToCallApi();
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();
        getRestAdapter().create(GetRestaurantMenuDetailService.class).getRestaurantMenuDetail(this.menuId, params, this);
    }
}
