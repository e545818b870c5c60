package hgwr.android.app.backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import hgwr.android.app.AppTestSupport;
import hgwr.android.app.domain.response.loyalty.AllCardResponse;
import hgwr.android.app.domain.response.loyalty.CardItem;
import hgwr.android.app.domain.response.loyalty.ProfileItem;
import hgwr.android.app.domain.response.loyalty.ProfileResponse;
import hgwr.android.app.mvp.model.loyalty.CashoutHistoryModelImpl;
import hgwr.android.app.mvp.model.loyalty.LoyaltyMemberProfileModelImpl;

import static hgwr.android.app.backend.BackendCalls.await;
import static org.junit.Assert.assertEquals;

/**
 * Loyalty through the app's models: the member and card come through WSLoyalty.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherAndLoyaltyTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void loyaltyMemberAndCardComeThroughWsLoyalty() throws Exception {
        ProfileItem member = ((ProfileResponse) await(new LoyaltyMemberProfileModelImpl().executeGetLoyaltyProfile(7001))).getLoyaltyProfile();
        CardItem current = member.getCurrentCard();
        List<CardItem> cards = ((AllCardResponse) await(new CashoutHistoryModelImpl().executeGetCardDetail(current.getId()))).getResult();

        assertEquals("Alex", member.getFirstName());
        assertEquals("active", member.getMemberStatus());
        assertEquals(120, member.getPointsEarned());
        assertEquals(9001, current.getId());
        assertEquals(123456, current.getCardNumber());
        assertEquals(1, cards.size());
        assertEquals("Gold", cards.get(0).getName());
        assertEquals(7001, cards.get(0).getProfileId());
        assertEquals(current.getStampCount(), cards.get(0).getStampCount());
    }
}
