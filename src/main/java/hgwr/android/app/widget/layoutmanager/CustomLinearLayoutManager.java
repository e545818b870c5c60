package hgwr.android.app.widget.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout manager for the photo strips inside review rows. The strip gets a new adapter each time
 * its row is rebound, so predictive item animations are turned off: they would run against the
 * old adapter's positions.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
