/*
 * Runs a form for reporting a missing business: its name, a location picked on an embedded map or
 * from a typed address, photos, place type, opening hours, phone, special dishes, description and
 * suitable-for tags. Most choices come from helper screens started with request codes;
 * onActivityResult reads their results into fields such as selectedLocation, openingHour,
 * suitableFor, selectedCountry and the photo adapter. On submit, the presenter sends the form at
 * once if there are no photos. Otherwise photos are uploaded one at a time, and showPhotoUploaded
 * starts each next upload and sends the form once pendingPhotoUris is empty. Presenter results
 * return through the MissingBizListView callbacks, which close the progress dialog and show an
 * error or the success screen.
 */
package hgwr.android.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.adapter.MissingBizPhotoAdapter;
import hgwr.android.app.adapter.callback.MissingBizPhotoListener;
import hgwr.android.app.dialog.ErrorDialogFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoItem;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoListUploadResponse;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoUploadResponse;
import hgwr.android.app.domain.response.missingbiz.MissingBizPlace;
import hgwr.android.app.domain.response.missingbiz.MissingBizPojo;
import hgwr.android.app.domain.response.missingbiz.MissingBizResponse;
import hgwr.android.app.domain.response.missingbiz.OpeningHour;
import hgwr.android.app.domain.response.missingbiz.OpeningHourOneDay;
import hgwr.android.app.domain.response.missingbiz.OpeningHourRow;
import hgwr.android.app.model.CountryModel;
import hgwr.android.app.model.LocationModel;
import hgwr.android.app.contract.missingbiz.MissingBizFormView;
import hgwr.android.app.contract.missingbiz.MissingBizListView;
import hgwr.android.app.presenter.missingbiz.AddMissingBizPresenter;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util2.CardNumberWatcher;
import hgwr.android.app.util2.LocationHelper;
import hgwr.android.app.widget.CleanableEditText;
import hgwr.android.app.widget.HGWMapView;
import hgwr.android.app.widget.biz.MissingBizBottomDialog;
import hgwr.android.app.widget.biz.MissingBizListener;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click listener for every tappable field, as the view the presenter reports to,
 * as the photo list's listener (add tile, remove, delete), and as the listener for the place-type
 * bottom dialog.
 */
