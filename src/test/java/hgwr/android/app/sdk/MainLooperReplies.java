package hgwr.android.app.sdk;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SDKs read network replies on their own threads and hand them to the main looper, which
 * runs only when a test idles it. This waits for such a reply without running it, so a test can
 * change the SDK's set-up before the reply is acted on.
 */
final class MainLooperReplies {

    private MainLooperReplies() {
    }

    /** Waits until a reply is queued on the main looper; it stays queued. */
    static void awaitQueued(String what) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (main.isIdle()) {
            if (System.currentTimeMillis() > end) {
                fail("no reply arrived: " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Waits for the next reply and runs it. */
    static void deliverNext(String what) throws InterruptedException {
        awaitQueued(what);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
