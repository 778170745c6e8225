/*
 * Calls the backend's social web service over HTTP for the feed, likes, comments, explore and
 * search, follows, profiles, posts, activity, logout and social links, and turns each JSON reply
 * into lists of string maps. Every public method follows one path: take the Global application
 * object from the context, build a URL (a query string, or a form body for the POST calls that
 * send profile, password or post data), run it with a new DefaultHttpClient and a
 * BasicResponseHandler, parse the reply, and return true. An exception during the request or
 * parsing returns false. Most methods hand their lists or the server's reply text to Global
 * setters, so a caller runs a method off the main thread and reads the results back from Global
 * only after it returns true. The static fields are working storage that each call reassigns, not
 * a cache.
 */
package com.ixtefen.vapordreams.util;

import android.content.Context;
import android.util.Log;

import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.socialvapeboss.Global;
import com.ixtefen.vapordreams.util1.Contact;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members, so the service calls are used without creating an instance.
 */
public class WebserviceHandler {
	/**
	 * Shared by every method: each one assigns it in its first try block and then reads it to log
	 * and build the request, so after a call it holds that call's URL.
	 */
	static URL url;
	/**
	 * The only list created when the class loads; ExploreService and SearchPost both replace it
	 * with a fresh list before filling it, so the two calls share this slot and its Global setter.
	 */
	static ArrayList<HashMap<String, String>> explorelist = new ArrayList<HashMap<String, String>>();
	static HashMap<String, String> exploremap;

	/**
	 * Each list and map pair holds one reply's rows: the map collects one JSON element's fields,
	 * is added to the list, and is then replaced by a new map for the next element.
	 */
	static ArrayList<HashMap<String, String>> followers_list;
	static HashMap<String, String> followers_map;

	static ArrayList<HashMap<String, String>> following_list;
	static HashMap<String, String> following_map;

	static Global global;
	static ArrayList<HashMap<String, String>> commentslist;
	static HashMap<String, String> commentsmap;

	static ArrayList<HashMap<String, String>> tagList;
	static HashMap<String, String> tagMap;
	/**
	 * One inner list of tag maps per home-feed post, kept in the same order as homelist so that
	 * index i in both refers to the same post.
	 */
	static ArrayList<ArrayList<HashMap<String, String>>> tagMainList;
	
	static ArrayList<HashMap<String, String>> likeslist;
	static HashMap<String, String> likesmap;
	
	static ArrayList<HashMap<String, String>> homelist;
	static HashMap<String, String> homemap;

	static ArrayList<HashMap<String, String>> myprofilelist;
	static HashMap<String, String> myprofilemap;
	
	static ArrayList<HashMap<String, String>> myprofileposts;
	static HashMap<String, String> myprofilepostsmap;
	
	static ArrayList<HashMap<String, String>> OtherProfilePostsList;
	static HashMap<String, String> OtherProfilePostsMap;
	
	static ArrayList<HashMap<String, String>> comment_home_list;
	static HashMap<String, String> comment_home_map;
	
	 static HashMap<String, String> other_user_profile_map;
     static ArrayList<HashMap<String, String>> other_user_profile_list;
     
     static ArrayList<HashMap<String,String>> search_explore_list;
	static HashMap<String,String> search_explore_map;
	
	static HashMap<String,String> postDetailMap;
	static ArrayList<HashMap<String,String>> postDetailCommentList;
	static ArrayList<HashMap<String,String>> postDetailList;
	
	static HashMap<String,String> postDetailCommentMap;
	/**
	 * One inner comment list per post-detail entry, aligned by index with postDetailList.
	 */
	static ArrayList<ArrayList<HashMap<String,String>>> post_detail_comment_list;
	
	/**
	 * One inner comment list per home-feed post, aligned by index with homelist and tagMainList.
	 */
	static ArrayList<ArrayList<HashMap<String,String>>> home_comment_main_list; 
     
     static HashMap<String,String> userActivityMap;
     static ArrayList<HashMap<String,String>> userActivityList;
     
     static ArrayList<HashMap<String,String>> getSocialLinksList;
 	static HashMap<String,String> getSocialLinksMap;
 	/**
 	 * Results of GetSocialLinks, public so screens can read them directly; GetSocialLinks resets
 	 * all six to empty strings before each request.
 	 */
 	public static String message ="";
 	public static String fb ="";
 	public static String web ="";
 	public static String tw ="";
 	public static String inst ="";
 	public static String follow ="";
	