public class AddMissingBusinessActivity extends BaseActivity implements View.OnClickListener, MissingBizListView, MissingBizPhotoListener, MissingBizListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.edt_type_place)
    TextView edtPlace;

    @BindView(R.id.edt_suitable)
    TextView edtSuitable;

    @BindView(R.id.edt_phone)
    CleanableEditText edtPhone;

    @BindView(R.id.edt_hour)
    TextView edtHour;

    @BindView(R.id.edt_special_dish)
    CleanableEditText edtSpecial;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.img_current_location)
    ImageView imgCurrentLocation;

    @BindView(R.id.fl_masked)
    FrameLayout flMapMask;

    @BindView(R.id.tv_additional_missing)
    TextView tvAddiontional;

    @BindView(R.id.tv_place_location)
    EditText tvLocation;

    @BindView(R.id.ln_additional)
    LinearLayout lnAddiontional;

    @BindView(R.id.edt_description)
    EditText edtDescription;

    private Unbinder unbinder;

    /**
     * Map fragment looked up in onCreate; camera moves are requested through it by the address
     * search, the current-location lookup and the full-map result.
     */
    private HGWMapView mapView;

    @BindView(R.id.img_center)
    ImageView imgCenter;

    @BindView(R.id.tv_map_hint)
    TextView tvMapHint;

    /**
     * Built with the device's default locale; used for forward geocoding of typed addresses and
     * reverse geocoding of the current position.
     */
    Geocoder geocoder;

    LocationHelper locationProvider;

    /**
     * Location sent on submit. It is set by address search (checked false), current-location
     * lookup (checked true) or the full-map screen; if still null at submit, a model with the
     * typed text and coordinates 0, 0 is made.
     */
    LocationModel selectedLocation;

    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;

    LinearLayoutManager layoutManager;

    MissingBizPhotoAdapter photoAdapter;

    /**
     * Declared as the form contract; created in onCreate with this activity as its view, and told
     * to release its resources in onDestroy.
     */
    MissingBizFormView presenter;

    /**
     * Place type chosen in the bottom dialog; onMissingBizSelected only accepts items whose type
     * is 1, and the value is passed back to the dialog so it can show the current choice.
     */
    MissingBizPojo selectedPlace;

    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;

    @BindView(R.id.tv_name)
    CleanableEditText tvName;

    @BindView(R.id.tv_special_dish)
    TextView tvSpecialDish;

    @BindView(R.id.tv_photo)
    TextView tvPhoto;

    @BindView(R.id.tv_type_place)
    TextView tvTypePlace;

    @BindView(R.id.tv_opening)
    TextView tvOpening;

    @BindView(R.id.tv_contact)
    TextView tvContact;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.tv_suitable)
    TextView tvSuitable;

    /**
     * Set true when a current-location lookup starts and overwritten from the checked flag of a
     * location returned by the full-map screen; every text change in the location field sets it
     * false, including text written by the code itself.
     */
    boolean locationFromMap;

    /**
     * Place types from the presenter; the list object is kept and refilled, so the dialog and the
     * emptiness check in onClick always read this same instance.
     */
    List<MissingBizPlace> places = new ArrayList<>();

    /**
     * Tags chosen on the suitable-for screen, sent back to that screen when it reopens and passed
     * to every submit; the screen's result replaces the reference, which may then be null.
     */
    ArrayList<String> suitableFor = new ArrayList<>();

    /**
     * Collects one upload response per photo during a submit; it is cleared before the first
     * upload and on any upload failure, then passed whole to the presenter after the last photo.
     */
    MissingBizPhotoListUploadResponse photoUploadResponse = new MissingBizPhotoListUploadResponse();

    /**
     * Photo URIs still waiting to be uploaded. uploadNextPhoto takes from the end, so photos go up
     * in reverse list order; an empty list is the signal that the form can be sent.
     */
    List<Uri> pendingPhotoUris = new ArrayList<>();
    /**
     * Week schedule returned by the hours screen; it is handed back to that screen when it reopens
     * and rendered into edtHour by updateOpeningHours.
     */
    OpeningHour openingHour;

    /**
     * Country last returned by the picker, or a seed built from the area-code text the first time
     * the picker opens; it round-trips as JSON.
     */
    CountryModel selectedCountry;

    /**
     * Snapshot of the adapter's photos that have a path, refreshed after each add, remove or
     * gallery result and sent to the gallery screen.
     */
    private ArrayList<MissingBizPhotoItem> selectedPhotos;

    /**
     * Opens the camera only when camera, read and write storage permissions are all held;
     * otherwise asks for all three under code 101, which onRequestPermissionsResult handles. Below
     * API 23 permissions are granted at install, so the camera opens directly.
     */
    private void requestCameraPermission() {
        // Check if the Camera permission has been granted
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                openCamera();
            } else {
                // Any missing one of the three triggers a request for the full set, so the result
                // handler re-checks all three rather than trusting the individual grant results.
                requestPermissions(
                        new String[]{android.Manifest.permission.CAMERA,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        101);
            }
        } else {
            openCamera();
        }
    }

    /**
     * Same pattern as the camera flow, but only the two storage permissions are needed, requested
     * under code 100; the gallery opens at once if both are held or the API level is below 23.
     */
    private void requestGalleryPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                openPhotoGallery();
            } else {
                requestPermissions(
                        new String[]{
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        100);
            }
        } else {
            openPhotoGallery();
        }
    }

    /**
     * Submit is enabled only when both the name and the location text are non-empty; both fields'
     * text watchers call this, so the button follows typing and programmatic text changes alike.
     */
    private void updateSubmitButton() {
        if (!TextUtils.isEmpty(tvName.getText())
                && !TextUtils.isEmpty(tvLocation.getText())) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    @Override
    @RequiresApi(api = 23)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar style is applied before super.onCreate and before the content view is
        // set.
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_missing_business);

        // The presenter is created and asked for places before the views are bound; the false flag
        // means the results only fill the places list and do not open the type dialog.
        presenter = new AddMissingBizPresenter(this);
        presenter.loadPlaces("Food & Drink", false);

        unbinder = ButterKnife.bind(this);

        geocoder = new Geocoder(this, Locale.getDefault());
        locationProvider = new LocationHelper(this);
        // Disabled until the map is ready, because the location lookup it starts moves the map
        // camera.
        imgCurrentLocation.setEnabled(false);

        mapView = (HGWMapView) getFragmentManager().findFragmentById(R.id.map_fragment);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            @SuppressLint("MissingPermission")
            public void onMapReady(GoogleMap googleMap) {
                mapView.setMap(googleMap);
                // The blue my-location layer is turned on only if fine location is already
                // granted; the built-in my-location button is then hidden, so the custom
                // imgCurrentLocation button is the only way to centre on the user.
                if (EasyPermissions.hasPermissions(getApplicationContext(),
                        android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    mapView.getGoogleMap().setMyLocationEnabled(true);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                }
                imgCurrentLocation.setEnabled(true);
                // A location chosen before the map finished loading is written into the field now;
                // with none, the hint is shown, the centre marker hidden and the field emptied.
                if (selectedLocation != null && !TextUtils.isEmpty(selectedLocation.getLocation())) {
                    tvLocation.setText(selectedLocation.getLocation());
                    tvLocation.setSelection(selectedLocation.getLocation().length());
                    tvMapHint.setVisibility(View.GONE);
                    imgCenter.setVisibility(View.VISIBLE);
                } else {
                    tvMapHint.setVisibility(View.VISIBLE);
                    imgCenter.setVisibility(View.GONE);
                    tvLocation.setText("");
                }
            }
        });

        // The map and the tap mask over it get the same height, nine thirty-thirds of the screen
        // width in integer arithmetic; for a 1080-pixel-wide screen that is 9720 / 33 = 294
        // pixels.
        mapView.getView().getLayoutParams().height = AppUtils.screenWidth(this) * 9 / 33;
        flMapMask.getLayoutParams().height = AppUtils.screenWidth(this) * 9 / 33;
        mapView.getView().requestLayout();

        ivBack.setOnClickListener(this);
        tvAddiontional.setOnClickListener(this);
        imgCurrentLocation.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // Tapping the mask over the small map opens the full-screen map picker instead of letting
        // the small map take gestures.
        flMapMask.setOnClickListener(this);
        edtPlace.setOnClickListener(this);
        edtHour.setOnClickListener(this);
        edtSuitable.setOnClickListener(this);
        tvAreaCode.setOnClickListener(this);

        tvName.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        tvLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first non-empty text swaps the map hint for the centre marker; it is never
                // swapped back when the field is emptied again.
                if (!TextUtils.isEmpty(s.toString()) && tvMapHint.getVisibility() == View.VISIBLE){
                    tvMapHint.setVisibility(View.GONE);
                    imgCenter.setVisibility(View.VISIBLE);
                }
                updateSubmitButton();
                locationFromMap = false;
            }
        });

        tvLocation.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the keyboard hides it and geocodes the typed address; an empty
                // field skips the lookup but the action is still consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                    if (!TextUtils.isEmpty(tvLocation.getText().toString()))
                        findLocationByAddress(tvLocation.getText().toString());
                    return true; // consume.
                }
                return false; // pass on to other listeners.
            }
        });

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvPhoto.setLayoutManager(layoutManager);
        List<MissingBizPhotoItem> listPhotos = new ArrayList<>();
        // The adapter starts with one item built from empty strings, false and 0, unlike real
        // photos, which carry a local path and true.
        listPhotos.add(new MissingBizPhotoItem("", "", false, 0));
        photoAdapter = new MissingBizPhotoAdapter(this, listPhotos, this, true);
        rvPhoto.setAdapter(photoAdapter);

        // Each section label has its last eleven characters left in normal weight and the rest
        // made bold by setBoldLabel.
        setBoldLabel(getString(R.string.add_missing_restaurant_photo_option), tvPhoto);
        setBoldLabel(getString(R.string.add_missing_restaurant_type_place_option), tvTypePlace);
        setBoldLabel(getString(R.string.add_missing_restaurant_opening_hours_option), tvOpening);
        setBoldLabel(getString(R.string.add_missing_restaurant_contact_option), tvContact);
        setBoldLabel(getString(R.string.add_missing_restaurant_special_dishes_option), tvSpecialDish);
        setBoldLabel(getString(R.string.add_missing_restaurant_description_option), tvDescription);
        setBoldLabel(getString(R.string.add_missing_restaurant_suitable_for_option), tvSuitable);

        try {
            Logger.info("NameR: " + getIntent().getStringExtra("MISSING_BIZ_SELECTION_RESTAURANT_NAME"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A name passed in by the caller prefills the name field; setting it also runs the name
        // watcher and so updates the submit button.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().
                getStringExtra("MISSING_BIZ_SELECTION_RESTAURANT_NAME"))) {
            tvName.setText(getIntent().getStringExtra("MISSING_BIZ_SELECTION_RESTAURANT_NAME"));
        }

        // The phone field is given the shared CardNumberWatcher around its inner EditText, so its
        // text is reshaped as the user types; submit reads the number back through getPhoneNumber.
        CardNumberWatcher cardNumberWatcher = new CardNumberWatcher(edtPhone.getEditText());
        edtPhone.setTextWatcher(cardNumberWatcher);
    }

    /**
     * Uploads the last pending URI and removes it from the list once the upload has been
     * requested. With [a, b, c] pending, c goes first and [a, b] remain; showPhotoUploaded then
     * repeats this for b and a. If the list is empty, get(-1) throws and the exception is only
     * printed.
     */
    private void uploadNextPhoto() {
        try {
            Logger.info("data executeUploadEachBizPhoto 2");
            Uri uri = pendingPhotoUris.get(pendingPhotoUris.size() - 1);
            presenter.uploadPhoto(uri);
            pendingPhotoUris.remove(pendingPhotoUris.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the stored week as seven lines, Sunday through Saturday, each as the day label, a
     * colon and the day's formatted ranges, or "Closed" if the day or its row list is null or
     * empty. The last line has no trailing newline. A null openingHour clears the field.
     */
    private void updateOpeningHours() {
        if (openingHour != null) {
            OpeningHourOneDay sunDay = openingHour.getSunday();
            OpeningHourOneDay monday = openingHour.getMonday();
            OpeningHourOneDay tuesday = openingHour.getTuesday();
            OpeningHourOneDay wednesday = openingHour.getWednesday();
            // The getter is named getThurday on OpeningHour and is used as it stands.
            OpeningHourOneDay thursday = openingHour.getThurday();
            OpeningHourOneDay friday = openingHour.getFriday();
            OpeningHourOneDay saturday = openingHour.getSaturday();

            List<OpeningHourRow> sunDayRow = null;
            List<OpeningHourRow> mondayRow = null;
            List<OpeningHourRow> tuesdayRow = null;
            List<OpeningHourRow> wednesdayRow = null;
            List<OpeningHourRow> thursdayRow = null;
            List<OpeningHourRow> fridayRow = null;
            List<OpeningHourRow> saturdayRow = null;

            if (sunDay != null) {
                sunDayRow = sunDay.getData();
            }
            if (monday != null) {
                mondayRow = monday.getData();
            }
            if (tuesday != null) {
                tuesdayRow = tuesday.getData();
            }
            if (wednesday != null) {
                wednesdayRow = wednesday.getData();
            }
            if (thursday != null) {
                thursdayRow = thursday.getData();
            }
            if (friday != null) {
                fridayRow = friday.getData();
            }
            if (saturday != null) {
                saturdayRow = saturday.getData();
            }

            StringBuilder builder = new StringBuilder();

            builder.append(getString(R.string.add_missing_restaurant_add_hours_sunday));
            builder.append(": ");
            if (sunDayRow != null && !sunDayRow.isEmpty()) {
                builder.append(formatOpeningHourRows(sunDayRow));
            } else {
                builder.append("Closed");
            }
            builder.append("\n");

            builder.append(getString(R.string.add_missing_restaurant_add_hours_monday));
            builder.append(": ");
            if (mondayRow != null && !mondayRow.isEmpty()) {
                builder.append(formatOpeningHourRows(mondayRow));
            } else {
                builder.append("Closed");
            }
            builder.append("\n");

            builder.append(getString(R.string.add_missing_restaurant_add_hours_tuesday));
            builder.append(": ");
            if (tuesdayRow != null && !tuesdayRow.isEmpty()) {
                builder.append(formatOpeningHourRows(tuesdayRow));
            } else {
                builder.append("Closed");
            }
            builder.append("\n");

            builder.append(getString(R.string.add_missing_restaurant_add_hours_wednesday));
            builder.append(": ");
            if (wednesdayRow != null && !wednesdayRow.isEmpty()) {
                builder.append(formatOpeningHourRows(wednesdayRow));
            } else {
                builder.append("Closed");
            }
            builder.append("\n");

            builder.append(getString(R.string.add_missing_restaurant_add_hours_thursday));
            builder.append(": ");
            if (thursdayRow != null && !thursdayRow.isEmpty()) {
                builder.append(formatOpeningHourRows(thursdayRow));
            } else {
                builder.append("Closed");
            }
            builder.append("\n");

            builder.append(getString(R.string.add_missing_restaurant_add_hours_friday));
            builder.append(": ");
            if (fridayRow != null && !fridayRow.isEmpty()) {
                builder.append(formatOpeningHourRows(fridayRow));
            } else {
                builder.append("Closed");
            }
            builder.append("\n");

            builder.append(getString(R.string.add_missing_restaurant_add_hours_saturday));
            builder.append(": ");
            if (saturdayRow != null && !saturdayRow.isEmpty()) {
                builder.append(formatOpeningHourRows(saturdayRow));
            } else {
                builder.append("Closed");
            }

            edtHour.setText(builder.toString());
        } else {
            edtHour.setText("");
        }
    }

    /**
     * Forward-geocodes the typed text, asks for up to ten matches and uses only the first. The map
     * moves there, and selectedLocation keeps the user's own text rather than the geocoder's
     * address line, with checked false. No match leaves selectedLocation unchanged, and an
     * IOException is only printed.
     */
    private void findLocationByAddress(String address) {
        try {
            Logger.info("findLocationByAddress ");
            List<Address> addresses = geocoder.getFromLocationName(address, 10);
            if (addresses != null && !addresses.isEmpty()) {
                Address location = addresses.get(0);
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                mapView.moveToLocation(lat, lng, 100);
                selectedLocation = new LocationModel(tvLocation.getText().toString(), lat, lng);
                Logger.info("findLocationByAddress tvLocation " + tvLocation.getText().toString());
                Logger.info("findLocationByAddress " + location.getAddressLine(0)
                        + "|" + location.getLatitude() + "|" + location.getLongitude());
                selectedLocation.setChecked(false);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a one-off fix through LocationHelper. On success the map moves to the fix and the
     * first reverse-geocoded address fills the field and becomes selectedLocation with checked
     * true. The button shows its selected icon after any fix, even when no address came back; a
     * failure restores the plain icon.
     */
    private void requestCurrentLocation() {
        locationFromMap = true;
        locationProvider.setListener(new LocationHelper.LocationEventListener() {
            @Override
            public void onLocationFound(Location location) {
                if (location != null) {
                    Logger.info("onGetLocationSuccess start.... ");
                    double lat = location.getLatitude();
                    double lng = location.getLongitude();
                    mapView.moveToLocation(lat, lng, 100);
                    try {
                        List<Address> addresses = geocoder.getFromLocation(
                                location.getLatitude(), location.getLongitude(), 10);
                        if (addresses != null && !addresses.isEmpty()) {
                            Address defaultLocation = addresses.get(0);
                            Logger.info("onGetLocationSuccess " + defaultLocation.getAddressLine(0));
                            // Writing the address runs the location watcher, which sets
                            // locationFromMap back to false after this method set it true.
                            tvLocation.setText(defaultLocation.getAddressLine(0));
                            selectedLocation = new LocationModel(
                                    defaultLocation.getAddressLine(0), lat, lng);
                            selectedLocation.setChecked(true);
                        }
                        imgCurrentLocation.setImageResource(R.mipmap.ic_location_biz_selected);
                    } catch (IOException e) {
                        Logger.info("onGetLocationSuccess start.... " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLocationFailed() {
                imgCurrentLocation.setImageResource(R.mipmap.ic_location_biz);
            }
        });
        locationProvider.locate();
    }

    /**
     * Needs both fine and coarse location before looking up the position; if either is missing
     * both are requested under code 102, and the lookup resumes from onRequestPermissionsResult
     * only when both are granted.
     */
    private void checkLocationPermission() {
        Logger.info("getCurrentLocationByPlaceSDK");
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                requestCurrentLocation();
            } else {
                requestPermissions(
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION},
                        102);
            }
        } else {
            requestCurrentLocation();
        }
    }

    /**
     * URI of the latest camera target file, set by openCamera and also by saveBitmapAsJpeg; the
     * camera result branches read it instead of the returned intent.
     */
    private Uri cameraUri;

    /**
     * Creates an empty JPEG file in the app's own pictures directory, named from the current time
     * plus the random digits createTempFile adds, and exposes it through the FileProvider
     * authority. The camera app writes the full-size image to that URI, and the result arrives
     * under code 2012. If the file cannot be created, no camera is launched.
     */
    private void openCamera() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            File image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
            cameraUri = FileProvider.getUriForFile(getApplicationContext(),
                    "hgw.android.app.provider", image);

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(cameraIntent,
                    2012);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first time, a country is seeded whose location is the current area-code text in
     * parentheses, so the picker can show the present choice. The model is sent as JSON under code
     * 1995 and the returned JSON replaces selectedCountry.
     */
    private void openCountryPicker() {
        Intent countryIntent = new Intent(this, CountryActivity.class);
        Bundle bundle = new Bundle();

        if (selectedCountry == null) {
            selectedCountry = new CountryModel();
            selectedCountry.setLocation("(" + tvAreaCode.getText().toString() + ")");
        }

        String data = new Gson().toJson(selectedCountry);
        bundle.putString("COUNTRY_OBJECT", data);
        countryIntent.putExtras(bundle);
        startActivityForResult(countryIntent, 1995);
    }

    /**
     * Sends the adapter's photos that have a path, and their count (0 if the list is null), to the
     * gallery screen under code 2002; its result replaces the adapter's photos.
     */
    private void openPhotoGallery() {
        Intent galleryIntent = new Intent(this, MissingBusinessPhotoActivity.class);
        selectedPhotos = photoAdapter.getPhotosWithPath();
        galleryIntent.putParcelableArrayListExtra("MISSING_BIZ_SELECTION_PHOTO_GALLERY", selectedPhotos);
        galleryIntent.putExtra("MISSING_BIZ_SELECTION_PHOTO_GALLERY_SELECTED",
                selectedPhotos != null ? selectedPhotos.size() : 0);
        try {
            Logger.info("Selected: " + new Gson().toJson(selectedPhotos));
            Logger.info("Selected size: " + selectedPhotos.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivityForResult(galleryIntent, 2002);
    }

    /**
     * Sorts the given rows in place by the id of their start hour, ascending, and joins them as
     * "from - to" with ", " between ranges. Rows with start ids 5 and 2 come out as the id-2 range
     * first. Because the sort works on the list itself, the order stored in openingHour changes
     * too.
     */
    private String formatOpeningHourRows(List<OpeningHourRow> hourRows) {
        Collections.sort(hourRows, new Comparator<OpeningHourRow>() {
            @Override
            public int compare(OpeningHourRow o1, OpeningHourRow o2) {
                // Ids are compared by subtraction, so a negative result puts o1 first.
                return o1.getFromHour().getId() - o2.getFromHour().getId();
            }
        });

        StringBuilder builder = new StringBuilder();
        int size = hourRows.size();
        for (int index = 0; index < size; index++) {
            MissingBizPojo fromHour = hourRows.get(index).getFromHour();
            MissingBizPojo toHour = hourRows.get(index).getToHour();

            builder.append(fromHour.getName());
            builder.append(" - ");
            builder.append(toHour.getName());

            if (index < size - 1) {
                builder.append(", ");
            }
        }

        return builder.toString();
    }

    /**
     * Writes a bitmap to a new temp JPEG at quality 100 and points cameraUri at it, so the caller
     * can read the file's size through the FileProvider URI. The empty temp file is deleted and
     * then recreated by the output stream. It returns true only if compress, flush and close all
     * complete; any failure returns false.
     */
    private boolean saveBitmapAsJpeg(Bitmap bitmap) {
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            File image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
            cameraUri = FileProvider.getUriForFile(getApplicationContext(),
                    "hgw.android.app.provider", image);

            if (image.exists()) {
                image.delete();
            }

            try {
                FileOutputStream out = new FileOutputStream(image);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                out.flush();
                out.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Makes everything but the last eleven characters bold. For a 20-character label, characters 0
     * to 8 are bold and 9 to 19 stay normal. A source shorter than eleven characters gives a
     * negative end, setSpan throws, and the view's text is left unchanged.
     */
    private void setBoldLabel(String source, TextView textView) {
        try {
            SpannableStringBuilder toLabelSpannable = new SpannableStringBuilder();
            SpannableString toLabel = new SpannableString(source);
            toLabel.setSpan(new StyleSpan(Typeface.BOLD),
                    0,
                    source.length() - 11,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            toLabelSpannable.append(toLabel);
            textView.setText(toLabelSpannable, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom sheet offering camera or gallery; each choice closes the sheet before starting its
     * permission check, so the permission prompt or the next screen is not covered by it.
     */
    private void showPhotoSourceDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.dialog_bottom_image_gallery, null);
        bottomSheetDialog.setContentView(sheetView);
        TextView tvCancel = sheetView.findViewById(R.id.tv_cancel);
        RelativeLayout rlCamera = sheetView.findViewById(R.id.rl_camera);
        RelativeLayout rlGallery = sheetView.findViewById(R.id.rl_gallery);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        rlCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                requestCameraPermission();
            }
        });

        rlGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                requestGalleryPermission();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Shows the type choices with the current selection; the dialog reports the user's pick back
     * through onMissingBizSelected because this activity is passed as its listener.
     */
    private void showTypePlaceDialog() {
        MissingBizBottomDialog dialog = MissingBizBottomDialog.newInstance(places,
                selectedPlace, this);
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Runs only for users whose profile says they logged in by phone; for others the method only
     * logs. With no selected photos the form goes straight to the presenter with no photo
     * responses. Otherwise every photo becomes a URI and the chain in uploadNextPhoto and
     * showPhotoUploaded uploads them before submitting. Any exception closes the progress dialog.
     */
    private void submitAddMissingBusiness() {
        List<MissingBizPhotoItem> listPhoto = null;
        try {
            listPhoto = photoAdapter.getSelectedItems();

            try {
                Gson gson = new Gson();
                String json = gson.toJson(listPhoto);
                Logger.info("data submitAddMissingBusiness starting.." + json);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (UserProfilePreference.getInstance().isUserLoginByPhone()) {
                ProgressDialogFragment.showProgress(getSupportFragmentManager());

                if (listPhoto == null || listPhoto.isEmpty()) {
                    // No photos to upload: submit the form directly
                    StringBuilder builder = new StringBuilder();
                    // A phone is sent only when an area code is set and the number has at least
                    // eight characters; the two are joined with nothing between them, otherwise an
                    // empty string is sent.
                    if (!TextUtils.isEmpty(tvAreaCode.getText()) && !TextUtils.isEmpty(edtPhone.getPhoneNumber().toString())
                            && edtPhone.getPhoneNumber().toString().length() >= 8) {
                        builder.append(tvAreaCode.getText());
                        builder.append(edtPhone.getPhoneNumber());
                    }

                    // Typed text without a geocoded match still yields a location, with
                    // coordinates 0, 0.
                    if (selectedLocation == null) {
                        selectedLocation = new LocationModel(tvLocation.getText().toString(), 0, 0);
                    }

                    presenter.submitMissingBiz(
                            tvName.getText().toString(),
                            selectedLocation,
                            null,
                            selectedPlace,
                            edtHour.getText().toString(),
                            builder.toString(),
                            edtSpecial.getText().toString(),
                            edtDescription.getText().toString(),
                            suitableFor);
                } else {
                    List<Uri> uriList = new ArrayList<>();
                    for (int i = 0; i < listPhoto.size(); i++) {
                        Logger.info("data submitAddMissingBusiness starting uri: " + listPhoto.get(i).getCameraUri());
                        if (listPhoto.get(i).getCameraUri() != null) {
                            uriList.add(listPhoto.get(i).getCameraUri());
                            Logger.info("data submitAddMissingBusiness starting.11: " + listPhoto.get(i).getCameraUri());
                            Logger.info("data submitAddMissingBusiness starting.12: " + Uri.parse(listPhoto.get(i).getLocalPath()));
                            continue;
                        }

                        Logger.info("data submitAddMissingBusiness starting.11." + listPhoto.get(i).getCameraUri());
                        uriList.add(Uri.parse("file://" + listPhoto.get(i).getLocalPath()));
                    }

                    try {
                        for (Uri uri : uriList) {
                            Logger.info("data submitAddMissingBusiness starting.11." + uri);
                        }
                        Gson gson = new Gson();
                        String json = gson.toJson(uriList);
                        Logger.info("data submitAddMissingBusiness starting.." + json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Photos are uploaded one by one; the form is submitted after the last one
                    photoUploadResponse.clearList();
                    pendingPhotoUris.clear();
                    pendingPhotoUris.addAll(uriList);
                    uploadNextPhoto();
                }
            }

            Logger.info("data listPhoto " + new Gson().toJson(listPhoto));
            Logger.info("data selectedLocation 1 " + selectedLocation);
            if (selectedLocation != null) {
                Logger.info("data selectedLocation 2 " + new Gson().toJson(selectedLocation));
            }
            Logger.info("data selectedLocation 1 " + selectedPlace);
            if (selectedPlace != null) {
                Logger.info("data selectedPlace 2" + new Gson().toJson(selectedPlace));
            }
        } catch (Exception ex) {
            ProgressDialogFragment.dismissProgress();
            ex.printStackTrace();
        }
    }

    /**
     * Part of the view contract; here it only logs the photos it receives.
     */
    @Override
    public void showPhotos(List<MissingBizPhotoItem> photos, boolean showDialog, String message) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(photos);
            Logger.info("data submitAddMissingBusiness starting.. " + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty message means success: a non-null list replaces the cached places, and the dialog
     * opens only when the load was started by tapping the type field. On failure an error is shown
     * only in that tapped case, so the silent preload in onCreate fails quietly.
     */
    @Override
    public void showPlaces(List<MissingBizPlace> places, boolean showDialog, String message) {
        if (TextUtils.isEmpty(message)) {
            if (places != null) {
                this.places.clear();
                this.places.addAll(places);
            }

            if (showDialog) {
                showTypePlaceDialog();
            }
        } else {
            if (showDialog) {
                try {
                    ErrorDialogFragment.showError(getSupportFragmentManager(),
                            getString(R.string.dialog_book_title),
                            getString(R.string.common_error),
                            null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    public boolean checkPlayServices() {
        // Any result other than 0 counts as unavailable and returns false. For the four listed
        // codes, the library's resolution dialog is shown if it reports the error as
        // user-resolvable, using request code 2008.
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(getApplicationContext());
        if (result != 0) {
            if (result == 1 ||
                    result == 2 ||
                    result == 3 ||
                    result == 9) {
                if (googleAPI.isUserResolvableError(result)) {
                    googleAPI.getErrorDialog(this, result, 2008).show();
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Always closes the progress dialog. Success opens the success screen and finishes this one,
     * so Back does not return to the sent form; on failure the form stays filled for another try.
     */
    @Override
    public void showMissingBiz(MissingBizResponse res, String message) {
        ProgressDialogFragment.dismissProgress();
        Logger.info("res " + res + "|" + message);
        if (TextUtils.isEmpty(message)) {
            startActivity(new Intent(AddMissingBusinessActivity.this, AddMissingBizSucceedActivity.class));
            finish();
        } else {
            ErrorDialogFragment.showError(getSupportFragmentManager(),
                    getString(R.string.dialog_book_title),
                    getString(R.string.common_error),
                    null);
        }
    }

    /**
     * On success the response is added to photoUploadResponse. If no URIs remain, the form is sent
     * with the phone, location and hours rules used in submitAddMissingBusiness plus all collected
     * responses; otherwise the next photo is uploaded. With three photos, the form is sent on the
     * third response.
     */
    @Override
    public void showPhotoUploaded(MissingBizPhotoUploadResponse uploadResponse, String message) {
        Logger.info("Submitting...uploadEachBizPhotoResponse " + message);
        if (TextUtils.isEmpty(message)) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(uploadResponse);
                Logger.info("Submitting...uploadEachBizPhotoResponse " + json);
            } catch (Exception e) {
                e.printStackTrace();
            }

            photoUploadResponse.addMissingBizPhotoUploadResponse(uploadResponse);
            if (pendingPhotoUris.isEmpty()) {
                Logger.info("Submitting...uploadEachBizPhotoResponse ENOUGH");
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(tvAreaCode.getText())
                        && !TextUtils.isEmpty(edtPhone.getPhoneNumber().toString())
                        && edtPhone.getPhoneNumber().toString().length() >= 8) {
                    builder.append(tvAreaCode.getText());
                    builder.append(edtPhone.getPhoneNumber());
                }

                if (selectedLocation == null) {
                    selectedLocation = new LocationModel(tvLocation.getText().toString(), 0, 0);
                }

                Logger.info("Submitting...uploadEachBizPhotoResponse ENOUGH, submitting.....");
                presenter.submitMissingBiz(
                        tvName.getText().toString(),
                        selectedLocation,
                        photoUploadResponse,
                        selectedPlace,
                        edtHour.getText().toString(),
                        builder.toString(),
                        edtSpecial.getText().toString(),
                        edtDescription.getText().toString(),
                        suitableFor);
            } else {
                uploadNextPhoto();
                Logger.info("Submitting...uploadEachBizPhotoResponse NOT enough");
            }
        } else {
            //Failed
            Logger.info("Submitting...uploadEachBizPhotoResponse error");
            // On any failed upload the remaining uploads are dropped and the collected responses
            // cleared, so the next submit re-uploads every photo from the start.
            photoUploadResponse.clearList();
            pendingPhotoUris.clear();
            ProgressDialogFragment.dismissProgress();

            ErrorDialogFragment.showError(getSupportFragmentManager(),
                    getString(R.string.dialog_book_title),
                    getString(R.string.common_error),
                    null);
        }
    }

    /**
     * Called when the add tile is tapped. The limit is eight photos with a path: at seven the
     * source sheet opens, at eight or more an error is shown instead.
     */
    @Override
    public void onRetry() {
        if (photoAdapter.getPhotosWithPath() != null
                && photoAdapter.getPhotosWithPath().size() >= 8) {
            ErrorDialogFragment.showError(getSupportFragmentManager(),
                    getString(R.string.dialog_book_title),
                    getString(R.string.add_missing_restaurant_photo_maximum),
                    null);

        } else {
            showPhotoSourceDialog();
        }
    }

    /**
     * Left empty; removal is handled in onPhotoClicked.
     */
    @Override
    public void onPhotoDeleted(MissingBizPhotoItem photoItem, int pos) {

    }

    /**
     * Hides the soft keyboard only when some view has focus, since its window token is needed.
     */
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A tap on a photo removes it from the adapter, and the snapshot is refreshed so the gallery
     * screen later receives the reduced list.
     */
    @Override
    public void onPhotoClicked(MissingBizPhotoItem photoItem, int pos) {
        //Remove photo
        Logger.info("onRemovePhoto " + new Gson().toJson(photoItem));
        photoAdapter.removePhoto(photoItem, pos);
        selectedPhotos = photoAdapter.getPhotosWithPath();
    }

    /**
     * Only places of type 1 are stored and shown in the type field; any other type leaves the
     * current selection untouched.
     */
    @Override
    public void onMissingBizSelected(MissingBizPojo place) {
        if (place != null) {
            if (place.getType() == 1) {
                selectedPlace = place;
                edtPlace.setText(selectedPlace.getName());
            } else {
                place.getType();
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        Logger.info("data received " + resultCode);
        Logger.info("data received " + requestCode);
        Logger.info("data received " + data);

        // Only RESULT_OK is handled; a cancelled helper screen leaves every field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2002:
                    Logger.info("Back from GAllery");
                    selectedPhotos = data.getParcelableArrayListExtra("MISSING_BIZ_SELECTION_PHOTO_GALLERY");
                    try {
                        Logger.info("PHOTO_GALLERY_REQUEST " + new Gson().toJson(selectedPhotos));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The gallery's list replaces the adapter's photos wholesale rather than being
                    // merged with them.
                    photoAdapter.replacePhotos(selectedPhotos);
                    break;

                case 2007:
                    suitableFor = data.getStringArrayListExtra("MISSING_BIZ_SELECTION_SUITABLE");
                    Logger.info("SELECT_SUITABLE_REQUEST " + suitableFor);
                    // A null or empty selection is shown with the all label, while suitableFor
                    // keeps whatever came back, which may be null.
                    if (suitableFor != null && !suitableFor.isEmpty()) {
                        edtSuitable.setText(AppUtils.joinList(suitableFor, ", "));
                    } else {
                        edtSuitable.setText(getString(R.string.all));
                    }
                    break;

                case 1991:

                    if (data != null) {
                        // Coming back from the full-map screen, its location replaces
                        // selectedLocation, fills the field with the cursor at the start, moves
                        // the small map there and copies its checked flag to locationFromMap and
                        // the button icon.
                        selectedLocation = data.getParcelableExtra("LOCATION_SELECTED");
                        try {
                            Logger.info("data received " + new Gson().toJson(selectedLocation));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (selectedLocation != null) {
                            // This setText runs the location watcher, which sets locationFromMap
                            // false just before the next lines copy the checked flag back into it.
                            tvLocation.setText(selectedLocation.getLocation());
                            tvLocation.setSelection(0);
                            mapView.moveToLocation(selectedLocation.getMyLat(), selectedLocation.getMyLong(), 100);
                            locationFromMap = selectedLocation.isChecked();
                            Logger.info("data CHANGE_LOCATION_REQUEST current 1 " + selectedLocation.isChecked());
                            Logger.info("data CHANGE_LOCATION_REQUEST current 2 " + locationFromMap);
                            imgCurrentLocation.setImageResource(selectedLocation.isChecked() ?
                                    R.mipmap.ic_location_biz_selected : R.mipmap.ic_location_biz);
                        }
                    }
                    break;

                case 2006:
                    Logger.info("SELECT_ADD_HOUR_REQUEST");
                    // The hours screen's schedule replaces openingHour, which may be null if the
                    // extra is absent, and updateOpeningHours then renders or clears the field.
                    openingHour = data.getParcelableExtra("MISSING_BIZ_SELECTION_OPENING_HOUR");
                    try {
                        Logger.info("Data selection ssss" + new Gson().toJson(openingHour));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    updateOpeningHours();
                    break;

                case 1995:
                    Logger.info("COUNTRY_REQUEST");
                    // The picker returns the country as JSON under the same key used to send it;
                    // its area code becomes the prefix used when the phone number is built on
                    // submit.
                    selectedCountry = new Gson().fromJson(data.getStringExtra("COUNTRY_OBJECT"),
                            CountryModel.class);
                    Logger.info("onActivityResult " + new Gson().toJson(selectedCountry));
                    tvAreaCode.setText(selectedCountry.getAreaCode());
                    break;

                // Each diagnostic log is in its own try block, so an absent data intent or extras
                // does not stop the photo from being added from cameraUri.
                case 2012:  //Original size
                    Logger.info("urri" + cameraUri);
                    try {
                        Logger.info("case CAMERA_REQUEST 1: " + data.getData());
                        Logger.info("case CAMERA_REQUEST 1: " + data.getExtras());
                        Logger.info("case CAMERA_REQUEST 1: " + data.getData());
                        Logger.info("case CAMERA_REQUEST 1: " + data.getData().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Logger.info("case CAMERA_REQUEST 1: " + data.getExtras().get("output"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Logger.info("case CAMERA_REQUEST 12: " + data.getExtras().get("data"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (cameraUri != null) {
                        try {
                            // Opening the descriptor first makes an unreadable or missing target
                            // file throw into the catch, so no photo item is added for it.
                            ParcelFileDescriptor fileDescriptor =
                                    getContentResolver().openFileDescriptor(cameraUri, "r");
                            if (fileDescriptor != null) {
                                fileDescriptor.close();
                            }
                            // The file size comes from the provider's OpenableColumns.SIZE column
                            // of the first row and is stored as the item's capacity; the cursor is
                            // closed even if reading fails.
                            Cursor cursor = getContentResolver().query(cameraUri, null, null, null, null);
                            long sizeInByte;
                            try {
                                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                                cursor.moveToFirst();
                                sizeInByte = cursor.getLong(sizeIndex);
                            } finally {
                                cursor.close();
                            }
                            Logger.info("LocalPhath: " + cameraUri.getPath());
                            // The item's local path is the content URI string and the URI itself
                            // is also kept, so submit uploads it through the camera-URI branch.
                            MissingBizPhotoItem photoItem =
                                    new MissingBizPhotoItem("", cameraUri.toString(),
                                            true, 0);
                            photoItem.setCapacity(sizeInByte);
                            photoItem.setCameraUri(cameraUri);
                            Logger.info("LocalPhath: " + cameraUri);
                            photoAdapter.addPhoto(photoItem);
                            selectedPhotos = photoAdapter.getPhotosWithPath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                // Takes the small bitmap from the data extra, saves it as a JPEG and adds it like
                // a full-size camera photo. If saving fails, the photo-maximum error is shown
                // after a 500 ms delay; any exception along the way is only printed.
                case 2013:
                    try {
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        Logger.info("CAMERA_THUMBNAIL_REQUEST LocalPhath0: " + bitmap);

                        if (saveBitmapAsJpeg(bitmap)) {

                            Cursor cursor = getContentResolver().query(cameraUri, null, null, null, null);
                            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                            cursor.moveToFirst();
                            long sizeInByte = cursor.getLong(sizeIndex);

                            Logger.info("CAMERA_THUMBNAIL_REQUEST LocalPhath1: " + cameraUri.getPath());
                            MissingBizPhotoItem photoItem =
                                    new MissingBizPhotoItem("", cameraUri.toString(),
                                            true, 0);
                            photoItem.setCapacity(sizeInByte);
                            photoItem.setCameraUri(cameraUri);
                            Logger.info("LocalPhath3: " + cameraUri);
                            photoAdapter.addPhoto(photoItem);
                            selectedPhotos = photoAdapter.getPhotosWithPath();
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ErrorDialogFragment.showError(getSupportFragmentManager(),
                                                getString(R.string.dialog_book_title),
                                                getString(R.string.add_missing_restaurant_photo_maximum),
                                                null);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 500);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Back sets a cancelled result and finishes without asking; the logged photo items are read
     * from the application object, not from this screen.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        Logger.info("AddPhoto Cancel " + new Gson().toJson(HGWApplication.getSelectedPhotoItems()));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // Opens the full-screen map picker with the current selectedLocation, which may be
            // null; its choice returns under code 1991.
            case R.id.fl_masked:
                HGWApplication.getInstance().trackFirebaseScreen("Add a missing restaurant-Map full");
                Intent locationIntent = new Intent(this, MissingBusinessLocationActivity.class);
                Bundle bundleData = new Bundle();
                bundleData.putParcelable("LOCATION_SELECTED", selectedLocation);
                locationIntent.putExtras(bundleData);
                startActivityForResult(locationIntent, 1991);
                HGWApplication.getInstance().trackFirebaseScreen("Add a missing restaurant-Map full");
                break;

            // Reveals the optional section and hides the link that opened it; nothing here hides
            // the section again.
            case R.id.tv_additional_missing:
                tvAddiontional.setVisibility(View.GONE);
                lnAddiontional.setVisibility(View.VISIBLE);
                break;

            case R.id.img_current_location:
                // The location lookup needs Google Play services; without them the resolution
                // dialog may appear and the permission check is skipped.
                if (checkPlayServices()) {
                    checkLocationPermission();
                }
                break;

            case R.id.edt_suitable:
                HGWApplication.getInstance().trackFirebaseScreen("Add a missing restaurant-Suitable for");
                Intent selectSuitableForIntent = new Intent(this, MissingBusinessSuitableForActivity.class);
                selectSuitableForIntent.putStringArrayListExtra("MISSING_BIZ_SELECTION_SUITABLE", suitableFor);
                startActivityForResult(selectSuitableForIntent, 2007);
                break;

            case R.id.btn_submit:
                submitAddMissingBusiness();
                break;

            case R.id.edt_type_place:
                // With no cached places they are loaded again with the dialog flag set, so
                // showPlaces opens the dialog once they arrive; otherwise the cached list is shown
                // at once.
                if (places == null || places.isEmpty()) {
                    presenter.loadPlaces("Food & Drink", true);
                } else {
                    showTypePlaceDialog();
                }
                break;

            case R.id.edt_hour:
                HGWApplication.getInstance().trackFirebaseScreen("Add a missing restaurant-Add Hours");
                Intent hourIntent = new Intent(this, MissingBusinessHourActivity.class);
                Bundle bundle = new Bundle();
                // The current schedule, possibly null, is passed so the hours screen can start
                // from it; the result comes back under code 2006.
                bundle.putParcelable("MISSING_BIZ_SELECTION_OPENING_HOUR", openingHour);
                hourIntent.putExtras(bundle);
                startActivityForResult(hourIntent, 2006);
                break;

            case R.id.tv_area_code:
                HGWApplication.getInstance().trackFirebaseScreen("Add a missing restaurant-Country/Region");
                openCountryPicker();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the views are unbound.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Location results continue the lookup only when exactly two results came back and both
        // are granted. The logging of each result is guarded, since grantResults may be shorter
        // than two.
        if (requestCode == 102) {
            Logger.warn("Location permission " + permissions.length);
            try {
                Logger.warn("Location permission " + grantResults[0]);
                Logger.warn("Location permission " + grantResults[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Logger.warn("Location permission " + " permission has now been granted. Showing preview.");
                requestCurrentLocation();
            }

        } else if (requestCode == 100) {
            // Gallery access needs exactly two granted results, matching the two storage
            // permissions requested under code 100.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Logger.warn("Location permission " + " permission has now been granted. Showing preview.");
                openPhotoGallery();
            }
        } else if (requestCode == 101) {
            // For the camera, any non-empty result triggers a fresh check of all three
            // permissions, and the camera opens only if every one is now held.
            if (grantResults.length > 0) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {

                        openCamera();
                    }
                } else {
                    openCamera();
                }
            }
        }
    }
}
