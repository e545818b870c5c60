package hgwr.android.app.widget;

import android.text.TextWatcher;

/**
 * TextWatcher for callers that only care about the text after it changed.
 */
public abstract class OnTextChangedListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
