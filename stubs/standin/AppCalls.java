package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's answers to the app's calls (part of the back-end stand-in), worked out on
 * its in-memory data.
 */
class AppCalls {

	final StandInServer server;
	final JSONObject data;

	AppCalls(StandInServer server) {
		this.server = server;
		this.data = server.data;
	}

	void register() {
		server.register("login", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				return publicUser(login(p));
			}
		});
		server.register("getUserInfo", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				return publicUser(user(p.get("userId")));
			}
		});
		server.register("getCertifyInfo", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				return user(p.get("userId")).opt("certify");
			}
		});
		server.register("getTurnUrl", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				return page(list(data.getJSONArray("banners")), p);
			}
		});
		server.register("getRankVideos", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				return rank(p);
			}
		});
		server.register("getVideosInfoByCategory", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				List<Object> videos = new ArrayList<Object>();
				for (Object v : list(data.getJSONArray("videos"))) {
					if (((JSONObject) v).getString("categoryId").equals(p.get("categoryid"))) {
						videos.add(v);
					}
				}
				return page(videos, p);
			}
		});
		server.register("getTopics", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				List<Object> topics = new ArrayList<Object>();
				for (Object t : list(data.getJSONArray("topics"))) {
					if (((JSONObject) t).getString("forumId").equals(p.get("forumId"))) {
						topics.add(publicTopic((JSONObject) t));
					}
				}
				return page(topics, p);
			}
		});
	}

	static List<Object> list(JSONArray array) throws JSONException {
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < array.length(); i++) {
			items.add(array.get(i));
		}
		return items;
	}

	/** One page: numPerPage items from (page - 1) * numPerPage. */
	static JSONArray page(List<Object> items, Map<String, String> p) {
		int size = Integer.parseInt(p.get("numPerPage"));
		int from = (Integer.parseInt(p.get("page")) - 1) * size;
		JSONArray page = new JSONArray();
		for (int i = from; i >= 0 && i < items.size() && i < from + size; i++) {
			page.put(items.get(i));
		}
		return page;
	}

	static String decode(String base64) {
		return new String(Base64.getDecoder().decode(base64), java.nio.charset.StandardCharsets.UTF_8);
	}

	JSONObject user(String id) throws Exception {
		for (Object u : list(data.getJSONArray("users"))) {
			if (((JSONObject) u).getString("userId").equals(id)) {
				return (JSONObject) u;
			}
		}
		throw new StandInServer.Failure("no such user");
	}

	/** The user as the app sees it: no password, no social ids. */
	static JSONObject publicUser(JSONObject u) throws JSONException {
		JSONObject shown = new JSONObject(u.toString());
		shown.remove("password");
		shown.remove("socials");
		return shown;
	}

	/**
	 * A password log in checks the account; a social one (uid, regType) finds the account made for
	 * that uid before, or makes one.
	 */
	JSONObject login(Map<String, String> p) throws Exception {
		String uid = p.get("uid");
		JSONArray users = data.getJSONArray("users");
		if (uid != null) {
			String social = p.get("regType") + ":" + uid;
			for (Object u : list(users)) {
				if (social.equals(((JSONObject) u).optString("socials"))) {
					return (JSONObject) u;
				}
			}
			JSONObject u = new JSONObject();
			u.put("userId", String.valueOf(users.length() + 1));
			u.put("userName", social);
			u.put("socials", social);
			u.put("nick", decode(p.get("nickName")));
			u.put("level", 1);
			u.put("money", 0);
			users.put(u);
			return u;
		}
		String name = p.get("userName");
		if (name == null || name.length() == 0) {
			throw new StandInServer.Failure("Please enter your account");
		}
		for (Object u : list(users)) {
			JSONObject user = (JSONObject) u;
			if (name.equals(user.optString("userName"))) {
				if (user.optString("password").equalsIgnoreCase(p.get("password"))) {
					return user;
				}
				throw new StandInServer.Failure("Wrong password");
			}
		}
		throw new StandInServer.Failure("No such account");
	}

	/**
	 * Free (chargeType 0) or paid (1) videos, ordered by likes (sonType 1), favourites (2), plays (3)
	 * or shares (4), most first.
	 */
	JSONArray rank(Map<String, String> p) throws Exception {
		final String key = new String[] {"likeCount", "collectCount", "playCount", "shareCount"}[Integer
				.parseInt(p.get("sonType")) - 1];
		boolean free = "0".equals(p.get("chargeType"));
		List<Object> videos = new ArrayList<Object>();
		for (Object v : list(data.getJSONArray("videos"))) {
			if ((((JSONObject) v).optDouble("cost") == 0) == free) {
				videos.add(v);
			}
		}
		Collections.sort(videos, new Comparator<Object>() {
			public int compare(Object a, Object b) {
				return ((JSONObject) b).optInt(key) - ((JSONObject) a).optInt(key);
			}
		});
		return page(videos, p);
	}

	JSONObject publicTopic(JSONObject t) throws Exception {
		JSONObject shown = new JSONObject(t.toString());
		shown.put("author", publicUser(user(t.getString("authorId"))));
		return shown;
	}
}
