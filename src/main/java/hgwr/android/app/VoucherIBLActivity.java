/*
 * Shows a paged list of voucher groups for the id passed in the TABLEDB_ID extra, with a shimmer
 * placeholder until the first page arrives. onCreate binds views, builds the adapter and the
 * scroll listener, then asks a VoucherIblPresenter for the first page. The presenter calls back
 * into showAllVoucherGroups for that page and into showNextVoucherGroups for each later one. The
 * endReached flag is shared by the scroll listener, loadMoreVouchers and showNextVoucherGroups,
 * and keeps at most one page request pending. Row taps arrive through onLoaded and onSuccess and
 * open the voucher group detail screen.
 */
package hgwr.android.app;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.domain.response.voucher.VoucherGroupWrapperItemData;
import hgwr.android.app.mvp.data.event.PaymentResultEventData;
import hgwr.android.app.adapter.callback.StatusCallback;
import hgwr.android.app.adapter.VoucherListAdapter;
import hgwr.android.app.contract.voucher.VoucherCodeView;
import hgwr.android.app.contract.voucher.VoucherGroupListView;
import hgwr.android.app.mvp.voucher.impl.VoucherIblPresenter;
import hgwr.android.app.util2.listener.ViewClickListener2;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

public class VoucherIBLActivity extends BaseActivity implements StatusCallback<VoucherGroupWrapperItemData>, VoucherGroupListView {

    @BindView(R.id.rl_voucher_ibl)
    RelativeLayout rlContent;
    @BindView(R.id.rv_voucher_ibl)
    RecyclerView rvVoucher;
    @BindView(R.id.shimmer_voucher_ibl)
    ShimmerLayout shimmerLayout;
    @BindView(R.id.tv_no_vouchers)
    TextView tvNoVouchers;


    /**
     * Kept as a field so the scroll listener can read the item count and the last visible position
     * from it.
     */
    private LinearLayoutManager layoutManager;
    private VoucherListAdapter mAdapter;
    /**
     * True while a page request is pending or after an empty page came back; the scroll listener
     * only asks for more while it is false.
     */
    private boolean endReached;
    private Unbinder unbinder;
    private VoucherCodeView presenter;
    /**
     * Stays null when the launching intent carries no TABLEDB_ID extra, and is then passed to the
     * presenter as null.
     */
    private String tableDbId;

    /**
     * Appends a null placeholder row and sets endReached so the scroll listener cannot request
     * another page. Both are undone in showNextVoucherGroups when the page arrives.
     */
    private void loadMoreVouchers() {
        // The null row appended here is the one removeLastItem drops in showNextVoucherGroups, so
        // these two calls must stay paired.
        mAdapter.addVoucher(null);
        Logger.info("VoucherIBLActivity  progressLoadMore show");
        presenter.loadMoreVoucherGroups(tableDbId);
        endReached = true;
    }

