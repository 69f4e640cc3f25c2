/*
 * Routes clicks on the play screen's buttons to PlayActivity by view id. Two buttons share the
 * play logic: nothing happens until playerReady, the first press starts buffering, later presses
 * toggle play and pause. The cart button is blocked while buffering; otherwise it disables the
 * download button and opens ShopcartActivity for a result with request code 3.
 */
package com.solletix.beltabex.activity;

import android.content.Intent;
import android.view.View;

import com.solletix.beltabex.R;

class PlayClickListener implements View.OnClickListener {
	
	final PlayActivity activity;
	
	PlayClickListener(final PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.play_video_share:
			activity.socialService.openShare(activity,false);
			break;
		case R.id.play_video_play: // 播放或暂停
			if (activity.playerReady){
				if (!activity.prepared) {
					activity.startBuffering();
				} else {
					activity.togglePlayPause();
				}
			}
			break;
		case R.id.play_video_collect: // 收藏视频
			activity.collectVideo();
			break;
		case R.id.play_video_buy_now: // 购买视频
			activity.showPurchaseOptions();
			break;
		case R.id.play_video_download: // 下载视频
			activity.fetchPlayUrl();
			break;
		case R.id.play_video_send: // 发送评论
			activity.sendComment();
			break;
		case R.id.btn_video_play: // 播放或暂停
			if (activity.playerReady){
				if (!activity.prepared) {
					activity.startBuffering();
				} else {
					activity.togglePlayPause();
				}
			}
			break;
		case R.id.go_to_shopcart: // 进入购物车界面
			if (activity.buffering) {
				activity.showBufferingDialog();
			}
			else {
				activity.downloadButton.setClickable(false);
				Intent cartIntent = new Intent(activity,ShopcartActivity.class);
				// Passed as an extra under the key user, so the user type must be Serializable or
				// Parcelable.
				cartIntent.putExtra("user", activity.user);
				activity.startActivityForResult(cartIntent,3);
			}
			break;
		}
	}
	
}
