/*
 * Shows one audio course and its list of sibling courses, plays the selected track, and handles
 * praise, favourites, comments, goods recommendations and sharing. A detail request (action
 * 203010) picks the list item whose ID matches motionSchemeId, fills the text and icons, and, when
 * no worker thread exists, starts one that asks Player to stream mMusicUrl. The handler given to
 * Player turns message codes into label, seek bar and cover-rotation updates. The playback point
 * lives in progress: the seek bar listener writes it, pause, destroy and list taps save it under
 * "music" + userid + curriculumId, and the handler seeks to it when a track becomes ready.
 * Connectivity and app broadcasts pause playback or ask for confirmation when only mobile data is
 * connected. A custom broadcast carrying "key_msg" runs the chain 203011, 203012, which moves on
 * to the next course in the list.
 */
package com.neusoft.lanxi.ui.activity.secondProject;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alibaba.fastjson.TypeReference;
import com.zenrevex.JCMediaManager;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.Player;
import com.neusoft.lanxi.common.utils.StringFormatUtil;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.CircleImageView;
import com.neusoft.lanxi.common.widget.RotateFrameLayout;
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
 * 音乐详情
 */
public class SportMusicInforActivity extends BaseActivity {

	/**
	 * Holds the most recently initialised screen; it is assigned in initView.
	 */
	public static SportMusicInforActivity instance;
    // 自定义的图片View,实现圆角和圆形的效果
    private CircleImageView img_start_pause;
    // 自定义的图片View,实现圆角和圆形的效果
    private CircleImageView img_photo;
    // 自定义FrameLayout，实现视图旋转
    private RotateFrameLayout fr_image;
    /**
     * Values map to track time as max * position / duration. The bar stays disabled until playback
     * starts, and the handler re-enables it on a ready track only when the course's deal status is
     * 3.
     */
    private SeekBar seekb_music_progress;
    private TextView tv_played_time;
    private TextView tv_total_time;
	TextView titleText;
	TextView typeText;
	TextView abstractTv;
	ListView videoList;
	ListView evaluateList;
	TextView evaluateText;
	TextView evaluateEditText;
	RelativeLayout sportRlayout;
	LinearLayout sport_blue_appraise_ll;
	LinearLayout sport_collect_ll;
	ImageView sport_appraise_iv;
	ImageView sport_collect_iv;
	LinearLayout sport_share_ll;
	private ImageView backImage;
	SportInforAdapter albumListAdapter;
	AppraiseCourseAdapter appraiseCourseAdapter;
	private LinecourseRecommendgoodsAdapter mServiceRecommendAdapter;
	/**
	 * ID of the course on screen, sent with most requests and used in the saved-position key; each
	 * 203010 and 203012 success overwrites it with the chosen item's ID.
	 */
	private String curriculumId;
	/**
	 * Taken from the intent, or "" when absent; the 203010 response uses it to choose which list
	 * item to show, and list taps and auto-advance set it to the new item's curriculum ID.
	 */
	private String motionSchemeId;
	private String memberId;
	/**
	 * 0 means the course is not praised yet; tapping the praise area sends a request only in that
	 * state.
	 */
	private int praiseFlag;// 点赞标识
	/**
	 * 0 means not collected, so the collect area adds a favourite; any other value makes the same
	 * tap remove it.
	 */
	private int favoriteRecordFlag;// 收藏标识
	private String schema;
	private String thumbnailUrl;// 分享的图片
	/**
	 * Last goods recommendation response; the grid click listener indexes its list by position, so
	 * it must match the list handed to the grid adapter.
	 */
	private ResultData<GoodsData> mgoodsDate;
	GridView sportInforGridview;
	ResultData<SportInforVideoData> sportInforData;
	/**
	 * Course item on screen; null until the first successful 203010 response, and deleteCollect
	 * and videoFinish send nothing while it is null.
	 */
	SportInforData sportData;
	LinearLayout recommendLl;

	private Display display;
	/**
	 * Number of items in the last course list received.
	 */
	private int size;

	/**
	 * Replaced by the shown course's address when the course list (203010) arrives.
	 */
	private String mMusicUrl = "http://abv.cn/music/光辉岁月.mp3";// 音乐播放URI

	/**
	 * Whether the current track counts as playing; the play button, dialogs, lifecycle methods and
	 * the worker threads all flip it.
	 */
	private boolean isPlaying = false;// 播放状态

	/**
	 * null means no track has been started for the current item. The play button and the 203010
	 * response create a new worker only then; otherwise the button just resumes or pauses the
	 * existing player.
	 */
	private Thread thread = null;
	/**
	 * Filled in initView and by ConnectionChangeReceiver; Wi-Fi not connected together with mobile
	 * connected is the case that asks before playing.
	 */
	private NetworkInfo.State wifiState = null;
	private NetworkInfo.State mobileState = null;
	private ConnectivityManager cm = null;
	/**
	 * Copied from the app broadcast's extras, and kept across broadcasts that lack them; a
	 * netWorkState of "mobilenetwork" opens the confirmation dialog unless surePlay is set.
	 */
	private String msg = "default";
	private String netWorkState = "default";
	private boolean wetherLoadata = true;
	/**
	 * Set once the user confirms playback from the "connect" event or the broadcast dialog; after
	 * that neither of those dialogs is shown again.
	 */
	private boolean surePlay;

