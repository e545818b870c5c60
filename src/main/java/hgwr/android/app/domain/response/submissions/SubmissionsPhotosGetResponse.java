package hgwr.android.app.domain.response.submissions;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

/**
 * getSubmissions returns the photos list despite its name, and it may be null.
 */
public class SubmissionsPhotosGetResponse extends BaseResponse {
    private List<PhotoDetailedItem> photos;

    public List<PhotoDetailedItem> getSubmissions() {
        return photos;
    }
}
