package hgwr.android.app.domain.response.articledetail;

import java.util.List;

/**
 * Adds image URL groups to the outlet restaurant fields.
 */
public class ArticleRestaurantItem extends OutletRestaurantItem {

    private List<List<String>> imageUrls;

    public List<List<String>> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<List<String>> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
