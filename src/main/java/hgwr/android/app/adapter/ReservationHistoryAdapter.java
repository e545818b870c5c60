/*
 * Lists reservations sorted by ReservationItem's natural ordering, on top of BaseRecyclerAdapter,
 * with one row beyond the reservations. addReservations merges new reservations into the held list
 * and re-sorts all of it, while setReservations adopts the caller's list and sorts it in place;
 * both refresh every row.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.RawItemCallback;
import hgwr.android.app.adapter.viewholder.ReservationHistoryViewHolder;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.widget.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReservationHistoryAdapter extends BaseRecyclerAdapter<ReservationItem> {

    private List<ReservationItem> reservations = new ArrayList<>();

    private RawItemCallback listener;

    public ReservationHistoryAdapter(@NonNull Context context) {
        super(context);
    }

    public void addReservations(List<ReservationItem> reservations) {
        // After the re-sort, new reservations can land anywhere in the list, so a full refresh is
        // used instead of a range insert.
        this.reservations.addAll(reservations);
        Collections.sort(this.reservations);
        notifyDataSetChanged();
    }


    public void setListener(RawItemCallback listener) {
        this.listener = listener;
    }

    /**
     * Counts one row beyond the reservations; only ReservationHistoryViewHolder rows read the
     * list.
     */
    @Override
    public int getItemCount() { return reservations.size() + 1; }

    public void setReservations(List<ReservationItem> reservations) {
        // The caller's list is kept and sorted in place, so the caller sees its own list
        // reordered.
        this.reservations = reservations;
        sortReservations(reservations);
        notifyDataSetChanged();
    }

    /**
     * Sorts the given list in place using ReservationItem's compareTo.
     */
    public void sortReservations(List<ReservationItem> reservations) {
        Collections.sort(reservations);
    }

    @Override
    protected int getContentViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReservationHistoryViewHolder) {
            ReservationHistoryViewHolder itemHolder = (ReservationHistoryViewHolder) holder;
            // The index is safe only because the extra row uses a different holder type.
            itemHolder.bindReservation(reservations.get(position), listener);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reservation_history, parent, false);
            holder = new ReservationHistoryViewHolder(view);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }
}
