/*
 * Row holder for one voucher group in a voucher list: bind writes the group title with its
 * formatted total, then rebuilds a vertical list of child rows, one inflated view per prepaid
 * voucher. Each child row shows title, usual price, expiry date and image, and routes its taps to
 * the adapter's listener. The redeem-all label and arrow appear only when the group holds more
 * than one voucher. Child views are built fresh on every bind after the container is emptied.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.domain.response.voucher.MyVoucherItemData;
import hgwr.android.app.domain.response.voucher.PrepaidVoucherDiner;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.adapter.MyVoucherAdapter;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.util.List;

public class MyAvailableVoucherViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_group_voucher)
    StyledTextView tvVoucherDetail;
    @BindView(R.id.tv_group_voucher_redeem_all)
    StyledTextView btnRedeemAll;
    @BindView(R.id.img_arrow)
    ImageView imgRedeemAll;
    @BindView(R.id.ln_sub_group_voucher_detail)
    LinearLayout lnVoucherList;
    View rootView;
    private LayoutInflater inflater;

    public MyAvailableVoucherViewHolder(View view) {
        super(view);
        rootView = view;
        inflater = LayoutInflater.from(view.getContext());
        ButterKnife.bind(this, view);
    }

    /**
     * Appends one child row per voucher in list order; index and count are passed so the last row
     * can hide its divider.
     */
    private void addVouchers(List<PrepaidVoucherDiner> list, MyVoucherAdapter.VoucherActionListener listener) {
        int iSize = list.size();
        for (int i = 0; i < iSize; i++) {
            PrepaidVoucherDiner prepaidVoucherDiner = list.get(i);
            View prepaidView = createVoucherView(prepaidVoucherDiner, i, iSize, listener);
            lnVoucherList.addView(prepaidView);
        }
    }

    /**
     * Inflating with a null parent drops the layout root's own layout params; the row gets the
     * container's default params when added to lnVoucherList.
     */
    private View createVoucherView(final PrepaidVoucherDiner voucher, int position, int itemSize,
            final MyVoucherAdapter.VoucherActionListener listener) {
        View view = inflater.inflate(R.layout.item_my_available_voucher, null);
        View viewBottom = view.findViewById(R.id.view_bottom);
        ImageView imgLogo = (ImageView) view.findViewById(R.id.img_logo);
        TextView btnRedeem = (TextView) view.findViewById(R.id.btn_redeem);
        TextView tvVoucherTitle = (TextView) view.findViewById(R.id.tv_voucher_title);
        TextView tvPrepaidTotal = (TextView) view.findViewById(R.id.tv_voucher_original_price);
        TextView tvVoucherRedemDate = (TextView) view.findViewById(R.id.tv_voucher_redeem_infor);
        if (voucher.getPrepaidVoucher() != null) {
            tvVoucherTitle.setText(voucher.getPrepaidVoucher().getTitle());
        }
        // The usual price is divided by 100.00 for display, so 2550 gives 25.5, which the string
        // resource then formats; with no prepaid voucher the amount stays 0.
        double amount = 0;
        if (voucher != null && voucher.getPrepaidVoucher() != null) {
            amount = voucher.getPrepaidVoucher().getUsualPrice() / 100.00;
        }

        tvPrepaidTotal.setText(rootView.getContext().getResources().getString(R.string.voucher_available_price_total,
                amount));
        String redeemByDate = DateUtils2.formatMillis(voucher.getVoucherExpireDate(), "dd MMM yyyy");
        tvVoucherRedemDate.setText(rootView.getContext().getResources().getString(
                R.string.voucher_available_redeem_by_date, redeemByDate));
        // Every row but the last shows its bottom divider; the last uses INVISIBLE, not GONE, so
        // it keeps its space. For three vouchers, positions 0 and 1 show it and 2 hides it.
        if (position != itemSize - 1) {
            viewBottom.setVisibility(View.VISIBLE);
        } else {
            viewBottom.setVisibility(View.INVISIBLE);
        }

        // The image is centre-cropped into the logo, with ic_error shown both while loading and on
        // failure.
        DrawableTypeRequest requestBuilder = com.bumptech.glide.Glide.with(rootView.getContext()).load(
                voucher.getPrepaidVoucher() != null ? voucher.getPrepaidVoucher().getVoucherImage() : null);
        requestBuilder.placeholder(R.drawable.ic_error);
        requestBuilder.error(R.drawable.ic_error);
        requestBuilder.centerCrop();
        requestBuilder.into(imgLogo);
        // The redeem button reports onPrepaidVoucherDetail, while a tap elsewhere on the row
        // reports onPrepaidVoucherRedeem; a null listener makes both taps do nothing.
        btnRedeem.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onPrepaidVoucherDetail(voucher);
                }
            }
        });
        view.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onPrepaidVoucherRedeem(voucher);
                }
            }
        });
        return view;
    }

    /**
     * Does nothing when myVoucher is null or has no vouchers, leaving the row's views as a
     * previous bind left them.
     */
    public void bind(final MyVoucherItemData myVoucher, final MyVoucherAdapter.VoucherActionListener listener) {
        if (myVoucher != null) {
            List<PrepaidVoucherDiner> list = myVoucher.getPrepaidVoucherDiners();
            if (list != null && !list.isEmpty()) {
                String totalPrice = AppUtils2.formatMyVoucherTotal(myVoucher);
                String title = rootView.getContext().getResources()
                        .getString(R.string.voucher_group_title, myVoucher.getGroupName(), totalPrice);
                tvVoucherDetail.setText(title);

                // Clearing first is needed because the holder is recycled; without it, rows from
                // the previously bound group would stay above the new ones.
                lnVoucherList.removeAllViews();
                addVouchers(list, listener);
                // Shown only for groups with two or more vouchers; a single voucher still has its
                // own row taps.
                if (list.size() > 1) {
                    Logger.debug("redeem ALL SHOW");
                    btnRedeemAll.setVisibility(View.VISIBLE);
                    imgRedeemAll.setVisibility(View.VISIBLE);
                } else {
                    btnRedeemAll.setVisibility(View.GONE);
                    imgRedeemAll.setVisibility(View.GONE);
                    Logger.debug("redeem ALL NOT SHOW");
                }
                // Label and arrow share one action, onVoucherSelected with the whole group; the
                // listeners are set even when both views are GONE.
                btnRedeemAll.setOnClickListener(new ViewClickListener2() {
                    @Override
                    public void onViewClick(View v) {
                        if (listener != null) {
                            listener.onVoucherSelected(myVoucher);
                        }
                    }
                });
                imgRedeemAll.setOnClickListener(new ViewClickListener2() {
                    @Override
                    public void onViewClick(View v) {
                        if (listener != null) {
                            listener.onVoucherSelected(myVoucher);
                        }
                    }
                });

            }
        }
    }
}
