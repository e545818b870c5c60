/*
 * Reply wrapper holding a list of Restaurant under data, plus the fields of BaseVoucherResponse.
 */
package hgwr.android.app.domain.response.voucher;

import hgwr.android.app.domain.response.base.BaseVoucherResponse;

import java.util.ArrayList;

public class RestaurantResponse extends BaseVoucherResponse{
    ArrayList<Restaurant> data;

    public ArrayList<Restaurant> getData() {
        return data;
    }
}
