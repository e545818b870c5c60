/*
 * Lets the user edit a FilterModel for a search and hands it back to the calling screen as an
 * activity result. onCreate reads the incoming model from the intent extras and keeps a snapshot
 * of it. It then loads the model into two range seekbars, a sort segmented group and summary
 * labels. After that it wires listeners that write each change back into the shared filterModel
 * field and re-enable Reset while it is dirty. List-type choices are edited in FilterByActivity,
 * whose returned model replaces the field wholesale. Leaving by the toolbar back icon or the
 * system back key compares the edited model with the snapshot and sets RESULT_OK with the model,
 * or RESULT_CANCELED.
 */
package hgwr.android.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.gson.Gson;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.model.FilterModel;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.util2.LocationHelper;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.SegmentedGroup;

public class FilterActivity extends BaseActivity {

    /**
     * Price bar positions are the model's price times 10, and distance bar positions are the
     * distance times 20; applySeekbarValues divides them back.
     */
    @BindView(R.id.rangeSeekbarPrice)
    CrystalRangeSeekbar rangeSeekbarPrice;

    @BindView(R.id.rangeSeekbarDistance)
    CrystalRangeSeekbar rangeSeekbarDistance;

    @BindView(R.id.segmentGroup)
    SegmentedGroup segmentedGroup;

    @BindView(R.id.llCuisine)
    LinearLayout linearLayoutCuisine;

    @BindView(R.id.llNeighbourhood)
    LinearLayout linearLayoutNeighbourhood;

    @BindView(R.id.llGoodFor)
    LinearLayout linearLayoutGoodFor;

    @BindView(R.id.llDeals)
    LinearLayout linearLayoutDeal;

    @BindView(R.id.llDealsType)
    LinearLayout linearLayoutDealType;

    @BindView(R.id.tvReset)
    TextView tvReset;

    @BindView(R.id.ivBack)
    ImageView backIv;

    @BindView(R.id.tvCuisine)
    TextView tvCuisine;

    @BindView(R.id.tvNeighbourhood)
    TextView tvNeighbourhood;

    @BindView(R.id.tvGoodFor)
    TextView tvGoodFor;

    @BindView(R.id.tvDeals)
    TextView tvDeals;

    @BindView(R.id.tvDealsType)
    TextView tvDealsType;

    @BindView(R.id.rbNewest)
    RadioButton rbNewest;

    @BindView(R.id.rbAlphabet)
    RadioButton rbAlphabet;

    @BindView(R.id.rbPrice)
    RadioButton rbPrice;

    @BindView(R.id.rangeSeekbarGroup)
    LinearLayout llRangeSeekbar;

    @BindView(R.id.tvTitleToolbar)
    StyledTextView tvTitleToolbar;

    @BindView(R.id.tvDealsTitle)
    TextView tvDealsTitle;

    @BindView(R.id.tvSeekbarInfinity)
    StyledTextView tvSeekbarInfinity;

    /**
     * Screen mode. "FILTER_DEAL" (any case) switches to the deal layout. onCreate replaces this
     * default with the "FILTER_DEAL" extra whenever any extras exist, so it can become null.
     */
    private String dealType = "FILTER_RESTAURANT";

    private Unbinder unbinder;

    /**
     * The model every listener edits. onCreate makes it non-null, and Reset or a FilterByActivity
     * result swap in a new instance rather than mutating this one.
     */
    FilterModel filterModel;
    /**
     * Snapshot taken in onCreate before any listener exists; applyFilterAndFinish compares against
     * it to tell whether anything changed.
     */
    FilterModel originalFilterModel;

    /**
     * Created in onCreate after the listeners are bound; it is only used from callbacks that run
     * later.
     */
    LocationHelper locationHelper;


    /**
     * Opens the list picker with the current model and a type code (1 cuisine, 2 neighbourhood, 3
     * good for, 4 deals, 5 deal type, per setClickListeners). Request code 1 is what
     * onActivityResult checks before reading the model back.
     */
    private void startFilterByActivity(int type) {

        Bundle extras = new Bundle();
        extras.putParcelable("FILTER_MODEL", filterModel);
        extras.putInt("type", type);
        Intent intent = new Intent(this, FilterByActivity.class);
        intent.putExtras(extras);
        this.startActivityForResult(intent, 1);
    }

