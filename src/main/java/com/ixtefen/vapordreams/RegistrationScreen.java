/*
 * Drives the sign-up screen. It collects a username, name, email and password, lets the user
 * attach a profile picture from the camera or gallery, and posts everything as a form to
 * Contact.CustomBaseUrl. On creation it reads the launching intent's btnname into logintype and
 * may prefill fields and a picture from intent extras. It also starts a background thread that
 * gets a push registration ID through GoogleCloudMessaging unless one is cached for the current
 * app version. Pictures are scaled, turned by their EXIF tag and kept as a Base64 JPEG string in
 * img_thumbnail for the upload. The register button validates input in a fixed order, then runs
 * RegisterUserInfo, which parses the JSON reply and on success saves the user's details before
 * moving to BrandSelectionMenu.
 */
package com.ixtefen.vapordreams;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.buildguide.BuildGuide;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The Class RegistrationScreen is Activity class that shows basic Registration
 * Profile which makes Sign up process.
 */
public class RegistrationScreen extends Activity implements OnClickListener {
    /**
     * Created in RegisterUserInfo.onPreExecute and dismissed in its onPostExecute; it is an
     * activity field so both callbacks reach the same instance.
     */
    ProgressDialog pDialog;
    /**
     * The VapeBoss preferences, opened in onCreate; they supply the stored screen width and height
     * and receive the user's details after a successful sign-up.
     */
    SharedPreferences prefs;
    /**
     * Value of the btnname intent extra; it selects the prefill branch in onCreate, is sent as
     * login_type and is saved as logintypee on success.
     */
    String logintype;
    /**
     * Last started sign-up task, kept so onBackPressed can cancel it.
     */
    RegisterUserInfo registerapi;
    CountDownTimer myCountDown;
    EditText name_edit, username_edit, email_edit, password_edit;
    Button registration_btn;
    ImageView profileimg, uploadimg;
    /**
     * These fields first hold intent values and are then overwritten with the trimmed form input
     * in onClick. img_thumbnail holds the Base64 picture sent as the image field; an empty string
     * means no picture yet, which makes onClick fall back to the default drawable.
     */
    String fbuserid, fbusername, fbmail, fbname, pass, deviceandroidid,
            img_thumbnail = "";
    Bitmap bittymap;
    GoogleCloudMessaging gcm;
    /**
     * Written by getRegistrationId on the UI thread and by registerInBackground on the worker
     * thread, and read in onClick when the sign-up task is built, so the task gets whatever value
     * is present at click time, possibly empty.
     */
    String regid = "";
    CheckBox checkonoff;
    TextView staticterms;
    private PopupWindow mpopup;
    /**
     * Request codes for startActivityForResult; onActivityResult compares against the literals 1
     * and 2, so these values and those checks must change together.
     */
    private int CAMERA_REQUEST = 2;
    private int RESULT_LOAD_IMAGE = 1;
    Uri ru;
    InputMethodManager imm;
    RelativeLayout main_register_lyt;
    int count = 1;
    public final Pattern EMAIL_ADDRESS_PATTERN = Pattern
            .compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                    + "[_A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

