/*
 * Shows an online course video page: it requests the course list for a curriculum and scheme,
 * plays the chosen course in a JCVideoPlayerStandard, and shows its title, abstract, calorie and
 * duration line, the first three comments and recommended goods. Every request goes through
 * RequestManager with this activity as the callback, and onSuccess branches on the action id, so
 * the field curriculumId, which nearly every request reads, must name the current course before
 * each call. Playback progress is kept in shared preferences under userid plus curriculumId. A
 * broadcast receiver posts the study record, whose success chains into the finish request and then
 * into advancing to the next list item.
 */
package com.neusoft.lanxi.ui.activity.secondProject;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alibaba.fastjson.TypeReference;
import com.zenrevex.JCMediaManager;
import com.zenrevex.JCVideoPlayerStandard;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringFormatUtil;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.AppraiseAllData;
import com.neusoft.lanxi.model.AppraiseContentData;
import com.neusoft.lanxi.model.GoodsData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.SportInforData;
import com.neusoft.lanxi.model.SportInforVideoData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.WebViewActivity;
import com.neusoft.lanxi.ui.activity.comunity.AppraiseDetailActivity;
import com.neusoft.lanxi.ui.adapter.AppraiseCourseAdapter;
import com.neusoft.lanxi.ui.adapter.LinecourseRecommendgoodsAdapter;
import com.neusoft.lanxi.ui.adapter.SportInforAdapter;
import com.neusoft.lanxi.ui.dialog.CallnumberDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * Description：线上课程视频页面 .
 */

public class SportPlanInforActivity extends BaseActivity {


    private Display display;

    /**
     * Id of the course currently shown. It is replaced on a list tap, on each successful 203010
     * response and on auto-advance, and it is both a request parameter and the suffix of the
     * progress preference key.
     */
    private String curriculumId;
    /**
     * Set in initView to the extra's value or to the empty string when the extra is missing. It is
     * sent by loadData, videoFinish and collect.
     */
    private String motionSchemeId;
    /**
     * Read from the "userid" preference (empty string when absent). It prefixes every progress
     * key: userid "7" and course 12 give the key "712".
     */
    private String userid;
    /**
     * Taken from AppContext.userInfo in initView and sent as userId by loadData.
     */
    private String memberId;

    TextView abstractTv;

    TextView titleText;
    TextView typeText;
    TextView evaluateText;
    ListView videoList;
    ListView evaluateList;
    TextView evaluateEditText;
    GridView sportInforGridview;
    LinearLayout sport_blue_appraise_ll;
    LinearLayout sport_collect_ll;
    LinearLayout sport_share_ll;
    ImageView sport_appraise_iv;
    ImageView sport_collect_iv;

    RelativeLayout sportRlayout;

    /**
     * Rebuilt on each successful 203010 response. The list tap listener and the 203012 branch read
     * it, so both depend on that response having arrived.
     */
    SportInforAdapter albumListAdapter;
    AppraiseCourseAdapter appraiseCourseAdapter;
    private LinecourseRecommendgoodsAdapter mServiceRecommendAdapter;


    JCVideoPlayerStandard sportVideo;
    private String content;
    LinearLayout recommendLl;

    /**
     * Course now playing. It stays null until the first successful 203010 response, which is why
     * deleteCollect, videoFinish and showShare check it before use.
     */
    SportInforData sportData;

    /**
     * Static handle to the live activity. onDestroy clears it only when it still points to this
     * instance, so a newer instance's handle is kept.
     */
    public static SportPlanInforActivity instance = null;
    /**
     * The collect toggle sends collect only when this is 0 and deleteCollect otherwise. The
     * collect and uncollect responses set it to 1 and 0.
     */
    private int favoriteRecordFlag;

    private int size;
    /**
     * Filled in goods() only when the user has an openId. Otherwise it keeps its current value,
     * which is null until first set.
     */
    private String schema;
    private String thumbnailUrl;
    /**
     * Start position handed to sportVideo.setUp. It is read from preferences, or forced to 97 when
     * the course's deal status is 3.
     */
    private int progres;
    /**
     * Becomes true once the user accepts either mobile-network dialog and is never reset. After
     * that, neither the receiver nor connect prompts again.
     */
    private boolean surePlay;
    /**
     * Kept after the goods response so the grid click listener can read the tapped item's URL and
     * name by position.
     */
    private ResultData<GoodsData> mgoodsDate;
    /**
     * When 0, the appraise button sends a praise request. Any other value only shows a toast.
     */
    private int praiseFlag;

