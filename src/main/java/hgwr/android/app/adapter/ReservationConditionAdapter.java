/*
 * Lists reservation conditions whose own selected flag records the choice, binding each one to a
 * condition row with the shared callback. getSelectedConditions collects the flagged conditions on
 * each call, and areAllConditionsSelected compares that count with the row count.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import app.log.Logger;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.ReservationConditionHolder;
import hgwr.android.app.domain.response.reservations.ReservationCondition;

import java.util.ArrayList;
import java.util.List;

public class ReservationConditionAdapter extends RecyclerView.Adapter<ReservationConditionHolder> {

    private List<ReservationCondition> conditions = new ArrayList<>();

    private ResultCallback listener;

    public ReservationConditionAdapter(List<ReservationCondition> conditions, ResultCallback listener) {
        // Keeps the caller's list by reference, so flag changes made on those objects show up in
        // getSelectedConditions.
        this.conditions = conditions;
        this.listener = listener;
    }

    public ArrayList<ReservationCondition> getSelectedConditions() {
        // A null or empty list gives a new empty result rather than failing.
        if (conditions == null || conditions.isEmpty()) {
            return new ArrayList<>();
        }

        ArrayList<ReservationCondition> selectedConditions = new ArrayList<>();
        for (ReservationCondition condition : conditions) {
            if (condition.isSelected()) {
                selectedConditions.add(condition);
            }
        }

        return selectedConditions;
    }

    public boolean areAllConditionsSelected() {
        Logger.info("selected count: " + getSelectedConditions().size());
        Logger.info("getItemCount count: " + getItemCount());
        // Example: 3 conditions with 3 flagged give true, and an empty list gives true because 0
        // equals 0.
        return getItemCount() == getSelectedConditions().size();
    }

    @Override
    public void onBindViewHolder(ReservationConditionHolder holder, int position) {
        holder.bindCondition(conditions.get(position), listener);
    }

    @Override
    public ReservationConditionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reservation_condition, parent, false);
        return new ReservationConditionHolder(view);
    }

    @Override
    public int getItemCount() {
        return conditions.size();
    }

}
