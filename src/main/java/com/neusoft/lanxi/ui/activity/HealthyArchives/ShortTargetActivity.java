/*
 * Shows and edits a user's short-term blood-pressure target range. initView sets up two RangeBars
 * whose listeners copy thumb indices into the text views and into the bloodOne and bloodTwo
 * fields. initData posts a load request; its reply, under action 2030011 in onSuccess, fills
 * mList, the consult phone number, the bar positions and the history chart. The save buttons post
 * the current fields under 20300111 or 20300112, and a successful reply shows a dialog and calls
 * initData again to reload. The edit panels open only when AppContext.isAmin is true, and cancel
 * closes a panel and resets a bar from the last record in mList.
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
import com.neusoft.lanxi.common.widget.FancyBarChart;
import com.neusoft.lanxi.common.widget.shortRuller.RangeBar;
import com.neusoft.lanxi.model.BarChartData;
import com.neusoft.lanxi.model.DiastoleData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.ShortTargetData;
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
 * 血压短期目标
 */
public class ShortTargetActivity extends BaseActivity {

    @Bind(R.id.shrink_layout)
    LinearLayout shrikLayout;  // 收缩压布局
    @Bind(R.id.diastole_layout)
    LinearLayout diastoleLayout;  // 舒张压布局
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    private TextView diastoleTv;  // 舒张压目标tv
    private TextView shrinkTv;  // 收缩压目标tv
    /**
     * bloodRuller1's listener writes diastoleTv and the bloodOne fields. bloodRuller2's listener
     * writes shrinkTv and the bloodTwo fields.
     */
    private RangeBar bloodRuller1;  //血压1rangbar
    private RangeBar bloodRuller2;  //血压2rangbar
    private FancyBarChart chart;
    private SaveSuccessDialog saveSuccessDialog;  //成功的弹出框
    private CallnumberDialog hintDialog;  // 客服

    /**
     * Null until the first successful load. Every reload replaces it, and its last element is
     * treated as the current target.
     */
    private List<DiastoleData> mList;  // 获取的数据列表
    /**
     * These hold the last thumb indices reported by the matching RangeBar and stay at the int
     * default of 0 until a callback arrives. saveOne sends the bloodOne pair and saveTwo sends the
     * bloodTwo pair.
     */
    private int bloodOneDown;  //血压1下限
    private int bloodOneUp;  //血压1上限
    private int bloodTwoDown;  //血压2下限
    private int bloodTwoUp;  //血压2上限
    /**
     * Filled from the 2030011 reply and used by call() for both the dialog title and the dial URI.
     */
    String consultTel;  // 客服电话

    /**
     * Read from the intent extra in initView and sent as "userId" in every request. roleName
     * carries the id from AppContext.userInfo instead.
     */
    private String userId;  // 点击item传的值userId;

    @OnClick(R.id.left_icon_iv)
    void back() {
        finish();
    }

    @OnClick(R.id.shrink_save)
    void saveOne() {    // 收缩压的保存
        // onSuccess hides this progress bar first, whatever the action id.
        showProgressBar(getString(R.string.now_save), true, true);
        Map<String, String> map = new HashMap<>();
        map.put("schema", AppContext.userInfo.getSchema());
        map.put("userId", userId);
        map.put("roleName", AppContext.userInfo.getUserId());

        // The dbp keys take the bloodRuller1 values. For example, thumbs reported at 70 and 90
        // post dbpLowerLimit "70" and dbpUpperLimit "90".
        map.put("dbpUpperLimit", String.valueOf(bloodOneUp));
        map.put("dbpLowerLimit", String.valueOf(bloodOneDown));
        // The action id routes the reply to its own case in onSuccess.
        RequestManager.getInstance().postObject(map, this, 20300111);
    }

