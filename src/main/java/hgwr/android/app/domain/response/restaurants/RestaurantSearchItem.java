/*
 * A plain holder with public id, tabledbId and name fields and no behaviour.
 */
package hgwr.android.app.domain.response.restaurants;

public class RestaurantSearchItem {

	public int id;
	public String tabledbId;
	public String name;
}
