/*
 * Holds objects by int key in an Android SparseArray; get gives null for a missing key.
 */
package bf.cloud.android.components.mediaplayer.util;

import android.util.SparseArray;

/**
 * Objects by int key.
 */
public class BFYSparseArray<E> {

	private final SparseArray<E> items = new SparseArray<E>();

	public int size() {
		return items.size();
	}

	public E get(int key) {
		return items.get(key);
	}

	public void put(int key, E value) {
		items.put(key, value);
	}

	public void remove(int key) {
		items.remove(key);
	}

	public boolean existKey(int key) {
		// A key stored with a null value still counts as present here.
		return items.indexOfKey(key) >= 0;
	}
}
