/*
 * Reports the connection state as one of three constants. It asks ConnectivityManager for the
 * Wi-Fi and the mobile NetworkInfo in turn and checks whether each is CONNECTED.
 */
package com.solletix.beltabex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

/**
 * 名称：获取网络连接状态工具类
 * 
 */
public class NetUtil {
	
	
	/**
	 * 网络状态 移动网络
	 */
	public static final int NET_MOBILE = 0;
	/**
	 * 网络状态 wifi
	 */
	public static final int NET_WIFI = 1;
	/**
	 * 网络状态 没有网络
	 */
	public static final int NET_DISCONNECTED= 2;
	
	
	private NetUtil() {
		
	}
	

	/**
	 * 返回当前的网络状态
	 * 
	 * @return 0 : 移动网络: NET_MOBILE ; 1 :WIFI: NET_WIFI ; 2
	 *         :不存在网络: NET_DISCONNECTED
	 */
	public static int getNetState(Context context) {
		// 构造网络连接状态管理对象
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// 用NetworkInfo.State来检测wifi手机各网络状态
		NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		State wifi = wifiInfo == null ? null : wifiInfo.getState();
		// -1 means nothing is connected yet. A connected Wi-Fi sets NET_WIFI, and a connected
		// mobile network then overwrites it, so with both connected the result is NET_MOBILE (0).
		int iStateCode = -1;
		iStateCode = (NetworkInfo.State.CONNECTED == wifi) ? NET_WIFI
				: iStateCode;
		NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		State mobile = mobileInfo == null ? null : mobileInfo.getState();
		iStateCode = (NetworkInfo.State.CONNECTED == mobile) ? NET_MOBILE
				: iStateCode;
		// Neither network reported CONNECTED, which includes the case where either NetworkInfo was
		// null.
		if (iStateCode == -1) {
			iStateCode = NET_DISCONNECTED;
		}
		// 返回的iStateCode有3个种状态，由iStateCode 判断当前的网络状态
		return iStateCode;
	}

}
