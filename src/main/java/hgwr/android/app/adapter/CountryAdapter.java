/*
 * Lists countries in a searchable RecyclerView: setCountries fills both the full list and the
 * shown list, and the Filter from getFilter narrows the shown list by the typed text. Binding,
 * counting and position lookups all use the shown list, so a position always refers to the
 * filtered results. The click listener is handed to each row as it is bound, so set it before rows
 * appear.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.CountryViewHolder;
import hgwr.android.app.model.CountryModel;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryViewHolder> implements Filterable {

    private List<CountryModel> countries = new ArrayList<>();
    private List<CountryModel> filteredCountries = new ArrayList<>();
    private ResultCallback listener;


    @Override
    public void onBindViewHolder(final CountryViewHolder viewHolder, final int position) {
        viewHolder.bindCountry(filteredCountries.get(position), listener);
    }

    @Override
    public CountryViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new CountryViewHolder(inflater.inflate(R.layout.item_location, viewGroup, false));
    }

    /**
     * Both fields point at the same list until a filter runs. No change is announced here, so the
     * caller must refresh the view.
     */
    public void setCountries(List<CountryModel> countries) {
        this.countries = countries;
        this.filteredCountries = countries;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<CountryModel> result;
                if (charString.isEmpty()) {
                    result = countries;
                } else {
                    List<CountryModel> filteredList = new ArrayList<>();
                    for (CountryModel row : countries) {
                        if (row.getLocation().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filteredCountries = (ArrayList<CountryModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredCountries.size();
    }
}
