/*
 * Fetches the deal types from the model on the io scheduler and shows them on the main thread,
 * capped at four, adding the subscription to the inherited disposables collection.
 */
package hgwr.android.app.deal;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.mvp.model.deal.DealTypeModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.mvp.contract.search.PromotionListPresenter;
import hgwr.android.app.mvp.contract.search.PromotionCategoryView;

import java.util.List;

public class DealTypePresenter extends BasePresenter<DealTypeModelImpl, PromotionCategoryView>
        implements PromotionListPresenter {

    public DealTypePresenter(PromotionCategoryView view) {
        super(view);
        model = new DealTypeModelImpl();
    }

    @Override
    public void loadDealTypes() {
        Disposable subscription = model.executeGetDealTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(promotionTypesResponse -> {
                    // Raw List, so the element type is unchecked. With 6 types the view gets
                    // subList(0, 4), a view of items 0 to 3 backed by the response list. With 3
                    // types, or a null list, the list goes through as is, so the view can get null
                    // with a null message.
                    List list = promotionTypesResponse.getTabledb();
                    // Only the first four deal types are shown
                    if (list != null && list.size() > 4) {
                        view.showCategories(list.subList(0, 4), null);
                    }
                    else {
                        view.showCategories(list, null);
                    }

                }, throwable -> view.showCategories(null, throwable.getMessage()));
        disposables.add(subscription);
    }
}
