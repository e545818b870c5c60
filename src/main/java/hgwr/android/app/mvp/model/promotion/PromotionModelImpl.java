/*
 * Builds reactive streams for restaurant promotion requests: a paged list filtered against a
 * booking's date, time, party size and shift, a single 100-item short list, one promotion's
 * detail, a promo-code check and a phone-number check. executeGetPromotionList stores the filter
 * values and resets the page, and executeLoadPromotionMore reuses them for the next page, so it
 * must follow a list call. onLoadMoreError undoes the page step after a failed load. Each stream
 * is lazy: the request runs only on subscription, and its result reaches the subscriber through
 * the emitter handed to a request object shared across calls.
 */
package hgwr.android.app.mvp.model.promotion;

import io.reactivex.Observable;

import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.domain.response.promotions.CheckPhoneResponse;
import hgwr.android.app.domain.response.promotions.PromocodeResponse;
import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.promotions.PromotionTabledbResponse;
import hgwr.android.app.domain.response.promotions.PromotionTabledbSingleResponse;
import hgwr.android.app.domain.restapi.WSCheckPromocode;
import hgwr.android.app.domain.restapi.WSCheckSingtelPhoneNumber;
import hgwr.android.app.domain.restapi.WSGetPromotionTabledb;
import hgwr.android.app.domain.restapi.WSGetPromotionTabledbSingle;
import hgwr.android.app.config.AppConstants;
import hgwr.android.app.contract.base.ResponseObserver;

import java.util.Date;
import java.util.Iterator;

public class PromotionModelImpl extends ResponseObserver {
    /**
     * Page asked for by the next list subscription. The list call resets it to 1, each load-more
     * adds 1 and onLoadMoreError takes 1 back, so a failed page 3 leaves it at 2 for a retry.
     */
    int promotionPage = 1;
    WSGetPromotionTabledb wsGetPromotionTabledb = new WSGetPromotionTabledb();
    WSGetPromotionTabledbSingle wsGetPromotionTabledbSingle = new WSGetPromotionTabledbSingle();
    WSCheckPromocode wsCheckPromocode = new WSCheckPromocode();
    WSCheckSingtelPhoneNumber wsCheckSingtelPhoneNumber = new WSCheckSingtelPhoneNumber();
    /**
     * Filter values saved by the list call, so that later pages are requested and filtered with
     * the same booking criteria.
     */
    String tableDbId;
    long date;
    int time;
    int pax;
    int shiftId;

    public PromotionModelImpl() {
        super();
    }


    public Observable<PromotionTabledbResponse> executeGetPromotionList(String tableDbId, long date, int time, int pax, int shiftId) {
        promotionPage = 1;
        //Add request attributes for pagination
        this.tableDbId = tableDbId;
        this.date = date;
        this.time = time;
        this.pax = pax;
        this.shiftId = shiftId;
        // The lambda runs on subscription, not here, so the page it sends is the field's value at
        // that moment.
        return Observable.<PromotionTabledbResponse>create(emitter -> {
            wsGetPromotionTabledb.setObservableEmitter(emitter);
            wsGetPromotionTabledb.setmTabledbId(tableDbId);
            wsGetPromotionTabledb.setPage(promotionPage);
            wsGetPromotionTabledb.getPromotionTabledb();
        }).flatMap(promotionTabledbResponse -> {
            // Promotions that fail the booking check are removed in place through the iterator.
            // This needs a modifiable promotion list, and it changes the response object the
            // subscriber receives.
            Iterator<PromotionItem> i = promotionTabledbResponse.getPromotions().iterator();
            while (i.hasNext()) {
                PromotionItem promotionItem = i.next();
                if (!promotionItem.isValidPromotion(date, time, pax, shiftId)) {
                    i.remove();
                }
            }
            return Observable.just(promotionTabledbResponse);
        });
    }

    public Observable<PromotionTabledbResponse> executeGetPromotionShortList(String tableDbId, long date, int time, int pax, int shiftId) {
        return Observable.<PromotionTabledbResponse>create(emitter -> {
            // A fresh request object with a 100-item page is used, so this call leaves the shared
            // paging object and its page untouched.
            WSGetPromotionTabledb wsGetPromotionShortList = new WSGetPromotionTabledb();
            wsGetPromotionShortList.setObservableEmitter(emitter);
            wsGetPromotionShortList.setmTabledbId(tableDbId);
            wsGetPromotionShortList.setPerPage(100);
            wsGetPromotionShortList.getPromotionTabledb();
        }).flatMap(promotionTabledbResponse -> {
            Iterator<PromotionItem> i = promotionTabledbResponse.getPromotions().iterator();
            while (i.hasNext()) {
                PromotionItem promotionItem = i.next();
                if (!promotionItem.isValidPromotion(date, time, pax, shiftId)) {
                    i.remove();
                }
            }
            return Observable.just(promotionTabledbResponse);
        });
    }

    public Observable<PromotionTabledbSingleResponse> executeGetPromotionDetail(String promotionId) {
        // Size string sent with the detail request, built from the configured maximum image size
        // for both dimensions.
        String imageSize = String.format("%dx%s", AppConstants.maxImageSize, AppConstants.maxImageSize);
        return Observable.create(emitter -> {
            wsGetPromotionTabledbSingle.setObservableEmitter(emitter);
            wsGetPromotionTabledbSingle.getPromotionTabledbSingle(promotionId, imageSize);
        });
    }



    public Observable<PromotionTabledbResponse> executeLoadPromotionMore() {
        // The page is advanced when this method is called but read only when the stream is
        // subscribed. The filter below uses the saved fields rather than parameters.
        promotionPage += 1;
        return Observable.<PromotionTabledbResponse>create(emitter -> {
            wsGetPromotionTabledb.setObservableEmitter(emitter);
            wsGetPromotionTabledb.setmTabledbId(tableDbId);
            wsGetPromotionTabledb.setPage(promotionPage);
            wsGetPromotionTabledb.getPromotionTabledb();
        }).flatMap(promotionTabledbResponse -> {
            Iterator<PromotionItem> i = promotionTabledbResponse.getPromotions().iterator();
            while (i.hasNext()) {
                PromotionItem promotionItem = i.next();
                if (!promotionItem.isValidPromotion(date, time, pax, shiftId)) {
                    i.remove();
                }
            }
            return Observable.just(promotionTabledbResponse);
        });
    }

    /**
     * Call this after a load-more failure, so the next load-more asks for the same page again.
     */
    public void onLoadMoreError() {
        promotionPage -= 1;
    }

    public Observable<PromocodeResponse> executeCheckPromocode(String code, long date, String tabledbId, int pax) {

        // The millisecond date is reduced to a yyyy-MM-dd day string once, when the stream is
        // built.
        String dateStr = DateUtils2.formatDate(new Date(date), "yyyy-MM-dd");

        return Observable.create(emitter -> {
            wsCheckPromocode.setObservableEmitter(emitter);
            wsCheckPromocode.checkPromocode(code, dateStr, tabledbId, pax);
        });
    }

    public Observable<CheckPhoneResponse> executeCheckSingtelPhoneNumber(String phoneNumber, String parentId ) {

        return Observable.create(emitter -> {
            wsCheckSingtelPhoneNumber.setObservableEmitter(emitter);
            wsCheckSingtelPhoneNumber.checkSingtelPhoneNumber(phoneNumber, parentId);
        });
    }
}
