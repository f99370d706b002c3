/*
 * Fills rows of a training-plan list from TrainingPlanListData.SportDetailData items in mDatas.
 * For a row without a ViewHolder tag, getView inflates item_training_plan, looks up the holder's
 * six views with findViewById and tags the row; otherwise it reuses the tagged holder. It then
 * writes the title, thumbnail, label, duration-and-calorie text, and a completion state chosen
 * from the status code.
 */
package com.neusoft.lanxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.model.TrainingPlanListData;
import com.neusoft.lanxi.ui.BaseListAdapter;

public class TrainingPlanAdapter extends BaseListAdapter{

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The findViewById lookups run only on this branch, so a reused row gets its views from
        // the tag without searching the layout again.
        if (convertView == null || convertView.getTag() == null){
			convertView = getLayoutInflater(mContext).inflate(
					R.layout.item_training_plan, null);

            holder = new ViewHolder(convertView);
            holder.titleTv= (TextView) convertView.findViewById(R.id.title_tv);
            holder.completeSignTv=(TextView)convertView.findViewById(R.id.complete_sign_tv);
            holder.lableTv = (TextView) convertView.findViewById(R.id.lable_tv);
            holder.completeSignIv = (ImageView)convertView.findViewById(R.id.complete_sign_iv);
            holder.itemBackgroundIv = (ImageView)convertView.findViewById(R.id.item_background_iv);
            holder.kaLuLi = (TextView) convertView.findViewById(R.id.kaluli_tv);
            convertView.setTag(holder);

        }else {
            holder=(ViewHolder)convertView.getTag();

        }
        TrainingPlanListData.SportDetailData sportDetailData = (TrainingPlanListData.SportDetailData)mDatas.get(position);

        // A null entry skips all binding, and the row is returned as it was inflated or recycled.
        if (sportDetailData != null){

            if (sportDetailData.getInfomationTitle() != null){
                holder.titleTv.setText(sportDetailData.getInfomationTitle());
            }
            //缩略图
            if (StringUtils.isNotBlank(sportDetailData.getThumbnailUrl())){
                // The image address is AppContant.LESSON_PIC followed by the item's thumbnail
                // path, and ImageManager loads it into the background image view.
                ImageManager.loadImage(AppContant.LESSON_PIC + sportDetailData.getThumbnailUrl(), holder.itemBackgroundIv);
            }
            //标签
            String label = sportDetailData.getLabelList();
            if (StringUtils.isNotBlank(label)){
                holder.lableTv.setText(label);
            }
            //卡路里消耗
            if (sportDetailData.getLengthTime() != 0){
                //时长
                holder.kaLuLi.setText(sportDetailData.getLengthTime() + mContext.getResources().getString(R.string.minute)+"/" + sportDetailData.getKaLuLi()
                        + mContext.getResources().getString(R.string.energy));
            }else {
                // A duration of zero shows '--:--' in place of the minutes, giving '--:--/' then
                // the calorie value and the energy string, while a duration of 30 shows 30, the
                // minute string, '/', the calories and the energy string.
                holder.kaLuLi.setText("--:--/" + sportDetailData.getKaLuLi() + mContext.getResources().getString(R.string.energy));
            }

            // Status '1' and '2' both use plan_round, with the not-done and delay texts; '3' uses
            // plan_sign_white with the complete text; any other value, or null, leaves both views
            // as they were.
            if (sportDetailData.getStatus() !=null){
                if (sportDetailData.getStatus().equals("1")){
                    holder.completeSignTv.setText(mContext.getString(R.string.have_not));
                    holder.completeSignIv.setImageResource(R.mipmap.plan_round);//未完成
                }else if (sportDetailData.getStatus().equals("2")){
                    holder.completeSignTv.setText(mContext.getString(R.string.delay));
                    holder.completeSignIv.setImageResource(R.mipmap.plan_round);//延时
                }else if (sportDetailData.getStatus().equals("3")){
                    holder.completeSignTv.setText(mContext.getString(R.string.complete));
                    holder.completeSignIv.setImageResource(R.mipmap.plan_sign_white);//完成
                }
            }
        }

        return convertView;
	}
	/**
	 * These fields are filled by getView's findViewById calls after construction, since none of
	 * them carries an annotation.
	 */
	static class ViewHolder {

        TextView titleTv;
		TextView completeSignTv;
		TextView lableTv;
        TextView kaLuLi;
		ImageView completeSignIv;
		ImageView itemBackgroundIv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
