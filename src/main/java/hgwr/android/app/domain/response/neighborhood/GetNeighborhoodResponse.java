/*
 * Wraps a neighbourhood response whose nested object holds string entries and their total count,
 * and unwraps both through null-guarded getters.
 */
package hgwr.android.app.domain.response.neighborhood;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class GetNeighborhoodResponse extends BaseResponse {
    Neighborhood neighbourhood;

    public List<String> getData() {
        // Returns null rather than an empty list when the nested object is absent, while getTotal
        // falls back to 0.
        return neighbourhood != null ? neighbourhood.getData() : null;
    }

    @Override
    public int getTotal() {
        return neighbourhood != null ? neighbourhood.getTotal() : 0;
    }

    class Neighborhood {
        List<String> data;
        int total;

        public List<String> getData() {
            return data;
        }

        public int getTotal() {
            return total;
        }
    }
}
