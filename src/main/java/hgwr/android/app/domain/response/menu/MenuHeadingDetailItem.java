/*
 * Represents one menu heading with its items and sub-headings, and turns them into flat item lists
 * for display. getMenuItem tags each direct item with the heading name and puts a name-only header
 * entry first. getSubMenuItem does the same for each sub-heading and joins the results. The Parcel
 * constructor and writeToParcel share one field order, and a second constructor wraps a single
 * recommendation as a heading with one item.
 */
package hgwr.android.app.domain.response.menu;

import android.os.Parcel;
import android.os.Parcelable;

import hgwr.android.app.domain.response.submissions.RecommentdationItem;

import java.util.ArrayList;
import java.util.List;

public class MenuHeadingDetailItem implements Parcelable {

    int menuHeadingId;
    int menuId;
    int parentMenuHeadingId;
    String menuHeadingName;
    String description;
    int status;
    String createdDate;
    String updatedDate;
    String deletedDate;
    String publishedStartDate;
    String publishedEndDate;
    String showPrice;
    int order;
    List<MenuItemDetailItem> items;
    List<MenuSubHeadingDetailItem> subMenuHeading;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    protected MenuHeadingDetailItem(Parcel in) {
        menuHeadingId = in.readInt();
        menuId = in.readInt();
        parentMenuHeadingId = in.readInt();
        menuHeadingName = in.readString();
        description = in.readString();
        status = in.readInt();
        createdDate = in.readString();
        updatedDate = in.readString();
        deletedDate = in.readString();
        publishedStartDate = in.readString();
        publishedEndDate = in.readString();
        showPrice = in.readString();
        order = in.readInt();
        // A list that writeTypedList wrote as null comes back null here.
        items = in.createTypedArrayList(MenuItemDetailItem.CREATOR);
        subMenuHeading = in.createTypedArrayList(MenuSubHeadingDetailItem.CREATOR);
    }

    public String getMenuHeadingName() {
        return menuHeadingName;
    }

    /**
     * Sets each item's heading name, then inserts a new header entry at index 0 of the stored list
     * and returns that same list. For heading "Mains" with items [A, B], the result is [header, A,
     * B], all tagged "Mains".
     */
    public List<MenuItemDetailItem> getMenuItem() {
        if (items != null && items.size() > 0) {
            for (MenuItemDetailItem menuItemDetailItem : items) {
                menuItemDetailItem.setHeadingName(menuHeadingName);
            }
        }
        // Header entry carrying only the heading name
        MenuItemDetailItem menuItemDetailItem = new MenuItemDetailItem();
        menuItemDetailItem.setHeadingName(menuHeadingName);
        items.add(0, menuItemDetailItem);
        return items;
    }

    /**
     * Flattens the sub-headings, in order, into a new list. Each getItems call already puts a
     * header first, so sub-heading "Drinks" with [C, D] adds [header, C, D], each tagged "Drinks".
     * A null or empty subMenuHeading gives an empty list.
     */
    public List<MenuItemDetailItem> getSubMenuItem() {
        List<MenuItemDetailItem> subMenuitemDetailItems = new ArrayList<>();
        if (subMenuHeading != null && subMenuHeading.size() > 0) {
            for (MenuSubHeadingDetailItem menuSubHeadingDetailItem : subMenuHeading) {
                List<MenuItemDetailItem> subItems = menuSubHeadingDetailItem.getItems();
                if (subItems != null && subItems.size() > 0) {
                    for (MenuItemDetailItem menuItemDetailItem : subItems) {
                        menuItemDetailItem.setHeadingName(menuSubHeadingDetailItem.getMenuHeadingName());
                        // Adding at index size() appends, which keeps the source order.
                        subMenuitemDetailItems.add(subMenuitemDetailItems.size(), menuItemDetailItem);
                    }
                }
            }
        }
        return subMenuitemDetailItems;
    }

    public static final Creator<MenuHeadingDetailItem> CREATOR = new Creator<MenuHeadingDetailItem>() {
        @Override
        public MenuHeadingDetailItem createFromParcel(Parcel in) {
            return new MenuHeadingDetailItem(in);
        }

        @Override
        public MenuHeadingDetailItem[] newArray(int size) {
            return new MenuHeadingDetailItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(menuHeadingId);
        dest.writeInt(menuId);
        dest.writeInt(parentMenuHeadingId);
        dest.writeString(menuHeadingName);
        dest.writeString(description);
        dest.writeInt(status);
        dest.writeString(createdDate);
        dest.writeString(updatedDate);
        dest.writeString(deletedDate);
        dest.writeString(publishedStartDate);
        dest.writeString(publishedEndDate);
        dest.writeString(showPrice);
        dest.writeInt(order);
        dest.writeTypedList(items);
        dest.writeTypedList(subMenuHeading);
    }

    /**
     * Every field except items keeps its default, so the heading name and subMenuHeading stay
     * null.
     */
    public MenuHeadingDetailItem(RecommentdationItem recommendationItem){
        items = new ArrayList<>();
        items.add(new  MenuItemDetailItem(recommendationItem));
    }
}
