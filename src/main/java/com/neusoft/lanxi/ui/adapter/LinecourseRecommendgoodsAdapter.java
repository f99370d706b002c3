/*
 * Shows at most two recommended goods, each with picture, name, price and click count. getView
 * reuses a row when its tag holds a ViewHolder, otherwise it inflates item_fragment_service. It
 * then fills the views from the YzRecommendData at that position. Finally it gives the holder a
 * reference back to this adapter.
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

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.model.YzRecommendData;
import com.neusoft.lanxi.ui.BaseListAdapter;

public class LinecourseRecommendgoodsAdapter extends BaseListAdapter<YzRecommendData> {
    private Context context = null;
    @Override
    public int getCount() {

        // Null mDatas gives 0 rows; otherwise the size is capped at two, so four items give 2 and
        // one gives 1.
        int len = 0;
        if (mDatas != null) {
            len = mDatas.size();
            if (len > 2) {
                len = 2;
            }
        }
        return len;
    }

    /**
     * The activity is kept in the context field, while inflation in getView goes through mContext.
     */
    public LinecourseRecommendgoodsAdapter(Activity activity) {
        context = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            View mItemView = getLayoutInflater(mContext).inflate(
                    R.layout.item_fragment_service, null);
            viewHolder = new ViewHolder(mItemView);
            convertView = mItemView;
            convertView.setTag(viewHolder);

        }
        YzRecommendData data = mDatas.get(position);
        // A non-empty picture URL is loaded. An empty or null one clears the image_loader_tag
        // entry and the drawable, so a recycled row shows no earlier picture.
        if (!"".equals(data.getGoodsPic())&&null != data.getGoodsPic()){
            ImageManager.loadImage(data.getGoodsPic(), viewHolder.mgoodsPic);
        } else {
            viewHolder.mgoodsPic.setTag(R.id.image_loader_tag, null);
            viewHolder.mgoodsPic.setImageDrawable(null);
        }
        // An empty name or price is shown as 0.
        viewHolder.mgoodsName.setText("".equals(data.getGoodsName())?"0":data.getGoodsName());
        viewHolder.mgoodsPrice.setText("".equals(data.getGoodsPrice())?"0":data.getGoodsPrice());
        viewHolder.mclickCnt.setText( "".equals(data.getClickCnt()+"")?"0":data.getClickCnt()+"");
        viewHolder.setAdapter(this);
        return convertView;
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

        LinecourseRecommendgoodsAdapter adapter;

        public void setAdapter(LinecourseRecommendgoodsAdapter adapter) {
            this.adapter = adapter;
        }

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
