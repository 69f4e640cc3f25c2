/*
 * Stores downloaded videos and per-user shopping-cart rows in the local SQLite database from
 * DbHelper. Thumbnails are turned into PNG blobs on insert and back into Bitmaps on query. One
 * CartDao holds a single open database from construction until close(). Cart rows are filtered by
 * user id, while download rows carry no user. Download rows keep the play URL in the "definition"
 * column, and insertDownload, queryDownloads, deleteDownload and isDownloaded all read or write it
 * under that name.
 */
package com.solletix.beltabex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.solletix.beltabex.model.VideoInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class CartDao {

	SQLiteDatabase database;
	public CartDao(Context context){
		// The application context is used so that the helper does not hold on to the calling
		// activity.
		database = new DbHelper(context.getApplicationContext()).getReadableDatabase();
	}
	
	private byte[] bitmapToBytes(Bitmap bitmap){
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		return stream.toByteArray();
	}
	
	/**
	 * Returns a raw list of VideoInfo, which callers cast; the list is empty when the user has no
	 * cart rows. Only id, cost, title, description and cover are filled in.
	 */
	public ArrayList queryShopcart(String userId){
		ArrayList<VideoInfo> list = new ArrayList<VideoInfo>();
		Cursor cursor = database.query("shopcart", null, "userid=?", new String []{userId}, null, null, null);
		while(cursor.moveToNext()){
			VideoInfo videoInfo = new VideoInfo();
			videoInfo.setVideoId(cursor.getString(cursor.getColumnIndex("videoid")));
			videoInfo.setCost(cursor.getDouble(cursor.getColumnIndex("videocost")));
			videoInfo.setTitle(cursor.getString(cursor.getColumnIndex("videoname")));
			videoInfo.setDescription(cursor.getString(cursor.getColumnIndex("description")));
			byte[] bytes = cursor.getBlob(cursor.getColumnIndex("videocover"));
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			videoInfo.setThumbnail(bitmap);
			list.add(videoInfo);
		}
		cursor.close();
		return list;
	}
	
	public void close(){
		database.close();
	}
	
	public void insertDownload(VideoInfo info){
		ContentValues cv = new ContentValues();
		cv.put("videoid", info.getVideoId());
		cv.put("videoname", info.getTitle());
		cv.put("definition", info.getPlayUrl());
		cv.put("description", info.getDescription());
		cv.put("videocover", bitmapToBytes(info.getThumbnail()));
		// The schema has no uniqueness constraint, so inserting the same video twice stores two
		// rows; isDownloaded lets a caller check first.
		database.insert("download", null, cv);
	}
	
	public void insertShopcart(VideoInfo info,String userId){
		ContentValues cv = new ContentValues();
		cv.put("userid", userId);
		cv.put("videoid", info.getVideoId());
		cv.put("videocover", bitmapToBytes(info.getThumbnail()));
		cv.put("videocost", info.getCost());
		cv.put("videoname", info.getTitle());
		cv.put("description", info.getDescription());
		// Duplicates are not rejected here either; isInShopcart lets a caller check first.
		database.insert("shopcart", null, cv);
	}
	
	public void deleteDownload(String videoId,String definition){
		// Each log call runs a full queryDownloads and decodes every cover, so one delete reads
		// the table twice.
		Log.d("DbOperation", "before delete"+queryDownloads().toString());
		// A row is removed only when both the video id and the definition value match; every
		// matching duplicate is removed.
		database.delete("download", "videoid=? and definition=?", new String []{videoId,definition});
		Log.d("DbOperation", "after delete"+queryDownloads().toString());
	}
	
	public int countShopcart(String userId){
		int count = 0;
		Cursor cursor = database.query("shopcart", null, "userid=?", new String []{userId}, null, null, null);
		count = cursor.getCount();
		cursor.close();
		return count;
	}
	
	public ArrayList queryDownloads(){
		ArrayList<VideoInfo> list = new ArrayList<VideoInfo>();
		Cursor cursor = database.query("download", null, null, null, null, null, null);
		while(cursor.moveToNext()){
			VideoInfo videoInfo = new VideoInfo();
			videoInfo.setVideoId(cursor.getString(cursor.getColumnIndex("videoid")));
			videoInfo.setTitle(cursor.getString(cursor.getColumnIndex("videoname")));
			videoInfo.setPlayUrl(cursor.getString(cursor.getColumnIndex("definition")));
			videoInfo.setDescription(cursor.getString(cursor.getColumnIndex("description")));
			byte[] bytes = cursor.getBlob(cursor.getColumnIndex("videocover"));
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			videoInfo.setThumbnail(bitmap);
			list.add(videoInfo);
		}
		cursor.close();
		return list;
	}
	
	public boolean isDownloaded(String videoId,String definition){
		Cursor cursor = database.query("download", null, "videoid=? and definition=?", new String []{videoId,definition}, null, null, null);
	    int count = cursor.getCount();
	    cursor.close();
	    // True when at least one row matches both the id and the definition value.
	    return (count>0)?true:false;
	}
	
	public boolean isInShopcart(String videoId,String userId){
		Cursor cursor = database.query("shopcart", null, "videoid=? and userid=?", new String []{videoId,userId}, null, null, null);
		// moveToNext returns true when at least one row matches, so the check stops without
		// counting rows.
		if(cursor.moveToNext()){
			cursor.close();
			return true;
		}
		else {
			cursor.close();
			return false;
		}
	}
	
	public void deleteShopcart(String videoId,String userId){
		// Removes every cart row for this video and user, including duplicates.
		database.delete("shopcart", "videoid=? and userid=? ", new String []{videoId,userId});
	}
}
