/*
 * Node in a tree of video categories, holding a name, an icon, a visibility flag, a list of
 * children and a link to its parent. Setting children marks hasChildren true even for an empty
 * list, and nothing here clears it again.
 */
package com.solletix.beltabex.model;

import java.util.ArrayList;

/**
 * 视频分类实体模型
 * 
 *
 */
public class VideoCategory implements Cloneable {
	
	/*
	 * 该视频分类名称
	 */
	private String name;
	
	/*
	 * 该视频分类图标
	 */
	private String icon;
	
	/**
	 * Children and parent are set separately; setChildren does not set each child's parent link.
	 */
	private ArrayList<VideoCategory> children;
	
	private VideoCategory parent;
	
	/*
	 * 是否可见
	 */
	private boolean visible;
	
	/*
	 * 是否有子分类
	 */
	private boolean hasChildren;
	
	public ArrayList<VideoCategory> getChildren() {
		return children;
	}

	public void setParent(VideoCategory parent) {
		this.parent = parent;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Stores the list reference as passed, so later changes to that list show through getChildren.
	 */
	public void setChildren(ArrayList<VideoCategory> children) {
		this.children = children;
		hasChildren = true;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
}
