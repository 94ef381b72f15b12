/*
 * Builds a "More Apps" panel for an Activity: a vertical container holding a title bar, a
 * three-column grid of apps and a footer, filled asynchronously from a remote app list.
 * MoreAppWall sets the title-bar colors and starts the fetch. layout_recycle builds the views and
 * returns the root for the caller to attach. The fetch callback installs the adapter on the shared
 * recyclerView field. A tap on a grid item reports the click to the server and opens the app's
 * link. The code needs MoreAppWall to run before layout_recycle, since the title bar reads mColor,
 * and layout_recycle must have built recyclerView before the fetch response arrives.
 */
package belvinex.justinappwall.mmsdk.moreapps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import belvinex.justinappwall.mmsdk.listener.RecyclerClickListener;
import belvinex.justinappwall.mmsdk.listener.RecyclerTouchListener;
import belvinex.justinappwall.mmsdk.model.AllAppResponse;
import belvinex.justinappwall.mmsdk.model.Apps;
import belvinex.justinappwall.mmsdk.model.CheckSuccess;
import belvinex.justinappwall.mmsdk.rest.ApiClient;
import belvinex.justinappwall.mmsdk.rest.ApiInterface;
import belvinex.justinappwall.mmsdk.rest.AppStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewCategoryMoreApps {
    /**
     * Root container that layout_recycle rebuilds on each call and returns. With a connection it
     * holds three children in order: title bar, grid, footer.
     */
    LinearLayout layoutrecycle;
    RecyclerView recyclerView;
    Activity activity;
    /**
     * Filled by the fetch callback and read by the click listener, so grid positions map directly
     * to indexes in this list.
     */
    List<Apps> categoryList;
    MoreAppsAdapter moreAppsAdapter;
    LinearLayout.LayoutParams params,params1,paramsmText,paramsmText1,params2;
    /**
     * Title-bar color (mColor) and a second shade (mColor1). Both are assigned only by MoreAppWall
     * while online, so they stay null until then.
     */
    String mColor,mColor1;
    /**
     * Display size in pixels, captured by layout_recycle and used to pick the title-bar height.
     */
    int width,height;
    /**
     * Does nothing when offline: no colors are set and no request is sent. Online, the title
     * string is passed through as the atName query value.
     */
    public void MoreAppWall(Activity activity, String title) {
        this.activity=activity;
        /**
         * loads the apps only when the internet is available*/
        if(AppStatus.getInstance(activity).isOnline()){
            mColor1="#BDBDBD";
            mColor="#58595b";
            getAllApps(activity,title);
        }
    }
    /**
     * Each call creates fresh views and overwrites the shared fields, so a grid returned earlier
     * stops receiving the fetched adapter.
     */
    public LinearLayout layout_recycle(Activity activity) {
        this.activity=activity;

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;

        if(AppStatus.getInstance(activity).isOnline()) {

            /**
             * layout for RecyclerView
             * thtere are three layout 1. for titlebar, 2. For RecyclerView, 3. For Footer bar
             * */
            layoutrecycle = new LinearLayout(activity);
            LinearLayout titleLayout = new LinearLayout(activity);
            LinearLayout footerLayout = new LinearLayout(activity);
            TextView TV_Title = new TextView(activity);
            paramsmText = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            paramsmText1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            /**
             * these condition is set according to the height  ofthe device -- if height of the device
             * are getting between the given condition then it will set inner text size and
             * titlebar height according to the device height.*/
            if(height<=900){
                TV_Title.setTextSize(18);
                params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 48
                );
                // params2 is computed for every band but is never applied to the footer.
                params2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 48
                );
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
            }else if(height>900 && height <=1280 ){
                TV_Title.setTextSize(18);
                params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 72
                );
                params2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 48
                );
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
            }else if(height>1280 && height <=1920 ){
                TV_Title.setTextSize(18);
                params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 96
                );
                params2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 72
                );
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
            }else{
                TV_Title.setTextSize(18);
                params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 114
                );
                params2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 96
                );
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
            }

            layoutrecycle.setBackgroundColor(Color.parseColor("#EEEEEE"));
            layoutrecycle.setLayoutParams(params);
            layoutrecycle.setOrientation(LinearLayout.VERTICAL);

            // Color.parseColor needs mColor, which is only set if MoreAppWall already ran while
            // online.
            titleLayout.setBackgroundColor(Color.parseColor(mColor));
            titleLayout.setOrientation(LinearLayout.HORIZONTAL);
            titleLayout.setLayoutParams(params1);
            TV_Title.setText("More Apps By Developer");
            TV_Title.setGravity(Gravity.CENTER);
            TV_Title.setTextColor(Color.parseColor("#FDFDFD"));
            TV_Title.setTypeface(Typeface.SERIF);
            TV_Title.setSingleLine (true);
            paramsmText.gravity = Gravity.CENTER_VERTICAL;
            TV_Title.setLayoutParams(paramsmText);
            titleLayout.addView(TV_Title);


            recyclerView = new RecyclerView(activity);
            recyclerView.setClickable(true);
            recyclerView.setFocusable(true);
            // Three columns with vertical scrolling, so 7 apps fill 3 rows, the last holding one
            // item.
            RecyclerView.LayoutManager gridLayoutManagerVertical= new GridLayoutManager(activity,3,LinearLayoutManager.VERTICAL,false);
            recyclerView.setLayoutManager(gridLayoutManagerVertical);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // position indexes categoryList, which is filled only by a successful fetch. Before
            // that the grid has no adapter, so there is nothing to click.
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(activity, recyclerView, new RecyclerClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    /*
                    when user click on this more Apps then call the ClicksCount to hit the api
                    so that the click is counted, then open the app's page.
                    */
                    ClicksCount(categoryList.get(position).getId());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(categoryList.get(position).getAppUrl()));
                    // Uses the activity field, which holds the Activity from whichever of
                    // MoreAppWall or layout_recycle ran last.
                    NewCategoryMoreApps.this.activity.startActivity(intent);
                }
            }));


            layoutrecycle.addView(titleLayout);
            layoutrecycle.addView(recyclerView);
            layoutrecycle.addView(footerLayout);
        }else{
            // Offline, the returned container is an empty vertical layout: the image, text and
            // footer views created here are never added to it.
            layoutrecycle = new LinearLayout(activity);
            LinearLayout footerLayout = new LinearLayout(activity);
            ImageView imageView = new ImageView(activity);
            TextView TV_Title = new TextView(activity);
            paramsmText = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            /**
             * these condition is set according to the height  ofthe device -- if height of the device
             * are getting between the given condition then it will set inner text size and
             * titlebar height according to the device height.*/
            if(height<=900){
                TV_Title.setTextSize(20);
                params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 48
                );
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
            }else if(height>900 && height <=1280 ){
                TV_Title.setTextSize(20);
                params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 72
                );
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
            }else if(height>1280 && height <=1920 ){
                TV_Title.setTextSize(20);
                params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 96
                );
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
            }else{
                TV_Title.setTextSize(20);
                params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 114
                );
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
            }

            layoutrecycle.setLayoutParams(params);
            layoutrecycle.setOrientation(LinearLayout.VERTICAL);
        }
        return layoutrecycle;
    }
    /**
     * The activity parameter is not read; the adapter is built with the activity field instead.
     */
    private void getAllApps(Activity activity,String title){
        ApiInterface apiService =
                ApiClient.createService(ApiInterface.class);

        // The request is index.php with api_key, atName=title and mmappwall=appname. It runs
        // asynchronously, and the callbacks deliver its result.
        Call<AllAppResponse> call = apiService.GetMoreApps("YOUR_API_KEY", title,"appname");
        call.enqueue(new Callback<AllAppResponse>() {
            @Override
            public void onResponse(Call<AllAppResponse> call, Response<AllAppResponse> response) {
                // The status code is not checked. A non-success response has a null body, so
                // getApps throws, the empty catch absorbs it, and the grid keeps no adapter.
                response.code();
                try{
                    categoryList= response.body().getApps();
                    // An empty list still replaces categoryList but installs no adapter, leaving
                    // the grid blank.
                    if(categoryList.size()>0) {
                        moreAppsAdapter = new MoreAppsAdapter(NewCategoryMoreApps.this.activity, categoryList);
                        recyclerView.setAdapter(moreAppsAdapter);
                    }
                }catch (Exception e){}


            }

            @Override
            public void onFailure(Call<AllAppResponse> call, Throwable t) {
                // A network failure is only logged: the grid stays empty and nothing retries.
                Log.e("TAG", t.toString());
            }
        });
    }
    /**
     * Sends the click report without waiting for it. The caller opens the link right away,
     * whatever the outcome.
     */
    private void ClicksCount(String app_id) {
        ApiInterface apiService =
                ApiClient.createService(ApiInterface.class);

        Call<CheckSuccess> call = apiService.Clicks("YOUR_API_KEY",app_id);
        call.enqueue(new Callback<CheckSuccess>() {
            @Override
            public void onResponse(Call<CheckSuccess> call, Response<CheckSuccess> response) {
                // The result is ignored, so a failed count is not retried or shown to the user.
                response.code();

            }

            @Override
            public void onFailure(Call<CheckSuccess> call, Throwable t) {
                Log.e("TAG", t.toString());
            }
        });
    }
}
