/*
 * One block of an article's structured body: a sort position, an optional restaurant, a list of
 * child business ids, a module name and a business id. It is carried across components as a
 * Parcelable, with the reads mirroring the writes in order.
 */
package hgwr.android.app.domain.response.articledetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleJsonBodyItem implements Parcelable {

    private int sort;

    private ArticleRestaurantItem restaurant;

    private List<String> childrenBusinessIds;

    private String module, businessId;

    protected ArticleJsonBodyItem(Parcel in) {
        sort = in.readInt();
        // A restaurant written as null comes back null, which callers of getRestaurant must
        // expect.
        restaurant = in.readParcelable(ArticleRestaurantItem.class.getClassLoader());
        // Pairs with writeStringList, and a null list reads back as null rather than as an empty
        // list.
        childrenBusinessIds = in.createStringArrayList();
        module = in.readString();
        businessId = in.readString();
    }

    public static final Creator<ArticleJsonBodyItem> CREATOR = new Creator<ArticleJsonBodyItem>() {
        @Override
        public ArticleJsonBodyItem createFromParcel(Parcel in) {
            return new ArticleJsonBodyItem(in);
        }

        @Override
        public ArticleJsonBodyItem[] newArray(int size) {
            return new ArticleJsonBodyItem[size];
        }
    };

    public String getBusinessId() {
        return businessId;
    }

    public List<String> getChildrenBusinessIds() {
        return childrenBusinessIds;
    }

    public String getModule() {
        return module;
    }

    public ArticleRestaurantItem getRestaurant() {
        return restaurant;
    }

    public int getSort() {
        return sort;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setChildrenBusinessIds(List<String> childrenBusinessIds) {
        this.childrenBusinessIds = childrenBusinessIds;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setRestaurant(ArticleRestaurantItem restaurant) {
        this.restaurant = restaurant;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Returns a fixed key that depends on no field and is not parcelled.
     */
    public String getBusinessBoilerPlate(){
        return "business_boiler_plate";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the constructor reads: the int, the restaurant, the string list,
        // then the two strings.
        dest.writeInt(sort);
        dest.writeParcelable(restaurant, flags);
        dest.writeStringList(childrenBusinessIds);
        dest.writeString(module);
        dest.writeString(businessId);
    }
}
