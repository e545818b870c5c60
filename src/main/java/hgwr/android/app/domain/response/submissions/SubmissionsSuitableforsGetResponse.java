/*
 * Response whose suitable_fors list is mapped by the SerializedName key onto result and returned
 * unchanged by getSuitableFors.
 */
package hgwr.android.app.domain.response.submissions;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class SubmissionsSuitableforsGetResponse extends BaseResponse {
    @SerializedName("suitable_fors")
    private List<String> result;

    public List<String> getSuitableFors() {
        return result;
    }
}
