/*
 * Keeps app-wide state in memory for as long as the process lives: a flag, a toggle number, a file
 * path, picture bytes, a bitmap, a message and many lists of string-keyed rows. Other classes
 * reach it by casting getApplicationContext() to Global, as GcmIntentService does. Getters hand
 * out the stored object itself and setters swap in the caller's object, so a list that is fetched
 * and then changed is changed for every other reader too. Nothing is saved to disk, so every field
 * is back at its initial value in a new process.
 */
package com.ixtefen.vapordreams.socialvapeboss;

import android.app.Application;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

public class Global extends Application {
	
	boolean isCheck=false;
	/**
	 * No range check is made; any int passed to setToggle is returned unchanged by getToggle.
	 */
	int toggle=0;
	/**
	 * Filepath and userId start as empty strings, not null, while bmp and data stay null until
	 * set. userId has no accessor here, so it is reached only as a package-private field.
	 */
	String Filepath="";
	Bitmap bmp=null;
	String userId="";
	byte[] data;
	/**
	 * Returns the live list, not a copy, so adding or removing rows on the result changes what
	 * other callers see.
	 */
	public ArrayList<HashMap<String, String>> getGetSocialLinkslist() {
		return getSocialLinkslist;
	}
	public void setGetSocialLinkslist(
			ArrayList<HashMap<String, String>> getSocialLinkslist) {
		this.getSocialLinkslist = getSocialLinkslist;
	}

	
	/**
	 * Although declared after its accessors, this field initializer runs when Global is
	 * constructed, before any accessor can be called.
	 */
	ArrayList<HashMap<String,String>> getSocialLinkslist=new ArrayList<HashMap<String,String>>();
	
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public int getToggle() {
		return toggle;
	}
	public void setToggle(int toggle) {
		this.toggle = toggle;
	}
	
	/*
	 * File path
	 */
	public String getFilepath() {
		return Filepath;
	}
	public void setFilepath(String filepath) {
		Filepath = filepath;
	}
	
	/*
	* Pictures bytes
	*/
	
	public void setPictureBytes(byte[] datas){
	 // Keeps a reference to the caller's array, so later writes to that array show through
	 // getPictureBytes.
	 this.data = datas;
	}

	public byte[] getPictureBytes(){
	// Returns null until setPictureBytes has been called.
	return data;
	}
	
	/*
	 * bitmap storing 
	 */
	
	public Bitmap getBmp() {
		return bmp;
	}
	public void setBmp(Bitmap bmp) {
		// Holding the Bitmap here keeps it and its pixel memory reachable until setBmp replaces it
		// with another bitmap or null.
		this.bmp = bmp;
	}
	
	
	String message="";
	/**
	 * Each list starts empty rather than null, so readers can iterate before any setter runs;
	 * passing null to a setter removes that guarantee.
	 */
	ArrayList<HashMap<String, String>> likeslist = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> explorelist = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> commentslist = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> homelist = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> followers = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> following = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> myprofilelist = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> myprofileposts = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> search_explore_result = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> other_user_profile_list = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> post_detail = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> OtherProfilePosts = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> userActivityList = new ArrayList<HashMap<String, String>>();
	/**
	 * Each of these three holds inner lists of rows; because the getter returns the outer list, a
	 * caller can change an inner list in place without calling a setter.
	 */
	ArrayList<ArrayList<HashMap<String, String>>> tagMainList = new ArrayList<ArrayList<HashMap<String, String>>>();
	ArrayList<ArrayList<HashMap<String, String>>> home_comment_main_list = new ArrayList<ArrayList<HashMap<String, String>>>();
	ArrayList<ArrayList<HashMap<String, String>>> post_detail_main_comment_list = new ArrayList<ArrayList<HashMap<String, String>>>();
	
	
	
