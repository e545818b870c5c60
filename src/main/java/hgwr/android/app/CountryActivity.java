/*
 * Lets the user choose a country or region from a string-array resource, reusing the location
 * layout with its "my location" row hidden. The current choice arrives as JSON in the
 * "COUNTRY_OBJECT" extra and is marked checked, with the "(+65)" entry checked by default when
 * none is given. Text typed in the search box goes to the adapter's filter, and when the adapter
 * reports a pick through accept, the item is sent back as JSON under the same key with RESULT_OK
 * and the activity finishes.
 */
package hgwr.android.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.gson.Gson;

import hgw.android.app.R;

import hgwr.android.app.adapter.CountryAdapter;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.model.CountryModel;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.util.ArrayList;
import java.util.List;

public class CountryActivity
    extends BaseActivity
    implements ResultCallback {

  @BindView(R.id.tvTitleToolbar)
  TextView mTitleToolBar;
  @BindView(R.id.tvMyLocation)
  TextView tvMyLocation;
  @BindView(R.id.lineLocation)
  View lineLocation;
  @BindView(R.id.edtSearch)
  EditText edtSearch;
  @BindView(R.id.rcNeighbourhood)
  RecyclerView locationRc;
  @BindView(R.id.image_clean_text)
  ImageView mImageClean;

  private Unbinder unbinder;
  private List<CountryModel> countries;
  private CountryAdapter adapter;
  private CountryModel selectedCountry;

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The status bar style is set before super.onCreate.
    setLightStatusBar(
            this,
            false
    );
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_location);
    // Reports this screen name to Firebase through the application instance.
    trackMissingRestaurantClick();
    unbinder = ButterKnife.bind(this);

    mTitleToolBar.setText(R.string.country);

    // get selected country from intent
    final String countryString = getIntent()
            .getStringExtra("COUNTRY_OBJECT");

    // Gson returns null for a null string, so a missing extra leaves selectedCountry null and the
    // default entry is checked.
    selectedCountry =
        new Gson().fromJson(
            countryString,
            CountryModel.class
        );

    tvMyLocation.setVisibility(View.GONE);
    lineLocation.setVisibility(View.GONE);
    edtSearch.setHint(R.string.search_for_country);

    adapter = new CountryAdapter();
    adapter.setListener(this);

    countries = new ArrayList<>();

    final String[] countryCodeWithNames =
            getResources().getStringArray(R.array.country_code_with_name_array);

    // Each array entry becomes one model whose location is the whole entry string.
    for (String item : countryCodeWithNames) {
      final CountryModel model = new CountryModel();
      model.setLocation(item);

      if (selectedCountry != null) {
        // Matching is by substring, so every entry containing the selected location text is
        // checked, not only an exact match.
        if (item.contains(selectedCountry.getLocation())) {
          model.setChecked(true);
        }
      } else {
        // set SG as default selected one
        if (item.contains("(+65)")) {
          model.setChecked(true);
        } else {
          model.setChecked(false);
        }
      }
      countries.add(model);
    }

    adapter.setCountries(countries);

    locationRc.setLayoutManager(
        new LinearLayoutManager(this)
    );
    locationRc.setAdapter(adapter);
    locationRc.addOnScrollListener(
            new RecyclerView.OnScrollListener() {
              @Override
              public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
              }

              @Override
              public void onScrolled(
                      RecyclerView recyclerView,
                      int dx,
                      int dy
              ) {
                super.onScrolled(
                        recyclerView,
                        dx,
                        dy
                );
                // The keyboard is hidden only on real vertical movement, not on horizontal or
                // zero-distance scroll callbacks.
                if (dy != 0) {
                  AppUtils.hideKeyboard(CountryActivity.this);
                }
              }
            }
    );
    findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View v) {
        onBackPressed();
      }
    });
    findViewById(R.id.image_clean_text).setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View v) {
        edtSearch.setText("");
      }
    });

    // The clear icon is toggled by focus only while text is present; with an empty box its
    // visibility is left unchanged.
    edtSearch.setOnFocusChangeListener(
        new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(
              View v,
              boolean hasFocus
          ) {
            if (edtSearch.getText()
                .toString()
                .length() > 0) {
              mImageClean.setVisibility(
                  hasFocus
                      ? View.VISIBLE
                      : View.GONE
              );
            }
          }
        }
    );
  }

  private void trackMissingRestaurantClick() {
    final HGWApplication app = HGWApplication.getInstance();
    app.trackFirebaseScreen("Add a missing restaurant-Country/Region");
  }

  @OnTextChanged(value = R.id.edtSearch, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void afterSearchChange(Editable s) {
    if (s != null && s.toString()
        .length() > 0) {
      mImageClean.setVisibility(View.VISIBLE);
      // ButterKnife.bind attaches the watcher before the adapter is created further down onCreate,
      // so the null check covers any text change in between.
      if (adapter != null) {
        adapter.getFilter()
            .filter(s.toString());
      }
    }
    else {
      mImageClean.setVisibility(View.INVISIBLE);
      if(adapter != null) {
        adapter.getFilter()
            .filter("");
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unbinding nulls the bound fields and removes the search watcher.
    unbinder.unbind();
  }

  @Override
  public void accept(Object o) {
    final Intent returnIntent = new Intent();
    final Bundle bundle = new Bundle();
    bundle.putString(
        "COUNTRY_OBJECT",
        new Gson().toJson(
            o
        )
    );
    returnIntent.putExtras(bundle);
    setResult(
        RESULT_OK,
        returnIntent
    );
    finish();
  }
}
