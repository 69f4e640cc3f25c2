/*
 * Topic label holding a name and a description, each set through a plain setter with no
 * validation.
 */
package com.solletix.beltabex.model;

/**
 * 话题类标签
 * 
 *
 */
public class Label {
	
	/*
	 * 标签名字
	 */
	private String name;
	
	/*
	 * 标签描述
	 */
	private String description;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