    /*
     * Runnable to perform registration of app in background
     */
    public Runnable registeronserver = new Runnable() {
        // Runs on the thread started by registerDevice, so the blocking register call stays off
        // the UI thread. It contacts the push service only when getRegistrationId left regid
        // empty.
        @SuppressLint("NewApi")
        public void run() {
            try {
                if (regid.isEmpty()) {
                    registerInBackground();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sent whether registration happened, was skipped or failed. The empty Message is
            // posted from the worker thread and handled on the thread that created
            // reg_serverHandler; it only marks that the attempt finished.
            reg_serverHandler.sendMessage(new Message());
        }

    };

    /*
     * Handler used to perform background registration description
     */
    Handler reg_serverHandler = new Handler() {
        // Runs on the looper of the thread that built the activity, the main thread, and only
        // logs.
        public void handleMessage(Message msg) {
            Log.i("registered on server", "true");
        }
    };

    /*
     * This called on creation of activity perform basic settings and assign
     * instances to components
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registrationscreen);

        // Each field binds to the layout ID shown, which differs from the field's name:
        // username_edit to firstname_edit, name_edit to lastname_edit, email_edit to password and
        // password_edit to confirm_password. Layout edits must keep these pairings.
        username_edit = (EditText) findViewById(R.id.firstname_edit);
        name_edit = (EditText) findViewById(R.id.lastname_edit);
        email_edit = (EditText) findViewById(R.id.password);
        password_edit = (EditText) findViewById(R.id.confirm_password);
        profileimg = (ImageView) findViewById(R.id.profileimg);
        uploadimg = (ImageView) findViewById(R.id.uploadimg);
        checkonoff = (CheckBox) findViewById(R.id.checkonoff);

        staticterms = (TextView) findViewById(R.id.staticterms);

        // Any exception in the setup below is only printed, and the steps after the throwing line
        // do not run, so a throw in an early step leaves the later listeners unattached.
        try {
            // Keep the soft keyboard hidden on start
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            main_register_lyt = (RelativeLayout) findViewById(R.id.main_register_lyt);

            // Restore preferences to get screen size
            prefs = getSharedPreferences("VapeBoss", Context.MODE_PRIVATE);
            // Zero is returned for either key that was never stored.
            prefWidth = prefs.getInt("width", 0);
            prefHeight = prefs.getInt("height", 0);

            // registration of app and retrieving device id to prefrence
            registerDevice();

            //Get device id
            deviceandroidid = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // deviceandroidid is only read and logged here; the sign-up request sends regid as
            // device_token, not this value.
            Log.d("Android", "Android ID : " + deviceandroidid);

            // getting information from intent calling this activity
            Intent is = getIntent();
            // The launching intent must supply btnname: without it logintype is null and the
            // equals call below throws into the catch.
            logintype = is.getStringExtra("btnname");

            /*
             * Perform change if faceboo login initiated if action calling
             * registration is facebook than,perform settings below
             */
            if (logintype.equals("facebook")) {
                // This branch also needs an image byte array in the intent; its decoded bitmap
                // becomes both the shown picture and the uploaded thumbnail.
                fbusername = is.getStringExtra("fbusername");
                fbmail = is.getStringExtra("fbmail");
                fbname = is.getStringExtra("fbname");
                byte[] byteArray = getIntent().getByteArrayExtra("image");
                bittymap = BitmapFactory.decodeByteArray(byteArray, 0,
                        byteArray.length);

                // fbusername fills name_edit, not username_edit, and fbmail fills email_edit;
                // username_edit and the password stay empty for the user to type.
                name_edit.setText(fbusername);
                email_edit.setText(fbmail);

                // set profile image
                profileimg.setImageBitmap(bittymap);

                /*
                 * create thumbnail of image to upload o server
                 */
                ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();
                // Quality 40 keeps this JPEG small, while pictures handled in onActivityResult are
                // compressed at 100. The Base64 text is what later goes out as the image form
                // field.
                bittymap.compress(Bitmap.CompressFormat.JPEG, 40, thumb_stream);
                byte[] thumb_bytes = thumb_stream.toByteArray();
                img_thumbnail = Base64.encodeBytes(thumb_bytes);
            }
            registration_btn = (Button) findViewById(R.id.registration_btn);
            registration_btn.setOnClickListener(this);

            /*
             * Listeners for click of upload image
             */
            uploadimg.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    //To hide keyboard if opened
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(uploadimg.getWindowToken(), 0);

                    //Make popup window
                    View popUpView = getLayoutInflater().inflate(R.layout.opencameragallerydialog, null); // inflating popup layout
                    // The last argument makes the popup focusable, so it takes touches and the
                    // back key until dismissed; each button below dismisses it before acting.
                    mpopup = new PopupWindow(popUpView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
                    mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
                    // A new popup is built on every tap, and mpopup always points to the latest
                    // one, which the button handlers dismiss.
                    mpopup.showAtLocation(popUpView, Gravity.BOTTOM, 0, 0);

                    Button btncamera = (Button) popUpView.findViewById(R.id.btncamera);
                    btncamera.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mpopup.dismiss();
                            // The capture target lives in a VapeBoss folder under the shared
                            // public Pictures directory. If mkdirs fails, the toast is shown but
                            // the camera is still launched with a path inside that folder.
                            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "VapeBoss");
                            if (!mediaStorageDir.exists()) {
                                if (!mediaStorageDir.mkdirs()) {
                                    Toast.makeText(RegistrationScreen.this, "Failed to create directory VapeBoss.", Toast.LENGTH_LONG).show();
                                    Log.d("MyCameraVideo", "Failed to create directory VapeBoss.");

                                }
                            }
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            File file = new File(mediaStorageDir.getAbsolutePath(),
                                    "imagetemp.jpg");
                            // path is kept in a field because the camera result carries no file
                            // path; onActivityResult reads it for request code 2 and deletes the
                            // file after decoding. Every capture reuses the same file name, so a
                            // new photo overwrites an earlier one that was not yet deleted.
                            path = file.getAbsolutePath();
                            ru = Uri.fromFile(file);

                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(file));
                            // The result arrives in onActivityResult with requestCode 2.
                            startActivityForResult(intent, CAMERA_REQUEST);

                        }
                    });


                    Button btngallery = (Button) popUpView.findViewById(R.id.btngallery);
                    btngallery.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mpopup.dismiss();
                            Intent i = new Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                            // The gallery returns a content URI in the result intent, handled
                            // under requestCode 1.
                            startActivityForResult(i, RESULT_LOAD_IMAGE);
                        }
                    });


                    Button btnCancel = (Button) popUpView.findViewById(R.id.btnCancel);
                    btnCancel.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mpopup.dismiss();
                        }
                    });

                }
            });

            //Static condition terms link if clicked open in webview
            staticterms.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the terms link inside BuildGuide, passing the URL as linkurls along
                    // with empty source and way extras.
                    String link = getResources().getString(R.string.termsandconditionslink);
                    Intent i = new Intent(RegistrationScreen.this, BuildGuide.class);
                    i.putExtra("linkurls", link);
                    i.putExtra("source", "");
                    i.putExtra("way", "");
                    startActivity(i);
                }
            });
        }
        /*
         * Catch any error occurred if any and print stack trace
         */
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Content URI of the last gallery pick; path holds the camera file's absolute path and starts
     * empty.
     */
    Uri currImageURI;
    String path = "";

    /*
     * Get result back from imagecapture screen and gallery open and pass
     * whether it contains bitmap or not
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are ignored, leaving img_thumbnail and the shown picture as
        // they were.
        if (resultCode == RESULT_OK) {
            // 1 matches RESULT_LOAD_IMAGE (gallery) and 2 matches CAMERA_REQUEST (camera). Both
            // branches run the same decode, rotate, compress and show steps and differ only in
            // where the file path comes from and in the camera file being deleted afterwards.
            if (requestCode == 1) {
                currImageURI = data.getData();
                Log.i("current imgareurj/../..///  ", String.valueOf(getRealPathFromURI(currImageURI)));
                // The content URI is resolved to a file path through the MediaStore DATA column,
                // because the decoding and EXIF reading below both need a path.
                String filePath = getRealPathFromURI(currImageURI);

                // Bounds of 1000 wide by 700 high limit memory use; decodeSampledBitmapFromFile
                // shows how the sample factor is chosen.
                Bitmap bitmap =
                        decodeSampledBitmapFromFile(
                                filePath,
                                1000,
                                700
                        );
                // A null bitmap means the file could not be decoded; returning here keeps the
                // previous picture and thumbnail.
                if (bitmap == null) return;

                ExifInterface exif = null;
                try {
                    exif = new ExifInterface(filePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // When the EXIF data cannot be read, orientation falls back to normal, which gives
                // a zero rotation.
                int orientation = exif == null ? ExifInterface.ORIENTATION_NORMAL : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                int rotationAngle1 = exifToDegrees(orientation);
                Matrix matrix = new Matrix();
                // Only an orientation value of 0 skips preRotate. For normal, mirrored or other
                // tags exifToDegrees returns 0 and the matrix stays the identity. For a ROTATE_90
                // tag the bitmap is turned 90 degrees clockwise.
                if (orientation != 0f) {
                    matrix.preRotate(rotationAngle1);
                }

                // createBitmap applies the matrix to the whole bitmap with filtering on; a 90 or
                // 270 degree turn swaps width and height, so 1000 by 750 becomes 750 by 1000.
                Bitmap adjustedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();
                // At quality 100 the uploaded string can be much larger than the quality-40
                // prefill from onCreate.
                adjustedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, thumb_stream);
                byte[] thumb_bytes = thumb_stream.toByteArray();
                img_thumbnail = Base64.encodeBytes(thumb_bytes);

                profileimg.setVisibility(View.VISIBLE);

                profileimg.setImageBitmap(adjustedBitmap);
            } else if (requestCode == 2) {
                // Decodes the file the camera wrote to path, using the same 1000 by 700 bounds as
                // the gallery branch.
                Bitmap bitmap =
                        decodeSampledBitmapFromFile(
                                path,
                                1000,
                                700
                        );
                if (bitmap == null) return;

                ExifInterface exif = null;
                try {
                    exif = new ExifInterface(path);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                int orientation = exif == null ? ExifInterface.ORIENTATION_NORMAL : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                int rotationAngle1 = exifToDegrees(orientation);
                Matrix matrix = new Matrix();
                if (orientation != 0f) {
                    matrix.preRotate(rotationAngle1);
                }

                Bitmap adjustedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();
                adjustedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, thumb_stream);
                byte[] thumb_bytes = thumb_stream.toByteArray();
                img_thumbnail = Base64.encodeBytes(thumb_bytes);

                profileimg.setVisibility(View.VISIBLE);

                profileimg.setImageBitmap(adjustedBitmap);
                // The temporary capture is deleted once its pixels are held in memory; any failure
                // to delete is ignored.
                try {
                    File f = new File(path);
                    f.delete();
                } catch (Exception e) {
                }
            }

        }

    }

    /*
     * Retrieve data of image path of URI of image
     */
    public String getRealPathFromURI(Uri contentUri) {

        // Asks only for the DATA column, which holds a file path for MediaStore images.
        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
        Cursor cursor = managedQuery(contentUri,
                proj, // Which columns to return
                null,       // WHERE clause; which rows to return (all rows)
                null,       // WHERE clause selection arguments (none)
                null); // Order-by clause (ascending by name)
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // The value is read from the first row, since the URI identifies a single image.
        cursor.moveToFirst();

        return cursor.getString(column_index);
    }

    /*
     * Create Background registration of app first checking is already
     * registered in preferense if not registered than proceed for registraion
     * with GCM server
     */
    private void registerDevice() {
        // Called once from onCreate on the UI thread. The cached ID is looked up here, and the
        // blocking network registration is left to the worker thread started below.
        gcm = GoogleCloudMessaging.getInstance(RegistrationScreen.this);

        regid = getRegistrationId(RegistrationScreen.this);
        // onCreate continues without waiting for this thread, so regid may still be empty when the
        // user submits the form.
        new Thread(null, registeronserver, "").start();
    }

    /*
     * Register app in background if not registered
     */
    private void registerInBackground() {

        try {
            // gcm is normally set by registerDevice already; this guard lets the method work even
            // without that call.
            if (gcm == null) {
                gcm = GoogleCloudMessaging.getInstance(RegistrationScreen.this);
            }
            // register blocks on the network and returns the ID for the sender given by the
            // gcm_sender_id string resource. If it throws, regid is left unchanged and nothing is
            // stored.
            regid = gcm.register(getString(R.string.gcm_sender_id));

            // Persist the regID - no need to register again.
            storeRegistrationId(RegistrationScreen.this, regid);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * Stores RegistrationId in preferance
     */
    protected void storeRegistrationId(Context context, String regid) {
        // Stores the ID with the current versionCode so getRegistrationId can discard it after an
        // app update. commit writes synchronously on the calling thread, which here is the worker
        // thread.
        SharedPreferences prefs = getGCMPreferences(context);
        int appVersion = getAppVersion(context);
        Log.i("", "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("DEVICE_ID", regid);
        editor.putInt("APP_VERSION", appVersion);
        Log.e("redId", regid);
        editor.commit();
    }

    /*
     * get RegistrationId From preferance
     */
    @SuppressLint("NewApi")
    private String getRegistrationId(Context context) {
        // Returns the cached ID only when it was stored under the current versionCode, and
        // otherwise an empty string, which makes registeronserver register again. For example, an
        // ID saved at version 5 and read by version 6 yields an empty string.
        final SharedPreferences prefs = getGCMPreferences(context);
        String registrationId = prefs.getString("DEVICE_ID", "");

        if (registrationId.isEmpty()) {
            registrationId = "";
            Log.i("", "Registration not found.");
        } else {
            // A stored ID from another app version is discarded
            int registeredVersion = prefs.getInt("APP_VERSION",
                    Integer.MIN_VALUE);
            // Integer.MIN_VALUE as the default makes a missing APP_VERSION entry count as a
            // mismatch, since Android versionCodes are positive.
            int currentVersion = getAppVersion(context);
            if (registeredVersion != currentVersion) {
                registrationId = "";
                Log.i("", "App version changed.");
                return registrationId;
            }
        }
        return registrationId;
    }

    /*
     * Returns the app's version code
     */
    private int getAppVersion(Context context) {
        try {
            // The package queried is this app's own, so NameNotFoundException is turned into an
            // unchecked RuntimeException instead of a fallback value.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * @return Application's {@code SharedPreferences}.
     */
    private SharedPreferences getGCMPreferences(Context context) {
        // The file is named after HomeScreen's simple class name, so the ID is kept apart from the
        // VapeBoss preferences opened in onCreate, and any code opening that same name sees the
        // same entries.
        return getSharedPreferences(HomeScreen.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }

    /**
     * Filled in onCreate from the VapeBoss width and height keys, defaulting to 0.
     */
    int prefWidth, prefHeight;

    /*
     * Click Listeners for registration button if Internet Connection Available
     * Check Validations of all Editbox and make object of asynctask
     * RegisterUserInfo
     */
    @Override
    public void onClick(View v) {
        // Only the register button is handled. Each failed check shows one message through
        // showMessage and breaks out, so the user sees only the first problem.
        switch (v.getId()) {
            case R.id.registration_btn:
                AlertDialog.Builder build = new AlertDialog.Builder(this);
                build.setNeutralButton("Ok", null);

                // Checks run in this order: terms box, username present, username free of
                // whitespace, name present, email present, email format, password present,
                // password length, then network.
                if (checkonoff.isChecked()) {
                    if (username_edit.getText().toString().trim().length() == 0) {
                        showMessage("please enter all fields");
                        break;
                    } else {
                        // checkSpace gets the untrimmed text, so spaces only at the start or end
                        // are rejected too: " bob" passes the trimmed length test with 3 but fails
                        // here.
                        if (checkSpace(username_edit.getText().toString())) {
                            showMessage("Username must not contain whitespace.");
                            break;
                        } else {

                            if (name_edit.getText().toString().trim().length() == 0) {
                                showMessage("please enter all fields");
                                break;
                            } else {
                                if (email_edit.getText().toString().trim().length() == 0) {
                                    showMessage("please enter all fields");
                                    break;
                                } else {
                                    // The email is trimmed before matching, so surrounding spaces
                                    // alone do not fail the format check.
                                    if (!checkEmail(email_edit.getText().toString().trim())) {
                                        showMessage("invalid email-id");
                                        break;
                                    } else {
                                        if (password_edit.getText().toString().trim().length() == 0) {

                                            showMessage("please enter all fields");
                                            break;
                                        } else {
                                            // Length counts after trimming: "abcd " trims to 4
                                            // characters and is rejected, while "abcde" is
                                            // accepted.
                                            if (password_edit.getText().toString().trim().length() < 5) {
                                                showMessage("Password must contain minimum 5 characters");
                                                break;
                                            } else {
                                                // The task starts only when a network is reported;
                                                // otherwise the connection alert is shown and
                                                // nothing is sent.
                                                if (ConnectionDetector.isNetworkAvailable(RegistrationScreen.this)) {


                                                    // The fb* fields are reused as holders for the
                                                    // trimmed form values, replacing anything the intent
                                                    // put there.
                                                    fbusername = username_edit.getText()
                                                            .toString().trim();
                                                    fbname = name_edit.getText()
                                                            .toString().trim();
                                                    fbmail = email_edit.getText()
                                                            .toString().trim();
                                                    pass = password_edit.getText()
                                                            .toString().trim();

                                                    // With no picked, captured or intent picture, the
                                                    // bundled logouser drawable is encoded so the image
                                                    // field is never empty. PNG is lossless, so the
                                                    // quality value of 100 has no effect. The result
                                                    // stays in img_thumbnail for later attempts.
                                                    if (img_thumbnail.equals("")) {
                                                        Bitmap bm = BitmapFactory
                                                                .decodeResource(
                                                                        getResources(),
                                                                        R.drawable.logouser);
                                                        ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();
                                                        bm.compress(
                                                                Bitmap.CompressFormat.PNG, 100,
                                                                thumb_stream);
                                                        byte[] thumb_bytes = thumb_stream
                                                                .toByteArray();
                                                        img_thumbnail = Base64
                                                                .encodeBytes(thumb_bytes);
                                                    }
                                                    // execute asyntask to perform registration
                                                    registerapi = new RegisterUserInfo(
                                                            fbusername, fbname, fbmail,
                                                            pass, regid);
                                                    // A new task is made on each valid submit and
                                                    // replaces the stored reference; regid is passed as
                                                    // devicetoken at this moment.
                                                    registerapi.execute();

                                                } // if close
                                                else {
                                                    ConnectionDetector.DisplayConnectionAlert(RegistrationScreen.this);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    showMessage("Please accept Terms & Conditions.");
                    break;
                }
        }
    }

    /*
     * Asyntask class
     * to perform registration on server make request and parse response
     */
    class RegisterUserInfo extends AsyncTask<String, Integer, Void> {
        InputStream is = null;
        String user_name, user_email, user_pass;
        String result;
        AlertDialog.Builder builder;
        /**
         * Set by the constructor. username, name, email, password and devicetoken are sent as form
         * fields, while logintype and img_thumbnail are read from the activity when doInBackground
         * runs.
         */
        String devicetoken, mobiletype, username, name, email, password;

        public RegisterUserInfo(String username, String name,
                                String email, String password, String devicetoken) {
            this.username = username;
            this.name = name;
            this.email = email;
            this.password = password;
            this.devicetoken = devicetoken;
        }

        @Override
        protected void onPreExecute() {

            // Runs on the UI thread before doInBackground; the dialog goes into the activity's
            // pDialog so onPostExecute can dismiss it.
            pDialog = new ProgressDialog(RegistrationScreen.this);
            pDialog.setMessage("Loading...");
            pDialog.show();
            super.onPreExecute();

        }

        /*
         * Preparing url and name value pair to perform registration
         */
        @Override
        protected Void doInBackground(String... params) {
            // Builds the form body from the task name customappsignup, the user data, custom_id
            // from resources, mobile_type android and the Base64 image. It posts the body
            // URL-encoded to Contact.CustomBaseUrl and leaves the reply in result for
            // onPostExecute; the params array is not read.
            try {
                Log.e("1", "1");
                String customid = getResources().getString(R.string.custom_id);
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(Contact.CustomBaseUrl);
                List<NameValuePair> nameValueParis = new ArrayList<NameValuePair>();
                nameValueParis.add(new BasicNameValuePair("task",
                        "customappsignup"));
                nameValueParis.add(new BasicNameValuePair("user_name",
                        username));
                nameValueParis.add(new BasicNameValuePair("name", name));
                nameValueParis.add(new BasicNameValuePair("email", email));
                nameValueParis.add(new BasicNameValuePair("password", password));
                nameValueParis.add(new BasicNameValuePair("login_type",
                        logintype));
                nameValueParis.add(new BasicNameValuePair("mobile_type",
                        "android"));
                nameValueParis.add(new BasicNameValuePair("custom_id", customid));
                nameValueParis.add(new BasicNameValuePair("device_token",
                        devicetoken));
                nameValueParis.add(new BasicNameValuePair("image",
                        img_thumbnail));
                httppost.setEntity(new UrlEncodedFormEntity(nameValueParis));
                BasicResponseHandler res = new BasicResponseHandler();
                try {
                    // BasicResponseHandler returns the body as a string and throws for status
                    // codes of 300 and above, so on an error status or network failure result
                    // stays null.
                    result = httpClient.execute(httppost, res);
                    Log.e("response signup - do in back", result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                Log.e("log_tag", "Error in http connection " + e.toString());
            }

            return null;
        }

        /*
         * Parsing response get from server if response having User id Navigate
         * To BrandSelectionMenu activity or print message
         */
        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread. The progress dialog is dismissed first, so any parsing
            // failure below, including a null result from a failed request, ends in the empty
            // catch with no further message.
            try {
                pDialog.dismiss();
                JSONObject jsonObj = new JSONObject(this.result);
                Log.e("Register....info.....", this.result);
                // A reply without a message key shows nothing; known messages are matched after
                // trimming and ignoring case.
                if (jsonObj.has("message")) {
                    builder = new AlertDialog.Builder(RegistrationScreen.this);
                    if (jsonObj.getString("message").trim().equalsIgnoreCase("You have successfully signup")) {
                        // The name, user ID and email are saved only when present in the reply,
                        // along with devicetoken and logintype, into the VapeBoss preferences
                        // opened in onCreate.
                        SharedPreferences.Editor editor = prefs.edit();
                        if (jsonObj.has("name"))
                            editor.putString("username", jsonObj.getString("name"));
                        if (jsonObj.has("user_id"))
                            editor.putString("userid", jsonObj.getString("user_id"));
                        if (jsonObj.has("email"))
                            editor.putString("useremail", jsonObj.getString("email"));

                        editor.putString("deviceid", devicetoken);
                        editor.putString("logintypee", logintype);
                        editor.commit();
                        builder.setMessage("Thank You For Registering");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                // open brand selection after successful signup
                                SplashScreenActivity.signup = "yes";
                                // After the static signup flag on SplashScreenActivity is set, the
                                // next screen starts before this activity and the object held in
                                // LoginOptionsAndRegistration.obj are finished.
                                Intent intent = new Intent(
                                        RegistrationScreen.this,
                                        BrandSelectionMenu.class);
                                startActivity(intent);
                                dialog.dismiss();
                                RegistrationScreen.this.finish();
                                LoginOptionsAndRegistration.obj.finish();
                            }
                        });
                    } else if (jsonObj
                            .getString("message")
                            .trim()
                            .equalsIgnoreCase("User name is already exists")) {
                        builder.setMessage("User name is already exists.\nPlease enter different user name.");
                        builder.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int id) {

                                        // Clears the rejected username for a new entry; the
                                        // AlertDialog closes on its own when Ok is pressed.
                                        username_edit.setText("");
                                        username_edit.setFocusable(true);
                                    }
                                });
                    } else if (jsonObj
                            .getString("message")
                            .trim()
                            .equalsIgnoreCase("Email is already exists")) {

                        builder.setMessage("Email is already exists.\nPlease enter unique Email.");
                        builder.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int id) {

                                        // Clears the rejected email the same way.
                                        email_edit.setText("");
                                        email_edit.setFocusable(true);
                                    }
                                });
                    }
                    // One builder is shown for whichever message branch ran.
                    builder.show();
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     *method is used for checking back button press and cancel registerapi asynctasl
     */
    @Override
    public void onBackPressed() {

        try {
            // cancel(true) interrupts the worker and makes AsyncTask skip onPostExecute, so no
            // result dialog or navigation follows after leaving the screen.
            if (registerapi != null)
                registerapi.cancel(true);
        } catch (Exception e) {
        }
        finish();
        super.onBackPressed();
    }

    /**
     * Check space pattern.
     *
     * @param username the user name to check
     * @return true, if it contains whitespace
     */
    private boolean checkSpace(String username) {
        // \s matches any whitespace character, including tabs and line breaks, and find() succeeds
        // on a match anywhere in the string.
        Pattern newPattern = Pattern.compile("\\s");
        Matcher match = newPattern.matcher(username);
        boolean found = match.find();
        if (found) {
            return true; // space exists
        } else {
            return false; // space does not exist
        }
    }

    /**
     * Check email id pattern.
     *
     * @param string the string
     * @return true, if successful
     */
    private boolean checkEmail(String string) {
        // matches() requires the whole string to fit the pattern, unlike find().
        return EMAIL_ADDRESS_PATTERN.matcher(string).matches();
    }

    /**
     * Show message.
     *
     * @param msg the msg
     */
    public void showMessage(String msg) {
        // Each call builds a new full-screen translucent dialog from add_detail_dialog; its ok
        // view only dismisses it.
        final Dialog dialogBox = new Dialog(RegistrationScreen.this, android.R.style.Theme_Translucent_NoTitleBar);

        // Setting view for dialog box
        dialogBox.setContentView(R.layout.add_detail_dialog);
        TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
        TextView bodycontent = (TextView) dialogBox.findViewById(R.id.detailtext);
        bodycontent.setText(msg);
        // Attach button listeners
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBox.dismiss();
            }
        });
        dialogBox.show();
    }

    public Bitmap decodeSampledBitmapFromFile(String imagePath, int reqWidth, int reqHeight) {
        // Reads the image size first with inJustDecodeBounds, which decodes no pixels. It then
        // picks a sample factor from the height and, if needed, the width, and decodes for real in
        // RGB_565 at two bytes per pixel.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, options);
        int height = options.outHeight;
        int width = options.outWidth;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        int inSampleSize = 1;

        // For a 4000 by 3000 image with bounds 1000 by 700: 3000 > 700 gives round(4.29) = 4, and
        // 4000 / 4 = 1000 is not above 1000, so 4 is kept.
        if (height > reqHeight) {
            inSampleSize = Math.round((float) height / (float) reqHeight);
        }
        int expectedWidth = width / inSampleSize;

        // When the width check fires, it replaces the height-based factor: a 3000 by 1000 image
        // gets round(1.43) = 1 from height, then 3000 / 1 = 3000 > 1000 gives round(3.0) = 3.
        if (expectedWidth > reqWidth) {
            inSampleSize = Math.round((float) width / (float) reqWidth);
        }

        // The decoder applies the factor as a power of two, rounding down, so 3 acts as 2 and the
        // result can exceed the requested bounds.
        options.inSampleSize = inSampleSize;

        options.inJustDecodeBounds = false;

        // Returns null when the file is missing or not a decodable image; both callers test for
        // that.
        return BitmapFactory.decodeFile(imagePath, options);
    }

    private static int exifToDegrees(int exifOrientation) {
        // Only the three pure rotation tags map to angles; normal, undefined and the mirrored tags
        // all give 0.
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }


}
