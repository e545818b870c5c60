package hgwr.android.app.jobs;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hgw.android.app.R;
import hgwr.android.app.AddMissingBizSucceedActivity;
import hgwr.android.app.AddMissingBusinessActivity;
import hgwr.android.app.AppTestSupport;

import static hgwr.android.app.jobs.MemberJobSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J23: a member reports a place that is missing from the guide.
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
        assertTrue(form.findViewById(R.id.btn_submit).isEnabled());
        tap(form.findViewById(R.id.btn_submit));

        Intent[] next = new Intent[1];
        AppTestSupport.waitFor("submitted", () -> (next[0] = shadowOf(form).getNextStartedActivity()) != null);
        assertEquals(AddMissingBizSucceedActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(form.isFinishing());
    }
}
