/*
 * Builds the holiday deal section and the paged top module list for the view. Each method loads
 * through the model on the io scheduler, handles the result on the main thread and adds its
 * subscription to the inherited disposables collection. loadHolidayDeals reshapes its response
 * into one mixed list of deal items and promotions. loadTopModuleDeals and loadMoreTopModuleDeals
 * convert picked deal stories into promotion items before showing them.
 */
package hgwr.android.app.deal;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.domain.response.deal.HolidayDrivenDealItemData;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.mvp.model.deal.SpecialDealModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.mvp.contract.search.PromotionFilterPresenter;
import hgwr.android.app.mvp.contract.search.PromotionSectionView;

import java.util.ArrayList;
import java.util.List;

public class SpecialDealPresenter extends BasePresenter<SpecialDealModelImpl, PromotionSectionView>
        implements PromotionFilterPresenter {

    public SpecialDealPresenter(PromotionSectionView view) {
        super(view);
        model = new SpecialDealModelImpl();
    }


    @Override
    public void loadHolidayDeals() {
        Disposable subscription = model.executeGetHolidayDrivenDealList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // dealList is also passed to the view unchanged beside the flattened list.
                    List<HolidayDrivenDealItemData> dealList = response.getData();
                    // Flat list: each deal type followed by up to three of its promotions
                    List promotionList = new ArrayList<>();
                    if (dealList != null && dealList.size() > 0) {
                        for (HolidayDrivenDealItemData deal: dealList) {
                            promotionList.add(deal);
                            List<RestaurantPromotionSingleItem> promotions = deal.getPromotionsOfDealType();
                            if (promotions != null && promotions.size() > 0) {
                                // Example: a deal type with 5 promotions adds itself plus
                                // promotions 0 to 2; one with 2 adds both; one with an empty or
                                // null list adds only the deal item.
                                if (promotions.size() > 3) {
                                    promotions = promotions.subList(0, 3);
                                }

                                for (RestaurantPromotionSingleItem item: promotions) {
                                    // Tags each kept promotion with the id of the deal type it is
                                    // listed under.
                                    item.getPromotion().getTabledbDeal().setSortDealType(deal.getDealTypeId());
                                }

                                promotionList.addAll(promotions);
                            }
                        }
                    }
                    // An empty or null data list still reaches the view, together with an empty
                    // flattened list.
                    view.showHolidayDeals(dealList, promotionList, null);
                }, throwable -> view.showHolidayDeals(null, null, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void loadTopModuleDeals() {
        // First page, delivered with a total. loadMoreTopModuleDeals loads further pages without one.
        Disposable subscription = model.executeGetPickedDealStoriesList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.showSectionPage(RestaurantPromotionSingleItem.castFromPickedDealStories(response.getData()), response.getTotal(), null),
                        throwable -> view.showSectionPage(null, 0, throwable.getMessage()));
        disposables.add(subscription);
    }

    @Override
    public void loadMoreTopModuleDeals() {
        // Uses the same conversion as the first page, but showSection gets no total; on failure it
        // gets null and the message.
        Disposable subscription = model.executeLoadPickedDealStoriesMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.showSection(RestaurantPromotionSingleItem.castFromPickedDealStories(response.getData()), null),
                        throwable -> view.showSection(null, throwable.getMessage()));
        disposables.add(subscription);
    }
}
