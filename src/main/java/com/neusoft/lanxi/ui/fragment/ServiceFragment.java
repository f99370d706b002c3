/*
 * Builds the blood-pressure service home screen: a banner image, a video player, either a family
 * service team list or a recommendation slider, and a grid of recommended goods. initView first
 * fills the views from LitePal rows cached by the last successful load. It then sends action
 * 2050011 for page data and 2050012 for goods, and onSuccess replaces the cached rows and redraws
 * through loadeData or the goods adapter. A broadcast receiver, registered in initView and removed
 * in onDestroy, and the "connect" event both stop video and ask before playing on a mobile
 * network. surePlay remembers a yes. The "chat_message" event sends two more requests, and their
 * replies open a chat and save the doctor.
 */
package com.neusoft.lanxi.ui.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMMessage;
import com.zenrevex.JCMediaManager;
import com.zenrevex.JCVideoPlayerStandard;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.LogUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.FlowIndicator;
import com.neusoft.lanxi.model.DoctorData;
import com.neusoft.lanxi.model.DoctorFriendData;
import com.neusoft.lanxi.model.FamilyServiceTeamData;
import com.neusoft.lanxi.model.GoodsData;
import com.neusoft.lanxi.model.LxRecommendDate;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.ServiceFragentDate;
import com.neusoft.lanxi.model.YzRecommendData;
import com.neusoft.lanxi.ui.BaseFragment;
import com.neusoft.lanxi.ui.activity.MessageActivity;
import com.neusoft.lanxi.ui.activity.WebViewActivity;
import com.neusoft.lanxi.ui.activity.personal.MyselfActivity;
import com.neusoft.lanxi.ui.activity.service.ChatActivity;
import com.neusoft.lanxi.ui.activity.service.DoctorActivity;
import com.neusoft.lanxi.ui.activity.service.HealthyManagerDetailActivity;
import com.neusoft.lanxi.ui.adapter.FamilyServiceTeamAdapter;
import com.neusoft.lanxi.ui.adapter.ServiceRecommendgoodsAdapter;
import com.neusoft.lanxi.ui.adapter.SliderPagerAdapter;
import com.neusoft.lanxi.ui.dialog.CallnumberDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.Subscriber;

public class ServiceFragment extends BaseFragment {
    private List<FamilyServiceTeamData> mDatas = new ArrayList<>();
    private FamilyServiceTeamAdapter adapter;
    /**
     * 推荐商品数据
     */
    private List<YzRecommendData> mServiceData = new ArrayList<>();
    private ServiceRecommendgoodsAdapter mServiceRecommendAdapter;
    /**
     * Holds the latest page reply. It is null until action 2050011 answers, so banner clicks do
     * nothing before then.
     */
    private ResultData<ServiceFragentDate> mDate;
    /**
     * Holds the latest goods reply. Both the "more" button and grid item clicks read it, so both
     * are inert until action 2050012 answers.
     */
    private ResultData<GoodsData> mgoodsDate;
    @Bind(R.id.jcvideo_player_service)
    JCVideoPlayerStandard mJcVideoPlayer;
    @Bind(R.id.im_page)
    ImageView mpage;
    private String PictureUrl ="";
    @Bind(R.id.family_service_team_lv)
    ListView familyServiceTeamLv;
    @Bind(R.id.recommend_gv)
    GridView recommendGv;
    @Bind(R.id.recomm_view_paper)
    ViewPager mRecommViewPaper;
    @Bind(R.id.recomm_indicator)
    FlowIndicator mRecommIndicator;
    @Bind(R.id.family_service_team)
    LinearLayout mfamilyteam;
    @Bind(R.id.recomm_doctor)
    LinearLayout mrecomm_doctor;
    @Bind(R.id.layout_recommend)
    LinearLayout layoutrecommend;
    private ImageView img_btn_message_ani;//有消息时进行
    private AnimationDrawable animationDrawable;
    //是否请求添加好友
    private boolean isRequestAddFriend;
    /**
     * Set by chatMessage and read when action 401009 succeeds to open the chat with this member.
     */
    private FamilyServiceTeamData mCurrentTeamData;
    private CallnumberDialog callDialog;
    public IBinder onBind(Intent intent) {
        return null;
    }

