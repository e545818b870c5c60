/*
 * A BaseResponse subtype pairing one RestaurantDetailItem with a list of SubmissionItem entries;
 * both are exposed through getters only, with no setters.
 */
package hgwr.android.app.domain.response.restaurants;

import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.response.submissions.SubmissionItem;

import java.util.ArrayList;

public class RestaurantReviewsResponse extends BaseResponse {

	private RestaurantDetailItem restaurant;
	private ArrayList<SubmissionItem> submissions;
	
	public RestaurantDetailItem getRestaurant() {
		return restaurant;
	}

	public ArrayList<SubmissionItem> getSubmissions() {
		return submissions;
	}
}
