package com.solletix.beltabex.utils.netUtils;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.error.ApiException;
import com.solletix.beltabex.model.Comment;
import com.solletix.beltabex.model.Label;
import com.solletix.beltabex.model.Topic;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.model.VideoBase;
import com.solletix.beltabex.model.VideoInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * The server's calls. Each posts its parameters as a form to &lt;server_url&gt;api/&lt;call&gt; and
 * reads {"code":0,"data":...}; any other code is thrown as an ApiException carrying the server's
 * message. Run off the main thread.
 */
public class MyHttpUtil {

	private static MyHttpUtil instance;

	private final String baseUrl;

	private MyHttpUtil(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public static synchronized MyHttpUtil getInstance() {
		if (instance == null) {
			instance = new MyHttpUtil(MyApplication.getInstance().getString(R.string.server_url));
		}
		return instance;
	}

	private Object post(String call, Map params) throws ApiException, IOException, JSONException {
		StringBuilder form = new StringBuilder();
		Iterator it = params.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + "api/" + call).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = conn.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("server error " + conn.getResponseCode());
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		in.close();
		JSONObject answer = new JSONObject(body.toString("UTF-8"));
		if (answer.getInt("code") != 0) {
			throw new ApiException(answer.optString("msg"));
		}
		return answer.get("data");
	}

