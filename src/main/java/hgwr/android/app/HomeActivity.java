package hgwr.android.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.appcheck.AppCheckPresenter;
import hgwr.android.app.dialog.CheckAppVersionDialog;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.fragment.DealsFragment;
import hgwr.android.app.fragment.ExploreFragment;
import hgwr.android.app.fragment.HomeFragment;
import hgwr.android.app.fragment.MoreFragment;
import hgwr.android.app.mvp.data.event.CounterEvent;
import hgwr.android.app.presenter.view.location.AccountView;
import hgwr.android.app.util.AppLinkHandler;
import hgwr.android.app.widget.BottomMenuView;
import hgwr.android.app.widget.ScrollableViewPager;

/**
 * Main screen. Holds the home (0), explore (1), deals (2) and more (3) tabs in a pager that only
 * the bottom menu switches, hands app links in its intent to AppLinkHandler, and checks the app
 * version once when created.
 */
public class HomeActivity extends BaseActivity implements BottomMenuView.BottomMenuListener, AccountView {

    private static final String TAG = HomeActivity.class.getSimpleName();
    private static final String TAB_INDEX = "TAB_INDEX";
    private static final String VERSION_DIALOG_TAG = "CheckAppVersionDialog";

    public static final int TAB_HOME = 0;
    public static final int TAB_EXPLORE = 1;
    public static final int TAB_DEALS = 2;
    public static final int TAB_MORE = 3;

    /**
     * Set by HomeFragment from its scroll state. While the home tab shows, true means dark
     * status-bar icons; it is applied again each time the home tab is selected.
     */
    public static boolean useLightStatusBar = false;

    /**
     * Simple class name of the fragment on the selected tab.
     */
    public static String currentFragmentName = HomeFragment.class.getSimpleName();

    public BottomMenuView mBottomMenuView;
    private ScrollableViewPager mViewPager;
    private HomePagerAdapter mPagerAdapter;
    private int currentTabIndex = TAB_HOME;
    private AppCheckPresenter appCheckPresenter;

    /**
     * Brings the home screen to the front with the given tab. An index outside 0..3 (-1 is used)
     * keeps the tab that is showing.
     */
    public static void startWithTab(Activity activity, int tabIndex) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra(TAB_INDEX, tabIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        mViewPager = findViewById(R.id.home_view_pager);
        mBottomMenuView = findViewById(R.id.home_bottom_menu);

        mPagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        // All four tabs stay alive, so switching back keeps their state and loaded data.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setScrollingEnabled(false);
        mViewPager.setAdapter(mPagerAdapter);
        mBottomMenuView.setOnBottomItemClickListener(this);

        int tabIndex = TAB_HOME;
        if (savedInstanceState != null) {
            tabIndex = savedInstanceState.getInt(TAB_INDEX, TAB_HOME);
        } else if (getIntent() != null) {
            tabIndex = getIntent().getIntExtra(TAB_INDEX, TAB_HOME);
        }
        selectTab(isValidTab(tabIndex) ? tabIndex : TAB_HOME);

        if (savedInstanceState == null && getIntent() != null) {
            AppLinkHandler.getInstance().handleAppLink(getIntent().getData(), this, getIntent());
        }

        appCheckPresenter = new AppCheckPresenter(this);
        appCheckPresenter.checkAppVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int tabIndex = intent.getIntExtra(TAB_INDEX, -1);
        if (isValidTab(tabIndex)) {
            selectTab(tabIndex);
        }
        AppLinkHandler.getInstance().handleAppLink(getIntent().getData(), this, getIntent());
    }

    /**
     * A tab that starts a screen through this activity (LocationActivity's 1991) gets no result
     * from the support library, which passes on only the request codes of fragments: the selected
     * tab's fragment gets those.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode >> 16) == 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment.getClass() == HomePagerAdapter.TAB_CLASSES[currentTabIndex]) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TAB_INDEX, currentTabIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (appCheckPresenter != null) {
            appCheckPresenter.onDestroy();
        }
    }

    /**
     * Shows the deals tab; callers that already moved the menu highlight call this too.
     */
    public void onDealsTabSelected() {
        selectTab(TAB_DEALS);
    }

