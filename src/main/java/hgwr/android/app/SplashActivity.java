/*
 * Runs the launch screen: it starts an app-settings load that can set the loyalty flag, plays the
 * logo entrance, and then opens the home screen, optionally followed by a restaurant or promotion
 * screen picked from a deep link. The stored first-animation flag chooses the path: when true, a
 * background panel slides up after one second and waits for a tap on the get-started view; when
 * false, the end of the logo animation navigates directly. mRestaurantId and mPromotionId are the
 * pending targets, written by processIntentData from AppsFlyer install conversion data and
 * consumed once by navigateToHome.
 */
package hgwr.android.app;

import android.animation.Animator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.AnimationHelper;
import hgwr.android.app.util.TextSpanHelper;
import hgwr.android.app.domain.response.appsettings.AppSettingsObject;
import hgwr.android.app.storage.appsetting.AppSettingPreference;
import hgwr.android.app.storage.home.HomePreference;
import hgwr.android.app.widget.StatusBarUtil;
import hgwr.android.app.appsettings.view.AppSettingsNavigationView;
import hgwr.android.app.appsettings.view.AppSettingsView;
import hgwr.android.app.presenter.impl.notification.AppSettingsPresenter;
import hgwr.android.app.util2.listener.ViewClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseActivity implements AppSettingsView {

    @BindView(R.id.layout_get_started)
    RelativeLayout mLayoutGetStarted;

    @BindView(R.id.relative_layout_background)
    RelativeLayout mLayoutBackground;

    @BindView(R.id.image_logoHGW)
    ImageView mImageLogoAnim;

    @BindView(R.id.relative_layout_main)
    RelativeLayout mLayoutMain;

    @BindView(R.id.tvTermAndPolicies)
    TextView mTextTermAndPolices;

    /**
     * Created in onCreate on the main looper before scheduleBackgroundReveal posts to it, so the
     * delayed reveal runs on the UI thread.
     */
    private Handler mHandler;
    /**
     * Kept in a field so onDestroy can remove the exact pending callback.
     */
    private Runnable mShowBackgroundRunnable;
    private Unbinder mUnbinder;
    AppSettingsNavigationView mPresenter;
    /**
     * Pending restaurant target; zero or less means none, and navigateToHome resets it to zero
     * after use.
     */
    Integer mRestaurantId=0;
    /**
     * Pending promotion target; empty means none.
     */
    String mPromotionId;

    /**
     * Reads a target id from the intent's URI into mRestaurantId or mPromotionId; a null URI
     * leaves both unchanged. The key is the last path segment; when that is empty, the host is
     * used and fromDeeplink becomes false. For example, a URI with host "ibl", no path and query
     * id=123 gives key "ibl", fromDeeplink false, and Integer.valueOf yields 123. A key of "ibl"
     * taken from the path sends the id through parseRestaurantId instead.
     */
    private void processIntentData(Intent intent) {
        Uri data = intent.getData();
        if ( data != null) {
            String key = data.getLastPathSegment();

            Logger.info( "SplashActivity" + "processIntentData gotoRestaurantScreen: " + key + "|" + true);
            boolean fromDeeplink = true;
            if (TextUtils.isEmpty(key)) {
                key = data.getHost(); //when you put few parameter, it return host instead of last path segment.
                fromDeeplink = false;
            }
            Logger.info( "SplashActivity gotoRestaurantScreen: " + key + "|" + fromDeeplink);
            // Keys other than "ibl" and "promotiondetail" match no case and leave both targets
            // untouched.
            switch (key) {
                case "ibl":
                    String restaurantId = data.getQueryParameter("id");
                    // A missing or empty id leaves mRestaurantId at its previous value, zero after
                    // onCreate.
                    if (TextUtils.isEmpty(restaurantId)) {
                        break;
                    }
                    try {
                        if (fromDeeplink) {
                            mRestaurantId = parseRestaurantId(restaurantId);
                        } else {
                            mRestaurantId = Integer.valueOf(restaurantId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mRestaurantId = parseRestaurantId(restaurantId);
                    }
                    Logger.info( "SplashActivity" + "uri gotoRestaurantScreen: " + restaurantId + "|" + mRestaurantId);
                    break;
                case "promotiondetail":
                    mPromotionId = data.getQueryParameter("promotionId");
                    Logger.info( "SplashActivity" + "promotiondetail gotoRestaurantScreen: " + mPromotionId);
                    break;

            }
        }
    }

    /**
     * Rearranges the string with AppUtils.reversePairs, then reads the result with
     * AppUtils.hexToInt.
     */
    private int parseRestaurantId(String rid) {
        return AppUtils.hexToInt(AppUtils.reversePairs(rid));
    }

    @Override
    public void showAppSettings(List<AppSettingsObject> appSettingsObjects, String msg) {
        if (TextUtils.isEmpty(msg)) {
            AppSettingPreference.getInstance().applyPromotedSearchIfAny(appSettingsObjects);
            if (appSettingsObjects != null && appSettingsObjects.size() > 0) {
                for (AppSettingsObject object : appSettingsObjects) {
                    String field = object.getField();

                    if ("LOYALTY_ENABLE".equalsIgnoreCase(field) && !TextUtils.isEmpty(object.getValue())) {
                        boolean loyaltyEnabled = "1".equalsIgnoreCase(object.getValue());
                        HGWApplication.getInstance().setLoyaltyEnabled(loyaltyEnabled);
                        break;
                    }
                }
            }
        }
    }

    @Override
    @RequiresApi(api = 23)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The settings load starts before the layout is set; its result comes back through
        // showAppSettings.
        mPresenter = new AppSettingsPresenter(this);
        mPresenter.loadAppSettings();
        Logger.info("appSettingsPresenter.getAppSettings() start");

        // Both targets start empty so that only a deep link parsed during this launch can add a
        // screen after home.
        mRestaurantId=0;
        mPromotionId="";
        AppsFlyerLib.getInstance().sendDeepLinkData(this);

        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                String scheme = conversionData.get("scheme");
                String deepLinkUrl = conversionData.get("af_dp");
                String is_first_launch = conversionData.get("is_first_launch");
                Logger.info( "SplashActivity onInstallConversionDataLoaded is_first_launch: " + is_first_launch);
                HashMap<String, String> data = new HashMap<>();
                for (String attrName : conversionData.keySet())
                {
                    Logger.info( "SplashActivity onInstallConversionDataLoaded attribute: " + attrName + " = " + conversionData.get(attrName));
                    data.put(attrName,conversionData.get(attrName));
                }
                // The conversion deep link is used only when no scheme is reported, an af_dp value
                // exists and is_first_launch is "true"; it is wrapped in a bare Intent so
                // processIntentData can parse it like any launch URI.
                if(TextUtils.isEmpty(scheme)&&!TextUtils.isEmpty(deepLinkUrl)&&"true".equalsIgnoreCase(conversionData.get("is_first_launch"))){
                    Logger.info( "SplashActivity onInstallConversionDataLoaded is_first_launch true");
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(deepLinkUrl));
                    processIntentData(intent);

                }
            }
            @Override
            public void onInstallConversionFailure(String errorMessage) {
                Logger.info( "SplashActivity onAttributionFailure : " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for ( String attrName : conversionData.keySet() )
                    Logger.info( "SplashActivity onAppOpenAttribution attribute: " + attrName + " = " + conversionData.get( attrName ) );
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Logger.info( "SplashActivity onAttributionFailure : " + errorMessage );
            }
        };
        AppsFlyerLib.getInstance().registerConversionListener(this, conversionListener );

        setContentView(R.layout.activity_splash_screen);
        // Must follow setContentView, since binding looks up the annotated views in the inflated
        // layout; the returned Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        StatusBarUtil.setTransparentStatusBar(this, mLayoutMain);
        mHandler = new Handler(Looper.getMainLooper());

        Logger.info("startAnimationLogo start");

        startLogoAnimation();

        setupTermsLink();

        // A true flag means this launch shows the get-started panel; navigateToHome stores false,
        // so later launches skip it.
        if (HomePreference.getInstance().getFirstAnimation()) {
            scheduleBackgroundReveal();
        }

        findViewById(R.id.layout_get_started).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                // Navigation waits for the slide-up-and-fade animation to end, so the panel
                // finishes leaving the screen before home opens.
                AnimationHelper.slideUpAndFadeOut(SplashActivity.this, mLayoutBackground, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        navigateToHome();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });
    }

    /**
     * Stores the first-animation flag as false, starts HomeActivity, then starts at most one
     * detail screen on top of it, with the restaurant id taking precedence over the promotion id.
     * Each target is cleared after use so it is opened only once. finish() removes the splash
     * screen, so back from home does not return here.
     */
    public void navigateToHome() {
        HomePreference.getInstance().saveFisrtAnimation(false);

        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        overridePendingTransition(R.anim.fade_in_animation_splash_to_home, R.anim.fade_out_animation_splash_to_home);

        if(mRestaurantId>0) {
            Logger.info( "SplashActivity ibl GO" + mRestaurantId);
            RestaurantDetailActivity.startWithId(this, mRestaurantId);
            mRestaurantId=0;
        }else if(!TextUtils.isEmpty(mPromotionId)){
            Logger.info( "SplashActivity promotiondetail GO " + mPromotionId);
            DealsDetailActivity.startWithPromotionId(mPromotionId, this);
            mPromotionId="";
        }

        finish();
    }

    /**
     * Makes the "Terms and Policies" phrase in the text view clickable; a tap opens
     * TermsOfUseActivity with type 1, the terms-of-use page there. The span is drawn white without
     * an underline.
     */
    public void setupTermsLink() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, TermsOfUseActivity.class);
                intent.putExtra("TERM_AND_POLICIES", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.white));
            }
        };

        TextSpanHelper.setClickableSpans(mTextTermAndPolices, new String[]{"Terms and Policies"}, new ClickableSpan[]{clickableSpan});
    }

    /**
     * Shows the background panel and slides it up 1000 ms after the call. The runnable is stored
     * so onDestroy can cancel it if the activity is destroyed first.
     */
    public void scheduleBackgroundReveal() {
        mShowBackgroundRunnable = new Runnable() {
            @Override
            public void run() {
                mLayoutBackground.setVisibility(View.VISIBLE);
                AnimationHelper.slideUp(SplashActivity.this, mLayoutBackground);
            }
        };
        mHandler.postDelayed(mShowBackgroundRunnable, 1000);
    }

    public void startLogoAnimation() {
        AnimationHelper.playEntranceAnimation(this, mImageLogoAnim, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the flag is true the activity stays on screen and waits for a tap on the
                // get-started view instead.
                boolean hasAnimated = HomePreference.getInstance().getFirstAnimation();
                if (!hasAnimated) {
                    navigateToHome();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        mUnbinder.unbind();
        // Removes the reveal if it is still queued, so it cannot run against mLayoutBackground
        // after unbind has set it to null.
        mHandler.removeCallbacks(mShowBackgroundRunnable);
    }
}
