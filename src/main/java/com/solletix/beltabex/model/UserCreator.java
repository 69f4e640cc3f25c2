package com.solletix.beltabex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Lives in this package to reach User's package-private Parcel constructor.
 */
final class UserCreator implements Parcelable.Creator<User> {

	@Override
	public User createFromParcel(Parcel source) {
		return new User(source);
	}

	@Override
	public User[] newArray(int size) {
		return new User[size];
	}
}
