package standin;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's answers for the play screen (part of the back-end stand-in): a video as the
 * user sees it (bought, favourite, comment count and a playable address among its files), its
 * comments, and the favourite and share counts.
 */
class PlayCalls {

	final StandInServer server;
	final JSONObject data;
	final AccountCalls account;

	PlayCalls(StandInServer server) {
		this.server = server;
		this.data = server.data;
		this.account = new AccountCalls(server);
	}

	void register() {
		server.register("getVideoInfo", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				String id = p.get("ccvId");
				String userId = p.get("userid");
				JSONObject video = new JSONObject(server.video(id).toString());
				video.put("paid", account.bought(userId).contains(id));
				video.put("collected", account.favorites(userId, "1").contains(id));
				video.put("commentCount", comments(id).size());
				video.put("playUrl", server.fileUrl(video.getJSONObject("files").getString(
						video.getJSONObject("files").keys().next())));
				return video;
			}
		});
		server.register("getVideoComments", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				List<Object> shown = new ArrayList<Object>();
				for (Object c : comments(p.get("workId"))) {
					JSONObject comment = new JSONObject(c.toString());
					comment.put("author", AppCalls.publicUser(account.app.user(comment.getString("userId"))));
					shown.add(comment);
				}
				return AppCalls.page(shown, p);
			}
		});
		server.register("sendComment", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				account.app.user(p.get("userid"));
				server.video(p.get("workId"));
				JSONObject comment = new JSONObject();
				comment.put("workId", p.get("workId"));
				comment.put("userId", p.get("userid"));
				comment.put("content", AppCalls.decode(p.get("content")));
				comment.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
				data.getJSONArray("comments").put(comment);
				return true;
			}
		});
		// counType 2: a favourite, false when it is one already; 3: a share, counted
		server.register("colligateCount", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				String userId = p.get("userid");
				JSONObject video = server.video(p.get("ccvId"));
				account.app.user(userId);
				if ("2".equals(p.get("counType"))) {
					if (account.favorites(userId, "1").contains(video.getString("id"))) {
						return false;
					}
					JSONObject favorite = new JSONObject();
					favorite.put("userId", userId);
					favorite.put("type", "1");
					favorite.put("workId", video.getString("id"));
					data.getJSONArray("favorites").put(favorite);
					return true;
				} else if ("3".equals(p.get("counType"))) {
					video.put("shareCount", video.optInt("shareCount") + 1);
					return true;
				}
				throw new StandInServer.Failure("No such count");
			}
		});
	}

	/** A video's comments, newest first. */
	List<Object> comments(String workId) throws Exception {
		List<Object> comments = new ArrayList<Object>();
		for (Object c : AppCalls.list(data.getJSONArray("comments"))) {
			if (((JSONObject) c).getString("workId").equals(workId)) {
				comments.add(0, c);
			}
		}
		return comments;
	}
}
