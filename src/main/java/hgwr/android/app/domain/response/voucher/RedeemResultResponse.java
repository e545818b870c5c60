/*
 * Wraps the list of per-voucher redeem results; the list stays null until filled.
 */
package hgwr.android.app.domain.response.voucher;

import java.util.ArrayList;

public class RedeemResultResponse{

    ArrayList<RedeemResultItemData> data;

    public ArrayList<RedeemResultItemData> getData() {
        return data;
    }
}
