package hgwr.android.app.domain.response.submissions;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

/**
 * SerializedName maps the recommendations key onto result. getRecommendations returns that list as is.
 */
public class SubmissionsRecommendationsGetResponse extends BaseResponse {
    @SerializedName("recommendations")
    private List<RecommentdationItem> result;

    public List<RecommentdationItem> getRecommendations() {
        return result;
    }
}
