/*
 * Holds a mixed list of promotion objects for a RecyclerView, together with the current
 * reservation, and binds each one to a DealsViewHolder with first, last and single-item flags.
 * Callers fill the list with addPromotions, addItems or replaceItems and reorder it with
 * moveToFront, and each change triggers a full refresh. Every bind shares the reservation, the
 * listener and the singleItem flag, and singleItem is recomputed in getItemCount. The id helpers
 * compare promotion ids between reservations, promo code details and promotion lists without
 * touching the adapter's list.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ItemCallback;
import hgwr.android.app.adapter.viewholder.DealsViewHolder;
import hgwr.android.app.domain.response.promotions.PromocodeDetailItem;
import hgwr.android.app.domain.response.promotions.PromotionInPromocode;
import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.widget.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DealsAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * May hold mixed element types: addPromotions adds PromotionItem objects, while addItems and
     * replaceItems accept any objects.
     */
    private List<Object> items = new ArrayList<>();

    private ItemCallback listener;

    private ReservationItem reservation;

    /**
     * Set on each getItemCount call to true when the list holds zero or one element, then passed
     * to every bind.
     */
    private boolean singleItem = false;

    public DealsAdapter(@NonNull Context context) {
        super(context);
    }

    public void addPromotions(List<PromotionItem> promotionItems) {
        items.addAll(promotionItems);
        notifyDataSetChanged();
    }

    public void addItems(List<Object> promotionItems, ReservationItem reservation) {
        this.reservation = reservation;
        items.addAll(promotionItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // Side effect: refreshes singleItem so that binds see the current size. Example: one item
        // gives true and a count of 2.
        singleItem = items.size() <= 1;
        // One row beyond the list size; only DealsViewHolder rows read items.
        return items.size() + 1;
    }

    public void moveToFront(Object item, ReservationItem reservation) {
        this.reservation = reservation;
        // indexOf matches with equals; an absent item gives -1, and remove then throws
        // IndexOutOfBoundsException. Example: [A, B, C] moving C gives [C, A, B].
        int pos = items.indexOf(item);
        items.remove(pos);
        items.add(0, item);
        notifyDataSetChanged();
    }

    /**
     * True when the item is either promotion type and its id is in the reservation's promotion id
     * list; any other type returns false. The reservation must be non-null.
     */
    public boolean isSelectedPromotion(Object item, ReservationItem reservation) {

        if (item instanceof PromotionItem && reservation.getPromotionIds() != null &&
                reservation.getPromotionIds().
                contains(((PromotionItem) item).getId())) {
            return true;
        }
        if (item instanceof PromotionInPromocode && reservation.getPromotionIds() != null &&
                reservation.getPromotionIds().
                        contains(((PromotionInPromocode) item).getId())) {
            return true;
        }
        return false;
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Stamps promo code ids onto the detail's promotions, then removes from that same list the
     * entries whose id matches an element of objects, and returns it. objects must be an ArrayList
     * of PromotionInPromocode, or the casts throw ClassCastException.
     */
    public List<PromotionInPromocode> filterPromotions(List<Object> objects, PromocodeDetailItem promocodeDetailItems) {
        assignPromocodeIds(promocodeDetailItems);

        List<PromotionInPromocode> promotionInPromocodeList = promocodeDetailItems.getPromotions();
        ArrayList<Object> promocodeSelectedItems = (ArrayList<Object>) objects;
        for (int ind = 0; ind < promocodeSelectedItems.size(); ind++) {
            for (int inner = 0; inner < promotionInPromocodeList.size(); inner++) {
                if (((PromotionInPromocode) promocodeSelectedItems.get(ind)).getId()
                        .equals(promotionInPromocodeList.get(inner).getId())) {
                    promotionInPromocodeList.remove(inner);
                }
            }
        }

        return promotionInPromocodeList;
    }

    /**
     * Returns the first reservation promotion id not found among promotionItems, or an empty
     * string when every id is covered. Example: reservation ids [a, b, c] and promotion ids [a, c]
     * give b.
     */
    public String findMissingPromotionId(ReservationItem reservationItem, List<PromotionItem> promotionItems) {
        List<String> reservationPromos = new ArrayList<>();
        // Working on a copy keeps removeAll from changing the reservation's own id list.
        reservationPromos.addAll(reservationItem.getPromotionIds());

        List<String> promotionalIdsUnderpromocode = new ArrayList<>();
        for (int i = 0; i < promotionItems.size(); i++) {
            promotionalIdsUnderpromocode.add(promotionItems.get(i).getId());
        }

        reservationPromos.removeAll(promotionalIdsUnderpromocode);

        if (!reservationPromos.isEmpty()) {
            return reservationPromos.get(0);
        }
        return "";
    }

    public void setListener(ItemCallback listener) {
        this.listener = listener;
    }

    /**
     * Copies the promo code's id and voucher group id onto each promotion in the detail;
     * getPromocode must return non-null whenever the list is not empty.
     */
    public void assignPromocodeIds(PromocodeDetailItem promocodeDetailItems) {
        List<PromotionInPromocode> promotionItems = promocodeDetailItems.getPromotions();
        for (int ind = 0; ind < promotionItems.size(); ind++) {
            promotionItems.get(ind).setPromoCodeId(promocodeDetailItems.getPromocode().getId());
            promotionItems.get(ind).setVoucherGroupId(promocodeDetailItems.getPromocode().getVoucherGroupId());
        }
    }

    public void replaceItems(List<Object> promotionItems, ReservationItem reservation) {

        // Unlike addItems, discards earlier items by starting a new list; the caller's elements
        // are copied in, not the caller's list itself.
        this.items = new ArrayList<>();
        this.items.addAll(promotionItems);
        this.reservation = reservation;
        notifyDataSetChanged();
    }

    @Override
    protected int getContentViewType(int position) {
        // Every content position uses type 1, which onCreateViewHolder maps to the deals layout.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DealsViewHolder) {
            // isLast is measured against the list size, not getItemCount, so it marks the last
            // real item and not the extra row. Example: 3 items mark position 2.
            boolean isFirst = position == 0;
            boolean isLast = items != null && (items.size() - 1 == position);
            DealsViewHolder itemHolder = (DealsViewHolder) holder;
            itemHolder.bind(items.get(position), isFirst, isLast, listener, reservation, singleItem);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deals, parent, false);
            holder = new DealsViewHolder(view);
        } else {
            // Any type other than 1 gets its holder from the base class.
            holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    public void setReservation(ReservationItem reservation) {
        this.reservation = reservation;
        notifyDataSetChanged();
    }
}
