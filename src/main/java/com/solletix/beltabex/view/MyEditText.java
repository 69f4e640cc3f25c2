/*
 * Wraps an EditText with a counter TextView that shows how many weighted characters remain under a
 * limit. The attribute constructor inflates the layout and attaches a TextWatcher. After each edit
 * the watcher trims the text to maxNumber, puts the caret back and updates the counter through
 * setLeftCount. calculateLength weighs ASCII as half a character, and setCharMaxNumber sets the
 * limit that the watcher and the counter share.
 */
package com.solletix.beltabex.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletix.beltabex.R;
import com.solletix.beltabex.utils.StringUtil;

public class MyEditText extends LinearLayout {
	EditText mEditText = null;
	private TextView mTextView = null;

	/**
	 * Zero until setCharMaxNumber is called, so before then the watcher trims away any typed text.
	 */
	int maxNumber = 0;
	TextWatcher mTextWatcher = new TextWatcher() {
		private int editStart;
		private int editEnd;

		public void afterTextChanged(Editable editable) {
			editStart = mEditText.getSelectionStart();
			editEnd = mEditText.getSelectionEnd();
			// Detached during trimming so the deletes below do not re-enter this callback, then
			// attached again afterwards.
			mEditText.removeTextChangedListener(mTextWatcher);
			// Trims the character just before the caret, one at a time, until the weighted length
			// fits within maxNumber; with the caret at the start (text set in code), from the end.
			if (editStart <= 0) {
				editStart = editEnd = editable.length();
			}
			while (calculateLength(editable.toString()) > maxNumber) {
				// Removes the char before the caret and moves the caret back one; with limit 1,
				// "abc" weighs 1.5, which rounds to 2, so one char goes and "ab" (1) stays.
				editable.delete(editStart - 1, editEnd);
				editStart--;
				editEnd--;
			}

			mEditText.setSelection(editStart);
			mEditText.addTextChangedListener(mTextWatcher);

			setLeftCount();
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	};

	public MyEditText(Context context) {
		super(context);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater li = LayoutInflater.from(context);
		li.inflate(R.layout.my_edittext, this, true);
		mEditText = (EditText) findViewById(R.id.edit);
		mEditText.addTextChangedListener(mTextWatcher);
		mTextView = (TextView) findViewById(R.id.text);
	}

	// ASCII characters count as half a character, everything else as one
	final long calculateLength(CharSequence c) {
		double len = 0;
		for (int i = 0; i < c.length(); i++) {
			int code = c.charAt(i);
			// Only codes 1 to 126 weigh 0.5; "ab中" gives 0.5+0.5+1 = 2, and "a" gives 0.5, which
			// Math.round turns into 1.
			if (code > 0 && code < 127) {
				len += 0.5;
			} else {
				len++;
			}
		}
		return Math.round(len);
	}

	private long getInputCount() {
		return calculateLength(mEditText.getText().toString());
	}

	final void setLeftCount() {
		mTextView.setText(String.valueOf((maxNumber - getInputCount())));
	}

	public String getContent() {
		// Strips surrounding whitespace, so the result can be shorter than the text the counter
		// measured.
		return mEditText.getText().toString().trim();
	}

	public EditText getEditText() {
		return mEditText;
	}

	public void setCharMaxNumber(int maxNumber) {
		this.maxNumber = maxNumber;
		mTextView.setText(String.valueOf(maxNumber));
		setLeftCount();
	}

	public void setContent(String text) {
		if (!StringUtil.checkIsNull(text)) {
			mEditText.setText(text);
			mEditText.setSelection(mEditText.length());
		}

	}

	public void setHintContent(String text) {
		mEditText.setHint(text);
	}
}
