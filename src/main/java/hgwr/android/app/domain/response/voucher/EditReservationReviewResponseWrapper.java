/*
 * Adds nothing to the voucher base response; it only gives it this distinct type.
 */
package hgwr.android.app.domain.response.voucher;

import hgwr.android.app.domain.response.base.BaseVoucherResponse;

public class EditReservationReviewResponseWrapper extends BaseVoucherResponse {
}