	/**
	 * For the list fragments' calls, whose callers declare only IOException: a refusal comes as one.
	 */
	private Object postForList(String call, Map params) throws IOException, JSONException {
		try {
			return post(call, params);
		} catch (ApiException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	static User toUser(JSONObject json) {
		User user = new User(json.optString("userId"));
		user.setNick(json.optString("nick"));
		user.setSign(json.optString("sign"));
		user.setLogoId(json.optString("logoId"));
		user.setVipLevel((byte) json.optInt("vipLevel"));
		user.setLevel((byte) json.optInt("level"));
		user.setMoney(json.optDouble("money", 0));
		user.setProved(json.optBoolean("proved"));
		user.setWebsite(json.optString("website"));
		return user;
	}

	static VideoInfo toVideo(JSONObject json) {
		VideoInfo video = new VideoInfo();
		video.setVideoId(json.optString("id"));
		video.setTitle(json.optString("title"));
		video.setDescription(json.optString("description"));
		video.setAuthor(json.optString("author"));
		video.setImageUrl(json.optString("imageUrl"));
		video.setCost(json.optDouble("cost", 0));
		video.setPlayCount(json.optInt("playCount"));
		video.setLikeCount(json.optInt("likeCount"));
		video.setShareCount(json.optInt("shareCount"));
		video.setCommentCount(json.optInt("commentCount"));
		video.setPaid(json.optBoolean("paid"));
		video.setCollected(json.optBoolean("collected"));
		return video;
	}

	static Topic toTopic(JSONObject json) throws JSONException {
		Topic topic = new Topic();
		topic.setId(json.optString("id"));
		topic.setTitle(json.optString("title"));
		topic.setSummary(json.optString("summary"));
		topic.setBody(json.optString("body"));
		topic.setSource(json.optString("source"));
		topic.setTime(json.optString("time"));
		topic.setLikeCount(json.optInt("likeCount"));
		topic.setReplyCount(json.optInt("replyCount"));
		topic.setViewCount(json.optInt("viewCount"));
		topic.setCollectCount(json.optInt("collectCount"));
		JSONArray images = json.getJSONArray("images");
		String[] names = new String[images.length()];
		for (int i = 0; i < names.length; i++) {
			names[i] = images.getString(i);
		}
		topic.setImages(names);
		if (names.length > 0) {
			topic.setImageUrl(names[0]);
		}
		topic.setAuthor(toUser(json.getJSONObject("author")));
		return topic;
	}

	private static ArrayList<VideoInfo> toVideos(Object data) {
		JSONArray array = (JSONArray) data;
		ArrayList<VideoInfo> videos = new ArrayList<VideoInfo>();
		for (int i = 0; i < array.length(); i++) {
			videos.add(toVideo(array.optJSONObject(i)));
		}
		return videos;
	}

	private static ArrayList<Topic> toTopics(Object data) throws JSONException {
		JSONArray array = (JSONArray) data;
		ArrayList<Topic> topics = new ArrayList<Topic>();
		for (int i = 0; i < array.length(); i++) {
			topics.add(toTopic(array.getJSONObject(i)));
		}
		return topics;
	}

	/**
	 * Password log in (userName, password as MD5), or a social one (uid, nickName, regType).
	 */
	public User login(Map params) throws ApiException, IOException, JSONException {
		return toUser((JSONObject) post("login", params));
	}

	/**
	 * Sends an SMS (appId, to, templateId, param "code,minutes"); 0 when it went out.
	 */
	public int sendPhoneCode(Map params) throws ApiException, IOException, JSONException {
		return ((Number) post("sendPhoneCode", params)).intValue();
	}

	/**
	 * Mails a code (mailbox, type 1 register or 2 reset, validateCode); 0 when it went out.
	 */
	public int sendCode(Map params) throws ApiException, IOException, JSONException {
		return ((Number) post("sendCode", params)).intValue();
	}

	/**
	 * Makes an account (regType 1 phone or 2 e-mail, userName, password as MD5, the
	 * validateCode sent to userName) and logs it in.
	 */
	public User register(Map params) throws ApiException, IOException, JSONException {
		return toUser((JSONObject) post("register", params));
	}

	/**
	 * Sets a forgotten password (resetPwdType, userName, password as MD5, the validateCode sent
	 * to userName); the account's name.
	 */
	public String passReset(Map params) throws ApiException, IOException, JSONException {
		return String.valueOf(post("passReset", params));
	}

	/**
	 * Changes the password of userId from oldpass to newpass (both MD5).
	 */
	public void changePassword(Map params) throws ApiException, IOException, JSONException {
		post("changePassword", params);
	}

	public User getUserInfo(Map params) throws ApiException, IOException, JSONException {
		return toUser((JSONObject) post("getUserInfo", params));
	}

	/**
	 * The certification's state as text; "null" when none was asked for.
	 */
	public String getCertifyInfo(Map params) throws ApiException, IOException, JSONException {
		return String.valueOf(post("getCertifyInfo", params));
	}

	/**
	 * The banners; each Label's name is a picture's server name.
	 */
	public ArrayList<Label> getTurnUrl(Map params) throws ApiException, IOException, JSONException {
		JSONArray array = (JSONArray) post("getTurnUrl", params);
		ArrayList<Label> labels = new ArrayList<Label>();
		for (int i = 0; i < array.length(); i++) {
			Label label = new Label();
			label.setName(array.getString(i));
			labels.add(label);
		}
		return labels;
	}

	public ArrayList<VideoInfo> getRankVideos(Map params) throws ApiException, IOException, JSONException {
		return toVideos(post("getRankVideos", params));
	}

	/**
	 * A video as the user (userid) sees it: paid, collected, the comment count and its play address
	 * (playUrl).
	 */
	public VideoInfo getVideoInfo(Map params) throws ApiException, IOException, JSONException {
		JSONObject json = (JSONObject) post("getVideoInfo", params);
		VideoInfo video = toVideo(json);
		video.setPlayUrl(json.optString("playUrl"));
		return video;
	}

	/**
	 * One page of the video's comments (workId, page, numPerPage), newest first.
	 */
	public ArrayList<Comment> getVideoComments(Map params, VideoInfo video) throws ApiException, IOException,
			JSONException {
		return toComments(post("getVideoComments", params));
	}

	private static ArrayList<Comment> toComments(Object data) throws JSONException {
		JSONArray array = (JSONArray) data;
		ArrayList<Comment> comments = new ArrayList<Comment>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			Comment comment = new Comment();
			comment.setContent(json.optString("content"));
			comment.setTime(json.optString("time"));
			comment.setAuthor(toUser(json.getJSONObject("author")));
			comments.add(comment);
		}
		return comments;
	}

	/**
	 * Posts a comment (userid, workId, content as Base64).
	 */
	public boolean sendComment(Map params) throws ApiException, IOException, JSONException {
		return (Boolean) post("sendComment", params);
	}

	/**
	 * Counts a favourite (counType 2; false when it is one already) or a share (counType 3) of the
	 * video ccvId by userid.
	 */
	public boolean colligateCount(Map params) throws ApiException, IOException, JSONException {
		return (Boolean) post("colligateCount", params);
	}

	/**
	 * One page of a category's videos (categoryid, page, numPerPage).
	 */
	public ArrayList<VideoInfo> getVideosInfoByCategory(Map params) throws ApiException, IOException, JSONException {
		return toVideos(post("getVideosInfoByCategory", params));
	}

	public ArrayList<Topic> getTopics(Map params) throws ApiException, IOException, JSONException {
		return toTopics(post("getTopics", params));
	}

	/**
	 * One topic (topicId) as it is now.
	 */
	public Topic getTopic(Map params) throws ApiException, IOException, JSONException {
		return toTopic((JSONObject) post("getTopic", params));
	}

	/**
	 * One page of the topic's comments (topicId, page, numPerPage), newest first.
	 */
	public ArrayList<Comment> getTopicComments(Map params, Topic topic) throws ApiException, IOException,
			JSONException {
		return toComments(post("getTopicComments", params));
	}

	/**
	 * Comments on the topic picId (userId, reportcenter the text as Base64); false when empty.
	 */
	public boolean sendTopicComment(Map params) throws ApiException, IOException, JSONException {
		return (Boolean) post("sendTopicComment", params);
	}

	/**
	 * Likes (type 1) or collects (type 2) the topic topicId for userId; false when done before.
	 */
	public boolean topicCount(Map params) throws ApiException, IOException, JSONException {
		return (Boolean) post("topicCount", params);
	}

	/**
	 * Reports the topic topicId (userId, reportContent as Base64).
	 */
	public boolean report(Map params) throws ApiException, IOException, JSONException {
		return (Boolean) post("report", params);
	}

	/**
	 * Posts a topic into forumId (userId, title and content as Base64, images a JSON array of Base64
	 * JPEG photos).
	 */
	public boolean sendTopic(Map params) throws ApiException, IOException, JSONException {
		return (Boolean) post("sendTopic", params);
	}

	/**
	 * The account's balance; signCode is Md5Utils.getSignCode(userId).
	 */
	public double getUserAccount(Map params) throws ApiException, IOException, JSONException {
		return ((Number) post("getUserAccount", params)).doubleValue();
	}

	/**
	 * Buys the videos ccvId (a JSON array of ids) for userid, money being their whole price.
	 */
	public boolean buyVideo(Map params) throws ApiException, IOException, JSONException {
		return (Boolean) post("buyVideo", params);
	}

	/**
	 * The price of a month (type 1) or year (type 2) card.
	 */
	public double getVipPrice(Map params) throws ApiException, IOException, JSONException {
		return ((Number) post("getVipPrice", params)).doubleValue();
	}

	/**
	 * Books a paid month card (type 1), year card (type 2) or top-up (type 3) of the given price.
	 */
	public void recharge(Map params) throws ApiException, IOException, JSONException {
		post("recharge", params);
	}

	/**
	 * The purchase records, newest first, in the fields the record rows show: tag the picture,
	 * downloadUrl the title, coverUrl the record's type (3 a top-up, which shows summary), title the
	 * time and rating the amount.
	 */
	public ArrayList<VideoBase> getRecord(Map params) throws ApiException, IOException, JSONException {
		JSONArray array = (JSONArray) post("getRecord", params);
		ArrayList<VideoBase> records = new ArrayList<VideoBase>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			VideoBase record = new VideoBase();
			record.setTag(json.optString("image"));
			record.setDownloadUrl(json.optString("title"));
			record.setCoverUrl(json.optString("type"));
			record.setSummary(json.optString("extra"));
			record.setTitle(json.optString("info"));
			record.setRating(json.optDouble("amount", 0));
			records.add(record);
		}
		return records;
	}

