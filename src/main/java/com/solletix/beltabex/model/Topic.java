/*
 * Holds one discussion topic with its text, images, author, counters, display flags and reply
 * list. It is Parcelable so it can be passed between Android components. writeToParcel and the
 * Parcel constructor must share one field order. The image count travels as a byte ahead of the
 * image array and decides whether that array is written and read at all. The author goes in as a
 * nested User parcel, so it carries only what User itself writes.
 */
package com.solletix.beltabex.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题
 *
 */
public class Topic implements Parcelable {

	/*
	 * 话题id
	 */
	private String id;

	/*
	 * 发布时间
	 */
	private String time;

	/*
	 * 收藏数量
	 */
	private int collectCount;

	/*
	 * 是否收藏过
	 */
	private boolean collected;

	/*
	 * 是否赞过
	 */
	private boolean liked;

	/*
	 * 标题 
	 */
	private String title;

	/*
	 * 作者
	 */
	private User author;

	/*
	 * 图片的服务器名称 
	 */
	private String imageUrl;
	
	/*
	 * 图片数量
	 */
	private byte imageCount;
	
	/*
	 * 图片服务器名称列表 
	 */
	private String[] images;
	
	/*
	 * 来源 
	 */
	private String source;

	/*
	 * 简介描述
	 */
	private String summary;

	/*
	 * 正文
	 */
	private String body;
	
	/*
	 * 评论数量
	 */
	private int replyCount;
	
	/*
	 * 点赞数量
	 */
	private int likeCount;
	
	/*
	 * 浏览数量
	 */
	private int viewCount;
	
	/*
	 * 是否置顶
	 */
	private boolean pinned;
	
	/*
	 * 是否被加精
	 */
	private boolean essence;
	
	/*
	 * 回复列表
	 */
	private List<Reply> replies = new ArrayList<Reply>();

	/**
	 * Leaves replies as an empty list and every other field at its default.
	 */
	public Topic() {

	}
	
	/**
	 * Reads in exactly the order writeToParcel writes: title, author, imageUrl, source, the count
	 * byte, the images only when the count is positive, then body and id. Changing one side alone
	 * misaligns every later read.
	 */
	Topic(Parcel parcel) {
		this.title = parcel.readString();
		// User's class loader is passed so the nested User parcel can be resolved back to its
		// class.
		this.author = parcel.readParcelable(User.class.getClassLoader());
		this.imageUrl = parcel.readString();
		this.source = parcel.readString();
		this.imageCount = parcel.readByte();
		if (imageCount > 0) {
			// readStringArray fills an array that already exists, so it is sized from the count
			// first. With a count of zero, images stays null.
			this.images = new String[imageCount];
			parcel.readStringArray(images);
		}
		this.body = parcel.readString();
		this.id = parcel.readString();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}

	public void setCollected(boolean collected) {
		this.collected = collected;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public void setAuthor(User author) {
		this.author = author;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

	/**
	 * images must not be null, because its length is read to set the count that writeToParcel
	 * relies on.
	 */
	public void setImages(String[] images) {
		this.images = images;
		this.imageCount = (byte) images.length;
	}

	public User getAuthor() {
		return author;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setEssence(boolean essence) {
		this.essence = essence;
	}

	public String getSummary() {
		return summary;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * 0 means the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public String getSource() {
		return source;
	}

	public String[] getImages() {
		return images;
	}

	public boolean isPinned() {
		return pinned;
	}

	public boolean isEssence() {
		return essence;
	}

	/**
	 * The stored byte is widened to int on return.
	 */
	public int getImageCount() {
		return imageCount;
	}

	/**
	 * Only title, author, imageUrl, source, images, body and id go into the parcel. Summary, counts,
	 * flags and replies come back at their defaults.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeParcelable(author, 0);
		dest.writeString(imageUrl);
		dest.writeString(source);
		dest.writeByte(imageCount);
		if (imageCount > 0) {
			dest.writeStringArray(images);
		}
		dest.writeString(body);
		dest.writeString(id);
	}

	/**
	 * Android looks up this static CREATOR field to rebuild a Topic, and it delegates to the
	 * package-private Parcel constructor.
	 */
	public static final Parcelable.Creator<Topic> CREATOR = new TopicCreator();

}
