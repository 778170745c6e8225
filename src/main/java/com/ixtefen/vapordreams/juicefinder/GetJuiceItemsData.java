/*
 * Fetches the juice filter options from the server and opens FindJuice with them. onPreExecute
 * shows a blocking dialog and creates three empty lists; doInBackground posts the getjuiceoptions
 * task and keeps the raw body in result; onPostExecute parses result, fills the lists from the
 * vg_pg, nicotine_levels and flavor_profile arrays under "options", and starts FindJuice only when
 * vg_pg gave at least one value. The lists are created in each run, so nothing carries over from
 * an earlier task.
 */
package com.ixtefen.vapordreams.juicefinder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixtefen.vapordreams.util1.Contact;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetJuiceItemsData extends AsyncTask<Void, Void, Void> {
	
	ProgressDialog pDialog;
	Activity av;
	ProgressBar progressbar,bar;

	InputStream is = null;
	/**
	 * Starts empty and stays empty when building or sending the request fails.
	 */
	String result = "";
	public JSONArray jArray = null;
    ArrayList<String> pgvgoption,nicotinelevel,flavorprofile;
	public  GetJuiceItemsData(Activity av)
	{
		this.av = av;
	}
	@Override
	protected void onPreExecute() {
		pDialog  = new ProgressDialog(av);
		pDialog.setMessage("Loading...");
		pDialog.setCancelable(false);
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.show();
		// Created on the UI thread before the request, so onPostExecute always finds non-null
		// lists to fill.
		pgvgoption=new ArrayList<String>();
		nicotinelevel=new ArrayList<String>();
		flavorprofile=new ArrayList<String>();

		super.onPreExecute();
	}
	@Override
	protected Void doInBackground(Void... params) {
		HttpPost httppost;
		try {
			httppost = new HttpPost((Contact.BaseUrl+"task=getjuiceoptions").replaceAll(" ", "%20"));
		} catch (Exception e) {
			return null;
		}
		HttpClient httpclient = null;
		try {
			Log.v("response juicebrands api", (Contact.BaseUrl+"task=getjuiceoptions").replaceAll(" ", "%20"));
			HttpParams httpParams=new BasicHttpParams();

			// Only the connection attempt is bounded, at 30 seconds.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30 * 1000);
			httpclient = new DefaultHttpClient(httpParams);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();


			// Lines are read as ISO-8859-1 and rejoined with newlines; the status code is not
			// checked here, so any body that arrives is handed to the parser.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			result = sb.toString();
			result = sb.toString();
			Log.i("Response Branddesc........ ", result);
		}catch (Exception e) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}
		// Any failure leaves result as "". The parse in onPostExecute then throws, and the run
		// ends with an error toast instead of opening a screen.
		return null;
	}
	protected void onPostExecute(Void result2) {
        // An exception while dismissing the dialog is swallowed so the parse below still runs.
        try{
            pDialog.dismiss();
        }catch (Exception e){}

		try {
            
			Log.i("juicetypesssss", "1");
            // result must be a JSON object holding an "options" object; otherwise the lookup
            // throws and the catch shows the error toast.
            JSONObject jArray = new JSONObject(result);
			Log.i("juicetypesssss", "2");
			JSONObject jsonObject = jArray.getJSONObject("options");
			Log.i("juicedescccccccccc....",""+jsonObject.toString());


			// The loop body runs exactly once, for i = 0.
			for (int i = 0; i < 1; i++) {


			if (jsonObject.has("vg_pg"))
            {

                // An object value is read but adds nothing; only an array fills the list, each
                // element taken as a string, so a missing or object-valued key leaves the list
                // empty.
                if ((jsonObject.get("vg_pg") instanceof  JSONObject))
                {
                    JSONObject jMainObject= jsonObject.getJSONObject("vg_pg");

                }
                else if((jsonObject.get("vg_pg") instanceof  JSONArray))
                {
                    JSONArray values = jsonObject.getJSONArray("vg_pg");
                    int count=values.length();

                    for(int j=0;j<count;j++)
                    {
                        String string=values.getString(j);
                        Log.i("thiss....is juice ofptionss....",string);
                        pgvgoption.add(string.toString());

                    }
                }

            }

                // Same rule as vg_pg: only an array value adds entries, in the order the server
                // sent them.
                if (jsonObject.has("nicotine_levels"))
                {
                    if ((jsonObject.get("nicotine_levels") instanceof  JSONObject))
                    {
                        JSONObject jMainObject= jsonObject.getJSONObject("nicotine_levels");

                    }
                    else if((jsonObject.get("nicotine_levels") instanceof  JSONArray))
                    {
                        JSONArray values = jsonObject.getJSONArray("nicotine_levels");
                        int count=values.length();

                        for(int j=0;j<count;j++)
                        {
                            String string=values.getString(j);
                            Log.i("thiss....is juice ofptionss....",string);
                            nicotinelevel.add(string.toString());

                        }
                    }

                }

                // Same rule again; flavor_profile entries keep server order and are not reversed.
                if (jsonObject.has("flavor_profile"))
                {
                    if ((jsonObject.get("flavor_profile") instanceof  JSONObject))
                    {
                        JSONObject jMainObject= jsonObject.getJSONObject("flavor_profile");

                    }
                    else if((jsonObject.get("flavor_profile") instanceof  JSONArray))
                    {
                        JSONArray values = jsonObject.getJSONArray("flavor_profile");
                        int count=values.length();

                        for(int j=0;j<count;j++)
                        {
                            String string=values.getString(j);
                            Log.i("thiss....is juice ofptionss....",string);
                            flavorprofile.add(string.toString());

                        }
                    }

                }

                // Only vg_pg decides whether the screen opens; empty nicotine or flavor lists are
                // still passed. vg_pg is reversed first, so ["70/30", "50/50"] from the server
                // reaches FindJuice as ["50/50", "70/30"].
                if(pgvgoption.size()!=0)
                {
                    Collections.reverse(pgvgoption);
                    Intent intent=new Intent(av, FindJuice.class);
                    intent.putStringArrayListExtra("pgvg_option",pgvgoption);
                    intent.putStringArrayListExtra("nicotine_level",nicotinelevel);
                    intent.putStringArrayListExtra("flavor_profile",flavorprofile);
                    av.startActivity(intent); }
                else
                {
                    Toast.makeText(av, "No Data found", Toast.LENGTH_LONG).show();
                }
			}

		} catch (Exception e) {
			// JSON errors raised inside the loop also land here, after the dialog is already gone,
			// and no screen is opened.
			Toast.makeText(av, "Unable to load juice options", Toast.LENGTH_LONG).show();
					 		
		}	
	}
}
