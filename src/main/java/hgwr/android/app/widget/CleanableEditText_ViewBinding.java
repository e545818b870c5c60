/*
 * Connects a CleanableEditText to views found under a given root and routes the edit text's editor
 * action, focus change and after-text-changed callbacks to the target's package-private handlers.
 * The constructor assigns the five view fields and installs three listeners. unbind reverses both
 * and can run only once per instance.
 */
package hgwr.android.app.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class CleanableEditText_ViewBinding implements Unbinder {
    private CleanableEditText target;
    /**
     * Kept apart from target.editText so unbind can still reach the view and remove its listeners
     * after that field is nulled.
     */
    private View editTextView;
    /**
     * Held so the same watcher instance can be removed in unbind.
     */
    private TextWatcher textWatcher;

    @UiThread
    public CleanableEditText_ViewBinding(final CleanableEditText target, View view) {
        this.target = target;


        target.contentLayout = Utils.findRequiredViewAsType(view, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        // The description names every field and method that depend on this id, so a missing view
        // reports all of them at once.
        View view_edit_text = Utils.findRequiredView(view, R.id.edit_text, "field 'editText', method 'editTextListener', method 'editTextFocus', and method 'afterEditTextChanged'");
        target.editText = Utils.castView(view_edit_text, R.id.edit_text, "field 'editText'", EditText.class);
        editTextView = view_edit_text;
        ((TextView) view_edit_text).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return target.editTextListener(v, actionId, event);
            }
        });
        view_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.editTextFocus(v, hasFocus);
            }
        });
        // Only afterTextChanged forwards and the other two callbacks are empty, so the target
        // hears of each change once, after it is applied.
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterEditTextChanged(editable);
            }
        };
        ((TextView) view_edit_text).addTextChangedListener(textWatcher);
        target.clearImg = Utils.findRequiredView(view, R.id.clear_view, "field 'clearImg'");
        target.textError = Utils.findRequiredViewAsType(view, R.id.text_error, "field 'textError'", TextView.class);
        target.editTextContent = Utils.findRequiredView(view, R.id.edit_text_content, "field 'editTextContent'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CleanableEditText target = this.target;
        // A second unbind throws, which is why CleanableEditText sets its unbinder to null after
        // calling this and binds anew on attach.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Target is cleared before the fields so any later call hits the exception above.
            this.target = null;
            target.contentLayout = null;
            target.editText = null;
            target.clearImg = null;
            target.textError = null;
            target.editTextContent = null;
            ((TextView) editTextView).setOnEditorActionListener((TextView.OnEditorActionListener) null);
            editTextView.setOnFocusChangeListener((View.OnFocusChangeListener) null);
            ((TextView) editTextView).removeTextChangedListener(textWatcher);
            textWatcher = null;
            editTextView = null;
        }
    }
}
