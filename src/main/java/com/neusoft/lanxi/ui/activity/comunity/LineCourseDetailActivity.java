/*
 * Shows one course. It posts a detail request for the curriculumId taken from the launching
 * Intent, plus requests for a list of more videos and for recommended goods, and onSuccess fills
 * the player, teacher block, album list, comments and like and favorite icons as each reply
 * arrives under its action id. Like, favorite and unfavorite requests re-fetch the detail on
 * success, so icons and counts always come back from the server. The wetherLoadata flag decides
 * whether a detail reply also loads a new video into the player: it is set before a course change
 * or after a failure, and cleared after every successful detail reply. A broadcast receiver and an
 * event-bus subscriber stop playback and ask for confirmation on a mobile network, until the user
 * agrees once (surePlay).
 */
package com.neusoft.lanxi.ui.activity.comunity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alibaba.fastjson.TypeReference;
import com.zenrevex.JCMediaManager;
import com.zenrevex.JCVideoPlayer;
import com.zenrevex.JCVideoPlayerStandard;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ScrollListView;
import com.neusoft.lanxi.common.utils.StringFormatUtil;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.ScrollGridView;
import com.neusoft.lanxi.common.widget.TagGroup;
import com.neusoft.lanxi.model.AppraiseContentData;
import com.neusoft.lanxi.model.CourseDetailData;
import com.neusoft.lanxi.model.GoodsData;
import com.neusoft.lanxi.model.LineCourseDetailData;
import com.neusoft.lanxi.model.LineCourseDetailMoreVideoData;
import com.neusoft.lanxi.model.LxRecommendDate;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.ServiceFragentDate;
import com.neusoft.lanxi.model.SpecialData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.WebViewActivity;
import com.neusoft.lanxi.ui.activity.secondProject.LineCourseVideoActivity;
import com.neusoft.lanxi.ui.activity.service.HomeDoctorDetailActivity;
import com.neusoft.lanxi.ui.adapter.AlbumListAdapter;
import com.neusoft.lanxi.ui.adapter.AppraiseCourseAdapter;
import com.neusoft.lanxi.ui.adapter.LineCourseDetailMoreVideoAdapter;
import com.neusoft.lanxi.ui.adapter.LinecourseRecommendgoodsAdapter;
import com.neusoft.lanxi.ui.dialog.CallnumberDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class LineCourseDetailActivity extends BaseActivity {
    /**
     * Set in initView, so it points at the most recently created instance of this screen until
     * that instance is destroyed.
     */
    public static LineCourseDetailActivity instance;

    LinearLayout videoRootLl;

    LinearLayout shareLl;
    LinearLayout blueAppraiseLl;
    ImageView appraiseIv;
    LinearLayout collectLl;
    ImageView collectIv;
    ImageView contentIv;
    LinearLayout speciaLl;
    LinearLayout specialistLl;


    TextView videoTitleTv;//主标题
    TextView speciaTv;//专辑名字
    TextView videoNumberTv;//视频个数
    TextView appraiseNumberTv;//评论总条数
    /**
     * Entry count of the album list from the last detail reply; bounds the loop that marks the
     * current course.
     */
    private int size;

    ImageView doctorImageIv;
    TextView healthyManagerNameTv;//名字
    TextView simpleContentTv;//内容
    TextView teacherAddressTv;//地址
    TextView teacherWorkTv;//职业

    public static class Boss implements JCVideoPlayer.CallBackInterface {
        @Override
        public void execute() {
            System.out.println("收到了！！" + System.currentTimeMillis());
        }
    }

    AlbumListAdapter albumListAdapter;
    AppraiseCourseAdapter appraiseCourseAdapter;

    LinearLayout moreVideoLl;
    ScrollListView appraiseLv;
    ScrollListView moreVideoLv;
    ScrollListView courseListLv;
    LinearLayout appraiseLl;
    LinearLayout simpleStateLl;
    LinearLayout recommendLl;
    ScrollGridView recommendGv;
    TextView toAppraise;

    LinearLayout allAppraise;
    Toolbar mToolbar;
    TextView toolbarTitleTv;
    ImageView leftIconIv;
    LinearLayout back;


    @Bind(R.id.jcvideo_player)
    JCVideoPlayerStandard mJcVideoPlayer;

    public String pictureUrl1;
    private String title;//标题
    private String content;
    private String userid;
    /**
     * 0 means the course has not been liked; any other value shows the filled icon and turns a
     * like tap into a toast.
     */
    private int praiseFlag;
    private int praiseCnt;
    /**
     * Taken from each detail reply; the favorite tap sends a collect request when it is 0 and a
     * delete request otherwise.
     */
    private int favoriteRecordFlag;

    /**
     * 接收播放异常的变量
     */
    private String msg = "default";//播放异常
    private String netWorkState = "default";//手机网络状态
    private Display display;
    /**
     * Only ever set to true, by a confirm button; after that neither the receiver nor the connect
     * subscriber stops playback or prompts again.
     */
    private boolean surePlay;

    @Bind(R.id.tag_group)
    TagGroup tag;
    /**
     * Tag names split on commas from the reply's label string, e.g. "a,b" gives [a, b];
     * Arrays.asList makes it a fixed-size list over the split array.
     */
    private List mList;

    /**
     * Registered in initView for the msg and mobile broadcast actions and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each extra is read only when present, so a broadcast carrying just one of them
            // reuses the last value of the other; both start as "default", which matches neither
            // test below.
            if (intent.getStringExtra("key_msg") != null) {
                msg = intent.getStringExtra("key_msg");
            }
            if (intent.getStringExtra("networkstate") != null) {
                netWorkState = intent.getStringExtra("networkstate");
            }
            if (!surePlay) {
                // A key_msg of "finish" shows the playback failure toast.
                if (msg.equals("finish")) {// 播放失败
                    Log.w("getCurrentPosition", "getCurrentPosition:" + msg);
                    ViewUtils.showShortToast(R.string.finish_the);
                }

                // Playback is stopped before the dialog shows; confirming restarts and prepares
                // the video, cancelling only closes the dialog and leaves it stopped.
                if (netWorkState.equals("mobilenetwork")) {
                    final CallnumberDialog callnumberDialog = new CallnumberDialog(LineCourseDetailActivity.this);
                    callnumberDialog.setTitleText(getResources().getString(R.string.phone_connect));
                    callnumberDialog.setNegativeText(getResources().getString(R.string.cancel_no_blank));
                    callnumberDialog.setPositiveText(getResources().getString(R.string.play));
                    callnumberDialog.setCancelable(true);
                    JCMediaManager.intance().mediaPlayer.stop();
                    callnumberDialog.setOnDialogListener(new CallnumberDialog.OnDialogListener() {
                        @Override
                        public void onPositiveButton(Dialog dialog) {
                            // Set before restarting so later broadcasts in this session no longer
                            // prompt.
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
        }
    };


    @Override
    protected int initLayout() {
        return R.layout.activity_line_course_detail;
    }

    /**
     * Saved playback position read from shared preferences under userid + curriculumId, e.g. user
     * "7" and course "12" read key "712"; 0 when absent.
     */
    private int progres;
    /**
     * Set from each detail reply; the teacher block parses it as an int when tapped.
     */
    public String lecturerId;
    /**
     * Course being shown: read from the Intent, replaced when an album entry or a type-1
     * more-video entry is picked, and sent with the detail, course like, favorite and share
     * requests.
     */
    private String curriculumId;
    /**
     * 线性课程详情接口
     */
    private void courseinfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("curriculumId", curriculumId);
        if (AppContext.userInfo != null) {
            if (AppContext.userInfo.getSchema() != null) {
                params.put("schema", AppContext.userInfo.getSchema());
            }
        }
        params.put("currentUserId", AppContext.userInfo.getUserId());
        RequestManager.getInstance().postObject(params, this, 2060015);
        showProgressBar("", true, false);
    }

    /**
     * Same detail request without the progress bar, for the silent refresh in onResume.
     */
    private void courseinfo1() {
        HashMap<String, String> params = new HashMap<>();
        params.put("curriculumId", curriculumId);
        if (AppContext.userInfo != null) {
            if (AppContext.userInfo.getSchema() != null) {
                params.put("schema", AppContext.userInfo.getSchema());
            }
        }
        params.put("currentUserId", AppContext.userInfo.getUserId());
        RequestManager.getInstance().postObject(params, this, 2060015);
    }

    /**
     * 取消收藏
     */
    private void deleteCollect() {
        // Removes the favorite; the 402015 reply re-fetches the detail on success so the star icon
        // follows the server.
        HashMap<String, String> params = new HashMap<>();
        params.put("inFomationId", curriculumId);
        params.put("schema", AppContext.userInfo.getSchema());
        params.put("userId", AppContext.userInfo.getUserId());
        RequestManager.getInstance().postObject(params, this, 402015);

    }

    @Override
    public void onResume() {
        super.onResume();
        courseinfo1();//每次进来这都请求 视频
        moreVideo();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        getResources().getConfiguration();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mJcVideoPlayer.isPlay) {
                mJcVideoPlayer.fullScrean();
                mJcVideoPlayer.setActivity(this,"LineCourseDetailActivity");
            }
        }
    }

    /**
     * 收藏
     */
    private void collect() {
        HashMap<String, String> params = new HashMap<>();
        params.put("inFomationId", curriculumId);
        params.put("schema", AppContext.userInfo.getSchema());
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("inFomationType", "2");
        RequestManager.getInstance().postObject(params, this, 402013);
    }

    /**
     * 点赞
     */
    private void appraise() {
        HashMap<String, String> params = new HashMap<>();
        params.put("infomationId", curriculumId);
        params.put("schema", AppContext.userInfo.getSchema());
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("flag", "3");
        RequestManager.getInstance().postObject(params, this, 2060014);
    }

    /**
     * 评价点赞
     */
    @Subscriber(tag = "appraisetoLineCourseDetail")
    void appraise(AppraiseContentData appraiseContentData) {
        HashMap<String, String> params = new HashMap<>();
        params.put("infomationId", appraiseContentData.getCommentId());
        params.put("schema", AppContext.userInfo.getSchema());
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("flag", "2");
        RequestManager.getInstance().postObject(params, this, 2060014);
    }


    /**
     * 更多视频
     */
    private void moreVideo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("schema", AppContext.userInfo.getSchema());
        params.put("infoMationType", "1");
        RequestManager.getInstance().postObject(params, this, 2060019);
    }

    @Override
    public void onSuccess(String responses, Map<String, String> headers, String url, int actionId) {

        ResultData<Object> addcollect;
        ResultData<Object> delCollect;
        switch (actionId) {
            case 402013://收藏
                addcollect = JsonUtils.fromJsonGeneric(responses, new TypeReference<ResultData<Object>>() {
                });
                // A null error code is ignored without feedback; any code other than KEY_SUCCESS
                // shows the failure toast.
                if (addcollect.getHeader().getErrorCode() != null) {
                    if (addcollect.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        // Re-fetching the detail reloads favoriteRecordFlag and the star icon from
                        // the server instead of flipping them locally.
                        courseinfo();
                    } else {
                        ViewUtils.showShortToast(R.string.collectione_fail);
                    }
                }
                break;
            case 402015://取消收藏
                delCollect = JsonUtils.fromJsonGeneric(responses, new TypeReference<ResultData<Object>>() {
                });
                if (delCollect.getHeader().getErrorCode() != null) {
                    if (delCollect.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        courseinfo();
                    } else {
                        ViewUtils.showShortToast(R.string.delete_fail);
                    }
                }
                break;

            case 2060015:
                super.onSuccess(responses, headers, url, actionId);
                ResultData<LineCourseDetailData> lineCourseDetailDataResultData = JsonUtils.fromJsonGeneric(responses, new TypeReference<ResultData<LineCourseDetailData>>() {
                });
                // Codes other than KEY_SUCCESS and KEY_FAIL leave the screen unchanged.
                if (lineCourseDetailDataResultData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    Log.e("response", responses);
                    // With albumFlag 0 the title and album name fields are not filled in.
                    if (0 == lineCourseDetailDataResultData.getBody().getAlbumFlag()) {
                        //说明没有专辑
                        simpleStateLl.setVisibility(View.GONE);
                    } else {
                        videoTitleTv.setText(lineCourseDetailDataResultData.getBody().getIsBean().getInfomationTitle());
                        speciaTv.setText(lineCourseDetailDataResultData.getBody().getIsBean().getAlbumName());
                    }
                    title = lineCourseDetailDataResultData.getBody().getIsBean().getInfomationTitle();
                    if (null != lineCourseDetailDataResultData.getBody().getIsBean().getPictureUrl1() && !"".equals(lineCourseDetailDataResultData.getBody().getIsBean().getPictureUrl1())) {
                        ImageManager.loadImage(lineCourseDetailDataResultData.getBody().getIsBean().getPictureUrl1(), doctorImageIv);
                    }
                    teacherWorkTv.setText(lineCourseDetailDataResultData.getBody().getIsBean().getTitle());
                    teacherAddressTv.setText(lineCourseDetailDataResultData.getBody().getIsBean().getCityNm());
                    content = lineCourseDetailDataResultData.getBody().getIsBean().getInfomationAbstract();
                    // Abstracts of 90 or more characters are cut to 90, followed by "..." and the
                    // localized more label, which StringFormatUtil colors blue; e.g. 120
                    // characters show the first 90. Tapping the text later shows it whole.
                    int length = TextUtils.isEmpty(content) ? 0 : content.length();
                    if (length >= 90) {
                        String wholeStr = content.substring(0, 90) + "..." + mContext.getResources().getString(R.string.more_abstract);
                        StringFormatUtil spanStr = new StringFormatUtil(this, wholeStr, mContext.getResources().getString(R.string.more_abstract), R.color.blue).fillColor();
                        simpleContentTv.setText(spanStr.getResult());
                    } else {
                        simpleContentTv.setText(content);
                    }
                    appraiseNumberTv.setText(lineCourseDetailDataResultData.getBody().getIsBean().getCommentCnt() + "");
                    // Shows the number of album entries, not comments.
                    videoNumberTv.setText(lineCourseDetailDataResultData.getBody().getAlbumList().size() + "");
                    lecturerId = lineCourseDetailDataResultData.getBody().getIsBean().getLecturerId();
                    healthyManagerNameTv.setText(lineCourseDetailDataResultData.getBody().getIsBean().getName());
                    if (lineCourseDetailDataResultData.getBody().getIsBean() != null) {
                        if (lineCourseDetailDataResultData.getBody().getIsBean().getLabelName() != null) {
                            mList = Arrays.asList(lineCourseDetailDataResultData.getBody().getIsBean().getLabelName().split(","));
                            tag.setTags(mList);
                        }
                    }
                    // The player is set up only while wetherLoadata is true, so refreshes from
                    // likes, favorites or onResume keep the current playback; both URLs are
                    // relative paths prefixed with the AppContant bases.
                    if (wetherLoadata) {
                        VIDEO_URL = AppContant.LESSON_VIDEO + lineCourseDetailDataResultData.getBody().getIsBean().getVideoUrl();
                        thumbnailUrl = AppContant.LESSON_PIC + lineCourseDetailDataResultData.getBody().getIsBean().getThumbnailUrl();
                        Log.w("mJcVideoPlayerprogres", "progres" + progres);
                        mJcVideoPlayer.setUp(VIDEO_URL, 100, title);
                        ImageManager.loadImage(thumbnailUrl, mJcVideoPlayer.ivThumb);
                    }
                    // Cleared after every successful detail reply so the next refresh does not
                    // restart the video.
                    wetherLoadata = false;
                    ArrayList<SpecialData> arrayList = lineCourseDetailDataResultData.getBody().getAlbumList();
                    size = lineCourseDetailDataResultData.getBody().getAlbumList().size();
                    // Marks the first album entry whose id equals the current course so the
                    // adapter can highlight it; if none matches, nothing is marked.
                    for (int i = 0; i < size; i++) {
                        if (arrayList.get(i).getCurriculumId().equals(curriculumId)) {
                            arrayList.get(i).setIsblue(true);
                            break;
                        }
                    }
                    // The adapter is set again on each reply so the list rebuilds with the new
                    // marks.
                    albumListAdapter.setData(arrayList);
                    courseListLv.setAdapter(albumListAdapter);
                    //课程评论
                    if (lineCourseDetailDataResultData.getBody().getIsCoBeanList() != null) {
                        ArrayList<AppraiseContentData> apprase = lineCourseDetailDataResultData.getBody().getIsCoBeanList();
                        appraiseCourseAdapter.setData(apprase);
                        appraiseLv.setAdapter(appraiseCourseAdapter);
                    }
                    //设置点赞
                    praiseFlag = lineCourseDetailDataResultData.getBody().getIsBean().getPraiseFlag();
                    if (praiseFlag == 0) {
                        appraiseIv.setImageResource(R.mipmap.ic_appraise_blue);
                    } else {
                        appraiseIv.setImageResource(R.mipmap.ic_after_praise_blue);
                    }
                    //点赞数
                    praiseCnt = lineCourseDetailDataResultData.getBody().getIsBean().getPraiseCnt();
                    //收藏标记
                    favoriteRecordFlag = lineCourseDetailDataResultData.getBody().getIsBean().getFavoriteRecordFlag();//0没收藏   其他已收藏
                    // Positive values show the filled star, anything else the empty one.
                    if (favoriteRecordFlag > 0) {
                        collectIv.setImageResource(R.mipmap.ic_after_collect);
                    } else {
                        collectIv.setImageResource(R.mipmap.ic_collect_stasr);
                    }
                } else if (lineCourseDetailDataResultData.getHeader().getErrorCode().equals("KEY_FAIL")) {
                    ViewUtils.showShortToast(R.string.fail);
                }
                break;
            case 2060019:
                super.onSuccess(responses, headers, url, actionId);
                ResultData<LineCourseDetailMoreVideoData> lineCourseDetailMoreVideoDataResultData = JsonUtils.fromJsonGeneric(responses, new TypeReference<ResultData<LineCourseDetailMoreVideoData>>() {
                });
                // With a null error code nothing happens and the previous list stays.
                if (lineCourseDetailMoreVideoDataResultData.getHeader().getErrorCode() != null) {
                    if (lineCourseDetailMoreVideoDataResultData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        // A new adapter per reply; the item click reads entries back through
                        // moreVideoLv.getAdapter(), so it always sees this latest list.
                        LineCourseDetailMoreVideoAdapter lineCourseDetailMoreVideoAdapter = new LineCourseDetailMoreVideoAdapter();
                        lineCourseDetailMoreVideoAdapter.setData(lineCourseDetailMoreVideoDataResultData.getBody().getIsBeanList());
                        moreVideoLv.setAdapter(lineCourseDetailMoreVideoAdapter);
                    } else if (lineCourseDetailMoreVideoDataResultData.getHeader().getErrorCode().equals("KEY_FAIL")) {
                        ViewUtils.showShortToast(R.string.fail);
                    }
                }
                break;
            case 2060014://点赞
                super.onSuccess(responses, headers, url, actionId);
                ResultData<Object> appraiseData = JsonUtils.fromJsonGeneric(responses, new TypeReference<ResultData<Object>>() {
                });
                if (appraiseData.getHeader().getErrorCode() != null) {
                    if (appraiseData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        // Course and comment likes both refresh through the detail request, which
                        // reloads praiseFlag, the icon and the comment list.
                        courseinfo();
                    } else if (appraiseData.getHeader().getErrorCode().equals("KEY_FAIL")) {
                        ViewUtils.showShortToast(R.string.fail);
                    }
                }
                break;
            case 2050012://商品
                super.onSuccess(responses, headers, url, actionId);
                mgoodsDate = JsonUtils.fromJsonGeneric(responses, new TypeReference<ResultData<GoodsData>>() {
                });
                // Each link of the chain is checked before the error code is compared, so a reply
                // without a header toasts a failure.
                if (mgoodsDate != null && mgoodsDate.getHeader() != null && mgoodsDate.getHeader().getErrorCode() != null && mgoodsDate.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    // An empty recommendation list hides the goods section; a non-empty one is
                    // handed to the grid adapter.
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
            default:
                break;
        }
        hideProgressBar();
    }

    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        super.onFailure(errorMsg, url, actionId);
        ViewUtils.showShortToast(R.string.network_timeout);
        wetherLoadata = true;
        hideProgressBar();
    }

    @Subscriber(tag = "connect")
    private void connect(String message) {
        if (!surePlay) {
            final CallnumberDialog callnumberDialog = new CallnumberDialog(this);
            callnumberDialog.setTitleText(getResources().getString(R.string.phone_connect));
            callnumberDialog.setNegativeText(getResources().getString(R.string.cancel_no_blank));
            callnumberDialog.setPositiveText(getResources().getString(R.string.play));
            callnumberDialog.setCancelable(true);
            // Both buttons clear this global flag again.
            AppContext.networkStateDialogShow = true;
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        if (instance == this) {
            instance = null;
        }
    }


    /**
     * 视频地址
     */
    private static String VIDEO_URL;

    /**
     * Set with the player thumbnail and reused as the share image.
     */
    private String thumbnailUrl;
    private List<LxRecommendDate> list = new ArrayList<>();
    private ResultData<ServiceFragentDate> mDate;
    private ResultData<GoodsData> mgoodsDate;//推荐商品数据
    private LinecourseRecommendgoodsAdapter mServiceRecommendAdapter;
    /**
     * Built in showShare as content followed by title; its length decides the cut-off rule for
     * both the share text and the Weibo text.
     */
    private String contentAndTitle;

    /**
     * Filled from the user only when an openId exists; otherwise it keeps its previous value, null
     * at first, and that is sent as schema.
     */
    private String schema;
    private boolean wetherLoadata;

    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The full-screen window flag hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        display = this.getWindow().getWindowManager().getDefaultDisplay();
        wetherLoadata = true;
        mJcVideoPlayer.setActivity(this,"LineCourseDetailActivity");
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.neusoft.android_broadcast.msg");
        mFilter.addAction("com.neusoft.android_broadcast.mobile");
        registerReceiver(broadcastReceiver, mFilter);
        instance = this;
        userid = mSharePref.getString("userid", "");
        Log.e("userid++", "userid:" + userid);
        albumListAdapter = new AlbumListAdapter();
        appraiseCourseAdapter = new AppraiseCourseAdapter();
        findId();
        simpleStateLl.setFocusable(true);
        simpleStateLl.setFocusableInTouchMode(true);
        simpleStateLl.requestFocus();
        simpleStateLl.requestFocusFromTouch();
        if (getIntent() != null) {
            curriculumId = getIntent().getStringExtra("curriculumId");
        }
        // Saved position of this course for this user, e.g. user "7" and course "12" read key
        // "712".
        progres = mSharePref.getInt(userid + curriculumId, 0);
        Log.e("progres", "" + progres);
        Log.e("key", userid + curriculumId);
        courseinfo();//请求接口
        moreVideo();//更多视频
        goods();
        //------------------------逻辑监听
        //更多视频列表点击事件
        moreVideoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 1 entries reload this screen for the chosen course with the player flagged
                // for reload; any other type opens LineCourseVideoActivity with that entry's id.
                wetherLoadata = true;//加载数据  循环加载数据
                CourseDetailData courseDetailData = (CourseDetailData) moreVideoLv.getAdapter().getItem(position);
                if (courseDetailData.getInformationType() == 1) {
                    curriculumId = courseDetailData.getCurriculumId();
                    courseinfo();
                    moreVideo();
                } else {
                    Intent intent = new Intent(LineCourseDetailActivity.this, LineCourseVideoActivity.class);
                    intent.putExtra("curriculumId", courseDetailData.getCurriculumId());
                    startActivity(intent);
                }
            }
        });
        //分享
        shareLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showShare();
            }
        });

        //点赞
        blueAppraiseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An existing like shows a toast instead of sending a second request.
                if (praiseFlag == 0) {
                    appraise();
                } else {
                    ViewUtils.showShortToast(R.string.apprase);
                }
            }
        });
        //收藏
        collectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 sends collect, anything else sends delete; the icon changes only after the
                // server reply and the detail refresh that follows.
                if (favoriteRecordFlag == 0) {
                    collect();
                } else {
                    deleteCollect();
                }
            }
        });
        //更多视频
        moreVideoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LineCourseDetailActivity.this, MoreVideoActivity.class));
            }
        });
        //简介
        simpleContentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the whole abstract: passing content as both text and highlight colors all
                // of it black, replacing the cut text with the blue more label.
                StringFormatUtil spanStr = new StringFormatUtil(LineCourseDetailActivity.this, content, content, R.color.black_text).fillColor();
                simpleContentTv.setText(spanStr.getResult());
            }
        });
        //跳转更多视频
        moreVideoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LineCourseDetailActivity.this, MoreVideoActivity.class));
            }
        });
        //点击我要评价
        toAppraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LineCourseDetailActivity.this, AppraiseDetailActivity.class);
                // The write-a-comment label and the all-comments row open AppraiseDetailActivity
                // with the same flag and course extras.
                intent.putExtra("flag", 2);
                intent.putExtra("curriculumId", curriculumId);
                startActivity(intent);
            }
        });
        //点击更多评价
        appraiseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LineCourseDetailActivity.this, AppraiseDetailActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("curriculumId", curriculumId);
                startActivity(intent);

            }
        });
        // Forwards the tap to appraiseLl so both rows share one handler.
        allAppraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appraiseLl.performClick();
            }
        });
        //专辑课程列表
        courseListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped entry, reloads its saved progress and requests the new detail
                // with wetherLoadata set, so the reply loads the new video into the player.
                SpecialData specialData = albumListAdapter.getItem(position);
                specialData.setIsslected(true);
                wetherLoadata = true;//加载数据  循环加载数据
                albumListAdapter.notifyDataSetChanged();
                curriculumId = specialData.getCurriculumId();
                Log.e("curriculumId+++", "curriculumId:" + userid + ":" + curriculumId);
                progres = mSharePref.getInt(userid + curriculumId, 0);//获取该课程上次播放的进度
                Log.e("getIntprogres+++", "progres:" + progres);
                courseinfo();
            }
        });
        //底部适合各种的商品
        mServiceRecommendAdapter = new LinecourseRecommendgoodsAdapter(this);
        recommendGv.setAdapter(mServiceRecommendAdapter);
        //推荐商品
        recommendGv.setOnItemClickListener(onFamilyRecommendListener);
        //跳转到医生主页
        specialistLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Teacher page of the current detail's lecturer.
                Intent intent = new Intent(LineCourseDetailActivity.this, HomeDoctorDetailActivity.class);
                // lecturerId must hold a decimal integer. Before the first detail reply it is
                // null, and the tap is ignored.
                if (TextUtils.isEmpty(lecturerId)) {
                    return;
                }
                intent.putExtra("doctorid", Integer.parseInt(lecturerId));
                startActivity(intent);
            }
        });
        //显示隐藏专辑课程列表
        speciaLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the album list: down arrow when shown, up arrow when hidden.
                if (courseListLv.getVisibility() == View.GONE) {
                    courseListLv.setVisibility(View.VISIBLE);
                    contentIv.setImageResource(R.mipmap.ic_allow_down);
                } else {
                    courseListLv.setVisibility(View.GONE);
                    contentIv.setImageResource(R.mipmap.ic_allow_up);
                }
            }
        });
    }

    private void findId() {
        videoRootLl = (LinearLayout) findViewById(R.id.video_root_ll);
        shareLl = (LinearLayout) findViewById(R.id.share_ll);
        collectIv = (ImageView) findViewById(R.id.collect_iv);
        contentIv = (ImageView) findViewById(R.id.content_iv);
        videoTitleTv = (TextView) findViewById(R.id.video_title_tv);
        speciaTv = (TextView) findViewById(R.id.specia_tv);
        videoNumberTv = (TextView) findViewById(R.id.video_number_tv);
        appraiseNumberTv = (TextView) findViewById(R.id.appraise_number_tv);
        doctorImageIv = (ImageView) findViewById(R.id.doctor_image_iv);
        healthyManagerNameTv = (TextView) findViewById(R.id.healthy_manager_name_tv);
        simpleContentTv = (TextView) findViewById(R.id.simple_content_tv);
        teacherAddressTv = (TextView) findViewById(R.id.teacher_address_tv);
        teacherWorkTv = (TextView) findViewById(R.id.teacher_work_tv);

        blueAppraiseLl = (LinearLayout) findViewById(R.id.blue_appraise_ll);
        appraiseIv = (ImageView) findViewById(R.id.appraise_iv);
        collectLl = (LinearLayout) findViewById(R.id.collect_ll);
        toAppraise = (TextView) findViewById(R.id.appraise_tv);

        allAppraise = (LinearLayout) findViewById(R.id.all_appraise_ll);
        simpleStateLl = (LinearLayout) findViewById(R.id.simple_state_ll);
        specialistLl = (LinearLayout) findViewById(R.id.specialist_ll);
        speciaLl = (LinearLayout) findViewById(R.id.specia_ll);

        moreVideoLl = (LinearLayout) findViewById(R.id.more_video_ll);
        appraiseLl = (LinearLayout) findViewById(R.id.appraise_ll);
        recommendLl = (LinearLayout) findViewById(R.id.recommend_ll);

        recommendGv = (ScrollGridView) findViewById(R.id.recommend_gv);

        appraiseLv = (ScrollListView) findViewById(R.id.appraise_lv);
        moreVideoLv = (ScrollListView) findViewById(R.id.more_video_lv);
        courseListLv = (ScrollListView) findViewById(R.id.course_list_lv);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title_tv);
        leftIconIv = (ImageView) findViewById(R.id.left_icon_iv);
        back = (LinearLayout) findViewById(R.id.left_layout);
    }

    /**
     * 适合您的商品
     */
    private void goods() {
        HashMap<String, String> params = new HashMap<>();
        if (AppContext.userInfo.getOpenId() != null) {
            schema = AppContext.userInfo.getSchema();
        }
        params.put("schema", schema);
        RequestManager.getInstance().postObject(params, this, 2050012);
    }

    /**
     * The share title is the course title and the text is cut so title plus text stays near 38
     * characters, e.g. a 10-character title with 50 characters of content sends the first 28
     * content characters plus "...". The link carries curriculumId, currentUserId 0, the server
     * host and the user's schema.
     */
    private void showShare() {
        contentAndTitle = content + title;
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // The cut applies only when content plus title exceeds 38 characters.
        if (contentAndTitle.length() > 38) {
            //标题加内容超过38个字符时截取内容
            oks.setTitle(title);
            //若内容为空
            if (TextUtils.isEmpty(content)) {
                oks.setText("");
            } else {
                //若内容超过标题剩余的长度
                if ((!(TextUtils.isEmpty(title)) && (content.length() > (38 - title.length())))) {
                    //内容
                    oks.setText(content.substring(0, Math.max(0, 38 - title.length())) + "...");
                } else if (content.length() > 38) {
                    oks.setText(content.substring(0, 38) + "...");
                } else {
                    oks.setText(content);
                }
            }
        } else {
            oks.setTitle(title);
            if (TextUtils.isEmpty(content)) {
                oks.setText("");
            } else {
                oks.setText(content);
            }
        }
        oks.setUrl(AppContant.SHARE_OF_LINECOURSE + "curriculumId=" + curriculumId + "&currentUserId=0&serverUrl=" + AppContant.SERVER_HOST + "&schema=" + AppContext.userInfo.getSchema());
        oks.setImageUrl(thumbnailUrl);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                //判断是否是新浪微博分享
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setUrl(null);
                    if (contentAndTitle.length() > 38) {
                        // Content is cut to at most 38 minus the title length, e.g. a 30-character
                        // title keeps at most 8 content characters.
                        paramsToShare.setText(title + "-" + (content == null ? "" : content.substring(0, Math.min(content.length(), Math.max(0, 38 - title.length())))) + "..." + AppContant.SHARE_OF_LINECOURSE + "curriculumId=" + curriculumId + "&currentUserId=0&serverUrl=" + AppContant.SERVER_HOST + "&schema=" + AppContext.userInfo.getSchema() + "&isInit=1");
                    } else {
                        paramsToShare.setText(title + "-" + content + AppContant.SHARE_OF_LINECOURSE + "curriculumId=" + curriculumId + "&currentUserId=0&serverUrl=" + AppContant.SERVER_HOST + "&schema=" + AppContext.userInfo.getSchema() + "&isInit=1");
                    }
                }
            }
        });

        oks.show(this);
    }

    /**
     * Opens the tapped recommendation's goods URL in WebViewActivity, titled with the goods name;
     * the position indexes mgoodsDate's list, which the grid adapter received from the same reply.
     */
    private AdapterView.OnItemClickListener onFamilyRecommendListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(LineCourseDetailActivity.this, WebViewActivity.class);
            intent.putExtra("url", mgoodsDate.getBody().getYzRecommend().get(position).getGoodsUrl());
            intent.putExtra("title1", mgoodsDate.getBody().getYzRecommend().get(position).getGoodsName());
            startActivity(intent);

        }
    };
}
