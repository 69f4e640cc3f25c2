/*
 * Plain model of a video's basic details: title, cover URL, download URL, rating, tag and summary.
 * Each has a getter and setter, with no validation and no derived values; the rating is a double
 * and no range is enforced here.
 */
package com.solletix.beltabex.model;

/**
 * 视频基本信息数据模型
 * 
 *
 */
public class VideoBase {

	/*
	 * 标题
	 */
	private String title;

	/*
	 * 封面url
	 */
	private String coverUrl;

	/*
	 * 下载地址
	 */
	private String downloadUrl;
	
	/*
	 * 评分
	 */
	private double rating;

	/*
	 * 标签类型
	 */
	private String tag;
	
	/*
	 * 视频简介
	 */
	private String summary;
	
	/**
	 * Leaves every field null or zero until the setters are called.
	 */
	public VideoBase() {
		
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setRating(double rating) {
		this.rating = rating;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public double getRating() {
		return rating;
	}
	
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	
	public String getDownloadUrl() {
		return downloadUrl;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummary() {
		return summary;
	}

}
