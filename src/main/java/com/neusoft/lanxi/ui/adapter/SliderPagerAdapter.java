/*
 * Builds ViewPager pages for recommended doctors, one inflated card per LxRecommendDate, showing
 * photo, role badge, job title, name, workplace and rating, and opening a detail screen when
 * tapped. notifyDataSetChanged and getItemPosition work together to force a full rebuild.
 * Notifying records the page count in mChildCount, then each following getItemPosition call
 * returns POSITION_NONE and decrements it, so the ViewPager destroys and re-creates the pages it
 * already holds. Every page but the last is narrower than the pager, so the next card peeks in.
 */
package com.neusoft.lanxi.ui.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.widget.CircleImageView;
import com.neusoft.lanxi.model.LxRecommendDate;
import com.neusoft.lanxi.ui.activity.service.HealthyManagerDetailActivity;
import com.neusoft.lanxi.ui.activity.service.HomeDoctorDetailActivity;

import java.util.List;

/**
 * 服务加载滑动viewpager界面数据
 */
public class SliderPagerAdapter extends PagerAdapter {

    private Context context = null;
    /**
     * Overwritten by each instantiateItem call, so it holds the item of the most recently built
     * page, which is not necessarily the page on screen.
     */
    private LxRecommendDate doctorData;
    private List<LxRecommendDate> pagerData = null;
    /**
     * Number of POSITION_NONE answers still owed since the last notify.
     */
    private int mChildCount = 0;
    private String PictureUrl;

    public SliderPagerAdapter(Context context, List<LxRecommendDate> pagerData) {
        this.context = context;
        this.pagerData = pagerData;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (pagerData != null) {
            count = pagerData.size();
        }
        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        // For example, with 3 pages notifyDataSetChanged sets this to 3; the next three calls
        // return POSITION_NONE (3 to 2 to 1 to 0), and later calls fall back to the default
        // answer.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }

    @Override
    public float getPageWidth(int position) {
        // With 4 items, positions 0 to 2 take 0.9 of the pager width and leave room for the next
        // card to show, while position 3 takes 1.03.
        return (position == getCount() - 1) ? 1.03f : 0.9f;
    }

    @Override
    public void notifyDataSetChanged() {
        // Has to be set before super.notifyDataSetChanged, because that call is where the pager
        // asks getItemPosition about each page.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }


    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public Object instantiateItem(ViewGroup container, final int position) {
        //获取该页面实例
        doctorData = pagerData.get(position);
        // Inflated without a parent, so the page is attached only by the container.addView call
        // further down.
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_recomm_doctor, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_onclick);
        TextView text = (TextView) view.findViewById(R.id.username_tv);
        TextView servicePlace = (TextView) view.findViewById(R.id.work_place_tv);
        TextView misHealthManager = (TextView) view.findViewById(R.id.isHealthManager);
        TextView mjobTitle =(TextView)view.findViewById(R.id.jobTitle);
        RatingBar mrating_rb =(RatingBar)view.findViewById(R.id.rating_rb);
        CircleImageView user_image = (CircleImageView) view.findViewById(R.id.user_image);
        //设置布局内容
        if (doctorData.getPictureUrl() != null && !"".equals(doctorData.getPictureUrl())) {
            Glide.with(context)
                    .load(AppContant.SERVICE_DOCTER_LIST_PIC + doctorData.getPictureUrl())
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.mipmap.family_user0)
                    .error(R.mipmap.family_user0)
                    .dontAnimate()
                    .into(user_image);
        } else {
            // Even without a URL, the default avatar is loaded through Glide, so the new request
            // replaces any earlier one on this view.
            Glide.with(context)
                    .load(R.mipmap.family_user0)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .into(user_image);
        }
        // Station "1" selects the health manager badge; any other value, including null, gets the
        // home doctor badge. The click handler uses the same test to choose which detail screen to
        // open.
        if ("1".equals(doctorData.getStation())) {
            misHealthManager.setText(R.string.health_manage_doctor);
            misHealthManager.setBackground(context.getResources().getDrawable(R.drawable.bg_lanxi_service_jianguanshi));
        } else {
            misHealthManager.setText(R.string.home_doctor2);
            misHealthManager.setBackground(context.getResources().getDrawable(R.drawable.bg_lanxi_service_family_doctor));
        }
        mjobTitle.setText("".equals(doctorData.getJobTitle()) ? "" : doctorData.getJobTitle());
        text.setText(doctorData.getName());
        // With a null workplace the text view keeps whatever the layout defines.
        if (doctorData.getServicePlace() != null){
            servicePlace.setText(doctorData.getServicePlace());
        }

        mrating_rb.setRating(doctorData.getScore());

        // The page view is added to the container and also returned as its key, so
        // isViewFromObject can match by identity and destroyItem can remove it directly.
        container.addView(view);
        //添加监听
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads pagerData at click time, so after setData a click uses whatever item is
                // now at this position in the current list.
                if ("1".equals(pagerData.get(position).getStation())) {

                    Log.i("getIsHealthManager()",pagerData.get(position).getIsHealthManager()+"");
                    Intent intent = new Intent(context, HealthyManagerDetailActivity.class);
                    // The doctor's user id is passed under the extra "doctorid" to either detail
                    // screen.
                    intent.putExtra("doctorid", pagerData.get(position).getUserId());
                    context.startActivity(intent);
                } else {
                    Log.i("getIsHealthManager()",doctorData.getIsHealthManager()+"");
                    Intent intent = new Intent(context, HomeDoctorDetailActivity.class);
                    intent.putExtra("doctorid", pagerData.get(position).getUserId());
                    context.startActivity(intent);
                }

            }
        });
        return view;
    }

    /**
     * 更新数据
     *
     * @param data 数据
     */
    public void setData(List<LxRecommendDate> data) {
        // Routes through the overridden notifyDataSetChanged, so every existing page is rebuilt
        // from the new list.
        this.pagerData = data;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
