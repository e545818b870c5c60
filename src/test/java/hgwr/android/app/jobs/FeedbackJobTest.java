package hgwr.android.app.jobs;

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

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.FeedbackActivity;
import hgwr.android.app.SendFeedbackActivity;
import hgwr.android.app.widget.CleanableEditText;

import static hgwr.android.app.jobs.MemberJobSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Post-dining feedback after a cancelled booking, and feedback to the app team.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        MemberJobSupport.resetSession();
    }

    @After
    public void tearDown() {
        MemberJobSupport.resetSession();
    }

    /** The screen a cancellation opens suggests similar places and takes a one-tap reason. */
    @Test
    public void cancelledDinerPicksReasonAndSeesSimilarPlaces() throws Exception {
        MemberJobSupport.logInAlex();
        // As ReservationConfirmDetailActivity opens it after a cancellation at Sakura Tei (102).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtras(FeedbackActivity.createArguments("R-SEED-1", 102, false));
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();

        RecyclerView similar = activity.findViewById(R.id.rv_feedback_similar_restaurant);
        AppTestSupport.waitFor("similar restaurants", () -> similar.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_feedback_similar_restaurant_group).getVisibility());

        FindAndBookSteps.listenForOtp();
        tap(activity.findViewById(R.id.feedback_cannot_make_it_tv));
        FindAndBookSteps.awaitServed("\"reservation_id\":\"R-SEED-1\",\"restaurant_id\":\"102\"");
        TextView message = activity.findViewById(R.id.feedback_cancled_message_tv);
        String thanks = activity.getString(R.string.feedback_thanks_for_sharing);
        AppTestSupport.waitFor("thank-you message", () -> thanks.contentEquals(message.getText()));
        assertEquals(View.GONE, activity.findViewById(R.id.feedback_tell_us_ln).getVisibility());
    }

    /** A member signed in by phone sends a note to the team; no e-mail is asked for. */
    @Test
    public void memberSendsFeedback() throws Exception {
        MemberJobSupport.logInAlex();
        SendFeedbackActivity activity = Robolectric.buildActivity(SendFeedbackActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.edtEmail).getVisibility());
        View submit = activity.findViewById(R.id.submit_btn);
        // The terms line is for guests; an empty message cannot be sent.
        assertEquals(View.GONE, activity.findViewById(R.id.term_feedback).getVisibility());
        assertFalse(submit.isEnabled());

        typeInto(activity.findViewById(R.id.feedback_edt), "Please add a filter for halal places.");
        assertTrue(submit.isEnabled());
        tap(submit);
        TextView confirm = activity.findViewById(R.id.tvConfirmMsg);
        AppTestSupport.waitFor("confirmation", () -> confirm.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.success_send_feedback), confirm.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.content_send_feedback).getVisibility());
    }

    /** A guest leaves an e-mail for the answer; a malformed one is refused before sending. */
    @Test
    public void guestSendsFeedbackWithEmail() throws Exception {
        SendFeedbackActivity activity = Robolectric.buildActivity(SendFeedbackActivity.class).setup().get();
        CleanableEditText email = activity.findViewById(R.id.edtEmail);
        TextView confirm = activity.findViewById(R.id.tvConfirmMsg);
        View submit = activity.findViewById(R.id.submit_btn);

        typeInto(activity.findViewById(R.id.feedback_edt), "The map pin for Spice Route is off by a street.");
        typeInto(email, "guest@example");
        tap(submit);
        assertEquals(View.VISIBLE, email.findViewById(R.id.text_error).getVisibility());
        assertEquals(View.GONE, confirm.getVisibility());

        typeInto(email, "guest@example.com");
        // The submit button drops a second tap within 600 ms of the first.
        MemberJobSupport.later(1000);
        tap(submit);
        AppTestSupport.waitFor("confirmation", () -> confirm.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.success_send_feedback), confirm.getText().toString());
    }

    private static void typeInto(View cleanable, String text) {
        ((EditText) cleanable.findViewById(R.id.edit_text)).setText(text);
    }
}
