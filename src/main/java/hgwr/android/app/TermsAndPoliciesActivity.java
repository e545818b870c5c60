/*
 * Shows the list of legal pages. Three rows record a screen name through the application object
 * and open TermsOfUseActivity with type code 1, 2 or 3. A fourth row, shown only under the loyalty
 * rule in setupClickListeners, opens the rewards terms in an in-app browser. The listeners and the
 * visibility setting need the bound views, so they are set up only after binding in onCreate.
 */
package hgwr.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util2.listener.ViewClickListener;

public class TermsAndPoliciesActivity extends BaseActivity {

    @BindView(R.id.viewHungryRewardsTermsAndCondition)
    RelativeLayout viewHungryRewardsTermsAndCondition;

    private Unbinder mUnbinder;

    private void setupClickListeners() {
        findViewById(R.id.viewTermOfUse).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                HGWApplication.getInstance().trackFirebaseScreen("Terms and Policies-Terms of use");
                openTermsPage(1);
            }
        });
        findViewById(R.id.viewSingtel).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                HGWApplication.getInstance().trackFirebaseScreen("Terms and Policies-Northwind Data Protection Policy");
                openTermsPage(2);
            }
        });
        findViewById(R.id.viewReviewPolicy).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                HGWApplication.getInstance().trackFirebaseScreen("Terms and Policies-Review Policy");
                openTermsPage(3);
            }
        });
        // The rewards row is hidden when loyalty is off, or when a logged-in user has a loyalty
        // profile whose member status is "banned" (case-insensitive). Otherwise it is shown,
        // including for logged-out users and users without a loyalty profile.
        if(HGWApplication.getInstance().isLoyaltyEnabled()) {
            if (UserProfilePreference.getInstance().isUserLoggined()&&UserProfilePreference.getInstance().getLoyaltyProfile()!=null&&
                    "banned".equalsIgnoreCase(UserProfilePreference.getInstance().getLoyaltyProfile().getMemberStatus())) {
                viewHungryRewardsTermsAndCondition.setVisibility(View.GONE);
            }else{
                viewHungryRewardsTermsAndCondition.setVisibility(View.VISIBLE);
            }
        }
        else {
            viewHungryRewardsTermsAndCondition.setVisibility(View.GONE);
        }
        findViewById(R.id.viewHungryRewardsTermsAndCondition).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                HGWApplication.getInstance().trackFirebaseScreen("Terms and Policies-TastyPoints Terms and Conditions");
                openHungryRewardsTerms();
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Passes type under the "TERM_AND_POLICIES" key, which TermsOfUseActivity reads to choose its
     * page: 1 terms of use, 2 privacy policy, 3 review policy.
     */
    public void openTermsPage(int type) {
        Intent intent = new Intent(TermsAndPoliciesActivity.this, TermsOfUseActivity.class);
        intent.putExtra("TERM_AND_POLICIES", type);
        startActivity(intent);
    }

    /**
     * Opens HungryRewardBrowserActivity with the page address and an empty title in the extras
     * that activity reads.
     */
    public void openHungryRewardsTerms() {
        Intent intent = new Intent(TermsAndPoliciesActivity.this, HungryRewardBrowserActivity.class);
        intent.putExtra("URL_IN_APP_BROWSER", "https://www.diningguide.example/tastypoints/terms/");
        intent.putExtra("TITLE_IN_APP_BROWSER", "");
        startActivity(intent);
    }

    @Override
    @RequiresApi(api = 23)
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Called before super.onCreate, so the status-bar style is set before the base activity is
        // created.
        setLightStatusBar(this,false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_policies);
        mUnbinder = ButterKnife.bind(this);
        // Must follow binding, because it sets the visibility of the bound rewards row.
        setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
