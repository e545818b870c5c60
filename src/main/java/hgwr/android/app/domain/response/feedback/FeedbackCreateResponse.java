/*
 * Adds no fields or methods to BaseResponse; it exists only as a distinct type.
 */
package hgwr.android.app.domain.response.feedback;

import hgwr.android.app.domain.response.base.BaseResponse;

public class FeedbackCreateResponse extends BaseResponse {

}
