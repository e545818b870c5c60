/*
 * In-app browser for a payment page. It loads the URL from the URL_IN_APP_BROWSER extra into a
 * WebView, with back, forward and reload buttons, and shows a progress dialog while each page
 * loads. Every finished page URL is checked for "/vouchers/success". On a match, after one second,
 * the payment is flagged in the application object and the activity that began the payment is
 * brought back with the result before this screen closes. Back presses first walk the WebView
 * history and leave the screen only when that history is exhausted.
 */
package hgwr.android.app;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class WebPaymentActivity extends BaseActivity {

    @BindView(R.id.llRootView)
    LinearLayout llRootView;

    @BindView(R.id.img_go_back)
    ImageView imgGoBack;

    @BindView(R.id.img_go_forward)
    ImageView imgGoForward;

    @BindView(R.id.img_reload)
    ImageView imgReload;

    @BindView(R.id.tvHeader)
    StyledTextView mTxtHeader;

    @BindView(R.id.webview)
    WebView mWebView;

    Unbinder unbinder;
    /**
     * Read from the intent inside the posted runnable in onCreate; it is null if the extra is
     * missing.
     */
    String url;

    private boolean canWebViewGoBack() {
        return mWebView.canGoBack();
    }

    @TargetApi(23)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_browser);
        unbinder = ButterKnife.bind(this);
        llRootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setupWebView();
        mTxtHeader.setText(getString(R.string.singtel_payment_gateway_title));
        setupNavigationButtons();
        // Loading is posted to the WebView's message queue, so it runs after onCreate returns and
        // not during setup.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                url = getIntent().getStringExtra("URL_IN_APP_BROWSER");
                mWebView.loadUrl(url);
            }
        });

    }

    private void setupWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // API 19 and above render the WebView with a hardware layer; older versions fall back to a
        // software layer.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The dialog is dismissed before the URL check, so it is already gone when a
                // success page schedules the return.
                ProgressDialogFragment.dismissProgress();
                handlePageUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Paired with the dismiss calls in onPageFinished and both onReceivedError
                // overloads, so an error cannot leave the dialog showing.
                ProgressDialogFragment.showProgress(getSupportFragmentManager());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                ProgressDialogFragment.dismissProgress();
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                return super.onRenderProcessGone(view, detail);
            }

            @Override
            @TargetApi(23)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Passes the newer callback's error details to the older overload, so both error
                // paths dismiss the progress dialog.
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                ProgressDialogFragment.dismissProgress();
            }
        });
    }

    private void setupNavigationButtons() {

        findViewById(R.id.img_go_back).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (mWebView != null) {
                    if (canWebViewGoBack()) {
                        mWebView.goBack();
                    }
                }
            }
        });
        findViewById(R.id.img_go_forward).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (mWebView != null) {
                    if (mWebView.canGoForward()) {
                        mWebView.goForward();
                    }
                }
            }
        });
        findViewById(R.id.img_reload).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (mWebView != null) {
                    mWebView.reload();
                }
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back button steps back through page history first; the activity's default
        // back handling runs only when there is no earlier page.
        if (canWebViewGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            llRootView.removeView(mWebView);
            mWebView.clearHistory();
            mWebView.destroy();
        }
        // Cancels a pending return so it cannot start the result screen after this activity is
        // destroyed.
        handler4.removeCallbacks(returnToResultRunnable);
        unbinder.unbind();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the hardware back key only while the WebView has history; otherwise the default
        // key handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && canWebViewGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    // Returns to the screen that started the payment, passing on the payment result
    Runnable returnToResultRunnable = new Runnable() {
        @Override
        public void run() {
            // Flags the payment in the application object before its result is read into the
            // bundle below.
            HGWApplication.getInstance().updatePaymentResult(true);
            Class callingClass = HGWApplication.getInstance().getPaymentRootClass();
            if(callingClass==null){
                // Falls back to MyVoucherActivity when no starting screen was recorded.
                callingClass = MyVoucherActivity.class;
            }
            Intent mainIntent = new Intent(WebPaymentActivity.this, callingClass);
            // With CLEAR_TOP plus SINGLE_TOP, if the target is already in the task, the activities
            // above it, this one included, are closed and the existing instance gets the intent
            // through onNewIntent instead of being recreated.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bundle = new Bundle();
            bundle.putParcelable("PAYMENT_RESULT_KEY",HGWApplication.getInstance().getPaymentResult());
            mainIntent.putExtras(bundle);
            startActivity(mainIntent);
            finish();
        }
    };
    /**
     * Bound to the looper of the thread that creates the activity; it is used only to delay and
     * cancel returnToResultRunnable.
     */
    Handler handler4 = new Handler();
    private void handlePageUrl(String pageUrl) {
        if (!TextUtils.isEmpty(pageUrl)) {
            String message = "payment current url = " + pageUrl;
        }

        // The match is case-insensitive and may sit anywhere in the URL. For example,
        // ".../Vouchers/Success?id=1" lower-cases to a string that contains "/vouchers/success"
        // and matches.
        if (!TextUtils.isEmpty(pageUrl)) {
            if(pageUrl.toLowerCase().contains("/vouchers/success")){

                // Each matching page finish posts another delayed run; onDestroy removes any runs
                // still pending.
                handler4.postDelayed(returnToResultRunnable, 1000);
            }

        }
    }
}
