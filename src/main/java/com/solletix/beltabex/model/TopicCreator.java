/*
 * Parcelable.Creator for Topic. createFromParcel hands the parcel to Topic's package-private
 * constructor, and newArray allocates an empty Topic array of the given size, each through a
 * public helper.
 */
package com.solletix.beltabex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicCreator implements Parcelable.Creator<Topic>{

	@Override
	public Topic createFromParcel(Parcel source) {
		return createTopic(source);
	}

	@Override
	public Topic[] newArray(int size) {
		return newTopicArray(size);
	}
	
	public Topic createTopic(Parcel parcel) {
		return new Topic(parcel);
	}
	
	public Topic[] newTopicArray(int size) {
		return new Topic[size];
	}
}
