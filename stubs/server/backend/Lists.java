/*
 * Part of the web service stand-in (see Backend): each user's juice box, favourites, wish list and notes, the shop's
 * notifications, stores (preferred stores, store info, stores near a point) and store reviews, events, the ad
 * placement of Contact.Ad_Url and the Google directions call.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Lists {

	/** Juice box entries: user_id, type_id, juicebox_qnty, date. The product comes from Catalogue. */
	static final List<JSONObject> juicebox = new ArrayList<>();
	/** Favourites: user_id, type_id, date. */
	static final List<JSONObject> favourites = new ArrayList<>();
	/** Wish list: user_id, type_id, date. */
	static final List<JSONObject> wishlist = new ArrayList<>();
	/** Notes, one per user and product: id, user_id, type_id, note, date. */
	static final List<JSONObject> notes = new ArrayList<>();
	/** Store reviews: store_id, user_id, rating, review, image, date. */
	static final List<JSONObject> storeReviews = new ArrayList<>();
	/** Each user's preferred stores: user_id, ps_id. */
	static final List<JSONObject> preferredStores = new ArrayList<>();
	/** The seeded ads are served in turn. */
	static final AtomicInteger adTurn = new AtomicInteger();

	static void load(List<JSONObject> list, String key) throws Exception {
		JSONArray seeded = Backend.seed(key);
		for (int i = 0; i < seeded.length(); i++) {
			list.add(seeded.getJSONObject(i));
		}
	}

	static String image(String url) {
		return url == null || url.trim().isEmpty() ? Backend.placeholder() : url;
	}

	/** The app says juice, mods or atomizers; Catalogue's kinds are juice, mods and atomizer. */
	static boolean ofType(JSONObject product, String type) {
		String kind = product.optString("kind");
		return type.equals(kind) || type.equals(kind + "s");
	}

	static JSONObject find(List<JSONObject> list, String userId, String typeId) {
		for (JSONObject e : list) {
			if (e.optString("user_id").equals(userId) && e.optString("type_id").equals(typeId)) {
				return e;
			}
		}
		return null;
	}

	static JSONObject delete(List<JSONObject> list, Map<String, String> p) throws Exception {
		JSONObject e = find(list, Backend.get(p, "user_id"), Backend.get(p, "type_id"));
		if (e == null) {
			return Backend.message("Item not found");
		}
		list.remove(e);
		return Backend.message("Successfully Deleted.");
	}

	/** Puts a product on a user's juice box, favourites or wish list (the item pages' add tasks), once. */
	static JSONObject add(List<JSONObject> list, Map<String, String> p) throws Exception {
		if (Catalogue.find(Backend.get(p, "type_id")) == null) {
			return Backend.message("Product not found");
		}
		if (find(list, Backend.get(p, "user_id"), Backend.get(p, "type_id")) != null) {
			return Backend.message("Already added");
		}
		list.add(new JSONObject().put("user_id", Backend.get(p, "user_id")).put("type_id", Backend.get(p, "type_id"))
				.put("date", new SimpleDateFormat("MM/dd/yyyy").format(new Date())));
		return Backend.message("Successfully Added");
	}

	/** A user's favourites or wish list of one type, as the list screens read them. */
	static JSONArray products(List<JSONObject> list, Map<String, String> p) throws Exception {
		String type = Backend.get(p, "type");
		String colour = type.equals("mods") ? "mod_color" : type.equals("atomizers") ? "atomizer_color" : "flavor_name";
		JSONArray rows = new JSONArray();
		for (JSONObject e : list) {
			JSONObject product = Catalogue.find(e.getString("type_id"));
			if (e.getString("user_id").equals(Backend.get(p, "user_id")) && product != null && ofType(product, type)) {
				rows.put(new JSONObject().put("user_id", e.get("user_id")).put("brand_id", product.optString("brand_id"))
						.put("type_id", product.optString("type_id")).put("brand_name", product.optString("brand_name"))
						.put(colour, product.optString("type_name")).put("image_url", image(product.optString("image_url")))
						.put("date", e.optString("date")));
			}
		}
		return rows;
	}

	static List<JSONObject> seeded(String key, String customId) throws Exception {
		List<JSONObject> list = new ArrayList<>();
		JSONArray seeded = Backend.seed(key);
		for (int i = 0; i < seeded.length(); i++) {
			if (customId == null || seeded.getJSONObject(i).getString("custom_id").equals(customId)) {
				list.add(seeded.getJSONObject(i));
			}
		}
		return list;
	}

	static JSONObject store(String id) throws Exception {
		for (JSONObject s : seeded("stores", null)) {
			if (s.getString("id").equals(id)) {
				return s;
			}
		}
		return null;
	}

	/** Great-circle distance in miles from a point to a store. */
	static double miles(double lat, double lng, JSONObject store) {
		double sLat = store.optDouble("latitude"), sLng = store.optDouble("longitude");
		double a = Math.pow(Math.sin(Math.toRadians(sLat - lat) / 2), 2) + Math.cos(Math.toRadians(lat))
				* Math.cos(Math.toRadians(sLat)) * Math.pow(Math.sin(Math.toRadians(sLng - lng) / 2), 2);
		return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	static void register() throws Exception {
		load(juicebox, "juicebox");
		load(favourites, "favourites");
		load(wishlist, "wishlist");
		load(notes, "notes");
		load(storeReviews, "store_reviews");
		Backend.tasks.put("getjuicebox", p -> {
			JSONArray rows = new JSONArray();
			for (JSONObject e : juicebox) {
				JSONObject product = Catalogue.find(e.getString("type_id"));
				if (e.getString("user_id").equals(Backend.get(p, "user_id")) && product != null) {
					rows.put(new JSONObject().put("user_id", e.get("user_id")).put("brand_id", product.optString("brand_id"))
							.put("type_id", product.optString("type_id")).put("brand_name", product.optString("brand_name"))
							.put("juicebox_qnty", e.optString("juicebox_qnty")).put("flavor_name", product.optString("type_name"))
							.put("image_url", image(product.optString("image_url"))).put("date", e.optString("date")));
				}
			}
			return rows.length() == 0 ? Backend.message("No juicebox found") : new JSONObject().put("juicebox", rows);
		});
		Backend.tasks.put("deletejuicebox", p -> delete(juicebox, p));
		Backend.tasks.put("getfavourites", p -> products(favourites, p));
		Backend.tasks.put("deletefavourite", p -> delete(favourites, p));
		Backend.tasks.put("viewwishlist", p -> products(wishlist, p));
		Backend.tasks.put("deletewishlist", p -> delete(wishlist, p));
		Backend.tasks.put("addjuicebox", p -> add(juicebox, p));
		Backend.tasks.put("addfavourite", p -> add(favourites, p));
		Backend.tasks.put("addwishlist", p -> add(wishlist, p));
		Backend.tasks.put("viewnote", p -> {
			JSONArray rows = new JSONArray();
			for (JSONObject n : notes) {
				JSONObject product = Catalogue.find(n.getString("type_id"));
				if (n.getString("user_id").equals(Backend.get(p, "user_id")) && product != null
						&& ofType(product, Backend.get(p, "type"))) {
					rows.put(new JSONObject().put("id", n.get("id")).put("user_id", n.get("user_id"))
							.put("brand_id", product.optString("brand_id")).put("type_id", product.optString("type_id"))
							.put("brand_name", product.optString("brand_name")).put("type_name", product.optString("type_name"))
							.put("note", n.getString("note")).put("date", n.optString("date"))
							.put("type_image", image(product.optString("image_url"))));
				}
			}
			return rows;
		});
		Backend.tasks.put("addnote", p -> {
			// NotePad form-encodes the note (UTF-8, spaces as '+') into the query string, where '+' is kept as it came.
			String note = Backend.get(p, "note").replace('+', ' ');
			String text = new String(note.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			JSONObject n = find(notes, Backend.get(p, "user_id"), Backend.get(p, "type_id"));
			if (n != null) {
				n.put("note", text).put("date", Backend.get(p, "date"));
				return Backend.message("Successfully updated note");
			}
			notes.add(new JSONObject().put("id", Backend.id()).put("user_id", Backend.get(p, "user_id"))
					.put("type_id", Backend.get(p, "type_id")).put("note", text).put("date", Backend.get(p, "date")));
			return Backend.message("Successfully added note");
		});
		Backend.tasks.put("deletenote", p -> delete(notes, p));
		Backend.tasks.put("getnotifications", p -> {
			List<JSONObject> list = seeded("notifications", Backend.get(p, "user_id"));
			list.sort(Comparator.comparing(n -> n.optString("sent_dtime")));
			JSONArray rows = new JSONArray();
			for (JSONObject n : list) {
				rows.put(new JSONObject().put("message", n.getString("message")).put("event_id", n.optString("event_id"))
						.put("notify_type", n.optString("notify_type")).put("sent_dtime", n.getString("sent_dtime")));
			}
			return rows;
		});
		Backend.tasks.put("getpreferredstores", p -> {
			JSONObject states = new JSONObject();
			for (JSONObject s : seeded("stores", null)) {
				JSONArray group = states.optJSONArray(s.getString("state"));
				if (group == null) {
					group = new JSONArray();
					states.put(s.getString("state"), group);
				}
				group.put(new JSONObject().put("id", s.get("id")).put("name", s.get("name")));
			}
			return new JSONObject().put("stores", states);
		});
		Backend.tasks.put("getstoreinfo", p -> {
			JSONArray rows = new JSONArray();
			for (JSONObject s : seeded("stores", Backend.get(p, "user_id"))) {
				JSONArray photos = new JSONArray();
				JSONArray seededPhotos = s.optJSONArray("photos");
				for (int i = 0; seededPhotos != null && i < seededPhotos.length(); i++) {
					photos.put(image(seededPhotos.getString(i)));
				}
				rows.put(new JSONObject().put("id", s.get("id")).put("store_name", s.get("name"))
						.put("store_logo", image(s.optString("logo"))).put("hours", s.optString("hours"))
						.put("address", s.optString("address") + ", " + s.optString("city") + ", " + s.optString("state_abr")
								+ " " + s.optString("zipcode"))
						.put("phone_number", s.optString("phone")).put("email", s.optString("email"))
						.put("description", s.optString("description")).put("latitude", s.getString("latitude"))
						.put("longitude", s.getString("longitude")).put("photos", photos));
			}
			return rows;
		});
		Backend.tasks.put("addpreferredstorereview", p -> {
			if (store(Backend.get(p, "pid")) == null) {
				return Backend.message("Store not found");
			}
			String photo = Backend.get(p, "image").trim();
			storeReviews.add(new JSONObject().put("store_id", Backend.get(p, "pid")).put("user_id", Backend.get(p, "user_id"))
					.put("rating", Backend.get(p, "rating")).put("review", Backend.get(p, "review"))
					.put("image", photo.isEmpty() ? "" : Backend.saveImage(photo))
					.put("date", new SimpleDateFormat("MM/dd/yyyy").format(new Date())));
			return Backend.message("Thank you! Your review has been posted.");
		});
		// A store's page (PreferredShopsItemsDescription) loads one store by id: its getstoreinfo row and its reviews, latest first.
		Backend.tasks.put("getstoredetail", p -> {
			JSONObject s = store(Backend.get(p, "store_id"));
			if (s == null) {
				return Backend.message("Store not found");
			}
			JSONArray rows = (JSONArray) Backend.tasks.get("getstoreinfo").run(Map.of("user_id", s.getString("custom_id")));
			JSONObject row = null;
			for (int i = 0; i < rows.length(); i++) {
				if (rows.getJSONObject(i).getString("id").equals(s.getString("id"))) {
					row = rows.getJSONObject(i);
				}
			}
			JSONArray reviews = new JSONArray();
			for (int i = storeReviews.size() - 1; i >= 0; i--) {
				JSONObject r = storeReviews.get(i);
				if (r.getString("store_id").equals(s.getString("id"))) {
					JSONObject user = Account.user(r.getString("user_id"));
					reviews.put(new JSONObject().put("user_name", user == null ? "" : user.optString("user_name"))
							.put("user_image", user == null ? "" : user.optString("image")).put("rating", r.optString("rating"))
							.put("review", r.optString("review")).put("image", image(r.optString("image"))).put("date", r.optString("date")));
				}
			}
			return row.put("reviews", reviews);
		});
		// WebserviceHandler.AddPreferredStore: the store becomes one of the user's preferred stores.
		Backend.tasks.put("addpreferredstore", p -> {
			if (store(Backend.get(p, "ps_id")) == null) {
				return Backend.message("Store not found");
			}
			for (JSONObject e : preferredStores) {
				if (e.getString("user_id").equals(Backend.get(p, "user_id")) && e.getString("ps_id").equals(Backend.get(p, "ps_id"))) {
					return Backend.message("Already a preferred store");
				}
			}
			preferredStores.add(new JSONObject().put("user_id", Backend.get(p, "user_id")).put("ps_id", Backend.get(p, "ps_id")));
			return Backend.message("Added to your preferred stores");
		});
		// FindNearMeActivity posts the task name it is given: the item pages (TypeActivity, ModColorDescription,
		// AtomizerColorDescription) name this one.
		Backend.tasks.put("findnearme", p -> {
			JSONArray rows = new JSONArray();
			double lat, lng;
			try {
				lat = Double.parseDouble(Backend.get(p, "latitude"));
				lng = Double.parseDouble(Backend.get(p, "longitude"));
			} catch (NumberFormatException noFix) {
				// The app sends "null" when it has no position: nothing is near an unknown point.
				return rows;
			}
			String distance = Backend.get(p, "distance");
			List<JSONObject> near = seeded("stores", null);
			near.removeIf(s -> !distance.equals("any") && miles(lat, lng, s) > Double.parseDouble(distance));
			near.sort(Comparator.comparingDouble(s -> miles(lat, lng, s)));
			for (JSONObject s : near) {
				rows.put(new JSONObject().put("id", s.get("id")).put("name", s.get("name"))
						.put("address", s.optString("address")).put("city", s.optString("city")).put("state", s.optString("state"))
						.put("state_abr", s.optString("state_abr")).put("zipcode", s.optString("zipcode"))
						.put("phone", s.optString("phone")).put("email", s.optString("email"))
						.put("latitude", s.getString("latitude")).put("longitude", s.getString("longitude"))
						.put("logo", image(s.optString("logo"))).put("store_hours", s.optString("hours"))
						.put("description", s.optString("description")).put("website", s.optString("website"))
						.put("distance", String.format(Locale.US, "%.1f", miles(lat, lng, s))));
			}
			return rows;
		});
		Backend.tasks.put("getevents", p -> {
			List<JSONObject> list = seeded("events", Backend.get(p, "user_id"));
			list.sort(Comparator.comparing(e -> e.optString("from")));
			JSONArray rows = new JSONArray();
			SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			SimpleDateFormat shown = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);
			for (JSONObject e : list) {
				rows.put(new JSONObject().put("title", e.getString("title")).put("from", e.getString("from"))
						.put("to", e.getString("to")).put("date", e.getString("from").substring(0, 10))
						.put("desc", e.getString("desc"))
						.put("new_date", shown.format(in.parse(e.getString("from")))));
			}
			return rows;
		});
	}

	/** The ad service's JSON for Contact.Ad_Url: one placement, the seeded ads in turn. */
	static Object ad() throws Exception {
		JSONArray ads = Backend.seed("ads");
		JSONObject ad = ads.getJSONObject(adTurn.getAndIncrement() % ads.length());
		return new JSONObject().put("placements", new JSONObject().put("placement_1", new JSONObject()
				.put("redirect_url", ad.getString("redirect_url")).put("image_url", image(ad.optString("image_url")))));
	}

	/** Google's directions/json: one route, one leg, a straight step between each two points given. */
	static Object directions(Map<String, String> p) throws Exception {
		// Google's directions service follows roads and gives each leg and step a distance, a
		// duration and html_instructions; this stub joins the given points with straight steps and
		// sends none of those fields.
		List<double[]> points = new ArrayList<>();
		List<String> given = new ArrayList<>();
		given.add(Backend.get(p, "origin"));
		// Google treats a leading "optimize:true" as a request to reorder the waypoints and
		// answers with waypoint_order; here that token is only dropped, the waypoints keep the
		// order they were sent in and no waypoint_order is returned.
		for (String w : Backend.get(p, "waypoints").split("\\|")) {
			if (!w.startsWith("optimize:")) {
				given.add(w);
			}
		}
		given.add(Backend.get(p, "destination"));
		for (String g : given) {
			if (!g.trim().isEmpty()) {
				String[] ll = g.split(",");
				// Google also accepts addresses and place names and geocodes them; this stub reads
				// only "lat,lng" text, so any other text makes Double.parseDouble throw instead of
				// giving a status such as NOT_FOUND.
				points.add(new double[] { Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()) });
			}
		}
		if (points.size() < 2) {
			return new JSONObject().put("status", "INVALID_REQUEST").put("routes", new JSONArray());
		}
		JSONArray steps = new JSONArray();
		for (int i = 1; i < points.size(); i++) {
			steps.put(new JSONObject().put("start_location", location(points.get(i - 1))).put("end_location", location(points.get(i)))
					.put("polyline", new JSONObject().put("points", encode(points.subList(i - 1, i + 1)))));
		}
		JSONObject leg = new JSONObject().put("start_location", location(points.get(0)))
				.put("end_location", location(points.get(points.size() - 1))).put("steps", steps);
		JSONObject route = new JSONObject().put("legs", new JSONArray().put(leg))
				.put("overview_polyline", new JSONObject().put("points", encode(points)));
		return new JSONObject().put("status", "OK").put("routes", new JSONArray().put(route));
	}

	static JSONObject location(double[] point) throws Exception {
		return new JSONObject().put("lat", point[0]).put("lng", point[1]);
	}

	/** Google's encoded polyline: each lat and lng as a difference from the last, in 1e-5 degrees. */
	static String encode(List<double[]> points) {
		StringBuilder out = new StringBuilder();
		long lastLat = 0, lastLng = 0;
		for (double[] point : points) {
			long lat = Math.round(point[0] * 1e5), lng = Math.round(point[1] * 1e5);
			encode(lat - lastLat, out);
			encode(lng - lastLng, out);
			lastLat = lat;
			lastLng = lng;
		}
		return out.toString();
	}

	/** One value: shifted left with the sign folded in, then 5-bit chunks, low first, 0x20 on all but the last, plus 63. */
	static void encode(long value, StringBuilder out) {
		long v = value < 0 ? ~(value << 1) : value << 1;
		while (v >= 0x20) {
			out.append((char) ((0x20 | (v & 0x1f)) + 63));
			v >>= 5;
		}
		out.append((char) (v + 63));
	}
}
