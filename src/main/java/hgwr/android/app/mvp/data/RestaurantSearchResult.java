/*
 * Holds one page of search output: labelled filter options with match counts, the restaurant list,
 * the selected option index and a total count. addOption builds the options, and sortOptions
 * orders them alphabetically by label. Option.getDisplayText shows "label (count)" only for a
 * positive count.
 */
package hgwr.android.app.mvp.data;

import android.support.annotation.NonNull;

import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RestaurantSearchResult {
    List<Option> options;
    List<RestaurantDetailItem> restaurants;
    int selectedIndex;
    int total;

    public RestaurantSearchResult() {
        options = new ArrayList<>();
        restaurants = new ArrayList<>();
    }

    public void addOption(String option, int count) {
        Option o = new Option();
        o.label = option;
        o.count = count;
        options.add(o);
    }

    /**
     * The new items go in front and keep their order: existing [C] plus added [A, B] gives [A, B,
     * C]. The null check covers a list cleared through setRestaurants(null).
     */
    public void addRestaurantsAtStart(List<RestaurantDetailItem> restaurants) {
        if (this.restaurants == null) {
            this.restaurants = new ArrayList<>();
        }
        this.restaurants.addAll(0, restaurants);
    }

    public List<Option> getOptions() {
        return options;
    }

    public List<RestaurantDetailItem> getRestaurants() {
        return restaurants;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setRestaurants(List<RestaurantDetailItem> restaurants) {
        this.restaurants = restaurants;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void sortOptions() {
        if (options != null && options.size() > 0) {
            Collections.sort(options);
        }
    }

    /**
     * An inner (non-static) class, so each Option holds a reference to the RestaurantSearchResult
     * that created it in addOption.
     */
    public class Option implements Comparable<Option> {
        String label;
        int count;

        @Override
        public int compareTo(@NonNull Option another) {
            // String.compareTo is case-sensitive, so uppercase labels sort before lowercase ones.
            // A null label throws NullPointerException.
            return label.compareTo(another.label);
        }

        public String getDisplayText() {
            // ("Italian", 3) gives "Italian (3)". A count of 0 or below gives an empty string
            // rather than the bare label.
            if (count > 0) {
                return String.format("%s (%d)", label, count);
            }
            return "";
        }

        public String getLabel() {
            return label;
        }
    }
}
