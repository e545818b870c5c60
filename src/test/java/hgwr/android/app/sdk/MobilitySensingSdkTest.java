package hgwr.android.app.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.database.Cursor;
import android.os.Looper;

import com.elvezo.dsmobilitysensing.DSAppDataDao;
import com.elvezo.dsmobilitysensing.DSDataMapperDao;
import com.elvezo.dsmobilitysensing.DSManager;
import com.elvezo.dsmobilitysensing.DSRequestDao;
import com.elvezo.dsmobilitysensing.DSUserDao;
import com.elvezo.dsmobilitysensing.DatabaseHelper;

import org.greenrobot.greendao.database.Database;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hgwr.android.app.AppTestSupport;
import hgwr.android.app.TermsAndPoliciesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mobility-sensing SDK as HGWApplication joins it (DSManager.setServerUrl at start,
 * setUserId on log-in, reportEvent): records kept per user in its greenDAO store, the device
 * profile that gives the device id, and the data upload queue with its retry and expiry.
 */
@RunWith(RobolectricTestRunner.class)
public class MobilitySensingSdkTest {

    private String live;
    /** A base address whose paths the stand-in does not serve: every upload there gets 404. */
    private String offline;
    private static final long EIGHT_DAYS_MS = 8L * 24 * 60 * 60 * 1000;

    /** DataCategory.DATA.ordinal(), the type of stored data uploads. */
    private static final int DATA = 0;
    private static final String REQUESTS = DSRequestDao.TABLENAME;
    private static final String CREATED = DSRequestDao.Properties.creationTimeProperty.columnName;
    private static final String EVENTS = DSAppDataDao.TABLENAME;
    private static final String EVENT = DSAppDataDao.Properties.event.columnName;
    private static final String EVENT_USER = DSAppDataDao.Properties.userIdKey.columnName;

