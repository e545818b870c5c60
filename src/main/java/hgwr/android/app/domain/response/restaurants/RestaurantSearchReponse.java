/*
 * A BaseResponse subtype whose public restaurants field holds a list of RestaurantSearchItem
 * entries.
 */
package hgwr.android.app.domain.response.restaurants;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;

public class RestaurantSearchReponse extends BaseResponse {

	public ArrayList<RestaurantSearchItem> restaurants;
}
