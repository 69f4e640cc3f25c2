/*
 * Describes one video for display and download: thumbnail, counters, price, duration, image and
 * play URLs, category, author and status flags. Four more string values live in the inherited
 * one-letter accessors. It is Parcelable, so writeToParcel and the Parcel constructor must share
 * one field order, and CREATOR builds instances through VideoInfoCreator. DownloadFragmentCallback
 * receives finished VideoInfo objects, removes them from the fragment's download list and passes
 * them on to the activity.
 */
package com.solletix.beltabex.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfo extends com.a.a.a.d.a_2 implements Parcelable, Cloneable {

	// 视频下载地址(仅用于 toString)
	private String downloadAddress;

	// bitmap位图资源
	private Bitmap thumbnail;

	// 播放次数
	private int playCount;

	// 点赞次数
	private int likeCount;

	// 分享次数
	private int shareCount;
	
	// 评论数
	private int commentCount;

	// 是否付费 0=不付费，1=付费
	private boolean paid;

	// 视频收费金额
	private double cost;

	/**
	 * Appears in the parcel and in toString, with no getter or setter in this class.
	 */
	private long duration;
	
	/*
	 * 图片的服务器名称
	 */
	private String imageUrl;
	
	/*
	 * 播放地址
	 */
	private String playUrl;
	
	// 视频分类
	private VideoCategory category;

	// 是否赞过(0=没有赞，1=赞过)
	private boolean liked;
	
	// 是否被收藏(0=没有收藏，1=收藏)
	private boolean collected;
	
	// 是否缓存
	private boolean cached;

	// 作者
	private String author;

	public VideoInfo() {
		
	}
	
	/**
	 * 构造函数
	 * 
	 * @param _title 视频标题
	 * @param _coverUrl 视频封面图
	 * @param _playUrl 视频网络播放地址
	 * @param _downloadUrl 视频下载地址
	 * @param _thumbnail bitmap位图资源
	 */
	public VideoInfo(String _title, String _coverUrl, String _playUrl,
			String _downloadUrl, Bitmap _thumbnail) {
		// playUrl, thumbnail and the download url are stored in this class; the title, cover url and
		// download url also go to inherited methods.
		this.b(_title);
		this.a(_coverUrl);
		this.playUrl = _playUrl;
		this.thumbnail = _thumbnail;
		this.c(_downloadUrl);
		this.downloadAddress = _downloadUrl;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}
	
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}

	public void setCollected(boolean collected) {
		this.collected = collected;
	}
	
	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public void setCached(boolean cached) {
		this.cached = cached;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getCommentCount() {
		return commentCount;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public int getShareCount() {
		return shareCount;
	}

	public boolean isPaid() {
		return paid;
	}

	public double getCost() {
		return cost;
	}

	public boolean isLiked() {
		return liked;
	}

	public boolean isCollected() {
		return collected;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}

	public Bitmap getThumbnail() {
		return thumbnail;
	}

	public String getPlayUrl() {
		return playUrl;
	}
	
	public boolean isCached() {
		return cached;
	}

	// The video id, title and description are the inherited a(), b() and c().
	public String getVideoId() {
		return a();
	}

	public void setVideoId(String videoId) {
		a(videoId);
	}

	public String getTitle() {
		return b();
	}

	public void setTitle(String title) {
		b(title);
	}

	public String getDescription() {
		return c();
	}

	public void setDescription(String description) {
		c(description);
	}

	/**
	 * Renders the double as-is, so a cost of 5 gives "5.0" and 0 gives "0.0".
	 */
	public String getPriceText() {
		return String.valueOf(cost);
	}

	/**
	 * The view count is the stored play count.
	 */
	public int getViewCount() {
		return playCount;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * Reads in the order writeToParcel writes: thumbnail, four ints, the duration long, the cost
	 * double, imageUrl and playUrl, four inherited strings through d, c, a and b, then three flag
	 * bytes. downloadAddress, category, cached and author are not in the parcel and come back null
	 * or false.
	 */
	VideoInfo(Parcel in) {
		// A null loader makes Parcel use its default class loader, which is enough for the
		// framework's Bitmap class. A null thumbnail written on the other side reads back as null.
		this.thumbnail = in
				.readParcelable(null);
		this.playCount = in.readInt();
		this.likeCount = in.readInt();
		this.shareCount = in.readInt();
		this.commentCount = in.readInt();
		this.duration = in.readLong();
		this.cost = in.readDouble();
		this.imageUrl = in.readString();
		this.playUrl = in.readString();
		this.d(in.readString());
		this.c(in.readString());
		this.a(in.readString());
		this.b(in.readString());
		// Only a byte of exactly 1 becomes true; any other value reads as false.
		this.liked = (in.readByte() == 1);
		this.collected = (in.readByte() == 1);
		this.paid = (in.readByte() == 1);
	}

	@Override
	public String toString() {
		// category is printed through Object's default toString, since VideoCategory does not
		// override it. The download address shown is the one kept only for this method.
		return "VideoInfo [imageUrl=" + imageUrl + ",title=" + b()
				+ ", videoDownloadAdr=" + downloadAddress + ", videoPlayNum="
				+ playCount + ", videoLikeNum=" + likeCount
				+ ", videoShareNum=" + shareCount + ", isCost=" + paid
				+ ", videoCost=" + cost + ", mVideoCategory=" + category
				+ ", isLike=" + liked + ", isCollect=" + collected
				+ ", duration=" + duration + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The thumbnail comes first, so a change in how it is written shifts every field read
		// after it.
		dest.writeParcelable(thumbnail, flags);
		dest.writeInt(playCount);
		dest.writeInt(likeCount);
		dest.writeInt(shareCount);
		dest.writeInt(commentCount);
		dest.writeLong(duration);
		dest.writeDouble(cost);
		dest.writeString(imageUrl);
		dest.writeString(playUrl);
		dest.writeString(this.d());
		dest.writeString(this.c());
		dest.writeString(this.a());
		dest.writeString(this.b());
		dest.writeByte((byte) (liked ? 1 : 0));
		dest.writeByte((byte) (collected ? 1 : 0));
		dest.writeByte((byte) (paid ? 1 : 0));
	}

	/**
	 * Android looks up this static CREATOR field when rebuilding a VideoInfo from a parcel.
	 */
	public static final Parcelable.Creator<VideoInfo> CREATOR = new VideoInfoCreator();

}
