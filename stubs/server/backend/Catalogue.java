/*
 * Part of the web service stand-in (see Backend): the product database. Juice brands and their flavours, mod and
 * atomizer brands and their colours (a flavour or colour is a "type", with a type_id unique across the three kinds),
 * the shop's flags on them (featured, new, top ten, staff specials and favourites), the juice finder's options and
 * the users' ratings.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Catalogue {

	/** Juice brands by brand_id: brand_id, brand_name, image_url, PG_VG, nic_levels, ml15_price, ml30_price, user_id. */
	static final Map<String, JSONObject> juiceBrands = new LinkedHashMap<>();
	/**
	 * Flavours by type_id: type_id, brand_id, type_name, image_url, juice_description, flavor_profile_1..3,
	 * blog_review_1/2 and their names blog_review_sel_1/2, video_review_1/2 and video_review_sel_1/2, user_id, and
	 * PG_VG, nic_levels once edited (until then the brand's). Flags as below.
	 */
	static final Map<String, JSONObject> flavours = new LinkedHashMap<>();
	/** Mod brands by brand_id: brand_id, brand_name, mod_type, image_url, mod_description, blog_review_1/2,
	 * blog_name_1/2, video_review_1/2, video_name_1/2, user_id. */
	static final Map<String, JSONObject> modBrands = new LinkedHashMap<>();
	/** Mod colours by type_id: type_id, brand_id, mod_color, price, image_url, user_id. Flags as below. */
	static final Map<String, JSONObject> modColours = new LinkedHashMap<>();
	/** Atomizer brands by brand_id: as mod brands, with atom_type and atom_description. */
	static final Map<String, JSONObject> atomBrands = new LinkedHashMap<>();
	/** Atomizer colours by type_id: type_id, brand_id, atom_color, price, image_url, user_id. Flags as below. */
	static final Map<String, JSONObject> atomColours = new LinkedHashMap<>();
	/** Ratings, oldest first: type, user_id, brand_id, type_id, rating, strength, vapor_production, flavor,
	 * throat_hit, value, note, image (the photo's URL or ""), date, steeptime. */
	static final List<JSONObject> reviews = new ArrayList<>();
	/** The juice finder's choices: vg_pg, nicotine_levels, flavor_profile. */
	static final JSONObject options = new JSONObject();
	/** Flags on flavours and colours, "1" when set ("0" when absent); top_10_juice goes with a rank. */
	static final String[] FLAGS = { "featured", "new", "top_10_juice", "staff_favorites", "specials", "outofstack" };

	/** The flavour, mod colour or atomizer colour of a type id, with its brand's fields, kind, type_name and every flag. */
	public static JSONObject find(String typeId) {
		try {
			if (flavours.containsKey(typeId)) {
				return view("juice", flavours.get(typeId), juiceBrands, "type_name");
			}
			if (modColours.containsKey(typeId)) {
				return view("mods", modColours.get(typeId), modBrands, "mod_color");
			}
			if (atomColours.containsKey(typeId)) {
				return view("atomizer", atomColours.get(typeId), atomBrands, "atom_color");
			}
			return null;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public static List<JSONObject> items() {
		List<JSONObject> all = new ArrayList<>();
		for (Map<String, JSONObject> types : Arrays.asList(flavours, modColours, atomColours)) {
			for (String id : types.keySet()) {
				all.add(find(id));
			}
		}
		return all;
	}

	static JSONObject view(String kind, JSONObject item, Map<String, JSONObject> brands, String name) throws JSONException {
		JSONObject v = new JSONObject(brands.get(item.getString("brand_id")).toString());
		for (Iterator<String> keys = item.keys(); keys.hasNext();) {
			String key = keys.next();
			v.put(key, item.get(key));
		}
		for (String flag : FLAGS) {
			v.put(flag, item.optString(flag, "0"));
		}
		return v.put("kind", kind).put("type_name", item.getString(name)).put("rank", item.optString("rank", "0"))
				.put("staff_favorites_contents", item.optString("staff_favorites_contents"))
				.put("specials_contents", item.optString("specials_contents")).put("market_url", item.optString("market_url"))
				.put("image_url", item.optString("image_url").isEmpty() ? Backend.placeholder() : item.getString("image_url"));
	}

	/** The app says juice, mods or atomizers. */
	static boolean ofType(JSONObject v, String type) throws JSONException {
		return type.equals(v.getString("kind")) || type.equals(v.getString("kind") + "s");
	}

	/** Puts each request value into the record: names in pairs, the sender's then the record's; absent gives "". */
	static JSONObject put(Map<String, String> p, JSONObject record, String... names) throws JSONException {
		for (int i = 0; i < names.length; i += 2) {
			record.put(names[i + 1], Backend.get(p, names[i]));
		}
		return record;
	}

	/** The edit screens URL-encode their values as UTF-8, which Backend reads as ISO-8859-1. */
	static Map<String, String> utf8(Map<String, String> p) {
		Map<String, String> q = new HashMap<>(p);
		q.replaceAll((k, v) -> new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		return q;
	}

	static void load(Map<String, JSONObject> store, String key, String id) throws Exception {
		JSONArray seeded = Backend.seed(key);
		for (int i = 0; i < seeded.length(); i++) {
			store.put(seeded.getJSONObject(i).getString(id), seeded.getJSONObject(i));
		}
	}

	/** A row of the staff specials, staff favourites and top ten lists, under each kind's own names. */
	static JSONObject staffRow(JSONObject v) throws JSONException {
		JSONObject row = new JSONObject().put("user_id", v.optString("user_id")).put("image_url", v.getString("image_url"))
				.put("staff_favorites", v.get("staff_favorites")).put("staff_favorites_contents", v.get("staff_favorites_contents"))
				.put("specials", v.get("specials")).put("specials_contents", v.get("specials_contents"))
				.put("market_url", v.get("market_url")).put("outofstack", v.get("outofstack"));
		switch (v.getString("kind")) {
		case "juice":
			return row.put("juice_id", v.get("brand_id")).put("flavour_id", v.get("type_id")).put("juice name", v.get("brand_name"))
					.put("flavour_name", v.get("type_name")).put("Fifteenml_price", v.optString("ml15_price"))
					.put("Thirtyml_price", v.optString("ml30_price")).put("top_10_juice", v.get("top_10_juice"));
		case "mods":
			return row.put("mod_id", v.get("brand_id")).put("mod_color_id", v.get("type_id")).put("mod name", v.get("brand_name"))
					.put("mod_color_name", v.get("type_name"));
		default:
			return row.put("atom_id", v.get("brand_id")).put("atom_color_id", v.get("type_id")).put("atom_name", v.get("brand_name"))
					.put("atom_color_name", v.get("type_name"));
		}
	}

	static JSONArray staffList(Map<String, String> p, String flag) throws JSONException {
		JSONArray rows = new JSONArray();
		for (JSONObject v : items()) {
			if (ofType(v, Backend.get(p, "type")) && v.getString(flag).equals("1")) {
				rows.put(staffRow(v));
			}
		}
		return rows;
	}

	/** updatemods and updateatom: a brand's description (under the name each sender uses) and its links. */
	static JSONObject describe(Map<String, JSONObject> brands, Map<String, String> p, String sentDescription, String description)
			throws Exception {
		JSONObject b = brands.get(Backend.get(p, "brand_id"));
		if (b == null) {
			return Backend.message("Brand not found");
		}
		put(p, b, sentDescription, description, "blog_review_1", "blog_review_1", "blog_review_2", "blog_review_2",
				"video_review_1", "video_review_1", "video_review_2", "video_review_2", "blog_review_1_text", "blog_name_1",
				"blog_review_2_text", "blog_name_2", "video_review_1_text", "video_name_1", "video_review_2_text", "video_name_2");
		picture(p, b);
		return Backend.message("Successfully Updated atomizer");
	}

	/** An edit form's picked photo, sent as "image", replaces the item's picture; with none the picture stays. */
	static void picture(Map<String, String> p, JSONObject item) throws Exception {
		if (!Backend.get(p, "image").isEmpty()) {
			item.put("image_url", Backend.saveImage(p.get("image")));
		}
	}

	static void register() throws Exception {
		load(juiceBrands, "juice_brands", "brand_id");
		load(flavours, "flavours", "type_id");
		load(modBrands, "mod_brands", "brand_id");
		load(modColours, "mod_colours", "type_id");
		load(atomBrands, "atom_brands", "brand_id");
		load(atomColours, "atom_colours", "type_id");
		options.put("vg_pg", Backend.seed("juice_options_vg_pg")).put("nicotine_levels", Backend.seed("juice_options_nicotine"))
				.put("flavor_profile", Backend.seed("juice_options_flavor"));
		Backend.tasks.put("getjuiceflavor", p -> {
			JSONArray rows = new JSONArray();
			for (JSONObject f : flavours.values()) {
				if (f.getString("brand_id").equals(Backend.get(p, "brand_id"))) {
					JSONObject v = find(f.getString("type_id"));
					JSONObject row = new JSONObject().put("juice_id", v.get("brand_id")).put("featured_juice", v.get("featured"))
							.put("new_juice", v.get("new"));
					for (String k : new String[] { "user_id", "type_id", "type_name", "brand_name", "image_url", "juice_description",
							"flavor_profile_1", "flavor_profile_2", "flavor_profile_3", "blog_review_1", "blog_review_2",
							"blog_review_sel_1", "blog_review_sel_2", "video_review_1", "video_review_2", "video_review_sel_1",
							"video_review_sel_2", "top_10_juice", "PG_VG", "nic_levels" }) {
						row.put(k, v.optString(k));
					}
					rows.put(row);
				}
			}
			return rows;
		});
		// JuiceBrandsTab: every juice brand.
		Backend.tasks.put("getjuicebrands", p -> {
			JSONArray rows = new JSONArray();
			for (JSONObject b : juiceBrands.values()) {
				JSONObject row = new JSONObject().put("brand_id", b.get("brand_id"))
						.put("image_url", b.optString("image_url").isEmpty() ? Backend.placeholder() : b.getString("image_url"));
				for (String k : new String[] { "brand_name", "user_id", "PG_VG", "nic_levels", "ml15_price", "ml30_price" }) {
					row.put(k, b.optString(k));
				}
				rows.put(row);
			}
			return rows;
		});
		// JuiceBrandsTab's "We Carry" tab: the brands that the shop (user_id, the app's custom_id) entered itself.
		Backend.tasks.put("getjuiceswecarry", p -> {
			JSONArray all = (JSONArray) Backend.tasks.get("getjuicebrands").run(p), rows = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				if (all.getJSONObject(i).getString("user_id").equals(Backend.get(p, "user_id"))) {
					rows.put(all.get(i));
				}
			}
			return rows;
		});
		Backend.tasks.put("addjuicebrand", p -> {
			JSONObject b = put(p, new JSONObject().put("brand_id", Backend.id()), "PG_VG", "PG_VG", "nic_levels", "nic_levels",
					"ml15_price", "ml15_price", "ml30_price", "ml30_price", "user_id", "user_id")
					.put("brand_name", Backend.get(p, "brand_name").trim()).put("image_url", Backend.saveImage(p.get("image")));
			juiceBrands.put(b.getString("brand_id"), b);
			return Backend.message("Successfully add juice brand").put("brand_id", b.get("brand_id")).put("brand_name", b.get("brand_name"));
		});
		Backend.tasks.put("addjuicetype", p -> {
			if (!juiceBrands.containsKey(Backend.get(p, "brand_id"))) {
				return Backend.message("Juice brand not found");
			}
			JSONObject f = put(p, new JSONObject().put("type_id", Backend.id()), "brand_id", "brand_id", "flavor", "type_name",
					"juice_description", "juice_description", "flavor_profile_1", "flavor_profile_1", "flavor_profile_2",
					"flavor_profile_2", "flavor_profile_3", "flavor_profile_3", "blog_review_1", "blog_review_1", "blog_review_2",
					"blog_review_2", "video_review_1", "video_review_1", "video_review_2", "video_review_2", "blog_name_1",
					"blog_review_sel_1", "blog_name_2", "blog_review_sel_2", "video_name_1", "video_review_sel_1", "video_name_2",
					"video_review_sel_2", "user_id", "user_id").put("image_url", Backend.saveImage(p.get("image")));
			flavours.put(f.getString("type_id"), f);
			return Backend.message("Successfully add juice flavor").put("type_id", f.get("type_id"));
		});
		Backend.tasks.put("updatejuice", p -> {
			JSONObject f = flavours.get(Backend.get(p, "type_id"));
			if (f == null) {
				return Backend.message("Juice not found");
			}
			put(p, f, "PG_VG", "PG_VG", "nic_levels", "nic_levels", "juice_description", "juice_description", "flavor_profile_1", "flavor_profile_1", "flavor_profile_2",
					"flavor_profile_2", "flavor_profile_3", "flavor_profile_3", "blog_review_1", "blog_review_1", "blog_review_2",
					"blog_review_2", "video_review_1", "video_review_1", "video_review_2", "video_review_2", "blog_review_1_text",
					"blog_review_sel_1", "blog_review_2_text", "blog_review_sel_2", "video_review_1_text", "video_review_sel_1",
					"video_review_2_text", "video_review_sel_2");
			picture(p, f);
			return Backend.message("Successfully Updated Juice");
		});
		Backend.tasks.put("getjuiceoptions", p -> new JSONObject().put("options", options));
		// JuiceFinderByFlavour: the flavours of one of the ratios pgvg1..3 with one of the profiles flavor1..3 (a step
		// with no pick, all "", matches every flavour).
		Backend.tasks.put("getjuicefinder", p -> {
			List<String> ratios = new ArrayList<>(), profiles = new ArrayList<>();
			for (int i = 1; i <= 3; i++) {
				if (!Backend.get(p, "pgvg" + i).isEmpty()) {
					ratios.add(Backend.get(p, "pgvg" + i));
				}
				if (!Backend.get(p, "flavor" + i).isEmpty()) {
					profiles.add(Backend.get(p, "flavor" + i));
				}
			}
			JSONArray rows = new JSONArray();
			for (String id : flavours.keySet()) {
				JSONObject v = find(id);
				List<String> own = Arrays.asList(v.optString("flavor_profile_1"), v.optString("flavor_profile_2"),
						v.optString("flavor_profile_3"));
				if ((ratios.isEmpty() || ratios.contains(v.optString("PG_VG")))
						&& (profiles.isEmpty() || profiles.stream().anyMatch(own::contains))) {
					rows.put(new JSONObject().put("flavor", v.get("type_name")).put("type_id", v.get("type_id"))
							.put("type_image_url", v.get("image_url")).put("brand_id", v.get("brand_id"))
							.put("brand_name", v.optString("brand_name")).put("flavor_profile_1", own.get(0))
							.put("flavor_profile_2", own.get(1)).put("flavor_profile_3", own.get(2))
							.put("juice_description", v.optString("juice_description")).put("PG_VG", v.optString("PG_VG"))
							.put("Nic_Levels", v.optString("nic_levels")).put("ml15_price", v.optString("ml15_price"))
							.put("ml30_price", v.optString("ml30_price")));
				}
			}
			return rows;
		});
		Backend.tasks.put("addmodsbrand", p -> {
			JSONObject b = put(p, new JSONObject().put("brand_id", Backend.id()), "brand_name", "brand_name", "mod_type",
					"mod_type", "mod_description", "mod_description", "blog_review_1", "blog_review_1", "blog_review_2",
					"blog_review_2", "video_review_1", "video_review_1", "video_review_2", "video_review_2", "blog_name_1",
					"blog_name_1", "blog_name_2", "blog_name_2", "video_name_1", "video_name_1", "video_name_2", "video_name_2",
					"user_id", "user_id").put("image_url", Backend.saveImage(p.get("image")));
			modBrands.put(b.getString("brand_id"), b);
			return Backend.message("Successfully add mod brand").put("brand_id", b.get("brand_id")).put("brand_name", b.get("brand_name"));
		});
		Backend.tasks.put("addmodstype", p -> {
			if (!modBrands.containsKey(Backend.get(p, "brand_id"))) {
				return Backend.message("Mod brand not found");
			}
			JSONObject c = put(p, new JSONObject().put("type_id", Backend.id()), "brand_id", "brand_id", "mod_color", "mod_color",
					"price", "price", "user_id", "user_id").put("image_url", Backend.saveImage(p.get("image")));
			modColours.put(c.getString("type_id"), c);
			return Backend.message("Successfully add mod color").put("type_id", c.get("type_id"));
		});
		Backend.tasks.put("updatemods", p -> describe(modBrands, utf8(p), "atom_desc", "mod_description"));
		Backend.tasks.put("addatombrand", p -> {
			JSONObject b = put(p, new JSONObject().put("brand_id", Backend.id()), "brand_name", "brand_name", "atom_type",
					"atom_type", "atom_description", "atom_description", "blog_review_1", "blog_review_1", "blog_review_2",
					"blog_review_2", "video_review_1", "video_review_1", "video_review_2", "video_review_2", "blog_name_1",
					"blog_name_1", "blog_name_2", "blog_name_2", "video_name_1", "video_name_1", "video_name_2", "video_name_2",
					"user_id", "user_id").put("image_url", Backend.saveImage(p.get("image")));
			atomBrands.put(b.getString("brand_id"), b);
			return Backend.message("Successfully add atomizer brand").put("brand_id", b.get("brand_id"))
					.put("brand_name", b.get("brand_name"));
		});
		Backend.tasks.put("addatomtype", p -> {
			if (!atomBrands.containsKey(Backend.get(p, "brand_id"))) {
				return Backend.message("Atomizer brand not found");
			}
			JSONObject c = put(p, new JSONObject().put("type_id", Backend.id()), "brand_id", "brand_id", "atom_color", "atom_color",
					"price", "price", "user_id", "user_id").put("image_url", Backend.saveImage(p.get("image")));
			atomColours.put(c.getString("type_id"), c);
			return Backend.message("Successfully add atomizer color").put("type_id", c.get("type_id"));
		});
		Backend.tasks.put("updateatom", p -> describe(atomBrands, utf8(p), "mod_desc", "atom_description"));
		// AtomizerTypes, AtomizerColors and AtomizerColorDescription.
		Backend.tasks.put("getatombrands", p -> {
			JSONArray rows = new JSONArray();
			for (JSONObject b : atomBrands.values()) {
				if (b.optString("atom_type").equals(Backend.get(p, "atom_type"))) {
					rows.put(new JSONObject().put("brand_id", b.get("brand_id")).put("brand_name", b.optString("brand_name"))
							.put("atom_type", b.optString("atom_type"))
							.put("image_url", b.optString("image_url").isEmpty() ? Backend.placeholder() : b.getString("image_url")));
				}
			}
			return rows;
		});
		Backend.tasks.put("getatomcolors", p -> {
			JSONArray rows = new JSONArray();
			for (JSONObject c : atomColours.values()) {
				if (c.getString("brand_id").equals(Backend.get(p, "brand_id"))) {
					JSONObject v = find(c.getString("type_id"));
					rows.put(new JSONObject().put("brand_id", v.get("brand_id")).put("type_id", v.get("type_id"))
							.put("atom_color", v.optString("atom_color")).put("price", v.optString("price")).put("image_url", v.get("image_url")));
				}
			}
			return rows;
		});
		Backend.tasks.put("getatomdetail", p -> {
			JSONObject v = find(Backend.get(p, "type_id"));
			if (v == null || !v.getString("kind").equals("atomizer")) {
				return Backend.message("Atomizer not found");
			}
			JSONObject row = new JSONObject();
			for (String k : new String[] { "brand_name", "atom_color", "price", "image_url", "atom_description", "blog_review_1",
					"blog_review_2", "blog_name_1", "blog_name_2", "video_review_1", "video_review_2", "video_name_1", "video_name_2" }) {
				row.put(k, v.optString(k));
			}
			return row;
		});
		// ModTypes, ModColors and ModColorDescription.
		Backend.tasks.put("getmodbrands", p -> {
			JSONArray rows = new JSONArray();
			for (JSONObject b : modBrands.values()) {
				if (b.optString("mod_type").equals(Backend.get(p, "mod_type"))) {
					rows.put(new JSONObject().put("brand_id", b.get("brand_id")).put("brand_name", b.optString("brand_name"))
							.put("mod_type", b.optString("mod_type"))
							.put("image_url", b.optString("image_url").isEmpty() ? Backend.placeholder() : b.getString("image_url")));
				}
			}
			return rows;
		});
		Backend.tasks.put("getmodcolors", p -> {
			JSONArray rows = new JSONArray();
			for (JSONObject c : modColours.values()) {
				if (c.getString("brand_id").equals(Backend.get(p, "brand_id"))) {
					JSONObject v = find(c.getString("type_id"));
					rows.put(new JSONObject().put("brand_id", v.get("brand_id")).put("type_id", v.get("type_id"))
							.put("mod_color", v.optString("mod_color")).put("price", v.optString("price")).put("image_url", v.get("image_url")));
				}
			}
			return rows;
		});
		Backend.tasks.put("getmoddetail", p -> {
			JSONObject v = find(Backend.get(p, "type_id"));
			if (v == null || !v.getString("kind").equals("mods")) {
				return Backend.message("Mod not found");
			}
			JSONObject row = new JSONObject();
			for (String k : new String[] { "brand_name", "mod_color", "price", "image_url", "mod_description", "blog_review_1",
					"blog_review_2", "blog_name_1", "blog_name_2", "video_review_1", "video_review_2", "video_name_1", "video_name_2" }) {
				row.put(k, v.optString(k));
			}
			return row;
		});
		Backend.tasks.put("addrating", p -> {
			if (find(Backend.get(p, "type_id")) == null) {
				return Backend.message("Product not found");
			}
			String photo = Backend.get(p, "image").trim();
			reviews.add(put(p, new JSONObject(), "type", "type", "user_id", "user_id", "brand_id", "brand_id", "type_id", "type_id",
					"rating", "rating", "strength", "strength", "vapor_production", "vapor_production", "flavor", "flavor",
					"throat_hit", "throat_hit", "value", "value", "note", "note", "date", "date", "steeptime", "steeptime")
					.put("image", photo.isEmpty() ? "" : Backend.saveImage(photo)));
			return Backend.message("Successfully Added");
		});
		// The latest first; each row names its product under juice_id, mods_id or atom_id by kind.
		Backend.tasks.put("getrating", p -> {
			JSONArray rows = new JSONArray();
			for (int i = reviews.size() - 1; i >= 0; i--) {
				JSONObject r = reviews.get(i);
				JSONObject v = find(r.getString("type_id"));
				if (v == null || !ofType(v, Backend.get(p, "type"))) {
					continue;
				}
				JSONObject user = Account.user(r.getString("user_id"));
				String kind = v.getString("kind");
				JSONObject row = new JSONObject().put(kind.equals("juice") ? "juice_id" : kind.equals("mods") ? "mods_id" : "atom_id",
						v.get("brand_id")).put("brand_name", v.get("brand_name")).put("type_name", v.get("type_name"))
						.put("image_url", v.get("image_url")).put("user_name", user == null ? "" : user.optString("user_name"))
						.put("user_image", user == null ? "" : user.optString("image"));
				for (String k : new String[] { "user_id", "type_id", "rating", "note", "date", "strength", "vapor_production", "flavor",
						"throat_hit", "value", "image" }) {
					row.put(k, r.optString(k));
				}
				if (kind.equals("juice")) {
					row.put("steeptime", r.optString("steeptime"));
				}
				rows.put(row);
			}
			return rows;
		});
		Backend.tasks.put("getCustStaffSpecials", p -> staffList(p, "specials"));
		Backend.tasks.put("getCustStaffFavorites", p -> staffList(p, "staff_favorites"));
		// FeaturedProductsItems and NewProductItems: the featured and the new items of the kind.
		Backend.tasks.put("getCustFeaturedProducts", p -> staffList(p, "featured"));
		Backend.tasks.put("getCustNewProducts", p -> staffList(p, "new"));
		Backend.tasks.put("getTop_10_juices", p -> {
			List<JSONObject> top = new ArrayList<>();
			for (JSONObject v : items()) {
				if (v.getString("kind").equals("juice") && v.getString("top_10_juice").equals("1")) {
					top.add(v);
				}
			}
			top.sort(Comparator.comparingInt(v -> Integer.parseInt(v.optString("rank"))));
			JSONArray rows = new JSONArray();
			for (JSONObject v : top.subList(0, Math.min(10, top.size()))) {
				rows.put(staffRow(v).put("rank", v.get("rank")));
			}
			return rows;
		});
	}
}
