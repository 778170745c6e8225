/*
 * Part of the web service stand-in (see Backend): accounts, social links and the shop's rewards club.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Account {

	/** Users by user_id: user_id, user_name, name, email, password, image, bio, website_link, push_*. */
	static final Map<String, JSONObject> users = new LinkedHashMap<>();
	/** Rewards club members by phone: name, email, phone, pin, points. */
	static final Map<String, JSONObject> members = new LinkedHashMap<>();

	public static JSONObject user(String id) {
		return users.get(id);
	}

	public static Collection<JSONObject> users() {
		return users.values();
	}

	static JSONObject byEmail(String email) {
		for (JSONObject u : users.values()) {
			if (u.optString("email").equalsIgnoreCase(email.trim())) {
				return u;
			}
		}
		return null;
	}

	static void register() throws Exception {
		JSONArray seeded = Backend.seed("users");
		for (int i = 0; i < seeded.length(); i++) {
			JSONObject u = seeded.getJSONObject(i);
			users.put(u.getString("user_id"), u);
		}
		Backend.tasks.put("customappsignup", p -> {
			String userName = Backend.get(p, "user_name").trim();
			for (JSONObject u : users.values()) {
				if (u.optString("user_name").equalsIgnoreCase(userName)) {
					return Backend.message("User name is already exists");
				}
			}
			if (byEmail(Backend.get(p, "email")) != null) {
				return Backend.message("Email is already exists");
			}
			JSONObject u = new JSONObject().put("user_id", Backend.id()).put("user_name", userName)
					.put("name", Backend.get(p, "name")).put("email", Backend.get(p, "email").trim())
					.put("password", Backend.get(p, "password")).put("image", Backend.saveImage(p.get("image")))
					.put("bio", "").put("website_link", "").put("push_comment", "1").put("push_tag", "1").put("push_follow", "1")
					.put("device_token", Backend.get(p, "device_token")).put("logged_in", true);
			users.put(u.getString("user_id"), u);
			return Backend.message("You have successfully signup").put("user_id", u.get("user_id"))
					.put("name", u.get("name")).put("email", u.get("email"));
		});
		Backend.tasks.put("customappsignin", p -> {
			JSONObject u = byEmail(Backend.get(p, "email"));
			if (u == null) {
				return Backend.message("Email does not exist");
			}
			if (!u.getString("password").equals(Backend.get(p, "password"))) {
				return Backend.message("Invalid password");
			}
			u.put("logged_in", true).put("device_token", Backend.get(p, "device_token"));
			return Backend.message("Successfully login").put("user_id", u.get("user_id"))
					.put("name", u.get("name")).put("email", u.get("email"));
		});
		Backend.tasks.put("customapplogout", p -> {
			JSONObject u = users.get(Backend.get(p, "user_id"));
			if (u == null) {
				return Backend.message("User not found");
			}
			u.put("logged_in", false);
			return Backend.message("Successfully logout");
		});
		Backend.tasks.put("checkemail", p -> {
			JSONObject u = byEmail(Backend.get(p, "email"));
			return u == null ? Backend.message("not exists") : Backend.message("already exists").put("user_id", u.get("user_id"));
		});
		Backend.tasks.put("get_links", p -> {
			JSONArray links = new JSONArray();
			JSONArray seededLinks = Backend.seed("social_links");
			for (int i = 0; i < seededLinks.length(); i++) {
				if (seededLinks.getJSONObject(i).getString("custom_id").equals(Backend.get(p, "user_id"))) {
					links.put(seededLinks.getJSONObject(i));
				}
			}
			return links.length() == 0 ? Backend.message("No record found.") : links;
		});
		Backend.tasks.put("registeruser", p -> {
			String phone = Backend.get(p, "phone");
			if (members.containsKey(phone)) {
				return Backend.message("This phone number is already registered.");
			}
			members.put(phone, new JSONObject().put("name", Backend.get(p, "name")).put("email", Backend.get(p, "email"))
					.put("phone", phone).put("pin", Backend.get(p, "pin")).put("points", 0)
					.put("account_id", Backend.get(p, "account_id")));
			return Backend.message("Congratulations! You have joined the rewards club.");
		});
		Backend.tasks.put("loginuser", p -> {
			JSONObject m = members.get(Backend.get(p, "phone"));
			if (m == null || !m.getString("pin").equals(Backend.get(p, "pin"))) {
				return Backend.message("Wrong phone number or PIN.");
			}
			return Backend.message("Congratulations! You are logged in.").put("name", m.get("name")).put("points", m.get("points"));
		});
		Backend.tasks.put("getrewards", p -> {
			JSONArray rewards = new JSONArray();
			JSONArray seededRewards = Backend.seed("rewards");
			for (int i = 0; i < seededRewards.length(); i++) {
				if (seededRewards.getJSONObject(i).getString("account_id").equals(Backend.get(p, "account_id"))) {
					rewards.put(seededRewards.getJSONObject(i));
				}
			}
			return rewards;
		});
	}
}
