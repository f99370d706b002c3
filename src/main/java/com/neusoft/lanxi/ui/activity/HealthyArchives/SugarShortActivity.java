/*
 * Shows and edits a user's short-term blood sugar target ranges, one for before meals and one for
 * after meals. initData posts a load request whose reply comes back through onSuccess under its
 * action id; that case fills the two range texts, places the thumbs of two range bars and feeds
 * each bar chart with the history of ranges. Editors, flagged by AppContext.isAmin, open an edit
 * panel, drag a range bar whose listener keeps the bloodOne/bloodTwo bounds current, and save. A
 * successful save shows a timed dialog and reloads through initData. mList and nList hold the
 * before- and after-meal history that the load, cancel and edit handlers share.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.SugarFancyBarChart;
import com.neusoft.lanxi.common.widget.shortRuller.RangeBar;
import com.neusoft.lanxi.model.DiastoleData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.ShortSugarTargetData;
import com.neusoft.lanxi.model.ShortTargetData;
import com.neusoft.lanxi.model.SugarBarChartData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.dialog.CallnumberDialog;
import com.neusoft.lanxi.ui.dialog.SaveSuccessDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 血糖短期指标
 *
 */
public class SugarShortActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.eatbefore_layout)
    LinearLayout eatbeforeLayuout;
    @Bind(R.id.eatbefore_textview)
    TextView beforeTv;
    @Bind(R.id.eatafter_layout)
    LinearLayout eatafterLayout;
    @Bind(R.id.eatafter_textview)
    TextView afterTv;

    /**
     * Range bar 1 edits the before-meal range and bar 2 the after-meal range; their listeners
     * write the float bounds below.
     */
    private RangeBar bloodRuller1;
    private RangeBar bloodRuller2;
    /**
     * Bounds in display units, equal to a thumb index divided by ten. saveOne and saveTwo send
     * them as they stand, so they hold 0 until the matching listener has run once.
     */
    private float bloodOneUp;
    private float bloodOneDown;
    private float bloodTwoUp;
    private float bloodTwoDown;
    private CallnumberDialog hintSugarDialog;
    private SaveSuccessDialog saveSuccessDialog;
    private SugarFancyBarChart chartBefore;
    private SugarFancyBarChart chartAfter;
    /**
     * Taken from the launching intent and sent as "userId" in every request; roleName carries the
     * logged-in user's id instead.
     */
    private String userId;
    /**
     * Before-meal (mList) and after-meal (nList) history from the last successful load; the last
     * element is read as the current range. Both are null before that load.
     */
    private List<DiastoleData> mList;
    private List<DiastoleData> nList;
    /**
     * Phone number from the last successful load, used in the call dialog title and in the dial
     * URI; null until then.
     */
    String consultTel;

    @Override
    protected int initLayout() {
        return R.layout.activity_short_sugar;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.short_target);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);

        // Both bars span 20 to 140 with 121 ticks, one per whole step. Because the listeners
        // divide each index by ten, the code treats indices as tenths of a unit, so a bar from 20
        // to 140 reads 2.0 to 14.0.
        bloodRuller1 = (RangeBar) findViewById(R.id.sugar_rangebar1);
        bloodRuller2 = (RangeBar) findViewById(R.id.sugar_rangebar2);
        bloodRuller1.setMode(1);
        bloodRuller2.setMode(1);
        bloodRuller1.setMinValue(20);
        bloodRuller1.setMaxValue(140);
        bloodRuller2.setMinValue(20);
        bloodRuller2.setMaxValue(140);
        bloodRuller1.setTickCount(121);
        bloodRuller2.setTickCount(121);

        bloodRuller1.setBarColor(0xffed911b);//前刻度尺
        bloodRuller1.setConnectingLineColor(0xfff1a749);//前第一个点
        bloodRuller1.setBackgroundColor(0xffed911b);//前背景
        bloodRuller2.setBarColor(0xff81b9e9);//后刻度尺
        bloodRuller2.setConnectingLineColor(0xffa7cef0);//第一个点
        bloodRuller2.setBackgroundColor(0xff81b9e9);//后背景

        // getStringExtra returns null when the extra is absent, and that null then goes into every
        // request map.
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("userId");
        }

        // Non-editors never see the edit panels; eatbefore and eatafter check the same flag and
        // show a toast instead.
        if (!AppContext.isAmin) {
            eatbeforeLayuout.setVisibility(View.GONE);
            eatafterLayout.setVisibility(View.GONE);
        }

        chartBefore = (SugarFancyBarChart) findViewById(R.id.sugar_eatbefore);
        chartAfter = (SugarFancyBarChart) findViewById(R.id.sugar_eatafter);
        // Example: thumbs at indices 45 and 70 give bloodOneDown 4.5 and bloodOneUp 7.0, and
        // beforeTv shows "4.5-7.0".
        bloodRuller1.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                bloodOneUp = rightThumbIndex / 10.0f;
                bloodOneDown = leftThumbIndex / 10.0f;
                beforeTv.setText(bloodOneDown + "-" + bloodOneUp);
            }
        });
        bloodRuller2.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                bloodTwoUp = rightThumbIndex / 10.0f;
                bloodTwoDown = leftThumbIndex / 10.0f;
                afterTv.setText(bloodTwoDown + "-" + bloodTwoUp);
            }
        });

        // The progress bar stays up until a reply reaches onSuccess, which hides it first for
        // every action id.
        showProgressBar("", true, true);

    }

    @OnClick(R.id.left_icon_iv)
    void back() {
        finish();
    }

    /**
     * Sends the before-meal bounds as strings from String.valueOf(float), so 7.0f becomes "7.0".
     * Action id 20300121 routes the reply to its own case in onSuccess.
     */
    @OnClick(R.id.eatbefore_save)
    void saveOne() {
        showProgressBar(getString(R.string.now_save), true, true);
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("schema", AppContext.userInfo.getSchema());
        mMap.put("userId", userId);
        mMap.put("roleName", AppContext.userInfo.getUserId());
        mMap.put("ifgUpperLimit", String.valueOf(bloodOneUp));
        mMap.put("ifgLowerLimit", String.valueOf(bloodOneDown));
        RequestManager.getInstance().postObject(mMap, this, 20300121);
    }

    /**
     * Hides the panel and restores the text to the last loaded range. The bar thumbs and the
     * bloodOne fields keep their unsaved positions.
     */
    @OnClick(R.id.eatbefore_cancel)
    void cancelOne() {
        eatbeforeLayuout.setVisibility(View.GONE);
        if (mList != null && !mList.isEmpty()) {
            beforeTv.setText(StringUtils.formatObject(mList.get(mList.size() - 1).getIfgLowerLimit()) + "-" + StringUtils.formatObject(mList.get(mList.size() - 1).getIfgUpperLimit()));
        }
    }

    /**
     * Same request shape as saveOne, but with the after-meal keys, the bloodTwo bounds and action
     * id 20300122.
     */
    @OnClick(R.id.eatafter_save)
    void saveTwo() {
        showProgressBar(getString(R.string.now_save), true, true);
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("schema", AppContext.userInfo.getSchema());
        mMap.put("userId", userId);
        mMap.put("roleName", AppContext.userInfo.getUserId());
        mMap.put("ppbsUpperLimit", String.valueOf(bloodTwoUp));
        mMap.put("ppbsLowerLimit", String.valueOf(bloodTwoDown));
        RequestManager.getInstance().postObject(mMap, this, 20300122);
    }

    /**
     * Mirrors cancelOne for the after-meal panel, restoring afterTv from the last nList entry.
     */
    @OnClick(R.id.eatafter_cancel)
    void cancelTwo() {
        eatafterLayout.setVisibility(View.GONE);
        if (nList != null && !nList.isEmpty()) {
            afterTv.setText(StringUtils.formatObject(nList.get(nList.size() - 1).getPpbsLowerLimit()) + "-" + StringUtils.formatObject(nList.get(nList.size() - 1).getPpbsUpperLimit()));
        }
    }

    /**
     * Opens the before-meal panel and closes the after-meal one. Along the way it resets the
     * after-meal bar to the last loaded after-meal range: "5.5" times 10 gives index 55. These
     * indices are passed to the bar without the 20-140 clamping done on load.
     */
    @OnClick(R.id.eatbefore_layout_check)
    void eatbefore() {
        if (AppContext.isAmin) {
            eatbeforeLayuout.setVisibility(View.VISIBLE);
            if (nList != null && !nList.isEmpty()) {
                float eatAfter1 = Float.valueOf(StringUtils.formatObject(nList.get(nList.size() - 1).getPpbsLowerLimit())) * 10;
                float eatAfter2 = Float.valueOf(StringUtils.formatObject(nList.get(nList.size() - 1).getPpbsUpperLimit())) * 10;
                int eatAfter3 = (int) eatAfter1;
                int eatAfter4 = (int) eatAfter2;
                bloodRuller2.setThumbIndices(eatAfter3, eatAfter4);
            }
            eatafterLayout.setVisibility(View.GONE);
        } else {
            ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
        }
    }

    /**
     * Hides the before-meal panel and resets the before-meal bar to the last loaded before-meal
     * range. The after-meal panel is shown only when mList has entries, so with an empty
     * before-meal history it stays hidden.
     */
    @OnClick(R.id.eatafter_layout_check)
    void eatafter() {
        if (AppContext.isAmin) {
            eatbeforeLayuout.setVisibility(View.GONE);
            if (mList != null && !mList.isEmpty()) {
                float eatBefore1 = Float.valueOf(StringUtils.formatObject(mList.get(mList.size() - 1).getIfgLowerLimit())) * 10;
                float eatBefore2 = Float.valueOf(StringUtils.formatObject(mList.get(mList.size() - 1).getIfgUpperLimit())) * 10;
                int eatBefore3 = (int) eatBefore1;
                int eatBefore4 = (int) eatBefore2;
                bloodRuller1.setThumbIndices(eatBefore3, eatBefore4);
                eatafterLayout.setVisibility(View.VISIBLE);
            }
        }else {
            ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
        }
    }

    /**
     * Loads both histories and the consult phone number; the reply is routed by action id 2030012.
     * It is also called after every successful save, so the texts, bars and charts pick up the new
     * range.
     */
    @Override
    protected void initData() {
        super.initData();
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("schema", AppContext.userInfo.getSchema());
        mMap.put("userId", userId);
        mMap.put("roleName", AppContext.userInfo.getUserId());
        mMap.put("tenant", "TENANT_ID_PLACEHOLDER");
        RequestManager.getInstance().postObject(mMap, this, 2030012);

    }

    /**
     * Builds a new dialog on every click. The positive button starts ACTION_DIAL with consultTel,
     * which opens the dialer with the number filled in rather than placing the call. Either button
     * dismisses the dialog.
     */
    @OnClick(R.id.suagr_phone_two)
    void call() {

        hintSugarDialog = new CallnumberDialog(this);
        hintSugarDialog.setTitleText(mContext.getResources().getString(R.string.dialog_call, consultTel));
        hintSugarDialog.setPositiveText(mContext.getResources().getString(R.string.ok));
        hintSugarDialog.setNegativeText(mContext.getResources().getString(R.string.cancel_no_blank));
        hintSugarDialog.setCancelable(true);
        hintSugarDialog.setOnDialogListener(new CallnumberDialog.OnDialogListener() {
            @Override
            public void onPositiveButton(Dialog dialog) {
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + consultTel));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                hintSugarDialog.dismiss();
            }

            @Override
            public void onNegativeButton(Dialog dialog) {
                hintSugarDialog.dismiss();
            }
        });
        hintSugarDialog.show();
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, final int actionId) {
        // Hiding happens before the switch, so it covers the load reply and both save replies
        // alike.
        hideProgressBar();
        switch (actionId) {
            case 2030012: {
                super.onSuccess(response, headers, url, actionId);
                // When the reply fails to parse or its error code is not "KEY_SUCCESS", nothing on
                // screen changes.
                ResultData<ShortSugarTargetData> sugarData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<ShortSugarTargetData>>() {
                });
                if (sugarData != null && sugarData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    consultTel = sugarData.getBody().getBean().getTel();
                    // The two fresh lists are replaced at once by the lists from the reply, which
                    // may be null; every later use checks for null first.
                    mList = new ArrayList<DiastoleData>();
                    nList = new ArrayList<DiastoleData>();
                    mList = sugarData.getBody().getBean().getBean();
                    nList = sugarData.getBody().getBean().getBean1();

                    if (mList != null && !mList.isEmpty()) {
                        beforeTv.setText(StringUtils.formatObject(mList.get(mList.size() - 1).getIfgLowerLimit()) + "-" + StringUtils.formatObject(mList.get(mList.size() - 1).getIfgUpperLimit()));
                        // Each bound is turned into a thumb index, for example "5.5" becomes 55.
                        // Each index is then clamped on its own: a lower index outside 20-140
                        // becomes 20 and an upper one becomes 140. A range of 1.5-16.0 thus gives
                        // thumbs at 20 and 140, while beforeTv keeps the server's text.
                        float eatBefore1 = Float.valueOf(StringUtils.formatObject(mList.get(mList.size() - 1).getIfgLowerLimit())) * 10;
                        float eatBefore2 = Float.valueOf(StringUtils.formatObject(mList.get(mList.size() - 1).getIfgUpperLimit())) * 10;
                        int eatBefore3 = (int) eatBefore1;
                        int eatBefore4 = (int) eatBefore2;
                        if (20 > eatBefore3 || eatBefore3 > 140) {
                            eatBefore3 = 20;
                        }
                        if (20 > eatBefore4 || eatBefore4 > 140) {
                            eatBefore4 = 140;
                        }
                        bloodRuller1.setThumbIndices(eatBefore3, eatBefore4);
                    }
                    if (nList != null && !nList.isEmpty()) {
                        afterTv.setText(StringUtils.formatObject(nList.get(nList.size() - 1).getPpbsLowerLimit()) + "-" + StringUtils.formatObject(nList.get(nList.size() - 1).getPpbsUpperLimit()));
                        float eatAfter1 = Float.valueOf(StringUtils.formatObject(nList.get(nList.size() - 1).getPpbsLowerLimit())) * 10;
                        float eatAfter2 = Float.valueOf(StringUtils.formatObject(nList.get(nList.size() - 1).getPpbsUpperLimit())) * 10;
                        int eatAfter3 = (int) eatAfter1;
                        int eatAfter4 = (int) eatAfter2;
                        if (20 > eatAfter3 || eatAfter3 > 140) {
                            eatAfter3 = 20;
                        }
                        if (20 > eatAfter4 || eatAfter4 > 140) {
                            eatAfter4 = 140;
                        }
                        bloodRuller2.setThumbIndices(eatAfter3, eatAfter4);
                    }

                    // Each history entry becomes one chart bar, with its top and bottom taken from
                    // the limits and its label from insYmdHms. With more than two entries,
                    // timestamps longer than 11 characters are cut to their first 11; with one or
                    // two entries the full timestamp is used.
                    final List<SugarBarChartData> datas = new ArrayList<SugarBarChartData>();
                    SugarBarChartData data = null;
                    for (int i = 0; mList != null && i < mList.size(); i++) {
                        data = new SugarBarChartData();
                        data.setUpSugar(Float.valueOf(StringUtils.formatObject(mList.get(i).getIfgUpperLimit())));
                        data.setDownSugar(Float.valueOf(StringUtils.formatObject(mList.get(i).getIfgLowerLimit())));
                        if (mList.size() > 2 && mList.get(i).getInsYmdHms().length() > 11) {
                            data.setDate(mList.get(i).getInsYmdHms().substring(0,11));
                        }else{
                            data.setDate(mList.get(i).getInsYmdHms());
                        }
                        datas.add(data);
                    }
                    chartBefore.setBarolor(0xccf1a749);//背景颜色，自定义
                    chartBefore.setData(datas);

                    // Builds the after-meal chart data the same way, from nList and its ppbs
                    // limits.
                    final List<SugarBarChartData> datass = new ArrayList<SugarBarChartData>();
                    SugarBarChartData data2 = null;
                    for (int i = 0; nList != null && i < nList.size(); i++) {
                        data2 = new SugarBarChartData();
                        data2.setUpSugar(Float.valueOf(StringUtils.formatObject(nList.get(i).getPpbsUpperLimit())));
                        data2.setDownSugar(Float.valueOf(StringUtils.formatObject(nList.get(i).getPpbsLowerLimit())));
                        if (nList.size() > 2 && nList.get(i).getInsYmdHms().length() > 11) {
                            data2.setDate(nList.get(i).getInsYmdHms().substring(0,11));
                        }else{
                            data2.setDate(nList.get(i).getInsYmdHms());
                        }
                        datass.add(data2);
                    }
                    chartAfter.setBarolor(0xcc81b9e9);//背景颜色，自定义
                    chartAfter.setData(datass);
                }
                break;
            }

            case 20300121: {
                // Handles the before-meal save reply. On success it shows a dialog that neither
                // back nor an outside touch can close; the Timer task dismisses it 2000 ms later.
                ResultData<ShortTargetData> mData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<ShortTargetData>>() {
                });
                if (mData != null && mData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    saveSuccessDialog = new SaveSuccessDialog(this);
                    saveSuccessDialog.setCancelable(false);
                    saveSuccessDialog.setCanceledOnTouchOutside(false);
                    saveSuccessDialog.show();
                    TimerTask task = new TimerTask() {
                        public void run() {
                            saveSuccessDialog.dismiss();

                        }
                    };
                    Timer timer = new Timer();
                    timer.schedule(task, 2000);
                    eatbeforeLayuout.setVisibility(View.GONE);
                    // After a before-meal save the after-meal panel opens, so the editor moves
                    // straight on to that range; initData then reloads everything.
                    eatafterLayout.setVisibility(View.VISIBLE);
                    initData();
                } else {
                    ViewUtils.showLongToast(mContext.getResources().getString(R.string.save_fail));
                }
                break;
            }

            // Handles the after-meal save reply the same way, but it only closes its own panel and
            // opens no other.
            case 20300122: {
                ResultData<ShortTargetData> nData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<ShortTargetData>>() {
                });
                if (nData != null && nData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    saveSuccessDialog = new SaveSuccessDialog(this);
                    saveSuccessDialog.setCancelable(false);
                    saveSuccessDialog.setCanceledOnTouchOutside(false);
                    saveSuccessDialog.show();
                    TimerTask task = new TimerTask() {
                        public void run() {
                            saveSuccessDialog.dismiss();
                        }
                    };
                    Timer timer = new Timer();
                    timer.schedule(task, 2000);
                    eatafterLayout.setVisibility(View.GONE);
                    initData();
                } else {
                    // A failed save only shows a toast; the panel stays open with the edited
                    // values.
                    ViewUtils.showLongToast(mContext.getResources().getString(R.string.save_fail));
                }
                break;
            }
        }
    }

}
