package hgwr.android.app.jobs;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.RestaurantDetailActivity;
import hgwr.android.app.SearchFilterRestaurantActivity;

import static hgwr.android.app.jobs.FindAndBookSteps.assertOpens;
import static hgwr.android.app.jobs.FindAndBookSteps.nextScreen;
import static hgwr.android.app.jobs.FindAndBookSteps.show;
import static hgwr.android.app.jobs.FindAndBookSteps.shows;
import static hgwr.android.app.jobs.FindAndBookSteps.tap;
import static hgwr.android.app.jobs.FindAndBookSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search restaurants by keyword. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantSearchJobTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** Typing a keyword and pressing Done lists the matching restaurant only; tapping it opens it. */
    @Test
    public void keywordSearchFindsAndOpensRestaurant() throws Exception {
        SearchFilterRestaurantActivity screen = search("Spice");
        final View results = screen.findViewById(R.id.rcSearchFilter);
        waitForText(() -> results, "Spice Route");
        assertFalse(shows(results, "Harbour Grill"));

        tap(results, "Spice Route");
        Intent opened = nextScreen(screen);
        assertOpens(RestaurantDetailActivity.class, opened);
        assertEquals(103, opened.getIntExtra("RESTAURANT_ID", 0));
    }

    /** A promoted restaurant with deals shows its deals count and "Promoted" side by side. */
    @Test
    public void promotedRestaurantShowsBesideItsDeals() throws Exception {
        final View results = search("Sakura").findViewById(R.id.rcSearchFilter);
        waitForText(() -> results, "2 deals");
        TextView promoted = MemberJobSupport.viewWithText(results, "Promoted");
        assertTrue(promoted.getWidth() > 0 && promoted.getLineCount() == 1);
    }

    /** Types the keyword in the search box the Explore tab opens (no date, pax or time chosen) and presses Done. */
    private static SearchFilterRestaurantActivity search(String keyword) {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), SearchFilterRestaurantActivity.class)
                .putExtra("RESERVATION_DATE", 0L).putExtra("RESERVATION_PAX", 0)
                .putExtra("RESERVATION_TIME", 0).putExtra("RESERVATION_SEARCH", false);
        SearchFilterRestaurantActivity screen = show(SearchFilterRestaurantActivity.class, search);
        EditText box = screen.findViewById(R.id.edt_filter);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return screen;
    }
}
