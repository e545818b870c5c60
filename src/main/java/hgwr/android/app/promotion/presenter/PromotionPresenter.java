/*
 * Passes promotion actions from the view contract to a PromotionModelImpl and reports each result
 * back to the PromotionListView. Every request method works the same way: the model's stream is
 * subscribed on the io scheduler and observed on the Android main thread, and its disposable goes
 * into the disposables held by the base class. On success each view callback gets the result and a
 * null message. On failure it gets null, or false, plus the error message.
 */
package hgwr.android.app.promotion.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import hgwr.android.app.mvp.model.promotion.PromotionModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.promotion.PromotionActionView;
import hgwr.android.app.contract.promotion.PromotionListView;

public class PromotionPresenter extends BasePresenter<PromotionModelImpl, PromotionListView> implements PromotionActionView {

	public PromotionPresenter(PromotionListView view) {
		super(view);
		// The model is created right after super(view), so it exists before any action method can
		// run.
		model = new PromotionModelImpl();
	}

	@Override
	public void onLoadMoreError() {
		// Delegates straight to the model; nothing is sent to the view from here.
		model.onLoadMoreError();
	}

	@Override
	public void loadMorePromotions() {
		// Both outcomes go to showPromotions: the list with a null message on success, or a null
		// list with the error message.
		disposables.add(model.executeLoadPromotionMore()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(promotionsResponse ->
								view.showPromotions(promotionsResponse.getPromotions(), null)
						, e -> view.showPromotions(null, e.getMessage()))
		);
	}

	@Override
	public void checkSingtelPhoneNumber(String phoneNumber, String parentId) {
		// A failed request is reported as an invalid number (false), together with the error
		// message.
		disposables.add(model.executeCheckSingtelPhoneNumber(phoneNumber, parentId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(checkPhoneResponse ->
								view.showPromoStatus(checkPhoneResponse.isValid(), null)
						, e -> view.showPromoStatus(false, e.getMessage()))
		);
	}

	@Override
	public void loadPromotionDetail(String promotionId) {
		disposables.add(model.executeGetPromotionDetail(promotionId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(promotionTabledbSingleResponse ->
								view.showRestaurantPromotion(promotionTabledbSingleResponse.getRestaurantPromotion(), null)
						, e -> view.showRestaurantPromotion(null, e.getMessage()))
		);
	}

	@Override
	public void checkPromocode(String code, long date, String tableDbId, int pax) {
		disposables.add(model.executeCheckPromocode(code, date, tableDbId, pax)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(promocodeDetailResponse -> {
							// Only the first entry of the data list is shown. A null or empty list
							// is reported like a failure, with a null detail and the message "List
							// is empty".
							if (promocodeDetailResponse.getData() != null && promocodeDetailResponse.getData().size() > 0) {
								view.showPromocodeDetail(promocodeDetailResponse.getData().get(0), null);
							} else {
								view.showPromocodeDetail(null, "List is empty");
							}

						}
						, e -> view.showPromocodeDetail(null, e.getMessage()))
		);
	}
}
