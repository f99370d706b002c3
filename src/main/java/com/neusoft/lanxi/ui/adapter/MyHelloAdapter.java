/*
 * Renders one greeting record per list row, with a received block and a sent block. getView shows
 * each block only when its picture-url string is non-empty. It labels the block with a date taken
 * from handle_time (today, yesterday, or month.day) and titles it with the number of
 * comma-separated pictures. It then fills inflated item_my_hello_photo_list rows of up to five
 * images each. Both blocks read the same handle_time.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.model.UserHelloInfoData;
import com.neusoft.lanxi.ui.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Description : 我的问候适配器
 */
public class MyHelloAdapter extends BaseListAdapter<UserHelloInfoData> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a null convertView causes inflation; a recycled view is cast from its tag, so it
        // must carry a ViewHolder.
        if(convertView == null){
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_my_hello, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Emptying both containers first keeps a previous record's photo rows from piling up when
        // the view is reused, including in a block that is hidden below.
        holder.putPhotolistLl.removeAllViews();
        holder.getPhotolistLl.removeAllViews();
        UserHelloInfoData data = mDatas.get(position);
        if(data.getReceive_picture_url()!=null && data.getReceive_picture_url().length() > 0) {
            holder.genGet.setVisibility(View.VISIBLE);
            // handle_time must be at least 8 characters, with the month at index 5-7 and the day
            // from index 8 to the end. For "yyyy-03-07" this compares the whole date against today's
            // and yesterday's date, or else shows "03.07".
            if(data.getHandle_time()!=null && data.getHandle_time().length() > 0) {
                // Today and yesterday are formatted with the device's default time zone and
                // locale. A match needs handle_time to be exactly in yyyy-MM-dd form; a value with
                // a time part falls through to the substring branch.
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String day = sDateFormat.format(new Date());
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -1);
                String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
                String time = data.getHandle_time();
                if(day.equals(time)){//取今天
                    holder.getTime.setText(mContext.getResources().getString(R.string.now_day));
                }else if(yesterday.equals(time)){//取昨天
                    holder.getTime.setText(mContext.getResources().getString(R.string.yesterday));
                }else{//取具体时间
                    // A value such as yyyy-MM-dd HH:mm keeps everything after the day, giving
                    // MM.dd HH:mm.
                    holder.getTime.setText(time.substring(5,7) + "." + time.substring(8,time.length()));
                }
            }else{
                // Clears any time left from a recycled row.
                holder.getTime.setText("");
            }
            // The count is the number of comma-separated entries; split drops trailing empty
            // entries, so "a,b," gives 2.
            String[] getArr = data.getReceive_picture_url().split(",");
            int getCount = getArr.length;
            // The count is passed as a string argument to the get_item_title format resource.
            holder.getTitle.setText(mContext.getString(R.string.get_item_title,getCount + ""));
            // Rows hold five pictures each: 7 pictures give ceil(7/5.0) = 2 rows, the second
            // holding pictures 5 and 6. Dividing by 5.0 avoids integer division, which would give
            // 1 row.
            int getSize = (int)Math.ceil(getCount / 5.0);//几排
            for(int i=0; i< getSize; i++){//子线性布局的个数
                View getPhotoView = getLayoutInflater(mContext).inflate(R.layout.item_my_hello_photo_list, null);
                // Slot j of row i shows picture i*5+j. The second condition stops at the last
                // picture, so unused slots in a partial last row keep their inflated state.
                for(int j=0; j< 5 && ((i*5)+j)<getCount; j++){//每排子项的个数
                    switch (j){
                        case 0:
                            ImageView img = (ImageView)getPhotoView.findViewById(R.id.img1);
                            // Each entry is a path appended to AppContant.USER_HEAD_PIC.
                            ImageManager.loadImage(AppContant.USER_HEAD_PIC + getArr[i*5+j],img);
                            break;
                        case 1:
                            img = (ImageView)getPhotoView.findViewById(R.id.img2);
                            ImageManager.loadImage(AppContant.USER_HEAD_PIC + getArr[i*5+j],img);
                            break;
                        case 2:
                            img = (ImageView)getPhotoView.findViewById(R.id.img3);
                            ImageManager.loadImage(AppContant.USER_HEAD_PIC + getArr[i*5+j],img);
                            break;
                        case 3:
                            img = (ImageView)getPhotoView.findViewById(R.id.img4);
                            ImageManager.loadImage(AppContant.USER_HEAD_PIC + getArr[i*5+j],img);
                            break;
                        case 4:
                            img = (ImageView)getPhotoView.findViewById(R.id.img5);
                            ImageManager.loadImage(AppContant.USER_HEAD_PIC + getArr[i*5+j],img);
                            break;
                        default:
                            break;
                    }

                }
                // Each row is a newly inflated view appended to the container, so rows appear top
                // to bottom in picture order.
                holder.getPhotolistLl.addView(getPhotoView);
            }
        }else{
            // With no received pictures, the whole received block is hidden.
            holder.genGet.setVisibility(View.GONE);
        }

        // The sent block repeats the received block's steps against send_picture_url and the put
        // views, so a change to the date or row logic must be made in both places.
        if(data.getSend_picture_url()!=null && data.getSend_picture_url().length() > 0) {
            holder.genPut.setVisibility(View.VISIBLE);
            if(data.getHandle_time()!=null && data.getHandle_time().length() > 0) {
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String day = sDateFormat.format(new Date());
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -1);
                String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
                String time = data.getHandle_time();
                if(day.equals(time)){//取今天
                    holder.putTime.setText(mContext.getResources().getString(R.string.now_day));
                }else if(yesterday.equals(time)){//取昨天
                    holder.putTime.setText(mContext.getResources().getString(R.string.yesterday));
                }else{//取具体时间
                    holder.putTime.setText(time.substring(5,7) + "." + time.substring(8,time.length()));
                }
            }else{
                holder.putTime.setText("");
            }
            String[] putArr = data.getSend_picture_url().split(",");
            int putCount = putArr.length;
            // The sent count fills the put_item_title format resource in the same way.
            holder.putTitle.setText(mContext.getString(R.string.put_item_title,putCount + ""));
            int putSize = (int)Math.ceil(putCount / 5.0);//几排
            for(int i=0; i< putSize; i++){//子线性布局的个数
                View putPhotoView = getLayoutInflater(mContext).inflate(R.layout.item_my_hello_photo_list, null);
                for(int j=0; j< 5 && ((i*5)+j)<putCount; j++){//每排子项的个数
                    switch (j){
                        case 0:
                            ImageView img = (ImageView)putPhotoView.findViewById(R.id.img1);
                            ImageManager.loadImage(AppContant.USER_HEAD_PIC + putArr[i*5+j],img);
                            break;
                        case 1:
                            img = (ImageView)putPhotoView.findViewById(R.id.img2);
                            ImageManager.loadImage(AppContant.USER_HEAD_PIC + putArr[i*5+j],img);
                            break;
                        case 2:
                            img = (ImageView)putPhotoView.findViewById(R.id.img3);
                            ImageManager.loadImage(AppContant.USER_HEAD_PIC + putArr[i*5+j],img);
                            break;
                        case 3:
                            img = (ImageView)putPhotoView.findViewById(R.id.img4);
                            ImageManager.loadImage(AppContant.USER_HEAD_PIC + putArr[i*5+j],img);
                            break;
                        case 4:
                            img = (ImageView)putPhotoView.findViewById(R.id.img5);
                            ImageManager.loadImage(AppContant.USER_HEAD_PIC + putArr[i*5+j],img);
                            break;
                        default:
                            break;
                    }

                }
                holder.putPhotolistLl.addView(putPhotoView);
            }
        }else{
            // With no sent pictures, the whole sent block is hidden.
            holder.genPut.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * This is an inner, non-static class, so each holder also keeps a reference to its adapter.
     */
    class ViewHolder {
        @Bind(R.id.gen_put)
        LinearLayout genPut;//发送的
        @Bind(R.id.put_title)
        TextView putTitle;//送__个卡片
        @Bind(R.id.item_put_photo_list)
        LinearLayout putPhotolistLl;//发送问候的头像列表
        @Bind(R.id.put_time)
        TextView putTime;//发送时间
        @Bind(R.id.gen_get)
        LinearLayout genGet;//收到的
        @Bind(R.id.get_title)
        TextView getTitle;//收到__个卡片
        @Bind(R.id.item_get_photo_list)
        LinearLayout getPhotolistLl;//收到问候的头像列表
        @Bind(R.id.get_time)
        TextView getTime;//收到时间
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
