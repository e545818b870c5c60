/*
 * Shows a web page chosen by the caller in a WebView and, when the page signals through a
 * JavaScript bridge, sends the user on to login, loyalty opt-in or the home screen. onCreate binds
 * the views, shows a progress dialog, registers JsBridge under interfaceName, installs the WebView
 * clients, adds a hideSmartBanner query parameter and loads the page. After each page finishes
 * loading, an injected script points window.androidObj.textToAndroid at the bridge, so a page
 * script calling it reaches textFromWeb and then routeAfterLogin. Login and opt-in screens are
 * opened with request code 2014, and onActivityResult opens the home screen when either of them
 * returns RESULT_OK.
 */
package hgwr.android.app;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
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
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.net.MalformedURLException;
import java.net.URL;

public class HungryRewardBrowserActivity extends BaseActivity {

	@BindView(R.id.webview)
	WebView mWebView;
	@BindView(R.id.tvHeader)
	TextView mTextHeader;

	private Unbinder	unbinder;
	private String url;
	/**
	 * The name JsBridge is registered under in onCreate and the name the injected script calls, so
	 * both stay in step through this one field.
	 */
	private static String interfaceName = "Android";

	private class JsBridge {
		@JavascriptInterface
		public void textFromWeb(String message) {
			routeAfterLogin();
		}
	}

	private void setupWebView() {
		mWebView.getSettings().setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Remote debugging of page contents is switched off. The call exists only from API 19,
			// hence the version guard.
			WebView.setWebContentsDebuggingEnabled(false);
		}
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				try {
					// Re-injected after every page load so that each newly loaded document gets
					// the textToAndroid hook. Exceptions are swallowed so the progress dialog
					// below is still dismissed.
					mWebView.loadUrl("javascript: window"
							+ ".androidObj.textToAndroid = function(message) { "
							+ interfaceName + ".textFromWeb(message) }");
				} catch (Exception e) {
					// ignored
				}
				ProgressDialogFragment.dismissProgress();
			}

			@Override
			public void onReceivedHttpError(WebView view,
											WebResourceRequest request, WebResourceResponse errorResponse) {
				// Any status other than 200 hides the progress dialog. This callback can also fire
				// for subresources such as images, not only the main page.
				if (errorResponse.getStatusCode() != 200) {
					ProgressDialogFragment.dismissProgress();
				}
				super.onReceivedHttpError(view, request, errorResponse);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
										String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Logger.info("OnReceiveError1");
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

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				return super.shouldOverrideUrlLoading(view, request);
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// WebView reports progress as 0–100, and Activity.setProgress expects 0–10000. For
				// example, 42 becomes 4200.
				HungryRewardBrowserActivity.this.setProgress(newProgress * 100);
			}
		});
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		setLightStatusBar(this, false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms_of_use);
		unbinder = ButterKnife.bind(this);
		ProgressDialogFragment.showProgress(getSupportFragmentManager());
		// JavaScript must be on before the bridge is useful. setupWebView sets the same flag
		// again.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.addJavascriptInterface(new JsBridge(), interfaceName);
		setupWebView();

		// The extras may be absent, so url can be null, and it is "" when there is no intent.
		url = getIntent() == null ? "" : getIntent().getStringExtra("URL_IN_APP_BROWSER");
		String title = getIntent() == null ? "" : getIntent().getStringExtra("TITLE_IN_APP_BROWSER");
		mWebView.clearHistory();
		mTextHeader.setText("");
		String urlParams = "";
		try {
			String query = new URL(url).getQuery();
			urlParams = TextUtils.isEmpty(query) ? "?hideSmartBanner=1" : "&hideSmartBanner=1";
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		Logger.info("LOAD URL WEBSITE: " + url + urlParams);
		mWebView.loadUrl(url + urlParams);

		findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
			@Override public void onViewClick(View view) {
				HungryRewardBrowserActivity.this.finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The bridge is removed first, so page scripts cannot call back into the activity while it
		// is being torn down.
		mWebView.removeJavascriptInterface(interfaceName);
		super.onDestroy();
		unbinder.unbind();
	}

	/**
	 * Three outcomes. With no stored profile, the login screen opens. With loyalty enabled, a
	 * profile that has a converzion id goes to home tab 3, and one without goes to loyalty opt-in.
	 * With a profile but loyalty disabled, nothing happens.
	 */
	private void routeAfterLogin(){
		if (UserProfilePreference.getInstance().getUserProfile() == null) {
            Intent intent = new Intent(HungryRewardBrowserActivity.this, LoginSignUpActivity.class);
			startActivityForResult(intent, 2014);
		} else if (HGWApplication.getInstance().isLoyaltyEnabled()) {
			if (!TextUtils.isEmpty(UserProfilePreference.getInstance().getUserProfile().getConverzionId())) {
				HomeActivity.startWithTab(this, 3);
			} else {
				Intent intent = new Intent(HungryRewardBrowserActivity.this, LoyaltyOptInActivity.class);
				startActivityForResult(intent, 2014);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// Login and opt-in share request code 2014, so success from either one hides any progress
		// and opens home. Cancelled results leave the user on the page.
		if (requestCode == 2014) {
			if (resultCode == RESULT_OK) {
				try {
					ProgressDialogFragment.dismissProgress();
				} catch (Exception e) {
					e.printStackTrace();
				}
				openHome();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void openHome() {
		HomeActivity.startWithTab(this, -1);
	}
}
