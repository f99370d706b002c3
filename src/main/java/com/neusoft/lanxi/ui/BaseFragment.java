/*
 * Base fragment that ties together host back handling, a cached root view, annotation binding,
 * event-bus messages, a receiver for blood pressure and sugar pushes, and default handling of
 * network responses. onCreate requires the host activity to implement BackHandleInterface.
 * onCreateView inflates the subclass layout once, reuses it later, and calls initView and initData
 * with a first-load flag. onStart reports this fragment to the host and restores any saved push
 * flag; onStop cancels this fragment's requests, and onDestroy undoes the registrations.
 * Subclasses override initLayout, initView, initData and the message hooks, and use startFragment
 * to swap fragments into the tab content area.
 */
package com.neusoft.lanxi.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.hyphenate.chat.EMMessage;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.PackUtils;
import com.neusoft.lanxi.common.utils.PersistentUtil;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.BodyData;
import com.neusoft.lanxi.model.ResultData;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BaseFragment extends Fragment implements
		RequestManager.RequestListener {

	/**
	 * Holds the runtime subclass's simple name, so each subclass logs under its own name.
	 */
	protected final String TAG = getClass().getSimpleName();
	protected Context mContext;
	protected Dialog mProgressDialog;
	protected PackUtils mPackTip;

	protected BackHandleInterface mBackHandleInterface;
	protected LayoutInflater mInflater;
	private View rootView;
	protected SharedPreferences mSharePref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The context comes from AppContext, not from the host activity, and is assigned before
		// super.onCreate runs.
		mContext = AppContext.getInstance().getContext();
		super.onCreate(savedInstanceState);

		mSharePref = AppContext.getInstance().getSharePref();
		// The host must implement BackHandleInterface, so the fragment fails here rather than in
		// onStart, where mBackHandleInterface is used without a null check.
		if (getActivity() instanceof BackHandleInterface) {
			mBackHandleInterface = (BackHandleInterface) getActivity();
		} else {
			throw new ClassCastException(
					"Hosting Activity must implement BackHandleInterface");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mInflater = inflater;
		// 判断是否加载布局ID
		if (initLayout() != 0) {
			// rootView outlives onDestroyView, so a fragment returning from the back stack reuses
			// the same view. The flag is true only for the first inflation, which lets subclasses
			// skip the spinner and reloads on return.
			if (rootView == null) {
				rootView = inflater.inflate(initLayout(), null);// 由布局id转化成View
				shouldShowProccessBar = true;
			} else {
				shouldShowProccessBar = false;
			}
			// 缓存的rootView需要判断是否已经被加过parent
			// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			// When initLayout returns 0, the default Fragment implementation runs and returns
			// null, so a subclass that keeps the default gets no view from this class.
			rootView = super.onCreateView(inflater, container, savedInstanceState);
		}
		// 注册EventBus
		EventBus.getDefault().register(this);

		// Binding runs on every view creation, including reuse, so bound fields point at the
		// cached view's children before initView and initData use them.
		ButterKnife.bind(this, rootView);// 注册注解
		initView(rootView, shouldShowProccessBar);// 加载视图
		initData(shouldShowProccessBar);// 加载数据
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reports itself to the host on every start, so the host's back handling targets the
		// fragment started most recently.
		mBackHandleInterface.setSelectedFragment(this);
		
		// 动态注册广播接收器
		if (receiver == null) {
			receiver = new MyFragmentReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("android.blood.pressure.sugar.Push");
			getActivity().registerReceiver(receiver, intentFilter);
		}

		//（没有请求的时候）是否有血压值推送的修改
		SharedPreferences sharePref = AppContext.getInstance().getSharePref();
		// The key is "blood_pressure_sugar_push" plus the user id; for user 42 that is
		// "blood_pressure_sugar_push42". A true value written by MyFragmentReceiver while this
		// fragment was not started still updates the message icon here.
		if (AppContext.userInfo != null && AppContext.userInfo.getUserId() != null && sharePref != null) {
			if (sharePref
					.getBoolean("blood_pressure_sugar_push"
							+ AppContext.userInfo.getUserId(), false) == true) {
				AppContext.getInstance().hasPushMessage = true;
				changeMessageIcon();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * 装载布局
	 * 
	 * @return 布局ID
	 */
	protected int initLayout() {
		return 0;
	}

	/**
	 * 把布局ID转化成View
	 * 
	 * @param id
	 *            : 布局ID
	 * @return View
	 */
	protected View inflateView(int id) {
		// Uses the inflater stored in onCreateView, so call it only after the view exists. With no
		// parent, the layout params of the layout's root are not applied.
		return mInflater.inflate(id, null);
	}

	/**
	 * Stays true until the cached rootView is reused, and is passed to initView and initData as
	 * isFirstOpenPage.
	 */
	private boolean shouldShowProccessBar = true;

	/**
	 * 初始化View，含有参数是否第一次加载，用来区分详情和列表，是否显示加载框功能
	 * 
	 * @param rootView
	 *            ：view
	 * @param isFirstOpenPage
	 *            :是否第一次打开页面，需要显示转圈
	 */
	protected void initView(View rootView, boolean isFirstOpenPage) {

	}

	/**
	 * 初始化Data，含有参数是否第一次加载，用来区分详情和列表，是否显示加载框功能
	 * 
	 * @param isFirstOpenPage
	 *            :是否第一次打开页面，需要显示转圈
	 */
	protected void initData(boolean isFirstOpenPage) {

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());

		
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels requests made with this listener so that no response reaches a stopped fragment.
		RequestManager.getInstance().cancelRequest(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registrations made in onCreateView and onStart.
		EventBus.getDefault().unregister(this);
		ButterKnife.unbind(this);
		//把动态注册广播接收器注销掉
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
	}

	/**
	 * Loads the message from a string resource and shows a dialog that can be cancelled and
	 * intercepts outside touches.
	 */
	protected void showProgressBar(int messageId) {
		String messageStr = getString(messageId);
		showProgressBar(messageStr, true, true);
	}

	protected void showProgressBar(String messageStr, boolean cancelable,
			boolean outsideIntercept) {
		// Each call replaces mProgressDialog, so hideProgressBar dismisses only the latest dialog.
		mProgressDialog = ViewUtils.showProgressDialog(getActivity(),
				cancelable, outsideIntercept, messageStr);
		mProgressDialog.show();
	}

	protected void hideProgressBar() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * EventBus calls this for events posted with the tag "messageReceived". The animation hook
	 * runs before the message hook, and both are empty by default.
	 */
	@Subscriber(tag = "messageReceived")
	public void messageReceived(EMMessage message) {
		startMessageAni();
		receiveMessage(message);
	};

	/**
	 * 改变信封图标
	 */
	protected void changeMessageIcon() {
	};

	protected void startMessageAni() {
	};

	protected void receiveMessage(EMMessage message) {
	};

	/**
	 * 界面跳转
	 * 
	 * @param fragmentClass
	 * @param bundle
	 */
	public void startFragment(Class<? extends Fragment> fragmentClass,
			Bundle bundle) {
		// The simple class name is both the tag and the back stack name, so a HomeFragment class
		// is looked up under "HomeFragment".
		String simpleName = fragmentClass.getSimpleName();
		Fragment targetFragment = getActivity().getSupportFragmentManager()
				.findFragmentByTag(simpleName);
		boolean isExited = true;
		if (null == targetFragment) {
			isExited = false;
			// A new fragment gets an empty arguments bundle so the putAll below has a target.
			// Creating it needs a public no-argument constructor.
			try {
				targetFragment = fragmentClass.newInstance();
				targetFragment.setArguments(new Bundle());
			} catch (java.lang.InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		// Fragments that are already added are left alone. The passed bundle is merged into the
		// existing arguments and overwrites keys of the same name.
		if (!targetFragment.isAdded() && targetFragment != null) {
			if (bundle != null && !bundle.isEmpty()) {
				targetFragment.getArguments().putAll(bundle);
			}

			FragmentTransaction transaction = getActivity()
					.getSupportFragmentManager().beginTransaction();

			// A found fragment already carries its tag, so only a new fragment is tagged when it
			// replaces the content of android.R.id.tabcontent.
			if (isExited) {
				transaction.replace(android.R.id.tabcontent, targetFragment);
			} else {
				transaction.replace(android.R.id.tabcontent, targetFragment,
						simpleName);
			}

			// The back stack entry is named after the class, so popBackStack reverses this
			// replace.
			transaction.addToBackStack(simpleName);
			transaction.commit();
		}
	}

	/**
	 * 双击退出 记得初始化mPackTip
	 */
	public final void bindDoubleClickExit() {
		// Must be called for onBackPressed to do anything; until then onBackPressed returns false.
		mPackTip = new PackUtils(getActivity());
	}

	/**
	 * Returns the result of PackUtils.doubleClickExit once bound, and false otherwise.
	 */
	public boolean onBackPressed() {
		if (mPackTip != null) {
			return mPackTip.doubleClickExit();
		}
		return false;
	}

	public void popBackStack() {
		getActivity().getSupportFragmentManager().popBackStack();
	}

	/**
	 * The contract the host activity must fulfil; onCreate checks for it.
	 */
	public interface BackHandleInterface {

		/*
		 * Sets the selected fragment which can be used later to determine if
		 * the fragment can handle the onbackPressed or not.
		 */
		public abstract void setSelectedFragment(BaseFragment selectedFragment);
	}

	/**
	 * 自定义一个广播类，用来接收推送的血压值
	 */
	private MyFragmentReceiver receiver;

	/**
	 * Receives the push action registered in onStart.
	 */
	public class MyFragmentReceiver extends BroadcastReceiver {
		private static final String TAG = "MyReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			SharedPreferences sharePref = AppContext.getInstance()
					.getSharePref();
			SharedPreferences.Editor edit = sharePref.edit();

			BodyData loginData = PersistentUtil.loadAccount(context);
			// hasMessage is set on every broadcast, even with no stored account; the per-user flag
			// is written only when an account loads.
			AppContext.hasMessage = true;
			if (loginData != null) {
				// 有新消息，将存储的推送标记改为true
				edit.putBoolean(
						"blood_pressure_sugar_push" + loginData.getUserId(),
						true);
				sharePref.getBoolean("blood_pressure_sugar_push"
						+ loginData.getUserId(), false);
				AppContext.getInstance().hasPushMessage = true;
				// commit writes synchronously, so the flag is stored before the icon refresh and
				// before later onStart checks.
				edit.commit();
			}
			// A hook that does nothing unless a subclass overrides it.
			changeMessageIcon();
		}
	}

	@Override
	public void onRequest() {
	}

	/**
	 * 请求成功 Success
	 * 
	 * @param obj
	 *            返回值
	 * @param headers
	 *            请求头
	 * @param action
	 *            KEY
	 * @param url
	 *            请求地址
	 */
	@Override
	public void onSuccess(String obj, Map<String, String> headers, String url,
			int action) {

		// Only the header is checked here; the body is parsed as a plain Object and left to
		// subclasses.
		ResultData<Object> resultData = JsonUtils.fromJsonGeneric(obj,
				new TypeReference<ResultData<Object>>() {
				});
		// A missing result, header or error code counts as a system error. The toast and the
		// dialog hide run only while the fragment is attached, because getString needs the
		// fragment to be attached.
		if (resultData == null || resultData.getHeader() == null
				|| resultData.getHeader().getErrorCode() == null) {
			if (isAdded()) {
				ViewUtils.showLongToast(R.string.system_error);
				hideProgressBar();
			}
			return;
		}

		try {
			// A code naming an AppContant.ErrorCode constant passes without any message. valueOf
			// throws IllegalArgumentException for any other string, and the catch sorts those
			// cases.
			AppContant.ErrorCode.valueOf(resultData.getHeader().getErrorCode());
		} catch (Exception e) {
			// For "syserr" the message includes the action number, so action 401002 shows 401002
			// with the system error text. Any other unknown code shows the plain system error.
			if (resultData.getHeader().getErrorCode().equals("syserr")) {
				if (isAdded()) {
					ViewUtils.showLongToast(getString(R.string.unknow_error_code,
							action, getText(R.string.system_error)));
					hideProgressBar();
				}
				return;
			}
			if (isAdded()) {
				ViewUtils.showLongToast(R.string.system_error);
				hideProgressBar();
			}
			return;
		}
	}

	@Override
	public void onFailure(String msg, String url, int action) {
		if (isAdded()) {
			// A network failure shows the action number with the network error text and closes any
			// progress dialog.
			ViewUtils.showLongToast(getString(R.string.unknow_error_code,
					action, getText(R.string.network_error)));
			hideProgressBar();
		}
	}
}
