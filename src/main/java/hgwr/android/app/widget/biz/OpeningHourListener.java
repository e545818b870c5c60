package hgwr.android.app.widget.biz;

import hgwr.android.app.domain.response.missingbiz.MissingBizPojo;
import hgwr.android.app.domain.response.missingbiz.OpeningHourRow;

/**
 * Events of one opening-hour row of the missing-business form.
 */
public interface OpeningHourListener {

    /**
     * The row's delete control was tapped.
     */
    void onOpeningHourClicked(OpeningHourRow item, int normalizedIndex);

    /**
     * One end of the row was tapped to change it: normalizedIndex 0 is the from-hour, 1 the
     * to-hour; newValue is the hour it holds now and may be null.
     */
    void onOpeningHourChanged(OpeningHourRow item, MissingBizPojo newValue, int position, int normalizedIndex);
}
