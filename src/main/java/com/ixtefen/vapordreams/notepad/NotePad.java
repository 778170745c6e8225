/*
 * Shows and saves a user's note on one item. forItem picks the note for a type id out of a JSON
 * reply and packs it, with the item's ids and labels, into an Intent. onCreate reads those extras
 * back to fill the header, flavor, today's date and the editor. Pressing save trims and
 * URL-encodes the text into the notes field, then, if the network is up, runs AddNotesBack. That
 * task sends every value as query parameters of one POST to the base URL with task=addnote,
 * reading the ids, the date and the encoded note from activity fields, so these must be set before
 * it runs.
 */
package com.ixtefen.vapordreams.notepad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.events.BookingAvailablity;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class NotePad extends Activity{

	/**
	 * NotePad for an item page's "My note": the user's note on the item from the viewnote reply, or
	 * "not found notes" when there is none, with the extras NotePad reads.
	 */
	public static Intent forItem(Context c, String viewnote, String userid, String brandid, String typeid,
			String flavor, String brandname, String whichtype) {
		// This default is kept when viewnote is not a JSON array or no entry matches typeid, and
		// onCreate treats this exact text as meaning there is no note yet.
		String note = "not found notes";
		try {
			JSONArray jo1 = new JSONArray(viewnote);
			// The loop does not stop at a match, so with duplicate type_id entries the last one's
			// note wins; an exception partway through keeps whatever note was set before it.
			for (int i = 0; i < jo1.length(); i++) {
				JSONObject jo2 = (JSONObject) jo1.get(i);
				// optString returns an empty string instead of throwing when an entry has no
				// type_id, so such entries simply fail the comparison.
				if (jo2.optString("type_id").equals(typeid)) {
					note = jo2.getString("note");
				}
			}
		} catch (Exception e) {
		}
		Intent i = new Intent(c, NotePad.class);
		i.putExtra("notesstatus", note);
		i.putExtra("user_id", userid);
		i.putExtra("brand_id", brandid);
		i.putExtra("type_id", typeid);
		i.putExtra("flavor", flavor);
		i.putExtra("brandname", brandname);
		i.putExtra("whichtype", whichtype);
		return i;
	}
	EditText content;
	TextView savebuttons;
	/**
	 * These fields are shared with AddNotesBack: datere is today's date as MM/dd/yyyy, notes is
	 * the URL-encoded text set by the save button, and the ids and which_type come from the
	 * launching Intent; all of them end up in the request URL.
	 */
	String datere,bodycontent,userid,brandid,typeid,which_type,flavor,headertext,notes;
	TextView textheader,textflavor,textdate;
	LinearLayout feedlyt,databaselyt,postlyt,localshopslyt,morelyt;
	TextView feedtxt,databasetxt,posttxt,localshopstxt,moretxt;
	
	
	@SuppressLint("SimpleDateFormat") @Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		// Keeps the keyboard closed when the screen opens, even though the editor can take focus.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.vapenotesactivity);
		feedlyt=(LinearLayout)findViewById(R.id.feedlyt);
		databaselyt=(LinearLayout)findViewById(R.id.databaselyt);
		postlyt=(LinearLayout)findViewById(R.id.postlyt);
		localshopslyt=(LinearLayout)findViewById(R.id.localshoplyt);
		morelyt=(LinearLayout)findViewById(R.id.menulyt);
		feedtxt=(TextView)findViewById(R.id.feedtext);
		databasetxt=(TextView)findViewById(R.id.databasetext);
		// Marks the database tab as the current section before any tab is pressed.
		databasetxt.setTextColor(Color.parseColor("#0000ff"));
		posttxt=(TextView)findViewById(R.id.posttext);
		localshopstxt=(TextView)findViewById(R.id.localshoptxt);
		moretxt=(TextView)findViewById(R.id.menutxt);
		savebuttons=(TextView)findViewById(R.id.savebuttonnote);
		textheader=(TextView)findViewById(R.id.textnumber);
		textflavor=(TextView)findViewById(R.id.textcolor);
		textdate=(TextView)findViewById(R.id.textdate);
		content=(EditText)findViewById(R.id.editnote);
		Intent ii=getIntent();
		bodycontent=ii.getStringExtra("notesstatus");
		userid=ii.getStringExtra("user_id");
		brandid=ii.getStringExtra("brand_id");
		typeid=ii.getStringExtra("type_id");
		which_type=ii.getStringExtra("whichtype");
		flavor=ii.getStringExtra("flavor");
		headertext=ii.getStringExtra("brandname");
		// The date is month first with slashes, and the same string is both shown on screen and
		// sent as the note's date.
		DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		Calendar cal = Calendar.getInstance();
		datere = dateFormat.format(cal.getTime());
		textheader.setText(headertext);
		textflavor.setText(flavor);
		textdate.setText(datere);
		// "not found notes" marks that no note exists yet
		if(!bodycontent.equals("not found notes"))
		{
			content.setText(bodycontent);
		}
		savebuttons.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The text is trimmed, so a note of only spaces counts as empty and shows the
				// dialog instead of sending a request.
				String notees=content.getText().toString().trim();
				try {
					// Encoding happens before the task starts because doInBackground reads the
					// notes field; for example "hello world" becomes "hello+world", so the later
					// space replacement leaves it untouched.
					notes = URLEncoder.encode(notees, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				Log.i("Notesssssss........",notes);
				if(!notees.equals(""))
				{
				    InputMethodManager imm = (InputMethodManager)getSystemService(
				      INPUT_METHOD_SERVICE);
				    // Hides the keyboard before the progress dialog appears.
				    imm.hideSoftInputFromWindow(savebuttons.getWindowToken(), 0);
				    // With no network nothing is sent, and the text stays in the editor.
				    if(ConnectionDetector.isNetworkAvailable(NotePad.this)){
					new AddNotesBack().execute();}
				    else{
						ConnectionDetector.DisplayConnectionAlert(NotePad.this);
					}
				}
				else
				{
					// A translucent dialog with no title bar asks the user to write something; its
					// OK button only dismisses it.
					final Dialog dialogBox = new Dialog(NotePad.this, android.R.style.Theme_Translucent_NoTitleBar); 
					dialogBox.setContentView(R.layout.add_detail_dialog);
					TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
					TextView detail = (TextView) dialogBox.findViewById(R.id.detailtext);
					detail.setText("Please add note.");
					ok.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							dialogBox.dismiss();
						}
					});
					dialogBox.show();
				}
			 }
	    	});
	        
	    feedlyt.setOnClickListener(new View.OnClickListener() 
	    {
			 public void onClick(View v) {
				 // Each tab gives its own label the highlight color and the other four dark gray,
				 // then opens its screen without finishing this one.
				 feedtxt.setTextColor(Color.parseColor("#37a5af"));
				 databasetxt.setTextColor(Color.DKGRAY);
				 posttxt.setTextColor(Color.DKGRAY);
				 localshopstxt.setTextColor(Color.DKGRAY);
				 moretxt.setTextColor(Color.DKGRAY);
				 Intent mIntent = new Intent(NotePad.this, HomeScreen.class);
				 startActivity(mIntent);
				 
			 }
		 });
		
		databaselyt.setOnClickListener(new View.OnClickListener() 
		{
			 public void onClick(View v) {
				 databasetxt.setTextColor(Color.parseColor("#37a5af"));
				 feedtxt.setTextColor(Color.DKGRAY);
				 posttxt.setTextColor(Color.DKGRAY);
				 localshopstxt.setTextColor(Color.DKGRAY);
				 moretxt.setTextColor(Color.DKGRAY);
				 Intent intent = new Intent(NotePad.this,BrandSelectionMenu.class);
				 // CLEAR_TOP returns to a BrandSelectionMenu already in the task, if there is one,
				 // and removes the activities above it, this screen included.
				 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 startActivity(intent);
				 
			 }
		 });
		
		postlyt.setOnClickListener(new View.OnClickListener() 
		{
			 public void onClick(View v) {
				 posttxt.setTextColor(Color.parseColor("#37a5af"));
				 feedtxt.setTextColor(Color.DKGRAY);
				 databasetxt.setTextColor(Color.DKGRAY);
				 localshopstxt.setTextColor(Color.DKGRAY);
				 moretxt.setTextColor(Color.DKGRAY);
				 Intent mIntent = new Intent(NotePad.this, PostScreen.class);
				 startActivity(mIntent);
				 
			 }
		 });
		localshopslyt.setOnClickListener(new View.OnClickListener() 
		{
			 public void onClick(View v) {
				 localshopstxt.setTextColor(Color.parseColor("#37a5af"));
				 feedtxt.setTextColor(Color.DKGRAY);
				 databasetxt.setTextColor(Color.DKGRAY);
				 posttxt.setTextColor(Color.DKGRAY);
				 moretxt.setTextColor(Color.DKGRAY);
				 Intent intent = new Intent(NotePad.this,BookingAvailablity.class);
				 startActivity(intent);
				 
			 }
		 });
		morelyt.setOnClickListener(new View.OnClickListener() 
		{
		 public void onClick(View v) {
			 moretxt.setTextColor(Color.parseColor("#37a5af"));
			 feedtxt.setTextColor(Color.DKGRAY);
			 databasetxt.setTextColor(Color.DKGRAY);
			 localshopstxt.setTextColor(Color.DKGRAY);
			 posttxt.setTextColor(Color.DKGRAY);
			 Intent ii=new Intent(NotePad.this,MenuOption.class);
			 startActivity(ii);
		 }
		});
		 
	}
	
	/**
	 * The fields below hold state for a single run, so each save creates a new instance.
	 */
	class AddNotesBack extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog pDialog;
		HttpClient client;
		/**
		 * Set only when doInBackground throws, and read by onPostExecute after the request ends.
		 */
		boolean saveFailed = false;
		InputStream is = null;   	
    	String result = "";
		@Override
		protected void onPreExecute()
		{
			// Because the dialog can't be cancelled or dismissed by a touch, the user waits for
			// the request to end before doing anything else here.
			pDialog = new ProgressDialog(NotePad.this);
		    pDialog.setMessage("Loading...");
		    pDialog.setCancelable(false);
		    pDialog.setCanceledOnTouchOutside(false);
		    pDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try{
			HttpPost httppost = null;
			Log.i("Notesssssss........","notes preexecute");
			// The note is already encoded, so replaceAll only turns spaces in the other values,
			// such as which_type or the ids, into %20; no other characters in those values are
			// encoded.
			String url_select=(Contact.BaseUrl+"task=addnote"+"&type="+which_type+"&user_id="+userid+"&brand_id="+brandid+"&type_id="+typeid+"&note="+notes+"&date="+datere).replaceAll(" ", "%20");
			Log.i("Notesssssss........",url_select);
			try{
			httppost=new HttpPost(url_select);
			}
			catch(Exception e)
			{
				Log.i("This is exception.....", e.toString());
			}
			Log.v("response juicebrands api",(Contact.BaseUrl+"task=addnote"+"&type="+which_type+"&user_id="+userid+"&brand_id="+brandid+"&type_id="+typeid+"&note="+notes+"&date="+datere).replaceAll(" ", "%20"));
			Log.i("Notesssssss........","notes preexecute");
			HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams
            	.setConnectionTimeout(httpParams, 30000);
            HttpClient httpclient = new DefaultHttpClient(httpParams);	
			// Kept in a field so that finally can shut down its connection manager even when
			// execute throws.
			client = httpclient;
			HttpResponse response = httpclient.execute(httppost);
			
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
			// The reply is read as ISO-8859-1 through an 8-char buffer, one line at a time with
			// "\n" added back after each, so a non-empty result ends in a newline; it is only
			// logged.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) 
			{
				sb.append(line + "\n");
			}
			is.close();
			result = sb.toString();
			result = sb.toString();
			Log.i("Response........ ", result);
			}
			catch(Exception e)
			{
				// Only thrown exceptions count as failure; a reply with any HTTP status that is
				// read without error counts as saved.
				saveFailed = true;
				Log.i("This is exception.....", e.toString());
				
			}
			finally
			{
				// Releases the stream and the connection on both paths, ignoring any error while
				// closing.
				try { if (is != null) is.close(); } catch (Exception e) { }
				if (client != null) client.getConnectionManager().shutdown();
			}
			return null;
		}
		
		/**
		 * Runs after the request whether it succeeded or threw; the screen closes once the note
		 * is sent, and stays open with a message when the save attempt failed.
		 */
		@Override
		protected void onPostExecute(Void result)
		{
			try
			{
			Log.i("Notesssssss........","notes postexecute");
			pDialog.dismiss();
			// On failure the screen stays open with the text still in the editor, so the user can
			// press save again.
			if (saveFailed)
			{
				Toast.makeText(NotePad.this, "Note could not be saved.", Toast.LENGTH_SHORT).show();
				return;
			}
			NotePad.this.finish();
			}
			catch(Exception e)
			{
				
			}
			
			
		}
	}
}