	public String getMessage() {
		// Never null unless setMessage was given null, because the field starts as an empty
		// string.
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public ArrayList<HashMap<String, String>> getOtherProfilePosts() {
		return OtherProfilePosts;
	}
	public void setOtherProfilePosts(ArrayList<HashMap<String, String>> otherProfilePosts) {
		// Like the other setters, this replaces the field outright; code still holding the
		// previous list keeps the old contents and no longer sees updates.
		OtherProfilePosts = otherProfilePosts;
	}
	public ArrayList<ArrayList<HashMap<String, String>>> getTagMainList() {
		return tagMainList;
	}
	public void setTagMainList(
			ArrayList<ArrayList<HashMap<String, String>>> tagMainList) {
		this.tagMainList = tagMainList;
	}
	public ArrayList<HashMap<String, String>> getUserActivityList() {
		return userActivityList;
	}
	public void setUserActivityList(ArrayList<HashMap<String, String>> userActivityList) {
		this.userActivityList = userActivityList;
	}
	public ArrayList<ArrayList<HashMap<String, String>>> getPost_detail_main_comment_list() {
		return post_detail_main_comment_list;
	}
	public void setPost_detail_main_comment_list(
			ArrayList<ArrayList<HashMap<String, String>>> post_detail_main_comment_list) {
		this.post_detail_main_comment_list = post_detail_main_comment_list;
	}
	public ArrayList<HashMap<String, String>> getPost_detail() {
		return post_detail;
	}
	public void setPost_detail(ArrayList<HashMap<String, String>> post_detail) {
		this.post_detail = post_detail;
	}
	public ArrayList<ArrayList<HashMap<String, String>>> getHome_comment_main_list() {
		return home_comment_main_list;
	}
	public void setHome_comment_main_list(
			ArrayList<ArrayList<HashMap<String, String>>> home_comment_main_list) {
		this.home_comment_main_list = home_comment_main_list;
	}
	public ArrayList<HashMap<String, String>> getOther_user_profile_list() {
		return other_user_profile_list;
	}
	public void setOther_user_profile_list(
			ArrayList<HashMap<String, String>> other_user_profile_list) {
		this.other_user_profile_list = other_user_profile_list;
	}
	public ArrayList<HashMap<String, String>> getSearch_explore_result() {
		return search_explore_result;
	}
	public void setSearch_explore_result(
			ArrayList<HashMap<String, String>> search_explore_result) {
		this.search_explore_result = search_explore_result;
	}
	public ArrayList<HashMap<String, String>> getMyprofileposts() {
		return myprofileposts;
	}
	public void setMyprofileposts(ArrayList<HashMap<String, String>> myprofileposts) {
		this.myprofileposts = myprofileposts;
	}
	public ArrayList<HashMap<String, String>> getMyprofilelist() {
		return myprofilelist;
	}
	public void setMyprofilelist(ArrayList<HashMap<String, String>> myprofilelist) {
		this.myprofilelist = myprofilelist;
	}
	public ArrayList<HashMap<String, String>> getFollowing() {
		return following;
	}
	public void setFollowing(ArrayList<HashMap<String, String>> following) {
		this.following = following;
	}
	public ArrayList<HashMap<String, String>> getFollowers() {
		return followers;
	}
	public void setFollowers(ArrayList<HashMap<String, String>> followers) {
		this.followers = followers;
	}
	public ArrayList<HashMap<String, String>> getHomelist() {
		return homelist;
	}
	public void setHomelist(ArrayList<HashMap<String, String>> homelist) {
		this.homelist = homelist;
	}
	public ArrayList<HashMap<String, String>> getCommentslist() {
		return commentslist;
	}
	public void setCommentslist(ArrayList<HashMap<String, String>> commentslist) {
		this.commentslist = commentslist;
	}
	public ArrayList<HashMap<String, String>> getExplorelist() {
		return explorelist;
	}
	public void setExplorelist(ArrayList<HashMap<String, String>> explorelist) {
		this.explorelist = explorelist;
	}
	public ArrayList<HashMap<String, String>> getLikeslist() {
		return likeslist;
	}
	public void setLikeslist(ArrayList<HashMap<String, String>> likeslist) {
		this.likeslist = likeslist;
	}
}
