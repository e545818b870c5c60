/*
 * Shows the page named by the intent's URL extra in a WebView under a header holding the title
 * extra, with back, forward, reload and close controls. A progress dialog is shown whenever a page
 * starts loading and dismissed when it finishes or when an HTTP response other than 200 arrives.
 * Back actions step through the WebView history, and the goingBack flag links them to
 * onPageStarted: once a back step lands on a page whose URL matches the starting one, the activity
 * finishes instead of showing that page. setupWebView must run before the first loadUrl so the
 * clients see that load.
 */
package hgwr.android.app;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.util2.listener.ViewClickListener2;

/**
 * Show an WebView
 */
public class ClaimBusinessActivity
    extends BaseActivity {

  @BindView(R.id.img_reload)
  ImageView imgReload;

  @BindView(R.id.tvHeader)
  StyledTextView mTxtHeader;

  @BindView(R.id.webview)
  WebView mWebView;

  @BindView(R.id.browser_bottom_bar)
  View mBrowserBottomBar;

  @BindView(R.id.llRootView)
  LinearLayout llRootView;

  @BindView(R.id.img_go_back)
  ImageView imgGoBack;

  @BindView(R.id.img_go_forward)
  ImageView imgGoForward;

  Unbinder unbinder;

  private String url;

  private String title;

  private boolean goingBack;

  /**
   * Sets goingBack as a side effect even when it returns false, so every back path (the back
   * button, onBackPressed, onKeyDown) flags the next page start as coming from back navigation.
   */
  private boolean canNavigateBack() {
    goingBack = true;
    return mWebView.canGoBack();
  }

  private boolean urlsMatch(String url1, String url2) {
    url1 = url1.replace("https", "");
    url1 = url1.replace("http", "");
    url1 = url1.replace("/", "");

    url2 = url2.replace("https", "");
    url2 = url2.replace("http", "");
    url2 = url2.replace("/", "");

    return url1.equals(url2);
  }

  /**
   * Setup the navigation buttons for the browser
   *
   */
  private void setupNavigationButtons() {
    // The listeners are attached through findViewById rather than the bound fields, and each one
    // checks mWebView because unbind can null it.
    findViewById(R.id.img_go_back)
        .setOnClickListener(new ViewClickListener2() {
          @Override
          public void onViewClick(View v) {
            if (mWebView != null && canNavigateBack())
              mWebView.goBack();
          }
        });
    findViewById(R.id.img_go_forward)
        .setOnClickListener(new ViewClickListener2() {
          @Override
          public void onViewClick(View v) {
            if (mWebView != null && mWebView.canGoForward())
              mWebView.goForward();
          }
        });
    findViewById(R.id.img_reload)
        .setOnClickListener(new ViewClickListener2() {
          @Override
          public void onViewClick(View v) {
            if (mWebView != null)
              mWebView.reload();
          }
        });

    findViewById(R.id.ivBack)
        .setOnClickListener(new ViewClickListener2() {
          @Override
          public void onViewClick(View v) {
            finish();
          }
        });
  }

  /**
   * setup webview
   */
  private void setupWebView() {
    mWebView.getSettings()
        .setJavaScriptEnabled(true);
    // This static call applies to every WebView in the process, not only this one.
    WebView.setWebContentsDebuggingEnabled(false);

    mWebView.setWebViewClient(
        new WebViewClient() {

          @Override
          public void onPageFinished(
              WebView view,
              String url
          ) {
            super.onPageFinished(
                view,
                url
            );
            // Closes the dialog opened in onPageStarted below.
            ProgressDialogFragment.dismissProgress();
          }

          @Override
          public void onPageStarted(
              WebView view,
              String url,
              Bitmap favicon
          ) {
            super.onPageStarted(
                view,
                url,
                favicon
            );

            // A page start during back navigation that reaches the starting URL closes the
            // activity. Any other start clears the flag, so only the very next start after a back
            // step can trigger the close.
            if (goingBack && urlsMatch(
                url,
                ClaimBusinessActivity.this.url
            )) {
              ClaimBusinessActivity.this.finish();
            } else {
              goingBack = false;
              ProgressDialogFragment.showProgress(getSupportFragmentManager());
            }

          }

          @Override
          public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
          }

          // The API 23+ overload forwards to the four-argument one below, which takes no action,
          // so both API paths end in the same handler.
          @TargetApi(Build.VERSION_CODES.M)
          @Override
          public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            // Redirect to deprecated method
            onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(),
                req.getUrl().toString());
          }

          @Override
          public void onReceivedHttpError(WebView view, WebResourceRequest request,
              WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            try {
              // Any status other than 200 dismisses the progress dialog; a 404 page, for example,
              // is left visible without the spinner over it.
              if (errorResponse.getStatusCode() != 200) {
                ProgressDialogFragment.dismissProgress();
              }
            } catch (Exception exx) {
              exx.printStackTrace();
            }
          }

          @Override
          public void onReceivedError(WebView view, int errorCode, String description,
              String failingUrl) {
          }

          @Override
          public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
          }
        });

    mWebView.setWebChromeClient(new WebChromeClient() {

      @Override
      public void onProgressChanged(WebView view, int progress) {
        // WebView reports progress as 0 to 100 while Activity.setProgress expects 0 to 10000, so
        // 50 percent becomes 5000.
        setProgress(progress * 100);
      }
    });
  }


  @Override
  public void onBackPressed() {
    // With no WebView history the default back action runs, which normally finishes the activity.
    if (canNavigateBack()) {
      mWebView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The status bar style is set before super.onCreate.
    setLightStatusBar(
        this,
        false
    );
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_claim_business);
    unbinder = ButterKnife.bind(this);

    // A missing intent gives empty strings, but a missing extra gives null from getStringExtra.
    url = getIntent() == null
        ? ""
        : getIntent().getStringExtra("URL_IN_APP_BROWSER");
    title = getIntent() == null
        ? ""
        : getIntent().getStringExtra("TITLE_IN_APP_BROWSER");
    setupWebView();
    // Clearing history before the first load makes the starting URL the bottom of the back stack.
    mWebView.clearHistory();
    mTxtHeader.setText(title);
    setupNavigationButtons();
    mWebView.loadUrl(url);
    Logger.info("LOAD URL WEBSITE ClaimBusinessActivity: " + url);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mWebView != null) {
      // The WebView is detached from its parent before destroy, and unbind comes last because it
      // nulls mWebView.
      llRootView.removeView(mWebView);
      mWebView.clearHistory();
      mWebView.destroy();
    }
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
  public boolean onKeyDown(
      int keyCode,
      KeyEvent event
  ) {
    // Returning true consumes the back key so the system default does not also run after goBack.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && canNavigateBack()) {
      mWebView.goBack();
      return true;
    }
    return super.onKeyDown(
        keyCode,
        event
    );
  }

}
