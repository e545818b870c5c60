package hgwr.android.app.contract.promotion;

import hgwr.android.app.contract.base.Presenter;

public interface PromotionActionView extends Presenter {
    /**
     * date is a long while pax is an int; tabledbId is a String.
     */
    void checkPromocode(String code, long date, String tabledbId, int pax);

    void checkSingtelPhoneNumber(String phoneNumber, String promotionId);

    void loadPromotionDetail(String promotionId);

    void loadMorePromotions();

    void onLoadMoreError();
}
