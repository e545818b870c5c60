/*
 * Shows one voucher line with its title, prices and quantity, and lets the user change the
 * quantity with minus and plus controls. bind stores the VoucherItemData and the listener in
 * fields that decreaseCart and increaseCart read later. Those click handlers therefore need an
 * earlier bind with non-null data. Quantity changes are written straight into the shared item and
 * then reported through listener.onCancel.
 */
package hgwr.android.app.adapter.viewholder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hgw.android.app.R;

import hgwr.android.app.domain.response.voucher.VoucherItemData;
import hgwr.android.app.adapter.callback.VoucherActionListener;

public class VoucherDetailItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvVoucherTitle)
    TextView tvVoucherTitle;

    @BindView(R.id.tvVoucherSellingPrice)
    TextView tvSellingPrice;

    @BindView(R.id.tvVoucherOriginalPrice)
    TextView tvOriginalPrice;

    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.vSeparator)
    View viewSeparator;

    VoucherItemData item;
    VoucherActionListener listener;

    public VoucherDetailItemHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        // The strike-through is set once here because the paint flag stays on the view across
        // rebinds.
        tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint
                .STRIKE_THRU_TEXT_FLAG);
    }

    public void bind(final VoucherItemData data, final boolean isLastItem,
                     VoucherActionListener listener) {
        // With null data nothing changes, so a recycled row keeps the item, texts and listeners
        // from its previous bind.
        if (data != null) {
            this.listener = listener;
            this.item = data;

            tvVoucherTitle.setText(data.getTitle());
            tvOriginalPrice.setVisibility(data.isSaleOff() ? View.VISIBLE : View.GONE);
            // Prices are divided by 100 and shown with two decimals, so a usual price of 1250
            // reads "S$ 12.50".
            tvOriginalPrice.setText(String.format("S$ %.2f", data.getUsualPrice() / 100.0));
            tvSellingPrice.setText(String.format("S$ %.2f", data.getShowingPrice() / 100.0));
            tvCount.setText(String.valueOf(data.getCount()));

            viewSeparator.setVisibility(isLastItem ? View.GONE : View.VISIBLE);

            tvVoucherTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != listener) {
                        listener.onVoucherSelected(data);
                    }
                }
            });
        }
    }

    @OnClick(R.id.tvMinus)
    public void decreaseCart() {
        int count = item.getCount();
        // A count of 0 stays at 0 and sends no notification.
        if (count > 0) {
            item.setCount(--count);
            tvCount.setText(String.valueOf(count));
            if (null != listener) {
                listener.onCancel();
            }
        }
    }

    @OnClick(R.id.tvPlus)
    public void increaseCart() {
        if (item.canIncreaseInCart()) {
            int count = item.getCount() + 1;
            item.setCount(count);
            tvCount.setText(String.valueOf(count));
            if (null != listener) {
                listener.onCancel();
            }
        }
    }
}
