/*
 * Shows the user's available prepaid vouchers in a paged list and lets them open, redeem or buy
 * vouchers. onCreateView binds the views, builds the adapter and presenter, and reads an optional
 * payment result from the arguments. onViewCreated starts the first load and adds a scroll
 * listener that asks for the next page once the last item is visible. The presenter answers
 * through showAvailableVouchers, which replaces the list, or showMoreAvailableVouchers, which
 * appends to it. The noMoreData flag, shared by the listener, loadMore and
 * showMoreAvailableVouchers, keeps only one page request running at a time. Results from the
 * redeem screen come back through onActivityResult, which either schedules a reload with a success
 * notice or shows an error dialog after a delay.
 */
package hgwr.android.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.RedeemVoucherActivity;
import hgwr.android.app.RedeemedRestaurantListActivity;
import hgwr.android.app.VoucherDetailActivity;
import hgwr.android.app.VoucherIBLActivity;
import hgwr.android.app.dialog.ErrorDialogFragment;
import hgwr.android.app.domain.request.RedeemVoucherRequest;
import hgwr.android.app.domain.response.voucher.MyVoucherItemData;
import hgwr.android.app.domain.response.voucher.PrepaidVoucherDiner;
import hgwr.android.app.domain.response.voucher.VoucherItemData;
import hgwr.android.app.mvp.data.event.PaymentResultEventData;
import hgwr.android.app.adapter.MyVoucherAdapter;
import hgwr.android.app.contract.voucher.MyVoucherActionView;
import hgwr.android.app.contract.voucher.MyVoucherListView;
import hgwr.android.app.mvp.voucher.impl.MyVoucherPresenter;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyAvailableVoucherFragment extends BaseFragment
        implements MyVoucherListView, MyVoucherAdapter.VoucherActionListener {
    @BindView(R.id.tvNotifiedVoucherMsg)
    TextView tvNotifiedMsg;
    @BindView(R.id.rvAvailableVoucher)
    RecyclerView rvVoucher;
    @BindView(R.id.llNoVoucher)
    View llNoVoucher;
    @BindView(R.id.rl_my_voucher)
    RelativeLayout rlMyVoucher;
    @BindView(R.id.progress)
    ProgressBar progressLoadMore;
    @BindView(R.id.shimmerVoucher)
    ShimmerLayout shimmerLayout;
    Unbinder unbinder;
    MyVoucherAdapter adapter;
    MyVoucherActionView presenter;
    /**
     * Comes from the "PAYMENT_RESULT_KEY" argument or from a selected payment event. While it is
     * non-null, each showAvailableVouchers call shows the new-voucher notice and
     * bookNowFromNewVoucher can open the restaurant list. A successful redemption that carries a
     * voucher title sets it back to null.
     */
    PaymentResultEventData paymentResult;
    private LinearLayoutManager layoutManager;
    /**
     * When true, the scroll listener requests no further pages. It is set while a page request is
     * running and after an empty page arrives, and cleared when a non-empty page arrives.
     */
    private boolean noMoreData;

    // Keeps only the groups that have diners and tags each diner with its group name.
    private List<MyVoucherItemData> filterVouchersWithDiners(
            List<MyVoucherItemData> myVoucherItemDataList
    ) {
        // The result is always a new list, empty for null or empty input, with group order kept.
        // Example: groups A with 2 diners, B with an empty list and C with null give [A], and both
        // of A's diners get A's group name.
        List<MyVoucherItemData> filtered = new ArrayList<>();
        if (myVoucherItemDataList != null && !myVoucherItemDataList.isEmpty()) {
            for (MyVoucherItemData item : myVoucherItemDataList) {
                List<PrepaidVoucherDiner> diners = item.getPrepaidVoucherDiners();
                if (diners != null && !diners.isEmpty()) {
                    for (int index = 0, size = diners.size(); index < size; index++) {
                        PrepaidVoucherDiner diner = diners.get(index);
                        // Changes the diner objects in place, so the adapter sees the group name
                        // on each diner it receives.
                        diner.setGroupVoucherName(item.getGroupName());
                    }
                    filtered.add(item);
                }
            }
        }
        return filtered;
    }

    private void loadMore() {
        progressLoadMore.setVisibility(View.VISIBLE);
        presenter.loadMoreAvailableVouchers();
        // Setting the flag right after the request stops later onScrolled events from sending
        // duplicate page requests before the response arrives.
        this.noMoreData = true;
    }

    private void startRedeem(RedeemVoucherRequest redeemVoucherRequest) {
        Intent intent = new Intent(getActivity(), RedeemVoucherActivity.class);
        intent.putExtra("REDEEMP_VOUCHER_DATA", redeemVoucherRequest);
        // Request code 2007 must match the check in onActivityResult, or the redeem result is
        // dropped.
        startActivityForResult(intent, 2007);
    }

    /**
     * Both delayed actions are posted here so that onDestroyView can cancel them. Without that,
     * they could run after the presenter is destroyed and the views are unbound.
     */
    private final Handler handler = new Handler();

    private void reloadDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reloads from the first page 1000 ms after a successful redemption.
                // showAvailableVouchers then replaces the list and scrolls back to the top.
                presenter.loadAvailableVouchers();
            }
        }, 1000);
    }

    private void showRedeemError(final String message) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.info("error title: " + getString(R.string.error));
                Logger.info("error msg: " + message);
                // Shows the dialog 1000 ms after the redeem result arrives, with the localized
                // error title and the message from the redeem screen.
                ErrorDialogFragment.showError(getFragmentManager(), getString(R.string.error), message, null);
            }
        }, 1000);
    }

    @Override
    public void showHistoryVouchers(List<MyVoucherItemData> myVoucherItemDataList, int page, String error) {

    }

    @Override
    public void showMoreAvailableVouchers(
            List<MyVoucherItemData> myVoucherItemDataList, String error
    ) {
        // The progress bar is hidden before anything else, so it disappears whatever the page
        // contains.
        progressLoadMore.setVisibility(View.GONE);
        Logger.info("loadMyAvailableVoucherMoreResponse Error: " + error);
        Logger.info("loadMyAvailableVoucherMoreResponse " +
                "myVoucherItemDataList: " + myVoucherItemDataList);

        // Paging ends on an empty raw page. A page whose groups all lack diners still counts as
        // non-empty, so paging stays open even though nothing is added.
        if (myVoucherItemDataList.isEmpty()) {
            this.noMoreData = true;
        } else {
            this.noMoreData = false;
        }
        // Appends to the current list. Only showAvailableVouchers replaces it.
        adapter.addVouchers(filterVouchersWithDiners(myVoucherItemDataList));
    }

    @Override
    public void showAvailableVouchers(
            List<MyVoucherItemData> myVoucherItemDataList, int page, String error
    ) {
        shimmerLayout.stopShimmerAnimation();
        shimmerLayout.setVisibility(View.GONE);

        Logger.info("getMyAvailableVoucherListResponse Error: " + error);
        Logger.info("getMyAvailableVoucherListResponse " +
                "myVoucherItemDataList: " + myVoucherItemDataList);

        List<MyVoucherItemData> filtered = filterVouchersWithDiners(myVoucherItemDataList);
        // The empty state depends on the filtered list, so a response whose groups all lack diners
        // shows the no-voucher view.
        if (filtered != null && filtered.size() > 0) {
            llNoVoucher.setVisibility(View.GONE);
            rlMyVoucher.setVisibility(View.VISIBLE);

            Logger.info("myVoucherItemDataList: " + myVoucherItemDataList);
            adapter.setVouchers(filtered);

            if (paymentResult != null) {
                tvNotifiedMsg.setVisibility(View.VISIBLE);
                // Example: a total count of 3 formats the string with (3, "vouchers"). A count of
                // 1, or any count not above 1, formats it with (1, "voucher").
                if (paymentResult.getTotalCount() > 1) {
                    tvNotifiedMsg.setText(String.format(getString(R.string.new_voucher_added_info), paymentResult.getTotalCount(), "vouchers"));
                } else {
                    tvNotifiedMsg.setText(String.format(getString(R.string.new_voucher_added_info), 1, "voucher"));
                }
            }
            // Scrolls back to the first item, so a reload never leaves the user deep in an old
            // list.
            layoutManager.scrollToPositionWithOffset(0, 0);

        } else {
            // No notice is set on this path, even when a payment result is stored.
            llNoVoucher.setVisibility(View.VISIBLE);
            rlMyVoucher.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMoreHistoryVouchers(
            List<MyVoucherItemData> myVoucherItemDataList, String error
    ) {

    }

    @OnClick(R.id.tvNotifiedVoucherMsg)
    public void bookNowFromNewVoucher() {
        if (paymentResult != null) {
            Intent intent = new Intent(getContext(), RedeemedRestaurantListActivity.class);
            // The cast holds only if getVoucherIds returns an ArrayList instance at runtime.
            // Otherwise a ClassCastException is thrown here.
            intent.putStringArrayListExtra("VOUCHER_IDS", (ArrayList<String>) paymentResult.getVoucherIds());
            startActivity(intent);
        }
    }

    @OnClick(R.id.buyVoucher)
    public void buyVoucher() {
        startActivity(new Intent(getContext(), VoucherIBLActivity.class));
    }

    @Override
    public void onPrepaidVoucherDetail(PrepaidVoucherDiner diner) {

        // Opens the redeem screen for a single diner. The outcome comes back through
        // onActivityResult with code 2007.
        RedeemVoucherRequest redeemVoucherRequest = RedeemVoucherRequest.build(getContext(), diner);

        startRedeem(redeemVoucherRequest);
    }

    @Override
    public void onVoucherSelected(MyVoucherItemData myVoucherItemData) {

        // Same flow as onPrepaidVoucherDetail, but the request is built from a whole voucher
        // group.
        RedeemVoucherRequest redeemVoucherRequest = RedeemVoucherRequest.build(getContext(), myVoucherItemData);

        startRedeem(redeemVoucherRequest);
    }

    @Override
    public void onPrepaidVoucherRedeem(PrepaidVoucherDiner diner) {
        // A null diner is ignored. Otherwise the diner is wrapped in a VoucherItemData and passed
        // as a parcelable extra.
        if (diner != null) {
            Logger.info("item clicked: " + new Gson().toJson(diner));

            Intent intent = new Intent(this.getContext(), VoucherDetailActivity.class);
            Bundle bundle = new Bundle();

            VoucherItemData item = new VoucherItemData(diner);

            bundle.putParcelable("VOUCHER_DETAIL_ITEM_KEY", item);
            intent.putExtras(bundle);
            // With CLEAR_TOP and SINGLE_TOP, an existing VoucherDetailActivity in the task is
            // brought forward and gets the intent through onNewIntent. The activities above it are
            // closed, and no second copy is stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.startActivity(intent);
        }
    }

    @Subscribe
    public void updateVoucherList(PaymentResultEventData paymentResultEventData) {
        // Only selected results are kept. The reload that follows shows the new-voucher notice
        // from showAvailableVouchers.
        if (paymentResultEventData.isSelected()) {
            paymentResult = paymentResultEventData;
            presenter.loadAvailableVouchers();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2007) {
            if (resultCode == Activity.RESULT_OK) { // A response have been send
                String response = data.getStringExtra("REDEEMP_VOUCHER_MESSAGE");
                String voucherName = data.getStringExtra("REDEEMP_VOUCHER_TITLE");
                Logger.info("Data callback: " + response);
                // An empty message means success: a reload is scheduled, and a non-empty title
                // also shows the redeemed notice. Clearing paymentResult stops the coming reload
                // from replacing that notice with the new-voucher one.
                if (TextUtils.isEmpty(response)) {
                    reloadDelayed();
                    if (!TextUtils.isEmpty(voucherName)) {
                        tvNotifiedMsg.setVisibility(View.VISIBLE);
                        tvNotifiedMsg.setText(String.format(getString(R.string.redeemed_voucher_successful_info), voucherName));
                        paymentResult = null;
                    }
                } else {
                    // A non-empty message is treated as error text and shown in a dialog one
                    // second later. No reload is scheduled.
                    showRedeemError(response);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) { // User cancel the operation
                Logger.info("Data callback: cancel");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_available_voucher, container, false);
        unbinder = ButterKnife.bind(this, root);
        // The shimmer stays on, and the content stays hidden, until showAvailableVouchers handles
        // the first response.
        shimmerLayout.startShimmerAnimation();
        shimmerLayout.setVisibility(View.VISIBLE);

        rlMyVoucher.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(getContext());
        rvVoucher.setLayoutManager(layoutManager);
        adapter = new MyVoucherAdapter(getContext(), this);
        rvVoucher.setAdapter(adapter);
        // Starts false so that the first scroll to the end can request page two.
        this.noMoreData = false;

        if (getArguments() != null) {
            this.paymentResult = getArguments().getParcelable("PAYMENT_RESULT_KEY");
        }
        // The presenter is created last. onViewCreated relies on it to start loading.
        presenter = new MyVoucherPresenter(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending delayed reloads and error dialogs are removed before the presenter is destroyed
        // and the views are unbound.
        handler.removeCallbacksAndMessages(null);
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first load. The shimmer started in onCreateView stays visible until
        // showAvailableVouchers receives the response.
        presenter.loadAvailableVouchers();
        rvVoucher.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getItemCount();
                int lastItem = layoutManager.findLastVisibleItemPosition();
                Logger.info("LOAD MORE " + noMoreData + "|" + visibleItemCount + "|" + lastItem);
                // getItemCount is the adapter's total item count. Example: with 10 items and last
                // visible position 9, 10 <= 10 holds, so a page is requested unless one is running
                // or paging has ended.
                if (!MyAvailableVoucherFragment.this.noMoreData && visibleItemCount <= (lastItem + 1)) {
                    Logger.info("LOAD MORE " + lastItem + "|" + visibleItemCount);
                    loadMore();
                }
            }
        });
    }

}
