/*
 * Shows payment methods and binds each with the context and listener given at construction. The
 * list is kept by reference, so addMethods appends to the caller's list as well, and every change
 * redraws all rows.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.PaymentMethodListener;
import hgwr.android.app.adapter.viewholder.VoucherPaymentMethodHolder;
import hgwr.android.app.domain.response.menu.PaymentMethodItem;

import java.util.ArrayList;
import java.util.List;

public class VoucherPaymentMethodAdapter extends RecyclerView.Adapter<VoucherPaymentMethodHolder> {
    private List<PaymentMethodItem> methods = new ArrayList<>();

    private PaymentMethodListener listener;
    Context context;

    public VoucherPaymentMethodAdapter(Context context, List<PaymentMethodItem> methods, PaymentMethodListener listener) {
        this.context = context;
        this.methods = methods;
        this.listener = listener;

        notifyDataSetChanged();

    }

    /**
     * The new methods go after the existing ones, but the full refresh rebinds every row instead
     * of reporting only the added range.
     */
    public void addMethods(List<PaymentMethodItem> methods) {
        this.methods.addAll(methods);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VoucherPaymentMethodHolder holder, int position) {
        holder.bind(context, methods.get(position), listener);
    }

    @Override
    public VoucherPaymentMethodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher_payment_method, parent, false);
        return new VoucherPaymentMethodHolder(v);
    }

    /**
     * A null list counts as empty here, but addMethods needs a non-null list to append to.
     */
    @Override
    public int getItemCount() {
        return methods == null ? 0 : methods.size();
    }
}
