package hgwr.android.app.domain.response.submissions;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

/**
 * getPhotos returns the photos list, which may be null.
 */
public class SubmissionsPhotosGetResponse extends BaseResponse {
    private List<PhotoDetailedItem> photos;

    public List<PhotoDetailedItem> getPhotos() {
        return photos;
    }
}
