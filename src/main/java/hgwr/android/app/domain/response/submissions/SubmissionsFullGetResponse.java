/*
 * Response wrapper holding a list of SubmissionItem objects, which getSubmissions returns with no
 * copy and no null check.
 */
package hgwr.android.app.domain.response.submissions;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class SubmissionsFullGetResponse extends BaseResponse {
    private List<SubmissionItem> submissions;

    public List<SubmissionItem> getSubmissions() {
        return submissions;
    }
}
