/*
 * A BaseResponse carrying a list of menu items, which getData returns as stored.
 */
package hgwr.android.app.domain.response.menu;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class MenuItemDetailResponse extends BaseResponse {

    List<MenuItemDetailItem> data;

    public List<MenuItemDetailItem> getData() {
        return data;
    }
}