	public static boolean HomeFeedService(Context c, String task, String userid, String page)
	{
		// The cast requires the Application object to be a Global; any other type throws
		// ClassCastException here, outside every try, and that exception reaches the caller
		// instead of a false return.
		global=(Global)c.getApplicationContext();
		try {
			// task, userid and page go into the query exactly as passed; no encoding is applied in
			// this method.
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&user_id="+userid+"&page="+page);
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		
	 	// Fresh outer lists for this call, so rows from an earlier page or an earlier call are not
	 	// appended to; only this reply's rows reach the Global setters.
	 	home_comment_main_list = new ArrayList<ArrayList<HashMap<String,String>>>();
	 	comment_home_list = new ArrayList<HashMap<String,String>>();
	 	homelist = new ArrayList<HashMap<String,String>>();
	 	tagList = new ArrayList<HashMap<String,String>>();
	 	tagMainList = new ArrayList<ArrayList<HashMap<String, String>>>();
	 	 				
	 	// A new client per call; the finally block below shuts its connection manager down whether
	 	// parsing succeeds or throws.
	 	DefaultHttpClient hc=new DefaultHttpClient();
	 	Log.e("HIT URL", url.toString());
	 	HttpGet httpPost = new HttpGet(url.toString());
	
	 	// BasicResponseHandler returns the body as a String for status codes below 300 and throws
	 	// HttpResponseException for the rest, which the catch turns into a false return; the same
	 	// handler is used by every method here.
	 	ResponseHandler<String> res=new BasicResponseHandler();
	 	try {
	 		
	 		// Created again inside the try; this is the list that gets filled and handed to
	 		// Global.
	 		homelist = new ArrayList<HashMap<String,String>>();
			String result=hc.execute(httpPost,res);
			Log.e("Home result", result);
			JSONObject job = new JSONObject(result);
			// A reply without a "posts" array makes getJSONArray throw JSONException, so the call
			// returns false and Global keeps its previous lists.
			JSONArray jar = job.getJSONArray("posts");

			for(int i=0; i<jar.length();i++)
			{

				// A new map and new inner lists for each post: if the inner lists were reused,
				// every entry in the outer lists would point at one shared list holding all posts'
				// tags and comments.
				homemap = new HashMap<String, String>();
				comment_home_list = new ArrayList<HashMap<String,String>>();
				tagList = new ArrayList<HashMap<String,String>>();
				JSONObject joob = jar.getJSONObject(i);

				// These seven keys are required, because getString throws when one is missing and
				// that fails the whole call; getString also coerces numbers to text, so a
				// total_likes of 12 is stored as "12".
				String user_id = joob.getString("user_id");
				String post_id = joob.getString("post_id");
				String user_name = joob.getString("user_name");
				String user_image = joob.getString("user_image");
				String date = joob.getString("date");
				String total_likes = joob.getString("total_likes");
				String like_postflag = joob.getString("like_Postflag");
				
				
				// Optional keys are stored as an empty string when absent, so every home map
				// carries the same keys; for example a post without post_image gets "" under that
				// key rather than no entry.
				if(joob.has("type")){
				String type = joob.getString("type");
					homemap.put("type", type);
				}
				else
				{
					homemap.put("type", "");
				}
				
				
				if(joob.has("commentcount")){
					String commentcount = joob.getString("commentcount");
					homemap.put("commentcount", commentcount);
				}
				else{
					homemap.put("commentcount", "");
				}
				
				if(joob.has("post_thumbnail")){
					String thumbnail = joob.getString("post_thumbnail");
					homemap.put("post_thumbnail", thumbnail);
				}
				else{
					homemap.put("post_thumbnail", "");
				}
				if(joob.has("post_flv")){
					String flv = joob.getString("post_flv");
					homemap.put("post_flv", flv);
				}
				else{
					homemap.put("post_flv", "");
				}
				
				if(joob.has("post_comment")){
					String post_comment = joob.getString("post_comment");
					homemap.put("post_comment", post_comment);
				}
				else{
					homemap.put("post_comment", "");
				}
				
				
				if(joob.has("post_image"))
				{
					String post_image = joob.getString("post_image");
					homemap.put("post_image", post_image);
				}
				else{
					homemap.put("post_image", "");
				}
				
				homemap.put("user_id", user_id);
				homemap.put("post_id", post_id);
				homemap.put("user_name", user_name);
				homemap.put("user_image", user_image);
				homemap.put("date", date);
				homemap.put("total_likes", total_likes);
				homemap.put("like_Postflag", like_postflag);
				// The map joins homelist before the tags and comments are read; if either array
				// then fails, the exception abandons this partial list, since Global has not been
				// updated yet.
				homelist.add(homemap);
				
				// "tags" must be present, though an empty array is accepted; a post with no tags
				// still adds an empty inner list so that the indexes stay aligned with homelist.
				JSONArray jer = joob.getJSONArray("tags");
				for(int k=0;k<jer.length();k++){
					
					tagMap = new HashMap<String,String>();
					JSONObject tagJsonObject = jer.getJSONObject(k);
					
					// Each tag needs both user_id and user_name; a tag missing either fails the
					// whole feed call.
					String userIds = tagJsonObject.getString("user_id");
				    String userName = tagJsonObject.getString("user_name");
				    tagMap.put("user_id", userIds);
				    tagMap.put("user_name", userName);
				    
				    
					tagList.add(tagMap);
					
				}
				// Added after the tag loop, so tagMainList.get(i) belongs to homelist.get(i);
				// three posts with 2, 0 and 1 tags give inner lists of sizes 2, 0 and 1.
				tagMainList.add(tagList);
				
				// "comments" is required like "tags", and each comment needs user_name, comment
				// and user_id; a post with an empty comments array adds an empty inner list.
				JSONArray jaar = joob.getJSONArray("comments");
				for(int j=0; j<jaar.length();j++)
				{
					comment_home_map = new HashMap<String, String>();
					JSONObject commentObject = jaar.getJSONObject(j);
					
					String username = commentObject.getString("user_name");
					String comment = commentObject.getString("comment");
					String user_id_comment = commentObject.getString("user_id");
					comment_home_map.put("user_name", username);
					comment_home_map.put("comment", comment);
					comment_home_map.put("user_id", user_id_comment);
					comment_home_list.add(comment_home_map);
				}
				// Keeps home_comment_main_list aligned with homelist in the same way tagMainList
				// is.
				home_comment_main_list.add(comment_home_list);
				
			
			}//end of main array
			
			// Global is written only after every post has parsed, so a failure anywhere leaves all
			// three lists as they were, and a success replaces all three together.
			global.setHomelist(homelist);
			global.setTagMainList(tagMainList);
			global.setHome_comment_main_list(home_comment_main_list);
			
			Log.e("COMMENT_ARRAY ARRAY",""+global.getHome_comment_main_list().toString());
			Log.e("TAG_ARRAY ARRAY",""+global.getTagMainList().toString());
			
				
		
		} catch (Exception e1) {
			e1.printStackTrace();
			return false;
		} finally {
			// Runs on success and on failure, releasing the client's connections before the method
			// returns.
			hc.getConnectionManager().shutdown();
		}
		 
		return true;
	}
	/**
	 * Loads the users who liked a post: a GET with post_id and user_id whose "likes" array becomes
	 * maps of user_id, user_name, name, user_image and is_follow, published with setLikeslist. All
	 * five keys are required per element, so one incomplete entry returns false and Global keeps
	 * the old list.
	 */
	public static boolean LikeService(Context c, String task, String postid, String userid)
	{
		global=(Global)c.getApplicationContext();
		try {
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&post_id="+postid+"&user_id="+userid);
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		
	 		DefaultHttpClient hc=new DefaultHttpClient();
	 		Log.e("HIT URL", url.toString());
			HttpGet httpPost = new HttpGet(url.toString());
		 	ResponseHandler<String> res=new BasicResponseHandler();
	try {
		likeslist = new ArrayList<HashMap<String,String>>();
		String result=hc.execute(httpPost,res);
		Log.e("Likes Result", result+"");
	
		JSONObject job = new JSONObject(result);
		JSONArray jar = job.getJSONArray("likes");
		
		for(int i=0; i<jar.length();i++)
		{
		  likesmap = new HashMap<String, String>();
		  
		  JSONObject jobb = jar.getJSONObject(i);
		  String user_id = jobb.getString("user_id");
		  String user_name = jobb.getString("user_name");
		  String name = jobb.getString("name");
		  String user_image = jobb.getString("user_image");
		  // is_follow is kept as the server's text; nothing here converts it to a boolean.
		  String isfollow = jobb.getString("is_follow");
		  likesmap.put("user_id", user_id);
		  likesmap.put("user_name", user_name);
		  likesmap.put("name", name);
		  likesmap.put("user_image", user_image);
		  likesmap.put("is_follow", isfollow);
		  likeslist.add(likesmap);
		  
		  
		}
		global.setLikeslist(likeslist);
	}
	catch(Exception e)
	{
		e.printStackTrace();
		return false;
	}
	return true;
	}
	
	
	/**
	 * Sends profile edits as a form-encoded POST, so the values travel in the request body instead
	 * of the URL; the reply's "message" text is stored with setMessage. image is sent as an
	 * ordinary string field like the others, and this method reads no files.
	 */
	public static boolean EditProfile(Context c,String task , String user_id , String name , String username , String email , String image , String website_link , String bio , String push_comment , String push_tag , String push_follow)
	{
		global=(Global)c.getApplicationContext();
		try {
			url=new URL("http://social-api.example/backend/social_web_services.php");	
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		 
	 	DefaultHttpClient hc=new DefaultHttpClient();	 
	  	Log.e("HIT URL", url.toString());
	         	
	  HttpPost httpPost = new HttpPost(url.toString());

	 	
	 	ResponseHandler<String> res=new BasicResponseHandler();
		// Form field names are fixed here and some differ from the parameter names; for example
		// username goes out as user_name.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
              nameValuePairs.add(new BasicNameValuePair("task", task));
               nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
               nameValuePairs.add(new BasicNameValuePair("name", name));
               nameValuePairs.add(new BasicNameValuePair("user_name", username));
               nameValuePairs.add(new BasicNameValuePair("email", email));
               nameValuePairs.add(new BasicNameValuePair("bio", bio));
                nameValuePairs.add(new BasicNameValuePair("image", image));
                nameValuePairs.add(new BasicNameValuePair("website_link", website_link));
                nameValuePairs.add(new BasicNameValuePair("push_comment", push_comment));
                nameValuePairs.add(new BasicNameValuePair("push_tag", push_tag));
                nameValuePairs.add(new BasicNameValuePair("push_follow", push_follow));
           
     try {
            Log.e("NAME VALUE", nameValuePairs.toString());
          // If the body cannot be encoded the exception is only printed, and the POST below is
          // still executed without these fields.
          httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
         } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
         }
		try {
			String result=hc.execute(httpPost,res);
			Log.e("RESULT", result);
			JSONObject job = new JSONObject(result);
			// A reply without a "message" key throws JSONException here, and the method returns
			// false whatever the server did with the edit.
			String msg = job.getString("message");
			global.setMessage(msg);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
		}
	
	/**
	 * Loads every comment of one post by post_id into commentslist, each map holding comment,
	 * user_id, user_name, user_image and date; all five keys are required per comment.
	 */
	public static boolean CommentsService(Context c, String task, String PostId)
	{
		global=(Global)c.getApplicationContext();
		try {
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&post_id="+PostId);
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		
		// Created before the request, so a failed call still leaves this static as an empty list;
		// Global is only updated when parsing succeeds.
		commentslist = new ArrayList<HashMap<String,String>>();
	 		DefaultHttpClient hc=new DefaultHttpClient();
	 		Log.e("HIT URL", url.toString());
			HttpGet httpPost = new HttpGet(url.toString());
		 	ResponseHandler<String> res=new BasicResponseHandler();
	try {
		String result=hc.execute(httpPost,res);
		Log.e("RESULT", result);				
         JSONObject job = new JSONObject(result);
         JSONArray jar = job.getJSONArray("comments");
         for(int i=0; i<jar.length();i++)
         {
        	commentsmap = new HashMap<String, String>();
        	JSONObject joob = jar.getJSONObject(i);
        	String comment = joob.getString("comment");
        	String user_id = joob.getString("user_id");
        	String user_image = joob.getString("user_image");
        	String date = joob.getString("date");
        	String user_name = joob.getString("user_name");
        	commentsmap.put("comment", comment);
        	commentsmap.put("user_id", user_id);
        	commentsmap.put("user_name", user_name);
        	commentsmap.put("user_image", user_image);
               commentsmap.put("date", date);
               commentslist.add(commentsmap);
 		  
         }
	global.setCommentslist(commentslist);
		Log.e("COMMENT LIST", global.getCommentslist()+"");
		
	}
	catch(Exception e)
	{
		e.printStackTrace();
		return false;
	}
	return true;
	}
	
	/**
	 * Loads one page of explore posts: a GET with task, user_id and page whose "posts" array
	 * becomes maps of post_id, post_image, type and post_thumbnail, published with setExplorelist.
	 */
	public static boolean ExploreService(Context c, String task, String UserId, String Page)
	{
		global=(Global)c.getApplicationContext();
		try {
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&user_id="+UserId+"&page="+Page);
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		
	 		DefaultHttpClient hc=new DefaultHttpClient();
	 		Log.e("HIT URL", url.toString());
	 		// URL accepts spaces, but HttpGet(String) parses through java.net.URI, which rejects
	 		// them with IllegalArgumentException; since the next line sits outside the try, that
	 		// exception would reach the caller, so each space becomes %20 first, turning a page
	 		// value of "2 " into "2%20".
	 		String newUrl = url.toString().replace(" ", "%20");
			HttpGet httpPost = new HttpGet(newUrl);
		 	ResponseHandler<String> res=new BasicResponseHandler();
	try {
		
		explorelist = new ArrayList<HashMap<String,String>>();
		String result=hc.execute(httpPost,res);
		Log.e("Explore Result", result);
		JSONObject job = new JSONObject(result);
		JSONArray jar = job.getJSONArray("posts");
		
		for(int i=0; i<jar.length();i++)
		{
			exploremap = new HashMap<String, String>();
			JSONObject joob = jar.getJSONObject(i);
			String post_id = joob.getString("post_id");
			// All four keys are required here, unlike the home feed, so every item, image or
			// video, needs a post_thumbnail key.
			String post_image = joob.getString("post_image");
			String type = joob.getString("type");
			String post_thumbnail = joob.getString("post_thumbnail");
			exploremap.put("post_id", post_id);
			exploremap.put("post_image", post_image);
			exploremap.put("type", type);
			exploremap.put("post_thumbnail", post_thumbnail);
			explorelist.add(exploremap);
			
		}
		// Uses the same Global slot as SearchPost, so whichever of the two finished last
		// determines what the explore screen reads.
		global.setExplorelist(explorelist);
		
	}
	catch(Exception e)
	{
		e.printStackTrace();
		return false;
	}
	return true;
	}
	
	/**
	 * Loads the followers of UserId from the "follows" array into maps of follow_user_id,
	 * user_name and image, published with setFollowers.
	 */
	public static boolean FollowersService(Context c, String task , String UserId)
	{
	
		global=(Global)c.getApplicationContext();
		try {
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&user_id="+UserId);
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		// Created here and again inside the try; the inner one is filled and published.
		followers_list = new ArrayList<HashMap<String,String>>();
		DefaultHttpClient hc=new DefaultHttpClient();
		Log.e("HIT URL", url.toString());
		HttpGet httpPost = new HttpGet(url.toString());
		ResponseHandler<String> res = new BasicResponseHandler();
		 try {
		 followers_list = new ArrayList<HashMap<String,String>>();
		 String result=hc.execute(httpPost,res);
		 Log.e("Followers Result", result);
		 
		 JSONObject job = new JSONObject(result);
		 // Followers and following replies share the "follows" array and the same three required
		 // keys; only the task sent and the Global setter differ.
		 JSONArray jar = job.getJSONArray("follows");
		 
		 for(int i=0; i<jar.length(); i++)
		 {
			 followers_map = new HashMap<String, String>();
			 JSONObject joob = jar.getJSONObject(i);
			
			 String follow_user_id = joob.getString("follow_user_id");
			 String user_name = joob.getString("user_name");
			 String image = joob.getString("image");
			 followers_map.put("follow_user_id", follow_user_id);
			 followers_map.put("user_name", user_name);
			 followers_map.put("image", image);
			 followers_list.add(followers_map);
			 
			 
		 }
		 global.setFollowers(followers_list);
		
	 }
	 catch(Exception e)
	 {
	
		e.printStackTrace();
		 return false;
	 }
	 return true;
	    

		
	}
	
	/**
	 * Loads the accounts UserId follows; parsing mirrors FollowersService and the result goes to
	 * setFollowing.
	 */
	public static boolean FollowingService(Context c, String task , String UserId)
	{
		
		
		global=(Global)c.getApplicationContext();
		try {
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&user_id="+UserId);
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		
		DefaultHttpClient hc=new DefaultHttpClient();
		Log.e("HIT URL", url.toString());
		HttpGet httpPost = new HttpGet(url.toString());
		ResponseHandler<String> res = new BasicResponseHandler();
		 try {
			 following_list = new ArrayList<HashMap<String,String>>();
		 String result=hc.execute(httpPost,res);
		 Log.e("FollowingResult", result);
		 
		 JSONObject job = new JSONObject(result);
		 JSONArray jar = job.getJSONArray("follows");
		 
		 for(int i=0; i<jar.length(); i++)
		 {
			 following_map = new HashMap<String, String>();
			 JSONObject joob = jar.getJSONObject(i);
			
			 String follow_user_id = joob.getString("follow_user_id");
			 String user_name = joob.getString("user_name");
			 String image = joob.getString("image");
			 following_map.put("follow_user_id", follow_user_id);
			 following_map.put("user_name", user_name);
			 following_map.put("image", image);
			 following_list.add(following_map);
			 
			 
		 }
		 
		
		 global.setFollowing(following_list);
		
	 }
	 catch(Exception e)
	 {
	
		e.printStackTrace();
		 return false;
	 }
	 return true;
	    

	}

	/**
	 * Loads the user's own profile: the reply is one object with thirteen required profile fields
	 * plus a "posts" array, stored as a one-element profile list and a post list in Global.
	 */
	public static boolean MyProfileService(Context c, String task , String UserId)
	{
		global=(Global)c.getApplicationContext();
		try {
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&user_id="+UserId);
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		DefaultHttpClient hc=new DefaultHttpClient();
		Log.e("HIT URL", url.toString());
		HttpGet httpPost = new HttpGet(url.toString());
		ResponseHandler<String> res = new BasicResponseHandler();
		 try {
			 // Both lists are created inside the try, so each call starts with empty lists even if
			 // an earlier call filled them.
			 myprofileposts = new ArrayList<HashMap<String,String>>();
			 myprofilelist = new ArrayList<HashMap<String,String>>();
		 String result=hc.execute(httpPost,res);
		 Log.e("Profile", result);
	
		 JSONObject joob = new JSONObject(result);
		 myprofilemap = new HashMap<String, String>();
		 String user_id = joob.getString("user_id");
		 String username = joob.getString("username");
		 String image = joob.getString("image");
		 String followers = joob.getString("followers");
		 String following = joob.getString("following");
		 String name = joob.getString("name");
		 String no_of_posts = joob.getString("no_of_posts");
		 String email = joob.getString("email");
		 String bio = joob.getString("bio");
		 String website_link = joob.getString("website_link");
		 String push_comment = joob.getString("push_comment");
		 String push_tag = joob.getString("push_tag");
		 String push_follow = joob.getString("push_follow");
		 
		 myprofilemap.put("user_id", user_id);
		 myprofilemap.put("username", username);
		 myprofilemap.put("image", image);
		 myprofilemap.put("followers", followers);
		 myprofilemap.put("following", following);
		 myprofilemap.put("name", name);
		 myprofilemap.put("no_of_posts", no_of_posts);
		 myprofilemap.put("email", email);
		 myprofilemap.put("bio", bio);
		 myprofilemap.put("website_link", website_link);
		 myprofilemap.put("push_comment", push_comment);
		 myprofilemap.put("push_tag", push_tag);
		 myprofilemap.put("push_follow", push_follow);
		 // The profile is wrapped in a one-element list so it has the same list-of-maps shape as
		 // the other results.
		 myprofilelist.add(myprofilemap);
		 // Published before the posts are parsed: if "posts" is missing or malformed the method
		 // returns false, but Global already holds the new profile while the previous post list
		 // remains.
		 global.setMyprofilelist(myprofilelist);
		 JSONArray jar = joob.getJSONArray("posts");
		 for(int j=0; j<jar.length();j++)
		 {
			 myprofilepostsmap = new HashMap<String, String>();
			 JSONObject jsonObject  = jar.getJSONObject(j);
			 String post_id = jsonObject.getString("post_id");
			 String post_image = jsonObject.getString("post_image");
			 String type = jsonObject.getString("type");
			 // post_thumbnail is optional per post and defaults to an empty string; post_id,
			 // post_image and type are required.
			 if(jsonObject.has("post_thumbnail"))
			 {
				 String thumb = jsonObject.getString("post_thumbnail");
				 myprofilepostsmap.put("post_thumbnail", thumb);
			 }
			 else{
				 myprofilepostsmap.put("post_thumbnail", "");
			 }
			 myprofilepostsmap.put("type", type);
			 myprofilepostsmap.put("post_id", post_id);
			 myprofilepostsmap.put("post_image", post_image);
			 myprofileposts.add(myprofilepostsmap);
		 }
		 global.setMyprofileposts(myprofileposts);
		 Log.e("My Profile LIST",myprofilelist.toString());
		 Log.e("My Profile POSTS",myprofileposts.toString());
		
	 }
	 catch(Exception e)
	 {
	
		e.printStackTrace();
		 return false;
	 }
	 return true;
		
	}
	
	/**
	 * POSTs task, user_id, password and old_password as a form body and stores the reply's
	 * "update_password" value, not a "message" key, with setMessage.
	 */
	public static boolean ChangePasswordService(Context c, String task, String UserId, String password, String old_password)
	{
		global=(Global)c.getApplicationContext();
		try {
			url=new URL("http://social-api.example/backend/social_web_services.php");
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		
		DefaultHttpClient hc=new DefaultHttpClient();
		// The request body carries both passwords, so only the non-secret part is logged
		Log.e("HIT URL", "task="+task+"&user_id="+UserId);
		HttpPost httpPost = new HttpPost(url.toString());
		ResponseHandler<String> res = new BasicResponseHandler();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("task", task));
		nameValuePairs.add(new BasicNameValuePair("user_id", UserId));
		nameValuePairs.add(new BasicNameValuePair("password", password));
		nameValuePairs.add(new BasicNameValuePair("old_password", old_password));
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		 try {
			 
			 String result=hc.execute(httpPost,res);
			 Log.e("Change Password", result);
			 
			 JSONObject job = new JSONObject(result);
			 // A reply without update_password throws JSONException here, returning false without
			 // touching Global's message.
			 String update_password = job.getString("update_password");
			
		     global.setMessage(update_password);
			 
			 
		 }
		 catch(Exception e)
		 {
		
			e.printStackTrace();
			 return false;
		 }
		 return true;
		    

	}
	
	/**
	 * Searches users by text: a GET with task, user_id and an encoded searchtext, whose "posts"
	 * array becomes maps of name, user_name, image_url and user_id, published with
	 * setSearch_explore_result.
	 */
	public static boolean SearchUser(Context c, String task, String userId, String searchText)
	{
		global=(Global)c.getApplicationContext();
		try {
			// URLEncoder writes spaces as "+", and the replace turns them into "%20": "vape shop"
			// becomes "vape+shop" and then "vape%20shop"; a typed plus sign is encoded as "%2B",
			// so the replace leaves it alone.
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&user_id="+userId+"&searchtext="+URLEncoder.encode(searchText, "UTF-8").replace("+", "%20"));
			
		} catch (MalformedURLException | UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		
		DefaultHttpClient hc=new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url.toString());
		Log.e("HIT URL", url.toString());
		ResponseHandler<String> res = new BasicResponseHandler();
		 try {
			 
			 search_explore_list = new ArrayList<HashMap<String,String>>();
			 
			 String result=hc.execute(httpGet,res);
			 Log.e("Search Result", result);
			 
			 JSONObject job = new JSONObject(result);
			 // The results sit under "posts" even though each element describes a user; image_url
			 // keeps its server key name in the map.
			 JSONArray jar = job.getJSONArray("posts");
			 
			 for(int i=0; i<jar.length();i++)
			 {
				 search_explore_map = new HashMap<String, String>();
				 JSONObject joob = jar.getJSONObject(i);
				 String post_image = joob.getString("image_url");
				 String user_id = joob.getString("user_id");
				 String name = joob.getString("name");
				 String user_name = joob.getString("user_name");
				 
				 search_explore_map.put("name", name);
				 search_explore_map.put("user_name", user_name);
				 search_explore_map.put("image_url", post_image);
				 search_explore_map.put("user_id", user_id);
				 search_explore_list.add(search_explore_map);
				 
			 }
			 
			
			 // Published only after every element has parsed, so one incomplete user entry leaves
			 // the previous search results in Global.
			 global.setSearch_explore_result(search_explore_list);
			 Log.e("Explore-global", global.getSearch_explore_result().toString());
			
		 }
		 catch(Exception e)
		 {
		
			e.printStackTrace();
			 return false;
		 }
		 return true;
		    
		
		
	}
	
	/**
	 * Searches posts by text and puts the results into the explore list. searchText must not be
	 * null, because the log call below invokes toString on it before any try block.
	 */
	public static boolean SearchPost(Context c, String task, String searchText)
	{
		Log.e("searchText calL", searchText.toString());
		global=(Global)c.getApplicationContext();
		try {
			// The parameter is replaced by its encoded form, which contains no spaces, so the
			// later space replacement can only affect the task value.
			searchText = URLEncoder.encode(searchText, "UTF-8").replace("+", "%20");
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&search="+searchText);
			
		} catch (MalformedURLException | UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		
		DefaultHttpClient hc=new DefaultHttpClient();
 		Log.e("HIT URL", url.toString());
 		String newUrl = url.toString().replace(" ", "%20");
		HttpGet httpPost = new HttpGet(newUrl);
	 	ResponseHandler<String> res=new BasicResponseHandler();
	 	try {
		// Reuses the explore list and the explore parsing rules, so search results replace the
		// explore grid's data in Global.
		explorelist = new ArrayList<HashMap<String,String>>();
		String result=hc.execute(httpPost,res);
		Log.e("Explore Result", result);
		JSONObject job = new JSONObject(result);
		JSONArray jar = job.getJSONArray("posts");
		
		for(int i=0; i<jar.length();i++)
		{
			exploremap = new HashMap<String, String>();
			JSONObject joob = jar.getJSONObject(i);
			String post_id = joob.getString("post_id");
			String post_image = joob.getString("post_image");
			String type = joob.getString("type");
			String post_thumbnail = joob.getString("post_thumbnail");
			exploremap.put("post_id", post_id);
			exploremap.put("post_image", post_image);
			exploremap.put("type", type);
			exploremap.put("post_thumbnail", post_thumbnail);
			explorelist.add(exploremap);
			
		}
		global.setExplorelist(explorelist);
		
	}
	catch(Exception e)
	{
		e.printStackTrace();
		return false;
	}
	return true;
		
	}
	
	/**
	 * Sends task, user_id and postid and stores the reply's "message" with setMessage. On failure
	 * nothing is printed; the false return is the only signal.
	 */
	public static boolean LikePostService(Context c, String task , String userId , String postId)
	{
		global=(Global)c.getApplicationContext();
		try {
			// "&post"+"id"+"=" forms the query key postid, the spelling FlagPost and DeletePost
			// also use, while CommentsService and LikeService send post_id.
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&user_id="+userId+"&post"+"id"+"="+postId);
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		DefaultHttpClient hc=new DefaultHttpClient();
		
		HttpGet httpGet = new HttpGet(url.toString());
		Log.e("HIT URL", url.toString());
		ResponseHandler<String> res = new BasicResponseHandler();
		 try {
			 
			 String result=hc.execute(httpGet,res);
			 Log.e("Like Result", result);
			 JSONObject job = new JSONObject(result);
			 String message = job.getString("message");
			 global.setMessage(message);
			 
		 }
		 catch(Exception e)
		 {
			 return false;
		 }
		 return true;
		
	}
	/**
	 * Adds a comment through a GET: the comment text is percent-encoded with spaces as %20, while
	 * user_id, postid and tag are appended as passed. The reply's "message" is stored with
	 * setMessage.
	 */
	public static boolean AddCommentService(Context c, String task, String userId , String postId , String comment , String tag)
	{
		global=(Global)c.getApplicationContext();
		String urll = null;
		try {
			// For example "nice cloud!" encodes to "nice+cloud%21", and the replace gives
			// "nice%20cloud%21".
			String s = URLEncoder.encode(comment, "UTF-8").replace("+", "%20");
		
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&user_id="+userId+"&post"+"id"+"="+postId+"&comment="+s+"&tag="+tag);
			 // The request uses urll, where any spaces left in the tag or id values have become
			 // %20; url itself is only logged.
			 urll = url.toString().replace(" ", "%20");
			
		} catch (MalformedURLException | UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		DefaultHttpClient hc=new DefaultHttpClient();
		HttpGet httppost = new HttpGet(urll);
		Log.e("HIT URL", url.toString());
		ResponseHandler<String> res = new BasicResponseHandler();
		 try {
			 String result=hc.execute(httppost,res);
			 Log.e("Comment Result", result);
			 JSONObject job = new JSONObject(result);
			 String message = job.getString("message");
			 global.setMessage(message);
			
					 
		 }
		 
			 
		 catch(Exception e)
		 {
			 e.printStackTrace();
			 return false;
			
		 }
		 return true;
	
	}
	
	/**
	 * Sends the follow as an HttpPost with its parameters in the query string and no body.
	 */
	public static boolean FollowService(Context c, String task, String userId, String followUserId)
	{
    	    	global=(Global)c.getApplicationContext();
		try {
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&user_id="+userId+"&follow_user_id="+followUserId);
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		DefaultHttpClient hc=new DefaultHttpClient();
		HttpPost httpGet = new HttpPost(url.toString());
		Log.e("HIT URL", url.toString());
		ResponseHandler<String> res = new BasicResponseHandler();
		 try {
			 
			 String result=hc.execute(httpGet,res);
			 Log.e("Follow Result", result);
			 JSONObject job = new JSONObject(result);
			 // The message is optional here; when the reply lacks it, Global keeps whatever
			 // message an earlier call stored.
			 if(job.has("message"))
			 {
			 String message = job.getString("message");
			 global.setMessage(message);
			 }
			 
		 }
		 
			 
		 catch(Exception e)
		 {
			 
			 return false;
			 
		 }
		 return true;
		
	}
	
	/**
	 * Sends an unfollow as a body-less HttpPost with the unfollow_user_id key; the reply's
	 * optional "follower" value, if present, is stored as Global's message.
	 */
	public static boolean UnFollowService(Context c, String task, String userId, String unfollowUserId)
	{
        	global=(Global)c.getApplicationContext();
		try {
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&user_id="+userId+"&unfollow_user_id="+unfollowUserId);
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		DefaultHttpClient hc=new DefaultHttpClient();
		HttpPost httpGet = new HttpPost(url.toString());
		Log.e("HIT URL", url.toString());
		ResponseHandler<String> res = new BasicResponseHandler();
		 try {
			 String result=hc.execute(httpGet,res);
			 Log.e("UnFollow Result", result);
			 JSONObject job = new JSONObject(result);
			 if(job.has("follower"))
			 {
			 String message = job.getString("follower");
			 global.setMessage(message);
			 }
			 
		 }
		 
			 
		 catch(Exception e)
		 {
			 
			 return false;
			 
		 }
		 return true;
		
		
		
		
	}
	
	/**
	 * Loads another user's profile: a body-less HttpPost with user_id and login_id. The reply's
	 * eleven profile fields, including is_follow, are all required, and its "user_posts" array
	 * fills a separate post list.
	 */
	public static boolean OtherUserProfileService(Context c, String task, String userId, String loginId)
	{
    	    	global=(Global)c.getApplicationContext();
		try {
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&user_id="+userId+"&login_id="+loginId);
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		DefaultHttpClient hc=new DefaultHttpClient();
		HttpPost httpGet = new HttpPost(url.toString());
		Log.e("HIT URL", url.toString());
		ResponseHandler<String> res = new BasicResponseHandler();
		 try {
			 OtherProfilePostsList = new ArrayList<HashMap<String,String>>();
			 other_user_profile_list = new ArrayList<HashMap<String,String>>();
			 other_user_profile_map = new HashMap<String, String>();
			 String result=hc.execute(httpGet,res);
			 Log.e("Other User Profile Result", result);
			 JSONObject job = new JSONObject(result);
			 String user_id = job.getString("user_id");
			 String email = job.getString("email");
			 String username = job.getString("username");
			 String image = job.getString("image");
			 String following = job.getString("following");
			 String followers = job.getString("followers");
			 // "posts" here is a single value stored as text, while the post entries themselves
			 // come from "user_posts".
			 String posts = job.getString("posts");
			 String is_follow = job.getString("is_follow");
			 String bio = job.getString("bio");
			 String website_link = job.getString("website_link");
			 String namm = job.getString("name");
			 other_user_profile_map.put("name", namm);
			 other_user_profile_map.put("user_id", user_id);
			 other_user_profile_map.put("email", email);
			 other_user_profile_map.put("username", username);
			 other_user_profile_map.put("image", image);
			 other_user_profile_map.put("following", following);
			 other_user_profile_map.put("followers", followers);
			 other_user_profile_map.put("posts", posts);
			 other_user_profile_map.put("is_follow", is_follow);
			 other_user_profile_map.put("bio", bio);
			 other_user_profile_map.put("website_link", website_link);
			 other_user_profile_list.add(other_user_profile_map);
			 // Published before "user_posts" is parsed, so a failure there returns false after
			 // Global already holds the new profile but still the previous posts.
			 global.setOther_user_profile_list(other_user_profile_list);
			 JSONArray jar = job.getJSONArray("user_posts");
			 for(int i=0; i<jar.length(); i++)
			 {
				 JSONObject joo = jar.getJSONObject(i);
				 OtherProfilePostsMap = new HashMap<String, String>();
				 String post_id = joo.getString("post_id");
				 String post_image = joo.getString("post_image");
				 String type = joo.getString("type");
				 // post_thumbnail is required for every post in this reply, unlike in
				 // MyProfileService.
				 String thumb = joo.getString("post_thumbnail");
				 OtherProfilePostsMap.put("post_thumbnail", thumb);
				 OtherProfilePostsMap.put("post_id", post_id);
				 OtherProfilePostsMap.put("post_image", post_image);
				 OtherProfilePostsMap.put("type", type);
				 OtherProfilePostsList.add(OtherProfilePostsMap);
				 
			 }
			 
			 global.setOtherProfilePosts(OtherProfilePostsList);
			 
		 }
		 
			 
		 catch(Exception e)
		 {
			 
			 e.printStackTrace();
			 return false;
			 
		 }
		 return true;
		
	}

	
	/**
	 * Reports a post with user_id and postid and stores the required "message" from the reply; on
	 * failure nothing is printed.
	 */
	public static boolean FlagPost(Context c, String task, String userId, String postId)
	{
    	    	global=(Global)c.getApplicationContext();
		try {
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&user_id="+userId+"&postid="+postId);
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		DefaultHttpClient hc=new DefaultHttpClient();
		HttpPost httpGet = new HttpPost(url.toString());
		Log.e("HIT URL", url.toString());
		ResponseHandler<String> res = new BasicResponseHandler();
		 try {
			 
			 String result=hc.execute(httpGet,res);
			 Log.e("Flag Post Result", result);
			 JSONObject job = new JSONObject(result);
			 String message = job.getString("message");
			 global.setMessage(message);
					 
		 }
		 
			 
		 catch(Exception e)
		 {
			 
			 return false;
			 
		 }
		 return true;
		
		
	}
	
	/**
	 * Deletes a post with the same query keys as FlagPost; here the message is optional, and
	 * without one Global keeps its earlier message.
	 */
	public static boolean DeletePost(Context c, String task, String userId, String postId)
	{
    	    	global=(Global)c.getApplicationContext();
		try {
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&user_id="+userId+"&postid="+postId);
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		DefaultHttpClient hc=new DefaultHttpClient();
		HttpPost httpGet = new HttpPost(url.toString());
		Log.e("HIT URL", url.toString());
		ResponseHandler<String> res = new BasicResponseHandler();
		 try {
			 
			 String result=hc.execute(httpGet,res);
			 Log.e("Delete Post Result", result);
			 JSONObject job = new JSONObject(result);
			 if(job.has("message"))
			 {
			 String message = job.getString("message");
			 global.setMessage(message);
			 }
			
		 }
		 
			 
		 catch(Exception e)
		 {
			
			 return false;
			 
		 }
		 return true;
		
		
	}
	
	/**
	 * Loads post details: userId goes out as login_id. Each element of "posts" adds one detail map
	 * to postDetailList and one comment list to post_detail_comment_list at the same index.
	 */
	public static boolean PostDetail(Context c, String task, String userId, String postId)
	{
    	    	global=(Global)c.getApplicationContext();
		try {
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&post_id="+postId+"&login_id="+userId);
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		DefaultHttpClient hc=new DefaultHttpClient();
		HttpPost httpGet = new HttpPost(url.toString());
		Log.e("HIT URL", url.toString());
		ResponseHandler<String> res = new BasicResponseHandler();
		 try {
			 post_detail_comment_list = new ArrayList<ArrayList<HashMap<String,String>>>();
			 postDetailCommentList = new ArrayList<HashMap<String,String>>();
			 postDetailList = new ArrayList<HashMap<String,String>>();
			 String result=hc.execute(httpGet,res);
			 Log.e("Post Detail Result", result);
			 JSONObject job = new JSONObject(result);
			 JSONArray jar = job.getJSONArray("posts");
			 
			 for(int i=0; i<jar.length();i++)
			 {
				 // A new comment list for every post, so each post's inner list holds only its own
				 // comments instead of all of them.
				 postDetailCommentList = new ArrayList<HashMap<String,String>>();
				 postDetailMap = new HashMap<String, String>();
				 JSONObject json = jar.getJSONObject(i);
				 String post_id = json.getString("post_id");
				 String post_comment = json.getString("post_comment");
				 String image = json.getString("image");
				 String date = json.getString("date");
				 String user_id = json.getString("user_id");
				 String name = json.getString("name");
				 String user_name = json.getString("user_name");
				 String user_image = json.getString("user_image");
				 String total_likes = json.getString("total_likes");
				 String like_postFlag = json.getString("like_Postflag");
				 // All eleven detail keys, post_thumbnail included, are required; one missing key
				 // fails the whole call.
				 String thumb = json.getString("post_thumbnail");
				 postDetailMap.put("post_id", post_id);
				 postDetailMap.put("post_comment", post_comment);
				 postDetailMap.put("image", image);
				 postDetailMap.put("date", date);
				 postDetailMap.put("user_id", user_id);
				 postDetailMap.put("name", name);
				 postDetailMap.put("user_name", user_name);
				 postDetailMap.put("user_image", user_image);
				 postDetailMap.put("total_likes", total_likes);
				 postDetailMap.put("like_Postflag", like_postFlag);
				 postDetailMap.put("post_thumbnail", thumb);
				 postDetailList.add(postDetailMap);
				 // "comments" must exist for every post; each comment needs comment, user_id and
				 // user_name.
				 JSONArray jsonArray = json.getJSONArray("comments");
				 for(int k=0;k<jsonArray.length();k++)
				 {
					 postDetailCommentMap = new HashMap<String, String>();
					 JSONObject jsonObject = jsonArray.getJSONObject(k);
					 String comment = jsonObject.getString("comment");
					 String userid = jsonObject.getString("user_id");
					 String username = jsonObject.getString("user_name");
					 postDetailCommentMap.put("comment", comment);
					 postDetailCommentMap.put("user_id", userid);
					 postDetailCommentMap.put("user_name", username);
					 postDetailCommentList.add(postDetailCommentMap);
					 
					 
				 }
				 post_detail_comment_list.add(postDetailCommentList);
				 
				
				 
			 }
			 // Both lists are set together after the loop, so they stay aligned and are replaced
			 // only on success.
			 global.setPost_detail(postDetailList);
			 global.setPost_detail_main_comment_list(post_detail_comment_list);
			 Log.e("GLOBAL POST DETAIL",""+global.getPost_detail_main_comment_list());
					 
		 }
		 
			 
		 catch(Exception e)
		 {
			 
			 return false;
			 
		 }
		 return true;
		
		
	}
	
	/**
	 * Loads the user's activity feed from the "activity" array. Six keys are required; post_image,
	 * is_following, type, comment, post_id and post_thumbnail are added only when present, with no
	 * empty-string default.
	 */
	public static boolean UserActivityRecord(Context c, String task, String userId)
	{
    	    	global=(Global)c.getApplicationContext();
		try {
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&user_id="+userId);
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		DefaultHttpClient hc=new DefaultHttpClient();
		HttpPost httpGet = new HttpPost(url.toString());
		Log.e("HIT URL", url.toString());
		ResponseHandler<String> res = new BasicResponseHandler();
		 try {
			 userActivityList = new ArrayList<HashMap<String,String>>();
			 String result=hc.execute(httpGet,res);
			 Log.e("User Activity Record Result", result);
			 JSONObject job = new JSONObject(result);
			 JSONArray jar = job.getJSONArray("activity");
			 for(int i=0; i<jar.length(); i++)
			 {
				 userActivityMap = new HashMap<String, String>();
				 JSONObject joo = jar.getJSONObject(i);
				 String user_id = joo.getString("user_id");
				 String user_name = joo.getString("user_name");
				 String user_image = joo.getString("user_image");
				 String date = joo.getString("date");
				 String time = joo.getString("time");
				 String message = joo.getString("message");
				 
				 // Maps therefore differ in their keys: a follow entry without post_image has no
				 // such key at all, and get returns null for it, unlike the home feed maps.
				 if(joo.has("post_image"))
				 {
					 String post_image = joo.getString("post_image");
					 userActivityMap.put("post_image", post_image);
					 
				 }
				 if(joo.has("is_following"))
				 {
					 String isFollow = joo.getString("is_following");
				     userActivityMap.put("is_following", isFollow);
				}
				 if(joo.has("type"))
				 {
					 String type = joo.getString("type");
					 userActivityMap.put("type", type);
				 }
				if(joo.has("comment"))
				 {
					 String comment = joo.getString("comment");
					 userActivityMap.put("comment", comment);
				 }
				 if(joo.has("post_id"))
				 {
					 String postId = joo.getString("post_id");
					 userActivityMap.put("post_id", postId);
				 }
				 if(joo.has("post_thumbnail"))
				 {
					 String thumb = joo.getString("post_thumbnail");
					 userActivityMap.put("post_thumbnail", thumb);
				 }

				 userActivityMap.put("user_id", user_id);
				 userActivityMap.put("user_name", user_name);
				 userActivityMap.put("user_image", user_image);
				 userActivityMap.put("date", date);
				 userActivityMap.put("time", time);
				 userActivityMap.put("message", message);
				 
				
			    	
				 userActivityList.add(userActivityMap);
				 
			 }
			 // Published only after all entries have parsed; one entry missing a required key
			 // keeps the previous activity list in Global.
			 global.setUserActivityList(userActivityList);
			 Log.e("USER ACTIVITY LIST",""+global.getUserActivityList());
					 
		 }
		 
			 
		 catch(Exception e)
		 {
			 
			 e.printStackTrace();
			 return false;
			 
		 }
		 return true;
		
		
	}
	
	/**
	 * Creates a post through a form-encoded POST of task, user_id, comment, tag, type and image,
	 * and stores the reply's required "message" with setMessage; image is sent as a string field.
	 */
	public static boolean AddPostService(Context c, String task, String userId,String image , String comment , String tag , String type)
	{
		global=(Global)c.getApplicationContext();
		try {
			url=new URL("http://social-api.example/backend/social_web_services.php");
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		
		DefaultHttpClient hc=new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url.toString());
		Log.e("HIT URL", url.toString());
		ResponseHandler<String> res = new BasicResponseHandler();
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("task", task));
              nameValuePairs.add(new BasicNameValuePair("user_id", userId));
              nameValuePairs.add(new BasicNameValuePair("comment", comment));
              nameValuePairs.add(new BasicNameValuePair("tag", tag));
               nameValuePairs.add(new BasicNameValuePair("type", type));
               nameValuePairs.add(new BasicNameValuePair("image", image));
          
    try {
           Log.e("NAME VALUE", nameValuePairs.toString());
         // If encoding fails, the exception is only printed and the POST is still sent without a
         // body.
         httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        } catch (UnsupportedEncodingException e1) {
           e1.printStackTrace();
        }
	try {
		
		String result=hc.execute(httppost,res);
		Log.e("Add Post Result", result);
		JSONObject job = new JSONObject(result);
		String msg = job.getString("message");
		global.setMessage(msg);
	}
	catch(Exception e)
	{
		e.printStackTrace();
		return false;
	}
	return true;
		
		
	}
	
	/**
	 * Sends user_id, brand_id, type_id and type as query values; success means a status below 300
	 * and a body that parses as a JSON object, and nothing is stored in Global.
	 */
	public static boolean AddProductLike(Context c, String task, String userId ,String brandid, String typeid, String type)
	{
		global=(Global)c.getApplicationContext();
		try {
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&user_id="+userId+"&brand_id="+brandid+"&type_id="+typeid+"&type="+type);
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		DefaultHttpClient hc=new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url.toString());
		Log.e("HIT URL", url.toString());
		ResponseHandler<String> res = new BasicResponseHandler();
	
		 try {
			 String result=hc.execute(httpGet,res);
			 Log.e("Add Product Like Result", result);
			 // Only checks that the response is valid JSON
			 new JSONObject(result);
			 
		 }
		 
			 
		 catch(Exception e)
		 {
			 
			 return false;
			 
		 }
		 return true;
		
	}
	/**
	 * Sends user_id and ps_id; like AddProductLike, it returns true for any JSON object reply and
	 * stores nothing.
	 */
	public static boolean AddPreferredStore(Context c, String task, String userId, String PsId)
	{
		global=(Global)c.getApplicationContext();
		try {
			url=new URL("http://social-api.example/backend/social_web_services.php?task="+task+"&user_id="+userId+"&ps_id="+PsId);
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		DefaultHttpClient hc=new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url.toString());
		Log.e("HIT URL", url.toString());
		ResponseHandler<String> res = new BasicResponseHandler();
	
		 try {
			 String result=hc.execute(httpGet,res);
			 Log.e("Add Preferred Store Result", result);
			 // Only checks that the response is valid JSON
			 new JSONObject(result);
			 
		 }
		 
			 
		 catch(Exception e)
		 {
			 
			 return false;
			 
		 }
		 return true;
	}
	
      /**
       * Logs the user out through the endpoint at Contact.CustomBaseUrl with a fixed task and
       * mobile_type; the only varying values are userid and the custom_id string resource.
       */
      public static boolean LogoutService(Context c ,String userid)
     {
    	 global=(Global)c.getApplicationContext();
    	 
    	 // Read from the app's resources, so the same value goes out on every logout from this
    	 // build.
    	 String customid = c.getResources().getString(R.string.custom_id);
 		
 		try {
 			url=new URL(Contact.CustomBaseUrl+"task=customapplogout"+"&user_id="+userid+"&mobile_type=android"+"&custom_id="+customid);
 			
 			
 		} catch (MalformedURLException e2) {
 			e2.printStackTrace();
 		}
 		DefaultHttpClient hc=new DefaultHttpClient();
 		Log.e("HIT URL", url.toString());
 		HttpGet httpGet = new HttpGet(url.toString());
 		
 		ResponseHandler<String> res = new BasicResponseHandler();
 		 try {
 			 // The body is logged but not parsed, so any status below 300 counts as success
 			 // whatever the body holds.
 			 String result=hc.execute(httpGet,res);
 			 Log.e("Logout Service", result);
 		}
 			 
 		 catch(Exception e)
 		 {
 			 return false;
 			 
 		 }
 		 return true;
 		
    	 
 	}
    /**
     * Loads the app's social links from the endpoint at Contact.CustomBaseUrl, storing them both
     * as a list of maps in Global and in the public static strings fb, web, tw, inst and follow.
     */
    public static boolean GetSocialLinks(Context c, String userid)
    {
    	global=(Global)c.getApplicationContext();
    	
    	String customid = global.getResources().getString(R.string.custom_id);
		
		try {
			// The user_id query value is the custom_id string resource.
			url=new URL(Contact.CustomBaseUrl+"task=get_links"+"&user_id="+customid);
			
			
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		DefaultHttpClient hc=new DefaultHttpClient();
		Log.e("HIT URL", url.toString());
		HttpGet httpGet = new HttpGet(url.toString());
		
		ResponseHandler<String> res = new BasicResponseHandler();
		 try {
			 getSocialLinksList = new ArrayList<HashMap<String,String>>();
			 // Cleared before the request, so values from an earlier call do not survive a call
			 // whose reply lacks them.
			 message = fb = web = tw = inst = follow = "";
			 String result=hc.execute(httpGet,res);
			 // A JSON object response carries a message instead of the links array
			 try{
				 // For an array reply this constructor throws, and the empty catch ignores that,
				 // leaving message empty.
				 JSONObject jaro = new JSONObject(result);
				 if(jaro.has("message"))
				 {
					  message = jaro.getString("message");
				 }
			 }
			 catch(Exception e)
			 {
				 
			 }
			
			 Log.e("Get Social Links Service Result", result);
			 
			
			 // An object reply fails here and returns false, but the message read above stays in
			 // the static field; a reply of {"message":"x"} returns false with message "x".
			 JSONArray jar = new JSONArray(result);
			 
			 for(int i=0; i<jar.length(); i++)
			 {
				 getSocialLinksMap = new HashMap<String, String>();
				 JSONObject job = jar.getJSONObject(i);
				 String user_id = job.getString("user_id");
				 String website_url = job.getString("website_url");
				 String twitter_url = job.getString("twitter_url");
				 String fb_url = job.getString("facebook_url");
				 String vape_uname = job.getString("vape_uname");
				 String igram_url = job.getString("instgram_url");
				 getSocialLinksMap.put("user_id", user_id);
				 getSocialLinksMap.put("website_url", website_url);
				 getSocialLinksMap.put("twitter_url", twitter_url);
				 getSocialLinksMap.put("facebook_url", fb_url);
				 getSocialLinksMap.put("vape_uname", vape_uname);
				 getSocialLinksMap.put("instgram_url", igram_url);
				 // Overwritten on each element, so with several entries the static strings hold
				 // the last element's links while the list holds all of them.
				 fb = fb_url;
				 web = website_url;
				 tw = twitter_url;
				 inst = igram_url;
				 follow = user_id;
				 getSocialLinksList.add(getSocialLinksMap);
				 
				
				 
			 }
			 // Published after the loop; any element missing one of the six keys returns false
			 // before this point.
			 global.setGetSocialLinkslist(getSocialLinksList);
			 Log.e("Service Handler", global.getGetSocialLinkslist().toString());
			 
			 
					 
		 }
		 
			 
		 catch(Exception e)
		 {
			 
			 e.printStackTrace();
			 // Logs the exception a second time with its stack trace under a separate tag before
			 // the false return.
			 Log.e("EXCEPTION_GET SOCIAL", "Exception",e);
			 return false;
			 
		 }

		return true;
		
		
		
	}
    
}
