/*
 * Lists the active headings of one menu through the menu client, filtering by menu id and status.
 * setMenuId must be called before getMenuHeadingList. startApiAfterAuthenticate reads menuId when
 * it builds the parameters, then issues the GET with this object as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.menu.MenuHeadingListResponse;
import hgwr.android.app.domain.restapi.base.MenuRestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetMenuHeadingList extends MenuRestClient {

    /**
     * Defaults to 0, so without a setMenuId call the request sends filter_menu_id=0.
     */
    int menuId;

    public WSGetMenuHeadingList() {

        // Assigned directly rather than through getSubURL, so nothing getSubURL would add is
        // applied to this path.
        SUB_URL = "/menu_headings";
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        params.put("filter_menu_id", String.valueOf(this.menuId));
        params.put("filter_statuses", "1");

        return addSignature(params);
    }

    public void getMenuHeadingList() {
        checkAuthenticateToCallApi();
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    @Override
    protected void startApiAfterAuthenticate() {

        HashMap<String, String> params = buildRequestParams();

        GetMenuHeadingListService getMenuHeadingListService =
                getRestAdapter().create(GetMenuHeadingListService.class);

        getMenuHeadingListService.getMenuHeadingList(params, this);
    }

    public interface GetMenuHeadingListService {

        @GET("/menu_headings")
        void getMenuHeadingList(@QueryMap HashMap<String, String> optionParams,
                                Callback<MenuHeadingListResponse> callback);
    }
}
