/*
 * Names and deletes .pcm files in a CCDownload folder at the root of external storage, and reads
 * the first frame of a video through MediaMetadataRetriever called by reflection. createFile and
 * deleteFile act only while external storage is mounted; otherwise they return null and false.
 * getVideoFirstFrame returns null when any reflective step fails, and it releases the retriever
 * whenever the release method was found.
 */
package com.solletix.beltabex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.lang.reflect.Method;

public class MediaUtil {
	
	/**
	 * 创建文件
	 * @param name 文件名称
	 */
	public static File createFile(String name) {
		File path = null;
		// 判断是否存在sd卡
		String sdCardState = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(sdCardState)) {

			// 获取sd卡的完整路径
			File sdCard = Environment.getExternalStorageDirectory();

			// 拼接新的路径
			File file = new File(sdCard + "/CCDownload");

			// 判断路径是否存在该文件夹
			if (!file.exists()) {
				// Only the folder is made here. The returned File below is just a path, and no
				// file is created on disk.
				file.mkdir();
			}

			// 拼接文件
			path = new File(file + "/" + name + ".pcm");
		}

		// Null when external storage is not mounted.
		return path;
	}

	/**
	 * 删除文件
	 */
	public static boolean deleteFile(String name) {
		boolean isDelete = false;
		//判断是否存在sd卡
		String sdCardState=Environment.getExternalStorageState();
	
		// If the CCDownload folder is missing, nothing is deleted and false is returned.
		if (Environment.MEDIA_MOUNTED.equals(sdCardState)) {
	
			// 获取sd卡的完整路径
			File sdCard = Environment.getExternalStorageDirectory();
	
			// 拼接新的路径
			File file = new File(sdCard + "/CCDownload");
	
			// 判断路径是否存在该文件夹
			if (file.exists()) {
	
				// 拼接文件
				File file2 = new File(file + "/" + name + ".pcm");
	
				// 删除文件
				isDelete = file2.delete();
			}
		}
		return isDelete;
	}
	
	
	/**
	 * 获取文件第一帧图片
	 * @param ctx
	 * @param uri
	 * @return
	 */
	public static Bitmap getVideoFirstFrame(Context ctx, Uri uri) {  
		
	  Bitmap bitmap = null;  
	  Object mmr=null;  
	  Method setDataSource=null;  
	  Method getFrameAtTime=null;  
	  Method release=null;  
		try {  
		        mmr = Class.forName("android.media.MediaMetadataRetriever").newInstance();  
		        // release is looked up before setDataSource, so the finally block can still free
		        // the retriever if setDataSource or getFrameAtTime throws.
		        release = Class.forName("android.media.MediaMetadataRetriever").getMethod("release",new Class[]{});
		
		        setDataSource = Class.forName("android.media.MediaMetadataRetriever").getMethod("setDataSource",new Class[]{Context.class,Uri.class});  
		
		        setDataSource.invoke(mmr, ctx,uri);  
		
		        // getFrameAtTime is called with no arguments, so no frame time is given; its
		        // result is cast to Bitmap.
		        getFrameAtTime = Class.forName("android.media.MediaMetadataRetriever").getMethod("getFrameAtTime",new Class[]{}); 
		
		        bitmap = (Bitmap)getFrameAtTime.invoke(mmr, new Object[]{});  
		        
		        
		} catch (Exception e) {  
		        e.printStackTrace();  
		} finally{  
		        // release is null only if creating the retriever or the lookup itself failed, so
		        // there is nothing to free. A failure inside release is only printed.
		        if(null!=release){  
		               try {  
		                       release.invoke(mmr);  
		                 } catch (Exception e) {  
		                       e.printStackTrace();  
		               }  
		       }   
		} 
		return bitmap;
	}  

}
