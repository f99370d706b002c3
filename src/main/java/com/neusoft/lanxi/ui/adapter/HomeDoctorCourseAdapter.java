/*
 * Lists courses, one row per CourseDetailData item with a thumbnail, a title and three counters.
 * getView reuses the tagged ViewHolder or inflates item_hone_doc_course with a new one, then fills
 * the title, the praise, comment and watch counts, and starts a thumbnail load from the lesson
 * picture prefix plus the item's thumbnail path.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.model.CourseDetailData;
import com.neusoft.lanxi.ui.BaseListAdapter;

public class HomeDoctorCourseAdapter extends BaseListAdapter<CourseDetailData> {


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeDoctorCourseAdapter.ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (HomeDoctorCourseAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_hone_doc_course, null);
            holder = new HomeDoctorCourseAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final CourseDetailData course = mDatas.get(position);
        holder.technicalTitleTv.setText(course.getInfomationTitle());
        // Appending "" turns each count into a String, so TextView.setText(CharSequence) is called
        // and the number is not taken as a string resource id, which setText(int) would do.
        holder.mpraise.setText(course.getPraiseCnt()+"");
        holder.mcomment.setText(course.getCommentCnt()+"");
        holder.mwatch.setText(course.getWatchCnt()+"");
        // formatObject is applied to the whole joined URL, prefix included, not just to the
        // thumbnail path.
        ImageManager.loadImage(StringUtils.formatObject(AppContant.LESSON_PIC + course.getThumbnailUrl()), holder.doctorImageIv);




        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.video_hd_iv)
        ImageView doctorImageIv;

        @Bind(R.id.title_hd_tv)
        TextView technicalTitleTv;

        @Bind(R.id.praise_tv)
        TextView mpraise;

        @Bind(R.id.comment_tv)
        TextView mcomment;

        @Bind(R.id.watch_tv)
        TextView mwatch;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
