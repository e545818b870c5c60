/*
 * A BaseResponse carrying a list of menu headings, which getData returns as stored.
 */
package hgwr.android.app.domain.response.menu;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class MenuHeadingListResponse extends BaseResponse {

    List<MenuHeadingDetailItem> data;

    public List<MenuHeadingDetailItem> getData() {
        return data;
    }
}
