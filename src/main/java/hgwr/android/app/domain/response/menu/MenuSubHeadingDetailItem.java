/*
 * Represents a sub-heading under a menu heading, with its own item list that getItems returns
 * ready for display. Its name field uses snake_case while its accessor is getMenuHeadingName.
 * Parcelling writes and reads the name, description, status and then items, in the same order on
 * both sides.
 */
package hgwr.android.app.domain.response.menu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MenuSubHeadingDetailItem implements Parcelable{

    String menu_heading_name;
    String description;
    int status;

    List<MenuItemDetailItem> items;

    protected MenuSubHeadingDetailItem(Parcel in) {
        menu_heading_name = in.readString();
        description = in.readString();
        status = in.readInt();
        items = in.createTypedArrayList(MenuItemDetailItem.CREATOR);
    }

    public static final Creator<MenuSubHeadingDetailItem> CREATOR = new Creator<MenuSubHeadingDetailItem>() {
        @Override
        public MenuSubHeadingDetailItem createFromParcel(Parcel in) {
            return new MenuSubHeadingDetailItem(in);
        }

        @Override
        public MenuSubHeadingDetailItem[] newArray(int size) {
            return new MenuSubHeadingDetailItem[size];
        }
    };

    public String getDescription() {
        return description;
    }

    /**
     * Tags each item with this sub-heading's name, inserts a header entry holding only that name
     * at index 0 of the stored list, and returns that list itself. Items [C, D] under "Drinks"
     * become [header, C, D].
     */
    public List<MenuItemDetailItem> getItems() {
        if (items != null && items.size() > 0) {
            for (MenuItemDetailItem menuItemDetailItem : items) {
                menuItemDetailItem.setHeadingName(menu_heading_name);
            }
        }

        // Header entry carrying only the sub-heading name
        MenuItemDetailItem menuItemDetailItem = new MenuItemDetailItem();
        menuItemDetailItem.setHeadingName(menu_heading_name);
        items.add(0, menuItemDetailItem);

        return items;
    }

    public String getMenuHeadingName() {
        return menu_heading_name;
    }

    public int getStatus() {
        return status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Replaces the list reference. getItems later inserts into whatever list is passed here, so
     * the list must support add.
     */
    public void setItems(List<MenuItemDetailItem> items) {
        this.items = items;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(menu_heading_name);
        dest.writeString(description);
        dest.writeInt(status);
        dest.writeTypedList(items);
    }
}
