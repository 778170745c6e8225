/*
 * Lets the signed-in user edit profile fields, change the profile picture and switch three
 * push-notification settings, then sends everything to the server in one background request.
 * onCreate fills the form from the first entry of the shared Global profile list, copies the
 * server's notification flags into the checkboxes and SharedPreferences, and wires the bottom
 * navigation bar. A new picture comes from a gallery pick or a camera capture handled in
 * onActivityResult, or from a bitmap handed over through Global and picked up in onResume. Each of
 * these paths leaves a Base64 string in Image. The done button validates the form and copies the
 * fields, then EditProfileService reads the notification flags from preferences, posts through
 * WebserviceHandler.EditProfile and closes the screen on success.
 */
package com.ixtefen.vapordreams.socialvapeboss;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.CircleTransform;
import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.util.Base64;
import com.ixtefen.vapordreams.util.CommonUtils;
import com.ixtefen.vapordreams.util.WebserviceHandler;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Most fields are package-private view references bound in onCreate and shared by the anonymous
 * listeners and the inner upload task.
 */
public class EditProfile extends Activity {
    Dialog dialogBox;
    TextView open_gallery_text, cancel_text, camera_text;
    /**
     * Request code for the gallery pick; onActivityResult uses it to tell this result apart from
     * CAMERA_REQUEST.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * File Uri of the camera output, set before the camera starts and used to read EXIF data when
     * the result returns.
     */
    Uri ru;
    /**
     * Absolute path of the camera's temporary file, decoded and then deleted in onActivityResult.
     */
    String path = "";
    LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
    ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;
    TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt, header_txt;

    TextView done_button, edit_text;
    CheckBox new_comment, new_follower, mentions;

    /**
     * Request code for the camera capture, matched in onActivityResult.
     */
    private int CAMERA_REQUEST = 33;

    EditText et_username, et_name, et_email, et_bio, et_website;

    RelativeLayout change_password_layout;

    /**
     * Values sent to the server: task names the request, user_id comes from preferences, Name,
     * Username and Email are copied from the form just before sending, and Image holds the Base64
     * picture, staying empty unless a new picture is chosen.
     */
    String task = "editmyprofile", user_id = "", Name = "", Username = "", Email ="", Image = "";

    public final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("[a-zA-Z0-9+._%-+]{1,256}" +
            "@" +
            "[a-zA-Z0-9][a-zA-Z0-9-]{0,64}" +
            "\\." +
            "[a-zA-Z0-9][a-zA-Z0-9-]{0,25}"
    );

    boolean isValidated;
    ImageView user_image;

    /**
     * Progress dialog shown in onPreExecute and dismissed in onPostExecute of the upload task.
     */
    ProgressDialog pd;

    /**
     * Path of the chosen picture, set by the gallery result or taken from Global in onResume.
     */
    String filepath = "";