	/**
	 * Formats milliseconds as "mm:ss" below 360 seconds and as "hh:mm:ss" from there on. For
	 * example 5,000 gives "00:05", 75,000 gives "01:15", 400,000 gives "00:06:40" and 3,725,000
	 * gives "01:02:05".
	 */
	private void showMillinToTextView(TextView textView, int time) {
		// Integer division drops the milliseconds, so 999 ms shows as "00:00".
		int sencond = time / 1000;
		if (sencond < 60) {
			if (sencond < 10) {
				textView.setText("00:0" + sencond % 10);
			} else {
				textView.setText("00:" + sencond);
			}
		} else if (sencond < 60 * 6) {
			// Minutes stay below 6 in this branch, so the padded form is the one taken in
			// practice.
			int min = sencond / 60;
			if (min < 10) {
				if (sencond % 60 < 10) {
					textView.setText("0" + min + ":0" + (sencond) % 60);
				} else {
					textView.setText("0" + min + ":" + (sencond) % 60);
				}
			} else {
				if (sencond % 60 < 10) {
					textView.setText(min + ":0" + (sencond) % 60);
				} else {
					textView.setText(min + ":" + (sencond) % 60);
				}
			}

		} else {
			// Hours are not capped; from 10 hours on they print without a leading zero.
			int hour = sencond / 60 / 60;
			int min = sencond / 60 % 60;
			if (hour < 10) {
				if (min < 10) {
					if (sencond % 60 < 10) {
						textView.setText("0" + hour + ":0" + min + ":0" + (sencond) % 60);
					} else {
						textView.setText("0" + hour + ":0" + min + ":" + (sencond) % 60);
					}
				} else {
					if (sencond % 60 < 10) {
						textView.setText("0" + hour + ":" + min + ":0" + (sencond) % 60);
					} else {
						textView.setText("0" + hour + ":" + min + ":" + (sencond) % 60);
					}
				}

			} else {
				if (min < 10) {
					if (sencond % 60 < 10) {
						textView.setText(hour + ":0" + min + ":0" + (sencond) % 60);
					} else {
						textView.setText(hour + ":0" + min + ":" + (sencond) % 60);
					}
				} else {
					if (sencond % 60 < 10) {
						textView.setText(hour + ":" + min + ":0" + (sencond) % 60);
					} else {
						textView.setText(hour + ":" + min + ":" + (sencond) % 60);
					}
				}

			}
		}

	}

	/**
	 * Created with the no-argument constructor while the activity is built, so its messages run on
	 * the UI thread and may touch views; it is the handler passed to every Player.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Position and duration are read again for each message; both stay 0 when the player
			// or its media player is gone, and duration stays 0 when the reported value is not
			// positive.
			int position = 0;
			int duration = 0;
			if (player != null && player.mediaPlayer != null) {
				position = player.mediaPlayer.getCurrentPosition();
				if (player.mediaPlayer.getDuration() > 0) {
					duration = player.mediaPlayer.getDuration();
				}
			}
			// Code 1 is treated as "track ready": it resets the labels, restores the saved
			// position and starts the cover rotation.
			if (msg.what == 1) {
				// With no usable duration, both labels read 00:00, which also keeps the play
				// button and dialog guards from acting.
				if (duration <= 0) {
					tv_played_time.setText("00:00");
					tv_total_time.setText("00:00");
					seekb_music_progress.setProgress(0);
					seekb_music_progress.setEnabled(false);
				} else {
					// The played label starts at zero even when seeking to a saved point; tick
					// messages correct it afterwards.
					showMillinToTextView(tv_played_time, 0);
					showMillinToTextView(tv_total_time, duration);

					if (sportData != null && sportData.getDealStatus() == 3) {
						seekb_music_progress.setEnabled(true);
					} else {
						seekb_music_progress.setEnabled(false);
					}
					// progress is in milliseconds. With a bar maximum of 1000, progress 30,000 and
					// duration 120,000 the bar is set to 250; the long cast keeps max * progress
					// from overflowing int.
					if (progress > 0) {
						player.mediaPlayer.seekTo(progress);
						seekb_music_progress.setProgress((int) ((long) seekb_music_progress.getMax() * progress / duration));
						Log.e("shot", "asdf" + progress / 1000 * duration);
						Log.e("shot", "asdf" + duration);
						Log.e("shot", "asdf" + progress);
					} else {
						player.mediaPlayer.seekTo(0);
					}
					Log.e("shot", "开始播放" + progress);

					startRotate();
				}
			} else if (msg.what == 2) {
				// Code 2 is treated as "finished": if a total is shown, the played time jumps to
				// the full duration and the bar to 1000. Code 3 is then queued 300 ms later to
				// reset the display.
				if (!TextUtils.isEmpty(tv_total_time.getText().toString()) && !"00:00".equals(tv_total_time.getText().toString())) {
					showMillinToTextView(tv_played_time, duration);
					seekb_music_progress.setProgress(1000);
				} else {
					tv_played_time.setText("00:00");
					seekb_music_progress.setProgress(0);
				}

				isPlaying = false;
				stopRotate();
				Message msginner = new Message();
				msginner.what = 3;
				handler.sendMessageDelayed(msginner, 300);

			} else if (msg.what == 3) {
				// Code 3 returns the display to the start, disables the bar and shows the play
				// icon again.
				if (!TextUtils.isEmpty(tv_total_time.getText().toString()) && !"00:00".equals(tv_total_time.getText().toString())) {
					showMillinToTextView(tv_played_time, 0);
				} else {
					tv_played_time.setText("00:00");
				}
				seekb_music_progress.setProgress(0);
				seekb_music_progress.setEnabled(false);
				img_start_pause.setImageResource(R.mipmap.play);
				stopRotate();
			} else {
				// Any other code is a progress tick. For example, position 60,000 of duration
				// 240,000 with a bar maximum of 1000 gives 250.
				if (duration > 0) {
					showMillinToTextView(tv_played_time, position);
					int pos = seekb_music_progress.getMax() * position / duration;
					seekb_music_progress.setProgress(pos);

					Log.e("shot", "qwe" + pos);
				}
			}

		}

	};
	/**
	 * Wrapper whose mediaPlayer field the handler and seek listener read directly. It is set to
	 * null on stop, destroy and list taps, and rebuilt lazily inside the worker thread.
	 */
	private Player player;// 播放器对象