    /**
     * Pushes filterModel into the views without writing to it, and does nothing while the model is
     * null.
     */
    private void populateFilterViews() {

        if (filterModel == null) {
            return;
        }
        //radio buttons
        String sortBy = filterModel.getSortBy();
        // Maps the stored sort string to its radio button. The strings must match the ones
        // bindSeekbarAndSortListeners writes, and an unknown value leaves the current check as it
        // is.
        switch (sortBy) {
            case "Newest":
                segmentedGroup.check(R.id.rbNewest);
                break;
            case "Distance":
                segmentedGroup.check(R.id.rbDistance);
                break;
            case "Price":
                segmentedGroup.check(R.id.rbPrice);
                break;
            case "Relevancy":
                segmentedGroup.check(R.id.rbRelevancy);
                // Logged every time the views are populated with Relevancy as the sort, not only
                // when the user taps it.
                application.trackNonInteractionEvent("SERP", "SERPVotes");
                break;
            case "A-Z":
                segmentedGroup.check(R.id.rbAlphabet);
                break;
            default:
                break;
        }

        // Each summary label shows the selections joined with ", ", so Chinese and Thai give
        // "Chinese, Thai". A null or empty list falls back to "All".
        if ((filterModel.getSelectedCuisines() != null) && (filterModel.getSelectedCuisines().size() > 0))
            tvCuisine.setText(AppUtils.joinList(filterModel.getSelectedCuisines(), ", "));
        else
            tvCuisine.setText("All");

        if (filterModel.getSelectedNeighbourhoods() != null && filterModel.getSelectedNeighbourhoods().size() > 0)
            tvNeighbourhood.setText(AppUtils.joinList(filterModel.getSelectedNeighbourhoods(), ", "));
        else
            tvNeighbourhood.setText("All");

        if (filterModel.getSelectedGoodFors() != null && filterModel.getSelectedGoodFors().size() > 0) {
            tvGoodFor.setText(AppUtils.joinList(filterModel.getSelectedGoodFors(), ", "));
        } else{

            tvGoodFor.setText("All");
        }

        if (filterModel.getSelectedDeals() != null && filterModel.getSelectedDeals().size() > 0)
            tvDeals.setText(AppUtils.joinList(filterModel.getSelectedDeals(), ", "));
        else{
            tvDeals.setText("All");
        }

        if (filterModel.getSelectedDealType() != null && filterModel.getSelectedDealType().size() > 0) {
            tvDealsType.setText(AppUtils.joinList(filterModel.getSelectedDealType(), ", "));
        } else{
            tvDealsType.setText("All");

        }

        // Runs last so the distance bar follows the neighbourhood selection just shown.
        updateDistanceSeekbarColor();
    }