    Global global;

    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile);

        // The application object is cast to Global, which holds the loaded profile list, the
        // server message and the image hand-off state shared with other screens.
        global = (Global)getApplicationContext();

        // The same preferences file holds the user id and the three notification flags read later
        // by the upload task.
        sp = getSharedPreferences("VapeBoss", MODE_PRIVATE);

        // An empty id is used when no user id has been saved.
        user_id = sp.getString("userid", "");

        et_name = (EditText)findViewById(R.id.et_name);
        user_image = (ImageView)findViewById(R.id.user_image);
        done_button = (TextView)findViewById(R.id.done_button);
        edit_text = (TextView)findViewById(R.id.edit_text);
        et_username = (EditText)findViewById(R.id.et_username);
        change_password_layout = (RelativeLayout) findViewById(R.id.change_password_layout);
        et_email = (EditText)findViewById(R.id.et_email);
        et_bio = (EditText)findViewById(R.id.et_bio);
        et_website = (EditText)findViewById(R.id.et_website);
        header_txt = (TextView) findViewById(R.id.header_txt);
        header_txt.setText("Edit Profile");

        feedlyt = (LinearLayout) findViewById(R.id.feedlyt);
        databaselyt = (LinearLayout) findViewById(R.id.databaselyt);
        postlyt = (LinearLayout) findViewById(R.id.postlyt);
        localshopslyt = (LinearLayout) findViewById(R.id.localshoplyt);
        morelyt = (LinearLayout) findViewById(R.id.menulyt);

        feedtxt = (TextView) findViewById(R.id.feedtext);
        databasetxt = (TextView) findViewById(R.id.databasetext);
        posttxt = (TextView) findViewById(R.id.posttext);
        localshopstxt = (TextView) findViewById(R.id.localshoptxt);
        moretxt = (TextView) findViewById(R.id.menutxt);

        feedtxt.setTextColor(Color.parseColor("#007078"));

        imgfeed = (ImageView) findViewById(R.id.feedimg);
        imgbrands = (ImageView) findViewById(R.id.databaseimg);
        imgpost = (ImageView) findViewById(R.id.postimg);
        imglocalshop = (ImageView) findViewById(R.id.localshopimg);
        imgmore = (ImageView) findViewById(R.id.menuimg);

        imgfeed.setImageResource(R.drawable.brandsnew_active);

        new_follower = (CheckBox) findViewById(R.id.new_follower);
        new_comment = (CheckBox) findViewById(R.id.new_comment);
        mentions = (CheckBox) findViewById(R.id.mentions);

        // Each checkbox writes its state straight into preferences, and the upload task later
        // reads these keys, so the request always sends the last toggled values.
        new_comment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    Log.e("isChecked", "true");
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("is_new_comment", true);
                    editor.commit();
                }else{
                    Log.e("isChecked", "false");
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("is_new_comment", false);
                    editor.commit();
                }
                // Reapplies the selector drawable after every change.
                new_comment.setButtonDrawable(R.drawable.notifications_selector);
            }
        });

        new_follower.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    Log.e("isChecked", "true");
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("is_new_follower", true);
                    editor.commit();
                }else{
                    Log.e("isChecked", "false");
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("is_new_follower", false);
                    editor.commit();
                }
                new_follower.setButtonDrawable(R.drawable.notifications_selector);
            }
        });

        mentions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    Log.e("isChecked", "true");
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("is_new_mention", true);
                    editor.commit();
                }else{
                    Log.e("isChecked", "false");
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("is_new_mention", false);
                    editor.commit();
                }
                mentions.setButtonDrawable(R.drawable.notifications_selector);
            }
        });

        // Reads the server's push flags from the first profile map; "1" in any case means on,
        // anything else means off.
        String is_comment_on = global.getMyprofilelist().get(0).get("push_comment");
        String is_mention_on = global.getMyprofilelist().get(0).get("push_tag");
        String is_follower_on = global.getMyprofilelist().get(0).get("push_follow");

        SharedPreferences.Editor editor;
        // Because the listeners are already attached, setChecked also fires them when the state
        // actually changes, so the same value may be written twice; the explicit write here still
        // covers the case where the state does not change.
        if (is_comment_on.equalsIgnoreCase("1")) {
            new_comment.setChecked(true);

            editor = sp.edit();
            editor.putBoolean("is_new_comment", true);
            editor.commit();
        } else {
            new_comment.setChecked(false);

            editor = sp.edit();
            editor.putBoolean("is_new_comment", false);
            editor.commit();
        }

        if (is_follower_on.equalsIgnoreCase("1")) {
            new_follower.setChecked(true);

            editor = sp.edit();
            editor.putBoolean("is_new_follower", true);
            editor.commit();
        } else {
            new_follower.setChecked(false);

            editor = sp.edit();
            editor.putBoolean("is_new_follower", false);
            editor.commit();

        }

        if (is_mention_on.equalsIgnoreCase("1")) {
            mentions.setChecked(true);

            editor = sp.edit();
            editor.putBoolean("is_new_mention", true);
            editor.commit();
        } else {
            mentions.setChecked(false);

            editor = sp.edit();
            editor.putBoolean("is_new_mention", false);
            editor.commit();
        }

        new_comment.setButtonDrawable(R.drawable.notifications_selector);
        mentions.setButtonDrawable(R.drawable.notifications_selector);
        new_follower.setButtonDrawable(R.drawable.notifications_selector);

        // Bottom bar: each tab highlights its own label and icon, dims the other four and opens
        // its screen; onResume puts the feed tab back in front when this screen returns.
        feedlyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedtxt.setTextColor(Color.parseColor("#007078"));
                databasetxt.setTextColor(Color.DKGRAY);
                posttxt.setTextColor(Color.DKGRAY);
                localshopstxt.setTextColor(Color.DKGRAY);
                moretxt.setTextColor(Color.DKGRAY);

                imgfeed.setImageResource(R.drawable.feeds_active);
                imgbrands.setImageResource(R.drawable.brandsnew_inactive);
                imgpost.setImageResource(R.drawable.posts_inactive);
                imglocalshop.setImageResource(R.drawable.local_shop_inactive);
                imgmore.setImageResource(R.drawable.more_inactive);

                Intent i = new Intent(EditProfile.this, HomeScreen.class);
                startActivity(i);

            }
        });

        databaselyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databasetxt.setTextColor(Color.parseColor("#007078"));
                feedtxt.setTextColor(Color.DKGRAY);
                posttxt.setTextColor(Color.DKGRAY);
                localshopstxt.setTextColor(Color.DKGRAY);
                moretxt.setTextColor(Color.DKGRAY);

                imgfeed.setImageResource(R.drawable.feeds_inactive);
                imgbrands.setImageResource(R.drawable.brandsnew_active);
                imgpost.setImageResource(R.drawable.posts_inactive);
                imglocalshop.setImageResource(R.drawable.local_shop_inactive);
                imgmore.setImageResource(R.drawable.more_inactive);

                Intent intent = new Intent(EditProfile.this, BrandSelectionMenu.class);
                startActivity(intent);

            }
        });

        postlyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posttxt.setTextColor(Color.parseColor("#007078"));
                feedtxt.setTextColor(Color.DKGRAY);
                databasetxt.setTextColor(Color.DKGRAY);
                localshopstxt.setTextColor(Color.DKGRAY);
                moretxt.setTextColor(Color.DKGRAY);

                imgfeed.setImageResource(R.drawable.feeds_inactive);
                imgbrands.setImageResource(R.drawable.brandsnew_inactive);
                imgpost.setImageResource(R.drawable.posts_active);
                imglocalshop.setImageResource(R.drawable.local_shop_inactive);
                imgmore.setImageResource(R.drawable.more_inactive);

                Intent mIntent = new Intent(EditProfile.this, PostScreen.class);
                startActivity(mIntent);

            }
        });

        localshopslyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localshopstxt.setTextColor(Color.parseColor("#007078"));
                feedtxt.setTextColor(Color.DKGRAY);
                databasetxt.setTextColor(Color.DKGRAY);
                posttxt.setTextColor(Color.DKGRAY);
                moretxt.setTextColor(Color.DKGRAY);

                imgfeed.setImageResource(R.drawable.feeds_inactive);
                imgbrands.setImageResource(R.drawable.brandsnew_inactive);
                imgpost.setImageResource(R.drawable.posts_inactive);
                imglocalshop.setImageResource(R.drawable.local_shop_active);
                imgmore.setImageResource(R.drawable.more_inactive);

                Intent intent = new Intent(EditProfile.this,RewardsActivityTap.class);
                startActivity(intent);
            }
        });

        morelyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moretxt.setTextColor(Color.parseColor("#007078"));
                feedtxt.setTextColor(Color.DKGRAY);
                databasetxt.setTextColor(Color.DKGRAY);
                localshopstxt.setTextColor(Color.DKGRAY);
                posttxt.setTextColor(Color.DKGRAY);

                imgfeed.setImageResource(R.drawable.feeds_inactive);
                imgbrands.setImageResource(R.drawable.brandsnew_inactive);
                imgpost.setImageResource(R.drawable.posts_inactive);
                imglocalshop.setImageResource(R.drawable.local_shop_inactive);
                imgmore.setImageResource(R.drawable.more_active);

                Intent ii = new Intent(EditProfile.this, MenuOption.class);
                startActivity(ii);

            }
        });

        // The form fields are filled only when at least one profile map is loaded.
        if(global.getMyprofilelist().size()>0) {
            SettingData();
        }

        change_password_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EditProfile.this, ChangePassword.class);
                startActivity(i);
            }
        });

        // Name, Username and Email are copied from the form on the UI thread before the task
        // starts, because doInBackground sends those fields as they stand.
        done_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isValidated = Validations();
                if(isValidated) {
                    Email = et_email.getText().toString();
                    Username = et_username.getText().toString();
                    Name = et_name.getText().toString();

                    new EditProfileService().execute();
                }
            }
        });

        // Opens the camera and gallery chooser for a new picture.
        edit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogImage();
            }
        });

    }

    /**
     * Shows a translucent full-screen chooser with camera, gallery and cancel actions; the
     * bottom-up animation is loaded first and started on the dialog's root only after the
     * listeners are attached.
     */
    private void DialogImage() {
        dialogBox = new Dialog(EditProfile.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialogBox.setContentView(R.layout.camera_gallery_pop);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        dialogBox.show();

        camera_text = (TextView) dialogBox.findViewById(R.id.camera_text);
        RelativeLayout dialog_rel = (RelativeLayout) dialogBox.findViewById(R.id.dialog_rel);
        open_gallery_text = (TextView) dialogBox.findViewById(R.id.open_gallery_text);
        cancel_text = (TextView) dialogBox.findViewById(R.id.cancel_text);

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBox.dismiss();
            }
        });

        camera_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBox.dismiss();
                // Captures go into a VapeBoss folder under the public Pictures directory; if the
                // folder cannot be created, a toast is shown but the camera is still launched.
                File mediaStorageDir = new File(
                        Environment
                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        "VapeBoss");
                if (!mediaStorageDir.exists()) {
                    if (!mediaStorageDir.mkdirs()) {
                        Toast.makeText(EditProfile.this,
                                "Failed to create directory SocialVapeBoss.", Toast.LENGTH_LONG).show();
                        Log.d("MyCameraVideo",
                                "Failed to create directory SocialVapeBoss.");

                    }
                }
                // Create a camera "Intent"
                Intent intent = new Intent(
                        android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

                // The fixed file name means each capture overwrites the previous temp image; path
                // and ru are kept in fields because onActivityResult needs them after the camera
                // returns.
                File file = new File(mediaStorageDir.getAbsolutePath(),
                        "imagetemp.jpg");
                path = file.getAbsolutePath();

                ru = Uri.fromFile(file);
                // EXTRA_OUTPUT makes the camera write the full image to this file, so the result
                // is read from the file rather than from the returned Intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

                // Start the Intent to take photo from Camera
                startActivityForResult(intent, CAMERA_REQUEST);
            }
        });

        // The gallery result arrives with RESULT_LOAD_IMAGE and a content Uri in its data.
        open_gallery_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBox.dismiss();
                // Create intent to Open Image applications like Gallery,
                // Google Photos
                Intent i = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                // Start the Intent
                startActivityForResult(i, RESULT_LOAD_IMAGE);
            }
        });

        dialog_rel.startAnimation(animation);
    }

    /**
     * Resets the bottom bar to the feed tab, then picks up a picture handed over through Global.
     */
    @Override
    protected void onResume() {
        super.onResume();

        feedtxt.setTextColor(Color.parseColor("#007078"));

        moretxt.setTextColor(Color.DKGRAY);
        posttxt.setTextColor(Color.DKGRAY);
        localshopstxt.setTextColor(Color.DKGRAY);
        databasetxt.setTextColor(Color.DKGRAY);

        imgfeed.setImageResource(R.drawable.feeds_active);
        imgbrands.setImageResource(R.drawable.brandsnew_inactive);
        imgpost.setImageResource(R.drawable.posts_inactive);
        imglocalshop.setImageResource(R.drawable.local_shop_inactive);
        imgmore.setImageResource(R.drawable.more_inactive);

        // The flag is cleared first so the same hand-off bitmap is used only once; the bitmap is
        // shown cropped to a circle and encoded as lossless PNG into Image.
        if(global.isCheck){
            global.setCheck(false);
            user_image.setImageBitmap(CommonUtils.getCircularBitmap(global.getBmp()));

            filepath = global.getFilepath();
            Log.e("camera path", ""+filepath);

            try {

                ByteArrayOutputStream full_stream = new ByteArrayOutputStream();
                global.getBmp().compress(Bitmap.CompressFormat.PNG, 100, full_stream);
                byte[] full_bytes = full_stream.toByteArray();

                Image = Base64.encodeBytes(full_bytes);
                Log.e("Image", Image);
            }
            catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * Checks the fields in order and stops at the first problem, setting an error on that field.
     * Returns true only when name, username and email are non-blank, the username has no
     * whitespace and the email matches the pattern. Blank checks use trimmed text but the space
     * check uses raw text, so " bob" passes the first check and fails the second.
     */
    private boolean Validations() {
        boolean isValid = false;

        if (et_name.getText().toString().trim().length() == 0) {
            et_name.setError("Please Enter Name");
        }else if (et_username.getText().toString().trim().length() == 0) {
            et_username.setError("Please Enter Username");
        }else if(checkSpace(et_username.getText().toString())){
            et_username.setError("Username must not contain Space");
            Log.e("ok","has space");
        }
        else if (et_email.getText().toString().trim().length() == 0) {
            et_email.setError("Please Enter Email");
        } else {
            if (checkemail(et_email.getText().toString().trim())) {
                isValid = true;
            } else {
                et_email.setError("Please Enter a Valid Email");
            }
        }

        return isValid;
    }

    /**
     * Hides the soft keyboard on every touch before normal dispatch; with no focused view
     * getCurrentFocus returns null, the exception is caught and the event is still passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try{
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getWindow()
                    .getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){
            e.printStackTrace();
        }

        return super.dispatchTouchEvent(ev);
    }

    private boolean checkemail(String email) {
        return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
    }

    /**
     * Both branches turn the returned picture into a downsampled, EXIF-rotated bitmap, encode it
     * as JPEG at quality 100 in Base64 into Image and show it; a cancelled result leaves Image
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RESULT_LOAD_IMAGE
                && resultCode == RESULT_OK && null != data) {
            // The content Uri is resolved to a file path through the MediaStore DATA column, so
            // the file can be decoded and its EXIF read directly.
            Uri selectedImage = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // moveToFirst positions the cursor on the row for the picked item before its column is
            // read.
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filepath = cursor.getString(columnIndex);
            cursor.close();

            // Decoding at reduced size keeps memory down; a null bitmap from an unreadable file
            // ends handling and keeps the old picture.
            Bitmap bitmap = decodeSampledBitmapFromFile(filepath, 1000, 700);
            if (bitmap == null) return;

            ExifInterface exif=null;
            try {
                exif = new ExifInterface(filepath);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A missing or unreadable EXIF block counts as normal orientation, which maps to 0
            // degrees.
            int rotation = exif == null ? ExifInterface.ORIENTATION_NORMAL : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotationInDegrees = exifToDegrees(rotation);

            Matrix matrix = new Matrix();
            if (rotation != 0f) {
                matrix.preRotate(rotationInDegrees);
            }
            // Applies the rotation while copying; a 1000x700 image rotated by 90 degrees comes out
            // 700x1000.
            Bitmap adjustedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();
            adjustedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, thumb_stream);
            // This Base64 string replaces any earlier picture and is what the upload sends.
            Image = Base64.encodeBytes(thumb_stream.toByteArray());

            user_image.setImageBitmap(CommonUtils.getCircularBitmap(adjustedBitmap));

            Log.e("Image", Image);
        } else if (requestCode == CAMERA_REQUEST
                && resultCode == RESULT_OK) {
            // Decodes the file the camera wrote to path, which was set when the camera was
            // launched.
            Bitmap bitmap = decodeSampledBitmapFromFile(path, 1000, 700);
            if (bitmap == null) return;

            ExifInterface exif=null;
            try {
                exif = new ExifInterface(ru.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            int rotation = exif == null ? ExifInterface.ORIENTATION_NORMAL : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotationInDegrees = exifToDegrees(rotation);

            Matrix matrix = new Matrix();
            if (rotation != 0f) {
                matrix.preRotate(rotationInDegrees);
            }
            Bitmap adjustedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();
            adjustedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, thumb_stream);
            Image = Base64.encodeBytes(thumb_stream.toByteArray());

            user_image.setImageBitmap(adjustedBitmap);

            // The temp capture is deleted once encoded, so the picture now lives only in Image and
            // the view; a failed delete is ignored.
            try {
                File fdelete = new File(path);
                fdelete.delete();
            } catch (Exception e) {
            }

        }

    }

    /**
     * Sends the whole profile in one request off the UI thread: onPreExecute turns the saved
     * notification flags into "1" or "0" strings and shows progress, doInBackground calls
     * WebserviceHandler.EditProfile, and onPostExecute reports the outcome.
     */
    class EditProfileService extends AsyncTask<String, Void, String> {
        /**
         * isServiceCalled stays false if the call returns false or throws, and that leads to the
         * error toast.
         */
        boolean isServiceCalled, is_comment_on, is_follower_on, is_mention_on;

        String push_follow="1", push_comment="1", push_mention="1";

        @Override
        protected String doInBackground(String... params) {
            try {

                // Argument order matters: website and bio come after the image, followed by the
                // comment, mention and follow flags.
                isServiceCalled = WebserviceHandler.EditProfile(EditProfile.this, task, user_id,
                        Name, Username, Email, Image, et_website.getText().toString(), et_bio.getText().toString(),
                        push_comment, push_mention, push_follow);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // pd was created in onPreExecute, so it exists by the time this runs.
            pd.dismiss();

            // On success the message stored in Global is shown and the screen closes.
            if (isServiceCalled) {
                Toast.makeText(EditProfile.this, global.getMessage(), Toast.LENGTH_SHORT).show();

                finish();

            } else {
                Toast.makeText(EditProfile.this, "Some error occured...", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A key that was never written defaults to on.
            is_comment_on = sp.getBoolean("is_new_comment", true);
            is_follower_on = sp.getBoolean("is_new_follower", true);
            is_mention_on = sp.getBoolean("is_new_mention", true);

            if (is_comment_on){
                push_comment = "1";
            }else
                push_comment = "0";

            if (is_follower_on){
                push_follow = "1";
            }else
                push_follow = "0";

            if (is_mention_on){
                push_mention = "1";
            }else
                push_mention = "0";

            // Shown after the flags are set, so it stays visible while doInBackground runs.
            pd = ProgressDialog.show(EditProfile.this, "", "Updating Profile...");
        }

    }

    /**
     * Copies username, email, name, bio and website from the first profile map into the form, and
     * loads the image URL through Picasso cropped to a circle.
     */
    private void SettingData() {
        et_username.setText(global.getMyprofilelist().get(0).get("username"));
        et_email.setText(global.getMyprofilelist().get(0).get("email"));
        et_name.setText(global.getMyprofilelist().get(0).get("name"));
        Picasso.with(this)
                .load(global.getMyprofilelist().get(0).get("image"))
                .transform(new CircleTransform()).into(user_image);
        et_bio.setText(global.getMyprofilelist().get(0).get("bio"));
        et_website.setText(global.getMyprofilelist().get(0).get("website_link"));
    }

    /**
     * Returns true if the username contains any whitespace character anywhere, including tabs or
     * newlines; for example "vape boss" gives true and "vapeboss" gives false.
     */
    private boolean checkSpace(String username){
        Pattern pattern;
        Matcher matcher;

        String USERNAME_PATTERN = "\\s";

        pattern = Pattern.compile(USERNAME_PATTERN);
        matcher = pattern.matcher(username);

        boolean isFound = matcher.find();

        if(isFound){
            Log.e("inside found","ok");
        }
        else {
            Log.e("outside found","ok");
        }

        return isFound;

    }
    /**
     * Two-pass decode: the first pass reads only the dimensions, and the second decodes with a
     * sample size chosen so the height comes near reqHeight and the width does not stay above
     * reqWidth.
     */
    public Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int height = options.outHeight;
        int width = options.outWidth;
        // RGB_565 uses 2 bytes per pixel instead of 4, halving the memory of the decoded picture.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        int inSampleSize = 1;

        // For a photo 2800 high and 2000 wide with limits 1000x700: 2800/700 gives 4, and the
        // expected width of 500 is within 1000, so 4 stays. For 1400 high and 4000 wide, the
        // height gives 2, but the expected width of 2000 exceeds 1000, so the width ratio of 4
        // replaces it.
        if (height > reqHeight) {
            inSampleSize = Math.round((float)height / (float)reqHeight);
        }
        int expectedWidth = width / inSampleSize;

        if (expectedWidth > reqWidth) {
            inSampleSize = Math.round((float)width / (float)reqWidth);
        }

        options.inSampleSize = inSampleSize;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Maps the three EXIF rotation tags to 90, 180 and 270 degrees; every other value, including
     * flips and normal, maps to 0.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

}
