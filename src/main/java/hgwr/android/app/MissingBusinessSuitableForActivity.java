/*
 * Lets the user pick which good-for options apply to a missing restaurant being added, then hands
 * the picks back to the calling screen. Earlier picks arrive in an intent extra and are stored in
 * a FilterModel. A FilterByAdapter shows that model's option list and filters it by the search
 * text. When the model has no options yet, the presenter loads them, and showSuitableForList
 * rebuilds the adapter; the other LocationListView callbacks only cache their lists. Taps toggle
 * or clear the good-for selection, the reset button follows the model's dirty state, and back
 * returns the current picks with RESULT_OK before finishing.
 */
package hgwr.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import hgw.android.app.R;

import hgwr.android.app.adapter.FilterByAdapter;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.model.FilterModel;
import hgwr.android.app.model.LocationModel;
import hgwr.android.app.contract.utility.LocationActionView;
import hgwr.android.app.contract.utility.LocationListView;
import hgwr.android.app.presenter.impl.search.UtilityPresenter;
import hgwr.android.app.storage.utility.UtilityPreference;
import hgwr.android.app.util.AppUtils;

import app.log.Logger;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

public class MissingBusinessSuitableForActivity extends BaseActivity implements LocationListView {
  @BindView(R.id.edtSearch)
  EditText searchEdt;
  @BindView(R.id.rv_suitable)
  RecyclerView rvItems;
  @BindView(R.id.ivBack)
  ImageView backIv;
  @BindView(R.id.tvReset)
  TextView tvReset;
  @BindView(R.id.image_clean_text)
  ImageView mImageClean;
  @BindView(R.id.viewShimmerDealType)
  ShimmerLayout mShimmerDealType;
  private FilterByAdapter adapter;
  private LocationActionView presenter;
  private FilterModel filterModel;

