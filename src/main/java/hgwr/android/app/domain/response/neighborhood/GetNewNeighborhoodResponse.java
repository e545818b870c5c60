/*
 * Same shape as the string-based neighbourhood response, but the nested data holds LocationModel
 * entries; both getters guard against a missing nested object.
 */
package hgwr.android.app.domain.response.neighborhood;

import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.model.LocationModel;

import java.util.List;

public class GetNewNeighborhoodResponse extends BaseResponse {
    Neighborhood neighbourhood;

    public List<LocationModel> getData() {
        // Null when the neighbourhood object is missing, so callers must check before iterating.
        return neighbourhood != null ? neighbourhood.getData() : null;
    }

    @Override
    public int getTotal() {
        return neighbourhood != null ? neighbourhood.getTotal() : 0;
    }

    class Neighborhood {
        List<LocationModel> data;
        int total;

        public List<LocationModel> getData() {
            return data;
        }

        public int getTotal() {
            return total;
        }
    }
}
