/*
 * A BaseResponse subtype exposing a list of RestaurantPhotoItem entries through a getter, with no
 * setter.
 */
package hgwr.android.app.domain.response.restaurants;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;

public class RestaurantPhotosResponse extends BaseResponse {

	ArrayList<RestaurantPhotoItem> photos;

	public ArrayList<RestaurantPhotoItem> getPhotos() {
		return photos;
	}
}
