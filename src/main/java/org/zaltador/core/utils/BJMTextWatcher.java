package org.zaltador.core.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a one-line field to one line: line breaks typed or pasted into it are taken out.
 */
public class BJMTextWatcher implements TextWatcher {

	private final EditText editText;

	public BJMTextWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		for (int i = s.length() - 1; i >= 0; i--) {
			if (s.charAt(i) == '\n' || s.charAt(i) == '\r') {
				s.delete(i, i + 1);
			}
		}
		if (editText.getSelectionEnd() > s.length()) {
			editText.setSelection(s.length());
		}
	}
}