	/**
	 * Deletes a purchase record of userId, known by its title and time.
	 */
	public void deleteRecord(Map params) throws ApiException, IOException, JSONException {
		post("deleteRecord", params);
	}

	/**
	 * Asks for certification: userName, comName, address (Base64), canId, and the two photos
	 * canIdImage and comImage (Base64 JPEG).
	 */
	public boolean certify(Map params) throws ApiException, IOException, JSONException {
		return (Boolean) post("certify", params);
	}

	/**
	 * The user's favourite (type 2) or joined (type 5) videos. A refusal comes as an IOException,
	 * as the list fragments' callers declare only that.
	 */
	public ArrayList<VideoInfo> getVideoList(Map params) throws IOException, JSONException {
		return toVideos(postForList("getVideoList", params));
	}

	/**
	 * The user's collected (type 2) or joined (type 5) topics; a refusal comes as an IOException.
	 */
	public ArrayList<Topic> getTopicList(Map params) throws IOException, JSONException {
		return toTopics(postForList("getTopicList", params));
	}

	/**
	 * Takes a video (type 1) or topic (type 2) out of the user's favourites; false when it was not
	 * there. A refusal comes as an IOException.
	 */
	public boolean collectCancel(Map params) throws IOException, JSONException {
		return (Boolean) postForList("collectCancel", params);
	}

	/**
	 * Saves nickName and signature (Base64) and, unless image is empty, the new avatar (Base64 JPEG).
	 */
	public void alterUserInfo(Map params) throws ApiException, IOException, JSONException {
		post("alterUserInfo", params);
	}

	/**
	 * Videos whose title or description holds the query (Base64), in the order the sort asks.
	 */
	public ArrayList<VideoInfo> searchVideos(Map params) throws ApiException, IOException, JSONException {
		return toVideos(post("searchVideos", params));
	}
}
