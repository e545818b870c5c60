package hgwr.android.app.jobs;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.EditActivity;
import hgwr.android.app.domain.response.users.UserDataDetailedResponse;
import hgwr.android.app.mvp.model.profile.ProfileModelImpl;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static hgwr.android.app.jobs.MemberJobSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Editing the display name from the More tab saves it on the server and in the stored profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        MemberJobSupport.resetSession();
        MemberJobSupport.logInAlex();
    }

    @After
    public void tearDown() throws Exception {
        // Other tests read Alex's seeded display name from the shared server, so it is put back.
        if (UserProfilePreference.getInstance().isUserLoggined()) {
            UserDataDetailedResponse[] done = new UserDataDetailedResponse[1];
            new ProfileModelImpl().executeUpdateDisplayName("Alex Tan")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(r -> done[0] = r, t -> done[0] = new UserDataDetailedResponse());
            AppTestSupport.waitFor("display name restored", () -> done[0] != null);
        }
        MemberJobSupport.resetSession();
    }

    @Test
    public void memberRenamesDisplayName() throws Exception {
        // As MoreFragment opens it from the display-name row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("fragment_tag", "editDisplayName");
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        EditText field = activity.findViewById(R.id.value_edit).findViewById(R.id.edit_text);
        assertEquals("Alex Tan", field.getText().toString());

        field.setText("Alex T.");
        // The back arrow saves a changed name before leaving.
        tap(activity.findViewById(R.id.ivBack));
        AppTestSupport.waitFor("screen closes after saving", activity::isFinishing);

        assertEquals("Alex T.", UserProfilePreference.getInstance().getUserProfile().getDisplayName());
        // The stored profile came back from the server (PUT users/data), so a new log-in sees it too.
        assertEquals("Alex T.", MemberJobSupport.logInAlex().getDisplayName());
        assertTrue(UserProfilePreference.getInstance().isUserLoggined());
    }
}