    private Application app;
    private DatabaseHelper storeHelper;
    private Database store;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        live = AppTestSupport.baseUrl();
        offline = live + "/offline";
        SdkProcess.start(app);
        // The SDK's own database, opened as the SDK opens it.
        storeHelper = new DatabaseHelper(app, "DSMobilitySensingDB");
        store = storeHelper.getWritableDb();
    }

    @After
    public void tearDown() {
        storeHelper.close();
    }

    private long count(String sql, Object... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        Cursor c = store.rawQuery("SELECT COUNT(*) FROM " + sql, values);
        try {
            c.moveToFirst();
            return c.getLong(0);
        } finally {
            c.close();
        }
    }

    /** Row id and device id ("" before the profile answer) of the SDK's user for the app's user id. */
    private Object[] user(String userId) {
        Cursor c = store.rawQuery("SELECT " + DSUserDao.Properties.idProperty.columnName + ", "
                + DSUserDao.Properties.userTokenProperty.columnName + " FROM " + DSUserDao.TABLENAME
                + " WHERE " + DSUserDao.Properties.userIdProperty.columnName + " = ?", new String[]{userId});
        try {
            return c.moveToFirst() ? new Object[]{c.getLong(0), c.isNull(1) ? null : c.getString(1)} : null;
        } finally {
            c.close();
        }
    }

    private long eventsOf(long userKey, String event) {
        return count(EVENTS + " WHERE " + EVENT_USER + " = ? AND " + EVENT + " = ?", userKey, event);
    }

    /** The SDK's sequence number: how many data batches it has made. */
    private int batchesMade() {
        return app.getSharedPreferences(app.getString(com.elvezo.dsmobilitysensing.R.string.preference_file_key), 0)
                .getInt("ds_sequence_number", 0);
    }

    private long dataRequests() {
        return count(REQUESTS + " WHERE " + DSRequestDao.Properties.typeProperty.columnName + " = ?", DATA);
    }

    private long onlyDataRequestTime() throws Exception {
        AppTestSupport.waitFor("a stored data upload", () -> dataRequests() == 1);
        Cursor c = store.rawQuery("SELECT " + CREATED + " FROM " + REQUESTS + " WHERE "
                + DSRequestDao.Properties.typeProperty.columnName + " = ?", new String[]{String.valueOf(DATA)});
        try {
            c.moveToFirst();
            return c.getLong(0);
        } finally {
            c.close();
        }
    }

    /**
     * Logs the user in while the stand-in answers the profile, then lets the data upload that
     * follows the answer fail (404) and returns the creation time of the batch it kept.
     */
    private long failedFirstUpload() throws Exception {
        DSManager.setUserId(app, "5001");
        MainLooperReplies.awaitQueued("the profile answer");
        DSManager.setServerUrl(app, offline);
        shadowOf(Looper.getMainLooper()).idle();
        MainLooperReplies.deliverNext("the failed data upload");
        return onlyDataRequestTime();
    }

    @Test
    public void eventIsStoredUnderTheActiveUsersKey() throws Exception {
        // No profile answer, so no device id: the records stay in the store.
        DSManager.setServerUrl(app, offline);
        DSManager.setUserId(app, "5001");
        // The app reports "App Close" when one of its screens closes while another app is on top.
        ActivityManager.RunningTaskInfo launcher = new ActivityManager.RunningTaskInfo();
        launcher.topActivity = new ComponentName("com.android.launcher", "Launcher");
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(launcher));
        Robolectric.buildActivity(TermsAndPoliciesActivity.class).setup().destroy();

        AppTestSupport.waitFor("the stored event", () -> count(EVENTS + " WHERE " + EVENT + " = ?", "App Close") == 1);
        long key = (Long) user("5001")[0];
        assertEquals(1, eventsOf(key, "App Close"));
        assertEquals(1, eventsOf(key, "login"));
        assertEquals(2, count(DSDataMapperDao.TABLENAME + " WHERE "
                + DSDataMapperDao.Properties.userIdKey.columnName + " = ?", key));
    }

    @Test
    public void switchingUserBeforeADeviceIdIsKnownDropsThePreviousUsersRecords() throws Exception {
        DSManager.setServerUrl(app, offline);
        DSManager.setUserId(app, "5001");
        DSManager.getInstance(app).reportEvent("App Close");
        AppTestSupport.waitFor("the stored event", () -> count(EVENTS + " WHERE " + EVENT + " = ?", "App Close") == 1);
        long first = (Long) user("5001")[0];

        DSManager.setUserId(app, "5002");

        AppTestSupport.waitFor("the second user's log-in", () -> user("5002") != null
                && eventsOf((Long) user("5002")[0], "login") == 1);
        assertEquals(0, count(EVENTS + " WHERE " + EVENT_USER + " = ?", first));
        assertEquals(0, count(DSDataMapperDao.TABLENAME + " WHERE "
                + DSDataMapperDao.Properties.userIdKey.columnName + " = ?", first));
    }

    @Test
    public void recordsWaitForTheDeviceIdThenAreUploadedAndRemoved() throws Exception {
        DSManager.setUserId(app, "5001");
        MainLooperReplies.awaitQueued("the profile answer");
        assertEquals("", user("5001")[1]);
        assertEquals(1, eventsOf((Long) user("5001")[0], "login"));
        assertEquals(0, dataRequests());

        shadowOf(Looper.getMainLooper()).idle();
        MainLooperReplies.deliverNext("the data upload's answer");

        // The event was packed into a stored upload, which is deleted only on a 2xx answer.
        AppTestSupport.waitFor("the upload marked done", () -> count(EVENTS) == 0 && count(REQUESTS) == 0);
        assertTrue(((String) user("5001")[1]).startsWith("dev-"));

        // A later event goes into the next batch, which is uploaded in its turn.
        DSManager.getInstance(app).reportEvent("App Close");
        AppTestSupport.waitFor("the second batch sent", () -> batchesMade() == 2 && count(EVENTS) == 0 && count(REQUESTS) == 0);
    }

    @Test
    public void failedUploadKeepsTheBatchAndTheNextUploadSendsIt() throws Exception {
        long kept = failedFirstUpload();

        DSManager.setServerUrl(app, live);
        DSManager.getInstance(app).reportEvent("App Close");

        AppTestSupport.waitFor("the kept batch sent", () -> count(REQUESTS + " WHERE " + CREATED + " = ?", kept) == 0);
    }

    @Test
    public void batchOlderThanSevenDaysIsDroppedInsteadOfSent() throws Exception {
        long kept = failedFirstUpload();
        long aged = kept - EIGHT_DAYS_MS;
        store.execSQL("UPDATE " + REQUESTS + " SET " + CREATED + " = ? WHERE " + CREATED + " = ?", new Object[]{aged, kept});

        // Still pointed at the failing address: only the expiry can remove the aged batch.
        DSManager.getInstance(app).reportEvent("App Close");

        AppTestSupport.waitFor("the aged batch dropped", () -> count(REQUESTS + " WHERE " + CREATED + " = ?", aged) == 0);
        assertEquals(1, dataRequests());
    }
}
