/*
 * Plays one course's media and fills the page from server replies: course detail, catalogue,
 * comments, a more-videos list and recommended goods. initView wires the listeners and sends the
 * first requests, and onSuccess dispatches each reply by action id. Successful collect and praise
 * replies, like catalogue taps, call courseinfo to redraw the page. Playback state lives in
 * player, thread and isPlaying: while thread is null the play button takes the first-start path,
 * and afterwards it toggles play and pause. The handler turns player messages into time labels and
 * seek bar progress, and a connectivity receiver pauses running playback when only mobile data is
 * connected.
 */
package com.neusoft.lanxi.ui.activity.secondProject;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.Player;
import com.neusoft.lanxi.common.utils.ScrollListView;
import com.neusoft.lanxi.common.utils.StringFormatUtil;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.CircleImageView;
import com.neusoft.lanxi.common.widget.RotateFrameLayout;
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
import com.neusoft.lanxi.ui.activity.comunity.AppraiseDetailActivity;
import com.neusoft.lanxi.ui.activity.comunity.LineCourseDetailActivity;
import com.neusoft.lanxi.ui.activity.comunity.MoreVideoActivity;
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

/**
 * 视频播放页面
 */
public class LineCourseVideoActivity extends BaseActivity {
    private CircleImageView img_start_pause, img_photo;
    private ImageView back;
    private RotateFrameLayout fr_image;
    private SeekBar seekb_music_progress;
    private TextView tv_played_time, tv_total_time;
    /**
     * Lecturer id copied from each successful detail reply; the expert row returns early while it
     * is empty and otherwise parses it as an int.
     */
    public String lecturerId;
    /**
     * 分享
     */
    LinearLayout shareLl;
    /**
     * 点击收藏
     */
    LinearLayout collectLl;
    /**
     * 收藏
     */
    ImageView collectIv;
    /**
     * 点击目录
     */
    LinearLayout speciaLl;
    /**
     * 目录
     */
    ImageView contentIv;
    /**
     * 指定列表
     */
    ScrollListView courseListLv;
    /**
     * 标题
     */
    TextView videoTitleTv;
    /**
     * 指定
     */
    TextView speciaTv;
    /**
     * 视频数
     */
    TextView videoNumberTv;
    /**
     * 评价数
     */
    TextView appraiseNumberTv;
    ImageView doctorImageIv;
    /**
     * 保健名
     */
    TextView healthyManagerNameTv;
    /**
     * 点击列表
     */
    LinearLayout simpleStateLl;
    /**
     * 展开内容
     */
    TextView simpleContentTv;
    /**
     * 老师标签
     */
    @Bind(R.id.tag_group)
    TagGroup tag;
    /**
     * 老师工作单位
     */
    TextView teacherWorkTv;
    /**
     * 老师地址
     */
    TextView teacherAddressTv;
    LinearLayout dividerLl;
    /**
     * 收藏状态
     */
    private int favoriteRecordFlag;
    /**
     * 专 家
     */
    LinearLayout specialistLl;
    /**
     * 更多视频
     */
    LinearLayout moreVideoLl;
    /**
     * 评价列表
     */
    ScrollListView appraiseLv;
    ImageView appraiseIv;
    /**
     * 点赞
     */
    LinearLayout blueAppraiseLl;
    /**
     * 更多视频
     */
    ScrollListView moreVideoLv;
    int progress;
    private String thumbnailUrl;
    private String content;
    private String contentAndTitle;
    private String title;
    /**
     * Set when the next course-detail reply should also load the media URL and cover: in initView,
     * on catalogue and more-video taps, and in onFailure. The detail branch of onSuccess clears
     * it, unless its URL check leaves the switch first.
     */
    private boolean wetherLoadata;
    private ResultData<ServiceFragentDate> mDate;
    private String userid;
    /**
     * Value read from shared preferences under the key userid + curriculumId on each catalogue
     * tap.
     */
    private int progres;
    /**
     * 点评
     */
    LinearLayout appraiseLl;
    /**
     * 推荐列表
     */
    LinearLayout recommendLl;
    /**
     * 推荐列表
     */
    ScrollGridView recommendGv;
    private String mMusicUrl;
    /**
     * 课程id
     */
    private String curriculumId = "900001";
    /**
     * Written alongside mMusicUrl; being static, its value is shared by every instance of this
     * activity.
     */
    private static String VIDEO_URL;
    private List<LxRecommendDate> list = new ArrayList<LxRecommendDate>();
    /**
     * 是否播放
     */
    private boolean isPlaying = false;
    /**
     * Non-null once playback was started from the play button, the dialog or a catalogue tap.
     */
    private Thread thread = null;

    AlbumListAdapter albumListAdapter;
    AppraiseCourseAdapter appraiseCourseAdapter;
    TextView toAppraise;
    private ResultData<GoodsData> mgoodsDate;

    private List mList;
    private String schema;

