package hgwr.android.app.sdk;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.evdenor.manager.EvdeNorManager;
import com.evdenor.manager.PIOMCMessage;
import com.evdenor.manager.PIOMCMessageError;
import com.evdenor.manager.PIOMCMessageListener;
import com.evdenor.manager.PIORsysLinkReceiverActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import hgwr.android.app.AppTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message-centre SDK as the app joins it (HGWApplication sets its server and key; the
 * manifest routes e-mail links to PIORsysLinkReceiverActivity): e-mail links resolved at the
 * server into the app's deep link, and the message centre fetched on app open.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageAndLinkSdkTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        SdkProcess.start(app);
    }

    private static Intent emailLink(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    @Test
    public void emailLinkIsResolvedAtTheServerAndOpensTheAppDeepLink() throws Exception {
        PIORsysLinkReceiverActivity receiver = Robolectric.buildActivity(PIORsysLinkReceiverActivity.class,
                emailLink("http://anyhost/pub/pacc?_ri_=deal-P1")).create().get();
        assertTrue(receiver.isFinishing());

        Intent[] opened = new Intent[1];
        AppTestSupport.waitFor("the deep link opened", () -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals("hungrygowhereapp://promotiondetail?promotionId=P1", opened[0].getDataString());
    }

    @Test
    public void emailLinkTheServerDoesNotKnowOpensNothing() throws Exception {
        Robolectric.buildActivity(PIORsysLinkReceiverActivity.class,
                emailLink("https://links.mail.dining.example/pub/pcc?_ri_=unknown-9")).create();

        MainLooperReplies.deliverNext("the server's answer to the link");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void appOpenFetchesTheMessageCentreFromTheServer() throws Exception {
        EvdeNorManager manager = EvdeNorManager.getInstance(app);
        List<PIOMCMessage> messages = new ArrayList<>();
        PIOMCMessageListener listener = new PIOMCMessageListener() {
            @Override
            public void onSuccess(String messageCenter, List<PIOMCMessage> found) {
                messages.clear();
                messages.addAll(found);
            }

            @Override
            public void onFailure(String messageCenter, PIOMCMessageError error) {
                throw new AssertionError("message centre failed: " + error);
            }
        };
        manager.fetchMessagesForMessageCenter("Primary", listener);
        assertTrue(messages.isEmpty());

        manager.trackEvent("$ExplicitAppOpen");

        AppTestSupport.waitFor("the server's message", () -> {
            manager.fetchMessagesForMessageCenter("Primary", listener);
            return !messages.isEmpty();
        });
        assertEquals(1, messages.size());
        assertEquals("MC1", messages.get(0).getId());
        assertEquals("Welcome", messages.get(0).getSubject());
        assertEquals("Book your first table for 10 bonus points.", messages.get(0).getMessage());
    }
}
