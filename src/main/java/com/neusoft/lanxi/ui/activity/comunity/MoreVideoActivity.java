/*
 * Lists online courses from a single unpaged request and opens a detail or video screen for the
 * chosen course. initView sets up the toolbar and adapter, then lineCourse posts request 2060018
 * and shows a progress bar. onSuccess hides that bar after either attaching the adapter or showing
 * a failure toast. Course selection arrives through an event tagged "startActivity" rather than a
 * list click listener, with the index taken from AppContext.morvideoPosition. On resume the
 * message button's icon follows AppContext.hasMessage, and startMessageAni swaps the button for an
 * animated bubble.
 */
package com.neusoft.lanxi.ui.activity.comunity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.CourseData;
import com.neusoft.lanxi.model.LineCourseDataManyObjectData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.MessageActivity;
import com.neusoft.lanxi.ui.activity.secondProject.LineCourseVideoActivity;
import com.neusoft.lanxi.ui.adapter.CourseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class MoreVideoActivity extends BaseActivity {

    CourseAdapter courseAdapter;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.center_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.left_back_btn)
    ImageView leftBackBtn;
    @Bind(R.id.img_btn_message_ani)
    ImageView imgBtnMessageAni;
    @Bind(R.id.right_message_btn)
    ImageView mRightMessageBtn;
    @Bind(R.id.more_video_lv)
    ListView moreVideoLv;
    private AnimationDrawable animationDrawable;

    /**
     * Receives the course list posted with tag "startActivity" and reads the entry at
     * AppContext.morvideoPosition, so that index must be set and within the list before the event
     * is posted. Type 1 opens LineCourseDetailActivity and any other type opens
     * LineCourseVideoActivity, both with the same three extras.
     */
    @Subscriber(tag = "startActivity")
    void startActivity(ArrayList<LineCourseDataManyObjectData> data) {
        if (data.get(AppContext.morvideoPosition).getInformationType() == 1) {
            Intent intent = new Intent(MoreVideoActivity.this, LineCourseDetailActivity.class);
            intent.putExtra("curriculumId", data.get(AppContext.morvideoPosition).getCurriculumId());
            intent.putExtra("thumbnailUrl", data.get(AppContext.morvideoPosition).getThumbnailUrl());
            intent.putExtra("infomationTitle", data.get(AppContext.morvideoPosition).getInfomationTitle());
            startActivity(intent);
        } else {
            Intent intent = new Intent(MoreVideoActivity.this, LineCourseVideoActivity.class);
            intent.putExtra("curriculumId", data.get(AppContext.morvideoPosition).getCurriculumId());
            intent.putExtra("thumbnailUrl", data.get(AppContext.morvideoPosition).getThumbnailUrl());
            intent.putExtra("infomationTitle", data.get(AppContext.morvideoPosition).getInfomationTitle());
            startActivity(intent);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_more_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.line_course);
        leftBackBtn.setImageResource(R.mipmap.blue_return2x);
        courseAdapter = new CourseAdapter();
        // The adapter is created here but attached to the list only when the course reply
        // succeeds.
        lineCourse();
    }

    /**
     * 线上课程列表(不分页展示)
     */
    private void lineCourse() {
        HashMap<String, String> params = new HashMap<>();
        // Dereferences AppContext.userInfo directly, so this screen expects a signed-in user.
        params.put("schema", AppContext.userInfo.getSchema());
        RequestManager.getInstance().postObject(params, this, 2060018);
        // The progress bar shown here is hidden in onSuccess when the 2060018 reply is handled.
        showProgressBar("", true, false);
    }

    @OnClick(R.id.left_back_btn)
    void leftClick() {
        finish();
    }

    @OnClick(R.id.right_message_btn)
    void rightTv() {
        Intent intent = new Intent(this, MessageActivity.class);
        startActivity(intent);
        // Opening the message screen resets the icon to the unread one; when this screen resumes,
        // onResume picks the icon again from AppContext.hasMessage.
        mRightMessageBtn.setImageResource(R.mipmap.ic_blue_message_2x);
    }

    //判断是否有未读消息
    @Override
    public void onResume() {
        super.onResume();
        // The icon is re-chosen on every resume, so changes made to AppContext.hasMessage while
        // another screen was on top show up here.
        if (AppContext.hasMessage) {
            mRightMessageBtn.setImageResource(R.mipmap.ic_blue_has_message_2x);
        } else {
            mRightMessageBtn.setImageResource(R.mipmap.messsage_blue);
        }
    }

    @Override
    protected void startMessageAni() {

        imgBtnMessageAni.setImageResource(R.drawable.doctor_message_animation);
        imgBtnMessageAni.setVisibility(imgBtnMessageAni.VISIBLE);  // 设置  imageview可以因为气泡动画变得可视
        animationDrawable = (AnimationDrawable) imgBtnMessageAni.getDrawable();
        // The real button is made invisible while the bubble plays, and the runnable below
        // restores it with the unread-message icon.
        mRightMessageBtn.setVisibility(mRightMessageBtn.INVISIBLE);

        animationDrawable.start();
        // Adds up every frame's duration to get the delay before the bubble is hidden; for
        // example, three frames of 100 ms give a 300 ms delay.
        int animationDuration = 0;
        // 获取动画总时长
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            animationDuration += animationDrawable.getDuration(i);

        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // 动画结束，隐藏动画气泡imageview
                imgBtnMessageAni.setVisibility(imgBtnMessageAni.GONE);

                mRightMessageBtn.setImageResource(R.mipmap.ic_blue_has_message_2x);
                mRightMessageBtn.setVisibility(mRightMessageBtn.VISIBLE);

            }
        }, animationDuration);

    }

    //修改未读后的状态
    @Override
    protected void changeMessageIcon() {
        // The null check covers calls that arrive before the views are bound or after unbind.
        if (mRightMessageBtn != null) {
            mRightMessageBtn.setImageResource(R.mipmap.ic_blue_has_message_2x);
        }
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);

        switch (actionId) {
            case 2060018:

                ResultData<CourseData> lineCourse = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<CourseData>>() {
                });
                // Only KEY_SUCCESS fills the adapter and attaches it. KEY_FAIL shows a toast and
                // leaves the list without an adapter, and the progress bar is hidden after either
                // outcome.
                if (lineCourse.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    lineCourse.getBody().getIsBeanList().size();
                    courseAdapter.setData(lineCourse.getBody().getIsBeanList());
                    moreVideoLv.setAdapter(courseAdapter);

                } else if (lineCourse.getHeader().getErrorCode().equals("KEY_FAIL")) {
                    ViewUtils.showShortToast(R.string.fail);
                }
                hideProgressBar();

                break;
            default:
                break;
        }
    }
}
