/*
 * Supplies picture pages for a paged, looping banner of recommended articles and courses. The list
 * and its size are captured in the constructor. getCount reports Integer.MAX_VALUE while looping,
 * and getPosition folds each page index back into the list. getView builds or reuses a full-size
 * ImageView, loads the item's thumbnail from a prefix chosen by its type, and sets a click
 * listener that opens the matching detail screen on the given activity.
 */
package com.neusoft.lanxi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.model.RecommendArticalDetailData;
import com.neusoft.lanxi.ui.activity.comunity.HealthyInforDetailActivity;
import com.neusoft.lanxi.ui.activity.comunity.LineCourseDetailActivity;

import java.util.List;

public class ImagePageAdapter extends BaseAdapter {

    private ImageLoader imageLoader;

    private Activity activity;
    private Context context;

    /**
     * Set to true by the list constructor and changeable through setInfiniteLoop; the no-argument
     * constructor leaves it false.
     */
    private boolean isInfiniteLoop;

    private List<RecommendArticalDetailData> list;
    /**
     * Read once in the constructor; if the list later grows or shrinks, getCount and getPosition
     * still use this count.
     */
    private int size;

    /**
     * Leaves list null and size 0, so getCount returns 0 and getView is never asked for a page.
     */
    public ImagePageAdapter() {

    }

    public ImagePageAdapter(Context context, List<RecommendArticalDetailData> list, Activity activity) {
        this.activity = activity;
        this.list = list;
        this.context = context;
        if (list != null) {
            size = list.size();
        }
        // Looping is on for every adapter built from a list, even an empty one; getCount still
        // returns 0 when size is 0.
        isInfiniteLoop = true;
    }

    /**
     * While looping over a non-empty list, the adapter reports Integer.MAX_VALUE pages so scrolling runs far past the
     * last item. getPosition maps each page back onto the list.
     */
    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop && size > 0 ? Integer.MAX_VALUE : size;
    }

    /**
     * With looping on and size 3, page 7 maps to 7 % 3 = 1 and page 3 maps back to 0. With looping
     * off, or size 0, the page index is used unchanged.
     */
    private int getPosition(int position) {
        return size != 0 && isInfiniteLoop ? position % size : position;
    }

    /**
     * Item and id are both the raw page index, not the folded list index, so two pages showing the
     * same list item have different ids.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        // The holder lives in the view's tag, and the view itself is the ImageView, so a reused
        // view needs no lookup.
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = new ImageView(context);
            holder.imageView = (ImageView) view;
            // The image fills the page in both directions, and FIT_XY stretches the picture to
            // those bounds without keeping its aspect ratio.
            holder.imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The page index is folded first, since with looping on, positions run far past the end of
        // the list.
        final RecommendArticalDetailData recommendArticalDetailData = list.get(getPosition(position));
       final String scienceId=recommendArticalDetailData.getScienceId();
       final String thumbUrl=recommendArticalDetailData.getRecommendThumbnailUrl();
        final  String type  =recommendArticalDetailData.getType();

        // Type "0" loads from the health picture prefix; every other type uses the lesson prefix.
        // Both show equipment_img_none as the fallback drawable.
        if(recommendArticalDetailData.getType().equals("0")){
            ImageManager.loadImage(AppContant.HEALTH_PIC + recommendArticalDetailData.getRecommendThumbnailUrl(), holder.imageView,null,context.getResources().getDrawable(R.mipmap.equipment_img_none));

        }else{
            ImageManager.loadImage(AppContant.LESSON_PIC + recommendArticalDetailData.getRecommendThumbnailUrl(), holder.imageView,null,context.getResources().getDrawable(R.mipmap.equipment_img_none));

        }
        // A new listener is set on every bind, so a reused view opens the item now shown, not the
        // one it held before.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type.equals("0")){
                    Intent intent = new Intent(activity,HealthyInforDetailActivity.class);
                    intent.putExtra("scienceId",scienceId);
                    intent.putExtra("thumbUrl",thumbUrl);
                    activity.startActivity(intent);
                }else{
                    // For non-"0" types the same scienceId value is passed as curriculumId, and no
                    // thumbnail URL is sent.
                    Intent intent = new Intent(activity,LineCourseDetailActivity.class);
                    intent.putExtra("curriculumId",scienceId);
                    activity.startActivity(intent);
                }

            }
        });
        return view;
    }

    private static class ViewHolder {
        ImageView imageView;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Returns this so calls can be chained after the constructor; the new value takes effect the
     * next time the pager asks for getCount.
     */
    public ImagePageAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

}
