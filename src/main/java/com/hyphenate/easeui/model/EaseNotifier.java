package com.hyphenate.easeui.model;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Posts the notification of new chat messages: one notification counting the messages and their
 * senders since the last reset, its texts, icon and launch intent asked of the
 * EaseNotificationInfoProvider where it gives them.
 */
public class EaseNotifier {
	private static final int NOTIFY_ID = 341;

	private final Context appContext;
	private final NotificationManager notificationManager;
	private EaseNotificationInfoProvider infoProvider;
	private final Set<String> fromUsers = new HashSet<String>();
	private int notificationNum;

	public EaseNotifier(Context appContext) {
		this.appContext = appContext;
		notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
		infoProvider = provider;
	}

	/** Clears the notification and its counts, e.g. when the chat comes to the foreground. */
	public synchronized void reset() {
		notificationNum = 0;
		fromUsers.clear();
		notificationManager.cancel(NOTIFY_ID);
	}

	public synchronized void onNewMsg(EMMessage message) {
		notificationNum++;
		fromUsers.add(message.getFrom());
		String title = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
		int smallIcon = appContext.getApplicationInfo().icon;
		String ticker = EaseCommonUtils.getMessageDigest(message, appContext);
		String text = appContext.getString(R.string.ease_new_messages, fromUsers.size(), notificationNum);
		Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
		if (infoProvider != null) {
			String providedTitle = infoProvider.getTitle(message);
			int providedIcon = infoProvider.getSmallIcon(message);
			String displayedText = infoProvider.getDisplayedText(message);
			String latestText = infoProvider.getLatestText(message, fromUsers.size(), notificationNum);
			Intent launchIntent = infoProvider.getLaunchIntent(message);
			title = providedTitle != null ? providedTitle : title;
			smallIcon = providedIcon != 0 ? providedIcon : smallIcon;
			ticker = displayedText != null ? displayedText : ticker;
			text = latestText != null ? latestText : text;
			intent = launchIntent != null ? launchIntent : intent;
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext)
				.setSmallIcon(smallIcon)
				.setContentTitle(title)
				.setTicker(ticker)
				.setContentText(text)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		}
		notificationManager.notify(NOTIFY_ID, builder.build());
	}

	/**
	 * Lets the app choose the notification's texts, icon and the screen it opens. A null (or 0
	 * icon) keeps the notifier's own.
	 */
	public interface EaseNotificationInfoProvider {
		String getTitle(EMMessage message);

		int getSmallIcon(EMMessage message);

		String getDisplayedText(EMMessage message);

		/** The notification's text, given how many users sent how many messages. */
		String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

		Intent getLaunchIntent(EMMessage message);
	}
}
