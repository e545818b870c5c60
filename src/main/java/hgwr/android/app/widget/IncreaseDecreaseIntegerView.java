/*
 * A counter control: a value text between decrease and increase buttons. Each tap parses the shown
 * number, steps it by one and writes it back through setValues. setValues keeps the text, the
 * button states and currentValue in step and passes the parsed text to the listener. Saved state
 * is a Bundle holding the superclass state and currentValue, and the children are kept out of the
 * framework's own save and restore. Child views are found in onFinishInflate, which the
 * one-argument constructor calls itself.
 */
package hgwr.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hgw.android.app.R;


public class IncreaseDecreaseIntegerView extends RelativeLayout {

    /**
     * Only decides whether increase is enabled; setValues accepts any value.
     */
    private int maximumValue = Integer.MAX_VALUE;
    private int currentValue = 0;

    private static String KEY_SUPER_STATE = "STATE_SUPER_CLASS";
    private static String KEY_CURRENT_VALUES = "currentValues";

    private TextView valueText, decreaseButton, increaseButton;
    OnValueChangedListener listener;

    public IncreaseDecreaseIntegerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextValue);
        a.recycle();

        inflateLayout(context);
    }

    public IncreaseDecreaseIntegerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextValue);
        a.recycle();

        inflateLayout(context);
    }

    public IncreaseDecreaseIntegerView(Context context) {
        super(context);
        inflateLayout(context);
        onFinishInflate();
    }

    private void updateButtonStates() {
        // Decrease is disabled when the text is exactly "0". With maximumValue 5 and value 5,
        // increase is disabled and decrease stays enabled.
        if(valueText.getText().toString().equals("0")){
            decreaseButton.setEnabled(false);
            increaseButton.setEnabled(true);
        }else if (getValues() < maximumValue) {
            decreaseButton.setEnabled(true);
            increaseButton.setEnabled(true);
        } else {
            decreaseButton.setEnabled(true);
            increaseButton.setEnabled(false);
        }
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_increase_decrease_integer, this);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener){
        this.listener = listener;
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Restores only this view's own state, not its children's, so the value text comes back
        // only through onRestoreInstanceState.
        super.dispatchThawSelfOnly(container);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // The matching save side: children's state is not stored separately.
        super.dispatchFreezeSelfOnly(container);
    }

    public int getValues() {
        // Parses the displayed text rather than reading currentValue, and throws
        // NumberFormatException if the text is not an integer.
        return Integer.parseInt(valueText.getText().toString());
    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();

        valueText = (TextView) findViewById(R.id.text_value);
        decreaseButton = (TextView) findViewById(R.id.btn_decrease);
        increaseButton = (TextView) findViewById(R.id.btn_increase);

        decreaseButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                int value = getValues();
                // The pre-decrement passes the new, lower value.
                setValues(--value);
            }
        });

        increaseButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                int value = getValues();
                setValues(++value);
            }
        });
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A Bundle is state written by onSaveInstanceState; any other state goes straight to the
        // superclass.
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;

            super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER_STATE));

            // Restoring through setValues also updates the buttons and notifies the listener.
            setValues(bundle.getInt(KEY_CURRENT_VALUES));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState());

        bundle.putInt(KEY_CURRENT_VALUES, currentValue);

        return bundle;
    }

    public void setMaximumValue(int value) {
        this.maximumValue = value;
    }

    public void setValues(int value) {
        valueText.setText(String.valueOf(value));
        updateButtonStates();

        // updateButtonStates reads the text, not this field, so the order does not matter to it.
        // This field is what gets saved.
        this.currentValue = value;
        if(listener != null){
            listener.onValueChanged(getValues());
        }
    }

    public static interface OnValueChangedListener{
        public void onValueChanged(int value);
    }

}
