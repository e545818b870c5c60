/*
 * Adds nothing to BaseResponse, so only the inherited response fields apply.
 */
package hgwr.android.app.domain.response.submissions;

import hgwr.android.app.domain.response.base.BaseResponse;

public class SubmissionsHelpfulAddResponse extends BaseResponse {
}
