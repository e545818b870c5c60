/*
 * Unwraps a nested holidayDrivenDeals object that carries both the deal list and a total. When
 * that wrapper is absent, getData returns null and the overridden getTotal returns 0.
 */
package hgwr.android.app.domain.response.deal;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class HolidayDrivenDealResponse extends BaseResponse {

	HolidayDrivenDeal holidayDrivenDeals;

	public List<HolidayDrivenDealItemData> getData() {
		if (holidayDrivenDeals != null) {
			return holidayDrivenDeals.getData();
		}
		return null;
	}

	@Override
	public int getTotal() {
		if (holidayDrivenDeals != null) {
			return holidayDrivenDeals.getTotal();
		}
		return 0;
	}

	class HolidayDrivenDeal {

		List<HolidayDrivenDealItemData> data;
		int total;

		public List<HolidayDrivenDealItemData> getData() {
			return data;
		}

		public int getTotal() {
			return total;
		}

	}
}
