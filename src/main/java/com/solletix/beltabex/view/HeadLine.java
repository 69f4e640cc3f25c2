/*
 * Inflates a title row with a back control into itself, takes the title from the hosting activity
 * when the context is an Activity, and forwards back clicks to whichever BackListener was set
 * last; setTitle replaces the text at any time.
 */
package com.solletix.beltabex.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletix.beltabex.R;

/**
 * A title bar with a back button. The title starts as the activity's title.
 */
public class HeadLine extends LinearLayout {

	public interface BackListener {
		void onClick();
	}

	private final TextView titleView;
	private BackListener listener;

	public HeadLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.head_line, this, true);
		titleView = (TextView) findViewById(R.id.head_line_title);
		// Any other context leaves the layout's own title text in place.
		if (context instanceof Activity) {
			titleView.setText(((Activity) context).getTitle());
		}
		findViewById(R.id.head_line_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read at click time, so one set after construction still takes
				// effect, and with none set a back click does nothing.
				if (listener != null) {
					listener.onClick();
				}
			}
		});
	}

	public void setListener(BackListener listener) {
		this.listener = listener;
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}
}
