/*
 * Shared string constants: the backend service address and a set of key names. Each value is
 * matched as exact text, so spelling and case matter.
 */
package com.ixtefen.vapordreams.util;

public class GlobalConstants {
	/**
	 * Bare endpoint address with no query string attached.
	 */
	public static final String BASEURL = "http://shop-backend.example/backend/social_web_services.php";
	public static final String VAPEBOSS = "VapeBoss";
	/**
	 * The key text is the same as the constant's name.
	 */
	public static final String APP_VERSION = "APP_VERSION";
	public static final String USER_ID = "user_id";
	public static final String USER_NAME = "user_name";
	public static final String USER_IMAGE = "user_image";
	public static final String FOLLOW_USER_ID = "follow_user_id";
	public static final String POST_ID = "post_id";
	public static final String POSITION = "position";
	public static final String DATE = "date";
	public static final String IMAGE_URL = "image_url";
	public static final String POST_COMMENT = "post_comment";
	public static final String COMMENTCOUNT = "commentcount";
	public static final String LIKED = "liked";
	public static final String LIKES = "likes";
	public static final String FOLLOWS = "follows";
	public static final String COMMENTS = "comments";
	public static final String FOLLOWERS = "followers";
	public static final String FOLLOWING = "following";
	public static final String NAME = "name";
	public static final String USERNAME = "username";
	public static final String EMAIL = "email";
	public static final String BIO = "bio";
	public static final String WEBSITE_URL = "website_url";
	public static final String IS_FOLLOW = "is_follow";
	public static final String WEBSITE_LINK = "website_link";
	public static final String IS_FOLLOWING = "is_following";
	public static final String POSTS = "posts";
	public static final String COMMENT = "comment";
	public static final String USER_INFO = "user_info";
	public static final String LIKE = "like";
	public static final String MESSAGE = "message";
	public static final String TYPE = "type";
	public static final String IMAGE = "image";
	public static final String ACTIVITY = "activity";
	public static final String TAGS = "tags";
	public static final String IS_NEW_COMMENT_ON = "is_new_comment";
	public static final String IS_NEW_MENTION_ON = "is_new_mention";
	public static final String IS_NEW_FOLLOWER_ON = "is_new_follower";
	public static final String POST_IMAGE = "post_image";
	public static final String POST_FLV = "post_flv";
	public static final String POST_THUMBNAIL = "post_thumbnail";
	public static final String VAPE_UNAME = "vape_uname";
	public static final String DEVICE_ID = "device_id";
	public static final String USER_POSTS = "user_posts";
	/**
	 * Unlike the lowercase keys around it, this value mixes case, and a key only matches when its
	 * case is identical.
	 */
	public static final String LIKE_POSTFLAG = "like_Postflag";
	public static final String TOTAL_LIKES = "total_likes";
	/**
	 * Differs from USER_ID's user_id by the missing underscore, so the two keys are not the same.
	 */
	public static final String USERID = "userid";
	public static final String FOLLOWER = "follower";
	public static final String TIME = "time";

	public static final String PUSH_TAG = "push_tag";
	public static final String PUSH_COMMENT = "push_comment";
	public static final String PUSH_FOLLOW = "push_follow";
	public static final String NO_OF_POSTS = "no_of_posts";
	public static final String FACEBOOK_URL = "facebook_url";
	public static final String TWITTER_URL = "twitter_url";
	/**
	 * The value is spelled instgram_url, not the spelling in the constant's name. Only that exact
	 * text matches.
	 */
	public static final String INSTAGRAM_URL = "instgram_url";
	/**
	 * The value is just key, not a longer GCM-prefixed name.
	 */
	public static final String GCM_KEY = "key";
	public static final String UPDATE_PASSWORD = "update_password";

	/**
	 * Uppercase DEVICE_ID is distinct from the lowercase device_id in DEVICE_ID, so the two keys
	 * differ only by case.
	 */
	public static final String GCM_APPLICATION_DEVICEID = "DEVICE_ID";


}
