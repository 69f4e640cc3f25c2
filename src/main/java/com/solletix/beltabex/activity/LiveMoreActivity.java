/*
 * Lists the names in live_titles; a tap opens LiveActivity with type set to the row's position
 * plus one, so the first row is type 1.
 */
package com.solletix.beltabex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.solletix.beltabex.R;

/**
 * The live channels; one opens in LiveActivity, except the one the live tab opens with its
 * password.
 */
public class LiveMoreActivity extends BaseActionBarActivity implements AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_more);
		setActionBarTitle(getString(R.string.live_more_title));
		ListView list = (ListView) findViewById(R.id.live_list);
		// The rows use the same array LiveActivity reads titles from, so their order must match
		// live_urls.
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.live_titles)));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row index 1 is type 2, the locked channel: tapping it only shows the live_locked message
		// and opens nothing.
		if (position + 1 == 2) {
			Toast.makeText(this, R.string.live_locked, Toast.LENGTH_SHORT).show();
			return;
		}
		startActivity(new Intent(this, LiveActivity.class).putExtra("type", position + 1));
	}
}
