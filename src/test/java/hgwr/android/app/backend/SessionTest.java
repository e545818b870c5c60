package hgwr.android.app.backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hgwr.android.app.AppTestSupport;
import hgwr.android.app.domain.response.authen.AuthenticateMenuResponse;
import hgwr.android.app.domain.response.authen.AuthenticateResponse;
import hgwr.android.app.domain.response.authen.SessionTokenItem;
import hgwr.android.app.domain.response.menu.RestaurantMenuItem;
import hgwr.android.app.domain.response.menu.RestaurantMenuListResponse;
import hgwr.android.app.domain.response.restaurants.RestaurantResponse;
import hgwr.android.app.mvp.model.RestaurantModelImpl;
import hgwr.android.app.mvp.model.menu.RestaurantMenuModelImpl;
import io.reactivex.Observable;

import static hgwr.android.app.backend.BackendCalls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Sessions as RestClient keeps them: the first call opens a session, a session the server no
 * longer knows (HTTP 419) is renewed and the waiting calls still run, and the menu API keeps a
 * session of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void firstCallAuthenticatesThenGetsItsAnswer() throws Exception {
        BackendCalls.setMainSession(null);

        RestaurantResponse detail = await(new RestaurantModelImpl().executeGetRestaurantDetail(102));

        assertEquals("Sakura Tei", detail.getRestaurant().getName());
        assertEquals("Orchard", detail.getRestaurant().getOutletName());
        assertTrue("a main session was opened", BackendCalls.mainSession().sessionToken.startsWith("main."));
    }

    @Test
    public void unknownSessionIsRenewedAndTheWaitingCallsStillRun() throws Exception {
        AuthenticateResponse stale = new AuthenticateResponse();
        stale.sessionToken = "main.4102444800.0000.forgotten";
        stale.expireAt = 0L;
        BackendCalls.setMainSession(stale);

        Observable<RestaurantResponse> first = new RestaurantModelImpl().executeGetRestaurantDetail(101);
        Observable<RestaurantResponse> second = new RestaurantModelImpl().executeGetRestaurantDetail(103);
        RestaurantResponse[] answers = await(Observable.zip(first, second, (a, b) -> new RestaurantResponse[]{a, b}));

        assertEquals("Harbour Grill", answers[0].getRestaurant().getName());
        assertEquals("Spice Route", answers[1].getRestaurant().getName());
        String renewed = BackendCalls.mainSession().sessionToken;
        assertNotEquals(stale.sessionToken, renewed);
        assertTrue(renewed.startsWith("main."));
    }

    @Test
    public void menuCallsRenewTheirOwnSession() throws Exception {
        AuthenticateResponse mainBefore = BackendCalls.mainSession();
        SessionTokenItem token = new SessionTokenItem();
        token.setSessionToken("menu.4102444800.0000.forgotten");
        token.setExpiredAt();
        AuthenticateMenuResponse stale = new AuthenticateMenuResponse();
        stale.setData(token);
        BackendCalls.setMenuSession(stale);

        RestaurantMenuListResponse menus = await(new RestaurantMenuModelImpl().executeGetRestaurantMenuList(101, null));

        assertEquals(1, menus.getData().size());
        RestaurantMenuItem lunch = menus.getData().get(0);
        assertEquals("Lunch", lunch.getMenuName());
        assertEquals(3, lunch.getTotalMenuItems());
        assertEquals(2, lunch.getMenuHeadingItems().size());
        assertEquals("Starters", lunch.getMenuHeadingItems().get(0).getMenuHeadingName());
        assertEquals("Mains", lunch.getMenuHeadingItems().get(1).getMenuHeadingName());
        String renewed = BackendCalls.menuSession().getSessionToken();
        assertTrue("a menu session, not a main one: " + renewed, renewed.startsWith("menu.") && !renewed.equals(token.getSessionToken()));
        assertSame("the main session is left alone", mainBefore, BackendCalls.mainSession());
    }
}
