package hgwr.android.app.domain.response.badges;

/**
 * One badge a user can earn: its id, name and image.
 */
public class BadgeItem {

	private int id;
	private String name;
	private String imageUrl;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
