/*
 * Shows one menu's dishes in a sticky-header list, using either a RestaurantMenuItem passed in the
 * launching intent or, when none is passed, a detail loaded by menu id through
 * RestaurantMenuPresenter and delivered to showRestaurantMenuDetail. Both paths flatten the menu's
 * headings into the shared menuItems list with addMenuItems and build a new adapter over it. The
 * category button opens AllMenuCategoryActivity with the distinct heading names under request code
 * 101; the index it returns is mapped to an adapter position and smooth-scrolled to. A shimmer
 * placeholder animates between onResume and onPause until data arrives.
 */
package hgwr.android.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.adapter.RestaurantMenuDetailAdapter;
import hgwr.android.app.domain.response.menu.MenuHeadingDetailItem;
import hgwr.android.app.domain.response.menu.MenuItemDetailItem;
import hgwr.android.app.domain.response.menu.RestaurantMenuDetailItem;
import hgwr.android.app.domain.response.menu.RestaurantMenuItem;
import hgwr.android.app.contract.menu.MenuListView;
import hgwr.android.app.contract.menu.MenuStatusView;
import hgwr.android.app.presenter.menu.RestaurantMenuPresenter;
import hgwr.android.app.util2.listener.ViewClickListener2;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class AllMenuActivity extends BaseActivity implements MenuListView {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView backIv;
    @BindView(R.id.ivCategory)
    ImageView categoryIv;
    @BindView(R.id.rcMenuItem)
    RecyclerView itemMenuRc;

    @BindView(R.id.viewShimmerMenuDetail)
    ShimmerLayout mViewShimmerMenuDetail;

    private RestaurantMenuDetailAdapter menuAdapter;
    /**
     * Only ever appended to, never cleared, and handed directly to the adapter, so every
     * addMenuItems call adds to whatever rows are already there.
     */
    private List<MenuItemDetailItem> menuItems = new ArrayList<>();
    StickyHeaderLayoutManager layoutManager;

    private Unbinder unbinder;
    /**
     * Starts from the "MenuID" extra and is replaced by the item's own id when a menu is passed
     * in; onRetryConnection reloads by this id.
     */
    private int menuId;
    /**
     * Created only when no menu arrives in the intent, so it stays null on that path.
     */
    MenuStatusView presenter;

    /**
     * Of the MenuListView callbacks, only showRestaurantMenuDetail is acted on; these are left
     * empty.
     */
    @Override
    public void showMenuList(List<RestaurantMenuItem> items, String errorMessage) {

    }

    @Override
    public void showMenuItems(List<MenuItemDetailItem> items, String errorMessage) {

    }

    @Override
    public void showMenuDetail(RestaurantMenuDetailItem itemDetail, String errorMessage) {

    }

    @Override
    public void showRestaurantMenus(List<RestaurantMenuItem> items, int totalCount, String errorMessage) {

    }

    /**
     * Logs the menu as JSON, then appends each heading's direct items followed by its sub-items,
     * skipping null or empty lists. For example, heading A with items [a1, a2] and sub-items [s1],
     * followed by heading B with [b1], gives a1, a2, s1, b1.
     */
    private void addMenuItems(RestaurantMenuItem item) {
        Gson gson = new Gson();
        String json = gson.toJson(item);
        Logger.debug("createMenuListItem; " + json);

        List<MenuHeadingDetailItem> menuHeadingDetailItems = item.getMenuHeadingItems();
        if (menuHeadingDetailItems != null && menuHeadingDetailItems.size() > 0) {
            for (MenuHeadingDetailItem headingItem : menuHeadingDetailItems) {
                List<MenuItemDetailItem> detailItems = headingItem.getMenuItem();
                if (detailItems != null && detailItems.size() > 0) {
                    menuItems.addAll(detailItems);
                }
                List<MenuItemDetailItem> subItems = headingItem.getSubMenuItem();
                if (subItems != null && subItems.size() > 0) {
                    menuItems.addAll(subItems);
                }
            }
        }
    }

    /**
     * Returns the heading names of menuItems without duplicates, in first-seen order. For example,
     * rows from headings A, A, B give [A, B]. Each contains check is a linear scan.
     */
    private ArrayList<String> getCategoryNames() {
        ArrayList<String> categoryNames = new ArrayList<>();
        if (menuItems != null && menuItems.size() > 0) {
            for (MenuItemDetailItem item : menuItems) {
                if (!categoryNames.contains(item.getHeadingName())) {
                    categoryNames.add(item.getHeadingName());
                }
            }
        }
        return categoryNames;
    }

    private void setupClickListeners() {
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.ivCategory).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Scrolls the list back to the top before the category screen opens.
                if (itemMenuRc.getAdapter().getItemCount() > 0) {
                    scrollToPosition(0);
                }
                Intent intent = new Intent(AllMenuActivity.this, AllMenuCategoryActivity.class);
                // "MENU_CATEGORY" and request code 101 must match what AllMenuCategoryActivity
                // reads and what onActivityResult checks.
                intent.putStringArrayListExtra("MENU_CATEGORY", getCategoryNames());
                startActivityForResult(intent, 101);
            }
        });
    }

    /**
     * SNAP_TO_START aligns the target row with the top of the list instead of scrolling only until
     * it becomes visible; it scrolls through whatever layout manager is currently set.
     */
    private void scrollToPosition(int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(position);
        itemMenuRc.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    @Override
    protected void onRetryConnection() {
        presenter.loadRestaurantMenuDetail(menuId);
    }

    @Override
    public void showRestaurantMenuDetail(RestaurantMenuDetailItem item, String errorMessage) {
        // The placeholder is stopped and hidden whether or not the load succeeded; onErrorReceived
        // receives the message in both cases.
        mViewShimmerMenuDetail.stopShimmerAnimation();
        mViewShimmerMenuDetail.setVisibility(View.GONE);

        if (TextUtils.isEmpty(errorMessage)) {
            Gson gson = new Gson();
            String json = gson.toJson(item);
            Logger.debug("getRestaurantMenuDetailResponse; " + json);

            itemMenuRc.setVisibility(View.VISIBLE);
            // Appends to menuItems; the new adapter and StickyHeaderLayoutManager then replace any
            // that were set before.
            addMenuItems(item);

            menuAdapter = new RestaurantMenuDetailAdapter(menuItems);
            layoutManager = new StickyHeaderLayoutManager();
            itemMenuRc.setLayoutManager(layoutManager);
            itemMenuRc.setAdapter(menuAdapter);

            // This is the only place that reveals the category button and its parent.
            categoryIv.setVisibility(View.VISIBLE);
            ((View) categoryIv.getParent()).setVisibility(View.VISIBLE);
        }
        onErrorReceived(errorMessage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the category pick. The index defaults to 0 if absent, and the adapter turns it
        // into a row position; a negative position means no scroll.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            String category = data.getStringExtra("MENU_CATEGORY");
            int index = data.getIntExtra("MENU_CATEGORY_POSITION", 0);

            final int position = menuAdapter.getCategoryPosition(index);
            if (position >= 0) {
                // Posting defers the scroll to the view's message queue, so it starts after the
                // current pass rather than during result delivery.
                itemMenuRc.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollToPosition(position);
                        itemMenuRc.removeCallbacks(this);
                    }
                });
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so it is applied before the layout is inflated.
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_menu);
        unbinder = ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            RestaurantMenuItem item = bundle.getParcelable("Menu");
            menuId = bundle.getInt("MenuID");
            String name = bundle.getString("MenuName");

            // The "MenuName" extra is shown first and is overwritten by the passed menu's own name
            // when one is present.
            tvTitle.setText(name);
            if (item != null) {
                mViewShimmerMenuDetail.stopShimmerAnimation();
                mViewShimmerMenuDetail.setVisibility(View.GONE);

                itemMenuRc.setVisibility(View.VISIBLE);
                addMenuItems(item);
                menuId = item.getMenuId();

                menuAdapter = new RestaurantMenuDetailAdapter(menuItems);
                layoutManager = new StickyHeaderLayoutManager();
                itemMenuRc.setLayoutManager(layoutManager);
                itemMenuRc.setAdapter(menuAdapter);

                tvTitle.setText(item.getMenuName());
            } else {
                presenter = new RestaurantMenuPresenter(this);
                presenter.loadRestaurantMenuDetail(menuId);
            }
        }
        // This runs after both branches, so when the menu arrives in the intent the category
        // button stays hidden; only showRestaurantMenuDetail makes it visible.
        categoryIv.setVisibility(View.INVISIBLE);
        ((View) categoryIv.getParent()).setVisibility(View.INVISIBLE);
        setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; the presenter is told to shut down only if it was created.
        unbinder.unbind();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shimmer animates only while the activity is in the foreground.
        mViewShimmerMenuDetail.stopShimmerAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewShimmerMenuDetail.startShimmerAnimation();
    }
}
