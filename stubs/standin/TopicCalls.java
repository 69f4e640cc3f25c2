package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's answers for the forum's topics (part of the back-end stand-in): one topic,
 * its comments, a new comment, likes and collections, reports, and a new topic whose photos it
 * keeps and serves under files/.
 */
class TopicCalls {

	final StandInServer server;
	final JSONObject data;
	final AppCalls app;
	final AccountCalls account;

	TopicCalls(StandInServer server) {
		this.server = server;
		this.data = server.data;
		this.app = new AppCalls(server);
		this.account = new AccountCalls(server);
	}

	void register() {
		server.register("getTopic", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				return app.publicTopic(topic(p.get("topicId")));
			}
		});
		server.register("getTopicComments", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				String id = topic(p.get("topicId")).getString("id");
				List<Object> comments = new ArrayList<Object>();
				for (Object c : AppCalls.list(data.getJSONArray("topicComments"))) {
					JSONObject comment = (JSONObject) c;
					if (comment.getString("topicId").equals(id)) {
						JSONObject shown = new JSONObject(comment.toString());
						shown.put("author", AppCalls.publicUser(app.user(comment.getString("userId"))));
						comments.add(0, shown);
					}
				}
				return AppCalls.page(comments, p);
			}
		});
		// picId the topic, reportcenter the text (Base64)
		server.register("sendTopicComment", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				JSONObject topic = topic(p.get("picId"));
				String content = AppCalls.decode(p.get("reportcenter"));
				if (content.trim().length() == 0) {
					return false;
				}
				JSONObject comment = new JSONObject();
				comment.put("topicId", topic.getString("id"));
				comment.put("userId", app.user(p.get("userId")).getString("userId"));
				comment.put("content", content);
				comment.put("time", now());
				data.getJSONArray("topicComments").put(comment);
				topic.put("replyCount", topic.optInt("replyCount") + 1);
				return true;
			}
		});
		// type 1 a like, 2 a collection; false when the user did it before
		server.register("topicCount", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				JSONObject topic = topic(p.get("topicId"));
				String userId = app.user(p.get("userId")).getString("userId");
				String id = topic.getString("id");
				JSONObject mark = new JSONObject();
				mark.put("userId", userId);
				if ("1".equals(p.get("type"))) {
					for (Object l : AppCalls.list(data.getJSONArray("topicLikes"))) {
						if (((JSONObject) l).getString("userId").equals(userId) && ((JSONObject) l).getString("topicId").equals(id)) {
							return false;
						}
					}
					mark.put("topicId", id);
					data.getJSONArray("topicLikes").put(mark);
					topic.put("likeCount", topic.optInt("likeCount") + 1);
					return true;
				} else if ("2".equals(p.get("type"))) {
					if (account.favorites(userId, "2").contains(id)) {
						return false;
					}
					mark.put("type", "2");
					mark.put("workId", id);
					data.getJSONArray("favorites").put(mark);
					topic.put("collectCount", topic.optInt("collectCount") + 1);
					return true;
				}
				throw new StandInServer.Failure("No such count");
			}
		});
		server.register("report", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				JSONObject report = new JSONObject();
				report.put("topicId", topic(p.get("topicId")).getString("id"));
				report.put("userId", app.user(p.get("userId")).getString("userId"));
				report.put("content", AppCalls.decode(p.get("reportContent")));
				data.getJSONArray("reports").put(report);
				return true;
			}
		});
		// forumId, title and content (Base64), images a JSON array of Base64 JPEG photos
		server.register("sendTopic", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				JSONObject topic = new JSONObject();
				JSONArray topics = data.getJSONArray("topics");
				String id = "t" + (topics.length() + 1);
				JSONArray images = new JSONArray();
				JSONArray photos = new JSONArray(p.get("images"));
				for (int i = 0; i < photos.length(); i++) {
					String name = id + "-" + i + ".jpg";
					server.uploads.put(name, Base64.getMimeDecoder().decode(photos.getString(i)));
					images.put(name);
				}
				String body = AppCalls.decode(p.get("content"));
				topic.put("id", id);
				topic.put("forumId", p.get("forumId"));
				topic.put("title", AppCalls.decode(p.get("title")));
				topic.put("summary", body.length() > 40 ? body.substring(0, 40) : body);
				topic.put("body", body);
				topic.put("source", "Forum");
				topic.put("time", now());
				topic.put("authorId", app.user(p.get("userId")).getString("userId"));
				topic.put("images", images);
				// newest first
				JSONArray all = new JSONArray().put(topic);
				for (Object t : AppCalls.list(topics)) {
					all.put(t);
				}
				data.put("topics", all);
				return true;
			}
		});
	}

	JSONObject topic(String id) throws Exception {
		for (Object t : AppCalls.list(data.getJSONArray("topics"))) {
			if (((JSONObject) t).getString("id").equals(id)) {
				return (JSONObject) t;
			}
		}
		throw new StandInServer.Failure("no such topic");
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
	}
}
