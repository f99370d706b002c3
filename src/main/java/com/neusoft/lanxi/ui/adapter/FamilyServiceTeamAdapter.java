/*
 * Shows the service team, one member per row. getView binds the holder's views to the row's
 * FamilyServiceTeamData, loads the member picture with Glide, and uses userType and the phone
 * number to pick the type badge and decide which buttons are visible. It also attaches a row click
 * that opens the health manager or home doctor detail screen. The phone and message buttons carry
 * the row's data in their tags, and the holder's click methods post that data on the default
 * EventBus under "takephone" or "chat_message". Each view state set for one row is set again in
 * both branches for the next, because rows are recycled through the ViewHolder tag.
 */
package com.neusoft.lanxi.ui.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.widget.CircleImageView;
import com.neusoft.lanxi.model.FamilyServiceTeamData;
import com.neusoft.lanxi.ui.BaseListAdapter;
import com.neusoft.lanxi.ui.activity.service.HealthyManagerDetailActivity;
import com.neusoft.lanxi.ui.activity.service.HomeDoctorDetailActivity;

import org.simple.eventbus.EventBus;

/**
 * 服务团队
 */
public class FamilyServiceTeamAdapter extends BaseListAdapter<FamilyServiceTeamData> {
    private String PictureUrl;
    /**
     * Type of the row being bound: parsed from userType, or 1 for a null or empty userType.
     */
    private int type = 1;
    private boolean msg = false;
    /**
     * The activity passed to the constructor, used for strings, image loading and starting
     * activities.
     */
    private Context context = null;

    /**
     * 服务团队
     */
    public FamilyServiceTeamAdapter(Activity activity) {
        context = activity;
    }

    /**
     * setBackground exists only from API 16, so this annotation tells lint to check the method
     * against that level.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView != null && null != convertView.getTag()) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_family_service_team, null);
            holder = new ViewHolder(convertView);
            // The buttons are not @Bind fields, so they are looked up here. They are the same
            // views the binder already gave click listeners, which is why the tags set below reach
            // call and message.
            holder.phoneBtn = (ImageButton) convertView.findViewById(R.id.phone_btn);
            holder.message = (ImageButton) convertView.findViewById(R.id.tv_messsage);
            convertView.setTag(holder);
        }
        final FamilyServiceTeamData serviceteam = mDatas.get(i);
        if (serviceteam.getName() != null) {
            // Names of 6 or more characters are cut to 5 plus "...", e.g. "ABCDEFG" becomes
            // "ABCDE...". A null name clears the text.
            if (serviceteam.getName().length() < 6) {
                holder.musernametv.setText(serviceteam.getName());
            } else {
                holder.musernametv.setText(serviceteam.getName().substring(0, 5) + "...");
            }
        } else {
            holder.musernametv.setText("");
        }
        holder.mjobtitle.setText(serviceteam.getJobTitle());
        holder.mserviceobject.setText(context.getString(R.string.serves) + serviceteam.getServiceObject());

        msg = serviceteam.ismsg();
        if (msg == true) {
            holder.message.setImageResource(R.mipmap.ic_have_message_2x);
        } else {
            holder.message.setImageResource(R.mipmap.svr_null_message);
        }

        // When the picture URL is null or empty, Glide.clear cancels any load still pending for
        // this recycled view before the default is set, so an earlier row's image cannot arrive
        // late.
        if (mDatas.get(i).getPictureUrl() != null && !"".equals(mDatas.get(i).getPictureUrl())) {
            // The URL is SERVICE_DOCTER_LIST_PIC plus the stored path, and family_user0 is shown
            // while loading and on error.
            Glide.with(context).load(AppContant.SERVICE_DOCTER_LIST_PIC
                    + mDatas.get(i).getPictureUrl())
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.mipmap.family_user0).error(R.mipmap.family_user0)
                    .dontAnimate().into(holder.muserimage);
        } else {
            Glide.clear(holder.muserimage);
            holder.muserimage.setImageResource(R.mipmap.family_user0);
        }


        if (serviceteam.getUserType() != null && !("").equals(serviceteam.getUserType())) {
            // A userType that is not an integer makes parseInt throw NumberFormatException.
            type = Integer.parseInt(serviceteam.getUserType());
        } else {
            type = 1;
        }
        // the click handler runs later, so keep this row's type
        final int itemType = type;
        // Types "0" and "3" get the home doctor badge and no message button. Every other value,
        // including null and empty, gets the health manager badge and a visible message button.
        if (("0").equals(serviceteam.getUserType()) || ("3").equals(serviceteam.getUserType())) {
            holder.musertype.setBackground(context.getResources().getDrawable(R.drawable.bg_lanxi_service_family_doctor));
            holder.message.setVisibility(View.GONE);
            holder.musertype.setText(context.getString(R.string.home_doctor2));
        } else {
            holder.musertype.setText(context.getString(R.string.health_manage_doctor));
            holder.musertype.setBackground(context.getResources().getDrawable(R.drawable.bg_lanxi_service_jianguanshi));
            holder.message.setVisibility(View.VISIBLE);
        }
        // The button is shown only for rows with a number.
        if (serviceteam.getMobilePhone() != null && !"".equals(serviceteam.getMobilePhone())) {
            holder.phoneBtn.setVisibility(View.VISIBLE);
        } else {
            holder.phoneBtn.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types 1 and 2 open the health manager detail with a message extra of 1, and
                // types 0 and 3 open the home doctor detail. Any other number makes the click do
                // nothing.
                if (itemType == 1 || itemType == 2) {// 健康管理师
                    Intent intent = new Intent(context, HealthyManagerDetailActivity.class);
                    intent.putExtra("doctorid", serviceteam.getUserId());
                    intent.putExtra("message", 1);
                    context.startActivity(intent);
                } else if (itemType == 0 || itemType == 3) {// 跳转到家医主页
                    Intent intent = new Intent(context, HomeDoctorDetailActivity.class);
                    intent.putExtra("doctorid", serviceteam.getUserId());
                    context.startActivity(intent);

                }
            }
        });

        // The tags are how call and message learn which row was clicked, so they are set again on
        // every bind of a recycled row.
        holder.phoneBtn.setTag(serviceteam);
        holder.message.setTag(serviceteam);
        holder.setAdapter(this);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.userimage)
        CircleImageView muserimage;
        @Bind(R.id.username_tv)
        TextView musernametv;
        @Bind(R.id.usertype)
        TextView musertype;
        @Bind(R.id.jobtitle)
        TextView mjobtitle;
        @Bind(R.id.serviceobject)
        TextView mserviceobject;
        ImageButton phoneBtn;
        ImageButton message;
        FamilyServiceTeamAdapter adapter;

        public void setAdapter(FamilyServiceTeamAdapter adapter) {
            this.adapter = adapter;
        }

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * 拨打电话
         */
        @OnClick(R.id.phone_btn)
        void call(View view) {
            // Reads the row data that getView stored in the button's tag and posts it under
            // "takephone", where subscribers registered for that tag receive it.
            FamilyServiceTeamData itemdatas = (FamilyServiceTeamData) view.getTag();
            EventBus.getDefault().post(itemdatas, "takephone");
        }

        /**
         * 私信
         */
        @OnClick(R.id.tv_messsage)
        void message(View view) {
            // Works the same way as call, but with the event tag "chat_message".
            FamilyServiceTeamData itemdatas = (FamilyServiceTeamData) view.getTag();
            EventBus.getDefault().post(itemdatas, "chat_message");
        }
    }
}
