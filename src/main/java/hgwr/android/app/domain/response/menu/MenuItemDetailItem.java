/*
 * Represents one menu item, optionally tagged with the heading it appears under, and is parcelled
 * field by field. The heading classes set headingName, and a no-argument instance with only a
 * heading acts as a header row. getBasicPrice formats the price for display, and getIndexOf finds
 * the first row for a heading.
 */
package hgwr.android.app.domain.response.menu;

import android.os.Parcel;
import android.os.Parcelable;

import hgwr.android.app.domain.response.submissions.RecommentdationItem;

import java.util.List;

public class MenuItemDetailItem implements Parcelable {

    /**
     * Not part of the item data itself; the heading classes fill it in. It is still parcelled,
     * written and read last.
     */
    String headingName;

    int itemId;
    int restaurantId;
    String shareWithRestaurant;
    String itemName;
    String itemAlias;
    String itemDescription;
    String itemImages;
    String basicPrice;
    String usualPrice;
    String itemProperty;
    String showPrice;
    int order;

    /**
     * Field order must match writeToParcel, with headingName last on both sides.
     */
    protected MenuItemDetailItem(Parcel in) {
        itemId = in.readInt();
        restaurantId = in.readInt();
        shareWithRestaurant = in.readString();
        itemName = in.readString();
        itemAlias = in.readString();
        itemDescription = in.readString();
        itemImages = in.readString();
        basicPrice = in.readString();
        usualPrice = in.readString();
        itemProperty = in.readString();
        showPrice = in.readString();
        order = in.readInt();
        headingName = in.readString();
    }

    public MenuItemDetailItem() {

    }

    /**
     * Returns the stored price with an "S$ " prefix. "$12" becomes "S$ 12" because every '$' is
     * replaced, and "12" becomes "S$ 12". Null or empty prices are returned unchanged, and the
     * field itself is never modified.
     */
    public String getBasicPrice() {
        String strBasicPrice = basicPrice;
        if (strBasicPrice != null && !strBasicPrice.isEmpty()) {
            if (strBasicPrice.contains("$")) {
                strBasicPrice = strBasicPrice.replace("$", "S$ ");
            } else {
                strBasicPrice = "S$ " + strBasicPrice;
            }
        }
        return strBasicPrice;
    }

    public String getHeadingName() {
        return headingName;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemImages() {
        return itemImages;
    }

    public String getItemName() {
        return itemName;
    }

    public void setHeadingName(String headingName) {
        this.headingName = headingName;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemImages(String itemImages) {
        this.itemImages = itemImages;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public static final Creator<MenuItemDetailItem> CREATOR = new Creator<MenuItemDetailItem>() {
        @Override
        public MenuItemDetailItem createFromParcel(Parcel in) {
            return new MenuItemDetailItem(in);
        }

        @Override
        public MenuItemDetailItem[] newArray(int size) {
            return new MenuItemDetailItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemId);
        dest.writeInt(restaurantId);
        dest.writeString(shareWithRestaurant);
        dest.writeString(itemName);
        dest.writeString(itemAlias);
        dest.writeString(itemDescription);
        dest.writeString(itemImages);
        dest.writeString(basicPrice);
        dest.writeString(usualPrice);
        dest.writeString(itemProperty);
        dest.writeString(showPrice);
        dest.writeInt(order);
        dest.writeString(headingName);
    }

    /**
     * Linear search that compares heading names ignoring case and returns the first match, or -1
     * if none matches. For lists built by getMenuItem or getItems, the first match is that
     * heading's header entry.
     */
    public static int getIndexOf(List<MenuItemDetailItem> itemsList, String headName) {
        for (int i = 0; i < itemsList.size(); i++) {
            if (itemsList.get(i).getHeadingName().equalsIgnoreCase(headName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Copies only the name, price and photo from the recommendation; all other fields keep their
     * defaults.
     */
    public MenuItemDetailItem(RecommentdationItem recommendationItem){
        itemName = recommendationItem.getName();
        basicPrice = recommendationItem.getRecommendationItemPrice();
        itemImages = recommendationItem.getRecommendationItemPhoto();
    }
}
