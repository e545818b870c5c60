/*
 * Declares no members of its own, so it carries only what the base response holds.
 */
package hgwr.android.app.domain.response.message;

import hgwr.android.app.domain.response.base.BaseResponse;

public class RestaurantDailyMessageResponse extends BaseResponse{
}
