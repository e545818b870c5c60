/*
 * Response body whose dishes list is returned by getDishes and is null if never filled.
 */
package hgwr.android.app.domain.response.dishes;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;

public class DishResponse extends BaseResponse {

	private ArrayList<DishItem> dishes;

	/**
	 * @return the dishes
	 */
	public ArrayList<DishItem> getDishes() {
		return dishes;
	}


}