  @Override
  @RequiresApi(api = 23)
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    setLightStatusBar(this, false);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_suitable_for_missing_business);
    ButterKnife.bind(this);
    trackScreenView();
    searchEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // The clear icon follows focus only while there is text; with an empty field a focus
        // change leaves it as it is.
        if (searchEdt != null && searchEdt.getText().toString().length() > 0) {
          mImageClean.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }
      }
    });
    searchEdt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Non-empty text shows the clear icon and filters the rows by that text. Empty text hides
        // the icon (INVISIBLE, so it keeps its space) and filters with "" to bring back every row.
        // The null check covers text events that come before setupRecyclerView has created the
        // adapter.
        if (editable != null && editable.toString().length() > 0) {
          mImageClean.setVisibility(View.VISIBLE);
          if (adapter != null) {
            adapter.getFilter().filter(editable.toString());
          }
        } else {
          mImageClean.setVisibility(View.INVISIBLE);
          if (adapter != null) {
            adapter.getFilter().filter("");
          }
        }
      }
    });
    getResources().getString(R.string.all);
    filterModel = new FilterModel();
    filterModel.setReset(false);
    // The caller passes earlier picks under the same key that onBackPressed uses to return them.
    // Without the extra, the model keeps its default selection.
    ArrayList<String> selectionList = getIntent().getStringArrayListExtra("MISSING_BIZ_SELECTION_SUITABLE");
    if (selectionList != null) {
      filterModel.setSelectedGoodFors(selectionList);
    }
    presenter = new UtilityPresenter(this);

    // With no good-for options yet, the list is hidden behind the shimmer placeholder. The options
    // are later set in showSuitableForList. This runs before setupRecyclerView, whose adapter adds "All" to
    // the same list.
    if (filterModel.getGoodFor().isEmpty()) {
      rvItems.setVisibility(View.GONE);
      mShimmerDealType.setVisibility(View.VISIBLE);
      presenter = new UtilityPresenter(this);
      presenter.loadSuitableForList();
    }
    setupRecyclerView();

    rvItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Any vertical scroll closes the keyboard, while callbacks with dy of 0 are ignored.
        if (dy != 0)
          AppUtils.hideKeyboard(MissingBusinessSuitableForActivity.this);
      }
    });

    tvReset.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Reset empties the good-for selection and redraws every row, then updateResetButton reads
        // isDirty again to set the button state.
        filterModel.clearItemList(3);
        adapter.notifyDataSetChanged();
        updateResetButton();
      }
    });

    backIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
    mImageClean.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Setting empty text fires afterTextChanged, which hides this icon and clears the filter.
        searchEdt.setText("");
      }
    });
  }

  /**
   * Runs once from onCreate and again after each successful load. Each call builds a new adapter
   * and listener over the same filterModel, so the current selection carries over.
   */
  private void setupRecyclerView() {
    final String allStr = getResources().getString(R.string.all);
    // 3 selects the good-for list of the filter model
    adapter = new FilterByAdapter(
        filterModel,
        3, allStr);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    rvItems.setLayoutManager(layoutManager);
    rvItems.setHasFixedSize(true);
    rvItems.setAdapter(adapter);
    adapter.setListener(new ResultCallback() {
      @Override
      public void accept(Object item) {
        // The "All" row is recognised by the localized string and clears the selection in the same
        // way as reset. Every other row is toggled.
        if (allStr.equals(item)) {
          filterModel.clearItemList(3);
          adapter.notifyDataSetChanged();
          updateResetButton();
        } else {
          toggleItem(item.toString());
        }
      }
    });
  }

  private void trackScreenView() {
    HGWApplication.getInstance().trackFirebaseScreen("Add a missing restaurant-Suitable for");
  }

  /**
   * Reset is enabled only while the good-for list is dirty. refreshDrawableState makes the button
   * redraw for its enabled or disabled state.
   */
  void updateResetButton() {
    tvReset.setEnabled(filterModel.isDirty(3));
    tvReset.refreshDrawableState();
  }

  /**
   * Each LocationListView callback caches a fresh list only when error is empty. A
   * non-empty value leaves the stored list untouched.
   */
  @Override
  public void showNeighborhoodList(List<String> strings, String error) {
    Logger.info("getNeighborhoodListResponse " + strings);
    if (TextUtils.isEmpty(error)) {
      UtilityPreference.getInstance().putNeighborhoodList(strings);
    }
  }

  public void toggleItem(String item) {
    // The item goes to the model's addRemoveItemInList for list 3, and then all rows are redrawn,
    // because a change can affect how more than one row looks.
    filterModel.addRemoveItemInList(item, 3);
    adapter.notifyDataSetChanged();
    updateResetButton();
  }

  @Override
  public void showCuisineList(List<String> strings, String error) {
    if (TextUtils.isEmpty(error)) {
      UtilityPreference.getInstance().putCuisineList(strings);
    }
  }

  @Override
  public void showSuitableForList(List<String> resItems, String error) {
    Logger.info("getSuitableForListResponse " + error);
    // The shimmer is hidden and the list shown even when error is set, so a failed load shows
    // whatever list the model already holds instead of the placeholder.
    mShimmerDealType.stopShimmerAnimation();
    mShimmerDealType.setVisibility(View.GONE);
    rvItems.setVisibility(View.VISIBLE);
    // Only a fresh list (empty error) replaces the visible options and the cached copy.
    // The cached copy is taken first: the new adapter adds "All" to the list it is given.
    if (TextUtils.isEmpty(error)) {
      Logger.info("getNewNeighborhoodListResponse  refresh");
      UtilityPreference.getInstance().putSuitableForList(resItems);
      filterModel.setGoodFor(resItems);
      setupRecyclerView();
    }
  }

  @Override
  public void showLocationModels(List<LocationModel> locationModelList, String error) {
    Logger.info("getNewNeighborhoodListResponse " + locationModelList);
    if (TextUtils.isEmpty(error)) {
      UtilityPreference.getInstance().putNewNeighborhoodList(locationModelList);
    }
  }

  @Override
  public void showDealTypeList(List<String> items, String error) {
    if (TextUtils.isEmpty(error)) {
      UtilityPreference.getInstance().putDealTypeList(items);
    }
  }

  @Override
  public void onBackPressed() {
    // If building the result throws, the trace is printed and finish still runs, leaving the
    // result that was set before (RESULT_CANCELED by default).
    try {
      List selectedNeighborhoods = filterModel.getSelectedGoodFors();
      // A fresh ArrayList is built because putStringArrayListExtra needs one. A null selection
      // gives an empty list, so the extra is always present.
      ArrayList<String> selectionList = new ArrayList<String>();
      if (null != selectedNeighborhoods) {
        Logger.info("onBackPressed " + new Gson().toJson(selectedNeighborhoods));
        selectionList.addAll(selectedNeighborhoods);
      }
      Intent intent = new Intent();
      intent.putStringArrayListExtra("MISSING_BIZ_SELECTION_SUITABLE", selectionList);
      setResult(RESULT_OK, intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
    finish();
  }
}
