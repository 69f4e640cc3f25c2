/*
 * Plain holder for a comment: its text, its author as a User and its creation time kept as a
 * string, each with a getter and setter and no checks.
 */
package com.solletix.beltabex.model;

/**
 * 评论实体类
 * 
 *
 */
public class Comment {
	
	/*
	 * 内容
	 */
	private String content;
	
	/*
	 * 作者
	 */
	private User author;
	
	/*
	 * 创建日期
	 */
	private String time;
	
	public Comment() {
		
	}
	
	public String getContent() {
		return content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setAuthor(User author) {
		this.author = author;
	}
	
	public User getAuthor() {
		return author;
	}
	
	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}
	
}
