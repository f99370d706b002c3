/*
 * Shows a community screen with a recommendation banner, a health-information list, an activities
 * list and a course grid. initView first fills the banner, list and grid from rows cached in the
 * LitePal database, then posts network requests. Their replies arrive in onSuccess, keyed by
 * request id, and each successful reply replaces the cached rows and rebinds its adapter. onResume
 * repeats three of the requests, and any reply or failure hides the progress bar that the banner
 * request shows. Taps on banner slides, list rows and grid cells open detail screens with ids
 * taken from the tapped item.
 */
package com.neusoft.lanxi.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.turnAdvertisement.BannerLayout;
import com.neusoft.lanxi.model.CourseDetailData;
import com.neusoft.lanxi.model.HealthyInfomationData;
import com.neusoft.lanxi.model.HealthyInforMoreObjectData;
import com.neusoft.lanxi.model.LanXiActiveData;
import com.neusoft.lanxi.model.LineCourseDetailMoreVideoData;
import com.neusoft.lanxi.model.RecommendArticalData;
import com.neusoft.lanxi.model.RecommendArticalDetailData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseFragment;
import com.neusoft.lanxi.ui.activity.MessageActivity;
import com.neusoft.lanxi.ui.activity.WebViewActivity;
import com.neusoft.lanxi.ui.activity.comunity.CustomerStoryActivity;
import com.neusoft.lanxi.ui.activity.comunity.HealthyInforDetailActivity;
import com.neusoft.lanxi.ui.activity.comunity.LanXiActiveActivity;
import com.neusoft.lanxi.ui.activity.comunity.LineCourseDetailActivity;
import com.neusoft.lanxi.ui.activity.comunity.MoreVideoActivity;
import com.neusoft.lanxi.ui.activity.personal.MyselfActivity;
import com.neusoft.lanxi.ui.activity.secondProject.LineCourseVideoActivity;
import com.neusoft.lanxi.ui.adapter.HealthyInformationAdapter;
import com.neusoft.lanxi.ui.adapter.LanXiActiveAdapter;
import com.neusoft.lanxi.ui.adapter.MoreLineCourseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 社区
 */
public class CommunityFragment extends BaseFragment {
    @Bind(R.id.banner)
    BannerLayout banner;
    @Bind(R.id.healthy_infomation_list_lv)
    ListView healthyInformationLv;
    /**
     * Banner source items: set from the cache in initView, replaced by the server list on a
     * successful 2060017 reply, and passed to articleBanner each time.
     */
    private List<RecommendArticalDetailData> recommend;
    /**
     * recommendScienceId, recommendThumbUrl and recommendType are overwritten on every loop pass
     * in articleBanner, so afterwards they hold the last item's values.
     */
    private String recommendScienceId;
    private String recommendThumbUrl;
    private String recommendType;
    /**
     * Course items for the grid: loaded from the cache in initView and replaced by a successful
     * 2060019 reply.
     */
    private List<CourseDetailData> isBeanList;
    private ImageButton mLeftHeadImgbtn;
    @Bind(R.id.center_tv)
    TextView title;
    /**
     * Refers to the same center_tv view as title; initView sets its text through this reference.
     */
    private TextView mCenterTv;
    HealthyInformationAdapter healthyInformationAdapter;
    /**
     * Health-information rows: taken from the cache, then replaced by a successful 206001 reply.
     */
    List<HealthyInforMoreObjectData> healthyInfomationDataList;
    LanXiActiveAdapter lanXiActiveAdapter;
    MoreLineCourseAdapter moreLineCourseAdapter;
    /**
     * Views from here on are found by id in initView rather than bound through annotations.
     */
    ListView lanxiActiveLv;
    LinearLayout lil_video;
    LinearLayout moreVideoLl;
    LinearLayout more_active_ll;
    ImageView praiseIv;
    LinearLayout viewLl;
    GridView courseGv;
    TextView lanxiActiveTv;
    LinearLayout healthyInfoMore;
    private ImageButton mRightHeadImgbtn;
    private ImageView img_btn_message_ani;
    LinearLayout healthyInfoLl;
    LinearLayout lanxiActiveLl;
    LinearLayout activieLl;
    List<LanXiActiveData> test1 = new ArrayList<LanXiActiveData>();
    /**
     * Id of the most recently tapped activity row, set just before its page URL is built.
     */
    private String activeId;
    /**
     * Rebuilt on each articleBanner call with one URL per item, in list order, so a banner
     * position is also an index into the item list.
     */
    private ArrayList<String> imagesList;
    private FrameLayout framelayout;
    @Bind(R.id.active_head)
    LinearLayout active_head;
    private AnimationDrawable animationDrawable;

