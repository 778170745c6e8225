/*
 * Shows the splash layout, saves the screen size into the VapeBoss preferences and, three seconds
 * after each resume, opens the next screen. That screen is login when no userid is stored, or
 * brand selection otherwise. onCreate builds the Handler and the navigate Runnable, onResume posts
 * it and onPause cancels it, so the full wait restarts after every resume.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;

import com.ixtefen.vapordreams.brand.BrandSelectionMenu;

public class SplashScreenActivity extends Activity {
	
      private Context context = this;
 
      private String[] STRENGTHS = null;
      private String[] RINGS = null;
      private int MONTH = 0;

    
      /**
       * Holds the application context, so this static does not keep the Activity alive.
       */
      public static Context splashcontext;
      int width = 0;
      int height = 0;
      SharedPreferences prefs;
      String usseridds;
      public static String signup = "no";
      Handler handler;
      Runnable navigate;
      @Override
      public void onCreate(Bundle icicle) {
     super.onCreate(icicle);
     setContentView(R.layout.splash);
     try{
     
    	  
    	 splashcontext = getApplicationContext();
 		Display display = getWindowManager().getDefaultDisplay(); 
 		width = display.getWidth();  // deprecated
 		 height = display.getHeight();  // deprecated  
 		 prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);
 		 SharedPreferences.Editor editor=prefs.edit();
 		usseridds = prefs.getString("userid", "");
 		editor.putInt("height", height);
 		editor.putInt("width", width);
 		editor.commit();
     
			
     handler = new Handler();
     navigate = new Runnable() {
    	 public void run() 
    	 {
    		 // A missing userid reads as the empty default and routes to login. finish() keeps the
    		 // splash off the back stack.
    		 if(usseridds.equals("")){
    			 Intent mainIntent = new Intent(SplashScreenActivity.this,
	    					LoginOptionsAndRegistration.class);
	    	    	SplashScreenActivity.this.startActivity(mainIntent);
	    	    	SplashScreenActivity.this.finish();	 
    		 }else{
    			 Intent mainIntent = new Intent(SplashScreenActivity.this,
		    					BrandSelectionMenu.class);
		    	    	SplashScreenActivity.this.startActivity(mainIntent);
		    	    	SplashScreenActivity.this.finish();
    		 }
    	  
		   		    
    	   	    
    	   }
       };
    	 
    	 
     }catch (Exception e) {
     
     
    
      }
     } 
      
      
 
      
     
 
       @Override
       public void onResume() {
         super.onResume();
         // If onCreate threw before these were set, nothing is posted and the splash stays shown.
         if (handler != null && navigate != null) {
             handler.postDelayed(navigate, 3000);
         }
       }

       @Override
       public void onPause() {
         super.onPause();
         if (handler != null) {
             // Passing null clears every pending callback, which cancels a navigation still inside
             // its delay.
             handler.removeCallbacksAndMessages(null);
         }
 
       
       }

    
    
       
       
}
