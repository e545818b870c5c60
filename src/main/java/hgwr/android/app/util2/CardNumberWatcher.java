/*
 * Watches an EditText and keeps its text grouped in blocks of four characters separated by single
 * spaces as the user types. After each change it hands the space-free text to an optional
 * listener. It attaches itself in the constructor. Each rewrite of the field detaches the watcher
 * first and reattaches it afterwards, so its own setText does not start another round of
 * formatting.
 */
package hgwr.android.app.util2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import hgwr.android.app.util.AppUtils;

public class CardNumberWatcher implements TextWatcher {

	public interface TextChangeListener {
		void onTextFormatted(Editable editable, String newText);
	}

	private EditText editText;
	private TextChangeListener listener;


	public CardNumberWatcher(EditText view) {
		editText = view;
		String text = view.getText().toString();
		if(!"".equals(text)){
			// Text already in the field is formatted once by AppUtils.formatPhoneSpaced, before
			// the watcher is attached.
			editText.setText(AppUtils.formatPhoneSpaced(text));
		}
		editText.addTextChangedListener(this);
	}

	public void setTextChangeListener(TextChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		String text = charSequence.toString();

		if (text != null && text.length() > 0) {
			text = text.replace(" ", "");
			StringBuffer formattedText = new StringBuffer();

			// regroup the digits into blocks of four separated by spaces
			if (text.length() >= 4) {
				int separators = text.length() / 4;
				int rest = text.length() % 4;
				// Trace for "123456789": 9/4 gives 2, and the remainder 1 adds a third group, so
				// the loop takes "1234", "5678" and the tail "9", giving "1234 5678 9" after trim.
				// With exactly 8 characters the rest is 0 and only two full groups are taken.
				if (rest != 0) separators = separators + 1;

				String group = "";
				for (int fromIndex = 0, toIndex = 4; fromIndex < separators; fromIndex++, toIndex = (toIndex + 4)) {
					if (fromIndex < separators - 1) {
						group = text.substring(toIndex - 4, toIndex);
					} else {
						if (rest > 0) {
							group = text.substring(toIndex - 4, text.length());
						} else {
							group = text.substring(toIndex - 4, toIndex);
						}
					}
					formattedText.append(" ");
					formattedText.append(group);
				}

			} else {
				formattedText.append(text);
			}
			editText.removeTextChangedListener(this);
			editText.setText(formattedText.toString().trim());
			// setText leaves the caret at the start; moving it to the end lets typing keep
			// appending.
			editText.setSelection(editText.getText().toString().length());
			editText.addTextChangedListener(this);
		} else {
			editText.removeTextChangedListener(this);
			editText.setText("");
			editText.addTextChangedListener(this);
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String text = editable.toString().replace(" ", "");
		if (listener != null) listener.onTextFormatted(editable, text);
	}
}