    private void trackScreen() {
        HGWApplication.getInstance().trackFirebaseScreen("Deals - Vouchers");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //If payment result selected , then redirect user into MyVoucherActivity
        PaymentResultEventData paymentResultEventData = intent.getParcelableExtra("PAYMENT_RESULT_KEY");
        if (paymentResultEventData != null && paymentResultEventData.isSelected()) {
            Intent notificationIntent = new Intent(this, MyVoucherActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("PAYMENT_RESULT_KEY", paymentResultEventData);
            notificationIntent.putExtras(bundle);
            // With CLEAR_TOP and SINGLE_TOP together, an existing MyVoucherActivity in the task is
            // reused and the activities above it are closed. It receives the intent through
            // onNewIntent instead of a second copy being created.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(notificationIntent);
        }
    }

    @Override
    public void onError(VoucherGroupWrapperItemData response) {

    }

    @Override
    public void showNextVoucherGroups(List<VoucherGroupWrapperItemData> vouchers, String errorMessage) {
        Logger.info("Error: " + errorMessage);
        Logger.info("loadRestaurantVoucherMoreResponse " + vouchers);
        Logger.info("loadRestaurantVoucherMoreResponse...");

        // Drops the null placeholder added by loadMoreVouchers before any new rows are appended.
        mAdapter.removeLastItem();
        // An empty page leaves endReached true, so scrolling asks for nothing more; a non-empty
        // page reopens paging.
        if (vouchers.isEmpty()) {
            endReached = true;
        } else {
            endReached = false;
            mAdapter.addVouchers(vouchers);
        }
    }

    /**
     * onLoaded and onSuccess do the same navigation; only their log lines differ.
     */
    @Override
    public void onLoaded(VoucherGroupWrapperItemData restaurantVoucherGroupItem) {
        Logger.info("Click on buy voucher, navigate to...");
        VoucherGroupDetailActivity.navigateToVoucherGroupDetail(VoucherIBLActivity.this, restaurantVoucherGroupItem);
    }

    @Override
    public void onSuccess(VoucherGroupWrapperItemData restaurantVoucherGroupItem) {
        Logger.info("Click on voucher, navigate to...");
        VoucherGroupDetailActivity.navigateToVoucherGroupDetail(VoucherIBLActivity.this, restaurantVoucherGroupItem);
    }

    @Override
    public void showVoucherGroupsPage(List<VoucherGroupWrapperItemData> list, int totalCount, String message) {

    }

    /**
     * Handles the first page. It hides the shimmer and reveals the content area, then shows either
     * the list or, for a null or empty list, the no-vouchers text. totalCount and errorMessage are
     * not used.
     */
    @Override
    public void showAllVoucherGroups(List<VoucherGroupWrapperItemData> vouchers, int totalCount, String errorMessage) {
        shimmerLayout.stopShimmerAnimation();
        shimmerLayout.setVisibility(View.GONE);
        rlContent.setVisibility(View.VISIBLE);
        if (vouchers != null && !vouchers.isEmpty()) {
            tvNoVouchers.setVisibility(View.GONE);
            rvVoucher.setVisibility(View.VISIBLE);
            mAdapter.addVouchers(vouchers);
        } else {
            tvNoVouchers.setVisibility(View.VISIBLE);
            rvVoucher.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_ibl);
        unbinder = ButterKnife.bind(this);
        // Hides the soft keyboard of whichever view holds focus before going back; with no focused
        // view there is no window token, so the step is skipped.
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                View v = VoucherIBLActivity.this.getCurrentFocus();
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) VoucherIBLActivity
                            .this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                onBackPressed();
            }
        });

        trackScreen();
        // The content area stays hidden behind the shimmer until showAllVoucherGroups runs.
        rlContent.setVisibility(View.GONE);
        shimmerLayout.startShimmerAnimation();
        shimmerLayout.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(this);
        rvVoucher.setLayoutManager(layoutManager);
        // The adapter starts empty and reports row taps back to this activity as its
        // StatusCallback.
        mAdapter = new VoucherListAdapter(new ArrayList<VoucherGroupWrapperItemData>(), this);
        rvVoucher.setAdapter(mAdapter);
        endReached = false;
        shimmerLayout.startShimmerAnimation();
        rvVoucher.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Requests the next page once the last item is visible. With 10 items and last
                // visible position 9, 10 <= 9 + 1 holds and loadMoreVouchers runs; at position 8,
                // 10 <= 9 fails.
                if (!endReached && (totalItemCount <= lastVisibleItem + 1)) {
                    Logger.info("VoucherIBLActivity LOAD MORE " + lastVisibleItem + "|" + totalItemCount);
                    loadMoreVouchers();
                }
            }
        });

        if (getIntent() != null && getIntent().getStringExtra("TABLEDB_ID") != null) {
            tableDbId = getIntent().getStringExtra("TABLEDB_ID");
        }
        Logger.info("VoucherIBLActivity res ID: " + tableDbId);
        // The presenter keeps this activity as its view and is released in onDestroy.
        presenter = new VoucherIblPresenter(this);
        presenter.loadAllVoucherGroups(tableDbId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields first; the presenter is told to stop afterwards, if
        // onCreate got far enough to create it.
        unbinder.unbind();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

}
