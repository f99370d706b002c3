/*
 * Hosts a chat screen for one conversation, named by the "userId" and "userName" intent extras, by
 * embedding an EaseChatFragment and reacting to its callbacks. When the user asks to send a
 * report, FamilyArchiveActivity is opened for a result, and the chosen member goes back to the
 * fragment as a report message. Tapping a report bubble opens HealthyInforActivity for the member
 * stored on that message. Three server responses are handled in onSuccess: the doctor friend list
 * is cached in the LitePal DoctorData table, the user's head picture is cached in shared
 * preferences, and the contact's online status is shown in the fragment's title. After any
 * response, the EaseUI profile provider is pointed at getUserInfo, which reads those caches;
 * onDestroy hands the provider back to the application's lookup.
 */
package com.neusoft.lanxi.ui.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.TypeReference;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.model.BasicData;
import com.neusoft.lanxi.model.DoctorData;
import com.neusoft.lanxi.model.DoctorFriendData;
import com.neusoft.lanxi.model.IMUserStatusBean;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.DeviceManage.FamilyArchiveActivity;
import com.neusoft.lanxi.ui.activity.HealthyArchives.HealthyInforActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class ChatActivity extends BaseActivity {

    /**
     * Pairs the startActivityForResult call in onReportClick with the check in onActivityResult.
     */
    private static final int ARCHIVE_REQUEST_CODE = 1;

    /**
     * Set in initView and cleared in onDestroy, so it is non-null only while a chat screen is
     * alive.
     */
    public static ChatActivity activityInstance;
    private EaseChatFragment chatFragment;
    private String toChatUsername;
    private String toChatNickname; // 医生名称

    /**
     * Stays null until the first onSuccess; onDestroy restores the provider only when this was
     * set.
     */
    public EaseUI mEaseUI;
    /**
     * Both are filled from the 1020035 online-status response.
     */
    private String status;
    private String statusMessage;

    @Override
    protected int initLayout() {
        // hideSoftKeyboard relies on this being set; it is assigned here rather than in initView.
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        return R.layout.activity_chat;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared EaseUI notifier each time the chat comes back to the foreground.
        EaseUI.getInstance().getNotifier().reset();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // enter to chat activity when click notification bar, here make sure only one chat activity
        activityInstance = this;
        // get user id or group id
        toChatUsername = getIntent().getExtras().getString("userId");
        toChatNickname = getIntent().getExtras().getString("userName");
        //use EaseChatFratFragment
        chatFragment = new EaseChatFragment();
        //pass parameters to chat fragment
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();

        chatFragment.setChatFragmentListener(new EaseChatFragment.EaseChatFragmentListener() {

            @Override
            public void onReportClick() {
                // The member chosen on the archive screen returns as "userId" and "userName"
                // extras, read in onActivityResult.
                Intent intent = new Intent(ChatActivity.this, FamilyArchiveActivity.class);
                intent.putExtra("toChatUsername", toChatUsername);
                startActivityForResult(intent, ARCHIVE_REQUEST_CODE);
            }

            @Override
            public void onSetMessageAttributes(EMMessage message) {

            }

            @Override
            public void onEnterToChatDetails() {

            }

            @Override
            public void onAvatarClick(String username) {

            }

            @Override
            public boolean onMessageBubbleClick(EMMessage message) {
                if (message != null) {
                    // Only messages whose boolean attribute "isReport" is true are handled. A
                    // missing attribute counts as false, and a missing "reportUserID" becomes "",
                    // which is still passed on as memberId.
                    boolean isReport = message.getBooleanAttribute("isReport", false);
                    if (isReport) {
                        String userId = message.getStringAttribute("reportUserID", "");
                        Intent intent = new Intent(ChatActivity.this, HealthyInforActivity.class);
                        intent.putExtra("memberId", userId);
                        startActivity(intent);
                    }
                }
                // Returns false in every case, including after the health record screen was
                // started.
                return false;
            }

            @Override
            public void onMessageBubbleLongClick(EMMessage message) {

            }

            @Override
            public boolean onExtendMenuItemClick(int itemId, View view) {
                return false;
            }

            @Override
            public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
                return null;
            }

            @Override
            public void updateFriends() {
                // The contact fetch is a blocking server call, so it runs inside this posted
                // runnable. Any exception it throws skips both requests below and is only printed.
                AppContext.getInstance().postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                            // 查询所有医生用户信息
                            HashMap<String, String> params = new HashMap<>();
                            params.put("schema", AppContext.userInfo.getSchema());
                            // All contact usernames are joined into one "userIdArray" parameter.
                            // The 401010 response replaces the local DoctorData table.
                            params.put("userIdArray", StringUtils.formatListString(usernames));
                            RequestManager.getInstance().postObject(params, ChatActivity.this
                                    , 401010);

                            // 根据账号获取头像
                            // 注意这个接口返回的所有字段均对应BasicData实体类，但下面这些参数这里实际上只用到了picture这个字段
                            HashMap<String, String> params1 = new HashMap<>();
                            // userId and memberId both carry the logged-in user's id. Only the
                            // picture URL from the 202005 response is kept.
                            params1.put("userId", StringUtils.formatObject(AppContext.userInfo.getUserId()));
                            params1.put("memberId", StringUtils.formatObject(AppContext.userInfo.getUserId()));
                            params1.put("schema", StringUtils.formatObject(AppContext.userInfo.getSchema()));
                            RequestManager.getInstance().postObject(params1, ChatActivity.this
                                    , 202005);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 0);
            }
        }); // end 接口响应操作
        // 获取在线状态
        getOnlineState(toChatUsername);
    }

    /**
     * Posts request 1020035. Its response, handled in onSuccess, sets the title text and the
     * fragment's automatic reply text.
     */
    private void getOnlineState(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        RequestManager.getInstance().postObject(params, this, 1020035);
    }

    protected InputMethodManager inputMethodManager;
    protected void hideSoftKeyboard() {
        // Hides the keyboard only when the window's soft input mode is not already hidden and some
        // view has focus, because the window token is taken from the focused view.
        if(getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if(getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the archive screen closes without setting a result; in that case
        // nothing is sent.
        if (requestCode == ARCHIVE_REQUEST_CODE && data != null && chatFragment != null) {
            String userId = data.getStringExtra("userId");
            String userName = data.getStringExtra("userName");
            // userName is formatted into the healthy_archive string, and userId is passed
            // separately with it to the fragment.
            String message = getResources().getString(R.string.healthy_archive, userName);
            chatFragment.sendReportMessage(userId, message);
        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
        // If no response ever arrived, the provider was never replaced, so nothing is restored.
        if (mEaseUI != null) {
            // Hands the shared provider back to the application's own, which the conversation
            // list goes on using.
            mEaseUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
                @Override
                public EaseUser getUser(String username) {
                    return AppContext.getInstance().getUserInfo(username);
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // make sure only one chat activity is opened
        String username = intent.getStringExtra("userId");
        // The same contact keeps this instance. A different userId finishes this screen and starts
        // a new one with the new intent, so only one chat is open at a time. A missing extra gives
        // null, which never equals toChatUsername.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // Back is handled entirely by the fragment; super is not called here.
        chatFragment.onBackPressed();
    }

    public String getToChatUsername(){
        return toChatUsername;
    }

    @Override
    public void onSuccess(String result, Map<String, String> headers, String returnKey, int requestID) {
        super.onSuccess(result, headers, returnKey, requestID);
        ResultData<BasicData> basicData;
        switch (requestID) {
            case 202005:
                // 个人信息
                basicData = JsonUtils.fromJsonGeneric(result, new TypeReference<ResultData<BasicData>>() {
                });
                // Each level of the parsed result is checked, so a partial or unparsable reply
                // stores nothing.
                if (basicData != null && basicData.getBody() != null && basicData.getBody().getBean() != null) {
                    // getUserInfo reads "headPicture" as the current user's avatar. commit writes
                    // it before returning.
                    mSharePref.edit().putString("headPicture", basicData.getBody().getBean().getPictureUrl()).commit();
                }
                break;
            case 401010:
                // 获取好友列表
                ResultData<DoctorFriendData> doctorFriendData = JsonUtils.fromJsonGeneric(result,
                        new TypeReference<ResultData<DoctorFriendData>>() {
                        });
                if (doctorFriendData != null && doctorFriendData.getBody() != null) {
                    // 清空表
                    DataSupport.deleteAll(DoctorData.class);
                    List<DoctorData> doctorList = doctorFriendData.getBody().getDoctorUserList();
                    DataSupport.saveAll(doctorList);
                }
                break;
            case 1020035:
                // 在线状态
                ResultData<IMUserStatusBean> imUserStatus = JsonUtils.fromJsonGeneric(result,
                        new TypeReference<ResultData<IMUserStatusBean>>() {
                        });
                if (imUserStatus != null && imUserStatus.getBody() != null) {
                    IMUserStatusBean imUserStatusBean = imUserStatus.getBody();
                    status = imUserStatusBean.getStatus();
                    statusMessage = imUserStatusBean.getStatusMessage();
                    // An empty status leaves both the title and the auto-reply text unchanged. The
                    // status is appended directly to the nickname: for example, "A" plus "(1)"
                    // gives "A(1)".
                    if (!TextUtils.isEmpty(status)) {
                        // These are static fields of EaseChatFragment, so the values are shared by
                        // the class rather than held by this fragment instance.
                        EaseChatFragment.mCenterTv.setText(toChatNickname + status);
                        EaseChatFragment.autoReportMsg = statusMessage;
                    }
                }
                break;
            default:
                break;
        }

        // Runs after every request id, including unknown ones, so the provider is installed after
        // the first response of any kind.
        mEaseUI = EaseUI.getInstance();
        // 设置用户信息提供者
        mEaseUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
                                           @Override
                                           public EaseUser getUser(String username) {
                                               return getUserInfo(username);
                                           }
                                       }
        );
    }

    public EaseUser getUserInfo(String username){
        // Doctors are looked up in the locally stored friend list
        EaseUser user = new EaseUser(username);
        // Matches the chat username against doctorId, and only the first matching row is used.
        List<DoctorData> doctorList = DataSupport.where("doctorId = ?", username).find(DoctorData.class);
        if (doctorList != null && doctorList.size() > 0) {
            DoctorData doctorData = doctorList.get(0);
            if (doctorData != null) {
                // The stored picture URL is relative; the USER_HEAD_PIC prefix is put in front of
                // it.
                user.setAvatar(AppContant.USER_HEAD_PIC + doctorData.getPictureUrl());
                user.setNick(doctorData.getDoctorName());
                user.setTitle(doctorData.getTitle());
                user.setPhone(doctorData.getPhone());
            }
        } else if (username.equals(EMClient.getInstance().getCurrentUser())) {
            user.setAvatar(mSharePref.getString("headPicture", ""));
        }
        return user;

    }
}
