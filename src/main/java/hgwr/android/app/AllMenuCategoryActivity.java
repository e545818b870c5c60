/*
 * Lists the category names received under "MENU_CATEGORY" and, in the default mode, returns the
 * tapped name and its index to the caller with RESULT_OK, then closes. AllMenuActivity starts it
 * with request code 101 and reads back the same two keys. The "FROM_ADD_REVIEW" and
 * "FROM_MENU_DETAIL" flags change the toolbar title and what a tap does.
 */
package hgwr.android.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.adapter.MenuCategoryAdapter;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.RecyclerViewLoadMore;

import java.util.ArrayList;

public class AllMenuCategoryActivity extends BaseActivity {

    @BindView(R.id.tvToolbar)
    TextView toolbarTv;
    @BindView(R.id.ivBack)
    ImageView backIv;
    @BindView(R.id.rcItems)
    RecyclerViewLoadMore itemRc;

    private MenuCategoryAdapter categoryAdapter;

    private Unbinder unbinder;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_menu_category);
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        ArrayList<String> categoryNames = intent.getStringArrayListExtra("MENU_CATEGORY");
        // The adapter is attached before its items are added, and the items come straight from the
        // intent extra.
        categoryAdapter = new MenuCategoryAdapter();
        itemRc.setAdapter(categoryAdapter);
        itemRc.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter.addItems(categoryNames);

        boolean isFromAddReview = getIntent().getBooleanExtra("FROM_ADD_REVIEW", false);
        boolean isFromMenuDetail = getIntent().getBooleanExtra("FROM_MENU_DETAIL", false);
        if(isFromAddReview) {
            toolbarTv.setText(R.string.title_menu);
        }

        // With FROM_ADD_REVIEW unset, a tap returns a result and finishes. With both flags set, a
        // tap only sets the result, which reaches the caller once the user leaves the screen. With
        // only FROM_ADD_REVIEW set, a tap does nothing.
        categoryAdapter.setListener(item -> {
            if (!isFromAddReview) {
                final Intent intentData = new Intent();
                String category = (String) item;
                intentData.putExtra("MENU_CATEGORY", category);

                // The index comes from the adapter and is what AllMenuActivity passes to
                // getCategoryPosition to find the row to scroll to.
                int index = categoryAdapter.indexOfItem(category);
                intentData.putExtra("MENU_CATEGORY_POSITION", index);
                setResult(RESULT_OK, intentData);
                finish();
            } else if(isFromMenuDetail) {
                final Intent intentData = new Intent();
                String data = (String) item;
                intentData.putExtra("MENU_CATEGORY", data);
                setResult(RESULT_OK, intentData);
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields when the activity is destroyed.
        unbinder.unbind();
    }
}