    @Override
    public void onHomeClick() {
        onTabClick(TAB_HOME);
    }

    @Override
    public void onExploreClick() {
        onTabClick(TAB_EXPLORE);
    }

    @Override
    public void onDealsClick() {
        onTabClick(TAB_DEALS);
    }

    @Override
    public void onMoreClick() {
        onTabClick(TAB_MORE);
    }

    /**
     * A tap on the tab that is already showing tells its page, by the tab index, to scroll back
     * to its top.
     */
    private void onTabClick(int tabIndex) {
        if (tabIndex == currentTabIndex) {
            EventBus.getDefault().post(new CounterEvent(tabIndex));
        }
        selectTab(tabIndex);
    }

    private static boolean isValidTab(int tabIndex) {
        return tabIndex >= TAB_HOME && tabIndex <= TAB_MORE;
    }

    /**
     * The index is set before the pager moves, because the fragments read it when they become
     * visible.
     */
    private void selectTab(int tabIndex) {
        currentTabIndex = tabIndex;
        currentFragmentName = HomePagerAdapter.TAB_CLASSES[tabIndex].getSimpleName();
        switch (tabIndex) {
            case TAB_EXPLORE:
                mBottomMenuView.selectExplore();
                break;
            case TAB_DEALS:
                mBottomMenuView.selectDeals();
                break;
            case TAB_MORE:
                mBottomMenuView.selectMore();
                break;
            default:
                mBottomMenuView.selectHome();
                break;
        }
        mViewPager.setCurrentItem(tabIndex, false);
        updateStatusBar();
        Logger.info(TAG + " tab selected: " + currentFragmentName);
    }

    /**
     * The home tab keeps the icon colour its fragment last chose; the other tabs have light
     * headers and take dark icons.
     */
    private void updateStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (currentTabIndex == TAB_HOME) {
                setLightStatusBar(this, !useLightStatusBar);
            } else {
                setLightStatusBar(this, false);
            }
        }
    }

    /**
     * Result of the version check. A forced update gets a dialog that cannot be dismissed; a
     * prompted one can be closed with "Later". A failed check shows nothing.
     */
    @Override
    public void showVersionCheckResult(boolean isForce, boolean isPrompt, String error) {
        if (!TextUtils.isEmpty(error)) {
            Logger.info(TAG + " version check failed: " + error);
            return;
        }
        if (!isForce && !isPrompt) {
            return;
        }
        if (getSupportFragmentManager().findFragmentByTag(VERSION_DIALOG_TAG) != null) {
            return;
        }
        final CheckAppVersionDialog[] dialog = new CheckAppVersionDialog[1];
        dialog[0] = CheckAppVersionDialog.newInstance(getString(R.string.app_update_title),
                getString(isForce ? R.string.app_update_force_message : R.string.app_update_prompt_message),
                getString(R.string.app_update_now), isForce ? "" : getString(R.string.app_update_later),
                new ConfirmDialogFragment.ConfirmDialogListener() {
                    @Override
                    public void onPositive() {
                        openStoreListing();
                        if (!isForce) {
                            dialog[0].dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onNegative() {
                        dialog[0].dismissAllowingStateLoss();
                    }

                    @Override
                    public void onConfirmDismissed() {
                    }
                }, !isForce);
        dialog[0].show(getSupportFragmentManager(), VERSION_DIALOG_TAG);
    }

    private void openStoreListing() {
        String appPackage = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
        }
    }

    private static class HomePagerAdapter extends FragmentPagerAdapter {

        static final Class[] TAB_CLASSES = {HomeFragment.class, ExploreFragment.class, DealsFragment.class,
                MoreFragment.class};

        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case TAB_EXPLORE:
                    return new ExploreFragment();
                case TAB_DEALS:
                    return new DealsFragment();
                case TAB_MORE:
                    return new MoreFragment();
                default:
                    return new HomeFragment();
            }
        }

        @Override
        public int getCount() {
            return TAB_CLASSES.length;
        }
    }
}