	@Override
	protected int initLayout() {
		return R.layout.activity_sport_music_infor;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		// Must run first, because the seek bar and time labels it looks up are used further down
		// this method.
		findId();
		// 设置窗口属性, 保持常亮并全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		display = getWindow().getWindowManager().getDefaultDisplay();
		backImage = (ImageView) findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.sport_infor_title);
		typeText = (TextView) findViewById(R.id.sport_infor_time);
		evaluateText = (TextView) findViewById(R.id.sport_infor_evaluate1);
		abstractTv = (TextView) findViewById(R.id.sport_infor_jtv);
		videoList = (ListView) findViewById(R.id.sport_infor_vieolist);
		evaluateList = (ListView) findViewById(R.id.sport_infor_evaluate_list);
		evaluateEditText = (TextView) findViewById(R.id.sport_infor_evaluate_edit);
		sportInforGridview = (GridView) findViewById(R.id.sport_infor_gridView);
		recommendLl = (LinearLayout) findViewById(R.id.recommend_ll);
		sportRlayout = (RelativeLayout) findViewById(R.id.sport_bottom_rl);

		sport_blue_appraise_ll = (LinearLayout) findViewById(R.id.sport_blue_appraise_ll);
		sport_appraise_iv = (ImageView) findViewById(R.id.sport_appraise_iv);

		sport_collect_ll = (LinearLayout) findViewById(R.id.sport_collect_ll);
		sport_collect_iv = (ImageView) findViewById(R.id.sport_collect_iv);
		sport_share_ll = (LinearLayout) findViewById(R.id.sport_share_ll);

		// curriculumId may be null here; the 203010 response replaces it with the chosen item's
		// ID.
		if (getIntent() != null) {
			curriculumId = getIntent().getStringExtra("curriculumId");

			if (getIntent().getStringExtra("motionSchemeId") != null) {
				motionSchemeId = getIntent().getStringExtra("motionSchemeId");
			} else {
				motionSchemeId = "";
			}
			memberId = AppContext.userInfo.getUserId();
		}
		mServiceRecommendAdapter = new LinecourseRecommendgoodsAdapter(this);
		// 绑定IntentFilter广播
		IntentFilter mFilter = new IntentFilter();
		// Listens for the app's own message and mobile-network broadcasts; this receiver is
		// unregistered in onDestroy, matching its registration here.
		mFilter.addAction("com.neusoft.android_broadcast.msg");
		mFilter.addAction("com.neusoft.android_broadcast.mobile");

		registerReceiver(broadcastReceiver, mFilter);
		instance = this;
		// The user ID from preferences, "" by default, forms the middle part of every
		// saved-position key.
		userid = mSharePref.getString("userid", "");
		Log.e("userid++", "userid:" + userid);
		// A first value is read from key "music" + userid + motionSchemeId. The 203010 response
		// reads it again under "music" + userid + curriculumId, the key saves use.
		progress = mSharePref.getInt("music" + userid + motionSchemeId, 0);
		Log.e("userid++", "progress:" + progress);

		videoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped item is flagged selected so the adapter redraw highlights it.
				SportInforData specialData = albumListAdapter.getItem(position);
				specialData.setIsslected(true);

