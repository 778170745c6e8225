/*
 * Shows the users who liked one post, each row with a follow toggle, under a bottom bar of five
 * tabs. onCreate wires the tabs, takes the post id from the launching intent and the user id from
 * the "VapeBoss" preferences, then runs LikesService, which calls WebserviceHandler.LikeService
 * off the UI thread and, if that returns true, binds CustomAdapter to the list returned by
 * global.getLikeslist(). A tap on a row's follow icon stores that row's user in follow_user_id and
 * starts FollowService or UnFollowService, chosen by the row's is_follow value. Each of those, on
 * success, runs a fresh LikesService so the rows show the server's new state, and shows a toast on
 * failure. The inner classes share the activity's fields: userId, follow_user_id, sp and global.
 */
package com.ixtefen.vapordreams.socialvapeboss;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.util.WebserviceHandler;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class Likes extends Activity{
TextView header_txt,moretxt,feedtxt,posttxt,databasetxt,localshopstxt;
ListView likes_list;
LinearLayout feedlyt,postlyt,localshopslyt,morelyt,databaselyt;
AdView adView ;
/**
 * task is the fixed action name sent with every likes request. postId is replaced in onCreate by
 * the "post_id" intent extra. userId is the stored "userid" preference, or an empty string when
 * none is saved.
 */
String task="checklikes",postId="",userId;
Global global;
ImageView imgfeed,imglocalshop,imgbrands,imgpost,imgmore;
ProgressDialog pd;
SharedPreferences sp;
/**
 * follow_user_id is set by a row tap and read by FollowService or UnFollowService when they are
 * created, so it always holds the user from the latest tap.
 */
String taskfollow="followuser",taskUnfollow="unfollow",follow_user_id;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.likes);
    // The cast only succeeds when the manifest declares Global as the application class; otherwise
    // it throws ClassCastException.
    global=(Global)getApplicationContext();
    header_txt=(TextView)findViewById(R.id.header_txt);
    header_txt.setText("Likes");
    sp=getSharedPreferences("VapeBoss", MODE_PRIVATE);
    userId=sp.getString("userid","");
    feedlyt=(LinearLayout)findViewById(R.id.feedlyt);
    databaselyt=(LinearLayout)findViewById(R.id.databaselyt);
    postlyt=(LinearLayout)findViewById(R.id.postlyt);
    localshopslyt=(LinearLayout)findViewById(R.id.localshoplyt);
    morelyt=(LinearLayout)findViewById(R.id.menulyt);
    feedtxt=(TextView)findViewById(R.id.feedtext);
    databasetxt=(TextView)findViewById(R.id.databasetext);
    posttxt=(TextView)findViewById(R.id.posttext);
    localshopstxt=(TextView)findViewById(R.id.localshoptxt);
    moretxt=(TextView)findViewById(R.id.menutxt);
    // The feed tab starts highlighted; onResume applies the same highlight again each time the
    // screen returns.
    feedtxt.setTextColor(Color.parseColor("#007078"));
    imgfeed=(ImageView)findViewById(R.id.feedimg);
    imgbrands=(ImageView)findViewById(R.id.databaseimg);
    imgpost=(ImageView)findViewById(R.id.postimg);
    imglocalshop=(ImageView)findViewById(R.id.localshopimg);
    imgmore=(ImageView)findViewById(R.id.menuimg);
    imgfeed.setImageResource(R.drawable.brandsnew_active);
    // Each of the five tab listeners recolours every label and icon to mark its own tab, then
    // starts the target activity on top of this one without finishing it.
    feedlyt.setOnClickListener(new OnClickListener() {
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
            Intent i=new Intent(Likes.this,HomeScreen.class);
            startActivity(i);
        }
    });
    databaselyt.setOnClickListener(new OnClickListener() {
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

            Intent intent = new Intent(Likes.this, BrandSelectionMenu.class);
            startActivity(intent);

        }
    });
    postlyt.setOnClickListener(new OnClickListener() {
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
            Intent mIntent = new Intent(Likes.this, PostScreen.class);
            startActivity(mIntent);
        }
    });
    localshopslyt.setOnClickListener(new OnClickListener() {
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
            Intent intent=new Intent(Likes.this,RewardsActivityTap.class);
            startActivity(intent);
        }
    });
    morelyt.setOnClickListener(new OnClickListener() {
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
            Intent ii=new Intent(Likes.this,MenuOption.class);
            startActivity(ii);
        }
    });		
    likes_list=(ListView)findViewById(R.id.likes_list);
    // If the extra is missing, postId becomes null, replacing its initial empty string.
    postId=getIntent().getStringExtra("post_id");
    Log.e("postId",postId);
    // The list is fetched once per onCreate; onResume does not fetch again.
    new LikesService().execute();
}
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
}
/**
 * The result string is always null; the outcome travels in isServiceCalled, which is written in
 * doInBackground and read in onPostExecute on the UI thread.
 */
