package standin;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's answer to the search screen (part of the back-end stand-in): videos whose
 * title or description holds the Base64 query, by creation date as the sort asks, paged.
 */
class SearchCalls {

	final StandInServer server;
	final JSONObject data;

	SearchCalls(StandInServer server) {
		this.server = server;
		this.data = server.data;
	}

	void register() {
		server.register("searchVideos", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				String query = AppCalls.decode(p.get("query")).toLowerCase();
				List<Object> videos = new ArrayList<Object>();
				for (Object v : AppCalls.list(data.getJSONArray("videos"))) {
					JSONObject video = (JSONObject) v;
					if (video.optString("title").toLowerCase().contains(query)
							|| video.optString("description").toLowerCase().contains(query)) {
						videos.add(video);
					}
				}
				// sort "CREATION_DATE:DESC" is newest first, ":ASC" oldest first
				final int order = p.get("sort").endsWith(":DESC") ? -1 : 1;
				Collections.sort(videos, new Comparator<Object>() {
					public int compare(Object a, Object b) {
						return order * ((JSONObject) a).optString("created").compareTo(((JSONObject) b).optString("created"));
					}
				});
				return AppCalls.page(videos, p);
			}
		});
	}
}
