/*
 * Lets the user enter opening hours for each day of the week and hands them back to the calling
 * activity as an OpeningHour extra. Seven MissingBizAddHourAdapter instances, one per day, hold
 * the rows shown in seven RecyclerViews; the validation code indexes the days 0 for Sunday through
 * 6 for Saturday. On create, the incoming OpeningHour is copied into the adapters, and the
 * adapters are copied back into it only when Done succeeds. Tapping a day label toggles that day
 * between no rows and one row, and tapping its add label appends a row once the existing rows are
 * complete. Tapping a time opens a bottom-sheet picker, and each pick goes through
 * validateAndRefreshRow, which rejects overlaps and inverted ranges before writing the value and
 * refreshing the Done button.
 */
package hgwr.android.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.util.MissingBizUtils;
import hgwr.android.app.adapter.MissingBizAddHourAdapter;
import hgwr.android.app.adapter.MissingBizBottomAdapter;
import hgwr.android.app.dialog.ErrorMissingHourDialogFragment;
import hgwr.android.app.domain.response.missingbiz.MissingBizPojo;
import hgwr.android.app.domain.response.missingbiz.OpeningHour;
import hgwr.android.app.domain.response.missingbiz.OpeningHourOneDay;
import hgwr.android.app.domain.response.missingbiz.OpeningHourRow;
import hgwr.android.app.widget.biz.MissingBizListener;
import hgwr.android.app.widget.biz.OpeningHourListener;

import java.util.ArrayList;
import java.util.List;

