package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for UMeng social's service (sign-in and share). It signs in with the account its own table
 * holds for each platform and answers the profile call for a platform signed in before, with the
 * keys that platform gives (QQ: screen_name; Sina: uid, screen_name; WeChat: unionid, nickname). A
 * share completes at once on the first platform left on the share board, with the content set.
 * Listeners are called back on the main thread, as UMeng does.
 */
public class UMSocialService {

	/** platform -> {uid, name}: the account each platform signs in with. */
	static final Map<SHARE_MEDIA, String[]> ACCOUNTS = new HashMap<SHARE_MEDIA, String[]>();
	static {
		ACCOUNTS.put(SHARE_MEDIA.QQ, new String[] {"qq-20001", "QQ friend"});
		ACCOUNTS.put(SHARE_MEDIA.SINA, new String[] {"sina-30001", "Weibo friend"});
		ACCOUNTS.put(SHARE_MEDIA.WEIXIN, new String[] {"wx-40001", "WeChat friend"});
	}

	final String descriptor;
	private final Set<SHARE_MEDIA> authorized = new HashSet<SHARE_MEDIA>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<SnsPostListener> postListeners = new ArrayList<SnsPostListener>();
	private String shareContent;
	private final SocializeConfig config = new SocializeConfig();

	UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	public void doOauthVerify(Context context, final SHARE_MEDIA platform, final UMAuthListener listener) {
		main.post(new Runnable() {
			public void run() {
				listener.onStart(platform);
				authorized.add(platform);
				Bundle value = new Bundle();
				value.putString("uid", ACCOUNTS.get(platform)[0]);
				listener.onComplete(value, platform);
			}
		});
	}

	/** 200 with the profile once the platform is signed in; 40000 and no profile before. */
	public void getPlatformInfo(Context context, final SHARE_MEDIA platform, final UMDataListener listener) {
		main.post(new Runnable() {
			public void run() {
				listener.onStart();
				if (!authorized.contains(platform)) {
					listener.onComplete(40000, null);
					return;
				}
				String[] account = ACCOUNTS.get(platform);
				Map<String, Object> info = new HashMap<String, Object>();
				switch (platform) {
				case QQ:
					info.put("screen_name", account[1]);
					break;
				case SINA:
					info.put("uid", account[0]);
					info.put("screen_name", account[1]);
					break;
				case WEIXIN:
					info.put("unionid", account[0]);
					info.put("nickname", account[1]);
					break;
				}
				listener.onComplete(200, info);
			}
		});
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	/** The content for one platform (WeChat, Moments); this stand-in shares the plain content. */
	public void setShareMedia(BaseShareContent media) {
	}

	public void registerListener(SnsPostListener listener) {
		postListeners.add(listener);
	}

	public void unregisterListener(SnsPostListener listener) {
		postListeners.remove(listener);
	}

	public void openShare(Activity activity, boolean forceStatic) {
		main.post(new Runnable() {
			public void run() {
				for (SnsPostListener listener : new ArrayList<SnsPostListener>(postListeners)) {
					listener.onStart();
					listener.onComplete(config.platforms.iterator().next(), 200, new SocializeEntity(shareContent));
				}
			}
		});
	}
}
