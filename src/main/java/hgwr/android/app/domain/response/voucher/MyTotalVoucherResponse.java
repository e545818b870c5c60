package hgwr.android.app.domain.response.voucher;

import hgwr.android.app.domain.response.base.BaseVoucherResponse;

import java.util.ArrayList;

/**
 * Payload is a list of boxed Integer values; unboxing a null entry throws NullPointerException.
 */
public class MyTotalVoucherResponse extends BaseVoucherResponse {
    ArrayList<Integer> data;

    public ArrayList<Integer> getData() {
        return data;
    }

}