class LikesService extends AsyncTask<String, Void, String>
{
boolean isServiceCalled;
@Override
protected void onPreExecute() {
    super.onPreExecute();
}
@Override
protected String doInBackground(String... params) {
    isServiceCalled=WebserviceHandler.LikeService(Likes.this,task,postId,userId);
    return null;
}
@Override
protected void onPostExecute(String result) {
    super.onPostExecute(result);
    // When the call fails, the list keeps its previous adapter and no message is shown.
    if(isServiceCalled)
    {
        // A new adapter is built on every successful load, holding the list object that global
        // returns rather than a copy of it.
        likes_list.setAdapter(new CustomAdapter(Likes.this, global.getLikeslist()));
    }
}



}
/**
 * Each element of the list is one liking user, held as a map read through the keys user_name,
 * name, user_image, is_follow and user_id.
 */
class CustomAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mInflater;
    /**
     * This empty list is replaced by the constructor argument, so a null argument would make
     * getCount throw.
     */
    ArrayList<HashMap<String, String>> likeslist=new ArrayList<HashMap<String,String>>();
    public CustomAdapter(Context context,ArrayList<HashMap<String,String>> arrayList)
    {
        mContext=context;
        mInflater=LayoutInflater.from(context);
        likeslist=arrayList;
    }
    @Override
    public int getCount() {
        return likeslist.size();
    }

    @Override
    public Object getItem(int position) {
        return likeslist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids; the id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A recycled row reuses the views cached in its ViewHolder tag, so findViewById runs only
        // when a row is first inflated.
        if(convertView==null)
        {
            holder=new ViewHolder();
            convertView=mInflater.inflate(R.layout.likes_inflater,null);
            holder.likes_text=(TextView)convertView.findViewById(R.id.likes_text);
            holder.likes_image=(ImageView)convertView.findViewById(R.id.likes_image);
            holder.follow_unfollow_text=(ImageView)convertView.findViewById(R.id.follow_unfollow_text);
            holder.name=(TextView)convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        }else {

            holder=(ViewHolder)convertView.getTag();
        }
        // likes_text shows the user_name value and the name view shows the name value.
        holder.likes_text.setText(likeslist.get(position).get("user_name"));
        holder.name.setText(likeslist.get(position).get("name"));

        // holder is assigned more than once, so it is not effectively final; this copy lets the
        // click listener below capture it.
        ViewHolder finalHolder = holder;
        // The image address is passed through UrlEncoder.UrlEncode before Picasso loads it into
        // the row's image view.
        Picasso.with(Likes.this).load(UrlEncoder.UrlEncode(likeslist.get(position).get("user_image"))).into(finalHolder.likes_image);

        // Only an is_follow value of "1", in any case, shows the active icon; any other value
        // shows the inactive one. Every row must carry is_follow, because a missing key returns
        // null here.
        if(likeslist.get(position).get("is_follow").equalsIgnoreCase("1"))
        {
            holder.follow_unfollow_text.setImageResource(R.drawable.add_active);
        }else
        {
            holder.follow_unfollow_text.setImageResource(R.drawable.add_inactive);
        }
            // Toggles the follow state of the liking user, then reloads the list
            holder.follow_unfollow_text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // userId is read again at tap time, which also updates the field that later
                    // LikesService runs use.
                    userId=sp.getString("userid","");
                    follow_user_id=likeslist.get(position).get("user_id");
                    // The choice comes from the row data of the last load, not from the icon. The
                    // icon flips at once as feedback, and the reload after a successful call
                    // redraws it from fresh data.
                    if (likeslist.get(position).get("is_follow").equalsIgnoreCase("1")) {
                        finalHolder.follow_unfollow_text.setImageResource(R.drawable.add_inactive);
                        new UnFollowService().execute();
                    } else {
                        finalHolder.follow_unfollow_text.setImageResource(R.drawable.add_active);
                        new FollowService().execute();
                    }
                }
            });
        return convertView;
    }
    }
    /**
     * Caches the four views of one inflated row so that getView can fill a recycled row without
     * looking them up again.
     */
    class ViewHolder
    {
        TextView likes_text,name;
        ImageView follow_unfollow_text,likes_image;
    }
    /**
     * targetUserId is copied from follow_user_id when the task is created, so a later tap that
     * changes follow_user_id cannot change a request already under way.
     */
    class FollowService extends AsyncTask<String, Void, String>
    {
        boolean isFollowed;
        String targetUserId=follow_user_id;
        @Override
        protected String doInBackground(String... params) {
            // The follower is the current userId, read when the background call runs, and the
            // followed user is the copied target.
            isFollowed=WebserviceHandler.FollowService(Likes.this, taskfollow, userId,targetUserId);
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(isFollowed)
            {
                // An AsyncTask instance runs only once, so the reload needs a new LikesService; it
                // refetches the likes and replaces the adapter.
                new LikesService().execute();
            }else
            {
                Toast.makeText(Likes.this, "Some Error Occured...", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Mirrors FollowService, but sends taskUnfollow through WebserviceHandler.UnFollowService, and
     * also copies its target when it is created.
     */
    class UnFollowService extends AsyncTask<String, Void, String>
    {
        boolean isUnFollowed;
        String targetUserId=follow_user_id;
        @Override
        protected String doInBackground(String... params) {
            isUnFollowed=WebserviceHandler.UnFollowService(Likes.this, taskUnfollow, userId,targetUserId);
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(isUnFollowed)
            {
                // A successful unfollow reloads the list so the row's is_follow value and icon
                // come from the server.
                new LikesService().execute();
            }else
            {
                Toast.makeText(Likes.this, "Some Error Occured...", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
