package hgwr.android.app.mvp.model.deal;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.deal.HolidayDrivenDealResponse;
import hgwr.android.app.domain.response.deal.PickedDealStoriesResponse;
import hgwr.android.app.domain.restapi.WSGetHolidayDrivenDeals;
import hgwr.android.app.domain.restapi.WSGetPickedDealStories;
import hgwr.android.app.contract.base.ResponseObserver;

/**
 * The holiday list is not paged. The picked stories list uses pickedDealPage. The first load
 * sets page 1 on the request object. Load-more sends the next pickedDealPage.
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
            wsGetPickedDealStories.setPage(1);
            wsGetPickedDealStories.getPickedDealStories();
        });
    }

    /**
     * A failed request rolls the page back, so the next load-more requests the same page again.
     */
    public Observable<PickedDealStoriesResponse> executeLoadPickedDealStoriesMore() {
        pickedDealPage++;
        final int page = pickedDealPage;
        return Observable.<PickedDealStoriesResponse>create((emitter) -> {
            wsGetPickedDealStories.setObservableEmitter(emitter);
            wsGetPickedDealStories.setPage(page);
            wsGetPickedDealStories.getPickedDealStories();
        }).doOnError(e -> {
            if (pickedDealPage == page) {
                pickedDealPage = page - 1;
            }
        });
    }

}
