package hgwr.android.app.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import hgw.android.app.R;
import hgwr.android.app.AddMissingBizSucceedActivity;
import hgwr.android.app.AddMissingBusinessActivity;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.MissingBusinessHourActivity;
import hgwr.android.app.MissingBusinessPhotoActivity;
import hgwr.android.app.MissingBusinessSuitableForActivity;

import stubhost.PhotoJobGallery;

import static hgwr.android.app.jobs.MemberJobSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member reports a place that is missing from the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class MissingBusinessJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        MemberJobSupport.resetSession();
        MemberJobSupport.logInAlex();
    }

    @After
    public void tearDown() {
        MemberJobSupport.resetSession();
    }

    @Test
    public void memberSubmitsMissingPlaceWithNameAndAddress() throws Exception {
        AddMissingBusinessActivity form = Robolectric.buildActivity(AddMissingBusinessActivity.class).setup().get();
        MemberJobSupport.idle();

        ((EditText) form.findViewById(R.id.tv_name).findViewById(R.id.edit_text)).setText("Kopi Corner");
        ((EditText) form.findViewById(R.id.tv_location)).setText("55 Tiong Bahru Road");

        // Suitable for: on a first run the options load from the server and one is picked.
        Intent suitableIntent = opens(form, R.id.edt_suitable);
        MissingBusinessSuitableForActivity suitable = Robolectric.buildActivity(MissingBusinessSuitableForActivity.class, suitableIntent).setup().get();
        AppTestSupport.waitFor("the options", () -> MemberJobSupport.viewWithText(suitable.findViewById(R.id.rv_suitable), "Romantic") != null);
        MemberJobSupport.tapText(suitable.findViewById(R.id.rv_suitable), "Romantic");
        suitable.onBackPressed();
        shadowOf(form).receiveResult(suitableIntent, Activity.RESULT_OK, shadowOf(suitable).getResultIntent());
        assertEquals("Romantic", ((TextView) form.findViewById(R.id.edt_suitable)).getText().toString());

        // Photos: a photo picked in the phone's gallery joins the form.
        PhotoJobGallery.withOnePhoto();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView formPhotos = form.findViewById(R.id.rv_photo_restaurant);
        tap(formPhotos.getChildAt(0));
        MemberJobSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_gallery));
        Intent galleryIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        MissingBusinessPhotoActivity gallery = Robolectric.buildActivity(MissingBusinessPhotoActivity.class, galleryIntent).setup().get();
        RecyclerView photos = gallery.findViewById(R.id.rv_photo);
        AppTestSupport.waitFor("the gallery's photo", () -> photos.getChildCount() == 1);
        tap(photos.getChildAt(0));
        assertTrue(photos.getChildAt(0).findViewById(R.id.rl_gallery_selected).isShown());
        tap(gallery.findViewById(R.id.iv_back));
        shadowOf(form).receiveResult(galleryIntent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        // The add button, then the picked photo.
        assertEquals(2, formPhotos.getAdapter().getItemCount());
        // The picked photo and its delete button show whole in the row.
        MemberJobSupport.idle();
        View picked = formPhotos.getChildAt(1);
        assertTrue(picked.findViewById(R.id.iv_gallery).getBottom() <= picked.getHeight());

        // Hours: Done refuses a row with only its start, then takes the whole row.
        Intent hoursIntent = opens(form, R.id.edt_hour);
        MissingBusinessHourActivity hours = Robolectric.buildActivity(MissingBusinessHourActivity.class, hoursIntent).setup().get();
        tap(hours.findViewById(R.id.tv_sunday));
        pickHour(hours, R.id.rl_from, "1:00 AM");
        tap(hours.findViewById(R.id.tv_done));
        assertFalse(hours.isFinishing());
        assertTrue(MemberJobSupport.dialogShows(hours.getString(R.string.add_missing_restaurant_input_message)));
        ShadowDialog.getLatestDialog().dismiss();
        pickHour(hours, R.id.rl_to, "3:00 AM");
        tap(hours.findViewById(R.id.tv_done));
        assertTrue(hours.isFinishing());
        shadowOf(form).receiveResult(hoursIntent, Activity.RESULT_OK, shadowOf(hours).getResultIntent());
        assertTrue(MemberJobSupport.shows(form, "1:00 AM - 3:00 AM"));

        assertTrue(form.findViewById(R.id.btn_submit).isEnabled());
        shadowOf(form).clearNextStartedActivities();
        tap(form.findViewById(R.id.btn_submit));

        Intent[] next = new Intent[1];
        AppTestSupport.waitFor("submitted", () -> (next[0] = shadowOf(form).getNextStartedActivity()) != null);
        assertEquals(AddMissingBizSucceedActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(form.isFinishing());
    }

    /** A row's start changes beside an empty added row, and clearing the day turns Done off. */
    @Test
    public void hourChangesBesideAnEmptyRowAndAClearedDayTurnsDoneOff() throws Exception {
        MissingBusinessHourActivity hours = Robolectric.buildActivity(MissingBusinessHourActivity.class).setup().get();
        tap(hours.findViewById(R.id.tv_sunday));
        pickHour(hours, R.id.rl_from, "1:00 AM");
        pickHour(hours, R.id.rl_to, "3:00 AM");
        tap(hours.findViewById(R.id.tv_add_sunday));
        pickHour(hours, R.id.rl_from, "2:00 AM");
        assertTrue(MemberJobSupport.shows(hours, "2:00 AM"));
        assertTrue(hours.findViewById(R.id.tv_done).isEnabled());

        tap(hours.findViewById(R.id.tv_sunday));
        assertFalse(hours.findViewById(R.id.tv_done).isEnabled());
    }

    /** The half hour after midnight reads 12:30 AM in the hours sheet and on the day's row. */
    @Test
    public void theHalfHourAfterMidnightReadsTwelveThirty() throws Exception {
        MissingBusinessHourActivity hours = Robolectric.buildActivity(MissingBusinessHourActivity.class).setup().get();
        tap(hours.findViewById(R.id.tv_sunday));
        pickHour(hours, R.id.rl_from, "12:30 AM");
        assertTrue(MemberJobSupport.shows(hours, "12:30 AM"));
    }

    /** After a row is removed, the row that moves up into its place can be removed too. */
    @Test
    public void theRowBelowARemovedRowCanBeRemoved() throws Exception {
        MissingBusinessHourActivity hours = Robolectric.buildActivity(MissingBusinessHourActivity.class).setup().get();
        tap(hours.findViewById(R.id.tv_sunday));
        pickHour(hours, R.id.rl_from, "1:00 AM");
        pickHour(hours, R.id.rl_to, "3:00 AM");
        tap(hours.findViewById(R.id.tv_add_sunday));
        RecyclerView sunday = hours.findViewById(R.id.rv_sunday);
        for (int removed = 0; removed < 2; removed++) {
            MemberJobSupport.later(700);
            tap(sunday.getChildAt(0).findViewById(R.id.iv_delete));
        }
        assertEquals(0, sunday.getAdapter().getItemCount());
    }

    /** Taps the form's field and returns the screen it starts for a result. */
    private static Intent opens(Activity form, int field) {
        tap(form.findViewById(field));
        return shadowOf(form).getNextStartedActivityForResult().intent;
    }

    /** Taps one end of Sunday's first row and the time in the sheet that opens. */
    private static void pickHour(MissingBusinessHourActivity hours, int end, String time) {
        RecyclerView sunday = hours.findViewById(R.id.rv_sunday);
        tap(sunday.getChildAt(0).findViewById(end));
        MemberJobSupport.tapText(ShadowDialog.getLatestDialog().findViewById(R.id.rcItem), time);
        MemberJobSupport.later(700);
    }
}