    @OnClick(R.id.shrink_cancel)
    void cancelOne() {    // 收缩压的取消
        // The panel is hidden before the null check, so cancel closes it even before any data has
        // loaded.
        shrikLayout.setVisibility(View.GONE);
        // Nothing is restored until mList is loaded. The last record is taken as the current
        // target, and Integer.valueOf throws on a non-numeric limit.
        if (mList == null) {
            return;
        }
        bloodRuller1.setThumbIndices(Integer.valueOf(StringUtils.formatObject(mList.get(mList.size() - 1).getDbpLowerLimit())), Integer.valueOf(StringUtils.formatObject(mList.get(mList.size() - 1).getDbpUpperLimit())));
        shrinkTv.setText(StringUtils.formatObject(mList.get(mList.size() - 1).getSbpLowerLimit()) + "-" + StringUtils.formatObject(mList.get(mList.size() - 1).getSbpUpperLimit()));
    }

    @OnClick(R.id.diastole_save)
    void saveTwo() { //舒张压的保存
        showProgressBar(getString(R.string.now_save), true, true);
        Map<String, String> map = new HashMap<>();
        map.put("schema", AppContext.userInfo.getSchema());
        map.put("userId", userId);
        map.put("roleName", AppContext.userInfo.getUserId());
        // The sbp keys take the bloodTwo values that bloodRuller2's listener recorded.
        map.put("sbpUpperLimit", String.valueOf(bloodTwoUp));
        map.put("sbpLowerLimit", String.valueOf(bloodTwoDown));
        RequestManager.getInstance().postObject(map, this, 20300112);
    }

    @OnClick(R.id.diastole_cancel)
    void cancelTwo() { //舒张压的取消
        diastoleLayout.setVisibility(View.GONE);
        if (mList == null) {
            return;
        }
        // Mirrors cancelOne: bloodRuller2 is reset from the last record's sbp limits, and
        // diastoleTv from its dbp limits.
        bloodRuller2.setThumbIndices(Integer.valueOf(StringUtils.formatObject(mList.get(mList.size() - 1).getSbpLowerLimit())), Integer.valueOf(StringUtils.formatObject(mList.get(mList.size() - 1).getSbpUpperLimit())));
        diastoleTv.setText(StringUtils.formatObject(mList.get(mList.size() - 1).getDbpLowerLimit()) + "-" + (StringUtils.formatObject(mList.get(mList.size() - 1).getDbpUpperLimit())));
    }

    @OnClick(R.id.shrink_layout_check)
    void shrink() {   //点击显示收缩压布局
        // When isAmin is false only a toast appears. Otherwise this panel opens and the other
        // closes, so at most one edit panel is visible after a tap.
        if (!AppContext.isAmin) {
            ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
        } else {
            shrikLayout.setVisibility(View.VISIBLE);
            diastoleLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.diastole_layout_check)
    void diastole() {  // 点击显示舒张压布局
        if (!AppContext.isAmin) {
            ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
        } else {
            shrikLayout.setVisibility(View.GONE);
            diastoleLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.sugar_phone)
    void call() {
        // A new dialog is built on every tap and kept in hintDialog so the button callbacks can
        // dismiss it.
        hintDialog = new CallnumberDialog(this);
        hintDialog.setTitleText(mContext.getResources().getString(R.string.dialog_call, consultTel));
        hintDialog.setPositiveText(mContext.getResources().getString(R.string.ok));
        hintDialog.setNegativeText(mContext.getResources().getString(R.string.cancel_no_blank));
        hintDialog.setCancelable(true);
        hintDialog.setOnDialogListener(new CallnumberDialog.OnDialogListener() {
            @Override
            public void onPositiveButton(Dialog dialog) {
                // 拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + consultTel));
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                hintDialog.dismiss();
            }

            @Override
            public void onNegativeButton(Dialog dialog) {
                hintDialog.dismiss();
            }
        });
        hintDialog.show();
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_short_target;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.short_target);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);

        diastoleTv = (TextView) findViewById(R.id.diastole_textview);
        shrinkTv = (TextView) findViewById(R.id.shrink_textview);

        chart = (FancyBarChart) findViewById(R.id.chart);
        bloodRuller1 = (RangeBar) findViewById(R.id.blood_rangebar1);
        bloodRuller2 = (RangeBar) findViewById(R.id.blood_rangebar2);

        // One tick per whole unit on each bar: 200 - 60 + 1 = 141 ticks, and 150 - 40 + 1 = 111
        // ticks.
        bloodRuller1.setMinValue(60);
        bloodRuller1.setMaxValue(200);
        bloodRuller2.setMinValue(40);
        bloodRuller2.setMaxValue(150);
        bloodRuller1.setTickCount(141);
        bloodRuller2.setTickCount(111);

        bloodRuller1.setBarColor(0xffed911b);
        bloodRuller1.setConnectingLineColor(0xfff1a749);
        bloodRuller1.setBackgroundColor(0xffed911b);

        bloodRuller2.setBarColor(0xff81b9e9);
        bloodRuller2.setConnectingLineColor(0xffa7cef0);
        bloodRuller2.setBackgroundColor(0xff81b9e9);

        // getStringExtra returns null when the extra is absent, and that null is what the requests
        // would then send as userId.
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("userId");
        }
        // For users without isAmin rights both edit panels start hidden, and shrink() and
        // diastole() keep them closed.
        if (!AppContext.isAmin) {
            shrikLayout.setVisibility(View.GONE);
            diastoleLayout.setVisibility(View.GONE);
        }

