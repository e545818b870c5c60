/*
 * Models a restaurant menu with its schedule, publishing and order-pause fields, plus headings
 * that each hold a list of menu items. Three selection methods walk the headings in order and
 * flatten their items. One caps the result at ten, one takes a prefix of random length, and one
 * fills a caller-supplied list with five items, preferring those with images. writeToParcel and
 * the Parcel constructor share one fixed field order, and RestaurantMenuDetailItem extends it by
 * appending its own fields.
 */
package hgwr.android.app.domain.response.menu;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RestaurantMenuItem implements Parcelable {

    int menuId;
    int restaurantId;
    String tableDbId;
    String creatorName;
    String restaurantName;
    String menuName;
    String menuDescription;
    String menuImage;
    /**
     * Has no accessor here and is only carried through parcelling, as are featured and allowOrder.
     */
    String showPrice;
    int status;
    String createdDate;
    String updatedDate;
    String deletedDate;
    String publishedStartDate;
    String publishedEndDate;
    String availableStartDate;
    String availableEndDate;
    String availableDays;
    String availableStartTime;
    String availableEndTime;
    String availableMealTime;
    String seoTitle;
    String seoDescription;
    int order;
    String featured;
    String allowOrder;
    String pausedOrderTime;
    String pauseOrderMessage;
    int totalMenuItems;

    /**
     * The three selection methods read this directly and skip null headings and headings whose
     * items list is null or empty. The list itself may be null.
     */
    List<MenuHeadingDetailItem> menuHeadingItems;
    List<MenuOptionDetailItem> menuOptions;

    /**
     * Leaves every field at its default, including both lists as null.
     */
    public RestaurantMenuItem() {

    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getMenuImage() {
        return menuImage;
    }

    public void setMenuImage(String menuImage) {
        this.menuImage = menuImage;
    }

    public int getMenuId() {
        return this.menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public int getRestaurantId() {
        return this.restaurantId;
    }

    public String getTableDbId() {
        return tableDbId;
    }

    public void setTableDbId(String tableDbId) {
        this.tableDbId = tableDbId;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getRestaurantName() {
        return this.restaurantName;
    }

    public void setRestaurantName(String restaurnatName) {
        this.restaurantName = restaurnatName;
    }

    public String getMenuName() {
        return this.menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuDescription() {
        return this.menuDescription;
    }

    public void setMenuDescription(String menuDescription) {
        this.menuDescription = menuDescription;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatedDate() {
        return this.createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return this.updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getDeletedDate() {
        return this.deletedDate;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public String getPublishedStartDate() {
        return this.publishedStartDate;
    }

    public void setPublishedStartDate(String publishedStartDate) {
        this.publishedStartDate = publishedStartDate;
    }

    public String getPublishedEndDate() {
        return this.publishedEndDate;
    }

    public void setPublishedEndDate(String publishedEndDate) {
        this.publishedEndDate = publishedEndDate;
    }

    public String getAvailableStartDate() {
        return this.availableStartDate;
    }

    public void setAvailableStartDate(String availableStartDate) {
        this.availableStartDate = availableStartDate;
    }

    public String getAvailableEndDate() {
        return this.availableEndDate;
    }

    public void setAvailableEndDate(String availableEndDate) {
        this.availableEndDate = availableEndDate;
    }

    public String getAvailableDays() {
        return this.availableDays;
    }

    public void setAvailableDays(String availableDays) {
        this.availableDays = availableDays;
    }

    public String getAvailableStartTime() {
        return this.availableStartTime;
    }

    public void setAvailableStartTime(String availableStartTime) {
        this.availableStartTime = availableStartTime;
    }

    public String getAvailableEndTime() {
        return this.availableEndTime;
    }

    public void setAvailableEndTime(String availableEndTime) {
        this.availableEndTime = availableEndTime;
    }

    public String getAvailableMealTime() {
        return this.availableMealTime;
    }

    public void setAvailableMealTime(String availableMealTime) {
        this.availableMealTime = availableMealTime;
    }

    public String getSeoTitle() {
        return this.seoTitle;
    }

    public void setSeoTitle(String seoTitle) {
        this.seoTitle = seoTitle;
    }

    public String getSeoDescription() {
        return this.seoDescription;
    }

    public void setSeoDescription(String seoDescription) {
        this.seoDescription = seoDescription;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public List<MenuHeadingDetailItem> getMenuHeadingItems() {
        return this.menuHeadingItems;
    }

    public void setMenuHeadingItems(List<MenuHeadingDetailItem> menuHeadingItems) {
        this.menuHeadingItems = menuHeadingItems;
    }

    public List<MenuOptionDetailItem> getMenuOptions() {
        return this.menuOptions;
    }

    public void setMenuOptions(List<MenuOptionDetailItem> menuOptions) {
        this.menuOptions = menuOptions;
    }

    public String getPausedOrderTime() {
        return pausedOrderTime;
    }

    public void setPausedOrderTime(String pausedOrderTime) {
        this.pausedOrderTime = pausedOrderTime;
    }

    public String getPauseOrderMessage() {
        return pauseOrderMessage;
    }

    public void setPauseOrderMessage(String pauseOrderMessage) {
        this.pauseOrderMessage = pauseOrderMessage;
    }

    public int getTotalMenuItems() {
        return totalMenuItems;
    }

    public void setTotalMenuItems(int totalMenuItems) {
        this.totalMenuItems = totalMenuItems;
    }

    /**
     * Flattens the items of all headings in list order and returns at most the first ten. For
     * headings with 4 and 7 items, the 11 flattened items are cut to 10: all 4 from the first
     * heading and 6 from the second. Null entries inside an items list are kept.
     */
    public List<MenuItemDetailItem> getTheFeaturedMenuList () {
        List<MenuItemDetailItem> returnList = new ArrayList<>();

        if (menuHeadingItems != null && menuHeadingItems.size() > 0) {
            for (MenuHeadingDetailItem menuHeadingDetailItem : menuHeadingItems) {
                if (menuHeadingDetailItem != null && menuHeadingDetailItem.items != null && menuHeadingDetailItem.items.size() > 0) {

                    for (MenuItemDetailItem menuItemDetailItem : menuHeadingDetailItem.items) {
                        returnList.add(menuItemDetailItem);
                    }
                }
            }
        }

        if (returnList.size() >= 10) {
            // With exactly ten items this is the whole list. The result is a view backed by the
            // freshly built local list, not by any heading's items.
            return returnList.subList(0, 10);
        } else {
            return returnList;
        }
    }

    /**
     * Takes a prefix of the flattened items whose length is drawn at random from 0 to 9. The
     * chosen items are always the first ones in heading order; only the count varies. When there
     * are fewer items than the drawn count, all of them are returned.
     */
    public List<MenuItemDetailItem> getThePopularMenuItem() {
        List<MenuItemDetailItem> returnList = new ArrayList<>();

        Random rand = new Random();
        // nextInt(10) yields 0 to 9 inclusive. A draw of 0 returns an empty list, because the very
        // first comparison already matches.
        int randomCount = rand.nextInt(10);

        if (menuHeadingItems != null && menuHeadingItems.size() > 0) {

            // The label lets the inner break leave both loops at once as soon as the target count
            // is reached.
            mainLoop:
            for (MenuHeadingDetailItem menuHeadingDetailItem : menuHeadingItems) {
                if (menuHeadingDetailItem != null && menuHeadingDetailItem.items != null && menuHeadingDetailItem.items.size() > 0) {

                    for (MenuItemDetailItem menuItemDetailItem : menuHeadingDetailItem.items) {
                        // For example, a draw of 3 with headings of 2 and 5 items adds both items
                        // of the first heading and one of the second, then breaks on the next
                        // item.
                        if (returnList.size() != randomCount) {
                            returnList.add(menuItemDetailItem);
                        } else {
                            break mainLoop;
                        }

                    }
                }
            }
        }

        return returnList;
    }

    /**
     * Appends to returnList without clearing it, so the caller must pass a non-null list. Returns
     * whether the five items came from those with an image. Unlike the other selectors, it calls
     * getItemImages on each item, so the items inside a heading must be non-null.
     */
    public boolean findTheMenuItemWithImage (List<MenuItemDetailItem> returnList) {
        List<MenuItemDetailItem> itemList = new ArrayList<>();
        List<MenuItemDetailItem> secondItemLIst = new ArrayList<>();
        boolean haveImage = false;

        if (menuHeadingItems != null && menuHeadingItems.size() > 0) {
            for (MenuHeadingDetailItem menuHeadingDetailItem : menuHeadingItems) {
                if (menuHeadingDetailItem != null && menuHeadingDetailItem.items != null && menuHeadingDetailItem.items.size() > 0) {

                    for (MenuItemDetailItem menuItemDetailItem : menuHeadingDetailItem.items) {
                        // Items with a non-empty image go to itemList. Every item, with or without
                        // an image, also goes to secondItemLIst, which serves as the fallback.
                        if (!TextUtils.isEmpty(menuItemDetailItem.getItemImages())) {
                            itemList.add(menuItemDetailItem);
                        }
                        secondItemLIst.add(menuItemDetailItem);
                    }

                }
            }
        }

        // true only when at least five items with images were found
        if (itemList.size() >= 5) {
            // Takes the first five image items in heading order, even when more are available.
            returnList.addAll(itemList.subList(0, 5));
            haveImage = true;
        } else {
            // The fallback ignores images: with 3 image items among 8 in total, the first five of
            // all 8 are added and the method returns false.
            if (secondItemLIst.size() >= 5) {
                returnList.addAll(secondItemLIst.subList(0, 5));
            } else {
                // With fewer than five items in total, all of them are added; an empty menu adds
                // nothing.
                returnList.addAll(secondItemLIst);
            }
        }

        return haveImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order must match the Parcel constructor exactly, and RestaurantMenuDetailItem
     * writes its own fields after these. Adding a field here therefore requires the same change in
     * the constructor. Both lists go through writeTypedList, which also records a null list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.menuId);
        dest.writeInt(this.restaurantId);
        dest.writeString(this.tableDbId);
        dest.writeString(this.creatorName);
        dest.writeString(this.restaurantName);
        dest.writeString(this.menuName);
        dest.writeString(this.menuDescription);
        dest.writeString(this.menuImage);
        dest.writeString(this.showPrice);
        dest.writeInt(this.status);
        dest.writeString(this.createdDate);
        dest.writeString(this.updatedDate);
        dest.writeString(this.deletedDate);
        dest.writeString(this.publishedStartDate);
        dest.writeString(this.publishedEndDate);
        dest.writeString(this.availableStartDate);
        dest.writeString(this.availableEndDate);
        dest.writeString(this.availableDays);
        dest.writeString(this.availableStartTime);
        dest.writeString(this.availableEndTime);
        dest.writeString(this.availableMealTime);
        dest.writeString(this.seoTitle);
        dest.writeString(this.seoDescription);
        dest.writeInt(this.order);
        dest.writeString(this.featured);
        dest.writeString(this.allowOrder);
        dest.writeString(this.pausedOrderTime);
        dest.writeString(this.pauseOrderMessage);
        dest.writeInt(this.totalMenuItems);
        dest.writeTypedList(this.menuHeadingItems);
        dest.writeTypedList(this.menuOptions);
    }

    protected RestaurantMenuItem(Parcel in) {
        this.menuId = in.readInt();
        this.restaurantId = in.readInt();
        this.tableDbId = in.readString();
        this.creatorName = in.readString();
        this.restaurantName = in.readString();
        this.menuName = in.readString();
        this.menuDescription = in.readString();
        this.menuImage = in.readString();
        this.showPrice = in.readString();
        this.status = in.readInt();
        this.createdDate = in.readString();
        this.updatedDate = in.readString();
        this.deletedDate = in.readString();
        this.publishedStartDate = in.readString();
        this.publishedEndDate = in.readString();
        this.availableStartDate = in.readString();
        this.availableEndDate = in.readString();
        this.availableDays = in.readString();
        this.availableStartTime = in.readString();
        this.availableEndTime = in.readString();
        this.availableMealTime = in.readString();
        this.seoTitle = in.readString();
        this.seoDescription = in.readString();
        this.order = in.readInt();
        this.featured = in.readString();
        this.allowOrder = in.readString();
        this.pausedOrderTime = in.readString();
        this.pauseOrderMessage = in.readString();
        this.totalMenuItems = in.readInt();
        // createTypedArrayList returns null for a list that was written as null, so a menu whose
        // headings were null stays null after the round trip.
        this.menuHeadingItems = in.createTypedArrayList(MenuHeadingDetailItem.CREATOR);
        this.menuOptions = in.createTypedArrayList(MenuOptionDetailItem.CREATOR);
    }

    /**
     * Rebuilds only the base class; a RestaurantMenuDetailItem must be read with its own CREATOR
     * to pick up its extra field.
     */
    public static final Parcelable.Creator<RestaurantMenuItem> CREATOR = new Parcelable.Creator<RestaurantMenuItem>() {
        @Override
        public RestaurantMenuItem createFromParcel(Parcel source) {
            return new RestaurantMenuItem(source);
        }

        @Override
        public RestaurantMenuItem[] newArray(int size) {
            return new RestaurantMenuItem[size];
        }
    };
}
