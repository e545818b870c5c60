/*
 * Binds voucher groups to rows inflated from a single layout, handing each holder the shared
 * result callback. addVouchers appends to the current list and setVouchers replaces it, and both
 * refresh every row.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.BestDiningVouchersHolder;
import hgwr.android.app.domain.response.voucher.VoucherGroupWrapperItemData;

import java.util.ArrayList;
import java.util.List;

public class BestDiningVouchersAdapter extends RecyclerView.Adapter<BestDiningVouchersHolder> {

  private List<VoucherGroupWrapperItemData> vouchers = new ArrayList<>();
  private ResultCallback listener;

  /**
   * Adds after the existing entries in whichever list setVouchers last installed: 10 vouchers plus
   * 5 more give 15 rows.
   */
  public void addVouchers(List<VoucherGroupWrapperItemData> items) {
    this.vouchers.addAll(items);
    notifyDataSetChanged();
  }
  
  @Override
  public void onBindViewHolder(BestDiningVouchersHolder holder, int position) {
    holder.bindVoucher(vouchers.get(position), listener);
  }

  @Override
  public BestDiningVouchersHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_best_dining_vouchers, parent, false);

    return new BestDiningVouchersHolder(v);
  }

  /**
   * Stores the caller's list by reference; a null list is accepted and shows zero rows through
   * getItemCount.
   */
  public void setVouchers(List<VoucherGroupWrapperItemData> vouchers) {
    this.vouchers = vouchers;
    notifyDataSetChanged();
  }

  /**
   * Holders bound before this call keep the callback they were given.
   */
  public void setListener(ResultCallback listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return vouchers == null ? 0 : vouchers.size();
  }
}
