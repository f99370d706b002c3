/*
 * Application subclass that runs once per process. It installs MultiDex, then builds the shared
 * services other code reaches through getInstance(): private preferences, layout inflater,
 * connectivity manager, the LitePal database and RequestManager. It also starts a background
 * HandlerThread for postRunnable and records screen metrics in static fields. It then registers
 * with the Umeng push agent and wires EaseUI's profile and notification providers to getUserInfo,
 * which reads local DoctorData rows. The many public static fields are process-wide state that
 * screens read and write directly. The getters return null until onCreate has run.
 */
package com.neusoft.lanxi.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.LayoutInflater;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.model.AddFamilySaveData;
import com.neusoft.lanxi.model.BodyData;
import com.neusoft.lanxi.model.DoctorData;
import com.neusoft.lanxi.model.FamilyListData;
import com.neusoft.lanxi.model.LxRecommendDate;
import com.neusoft.lanxi.service.UmengPushIntentService;
import com.neusoft.lanxi.ui.activity.PushDialogActivity;
import com.neusoft.lanxi.ui.activity.service.ChatActivity;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;

public class AppContext extends Application {

	/**
	 * Bound in onCreate to the looper of handlerThread, so work posted through postRunnable runs
	 * off the main thread. It stays null until onCreate has run.
	 */
	private static Handler handler = null;
	private HandlerThread handlerThread = null;

	/**
	 * Assigned at the start of onCreate, so getInstance returns null before that. Static
	 * initialisers that call it, such as ImageManager's cache sizing, depend on the application
	 * already being created.
	 */
	private static AppContext mInstance;

	private Context mContext;
	private SharedPreferences mSharePref;
	private LayoutInflater mLayoutInflater;
	private ConnectivityManager mConnectManager;

	public static boolean networkStateDialogShow;
	public static int network;
	public static int loginSign;
	public EaseUI mEaseUI;

	public static float versionNum;
	public static String update_url;
	public static int avaiLable;
	public static boolean isAmin;
	public static boolean isUpdateFlag;
	public static String userAgreement;
	public static String myName;
	public static String deviceNo;
	public static String introduce;
	public static FamilyListData famData;
	public static AddFamilySaveData addfamilydata;
	public static BodyData userInfo;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String cityName;
	public static PushAgent mPushAgent; // 友盟注册返回token
	public static String UMtoken;
	public boolean hasPushMessage = false;
	private static PushDialogActivity pushActivity;
	private Handler handlerUM = new Handler();

	public void setIsUpdateFlag(boolean isUpdateFlag) {
		AppContext.isUpdateFlag = isUpdateFlag;
	}

	/**
	 * Creates an empty AddFamilySaveData on first access, so callers of this getter never receive
	 * null.
	 */
	public static AddFamilySaveData getAddfamilydata() {
		if (addfamilydata == null) {
			addfamilydata = new AddFamilySaveData();
		}
		return addfamilydata;
	}

	public static void setAddfamilydata(AddFamilySaveData addfamilydata) {
		// A null argument is replaced by a fresh instance, keeping the getter's non-null
		// guarantee.
		AppContext.addfamilydata = addfamilydata == null ? new AddFamilySaveData() : addfamilydata;
	}

	public static void setPushActivity(PushDialogActivity instance) {
		pushActivity = instance;
	}

	public static PushDialogActivity getPushActivity() {
		return pushActivity;
	}

	public static AppContext getInstance() {
		return mInstance;
	}

	public Context getContext() {
		return mContext;
	}

	public SharedPreferences getSharePref() {
		return mSharePref;
	}

	public LayoutInflater getLayoutInflater() {
		return mLayoutInflater;
	}

	public ConnectivityManager getConnectManager() {
		return mConnectManager;
	}

	public static float sScale;

	public static int sWidthPix;

	public static int sHeightPix;

	public static int sWidthDp;

	public static boolean isShowMyself = false;

	public static boolean isShowScanning = false;

	public static int position = -1;

	public static int healthyInfoPosition = -2;

	public static int appraiseDeatailPosition = -3;

	public static int morvideoPosition = -4;

	public static boolean isTask = true;

	public static boolean hasMessage = false;

	public static List<LxRecommendDate> list = new ArrayList<LxRecommendDate>();

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installed in attachBaseContext, before onCreate, so classes held in secondary dex files
		// can be loaded by the setup that follows.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the remaining setup so any code reached from onCreate can already use
		// getInstance().
		mInstance = this;
		mContext = getApplicationContext();

		// Private preferences file shared app-wide through getSharePref; getUserInfo reads the
		// current user's "headPicture" entry from it.
		mSharePref = getSharedPreferences("lanxi", MODE_PRIVATE);
		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mConnectManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

		// LitePal has to be initialised before any DataSupport query, including the one in
		// getUserInfo that EaseUI triggers.
		LitePalApplication.initialize(this); // 数据库初始化
		RequestManager.getInstance().init(this);

		// The thread must be started before getLooper is called two steps later, because
		// HandlerThread.getLooper returns null for a thread that is not alive.
		handlerThread = new HandlerThread("51truck");
		handlerThread.start();

		handler = new Handler(handlerThread.getLooper());

