/*
 * Fills one row of the evaluation list for each item in mDatas. getView reuses a row that already
 * carries a ViewHolder tag, or else inflates item_evaluation and tags it with a new holder, then
 * writes the user name, comment text, avatar, formatted date and score into the holder's views.
 * The holder keeps the avatar drawable the layout started with, so that rows without a photo can
 * be reset after recycling.
 */
package com.neusoft.lanxi.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.utils.DealDate;
import com.neusoft.lanxi.common.widget.CircleImageView;
import com.neusoft.lanxi.model.EvaluatelistData;
import com.neusoft.lanxi.ui.BaseListAdapter;

public class EvaluateListAdapter extends BaseListAdapter<EvaluatelistData> {

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row without a tag is treated as new, so every returned row carries a holder.
        if (convertView != null && null != convertView.getTag()) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_evaluation, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final EvaluatelistData evaluate = mDatas.get(i);
        holder.nameTv.setText(evaluate.getUserName());
        // A null comment shows the no_have_evaluate string, while an empty one is shown as it is.
        if (evaluate.getCommentContent() == null) {
            holder.describeTv.setText(mContext.getString(R.string.no_have_evaluate));
        } else {
            holder.describeTv.setText(evaluate.getCommentContent());
        }
        // Loading is skipped for a null or empty photo, so the avatar view is reset to the layout's
        // default for that row.
        if (evaluate.getPhoto() != null && !"".equals(evaluate.getPhoto())) {
            ImageManager.loadImage(AppContant.USER_HEAD_PIC
                    + evaluate.getPhoto(), holder.mphoto);
        } else {
            holder.mphoto.setImageDrawable(holder.defaultPhoto);
        }
        holder.evaluateDatatv.setText(DealDate.getDateTime(evaluate.getDateTime()));
        holder.mRatingBar.setRating(evaluate.getScore());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.evaluate_data_tv)
        TextView evaluateDatatv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.describe_tv)
        TextView describeTv;
        @Bind(R.id.customratingbar)
        RatingBar mRatingBar;
        @Bind(R.id.im_coment_photo)
        CircleImageView mphoto;
        Drawable defaultPhoto;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Read right after binding and before any image is loaded into this view, so it is the
            // layout's own drawable rather than an earlier row's photo.
            defaultPhoto = mphoto.getDrawable();
        }
    }
}