    private String msg = "default";
    /**
     * Last network state reported by broadcast. The receiver compares it with "mobilenetwork".
     */
    private String netWorkState = "default";
    /**
     * One of the two actions the receiver is registered for in initView.
     */
    private static final String MY_ACTION = "com.neusoft.android_broadcast.msg";
    ResultData<SportInforVideoData> sportInforData;

    private boolean wetherLoadata = true;

    /**
     * Last dialog opened by the receiver. It is kept so that no second dialog is stacked while
     * this one is still showing.
     */
    private CallnumberDialog mobileDialog;




    @Override
    protected int initLayout() {
        return R.layout.activity_sport_infor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        // Keeps the screen on and hides the status bar for the whole time the video page is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        display = getWindow().getWindowManager().getDefaultDisplay();
        sportVideo = (JCVideoPlayerStandard) findViewById(R.id.sport_infor_video);
        titleText = (TextView) findViewById(R.id.sport_infor_title);
        typeText = (TextView) findViewById(R.id.sport_infor_time);
        evaluateText = (TextView) findViewById(R.id.sport_infor_evaluate1);
        abstractTv= (TextView)findViewById(R.id.sport_infor_jtv);
        videoList = (ListView) findViewById(R.id.sport_infor_vieolist);

        evaluateList = (ListView) findViewById(R.id.sport_infor_evaluate_list);
        evaluateEditText = (TextView) findViewById(R.id.sport_infor_evaluate_edit);
        sportInforGridview=(GridView)findViewById(R.id.sport_infor_gridView);

        recommendLl= (LinearLayout)findViewById(R.id.recommend_ll);
        sportRlayout = (RelativeLayout) findViewById(R.id.sport_bottom_rl);
        sport_blue_appraise_ll = (LinearLayout) findViewById(R.id.sport_blue_appraise_ll);

        sport_appraise_iv = (ImageView) findViewById(R.id.sport_appraise_iv);
        sport_collect_ll = (LinearLayout) findViewById(R.id.sport_collect_ll);
        sport_collect_iv = (ImageView) findViewById(R.id.sport_collect_iv);
        sport_share_ll = (LinearLayout) findViewById(R.id.sport_share_ll);
        sportVideo.setActivity(SportPlanInforActivity.this,"LineCourseDetailActivity");

        // A missing motionSchemeId extra becomes "" rather than null, so the request maps never
        // receive null for it.
        if (getIntent() != null) {
            curriculumId = getIntent().getStringExtra("curriculumId");
            if (getIntent().getStringExtra("motionSchemeId") != null) {
                motionSchemeId = getIntent().getStringExtra("motionSchemeId");
            }else {
                motionSchemeId="";
            }

        }

        // Assumes AppContext.userInfo is already set; it is dereferenced here and in every request
        // builder.
        memberId = AppContext.userInfo.getUserId();
        mServiceRecommendAdapter = new LinecourseRecommendgoodsAdapter(this);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(MY_ACTION);
        mFilter.addAction("com.neusoft.android_broadcast.mobile");
        // This registration is paired with unregisterReceiver in onDestroy.
        registerReceiver(broadcastReceiver, mFilter);
        instance = this;
         userid = mSharePref.getString("userid","");
        Log.e("userid++","userid:"+userid);

            // This first read keys on userid plus motionSchemeId. Every write uses userid plus
            // curriculumId, and the 203010 handler always replaces this value with its own read.
            progres = mSharePref.getInt(userid+motionSchemeId,0);

        Log.e("shot",""+progres);

        videoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SportInforData specialData=albumListAdapter.getItem(position);
                wetherLoadata=true;
                // JCVideoPlayerStandard.progress is a static field of the player class. Only
                // values strictly between 0 and 100 are saved, so a course at 0 or 100 keeps its
                // stored value; 45 would be written.
                if ((JCVideoPlayerStandard.progress > 0)&&(JCVideoPlayerStandard.progress<100)) {
                    SharedPreferences.Editor editor = mSharePref.edit();
                    editor.putInt(userid+curriculumId, JCVideoPlayerStandard.progress).commit();
                    Log.e("curriculumId1","curriculumId:"+curriculumId);

                }
                // the playing course's progress is saved above, then the tapped course plays
                curriculumId=specialData.getCurriculumId()+"";
               albumListAdapter.notifyDataSetChanged();
                Log.e("progres+++","progres:"+progres);
                Log.e("curriculumId+++","curriculumId:"+userid+":"+curriculumId);
                // The 203010 response finds the tapped course by matching the new curriculumId and
                // rebuilds the list. appraiseAll reloads the comments for that course.
                loadData();
                appraiseAll(1);
            }
        });
        // Hidden again in onSuccess once a response arrives.
        showProgressBar("", true, false);
        // The three requests are sent without waiting on each other. Each response is handled by
        // its own action id branch, so arrival order does not matter.
        loadData();
        appraiseAll(1);
        goods();
        mServiceRecommendAdapter = new LinecourseRecommendgoodsAdapter(this);
        sportInforGridview.setAdapter(mServiceRecommendAdapter);
        // Grid items exist only after the goods response fills the adapter, so the listener can
        // rely on mgoodsDate being set.
        sportInforGridview.setOnItemClickListener(onFamilyRecommendListener);
        sport_blue_appraise_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 sends a praise for the course through appraise(). Otherwise only a toast is
                // shown and no request is made.
                if (praiseFlag==0){
                    appraise();
                }else {
                    ViewUtils.showShortToast(R.string.apprase);
                }

            }
        });

        abstractTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the truncated abstract with the full content in black, undoing the
                // 90-character cut made in onSuccess.
                StringFormatUtil spanStr = new StringFormatUtil(SportPlanInforActivity.this, content, content, R.color.black_text).fillColor();
                abstractTv.setText(spanStr.getResult());
            }
        });
        evaluateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the count label and the comment box open the same detail screen with flag 2
                // and the current course id.
                Intent intent = new Intent(SportPlanInforActivity.this, AppraiseDetailActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("curriculumId", curriculumId);
                startActivity(intent);

            }
        });
        evaluateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SportPlanInforActivity.this, AppraiseDetailActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("curriculumId", curriculumId);
                startActivity(intent);

            }
        });
        sport_share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();

            }
        });

        sport_collect_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag decides the direction of the request. The matching response then flips
                // the flag and the icon.
                if (favoriteRecordFlag == 0) {
                    collect();
                } else {
                    deleteCollect();
                }

            }
        });

    }



    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        // Shown in place of a calorie or duration value that is 0 or less.
        String cal = "-";
        String time = "-";
        switch (actionId) {
            case 2050012:
                // Response to goods().
                mgoodsDate = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<GoodsData>>() {
                });
                if (mgoodsDate != null && mgoodsDate.getHeader() != null && mgoodsDate.getHeader().getErrorCode() != null
                        && mgoodsDate.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    // Shows the recommendation row only when the list has items, and hides it when
                    // the list is empty.
                    if (mgoodsDate.getBody().getYzRecommend().size() > 0) {
                        mServiceRecommendAdapter.setData(mgoodsDate.getBody().getYzRecommend());
                        recommendLl.setVisibility(View.VISIBLE);
                    } else {
                        recommendLl.setVisibility(View.GONE);
                    }
                } else {
                    ViewUtils.showShortToast(R.string.fail);
                }
                hideProgressBar();
                break;
            // Response to loadData. If the course list is null or empty, the views keep what they
            // showed before.
            case 203010:
                sportInforData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<SportInforVideoData>>() {
                });

                Log.e("shot",response);
                if (sportInforData != null && sportInforData.getBody() != null &&sportInforData.getBody().getCourseList() != null && sportInforData.getBody().getCourseList().size() > 0&&sportInforData.getHeader()
                        .getErrorCode().equals("KEY_SUCCESS")) {

                    List<SportInforData> arrayList = sportInforData.getBody().getCourseList();
                    int position=0;
                    size = sportInforData.getBody().getCourseList().size();
                   // Finds the row whose id equals curriculumId. With one item, or with no match,
                   // position stays 0 and the first course is shown. For example, ids [5, 8, 9]
                   // with curriculumId "8" give position 1.
                   if (size>1){
                      for (int i=0;i<size;i++){
                          if (String.valueOf(arrayList.get(i).getCurriculumId()).equals(curriculumId)) {
                              position=i;
                              break;
                          }
                      }


                   }
                    sportData = new SportInforData();
                    sportData = sportInforData.getBody().getCourseList().get(position);
                    sportData.setIsblue(true);
                    content = sportData.getInfomationAbstract();
                    if (sportData.getCal()>0){
                         cal = sportData.getCal()+"";
                    }else {
                         cal = "-";
                    }
                    if (sportData.getLengthTime()>0){
                         time= sportData.getLengthTime()+"";
                    }else {
                          time="-";
                    }


                    // With cal 120 and time 30 the label reads "120kcal/30" followed by the minute
                    // string. With cal 0 it reads "-kcal/30…".
                    typeText.setText(cal +"kcal/"+time+ getString(R.string.minute));
                    Log.e("shot",sportData.getCal()+"");
                    Log.e("shot",sportData.getLengthTime()+"");

                    // Rewritten to the shown course's id, so an unmatched or null id falls back to
                    // the first course for every later request.
                    curriculumId = sportData.getCurriculumId() + "";
                    // An abstract of 90 characters or more is cut to its first 90, followed by
                    // "..." and the more_abstract string coloured blue. A 120-character abstract
                    // therefore shows 90 characters. Tapping the text then shows the whole
                    // abstract.
                    int length = TextUtils.isEmpty(content) ? 0 : content.length();
                    if (length >= 90) {
                        String wholeStr = content.substring(0, 90)+"..." + mContext.getResources().getString(R.string.more_abstract);

                        StringFormatUtil spanStr = new StringFormatUtil(SportPlanInforActivity.this, wholeStr, mContext.getResources().getString(R.string.more_abstract), R.color.blue).fillColor();
                        abstractTv.setText(spanStr.getResult());
                    } else {
                        abstractTv.setText(content);
                    }

                    titleText.setText(StringUtils.formatObject(sportData.getInfomationTitle()));
                    thumbnailUrl = AppContant.LESSON_PIC + sportData.getThumbnailUrl();
                    // A deal status of 3 starts the player at 97. Any other value uses the
                    // progress stored for this user and course, which is 0 if nothing was stored.
                    if (sportData.getDealStatus()==3){
                        progres = 97;

                    }else {
                        progres = mSharePref.getInt(userid+curriculumId,0);
                    }

                    // This branch only sets up the player. Unlike the 203012 branch, it does not
                    // call prepareVideo or startProgressTimer.
                    sportVideo.setUp(AppContant.LESSON_VIDEO + sportData.getVideoUrl(), progres,StringUtils.formatObject(sportData.getInfomationTitle()));

                    Log.e("shot",""+progres);
                    ImageManager.loadImage(thumbnailUrl, sportVideo.ivThumb);

                    albumListAdapter = new SportInforAdapter();
                    albumListAdapter.setData(arrayList);
                    videoList.setAdapter(albumListAdapter);

                    // Appends the comment count and a closing parenthesis to the evaluate string.
                    evaluateText.setText(getString(R.string.evaluate) + sportData.getCommentCnt()+ ")");

                    // 0 shows ic_appraise_blue and keeps the button sending praise. Any other
                    // value shows ic_after_praise_blue.
                    praiseFlag = sportData.getPraiseRecordFlag();
                    if (praiseFlag==0){
                        sport_appraise_iv.setImageResource(R.mipmap.ic_appraise_blue);
                    }else {
                        sport_appraise_iv.setImageResource(R.mipmap.ic_after_praise_blue);
                    }

                    favoriteRecordFlag = sportData.getFavoriteRecordFlag();
                    // The icon tests for a value above 0, while the toggle tests for exactly 0, so
                    // only 0 leads to a collect request.
                    if (favoriteRecordFlag>0){
                        sport_collect_iv.setImageResource(R.mipmap.ic_after_collect);
                    }else {

                        sport_collect_iv.setImageResource(R.mipmap.ic_collect_stasr);
                    }

                }

                hideProgressBar();
                break;

            // Response to updateTime. On success, videoFinish posts the 203012 request for the
            // same course.
            case 203011:
                ResultData<Object> playData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
                });
                if (playData != null) {
                    if (playData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        videoFinish();
                    }
                }

                hideProgressBar();
                break;

            case 203012:
                ResultData<Object> playFinishData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
                });
                if (playFinishData != null) {
                    if (playFinishData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        // Clears the flag on the finished course, then looks for the row after
                        // curriculumId.
                        sportData.setIsblue(false);
                        sportData = new SportInforData();
                        int playPosition = 0;
                        // playPosition is one past the match. For example, ids [5, 8, 9] with
                        // current id 8 give 2, which is course 9. With no match it stays 0, so the
                        // first course plays.
                        for (int i = 0; i < albumListAdapter.getCount(); i++) {
                            if (String.valueOf(albumListAdapter.getItem(i).getCurriculumId()).equals(curriculumId)) {
                                playPosition = i + 1;
                                break;
                            }
                        }
                        Log.e("shot", playPosition + "");
                        // When the finished course is the last row (three rows and a match at
                        // index 2 give 3), this returns. It does so before saving progress and
                        // before both hideProgressBar calls.
                        if (playPosition>=albumListAdapter.getCount()){
                            return;
                        }

                        // curriculumId still names the finished course at this point, so the
                        // progress is stored under userid plus the finished course's id.
                        if ((JCVideoPlayerStandard.progress > 0)&&(JCVideoPlayerStandard.progress<100)) {
                            SharedPreferences.Editor editor = mSharePref.edit();
                            editor.putInt(userid+curriculumId, JCVideoPlayerStandard.progress).commit();
                            Log.e("curriculumId1","curriculumId:"+curriculumId);
                        }
                        // Marks the next row as selected and highlighted and makes it the current
                        // course. notifyDataSetChanged then redraws the list with those flags.
                        sportData = albumListAdapter.getItem(playPosition);
                        sportData.setIsslected(true);
                        sportData.setIsblue(true);
                        curriculumId=String.valueOf(sportData.getCurriculumId());

                        wetherLoadata=true;

                        albumListAdapter.notifyDataSetChanged();
                        curriculumId=String.valueOf(sportData.getCurriculumId());
                        content=sportData.getInfomationAbstract();
                        if (sportData.getCal()>0){
                            cal = sportData.getCal()+"";
                        }else {
                            cal = "-";
                        }
                        if (sportData.getLengthTime()>0){
                            time= sportData.getLengthTime()+"";
                        }else {
                            time="-";
                        }


                        typeText.setText(cal +"kcal/"+time+ getString(R.string.minute));


                       int length = TextUtils.isEmpty(content) ? 0 : content.length();
                        if (length >= 90) {
                            String wholeStr = content.substring(0, 90)+"..." + mContext.getResources().getString(R.string.more_abstract);
                            StringFormatUtil spanStr = new StringFormatUtil(SportPlanInforActivity.this, wholeStr, mContext.getResources().getString(R.string.more_abstract), R.color.blue).fillColor();
                            abstractTv.setText(spanStr.getResult());
                        } else {
                            abstractTv.setText(content);
                        }

                        titleText.setText(StringUtils.formatObject(sportData.getInfomationTitle()));
                        thumbnailUrl = AppContant.LESSON_PIC + sportData.getThumbnailUrl();

                        // Same start position rule as the 203010 branch, now applied to the next
                        // course's key.
                        if (sportData.getDealStatus()==3){
                            progres = 97;

                        }else {
                            progres = mSharePref.getInt(userid+curriculumId,0);
                        }
                        // Here the player is prepared and its timer started, so the next course
                        // begins right away without a tap.
                        sportVideo.setUp(AppContant.LESSON_VIDEO + sportData.getVideoUrl(), progres,StringUtils.formatObject(sportData.getInfomationTitle()));
                        sportVideo.prepareVideo();
                        sportVideo.startProgressTimer();
                        Log.e("shot",""+progres);
                        ImageManager.loadImage(thumbnailUrl, sportVideo.ivThumb);

                        evaluateText.setText(getString(R.string.evaluate) + sportData.getCommentCnt()+ ")");

                        praiseFlag = sportData.getPraiseRecordFlag();
                        if (praiseFlag==0){
                            sport_appraise_iv.setImageResource(R.mipmap.ic_appraise_blue);
                        }else {
                            sport_appraise_iv.setImageResource(R.mipmap.ic_after_praise_blue);
                        }

                        favoriteRecordFlag = sportData.getFavoriteRecordFlag();
                        if (favoriteRecordFlag>0){
                            sport_collect_iv.setImageResource(R.mipmap.ic_after_collect);
                        }else {

                            sport_collect_iv.setImageResource(R.mipmap.ic_collect_stasr);
                        }
                        // Reloads the first comment page for the course just switched to.
                        appraiseAll(1);

                    }
                }

                hideProgressBar();

                break;
            // Response to appraiseAll.
            case 2060013:
                ResultData<AppraiseAllData> appraiseAllDataResultData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<AppraiseAllData>>() {
                });
                if (appraiseAllDataResultData != null) {
                    if (appraiseAllDataResultData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        appraiseCourseAdapter = new AppraiseCourseAdapter();
                        List<AppraiseContentData> mList = new ArrayList<>();
                        // Shows at most three comments. With more than two, items 0 to 2 are
                        // copied; otherwise the body's list is used as is. So 5 comments give 3
                        // rows and 2 give 2.
                        if (appraiseAllDataResultData.getBody().getIsBeanList().size() > 2) {
                            mList.add(appraiseAllDataResultData.getBody().getIsBeanList().get(0));
                            mList.add(appraiseAllDataResultData.getBody().getIsBeanList().get(1));
                            mList.add(appraiseAllDataResultData.getBody().getIsBeanList().get(2));
                        } else {
                            mList = appraiseAllDataResultData.getBody().getIsBeanList();
                        }
                        appraiseCourseAdapter.setData(mList);
                        evaluateList.setAdapter(appraiseCourseAdapter);

                    } else if (appraiseAllDataResultData.getHeader().getErrorCode().equals("KEY_FAIL")) {
                        ViewUtils.showShortToast(R.string.fail);
                    }

                }
                hideProgressBar();
                break;
            // Response to both appraise methods. Success reloads the comments. praiseFlag and the
            // icon are left unchanged here and follow the next 203010 response.
            case 2060014:
                super.onSuccess(response, headers, url, actionId);
                ResultData<Object> appraiseData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
                });
                if (appraiseData.getHeader().getErrorCode() != null) {
                    if (appraiseData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        appraiseAll(1);
                    } else if (appraiseData.getHeader().getErrorCode().equals("KEY_FAIL")) {
                        ViewUtils.showShortToast(R.string.fail);
                    }
                }
                hideProgressBar();
                break;

            // On success the flag becomes 1, so the next tap on the toggle uncollects.
            case 402013://收藏
                ResultData<Object> addcollect = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
                });
                if (addcollect.getHeader().getErrorCode() != null) {
                    if (addcollect.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        sport_collect_iv.setImageResource(R.mipmap.ic_after_collect);
                        favoriteRecordFlag = 1;

                    } else {
                        ViewUtils.showShortToast(R.string.collectione_fail);
                    }
                }
                hideProgressBar();
                break;
            // On success the flag returns to 0, so the next tap collects again.
            case 402015://取消收藏
                ResultData<Object> delCollect = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
                });
                if (delCollect.getHeader().getErrorCode() != null) {
                    if (delCollect.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        sport_collect_iv.setImageResource(R.mipmap.ic_collect_stasr);
                        favoriteRecordFlag = 0;
                    } else {
                        ViewUtils.showShortToast(R.string.delete_fail);
                    }
                }
                hideProgressBar();
                break;
        }
        hideProgressBar();
    }

    /**
     * Sends the course and comment requests again each time the activity resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
        appraiseAll(1);
    }

    /**
     * Requests the given comment page for curriculumId with infomationType "2". Every caller
     * passes 1. The response is handled under 2060013.
     */
    private void appraiseAll(int initial) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("currentPage", "" + initial);
        params.put("infomationId", curriculumId);
        params.put("infomationType", "2");
        params.put("currentUserId", AppContext.userInfo.getUserId());
        params.put("schema", AppContext.userInfo.getSchema());
        RequestManager.getInstance().postObject(params, this, 2060013);
    }

    /**
     * Posts the course list request (203010) for curriculumId within motionSchemeId. The response
     * picks the course whose id matches curriculumId.
     */
    void loadData() {


        Map mMap = new HashMap();
        mMap.put("schema", StringUtils.formatObject(AppContext.userInfo.getSchema()));
        mMap.put("curriculumId", curriculumId);
        mMap.put("userId", StringUtils.formatObject(memberId));
        mMap.put("motionSchemeId", motionSchemeId);
        Log.e("shot",motionSchemeId);


        RequestManager.getInstance().postObject(mMap, this, 203010);
    }

    /**
     * EventBus handler for the "appraisetoLineCourseDetail" tag. It praises a comment by its
     * commentId with flag "2", using the same action id as appraise(), so both end by reloading
     * the comments.
     */
    @Subscriber(tag = "appraisetoLineCourseDetail")
    void appraise(AppraiseContentData appraiseContentData) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("infomationId", appraiseContentData.getCommentId());
        params.put("schema", AppContext.userInfo.getSchema());
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("flag", "2");
        RequestManager.getInstance().postObject(params, this, 2060014);
    }
    /**
     * Posts the recommended goods request (2050012). schema is taken from userInfo only when an
     * openId exists.
     */
    private void goods() {
        HashMap<String, String> params = new HashMap<String, String>();
        if (AppContext.userInfo.getOpenId() != null) {
            schema = AppContext.userInfo.getSchema();
        }
        params.put("schema", schema);
        RequestManager.getInstance().postObject(params, this, 2050012);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int mOrientation = newConfig.orientation;
        Configuration configuration = getResources().getConfiguration();
        // Goes fullscreen only when the device turns to landscape while sportVideo is playing. It
        // then registers this activity with the player again, with the same tag as in initView.
        if (mOrientation == configuration.ORIENTATION_LANDSCAPE && sportVideo.isPlay) {
            // 横向水平
            sportVideo.fullScrean();
            sportVideo.setActivity(SportPlanInforActivity.this,"LineCourseDetailActivity");

        }

    }

    /**
     * EventBus handler for "connect". Until the user has accepted, it stops the shared media
     * player and asks before playing. The positive button starts and prepares the video, the
     * negative button pauses it, and both clear AppContext.networkStateDialogShow.
     */
    @Subscriber(tag = "connect")
    private void connect(String msg) {
        if (!surePlay)
        {
            final CallnumberDialog callnumberDialog = new CallnumberDialog(this);
            callnumberDialog.setTitleText(getResources().getString(R.string.phone_connect));
            callnumberDialog.setNegativeText(getResources().getString(R.string.cancel_no_blank));
            callnumberDialog.setPositiveText(getResources().getString(R.string.play));
            callnumberDialog.setCancelable(true);
            AppContext.networkStateDialogShow = true;
            JCMediaManager.intance().mediaPlayer.stop();
            callnumberDialog.setOnDialogListener(new CallnumberDialog.OnDialogListener() {
                @Override
                public void onPositiveButton(Dialog dialog) {
                    surePlay = true;
                    sportVideo.starVideo();
                    sportVideo.prepareVideo();
                    AppContext.networkStateDialogShow = false;
                    callnumberDialog.dismiss();
                }

                @Override
                public void onNegativeButton(Dialog dialog) {
                    sportVideo.pauseVideo();
                    AppContext.networkStateDialogShow = false;
                    callnumberDialog.dismiss();
                }
            });
            callnumberDialog.show();

        }
    }

    /**
     * Praises the course itself, using curriculumId with flag "3". The response is handled under
     * 2060014.
     */
    private void appraise() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("infomationId", ""+curriculumId);
        params.put("schema", AppContext.userInfo.getSchema());
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("flag", "3");
        RequestManager.getInstance().postObject(params, this, 2060014);
    }




    /*接收播放消息与网络状态广播*/
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each extra is stored only when present, so a broadcast carrying one extra keeps the
            // other's earlier value.
            if (intent.getStringExtra("key_msg") != null) {

                msg = intent.getStringExtra("key_msg");
            }
            if (intent.getStringExtra("networkstate") != null) {
                netWorkState = intent.getStringExtra("networkstate");
            }

            // A key_msg broadcast posts the study record. Its success leads to videoFinish and
            // then to the next course.
            if (intent.getStringExtra("key_msg") != null) {
                updateTime();


            }

            if (!surePlay) {


                // netWorkState keeps the last reported value. While on a mobile network and before
                // the user accepts, a later broadcast, including a key_msg one, opens the dialog
                // again once the previous one is gone.
                if (netWorkState.equals("mobilenetwork") && (mobileDialog == null || !mobileDialog.isShowing())) {
                    // Stops the shared media player before asking. The positive button confirms
                    // mobile playback for the rest of this activity's life and restarts the video.
                    // The negative button only dismisses, so playback stays stopped.
                    final CallnumberDialog callnumberDialog = new CallnumberDialog(SportPlanInforActivity.this);
                    mobileDialog = callnumberDialog;
                    callnumberDialog.setTitleText(getResources().getString(R.string.phone_connect));
                    callnumberDialog.setNegativeText(getResources().getString(R.string.cancel_no_blank));
                    callnumberDialog.setPositiveText(getResources().getString(R.string.play));
                    callnumberDialog.setCancelable(true);
                    JCMediaManager.intance().mediaPlayer.stop();
                    callnumberDialog.setOnDialogListener(new CallnumberDialog.OnDialogListener() {
                        @Override
                        public void onPositiveButton(Dialog dialog) {
                            surePlay = true;
                            sportVideo.starVideo();
                            sportVideo.prepareVideo();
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
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        Log.e("mJcVideoPlayerprogr+++","prmJcVideoPlayerprogre:"+JCVideoPlayerStandard.progress);
        // Uses the same 0 to 100 rule as the list tap. commit() writes synchronously, so the value
        // is stored before the activity can be stopped.
        if ((JCVideoPlayerStandard.progress > 0)&&(JCVideoPlayerStandard.progress<100)) {
            SharedPreferences.Editor editor = mSharePref.edit();
            editor.putInt(userid+curriculumId, JCVideoPlayerStandard.progress).commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with registerReceiver in initView.
        unregisterReceiver(broadcastReceiver);
        if (instance == this) {
            instance = null;
        }
    }

    /*取消收藏请求*/
    private void deleteCollect() {
        // Does nothing until the first course response has set sportData. The response is handled
        // under 402015.
        if (sportData != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("inFomationId", "" + curriculumId);
            params.put("schema", AppContext.userInfo.getSchema());
            params.put("userId", AppContext.userInfo.getUserId());
            RequestManager.getInstance().postObject(params, this, 402015);
            showProgressBar("", true, false);
        }
    }

    /*学习记录接口*/
    void updateTime() {
     // Posts only the schema and the current course id (203011). Its success triggers videoFinish.
     showProgressBar("", true, false);


        Map mMap = new HashMap();
        mMap.put("schema", AppContext.userInfo.getSchema());
        mMap.put("curriculumId", curriculumId);
        RequestManager.getInstance().postObject(mMap, this, 203011);

    }

    /*播放视频结束后调用的通知接口*/
    void videoFinish() {

        // Needs a loaded course. It posts the user, course and scheme ids (203012), and the
        // response moves on to the next row.
        if (sportData != null) {
            Map mMap = new HashMap();
            mMap.put("schema", AppContext.userInfo.getSchema());
            mMap.put("userId", AppContext.userInfo.getUserId());
            mMap.put("curriculumId", curriculumId);
            mMap.put("motionSchemeId", motionSchemeId);
            RequestManager.getInstance().postObject(mMap, this, 203012);

        }


    }

    /*收藏请求*/
    private void collect() {
        showProgressBar("", true, false);
        HashMap<String, String> params = new HashMap<String, String>();

                params.put("inFomationId", "" + curriculumId);
                params.put("schema", AppContext.userInfo.getSchema());
                params.put("userId", AppContext.userInfo.getUserId());
                // The type is sent as "4", and remarks carries the scheme id. Since initView never
                // leaves motionSchemeId null, remarks is sent even when it is empty.
                params.put("inFomationType", "4");
                if (motionSchemeId!=null){
                    params.put("remarks", motionSchemeId);
                    Log.e("shot",motionSchemeId);
                }

        RequestManager.getInstance().postObject(params, this, 402013);
    }

    /**
     * Title and abstract joined, used to choose the share text length. It stays "" until a course
     * is loaded and keeps the last value otherwise.
     */
    String contentAndTitle ="";

    /**
     * 分享
     */
    private void showShare() {

        if (sportData!=null){
            contentAndTitle = content + sportData.getInfomationTitle();
        }


        ShareSDK.initSDK(SportPlanInforActivity.this);
        OnekeyShare oks =new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // Combined lengths of 38 or less share the whole abstract, or "" when it is empty.
        if(contentAndTitle.length()>38){
            if (sportData!=null){
                oks.setTitle(sportData.getInfomationTitle());
                if (TextUtils.isEmpty(content)){
                    oks.setText("");
                }else {
                    if (!TextUtils.isEmpty(sportData.getInfomationTitle())&&content.length()>(38-sportData.getInfomationTitle().length())){
                        oks.setText(content.substring(0,Math.max(0,38-sportData.getInfomationTitle().length()))+"...");
                    }else if (content.length()>38) {
                        oks.setText(content.substring(0, 38)+ "...");
                    }else {
                        oks.setText(content);
                    }

                }
            }


        }else {
            if (sportData!=null){
                oks.setTitle(sportData.getInfomationTitle());
            }

            if (TextUtils.isEmpty(content)){
                oks.setText("");
            }else {
                oks.setText(content);
            }

        }

        // The share link carries the course id, currentUserId fixed at "0", the server host and
        // the user's schema.
        oks.setUrl(AppContant.SHARE_OF_LINECOURSE+"curriculumId="+curriculumId+"&currentUserId="+"0"+"&serverUrl="+ AppContant.SERVER_HOST+"&schema="+ AppContext.userInfo.getSchema());

        oks.setImageUrl(thumbnailUrl);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For the platform named "SinaWeibo", the URL field is cleared and the link, with
                // "&isInit=1", is appended to the text after "title-abstract", using the same
                // 38-character trimming.
                if ("SinaWeibo".equals(platform.getName())){
                    paramsToShare.setUrl(null);
                    if (contentAndTitle.length()>38&&sportData!=null){
                        paramsToShare.setText(sportData.getInfomationTitle()+"-" +content.substring(0,Math.max(0,38-sportData.getInfomationTitle().length()))+"..."
                                +AppContant.SHARE_OF_LINECOURSE+"curriculumId="+curriculumId+"&currentUserId="+"0"+"&serverUrl="+ AppContant.SERVER_HOST+"&schema="+ AppContext.userInfo.getSchema()+"&isInit=1");
                    }else if (sportData!=null) {
                        paramsToShare.setText(sportData.getInfomationTitle()+"-"+
                                 content+AppContant.SHARE_OF_LINECOURSE+"curriculumId="+curriculumId+"&currentUserId="+"0"+"&serverUrl="+ AppContant.SERVER_HOST+"&schema="+ AppContext.userInfo.getSchema()+"&isInit=1");
                    }

                }


            }
        });


        oks.show(this);
    }

    /**
     * Opens the tapped recommended good in WebViewActivity, passing its URL and name.
     */
    private GridView.OnItemClickListener onFamilyRecommendListener = new GridView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Intent intent = new Intent(SportPlanInforActivity.this, WebViewActivity.class);
            intent.putExtra("url", mgoodsDate.getBody().getYzRecommend().get(i).getGoodsUrl());
            intent.putExtra("title1", mgoodsDate.getBody().getYzRecommend().get(i).getGoodsName());
            startActivity(intent);
        }
    };
}
