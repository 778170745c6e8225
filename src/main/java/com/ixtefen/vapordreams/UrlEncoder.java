package com.ixtefen.vapordreams;

public class UrlEncoder {

	/**
	 * Each space becomes "%20". No other character is escaped.
	 */
	public static String UrlEncode(String urldata){
	  	String encoded=urldata.replace(" ", "%20");
	  	 encoded = encoded.replaceAll("\\/", "/");
	  	 encoded = encoded.replace(" ", "%20");
	  	 
	  	
				return encoded;
				 
		}
	
}
