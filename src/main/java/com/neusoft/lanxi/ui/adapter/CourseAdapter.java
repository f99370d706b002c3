/*
 * Shows one row per course album, each row holding a grid of that album's episodes. getView reuses
 * or builds a ViewHolder, reads the album as a list of LineCourseDataManyObjectData from mDatas,
 * fills the title and episode count and gives the grid a fresh MoreVideoGridViewAdapter. The
 * expanded state is kept on the album's first element through setShow, so it outlives row
 * recycling. Grid taps go out through the static AppContext.morvideoPosition plus an EventBus
 * post.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.model.LineCourseDataManyObjectData;
import com.neusoft.lanxi.ui.BaseListAdapter;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class CourseAdapter extends BaseListAdapter {

    /**
     * Only delegates to BaseListAdapter; the last-row check at the end of getView relies on this
     * count.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view whose tag is null carries no holder, so it is handled like a missing
        // view and a new row is inflated.
        if(null == convertView || convertView.getTag() == null){
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_more_video_list,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each mDatas entry must be a list of episodes; a null or empty list hides the whole row
        // with GONE.
        final ArrayList<LineCourseDataManyObjectData> courseData = (ArrayList<LineCourseDataManyObjectData>) mDatas.get(position);
        if(null != courseData && courseData.size() > 0) {
            holder.rootLl.setVisibility(View.VISIBLE);
            final LineCourseDataManyObjectData lineCourseDataManyObjectData = courseData.get(0);
            holder.videoGv.setTag(courseData);
            // The count text is the list size followed by the R.string.ji string, e.g. 6 episodes
            // give "6" plus that string.
            holder.courseNumbertv.setText(courseData.size() + mContext.getResources().getString(R.string.ji));
            holder.moreVideoGridViewAdapter = new MoreVideoGridViewAdapter();
            holder.moreVideoGridViewAdapter.setData(courseData);
            holder.titleTv.setText(lineCourseDataManyObjectData.getAlbumName());
            // The arrow only appears with more than 4 episodes; with 4 or fewer it is INVISIBLE,
            // so it keeps its space.
            if (courseData.size() > 4) {
                holder.arrowIv.setVisibility(View.VISIBLE);
            } else {
                holder.arrowIv.setVisibility(View.INVISIBLE);
            }
            // The icon follows the stored show flag, so a recycled row shows the state its album
            // was left in.
            if (courseData.get(0).isShow()) {
                holder.arrowIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_allow_up));
            } else {
                holder.arrowIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_allow_down));
            }
            holder.videoGv.setAdapter(holder.moreVideoGridViewAdapter);
        } else {
            holder.rootLl.setVisibility(View.GONE);
        }

        holder.videoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // The tapped index is stored before the post, so a subscriber to the
                // "startActivity" tag can read it along with the album list taken from the grid's
                // tag.
                AppContext.morvideoPosition = position;
                EventBus.getDefault().post(parent.getTag(),"startActivity");
            }
        });

        final ViewHolder finalHolder = holder;
        // A tap flips the grid adapter's init flag and the album's show flag together and swaps
        // the icon; collapsing also refreshes the outer list.
        holder.arrowLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalHolder.moreVideoGridViewAdapter.isInit()) {
                    finalHolder.moreVideoGridViewAdapter.setInit(false);
                    courseData.get(0).setShow(true);
                    finalHolder.moreVideoGridViewAdapter.notifyDataSetChanged();
                    finalHolder.arrowIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_allow_up));
                } else {
                    finalHolder.moreVideoGridViewAdapter.setInit(true);
                    courseData.get(0).setShow(false);
                    finalHolder.moreVideoGridViewAdapter.notifyDataSetChanged();
                    notifyDataSetChanged();
                    finalHolder.arrowIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_allow_down));
                }
            }
        });

        // The bottom text shows only on the last row, e.g. position 2 when there are 3 albums.
        if(position == getCount()-1) {
            holder.poddomBottomTv.setVisibility(View.VISIBLE);
        }else {
            holder.poddomBottomTv.setVisibility(View.GONE);
        }


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.video_gv)
        GridView videoGv;
        @Bind(R.id.arrow_ll)
        LinearLayout arrowLl;
        @Bind(R.id.arrow_iv)
        ImageView arrowIv;
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.poddomBottom_tv)
        TextView poddomBottomTv;
        @Bind(R.id.course_number_tv)
        TextView courseNumbertv;
        @Bind(R.id.root_ll)
        LinearLayout rootLl;

        MoreVideoGridViewAdapter moreVideoGridViewAdapter;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

}
