/*
 * Shows one category of filter options chosen by a numeric type, with a caller-supplied first
 * entry, and lets a text filter narrow the list. The constructor picks the option list and the
 * selected list from the FilterModel, sorts the options and puts firstItem on top, and
 * filteredItems starts as that same list. getFilter builds a Filter whose published results
 * replace filteredItems and refresh the rows. Binding marks a row selected when its text is in the
 * selected list, and marks an "All" first row selected when nothing is selected.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.FilterByViewHolder;
import hgwr.android.app.model.FilterModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterByAdapter extends RecyclerView.Adapter<FilterByViewHolder> implements Filterable {

    /**
     * Sorted options with firstItem at index 0; each filtering pass reads from this list.
     */
    private List<String> allItems;

    /**
     * Rows currently shown: either allItems itself or a filtered copy of it.
     */
    private List<String> filteredItems;

    /**
     * Membership in this list decides each row's selected state.
     */
    private List<String> selectedItems;

    private ResultCallback listener;

    public FilterByAdapter(FilterModel filter, int type, String firstItem) {
        // type: 1 cuisine, 2 neighbourhood, 3 good for, 4 deals, 5 deal type
        switch (type) {
            case 1:
                allItems = filter.getCuisine();
                selectedItems = filter.getSelectedCuisines();
                break;
            case 2:
                allItems = filter.getNeighbourhood();
                selectedItems = filter.getSelectedNeighbourhoods();
                break;
            case 3:
                allItems = filter.getGoodFor();
                selectedItems = filter.getSelectedGoodFors();
                break;
            case 4:
                allItems = filter.getDeals();
                selectedItems = filter.getSelectedDeals();
                break;
            case 5:
                allItems = filter.getDealType();
                selectedItems = filter.getSelectedDealType();
                break;
        }

        // An unknown type or a null list from the model would leave these fields null, so they
        // become empty lists instead.
        if(allItems == null){
            allItems = new ArrayList<>();
        }

        if(selectedItems == null){
            selectedItems = new ArrayList<>();
        }

        // Sorting before the insert keeps firstItem at index 0 of allItems. Example: [Thai, Cafe]
        // with "All" becomes [All, Cafe, Thai].
        Collections.sort(allItems);
        allItems.add(0, firstItem);

        filteredItems = allItems;
    }

    @Override
    public void onBindViewHolder(FilterByViewHolder holder, int position) {
        // Skips positions past the end of filteredItems, which can shrink when a filter is
        // published.
        if (filteredItems.size()-1 < position) {
            return;
        }

        String itemName = filteredItems.get(position);
        boolean isSelected = selectedItems.contains(itemName);

        // An "All" first row counts as selected when nothing is selected. Example: no selections
        // and rows [All, Cafe] mark only position 0.
        if(position == 0 && selectedItems.size() == 0 && filteredItems.get(0).equals("All")){
            isSelected = true;
            holder.bind(filteredItems.get(position), isSelected, listener);
        }else{
            holder.bind(itemName, isSelected, listener);
        }

    }

    @Override
    public FilterByViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_by, parent, false);
        return new FilterByViewHolder(view);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // constraint must be non-null. An empty string returns allItems itself; otherwise
                // the match is a case-insensitive substring test, so "caf" keeps "Cafe".
                String charString = constraint.toString();
                List<String> result;
                if (charString.isEmpty()) {
                    result = allItems;
                } else {
                    List<String> filteredList = new ArrayList<>();
                    for (String item : allItems) {
                        if (item.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(item);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                // Only the shown rows change; selectedItems is left alone, so selections survive
                // filtering.
                filteredItems = (ArrayList<String>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

}
