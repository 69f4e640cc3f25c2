package com.solletix.beltabex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.view.LockPatternUtils;

/**
 * The lock pattern (extra type): "setPass" sets a new one; "stopPass" asks for the current one and
 * clears it; "alsterPass" asks for it, then sets a new one; "checkpass" asks for it before the
 * account screen. A pattern is the order in which the nine cells are touched, four at least; a
 * wrong one is refused.
 */
public class LockPatternActivity extends BaseActionBarActivity implements View.OnClickListener {

	private String type;
	private User user;
	private LockPatternUtils lockUtils;
	private TextView messageView;
	private final StringBuilder pattern = new StringBuilder();
	// alsterPass: the current pattern was drawn, the next one is the new one
	private boolean changing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hand_pass);
		type = getIntent().getStringExtra("type");
		user = MyApplication.getInstance().getCurrentUser();
		lockUtils = new LockPatternUtils(this);
		messageView = (TextView) findViewById(R.id.pattern_message);
		messageView.setText(R.string.lockscreen_access_pattern_start);
		LinearLayout grid = (LinearLayout) findViewById(R.id.pattern_grid);
		for (int row = 0; row < 3; row++) {
			LinearLayout cells = new LinearLayout(this);
			for (int column = 0; column < 3; column++) {
				Button cell = new Button(this);
				cell.setText(String.valueOf(row * 3 + column + 1));
				cell.setTag(row * 3 + column);
				cell.setOnClickListener(this);
				cells.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			grid.addView(cells);
		}
		findViewById(R.id.pattern_done).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.pattern_done) {
			pattern.append(v.getTag());
			messageView.setText(R.string.lockscreen_access_pattern_cell_added);
			return;
		}
		String drawn = pattern.toString();
		pattern.setLength(0);
		if (drawn.length() < 4) {
			Toast.makeText(this, "至少连接4个点", Toast.LENGTH_SHORT).show();
		} else if ("setPass".equals(type) || changing) {
			lockUtils.saveLockPattern(user.getUserId(), drawn);
			Toast.makeText(this, R.string.lockscreen_access_pattern_detected, Toast.LENGTH_SHORT).show();
			setResult(RESULT_OK);
			finish();
		} else if (!lockUtils.checkPattern(user.getUserId(), drawn)) {
			messageView.setText(R.string.lockscreen_access_pattern_cleared);
			Toast.makeText(this, "图案错误", Toast.LENGTH_SHORT).show();
		} else if ("stopPass".equals(type)) {
			lockUtils.saveLockPattern(user.getUserId(), "");
			setResult(RESULT_OK);
			finish();
		} else if ("alsterPass".equals(type)) {
			changing = true;
			messageView.setText(R.string.lockscreen_access_pattern_start);
		} else {
			startActivity(new Intent(this, MyAccountActivity.class));
			finish();
		}
	}
}
