/*
 * Serves voucher groups in two shapes. A paged list is driven by a page counter that starts at 0
 * and grows on each load-more. A short list of 10 comes from a second request object, so it never
 * touches the paged list's settings.
 */
package hgwr.android.app.mvp.model.voucher;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.voucher.VoucherGroupResponse;
import hgwr.android.app.domain.restapi.WSGetVoucherGroup;
import hgwr.android.app.contract.base.ResponseObserver;

/**
 * Best dining voucher
 */
public class BestDiningVoucherModelImpl extends ResponseObserver {

    WSGetVoucherGroup wsGetBestDiningVoucher;
    WSGetVoucherGroup wsGetShortBestDiningVoucher;

    /**
     * Zero-based page index for the paged list; the short list doesn't use it.
     */
    int page = 0;

    public BestDiningVoucherModelImpl() {
        wsGetBestDiningVoucher = new WSGetVoucherGroup();
        wsGetShortBestDiningVoucher = new WSGetVoucherGroup();
    }

    public Observable<VoucherGroupResponse> executeGetBestDiningVoucherList() {
        page = 0;
        return Observable.create(emitter -> {
            wsGetBestDiningVoucher.setObservableEmitter(emitter);
            // page is read at subscription time, so after a reset and two load-more calls it is 2.
            wsGetBestDiningVoucher.setPage(page);
            wsGetBestDiningVoucher.getVoucherGroupList();
        });
    }

    public Observable<VoucherGroupResponse> executeLoadBestDiningVoucherListMore() {
        page++;
        return Observable.create(emitter -> {
            wsGetBestDiningVoucher.setObservableEmitter(emitter);
            wsGetBestDiningVoucher.setPage(page);
            wsGetBestDiningVoucher.getVoucherGroupList();
        });
    }

    public Observable<VoucherGroupResponse> executeGetShortBestDiningVoucherList() {
        return Observable.create(emitter -> {
            wsGetShortBestDiningVoucher.setObservableEmitter(emitter);
            // Per-page size is set only on the short-list object; the paged list never sets one
            // here.
            wsGetShortBestDiningVoucher.setPerPage(10);
            wsGetShortBestDiningVoucher.getVoucherGroupList();
        });
    }
}
