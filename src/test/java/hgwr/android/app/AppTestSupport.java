package hgwr.android.app;

import android.os.Looper;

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
            try {
                server = StubServer.start(8089);
            } catch (IllegalStateException alreadyServing) {
                // A stand-in started by the README command already serves this port.
                System.out.println("[test] using the stand-in already on 8089");
            }
            System.setProperty("stub.running", "8089");
        }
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