				// The progress is saved under the key of the item that was playing, before
				// curriculumId moves to the tapped item.
				mSharePref.edit().putInt("music" + userid + curriculumId, progress).commit();
				// Both IDs move to the tapped item, so the 203010 response selects it and its
				// saved position is read under its own key.
				curriculumId = String.valueOf(specialData.getCurriculumId());
				motionSchemeId = String.valueOf(specialData.getCurriculumId());
				wetherLoadata = true;
				// The current track is stopped and thread cleared, so the 203010 response starts
				// the tapped item.
				if (player != null) {
					player.stop();
					player = null;
				}
				thread = null;
				isPlaying = false;
				Log.e("curriculumId1", "curriculumId:" + curriculumId);
				albumListAdapter.notifyDataSetChanged();
				motionSchemeId = String.valueOf(specialData.getCurriculumId());
				Log.e("progres+++", "progres:" + progress);
				Log.e("curriculumId+++", "curriculumId:" + userid + ":" + curriculumId);
				// Reloads details and the first comment page for the new item; because thread was
				// cleared, the details response starts its audio.
				loadData();
				appraiseAll(1);

			}
		});
		// The initial requests fire together: course details, the first comment page and goods
		// recommendations, each handled by action ID in onSuccess.
		loadData();

		appraiseAll(1);
		goods();
		mServiceRecommendAdapter = new LinecourseRecommendgoodsAdapter(this);
		sportInforGridview.setAdapter(mServiceRecommendAdapter);
		// A grid tap opens the chosen goods page in the web view screen.
		sportInforGridview.setOnItemClickListener(onFamilyRecommendListener);

		sport_blue_appraise_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A second praise is refused locally with a toast instead of reaching the server.
				if (praiseFlag == 0) {
					appraise();
				} else {
					ViewUtils.showShortToast(R.string.apprase);
				}
			}
		});

		abstractTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the abstract shows the full content with the whole text as the black
				// span, replacing the 90-character preview set by the details response.
				StringFormatUtil spanStr = new StringFormatUtil(SportMusicInforActivity.this, content, content, R.color.black_text)
						.fillColor();
				abstractTv.setText(spanStr.getResult());
			}
		});
		// 查看全部评论
		evaluateText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The comment screen gets flag 2 and motionSchemeId as the ID to list comments
				// for.
				Intent intent = new Intent(SportMusicInforActivity.this, AppraiseDetailActivity.class);
				intent.putExtra("flag", 2);
				intent.putExtra("curriculumId", motionSchemeId);
				startActivity(intent);
			}
		});
		// 查看全部评论
		evaluateEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SportMusicInforActivity.this, AppraiseDetailActivity.class);
				intent.putExtra("flag", 2);
				intent.putExtra("curriculumId", motionSchemeId);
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
				// The collect area toggles: it adds a favourite when the flag is 0 and removes it
				// otherwise.
				if (favoriteRecordFlag == 0) {
					collect();
				} else {
					deleteCollect();
				}
			}
		});

		// Both labels start at 00:00, which the play button reads as "not ready" and ignores taps
		// until the handler shows a real total.
		tv_played_time.setText("00:00");
		tv_total_time.setText("00:00");
		seekb_music_progress.setPadding(0, 0, 0, 0);// 调整进度条内、外边距
		seekb_music_progress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
		seekb_music_progress.setEnabled(false);

		// A player is made up front with the handler, so the first worker thread reuses it instead
		// of building one.
		player = new Player(seekb_music_progress, tv_played_time, tv_total_time, handler);

		img_start_pause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(mMusicUrl)
						|| (!mMusicUrl.contains("http://") && !mMusicUrl.contains("https://"))) {
					return;
				}
				if (TextUtils.isEmpty(tv_total_time.getText().toString()) || "00:00".equals(tv_total_time.getText().toString())) {
					return;
				}
				// No started track: this either asks about mobile data or starts a worker like the
				// one in the details response.
				if (thread == null) {

					// Wi-Fi down with mobile data up goes through the confirmation dialog instead
					// of playing at once.
					if (wifiState != null && mobileState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED == mobileState) {
						showNetWorkDialog();
					} else {
						// playUrl runs off the UI thread; if isPlaying is already true when the
						// worker runs, it pauses instead.
						thread = new Thread(new Runnable() {
							public void run() {
								if (player == null) {
									player = new Player(seekb_music_progress, tv_played_time, tv_total_time, handler);
								}
								if (!isPlaying) {
									isPlaying = true;
									player.playUrl(mMusicUrl, true);
								} else {
									isPlaying = false;
									player.pause();
								}
							}
						});
						seekb_music_progress.setEnabled(true);
						thread.start();
						img_start_pause.setImageResource(R.mipmap.pause); // 设置图片
						startRotate();
					}
				} else {
					// With a worker already started, taps toggle the same player with play and
					// pause; if the player is gone, only the icon and rotation are reset.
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
					} else {
						isPlaying = false;
						img_start_pause.setImageResource(R.mipmap.play);
						stopRotate();
					}
				}
			}
		});

		// Kept in a field because ConnectionChangeReceiver reads the network states through it.
		cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		wifiState = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		// The mobile state is read only when the mobile network info and its state exist;
		// otherwise mobileState stays null and no network check asks for confirmation.
		if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
				&& cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != null) {
			mobileState = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
		}

		backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Builds a confirmation dialog that cannot be dismissed by back. Confirming starts or resumes
	 * playback like the play button but skips the network check, and cancelling pauses a playing
	 * track. Both buttons repeat the URL and total-time guards, and when a guard fails they return
	 * before dismiss, so the dialog stays open.
	 */
	private void showNetWorkDialog() {
		final CallnumberDialog callnumberDialog = new CallnumberDialog(this);
		callnumberDialog.setTitleText(getResources().getString(R.string.phone_connect));
		callnumberDialog.setNegativeText(getResources().getString(R.string.cancel_no_blank));
		callnumberDialog.setPositiveText(getResources().getString(R.string.play));
		callnumberDialog.setCancelable(false);
		callnumberDialog.setOnDialogListener(new CallnumberDialog.OnDialogListener() {
			@Override
			public void onPositiveButton(final Dialog dialog) {

				if (TextUtils.isEmpty(mMusicUrl)
						|| (!mMusicUrl.contains("http://") && !mMusicUrl.contains("https://"))) {
					return;
				}
				if (TextUtils.isEmpty(tv_total_time.getText().toString()) || "00:00".equals(tv_total_time.getText().toString())) {
					return;
				}
				// With no started worker, a new one streams mMusicUrl; otherwise only a paused
				// player is resumed.
				if (thread == null) {
					thread = new Thread(new Runnable() {
						public void run() {
							if (player == null) {
								player = new Player(seekb_music_progress, tv_played_time, tv_total_time, handler);
							}
							if (!isPlaying) {
								isPlaying = true;
								player.playUrl(mMusicUrl, true);
							} else {
								isPlaying = false;
								player.pause();
							}
						}
					});
					seekb_music_progress.setEnabled(true);
					thread.start();
					img_start_pause.setImageResource(R.mipmap.pause); // 设置图片
					startRotate();
				} else {
					if (!isPlaying && player != null) {
						player.play();
						isPlaying = true;
						img_start_pause.setImageResource(R.mipmap.pause);
						startRotate();
					}
				}

				if (callnumberDialog != null && callnumberDialog.isShowing()) callnumberDialog.dismiss();
			}

			@Override
			public void onNegativeButton(final Dialog dialog) {

				if (TextUtils.isEmpty(mMusicUrl)
						|| (!mMusicUrl.contains("http://") && !mMusicUrl.contains("https://"))) {
					return;
				}
				if (TextUtils.isEmpty(tv_total_time.getText().toString()) || "00:00".equals(tv_total_time.getText().toString())) {
					return;
				}

				// Pausing applies only once a worker exists and the track is playing.
				if (thread != null) {
					if (isPlaying && player != null) {
						player.pause();
						seekb_music_progress.setEnabled(false);
						isPlaying = false;
						img_start_pause.setImageResource(R.mipmap.play);
						stopRotate();
					}

				}
				if (callnumberDialog != null && callnumberDialog.isShowing()) callnumberDialog.dismiss();
			}
		});

		callnumberDialog.show();
	}

	/**
	 * Stops listening for connectivity, pauses and drops a playing player, and clears thread so
	 * the next details response or tap starts a fresh worker.
	 */
	@Override
	protected void onStop() {
		// 停止监听网络状态
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
			myReceiver = null;
		}
		// 停止播放
		if (player != null) {
			if (isPlaying) {
				player.pause();

				// Only a playing player is dropped here; a paused one is kept and reused.
				player = null;
				stopRotate();

			}
		}
		// 停止线程
		if (thread != null) {
			// The field is cleared before the interrupt, so any code that checks thread sees null
			// right away.
			Thread moribund = thread;
			thread = null;
			moribund.interrupt();
		}

		seekb_music_progress.setEnabled(false);
		img_start_pause.setImageResource(R.mipmap.play);
		isPlaying = false;
		super.onStop();
	}

	/**
	 * 开始旋转
	 */
	public void startRotate() {
		// Both rotation helpers do nothing when the rotating frame was not found in the layout.
		if (fr_image != null) {
			fr_image.startAnimation();
		}
	}

	/**
	 * 停止旋转
	 */
	public void stopRotate() {
		if (fr_image != null) {
			fr_image.pauseAnimation();
		}
	}

	/**
	 * Playback point in milliseconds. onProgressChanged also fires for the handler's setProgress
	 * calls, so it follows playback ticks as well as user drags; it is saved per course and
	 * applied on the next ready message.
	 */
	int progress;

	/**
	 * 实例化
	 */
	private void findId() {
		// Looks up the player views used by the handler and play button.
		img_start_pause = (CircleImageView) findViewById(R.id.img_start_pause);
		img_photo = (CircleImageView) findViewById(R.id.img_photo);
		fr_image = (RotateFrameLayout) findViewById(R.id.fr_image);
		seekb_music_progress = (SeekBar) findViewById(R.id.seekb_music_progress);
		tv_played_time = (TextView) findViewById(R.id.tv_played_time);
		tv_total_time = (TextView) findViewById(R.id.tv_total_time);

	}

	/**
	 * Registered on resume and unregistered and cleared in onStop, so at most one is registered at
	 * a time.
	 */
	private ConnectionChangeReceiver myReceiver;

	@Override
	public void onResume() {
		super.onResume();
		// A receiver is registered on resume unless one is already registered, and unregistered in onStop.
		if (myReceiver == null) {
			myReceiver = new ConnectionChangeReceiver();
			IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(myReceiver, filter);
		}
		super.onResume();
		// Each resume re-requests details and comments; after onStop has cleared thread, the
		// details response starts playback again.
		loadData();
		appraiseAll(1);
	}

	/**
	 * Requests one page of comments for curriculumId with type "2"; the 2060013 response shows at
	 * most the first three.
	 */
	private void appraiseAll(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("currentPage", page + "");
		params.put("infomationId", curriculumId);
		params.put("infomationType", "2");
		params.put("currentUserId", AppContext.userInfo.getUserId());
		params.put("schema", AppContext.userInfo.getSchema());
		RequestManager.getInstance().postObject(params, this, 2060013);
	}

	/**
	 * Requests course details and the course list (203010); schema and userId go through
	 * StringUtils.formatObject, while the two IDs are sent as they are.
	 */
	void loadData() {

		Map mMap = new HashMap<String, String>();
		mMap.put("schema", StringUtils.formatObject(AppContext.userInfo.getSchema()));
		mMap.put("curriculumId", curriculumId);
		mMap.put("userId", StringUtils.formatObject(memberId));
		mMap.put("motionSchemeId", motionSchemeId);
		RequestManager.getInstance().postObject(mMap, this, 203010);
	}

	/**
	 * Event-bus handler that praises a comment with flag "2"; it shares action 2060014 with course
	 * praise, so success reloads comments and details.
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
	 * schema is refreshed from the user only when the user has an open ID; otherwise the field
	 * keeps its earlier value, null at first.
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
	}

	@Subscriber(tag = "connect")
	private void connect(String message) {
		if (!surePlay) {
			final CallnumberDialog callnumberDialog = new CallnumberDialog(this);
			callnumberDialog.setTitleText(getResources().getString(R.string.phone_connect));
			callnumberDialog.setNegativeText(getResources().getString(R.string.cancel_no_blank));
			callnumberDialog.setPositiveText(getResources().getString(R.string.play));
			callnumberDialog.setCancelable(true);
			AppContext.networkStateDialogShow = true;

			JCMediaManager.intance().mediaPlayer.stop();

			callnumberDialog.setOnDialogListener(new CallnumberDialog.OnDialogListener() {
				@Override
				public void onPositiveButton(final Dialog dialog) {
					// Confirming sets surePlay, so later "connect" events and mobile broadcasts
					// skip this dialog.
					surePlay = true;
					player.play();
					AppContext.networkStateDialogShow = false;
					callnumberDialog.dismiss();

				}

				@Override
				public void onNegativeButton(final Dialog dialog) {
					player.pause();
					AppContext.networkStateDialogShow = false;
					callnumberDialog.dismiss();
				}
			});

			callnumberDialog.show();
		}
	}

	/**
	 * 点赞
	 */
	private void appraise() {
		// Praises the course itself with flag "4"; success reloads details, which brings the
		// praised icon from the server.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("infomationId", "" + curriculumId);
		params.put("schema", AppContext.userInfo.getSchema());
		params.put("userId", AppContext.userInfo.getUserId());
		params.put("flag", "4");
		RequestManager.getInstance().postObject(params, this, 2060014);
	}

	/**
	 * On each connectivity change it re-reads the Wi-Fi and mobile states. If only mobile data is
	 * up while a started track is playing, it pauses the track and opens showNetWorkDialog; the
	 * other cases change nothing here.
	 */
	public class ConnectionChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			wifiState = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
					&& cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != null) {
				mobileState = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
			}
			if (wifiState != null && mobileState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED == mobileState) {
				if (isPlaying && player != null && thread != null) {
					player.pause();
					seekb_music_progress.setEnabled(false);
					isPlaying = false;
					img_start_pause.setImageResource(R.mipmap.play);
					stopRotate();
					showNetWorkDialog();
				}
			} else if (wifiState != null && mobileState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED != mobileState) {
			} else if (wifiState != null && NetworkInfo.State.CONNECTED == wifiState) {
			}
		}
	}

	@Override
	public void onPause() {
		// A playing track is stopped rather than paused, and the player is kept.
		super.onPause();
		if (player != null) {
			if (isPlaying){
				player.stop();
				seekb_music_progress.setEnabled(false);
				stopRotate();
				isPlaying =false;
			}
		}

		img_start_pause.setImageResource(R.mipmap.play);
		super.onPause();
		// The position is saved under the current course's key, where the next details response
		// for this course reads it.
		mSharePref.edit().putInt("music" + userid + curriculumId, progress).commit();
		Log.e("shot", "save" + progress);
	}

	private String userid;

	@Override
	public void onDestroy() {
		// The player is stopped and dropped before the position is saved for the current course.
		isPlaying = false;
		if (player != null) {
			player.stop();

			player = null;
			stopRotate();

		}

		mSharePref.edit().putInt("music" + userid + curriculumId, progress).commit();
		Log.e("shot", "save" + progress);
		super.onDestroy();
		// Pairs with the registration of broadcastReceiver in initView.
		unregisterReceiver(broadcastReceiver);

	}


	/**
	 * Removes the favourite (402015); nothing is sent until the details have loaded.
	 */
	private void deleteCollect() {
		if (sportData != null) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("inFomationId", "" + curriculumId);
			params.put("schema", AppContext.userInfo.getSchema());
			params.put("userId", AppContext.userInfo.getUserId());

			RequestManager.getInstance().postObject(params, this, 402015);
		}
	}

	/**
	 * Sends 203011 for the current course; its success leads to videoFinish.
	 */
	void updateTime() {
		Map mMap = new HashMap<String, String>();
		mMap.put("schema", AppContext.userInfo.getSchema());
		mMap.put("curriculumId", curriculumId);
		RequestManager.getInstance().postObject(mMap, this, 203011);
	}

	/**
	 * Sends 203012 for the current course and scheme; its success advances to the next list item.
	 */
	void videoFinish() {
		if (sportData != null) {
			Map mMap = new HashMap<String, String>();
			mMap.put("schema", AppContext.userInfo.getSchema());
			mMap.put("userId", AppContext.userInfo.getUserId());
			mMap.put("curriculumId", curriculumId);
			mMap.put("motionSchemeId", motionSchemeId);
			RequestManager.getInstance().postObject(mMap, this, 203012);
		}
	}

	private void collect() {
		// Adds a favourite (402013) with type "2"; success sets the flag to 1, so the next tap
		// removes it.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("inFomationId", "" + curriculumId);
		params.put("schema", AppContext.userInfo.getSchema());
		params.put("userId", AppContext.userInfo.getUserId());
		params.put("inFomationType", "2");
		RequestManager.getInstance().postObject(params, this, 402013);
	}

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each extra overwrites its field only when present, so an earlier "mobilenetwork"
			// value still applies to later broadcasts without that extra.
			if (intent.getStringExtra("key_msg") != null) msg = intent.getStringExtra("key_msg");
			if (intent.getStringExtra("networkstate") != null) netWorkState = intent
					.getStringExtra("networkstate");
			// Any broadcast carrying key_msg starts the 203011, 203012 chain that moves to the
			// next course.
			if (intent.getStringExtra("key_msg") != null) {
				updateTime();
			}
			// Before asking, the shared JCMediaManager media player is stopped; confirming plays
			// this screen's player and sets surePlay.
			if (!surePlay && netWorkState.equals("mobilenetwork")) {
				final CallnumberDialog callnumberDialog = new CallnumberDialog(SportMusicInforActivity.this);
				callnumberDialog.setTitleText(getResources().getString(R.string.phone_connect));
				callnumberDialog.setNegativeText(getResources().getString(R.string.cancel_no_blank));
				callnumberDialog.setPositiveText(getResources().getString(R.string.play));
				callnumberDialog.setCancelable(true);

				JCMediaManager.intance().mediaPlayer.stop();
				callnumberDialog.setOnDialogListener(new CallnumberDialog.OnDialogListener() {
					@Override
					public void onPositiveButton(final Dialog dialog) {
						surePlay = true;
						player.play();
						callnumberDialog.dismiss();
					}

					@Override
					public void onNegativeButton(final Dialog dialog) {
						callnumberDialog.dismiss();
					}
				});

				callnumberDialog.show();
			}
		}

	};

	/**
	 * 分享的内容
	 */

	private String content;
	String contentAndTitle = "";

	/**
	 * 选择分享
	 */
	private void showShare() {
		// Abstract and title are joined only to measure length against the 38-character share
		// limit.
		if (sportData != null) {
			contentAndTitle = content + sportData.getInfomationTitle();
		}
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// Over the limit, the text is cut to fit beside the title. For example, with a
		// 10-character title and a 50-character abstract, the combined 60 exceeds 38, so the text
		// is the first 28 abstract characters plus "...". Math.max keeps the cut at zero when the
		// title alone exceeds 38.
		if (contentAndTitle.length() > 38) {
			if (sportData != null) {
				oks.setTitle(sportData.getInfomationTitle());
				if (TextUtils.isEmpty(content)) {
					oks.setText("");
				} else if (!TextUtils.isEmpty(sportData.getInfomationTitle()) && content.length() > 38 - sportData.getInfomationTitle().length()) {
					oks.setText(content.substring(0, Math.max(0, 38 - sportData.getInfomationTitle().length())) + "...");
				} else if (content.length() > 38) {
					oks.setText(content.substring(0, 38) + "...");
				} else {
					oks.setText(content);
				}
			}

		} else {
			if (sportData != null) {
				oks.setTitle(sportData.getInfomationTitle());
			}
			if (TextUtils.isEmpty(content)) {
				oks.setText("");
			} else {
				oks.setText(content);
			}
		}
		// The shared link carries the course ID, currentUserId 0, the server host and the user's
		// schema.
		oks.setUrl(AppContant.SHARE_OF_LINECOURSE + "curriculumId=" + curriculumId + "&currentUserId=" + 0 + "&serverUrl=" + AppContant.SERVER_HOST + "&schema=" + AppContext.userInfo.getSchema());

		oks.setImageUrl(thumbnailUrl);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				// For the one platform matched by name, the separate URL is removed and title,
				// text and link, with isInit=1, are sent as one text.
				if ("SinaWeibo".equals(platform.getName())) { // 新浪微博
					paramsToShare.setUrl(null);
					if (contentAndTitle.length() > 38 && sportData != null) {
						paramsToShare.setText(sportData.getInfomationTitle() + "-" + content.substring(0, Math.max(0, 38 - sportData.getInfomationTitle().length())) + "..."
								+ AppContant.SHARE_OF_LINECOURSE + "curriculumId=" + curriculumId
								+ "&currentUserId=" + 0 + "&serverUrl=" + AppContant.SERVER_HOST + "&schema=" + AppContext.userInfo.getSchema() + "&isInit=1");
					} else {
						paramsToShare.setText(sportData.getInfomationTitle() + "-" + content + AppContant.SHARE_OF_LINECOURSE + "curriculumId=" + curriculumId
								+ "&currentUserId=" + 0 + "&serverUrl=" + AppContant.SERVER_HOST + "&schema=" + AppContext.userInfo.getSchema() + "&isInit=1");
					}
				}
			}
		});
		// 启动分享
		oks.show(this);
	}

	@Override
	public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
		super.onSuccess(response, headers, url, actionId);
		switch (actionId) {
			case 203010:
				sportInforData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<SportInforVideoData>>() {
				});
				// Acts only on a non-empty course list with KEY_SUCCESS; otherwise the screen and
				// playback state stay as they were.
				if (sportInforData != null && sportInforData.getBody().getCourseList() != null && sportInforData.getBody().getCourseList().size() > 0 && sportInforData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
					List<SportInforData> arrayList = sportInforData.getBody().getCourseList();
					int position = 0;
					size = sportInforData.getBody().getCourseList().size();
					// With one item, position stays 0. With several, the first item whose ID
					// equals motionSchemeId is chosen and highlighted, and 0 is used when none
					// matches; for example IDs 11, 12, 13 with motionSchemeId "12" give position
					// 1.
					if (size > 1) {
						for (int i = 0; i < size; i++) {
							if (String.valueOf(arrayList.get(i).getCurriculumId()).equals(motionSchemeId)) {
								arrayList.get(i).setIsblue(true);
								position = i;
								break;
							}
						}
					}
					sportData = new SportInforData();
					sportData = sportInforData.getBody().getCourseList().get(position);
					sportData.setIsblue(true);
					content = sportData.getInfomationAbstract();
					String cal = "";
					// Non-positive calories or length show "-"; for example cal 120 and length 0
					// give "120kcal/-" followed by the minute string.
					if (sportData.getCal() > 0) {
						cal = String.valueOf(sportData.getCal());
					} else {
						cal = "-";
					}
					String time = "";
					if (sportData.getLengthTime() > 0) {
						time = String.valueOf(sportData.getLengthTime());
					} else {
						time = "-";
					}

					typeText.setText(cal + "kcal/" + time + getString(R.string.minute));

					// From here on, requests and the saved-position key use the chosen item's ID.
					curriculumId = sportData.getCurriculumId() + "";
					int length = TextUtils.isEmpty(content) ? 0 : content.length();
					// Abstracts of 90 characters or more are cut to 90, then "..." and the "more"
					// string in blue are added; tapping the abstract shows the full text.
					if (length >= 90) {
						String wholeStr = content.substring(0, 90) + "..."
								+ mContext.getResources().getString(R.string.more_abstract);
						StringFormatUtil spanStr = new StringFormatUtil(this, wholeStr, mContext
								.getResources().getString(R.string.more_abstract), R.color.blue)
								.fillColor();
						abstractTv.setText(spanStr.getResult());
					} else {
						abstractTv.setText(content);
					}
					titleText.setText(StringUtils.formatObject(sportData.getInfomationTitle()));
					// Image and audio URLs are built by prefixing the item's relative paths with
					// the app's base constants.
					thumbnailUrl = AppContant.LESSON_PIC + sportData.getThumbnailUrl();
					mMusicUrl = AppContant.LESSON_VIDEO + sportData.getVideoUrl();
					// A fresh adapter is built from the new list, so list positions match this
					// response.
					albumListAdapter = new SportInforAdapter();
					albumListAdapter.setData(arrayList);
					videoList.setAdapter(albumListAdapter);

					evaluateText.setText(getString(R.string.evaluate) + sportData.getCommentCnt() + ")");//评价(450)
					// 是否点过赞
					praiseFlag = sportData.getPraiseRecordFlag();
					// 点赞图标
					if (praiseFlag == 0) {
						sport_appraise_iv.setImageResource(R.mipmap.ic_appraise_blue);
					} else {
						sport_appraise_iv.setImageResource(R.mipmap.ic_after_praise_blue);
					}

					// 是否收藏过
					favoriteRecordFlag = sportData.getFavoriteRecordFlag();
					if (favoriteRecordFlag > 0) {
						sport_collect_iv.setImageResource(R.mipmap.ic_after_collect);
					} else {
						sport_collect_iv.setImageResource(R.mipmap.ic_collect_stasr);
					}

					// Starts audio only when no worker exists, after reading this course's saved
					// position so that the handler's ready message can seek there.
					if (thread == null) {
						progress = mSharePref.getInt("music" + userid + curriculumId, 0);
						thread = new Thread(new Runnable() {
							public void run() {

								if (player == null) {
									player = new Player(seekb_music_progress, tv_played_time, tv_total_time, handler);
								}
								if (!isPlaying) {
									player.playUrl(mMusicUrl, true);
									isPlaying = true;
								} else {
									player.pause();
									isPlaying = false;
								}
							}
						});
						thread.start();
						img_start_pause.setImageResource(R.mipmap.pause); // 设置图片
					}
				}
				break;
			// Course time accepted: the finish request follows.
			case 203011:
				ResultData<Object> playData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
				});
				if (playData != null && playData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
					videoFinish();
				}
				break;

			// After a finish is accepted, the item after the current curriculumId is shown. If the
			// current ID is not found, playPosition stays 0 and the first item is used. When the
			// current item is last, for example index 2 of 3, playPosition becomes 3 and nothing
			// changes.
			case 203012:
				ResultData<Object> playFinishData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
				});
				if (playFinishData != null && playFinishData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
					// The old item loses its highlight before sportData is pointed at the next
					// one.
					sportData.setIsblue(false);
					sportData = new SportInforData();
					int playPosition = 0;
					for (int i = 0; i < albumListAdapter.getCount(); i++) {
						if (String.valueOf(albumListAdapter.getItem(i).getCurriculumId()).equals(curriculumId)) {
							playPosition = i + 1;
							break;
						}
					}
					Log.e("shot", playPosition + "");
					if (playPosition < albumListAdapter.getCount()) {
						sportData = albumListAdapter.getItem(playPosition);
						sportData.setIsslected(true);
						sportData.setIsblue(true);

						motionSchemeId = String.valueOf(sportData.getCurriculumId());

						wetherLoadata = true;
						albumListAdapter.notifyDataSetChanged();
						motionSchemeId = String.valueOf(sportData.getCurriculumId());

						content = sportData.getInfomationAbstract();
						String cal = "";
						if (sportData.getCal() > 0) {
							cal = String.valueOf(sportData.getCal());
						} else {
							cal = "-";
						}
						String time = "";
						if (sportData.getLengthTime() > 0) {
							time = String.valueOf(sportData.getLengthTime());
						} else {
							time = "-";
						}
						typeText.setText(cal + "kcal/" + time + getString(R.string.minute));
						curriculumId = sportData.getCurriculumId() + "";
						int length = TextUtils.isEmpty(content) ? 0 : content.length();
						if (length >= 90) {
							String wholeStr = content.substring(0, 90) + "..."
									+ mContext.getResources().getString(R.string.more_abstract);
							StringFormatUtil spanStr = new StringFormatUtil(this, wholeStr, mContext
									.getResources().getString(R.string.more_abstract), R.color.blue)
									.fillColor();
							abstractTv.setText(spanStr.getResult());
						} else {
							abstractTv.setText(content);
						}
						titleText.setText(StringUtils.formatObject(sportData.getInfomationTitle()));
						thumbnailUrl = AppContant.LESSON_PIC + sportData.getThumbnailUrl();
						mMusicUrl = AppContant.LESSON_VIDEO + sportData.getVideoUrl();
						// thread is cleared so the 203010 response starts the next course's audio.
						thread = null;
						// The details request re-selects the new item through motionSchemeId and
						// starts its audio.
						loadData();
						evaluateText.setText(getString(R.string.evaluate) + sportData.getCommentCnt() + ")");//评价(450)
						// 是否点过赞
						praiseFlag = sportData.getPraiseRecordFlag();
						// 点赞标识
						if (praiseFlag == 0) {
							sport_appraise_iv.setImageResource(R.mipmap.ic_appraise_blue);
						} else {
							sport_appraise_iv.setImageResource(R.mipmap.ic_after_praise_blue);
						}

						// 是否收藏过

						favoriteRecordFlag = sportData.getFavoriteRecordFlag();
						if (favoriteRecordFlag > 0) {
							sport_collect_iv.setImageResource(R.mipmap.ic_after_collect);
						} else {
							sport_collect_iv.setImageResource(R.mipmap.ic_collect_stasr);
						}

						appraiseAll(1);

					}

				}

				break;
			// Successful adds set the favourite icon and flag; other error codes show a failure
			// toast.
			case 402013:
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
				break;

			// Successful removals reset the icon and flag to 0, so the next tap adds again.
			case 402015:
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
				break;
			//商品推荐
			case 2050012:
				mgoodsDate = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<GoodsData>>() {
				});

				if (mgoodsDate != null && mgoodsDate.getHeader() != null && mgoodsDate.getHeader().getErrorCode() != null && mgoodsDate.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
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
			// 全部评论
			case 2060013:
				ResultData<AppraiseAllData> appraiseAllDataResultData = JsonUtils.fromJsonGeneric(response,
						new TypeReference<ResultData<AppraiseAllData>>() {
						});
				if (appraiseAllDataResultData != null) {
					if (appraiseAllDataResultData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
						appraiseCourseAdapter = new AppraiseCourseAdapter();
						List<AppraiseContentData> mList = new ArrayList<AppraiseContentData>();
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
				break;

			// Praise result for either the course or a comment: success reloads comments and
			// details, KEY_FAIL shows a toast, and other codes are ignored.
			case 2060014:
				super.onSuccess(response, headers, url, actionId);
				ResultData<Object> appraiseData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
				});
				if (appraiseData.getHeader().getErrorCode() != null) {
					if (appraiseData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
						appraiseAll(1);
						// Details are reloaded so the praise flag and icon follow the server.
						loadData();
					} else if (appraiseData.getHeader().getErrorCode().equals("KEY_FAIL")) {
						ViewUtils.showShortToast(R.string.fail);
					}
				}
				break;
		}
	}

	/**
	 * Reads URL and name from the same goods list given to the grid, at the tapped position.
	 */
	private AdapterView.OnItemClickListener onFamilyRecommendListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			Intent intent = new Intent(SportMusicInforActivity.this, WebViewActivity.class);
			intent.putExtra("url", mgoodsDate.getBody().getYzRecommend().get(position).getGoodsUrl());
			intent.putExtra("title1", mgoodsDate.getBody().getYzRecommend().get(position).getGoodsName());
			startActivity(intent);
		}
	};

	/**
	 * Converts bar values to milliseconds and seeks only when the finger lifts; theProgress
	 * carries the last value from change to release.
	 */
	class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
		int theProgress;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			if (player.mediaPlayer != null && player.mediaPlayer.getDuration() > 0) {

				// For example, duration 240,000 ms and bar value 250 of 1000 give 60,000 ms.
				this.theProgress = ((player.mediaPlayer.getDuration() * progress) / seekBar.getMax());
			} else {
				this.theProgress = 0;
			}
			// Copied to the activity so pause and destroy save it and the next ready message seeks
			// to it.
			SportMusicInforActivity.this.progress = theProgress;
			Log.e("shot", "shibushi zhege" + SportMusicInforActivity.this.progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// The seek and label update happen once, on release, rather than on every change while
			// dragging.
			showMillinToTextView(tv_played_time, theProgress);
			player.mediaPlayer.seekTo(theProgress);
		}
	}
}
