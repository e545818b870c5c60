/*
 * Turns a flat menu list into sticky-header sections through the SectioningAdapter library: each
 * heading entry starts a section, and the entries after it become that section's items.
 * setMenuItems rebuilds the sections and tells the library everything changed; the library then
 * asks for section and item counts and calls the header and item bind methods with section
 * indexes. Every section has a header and none has a footer.
 */
package hgwr.android.app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.RestaurantMenuDetailHeadingViewHolder;
import hgwr.android.app.adapter.viewholder.RestaurantMenuDetailViewHolder;
import hgwr.android.app.domain.response.menu.MenuItemDetailItem;

import org.zakariya.stickyheaders.SectioningAdapter;

import java.util.ArrayList;
import java.util.List;

public class RestaurantMenuDetailAdapter extends SectioningAdapter {

    /**
     * Rebuilt by setMenuItems; the section indexes used by the bind methods and
     * getCategoryPosition refer to this order.
     */
    ArrayList<MenuSection> sections = new ArrayList<>();

    private ResultCallback clickListener;

    public RestaurantMenuDetailAdapter(List<MenuItemDetailItem> items) {
        super();
        setMenuItems(items);
    }

    @Override
    public RestaurantMenuDetailHeadingViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_restaurant_menu_detail_heading, parent, false);
        return new RestaurantMenuDetailHeadingViewHolder(view);
    }

    @Override
    public RestaurantMenuDetailViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_restaurant_menu_detail, parent, false);
        return new RestaurantMenuDetailViewHolder(view);
    }

    public void setMenuItems(List<MenuItemDetailItem> items) {
        // Clearing first means repeated calls replace the sections instead of adding to them.
        sections.clear();
        MenuSection menuSection = null;
        for (MenuItemDetailItem item : items) {
            // an item id of 0 marks a section heading
            if (item.getItemId() == 0) {
                // A section is saved only when the next heading arrives, or after the loop for the
                // last one. Example: [heading A, x, y, heading B, z] gives section A with x and y,
                // then section B with z.
                if (menuSection != null) {
                    sections.add(menuSection);
                }
                menuSection = new MenuSection();
                menuSection.heading = item.getHeadingName();
            } else {
                // Entries before the first heading have no section and are dropped.
                if (menuSection != null)
                    menuSection.items.add(item);
            }
        }
        if (menuSection != null) {
            sections.add(menuSection);
        }
        notifyAllSectionsDataSetChanged();
    }

    /**
     * List position of the heading of the category at the given index (categories come in section
     * order), or -1 when there is no such category.
     */
    public int getCategoryPosition(int index) {
        if (index < 0 || index >= sections.size()) {
            return -1;
        }
        // The library turns the section index into a flat adapter position that counts the rows of
        // the sections before it.
        return getAdapterPositionForSectionHeader(index);
    }

    @Override
    public int getNumberOfItemsInSection(int section) {
        return sections.get(section).items.size();
    }

    @Override
    public int getNumberOfSections() {
        return sections.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int section, int headerSubPosition) {
        MenuSection menuSection = sections.get(section);
        ((RestaurantMenuDetailHeadingViewHolder)holder).bind(menuSection.heading, section);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindItemViewHolder(ItemViewHolder holder, int section, int itemIndex, int itemSubPosition) {
        // The last-item flag passed on bind is true only for the final item of its section.
        MenuSection menuSection = sections.get(section);
        MenuItemDetailItem item = menuSection.items.get(itemIndex);
        ((RestaurantMenuDetailViewHolder)holder).bind(item, clickListener,itemIndex == menuSection.items.size() - 1);
    }

    @Override
    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        // The ghost header is an empty view that matches the parent's width and wraps its height;
        // it carries no content.
        View view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return new GhostHeaderViewHolder(view);
    }

    @Override
    public boolean doesSectionHaveFooter(int section) {
        return false;
    }

    @Override
    public boolean doesSectionHaveHeader(int section) {
        return true;
    }

    /**
     * One heading and its items, in list order.
     */
    private class MenuSection {
        String heading;
        ArrayList<MenuItemDetailItem> items = new ArrayList<>();
    }
}
