/*
 * Serves a restaurant's voucher groups two ways. A paged list uses a zero-based page that the
 * first call resets and each load-more raises. A three-item short list runs on a separate request
 * object, so it leaves the paged object's settings alone.
 */
package hgwr.android.app.mvp.model.voucher;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.voucher.VoucherGroupResponse;
import hgwr.android.app.domain.restapi.WSGetVoucherGroup;
import hgwr.android.app.contract.base.ResponseObserver;

/**
 * Voucher IBL
 */
public class VoucherIBLModelImpl extends ResponseObserver {
    WSGetVoucherGroup wsGetVoucherGroup;
    WSGetVoucherGroup wsGetVoucherShortGroup;
    /**
     * Shared by both paged methods; the short list never reads it.
     */
    int page = 0;

    public VoucherIBLModelImpl() {
        wsGetVoucherGroup = new WSGetVoucherGroup();
        wsGetVoucherShortGroup = new WSGetVoucherGroup();
    }

    public Observable<VoucherGroupResponse> executeGetRestaurantVoucherList(String restaurantId) {
        page = 0;
        return Observable.create(emitter -> {
            wsGetVoucherGroup.setObservableEmitter(emitter);
            wsGetVoucherGroup.setPage(page);
            // The page counter is not tied to restaurantId; only the get call resets it, while
            // load-more keeps counting whatever id it is given.
            wsGetVoucherGroup.setRestaurantId(restaurantId);
            wsGetVoucherGroup.getVoucherGroupList();
        });
    }

    public Observable<VoucherGroupResponse> executeLoadRestaurantVoucherMore(String restaurantId) {
        // Raised when the method is called but read at subscription, so a get followed by one
        // load-more, each subscribed in turn, asks for pages 0 and 1.
        page++;
        return Observable.create(emitter -> {
            wsGetVoucherGroup.setObservableEmitter(emitter);
            wsGetVoucherGroup.setPage(page);
            wsGetVoucherGroup.setRestaurantId(restaurantId);
            wsGetVoucherGroup.getVoucherGroupList();
        });
    }

    public Observable<VoucherGroupResponse> executeGetRestaurantVoucherShortList(String restaurantId) {
        return Observable.create(emitter -> {
            wsGetVoucherShortGroup.setObservableEmitter(emitter);
            // Three per page, and no page is set here.
            wsGetVoucherShortGroup.setPerPage(3);
            wsGetVoucherShortGroup.setRestaurantId(restaurantId);
            wsGetVoucherShortGroup.getVoucherGroupList();
        });
    }
}
