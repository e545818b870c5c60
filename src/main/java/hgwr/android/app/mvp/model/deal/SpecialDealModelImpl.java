package hgwr.android.app.mvp.model.deal;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.deal.HolidayDrivenDealResponse;
import hgwr.android.app.domain.response.deal.PickedDealStoriesResponse;
import hgwr.android.app.domain.restapi.WSGetHolidayDrivenDeals;
import hgwr.android.app.domain.restapi.WSGetPickedDealStories;
import hgwr.android.app.contract.base.ResponseObserver;

/**
 * The holiday list is not paged. The picked stories list uses pickedDealPage. The first load
 * doesn't set a page on the request object. Only load-more sends pickedDealPage.
 */
public class SpecialDealModelImpl extends ResponseObserver {
    int pickedDealPage = 1;

    WSGetHolidayDrivenDeals wsGetHolidayDrivenDeals = new WSGetHolidayDrivenDeals();
    WSGetPickedDealStories wsGetPickedDealStories = new WSGetPickedDealStories();

    public Observable<HolidayDrivenDealResponse> executeGetHolidayDrivenDealList() {
        return Observable.create((emitter) -> {
            wsGetHolidayDrivenDeals.setObservableEmitter(emitter);
            wsGetHolidayDrivenDeals.getHolidayDrivenDeals();
        });
    }

    public Observable<PickedDealStoriesResponse> executeGetPickedDealStoriesList() {
        pickedDealPage = 1;
        return Observable.create((emitter) -> {
            wsGetPickedDealStories.setObservableEmitter(emitter);
            wsGetPickedDealStories.getPickedDealStories();
        });
    }

    /**
     * There is no rollback method here, so after a failed request the next load-more skips one
     * page.
     */
    public Observable<PickedDealStoriesResponse> executeLoadPickedDealStoriesMore() {
        pickedDealPage++;
        return Observable.create((emitter) -> {
            wsGetPickedDealStories.setObservableEmitter(emitter);
            wsGetPickedDealStories.setPage(pickedDealPage);
            wsGetPickedDealStories.getPickedDealStories();
        });
    }

}
