package hgwr.android.app.widget.biz;

import hgwr.android.app.domain.response.missingbiz.MissingBizPojo;

/**
 * Told when a row of a missing-business picker (a type of place or a time slot) is chosen.
 */
public interface MissingBizListener {

    void onMissingBizSelected(MissingBizPojo item);
}