		sScale = getResources().getDisplayMetrics().density;
		sWidthPix = getResources().getDisplayMetrics().widthPixels;
		sHeightPix = getResources().getDisplayMetrics().heightPixels;
		// Width in dp is pixels divided by density, truncated by the cast. For example, 1080 px at
		// density 3.0 gives 360 dp, and 1080 px at 2.75 gives 392 (392.7 truncated).
		sWidthDp = (int) (sWidthPix / sScale);
		// Push registration starts before EaseUI setup; setPushInfo fills UMtoken both now and
		// again from its callback.
		setPushInfo();
		// ////// EaseUI 相关设置开始 ////////
		EaseUI.getInstance().init(this, null);
		// 初始化EaseUI
		mEaseUI = EaseUI.getInstance();
		// 此处设置用户用户资料的provider
		mEaseUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
			@Override
			public EaseUser getUser(String username) {
				// Delegates to getUserInfo, which always returns a non-null EaseUser that is
				// filled in only when a matching local record exists.
				return getUserInfo(username);
			}
		});
		// 设置通知信息的provider
		if (mEaseUI.getNotifier() != null) {
			mEaseUI.getNotifier().setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {

				@Override
				public String getTitle(EMMessage message) {
					return null;
				}

				@Override
				public int getSmallIcon(EMMessage message) {
					// return small icon res id
					return 0;
				}

				@Override
				public String getDisplayedText(EMMessage message) {
					// be used on notification bar, different text according
					// the message type.
					return null;
				}

				@Override
				public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
					// here you can customize the text.
					String ticker = EaseCommonUtils.getMessageDigest(message, mContext);
					if (message.getType() == EMMessage.Type.TXT) {
						// In text messages, bracketed tokens of two or three characters are
						// replaced with a generic emoji label. For example, "hi [abc]" becomes "hi
						// [表情]", while "[a]" or "[abcd]" are kept.
						ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
					}
					// The ticker has the form "sender：digest" with a full-width colon, where the
					// sender is the nickname from getUserInfo.
					EaseUser user = getUserInfo(message.getFrom());
					if (user != null) {
						String sendName = getUserInfo(message.getFrom()).getNick();
						return sendName + "：" + ticker;
					} else {
						return message.getFrom() + "：" + ticker;
					}
				}

				@Override
				public Intent getLaunchIntent(EMMessage message) {
					// you can set what activity you want display when user
					// click the notification
					Intent intent = new Intent(mContext, ChatActivity.class);
					// set chat user or group id
					intent.putExtra("userId", message.getFrom());
					// The chat screen always receives the sender id. Name, phone and chatType 1
					// are added only when getUserInfo returns a user.
					EaseUser user = getUserInfo(message.getFrom());
					if (user != null) {
						String username = getUserInfo(message.getFrom()).getNick();
						String userphone = getUserInfo(message.getFrom()).getPhone();
						intent.putExtra("userName", username);
						intent.putExtra("userPhone", userphone);

						intent.putExtra("chatType", 1);

					}
					return intent;
				}
			});
		}

	}

	// 可以创建一个handler在工作线程中：
	@SuppressWarnings("unused")
	public void postRunnable(Runnable r, long time) {
		// Runs r on the background looper after time milliseconds. It needs onCreate to have
		// created the handler first.
		handler.postDelayed(r, time);
	}

	/**
	 * 根据Pid获取当前进程的名字，一般就是当前app的包名
	 *
	 * @param context
	 * @return 返回进程的名字
	 */
	@SuppressWarnings("unused")
	private static String getProcessName(Context context) {
		// Scans the running app processes for the entry whose pid equals this process's pid and
		// returns its name. An empty string means no entry matched.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
			if (procInfo.pid == android.os.Process.myPid()) {
				return procInfo.processName;
			}
		}
		return "";
	}

	/**
	 * Builds the chat profile for an id. The first DoctorData row whose doctorId equals the id
	 * supplies the avatar (HM_HEAD_PIC prefix plus the stored picture path), nickname, title and
	 * phone. With no row, an id equal to the logged-in chat user gets the avatar stored under
	 * "headPicture" (empty by default), and any other id gets a bare EaseUser. The result is never
	 * null, and only the first of duplicate rows is used.
	 */
	public EaseUser getUserInfo(String id) {
		EaseUser user = new EaseUser(id);
		List<DoctorData> list = DataSupport.where("doctorId = ?", id).find(DoctorData.class);
		if (list != null && list.size() > 0) {
			DoctorData info = list.get(0);
			if (info != null) {
				user.setAvatar(AppContant.HM_HEAD_PIC + info.getPictureUrl());
				user.setNick(info.getDoctorName());
				user.setTitle(info.getTitle());
				user.setPhone(info.getPhone());
			}
		} else if (id.equals(EMClient.getInstance().getCurrentUser())) {
			user.setAvatar(mSharePref.getString("headPicture", ""));
		}
		return user;
	}

	public void destroy() {
		// After quit, the background looper stops, so runnables still queued or posted later
		// through postRunnable do not run.
		handlerThread.quit();
	}

	/**
	 * Registers with the Umeng PushAgent and keeps its registration id in UMtoken. The id is read
	 * once right away, which may not yet reflect a fresh registration, and read again in the
	 * registration callback. handlerUM was created on the main thread while the application was
	 * constructed, so that second read is posted to the main looper.
	 */
	public void setPushInfo() {
		mPushAgent = PushAgent.getInstance(this);
		// 注册推送服务，每次调用register方法都会回调该接口
		mPushAgent.enable(new IUmengRegisterCallback() {

			@Override
			public void onRegistered(final String registrationId) {
				handlerUM.post(new Runnable() {

					@Override
					public void run() {
						Log.e("liuym", "toekn1 = " + registrationId);
						UMtoken = mPushAgent.getRegistrationId();
						Log.e("liuym", "toekn1 = " + mPushAgent.getRegistrationId());
					}
				});
			}
		});
		UMtoken = mPushAgent.getRegistrationId();
		Log.e("liuym", "toekn" + mPushAgent.getRegistrationId());
		// Push intents received by the agent are routed to UmengPushIntentService.
		mPushAgent.setPushIntentServiceClass(UmengPushIntentService.class);
	}
}
