package com.solletix.beltabex.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.security.SecureRandom;

public class BusinessUtil {
	
	/**
	 * Returns length random decimal digits (0-9 each), so leading zeros are kept; length of 0 or
	 * less gives an empty string. For example, length=4 may give "0371".
	 */
	public static String generateCode(int length){
		StringBuffer sb = new StringBuffer();
		SecureRandom r = new SecureRandom();
		for(int t=0;t<length;t++){
			sb.append(r.nextInt(10));
		}
		return new String(sb);
	}
	
	/**
	 * 关闭输入法
	 * @param activity
	 */
	/*
	 * 隐藏软键盘(如果此时软键盘没有开的话，那么这个也不会报错)
	 * 
	 */
	public static void hideKeyboard(Activity activity) {  
        //获取window中的属性
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        //如果window操作模式等于这个值
        if(params.softInputMode==WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
        	//根本就没有开
        	return;
        }
        
        //如果在窗体上有视图获的焦点
        if(activity.getCurrentFocus()!=null){
        	// The hide request is tied to the window token of the focused view, so nothing is
        	// hidden when no view has focus.
        	InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        
    }

}