    private View mToolbarView;
    private ImageButton mLeftHeadImgbtn;
    private TextView mCenterTv;
    private ImageButton mRightHeadImgbtn;
    private SliderPagerAdapter sliderAdapter;

    // 视频地址
    private static String VIDEO_URL = "";

    @Override
    protected int initLayout() {
        return R.layout.fragment_service;
    }
    private String openId;
    private String schema;


    private List<String> imageUrls;
    private List<String> links;
    private String PictureUrl2;
    private List<String> titleList;



    @Override
    protected void initView(View view, boolean shouldShowProccessBar) {



        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The banner keeps a 3:1 ratio to the screen width. For example, 1080 px wide gives
        // 1080*2/6 = 360 px tall.
        int width = wm.getDefaultDisplay().getWidth();



        mpage.getLayoutParams().height=width*2/6;
        mpage.getLayoutParams().width=width;
         //设置ChatToolBar以及数据初始化
        img_btn_message_ani=(ImageView)view.findViewById(R.id.img_btn_message_ani);
        mToolbarView=view.findViewById(R.id.service_toolbar);
        mLeftHeadImgbtn=(ImageButton)view.findViewById(R.id.left_head_imgbtn) ;
        mLeftHeadImgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), MyselfActivity.class);
                startActivity(intent);
            }
        });
        mCenterTv=(TextView)view.findViewById(R.id.center_tv);
        mCenterTv.setText(R.string.boold_pressure_lanxi_service);

        // The receiver listens for message and mobile-network broadcasts. onDestroy unregisters
        // it, so the registration here and that call must stay paired.
        IntentFilter mFilter=new IntentFilter();
        mFilter.addAction("com.neusoft.android_broadcast.msg");
        mFilter.addAction("com.neusoft.android_broadcast.mobile");
        getActivity().registerReceiver(broadcastReceiver, mFilter);
        //动态注册
        mRightHeadImgbtn=(ImageButton)view.findViewById(R.id.right_head_imgbtn);
        mRightHeadImgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
                // Opening the message screen switches the icon back to the plain, no-unread one.
                mRightHeadImgbtn.setImageResource(R.mipmap.ic_blue_message_2x);

            }
        });
        mJcVideoPlayer.setActivity(getActivity(),"ServiceFragment");
        mpage.setFocusable(true);
        mpage.setFocusableInTouchMode(true);
        mpage.requestFocus();
        mpage.requestFocusFromTouch();
        // Cached rows are read before any request is sent, so the last saved page appears at once.
        // Each save in onSuccess deletes the old rows first, so the cache holds only the latest
        // page.
        ServiceFragentDate serviceFragentDate = DataSupport.findFirst(ServiceFragentDate.class);
        List<FamilyServiceTeamData> serviceTeamList = DataSupport.findAll(FamilyServiceTeamData.class);
        List<LxRecommendDate> recommendList = DataSupport.findAll(LxRecommendDate.class);
        if(serviceTeamList!=null){
            Log.w("serviceTeamList", "serviceTeamList" + serviceTeamList);
        }


        // Keeps the indicator dot in step with the slider page that is showing.
        mRecommViewPaper.addOnPageChangeListener(onPageChangeListener);
        adapter = new FamilyServiceTeamAdapter(getActivity());
        familyServiceTeamLv.setAdapter(adapter);

        // The slider starts with the app-wide AppContext.list, before any cached or fetched
        // recommendations are applied.
        sliderAdapter = new SliderPagerAdapter(getActivity(), AppContext.list);
        mRecommViewPaper.setAdapter(sliderAdapter);

        // loadeData dereferences serviceFragentDate without a check, so it is only called when a
        // cached page row exists.
        if (serviceFragentDate!=null){
            loadeData(serviceFragentDate,serviceTeamList,recommendList);
        }

       mServiceRecommendAdapter= new ServiceRecommendgoodsAdapter(getActivity());
        recommendGv.setAdapter(mServiceRecommendAdapter);
        recommendGv.setOnItemClickListener(onFamilyRecommendListener);
        // The goods grid is filled from cached rows. An empty table hides the whole recommendation
        // section until a reply arrives.
        List<YzRecommendData> commendList=DataSupport.findAll(YzRecommendData.class);
        if (commendList!=null){
            Log.e("commendList.list", "commendList:" + commendList);
        if (commendList.size()>0){
            mServiceRecommendAdapter.setData(commendList);
            layoutrecommend.setVisibility(View.VISIBLE);
        }else{
            layoutrecommend.setVisibility(View.GONE);
        }}
        // The requests go out only after all three adapters exist, because onSuccess writes into
        // them.
        addService(shouldShowProccessBar);
        goods();
        bindDoubleClickExit();

    }


    @Override
    protected void initData(boolean shouldShowProccessBar) {
    }
    //服务首页
    @OnClick(R.id.im_page)
    void onClickweb() {
        // Opens the web page only when a reply has arrived and its banner URL is non-empty.
        if (mDate!=null&&mDate.getBody()!=null&&!"".equals(mDate.getBody().getBannerUrl())&&mDate.getBody().getBannerUrl()!=null){
        Intent intent=new Intent(getActivity(),WebViewActivity.class);
            intent.putExtra("url", mDate.getBody().getBannerUrl());
        intent.putExtra("title1", getString(R.string.serves_health));
        startActivity(intent);
        }
    }
