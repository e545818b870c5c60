/*
 * General in-app browser. It loads the URL and title passed in the intent, adds a hideSmartBanner
 * query parameter, and offers back, forward, reload and close buttons. The back button, back key
 * and system back all step through WebView history through canGoBackMarked, which raises the
 * backNavigating flag. When the next page that starts after a back step matches the start URL, the
 * activity closes. A progress dialog shown in onCreate is hidden when a page finishes or an error
 * arrives.
 */
package hgwr.android.app;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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

import java.net.MalformedURLException;
import java.net.URL;

public class InAppBrowserActivity extends BaseActivity {

	@BindView(R.id.webview)
	WebView mWebView;

	@BindView(R.id.tvHeader)
	StyledTextView mTxtHeader;

	@BindView(R.id.browser_bottom_bar)
	View mBrowserBottomBar;

	@BindView(R.id.llRootView)
	LinearLayout llRootView;

	@BindView(R.id.img_go_back)
	ImageView imgGoBack;
	@BindView(R.id.img_go_forward)
	ImageView imgGoForward;
	@BindView(R.id.img_reload)
	ImageView imgReload;

	Unbinder unbinder;

	private String url;
	private String title;

	/**
	 * Raised by every back check, read and cleared by the next onPageStarted, so it tells that
	 * callback whether the page start came from a back step.
	 */
	private boolean backNavigating;

	/**
	 * The flag is raised before history is checked, so it stays up even when there is nothing to
	 * go back to.
	 */
	private boolean canGoBackMarked() {
		backNavigating = true;
		return mWebView.canGoBack();
	}

	private boolean urlsMatch(String urlA, String urlB) {
		return urlA.replace("https", "").replace("http", "").replace("/", "")
				.equals(urlB.replace("https", "").replace("http", "").replace("/", ""));
	}

	private void setupNavButtons() {
		findViewById(R.id.img_go_back).setOnClickListener(new ViewClickListener2() {
			@Override public void onViewClick(View view) {
				// A click here counts as back navigation, so reaching the start page this way also
				// closes the browser.
				if (mWebView != null && canGoBackMarked()) {
					mWebView.goBack();
				}
			}
		});
		findViewById(R.id.img_go_forward).setOnClickListener(new ViewClickListener2() {
			@Override public void onViewClick(View view) {
				if (mWebView != null && mWebView.canGoForward()) {
					mWebView.goForward();
				}
			}
		});
		findViewById(R.id.img_reload).setOnClickListener(new ViewClickListener2() {
			@Override public void onViewClick(View view) {
				if (mWebView != null) {
					mWebView.reload();
				}
			}
		});
		findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
			@Override public void onViewClick(View v) {
				InAppBrowserActivity.this.finish();
			}
		});
	}

	private void setupWebView() {
		mWebView.getSettings().setJavaScriptEnabled(true);
		WebView.setWebContentsDebuggingEnabled(false);
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Going back to the start page closes the browser
				if (backNavigating == true && urlsMatch(url, InAppBrowserActivity.this.url)) {
					InAppBrowserActivity.this.finish();
					return;
				}

				// Any other page start clears the flag, so later link or forward navigation to the
				// start URL does not close the browser.
				backNavigating = false;

				Logger.info("Starting...");
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				ProgressDialogFragment.dismissProgress();
				Logger.info("onPageFinished");
			}

			@Override
			public void onReceivedHttpError(WebView view,
											WebResourceRequest request, WebResourceResponse errorResponse) {
				super.onReceivedHttpError(view, request, errorResponse);
				try {
					// Any non-200 status, which may also come from a subresource, hides the
					// progress dialog.
					if (errorResponse.getStatusCode() != 200) {
						ProgressDialogFragment.dismissProgress();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
										String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Logger.info("OnReceiveError1");
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				return super.shouldOverrideUrlLoading(view, request);
			}

			@TargetApi(Build.VERSION_CODES.M)
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request,
										WebResourceError error) {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
					onReceivedError(view, error.getErrorCode(),
							error.getDescription().toString(), request.getUrl()
									.toString());
				} else {
					super.onReceivedError(view, request, error);
				}

				// Whichever branch runs, the progress dialog is hidden so a failed load does not
				// leave the spinner up.
				ProgressDialogFragment.dismissProgress();
				Logger.info("OnReceiveError2");
			}

		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// WebView's 0–100 progress is scaled to Activity's 0–10000 range. For example, 75
				// becomes 7500.
				InAppBrowserActivity.this.setProgress(newProgress * 100);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Steps back through page history first and leaves the activity only when there is no
		// history left.
		if (canGoBackMarked()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setLightStatusBar(this, false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_in_app_browser);
		// Shown before the page loads. Only page-finished and error callbacks dismiss it.
		ProgressDialogFragment.showProgress(getSupportFragmentManager());
		unbinder = ButterKnife.bind(this);

		url = getIntent() == null ? "" : getIntent().getStringExtra("URL_IN_APP_BROWSER");
		title = getIntent() == null ? "" : getIntent().getStringExtra("TITLE_IN_APP_BROWSER");

		setupWebView();

		// Clears any earlier history so the first loaded page is the bottom of the back stack.
		mWebView.clearHistory();
		mTxtHeader.setText(title);
		setupNavButtons();

		String urlParams = "";
		try {
			String query = new URL(url).getQuery();
			// The separator depends on whether a query already exists: "?" starts one, "&" extends
			// it. An empty or malformed URL keeps urlParams "" and loads unchanged.
			urlParams = TextUtils.isEmpty(query) ? "?hideSmartBanner=1" : "&hideSmartBanner=1";
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		Logger.info("LOAD URL WEBSITE: " + url + urlParams);
		mWebView.loadUrl(url + urlParams);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mWebView != null) {
			// The WebView is detached from its parent and its history cleared before it is
			// destroyed.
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
			// The WebView is also destroyed when the activity's window is detached.
			mWebView.destroy();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && canGoBackMarked()) {

			// Consuming the key here keeps the back key from reaching onBackPressed while history
			// remains. Otherwise super passes it on, and onBackPressed checks history again.
			mWebView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
