/*
 * Response wrapper whose data field carries one SubmissionItem, returned as is by getData.
 */
package hgwr.android.app.domain.response.submissions;

import hgwr.android.app.domain.response.base.BaseResponse;

public class SubmissionDetailResponse extends BaseResponse {
    SubmissionItem data;

    public SubmissionItem getData() {
        return data;
    }
}
