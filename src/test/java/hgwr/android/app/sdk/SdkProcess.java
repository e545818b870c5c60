package hgwr.android.app.sdk;

import android.app.Application;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.HandlerThread;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.elvezo.dsmobilitysensing.DSManager;
import com.evdenor.manager.EvdeNorManager;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

import hgw.android.app.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * Both SDKs keep their state in static singletons (open store, handler thread, upload flags,
 * request queues, contexts), which outlive the test while Robolectric gives every test a new
 * Application with new preferences and files. A real process start has none of them: this drops
 * them and runs the SDK set-up HGWApplication.onCreate runs, against the test's Application.
 */
final class SdkProcess {

    private static final String DS = "com.elvezo.dsmobilitysensing.";
    private static final String EN = "com.evdenor.manager.";

    private SdkProcess() {
    }

    static void start(Application app) throws Exception {
        // Work of the old state still queued ends first, so none of it runs against the new one:
        // its uploads are cancelled and their late answers delivered (and dropped) now.
        Object requests = get(DS + "RequestQueueManager", null, "instance");
        if (requests != null) {
            RequestQueue queue = (RequestQueue) get(DS + "RequestQueueManager", requests, "queue");
            queue.cancelAll(request -> true);
            queue.stop();
        }
        runMainLooperUntilQuiet();
        Object sync = get(DS + "SyncManager", null, "instance");
        if (sync != null) {
            HandlerThread thread = (HandlerThread) get(DS + "SyncManager", sync, "handlerThread");
            thread.quitSafely();
            thread.join(5000);
        }
        for (String name : new String[]{"DSManager", "SyncManager", "DeviceParams", "RecordInfoQueue",
                "AppEventTracker", "UploadState", "RequestQueueManager"}) {
            set(DS + name, null, "instance", null);
        }
        set(DS + "NetworkMonitor", null, "connectivityFilter", null);

        Object store = get(EN + "PIODBStore", null, "INSTANCE");
        if (store != null) {
            ((SQLiteOpenHelper) store).close();
        }
        for (String name : new String[]{"EvdeNorManager", "PIOMessageCenterManager", "PIORsysHyperlinkHandler",
                "PIORsysLinkRequestManager", "PIODBStore"}) {
            set(EN + name, null, "INSTANCE", null);
        }
        Object events = Class.forName(EN + "PIOEventManager").getEnumConstants()[0];
        ((List<?>) get(EN + "PIOEventManager", events, "mListeners")).clear();
        set(EN + "PIOUserManager", Class.forName(EN + "PIOUserManager").getEnumConstants()[0], "mPersistenceManager", null);
        set(EN + "PIODeviceProfiler", Class.forName(EN + "PIODeviceProfiler").getEnumConstants()[0], "mUUID", null);

        // As HGWApplication.onCreate.
        DSManager.setServerUrl(app, app.getString(R.string.api_base_url));
        EvdeNorManager.getInstance(app).setServerUrl(app.getString(R.string.api_base_url));
        EvdeNorManager.getInstance(app).setApiKey(app.getString(R.string.message_center_api_key));
        // What the set-up itself posted runs now, so a test sees only the replies to its own calls.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until nothing has arrived there for 300 ms (at most 3 s). */
    private static void runMainLooperUntilQuiet() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 3000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            if (!main.isIdle()) {
                main.idle();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
    }

    private static Field field(String className, String name) throws Exception {
        Field f = Class.forName(className).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object get(String className, Object target, String name) throws Exception {
        return field(className, name).get(target);
    }

    private static void set(String className, Object target, String name, Object value) throws Exception {
        field(className, name).set(target, value);
    }
}