    /**
     * Looks the views up again with findViewById, so it must run after setContentView.
     */
    private void setClickListeners() {

        // applyFilterAndFinish only sets the result; it has to run before finish() for the caller
        // to receive it.
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {

                applyFilterAndFinish();
                FilterActivity.this.finish();
            }
        });

        findViewById(R.id.llCuisine).setOnClickListener(new ViewClickListener2() {

            @Override
            public void onViewClick(View view) {


                startFilterByActivity(1);
            }
        });
        findViewById(R.id.llNeighbourhood).setOnClickListener(new ViewClickListener2() {

            @Override
            public void onViewClick(View view) {

                startFilterByActivity(2);
            }
        });
        findViewById(R.id.llGoodFor).setOnClickListener(new ViewClickListener2() {

            @Override
            public void onViewClick(View view) {

                startFilterByActivity(3);
            }
        });
        // Deal type uses code 5 and deals uses code 4, even though deal type is wired first.
        findViewById(R.id.llDealsType).setOnClickListener(new ViewClickListener2() {

            @Override
            public void onViewClick(View view) {

                startFilterByActivity(5);
            }
        });
        findViewById(R.id.llDeals).setOnClickListener(new ViewClickListener2() {

            @Override
            public void onViewClick(View view) {

                startFilterByActivity(4);
            }
        });

        findViewById(R.id.tvReset).setOnClickListener(new ViewClickListener2() {

            @Override
            public void onViewClick(View view) {

                // Reset swaps in a fresh model without calling setReset(false), unlike onCreate.
                // The seekbars are moved back to the fresh model's ranges.
                filterModel = new FilterModel();
                // Mirrors the seekbar setup in onCreate, with the distance bar's lower thumb
                // pinned at 0.
                rangeSeekbarPrice.setMinStartValue(filterModel.getMinPrice()*10);
                rangeSeekbarPrice.setMaxStartValue(filterModel.getMaxPrice()*10);
                rangeSeekbarPrice.apply();
                rangeSeekbarDistance.setMinStartValue(0f);
                rangeSeekbarDistance.setMaxStartValue((float) filterModel.getDistance()*20);
                rangeSeekbarDistance.apply();
                // Refreshes the labels and the distance bar state from the fresh model before
                // Reset's own enabled state is recomputed.
                populateFilterViews();
                refreshResetButton();
            }
        });
    }

    /**
     * A null or empty dealType only hides the deal-type row. "FILTER_DEAL" keeps that row and
     * switches to the deal layout, and any other value changes nothing.
     */
    private void applyDealTypeVisibility() {

        if (TextUtils.isEmpty(dealType)) {
            linearLayoutDealType.setVisibility(View.GONE);
        } else {

            // Deal mode: the title changes, Newest is the only one of the three bound sort buttons
            // left visible, and the seekbars and deals row are hidden. The other sort buttons keep
            // their visibility.
            if ("FILTER_DEAL".equalsIgnoreCase(dealType)) {
                tvTitleToolbar.setText(R.string.filter_refine_results);
                rbNewest.setVisibility(View.VISIBLE);
                rbAlphabet.setVisibility(View.GONE);
                rbPrice.setVisibility(View.GONE);
                llRangeSeekbar.setVisibility(View.GONE);
                linearLayoutDeal.setVisibility(View.GONE);

            }
        }
    }


    // Rounds both thumbs to the nearest step of 10; type 0 is price, anything else is distance.
    private void applySeekbarValues(CrystalRangeSeekbar seekbar, Number minValue, Number maxValue, int type) {

        String string = minValue + " : " + maxValue;

        // Works in float, so Integer or Float values from the seekbar listener round the same way.
        float min = minValue.floatValue();
        float max = maxValue.floatValue();

        float roundMinValue;
        // Rounds half up to a multiple of 10. Min 23 has 23 % 10 = 3, under 5, so it becomes 20.
        // Max 47 has 7, so it becomes 47 - 7 + 10 = 50.
        if ((min % 10) < 5) {

            roundMinValue = min - (min % 10);

        } else {
            roundMinValue = min - (min % 10) + 10;
        }

        float roundMaxValue;
        if ((max % 10) < 5) {
            roundMaxValue = max - (max % 10);
        } else {
            roundMaxValue = max - (max % 10) + 10;
        }

        if(type == 0) {

            // The cast applies before the division, so 20f becomes 20 and 20 / 10 is 2 by integer
            // division; max 50 becomes price 5.
            filterModel.setMinPrice((int) roundMinValue/10);
            filterModel.setMaxPrice((int) roundMaxValue/10);

        }else {

            // Only the upper thumb reaches the model, divided as a float, so 50 becomes distance
            // 2.5. The rounded lower thumb is shown but not stored.
            filterModel.setDistance(roundMaxValue / 20);

        }
        // Writes the rounded values back so the thumbs snap to what the model now holds.
        seekbar.setSteps(10f);
        seekbar.setMinStartValue(roundMinValue);
        seekbar.setMaxStartValue(roundMaxValue);
        seekbar.apply();

        // Reset is re-evaluated after every seekbar change, since the model may now differ.
        refreshResetButton();

    }
    private void trackScreenView() {

        HGWApplication.getInstance().trackFirebaseScreen("Search Results-Filter");
    }

    /**
     * A chosen neighbourhood greys out and disables the distance bar; with none, the bar gets the
     * brand colour and is enabled again.
     */
    private void updateDistanceSeekbarColor() {
        if ( filterModel != null && filterModel.getSelectedNeighbourhoods() != null && filterModel.getSelectedNeighbourhoods().size() > 0) {
            rangeSeekbarDistance.setBarHighlightColor(ContextCompat.getColor(this, R.color.midGray)).setEnabled(false);
        } else {
            rangeSeekbarDistance.setBarHighlightColor(ContextCompat.getColor(this, R.color.brandPrimary)).setEnabled(true);
        }

    }

    /**
     * Bound in onCreate after populateFilterViews, so the initial segmentedGroup.check does not
     * come back through this listener and overwrite sortBy or reach locationHelper before it
     * exists.
     */
    private void bindSeekbarAndSortListeners() {
        rangeSeekbarPrice.setOnRangeSeekbarFinalValueListener((minValue, maxValue) -> applySeekbarValues(rangeSeekbarPrice, minValue, maxValue, 0));

        // After the new distance is stored, a location lookup is started with a
        // FilterLocationCallback holding this activity.
        rangeSeekbarDistance.setOnRangeSeekbarFinalValueListener((minValue, maxValue) -> {
            applySeekbarValues(rangeSeekbarDistance, minValue, maxValue, 1);
            locationHelper.setListener(new FilterLocationCallback(FilterActivity.this));
            locationHelper.locate();
        });

        segmentedGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int checkedRadioButtonId = group.getCheckedRadioButtonId();
            switch (checkedRadioButtonId) {
                case R.id.rbNewest:
                    filterModel.setSortBy("Newest");
                    break;
                case R.id.rbDistance:
                    filterModel.setSortBy("Distance");
                    // Choosing the Distance sort starts a lookup with a FilterLocationFallback
                    // instead; every other sort only stores its string.
                    locationHelper.setListener(new FilterLocationFallback(FilterActivity.this));
                    locationHelper.locate();
                    break;
                case R.id.rbPrice:
                    filterModel.setSortBy("Price");
                    break;
                case R.id.rbRelevancy:
                    filterModel.setSortBy("Relevancy");
                    break;
                case R.id.rbAlphabet:
                    filterModel.setSortBy("A-Z");
                    break;
                default:
                    break;
            }

            // Runs for every check change, including ids the switch ignores.
            refreshResetButton();
        });
    }

    /**
     * Reset is enabled only while filterModel.isDirty(); refreshDrawableState makes the
     * enabled-state drawable redraw at once.
     */
    void refreshResetButton() {
        tvReset.setEnabled(filterModel.isDirty());
        tvReset.refreshDrawableState();
    }

    /**
     * Only sets the activity result; both callers finish the screen themselves afterwards.
     */
    void applyFilterAndFinish() {

        Gson gson = new Gson();
        // Relies on FilterModel.equals against the onCreate snapshot. No change gives
        // RESULT_CANCELED with no intent and no analytics.
        if (filterModel.equals(originalFilterModel)) {
            setResult(RESULT_CANCELED);
        } else {
            // One labelled analytics event is sent per selected cuisine. The good-for and
            // neighbourhood blocks below do the same with their own action names.
            if (filterModel.getSelectedCuisines() != null && !filterModel.getSelectedCuisines().isEmpty()) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < filterModel.getSelectedCuisines().size(); i++) {
                    application.trackScreenEventWithLabel("Search", "SearchCuisine", filterModel.getSelectedCuisines().get(i));
                    if (i >= 1) {
                        sb.append(", ");
                    }
                    sb.append(filterModel.getSelectedCuisines().get(i));
                }
            }
            if (filterModel.getSelectedGoodFors() != null && !filterModel.getSelectedGoodFors().isEmpty()) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < filterModel.getSelectedGoodFors().size(); i++) {
                    application.trackScreenEventWithLabel("Search", "SearchOccasion", filterModel.getSelectedGoodFors().get(i));
                    if (i >= 1) {
                        sb.append(", ");
                    }
                    sb.append(filterModel.getSelectedGoodFors().get(i));
                }
            }

            if (filterModel.getSelectedNeighbourhoods() != null && !filterModel.getSelectedNeighbourhoods().isEmpty()) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < filterModel.getSelectedNeighbourhoods().size(); i++) {
                    application.trackScreenEventWithLabel("Search", "SearchNeighbourhood", filterModel.getSelectedNeighbourhoods().get(i));
                    if (i >= 1) {
                        sb.append(", ");
                    }
                    sb.append(filterModel.getSelectedNeighbourhoods().get(i));
                }
            }

            // Whenever the model changed, the price range is logged as the min and max from
            // getStringMinMax joined by " - ".
            application.trackScreenEventWithLabel("Search", "SearchPrice", filterModel.getStringMinMax(filterModel.getMinPrice()) + " - " + filterModel.getStringMinMax(filterModel.getMaxPrice()));

            if ("Distance".equals(filterModel.getSortBy())) {
                application.trackNonInteractionEvent("SERP", "SERPDistance");
            }

            Logger.info("MODEL return " + new Gson().toJson(filterModel));

            // The edited model goes back under the same "FILTER_MODEL" key the caller uses to send
            // it.
            Bundle extras = new Bundle();
            extras.putParcelable("FILTER_MODEL", filterModel);
            Intent intent = new Intent();
            intent.putExtras(extras);
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * A FilterByActivity result carries a whole replacement model, so the views and Reset are
     * refreshed from it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {

                Bundle extras = intent.getExtras();
                if (extras != null) {
                    filterModel = extras.getParcelable("FILTER_MODEL");
                    populateFilterViews();
                    refreshResetButton();
                }
            }
        }

        // Every result, whatever its request code, is also passed to locationHelper.
        locationHelper.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Sets the result first because super.onBackPressed() finishes the activity.
     */
    @Override
    public void onBackPressed() {

        applyFilterAndFinish();
        super.onBackPressed();
    }

    /**
     * Startup order matters: views are bound, the model and its snapshot set, seekbars positioned
     * and labels filled before any listener is attached.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // The returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        application.trackNonInteractionEvent("SERP", "SERPFilter");

        Bundle extras = getIntent().getExtras();

        // With no extras, or extras without a model, a fresh FilterModel with setReset(false) is
        // used.
        if (extras != null) {
            filterModel = extras.getParcelable("FILTER_MODEL");

            if (filterModel == null) {
                filterModel = new FilterModel();
                filterModel.setReset(false);
            }
            // Overwrites the "FILTER_RESTAURANT" default even when this extra is absent.
            dealType = extras.getString("FILTER_DEAL");
        } else {
            filterModel = new FilterModel();
            filterModel.setReset(false);
        }

        originalFilterModel = new FilterModel(filterModel);
        applyDealTypeVisibility();

        // Steps of 10 match the rounding in applySeekbarValues.
        rangeSeekbarPrice.setSteps(10f);
        rangeSeekbarDistance.setSteps(10f);

        rangeSeekbarPrice.setMinStartValue(filterModel.getMinPrice()*10);
        rangeSeekbarPrice.setMaxStartValue(filterModel.getMaxPrice()*10);
        rangeSeekbarPrice.apply();

        rangeSeekbarDistance.setMinStartValue(0f);
        rangeSeekbarDistance.setMaxStartValue((float) filterModel.getDistance()*20);
        rangeSeekbarDistance.apply();

        populateFilterViews();
        bindSeekbarAndSortListeners();
        refreshResetButton();

        locationHelper = new LocationHelper(this);

        trackScreenView();
        setClickListeners();
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Clears every bound view field; a second unbind on the same binding throws.
        unbinder.unbind();
    }

    /**
     * Permission results go to locationHelper first. initSparkIfPermitted then runs on the
     * application whatever grantResults holds.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppUtils2.noOp("DATA_SPARK", "Accepted Location Permission");
        HGWApplication application = (HGWApplication) getApplication();
        if (application != null) {
            application.initSparkIfPermitted();
        }
    }
}
