/*
 * Holds a user's profile, account and social data. Only the id, VIP level, proved flag and logo id
 * are written by writeToParcel and read back by the Parcel constructor, so those two must stay in
 * step. Topic embeds a User through writeParcelable, so a parceled topic's author comes back with
 * just those four fields. Every other field keeps its default or its empty list.
 */
package com.solletix.beltabex.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class User implements Parcelable {

	/*
	 * 用户id
	 */
	private String userId;

	/*
	 * 用户手机号
	 */
	private String phoneNumber;

	/*
	 * 用户邮箱
	 */
	private String email;

	/*
	 * 头像的服务器名称 
	 */
	private String logoId;

	/*
	 * 用户呢称
	 */
	private String nick;

	/*
	 * 出生年月日
	 */
	private String birthday;

	/*
	 * 性别
	 */
	private char sex;

	/*
	 * 心情签名
	 */
	private String sign;

	/*
	 * 用户余额
	 */
	private double money;

	/*
	 * 会员等级
	 */
	private byte vipLevel;
	
	/*
	 * 经验等级
	 */
	private byte level;

	/*
	 * 用户状态
	 */
	private byte status;

	/*
	 * 用户登记日期
	 */
	private String regTime;

	/*
	 * 是否通过认证
	 */
	private boolean proved;

	/*
	 * 是否已认证用户
	 */
	private boolean verified;
	
	/*
	 * 所在地
	 */
	private String location;
	
	/*
	 * 简介
	 */
	private String intro;

	/*
	 * 个人主页
	 */
	private String website;
	
	/*
	 * 粉丝数
	 */
	private List<String> fans = new ArrayList<String>();
	
	/*
	 * 关注数
	 */
	private List<String> follows = new ArrayList<String>();
	
	/*
	 * 是否关注
	 */
	private boolean followed;
	
	/*
	 * 用户发布的话题列表
	 */
	private List<Topic> topicList = new ArrayList<Topic>();
	
	/*
	 * 用户的收藏列表
	 */
	private List<VideoInfo> favoriteList = new ArrayList<VideoInfo>();

	/**
	 * Leaves every field at its default, with the three lists empty.
	 */
	public User() {

	}

	/**
	 * Reads in the same order writeToParcel writes: string, byte, a byte-encoded boolean, then
	 * string.
	 */
	User(Parcel parcel) {
		this.userId = parcel.readString();
		this.vipLevel = parcel.readByte();
		// Only a byte of exactly 1 becomes true; any other value reads as false.
		this.proved = parcel.readByte() == 1 ? true : false;
		this.logoId = parcel.readString();
	}
	
	/**
	 * Sets only the id; everything else stays at its default.
	 */
	public User(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}
	
	public void setVipLevel(byte vipLevel) {
		this.vipLevel = vipLevel;
	}
	
	public void setMoney(double money) {
		this.money = money;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setProved(boolean proved) {
		this.proved = proved;
	}
	
	public String getLogoId() {
		return logoId;
	}
	
	public void setLevel(byte level) {
		this.level = level;
	}
	
	public void setLogoId(String logoId) {
		this.logoId = logoId;
	}
	
	public void setVerified(boolean verified) {
		this.verified = verified;
	}
	
	public String getNick() {
		return nick;
	}
	
	public void setNick(String nick) {
		this.nick = nick;
	}
	
	public void setFollowed(boolean followed) {
		this.followed = followed;
	}
	
	public String getSign() {
		return sign;
	}
	
	public void setSign(String sign) {
		this.sign = sign;
	}
	
	/**
	 * 0 means the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public double getMoney() {
		return money;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public byte getVipLevel() {
		return vipLevel;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.userId);
		dest.writeByte(this.vipLevel);
		// The boolean is written as the byte 1 or 0, matching the check in the Parcel constructor.
		dest.writeByte(this.proved == true ? (byte) 1 : 0);
		dest.writeString(this.logoId);
	}

	/**
	 * Android looks up this static CREATOR field when rebuilding a User, including one nested
	 * inside a Topic parcel.
	 */
	public static final Parcelable.Creator<User> CREATOR = new UserCreator();

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public boolean isProved() {
		return proved;
	}

	public String getLocation() {
		return location;
	}

	public boolean isVerified() {
		return verified;
	}

	public boolean isFollowed() {
		return followed;
	}

	public String getIntro() {
		return intro;
	}

	public String getWebsite() {
		return website;
	}

	public byte getLevel() {
		return level;
	}

	/**
	 * Lists identity, contact and account fields only; location, intro, website, the social lists
	 * and the flags other than proved are left out.
	 */
	@Override
	public String toString() {
		return "User [userId=" + userId + ", phoneNum=" + phoneNumber
				+ ", email=" + email + ", logoId=" + logoId + ", nick=" + nick
				+ ", birthday=" + birthday + ", sex=" + sex + ", sign="
				+ sign + ", money=" + money + ", vip=" + vipLevel + ", status="
				+ status + ", reg_time=" + regTime + ", isProved=" + proved
				+ "]";
	}

}
