/*
 * Fetches voucher information by several routes: a restaurant's details, the vouchers inside a
 * voucher group, and the restaurants tied to a list of voucher ids. The restaurant list is paged
 * from 0 through a counter shared by its get and load-more calls. A separate short list builds a
 * fresh request object on every subscription. The other request objects are created in the
 * constructor and get the subscriber's emitter before their call.
 */
package hgwr.android.app.mvp.model.voucher;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.restaurants.RestaurantResponse;
import hgwr.android.app.domain.response.voucher.VoucherItemResponse;
import hgwr.android.app.domain.restapi.WSGetRestaurantListFromVoucherIds;
import hgwr.android.app.domain.restapi.WSGetVoucherDetail;
import hgwr.android.app.domain.restapi.WSGetVoucherGroupDetail;
import hgwr.android.app.domain.restapi.WSGetVoucherList;
import hgwr.android.app.domain.restapi.WSGetVoucherListFromGroup;
import hgwr.android.app.domain.restapi.WSRestaurantDetail;
import hgwr.android.app.contract.base.ResponseObserver;

import java.util.List;

/**
 * Get Restaurant Detail for sharing
 * <p>
 * Get Voucher List of a Voucher Group
 * <p>
 * Get Restaurant List from Voucher Ids
 *
 */
public class VoucherInfoModelImpl extends ResponseObserver {
    WSGetVoucherList wsRestaurantVoucher;
    WSGetVoucherDetail wsGetVoucherDetail;
    WSGetVoucherGroupDetail wsGetVoucherGroupDetail;
    WSGetVoucherListFromGroup wsGetVoucherListFromGroup;
    WSGetRestaurantListFromVoucherIds wsGetRestaurantListFromVoucherIds;
    WSRestaurantDetail wsRestaurantDetail;

    /**
     * restaurantVoucherPage is the zero-based page of the restaurants-from-voucher-ids list; get
     * resets it and load-more raises it before building the Observable.
     */
    int restaurantPage = 0;
    int restaurantVoucherPage = 0;

    public VoucherInfoModelImpl() {
        wsRestaurantVoucher = new WSGetVoucherList();
        wsGetVoucherDetail = new WSGetVoucherDetail();
        wsGetVoucherGroupDetail = new WSGetVoucherGroupDetail();
        wsGetVoucherListFromGroup = new WSGetVoucherListFromGroup();
        wsGetRestaurantListFromVoucherIds = new WSGetRestaurantListFromVoucherIds();
        wsRestaurantDetail = new WSRestaurantDetail();
    }

    /**
     * Returns the restaurants-package RestaurantResponse, not the voucher-package one the list
     * methods below return.
     */
    public Observable<RestaurantResponse> executeGetRestaurantDetailForSharing(String restaurantId) {
        return Observable.create(emitter -> {
            wsRestaurantDetail.setObservableEmitter(emitter);
            wsRestaurantDetail.getRestaurantDetail(restaurantId);
        });
    }

    public Observable<VoucherItemResponse> executeGetVoucherListFromGroupId(String voucherGroupId) {
        return Observable.create(emitter -> {
            wsGetVoucherListFromGroup.setObservableEmitter(emitter);
            wsGetVoucherListFromGroup.getVoucherList(voucherGroupId);
        });
    }

    /**
     * The fully qualified type is needed because RestaurantResponse is already imported from the
     * restaurants package, and this is a different class in the voucher package.
     */
    public Observable<hgwr.android.app.domain.response.voucher.RestaurantResponse> executeGetRestaurantListFromVoucherIds(List<String> listVoucherIds) {
        restaurantVoucherPage = 0;
        return Observable.create(emitter -> {
            wsGetRestaurantListFromVoucherIds.setObservableEmitter(emitter);
            wsGetRestaurantListFromVoucherIds.setPage(restaurantVoucherPage);
            // The whole id list is sent with every page request.
            wsGetRestaurantListFromVoucherIds.getRestaurantList(listVoucherIds);
        });
    }

    /**
     * Asks for 3 per page on its own instance, apart from the one the paged list uses, and leaves
     * restaurantVoucherPage unchanged.
     */
    public Observable<hgwr.android.app.domain.response.voucher.RestaurantResponse> executeGetRestaurantShortListFromVoucherIds(List<String> listVoucherIds) {
        return Observable.create(emitter -> {
            // A new object per subscription means each short-list subscription gets its own
            // request object rather than sharing one.
            WSGetRestaurantListFromVoucherIds wsShortList = new WSGetRestaurantListFromVoucherIds();
            wsShortList.setObservableEmitter(emitter);
            wsShortList.setPerPage(3);
            wsShortList.getRestaurantList(listVoucherIds);
        });
    }

    public Observable<hgwr.android.app.domain.response.voucher.RestaurantResponse> executeLoadRestaurantListFromVoucherIdsMore(List<String> listVoucherIds) {
        // The counter rises when this method is called, but the page is read at subscription: a
        // get followed by one load-more, each subscribed in turn, asks for pages 0 and 1.
        restaurantVoucherPage++;
        return Observable.create(emitter -> {
            // Uses the same object as the get call, so the page set here stays on it until the
            // next call sets another.
            wsGetRestaurantListFromVoucherIds.setObservableEmitter(emitter);
            wsGetRestaurantListFromVoucherIds.setPage(restaurantVoucherPage);
            wsGetRestaurantListFromVoucherIds.getRestaurantList(listVoucherIds);
        });
    }
}