    private LinecourseRecommendgoodsAdapter mServiceRecommendAdapter;
    private NetworkInfo.State wifiState = null;
    private NetworkInfo.State mobileState = null;
    private ConnectivityManager cm = null;
    private Player player;
    private ConnectionChangeReceiver myReceiver;
    /**
     * Catalogue entry count from the last detail reply, bounding the highlight loop.
     */
    private int size;
    /**
     * Both come from the detail reply; a praiseFlag of 0 lets a tap on the praise row send
     * appraise(), and any other value only shows a toast.
     */
    private int praiseCnt, praiseFlag;
    /**
     * 显示时间
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Position and duration stay 0 when the player or its MediaPlayer is null, and a
            // non-positive duration is kept as 0, so the branches below fall back to 00:00.
            int position = 0;
            int duration = 0;
            if (player != null && player.mediaPlayer != null) {
                position = player.mediaPlayer.getCurrentPosition();
                if (player.mediaPlayer.getDuration() > 0) {
                    duration = player.mediaPlayer.getDuration();
                }
            }
            // With a positive duration the played label shows 00:00, the total label shows the
            // duration and the bar is enabled; otherwise both labels read 00:00 and the bar is
            // disabled.
            if (msg.what == 1) {
                if (duration <= 0) {
                    tv_played_time.setText("00:00");
                    tv_total_time.setText("00:00");
                    seekb_music_progress.setProgress(0);
                    seekb_music_progress.setEnabled(false);
                } else {
                    showMillinToTextView(tv_played_time, 0);
                    showMillinToTextView(tv_total_time, duration);
                    seekb_music_progress.setEnabled(true);
                }

            } else if (msg.what == 2) {
                // The total label works as a flag: anything but empty or 00:00 means a duration
                // was shown, so the played label jumps to it and the bar is set to 1000.
                if (!TextUtils.isEmpty((tv_total_time.getText().toString())) && !"00:00".equals(tv_total_time.getText().toString())) {
                    showMillinToTextView(tv_played_time, duration);
                    seekb_music_progress.setProgress(1000);
                } else {
                    tv_played_time.setText("00:00");
                    seekb_music_progress.setProgress(0);
                }
                isPlaying = false;
                // Code 3 arrives 300 ms later, so the end state stays on screen briefly before the
                // controls return to the start.
                Message msginner = new Message();
                msginner.what = 3;
                handler.sendMessageDelayed(msginner, 300);
            } else if (msg.what == 3) {
                if (!TextUtils.isEmpty((tv_total_time.getText().toString())) && !"00:00".equals(tv_total_time.getText().toString())) {
                    showMillinToTextView(tv_played_time, 0);
                } else {
                    tv_played_time.setText("00:00");
                }
                seekb_music_progress.setProgress(0);
                seekb_music_progress.setEnabled(false);
                img_start_pause.setImageResource(R.mipmap.play);
                stopRotate();
                // Code 3 ends by posting code 1, which shows the duration again, or 00:00 when
                // there is none, and re-enables the bar only for a positive duration.
                Message msginner = new Message();
                msginner.what = 1;
                handler.sendMessage(msginner);
            } else {
                // A tick does nothing until a duration is known, which also keeps the division
                // below from dividing by zero.
                if (duration > 0) {
                    showMillinToTextView(tv_played_time, position);
                    // Multiplying as long keeps max * position from overflowing int, e.g. a max of
                    // 1000 and a position of 3,000,000 ms give 3e9. Example: max 1000, position
                    // 30,000 and duration 120,000 give progress 250.
                    long pos = (long) seekb_music_progress.getMax() * position / duration;
                    seekb_music_progress.setProgress((int) pos);
                }
            }
        }
    };

    /**
     * Formats milliseconds as mm:ss or hh:mm:ss, zero-padding each part and dropping the
     * sub-second remainder. 7,500 ms gives 00:07 and 125,000 ms gives 02:05. From 360 seconds up
     * the hour form is used, so 400,000 ms gives 00:06:40 and 3,725,000 ms gives 01:02:05.
     */
    private void showMillinToTextView(TextView textView, int time) {
        int sencond = time / 1000;
        if (sencond < 60) {
            if (sencond < 10) {
                textView.setText("00:0" + sencond % 10);
            } else {
                textView.setText("00:" + sencond);
            }
        } else if (sencond < 360) {
            int min = sencond / 60;
            if (min < 10) {
                if (sencond % 60 < 10) {
                    textView.setText("0" + min + ":0" + sencond % 60);
                } else {
                    textView.setText("0" + min + ":" + sencond % 60);
                }
            } else {
                if (sencond % 60 < 10) {
                    textView.setText(min + ":0" + sencond % 60);
                } else {
                    textView.setText(min + ":" + sencond % 60);
                }
            }

        } else {
            int hour = sencond / 60 / 60;
            int min = sencond / 60 % 60;
            if (hour < 10) {
                if (min < 10) {
                    if (sencond % 60 < 10) {
                        textView.setText("0" + hour + ":0" + min + ":0" + sencond % 60);
                    } else {
                        textView.setText("0" + hour + ":0" + min + ":" + sencond % 60);
                    }

                } else {

                    if (sencond % 60 < 10) {
                        textView.setText("0" + hour + ":" + min + ":0" + sencond % 60);
                    } else {
                        textView.setText("0" + hour + ":" + min + ":" + sencond % 60);
                    }
                }
            } else {
                if (min < 10) {

                    if (sencond % 60 < 10) {
                        textView.setText(hour + ":0" + min + ":0" + sencond % 60);
                    } else {
                        textView.setText(hour + ":0" + min + ":" + sencond % 60);
                    }
                } else {
                    if (sencond % 60 < 10) {
                        textView.setText(hour + ":" + min + ":0" + sencond % 60);
                    } else {
                        textView.setText(hour + ":" + min + ":" + sencond % 60);
                    }

                }
            }
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.line_course_video_activity;
    }

    /**
     * Every reply first hides the progress bar, then the action id picks the branch: 2060015
     * course detail, 2060019 more videos, 2050012 recommended goods, 402013 and 402015 collect and
     * uncollect, 2060014 praise. Other ids are ignored.
     */
    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        hideProgressBar();
        switch (actionId) {
            case 2060015:
                super.onSuccess(response, headers, url, actionId);
                ResultData<LineCourseDetailData> lineCourseDetailDataResultData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<LineCourseDetailData>>() {
                });
                // Only KEY_SUCCESS fills the page and KEY_FAIL shows a toast; any other code
                // leaves the page as it was.
                if (lineCourseDetailDataResultData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    // An album flag of 0 hides simpleStateLl instead of filling in the title and
                    // album name.
                    if (lineCourseDetailDataResultData.getBody().getAlbumFlag() == 0) {
                        simpleStateLl.setVisibility(View.GONE);
                    } else {
                        videoTitleTv.setText(lineCourseDetailDataResultData.getBody().getIsBean().getInfomationTitle());
                        speciaTv.setText(lineCourseDetailDataResultData.getBody().getIsBean().getAlbumName());
                    }
                    title = lineCourseDetailDataResultData.getBody().getIsBean().getInfomationTitle();
                    ImageManager.loadImage(AppContant.HM_HEAD_PIC + lineCourseDetailDataResultData.getBody().getIsBean().getPictureUrl1(), doctorImageIv);
                    teacherWorkTv.setText(lineCourseDetailDataResultData.getBody().getIsBean().getTitle());
                    teacherAddressTv.setText(lineCourseDetailDataResultData.getBody().getIsBean().getCityNm());
                    content = lineCourseDetailDataResultData.getBody().getIsBean().getInfomationAbstract();
                    // 内容默认显示
                    int length;
                    if (TextUtils.isEmpty(content)) {
                        length = 0;
                    } else {
                        length = content.length();
                    }
                    // Abstracts of 90 characters or more are cut to the first 90, followed by ...
                    // and the more_abstract text, which StringFormatUtil formats with
                    // R.color.blue. A 120-character abstract thus shows 90 characters plus that
                    // text; tapping it later shows the whole abstract.
                    if (length >= 90) {
                        String wholeStr = content.substring(0, 90) + "..." + mContext.getResources().getString(R.string.more_abstract);
                        StringFormatUtil spanStr = new StringFormatUtil(this, wholeStr, mContext.getResources().getString(R.string.more_abstract), R.color.blue).fillColor();
                        simpleContentTv.setText(spanStr.getResult());
                    } else {
                        simpleContentTv.setText(content);
                    }
                    appraiseNumberTv.setText(lineCourseDetailDataResultData.getBody().getIsBean().getCommentCnt() + "");
                    videoNumberTv.setText(lineCourseDetailDataResultData.getBody().getAlbumList().size() + "");
                    lecturerId = lineCourseDetailDataResultData.getBody().getIsBean().getLecturerId();
                    //保健名
                    healthyManagerNameTv.setText(lineCourseDetailDataResultData.getBody().getIsBean().getName());
                    //标签
                    if (lineCourseDetailDataResultData.getBody().getIsBean() != null && lineCourseDetailDataResultData.getBody().getIsBean().getLabelName() != null) {
                        // Labels arrive as one comma-separated string, so a,b,c becomes three
                        // tags; Arrays.asList returns a fixed-size list backed by the split array.
                        mList = Arrays.asList(lineCourseDetailDataResultData.getBody().getIsBean().getLabelName().split(","));
                        tag.setTags(mList);
                    }
                    // URL and cover are loaded only while wetherLoadata is set, so replies that
                    // only refresh counts after a collect or praise leave the current media alone.
                    if (wetherLoadata) {
                        mMusicUrl = AppContant.LESSON_VIDEO + lineCourseDetailDataResultData.getBody().getIsBean().getVideoUrl();
                        VIDEO_URL = AppContant.LESSON_VIDEO + lineCourseDetailDataResultData.getBody().getIsBean().getVideoUrl();
                        thumbnailUrl = AppContant.LESSON_PIC + lineCourseDetailDataResultData.getBody().getIsBean().getThumbnailUrl();
                        ImageManager.loadImage(thumbnailUrl, img_photo, null, getResources().getDrawable(R.mipmap.equipment_img_none));
                        // clickVideoList decides whether the new URL also starts playing; without
                        // it only the URL and cover change.
                        if (clickVideoList) {
                            // An empty or non-http(s) URL breaks out of the whole switch case, so
                            // the catalogue, comments, praise and collect state below are not
                            // refreshed and wetherLoadata stays true.
                            if (TextUtils.isEmpty(mMusicUrl) || !mMusicUrl.contains("http://") && !mMusicUrl.contains("https://")) {
                                break;
                            }
                            // The existing player is stopped and replaced by a fresh one before
                            // the new URL plays; the null check makes sure there is something to
                            // stop.
                            if (player == null) {
                                player = new Player(seekb_music_progress, tv_played_time, tv_total_time, handler);
                            }
                            player.stop();
                            player = new Player(seekb_music_progress, tv_played_time, tv_total_time, handler);
                            player.playUrl(mMusicUrl, true);
                            isPlaying = true;
                            // A bare thread that is never started; it only marks playback as begun
                            // so the play button toggles instead of starting again.
                            if (thread == null) {
                                thread = new Thread();
                            }
                            seekb_music_progress.setEnabled(true);
                            img_start_pause.setImageResource(R.mipmap.pause);
                            startRotate();
                        }

                    }
                    wetherLoadata = false;
                    //目录列表
                    ArrayList<SpecialData> arrayList = lineCourseDetailDataResultData.getBody().getAlbumList();
                    size = lineCourseDetailDataResultData.getBody().getAlbumList().size();
                    // Only the first catalogue entry whose id equals curriculumId is highlighted,
                    // and no match highlights none.
                    for (int i = 0; i < size; i++) {
                        if (arrayList.get(i).getCurriculumId().equals(curriculumId)) {
                            arrayList.get(i).setIsblue(true);
                            break;
                        }
                    }
                    albumListAdapter.setData(arrayList);
                    courseListLv.setAdapter(albumListAdapter);
                    // 评论列表
                    if (lineCourseDetailDataResultData.getBody().getIsCoBeanList() != null) {
                        ArrayList<AppraiseContentData> apprase = lineCourseDetailDataResultData.getBody().getIsCoBeanList();
                        appraiseCourseAdapter.setData(apprase);
                        appraiseLv.setAdapter(appraiseCourseAdapter);
                    }
                    //判断是否赞过
                    praiseFlag = lineCourseDetailDataResultData.getBody().getIsBean().getPraiseFlag();
                    // Any non-zero praiseFlag shows the praised icon.
                    if (praiseFlag == 0) {
                        appraiseIv.setImageResource(R.mipmap.ic_appraise_blue);
                    } else {
                        appraiseIv.setImageResource(R.mipmap.ic_after_praise_blue);
                    }
                    praiseCnt = lineCourseDetailDataResultData.getBody().getIsBean().getPraiseCnt();
                    //收藏状态
                    favoriteRecordFlag = lineCourseDetailDataResultData.getBody().getIsBean().getFavoriteRecordFlag();
                    // Only a positive favourite flag shows the collected icon.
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
                super.onSuccess(response, headers, url, actionId);
                ResultData<LineCourseDetailMoreVideoData> lineCourseDetailMoreVideoDataResultData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<LineCourseDetailMoreVideoData>>() {
                });
                // A null error code skips both branches without any message.
                if (lineCourseDetailMoreVideoDataResultData.getHeader().getErrorCode() != null) {
                    if (lineCourseDetailMoreVideoDataResultData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        LineCourseDetailMoreVideoAdapter lineCourseDetailMoreVideoAdapter = new LineCourseDetailMoreVideoAdapter();
                        lineCourseDetailMoreVideoAdapter.setData(lineCourseDetailMoreVideoDataResultData.getBody().getIsBeanList());
                        moreVideoLv.setAdapter(lineCourseDetailMoreVideoAdapter);
                    } else if (lineCourseDetailMoreVideoDataResultData.getHeader().getErrorCode().equals("KEY_FAIL")) {
                        ViewUtils.showShortToast(R.string.fail);
                    }
                }
                break;
            case 2050012:
                super.onSuccess(response, headers, url, actionId);
                mgoodsDate = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<GoodsData>>() {
                });
                // Any missing part of the reply, or a code other than KEY_SUCCESS, counts as
                // failure; the recommendation row is shown only when the list has entries.
                if (mgoodsDate == null || mgoodsDate.getHeader() == null || mgoodsDate.getHeader().getErrorCode() == null
                        || !mgoodsDate.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    ViewUtils.showShortToast(R.string.fail);
                } else {
                    if (mgoodsDate.getBody().getYzRecommend().size() > 0) {
                        mServiceRecommendAdapter.setData(mgoodsDate.getBody().getYzRecommend());
                        recommendLl.setVisibility(View.VISIBLE);
                    } else {
                        recommendLl.setVisibility(View.GONE);
                    }
                }
                break;
            case 402013:
                //点击收藏
                ResultData<Object> addcollect = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
                });
                // Unlike the other branches, the two collect replies skip super.onSuccess. A
                // success reloads the detail, whose favourite flag then sets the icon and the next
                // tap's action.
                if (addcollect.getHeader().getErrorCode() != null) {
                    if (addcollect.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        courseinfo();
                    } else {
                        ViewUtils.showShortToast(R.string.collectione_fail);
                    }
                }
                break;
            case 402015:
                //取消收藏
                ResultData<Object> delCollect = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
                });
                if (delCollect.getHeader().getErrorCode() != null) {
                    if (delCollect.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        courseinfo();
                    } else {
                        ViewUtils.showShortToast(R.string.delete_fail);
                    }
                }
                break;
            case 2060014:
                //点击赞
                super.onSuccess(response, headers, url, actionId);
                ResultData<Object> appraiseData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
                });
                if (appraiseData.getHeader().getErrorCode() != null) {
                    // The course praise and the comment praise share this action id, so either
                    // success reloads the whole detail, refreshing the praise icon and the comment
                    // list.
                    if (appraiseData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                        courseinfo();
                    } else if (appraiseData.getHeader().getErrorCode().equals("KEY_FAIL")) {
                        ViewUtils.showShortToast(R.string.fail);
                    }

                }
                break;
            default:
                break;
        }
    }

    private boolean clickVideoList;

    /**
     * Order matters: findId must run before any view field is used, and the player must exist
     * before its MediaPlayer gets the error listener at the end. The first requests (detail, more
     * videos, goods) are sent after the click listeners are in place.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        findId();
        // The first detail reply must load the URL and cover.
        wetherLoadata = true;
        // If the curriculumId extra is missing, getStringExtra returns null and that replaces the
        // default id.
        if (getIntent() != null) {
            curriculumId = getIntent().getStringExtra("curriculumId");
        }
        albumListAdapter = new AlbumListAdapter();
        appraiseCourseAdapter = new AppraiseCourseAdapter();
        tv_played_time.setText("00:00");
        tv_total_time.setText("00:00");
        seekb_music_progress.setPadding(0, 0, 0, 0);
        seekb_music_progress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        seekb_music_progress.setEnabled(false);
        // This first player is the one whose MediaPlayer gets the error listener below; the detail
        // reply and onStop may replace or drop it later.
        player = new Player(seekb_music_progress, tv_played_time, tv_total_time, handler);
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //播放/暂停
        img_start_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("mMusicUrl", String.valueOf(mMusicUrl));
                // A press does nothing until a detail reply has set an http or https URL.
                if (!TextUtils.isEmpty(mMusicUrl) && (mMusicUrl.contains("http://") || mMusicUrl.contains("https://"))) {
                    if (thread == null) {
                        // First start: only when Wi-Fi is known to be down and mobile is connected
                        // does the dialog ask first; otherwise, including when either state is
                        // null, playback starts at once. newStartThread must run before
                        // thread.start() because it assigns thread.
                        if (wifiState != null && mobileState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED == mobileState) {
                            showNetWorkDialog();
                        } else {
                            newStartThread();
                            seekb_music_progress.setEnabled(true);
                            thread.start();
                            img_start_pause.setImageResource(R.mipmap.pause);
                            startRotate();
                        }

                    } else {
                        // After the first start the button toggles through the existing player
                        // rather than the thread, since a Java thread can be started only once.
                        // With no player, only the icon and rotation are reset.
                        if (!isPlaying && player != null) {
                            player.play();
                            seekb_music_progress.setEnabled(true);
                            isPlaying = true;
                            img_start_pause.setImageResource(R.mipmap.pause);
                            startRotate();
                        } else if (isPlaying && player != null) {
                            player.pause();
                            seekb_music_progress.setEnabled(false);
                            stopRotate();
                            isPlaying = false;
                            img_start_pause.setImageResource(R.mipmap.play);
                            stopRotate();
                        } else {
                            isPlaying = false;
                            img_start_pause.setImageResource(R.mipmap.play);
                            stopRotate();
                        }
                    }
                }
            }
        });
        // Network states are read once here and then kept current by ConnectionChangeReceiver; a
        // missing mobile network leaves mobileState null, which turns off the mobile-data prompt.
        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiState = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
            if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != null) {
                mobileState = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();

            }
        }
        moreVideoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // curriculumId changes for both item types, so later collect, praise and share
                // actions on this page use the tapped id even when type 1 opens another screen.
                // clickVideoList is not set here, so a type 2 tap swaps URL and cover without
                // restarting playback unless a catalogue tap set it earlier.
                wetherLoadata = true;
                CourseDetailData courseDetailData = (CourseDetailData) moreVideoLv.getAdapter().getItem(position);
                //点击更多视频列表传回的课程ID
                curriculumId = courseDetailData.getCurriculumId();
                if (courseDetailData.getInformationType() == 2) {
                    courseinfo();
                    moreVideo();
                }
                if (courseDetailData.getInformationType() == 1) {
                    Intent intent = new Intent(LineCourseVideoActivity.this, LineCourseDetailActivity.class);
                    intent.putExtra("curriculumId", courseDetailData.getCurriculumId());
                    startActivity(intent);
                }
            }
        });
        //点击分享
        shareLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        //点击赞
        blueAppraiseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Praising works once: after the server reports a non-zero flag, taps only show a
                // toast.
                if (praiseFlag == 0) {
                    appraise();
                } else {
                    ViewUtils.showShortToast(R.string.apprase);
                }
            }
        });
        //点击收藏
        collectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag of 0 sends collect and anything else uncollect; the reply reloads the
                // detail so the flag follows the server.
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
                startActivity(new Intent(LineCourseVideoActivity.this, MoreVideoActivity.class));
            }
        });
        //展开全部内容
        simpleContentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the whole abstract, passing content both as the text and as the part
                // formatted with R.color.black_text; further taps redraw the same text.
                StringFormatUtil spanStr = new StringFormatUtil(LineCourseVideoActivity.this, content, content, R.color.black_text).fillColor();
                simpleContentTv.setText(spanStr.getResult());
            }
        });

        moreVideoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LineCourseVideoActivity.this, MoreVideoActivity.class));
            }
        });
        toAppraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LineCourseVideoActivity.this, AppraiseDetailActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("curriculumId", curriculumId);
                startActivity(intent);
            }
        });
        View.OnClickListener allAppraiseListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LineCourseVideoActivity.this, AppraiseDetailActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("curriculumId", curriculumId);
                startActivity(intent);
            }
        };
        appraiseLl.setOnClickListener(allAppraiseListener);
        // The same listener serves appraiseLl, which findId last sets to appraise_ll, and the
        // all_appraise_ll view looked up here; both open the comment list with flag 2.
        findViewById(R.id.all_appraise_ll).setOnClickListener(allAppraiseListener);
        courseListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // clickVideoList is never reset in this class, so after the first catalogue tap
                // every detail reply that loads a URL also restarts playback.
                clickVideoList = true;
                SpecialData specialData = albumListAdapter.getItem(position);
                specialData.setIsslected(true);
                wetherLoadata = true;
                albumListAdapter.notifyDataSetChanged();
                curriculumId = specialData.getCurriculumId();
                Log.e("curriculumId+++", "curriculumId:" + userid + ":" + curriculumId);
                // The stored value is read before courseinfo runs; its key is userid and
                // curriculumId joined.
                progres = mSharePref.getInt(userid + curriculumId, 0);
                Log.e("getIntprogres+++", "progres:" + progres);
                courseinfo();

            }
        });
        // 推荐商品
        mServiceRecommendAdapter = new LinecourseRecommendgoodsAdapter(this);
        recommendGv.setAdapter(mServiceRecommendAdapter);
        recommendGv.setOnItemClickListener(onFamilyRecommendListener);
        //老师
        specialistLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(lecturerId)) {
                    return;
                }
                Intent intent = new Intent(LineCourseVideoActivity.this,
                        HomeDoctorDetailActivity.class);
                // Integer.parseInt throws NumberFormatException if the id is not a plain integer.
                intent.putExtra("doctorid", Integer.parseInt(lecturerId));
                startActivity(intent);
            }
        });
        //目录
        speciaLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the catalogue list; the down arrow shows while it is open.
                if (courseListLv.getVisibility() == View.GONE) {
                    courseListLv.setVisibility(View.VISIBLE);
                    contentIv.setImageResource(R.mipmap.ic_allow_down);
                } else {
                    courseListLv.setVisibility(View.GONE);
                    contentIv.setImageResource(R.mipmap.ic_allow_up);
                }
            }
        });
        //课程
        courseinfo();
        // Replies to these three requests reach onSuccess separately and are matched by action id,
        // so no order between them is assumed.
        moreVideo();
        //推荐
        goods();
        // Only error code -110 shows a toast; returning false lets MediaPlayer go on to call its
        // completion listener, if one is set.
        player.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (what == -110) {  //具体错误可在API中查找
                    ViewUtils.showShortToast("超时");
                }
                return false;
            }
        });
    }

    /**
     * Makes the player if needed and the thread that starts (or pauses) it. isPlaying, the
     * player and the URL are read here on the UI thread, not on the new thread.
     */
    private void newStartThread() {
        if (player == null) {
            player = new Player(seekb_music_progress, tv_played_time, tv_total_time, handler);
        }
        final Player startPlayer = player;
        final String startUrl = mMusicUrl;
        // isPlaying flips now, before the thread runs, so a second tap sees the new state at once;
        // both callers reach here only while thread is null.
        final boolean startPlaying = !isPlaying;
        isPlaying = startPlaying;
        // The thread calls playUrl or pause on the captured player with the captured URL, so later
        // changes to those fields do not reach it.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (startPlaying) {
                    startPlayer.playUrl(startUrl, true);
                } else {
                    startPlayer.pause();
                }
            }
        });
    }

    /**
     * Confirmation dialog for playing over mobile data. Both buttons act and dismiss only when the
     * URL is http(s). Otherwise the dialog stays open.
     */
    private void showNetWorkDialog() {
        final CallnumberDialog callnumberDialog = new CallnumberDialog(this);
        callnumberDialog.setTitleText(getResources().getString(R.string.phone_connect));
        callnumberDialog.setNegativeText(getResources().getString(R.string.cancel_no_blank));
        callnumberDialog.setPositiveText(getResources().getString(R.string.play));
        // Not cancelable, so it can close only through a button.
        callnumberDialog.setCancelable(false);
        callnumberDialog.setOnDialogListener(new CallnumberDialog.OnDialogListener() {
            @Override
            public void onPositiveButton(Dialog dialog) {
                // Positive starts playback like the play button but skips the network check; once
                // playback has begun, it only resumes a paused player.
                if (!TextUtils.isEmpty(mMusicUrl) && (mMusicUrl.contains("http://") || mMusicUrl.contains("https://"))) {
                    if (thread == null) {
                        newStartThread();
                        seekb_music_progress.setEnabled(true);
                        thread.start();
                        img_start_pause.setImageResource(R.mipmap.pause);
                        startRotate();
                    } else {
                        if (!isPlaying && player != null) {
                            player.play();
                            isPlaying = true;
                            img_start_pause.setImageResource(R.mipmap.pause);
                            startRotate();
                        }
                    }
                    // The dismiss sits inside the URL check, so it runs only when
                    // that check passes.
                    if (callnumberDialog != null && callnumberDialog.isShowing()) {
                        callnumberDialog.dismiss();
                    }
                }

            }

            @Override
            public void onNegativeButton(Dialog dialog) {
                if (!TextUtils.isEmpty(mMusicUrl) && (mMusicUrl.contains("http://") || mMusicUrl.contains("https://"))) {
                    if (thread != null) {
                        // Negative pauses only playback that is running; before the first start it
                        // just closes the dialog.
                        if (isPlaying && player != null) {
                            player.pause();
                            seekb_music_progress.setEnabled(false);
                            isPlaying = false;
                            img_start_pause.setImageResource(R.mipmap.play);
                            stopRotate();
                        }
                    }
                    if (callnumberDialog != null && callnumberDialog.isShowing()) {
                        callnumberDialog.dismiss();
                    }
                }
            }
        });
        callnumberDialog.show();
    }

    @Override
    protected void onStop() {
        // The receiver is dropped here and registered again in onResume, so connectivity changes
        // are watched only between those two calls.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        // The player is dropped only if it was playing; a paused player is kept for newStartThread
        // to reuse.
        if (player != null && isPlaying) {
            player.pause();
            player = null;
            stopRotate();
        }
        // The field is cleared before the interrupt, so the next play press takes the first-start
        // path and builds a new thread.
        if (thread != null) {
            Thread moribund = thread;
            thread = null;
            moribund.interrupt();
        }
        // The controls are reset even when nothing was playing.
        seekb_music_progress.setEnabled(false);
        img_start_pause.setImageResource(R.mipmap.play);
        stopRotate();
        isPlaying = false;

        super.onStop();
    }

    ;

    @Override
    public void onPause() {
        if (player != null && isPlaying) {
            player.pause();
            seekb_music_progress.setEnabled(false);
            stopRotate();
            isPlaying = false;
        }
        // The play icon is set even when nothing was playing, so the button shows play when the
        // screen comes back.
        img_start_pause.setImageResource(R.mipmap.play);
        super.onPause();
    }

    ;

    /**
     * 开始转动
     */
    public void startRotate() {
        if (fr_image != null)
            fr_image.startAnimation();
    }

    /**
     * 停止转动
     */
    public void stopRotate() {
        if (fr_image != null)
            fr_image.pauseAnimation();
    }

    @Override
    protected void onDestroy() {
        // stop() runs whether or not the player was playing, and the reference is then dropped.
        isPlaying = false;
        if (player != null) {
            player.stop();
            player = null;
            stopRotate();
        }
        super.onDestroy();
    }

    /**
     * Must run before any view field is read; appraiseLl is looked up twice, and the second
     * lookup, appraise_ll, is the value kept.
     */
    private void findId() {
        back = (ImageView) findViewById(R.id.back);
        img_start_pause = (CircleImageView) findViewById(R.id.img_start_pause);
        img_photo = (CircleImageView) findViewById(R.id.img_photo);
        fr_image = (RotateFrameLayout) findViewById(R.id.fr_image);
        seekb_music_progress = (SeekBar) findViewById(R.id.seekb_music_progress);
        tv_played_time = (TextView) findViewById(R.id.tv_played_time);
        tv_total_time = (TextView) findViewById(R.id.tv_total_time);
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
        appraiseLl = (LinearLayout) findViewById(R.id.all_appraise_ll);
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
    }

    @Override
    public void onResume() {
        // Registered only when absent, so repeated resumes do not register it twice.
        if (myReceiver == null) {
            myReceiver = new ConnectionChangeReceiver();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(myReceiver, filter);
        }
        super.onResume();
    }

    /**
     * Refreshes both network states on each connectivity broadcast. When Wi-Fi is not connected
     * but mobile is, playback that is running with a thread is paused and the mobile-data dialog
     * is shown again.
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            wifiState = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            // mobileState keeps its previous value when the mobile network or its state is
            // missing.
            if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != null) {
                mobileState = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
            }
            if (wifiState != null && mobileState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED == mobileState) {

                if (isPlaying && player != null) {
                    if (thread != null) {
                        player.pause();
                        seekb_music_progress.setEnabled(false);
                        isPlaying = false;
                        img_start_pause.setImageResource(R.mipmap.play);
                        stopRotate();
                        showNetWorkDialog();
                    }

                }
            } else if (wifiState != null && mobileState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED != mobileState) {

            } else if (wifiState != null && NetworkInfo.State.CONNECTED == wifiState) {

            }
        }
    }

    /**
     * Posts the course-detail request (action 2060015) and shows a progress bar that onSuccess or
     * onFailure hides. schema is sent only when present, while currentUserId is always read from
     * AppContext.userInfo.
     */
    private void courseinfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curriculumId", curriculumId);
        if (AppContext.userInfo != null && AppContext.userInfo.getSchema() != null) {
            params.put("schema", AppContext.userInfo.getSchema());
        }
        params.put("currentUserId", AppContext.userInfo.getUserId());
        RequestManager.getInstance().postObject(params, LineCourseVideoActivity.this, 2060015);
        showProgressBar("", true, false);
    }

    /**
     * 课程
     */
    private void courseinfo1() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curriculumId", curriculumId);
        if (AppContext.userInfo != null && AppContext.userInfo.getSchema() != null) {
            params.put("schema", AppContext.userInfo.getSchema());
        }
        params.put("currentUserId", AppContext.userInfo.getUserId());
        RequestManager.getInstance().postObject(params, LineCourseVideoActivity.this, 2060015);
    }

    /**
     * 取消收藏
     */
    private void deleteCollect() {
        // Uncollects the current course; on success the reply (402015) reloads the detail.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("inFomationId", curriculumId);
        params.put("schema", AppContext.userInfo.getSchema());
        params.put("userId", AppContext.userInfo.getUserId());
        RequestManager.getInstance().postObject(params, LineCourseVideoActivity.this, 402015);

    }

    /**
     * 收藏
     */
    private void collect() {
        // Collects the current course with inFomationType 2; on success the reply (402013) reloads
        // the detail.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("inFomationId", curriculumId);
        params.put("schema", AppContext.userInfo.getSchema());
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("inFomationType", "2");
        RequestManager.getInstance().postObject(params, LineCourseVideoActivity.this, 402013);
    }

    /**
     * 点赞评价
     */
    private void appraise() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("infomationId", curriculumId);
        params.put("schema", AppContext.userInfo.getSchema());
        params.put("userId", AppContext.userInfo.getUserId());
        // Flag 3 praises the course itself; the comment praise below sends flag 2 under the same
        // action id.
        params.put("flag", "3");
        RequestManager.getInstance().postObject(params, LineCourseVideoActivity.this, 2060014);
    }

    /**
     * 点赞评论
     */
    @Subscriber(tag = "appraisetoLineCourseDetail")
    void appraise(AppraiseContentData appraiseContentData) {
        // Reached through EventBus for the tag appraisetoLineCourseDetail; praises the given
        // comment by its comment id.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("infomationId", appraiseContentData.getCommentId());
        params.put("schema", AppContext.userInfo.getSchema());
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("flag", "2");
        RequestManager.getInstance().postObject(params, LineCourseVideoActivity.this, 2060014);
    }

    /**
     * 更多课程
     */
    private void moreVideo() {
        // Requests type 2 items for the schema only; no curriculumId is sent, so the list is not
        // tied to the current course.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("schema", AppContext.userInfo.getSchema());
        params.put("informationType", "2");
        RequestManager.getInstance().postObject(params, LineCourseVideoActivity.this, 2060019);
    }

    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        super.onFailure(errorMsg, url, actionId);
        ViewUtils.showShortToast(R.string.network_timeout);
        // Any failed request re-arms wetherLoadata, so the next detail reply loads the URL and
        // cover again.
        wetherLoadata = true;
        hideProgressBar();
    }


    /**
     * 请求网络（查询）(推荐商品)
     */
    private void goods() {
        HashMap<String, String> params = new HashMap<String, String>();
        // schema is refreshed only when the user has an openId; otherwise the field keeps its
        // earlier value, null at first, and goes into the map as is.
        if ((AppContext.userInfo.getOpenId() != null)) {
            schema = AppContext.userInfo.getSchema();
        }
        params.put("schema", schema);
        RequestManager.getInstance().postObject(params, LineCourseVideoActivity.this, 2050012);

    }

    /**
     * 推荐商品的点击事件
     */
    private AdapterView.OnItemClickListener onFamilyRecommendListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            Intent mIntent = new Intent(LineCourseVideoActivity.this, WebViewActivity.class);
            // Reads the item from mgoodsDate by position, matching the list the adapter got in
            // onSuccess.
            mIntent.putExtra("url", mgoodsDate.getBody().getYzRecommend().get(position).getGoodsUrl());
            mIntent.putExtra("title1", mgoodsDate.getBody().getYzRecommend().get(position).getGoodsName());
            startActivity(mIntent);
        }
    };

    /**
     * 分享
     */
    private void showShare() {
        // With content null, string concatenation makes contentAndTitle start with the text null,
        // which counts toward the 38-character limit.
        contentAndTitle = content + title;
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Text is cut so title plus text stays near 38 characters. Example: a 10-character title
        // and 50-character content total 60, and 50 > 28, so the text is the first 28 characters
        // plus ...; with an empty title, content over 38 is cut to 38 plus .... Math.max keeps the
        // cut at 0 when the title alone exceeds 38.
        if (contentAndTitle.length() > 38) {
            oks.setTitle(title);
            if (TextUtils.isEmpty(content)) {
                oks.setText("");
            } else if (!TextUtils.isEmpty(title) && content.length() > 38 - title.length()) {
                oks.setText(content.substring(0, Math.max(0, 38 - title.length())) + "...");
            } else if (content.length() > 38) {
                oks.setText(content.substring(0, 38) + "...");
            } else {
                oks.setText(content);
            }
        } else {
            oks.setTitle(title);
            if (TextUtils.isEmpty(content)) {
                oks.setText("");
            } else {
                oks.setText(content);
            }
        }
        // The shared link fixes currentUserId at 0 and takes the schema from the current user.
        oks.setUrl(AppContant.SHARE_OF_LINECOURSE + "curriculumId=" + curriculumId + "&currentUserId=0&serverUrl=" + AppContant.SERVER_HOST + "&schema=" + AppContext.userInfo.getSchema());
        oks.setImageUrl(thumbnailUrl);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Sina Weibo gets no separate URL; instead the link, with isInit=1 added, goes at
                // the end of the text after the title and a dash.
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setUrl(null);
                    if (contentAndTitle.length() > 38) {
                        paramsToShare.setText(title + "-" + (TextUtils.isEmpty(content) ? "" : content.substring(0, Math.max(0, 38 - title.length()))) + "..." + AppContant.SHARE_OF_LINECOURSE + "curriculumId=" + curriculumId + "&currentUserId=0&serverUrl=" + AppContant.SERVER_HOST + "&schema=" + AppContext.userInfo.getSchema() + "&isInit=1");
                    } else {
                        paramsToShare.setText(title + "-" + content + AppContant.SHARE_OF_LINECOURSE + "curriculumId=" + curriculumId + "&currentUserId=0&serverUrl=" + AppContant.SERVER_HOST + "&schema=" + AppContext.userInfo.getSchema() + "&isInit=1");
                    }
                }
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * 操作进度条
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * Target position in milliseconds, separate from the activity's own progress fields.
         */
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Runs for every bar change, including the handler's setProgress calls, so the stored
            // target follows playback as well. Example: max 1000, duration 200,000 ms and bar 250
            // give 50,000 ms; long arithmetic avoids int overflow. A non-positive duration keeps
            // the previous value.
            if (player.mediaPlayer != null) {
                if (player.mediaPlayer.getDuration() > 0) {
                    this.progress = (int) ((long) player.mediaPlayer.getDuration() * progress
                            / seekBar.getMax());
                }

            } else {
                this.progress = 0;
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // On release the played label shows the stored target at once and the player seeks
            // there.
            showMillinToTextView(tv_played_time, progress);
            player.mediaPlayer.seekTo(progress);
        }

    }

}