    @Override
    protected int initLayout() {
        // Layout inflated for this fragment; the annotated fields and the ids used in initView
        // must all exist in it.
        return R.layout.fragment_community;
    }


    @Override
    protected void initView(View view, boolean isRefresh) {
        // The screen width sizes the banner frame further down.
        WindowManager wm = (WindowManager) getActivity()
            .getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        lanXiActiveAdapter=new LanXiActiveAdapter();
        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
        banner.requestFocusFromTouch();
        bindDoubleClickExit();

        lanXiActiveAdapter = new LanXiActiveAdapter();
        moreLineCourseAdapter = new MoreLineCourseAdapter();
        img_btn_message_ani = (ImageView) view
            .findViewById(R.id.img_btn_message_ani);
        lanxiActiveLl = (LinearLayout) view.findViewById(R.id.lanxi_active_ll);
        lanxiActiveTv = (TextView) view.findViewById(R.id.lanxi_active_tv);
        courseGv = (GridView) view.findViewById(R.id.course_gv);
        // Cached banner rows are shown at once. articleBanner runs only when at least one row
        // exists, so with an empty cache the banner stays unset until the 2060017 reply arrives.
        recommend = DataSupport
            .findAll(RecommendArticalDetailData.class);
        Log.e("recommend", "recommend" + recommend);
        if (recommend != null && recommend.size() > 0) {
            articleBanner(recommend);
        }
        healthyInformationAdapter = new HealthyInformationAdapter();
        healthyInfomationDataList = DataSupport
            .findAll(HealthyInforMoreObjectData.class);
        // The adapter is attached whenever the cache query returns a list, even an empty one.
        if (healthyInfomationDataList != null) {
            healthyInformationAdapter.setData(healthyInfomationDataList);
            healthyInformationLv.setAdapter(healthyInformationAdapter);
        }
        isBeanList = DataSupport
            .findAll(CourseDetailData.class);
        Log.e("isBeanList", "isBeanList" + isBeanList);
        if (isBeanList != null) {
            moreLineCourseAdapter.setData(isBeanList);
            courseGv.setAdapter(moreLineCourseAdapter);
        }
        // These requests run after the cached data is on screen, and their replies overwrite it in
        // onSuccess. The banner and health requests send nothing without a signed-in user, while
        // the activity and course requests are always sent. onResume sends three of them again.
        recommendArtical();
        healthyInfo();
        lanxiActive();
        moreVideo();
        framelayout = (FrameLayout) view.findViewById(R.id.framelayout);
        // The frame is made half as tall as it is wide, using integer division. On a
        // 1080-pixel-wide display it becomes 1080 by 540.
        framelayout.getLayoutParams().height = width/2;
        framelayout.getLayoutParams().width = width;
        praiseIv = (ImageView) view.findViewById(R.id.praise_iv);
        viewLl = (LinearLayout) view.findViewById(R.id.view_ll);
        healthyInfoLl = (LinearLayout) view.findViewById(R.id.healthy_ll);


        lanxiActiveLv = (ListView) view.findViewById(R.id.lanxi_active_lv);
        lanxiActiveLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's item comes from the adapter by position, so it matches the list last
                // passed to setData in the 4030101 branch.
                LanXiActiveData.ActiveData activeData= (LanXiActiveData.ActiveData) lanXiActiveAdapter.getItem(position);
                activeId=activeData.getActivityId();
                Intent i=new Intent(getActivity(), WebViewActivity.class);
                // The page URL carries the activity id, user id, server host, tenant and open id
                // as query parameters. With no signed-in user, or a blank user id, the web screen
                // starts without url or flag extras.
                if (AppContext.userInfo != null && StringUtils.isNotBlank(AppContext.userInfo.getUserId())) {
                    i.putExtra("url", AppContant.SERVER_HOST+"html/my-conference.html?activityId="+ activeId+"&userId="+ AppContext.userInfo.getUserId()+"&serverUrl="+ AppContant.SERVER_HOST+"&tenant="+ AppContant.TENANT+"&openId="+ AppContext.userInfo.getOpenId());
                    i.putExtra("flag", "lanxiActive");
                }
                    startActivity(i);
            }
        });
        more_active_ll = (LinearLayout) view.findViewById(R.id.more_active_ll);
        more_active_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), LanXiActiveActivity.class);
                startActivity(i);
            }
        });
        moreVideoLl = (LinearLayout) view.findViewById(R.id.more_video_ll);
        moreVideoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), MoreVideoActivity.class);
                startActivity(i);
            }
        });
        mLeftHeadImgbtn = (ImageButton) view
            .findViewById(R.id.left_head_imgbtn);
        mLeftHeadImgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyselfActivity.class));
            }
        });
        mCenterTv = (TextView) view.findViewById(R.id.center_tv);
        mCenterTv.setText(R.string.community);
        mRightHeadImgbtn = (ImageButton) view
            .findViewById(R.id.right_head_imgbtn);
        mRightHeadImgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getActivity(), MessageActivity.class);
                startActivity(i);
                // The icon switches to the plain message image as soon as the message screen is
                // opened.
                mRightHeadImgbtn.setImageResource(R.mipmap.ic_blue_message_2x);
            }
        });
        healthyInfoMore = (LinearLayout) view
            .findViewById(R.id.healthy_info_more_ll);
        healthyInfoMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CustomerStoryActivity.class));
            }
        });
        healthyInformationLv
            .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // scienceId and thumbUrl are both read from the item at the tapped position.
                    HealthyInforMoreObjectData healthyInforMoreObjectData= (HealthyInforMoreObjectData) healthyInformationAdapter.getItem(position);
                    Intent intent=new Intent(getActivity(), HealthyInforDetailActivity.class);
                    intent.putExtra("scienceId",healthyInforMoreObjectData.getScienceId());
                    intent.putExtra("thumbUrl",((HealthyInforMoreObjectData)healthyInformationAdapter.getItem(position)).getThumbnailUrl());
                    startActivity(intent);
                }
            });
        courseGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CourseDetailData courseDetailData= (CourseDetailData) moreLineCourseAdapter.getItem(position);
                // informationType 1 opens the course detail screen; any other value opens the
                // course video screen. Both receive the item's curriculumId.
                if (courseDetailData.getInformationType()==1){
                    Intent intent=new Intent(getActivity(), LineCourseDetailActivity.class);
                    intent.putExtra("curriculumId",courseDetailData.getCurriculumId());
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(getActivity(), LineCourseVideoActivity.class);
                    intent.putExtra("curriculumId",courseDetailData.getCurriculumId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void startMessageAni() {
        // Plays the message animation in place of the right header button. After the animation's
        // total frame time, it hides the animation and shows the button again with the has-message
        // icon.
        img_btn_message_ani
            .setImageResource(R.drawable.doctor_message_animation);
        img_btn_message_ani.setVisibility(View.VISIBLE);
        animationDrawable = (AnimationDrawable) img_btn_message_ani
            .getDrawable();
        mRightHeadImgbtn.setVisibility(View.INVISIBLE);
        animationDrawable.start();
        // Adds up every frame's duration. For example, three frames of 100 ms give a 300 ms delay
        // before the button returns.
        int duration = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            duration += animationDrawable.getDuration(i);
        }
        // The Handler attaches to the calling thread's looper, so this method has to run on a
        // thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                img_btn_message_ani.setVisibility(View.GONE);
                mRightHeadImgbtn
                    .setImageResource(R.mipmap.ic_blue_has_message_2x);
                mRightHeadImgbtn.setVisibility(View.VISIBLE);
            }
        }, duration);
    }

    @Override
    protected void changeMessageIcon() {
        mRightHeadImgbtn.setImageResource(R.mipmap.ic_blue_has_message_2x);
    }

    @Override
    protected void initData(boolean isRefresh) {
    }

    @Override
    public void onResume() {
        super.onResume();
        healthyInfo();
        lanxiActive();
        moreVideo();
        // AppContext.hasMessage decides which icon the right header button shows each time the
        // fragment resumes.
        if (AppContext.hasMessage) {
            mRightHeadImgbtn.setImageResource(R.mipmap.ic_blue_has_message_2x);
        } else {
            mRightHeadImgbtn.setImageResource(R.mipmap.messsage_blue);
        }
    }
    /**
     * Requests banner items (id 2060017) only for a signed-in user, and shows the progress bar
     * that onSuccess or onFailure later hides.
     */
    private void recommendArtical() {
        if (AppContext.userInfo != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("currentHIPage", "2");
            params.put("schema", AppContext.userInfo.getSchema());
            RequestManager.getInstance().postObject(params, this, 2060017);
            showProgressBar("", true, false);
        }
    }

    /**
     * 健康资讯
     */
    private void healthyInfo() {
        // Requests the health-information list (id 206001) only when a user is signed in; it sends
        // page 1 with the user's schema.
        if (AppContext.userInfo!=null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("currentHIPage","1");
            params.put("schema", AppContext.userInfo.getSchema());
            RequestManager.getInstance().postObject(params, this, 206001);
        }
    }

    @Override
    public void onSuccess(String content, Map<String, String> headers,
                          String url, int id) {
        super.onSuccess(content, headers, url, id);
        // Each case parses content into the response type for its request id. A null parse result,
        // or an error code other than KEY_SUCCESS or KEY_FAIL, leaves the screen unchanged.
        switch (id) {
            case 206001:

                ResultData<HealthyInfomationData> healthyInfomationDataResultData= JsonUtils.fromJsonGeneric(content,new TypeReference<ResultData<HealthyInfomationData>>(){});
                if(healthyInfomationDataResultData!=null){
                    if (healthyInfomationDataResultData.getHeader().getErrorCode().equals("KEY_SUCCESS")){
                        // Old cached rows are deleted before the new list is saved, so the cache
                        // holds only the latest reply for the next initView.
                        DataSupport.deleteAll(HealthyInforMoreObjectData.class);
                        healthyInfomationDataList=healthyInfomationDataResultData.getBody().getIsBeanList();
                        DataSupport.saveAll(healthyInfomationDataList);
                        healthyInformationAdapter.setData(healthyInfomationDataList);
                        healthyInformationLv.setAdapter(healthyInformationAdapter);
                    }else if(healthyInfomationDataResultData.getHeader().getErrorCode().equals("KEY_FAIL")){
                        ViewUtils.showShortToast(R.string.fail);
                    }
                }
                break;

            case 4030101:
                ResultData<LanXiActiveData> lanxiActive= JsonUtils.fromJsonGeneric(content,new TypeReference<ResultData<LanXiActiveData>>(){});
                if (lanxiActive!=null){
                    if (lanxiActive.getHeader().getErrorCode().equals("KEY_SUCCESS")){
                        // A null activities list leaves the views as they are. An empty list hides
                        // the list and its header and shows lanxiActiveTv in their place.
                        if (lanxiActive.getBody().getActivitiesList()!=null){
                            if(lanxiActive.getBody().getActivitiesList().size()>0) {
                                lanxiActiveLl.setVisibility(View.VISIBLE);
                                lanxiActiveTv.setVisibility(View.GONE);
                                active_head.setVisibility(View.VISIBLE);
                                lanxiActiveLv.setVisibility(View.VISIBLE);
                                lanXiActiveAdapter.setData(lanxiActive.getBody().getActivitiesList());
                                lanxiActiveLv.setAdapter(lanXiActiveAdapter);
                            }else {
                                lanxiActiveLl.setVisibility(View.GONE);
                                active_head.setVisibility(View.GONE);
                                lanxiActiveLv.setVisibility(View.GONE);
                                lanxiActiveTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }else if(lanxiActive.getHeader().getErrorCode().equals("KEY_FAIL")){
                        ViewUtils.showShortToast(R.string.fail);
                 }
                }
                break;
            case 2060017:
                ResultData<RecommendArticalData> recommendArtical= JsonUtils.fromJsonGeneric(content,new TypeReference<ResultData<RecommendArticalData>>(){});
                if (recommendArtical!=null){
                    if (recommendArtical.getHeader().getErrorCode().equals("KEY_SUCCESS")){
                        // The previous list object is emptied before the field points at the new
                        // one.
                        if(recommend!=null){
                            recommend.clear();
                        }
                        DataSupport.deleteAll(RecommendArticalDetailData.class);
                        recommend=recommendArtical.getBody().getIsBeanList();
                        DataSupport.saveAll(recommend);
                        articleBanner(recommend);
                    }else if(recommendArtical.getHeader().getErrorCode().equals("KEY_FAIL")){
                        ViewUtils.showShortToast(R.string.fail);
                    }
                }
                break;
            case 2060019:
                ResultData<LineCourseDetailMoreVideoData> lineCourseDetailMoreVideoDataResultData=JsonUtils.fromJsonGeneric(content,new TypeReference<ResultData<LineCourseDetailMoreVideoData>>(){});
                if(lineCourseDetailMoreVideoDataResultData!=null){
                    if (lineCourseDetailMoreVideoDataResultData.getHeader().getErrorCode().equals("KEY_SUCCESS")){
                        // Same replace-then-save order as the health branch, so the next initView
                        // shows only this reply's courses.
                        DataSupport.deleteAll(CourseDetailData.class);
                        isBeanList=lineCourseDetailMoreVideoDataResultData.getBody().getIsBeanList();
                        DataSupport.saveAll(isBeanList);
                        moreLineCourseAdapter.setData(isBeanList);
                        courseGv.setAdapter(moreLineCourseAdapter);
                    }else if(lineCourseDetailMoreVideoDataResultData.getHeader().getErrorCode().equals("KEY_FAIL")){
                        ViewUtils.showShortToast(R.string.fail);
                    }
                }

                break;
        }
        // Runs after every reply, including ids this switch does not handle.
        hideProgressBar();
    }
    /**
     * Bander广告位的数据
     */
    private void articleBanner(final List<RecommendArticalDetailData> recommend) {
        // Builds one image URL per item. Type "0" takes the HEALTH_PIC prefix and any other type
        // takes LESSON_PIC, each followed by the thumbnail path; both branches of each null check
        // append the same thing.
        int count = recommend.size();
        imagesList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            RecommendArticalDetailData recommendArticalDetailData = recommend.get(i);
            recommendScienceId = recommendArticalDetailData.getScienceId();
            recommendThumbUrl = recommendArticalDetailData.getRecommendThumbnailUrl();
            recommendType = recommendArticalDetailData.getType();
            if (recommendType.equals("0")) {
                if (recommendThumbUrl != null) {
                    imagesList.add(AppContant.HEALTH_PIC + recommendThumbUrl);
                } else {
                    imagesList.add(AppContant.HEALTH_PIC + recommendThumbUrl);
                }
            } else {
                if (recommendThumbUrl != null) {
                    imagesList.add(AppContant.LESSON_PIC + recommendThumbUrl);
                } else {
                    imagesList.add(AppContant.LESSON_PIC + recommendThumbUrl);
                }
            }
        }
        banner.setViewUrls(imagesList);
        // The listener reads the list passed in by position, so slide i opens item i. Type "0"
        // opens health detail with scienceId and thumbUrl; any other type opens course detail with
        // the scienceId sent as curriculumId.
        banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                RecommendArticalDetailData recommendArticalDetailData = recommend.get(position);
                if (recommendArticalDetailData.getType().equals("0")) {
                    Intent intent = new Intent(CommunityFragment.this.getActivity(), HealthyInforDetailActivity.class);
                    intent.putExtra("scienceId", recommendArticalDetailData.getScienceId());
                    intent.putExtra("thumbUrl", recommendArticalDetailData.getRecommendThumbnailUrl());
                    CommunityFragment.this.getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(CommunityFragment.this.getActivity(), LineCourseDetailActivity.class);
                    intent.putExtra("curriculumId", recommendArticalDetailData.getScienceId());
                    CommunityFragment.this.getActivity().startActivity(intent);
                }
            }
        });
    }
    @Override
    public void onFailure(String content, String url, int id) {
        super.onFailure(content, url, id);
        ViewUtils.showShortToast(R.string.network_timeout);
        hideProgressBar();
    }

    /**
     * Sends the course request (id 2060019) even without a signed-in user; in that case the params
     * map is empty.
     */
    private void moreVideo(){
        HashMap<String, String> params = new HashMap<String, String>();
        if (AppContext.userInfo!=null) {
            params.put("schema",AppContext.userInfo.getSchema());
        }
        RequestManager.getInstance().postObject(params, this, 2060019);

    }
    /**
     * Sends pageNo 1 and pageSize 10 every time, and adds the schema only when a user is signed
     * in.
     */
    private void lanxiActive(){
        HashMap<String, String> params = new HashMap<String, String>();
        if (AppContext.userInfo!=null) {
            params.put("schema",AppContext.userInfo.getSchema());
        }
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        RequestManager.getInstance().postObject(params, this, 4030101);

    }
}
