package hgwr.android.app;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the stand-in backend on the port that R.string.api_base_url names, started once
 * for the test JVM, and a wait that lets network replies reach the main looper.
 */
public final class AppTestSupport {

    private static StubServer server;

    private AppTestSupport() {
    }

    public static synchronized void startServer() {
        if (server == null && System.getProperty("stub.running") == null) {
            // Robolectric may load this class once per sandbox; the JVM-wide property keeps one server.
            int port = Uri.parse(baseUrl()).getPort();
            try {
                server = StubServer.start(port);
            } catch (IllegalStateException alreadyServing) {
                // A stand-in started by the README command already serves this port.
                System.out.println("[test] using the stand-in already on " + port);
            }
            System.setProperty("stub.running", String.valueOf(port));
        }
    }

    /** The app's one API setting, R.string.api_base_url. */
    public static String baseUrl() {
        return RuntimeEnvironment.getApplication().getString(hgw.android.app.R.string.api_base_url);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
