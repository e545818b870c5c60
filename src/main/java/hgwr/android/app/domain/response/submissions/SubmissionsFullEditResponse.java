/*
 * Response to a full edit, exposing the id read from the response.
 */
package hgwr.android.app.domain.response.submissions;

import hgwr.android.app.domain.response.base.BaseResponse;

public class SubmissionsFullEditResponse extends BaseResponse {

    private int id;

    public int getId() {
        return id;
    }
}
