/*
 * Extends the voucher base response with the voucher groups, each a MyVoucherItemData, as data.
 */
package hgwr.android.app.domain.response.voucher;

import hgwr.android.app.domain.response.base.BaseVoucherResponse;

import java.util.ArrayList;

public class MyVoucherItemResponse extends BaseVoucherResponse {
    ArrayList<MyVoucherItemData> data;

    public ArrayList<MyVoucherItemData> getData() {
        return data;
    }
}
