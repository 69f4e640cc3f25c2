/*
 * Hashes strings with MD5 and writes the 16-byte digest as uppercase hex, either all 32 characters
 * or the middle 16. getSignCode appends a fixed class constant to its input and hashes the result
 * as UTF-8. Null input gives an empty string, and so does any exception during hashing or
 * encoding.
 */
package com.solletix.beltabex.utils;

import android.text.TextUtils;

import java.security.MessageDigest;

public class Md5Utils  {
	private static final String SECRECT = "YOUR_SIGN_SECRET";

	private Md5Utils() {

	}

	/**
	 * 对字符串MD5加密
	 * @param str	要加密的字符串
	 * @return 如果参数为空,这直接返回""
	 */
	public static String getMd5Code(String str,String encoding) {
		
		if(str == null){
			return "";
		}else{
			return getMd5Code(str, encoding, false);
		}
	}
	
	/**
	 * 对字符串MD5加密
	 * @param str 要加密的字符串
	 * @param shortMd5 是否返回短md5 (32位和16位)
	 * @return 如果参数为空,这直接返回""
	 */
	public static String getMd5Code(String str, String encoding, boolean shortMd5) {
		if(str == null) return "";
		
		String md5Str = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] strBytes = (!TextUtils.isEmpty(encoding))?str.getBytes(encoding):str
					.getBytes();
			digest.update(strBytes);
			byte[] resultBytes = digest.digest();
			StringBuffer resultBuf = new StringBuffer("");
			int bit = 0;
			for (int i = 0; i < resultBytes.length; i++) {
				bit = resultBytes[i];
				// Java bytes are signed, so -1 is shifted to 255. Values under 16 get a leading 0
				// so each byte yields exactly two hex digits; for example, 10 gives "0a".
				if (bit < 0) {
					bit += 256;
				}
				if (bit < 16) {
					resultBuf.append("0");
				}
				resultBuf.append(Integer.toHexString(bit));
			}
			md5Str = resultBuf.toString();
			
			if(shortMd5){
				// Characters 8 to 23 of the 32-character string are the middle eight digest bytes.
				md5Str = md5Str.substring(8,24).toUpperCase();
			}else{
				md5Str = md5Str.toUpperCase();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		return md5Str;
	}
	
	public static String getSignCode(String str){
		// A null str becomes the text "null" here before the constant is appended, so it is hashed
		// rather than returned as "".
		str += SECRECT;
		return Md5Utils.getMd5Code(str,"UTF-8");
	}

}
