/*
 * Shows a voucher group card with its image, the first restaurant's name and the group name, and
 * reports taps through one StatusCallback. A tap on the buy button calls onLoaded, and a tap
 * elsewhere on the row calls onSuccess, both with the same data. The callback's owner tells the
 * two actions apart by which method is called.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.domain.response.voucher.VoucherGroupWrapperItemData;
import hgwr.android.app.adapter.callback.StatusCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.HGWImageLoadingView;

public class VoucherIBLHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image_voucher)
    HGWImageLoadingView ivVoucher;

    @BindView(R.id.tvRestaurantName)
    TextView tvRestaurantName;

    @BindView(R.id.tvVoucherGroupName)
    TextView tvVoucherGroupName;

    @BindView(R.id.btn_buy)
    Button btnBuy;

    /**
     * The row view, kept for context lookups and for the whole-row click listener.
     */
    View rootView;

    public VoucherIBLHolder(View itemView) {
        super(itemView);

        rootView = itemView;

        ButterKnife.bind(this, itemView);
    }

    public void bind(final VoucherGroupWrapperItemData data,
                     final StatusCallback<VoucherGroupWrapperItemData> callback) {
        // Null data leaves the row and its listeners as a previous bind set them.
        if (null != data) {
            ivVoucher.loadImage(rootView.getContext(), data.getGroupImage());
            tvRestaurantName.setText(data.getFirstRestaurantName());
            tvVoucherGroupName.setText(data.getGroupName());

            btnBuy.setOnClickListener(new ViewClickListener2() {
                @Override
                public void onViewClick(View v) {
                    if (null != callback) {
                        callback.onLoaded(data);
                    }
                }
            });

            rootView.setOnClickListener(new ViewClickListener2() {
                @Override
                public void onViewClick(View v) {
                    if (null != callback) {
                        callback.onSuccess(data);
                    }
                }
            });
        }
    }


}
