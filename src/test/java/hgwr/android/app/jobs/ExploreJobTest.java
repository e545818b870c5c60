package hgwr.android.app.jobs;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.ArticleDetailActivity;
import hgwr.android.app.CuisineActivity;
import hgwr.android.app.HomeActivity;
import hgwr.android.app.fragment.ExploreFragment;

import stubhost.NearMeMapShadow;

import static hgwr.android.app.jobs.FindAndBookSteps.assertOpens;
import static hgwr.android.app.jobs.FindAndBookSteps.nextScreen;
import static hgwr.android.app.jobs.FindAndBookSteps.openHome;
import static hgwr.android.app.jobs.FindAndBookSteps.show;
import static hgwr.android.app.jobs.FindAndBookSteps.shows;
import static hgwr.android.app.jobs.FindAndBookSteps.tab;
import static hgwr.android.app.jobs.FindAndBookSteps.tap;
import static hgwr.android.app.jobs.FindAndBookSteps.waitForText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Explore food news articles. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NearMeMapShadow.class, instrumentedPackages = "com.google.android.gms.maps")
public class ExploreJobTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** The Explore tab lists the articles; tapping one opens it with its author. */
    @Test
    public void foodNewsArticleOpens() throws Exception {
        final HomeActivity home = openHome();
        home.findViewById(R.id.explore_button).performClick();
        waitForText(() -> foodNews(home), "Omakase counters worth the splurge");

        tap(foodNews(home), "Omakase counters worth the splurge");
        Intent opened = nextScreen(home);
        assertOpens(ArticleDetailActivity.class, opened);

        final ArticleDetailActivity article = show(ArticleDetailActivity.class, opened);
        View page = article.getWindow().getDecorView();
        waitForText(() -> page, "Omakase counters worth the splurge");
        waitForText(() -> page, "Dining Desk");
    }

    /** Leaving Explore resets its cuisines to a placeholder; back on Explore they load again. */
    @Test
    public void cuisinesComeBackAfterAnotherTab() throws Exception {
        final HomeActivity home = openHome();
        home.findViewById(R.id.explore_button).performClick();
        waitForText(() -> cuisines(home), "Japanese");
        home.findViewById(R.id.home_button).performClick();
        home.findViewById(R.id.explore_button).performClick();
        waitForText(() -> cuisines(home), "Japanese");
    }

    /** A cuisine opens its restaurants; none of them is marked promoted, as the list never marks one. */
    @Test
    public void cuisineListsItsRestaurants() throws Exception {
        final HomeActivity home = openHome();
        home.findViewById(R.id.explore_button).performClick();
        waitForText(() -> cuisines(home), "Seafood");
        tap(cuisines(home), "Seafood");
        Intent opened = nextScreen(home);
        assertOpens(CuisineActivity.class, opened);

        View page = show(CuisineActivity.class, opened).getWindow().getDecorView();
        waitForText(() -> page, "Harbour Grill");
        assertFalse(shows(page, "Promoted"));
    }

    /** Opened with a booking's date, time and party, a cuisine's restaurant cards carry Book. */
    @Test
    public void cuisineCardsForABookingCarryBook() throws Exception {
        Intent opened = FindAndBookSteps.intentFrom(caller -> CuisineActivity.startForReservation(caller, "Japanese",
                System.currentTimeMillis() / 1000 + 86400, 1900, 2, null));
        CuisineActivity cuisine = show(CuisineActivity.class, opened);
        View list = cuisine.findViewById(R.id.rcCuisine);
        waitForText(() -> list, "Sakura Tei");
        // The floating button switches the list to its cards.
        cuisine.findViewById(R.id.imageFloating).performClick();
        MemberJobSupport.idle();
        assertTrue(list.findViewById(R.id.button_book_book).isShown());
    }

    private static View cuisines(HomeActivity home) {
        View explore = tab(home, ExploreFragment.class);
        return explore == null ? null : explore.findViewById(R.id.rcCuisine);
    }

    private static View foodNews(HomeActivity home) {
        View explore = tab(home, ExploreFragment.class);
        return explore == null ? null : explore.findViewById(R.id.rcInspired);
    }
}
