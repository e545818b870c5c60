/*
 * Shows a searchable list of locations. setLocations stores the full list, and the Filter from
 * getFilter narrows it to entries whose location text contains the typed query, ignoring case.
 * Binding and the row count both read only the filtered list, which publishResults swaps in before
 * a full refresh. Each row gets the shared callback from setListener.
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
import hgwr.android.app.adapter.viewholder.LocationViewHolder;
import hgwr.android.app.model.LocationModel;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationViewHolder> implements Filterable {

    /**
     * Full list that the filter searches; the filtered list below is the one on screen.
     */
    private List<LocationModel> allLocations = new ArrayList<>();
    private List<LocationModel> filteredLocations = new ArrayList<>();
    private ResultCallback listener;

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        holder.bindItem(filteredLocations.get(position), listener);
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);
        return new LocationViewHolder(view);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint.toString();
                List<LocationModel> resultList;
                if (query.isEmpty()) {
                    // An empty query shows every location, and both fields then share one list.
                    // performFiltering runs on a worker thread, so the field is only changed in
                    // publishResults on the UI thread.
                    resultList = allLocations;
                } else {
                    List<LocationModel> filteredList = new ArrayList<>();
                    for (LocationModel location : allLocations) {
                        // Both sides are lowercased, so a query of "ORCH" matches a location
                        // "Orchard Road". The query is lowercased again for every entry.
                        if (location.getLocation().toLowerCase().contains(query.toLowerCase())) {
                            filteredList.add(location);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swapping the list and then refreshing the whole view keeps getItemCount and the
                // binding in step with the new matches.
                filteredLocations = (ArrayList<LocationModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredLocations.size();
    }

    /**
     * Both fields point at the same given list and nothing is notified, so the caller refreshes
     * the view after loading.
     */
    public void setLocations(List<LocationModel> locations) {
        this.allLocations = locations;
        this.filteredLocations = locations;
    }
}