//更多服务商品
    @OnClick(R.id.more)
    void onClick() {
        // Opens the store page only when the goods reply has a store URL.
        if (mgoodsDate!=null&&mgoodsDate.getBody()!=null&&mgoodsDate.getBody().getStoreUrl()!=null) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", mgoodsDate.getBody().getStoreUrl());
            intent.putExtra("title1", getString(R.string.lanxi_recommend));
            startActivity(intent);
        }
    }
    //健康管理详情服务
    @OnClick(R.id.health_manage)
    void healtyManage() {
            // DoctorActivity takes a "type" extra: 1 here for health management, 2 from doctor().
            Intent intent = new Intent(getActivity(), DoctorActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
    }

//拨打电话
    @Subscriber(tag = "takephone")
    void onTakePhone(FamilyServiceTeamData data){
        // The event carries a team member, and that member's mobile number is passed on to
        // takePhone.
        Log.v("tag",data.getMobilePhone());
        takePhone(data.getMobilePhone());
    }

    /**
     * Each call builds a new dialog and replaces callDialog, whose title shows the number. Both
     * buttons close the dialog.
     */
    void takePhone(final String number){
        callDialog=new CallnumberDialog(getActivity());
        callDialog.setTitleText(mContext.getResources().getString(R.string.dialog_call,number));
        callDialog.setPositiveText(mContext.getResources().getString(R.string.ok));
        callDialog.setNegativeText(mContext.getResources().getString(R.string.cancel_no_blank));
        callDialog.setCancelable(true);
        callDialog.setOnDialogListener(new CallnumberDialog.OnDialogListener() {
            @Override
            public void onPositiveButton(Dialog dialog) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to start the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+number));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                callDialog.dismiss();
            }

            @Override
            public void onNegativeButton(Dialog dialog) {
                callDialog.dismiss();
            }
        });
        callDialog.show();
    }

    /**
     * 医生服务
     */
    @OnClick(R.id.doctor)
    void doctor() {
        Intent intent = new Intent(getActivity(), DoctorActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);

    }

    private String goosurl;


    @Override
    protected void startMessageAni() {
        img_btn_message_ani.setImageResource(R.drawable.doctor_message_animation);
        img_btn_message_ani.setVisibility(View.VISIBLE);
        animationDrawable = (AnimationDrawable) img_btn_message_ani.getDrawable();
        mRightHeadImgbtn.setVisibility(View.INVISIBLE);
        animationDrawable.start();
        // Plays the frames once and then restores the icon. The delay is the sum of all frame
        // durations, so three frames of 200 ms hide the animation after 600 ms. The message button
        // stays invisible for that time.
        int duration = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            duration = duration + animationDrawable.getDuration(i);
        }
        //动画播放一遍后隐藏动画，恢复消息按钮
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                img_btn_message_ani.setVisibility(View.GONE);
                mRightHeadImgbtn.setImageResource(R.mipmap.ic_blue_has_message_2x);
                mRightHeadImgbtn.setVisibility(View.VISIBLE);
            }
        }, duration);
    }

    @Override
    protected void receiveMessage(EMMessage message) {
        // Marks every team member whose user id, as a string, equals the sender. For example, id
        // 1024 matches sender "1024". Redrawing the adapter then shows the unread flag.
        List<FamilyServiceTeamData> teamList = adapter.getData();
        for (FamilyServiceTeamData data : teamList) {
            if (message.getFrom().equals(String.valueOf(data.getUserId()))) {
                data.setIsmsg(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void changeMessageIcon() {
        mRightHeadImgbtn.setImageResource(R.mipmap.ic_blue_has_message_2x);
    }

    @Override
    public void onResume() {
        super.onResume();
        //根据是否有未读消息切换图标
        if (AppContext.hasMessage) {
            mRightHeadImgbtn.setImageResource(R.mipmap.ic_blue_has_message_2x);
        } else {
            mRightHeadImgbtn.setImageResource(R.mipmap.messsage_blue);

        }
    }

    /**
     * Sends nothing, and shows no progress bar, unless a user with an openId is signed in. When
     * the bar is shown, onSuccess or onFailure hides it.
     */
    private void addService(boolean shouldShowProccessBar) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (AppContext.userInfo != null && AppContext.userInfo.getOpenId() != null) {
            openId = AppContext.userInfo.getOpenId();
            params.put("wechatNo", openId);
            params.put("schema", AppContext.userInfo.getSchema());
            RequestManager.getInstance().postObject(params, this, 2050011);
            if (shouldShowProccessBar) {
                showProgressBar("", true, false);
            }
        }

    }
/**
 * Sent even without user info. In that case schema keeps whatever an earlier call stored, which is
 * null at first.
 */
private void goods(){
    HashMap<String, String> params = new HashMap<String, String>();
    if (AppContext.userInfo != null && AppContext.userInfo.getOpenId() != null) {
        schema = AppContext.userInfo.getSchema();
    }
    params.put("schema", schema);
    RequestManager.getInstance().postObject(params, this, 2050012);
}

    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        super.onFailure(errorMsg, url, actionId);
        // Every failed action, including the chat requests, shows the same timeout toast and hides
        // the progress bar.
        ViewUtils.showShortToast(R.string.network_timeout);
        LogUtils.i(TAG, "error" + errorMsg.toString());
        hideProgressBar();
    }

    private AdapterView.OnItemClickListener onFamilyRecommendListener =new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped position indexes the goods reply's list, which is the list passed to the
            // grid adapter in onSuccess. While the grid shows only cached rows, taps do nothing.
            if (mgoodsDate!=null&&mgoodsDate.getBody()!=null&&mgoodsDate.getBody().getYzRecommend()!=null){
            Intent intent=new Intent(getActivity(),WebViewActivity.class);
            intent.putExtra("url",mgoodsDate.getBody().getYzRecommend().get(position).getGoodsUrl());
            intent.putExtra("title1",mgoodsDate.getBody().getYzRecommend().get(position).getGoodsName());
            startActivity(intent);}
        }
    };


    private AdapterView.OnItemClickListener onFamilyServiceTeamListener =new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent  =new Intent (getActivity(),HealthyManagerDetailActivity.class);
            startActivity(intent);
        }
    };




    @Subscriber(tag = "chat_message")
    public void chatMessage(FamilyServiceTeamData teamData){
        // Needs AppContext.userInfo to be set, since both requests read it. Action 401009 sends
        // the user pair, and action 401010 asks for the doctor's details under the user's schema.
        if (teamData!=null) {
            mCurrentTeamData = teamData;
            AppContext.getInstance().getUserInfo(String.valueOf(teamData.getUserId()));
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("user1", AppContext.userInfo.getUserId());
            params.put("user2", String.valueOf(teamData.getUserId()));
            RequestManager.getInstance().postObject(params, this, 401009);
            HashMap<String, String> params1 = new HashMap<String, String>();
            params1.put("schema",AppContext.userInfo.getSchema());
            params1.put("userIdArray", String.valueOf(teamData.getUserId()));
            RequestManager.getInstance().postObject(params1,this,401010);
        }
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        switch (actionId){
            case 401009:
                ResultData<Object> result = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>(){});
                // Only a KEY_SUCCESS header opens the chat, with the id, name and phone of the
                // member stored by chatMessage. The member's unread flag is then cleared.
                if (result!=null&&result.getHeader()!=null&&"KEY_SUCCESS".equals(result.getHeader().getErrorCode())){
                    //成功
                    if (mCurrentTeamData!=null){
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", String.valueOf(mCurrentTeamData.getUserId()));
                        bundle.putString("userName", mCurrentTeamData.getName());
                        bundle.putString("userPhone", mCurrentTeamData.getMobilePhone());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        mCurrentTeamData.setIsmsg(false);
                        adapter.notifyDataSetChanged();
                    }

                }
                break;
            case 401010:
                // Only the first doctor in the returned list is saved locally.
                ResultData<DoctorFriendData> doctorFriendData = JsonUtils.fromJsonGeneric(response,new TypeReference<ResultData<DoctorFriendData>>(){});
                if (doctorFriendData!=null&&doctorFriendData.getBody()!=null) {
                    List<DoctorData> doctorList = doctorFriendData.getBody().getDoctorUserList();
                    if (doctorList!=null&&doctorList.size()>0) {
                        DoctorData doctorData = doctorList.get(0);
                        if (doctorData!=null) {
                            doctorData.save();
                        }
                    }
                }
                break;
        case 2050011:
            mDate = JsonUtils.fromJsonGeneric(response,new TypeReference<ResultData<ServiceFragentDate>>(){});

            // A reply counts as successful only with a KEY_SUCCESS header and a body.
            if (mDate != null && mDate.getHeader() != null && mDate.getHeader().getErrorCode() != null && mDate.getHeader().getErrorCode().equals("KEY_SUCCESS") && mDate.getBody() != null) {
                //成功

                DataSupport.deleteAll(ServiceFragentDate.class);
                DataSupport.deleteAll(FamilyServiceTeamData.class);
                DataSupport.deleteAll(LxRecommendDate.class);
                ServiceFragentDate serviceFragentDate = mDate.getBody();
                serviceFragentDate.setUserId(AppContext.userInfo.getUserId());
                // saveThrows raises an exception if the row can't be stored, instead of returning
                // false.
                serviceFragentDate.saveThrows();
                LogUtils.i(TAG, "Service+sucess" + mDate.toJsonString());
                List<FamilyServiceTeamData> TeamList = mDate.getBody().getFamilyServiceTeam();
                if (TeamList!=null&&!"".equals(TeamList)){
                    // Removes team members of user type "4" before saving and showing them. The
                    // i-- after a removal re-checks the item that slid into slot i. For example,
                    // types ["4","4","1"] remove index 0 twice and keep "1".
                    for (int i = 0; i < TeamList.size(); i++) {
                        if ("4".equals(TeamList.get(i).getUserType())) {
                            TeamList.remove(i);
                            i--;
                        }
                    }
                    DataSupport.saveAll(TeamList);}
                List<LxRecommendDate> RecdList = mDate.getBody().getLxRecommend();
                if (RecdList!=null&&!"".equals(RecdList)){
                    // Drops recommendations whose station is "4", with the same re-check after
                    // each removal.
                    for (int i = 0; i < RecdList.size(); i++) {
                        if ("4".equals(RecdList.get(i).getStation())) {
                            RecdList.remove(i);
                            i--;
                        }
                    }
                    DataSupport.saveAll(RecdList);}


                if (mDate.getBody()!=null){
                loadeData(serviceFragentDate,TeamList,RecdList);

                }

            } else if (mDate != null && mDate.getHeader() != null && "KEY_FAIL".equals(mDate.getHeader().getErrorCode())) {
                ViewUtils.showShortToast(R.string.fail);
            }
            // The progress bar is hidden for every reply to this action, whether it succeeded or
            // not.
            hideProgressBar();
            break;
            case 2050012:
                mgoodsDate = JsonUtils.fromJsonGeneric(response,new TypeReference<ResultData<GoodsData>>(){});
                if (mgoodsDate!= null && mgoodsDate.getHeader() != null && mgoodsDate.getHeader().getErrorCode() != null && mgoodsDate.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    //成功
               YzRecommendData goodsData=new YzRecommendData();
                   // Cached goods rows are always cleared on success, so a reply without a list
                   // leaves the table empty.
                   DataSupport.deleteAll(YzRecommendData.class);
               List<YzRecommendData> commedList=mgoodsDate.getBody().getYzRecommend();
                    if (commedList!=null){
                     DataSupport.saveAll(commedList);}
                    // A non-empty list fills the grid and shows the section; a missing or empty
                    // list hides it.
                    if (commedList!=null&&commedList.size()>0){
                        mServiceRecommendAdapter.setData(mgoodsDate.getBody().getYzRecommend());
                        layoutrecommend.setVisibility(View.VISIBLE);
                    }else{
                        layoutrecommend.setVisibility(View.GONE);
                    }

                } else if (mgoodsDate != null && mgoodsDate.getHeader() != null && "KEY_FAIL".equals(mgoodsDate.getHeader().getErrorCode())) {
                    ViewUtils.showShortToast(R.string.fail);
                }
                hideProgressBar();
                break;
        }
    }

    private void loadeData(ServiceFragentDate serviceFragentDate, List<FamilyServiceTeamData> serviceTeamList, List<LxRecommendDate> recommendList) {
        // Shows the team list when it has members and hides the doctor recommendation slider; with
        // no members it does the reverse.
        if (serviceTeamList != null && serviceTeamList.size() > 0) {
            adapter.setData(serviceTeamList);
            mfamilyteam.setVisibility(View.VISIBLE);
            mrecomm_doctor.setVisibility(View.GONE);
        } else {
            mrecomm_doctor.setVisibility(View.VISIBLE);
            mfamilyteam.setVisibility(View.GONE);
            // AppContext.list is shared across the app and is filled from recommendList only while
            // it is null or empty. Once it has items, later recommendation lists are not applied
            // here.
            if (AppContext.list == null || AppContext.list.size() == 0) {
                    AppContext.list=recommendList;
                    sliderAdapter.setData(AppContext.list);
                    if (AppContext.list != null) {
                        mRecommIndicator.setCount(AppContext.list.size());
                        // The offscreen limit keeps all pages plus two alive. For example, 3 items
                        // give a limit of 5.
                        mRecommViewPaper.setOffscreenPageLimit(AppContext.list.size() + 2);
                    }
            } else {
                sliderAdapter.setData(AppContext.list);
                mRecommIndicator.setCount(AppContext.list.size());
                mRecommViewPaper.setOffscreenPageLimit(AppContext.list.size() + 2);

            }
        }
            // The banner loads from AppContant.SERVICE_PIC plus the file name, and family_user0 is
            // used as the placeholder and on error. With no name, the banner shows family_user0
            // directly.
            if (serviceFragentDate.getBannerPic() != null && !"".equals(serviceFragentDate.getBannerPic())) {
                Glide.with(this).load(AppContant.SERVICE_PIC + serviceFragentDate.getBannerPic()).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.mipmap.family_user0).error(R.mipmap.family_user0).dontAnimate().into(mpage);
            } else {
                Glide.with(this).load(R.mipmap.family_user0).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(mpage);
            }

            if (serviceFragentDate.getVideoUrl() != null && !"".equals(serviceFragentDate.getVideoUrl())) {
                VIDEO_URL = AppContant.SERVICE_VIDEO + serviceFragentDate.getVideoUrl();
            }
            // The player is set up on every call, even when VIDEO_URL is still "".
            mJcVideoPlayer.setUp(VIDEO_URL, 100, "");

            // The cover image goes into the player's thumbnail view only when a cover name is
            // present. Otherwise whatever was loaded there before remains.
            if (serviceFragentDate.getVideoCover() != null && !"".equals(serviceFragentDate.getVideoCover())) {
                Glide.with(this).load(AppContant.SERVICE_PIC + serviceFragentDate.getVideoCover()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(mJcVideoPlayer.ivThumb);

            }
            LogUtils.i(TAG, "PictureUrl" + serviceFragentDate.getBannerPic() + ":" + serviceFragentDate.getVideoCover());


    }

    /**
     * Stays false until the user picks play in either prompt. Once true, neither the receiver nor
     * the connect event prompts again for this fragment's lifetime.
     */
    private boolean surePlay;
    @Subscriber(tag = "connect")
    private void connect(String message){
        //再次链接网络,可以再次播放
        if (!surePlay) {
            CallnumberDialog callnumberDialog = new CallnumberDialog(getActivity());
            callnumberDialog.setTitleText(getResources().getString(R.string.phone_connect));
            callnumberDialog.setNegativeText(getResources().getString(R.string.cancel_no_blank));
            callnumberDialog.setPositiveText(getResources().getString(R.string.play));
            callnumberDialog.setCancelable(true);
            JCMediaManager.intance().mediaPlayer.stop();

            callnumberDialog.setOnDialogListener(new CallnumberDialog.OnDialogListener() {
                @Override
                public void onPositiveButton(Dialog dialog) {
                    surePlay = true;
                    mJcVideoPlayer.starVideo();
                    mJcVideoPlayer.prepareVideo();
                    AppContext.networkStateDialogShow = false;
                    callnumberDialog.dismiss();
                }
                @Override
                public void onNegativeButton(Dialog dialog) {
                    mJcVideoPlayer.pauseVideo();
                    AppContext.networkStateDialogShow = false;
                    callnumberDialog.dismiss();
                }
            });
            callnumberDialog.show();
        }
    }

    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";

    private String msg;
    private String netWorkState;

    private BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // msg and netWorkState keep their last non-null values across broadcasts. As a result,
            // a broadcast with only key_msg, arriving after a mobile-network one, also triggers
            // the prompt.
            if (intent.getStringExtra("key_msg")!=null) {
                msg = intent.getStringExtra("key_msg");
            }
            if (intent.getStringExtra("networkstate")!=null) {
                netWorkState = intent.getStringExtra("networkstate");
            }
            //处于移动网络且尚未确认播放时，停止视频并提示用户
            if (!surePlay&&"mobilenetwork".equals(netWorkState)){
                CallnumberDialog callnumberDialog=new CallnumberDialog(getActivity());
                callnumberDialog.setTitleText(getResources().getString(R.string.phone_connect));
                callnumberDialog.setNegativeText(getResources().getString(R.string.cancel_no_blank));
                callnumberDialog.setPositiveText(getResources().getString(R.string.play));
                callnumberDialog.setCancelable(true);
                JCMediaManager.intance().mediaPlayer.stop();
                if (JCVideoPlayerStandard.CURRENT_STATE==2) {
                    JCMediaManager.intance().mediaPlayer.stop();
                }
                // Play sets surePlay and restarts the video. Cancel only closes the dialog, unlike
                // the connect handler, which also pauses and clears the app-wide dialog flag.
                callnumberDialog.setOnDialogListener(new CallnumberDialog.OnDialogListener() {
                    @Override
                    public void onPositiveButton(Dialog dialog) {
                        surePlay = true;
                        mJcVideoPlayer.starVideo();
                        mJcVideoPlayer.prepareVideo();
                        callnumberDialog.dismiss();
                    }

                    @Override
                    public void onNegativeButton(Dialog dialog) {
                        callnumberDialog.dismiss();
                    }
                });
                callnumberDialog.show();
            }

        }
    };




    private ViewPager.OnPageChangeListener onPageChangeListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mRecommIndicator.setSeletion(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    @Override
    public void onDestroy() {
        // Removes the receiver registered in initView. This runs before super.onDestroy, while
        // getActivity() still returns the host.
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
