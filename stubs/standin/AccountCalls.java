package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's answers for the account, favourites, participation and profile screens
 * (part of the back-end stand-in), worked out on its in-memory data: the users' balances ("money"),
 * the card prices ("vipPrices"), the purchase records ("records": type 0 a bought video with its
 * workId, 1 a month card, 2 a year card, 3 a top-up) and the favourites ("favorites": type 1 a video,
 * 2 a topic).
 */
class AccountCalls {

	/** The secret the app's Md5Utils.getSignCode appends. */
	static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

	final StandInServer server;
	final JSONObject data;
	final AppCalls app;

	AccountCalls(StandInServer server) {
		this.server = server;
		this.data = server.data;
		this.app = new AppCalls(server);
	}

	void register() {
		server.register("getUserAccount", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				String userId = p.get("userId");
				if (!sign(userId).equals(p.get("signCode"))) {
					throw new StandInServer.Failure("Bad sign code");
				}
				return app.user(userId).optDouble("money", 0);
			}
		});
		server.register("getVipPrice", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				JSONObject prices = data.getJSONObject("vipPrices");
				if (!prices.has(p.get("type"))) {
					throw new StandInServer.Failure("No such card");
				}
				return prices.getDouble(p.get("type"));
			}
		});
		server.register("recharge", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				recharge(p);
				return null;
			}
		});
		server.register("buyVideo", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				buyVideos(p);
				return true;
			}
		});
		server.register("getRecord", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				List<Object> records = new ArrayList<Object>();
				for (Object r : AppCalls.list(data.getJSONArray("records"))) {
					if (((JSONObject) r).getString("userId").equals(p.get("userId"))) {
						records.add(0, r);
					}
				}
				return AppCalls.page(records, p);
			}
		});
		// a record of userId, known by its title and time
		server.register("deleteRecord", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				JSONArray records = data.getJSONArray("records");
				for (int i = 0; i < records.length(); i++) {
					JSONObject r = records.getJSONObject(i);
					if (r.getString("userId").equals(p.get("userId")) && r.getString("title").equals(p.get("title"))
							&& r.getString("info").equals(p.get("time"))) {
						records.remove(i);
						return null;
					}
				}
				throw new StandInServer.Failure("No such record");
			}
		});
		// the certification asked for: its texts and two photos, then its state
		server.register("certify", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				JSONObject user = app.user(p.get("userId"));
				JSONObject certification = new JSONObject();
				certification.put("name", AppCalls.decode(p.get("userName")));
				certification.put("idNumber", p.get("canId"));
				certification.put("company", AppCalls.decode(p.get("comName")));
				certification.put("address", AppCalls.decode(p.get("address")));
				certification.put("idImage", p.get("canIdImage"));
				certification.put("companyImage", p.get("comImage"));
				user.put("certification", certification);
				user.put("certify", "Certification under review");
				return true;
			}
		});
		server.register("getVideoList", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				return AppCalls.page(videos(p.get("userId"), p.get("type")), p);
			}
		});
		server.register("getTopicList", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				return AppCalls.page(topics(p.get("userId"), p.get("type")), p);
			}
		});
		server.register("collectCancel", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				JSONArray favorites = data.getJSONArray("favorites");
				for (int i = 0; i < favorites.length(); i++) {
					JSONObject f = favorites.getJSONObject(i);
					if (f.getString("userId").equals(p.get("userId")) && f.getString("type").equals(p.get("type"))
							&& f.getString("workId").equals(p.get("workId"))) {
						favorites.remove(i);
						return true;
					}
				}
				return false;
			}
		});
		server.register("alterUserInfo", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				JSONObject user = app.user(p.get("userId"));
				user.put("nick", AppCalls.decode(p.get("nickName")));
				user.put("sign", AppCalls.decode(p.get("signature")));
				String image = p.get("image");
				if (image != null && image.length() > 0) {
					// served under files/ as the user's new avatar
					String name = "avatar-" + user.getString("userId") + "-" + System.nanoTime() + ".jpg";
					server.uploads.put(name, java.util.Base64.getMimeDecoder().decode(image));
					user.put("logoId", name);
				}
				return null;
			}
		});
	}

	/** The sign code of a user id: the upper-case MD5 of the id and the secret. */
	static String sign(String userId) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest((userId + SIGN_SECRET).getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(String.format("%02X", b & 0xff));
		}
		return hex.toString();
	}

	/**
	 * A paid card (type 1 month, 2 year) is taken from the balance as far as it goes, the pay screen
	 * having paid the rest, and raises the VIP level to at least the type; a top-up (type 3) adds to
	 * the balance. Each is booked as a record.
	 */
	void recharge(Map<String, String> p) throws Exception {
		JSONObject user = app.user(p.get("userId"));
		String type = p.get("type");
		double price = Double.parseDouble(p.get("price"));
		if (!(price > 0)) {
			throw new StandInServer.Failure("Bad amount");
		}
		double money = user.optDouble("money", 0);
		JSONObject record = new JSONObject();
		if ("3".equals(type)) {
			money += price;
			record.put("image", "topup.png");
			record.put("title", "Top-up");
			record.put("extra", "Balance " + round(money));
		} else if ("1".equals(type) || "2".equals(type)) {
			money = Math.max(0, money - price);
			user.put("vipLevel", Math.max(user.optInt("vipLevel"), Integer.parseInt(type)));
			record.put("image", "card.png");
			record.put("title", "1".equals(type) ? "Month card" : "Year card");
			record.put("extra", "");
		} else {
			throw new StandInServer.Failure("No such recharge type");
		}
		user.put("money", round(money));
		record.put("userId", user.getString("userId"));
		record.put("type", type);
		record.put("workId", "");
		record.put("info", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
		record.put("amount", price);
		data.getJSONArray("records").put(record);
	}

	/**
	 * Videos bought (ccvId a JSON array of ids, money their whole price): the price is taken from
	 * the balance as far as it goes, the pay screen having paid the rest, and each is booked as a
	 * record of type 0, which makes it paid for that user.
	 */
	void buyVideos(Map<String, String> p) throws Exception {
		JSONObject user = app.user(p.get("userid"));
		JSONArray ids = new JSONArray(p.get("ccvId"));
		double price = Double.parseDouble(p.get("money"));
		if (ids.length() == 0 || !(price >= 0)) {
			throw new StandInServer.Failure("Nothing to buy");
		}
		user.put("money", round(Math.max(0, user.optDouble("money", 0) - price)));
		for (int i = 0; i < ids.length(); i++) {
			JSONObject video = server.video(ids.getString(i));
			JSONObject record = new JSONObject();
			record.put("userId", user.getString("userId"));
			record.put("type", "0");
			record.put("workId", video.getString("id"));
			record.put("image", video.getString("imageUrl"));
			record.put("title", video.getString("title"));
			record.put("extra", "");
			record.put("info", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
			record.put("amount", video.optDouble("cost", 0));
			data.getJSONArray("records").put(record);
		}
	}

	static double round(double money) {
		return Math.round(money * 100) / 100.0;
	}

	/** The ids of a user's favourites of one type (1 video, 2 topic). */
	List<String> favorites(String userId, String type) throws JSONException {
		List<String> ids = new ArrayList<String>();
		for (Object f : AppCalls.list(data.getJSONArray("favorites"))) {
			JSONObject favorite = (JSONObject) f;
			if (favorite.getString("userId").equals(userId) && favorite.getString("type").equals(type)) {
				ids.add(favorite.getString("workId"));
			}
		}
		return ids;
	}

	/** The videos a user bought (record type 0), the ones the user joined. */
	List<String> bought(String userId) throws JSONException {
		List<String> ids = new ArrayList<String>();
		for (Object r : AppCalls.list(data.getJSONArray("records"))) {
			JSONObject record = (JSONObject) r;
			if (record.getString("userId").equals(userId) && "0".equals(record.getString("type"))
					&& !ids.contains(record.getString("workId"))) {
				ids.add(record.getString("workId"));
			}
		}
		return ids;
	}

	/** Favourite videos (type 2) or joined, i.e. bought, ones (type 5), marked collected as they are. */
	List<Object> videos(String userId, String type) throws Exception {
		app.user(userId);
		List<String> ids;
		if ("2".equals(type)) {
			ids = favorites(userId, "1");
		} else if ("5".equals(type)) {
			ids = bought(userId);
		} else {
			throw new StandInServer.Failure("No such list");
		}
		List<String> collected = favorites(userId, "1");
		List<Object> videos = new ArrayList<Object>();
		for (String id : ids) {
			JSONObject video = new JSONObject(server.video(id).toString());
			video.put("collected", collected.contains(id));
			videos.add(video);
		}
		return videos;
	}

	/** Collected topics (type 2) or joined, i.e. written, ones (type 5). */
	List<Object> topics(String userId, String type) throws Exception {
		app.user(userId);
		List<Object> topics = new ArrayList<Object>();
		if ("2".equals(type)) {
			List<String> ids = favorites(userId, "2");
			for (String id : ids) {
				for (Object t : AppCalls.list(data.getJSONArray("topics"))) {
					if (((JSONObject) t).getString("id").equals(id)) {
						topics.add(app.publicTopic((JSONObject) t));
					}
				}
			}
		} else if ("5".equals(type)) {
			for (Object t : AppCalls.list(data.getJSONArray("topics"))) {
				if (((JSONObject) t).getString("authorId").equals(userId)) {
					topics.add(app.publicTopic((JSONObject) t));
				}
			}
		} else {
			throw new StandInServer.Failure("No such list");
		}
		return topics;
	}
}
