/*
 * Shows the member's cash-out history. A shimmer placeholder runs while the presenter loads the
 * list for the loyalty profile id, and showCashouts then swaps it for either the list with a
 * points total or an error message. Loading starts only when loyalty is enabled and a cached
 * loyalty profile has a positive id. The presenter is released in onDestroy.
 */
package hgwr.android.app;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.adapter.CashoutHistoryAdapter;
import hgwr.android.app.domain.response.loyalty.CashoutItem;
import hgwr.android.app.domain.response.loyalty.ProfileItem;
import hgwr.android.app.mvp.contract.loyalty.CashoutView;
import hgwr.android.app.mvp.contract.loyalty.LoyaltyPresenter;
import hgwr.android.app.presenter.loyalty.CashoutHistoryPresenterImpl;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util2.listener.ViewClickListener;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the loaded history through the CashoutView callback showCashouts.
 */
public class CashOutHistoryActivity extends BaseActivity implements CashoutView {

    @BindView(R.id.rvCashout)
    RecyclerView rvCashout;

    @BindView(R.id.tvTotal)
    TextView tvTotal;

    @BindView(R.id.tvError)
    TextView tvError;

    @BindView(R.id.shimmerLayout)
    ShimmerLayout shimmerLayout;

    @BindView(R.id.rlCashout)
    RelativeLayout rlCashout;

    private CashoutHistoryAdapter adapter;

    //RecyclerView layout manager
    private LinearLayoutManager layoutManager;

    private LoyaltyPresenter presenter;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        setLightStatusBar(CashOutHistoryActivity.this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out_history);
        presenter = new CashoutHistoryPresenterImpl(this);
        ButterKnife.bind(this);
        // The content area stays hidden while the shimmer runs; showCashouts reverses both.
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmerAnimation();
        rlCashout.setVisibility(View.GONE);

        // Kept as a field so the scroll listener can query item positions.
        layoutManager = new LinearLayoutManager(getApplicationContext());
        rvCashout.setLayoutManager(layoutManager);
        // Starts empty; showCashouts adds the loaded items.
        adapter = new CashoutHistoryAdapter(getApplicationContext(), new ArrayList<CashoutItem>());
        rvCashout.setAdapter(adapter);

        //recyclerview scroll listener
        rvCashout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                // back button
                finish();
            }
        });

        final ProfileItem loyaltyProfile = UserProfilePreference.getInstance().getLoyaltyProfile();
        // With loyalty disabled, no profile, or a non-positive id, no request is sent and the
        // shimmer stays on screen.
        if (HGWApplication.getInstance().isLoyaltyEnabled() && loyaltyProfile != null && loyaltyProfile.getId() > 0) {
            presenter.loadCashoutHistory(loyaltyProfile.getId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * An error string takes priority over the items. A null list with no error shows the
     * empty-data text, while a non-null list, even an empty one, is shown.
     */
    @Override
    public void showCashouts(List<CashoutItem> items, String error) {
        shimmerLayout.stopShimmerAnimation();
        shimmerLayout.setVisibility(View.GONE);
        rlCashout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(error)) {
            if (items != null) {
                calculateTotalPoints(items);
                rvCashout.setVisibility(View.VISIBLE);
                tvError.setVisibility(View.GONE);
                adapter.appendItems(items);
            } else {
                rvCashout.setVisibility(View.GONE);
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(getString(R.string.empty_data));
            }
        } else {
            rvCashout.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(error);
        }

    }

    /**
     * Sums each item's points as a double, skipping any item whose getPoints throws. The total is
     * written only when above zero, so an all-zero or empty list leaves tvTotal unchanged.
     * Example: 150 and 50 give 200.0, formatted with no decimals as "200".
     */
    private void calculateTotalPoints(List<CashoutItem> items) {
        double total = 0.0d;
        if (items != null && !items.isEmpty()) {
            for (CashoutItem cashoutItem : items) {
                try {
                    total = total + cashoutItem.getPoints();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (total > 0.0d) {
            String result = String.format("%.0f", total);
            String value = getString(R.string.loyalty_cash_out_value, result);
            tvTotal.setText(value);
        }
    }
}
