/*
 * Shows one restaurant menu as a searchable list and returns the picked item, or for menu id 0 a
 * typed free-text entry, as a MENU_ITEM_DETAIL extra with RESULT_OK. Items come from a
 * RestaurantMenuItem in the Intent when present, or else are loaded through
 * RestaurantMenuPresenter and delivered to showRestaurantMenuDetail. Both paths flatten headings
 * into the shared menuItems list that backs the adapter. The category button opens
 * AllMenuCategoryActivity with the distinct heading names, and the category sent back scrolls the
 * list to the index MenuItemDetailItem.getIndexOf gives.
 */
package hgwr.android.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.adapter.MenuDetailAdapter;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.domain.response.menu.MenuHeadingDetailItem;
import hgwr.android.app.domain.response.menu.MenuItemDetailItem;
import hgwr.android.app.domain.response.menu.RestaurantMenuDetailItem;
import hgwr.android.app.domain.response.menu.RestaurantMenuItem;
import hgwr.android.app.contract.menu.MenuListView;
import hgwr.android.app.contract.menu.MenuStatusView;
import hgwr.android.app.presenter.menu.RestaurantMenuPresenter;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.CleanableEditText;
import hgwr.android.app.widget.OnTextChangedListener;

import java.util.ArrayList;
import java.util.List;

