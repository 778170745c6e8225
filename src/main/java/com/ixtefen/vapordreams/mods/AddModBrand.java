/*
 * Collects a new mod brand's name, description, and up to two blog and two video review links and
 * names, then posts them to Contact.BaseUrl as the addmodsbrand task. The mod type comes fixed
 * from the launching intent. Tapping save copies non-empty trimmed field text into string fields.
 * A non-empty brand name opens a confirm popup; otherwise a dialog asks for the name. Confirming
 * while online runs AddModBrands, and a success reply opens AddmodColorDetail with the returned
 * brand id and name. onActivityResult separately turns a picked image into a Base64 JPEG
 * thumbnail.
 */
package com.ixtefen.vapordreams.mods;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.Base64;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;
import com.ixtefen.vapordreams.review.LeaveReviewDetail;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddModBrand extends Activity {



    EditText brandname,type,blogreviewone,blogreviewtwo,videoreviewone,videoreviewtwo,description;
    EditText blognameone,blognametwo,videonameone,videonametwo;
    TextView save;
    Dialog dialogBox;
    Uri currImageURI;


    /**
     * Each is set in the save handler only when its field is non-empty after trimming. A blank
     * field keeps its earlier value, which is null until first filled, and that value is what
     * AddModBrands sends.
     */
    String brandnames,types,blogreviewones,blogreviewtwos,videoreviewones,videoreviewtwos,descriptions;
    String blognameones,blognametwos,videonameones,videonametwos;


    /**
     * modtype and page are read from the launching intent; img_thumbnail is set by
     * onActivityResult.
     */
    String modtype,img_full=null,img_thumbnail=null,page;
    SharedPreferences prefs;

    String userid;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.addmodbrand_activity);

        brandname=(EditText)findViewById(R.id.editmodbrandname);

        type=(EditText)findViewById(R.id.editmodtype);


        blogreviewone=(EditText)findViewById(R.id.editmodbolgreview1);
        blogreviewtwo=(EditText)findViewById(R.id.editmodbolgreview2);
        videoreviewone=(EditText)findViewById(R.id.editmodvideoreview1);
        videoreviewtwo=(EditText)findViewById(R.id.editmodvideoreview2);

        blognameone=(EditText)findViewById(R.id.editmodbolgname1);
        blognametwo=(EditText)findViewById(R.id.editmodbolgname2);
        videonameone=(EditText)findViewById(R.id.editmodvideoname1);
        videonametwo=(EditText)findViewById(R.id.editmodvideoname2);




        description=(EditText)findViewById(R.id.editmoddescription);

        Intent i=getIntent();
        modtype=i.getStringExtra("modtype");
        page=i.getStringExtra("page");
        prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);
        // When no user id is stored, this fallback text itself becomes the user_id sent with the
        // request.
        userid = prefs.getString("userid", "user id not exist");


        save=(TextView)findViewById(R.id.addbrand_button);


        // The type field only displays modtype and is disabled; the request sends modtype rather
        // than the types field.
        type.setText(modtype);
        type.setEnabled(false);



        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!brandname.getText().toString().trim().equals("")) {
                    brandnames = brandname.getText().toString().trim();

                }
                if (!type.getText().toString().trim().equals("")) {
                    types = type.getText().toString().trim();

                }


                if (!blogreviewone.getText().toString().trim().equals("")) {
                    blogreviewones = blogreviewone.getText().toString().trim();

                }

                if (!blogreviewtwo.getText().toString().trim().equals("")) {
                    blogreviewtwos = blogreviewtwo.getText().toString().trim();

                }
                if (!videoreviewone.getText().toString().trim().equals("")) {
                    videoreviewones = videoreviewone.getText().toString().trim();

                }
                if (!videoreviewtwo.getText().toString().trim().equals("")) {

                    videoreviewtwos = videoreviewtwo.getText().toString().trim();
                }

                if (!blognameone.getText().toString().trim().equals("")) {
                    blognameones = blognameone.getText().toString().trim();

                }

                if (!blognametwo.getText().toString().trim().equals("")) {
                    blognametwos = blognametwo.getText().toString().trim();

                }
                if (!videonameone.getText().toString().trim().equals("")) {
                    videonameones = videonameone.getText().toString().trim();

                }
                if (!videonametwo.getText().toString().trim().equals("")) {

                    videonametwos = videonametwo.getText().toString().trim();
                }





                if (!description.getText().toString().trim().equals("")) {
                    descriptions = description.getText().toString().trim();

                }

                // Uses the same trimmed check as the copy above, so a brand name of only spaces is
                // treated as missing.
                if(brandname.getText().toString().trim().length()!=0){

                    dialogBox = new Dialog(AddModBrand.this,android.R.style.Theme_Translucent_NoTitleBar);
                    dialogBox.setContentView(R.layout.next_validation_popup);
                    TextView yes = (TextView)dialogBox.findViewById(R.id.yes);
                    TextView no = (TextView)dialogBox.findViewById(R.id.no);
                    // Confirming dismisses the popup first, then starts a new task each time,
                    // since one AsyncTask instance can run only once.
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBox.dismiss();
                            if (ConnectionDetector.isNetworkAvailable(AddModBrand.this)) {
                                new AddModBrands().execute();
                            } else {
                                // Offline, nothing is sent and the input stays on screen.
                                ConnectionDetector.DisplayConnectionAlert(AddModBrand.this);
                            }

                        }
                    });

                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining closes the popup and also finishes this screen, discarding
                            // everything entered.
                            dialogBox.dismiss();
                            finish();
                        }
                    });

                    dialogBox.show();

                }else {
                    dialogBox = new Dialog(AddModBrand.this,android.R.style.Theme_Translucent_NoTitleBar);
                    dialogBox.setContentView(R.layout.add_detail_dialog);
                    TextView ok = (TextView)dialogBox.findViewById(R.id.ok);
                    TextView txt=(TextView)dialogBox.findViewById(R.id.detailtext);
                    txt.setText("Please enter brand name");
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBox.dismiss();
                        }
                    });
                    dialogBox.show();

                }


            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles only a successful result with request code 1, whose data Uri is treated as an
        // image.
        if(resultCode == RESULT_OK && requestCode == 1) {
            currImageURI = data.getData();
            ImageView tv_path = (ImageView) findViewById(R.id.brandimg);

            // The bitmap for the thumbnail is decoded from the file path with 1000 and 700 as the
            // requested size. Picasso separately loads the Uri into the preview.
            Bitmap bitmapOrg = LeaveReviewDetail.decodeSampledBitmapFromFile(getRealPathFromURI(currImageURI), 1000, 700);

            tv_path.setVisibility(View.VISIBLE);
            Picasso.with(this).load(currImageURI).fit().centerInside().into(tv_path);
            ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();
            // Compresses as JPEG at quality 40 of 100, then Base64-encodes the bytes into
            // img_thumbnail.
            bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 40, thumb_stream);
            byte[] thumb_bytes = thumb_stream.toByteArray();
            img_thumbnail = Base64.encodeBytes(thumb_bytes);
        }
    }

    /**
     * Queries the MediaStore DATA column for the Uri and returns the first row's value. If the
     * query returns no row, the read fails.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Sends the brand form in the background and acts on the JSON reply once it returns on the UI
     * thread.
     */
    class AddModBrands extends AsyncTask<Void, Void, Void> {
        ProgressDialog pDialog;
        InputStream is = null;
        /**
         * Stays empty when the request fails, because both catches only log. Parsing the empty
         * text then throws, and the outer catch dismisses the dialog and shows the failure toast.
         */
        String result = "";
        public JSONArray jArray = null;

        @Override
        protected void onPreExecute() {
            // Showing progress dialog
            pDialog = new ProgressDialog(AddModBrand.this);
            pDialog.setMessage("Loading...");
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(Contact.BaseUrl);

                List<NameValuePair> nameValueParis = new ArrayList<NameValuePair>();

                // The task value selects the server action; every other pair carries a form field,
                // with the image field sent as an empty string.
                nameValueParis.add(new BasicNameValuePair("task", "addmodsbrand"));
                nameValueParis.add(new BasicNameValuePair("brand_name",brandnames));
                nameValueParis.add(new BasicNameValuePair("mod_type",modtype));
                nameValueParis.add(new BasicNameValuePair("image",""));
                nameValueParis.add(new BasicNameValuePair("mod_description",descriptions));
                nameValueParis.add(new BasicNameValuePair("blog_review_1",blogreviewones));
                nameValueParis.add(new BasicNameValuePair("blog_review_2",blogreviewtwos));
                nameValueParis.add(new BasicNameValuePair("video_review_1",videoreviewones));
                nameValueParis.add(new BasicNameValuePair("video_review_2",videoreviewtwos));
                nameValueParis.add(new BasicNameValuePair("user_id",userid));
                nameValueParis.add(new BasicNameValuePair("blog_name_1",blognameones));
                nameValueParis.add(new BasicNameValuePair("blog_name_2",blognametwos));
                nameValueParis.add(new BasicNameValuePair("video_name_1",videonameones));
                nameValueParis.add(new BasicNameValuePair("video_name_2",videonametwos));


                httppost.setEntity(new UrlEncodedFormEntity(nameValueParis));

                // BasicResponseHandler returns the body only for a success status and throws
                // otherwise. The inner catch then just prints the stack trace, so result stays
                // empty.
                BasicResponseHandler responseHandler = new BasicResponseHandler();

                try {
                    result = httpClient.execute(httppost, responseHandler);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                Log.e("log_tag", "Error in http connection " + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Log.v("response addmodbrand", result);
            try {
                JSONObject jsonObj = new JSONObject(result);
                // Success is decided only by this exact message text, ignoring case. Any other
                // message, or a reply without a message key, leads to the failure toast.
                if (jsonObj.getString("message").equalsIgnoreCase("Successfully add mod brand")) {
                    pDialog.dismiss();
                    // The brand_name result in the next line is discarded; it is read again for
                    // the extra below.
                    String brandid = jsonObj.getString("brand_id");
                    jsonObj.getString("brand_name");
                    // Finishing before starting the next screen removes this one from the back
                    // stack, so going back skips the form.
                    finish();
                    Intent ii = new Intent(AddModBrand.this, AddmodColorDetail.class);
                    // The receiving screen must read the same keys: brandyid, brandname and page.
                    ii.putExtra("brandyid", brandid);
                    ii.putExtra("brandname", jsonObj.getString("brand_name"));
                    ii.putExtra("page",page);
                    startActivity(ii);



                } else {
                    pDialog.dismiss();
                    Toast.makeText(AddModBrand.this, "Juice brand not added. Please try again.", 2000).show();

                }
            } catch (Exception e) {
                // Reached for an empty or non-JSON reply and for missing keys, so the dialog is
                // always dismissed.
                pDialog.dismiss();
                Toast.makeText(AddModBrand.this, "Juice brand not added. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
