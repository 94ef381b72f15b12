/*
 * Shows a list of Apps entries in a RecyclerView as white cards with an icon above a title. The
 * constructor reads the display height in pixels once. For each new card, onCreateViewHolder
 * stores card, image and title layout params chosen from that height in fields, then builds a
 * ViewHolder. That holder's constructor reads those fields and attaches its views to the card in
 * cv. onBindViewHolder sets the title text and asks Picasso to load the icon, with one loading
 * image used as both placeholder and error image.
 */
package belvinex.justinappwall.mmsdk.moreapps;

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

import belvinex.justinappwall.mmsdk.model.Apps;
import belvinex.justinappwall.mmsdk.rest.urls.BitmapCreater;
import belvinex.justinappwall.mmsdk.rest.urls.MyUrls;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {
    /**
     * Replaced on each bind; it only ever holds the item bound last.
     */
    Apps currentPost;
    Activity c;
    /**
     * Pixel size from the constructor; height alone selects the size buckets below.
     */
    int width, height;
    /**
     * Set by onCreateViewHolder right before the ViewHolder is built, which then adds its layout
     * into this card.
     */
    CardView cv;
    /**
     * New objects on every onCreateViewHolder call, which the ViewHolder constructor then edits
     * for its own card.
     */
    LinearLayout.LayoutParams paramsm, paramsmImg;
    RelativeLayout.LayoutParams paramsmText;
    private List<Apps> homeList;
    private LayoutInflater inflater;
    String Appname;

    public MoreAppsAdapter(Activity context, List<Apps> homeList) {

        this.c = context;
        // Height is read only once, so the buckets for this adapter do not follow later rotations.
        Display display = c.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        width = size.x;
        height = size.y;
        this.homeList = homeList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        cv = new CardView(c);
        // Pixel-height buckets. For example, a 900 px display takes the first branch: 210 px cards
        // with 5 px margins and 145 px images. Heights above 1520 all end up with 450 px cards and
        // 300 px images, since the last two branches match.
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
        // Applied after the branch, because each branch builds its own params object.
        paramsm.gravity = Gravity.CENTER_VERTICAL;
        cv.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        cv.setClickable(true);
        cv.setFocusable(true);

        cv.setLayoutParams(paramsm);


        // The ViewHolder constructor depends on cv, paramsmImg and paramsmText already holding
        // this card's values.
        return new ViewHolder(cv);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The adapter position indexes homeList directly, so the list must match the item count
        // RecyclerView was given.
        currentPost = homeList.get(position);
        holder.TV_Title.setText(currentPost.getAppName());
        // A new bitmap and Drawable are made on each bind from MyUrls.loading.
        Bitmap bitmap = BitmapCreater.images(MyUrls.loading);

        Drawable dImage = new BitmapDrawable(c.getResources(), bitmap );

        // A later request on the same ImageView cancels the earlier one, so a reused holder is not
        // left showing the icon of its previous item.
        Picasso.with(c)
                .load(currentPost.getAppIcon())
                .placeholder(dImage)
                .error(dImage)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items rather than an exception.
        return (null != homeList ? homeList.size() : 0);
    }

    /**
     * Creates the card layout by hand: a vertical LinearLayout with the image container first and
     * the title container second, added to cv.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        TextView  TV_Title;

        /**
         * Initialized after super() returns and before the constructor body, using the activity c.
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

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The gravity change lands on the params object made for this card alone.
            paramsmImg.gravity = Gravity.CENTER_HORIZONTAL;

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

            // setText runs TextView's filters, so a name of 40 characters is shown as its first
            // 30, wrapped over at most two lines.
            TV_Title.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            TV_Title.setLayoutParams(paramsmText);

            // Title size in sp by height; for example, 1000 px gives 12sp. Heights above 1920
            // match no branch and leave the TextView's default size.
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
            // Adds the content to the card that was created in the same onCreateViewHolder call
            // and passed as itemView.
            cv.addView(linearLayout);
        }

    }
}
