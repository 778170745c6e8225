/*
 * Part of the web service stand-in (see Backend): the social feed on social_web_services.php — posts, likes,
 * comments with @-tags, flags, follows, profiles, search, and each user's activity, which is worked out from what
 * other users did to them or to their posts.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Keeps the social data in static in-memory lists and answers the app's social tasks from them.
 * register first replays the seeded posts, comments, likes and follows through the same add
 * helpers the handlers use, then maps each task name in Backend.tasks to a lambda. Each handler
 * reads its parameters with Backend.get, resolves users through Account.user, and builds its
 * JSONObject reply by scanning the lists, so lookups such as post, like and follows are linear
 * searches. The add helpers stamp each record with the next value of the shared seq counter. When
 * two records carry the same date, that number puts the later one first when myactivity sorts its
 * rows newest first.
 */
public class Social {

	/** Posts, oldest first: post_id, user_id, comment, tag, type, post_image, post_thumbnail, post_flv, date, seq. */
	static final List<JSONObject> posts = new ArrayList<>();
	/** Comments, oldest first: post_id, user_id, comment, tag, date, seq. */
	static final List<JSONObject> comments = new ArrayList<>();
	/** Likes: post_id, user_id, date, seq. */
	static final List<JSONObject> likes = new ArrayList<>();
	/** Follows: user_id follows follow_user_id; date, seq. */
	static final List<JSONObject> follows = new ArrayList<>();
	/** Flags: post_id, user_id. */
	static final List<JSONObject> flags = new ArrayList<>();
	/** Product likes (a flavour, mod or atomizer colour, by its type_id): type_id, brand_id, type, user_id, date, seq. */
	static final List<JSONObject> productLikes = new ArrayList<>();
	/** Posts per page of the feed and of the latest posts. */
	static final int PAGE = 10;
	static int seq;

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The app URL-encodes comments and searches as UTF-8 into the query string, which Backend decodes byte by byte. */
	static String utf8(String s) {
		return new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
	}

	static JSONObject post(String id) throws Exception {
		for (JSONObject q : posts) {
			if (q.getString("post_id").equals(id)) {
				return q;
			}
		}
		return null;
	}

	static boolean follows(String userId, String followUserId) throws Exception {
		for (JSONObject f : follows) {
			if (f.getString("user_id").equals(userId) && f.getString("follow_user_id").equals(followUserId)) {
				return true;
			}
		}
		return false;
	}

	static JSONObject like(String postId, String userId) throws Exception {
		for (JSONObject l : likes) {
			if (l.getString("post_id").equals(postId) && l.getString("user_id").equals(userId)) {
				return l;
			}
		}
		return null;
	}

	static int count(List<JSONObject> list, String key, String value) throws Exception {
		int n = 0;
		for (JSONObject o : list) {
			if (o.getString(key).equals(value)) {
				n++;
			}
		}
		return n;
	}

