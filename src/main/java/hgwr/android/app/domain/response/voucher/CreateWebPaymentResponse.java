/*
 * Extends the general base response, not the voucher one, with one string of data.
 */
package hgwr.android.app.domain.response.voucher;

import hgwr.android.app.domain.response.base.BaseResponse;

public class CreateWebPaymentResponse extends BaseResponse {

   String data;

    public String getData() {
        return data;
    }
}
