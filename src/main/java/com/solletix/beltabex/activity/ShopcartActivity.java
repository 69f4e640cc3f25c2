/*
 * Loads the user's cart rows from the local CartDao in onCreate and gives the activity to
 * CartAdapter. The adapter shares checkedStates and selectedItems with the activity, and checkout
 * reads those. Checkout sends a signed request through OrderSubmitTask. Worker threads report text
 * through notifyHandler to CartHandler. A pay screen returning RESULT_OK for request 1 starts
 * CartSyncTask. The DAO stays open for the activity's life.
 */
package com.solletix.beltabex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.solletix.beltabex.R;
import com.solletix.beltabex.db.CartDao;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.utils.Md5Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's cart (extra user): its rows from CartDao; the checked ones are paid (balance, then
 * PayActivity) and bought together, and then leave the cart.
 */
public class ShopcartActivity extends BaseActionBarActivity implements View.OnClickListener {

	User user;
	List<VideoInfo> cartItems;
	SparseBooleanArray checkedStates = new SparseBooleanArray();
	Map<Object, VideoInfo> selectedItems = new HashMap<Object, VideoInfo>();
	// the balance, as OrderSubmitTask reads it
	double totalPrice;
	Handler handler = new CartHandler(this);
	CartDao cartDao;
	CartAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart_list);
		setActionBarTitle(getString(R.string.shopping));
		// The user extra must be present, because the very next query calls getUserId on it.
		user = getIntent().getParcelableExtra("user");
		cartDao = new CartDao(this);
		cartItems = cartDao.queryShopcart(user.getUserId());
		adapter = new CartAdapter(this);
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		findViewById(R.id.submit).setOnClickListener(this);
	}

	/** Checkout. */
	@Override
	public void onClick(View v) {
		// With nothing selected, no request is made.
		if (selectedItems.isEmpty()) {
			Toast.makeText(this, "请选择要购买的视频", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		// The sign code is derived from the user id alone by Md5Utils.
		params.put("signCode", Md5Utils.getSignCode(user.getUserId()));
		params.put("userId", user.getUserId());
		new OrderSubmitTask(this, params).start();
	}

	/** From any thread: a message to show (1). */
	void notifyHandler(String message) {
		// obtainMessage with sendToTarget queues the text on the handler's thread, so background
		// tasks may call this.
		handler.obtainMessage(1, message).sendToTarget();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 with RESULT_OK syncs. A cancel or any other request does nothing.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			new CartSyncTask(this).start();
		}
	}

	@Override
	protected void onDestroy() {
		cartDao.close();
		super.onDestroy();
	}
}
