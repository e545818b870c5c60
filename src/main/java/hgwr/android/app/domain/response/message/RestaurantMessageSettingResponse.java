/*
 * Adds nothing to the base response; every value it carries comes from that parent type.
 */
package hgwr.android.app.domain.response.message;

import hgwr.android.app.domain.response.base.BaseResponse;

public class RestaurantMessageSettingResponse extends BaseResponse{
}
