/*
 * Shows one legal page in a JavaScript-enabled WebView with a header title, chosen by the integer
 * extra "TERM_AND_POLICIES".
 */
package hgwr.android.app;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.util2.listener.ViewClickListener;

public class TermsOfUseActivity extends BaseActivity {


    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.tvHeader)
    TextView mTextHeader;
    private Unbinder mUnbinder;

    @Override
    @TargetApi(23)
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        setLightStatusBar(this,false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use);
        mUnbinder = ButterKnife.bind(this);
        // JavaScript is switched on before any loadUrl call below, so it applies to the page being
        // loaded.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Defaults to 0 when the extra is absent.
        int type = getIntent().getIntExtra("TERM_AND_POLICIES", 0);

        String otherLink = "";

        // Types 1 to 3 load fixed pages with their own titles, 4 loads the rewards terms with an
        // empty header, and 5 loads the caller's "LINK_OTHER" extra under the review-policy title.
        // Any other type, including the default 0, matches no case, so nothing is loaded and the
        // layout's header text stays.
        switch (type) {
            case 1:
                mWebView.loadUrl("https://www.diningguide.example/terms-of-use/?hideFooter=Y&hideHeader=Y");
                mTextHeader.setText(getString(R.string.title_terms_of_ues));
                break;

            case 2:
                mWebView.loadUrl("https://www.diningguide.example/privacy-policy/?hideFooter=Y&hideHeader=Y");
                mTextHeader.setText(getString(R.string.title_singtel_date));
                break;

            case 3:
                mWebView.loadUrl("https://www.diningguide.example/review-policy/?hideFooter=Y&hideHeader=Y");
                mTextHeader.setText(getString(R.string.title_review_policy));
                break;
            case 4:
                mWebView.loadUrl("https://www.diningguide.example/tastypoints/terms/");
                mTextHeader.setText("");
                break;
            case 5:
                otherLink = getIntent().getStringExtra("LINK_OTHER");
                mWebView.loadUrl(otherLink);
                mTextHeader.setText(getString(R.string.title_review_policy));
                break;
        }

        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
