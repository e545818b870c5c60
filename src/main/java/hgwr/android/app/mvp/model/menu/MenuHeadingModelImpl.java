/*
 * Loads the headings of a menu page by page through one shared WSGetMenuHeadingList. The first
 * call resets to page 1, and each load call asks for the next page.
 */
package hgwr.android.app.mvp.model.menu;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.menu.MenuHeadingListResponse;
import hgwr.android.app.domain.restapi.WSGetMenuHeadingList;
import hgwr.android.app.contract.base.ResponseObserver;

public class MenuHeadingModelImpl extends ResponseObserver {
    WSGetMenuHeadingList wsGetMenuHeadingList;
    int page = 1;

    public MenuHeadingModelImpl() {
        wsGetMenuHeadingList = new WSGetMenuHeadingList();
    }

    public Observable<MenuHeadingListResponse> executeGetMenuHeadingList(int menuId) {
        page = 1;
        return Observable.create(emitter -> {
            wsGetMenuHeadingList.setObservableEmitter(emitter);
            wsGetMenuHeadingList.setMenuId(menuId);
            wsGetMenuHeadingList.setPerPage(20);
            wsGetMenuHeadingList.setPage(page);
            wsGetMenuHeadingList.getMenuHeadingList();
        });
    }

    public Observable<MenuHeadingListResponse> executeLoadMenuHeadingList() {
        page += 1;
        // Menu id and page size are not set again here, so this uses what the shared request was
        // last given. After executeGetMenuHeadingList(7), two loads ask for pages 2 and 3 of menu
        // 7.
        return Observable.create(emitter -> {
            wsGetMenuHeadingList.setObservableEmitter(emitter);
            wsGetMenuHeadingList.setPage(page);
            wsGetMenuHeadingList.getMenuHeadingList();
        });
    }
}
