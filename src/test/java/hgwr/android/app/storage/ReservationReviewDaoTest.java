package hgwr.android.app.storage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import hgwr.android.app.storage.local.AppDB;
import hgwr.android.app.storage.local.data.RecentSearchItemData;
import hgwr.android.app.storage.local.data.ReservationReviewItemData;

import static org.junit.Assert.assertEquals;

/** Round trips through the app's Room database, as the search history and review prompt use it. */
@RunWith(RobolectricTestRunner.class)
public class ReservationReviewDaoTest {

    /** Room refuses queries on the main thread, as the app's models do them on Schedulers.io(). */
    private static <T> T onWorker(Callable<T> work) throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(work).get();
        } finally {
            worker.shutdown();
        }
    }

    @After
    public void tearDown() {
        AppDB.getDatabase().close();
        AppDB.destroyInstance();
    }

    private static ReservationReviewItemData reservation(String id, long time, int reviewStatus) {
        ReservationReviewItemData item = new ReservationReviewItemData();
        item.reservationId = id;
        item.reservationPax = 2;
        item.restaurantObj = "{}";
        item.time = time;
        item.reviewStatus = reviewStatus;
        return item;
    }

    @Test
    public void onlyUnreviewedReservationsInTheWindowComeBackNewestFirst() throws Exception {
        AppDB db = AppDB.getDatabase();
        List<ReservationReviewItemData> due = onWorker(() -> {
            db.reservationReviewDAO().insertOrReplaceReservationReviewItem(reservation("r1", 1000, 0));
            db.reservationReviewDAO().insertOrReplaceReservationReviewItem(reservation("r2", 3000, 0));
            db.reservationReviewDAO().insertOrReplaceReservationReviewItem(reservation("r3", 2000, 1));
            db.reservationReviewDAO().insertOrReplaceReservationReviewItem(reservation("r4", 9000, 0));
            return db.reservationReviewDAO().loadUnreviewedReservationList(1000, 3000);
        });

        assertEquals(2, due.size());
        assertEquals("r2", due.get(0).reservationId);
        assertEquals("r1", due.get(1).reservationId);
    }

    @Test
    public void recentSearchesKeepOneRowPerKeywordAndTheNewestTen() throws Exception {
        AppDB db = AppDB.getDatabase();
        int all = onWorker(() -> {
            for (int i = 0; i < 12; i++) {
                RecentSearchItemData search = new RecentSearchItemData();
                search.keyWord = "dish" + i;
                search.time = i;
                db.recentSearchDAO().insertOrReplaceRecentSearchItem(search);
            }
            RecentSearchItemData again = new RecentSearchItemData();
            again.keyWord = "dish0";
            again.time = 100;
            db.recentSearchDAO().insertOrReplaceRecentSearchItem(again);
            return db.recentSearchDAO().loadAllRecentSearch().size();
        });
        List<RecentSearchItemData> first = onWorker(() -> db.recentSearchDAO().loadFirst10Item());

        assertEquals(12, all);
        assertEquals(10, first.size());
        assertEquals("dish0", first.get(0).keyWord);
        assertEquals("dish11", first.get(1).keyWord);
    }
}
