/*
 * Decides whether the soft keyboard is open by comparing the root view's height with the bottom of
 * the window's visible frame. When it is open, the focused EditText shows its cursor and keeps
 * focus; when it is closed, the cursor is hidden and focus cleared. The Rect passed in is reused
 * as scratch space on every run.
 */
package hgwr.android.app;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

class KeyboardFocusAdjuster implements Runnable {

    final BaseActivity activity;
    /**
     * Output buffer for getWindowVisibleDisplayFrame, refilled on each run instead of allocating a
     * new Rect.
     */
    final Rect visibleFrame;



    KeyboardFocusAdjuster(BaseActivity activity, Rect visibleFrame) {
        this.activity = activity;
        this.visibleFrame = visibleFrame;
    }

    @Override
    public void run() {

        if (activity.rootView != null) {
            activity.rootView.getWindowVisibleDisplayFrame(visibleFrame);
            int screenHeight = activity.rootView.getHeight();
            // Example: a root height of 2000 and a visible bottom of 1200 give 800, which is above
            // 2000 * .15 = 300, so the keyboard counts as shown.
            int keyboardHeight = screenHeight - visibleFrame.bottom;
            View view = activity.rootView.findFocus();
            if (view != null) {
                // Focused views that are not an EditText are left untouched.
                if (view instanceof EditText) {
                    // The keyboard counts as shown when it covers more than 15% of the root view
                    if (keyboardHeight > screenHeight * .15) {
                        ((EditText) view).setCursorVisible(true);
                        view.requestFocus();
                    } else {
                        ((EditText) view).setCursorVisible(false);
                        view.clearFocus();
                    }
                }
            }
        }
    }


}
