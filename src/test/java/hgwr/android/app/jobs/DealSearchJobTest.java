package hgwr.android.app.jobs;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.DealsDetailActivity;
import hgwr.android.app.SearchFilterDealActivity;

import static hgwr.android.app.jobs.FindAndBookSteps.assertOpens;
import static hgwr.android.app.jobs.FindAndBookSteps.nextScreen;
import static hgwr.android.app.jobs.FindAndBookSteps.show;
import static hgwr.android.app.jobs.FindAndBookSteps.shows;
import static hgwr.android.app.jobs.FindAndBookSteps.tap;
import static hgwr.android.app.jobs.FindAndBookSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Search deals. */
@RunWith(RobolectricTestRunner.class)
public class DealSearchJobTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** A keyword from the deals tab's search box lists only the matching deal; tapping it opens the deal. */
    @Test
    public void keywordFindsAndOpensDeal() throws Exception {
        // The deals tab's search box opens the screen with a plain intent.
        SearchFilterDealActivity screen = show(SearchFilterDealActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchFilterDealActivity.class));

        EditText box = screen.findViewById(R.id.edt_filter);
        box.setText("omakase");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        final View results = screen.findViewById(R.id.rv_search_deal);
        waitForText(() -> results, "20% off dinner omakase");
        assertFalse(shows(results, "1-for-1 lunch mains"));

        tap(results, "20% off dinner omakase");
        Intent opened = nextScreen(screen);
        assertOpens(DealsDetailActivity.class, opened);
        assertEquals(102, opened.getIntExtra("RESTAURANT_ID", 0));
    }
}
