package com.hyphenate.easeui.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat UI module's entry point: holds the user profile provider and the notifier, and from
 * init on follows the app's activities to know whether one of them is in the foreground.
 */
public class EaseUI {
	private static EaseUI instance;

	private EaseUserProfileProvider userProvider;
	private EaseNotifier notifier;
	private final List<Activity> activityList = new ArrayList<Activity>();

	public synchronized static EaseUI getInstance() {
		if (instance == null) {
			instance = new EaseUI();
		}
		return instance;
	}

	/**
	 * options are the chat service's, which the chat client keeps; context is the application.
	 */
	public synchronized void init(Context context, EMOptions options) {
		Application application = (Application) context.getApplicationContext();
		notifier = new EaseNotifier(application);
		activityList.clear();
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityResumed(Activity activity) {
				activityList.add(activity);
			}

			@Override
			public void onActivityPaused(Activity activity) {
				activityList.remove(activity);
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
		this.userProvider = userProvider;
	}

	public EaseUserProfileProvider getUserProfileProvider() {
		return userProvider;
	}

	/** Null until init. */
	public EaseNotifier getNotifier() {
		return notifier;
	}

	public boolean hasForegroundActivies() {
		return !activityList.isEmpty();
	}

	/**
	 * Gives the chat screens a user's nick and avatar.
	 */
	public interface EaseUserProfileProvider {
		EaseUser getUser(String username);
	}
}
