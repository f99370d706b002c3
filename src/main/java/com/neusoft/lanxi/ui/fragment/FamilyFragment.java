package com.neusoft.lanxi.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.model.BalanceData;
import com.neusoft.lanxi.model.BloodPressureData;
import com.neusoft.lanxi.model.BloodSugarData;
import com.neusoft.lanxi.model.EcgData;
import com.neusoft.lanxi.model.FamilyListData;
import com.neusoft.lanxi.model.FirstObject;
import com.neusoft.lanxi.model.MemberData;
import com.neusoft.lanxi.model.MemberInforData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.SleeperData;
import com.neusoft.lanxi.ui.BaseFragment;
import com.neusoft.lanxi.ui.activity.MessageActivity;
import com.neusoft.lanxi.ui.activity.OtherStatusActivity;
import com.neusoft.lanxi.ui.activity.FillFamilyInformation.WriteFamilyiInformationActivity;
import com.neusoft.lanxi.ui.activity.personal.MyselfActivity;
import com.neusoft.lanxi.ui.adapter.HomeStaggeredGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 家庭: the first home tab. On every resume it asks for the family home list (202001, read as
 * FamilyListData: isShowMyself and each member's parts, see toMemberData) and shows the members
 * with their latest readings as HomeStaggeredGridAdapter's cards, which open their own screens
 * and are reordered by dragging; a new order is saved (202002). The add tile opens the add-member
 * flow and a card's ECG check the member's ECG page. The message icon works as on the other tabs.
 */
public class FamilyFragment extends BaseFragment {
    /**
     * 家庭首页成员及最新测量数据
     */
    private static final int ACTION_FAMILY = 202001;
    /**
     * 保存成员排序
     */
    private static final int ACTION_ORDER = 202002;

    private RecyclerView mRecyclerView;
    private HomeStaggeredGridAdapter mAdapter;
    private ImageButton mRightHeadImgbtn;
    private ImageView img_btn_message_ani;

    @Override
    protected int initLayout() {
        return R.layout.screens_fragment_family;
    }

    @Override
    protected void initView(View view, boolean isFirstOpenPage) {
        ((TextView) view.findViewById(R.id.center_tv)).setText(R.string.tab_one);
        view.findViewById(R.id.left_head_imgbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyselfActivity.class));
            }
        });
        img_btn_message_ani = (ImageView) view.findViewById(R.id.img_btn_message_ani);
        mRightHeadImgbtn = (ImageButton) view.findViewById(R.id.right_head_imgbtn);
        mRightHeadImgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageActivity.class));
            }
        });
        mRecyclerView = (RecyclerView) view.findViewById(R.id.family_recycler_view);
        if (isFirstOpenPage) {
            mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        }
        bindDoubleClickExit();
    }

    @Override
    public void onResume() {
        super.onResume();
        //根据是否有未读消息切换图标
        mRightHeadImgbtn.setImageResource(AppContext.hasMessage ? R.mipmap.ic_blue_has_message_2x : R.mipmap.messsage_blue);
        if (AppContext.userInfo != null) {
            postFamily(null, ACTION_FAMILY);
        }
    }

    /**
     * 请求成员列表, or with memberIds (e.g. "12,15,9,") 保存排序
     */
    private void postFamily(String memberIds, int actionId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("schema", AppContext.userInfo.getSchema());
        if (memberIds != null) {
            params.put("memberIds", memberIds);
        }
        RequestManager.getInstance().postObject(params, this, actionId);
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        if (actionId != ACTION_FAMILY) {
            return;
        }
        ResultData<FamilyListData> result = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<FamilyListData>>() {
        });
        if (result == null || result.getHeader() == null || !"KEY_SUCCESS".equals(result.getHeader().getErrorCode())
                || result.getBody() == null) {
            return;
        }
        AppContext.famData = result.getBody();
        // The adapter reads it when it adds the "me" card
        AppContext.isShowMyself = result.getBody().isShowMyself();
        List<MemberData> members = new ArrayList<>();
        if (result.getBody().getMember() != null) {
            for (List<String> parts : result.getBody().getMember()) {
                members.add(toMemberData(parts));
            }
        }
        if (mAdapter == null) {
            mAdapter = new HomeStaggeredGridAdapter(mRecyclerView, members, getActivity());
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(members);
        }
    }

    /**
     * 成员数据: a member's parts are JSON texts in this order: member information, blood pressure,
     * blood sugar, ECG, body fat, sleep, then the order of the reading rows (a JSON array such as
     * ["2","1"]). A part that is missing or empty stays null.
     */
    static MemberData toMemberData(List<String> parts) {
        MemberData member = new MemberData();
        member.setMemberInforData(part(parts, 0, MemberInforData.class));
        member.setBloodPressureData(part(parts, 1, BloodPressureData.class));
        member.setBloodSugarData(part(parts, 2, BloodSugarData.class));
        member.setEcgData(part(parts, 3, EcgData.class));
        member.setBalanceData(part(parts, 4, BalanceData.class));
        member.setSleeperData(part(parts, 5, SleeperData.class));
        if (parts.size() > 6 && !TextUtils.isEmpty(parts.get(6))) {
            member.setArray(JSON.parseArray(parts.get(6), String.class));
        }
        return member;
    }

    private static <T> T part(List<String> parts, int index, Class<T> type) {
        return index < parts.size() && !TextUtils.isEmpty(parts.get(index)) ? JSON.parseObject(parts.get(index), type) : null;
    }

    /**
     * 拖动结束后的成员排序
     */
    @Subscriber(tag = "memberid_order")
    void saveOrder(String memberIds) {
        postFamily(memberIds, ACTION_ORDER);
    }

    /**
     * 添加家人; the user may add himself while his own card is not filled in
     */
    @Subscriber(tag = "requist")
    void addMember(String empty) {
        Intent intent = new Intent(getActivity(), WriteFamilyiInformationActivity.class);
        intent.putExtra("wethershow", AppContext.isShowMyself);
        startActivity(intent);
    }

    /**
     * 查看心电: the member id and the ECG device number of a card
     */
    @Subscriber
    void checkEcg(FirstObject<String> ecg) {
        Intent intent = new Intent(getActivity(), OtherStatusActivity.class);
        intent.putExtra("difference", "3");
        intent.putExtra("memberId", ecg.getT());
        intent.putExtra("deviceNo", ecg.getDeviceNo());
        startActivity(intent);
    }

    @Override
    protected void changeMessageIcon() {
        mRightHeadImgbtn.setImageResource(R.mipmap.ic_blue_has_message_2x);
    }

    @Override
    protected void startMessageAni() {
        img_btn_message_ani.setImageResource(R.drawable.doctor_message_animation);
        AnimationDrawable animation = (AnimationDrawable) img_btn_message_ani.getDrawable();
        int duration = 0;
        for (int i = 0; i < animation.getNumberOfFrames(); i++) {
            duration += animation.getDuration(i);
        }
        img_btn_message_ani.setVisibility(View.VISIBLE);
        mRightHeadImgbtn.setVisibility(View.INVISIBLE);
        animation.start();
        //动画播放一遍后恢复消息按钮
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                img_btn_message_ani.setVisibility(View.GONE);
                changeMessageIcon();
                mRightHeadImgbtn.setVisibility(View.VISIBLE);
            }
        }, duration);
    }
}
