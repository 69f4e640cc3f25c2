/*
 * Plain holder for one grid cell's icon resource, label and index.
 */
package com.beltabex.whos.grid;

public class GridItem {
	public int iconResId;
	public String label;
	public int position;

}
