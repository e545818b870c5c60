/*
 * Shows a restaurant's menus in a paged list. onCreate asks RestaurantMenuPresenter for the first
 * page by restaurant id and table name, showRestaurantMenus receives it, and the list's
 * more-listener requests later pages, which arrive in showMenuList. pendingRequest records which
 * kind of response came last so that onRetryConnection can repeat it. Tapping a menu opens
 * AllMenuActivity, or, when the screen was started with REVIEW_PHOTOS set to 1997, opens
 * MenuDetailActivity for a result that is passed straight back to this screen's caller.
 */
package hgwr.android.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.adapter.RestaurantMenuAdapter;
import hgwr.android.app.domain.response.menu.MenuItemDetailItem;
import hgwr.android.app.domain.response.menu.RestaurantMenuDetailItem;
import hgwr.android.app.domain.response.menu.RestaurantMenuItem;
import hgwr.android.app.contract.menu.MenuListView;
import hgwr.android.app.contract.menu.MenuStatusView;
import hgwr.android.app.presenter.menu.RestaurantMenuPresenter;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.RecyclerViewLoadMore;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.List;

public class AllMenuListActivity extends BaseActivity implements MenuListView {

    @BindView(R.id.tvToolbar)
    TextView toolbarTv;
    @BindView(R.id.ivBack)
    ImageView backIv;
    @BindView(R.id.rcItems)
    RecyclerViewLoadMore itemRc;

    @BindView(R.id.viewShimmerMenuList)
    ShimmerLayout mViewShimmerMenuList;

    private Unbinder unbinder;
    private MenuStatusView presenter;

    private RestaurantMenuAdapter menuAdapter;
    /**
     * Total reported with the first page; the more-listener compares the page argument against it
     * to decide when to stop.
     */
    private int totalCount;
    private String tableName;
    private int restaurantId;
    /**
     * The value 1997 switches on the review flow: an extra adapter row, MenuDetailActivity on tap,
     * and the result relay in onActivityResult.
     */
    private int fromReview;

    /**
     * Null until the first response, so a retry before then does nothing.
     */
    PendingRequest pendingRequest;

    @Override
    protected void onRetryConnection() {
        if (pendingRequest != null) {
            switch (pendingRequest) {
                // GET_LIST repeats the first-page request; LOAD_MORE first calls
                // handleLoadMoreError, then asks for the next page again.
                case GET_LIST:
                    presenter.loadRestaurantMenuList(restaurantId, tableName);
                    break;
                case LOAD_MORE:
                    presenter.handleLoadMoreError();
                    presenter.loadMoreRestaurantMenus();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showRestaurantMenus(List<RestaurantMenuItem> items, int totalCount, String errorMessage) {
        // The placeholder is hidden and the list shown even when the request failed.
        mViewShimmerMenuList.stopShimmerAnimation();
        mViewShimmerMenuList.setVisibility(View.GONE);
        if (TextUtils.isEmpty(errorMessage)) {
            if (items != null && items.size() > 0) {
                // The first page is inserted at the start, ahead of any rows the adapter already
                // holds.
                menuAdapter.addItemsAtStart(items);
                this.totalCount = totalCount;
            } else {
                // The total is stored even when the page is empty, which lets the more-listener
                // stop right away when the total is zero.
                this.totalCount = totalCount;
            }
        }
        itemRc.setVisibility(View.VISIBLE);
        // Set on success as well as on failure, so a retry always repeats the most recent kind of
        // request.
        pendingRequest = PendingRequest.GET_LIST;
        onErrorReceived(errorMessage);
    }

    @Override
    public void showMenuList(List<RestaurantMenuItem> items, String errorMessage) {
        if (TextUtils.isEmpty(errorMessage) && items != null && items.size() > 0) {
            // getItemCount counts one row more than the menu entries, so the page is appended at
            // the end.
            menuAdapter.addItemsAt(items, menuAdapter.getItemCount() - 1);
        }
        // The loading row is hidden whatever the outcome, including on error.
        menuAdapter.hideLoadMore();

        pendingRequest = PendingRequest.LOAD_MORE;
        onErrorReceived(errorMessage);
    }

    @Override
    public void showMenuDetail(RestaurantMenuDetailItem itemDetail, String errorMessage) {}

    @Override
    public void showRestaurantMenuDetail(RestaurantMenuDetailItem item, String errorMessage) {

    }

    @Override
    public void showMenuItems(List<MenuItemDetailItem> items, String errorMessage) {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays the detail screen's result to this screen's caller and closes, so the review flow
        // returns in one step.
        if (requestCode == 1997 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_menu_list);
        unbinder = ButterKnife.bind(this);
        toolbarTv.setText(R.string.title_menu);

        Intent intent = getIntent();
        restaurantId = intent.getIntExtra("RESTAURANT_ID", 0);
        tableName = intent.getStringExtra("TABLE_DB");
        // Defaults to 0 when absent, which selects the normal flow.
        fromReview = intent.getIntExtra("REVIEW_PHOTOS", 0);

        presenter = new RestaurantMenuPresenter(this);
        presenter.loadRestaurantMenuList(restaurantId, tableName);

        menuAdapter = new RestaurantMenuAdapter(this);
        // The extra row is added before the adapter is attached, and only in the review flow.
        if (fromReview == 1997) {
            menuAdapter.addOthersItem();
        }
        itemRc.setAdapter(menuAdapter);
        itemRc.setLayoutManager(new LinearLayoutManager(this));
        // In the review flow, taps on entries that are not RestaurantMenuItem are ignored; in the
        // normal flow every tapped item is cast to RestaurantMenuItem.
        menuAdapter.setListener(item -> {
            if (fromReview == 1997) {
                if(item instanceof RestaurantMenuItem) {
                    Intent intentMenu = new Intent(this, MenuDetailActivity.class);
                    RestaurantMenuItem menuItem = (RestaurantMenuItem) item;
                    intentMenu.putExtra("MenuID", menuItem.getMenuId());
                    intentMenu.putExtra("MenuName", menuItem.getMenuName());
                    startActivityForResult(intentMenu, 1997);
                }
            } else {
                Intent intentMenu = new Intent(this, AllMenuActivity.class);
                RestaurantMenuItem menuItem = (RestaurantMenuItem) item;
                intentMenu.putExtra("MenuID", menuItem.getMenuId());
                intentMenu.putExtra("MenuName", menuItem.getMenuName());
                startActivity(intentMenu);
            }
        });

        // Stops paging once page reaches totalCount. For example, with a totalCount of 3, page 3
        // hides the loading row and makes no request, while page 2 shows it and asks the presenter
        // for more.
        itemRc.setOnMoreListener((page, pageSize, offset) -> {
            if (page >= totalCount) {
                menuAdapter.hideLoadMore();
                return;
            }
            menuAdapter.showLoadMore();
            presenter.loadMoreRestaurantMenus();
        });

        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (presenter != null) {
            // Releases the presenter along with the bound views.
            presenter.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewShimmerMenuList.stopShimmerAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarted on each resume and paused in onPause, so the animation runs only while the
        // screen is visible.
        mViewShimmerMenuList.startShimmerAnimation();
    }

    /**
     * Which response last reached the screen: GET_LIST after the first page, LOAD_MORE after a
     * later page.
     */
    enum PendingRequest {
        GET_LIST,
        LOAD_MORE
    }
}