public class MissingBusinessHourActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the hours read from the MISSING_BIZ_SELECTION_OPENING_HOUR extra, or null when the
     * extra is absent; collectOpeningHours creates or overwrites it just before Done returns it,
     * and the back button returns it untouched.
     */
    OpeningHour openingHour;
    /**
     * One adapter per day, each created in setupAdapters with an empty list; every later read or
     * write of a day's hours goes through these, so none of the methods below may run before
     * setupAdapters.
     */
    MissingBizAddHourAdapter mondayAdapter;
    MissingBizAddHourAdapter tuesdayAdapter;
    MissingBizAddHourAdapter wednesdayAdapter;
    MissingBizAddHourAdapter thursdayAdapter;
    MissingBizAddHourAdapter fridayAdapter;
    MissingBizAddHourAdapter saturdayAdapter;

    /**
     * One list per day, declared Sunday to Saturday, which is also the order of the day indices 0
     * to 6 used by the picker and validation code.
     */
    @BindView(R.id.rv_sunday)
    RecyclerView rvSunday;
    @BindView(R.id.rv_monday)
    RecyclerView rvMonday;
    @BindView(R.id.rv_tuesday)
    RecyclerView rvTuesday;
    @BindView(R.id.rv_wednesday)
    RecyclerView rvWednesday;
    @BindView(R.id.rv_thursday)
    RecyclerView rvThursday;
    @BindView(R.id.rv_friday)
    RecyclerView rvFriday;
    @BindView(R.id.rv_saturday)
    RecyclerView rvSaturday;

    /**
     * Arrow icons that are shown beside a day once it has rows and hidden again when its day label
     * clears them.
     */
    @BindView(R.id.sunday_arrow)
    ImageView ivSunday;
    @BindView(R.id.monday_arrow)
    ImageView ivMonday;
    @BindView(R.id.tuesday_arrow)
    ImageView ivTuesday;
    @BindView(R.id.wednesday_arrow)
    ImageView ivWednesday;
    @BindView(R.id.thursday_arrow)
    ImageView ivThursday;
    @BindView(R.id.friday_arrow)
    ImageView ivFriday;
    @BindView(R.id.saturday_arrow)
    ImageView ivSaturday;

    /**
     * Each day has a label that toggles its rows and an add label that appends another row;
     * onCreate registers this activity as the click listener for all of them, so every tap lands
     * in onClick.
     */
    @BindView(R.id.tv_sunday)
    TextView tvSunday;
    @BindView(R.id.tv_add_sunday)
    TextView tvAddSunday;
    @BindView(R.id.tv_monday)
    TextView tvMonday;
    @BindView(R.id.tv_add_monday)
    TextView tvAddMonday;
    @BindView(R.id.tv_tuesday)
    TextView tvTuesday;
    @BindView(R.id.tv_add_tuesday)
    TextView tvAddTuesday;
    @BindView(R.id.tv_wednesday)
    TextView tvWednesday;
    @BindView(R.id.tv_add_wednesday)
    TextView tvAddWednesday;
    @BindView(R.id.tv_thursday)
    TextView tvThursday;
    @BindView(R.id.tv_add_thursday)
    TextView tvAddThursday;
    @BindView(R.id.tv_friday)
    TextView tvFriday;
    @BindView(R.id.tv_add_friday)
    TextView tvAddFriday;
    @BindView(R.id.tv_saturday)
    TextView tvSaturday;
    @BindView(R.id.tv_add_saturday)
    TextView tvAddSaturday;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Done is enabled only while at least one day reports hours, and its text colour follows that
     * enabled state.
     */
    @BindView(R.id.tv_done)
    TextView tvDone;
    /**
     * Sunday's adapter, day index 0 in every day switch below.
     */
    MissingBizAddHourAdapter sundayAdapter;

    @Override
    @RequiresApi(api = 23)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        MissingBusinessHourActivity.this.setLightStatusBar(MissingBusinessHourActivity.this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hour_missing_business);
        // The annotated views stay null until bind returns, so every listener registration and
        // adapter setup must come after this call.
        ButterKnife.bind(this);

        if (getIntent() != null) {
            // If the extra is missing, openingHour stays null; populateFromOpeningHour then leaves
            // every day empty and disables Done.
            openingHour = getIntent().getParcelableExtra("MISSING_BIZ_SELECTION_OPENING_HOUR");
        }

        tvDone.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvSunday.setOnClickListener(this);
        tvAddSunday.setOnClickListener(this);
        tvMonday.setOnClickListener(this);
        tvAddMonday.setOnClickListener(this);
        tvTuesday.setOnClickListener(this);
        tvAddTuesday.setOnClickListener(this);
        tvWednesday.setOnClickListener(this);
        tvAddWednesday.setOnClickListener(this);
        tvThursday.setOnClickListener(this);
        tvAddThursday.setOnClickListener(this);
        tvFriday.setOnClickListener(this);
        tvAddFriday.setOnClickListener(this);
        tvSaturday.setOnClickListener(this);
        tvAddSaturday.setOnClickListener(this);
        // The adapters must exist before populateFromOpeningHour writes the incoming hours into
        // them; swapping these two calls would dereference null adapters.
        setupAdapters();

        populateFromOpeningHour();

        trackAddHoursScreen();
    }

    /**
     * Reports this screen to Firebase through the application singleton, once for each onCreate.
     */
    private void trackAddHoursScreen() {
        HGWApplication.getInstance().trackFirebaseScreen("Add a missing restaurant-Add Hours");
    }

    /**
     * Copies each non-null day of openingHour into its adapter and shows that day's add label and
     * arrow when its list has at least one row. Done is enabled if any day has rows. Unlike
     * updateDoneButtonState, this method writes the enabled flag and colour unconditionally, so
     * the button starts from a known state even though it is never compared first.
     */
    private void populateFromOpeningHour() {
        // update enable done button
        boolean enabled = false;
        if (openingHour != null) {
            if (openingHour.getSunday() != null) {
                // replaceHours is given the day's list even when that list is null or empty; only
                // the visibility changes and the Done flag depend on the list being non-empty.
                sundayAdapter.replaceHours(openingHour.getSunday().getData());
                if (openingHour.getSunday().getData() != null && !openingHour.getSunday().getData().isEmpty()) {
                    tvAddSunday.setVisibility(View.VISIBLE);
                    ivSunday.setVisibility(View.VISIBLE);
                    enabled = true;
                }
            }

            if (openingHour.getMonday() != null) {
                mondayAdapter.replaceHours(openingHour.getMonday().getData());
                if (openingHour.getMonday().getData() != null && !openingHour.getMonday().getData().isEmpty()) {
                    tvAddMonday.setVisibility(View.VISIBLE);
                    ivMonday.setVisibility(View.VISIBLE);
                    enabled = true;
                }
            }

            if (openingHour.getTuesday() != null) {
                tuesdayAdapter.replaceHours(openingHour.getTuesday().getData());
                if (openingHour.getTuesday().getData() != null && !openingHour.getTuesday().getData().isEmpty()) {
                    tvAddTuesday.setVisibility(View.VISIBLE);
                    ivTuesday.setVisibility(View.VISIBLE);
                    enabled = true;
                }
            }

            if (openingHour.getWednesday() != null) {
                wednesdayAdapter.replaceHours(openingHour.getWednesday().getData());
                if (openingHour.getWednesday().getData() != null && !openingHour.getWednesday().getData().isEmpty()) {
                    tvAddWednesday.setVisibility(View.VISIBLE);
                    ivWednesday.setVisibility(View.VISIBLE);
                    enabled = true;
                }
            }

            // Thursday is read and later written through getThurday and setThurday on OpeningHour.
            if (openingHour.getThurday() != null) {
                thursdayAdapter.replaceHours(openingHour.getThurday().getData());
                if (openingHour.getThurday().getData() != null && !openingHour.getThurday().getData().isEmpty()) {
                    tvAddThursday.setVisibility(View.VISIBLE);
                    ivThursday.setVisibility(View.VISIBLE);
                    enabled = true;
                }
            }


            if (openingHour.getFriday() != null) {
                fridayAdapter.replaceHours(openingHour.getFriday().getData());
                if (openingHour.getFriday().getData() != null && !openingHour.getFriday().getData().isEmpty()) {
                    tvAddFriday.setVisibility(View.VISIBLE);
                    ivFriday.setVisibility(View.VISIBLE);
                    enabled = true;
                }
            }

            if (openingHour.getSaturday() != null) {
                saturdayAdapter.replaceHours(openingHour.getSaturday().getData());
                if (openingHour.getSaturday().getData() != null && !openingHour.getSaturday().getData().isEmpty()) {
                    tvAddSaturday.setVisibility(View.VISIBLE);
                    ivSaturday.setVisibility(View.VISIBLE);
                    enabled = true;
                }
            }
        }

        // update enable done button
        Logger.info("enableDoneButton Enable DONE: " + enabled);
        tvDone.setEnabled(enabled);
        // Enabled shows the red colour and disabled shows dark gray; updateDoneButtonState uses
        // the same pair, so the two stay visually consistent.
        tvDone.setTextColor(enabled ? getResources().getColor(R.color.red_add_promocode) : getResources().getColor(R.color.darkGray));
    }

    /**
     * Rebuilds all seven days of openingHour from each adapter's getHours, wrapping every list in
     * a new OpeningHourOneDay. A day the user cleared is still written, with whatever getHours
     * returns for it. It is called only on the Done path, after areAdaptersConsistent has passed.
     */
    private void collectOpeningHours() {
        List<OpeningHourRow> sundayHours = sundayAdapter.getHours();
        List<OpeningHourRow> mondayHours = mondayAdapter.getHours();
        List<OpeningHourRow> tuesdayHours = tuesdayAdapter.getHours();
        List<OpeningHourRow> wednesdayHours = wednesdayAdapter.getHours();
        List<OpeningHourRow> thursdayHours = thursdayAdapter.getHours();
        List<OpeningHourRow> fridayHours = fridayAdapter.getHours();
        List<OpeningHourRow> saturdayHours = saturdayAdapter.getHours();

        // When the screen was opened without an incoming value, a new OpeningHour is created so
        // that Done never returns null.
        if (openingHour == null) {
            openingHour = new OpeningHour();
        }

        openingHour.setSunday(new OpeningHourOneDay(sundayHours));
        openingHour.setMonday(new OpeningHourOneDay(mondayHours));
        openingHour.setTuesday(new OpeningHourOneDay(tuesdayHours));
        openingHour.setWednesday(new OpeningHourOneDay(wednesdayHours));
        openingHour.setThurday(new OpeningHourOneDay(thursdayHours));
        openingHour.setFriday(new OpeningHourOneDay(fridayHours));
        openingHour.setSaturday(new OpeningHourOneDay(saturdayHours));
    }

    /**
     * Creates the seven day adapters with empty lists and attaches each one to its RecyclerView
     * with its own vertical LinearLayoutManager. In each adapter's listener, a row click removes
     * that row and refreshes Done. A time change opens the picker with that day's fixed index, so
     * a pick made in the sheet is routed back to the same adapter.
     */
    private void setupAdapters() {
        // sunday
        tvSunday.setOnClickListener(this);
        tvAddSunday.setOnClickListener(this);
        tvMonday.setOnClickListener(this);
        sundayAdapter = new MissingBizAddHourAdapter(new ArrayList<OpeningHourRow>(), new OpeningHourListener() {
            @Override
            public void onOpeningHourClicked(OpeningHourRow item, int normalizedIndex) {
                // The row is removed before Done is refreshed so that updateDoneButtonState sees
                // the shortened list.
                sundayAdapter.removeHour(normalizedIndex);
                updateDoneButtonState();
            }

            @Override
            public void onOpeningHourChanged(OpeningHourRow item, MissingBizPojo newValue, int position, int normalizedIndex) {
                Logger.info("onPickedItem row|pos " + position + "|" + normalizedIndex);
                // Index 0 routes the pick to sundayAdapter in validateAndRefreshRow. position
                // becomes the row index, and normalizedIndex becomes the time position, which is 0
                // for from and 1 for to.
                showTimePickerDialog(newValue, 0, position, normalizedIndex);
            }
        });
        // A RecyclerView lays out nothing without a LayoutManager, and one manager cannot serve
        // two lists, which is why each day gets a fresh instance.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvSunday.setLayoutManager(llm);
        rvSunday.setAdapter(sundayAdapter);

        // monday
        mondayAdapter = new MissingBizAddHourAdapter(new ArrayList<OpeningHourRow>(), new OpeningHourListener() {
            @Override
            public void onOpeningHourClicked(OpeningHourRow item, int normalizedIndex) {
                // Same removal order as Sunday: remove the row first, then recompute Done.
                mondayAdapter.removeHour(normalizedIndex);
                updateDoneButtonState();
            }

            @Override
            public void onOpeningHourChanged(OpeningHourRow item, MissingBizPojo newValue, int position, int normalizedIndex) {
                Logger.info("onPickedItem row|pos " + position + "|" + normalizedIndex);
                // Index 1 sends Monday picks back to mondayAdapter.
                showTimePickerDialog(newValue, 1, position, normalizedIndex);
            }
        });
        LinearLayoutManager llm2 = new LinearLayoutManager(this);
        rvMonday.setLayoutManager(llm2);
        rvMonday.setAdapter(mondayAdapter);
        // tuesday
        tuesdayAdapter = new MissingBizAddHourAdapter(new ArrayList<OpeningHourRow>(), new OpeningHourListener() {
            @Override
            public void onOpeningHourClicked(OpeningHourRow item, int normalizedIndex) {
                tuesdayAdapter.removeHour(normalizedIndex);
                updateDoneButtonState();
            }

            @Override
            public void onOpeningHourChanged(OpeningHourRow item, MissingBizPojo newValue, int position, int normalizedIndex) {
                Logger.info("onPickedItem row|pos " + position + "|" + normalizedIndex);

                // Index 2 sends Tuesday picks back to tuesdayAdapter.
                showTimePickerDialog(newValue, 2, position, normalizedIndex);
            }
        });
        LinearLayoutManager llm3 = new LinearLayoutManager(this);
        rvTuesday.setLayoutManager(llm3);
        rvTuesday.setAdapter(tuesdayAdapter);
        //wednesday
        wednesdayAdapter = new MissingBizAddHourAdapter(new ArrayList<OpeningHourRow>(), new OpeningHourListener() {
            @Override
            public void onOpeningHourClicked(OpeningHourRow item, int normalizedIndex) {
                wednesdayAdapter.removeHour(normalizedIndex);
                updateDoneButtonState();
            }

            @Override
            public void onOpeningHourChanged(OpeningHourRow item, MissingBizPojo newValue, int position, int normalizedIndex) {
                Logger.info("onPickedItem row|pos " + position + "|" + normalizedIndex);
                // Index 3 sends Wednesday picks back to wednesdayAdapter.
                showTimePickerDialog(newValue, 3, position, normalizedIndex);
            }
        });
        LinearLayoutManager llm4 = new LinearLayoutManager(this);
        rvWednesday.setLayoutManager(llm4);
        rvWednesday.setAdapter(wednesdayAdapter);
        //thursday
        thursdayAdapter = new MissingBizAddHourAdapter(new ArrayList<OpeningHourRow>(), new OpeningHourListener() {
            @Override
            public void onOpeningHourClicked(OpeningHourRow item, int normalizedIndex) {
                thursdayAdapter.removeHour(normalizedIndex);
                updateDoneButtonState();
            }

            @Override
            public void onOpeningHourChanged(OpeningHourRow item, MissingBizPojo newValue, int position, int normalizedIndex) {
                Logger.info("onPickedItem row|pos " + position + "|" + normalizedIndex);
                // Index 4 sends Thursday picks back to thursdayAdapter.
                showTimePickerDialog(newValue, 4, position, normalizedIndex);
            }
        });
        LinearLayoutManager llm5 = new LinearLayoutManager(this);
        rvThursday.setLayoutManager(llm5);
        rvThursday.setAdapter(thursdayAdapter);
        //friday
        fridayAdapter = new MissingBizAddHourAdapter(new ArrayList<OpeningHourRow>(), new OpeningHourListener() {
            @Override
            public void onOpeningHourClicked(OpeningHourRow item, int normalizedIndex) {
                fridayAdapter.removeHour(normalizedIndex);
                updateDoneButtonState();
            }

            @Override
            public void onOpeningHourChanged(OpeningHourRow item, MissingBizPojo newValue, int position, int normalizedIndex) {
                Logger.info("onPickedItem row|pos " + position + "|" + normalizedIndex);

                // Index 5 sends Friday picks back to fridayAdapter.
                showTimePickerDialog(newValue, 5, position, normalizedIndex);
            }
        });
        LinearLayoutManager llm6 = new LinearLayoutManager(this);
        rvFriday.setLayoutManager(llm6);
        rvFriday.setAdapter(fridayAdapter);
        //saturday
        saturdayAdapter = new MissingBizAddHourAdapter(new ArrayList<OpeningHourRow>(), new OpeningHourListener() {
            @Override
            public void onOpeningHourClicked(OpeningHourRow item, int normalizedIndex) {
                saturdayAdapter.removeHour(normalizedIndex);
                updateDoneButtonState();
            }

            @Override
            public void onOpeningHourChanged(OpeningHourRow item, MissingBizPojo newValue, int position, int normalizedIndex) {
                Logger.info("onPickedItem row|pos " + position + "|" + normalizedIndex);
                // Index 6 sends Saturday picks back to saturdayAdapter; an index outside 0 to 6
                // would match no case in validateAndRefreshRow.
                showTimePickerDialog(newValue, 6, position, normalizedIndex);
            }
        });
        LinearLayoutManager llm7 = new LinearLayoutManager(this);
        rvSaturday.setLayoutManager(llm7);
        rvSaturday.setAdapter(saturdayAdapter);
    }

    /**
     * Shows a bottom sheet listing the slots from MissingBizUtils.buildTimeSlots, marks the slot
     * whose id equals the current value, and scrolls to it. dateOfWeek is the day index, row is
     * the row being edited, and position is 0 for from or 1 for to. A valid pick closes the sheet;
     * an invalid one leaves it open and shows an error dialog chosen by the validation code.
     */
    private void showTimePickerDialog(final MissingBizPojo itemSelected, final int dateOfWeek, final int row, final int position) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(MissingBusinessHourActivity.this);
        View view = getLayoutInflater().inflate(R.layout.layout_time_dialog, null);
        bottomSheetDialog.setContentView(view);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        RecyclerView rcItem = (RecyclerView) view.findViewById(R.id.rcItem);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet; neither the adapter nor Done is touched.
                bottomSheetDialog.dismiss();
            }
        });

        List<MissingBizPojo> timeList = MissingBizUtils.buildTimeSlots();
        int position2scroll = -1, size = timeList.size();

        // A null current value, such as a from or to not yet set, marks nothing and skips the
        // scroll. Otherwise the first slot with an equal id is marked selected and its index is
        // kept for scrolling.
        if (itemSelected != null) {
            for (int i = 0; i < size; i++) {
                if (timeList.get(i).getId() == itemSelected.getId()) {
                    position2scroll = i;
                    timeList.get(i).setSelected(true);
                    break;
                }
            }
        }

        final MissingBizBottomAdapter bizBottomAdapter = new MissingBizBottomAdapter(timeList, new MissingBizListener() {
            @Override
            public void onMissingBizSelected(MissingBizPojo item) {
                String msg = "";
                Logger.info("Picker item " + new Gson().toJson(item));
                Logger.info("onPickedItem MissingBizBottomAdapter date| row|pos " + dateOfWeek + "|" + row + "|" + position);
                // Validation also writes the value into the day's adapter and refreshes Done, so
                // when the result is 0 the row is already updated by the time the sheet closes.
                int validationResult = validateAndRefreshRow(dateOfWeek, item, row, position);
                if (validationResult == 0) {
                    bottomSheetDialog.dismiss();
                } else {
                    // Code 1 means the from pick is not before the row's to, code 2 means the to
                    // pick is not after the row's from, and code 3 means the pick lies inside
                    // another row. For example, picking from id 30 for a row whose to is id 20
                    // gives 1.
                    if (validationResult == 1) {
                        msg = MissingBusinessHourActivity.this.getString(R.string.add_missing_restaurant_hour_less_than);
                    } else if (validationResult == 2) {
                        msg = MissingBusinessHourActivity.this.getString(R.string.add_missing_restaurant_hour_greater_than);
                    } else if (validationResult == 3) {
                        msg = MissingBusinessHourActivity.this.getString(R.string.add_missing_restaurant_hour_conflict_msg);
                    }

                    // Any nonzero code other than 1 to 3 leaves msg empty, so no dialog appears
                    // and the sheet stays open.
                    if (!TextUtils.isEmpty(msg)) {
                        ErrorMissingHourDialogFragment.showError(MissingBusinessHourActivity.this.getSupportFragmentManager(), MissingBusinessHourActivity.this.getString(R.string.add_missing_restaurant_hour_conflict_title), msg, null);
                    }
                }
            }
        });
        // scroll to default selected position
        rcItem.setLayoutManager(new LinearLayoutManager(this));
        rcItem.setAdapter(bizBottomAdapter);
        // -1 means no slot matched, and index 0 is already at the top of the list, so scrolling
        // happens only for a later match.
        if (position2scroll > 0) rcItem.smoothScrollToPosition(position2scroll);
        bottomSheetDialog.show();
    }

    /**
     * Can Add row on WeekDay
     *
     * @return : true if in following case
     * 1. 0 Row
     * 2. All row input complete
     */
    private boolean isDayValid(int dateOfWeek) {
        // validate
        List<OpeningHourRow> status;
        boolean allRowsComplete;
        // The empty test counts the child views currently laid out in the day's RecyclerView, not
        // the adapter's items. After that, every row from getAllRows must have both ends set. An
        // index outside 0 to 6 matches no case and falls through to false.
        switch (dateOfWeek) {
            case 0:
                // For example, if Sunday has one row with from at id 10 and to still null, the
                // result is false, and the add label shows the input error instead of adding a
                // row.
                if (rvSunday.getChildCount() < 1) return true;
                status = sundayAdapter.getAllRows();
                allRowsComplete = areAllRowsComplete(status);
                if (allRowsComplete) return true;
                return false;
            case 1:
                if (rvMonday.getChildCount() < 1) return true;
                status = mondayAdapter.getAllRows();
                allRowsComplete = areAllRowsComplete(status);
                if (allRowsComplete) return true;
                return false;
            case 2:
                if (rvTuesday.getChildCount() < 1) return true;
                status = tuesdayAdapter.getAllRows();
                allRowsComplete = areAllRowsComplete(status);
                if (allRowsComplete) return true;
                return false;
            case 3:
                if (rvWednesday.getChildCount() < 1) return true;
                status = wednesdayAdapter.getAllRows();
                allRowsComplete = areAllRowsComplete(status);
                if (allRowsComplete) return true;
                return false;
            case 4:
                if (rvThursday.getChildCount() < 1) return true;
                status = thursdayAdapter.getAllRows();
                allRowsComplete = areAllRowsComplete(status);
                if (allRowsComplete) return true;
                return false;
            case 5:
                if (rvFriday.getChildCount() < 1) return true;
                status = fridayAdapter.getAllRows();
                allRowsComplete = areAllRowsComplete(status);
                if (allRowsComplete) return true;
                return false;
            case 6:
                if (rvSaturday.getChildCount() < 1) return true;
                status = saturdayAdapter.getAllRows();
                allRowsComplete = areAllRowsComplete(status);
                if (allRowsComplete) return true;
                return false;
        }

        return false;
    }

    /**
     * Check every row and Validate that all rows have From | To complete.
     */
    private boolean areAllRowsComplete(List<OpeningHourRow> status) {
        // A null or empty list counts as complete, so a day without rows can always take a new
        // one.
        if (status == null || status.isEmpty()) return true;

        for (OpeningHourRow item : status) {
            // One row missing either end is enough to fail the whole day.
            if (item.getFromHour() == null || item.getToHour() == null) return false;
        }
        // if all complete to add new hour
        return true;
    }

    /**
     * Validate Refresh One Row
     *
     * @return 0: OK, the row has been refreshed
     * <p>
     * 1: picked from-hour is not before the row's to-hour, Error
     * 2: picked to-hour is not after the row's from-hour, Error
     * 3: picked hour falls inside another row, Error
     */
    private int validateAndRefreshRow(int weekday, final MissingBizPojo missingBizPojo, final int row, final int timePosition) {
        // result stays 0 unless the overlap scan or the own-range check sets an error code, and a
        // final value of 0 is what triggers writing the pick into the adapter.
        int result = 0;
        int checkInside;

        // Set when another row contains the pick; it skips both the own-range check and the write,
        // leaving result at 3.
        boolean foundMatch = false;
        // validate
        List<OpeningHourRow> status;

        // weekday is the day index passed to showTimePickerDialog, and every case runs the same
        // steps against that day's adapter. An index outside 0 to 6 matches no case, writes
        // nothing, and still returns 0 after refreshing Done.
        switch (weekday) {
            case 0:
                // Check the picked value against every other row; falling inside one of them fails
                status = sundayAdapter.getAllRows();
                Logger.info("onPickedItem insidevalidateRefreshOneRow " + new Gson().toJson(status));

                int size2check = status.size();
                OpeningHourRow itemAt;
                for (int i = 0; i < size2check; i++) {
                    // The row being edited is skipped so its own current range cannot count as a
                    // conflict with the new value.
                    if (i == row) continue;

                    itemAt = status.get(i);
                    // For example, if another row spans ids 10 to 20, picking from 15 or to 20 for
                    // this row returns true, and the result becomes 3.
                    checkInside = isWithinHourRange(timePosition, missingBizPojo, itemAt) ? 3 : 0;
                    if (checkInside != 0) {
                        result = checkInside;
                        foundMatch = true;
                        Logger.info("onPickedItem inside");
                        break;
                    } else {
                        Logger.info("onPickedItem NOT inside");
                    }
                }

                if (!foundMatch) {
                    // check against the picked row's own from/to
                    Logger.info("onPickedItem NOT inside, check with from/to");
                    // get(row) expects row to be a valid index into getAllRows, which holds as
                    // long as the adapter still has the row the picker was opened for.
                    itemAt = status.get(row);
                    MissingBizPojo fromHour = itemAt.getFromHour();
                    MissingBizPojo toHour = itemAt.getToHour();
                    // A from pick must be strictly before the row's existing to, and a to pick
                    // strictly after its existing from. For example, from 12 against to 20 gives
                    // 0, while from 20 against to 20 gives 1. If the opposite end is still null,
                    // neither branch runs, result stays 0, and the value is accepted without an
                    // order check.
                    if (timePosition == 0 && toHour != null) {
                        result = missingBizPojo.getId() < toHour.getId() ? 0 : 1;
                    } else if (timePosition == 1 && fromHour != null) {
                        result = missingBizPojo.getId() > fromHour.getId() ? 0 : 2;
                    }

                    if (result == 0) {
                        Logger.info("onPickedItem NOT inside, check with from/to OK, refresh: ");
                        Logger.info("onPickedItem MissingBizBottomAdapter validateRefreshOneRow row|pos " + row + "|" + timePosition);
                        // This is the only place a picked value reaches the adapter: it is stored
                        // at the given row, in the from or to position.
                        sundayAdapter.setHourValue(missingBizPojo, row, timePosition);
                    }
                }
                break;
            case 1:
                // Check the picked value against every other row; falling inside one of them fails
                status = mondayAdapter.getAllRows();
                Logger.info("onPickedItem insidevalidateRefreshOneRow " + new Gson().toJson(status));

                size2check = status.size();
                for (int i = 0; i < size2check; i++) {
                    // Monday repeats the Sunday steps against mondayAdapter: overlap scan over the
                    // other rows, then the own from/to order.
                    if (i == row) continue;

                    itemAt = status.get(i);
                    checkInside = isWithinHourRange(timePosition, missingBizPojo, itemAt) ? 3 : 0;
                    if (checkInside != 0) {
                        result = checkInside;
                        foundMatch = true;
                        Logger.info("onPickedItem inside");
                        break;
                    } else {
                        Logger.info("onPickedItem NOT inside");
                    }
                }

                if (!foundMatch) {
                    // check against the picked row's own from/to
                    Logger.info("onPickedItem NOT inside, check with from/to");
                    // Same valid-row expectation as Sunday, here for mondayAdapter's rows.
                    itemAt = status.get(row);
                    MissingBizPojo fromHour = itemAt.getFromHour();
                    MissingBizPojo toHour = itemAt.getToHour();
                    if (timePosition == 0 && toHour != null) {
                        result = missingBizPojo.getId() < toHour.getId() ? 0 : 1;
                    } else if (timePosition == 1 && fromHour != null) {
                        result = missingBizPojo.getId() > fromHour.getId() ? 0 : 2;
                    }

                    if (result == 0) {
                        Logger.info("onPickedItem NOT inside, check with from/to OK, refresh: ");
                        Logger.info("onPickedItem MissingBizBottomAdapter validateRefreshOneRow row|pos " + row + "|" + timePosition);
                        // Written only after both checks pass, which keeps Monday's rows free of
                        // overlaps and inverted ranges.
                        mondayAdapter.setHourValue(missingBizPojo, row, timePosition);
                    }
                }
                break;
            case 2:
                // Check the picked value against every other row; falling inside one of them fails
                status = tuesdayAdapter.getAllRows();
                Logger.info("onPickedItem insidevalidateRefreshOneRow " + new Gson().toJson(status));

                size2check = status.size();
                for (int i = 0; i < size2check; i++) {
                    // Tuesday repeats the same scan, skipping the edited row.
                    if (i == row) continue;

                    itemAt = status.get(i);
                    checkInside = isWithinHourRange(timePosition, missingBizPojo, itemAt) ? 3 : 0;
                    if (checkInside != 0) {
                        result = checkInside;
                        foundMatch = true;
                        Logger.info("onPickedItem inside");
                        break;
                    } else {
                        Logger.info("onPickedItem NOT inside");
                    }
                }

                if (!foundMatch) {
                    // check against the picked row's own from/to
                    Logger.info("onPickedItem NOT inside, check with from/to");
                    itemAt = status.get(row);
                    MissingBizPojo fromHour = itemAt.getFromHour();
                    MissingBizPojo toHour = itemAt.getToHour();
                    if (timePosition == 0 && toHour != null) {
                        result = missingBizPojo.getId() < toHour.getId() ? 0 : 1;
                    } else if (timePosition == 1 && fromHour != null) {
                        result = missingBizPojo.getId() > fromHour.getId() ? 0 : 2;
                    }

                    if (result == 0) {
                        Logger.info("onPickedItem NOT inside, check with from/to OK, refresh: ");
                        Logger.info("onPickedItem MissingBizBottomAdapter validateRefreshOneRow row|pos " + row + "|" + timePosition);
                        // Only a result of 0 updates tuesdayAdapter; rejected picks leave the row
                        // as it was.
                        tuesdayAdapter.setHourValue(missingBizPojo, row, timePosition);
                    }
                }
                break;
            case 3:
                // Check the picked value against every other row; falling inside one of them fails
                status = wednesdayAdapter.getAllRows();
                Logger.info("onPickedItem insidevalidateRefreshOneRow " + new Gson().toJson(status));

                size2check = status.size();
                for (int i = 0; i < size2check; i++) {
                    // Wednesday repeats the same scan, skipping the edited row.
                    if (i == row) continue;

                    itemAt = status.get(i);
                    checkInside = isWithinHourRange(timePosition, missingBizPojo, itemAt) ? 3 : 0;
                    if (checkInside != 0) {
                        result = checkInside;
                        foundMatch = true;
                        Logger.info("onPickedItem inside");
                        break;
                    } else {
                        Logger.info("onPickedItem NOT inside");
                    }
                }

                if (!foundMatch) {
                    // check against the picked row's own from/to
                    Logger.info("onPickedItem NOT inside, check with from/to");
                    itemAt = status.get(row);
                    MissingBizPojo fromHour = itemAt.getFromHour();
                    MissingBizPojo toHour = itemAt.getToHour();
                    if (timePosition == 0 && toHour != null) {
                        result = missingBizPojo.getId() < toHour.getId() ? 0 : 1;
                    } else if (timePosition == 1 && fromHour != null) {
                        result = missingBizPojo.getId() > fromHour.getId() ? 0 : 2;
                    }

                    if (result == 0) {
                        Logger.info("onPickedItem NOT inside, check with from/to OK, refresh: ");
                        Logger.info("onPickedItem MissingBizBottomAdapter validateRefreshOneRow row|pos " + row + "|" + timePosition);
                        // Only a result of 0 updates wednesdayAdapter.
                        wednesdayAdapter.setHourValue(missingBizPojo, row, timePosition);
                    }
                }
                break;
            case 4:
                // Check the picked value against every other row; falling inside one of them fails
                status = thursdayAdapter.getAllRows();
                Logger.info("onPickedItem insidevalidateRefreshOneRow " + new Gson().toJson(status));

                size2check = status.size();
                for (int i = 0; i < size2check; i++) {
                    // Thursday repeats the same scan, skipping the edited row.
                    if (i == row) continue;

                    itemAt = status.get(i);
                    checkInside = isWithinHourRange(timePosition, missingBizPojo, itemAt) ? 3 : 0;
                    if (checkInside != 0) {
                        result = checkInside;
                        foundMatch = true;
                        Logger.info("onPickedItem inside");
                        break;
                    } else {
                        Logger.info("onPickedItem NOT inside");
                    }
                }

                if (!foundMatch) {
                    // check against the picked row's own from/to
                    Logger.info("onPickedItem NOT inside, check with from/to");
                    itemAt = status.get(row);
                    MissingBizPojo fromHour = itemAt.getFromHour();
                    MissingBizPojo toHour = itemAt.getToHour();
                    if (timePosition == 0 && toHour != null) {
                        result = missingBizPojo.getId() < toHour.getId() ? 0 : 1;
                    } else if (timePosition == 1 && fromHour != null) {
                        result = missingBizPojo.getId() > fromHour.getId() ? 0 : 2;
                    }

                    if (result == 0) {
                        Logger.info("onPickedItem NOT inside, check with from/to OK, refresh: ");
                        Logger.info("onPickedItem MissingBizBottomAdapter validateRefreshOneRow row|pos " + row + "|" + timePosition);
                        // Only a result of 0 updates thursdayAdapter.
                        thursdayAdapter.setHourValue(missingBizPojo, row, timePosition);
                    }
                }
                break;
            case 5:
                // Check the picked value against every other row; falling inside one of them fails
                status = fridayAdapter.getAllRows();
                Logger.info("onPickedItem insidevalidateRefreshOneRow " + new Gson().toJson(status));

                size2check = status.size();
                for (int i = 0; i < size2check; i++) {
                    // Friday repeats the same scan, skipping the edited row.
                    if (i == row) continue;

                    itemAt = status.get(i);
                    checkInside = isWithinHourRange(timePosition, missingBizPojo, itemAt) ? 3 : 0;
                    if (checkInside != 0) {
                        result = checkInside;
                        foundMatch = true;
                        Logger.info("onPickedItem inside");
                        break;
                    } else {
                        Logger.info("onPickedItem NOT inside");
                    }
                }

                if (!foundMatch) {
                    // check against the picked row's own from/to
                    Logger.info("onPickedItem NOT inside, check with from/to");
                    itemAt = status.get(row);
                    MissingBizPojo fromHour = itemAt.getFromHour();
                    MissingBizPojo toHour = itemAt.getToHour();
                    if (timePosition == 0 && toHour != null) {
                        result = missingBizPojo.getId() < toHour.getId() ? 0 : 1;
                    } else if (timePosition == 1 && fromHour != null) {
                        result = missingBizPojo.getId() > fromHour.getId() ? 0 : 2;
                    }

                    if (result == 0) {
                        Logger.info("onPickedItem NOT inside, check with from/to OK, refresh: ");
                        Logger.info("onPickedItem MissingBizBottomAdapter validateRefreshOneRow row|pos " + row + "|" + timePosition);
                        // Only a result of 0 updates fridayAdapter.
                        fridayAdapter.setHourValue(missingBizPojo, row, timePosition);
                    }
                }
                break;
            case 6:
                // Check the picked value against every other row; falling inside one of them fails
                status = saturdayAdapter.getAllRows();
                Logger.info("onPickedItem insidevalidateRefreshOneRow " + new Gson().toJson(status));

                size2check = status.size();
                for (int i = 0; i < size2check; i++) {
                    // Saturday repeats the same scan, skipping the edited row.
                    if (i == row) continue;

                    itemAt = status.get(i);
                    checkInside = isWithinHourRange(timePosition, missingBizPojo, itemAt) ? 3 : 0;
                    if (checkInside != 0) {
                        result = checkInside;
                        foundMatch = true;
                        Logger.info("onPickedItem inside");
                        break;
                    } else {
                        Logger.info("onPickedItem NOT inside");
                    }
                }

                if (!foundMatch) {
                    // check against the picked row's own from/to
                    Logger.info("onPickedItem NOT inside, check with from/to");
                    itemAt = status.get(row);
                    MissingBizPojo fromHour = itemAt.getFromHour();
                    MissingBizPojo toHour = itemAt.getToHour();
                    if (timePosition == 0 && toHour != null) {
                        result = missingBizPojo.getId() < toHour.getId() ? 0 : 1;
                    } else if (timePosition == 1 && fromHour != null) {
                        result = missingBizPojo.getId() > fromHour.getId() ? 0 : 2;
                    }

                    if (result == 0) {
                        Logger.info("onPickedItem NOT inside, check with from/to OK, refresh: ");
                        Logger.info("onPickedItem MissingBizBottomAdapter validateRefreshOneRow row|pos " + row + "|" + timePosition);
                        // Only a result of 0 updates saturdayAdapter.
                        saturdayAdapter.setHourValue(missingBizPojo, row, timePosition);
                    }
                }
                break;
        }

        // Done is recomputed on every call, including rejected picks, so its state always matches
        // the adapters after validation.
        updateDoneButtonState();
        return result;
    }

    /**
     * check if a value is within a from-to range
     */
    private boolean isWithinHourRange(int timePosition, MissingBizPojo missingBizPojo, OpeningHourRow itemAt) {
        // Ids are compared as integers throughout, so a larger id counts as a later time.
        MissingBizPojo fromHour = itemAt.getFromHour();
        MissingBizPojo toHour = itemAt.getToHour();

        Logger.info("onPickedItem checkInside timePosition: " + timePosition);
        Logger.info("onPickedItem checkInside fitem: " + new Gson().toJson(missingBizPojo));
        Logger.info("onPickedItem checkInside f: " + new Gson().toJson(fromHour));
        Logger.info("onPickedItem checkInside t : " + new Gson().toJson(toHour));
        // A row without both ends has no range yet, so it never blocks a pick in another row.
        if (fromHour == null || toHour == null) return false;
        // The upper bound is exclusive for a from pick, so a from may equal another row's to: from
        // 20 next to a row ending at 20 is allowed. A to pick is checked inclusively at both ends,
        // so to 10 against a row from 10 to 20 is a conflict.
        if (timePosition == 0) {
            // from
            return missingBizPojo.getId() >= fromHour.getId() && missingBizPojo.getId() < toHour.getId();
        } else if (timePosition == 1) {
            // to
            return missingBizPojo.getId() >= fromHour.getId() && missingBizPojo.getId() <= toHour.getId();
        } else {
            // Positions other than 0 or 1 never count as inside another row.
            return false;
        }
    }

    /**
     * Done is refused when any day with rows has a row without both ends: getCompleteHours() null
     * or of a different size than its item count. Days with no rows are not checked.
     */
    private boolean areAdaptersConsistent() {
        // For example, if Sunday has 2 rows but getCompleteHours returns 1 entry, the sizes differ
        // and Done is refused. A day with 0 items skips this check entirely.
        if (sundayAdapter.getItemCount() > 0 && (sundayAdapter.getCompleteHours() == null || sundayAdapter.getCompleteHours().size() != sundayAdapter.getItemCount())) {
            return false;
        }

        if (mondayAdapter.getItemCount() > 0 && (mondayAdapter.getCompleteHours() == null || mondayAdapter.getCompleteHours().size() != mondayAdapter.getItemCount())) {
            return false;
        }

        if (tuesdayAdapter.getItemCount() > 0 && (tuesdayAdapter.getCompleteHours() == null || tuesdayAdapter.getCompleteHours().size() != tuesdayAdapter.getItemCount())) {
            return false;
        }

        if (wednesdayAdapter.getItemCount() > 0 && (wednesdayAdapter.getCompleteHours() == null || wednesdayAdapter.getCompleteHours().size() != wednesdayAdapter.getItemCount())) {
            return false;
        }

        if (thursdayAdapter.getItemCount() > 0 && (thursdayAdapter.getCompleteHours() == null || thursdayAdapter.getCompleteHours().size() != thursdayAdapter.getItemCount())) {
            return false;
        }

        if (fridayAdapter.getItemCount() > 0 && (fridayAdapter.getCompleteHours() == null || fridayAdapter.getCompleteHours().size() != fridayAdapter.getItemCount())) {
            return false;
        }

        if (saturdayAdapter.getItemCount() > 0 && (saturdayAdapter.getCompleteHours() == null || saturdayAdapter.getCompleteHours().size() != saturdayAdapter.getItemCount())) {
            return false;
        }

        // Reached only when every day with rows passed its check.
        return true;
    }

    /**
     * Shows the arrow and add label of each day whose getHours is non-empty and enables Done if
     * any day has hours. It never hides a day's controls; hiding happens only when a day label
     * clears its rows in onClick.
     */
    private void updateDoneButtonState() {
        // update enable done button
        boolean enabled = false;
        if (sundayAdapter.getHours() != null && !sundayAdapter.getHours().isEmpty()) {
            ivSunday.setVisibility(View.VISIBLE);
            tvAddSunday.setVisibility(View.VISIBLE);
            enabled = true;
        }

        if (mondayAdapter.getHours() != null && !mondayAdapter.getHours().isEmpty()) {
            ivMonday.setVisibility(View.VISIBLE);
            tvAddMonday.setVisibility(View.VISIBLE);
            enabled = true;
        }

        if (tuesdayAdapter.getHours() != null && !tuesdayAdapter.getHours().isEmpty()) {
            ivTuesday.setVisibility(View.VISIBLE);
            tvAddTuesday.setVisibility(View.VISIBLE);
            enabled = true;
        }

        if (wednesdayAdapter.getHours() != null && !wednesdayAdapter.getHours().isEmpty()) {
            ivWednesday.setVisibility(View.VISIBLE);
            tvAddWednesday.setVisibility(View.VISIBLE);
            enabled = true;
        }

        if (thursdayAdapter.getHours() != null && !thursdayAdapter.getHours().isEmpty()) {
            ivThursday.setVisibility(View.VISIBLE);
            tvAddThursday.setVisibility(View.VISIBLE);
            enabled = true;
        }

        if (fridayAdapter.getHours() != null && !fridayAdapter.getHours().isEmpty()) {
            ivFriday.setVisibility(View.VISIBLE);
            tvAddFriday.setVisibility(View.VISIBLE);
            enabled = true;
        }


        if (saturdayAdapter.getHours() != null && !saturdayAdapter.getHours().isEmpty()) {
            ivSaturday.setVisibility(View.VISIBLE);
            tvAddSaturday.setVisibility(View.VISIBLE);
            enabled = true;
        }

        // update enable done button
        Logger.info("enableDoneButton Enable DONE: " + enabled);
        // The enabled flag and colour are written only when the enabled state changes.
        if (tvDone.isEnabled() != enabled) {
            Logger.info("enableDoneButton Enable DONE: SET");
            tvDone.setEnabled(enabled);
            // Same colour pair as populateFromOpeningHour: red for enabled, dark gray for
            // disabled.
            tvDone.setTextColor(enabled ? getResources().getColor(R.color.red_add_promocode) : getResources().getColor(R.color.darkGray));
        }
    }

    @Override
    public void onClick(View v) {
        Intent data;
        // Dispatches on the clicked view's id: Done, back, and for each day a toggle label and an
        // add label.
        switch (v.getId()) {
            case R.id.tv_done:
                Logger.info("Data tv_done ");
                // Incomplete rows on any day block the result and show the shared input error. The
                // enabled check below then also requires at least one day to have hours.
                if (!areAdaptersConsistent()) {
                    ErrorMissingHourDialogFragment.showError(this.getSupportFragmentManager(), this.getString(R.string.dialog_book_title), this.getString(R.string.add_missing_restaurant_input_message), null);
                } else {
                    if (tvDone.isEnabled()) {
                        // Must run before putExtra; without it the extra would carry the incoming
                        // hours and drop the user's edits.
                        collectOpeningHours();
                        data = new Intent();
                        // The try guards only the Gson log line; a serialization failure is
                        // printed, and the result is still sent.
                        try {
                            Logger.info("Data selection " + new Gson().toJson(openingHour));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The same key onCreate reads, so the caller receives the result under the
                        // key it used to pass the input.
                        data.putExtra("MISSING_BIZ_SELECTION_OPENING_HOUR", openingHour);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                }
                break;
            // Back returns RESULT_CANCELED without collecting the adapters, so the extra holds
            // openingHour as received in onCreate, which may be null.
            case R.id.iv_back:
                Logger.info("Data selection ");
                data = new Intent();
                try {
                    Logger.info("Data selection " + new Gson().toJson(openingHour));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                data.putExtra("MISSING_BIZ_SELECTION_OPENING_HOUR", openingHour);
                setResult(Activity.RESULT_CANCELED, data);
                finish();
                break;
            // The day label is a toggle. With no rows, it shows the day's controls and adds one
            // default row. Otherwise, it clears every row, hides the controls, and recomputes
            // Done, which may turn it off.
            case R.id.tv_sunday:
                if (sundayAdapter.getItemCount() < 1) {
                    ivSunday.setVisibility(View.VISIBLE);
                    tvAddSunday.setVisibility(View.VISIBLE);
                    // add default item row
                    sundayAdapter.addHour();
                } else {
                    sundayAdapter.clearHours();
                    ivSunday.setVisibility(View.GONE);
                    tvAddSunday.setVisibility(View.GONE);
                    updateDoneButtonState();
                }
                break;
            case R.id.tv_add_sunday:
                // A new row is added only when isDayValid reports the day empty or every existing
                // row complete; otherwise the shared input error is shown and nothing is added.
                if (isDayValid(0)) {
                    sundayAdapter.addHour();
                } else {
                    ErrorMissingHourDialogFragment.showError(this.getSupportFragmentManager(), this.getString(R.string.dialog_book_title), this.getString(R.string.add_missing_restaurant_input_message), null);
                }
                break;
            case R.id.tv_monday:
                // Same toggle as Sunday, for mondayAdapter. Adding a row does not refresh Done
                // here; that happens once a time is picked and validated.
                if (mondayAdapter.getItemCount() < 1) {
                    ivMonday.setVisibility(View.VISIBLE);
                    tvAddMonday.setVisibility(View.VISIBLE);
                    mondayAdapter.addHour();
                } else {
                    mondayAdapter.clearHours();
                    ivMonday.setVisibility(View.GONE);
                    tvAddMonday.setVisibility(View.GONE);
                    updateDoneButtonState();
                }
                break;
            case R.id.tv_add_monday:
                // Monday rows are appended only after every existing row has both ends.
                if (isDayValid(1)) {
                    mondayAdapter.addHour();
                } else {
                    ErrorMissingHourDialogFragment.showError(this.getSupportFragmentManager(), this.getString(R.string.dialog_book_title), this.getString(R.string.add_missing_restaurant_input_message), null);
                }
                break;
            case R.id.tv_tuesday:
                // Same toggle for Tuesday: add one default row, or clear all rows and hide the
                // controls.
                if (tuesdayAdapter.getItemCount() < 1) {
                    ivTuesday.setVisibility(View.VISIBLE);
                    tvAddTuesday.setVisibility(View.VISIBLE);
                    tuesdayAdapter.addHour();
                } else {
                    tuesdayAdapter.clearHours();
                    ivTuesday.setVisibility(View.GONE);
                    tvAddTuesday.setVisibility(View.GONE);
                    updateDoneButtonState();
                }
                break;
            case R.id.tv_add_tuesday:
                // Tuesday uses day index 2, matching its picker and validation index.
                if (isDayValid(2)) {
                    tuesdayAdapter.addHour();
                } else {
                    ErrorMissingHourDialogFragment.showError(this.getSupportFragmentManager(), this.getString(R.string.dialog_book_title), this.getString(R.string.add_missing_restaurant_input_message), null);
                }
                break;
            case R.id.tv_wednesday:
                // Same toggle for Wednesday.
                if (wednesdayAdapter.getItemCount() < 1) {
                    ivWednesday.setVisibility(View.VISIBLE);
                    tvAddWednesday.setVisibility(View.VISIBLE);
                    wednesdayAdapter.addHour();
                } else {
                    wednesdayAdapter.clearHours();
                    ivWednesday.setVisibility(View.GONE);
                    tvAddWednesday.setVisibility(View.GONE);
                    updateDoneButtonState();
                }
                break;
            case R.id.tv_add_wednesday:
                // Wednesday uses day index 3.
                if (isDayValid(3)) {
                    wednesdayAdapter.addHour();
                } else {
                    ErrorMissingHourDialogFragment.showError(this.getSupportFragmentManager(), this.getString(R.string.dialog_book_title), this.getString(R.string.add_missing_restaurant_input_message), null);
                }
                break;
            case R.id.tv_thursday:
                // Same toggle for Thursday.
                if (thursdayAdapter.getItemCount() < 1) {
                    ivThursday.setVisibility(View.VISIBLE);
                    tvAddThursday.setVisibility(View.VISIBLE);
                    thursdayAdapter.addHour();
                } else {
                    thursdayAdapter.clearHours();
                    ivThursday.setVisibility(View.GONE);
                    tvAddThursday.setVisibility(View.GONE);
                    updateDoneButtonState();
                }
                break;
            case R.id.tv_add_thursday:
                // Thursday uses day index 4.
                if (isDayValid(4)) {
                    thursdayAdapter.addHour();
                } else {
                    ErrorMissingHourDialogFragment.showError(this.getSupportFragmentManager(), this.getString(R.string.dialog_book_title), this.getString(R.string.add_missing_restaurant_input_message), null);
                }
                break;
            case R.id.tv_friday:
                // Same toggle for Friday.
                if (fridayAdapter.getItemCount() < 1) {
                    ivFriday.setVisibility(View.VISIBLE);
                    tvAddFriday.setVisibility(View.VISIBLE);

                    fridayAdapter.addHour();
                } else {
                    fridayAdapter.clearHours();
                    ivFriday.setVisibility(View.GONE);
                    tvAddFriday.setVisibility(View.GONE);
                    updateDoneButtonState();
                }
                break;
            case R.id.tv_add_friday:
                // Friday uses day index 5.
                if (isDayValid(5)) {
                    fridayAdapter.addHour();
                } else {
                    ErrorMissingHourDialogFragment.showError(this.getSupportFragmentManager(), this.getString(R.string.dialog_book_title), this.getString(R.string.add_missing_restaurant_input_message), null);
                }
                break;
            case R.id.tv_saturday:
                // Same toggle for Saturday; clearing ends with a Done refresh, because this may
                // have been the last day with hours.
                if (saturdayAdapter.getItemCount() < 1) {
                    ivSaturday.setVisibility(View.VISIBLE);
                    tvAddSaturday.setVisibility(View.VISIBLE);
                    saturdayAdapter.addHour();
                } else {
                    saturdayAdapter.clearHours();
                    ivSaturday.setVisibility(View.GONE);
                    tvAddSaturday.setVisibility(View.GONE);
                    updateDoneButtonState();
                }
                break;
            case R.id.tv_add_saturday:
                // Saturday uses day index 6, the last index isDayValid accepts.
                if (isDayValid(6)) {
                    saturdayAdapter.addHour();
                } else {
                    ErrorMissingHourDialogFragment.showError(this.getSupportFragmentManager(), this.getString(R.string.dialog_book_title), this.getString(R.string.add_missing_restaurant_input_message), null);
                }
                break;
        }
    }
}
