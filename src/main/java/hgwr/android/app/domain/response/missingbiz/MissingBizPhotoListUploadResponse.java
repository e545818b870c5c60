/*
 * Collects per-photo upload results into a list that is created lazily, so getList returns null
 * until something is added or setList is called.
 */
package hgwr.android.app.domain.response.missingbiz;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MissingBizPhotoListUploadResponse extends BaseResponse{
    private List<MissingBizPhotoUploadResponse> list;
    public void addMissingBizPhotoUploadResponse(final MissingBizPhotoUploadResponse response) {
         if(list == null) {
             list = new ArrayList<>();
         }
         list.add(response);
    }

    /**
     * A null array is ignored without creating the list; otherwise elements are appended in array
     * order, nulls included.
     */
    public void addMissingBizPhotoUploadResponses(final MissingBizPhotoUploadResponse[] arr) {
        if(arr != null) {
            if(list == null) {
                list = new ArrayList<>();
            }
            final int size = arr.length;
            for(int i = 0; i < size; i++) {
                list.add(arr[i]);
            }
        }
    }

    /**
     * Empties the existing list rather than dropping it, so later adds reuse the same instance;
     * does nothing when no list exists yet.
     */
    public void clearList() {
          if(list != null) {
              list.clear();
          }
    }
    public List<MissingBizPhotoUploadResponse> getList() {
        return list;
    }

    public void setList(List<MissingBizPhotoUploadResponse> list) {
        this.list = list;
    }
}
