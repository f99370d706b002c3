/*
 * Hosts the app's three-tab main screen on a FragmentTabHost and refreshes two pieces of local
 * data from the server each time it resumes. initView builds the tabs and may show an update
 * prompt. onResume posts a background task that fires two requests, and onSuccess handles their
 * replies by actionId: 401010 replaces the stored doctor list and 202005 stores the head picture
 * URL. Back presses go first to the fragment registered through setSelectedFragment, and a
 * video_fullscreen event hides or shows the tab bar.
 */
package com.neusoft.lanxi.ui.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.TypeReference;
import com.hyphenate.chat.EMClient;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.model.BasicData;
import com.neusoft.lanxi.model.DoctorData;
import com.neusoft.lanxi.model.DoctorFriendData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.BaseFragment;
import com.neusoft.lanxi.ui.fragment.CommunityFragment;
import com.neusoft.lanxi.ui.fragment.FamilyFragment;
import com.neusoft.lanxi.ui.fragment.ServiceFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.Subscriber;

public class HomeActivity extends BaseActivity implements BaseFragment.BackHandleInterface {
    @Bind(android.R.id.tabhost)
    FragmentTabHost mTabHost;
    @Bind(android.R.id.tabs)
    TabWidget mTabWidget;
    private BaseFragment mBaseFragment;
    private FragmentManager mFragmentManager;
    private int versioncode;

    @Override
    protected int initLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        versioncode = CommUtils.getAppVersionCode(getApplicationContext());

        mFragmentManager = getSupportFragmentManager();
        // setup must come before any addTab call; each tab's fragment is placed into the
        // framework's tabcontent container.
        mTabHost.setup(this, mFragmentManager, android.R.id.tabcontent);
        mTabHost.addTab(buildTabSpec("1", R.string.tab_one, R.drawable.tab_person_center_icon),
                FamilyFragment.class, null);
        mTabHost.addTab(buildTabSpec("2", R.string.tab_two, R.drawable.tab_service_icon),
                ServiceFragment.class, null);
        mTabHost.addTab(buildTabSpec("3", R.string.tab_three, R.drawable.tab_community_icon),
                CommunityFragment.class, null);
        // Tags 1, 2 and 3 map to the family, service and community tabs; tag 1 is the start tab
        // and also the tab onNewIntent returns to.
        mTabHost.setCurrentTabByTag("1");

        // The listener returns false, so it never consumes the touch and the second tab still
        // switches as usual.
        mTabHost.getTabWidget().getChildAt(1).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // An update is offered only when the server version number is above the installed version
        // code; avaiLable equal to 1 picks updateVersionOne with true, and any other value picks
        // updateVersion with false.
        if(AppContext.versionNum > versioncode){
            if(AppContext.avaiLable == 1){
                updateVersionOne(AppContext.update_url, CommUtils.getAppVersionName(this), true);
            }else{
                updateVersion(AppContext.update_url, CommUtils.getAppVersionName(this), false);
            }
        }
    }

    /**
     * 进入到主界面时候
     */
    @Override
    public void onResume() {
        super.onResume();
        //获取好友的信息
        AppContext.getInstance().postRunnable(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread because getAllContactsFromServer blocks on a network
                // call; if it throws, the catch skips the rest, so neither request is sent.
                try {
                    //需异步执行
                    List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    //请求好友对应的医生信息
                    HashMap<String, String> params = new HashMap<>();
                    params.put("schema", AppContext.userInfo.getSchema());
                    params.put("userIdArray", StringUtils.formatListString(usernames));
                    // The reply comes back in onSuccess under actionId 401010;
                    // StringUtils.formatListString flattens the contact usernames into one
                    // parameter.
                    RequestManager.getInstance().postObject(params, HomeActivity.this, 401010);
                    //更新头像
                    HashMap<String, String> params2 = new HashMap<>();
                    params2.put("userId", StringUtils.formatObject(AppContext.userInfo.getUserId()));
                    params2.put("memberId", StringUtils.formatObject(AppContext.userInfo.getUserId()));
                    params2.put("schema", StringUtils.formatObject(AppContext.userInfo.getSchema()));
                    RequestManager.getInstance().postObject(params2, HomeActivity.this, 202005);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0);

    }

    @Override
    protected void onDestroy()  {
        super.onDestroy();
        // Replaces the shared list with an empty one when this screen is destroyed.
        AppContext.list = new ArrayList<>();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the running instance always switches back to the first tab.
        mTabHost.setCurrentTabByTag("1");
    }

    public Fragment getCurrentFragment() {
        // FragmentTabHost adds each tab's fragment under that tab's tag, so looking up the current
        // tag finds the visible fragment; the result can be null before that fragment is attached.
        return getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
    }

    /**
     * 根据tag为FragmentTabHost创建一个选项卡
     *
     * @param tag     匹配tab中指定的fragment
     * @param textId  选项卡的文本值
     * @param imageId 选项卡的图片值
     */
    private TabHost.TabSpec buildTabSpec(String tag, int textId, int imageId) {
        // Inflated without a parent because the tab host attaches the view itself as the
        // indicator.
        View view = mInflater.inflate(R.layout.layout_tab_indicator_bottom, null);
        TextView tabTitle = (TextView) view.findViewById(R.id.tab_title);
        ImageView tabIcon = (ImageView) view.findViewById(R.id.tab_icon);
        tabTitle.setText(getString(textId));
        tabIcon.setImageDrawable(getResources().getDrawable(imageId));
        return mTabHost.newTabSpec(tag).setIndicator(view);
    }

    @Override
    public void onBackPressed() {
        // A registered fragment that returns true from onBackPressed consumes the press; otherwise
        // the fragment back stack is popped, and only an empty stack lets the activity handle back
        // in the default way.
        if (mBaseFragment == null || !mBaseFragment.onBackPressed()) {
            if (mFragmentManager.getBackStackEntryCount() == 0) {
                super.onBackPressed();
            } else {
                mFragmentManager.popBackStack();
            }
        }
    }

    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        this.mBaseFragment = selectedFragment;
    }


    /**
     * Receives boolean events posted with the tag video_fullscreen; true hides the tab bar with
     * GONE so the content can take its space, and false shows it again.
     */
    @Subscriber(tag = "video_fullscreen")
    void videoFullScreen(boolean fullscreen) {
        if (fullscreen) {
            mTabWidget.setVisibility(View.GONE);
        } else {
            mTabWidget.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        switch (actionId) {
            case 202005:  //更新头像

                final ResultData<BasicData> basicData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BasicData>>() {
                });


                // The picture URL is kept only when the body and its bean are present and the
                // error code is KEY_SUCCESS.
                if (basicData != null && basicData.getBody() != null && basicData.getBody().getBean() != null && basicData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {

                    mSharePref.edit().putString("headPicture", basicData.getBody().getBean().getPictureUrl()).commit();

                }
                break;

            case 401010:// 获取医生信息并保存到本地

                final ResultData<DoctorFriendData> doctorFriendData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DoctorFriendData>>() {
                });

                if (doctorFriendData != null && doctorFriendData.getBody() != null) {
                    // Every stored DoctorData row is deleted before saving, so the local table
                    // holds only the latest server list; an empty list leaves the table empty.
                    DataSupport.deleteAll(DoctorData.class);
                    List<DoctorData> doctorList = doctorFriendData.getBody().getDoctorUserList();
                    DataSupport.saveAll(doctorList);
                }
                break;

            default:
                break;
        }

    }


}
