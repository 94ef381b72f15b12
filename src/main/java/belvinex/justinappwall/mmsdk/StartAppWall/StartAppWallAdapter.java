/*
 * Shows a list of StartApps entries in a RecyclerView as white cards, each with an icon image
 * above a title. The constructor reads the display height in pixels once. For each new card,
 * onCreateViewHolder picks card, image and title layout params from that height and stores them in
 * shared fields. It then builds a ViewHolder whose constructor reads those same fields and adds
 * its views into the card held in cv. onBindViewHolder fills the title and starts a Picasso icon
 * load for the item at the given position.
 */
package belvinex.justinappwall.mmsdk.StartAppWall;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import belvinex.justinappwall.mmsdk.model.StartApps;
import belvinex.justinappwall.mmsdk.rest.urls.BitmapCreater;
import belvinex.justinappwall.mmsdk.rest.urls.MyUrls;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class StartAppWallAdapter extends RecyclerView.Adapter<StartAppWallAdapter.ViewHolder> {
    /**
     * Overwritten on every bind, so after onBindViewHolder it refers to the most recently bound
     * item, not to any particular card.
     */
    StartApps currentPost;
    Activity c;
    /**
     * Display size in pixels, read once in the constructor; only height feeds the layout and text
     * size choices, width is only logged.
     */
    int width, height;
    /**
     * Card most recently made by onCreateViewHolder; the ViewHolder constructor adds its content
     * into this card, so it must be assigned before the holder is built.
     */
    CardView cv;
    /**
     * Created anew on each onCreateViewHolder call, so each card gets its own params objects even
     * though the ViewHolder constructor then sets gravity and rules on them.
     */
    LinearLayout.LayoutParams paramsm, paramsmImg;
    RelativeLayout.LayoutParams paramsmText;
    private List<StartApps> homeList;
    private LayoutInflater inflater;
    String Appname;

    public StartAppWallAdapter(Activity context, List<StartApps> homeList) {

        this.c = context;
        // The size is read only here, so a later rotation does not move this adapter instance into
        // a different height bucket.
        Display display = c.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        width = size.x;
        height = size.y;
        this.homeList = homeList;
        inflater = LayoutInflater.from(context);
        Log.d("WIDTH", "" + width);
        Log.d("height", "" + height);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A fresh card per call; the holder built below fills it through the cv field.
        cv = new CardView(c);
        // Buckets by pixel height. For example, a 1280 px display takes the second branch, giving
        // 290 px cards with 8 px margins and 220 px images. Any height above 1520 gets 450 px
        // cards, 300 px images and 12 px margins, because the last two branches are identical.
        if (height <= 900) {
            paramsm = new LinearLayout.LayoutParams(MATCH_PARENT, 210);
            paramsm.setMargins(5, 5, 5, 5);
            paramsmImg = new LinearLayout.LayoutParams(MATCH_PARENT, 145);
            paramsmImg.setMargins(3, 3, 3, 3);
            paramsmText = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            paramsmText.setMargins(5, 5, 5, 5);
        } else if (height > 900 && height <= 1280) {
            paramsm = new LinearLayout.LayoutParams(MATCH_PARENT, 290);
            paramsm.setMargins(8, 8, 8, 8);
            paramsmImg = new LinearLayout.LayoutParams(MATCH_PARENT, 220);
            paramsmImg.setMargins(3, 3, 3, 3);
            paramsmText = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            paramsmText.setMargins(8, 8, 8, 8);
        } else if (height > 1280 && height <= 1520) {
            paramsm = new LinearLayout.LayoutParams(MATCH_PARENT, 410);
            paramsm.setMargins(12, 12, 12, 12);
            paramsmImg = new LinearLayout.LayoutParams(MATCH_PARENT, 300);
            paramsmImg.setMargins(5, 5, 5, 5);
            paramsmText = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            paramsmText.setMargins(12, 12, 12, 12);
        } else if (height > 1520 && height <= 1980) {
            paramsm = new LinearLayout.LayoutParams(MATCH_PARENT, 450);
            paramsm.setMargins(12, 12, 12, 12);
            paramsmImg = new LinearLayout.LayoutParams(MATCH_PARENT, 300);
            paramsmImg.setMargins(5, 5, 5, 5);
            paramsmText = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            paramsmText.setMargins(12, 12, 12, 12);
        } else {
            paramsm = new LinearLayout.LayoutParams(MATCH_PARENT, 450);
            paramsm.setMargins(12, 12, 12, 12);
            paramsmImg = new LinearLayout.LayoutParams(MATCH_PARENT, 300);
            paramsmImg.setMargins(5, 5, 5, 5);
            paramsmText = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            paramsmText.setMargins(12, 12, 12, 12);
        }
        // Set after the branch because every branch creates a new params object.
        paramsm.gravity = Gravity.CENTER_VERTICAL;
        cv.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        cv.setClickable(true);
        cv.setFocusable(true);

        cv.setLayoutParams(paramsm);


        // Must come after all params fields are set, since the ViewHolder constructor reads
        // paramsmImg and paramsmText and adds its layout into cv.
        return new ViewHolder(cv);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // position comes from RecyclerView and indexes homeList directly, so the list must stay in
        // step with what the adapter has reported.
        currentPost = homeList.get(position);
        holder.TV_Title.setText(currentPost.getAppName());
        // Rebuilt on every bind and wrapped as one Drawable that is shown both while the icon
        // loads and if the load fails.
        Bitmap bitmap = BitmapCreater.images(MyUrls.loading);

        Drawable dImage = new BitmapDrawable(c.getResources(), bitmap );

        // Picasso cancels an earlier request on the same ImageView, so a recycled holder ends with
        // the new item's icon.
        Picasso.with(c)
                .load(currentPost.getAppIcon())
                .placeholder(dImage)
                .error(dImage)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return (null != homeList ? homeList.size() : 0);
    }

    /**
     * Builds the card content in code: a vertical LinearLayout holding an image container above a
     * bottom-aligned title container, all added to cv.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        TextView TV_Title;

        /**
         * Field initializers run after super() and before the constructor body, so c is already
         * usable here.
         */
        LinearLayout linearLayout = new LinearLayout(c);

        public ViewHolder(View itemView) {
            super(itemView);

            LinearLayout.LayoutParams paramsml = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            paramsml.gravity = Gravity.CENTER;
            linearLayout.setLayoutParams(paramsml);

            RelativeLayout rl = new RelativeLayout(c);
            RelativeLayout.LayoutParams r1params = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            r1params.addRule(RelativeLayout.RIGHT_OF);
            rl.setGravity(Gravity.CENTER_HORIZONTAL);
            rl.setLayoutParams(r1params);

            imageView = new ImageView(c);
            // This changes the params object that onCreateViewHolder made for this card only.
            paramsmImg.gravity = Gravity.CENTER_HORIZONTAL;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);


            imageView.setLayoutParams(paramsmImg);
            rl.addView(imageView);


            RelativeLayout relativeLayout = new RelativeLayout(c);
            RelativeLayout.LayoutParams paramsmlRel = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            paramsmlRel.setMargins(3, 0, 3, 8);
            paramsmlRel.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayout.setLayoutParams(paramsmlRel);

            TV_Title = new TextView(c);
            paramsmText.addRule(RelativeLayout.CENTER_IN_PARENT);
            TV_Title.setGravity(Gravity.CENTER);

            TV_Title.setTextColor(Color.parseColor("#717171"));
            TV_Title.setTypeface(Typeface.SERIF);
            TV_Title.setSingleLine(false);
            TV_Title.setMaxLines(2);

            // TextView applies its filters inside setText, so a longer name is cut: a 35-character
            // name shows only its first 30 characters, over at most two lines.
            TV_Title.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            TV_Title.setLayoutParams(paramsmText);

            // Text size in sp by pixel-height bucket; these bounds differ from the card bounds.
            // For example, 1280 gives 12sp, and heights above 1920 match no branch and keep the
            // default size.
            if (height <= 800) {
                TV_Title.setTextSize(11);
            } else if (height > 800 && height <= 1280) {
                TV_Title.setTextSize(12);
            } else if (height > 1280 && height <= 1920) {
                TV_Title.setTextSize(12.5f);
            }


            relativeLayout.addView(TV_Title);
            linearLayout.addView(rl);
            linearLayout.addView(relativeLayout);
            // cv is the card from the onCreateViewHolder call that built this holder, the same
            // object passed in as itemView.
            cv.addView(linearLayout);
        }

    }
}
