/*
 * Extends BaseVoucherResponse with a data list of VoucherItemData; getData returns that list
 * itself, or null when it is unset.
 */
package hgwr.android.app.domain.response.voucher;

import hgwr.android.app.domain.response.base.BaseVoucherResponse;

import java.util.ArrayList;

public class VoucherItemResponse extends BaseVoucherResponse{
    ArrayList<VoucherItemData> data;


    public ArrayList<VoucherItemData> getData() {
        return data;
    }
}