        bloodRuller1.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                // Indices are written as received, with no conversion. Thumbs at 70 and 90 show
                // "70-90" and set bloodOneDown to 70 and bloodOneUp to 90.
                diastoleTv.setText(leftThumbIndex + "-" + rightThumbIndex);
                bloodOneUp = rightThumbIndex;
                bloodOneDown = leftThumbIndex;
            }
        });
        bloodRuller2.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                shrinkTv.setText(leftThumbIndex + "-" + rightThumbIndex);
                bloodTwoUp = rightThumbIndex;
                bloodTwoDown = leftThumbIndex;
            }
        });
        // This progress bar stays up until the load reply reaches onSuccess.
        showProgressBar("",true,true);
    }

    @Override
    protected void initData() { //加载的时候显示的数据
        super.initData();
        Map<String, String> map = new HashMap<>();
        map.put("schema", AppContext.userInfo.getSchema());
        // Action 2030011 marks this as the load request. The tenant is a fixed string sent with
        // every load.
        map.put("userId", userId);
        map.put("roleName", AppContext.userInfo.getUserId());
        map.put("tenant", "gh_a5ec51f2b9cc");
        RequestManager.getInstance().postObject(map, this, 2030011);
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        // Runs for every action id, including replies that fail to parse, so no progress bar is
        // left showing.
        hideProgressBar();
        switch (actionId) {
            case 2030011: {   //展示刚开始进入
                // Only the load case forwards the reply to BaseActivity.onSuccess.
                super.onSuccess(response, headers, url, actionId);
                ResultData<ShortTargetData> resultData = JsonUtils.fromJsonGeneric(response, new com.alibaba.fastjson.TypeReference<ResultData<ShortTargetData>>() {
                });
                // Any other error code leaves mList, the bars and the chart as they were.
                if (resultData != null && resultData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    mList = new ArrayList<>();
                    consultTel = resultData.getBody().getBean().getTel();  //将电话数据赋值
                    mList = resultData.getBody().getBean().getBean();  //将数据列表获得
                    // The last record is taken as the current target, so the reply must hold at
                    // least one record.
                    diastoleTv.setText(StringUtils.formatObject(mList.get(mList.size() - 1).getDbpLowerLimit()) + "-" + StringUtils.formatObject(mList.get(mList.size() - 1).getDbpUpperLimit())); // 舒张压的最后一条数据展示
                    shrinkTv.setText(StringUtils.formatObject(mList.get(mList.size() - 1).getSbpLowerLimit()) + "-" + (StringUtils.formatObject(mList.get(mList.size() - 1).getSbpUpperLimit())));
                    //更新舒张压和收缩压的值
                    bloodRuller1.setThumbIndices(Integer.valueOf(StringUtils.formatObject(mList.get(mList.size() - 1).getDbpLowerLimit())), Integer.valueOf(StringUtils.formatObject(mList.get(mList.size() - 1).getDbpUpperLimit())));
                    bloodRuller2.setThumbIndices(Integer.valueOf(StringUtils.formatObject(mList.get(mList.size() - 1).getSbpLowerLimit())), Integer.valueOf(StringUtils.formatObject(mList.get(mList.size() - 1).getSbpUpperLimit())));
                    //循环展示状态
                    List<BarChartData> Values = new ArrayList<>();
                    // Builds one bar per record in list order. For example, two records give two
                    // bars dated from getInsYmdHms entries 0 and 1.
                    for (int i = 0; i < mList.size(); i++) {
                        BarChartData item = new BarChartData();
                        item.setDownDBP(Integer.valueOf(StringUtils.formatObject(mList.get(i).getDbpLowerLimit())));
                        item.setUpDBP(Integer.valueOf(StringUtils.formatObject(mList.get(i).getDbpUpperLimit())));
                        item.setDownSBP(Integer.valueOf(StringUtils.formatObject(mList.get(i).getSbpLowerLimit())));
                        item.setUpSBP(Integer.valueOf(StringUtils.formatObject(mList.get(i).getSbpUpperLimit())));
                        // getInsYmdHms must have at least mList.size() entries, index-aligned with
                        // mList.
                        item.setDate(resultData.getBody().getBean().getInsYmdHms().get(i));
                        Values.add(item);
                    }
                    // The chart receives the full list on every reload, replacing what it showed
                    // before.
                    chart.setData(Values);
                }

                break;
            }
            case 20300111: {  // 收缩压保存
                ResultData<ShortTargetData> data = JsonUtils.fromJsonGeneric(response, new com.alibaba.fastjson.TypeReference<ResultData<ShortTargetData>>() {
                });
                if (data != null && data.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    // A new dialog is created for each successful save; it cannot be dismissed by
                    // the user and closes only when the timer fires.
                    saveSuccessDialog = new SaveSuccessDialog(this);
                    saveSuccessDialog.setCancelable(false);
                    saveSuccessDialog.setCanceledOnTouchOutside(false);
                    saveSuccessDialog.show();
                    TimerTask task = new TimerTask() {
                        public void run() {
                            saveSuccessDialog.dismiss();
                        }
                    };
                    // Each save starts its own Timer, which dismisses the dialog 2000 ms after it
                    // appears.
                    Timer timer = new Timer();
                    timer.schedule(task, 2000);
                    // After the first range is saved the second panel opens, and initData reloads
                    // the values from the server.
                    shrikLayout.setVisibility(View.GONE);
                    diastoleLayout.setVisibility(View.VISIBLE);
                    initData();
                } else {
                    // On failure the panel stays open and the bar keeps the position the user
                    // chose.
                    ViewUtils.showLongToast(mContext.getResources().getString(R.string.save_fail));
                }

                break;
            }
            case 20300112: {  //舒张压的保存
                ResultData<ShortTargetData> nData = JsonUtils.fromJsonGeneric(response, new com.alibaba.fastjson.TypeReference<ResultData<ShortTargetData>>() {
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
                    // Saving the second range only closes its panel before the reload; no other
                    // panel is opened.
                    diastoleLayout.setVisibility(View.GONE);
                    initData();
                } else {
                    ViewUtils.showLongToast(mContext.getResources().getString(R.string.save_fail));
                }

                break;
            }
        }
    }
}
