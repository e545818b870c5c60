/*
 * A BaseResponse subtype that carries a single RestaurantFullItem, exposed through a getter only.
 */
package hgwr.android.app.domain.response.restaurants;

import hgwr.android.app.domain.response.base.BaseResponse;

public class RestaurantResponse extends BaseResponse {

	private RestaurantFullItem restaurant;

	public RestaurantFullItem getRestaurant() {
		return restaurant;
	}
}
