package com.ixtefen.vapordreams;

public class UrlEncoder {

	/**
	 * Each space becomes "%20". No other character is escaped.
	 */
	public static String UrlEncode(String urldata){
	    String urlstring=urldata;   
	  	String newthree=urlstring.replace(" ", "%20");
	  	 newthree = newthree.replaceAll("\\/", "/");
	  	 newthree = newthree.replace(" ", "%20");
	  	 
	  	
				return newthree;
				 
		}
	
}
