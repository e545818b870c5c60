/*
 * Gives Gson-parsed access to a nested "suitableFor" object that holds a list of strings and a
 * count. Both getters tolerate a missing nested object.
 */
package hgwr.android.app.domain.response.suitablefor;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class GetSuitableForResponse extends BaseResponse {
    @SerializedName("suitableFor")
    SuitableFor suitableFor;

    public GetSuitableForResponse() {
    }

    public List<String> getData() {
        // Returns null, not an empty list, when the response has no "suitableFor" object.
        return suitableFor != null ? suitableFor.getData() : null;
    }

    @Override
    public int getTotal() {
        // Falls back to 0 when the nested object is absent, so callers get a count even on an
        // empty body.
        return suitableFor != null ? suitableFor.getTotal() : 0;
    }

    class SuitableFor {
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