public class MenuDetailActivity extends BaseActivity implements MenuListView {
    @BindView(R.id.rcNeighbourhood)
    RecyclerView itemMenuRc;
    @BindView(R.id.edtSearch)
    EditText searchEdt;
    /**
     * Created only when the menu must be loaded, so it stays null when items arrive in the Intent
     * or the id is 0; onDestroy checks for that.
     */
    MenuStatusView presenter;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.otherMenuEdt)
    CleanableEditText otherMenuEdt;
    @BindView(R.id.doneOtherBtn)
    Button doneOtherBtn;
    @BindView(R.id.menuDetailListView)
    View menuDetailListView;
    @BindView(R.id.menuOtherView)
    View menuOtherView;
    @BindView(R.id.ivCategory)
    ImageView ivCategory;

    @BindView(R.id.image_clean_text)
    ImageView mImageClean;
    private MenuDetailAdapter adapter;
    private Unbinder unbinder;
    /**
     * Read from the "MenuID" extra; 0 switches the screen to free-text entry, and a passed menu
     * item replaces it with its own id.
     */
    private int menuId;
    /**
     * Flattened items in heading order; addMenuItems only appends, so each call adds to what is
     * already here.
     */
    private List<MenuItemDetailItem> menuItems = new ArrayList<>();
    /**
     * Set only when the list is built; onActivityResult uses it to scroll.
     */
    LinearLayoutManager layoutManager;

    /**
     * For each heading, appends its direct items and then its sub-items, skipping null or empty
     * lists; a heading with items [A, B] and sub-items [C] adds A, B, C. A null or empty heading
     * list adds nothing.
     */
    private void addMenuItems(RestaurantMenuItem item) {
        List<MenuHeadingDetailItem> menuHeadingItems = item.getMenuHeadingItems();
        if (menuHeadingItems != null && menuHeadingItems.size() > 0) {
            for (MenuHeadingDetailItem headingItem : menuHeadingItems) {
                List<MenuItemDetailItem> menuItem = headingItem.getMenuItem();
                if (menuItem != null && menuItem.size() > 0) {
                    menuItems.addAll(menuItem);
                }
                List<MenuItemDetailItem> subMenuItem = headingItem.getSubMenuItem();
                if (subMenuItem != null && subMenuItem.size() > 0) {
                    menuItems.addAll(subMenuItem);
                }
            }
        }
    }

    /**
     * Distinct heading names in first-seen order: items headed X, X, Y, X give [X, Y]. A null
     * heading name is kept once, since ArrayList.contains matches null.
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

    /**
     * Runs after onCreate has chosen which panel is visible, because the soft input mode below is
     * picked from menuOtherView's visibility.
     */
    private void initViews() {
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.ivCategory).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                Intent intent = new Intent(MenuDetailActivity.this, AllMenuCategoryActivity.class);
                // Sent as an ArrayList<String> extra; request code 101 is matched in
                // onActivityResult.
                intent.putExtra("MENU_CATEGORY", getCategoryNames());
                intent.putExtra("FROM_MENU_DETAIL", true);
                startActivityForResult(intent, 101);
            }
        });
        findViewById(R.id.image_clean_text).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                searchEdt.setText("");
            }
        });

        findViewById(R.id.doneOtherBtn).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // A free-text choice is sent as a new item with id 0 and the typed name.
                MenuItemDetailItem menuItemDetail = new MenuItemDetailItem();
                menuItemDetail.setItemId(0);
                menuItemDetail.setItemName(otherMenuEdt.getText().toString());
                finishWithMenuItem(menuItemDetail);
            }
        });
        otherMenuEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    AppUtils.showKeyboard(MenuDetailActivity.this, otherMenuEdt);
                }
            }
        });
        // The free-text panel focuses its field and shows the keyboard; the list panel starts with
        // the keyboard hidden.
        if (menuOtherView.getVisibility() == View.VISIBLE) {
            otherMenuEdt.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * The result is set before finish so it reaches the caller; the keyboard is hidden afterwards.
     */
    private void finishWithMenuItem(MenuItemDetailItem menuItem) {
        Intent data = new Intent();
        data.putExtra("MENU_ITEM_DETAIL", menuItem);
        setResult(RESULT_OK, data);
        finish();
        AppUtils.hideKeyboard(MenuDetailActivity.this);
    }

    /**
     * Reloads the menu with the stored menuId.
     */
    @Override
    protected void onRetryConnection() {
        presenter.loadRestaurantMenuDetail(menuId);
    }

    /**
     * This and the next three overrides are empty, so those calls change nothing on this screen.
     */
    @Override
    public void showRestaurantMenus(List<RestaurantMenuItem> restaurantMenuItems, int emptyMenuId, String errMsg) {

    }

    @Override
    public void showMenuDetail(RestaurantMenuDetailItem restaurantMenuDetail, String errMsg) {

    }

    @Override
    public void showMenuList(List<RestaurantMenuItem> menus, String errMsg) {

    }

    @Override
    public void showMenuItems(List<MenuItemDetailItem> menuItems, String errMsg) {

    }

    /**
     * On success, appends the loaded items, builds an adapter whose selection goes through
     * finishWithMenuItem, and attaches a new layout manager. errMsg is passed to onErrorReceived
     * whether or not it is empty.
     */
    @Override
    public void showRestaurantMenuDetail(RestaurantMenuDetailItem item, String errMsg) {
        ProgressDialogFragment.dismissProgress();
        if (TextUtils.isEmpty(errMsg)) {
            addMenuItems(item);
            adapter = new MenuDetailAdapter(menuItems);
            adapter.setListener((selectedItem) -> finishWithMenuItem((MenuItemDetailItem) selectedItem));
            layoutManager = new LinearLayoutManager(this);
            itemMenuRc.setLayoutManager(layoutManager);
            itemMenuRc.setAdapter(adapter);
        }
        onErrorReceived(errMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 101 scrolls; a negative index leaves the list where it
        // is, and offset 0 places the item at the top.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            String category = data.getStringExtra("MENU_CATEGORY");
            int pos = MenuItemDetailItem.getIndexOf(menuItems, category);
            if (pos >= 0) {
                layoutManager.scrollToPositionWithOffset(pos, 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.hideKeyboard(MenuDetailActivity.this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_detail);
        unbinder = ButterKnife.bind(this);

        // Without extras only the click listeners are set up, and both panels keep their layout
        // visibility.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            RestaurantMenuItem item = extras.getParcelable("Menu");
            menuId = extras.getInt("MenuID");
            String menuName = extras.getString("MenuName");
            tvTitle.setText(menuName);

            // Id 0 means free-text entry: the fixed title replaces the MenuName extra and the
            // category icon and its parent are hidden.
            if (menuId == 0) {
                tvTitle.setText(R.string.title_menu);
                ivCategory.setVisibility(View.INVISIBLE);
                ((View) ivCategory.getParent()).setVisibility(View.INVISIBLE);
                menuDetailListView.setVisibility(View.GONE);
                menuOtherView.setVisibility(View.VISIBLE);
                // Done is enabled only while the field holds text, so an empty name cannot be
                // sent.
                otherMenuEdt.setTextWatcher(new OnTextChangedListener() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.toString().length() == 0) {
                            doneOtherBtn.setEnabled(false);
                        } else {
                            doneOtherBtn.setEnabled(true);
                        }
                    }
                });
            } else {
                menuDetailListView.setVisibility(View.VISIBLE);
                menuOtherView.setVisibility(View.GONE);
            }
            // For a non-zero id, a parcelled menu is used directly with its own id and name;
            // otherwise progress is shown and the fetch is completed by showRestaurantMenuDetail.
            if (menuId != 0) {
                if (item != null) {
                    addMenuItems(item);
                    menuId = item.getMenuId();

                    // add listener
                    adapter = new MenuDetailAdapter(menuItems);
                    // Same result as finishWithMenuItem, but the keyboard is not hidden.
                    adapter.setListener((selectedItem) -> {
                        Intent data = new Intent();
                        data.putExtra("MENU_ITEM_DETAIL", (MenuItemDetailItem) selectedItem);
                        setResult(RESULT_OK, data);
                        finish();
                    });
                    layoutManager = new LinearLayoutManager(this);
                    itemMenuRc.setLayoutManager(layoutManager);
                    itemMenuRc.setAdapter(adapter);

                    tvTitle.setText(item.getMenuName());
                } else {
                    ProgressDialogFragment.showProgress(getSupportFragmentManager());
                    presenter = new RestaurantMenuPresenter(MenuDetailActivity.this);
                    presenter.loadRestaurantMenuDetail(menuId);
                }
            }
        }
        // Runs last, after panel visibility is settled.
        initViews();
    }

    /**
     * unbind nulls every bound field, so nothing after it may touch them; the presenter is
     * destroyed only if it was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.hideKeyboard(MenuDetailActivity.this);
        unbinder.unbind();
        if (null != presenter) {
            presenter.onDestroy();
        }
    }

    /**
     * Called after every edit through the binding's TextWatcher. Shows the clear icon for
     * non-empty text and filters with the text, or with an empty string for null or empty input;
     * before the adapter exists, only the icon changes.
     */
    @OnTextChanged(value = R.id.edtSearch, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void search(Editable editable) {
        if (editable != null && editable.toString().length() > 0) {
            mImageClean.setVisibility(View.VISIBLE);
        } else {
            mImageClean.setVisibility(View.INVISIBLE);
        }
        if (editable != null && editable.toString().length() > 0) {
            if (adapter != null) {
                adapter.getFilter().filter(editable.toString());
            }
        } else {
            if (adapter != null) {
                adapter.getFilter().filter("");
            }
        }
    }
}
