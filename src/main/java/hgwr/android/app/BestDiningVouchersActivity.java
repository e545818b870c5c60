/*
 * Shows a list of voucher groups that grows page by page as the user scrolls. onCreate binds the
 * views, wires the adapter, asks the presenter for the first load and shows a shimmer placeholder.
 * The presenter answers through showAllVoucherGroups, which swaps the shimmer for either the list
 * or an empty-state text and stores totalCount. The scroll listener asks for further pages until
 * that count is reached, and the isLoading flag, cleared in showNextVoucherGroups, keeps only one
 * request in flight. A tapped item opens its detail screen, and a new intent carrying a selected
 * payment result is forwarded to MyVoucherActivity.
 */
package hgwr.android.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.adapter.BestDiningVouchersAdapter;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.contract.voucher.VoucherActionView;
import hgwr.android.app.contract.voucher.VoucherGroupView;
import hgwr.android.app.domain.response.voucher.VoucherGroupWrapperItemData;
import hgwr.android.app.mvp.data.event.PaymentResultEventData;
import hgwr.android.app.mvp.voucher.impl.BestDiningVoucherPresenter;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.List;

public class BestDiningVouchersActivity extends BaseActivity implements VoucherGroupView, ResultCallback {

    @BindView(R.id.rvBestDiningVouchers)
    RecyclerView rvBestDiningVouchers;

    @BindView(R.id.rlBestDiningVouchers)
    View rlBestDiningVouchers;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.shimmerVoucher)
    ShimmerLayout shimmerVoucher;

    @BindView(R.id.tv_no_best_dining_voucher)
    TextView tvNoBestDiningVoucher;

    BestDiningVouchersAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set by the scroll listener and cleared by showNextVoucherGroups.
     */
    private boolean isLoading;
    /**
     * Server-side total from the first load, used as the upper bound for paging.
     */
    int totalCount;

    VoucherActionView presenter;

    Unbinder unbinder;

    @RequiresApi(api = Build.VERSION_CODES.M) @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called directly because BaseActivity only applies it when shouldUseLightStatusBar
        // returns true, and that defaults to false here.
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_dining_vouchers);

        // The generated binding looks up each view by id in the content set above, so this must
        // come after setContentView.
        unbinder = ButterKnife.bind(this, this);

        layoutManager = new LinearLayoutManager(this);
        rvBestDiningVouchers.setLayoutManager(layoutManager);
        adapter = new BestDiningVouchersAdapter();
        adapter.setListener(this);
        rvBestDiningVouchers.setAdapter(adapter);
        rvBestDiningVouchers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int scrollX, int scrollY) {
                super.onScrolled(recyclerView, scrollX, scrollY);

                // Example: with totalCount 25, 10 items loaded and last visible position 9, 10 <=
                // 10 and 10 < 25 hold, so a page is requested; once 25 are loaded, no more
                // requests are made.
                int totalItem = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!isLoading && totalItem <= lastVisibleItem + 1 && totalItem < totalCount) {
                    Logger.info("LOAD MORE " + lastVisibleItem + "|" + totalItem);
                    // Stays true until showNextVoucherGroups resets it, so scrolling
                    // meanwhile doesn't request again.
                    isLoading = true;
                    progressBar.setVisibility(View.VISIBLE);
                    presenter.loadMoreVoucherGroups();
                }
            }
        });

        // The scroll listener reads this field only when a scroll happens, so assigning it after
        // the listener is registered still works.
        presenter = new BestDiningVoucherPresenter(this);
        // The shimmer stays visible until showAllVoucherGroups hides it.
        presenter.loadAllVoucherGroups();

        shimmerVoucher.setVisibility(View.VISIBLE);
        shimmerVoucher.startShimmerAnimation();
    }

    @OnClick(R.id.ivBack) public void onBack() {
        onBackPressed();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields and detaches the back click listener; a second unbind
        // throws.
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the extra is missing this is null, and nothing happens.
        PaymentResultEventData paymentResult = (PaymentResultEventData) intent.getParcelableExtra("PAYMENT_RESULT_KEY");
        boolean isIntentForMyVoucher = paymentResult != null && paymentResult.isSelected();
        if (isIntentForMyVoucher) {
            // go to "My Vouchers" with the payment result
            Intent bundleIntent = new Intent(BestDiningVouchersActivity.this, MyVoucherActivity.class);
            Bundle intentSpacialBundle = new Bundle();
            intentSpacialBundle.putParcelable("PAYMENT_RESULT_KEY", paymentResult);
            bundleIntent.putExtras(intentSpacialBundle);
            // If MyVoucherActivity is already in the task, the activities above it are cleared and
            // the existing instance receives this intent instead of a new instance being created.
            bundleIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(bundleIntent);
        }
    }

    @Override public void accept(Object value) {
        // The adapter is expected to pass a VoucherGroupWrapperItemData; any other type throws
        // ClassCastException here.
        VoucherGroupWrapperItemData voucherWrapper = (VoucherGroupWrapperItemData) value;
        VoucherGroupDetailActivity.navigateToVoucherGroupDetail(this, voucherWrapper);
    }

    @Override
    public void showVoucherGroups(List<VoucherGroupWrapperItemData> voucherGroups, int totalCount, String errorMessage) {

    }

    @Override
    public void showAllVoucherGroups(List<VoucherGroupWrapperItemData> voucherGroups, int totalCount,
            String errorMessage) {
        shimmerVoucher.stopShimmerAnimation();

        shimmerVoucher.setVisibility(View.GONE);
        rlBestDiningVouchers.setVisibility(View.VISIBLE);
        // Stored even when it is 0, which makes the scroll condition false, so no page is
        // requested.
        this.totalCount = totalCount;
        if (totalCount > 0) {
            tvNoBestDiningVoucher.setVisibility(View.GONE);
            rvBestDiningVouchers.setVisibility(View.VISIBLE);
            // Replaces the adapter's list, while showNextVoucherGroups appends to it.
            adapter.setVouchers(voucherGroups);
        } else {
            rvBestDiningVouchers.setVisibility(View.GONE);
            tvNoBestDiningVoucher.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNextVoucherGroups(List<VoucherGroupWrapperItemData> voucherGroups, String errorMessage) {
        // Runs even for a null or empty page, so the next scroll near the end can request again.
        progressBar.setVisibility(View.GONE);
        isLoading = false;
        if (voucherGroups != null && voucherGroups.size() > 0) {
            adapter.addVouchers(voucherGroups);
        }
    }

}
