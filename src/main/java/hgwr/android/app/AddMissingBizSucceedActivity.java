/*
 * A confirmation screen shown after a missing business is added. Back press and the back icon just
 * close it. The add-more link opens the add-business form again and closes this screen, so it does
 * not stay on the back stack under the new form.
 */
package hgwr.android.app;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.util2.listener.ViewClickListener2;

public class AddMissingBizSucceedActivity extends BaseActivity {
  @Override
  public void onBackPressed() {
    // This only finishes; no result is set for the caller.
    finish();
  }

  @Override
  @TargetApi(Build.VERSION_CODES.M)
  protected void onCreate(Bundle savedInstanceState) {
    setLightStatusBar(this,
                      false);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_missing_business_done);
    ButterKnife.bind(this);

    findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View v) {
        finish();
      }
    });

    findViewById(R.id.tv_add_more).setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View v) {
        Intent intent = new Intent(AddMissingBizSucceedActivity.this, AddMissingBusinessActivity.class);
        startActivity(intent);
        finish();
      }
    });
  }

}
