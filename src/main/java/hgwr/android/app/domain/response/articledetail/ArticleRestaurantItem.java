package hgwr.android.app.domain.response.articledetail;

import android.os.Parcel;

import java.util.List;

/**
 * Adds image URL groups to the outlet restaurant fields. They are written after the outlet
 * fields, and a parcel is read back as this type.
 */
public class ArticleRestaurantItem extends OutletRestaurantItem {

    private List<List<String>> imageUrls;

    public ArticleRestaurantItem() {
    }

    protected ArticleRestaurantItem(Parcel in) {
        super(in);
        this.imageUrls = in.readArrayList(ArticleRestaurantItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.imageUrls);
    }

    public static final Creator<ArticleRestaurantItem> CREATOR = new Creator<ArticleRestaurantItem>() {
        @Override
        public ArticleRestaurantItem createFromParcel(Parcel source) {
            return new ArticleRestaurantItem(source);
        }

        @Override
        public ArticleRestaurantItem[] newArray(int size) {
            return new ArticleRestaurantItem[size];
        }
    };

    public List<List<String>> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<List<String>> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
