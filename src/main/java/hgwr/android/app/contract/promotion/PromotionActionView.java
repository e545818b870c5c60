package hgwr.android.app.contract.promotion;

import hgwr.android.app.contract.base.Presenter;

public interface PromotionActionView extends Presenter {
    /**
     * restaurantId is a long while slotId is an int; userId is a String.
     */
    void applyPromo(String promoCode, long restaurantId, String userId, int slotId);

    void showPromoApplied(String promoCode, String error);

    void showPromoError(String promoError);

    void showPromotionEmpty();

    void showRefresh();
}
