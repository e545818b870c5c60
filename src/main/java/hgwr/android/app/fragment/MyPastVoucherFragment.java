/*
 * Shows the user's past vouchers as one flat list of diners, loaded and paged through the
 * presenter's history calls. onCreateView binds the views, builds the adapter with this fragment
 * as its item callback, adds a divider and creates the presenter. onViewCreated loads the first
 * page and adds a scroll listener that asks for more when the last item is visible.
 * showHistoryVouchers replaces the list through showVouchers, and showMoreHistoryVouchers appends
 * to it. The list is also reloaded after a PhotoEvent and, two seconds later, after a successful
 * result with request code 2007.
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
import butterknife.Unbinder;

import com.google.gson.Gson;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.domain.response.voucher.MyVoucherItemData;
import hgwr.android.app.domain.response.voucher.PrepaidVoucherDiner;
import hgwr.android.app.mvp.data.event.PhotoEvent;
import hgwr.android.app.adapter.PastVoucherAdapter;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.contract.voucher.MyVoucherActionView;
import hgwr.android.app.contract.voucher.MyVoucherListView;
import hgwr.android.app.mvp.voucher.impl.MyVoucherPresenter;
import hgwr.android.app.widget.decoration.LineItemDecoration;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyPastVoucherFragment extends BaseFragment
        implements MyVoucherListView, ResultCallback<PrepaidVoucherDiner> {
    @BindView(R.id.tv_no_history_voucher)
    TextView tvNoHistoryVoucher;
    @BindView(R.id.rl_content)
    RelativeLayout rlPastVoucher;
    @BindView(R.id.progress)
    ProgressBar progressLoadMore;
    @BindView(R.id.rv_past_voucher)
    RecyclerView rvPastVoucher;
    @BindView(R.id.shimmer_past_voucher)
    ShimmerLayout shimmerLayout;
    Unbinder unbinder;
    MyVoucherActionView presenter;
    PastVoucherAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Boxed, so it must be assigned before the scroll listener reads it, because unboxing null
     * would throw. onCreateView sets it before the listener is added.
     */
    private Boolean noMoreData;

    private void loadMore() {
        progressLoadMore.setVisibility(View.VISIBLE);
        // Setting the flag blocks further scroll-triggered loads until showMoreHistoryVouchers
        // sets it again.
        presenter.loadMoreHistoryVouchers();
        this.noMoreData = true;
    }

    // Flattens the diners of all groups into one list, tagging each diner with its group name.
    public static List<PrepaidVoucherDiner> flattenDiners(
            List<MyVoucherItemData> myVoucherItemDataList
    ) {
        // Never returns null. Example: A has [d1, d2], B has an empty list and C has [d3], which
        // gives [d1, d2, d3], with d1 and d2 tagged A and d3 tagged C.
        List<PrepaidVoucherDiner> flattenNestedVoucherList = new ArrayList<>();
        if (myVoucherItemDataList != null && !myVoucherItemDataList.isEmpty()) {
            for (MyVoucherItemData item : myVoucherItemDataList) {
                Logger.info("parsed MyVoucherItemData " + item);
                List<PrepaidVoucherDiner> duplicatedVoucherList = item.getPrepaidVoucherDiners();
                Logger.info("parsed MyVoucherItemData list sub"
                        + (duplicatedVoucherList == null || duplicatedVoucherList.isEmpty()));
                if (duplicatedVoucherList != null && !duplicatedVoucherList.isEmpty()) {
                    Logger.info("parsed MyVoucherItemData list add sub" + duplicatedVoucherList);
                    for (int index = 0, size = duplicatedVoucherList.size(); index < size; index++) {
                        PrepaidVoucherDiner diner = duplicatedVoucherList.get(index);
                        diner.setGroupVoucherName(item.getGroupName());
                    }
                    // Inserting at the current size appends, so diners keep their group order
                    // followed by their order within the group.
                    flattenNestedVoucherList.addAll(
                            flattenNestedVoucherList.size(),
                            duplicatedVoucherList);
                }
            }
        }
        // The whole flattened list is serialized to JSON just for logging, so this costs more as
        // the history grows.
        Logger.info("parsed list voucher: " + new Gson().toJson(flattenNestedVoucherList));

        return flattenNestedVoucherList;
    }

    @Override
    public void showHistoryVouchers(List<MyVoucherItemData> myVoucherItemDataList, int page, String error) {
        showVouchers(myVoucherItemDataList, page, error);
    }

    @Override
    public void showAvailableVouchers(
            List<MyVoucherItemData> myVoucherItemDataList, int page, String error
    ) {

    }

    @Override
    public void showMoreAvailableVouchers(
            List<MyVoucherItemData> myVoucherItemDataList, String error
    ) {

    }

    @Override
    public void showMoreHistoryVouchers(List<MyVoucherItemData> myVoucherItemDataList, String error) {
        Logger.info("Error: " + error);
        List<PrepaidVoucherDiner> list = null;
        Logger.info("loadMyHistoryVoucherMoreResponse " + myVoucherItemDataList);
        Logger.info("loadMyHistoryVoucherMoreResponse...");
        progressLoadMore.setVisibility(View.GONE);
        list = flattenDiners(myVoucherItemDataList);
        // Paging stops on an empty raw page. A page with groups but no diners keeps paging open
        // while adding nothing.
        if (myVoucherItemDataList.isEmpty()) {
            this.noMoreData = true;
        } else {
            this.noMoreData = false;
        }
        // Appends to the existing adapter contents, while showVouchers replaces them.
        adapter.addVouchers(list);
    }

    @Override
    public void accept(PrepaidVoucherDiner prepaidVoucherDiner) {
        // Item taps on a past voucher are only logged. Nothing opens.
        if (prepaidVoucherDiner != null) {
            Logger.info("On Item lcick past voucher");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 2007 is handled. Success, meaning an empty message, reloads the history two
        // seconds later; an error message is ignored here.
        if (requestCode == 2007) {
            if (resultCode == Activity.RESULT_OK) { // A response have been send
                String response = data.getStringExtra("REDEEMP_VOUCHER_MESSAGE");
                Logger.info("Data callback: " + response);
                if (TextUtils.isEmpty(response)) {
                    reloadDelayed();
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
        View root = inflater.inflate(R.layout.fragment_my_past_voucher, container, false);
        unbinder = ButterKnife.bind(this, root);
        shimmerLayout.startShimmerAnimation();
        shimmerLayout.setVisibility(View.VISIBLE);

        layoutManager = new LinearLayoutManager(getContext());
        rvPastVoucher.setLayoutManager(layoutManager);

        // The adapter starts empty and is filled by showVouchers once the first response arrives.
        adapter = new PastVoucherAdapter(getContext(), new ArrayList<>(), this);
        rvPastVoucher.setAdapter(adapter);
        this.noMoreData = false;


        rvPastVoucher.addItemDecoration(new LineItemDecoration(getResources().getDrawable(R.drawable.divider_horizontal), false, true));

        presenter = new MyVoucherPresenter(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed and the views unbound before the superclass call.
        presenter.onDestroy();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadHistoryVouchers();

        rvPastVoucher.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getItemCount();
                int lastItem = layoutManager.findLastVisibleItemPosition();
                // Same trigger as the available list. Example: with 20 items and last visible
                // position 19, 20 <= 20 holds, so the next page is requested unless a request is
                // running or paging has ended.
                if (!noMoreData && visibleItemCount <= (lastItem + 1)) {
                    Logger.info("MyPastVoucherFragment LOAD MORE " + lastItem + "|" + visibleItemCount);
                    loadMore();
                }
            }
        });
    }

    private void reloadDelayed() {
        // A fresh Handler is used for each call, and the first history page is reloaded 2000 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadHistoryVouchers();
            }
        }, 2000);
    }

    @Subscribe
    public void reloadAfterRedeemOk(PhotoEvent response) {
        // Any non-null PhotoEvent triggers a full reload. Nothing else from the event is read.
        if (response != null) {
            presenter.loadHistoryVouchers();
        }
    }

    /**
     * Shared body of showHistoryVouchers. The page number is unused, and the error is only logged.
     */
    private void showVouchers(
            List<MyVoucherItemData> myVoucherItemDataList, int page, String error
    ) {
        shimmerLayout.stopShimmerAnimation();
        shimmerLayout.setVisibility(View.GONE);
        Logger.info("Error: " + error);
        List<PrepaidVoucherDiner> list = null;
        Logger.info("getMyHistoryVoucherListResponse " +
                "myVoucherItemDataList: " + myVoucherItemDataList);
        list = flattenDiners(myVoucherItemDataList);
        // The empty state depends on the flattened diners, so groups without diners still show the
        // no-history message.
        if (list != null && list.size() > 0) {
            tvNoHistoryVoucher.setVisibility(View.GONE);
            rlPastVoucher.setVisibility(View.VISIBLE);
            adapter.setVouchers(list);
        } else {
            tvNoHistoryVoucher.setVisibility(View.VISIBLE);
            rlPastVoucher.setVisibility(View.GONE);
        }
    }
}
