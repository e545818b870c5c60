/*
 * Shows one voucher in a payment list with an adjustable buy count, its title and its price. bind
 * seeds the count widget from the item and caps it at the item's available cover value. On each
 * change it writes the new count back into the item before telling the VoucherListListener.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.domain.response.voucher.VoucherItemData;
import hgwr.android.app.adapter.callback.VoucherListListener;
import hgwr.android.app.widget.IncreaseDecreaseIntegerView;

public class VoucherPaymentHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.view_buy_count)
    IncreaseDecreaseIntegerView tvBuyCount;

    @BindView(R.id.tv_voucher_title)
    TextView tvVoucherTitle;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    public VoucherPaymentHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    private String formatPrice(VoucherItemData item) {
        // The showing price is divided by 100 and shown with two decimals, so 1999 becomes "S$
        // 19.99".
        return String.format("S$ %.2f", item.getShowingPrice() / 100.0);
    }

    public void bind(final VoucherItemData item, final VoucherListListener listener) {
        if (null != item) {
            tvBuyCount.setValues(item.getCount());
            tvBuyCount.setMaximumValue(item.getAvailableCover());
            tvVoucherTitle.setText(item.getTitle());
            tvTotalPrice.setText(formatPrice(item));

            tvBuyCount.setOnValueChangedListener(new IncreaseDecreaseIntegerView.OnValueChangedListener() {
                @Override
                public void onValueChanged(int count) {
                    Logger.debug("count: " + count);
                    item.setCount(count);
                    if (null != listener) {
                        // This holder always passes null as the second argument.
                        listener.onVoucherListChanged(item, null);
                    }
                }
            });
        }
    }
}
