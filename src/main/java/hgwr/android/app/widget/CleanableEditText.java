/*
 * Wraps an EditText in a FrameLayout with a clear button, an error label and a content background
 * whose look follows an error flag. XML attributes are read once at construction and set the hint,
 * the enabled state, password or number mode, the visible lines and an input-type bit mask. That
 * bit mask is turned into real input type flags each time the view is attached, until setInputType
 * is called. Text changes, focus changes and editor actions reach this class through the Butter
 * Knife binding. They drive clear button visibility, clear the error on any edit, and forward to
 * an optional caller TextWatcher and editor action listener. showError, setError and clearError
 * change the error flag and refresh the drawable state so the extra error state is merged in or
 * dropped.
 */
package hgwr.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.util2.listener.ViewClickListener2;

public class CleanableEditText extends FrameLayout {
    private static final int STYLED_BACKGROUND_ERROR_STATE = R.attr.error_state;
    /**
     * Single-entry state set merged into the drawable state while errorState is true, so
     * state-list drawables on this view can react to R.attr.error_state.
     */
    private static final int[] errorStateAttrs = {
            STYLED_BACKGROUND_ERROR_STATE
    };
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.clear_view)
    View clearImg;
    @BindView(R.id.text_error)
    TextView textError;
    @BindView(R.id.edit_text_content)
    View editTextContent;
    boolean enabled;
    boolean numberMode;
    boolean passwordMode;
    String hint;
    private String errorText;
    private TextView.OnEditorActionListener editorActionListener;
    /**
     * Starts false, so an XML error state of false leaves the layout's own background and label
     * visibility untouched, because setErrorState only acts on a change.
     */
    private boolean errorState = false;
    /**
     * Bit mask from the cleanInputType attribute; zero keeps the input type chosen in initView,
     * any other value makes onAttachedToWindow replace it through applyInputType.
     */
    private int inputType = 0;
    private int maxLines = 1;
    private Unbinder unbinder;

    private TextWatcher textWatcher;

    public CleanableEditText(Context context) {
        super(context);
        initView(context,null);
    }

    public CleanableEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CleanableEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Inflates into this view and binds the children. It then reads attributes by index from
     * R.styleable.CleanableEditText. When an attribute is absent, enabled defaults to true,
     * maxLines to 1 and inputType to 0.
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {
        // Inflating with this view as root attaches the layout here and returns this view, so the
        // binding below fills this instance's fields.
        View view = inflate(getContext(), R.layout.edittext_input, this);
        unbinder = ButterKnife.bind(view);
        // Every instance inflates the same child id, so the inner field's own saved state would be
        // shared by id across instances; turning saving off keeps each field's text from being
        // restored into another.
        editText.setSaveEnabled(false);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CleanableEditText);
        try {
            hint = a.getString(R.styleable.CleanableEditText_cleanHint);
            enabled = a.getBoolean(R.styleable.CleanableEditText_cleanEnabled, true);
            passwordMode = a.getBoolean(R.styleable.CleanableEditText_cleanPasswordMode, false);
            numberMode = a.getBoolean(R.styleable.CleanableEditText_cleanNumberMode, false);
            inputType = a.getInteger(R.styleable.CleanableEditText_cleanInputType, 0);
            // Runs after binding because setErrorState touches editTextContent and textError; the
            // error text is read afterwards and only fills the label.
            setErrorState(a.getBoolean(R.styleable.CleanableEditText_cleanErrorState, false));
            errorText = a.getString(R.styleable.CleanableEditText_cleanErrorText);
            maxLines = a.getInt(R.styleable.CleanableEditText_cleanVisibleLines, 1);
        } finally {
            a.recycle();
        }

        contentLayout.setEnabled(enabled);
        editText.setHint(hint);

        // The three blocks run in order and each setInputType replaces the previous one. With
        // password and number modes both on, the number class wins, and a disabled field ends at
        // input type 0 whatever the modes.
        if (passwordMode) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        if (numberMode) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        if (!enabled) {
            editText.setInputType(0);
            editText.setEnabled(enabled);
            clearImg.setVisibility(GONE);
        }

        // Lines are set only above 1, so the default of 1 leaves the layout's own line settings in
        // place.
        if (maxLines > 1) {
            editText.setLines(maxLines);
            editText.setMaxLines(maxLines);
        }
        if (!TextUtils.isEmpty(errorText)) {
            textError.setText(errorText);
        }
        // Clearing the text fires afterEditTextChanged, which hides this button for a focused
        // field and removes any error state.
        view.findViewById(R.id.clear_view).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                editText.setText("");
            }
        });
    }

    /**
     * Shows the button only for a focused field with text and hides it for a focused empty field;
     * an unfocused field is left as is, with hiding on blur done by editTextFocus.
     */
    private void updateClearButtonVisibility() {
        if (editText.isFocused()) {
            if (editText.getText().length() == 0 && clearImg.getVisibility() == VISIBLE) {
                clearImg.setVisibility(GONE);
            }
            if (editText.getText().length() > 0 && GONE == clearImg.getVisibility()) {
                clearImg.setVisibility(VISIBLE);
            }
        }
    }

    // Maps the bit flags of the XML input type attribute to InputType flags.
    private void applyInputType() {
        // Each test (inputType | n) == inputType is true when every bit of n is set. The result
        // starts at 1, is replaced by 33 when bit 1 is set, and then gains flags for each further
        // bit; for example inputType 5 (bits 1 and 4) gives 33 | TYPE_TEXT_FLAG_CAP_SENTENCES.
        // onAttachedToWindow only calls this for a non-zero mask.
        int realInputType = 1;
        if ((inputType | 1) == inputType) {
            realInputType = 33;
        }

        if ((inputType | 4) == inputType) {
            realInputType = realInputType | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        }

        if ((inputType | 2) == inputType) {
            realInputType = realInputType | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }

        if ((inputType | 8) == inputType) {
            realInputType = realInputType | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
        }

        if ((inputType | 16) == inputType) {
            realInputType = realInputType | InputType.TYPE_CLASS_NUMBER;
        }

        if ((inputType | 128) == inputType) {
            realInputType = realInputType | InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
        }

        if ((inputType | 8) == inputType) {
            realInputType = realInputType | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
        }

        if ((inputType | 32) == inputType) {
            realInputType = realInputType | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
        }

        if ((inputType | 64) == inputType) {
            realInputType = realInputType | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
        }

        if ((inputType | 256) == inputType) {
            realInputType = realInputType | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        }
        // Replaces whatever input type was set before, including password, number or disabled
        // settings from initView.
        editText.setInputType(realInputType);
    }

    /*
    * Change view error state.
    * */
    private void setErrorState(boolean isError) {
        // Acts only on a real change, so repeated showError or text-change calls do not reload
        // drawables; callers refresh the drawable state themselves afterwards.
        if (errorState != isError) {
            errorState = isError;
            // Either drawable replaces any background set through setBackground or
            // setBackgroundResource, and leaving the error state sets the fixed non-error drawable
            // rather than restoring a custom one.
            editTextContent.setBackground(isError ? getContext().getResources().getDrawable(R.drawable.background_otp_valid) : getContext().getResources().getDrawable(R.drawable.background_special_request));
            textError.setVisibility(isError ? VISIBLE : GONE);
        }
    }

    /**
     * Only afterTextChanged of this watcher is called; its beforeTextChanged and onTextChanged are
     * not forwarded.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    @Override
    public boolean addStatesFromChildren() {
        return super.addStatesFromChildren();
    }

    /**
     * Runs after every change to the field, whether typed, cleared by the button or set through
     * setText, so any edit removes the error look while the label text is kept.
     */
    @OnTextChanged(value = R.id.edit_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditTextChanged(Editable s) {
        updateClearButtonVisibility();
        setErrorState(false);
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
        // Hides the button again for a disabled field, after updateClearButtonVisibility may have
        // shown it.
        if (!enabled) {
            clearImg.setVisibility(GONE);
        }
    }

    /**
     * Spaces are removed first, so text such as 9123 4567 counts as digits only.
     */
    public boolean isPhoneNumberDigitsOnly() {
        return TextUtils.isDigitsOnly(getPhoneNumber());
    }

    /*
    * Clear error when needed.
    * */
    public void clearError() {
        // Empties the label and drops the flag; refreshDrawableState then rebuilds the state
        // without the error entry.
        textError.setText("");
        setErrorState(false);
        refreshDrawableState();
    }

    @OnFocusChange(R.id.edit_text)
    void editTextFocus(View view, boolean hasFocus) {
        // Hides the button on blur or for a disabled field; the update below then shows it only
        // for a focused field with text.
        if (!hasFocus || !enabled) {
            clearImg.setVisibility(GONE);
        }
        updateClearButtonVisibility();
    }

    @OnEditorAction(R.id.edit_text)
    boolean editTextListener(TextView v, int actionId, KeyEvent event) {
        //If you have defined OnEditorActionListener. It will use to handle keyboard event.
        if (editorActionListener != null) {
            return editorActionListener.onEditorAction(v, actionId, event);
        }
        // Returning false when no listener is set leaves the action to the EditText's default
        // handling.
        return false;
    }

    /*
    * Show error.
    * */
    public void showError() {
        // The flag must change before refreshDrawableState, because onCreateDrawableState reads
        // it.
        setErrorState(true);
        refreshDrawableState();
    }

    
    public EditText getEditText() {
        return editText;
    }

    public String getPhoneNumber() {
        // Only space characters are removed; other separators stay in the result.
        return editText.getText().toString().replace(" ", "");
    }

    public Editable getText() {
        return editText.getText();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach the unbinder is null and the view fields were cleared, so they are bound
        // again before anything uses them.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        // The XML bit mask is reapplied on each attach and overrides password, number or disabled
        // input types from initView; setInputType sets it to 0 to stop this.
        if (inputType != 0) {
            applyInputType();
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Generate the new state
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        //Refresh new state
        if (errorState) {
            // Fills the extra slot requested above with the single entry of errorStateAttrs.
            mergeDrawableStates(drawableState, errorStateAttrs);
        }
        return drawableState;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Sets the bound views to null. They are bound again when the view is re-attached.
        unbinder.unbind();
        unbinder = null;
    }

    /*
    * Use when you want to set background to the input content.
    * */
    public void setBackground(int resId) {
        // Overload taking a resource id; the drawable goes to the inner content view, not to this
        // frame.
        editTextContent.setBackground(getResources().getDrawable(resId));
    }

    /*
    * Use when you want to set background to the input content.
    * */
    @Override
    public void setBackgroundResource(int resId) {
        // Overridden so resource backgrounds land on the inner content view; the frame itself gets
        // no background through this method.
        editTextContent.setBackgroundResource(resId);
    }

    /*Use when you want to set text input color.*/
    public void setEditTextColor(int color) {
        editText.setTextColor(color);
    }

    /*
    * Set error and show it.
    * */
    public void setError(String error) {
        // The label keeps this text until clearError or another setError replaces it.
        textError.setText(error);
        setErrorState(true);
        refreshDrawableState();
    }

    /*
    * Change input type.
    * */
    public void setInputType(int inputType) {
        //Stop applying the XML input type flags on attach
        this.inputType = 0;
        // The given value is used as is, with no bit mask translation.
        editText.setInputType(inputType);
    }

    /*
    * Handle keyboard's event.*/
    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        this.editorActionListener = onEditorActionListener;
    }

    /*
    * Set text to input if you want to text default for edittext.
    * */
    public void setText(String text) {
        // Setting the text fires afterEditTextChanged, which clears any error state.
        editText.setText(text);
        if (!TextUtils.isEmpty(text)) {
            // Posted so the cursor moves to the end after the pending text update is processed;
            // empty or null text skips it.
            editText.post((new Runnable() {
                @Override
                public void run() {
                    editText.setSelection(text.length());
                }
            }));
        }
    }
}
