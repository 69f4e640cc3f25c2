/*
 * Opens or creates the local database file at schema version 1 and defines the download and
 * shopcart tables that CartDao reads and writes.
 */
package com.solletix.beltabex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

	public DbHelper(Context context) {
		super(context, "xuemei5.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		 // Runs only when the database file is first created. Description is required in download
		 // but may be null in shopcart.
		 db.execSQL("create table download(_id integer primary key,videoid text not null,"
		 		+ "videoname text not null, definition text not null,description text not null,videocover blob)");
		 db.execSQL("create table shopcart(_id integer primary key,userid text not null,"
		 		+ "videoid text not null,videocover blob,videocost real,videoname text not null,description text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
