/*
 * Response carrying a list of PaymentMethodItem in data, which getData returns unchanged.
 */
package hgwr.android.app.domain.response.menu;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class PaymentMethodResponse extends BaseResponse {

    List<PaymentMethodItem> data;

    public List<PaymentMethodItem> getData() {
        return data;
    }
}
