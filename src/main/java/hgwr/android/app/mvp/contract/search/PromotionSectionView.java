/*
 * View callbacks for a promotion section: a plain list, a list page with a total, and holiday
 * deals.
 */
package hgwr.android.app.mvp.contract.search;

import hgwr.android.app.domain.response.deal.HolidayDrivenDealItemData;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface PromotionSectionView extends BaseView {
  void showSection(List<RestaurantPromotionSingleItem> response, String error);

  void showSectionPage(List<RestaurantPromotionSingleItem> response, int total, String error);

  /**
   * extras is typed List<Object>, so the compiler does not check its element types.
   */
  void showHolidayDeals(List<HolidayDrivenDealItemData> response, List<Object> extras, String error);
}
