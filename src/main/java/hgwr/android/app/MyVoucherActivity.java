/*
 * Shows the user's vouchers in two tabs, available and past, each a fragment paged by a ViewPager.
 * onCreate binds the views and the back button. onPostCreate then adds the tabs and only after
 * that sets the pager adapter, whose page count comes from the tab count. Tabs and pages stay in
 * step both ways: swipes move the tab indicator, and picking a tab logs a screen view and moves
 * the pager. The available tab receives the payment result passed to this activity.
 */
package hgwr.android.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.fragment.MyAvailableVoucherFragment;
import hgwr.android.app.fragment.MyPastVoucherFragment;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class MyVoucherActivity extends BaseActivity {
  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.pager)
  ViewPager voucherPager;
  private Unbinder unbinder;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.M)
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    setLightStatusBar(this, false);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_voucher);
    unbinder = ButterKnife.bind(this);
    findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View view) {
        // Back first hides the soft keyboard from whichever view has focus, if any.
        final View view1 = MyVoucherActivity.this.getCurrentFocus();
        if (view1 != null) {
          InputMethodManager ims = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
          ims.hideSoftInputFromWindow(view1.getWindowToken(), 0);
        }
        onBackPressed();
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the view fields bound in onCreate.
    unbinder.unbind();
  }

  @Override
  protected void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // The tabs must exist before setAdapter, because getCount returns getTabCount. With no tabs
    // the pager would have zero pages.
    tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.available_text)));
    tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.past_text)));
    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

    // getColor with a Theme argument exists from API 23. Older devices use the single-argument
    // form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.black, null));
    } else {
      tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.black));
    }

    VoucherPagerAdapter adapter = new VoucherPagerAdapter(getSupportFragmentManager());
    voucherPager.setAdapter(adapter);
    voucherPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Positions 0 and 1 follow the order in which the tabs were added above.
        if (tab.getPosition() == 0) {
          HGWApplication.getInstance().trackFirebaseScreen("More-Personal-Vouchers-Available");
        } else if (tab.getPosition() == 1) {
          HGWApplication.getInstance().trackFirebaseScreen("More-Personal-Vouchers-Past");
        }
        voucherPager.setCurrentItem(tab.getPosition());
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  public class VoucherPagerAdapter extends FragmentStatePagerAdapter {

    public VoucherPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return tabLayout.getTabCount();
    }

    @Override
    public Fragment getItem(int position) {
      Fragment fragment;
      // Page 0 is the available list and gets PAYMENT_RESULT_KEY copied from the launching intent,
      // which is null if it was not sent. Every other position gets the past list.
      if (position == 0) {
        fragment = new MyAvailableVoucherFragment();
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("PAYMENT_RESULT_KEY", getIntent().getParcelableExtra("PAYMENT_RESULT_KEY"));
        fragment.setArguments(mBundle);
      } else {
        fragment = new MyPastVoucherFragment();
      }
      return fragment;
    }
  }
}
