/*
 * Shows a web page inside the app. The URL and the header title come from the intent extras
 * "URL_IN_APP_BROWSER" and "TITLE_IN_APP_BROWSER", and a hideSmartBanner=1 query flag is appended
 * to the URL before loading. onCreate shows a progress dialog before loading. The WebViewClient
 * installed by initWebView dismisses that dialog when the page finishes, on an HTTP status other
 * than 200, or on a load error. Page progress is forwarded to the activity's progress indicator.
 */
package hgwr.android.app;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.net.MalformedURLException;
import java.net.URL;

public class InAppBrowserLoyaltyActivity extends BaseActivity {

    private String url;
    @BindView(R.id.webview) WebView mWebView;
    @BindView(R.id.tvHeader) TextView mTextHeader;
    private Unbinder unbinder;

    /**
     * Configures the WebView's JavaScript, debugging, page callbacks and progress callbacks. It
     * must run before loadUrl so that the page's callbacks reach these clients.
     */
    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The static call exists from KitKat on, hence the version check; it turns off remote
            // inspection of all WebViews in the process.
            WebView.setWebContentsDebuggingEnabled(false);
        }
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes the dialog shown in onCreate once loading ends.
                ProgressDialogFragment.dismissProgress();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // This callback also fires for failing sub-resources. For example, a 404 on one
                // image closes the dialog even while the main page is still loading.
                if (errorResponse.getStatusCode() != 200) {
                    ProgressDialogFragment.dismissProgress();
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                } else {
                    super.onReceivedError(view, request, error);
                }
                // Both branches reach this line, so a failed load never leaves the dialog on
                // screen.
                ProgressDialogFragment.dismissProgress();
                Logger.info("OnReceiveError2");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.info("OnReceiveError1");
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebView reports 0–100, while Activity.setProgress takes 0–10000. For example, 50
                // becomes 5000.
                InAppBrowserLoyaltyActivity.this.setProgress(newProgress * 100);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        // The terms-of-use layout is reused; it supplies the webview, tvHeader and ivBack views
        // used here.
        setContentView(R.layout.activity_terms_of_use);
        unbinder = ButterKnife.bind(this);
        // The dialog must be shown before loadUrl so that the finish or error callbacks have
        // something to dismiss.
        ProgressDialogFragment.showProgress(getSupportFragmentManager());

        mWebView.getSettings().setJavaScriptEnabled(true);

        initWebView();
        // With no intent the URL is "", which fails to parse below and is loaded as is.
        url = getIntent() == null ? "" : getIntent().getStringExtra("URL_IN_APP_BROWSER");

        String header = getIntent() == null ? "" : getIntent().getStringExtra("TITLE_IN_APP_BROWSER");
        mWebView.clearHistory();

        mTextHeader.setText(header);

        URL parsedUrl = null;
        String urlParams = "";
        try {
            parsedUrl = new URL(url);
            String query = parsedUrl.getQuery();
            // append the flag as first or further query parameter
            urlParams = TextUtils.isEmpty(query)?"?hideSmartBanner=1":"&hideSmartBanner=1";
        } catch (MalformedURLException e) {
            // On a parse failure urlParams stays "", so the URL string is loaded unchanged,
            // without the flag.
            e.printStackTrace();
        }

        Logger.info( "LOAD URL WEBSITE: "+url+urlParams);
        mWebView.loadUrl(url+urlParams);

        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
               InAppBrowserLoyaltyActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the view fields bound in onCreate.
        unbinder.unbind();
    }
}
