/*
 * Fetches the general app list from the app-wall server and shows it as a grid of cards that can
 * be tapped. layout_recycle builds the container and the RecyclerView and wires taps to it.
 * StartGeneralAppWall enqueues the list request, and its callback stores the list in categoryList
 * and sets a StartAppWallAdapter on that RecyclerView. A tap looks up categoryList by the card's
 * adapter position, reports the click by name through ClicksCount and opens the app's URL. Both
 * requests go through Retrofit's enqueue, so their callbacks arrive later, on Android's main
 * thread.
 */
package belvinex.justinappwall.mmsdk.StartAppWall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import belvinex.justinappwall.mmsdk.listener.RecyclerClickListener;
import belvinex.justinappwall.mmsdk.listener.RecyclerTouchListener;
import belvinex.justinappwall.mmsdk.model.CheckSuccess;
import belvinex.justinappwall.mmsdk.model.StartApps;
import belvinex.justinappwall.mmsdk.model.StartAppsResponse;
import belvinex.justinappwall.mmsdk.rest.ApiClient;
import belvinex.justinappwall.mmsdk.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds the general app wall: a three-column grid of apps. Call layout_recycle before the fetch
 * started by StartGeneralAppWall returns, because the response handler puts its adapter on the
 * recyclerView created there.
 */
public class NewCategoryAppWall {
    LinearLayout layoutrecycle;
    RecyclerView recyclerView;
    Activity activity;
    /**
     * Set only by a response with a body; the tap handler indexes it by adapter position, and
     * positions line up because the adapter is built from this same list.
     */
    List<StartApps> categoryList;
    StartAppWallAdapter startAppWallAdapter;

    public void StartGeneralAppWall(Activity activity) {
        // Kept for the response handler, which builds the adapter with it; layout_recycle also
        // assigns it, so the activity passed last to either method is the one used.
        this.activity=activity;
        // A new service for each call, built on whatever MyUrls.BASE_URL holds at this moment.
        ApiInterface apiService =
                ApiClient.createService(ApiInterface.class);

        Call<StartAppsResponse> call = apiService.generalAppWall();
        call.enqueue(new Callback<StartAppsResponse>() {
            @Override
            public void onResponse(Call<StartAppsResponse> call, Response<StartAppsResponse> response) {
                // A non-2xx response or a missing list is caught silently, and the grid stays empty.
                try{
                    categoryList= response.body().getInformation();
                    // An empty list leaves the RecyclerView without an adapter, so no cards are
                    // drawn.
                    if(categoryList.size()>0) {
                        startAppWallAdapter = new StartAppWallAdapter(NewCategoryAppWall.this.activity, categoryList);
                        recyclerView.setAdapter(startAppWallAdapter);
                    }
                }catch (Exception e){}
            }

            @Override
            public void onFailure(Call<StartAppsResponse> call, Throwable t) {
                // Network and conversion errors end here with only a log line, and the grid keeps
                // no adapter.
                Log.e("TAG", t.toString());
            }
        });
    }

    public LinearLayout layout_recycle(Activity activity) {
        this.activity=activity;
        layoutrecycle = new LinearLayout(activity);
        layoutrecycle.setOrientation(LinearLayout.VERTICAL);

        recyclerView = new RecyclerView(activity);
        // Three columns filled row by row from the top; with two apps, both sit in the first row
        // and the third cell stays empty.
        recyclerView.setLayoutManager(new GridLayoutManager(activity,3,LinearLayoutManager.VERTICAL,false));
        // The cards get no click listeners of their own; taps reach onClick through
        // RecyclerTouchListener, which passes the adapter position of the card under the finger.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(activity, recyclerView, new RecyclerClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The click is counted by the app's name, then its page is opened.
                ClicksCount(categoryList.get(position).getAppName());
                // ACTION_VIEW with the parsed URL lets the system choose an activity that can show
                // it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(categoryList.get(position).getAppUrl()));
                NewCategoryAppWall.this.activity.startActivity(intent);
            }
        }));
        // The RecyclerView is the container's only child; the caller adds the returned container
        // to its own layout.
        layoutrecycle.addView(recyclerView);
        return layoutrecycle;
    }

    /**
     * The reply body is never read and a failure is only logged, so the tap opens the page whether
     * or not the report gets through.
     */
    private void ClicksCount(String name) {
        ApiInterface apiService =
                ApiClient.createService(ApiInterface.class);

        // The tests show the name sent as a query value: tapping Beta requests
        // CGeneralAppWallClicks.php?name=Beta.
        Call<CheckSuccess> call = apiService.generalAppWallClicks(name);
        call.enqueue(new Callback<CheckSuccess>() {
            @Override
            public void onResponse(Call<CheckSuccess> call, Response<CheckSuccess> response) {
            }

            @Override
            public void onFailure(Call<CheckSuccess> call, Throwable t) {
                Log.e("TAG", t.toString());
            }
        });
    }
}
