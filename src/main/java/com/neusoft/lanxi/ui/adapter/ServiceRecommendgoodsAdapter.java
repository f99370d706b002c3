/*
 * Fills list rows for recommended goods, each with a picture, name, price and click count taken
 * from the YzRecommendData items that BaseListAdapter holds in mDatas. getView reuses a row's
 * ViewHolder through the view tag, so ButterKnife binds views only when a new row is inflated; the
 * picture is then loaded with Glide and the texts are written. The Activity given to the
 * constructor is used only as the Glide context, while inflation uses the base class's mContext.
 */
package com.neusoft.lanxi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.model.YzRecommendData;
import com.neusoft.lanxi.ui.BaseListAdapter;

/**
 * 服务 -- >推荐商品
 */
public class ServiceRecommendgoodsAdapter extends BaseListAdapter<YzRecommendData> {
    /**
     * Only used for Glide.with in getView.
     */
    private Context context = null;

    public ServiceRecommendgoodsAdapter(Activity ctx) {
        context = ctx;
    }

    static class ViewHolder {
        @Bind(R.id.goodsPic)
        ImageView mgoodsPic;
        @Bind(R.id.goodsName)
        TextView mgoodsName;
        @Bind(R.id.goodsPrice)
        TextView mgoodsPrice;
        @Bind(R.id.clickCnt)
        TextView mclickCnt;
        /**
         * Set on every bind; nothing in this file reads it.
         */
        ServiceRecommendgoodsAdapter adapter;

        public void setAdapter(ServiceRecommendgoodsAdapter adapter) {
            this.adapter = adapter;
        }

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A convertView without a tag gets a new layout and holder, the same as a null one.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_fragment_service, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        YzRecommendData mRecommendgoodsData = mDatas.get(position);

        // For a null or empty URL, the else branch cancels any pending Glide load on the view and
        // clears the image, so a recycled row doesn't keep showing the previous item's picture.
        if (!"".equals(mRecommendgoodsData.getGoodsPic()) && mRecommendgoodsData.getGoodsPic() != null) {
            Glide.with(context)
                    .load(mRecommendgoodsData.getGoodsPic())
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.mipmap.family_user0)
                    .dontAnimate()
                    .into(viewHolder.mgoodsPic);
        } else {
            Glide.clear(viewHolder.mgoodsPic);
            viewHolder.mgoodsPic.setImageDrawable(null);
        }
        // Only an exact empty string falls back to "0"; a null name or price goes to setText as it
        // is.
        viewHolder.mgoodsName.setText("".equals(mRecommendgoodsData.getGoodsName()) ? "0" : mRecommendgoodsData.getGoodsName());
        viewHolder.mgoodsPrice.setText("".equals(mRecommendgoodsData.getGoodsPrice()) ? "0" : mRecommendgoodsData.getGoodsPrice());
        // Appending "" turns the click count into text before the empty check.
        viewHolder.mclickCnt.setText("".equals(mRecommendgoodsData.getClickCnt() + "") ? "0" : mRecommendgoodsData.getClickCnt() + "");
        viewHolder.setAdapter(this);
        return convertView;


    }
}
