package hgwr.android.app.backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import hgwr.android.app.AppTestSupport;
import hgwr.android.app.domain.response.loyalty.AllCardResponse;
import hgwr.android.app.domain.response.loyalty.CardItem;
import hgwr.android.app.domain.response.loyalty.ProfileItem;
import hgwr.android.app.domain.response.loyalty.ProfileResponse;
import hgwr.android.app.domain.response.voucher.RedeemVoucherItem;
import hgwr.android.app.domain.response.voucher.RedeemVoucherResponse;
import hgwr.android.app.domain.response.voucher.VoucherItemData;
import hgwr.android.app.mvp.model.loyalty.CashoutHistoryModelImpl;
import hgwr.android.app.mvp.model.loyalty.LoyaltyMemberProfileModelImpl;
import hgwr.android.app.mvp.model.voucher.PaymentModelImpl;
import hgwr.android.app.mvp.model.voucher.RedeemMyVoucherModelImpl;
import hgwr.android.app.mvp.model.voucher.VoucherInfoModelImpl;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;

import static hgwr.android.app.backend.BackendCalls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Vouchers and loyalty through the app's models: a used voucher is refused at redeem, a sale
 * payment stays unpaid and issues no vouchers, and the loyalty member and card come through
 * WSLoyalty.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherAndLoyaltyTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        UserProfilePreference.getInstance().clearUserProfile();
    }

    @Test
    public void usedVoucherIsRefusedEvenWithTheRightPin() throws Exception {
        // D2 was redeemed at Harbour Grill before; D1, the one usable voucher, is left to the J16 job test.
        RedeemVoucherItem item = new RedeemVoucherItem();
        item.setRedeemRestaurantId("101");
        item.setReservationId("");
        item.setVoucherDinerIds(Collections.singletonList("D2"));

        RedeemVoucherResponse again = await(new RedeemMyVoucherModelImpl().executeRedeemMyVoucherList("11111", item));

        assertFalse(again.isSuccess());
        assertEquals(5002, again.getStatus());
        assertEquals("Voucher D2 was already used or has expired", again.getErrorMessage());
    }

    @Test
    public void salePaymentStaysUnpaidAndIssuesNoVouchers() throws Exception {
        BackendCalls.loginSeededUser();
        List<VoucherItemData> group = await(new VoucherInfoModelImpl().executeGetVoucherListFromGroupId("G1")).getData();
        VoucherItemData fifty = null;
        for (VoucherItemData v : group) {
            fifty = "V1".equals(v.getId()) ? v : fifty;
        }
        assertNotNull("voucher V1 is in group G1", fifty);
        fifty.setCount(2);
        PaymentModelImpl model = new PaymentModelImpl();

        String notIssued = BackendCalls.awaitError(model.executeCreateSalePayment(Collections.singletonList(fifty)));
        Matcher sale = Pattern.compile("Payment (SP[0-9]+) is unpaid").matcher(notIssued);
        assertTrue(notIssued, sale.find() && notIssued.endsWith("vouchers are issued only after payment"));
        String notPaid = BackendCalls.awaitError(model.executeUpdateSalePayment(sale.group(1), "paid"));

        assertEquals("Payment " + sale.group(1) + " has not been received; it stays unpaid", notPaid);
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
