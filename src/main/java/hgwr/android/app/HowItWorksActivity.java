package hgwr.android.app;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;

import hgw.android.app.R;

import hgwr.android.app.util2.listener.ViewClickListener2;

/**
 * Static screen, opened from the more tab, that explains how the rewards programme works.
 */
public class HowItWorksActivity extends BaseActivity {

    @Override
    protected boolean shouldUseLightStatusBar() {
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_it_works);
        setHeaderText(getString(R.string.how_it_works_title));

        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                finish();
            }
        });
    }
}