	static List<JSONObject> commentsOf(String postId) throws Exception {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject c : comments) {
			if (c.getString("post_id").equals(postId)) {
				list.add(c);
			}
		}
		return list;
	}

	/** The users named by a comma-separated id list (the app's `tag`). */
	static List<JSONObject> tagged(String tag) throws Exception {
		List<JSONObject> list = new ArrayList<>();
		for (String id : tag.split(",")) {
			JSONObject u = Account.user(id.trim());
			if (u != null && !list.contains(u)) {
				list.add(u);
			}
		}
		return list;
	}

	/** Posts, newest first, of the given users (all users when null). */
	static List<JSONObject> newest(List<String> userIds) throws Exception {
		List<JSONObject> list = new ArrayList<>();
		for (int i = posts.size() - 1; i >= 0; i--) {
			if (userIds == null || userIds.contains(posts.get(i).getString("user_id"))) {
				list.add(posts.get(i));
			}
		}
		return list;
	}

	static List<JSONObject> page(List<JSONObject> list, Map<String, String> p) {
		int page;
		try {
			page = Math.max(1, Integer.parseInt(Backend.get(p, "page").trim()));
		} catch (NumberFormatException e) {
			page = 1;
		}
		int from = Math.min(list.size(), (page - 1) * PAGE);
		return list.subList(from, Math.min(list.size(), from + PAGE));
	}

	/** A post as the grids show it. */
	static JSONObject thumb(JSONObject q) throws Exception {
		return new JSONObject().put("post_id", q.get("post_id")).put("post_image", q.get("post_image"))
				.put("type", q.get("type")).put("post_thumbnail", q.get("post_thumbnail"));
	}

	static JSONArray thumbs(List<JSONObject> list) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject q : list) {
			a.put(thumb(q));
		}
		return a;
	}

	/** A user in the follower/following lists. */
	static JSONObject followEntry(JSONObject u) throws Exception {
		return new JSONObject().put("follow_user_id", u.get("user_id")).put("user_name", u.get("user_name")).put("image", u.get("image"));
	}

	static JSONObject addPost(String userId, String comment, String tag, String type, String image, String date) throws Exception {
		String url = Backend.saveImage(image);
		boolean video = type.equalsIgnoreCase("video");
		JSONObject q = new JSONObject().put("post_id", Backend.id()).put("user_id", userId).put("comment", comment)
				.put("tag", tag).put("type", type).put("post_image", url)
				.put("post_thumbnail", video ? Backend.placeholder() : url).put("post_flv", video ? url : "")
				.put("date", date).put("seq", ++seq);
		posts.add(q);
		return q;
	}

	static void addComment(String postId, String userId, String comment, String tag, String date) throws Exception {
		comments.add(new JSONObject().put("post_id", postId).put("user_id", userId).put("comment", comment)
				.put("tag", tag).put("date", date).put("seq", ++seq));
	}

	static void addLike(String postId, String userId, String date) throws Exception {
		likes.add(new JSONObject().put("post_id", postId).put("user_id", userId).put("date", date).put("seq", ++seq));
	}

	static void addFollow(String userId, String followUserId, String date) throws Exception {
		follows.add(new JSONObject().put("user_id", userId).put("follow_user_id", followUserId).put("date", date).put("seq", ++seq));
	}

	/** One activity row: who did it (user_*), when, what (message) and, for a post, which one. */
	static JSONObject activity(String actorId, String message, JSONObject record, JSONObject q) throws Exception {
		JSONObject actor = Account.user(actorId);
		String date = record.getString("date");
		JSONObject a = new JSONObject().put("user_id", actorId).put("user_name", actor.get("user_name"))
				.put("user_image", actor.get("image")).put("date", date.substring(0, 10)).put("time", date.substring(11))
				.put("message", message).put("seq", record.getInt("seq"));
		if (q != null) {
			a.put("post_id", q.get("post_id")).put("type", q.get("type")).put("post_image", q.get("post_image"))
					.put("post_thumbnail", q.get("post_thumbnail"));
		}
		return a;
	}

	static void register() throws Exception {
		JSONArray seeded = Backend.seed("posts");
		for (int i = 0; i < seeded.length(); i++) {
			JSONObject s = seeded.getJSONObject(i);
			addPost(s.getString("user_id"), s.optString("comment"), s.optString("tag"), s.optString("type", "image"),
					s.optString("image"), s.optString("date", now())).put("post_id", s.getString("post_id"));
		}
		seeded = Backend.seed("post_comments");
		for (int i = 0; i < seeded.length(); i++) {
			JSONObject s = seeded.getJSONObject(i);
			addComment(s.getString("post_id"), s.getString("user_id"), s.getString("comment"), s.optString("tag"), s.optString("date", now()));
		}
		seeded = Backend.seed("post_likes");
		for (int i = 0; i < seeded.length(); i++) {
			JSONObject s = seeded.getJSONObject(i);
			addLike(s.getString("post_id"), s.getString("user_id"), s.optString("date", now()));
		}
		seeded = Backend.seed("follows");
		for (int i = 0; i < seeded.length(); i++) {
			JSONObject s = seeded.getJSONObject(i);
			addFollow(s.getString("user_id"), s.getString("follow_user_id"), s.optString("date", now()));
		}
		Backend.tasks.put("addpost", p -> {
			String userId = Backend.get(p, "user_id");
			if (Account.user(userId) == null) {
				return Backend.message("User not found");
			}
			String type = Backend.get(p, "type").isEmpty() ? "image" : Backend.get(p, "type");
			JSONObject q = addPost(userId, Backend.get(p, "comment"), Backend.get(p, "tag"), type, p.get("image"), now());
			return Backend.message("Post added successfully").put("post_id", q.get("post_id"));
		});
		Backend.tasks.put("getsocialfeeds", p -> {
			String userId = Backend.get(p, "user_id");
			if (Account.user(userId) == null) {
				return Backend.message("User not found");
			}
			List<String> authors = new ArrayList<>();
			authors.add(userId);
			for (JSONObject f : follows) {
				if (f.getString("user_id").equals(userId)) {
					authors.add(f.getString("follow_user_id"));
				}
			}
			List<JSONObject> shown = page(newest(authors), p);
			// A page past the last one holds no post: the app steps back a page.
			if (shown.isEmpty() && !Backend.get(p, "page").trim().equals("1")) {
				return Backend.message("No more posts");
			}
			JSONArray out = new JSONArray();
			for (JSONObject q : shown) {
				JSONObject author = Account.user(q.getString("user_id"));
				List<JSONObject> tags = tagged(q.getString("tag"));
				JSONArray commentList = new JSONArray();
				for (JSONObject c : commentsOf(q.getString("post_id"))) {
					JSONObject u = Account.user(c.getString("user_id"));
					commentList.put(new JSONObject().put("user_name", u.get("user_name")).put("comment", c.get("comment"))
							.put("user_id", c.get("user_id")));
					for (JSONObject t : tagged(c.getString("tag"))) {
						if (!tags.contains(t)) {
							tags.add(t);
						}
					}
				}
				JSONArray tagList = new JSONArray();
				for (JSONObject t : tags) {
					tagList.put(new JSONObject().put("user_id", t.get("user_id")).put("user_name", t.get("user_name")));
				}
				out.put(new JSONObject().put("user_id", q.get("user_id")).put("post_id", q.get("post_id"))
						.put("user_name", author.get("user_name")).put("user_image", author.get("image")).put("date", q.get("date"))
						.put("total_likes", String.valueOf(count(likes, "post_id", q.getString("post_id"))))
						.put("like_Postflag", like(q.getString("post_id"), userId) != null ? "1" : "0")
						.put("type", q.get("type")).put("commentcount", String.valueOf(commentList.length()))
						.put("post_thumbnail", q.get("post_thumbnail")).put("post_flv", q.get("post_flv"))
						.put("post_comment", q.get("comment")).put("post_image", q.get("post_image"))
						.put("tags", tagList).put("comments", commentList));
			}
			return new JSONObject().put("posts", out);
		});
		Backend.tasks.put("addlikepost", p -> {
			String postId = Backend.get(p, "postid", "post_id");
			String userId = Backend.get(p, "user_id");
			if (post(postId) == null) {
				return Backend.message("Post not found");
			}
			JSONObject l = like(postId, userId);
			if (l != null) {
				likes.remove(l);
				return Backend.message("Post unliked");
			}
			addLike(postId, userId, now());
			return Backend.message("Post liked");
		});
		Backend.tasks.put("addflagpost", p -> {
			String postId = Backend.get(p, "postid", "post_id");
			String userId = Backend.get(p, "user_id");
			if (post(postId) == null) {
				return Backend.message("Post not found");
			}
			for (JSONObject f : flags) {
				if (f.getString("post_id").equals(postId) && f.getString("user_id").equals(userId)) {
					return Backend.message("You have already flagged this post");
				}
			}
			flags.add(new JSONObject().put("post_id", postId).put("user_id", userId));
			return Backend.message("Post flagged successfully");
		});
		Backend.tasks.put("deletephotos", p -> {
			String postId = Backend.get(p, "postid", "post_id");
			JSONObject q = post(postId);
			if (q == null) {
				return Backend.message("Post not found");
			}
			if (!q.getString("user_id").equals(Backend.get(p, "user_id"))) {
				return Backend.message("You can delete only your own posts");
			}
			posts.remove(q);
			comments.removeIf(c -> c.optString("post_id").equals(postId));
			likes.removeIf(l -> l.optString("post_id").equals(postId));
			flags.removeIf(f -> f.optString("post_id").equals(postId));
			return Backend.message("Post deleted successfully");
		});
		Backend.tasks.put("checklikes", p -> {
			String postId = Backend.get(p, "post_id", "postid");
			String userId = Backend.get(p, "user_id");
			JSONArray out = new JSONArray();
			for (JSONObject l : likes) {
				if (l.getString("post_id").equals(postId)) {
					JSONObject u = Account.user(l.getString("user_id"));
					out.put(new JSONObject().put("user_id", u.get("user_id")).put("user_name", u.get("user_name"))
							.put("name", u.get("name")).put("user_image", u.get("image"))
							.put("is_follow", follows(userId, u.getString("user_id")) ? "1" : "0"));
				}
			}
			return new JSONObject().put("likes", out);
		});
		// TypeActivity's like (WebserviceHandler.AddProductLike) and its likers, named after addlikepost and checklikes.
		Backend.tasks.put("addlikeproduct", p -> {
			String typeId = Backend.get(p, "type_id");
			String userId = Backend.get(p, "user_id");
			if (Catalogue.find(typeId) == null || Account.user(userId) == null) {
				return Backend.message("Product not found");
			}
			for (JSONObject l : productLikes) {
				if (l.getString("type_id").equals(typeId) && l.getString("user_id").equals(userId)) {
					return Backend.message("You have already liked this product");
				}
			}
			productLikes.add(new JSONObject().put("type_id", typeId).put("brand_id", Backend.get(p, "brand_id"))
					.put("type", Backend.get(p, "type")).put("user_id", userId).put("date", now()).put("seq", ++seq));
			return Backend.message("Product liked");
		});
		Backend.tasks.put("checkproductlikes", p -> {
			String userId = Backend.get(p, "user_id");
			JSONArray out = new JSONArray();
			for (JSONObject l : productLikes) {
				if (l.getString("type_id").equals(Backend.get(p, "type_id"))) {
					JSONObject u = Account.user(l.getString("user_id"));
					out.put(new JSONObject().put("user_id", u.get("user_id")).put("user_name", u.get("user_name"))
							.put("name", u.get("name")).put("user_image", u.get("image"))
							.put("is_follow", follows(userId, u.getString("user_id")) ? "1" : "0"));
				}
			}
			return new JSONObject().put("likes", out);
		});
		Backend.tasks.put("getpostcomments", p -> {
			JSONArray out = new JSONArray();
			for (JSONObject c : commentsOf(Backend.get(p, "post_id", "postid"))) {
				JSONObject u = Account.user(c.getString("user_id"));
				out.put(new JSONObject().put("comment", c.get("comment")).put("user_id", c.get("user_id"))
						.put("user_image", u.get("image")).put("date", c.get("date")).put("user_name", u.get("user_name")));
			}
			return new JSONObject().put("comments", out);
		});
		Backend.tasks.put("addcommentpost", p -> {
			String postId = Backend.get(p, "postid", "post_id");
			if (post(postId) == null) {
				return Backend.message("Post not found");
			}
			if (Account.user(Backend.get(p, "user_id")) == null) {
				return Backend.message("User not found");
			}
			addComment(postId, Backend.get(p, "user_id"), utf8(Backend.get(p, "comment")), Backend.get(p, "tag"), now());
			return Backend.message("Comment added successfully");
		});
		Backend.tasks.put("getmyfollowing", p -> {
			JSONArray out = new JSONArray();
			for (JSONObject f : follows) {
				if (f.getString("user_id").equals(Backend.get(p, "user_id"))) {
					out.put(followEntry(Account.user(f.getString("follow_user_id"))));
				}
			}
			return new JSONObject().put("follows", out);
		});
		Backend.tasks.put("getmyfollowers", p -> {
			JSONArray out = new JSONArray();
			for (JSONObject f : follows) {
				if (f.getString("follow_user_id").equals(Backend.get(p, "user_id"))) {
					out.put(followEntry(Account.user(f.getString("user_id"))));
				}
			}
			return new JSONObject().put("follows", out);
		});
		Backend.tasks.put("getlatestposts", p -> new JSONObject().put("posts", thumbs(page(newest(null), p))));
		Backend.tasks.put("getsearchposts", p -> {
			String search = utf8(Backend.get(p, "search")).trim();
			Pattern word = Pattern.compile(Pattern.quote(search) + "(?![A-Za-z0-9_])", Pattern.CASE_INSENSITIVE);
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject q : newest(null)) {
				boolean hit = word.matcher(q.getString("comment")).find();
				for (JSONObject c : commentsOf(q.getString("post_id"))) {
					hit |= word.matcher(c.getString("comment")).find();
				}
				if (hit && !search.isEmpty()) {
					found.add(q);
				}
			}
			return new JSONObject().put("posts", thumbs(found));
		});
		Backend.tasks.put("searchuser", p -> {
			String text = utf8(Backend.get(p, "searchtext", "search")).trim().toLowerCase();
			JSONArray out = new JSONArray();
			for (JSONObject u : Account.users()) {
				if (u.getString("user_name").toLowerCase().contains(text) || u.optString("name").toLowerCase().contains(text)) {
					out.put(new JSONObject().put("image_url", u.get("image")).put("user_id", u.get("user_id"))
							.put("name", u.get("name")).put("user_name", u.get("user_name")));
				}
			}
			return new JSONObject().put("posts", out);
		});
		Backend.tasks.put("postdetail", p -> {
			String loginId = Backend.get(p, "login_id", "user_id");
			JSONArray out = new JSONArray();
			JSONObject q = post(Backend.get(p, "post_id", "postid"));
			if (q != null) {
				JSONObject author = Account.user(q.getString("user_id"));
				JSONArray commentList = new JSONArray();
				for (JSONObject c : commentsOf(q.getString("post_id"))) {
					commentList.put(new JSONObject().put("comment", c.get("comment")).put("user_id", c.get("user_id"))
							.put("user_name", Account.user(c.getString("user_id")).get("user_name")));
				}
				boolean video = q.getString("type").equalsIgnoreCase("video");
				out.put(new JSONObject().put("post_id", q.get("post_id")).put("post_comment", q.get("comment"))
						.put("image", video ? q.get("post_flv") : q.get("post_image")).put("date", q.get("date"))
						.put("user_id", q.get("user_id")).put("name", author.get("name")).put("user_name", author.get("user_name"))
						.put("user_image", author.get("image"))
						.put("total_likes", String.valueOf(count(likes, "post_id", q.getString("post_id"))))
						.put("like_Postflag", like(q.getString("post_id"), loginId) != null ? "1" : "0")
						.put("post_thumbnail", q.get("post_thumbnail")).put("comments", commentList));
			}
			return new JSONObject().put("posts", out);
		});
		Backend.tasks.put("followuser", p -> {
			String userId = Backend.get(p, "user_id");
			JSONObject target = Account.user(Backend.get(p, "follow_user_id"));
			if (target == null) {
				return Backend.message("User not found");
			}
			if (follows(userId, target.getString("user_id"))) {
				return Backend.message("You are already following " + target.get("user_name"));
			}
			addFollow(userId, target.getString("user_id"), now());
			return Backend.message("You are now following " + target.get("user_name"));
		});
		Backend.tasks.put("unfollow", p -> {
			String userId = Backend.get(p, "user_id");
			JSONObject target = Account.user(Backend.get(p, "unfollow_user_id"));
			if (target == null) {
				return new JSONObject().put("follower", "User not found");
			}
			String targetId = target.getString("user_id");
			if (!follows.removeIf(f -> f.optString("user_id").equals(userId) && f.optString("follow_user_id").equals(targetId))) {
				return new JSONObject().put("follower", "You are not following " + target.get("user_name"));
			}
			return new JSONObject().put("follower", "You have unfollowed " + target.get("user_name"));
		});
		Backend.tasks.put("getmyprofile", p -> {
			JSONObject u = Account.user(Backend.get(p, "user_id"));
			if (u == null) {
				return Backend.message("User not found");
			}
			String id = u.getString("user_id");
			return new JSONObject().put("user_id", id).put("username", u.get("user_name")).put("image", u.get("image"))
					.put("followers", String.valueOf(count(follows, "follow_user_id", id)))
					.put("following", String.valueOf(count(follows, "user_id", id))).put("name", u.get("name"))
					.put("no_of_posts", String.valueOf(count(posts, "user_id", id))).put("email", u.get("email"))
					.put("bio", u.optString("bio")).put("website_link", u.optString("website_link"))
					.put("push_comment", u.optString("push_comment", "1")).put("push_tag", u.optString("push_tag", "1"))
					.put("push_follow", u.optString("push_follow", "1")).put("posts", thumbs(newest(List.of(id))));
		});
		Backend.tasks.put("getprofile", p -> {
			JSONObject u = Account.user(Backend.get(p, "user_id"));
			if (u == null) {
				return Backend.message("User not found");
			}
			String id = u.getString("user_id");
			return new JSONObject().put("user_id", id).put("email", u.get("email")).put("username", u.get("user_name"))
					.put("image", u.get("image")).put("following", String.valueOf(count(follows, "user_id", id)))
					.put("followers", String.valueOf(count(follows, "follow_user_id", id)))
					.put("posts", String.valueOf(count(posts, "user_id", id)))
					.put("is_follow", follows(Backend.get(p, "login_id"), id) ? "1" : "0")
					.put("bio", u.optString("bio")).put("website_link", u.optString("website_link")).put("name", u.get("name"))
					.put("user_posts", thumbs(newest(List.of(id))));
		});
		Backend.tasks.put("editmyprofile", p -> {
			JSONObject u = Account.user(Backend.get(p, "user_id"));
			if (u == null) {
				return Backend.message("User not found");
			}
			u.put("name", Backend.get(p, "name")).put("user_name", Backend.get(p, "user_name")).put("email", Backend.get(p, "email")).put("bio", Backend.get(p, "bio"))
					.put("website_link", Backend.get(p, "website_link")).put("push_comment", Backend.get(p, "push_comment"))
					.put("push_tag", Backend.get(p, "push_tag")).put("push_follow", Backend.get(p, "push_follow"));
			if (!Backend.get(p, "image").trim().isEmpty()) {
				u.put("image", Backend.saveImage(p.get("image")));
			}
			return Backend.message("Profile updated successfully");
		});
		Backend.tasks.put("updatepassword", p -> {
			JSONObject u = Account.user(Backend.get(p, "user_id"));
			if (u == null) {
				return new JSONObject().put("update_password", "User not found");
			}
			if (!u.getString("password").equals(Backend.get(p, "old_password"))) {
				return new JSONObject().put("update_password", "Old password is incorrect");
			}
			u.put("password", Backend.get(p, "password"));
			return new JSONObject().put("update_password", "Password updated successfully");
		});
		Backend.tasks.put("myactivity", p -> {
			String userId = Backend.get(p, "user_id");
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject l : likes) {
				JSONObject q = post(l.getString("post_id"));
				if (q.getString("user_id").equals(userId) && !l.getString("user_id").equals(userId)) {
					rows.add(activity(l.getString("user_id"), "like", l, q));
				}
			}
			for (JSONObject c : comments) {
				JSONObject q = post(c.getString("post_id"));
				if (c.getString("user_id").equals(userId)) {
					continue;
				}
				if (q.getString("user_id").equals(userId)) {
					rows.add(activity(c.getString("user_id"), "comment", c, q).put("comment", c.get("comment")));
				} else if (tagged(c.getString("tag")).contains(Account.user(userId))) {
					rows.add(activity(c.getString("user_id"), "mentions", c, q).put("comment", c.get("comment")));
				}
			}
			for (JSONObject q : posts) {
				if (!q.getString("user_id").equals(userId) && tagged(q.getString("tag")).contains(Account.user(userId))) {
					rows.add(activity(q.getString("user_id"), "mentions", q, q).put("comment", q.get("comment")));
				}
			}
			for (JSONObject f : follows) {
				if (f.getString("follow_user_id").equals(userId)) {
					String follower = f.getString("user_id");
					rows.add(activity(follower, "following", f, null).put("post_image", Account.user(follower).get("image"))
							.put("is_following", follows(userId, follower) ? "1" : "0"));
				}
			}
			rows.sort((a, b) -> {
				int byDate = (b.optString("date") + b.optString("time")).compareTo(a.optString("date") + a.optString("time"));
				return byDate != 0 ? byDate : b.optInt("seq") - a.optInt("seq");
			});
			JSONArray out = new JSONArray();
			for (JSONObject a : rows) {
				a.remove("seq");
				out.put(a);
			}
			return new JSONObject().put("activity", out);
		});
	}
}
