/*
 * Parcelable.Creator for VideoInfo. createFromParcel hands the parcel to VideoInfo's
 * package-private constructor, and newArray allocates an empty VideoInfo array of the given size,
 * each through a public helper.
 */
package com.solletix.beltabex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoInfoCreator implements Parcelable.Creator<VideoInfo>{

	@Override
	public VideoInfo createFromParcel(Parcel source) {
		return createVideoInfo(source);
	}

	@Override
	public VideoInfo[] newArray(int size) {
		return newVideoInfoArray(size);
	}
	
	public VideoInfo createVideoInfo(Parcel parcel) {
		return new VideoInfo(parcel);
	}
	
	public VideoInfo[] newVideoInfoArray(int size) {
		return new VideoInfo[size];
	}
}
