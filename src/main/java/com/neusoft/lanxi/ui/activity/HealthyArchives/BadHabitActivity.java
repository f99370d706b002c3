/*
 * Shows and edits one of three tag lists in a user's health record: bad habits, allergies or past
 * medical history, chosen by the "state" intent extra "1", "2" or "3". initView sets up the screen
 * and listeners, initData requests the saved entries and the selectable labels, and onSuccess
 * passes the parsed response to one of the get…Label methods. Those methods fill the tag editor
 * with saved entries and the grid with labels, each marked checked when already saved. Tag edits
 * keep habit (the comma-joined text that save posts) and editText current, and loop re-marks the
 * grid whenever tags change or a label event arrives. Only when AppContext.isAmin is true can the
 * user edit and save.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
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
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.TagEditText;
import com.neusoft.lanxi.model.BadHabitData;
import com.neusoft.lanxi.model.LabelData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.LabelAdapter;
import com.neusoft.lanxi.ui.dialog.SaveSuccessDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.simple.eventbus.Subscriber;

public class BadHabitActivity extends BaseActivity {
    /**
     * "1", "2" or "3" from the intent. It picks the title, the request type and action id, and
     * which LabelData label field is used.
     */
    private String state;
    private LabelData labelData;
    private SaveSuccessDialog saveSuccessDialog;
    private LabelAdapter labelAdapter;
    private List<LabelData> labelList;
    /**
     * Current tags split from the editor. It is untrimmed, so entries after the first may start
     * with a space.
     */
    String[] editText;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.tag_edt)
    TagEditText mTagEditText;//带标签的editext
    @Bind(R.id.assess_init_tv)
    TextView mTextView;//统计字数
    @Bind(R.id.edit_text_show)
    TextView showTextView;//EditText文字提示
    @Bind(R.id.bad_habit_gridVeiw)
    GridView badGridView;//标签
    @Bind(R.id.bad_habit_gone)
    LinearLayout goneLayout;//楚添加一行标签
    @Bind(R.id.badhabit_save)
    Button saveBtn;//保存
    @Bind(R.id.bad_habit_view)
    View viewGone;

    /**
     * Set by the delete key listener and read once by onEditingFinished, which then clears it.
     */
    private boolean isDelete;
    private String userId;
    /**
     * Last parsed server response, shared by onSuccess and the get…Label methods.
     */
    ResultData<BadHabitData> labeiData;
    /**
     * Saved entries split from the health record. It keeps its previous value when the record is
     * empty.
     */
    String[] theResult;
    /**
     * Selectable labels from the server. loop does nothing while this is still null.
     */
    String[] rs;
    /**
     * Character count shown under the editor. save refuses to post while it exceeds 120, and it
     * starts at 0, so saving is allowed before any edit.
     */
    int num;
    /**
     * Comma-joined trimmed tags, sent as "result" by save.
     */
    String habit = "";


    @Override
    protected int initLayout() {
        return R.layout.activity_bad_habit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        if (AppContext.isAmin) {
            goneLayout.setVisibility(View.VISIBLE);
            badGridView.setVisibility(View.VISIBLE);
        } else {
            goneLayout.setVisibility(View.GONE);
            badGridView.setVisibility(View.GONE);
            mTagEditText.setFocusable(false);
            mTagEditText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
                    return false;
                }
            });
            saveBtn.setVisibility(View.GONE);
            viewGone.setVisibility(View.GONE);
        }
        if (getIntent() != null) {
            //明确需要么个页面可以这样子
            userId = getIntent().getStringExtra("userId");
            state = getIntent().getStringExtra("state");
            // Any state other than "1" to "3" leaves the title and hint unchanged.
            if ("1".equals(state)) {
                toolbarTitleTv.setText(R.string.bad_habit);
                showTextView.setText(getString(R.string.more_bad_habit));
            } else if ("2".equals(state)) {
                toolbarTitleTv.setText(R.string.allergy);
                showTextView.setText(getString(R.string.more_guomin));
            } else if ("3".equals(state)) {
                toolbarTitleTv.setText(R.string.disease_past_history);
                showTextView.setText(getString(R.string.more_bing));
            }
            mTagEditText.setTagsListener(new TagEditText.TagsEditListener() {
                @Override
                public void onTagsChanged(Collection<String> tags) {
                    Log.v("sohot", "onTagsChanged:" + tags);
                    //每次添加或者删除标签的时候，也会改变标签选择状态
                    String pattern = ",";
                    Pattern pat = Pattern.compile(pattern);
                    editText = pat.split(tags.toString().substring(1, tags.toString().length() - 1));
                    habit = new String("");
                    for (int i = 0; i < editText.length; i++) {
                        if (i == editText.length - 1) {
                            habit = habit + editText[i].toString().trim();
                        } else {
                            habit = habit + editText[i].toString().trim() + ",";
                        }
                        // Called once per tag, and each call rebuilds the whole grid from rs
                        // against the current editText.
                        loop();
                    }
                }

                @Override
                public void onEditingFinished(int inputCount) {
                    if (isDelete) {
                        num = inputCount - editText.length - 1;
                        isDelete = false;
                    } else {
                        num = inputCount - editText.length;
                    }
                    //限制120字，超过则变红，不让保存到服务器
                    if (num > 120) {
                        mTextView.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        mTextView.setTextColor(getResources().getColor(R.color.gray));
                    }
                    mTextView.setText("" + num);
                    Log.v("sohot", "inputCount:" + inputCount);
                }

                @Override
                public void onEditingWarn(String message) {
                    ViewUtils.showShortToast(message);
                }
            });
            mTagEditText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only key-down of delete is flagged. Returning false lets the editor still
                    // handle the key.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                        isDelete = true;
                    }
                    return false;
                }
            });
            labelList = new ArrayList<>();
            labelAdapter = new LabelAdapter();
            // Stays visible until onSuccess hides it.
            showProgressBar("", true, false);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if ("1".equals(state)) {//不良习惯;
            Map<String, String> mMap = new HashMap<>();
            mMap.put("userId", userId);
            mMap.put("schema", AppContext.userInfo.getSchema());
            mMap.put("type", "habit");
            RequestManager.getInstance().postObject(mMap, this, 2030031);
        } else if ("2".equals(state)) {//过敏史
            Map<String, String> mMap = new HashMap<>();
            mMap.put("userId", userId);
            mMap.put("schema", AppContext.userInfo.getSchema());
            mMap.put("type", "allergy");
            RequestManager.getInstance().postObject(mMap, this, 2030031);

        } else if ("3".equals(state)) {//既往史
            Map<String, String> mMap = new HashMap<>();
            mMap.put("userId", userId);
            mMap.put("schema", AppContext.userInfo.getSchema());
            RequestManager.getInstance().postObject(mMap, this, 2030033);

        }
    }

    @OnClick(R.id.badhabit_save)
    void save() {
        if (!AppContext.isAmin) {
            return;
        } else {
            if (num > 120) {
                ViewUtils.showShortToast(getString(R.string.please_write_again));
            } else {

                showProgressBar(getResources().getString(R.string.now_save), false, false);
                if ("1".equals(state)) {
                    Map<String, String> mMap = new HashMap<>();
                    mMap.put("userId", userId);
                    mMap.put("schema", AppContext.userInfo.getSchema());
                    mMap.put("type", "habit");
                    mMap.put("result", habit);
                    RequestManager.getInstance().postObject(mMap, this, 2030032);
                } else if ("2".equals(state)) {
                    Map<String, String> mMap = new HashMap<>();
                    mMap.put("userId", userId);
                    mMap.put("schema", AppContext.userInfo.getSchema());
                    mMap.put("type", "allergy");
                    mMap.put("result", habit);
                    RequestManager.getInstance().postObject(mMap, this, 2030032);
                } else if ("3".equals(state)) {
                    Map<String, String> mMap = new HashMap<>();
                    mMap.put("userId", userId);
                    mMap.put("schema", AppContext.userInfo.getSchema());
                    mMap.put("result", habit);
                    RequestManager.getInstance().postObject(mMap, this, 2030034);
                }
            }
        }
    }

    @OnClick(R.id.badhabit_cancel)
    void cancel() {
        finish();
    }

    @OnClick(R.id.left_icon_iv)
    void back() {
        finish();
    }

    @Subscriber(tag = "tag_mark_add")
    void tagMark(LabelData label) {
        String theLabel = "";
        if (label.getState() == 1) {
            theLabel = label.getLabelBadHabit();
        } else if (label.getState() == 2) {
            theLabel = label.getLabelAllergy();
        } else if (label.getState() == 3) {
            theLabel = label.getLabelPastHistory();
        }
        mTagEditText.addTag(theLabel);
        loop();

    }

    @Subscriber(tag = "tag_mark_delete")
    void tagMarkDelete(LabelData label) {
        String theLabel = "";
        if (label.getState() == 1) {
            theLabel = label.getLabelBadHabit();
        } else if (label.getState() == 2) {
            theLabel = label.getLabelAllergy();
        } else if (label.getState() == 3) {
            theLabel = label.getLabelPastHistory();
        }
        mTagEditText.removeTag(theLabel);
        loop();

    }

    /**
     * Builds a new label list from rs. Each non-empty label is checked if some trimmed editText
     * entry equals it exactly, and it is stored in the field that matches state. For example with
     * rs ["smoking","late nights"] and editText ["smoking"], only smoking is checked. The adapter
     * is reset to show the result.
     */
    void loop() {
        //标签选中状态处理
        if (rs != null) {
            labelList = new ArrayList<>();
            for (int i = 0; i < rs.length; i++) {
                // Pattern.split keeps inner empty entries such as the middle of "a,,b", so they
                // are skipped here.
                if (rs[i].length() > 0) {
                    labelData = new LabelData();
                    for (int j = 0; j < editText.length; j++) {
                        if (editText[j].toString().trim().equals(rs[i])) {
                            labelData.setIsCheck(true);
                            break;
                        }
                    }
                    // Integer.valueOf needs state to be numeric here.
                    labelData.setState(Integer.valueOf(state));
                    if ("1".equals(state)) {
                        labelData.setLabelBadHabit(rs[i]);
                    } else if ("2".equals(state)) {
                        labelData.setLabelAllergy(rs[i]);
                    } else if ("3".equals(state)) {
                        labelData.setLabelPastHistory(rs[i]);
                    }
                    labelList.add(labelData);
                }

            }
            labelAdapter.setData(labelList);
            badGridView.setAdapter(labelAdapter);
        }
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        // Hides the progress bar for every action before parsing. Any error header's message is
        // shown as a toast, and a null parse result is ignored.
        hideProgressBar();
        switch (actionId) {
            case 2030031:{//基本信息里面的健康记录里面的标签；健康档案精确到此级别
                        labeiData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BadHabitData>>() {
                });
                if (labeiData != null && labeiData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    // Action 2030031 serves both states 1 and 2, so state decides which filler
                    // runs.
                    if ("1".equals(state)) {
                        getBadHabitLabel();
                    } else if ("2".equals(state)) {
                        getAllergyLabel();
                    }
                } else if (labeiData != null) {
                    ViewUtils.showShortToast(labeiData.getHeader().getErrorMsg());
                }
                break;
            }
            case 2030032:{//不良生活习惯、过敏史保存接口
                        labeiData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BadHabitData>>() {
                });
                if (labeiData != null && labeiData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    // After a successful save, a non-cancelable dialog shows for 2000 ms. Then the
                    // timer task dismisses it and closes the screen.
                    saveSuccessDialog = new SaveSuccessDialog(this);
                    saveSuccessDialog.setCancelable(false);
                    saveSuccessDialog.setCanceledOnTouchOutside(false);
                    saveSuccessDialog.show();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() { // 定义需要执行的任务
                            saveSuccessDialog.dismiss();
                            finish();
                        }
                    };
                    Timer timer = new Timer();
                    timer.schedule(task, 2000);
                } else if (labeiData != null) {
                    ViewUtils.showShortToast(labeiData.getHeader().getErrorMsg());
                }
                break;
            }
            case 2030033:{//获取既往史;健康档案精确到此级别
                        labeiData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BadHabitData>>() {
                });
                if (labeiData != null && labeiData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    getHistoryLabel();
                } else if (labeiData != null) {
                    ViewUtils.showShortToast(labeiData.getHeader().getErrorMsg());
                }
                break;
            }
            case 2030034:{//既往史保存接口
                        labeiData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BadHabitData>>() {
                });
                if (labeiData != null && labeiData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    saveSuccessDialog = new SaveSuccessDialog(this);
                    saveSuccessDialog.setCancelable(false);
                    saveSuccessDialog.setCanceledOnTouchOutside(false);
                    saveSuccessDialog.show();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() { // 定义需要执行的任务
                            saveSuccessDialog.dismiss();
                            finish();
                        }
                    };
                    Timer timer = new Timer();
                    timer.schedule(task, 2000);
                } else if (labeiData != null) {
                    ViewUtils.showShortToast(labeiData.getHeader().getErrorMsg());
                }
                break;
            }
        }
    }

    /**
     * Adds each non-empty saved entry as a tag. It then appends one LabelData per non-empty server
     * label to labelList, checked when it exactly equals a saved entry, and shows the list. For
     * example result "smoking,drinking" with labels "smoking,late nights" gives both saved tags,
     * with smoking checked and late nights unchecked in the grid.
     */
    void getBadHabitLabel() {
        if (labeiData.getBody().getHealRecord() != null && labeiData.getBody().getHealRecord().getResult().length() > 0) {//将字符串处理成数组
            String pattern = ",";
            Pattern pat = Pattern.compile(pattern);
            theResult = pat.split(labeiData.getBody().getHealRecord().getResult());
            for (int i = 0; i < theResult.length; i++) {
                if (theResult[i].length() > 0) {
                    mTagEditText.addTag(theResult[i]);
                }
            }
        }
        if (labeiData.getBody().getLabel() != null && labeiData.getBody().getLabel().length() > 0) {//标签集合
            String pattern = ",";
            Pattern pat = Pattern.compile(pattern);
            rs = pat.split(labeiData.getBody().getLabel().toString());
            for (int i = 0; i < rs.length; i++) {
                if (rs[i].length() > 0) {
                    labelData = new LabelData();
                    // Unlike loop, this match does not trim, so "smoking" and " smoking" differ.
                    if (theResult != null && theResult.length > 0) {
                        for (int j = 0; j < theResult.length; j++) {
                            if (theResult[j].equals(rs[i])) {
                                labelData.setIsCheck(true);
                                break;
                            }
                        }
                    }
                    labelData.setState(1);
                    labelData.setLabelBadHabit(rs[i]);
                    // Appends to the list created in initView rather than replacing it.
                    labelList.add(labelData);
                }

            }
            labelAdapter.setData(labelList);
            badGridView.setAdapter(labelAdapter);
        }
    }

    //过敏史
    void getAllergyLabel() {

        if (labeiData.getBody().getHealRecord() != null && labeiData.getBody().getHealRecord().getResult().length() > 0) {
            String pattern = ",";
            Pattern pat = Pattern.compile(pattern);
            theResult = pat.split(labeiData.getBody().getHealRecord().getResult());
            for (int i = 0; i < theResult.length; i++) {
                if (theResult[i].length() > 0) {
                    mTagEditText.addTag(theResult[i]);
                }
            }
        }

        if (labeiData.getBody().getLabel() != null && labeiData.getBody().getLabel().length() > 0) {
            String pattern = ",";
            Pattern pat = Pattern.compile(pattern);
            rs = pat.split(labeiData.getBody().getLabel().toString());
            for (int i = 0; i < rs.length; i++) {
                if (rs[i].length() > 0) {
                    labelData = new LabelData();
                    if (theResult != null && theResult.length > 0) {
                        for (int j = 0; j < theResult.length; j++) {
                            if (theResult[j].equals(rs[i])) {
                                labelData.setIsCheck(true);
                                break;
                            }
                        }
                    } labelData.setState(2);
                    labelData.setLabelAllergy(rs[i]);
                    labelList.add(labelData);
                }

            }
            labelAdapter.setData(labelList);
            badGridView.setAdapter(labelAdapter);
        }
    }

    /**
     * Same flow as getBadHabitLabel, with state 3 and the past-history label field. It is reached
     * through action 2030033.
     */
    void getHistoryLabel() {
        if (labeiData.getBody().getHealRecord() != null && labeiData.getBody().getHealRecord().getResult().length() > 0) {
            String pattern = ",";
            Pattern pat = Pattern.compile(pattern);
            theResult = pat.split(labeiData.getBody().getHealRecord().getResult());
            for (int i = 0; i < theResult.length; i++) {
                if (theResult[i].length() > 0) {
                    mTagEditText.addTag(theResult[i]);
                }
            }
        }

        if (labeiData.getBody().getLabel() != null && labeiData.getBody().getLabel().length() > 0) {
            String pattern = ",";
            Pattern pat = Pattern.compile(pattern);
            rs = pat.split(labeiData.getBody().getLabel().toString());
            for (int i = 0; i < rs.length; i++) {
                if (rs[i].length() > 0) {
                    labelData = new LabelData();
                    if (theResult != null && theResult.length > 0) {
                        for (int j = 0; j < theResult.length; j++) {
                            if (theResult[j].equals(rs[i])) {
                                labelData.setIsCheck(true);
                                break;
                            }
                        }
                    } labelData.setState(3);
                    labelData.setLabelPastHistory(rs[i]);
                    labelList.add(labelData);
                }

            }
            labelAdapter.setData(labelList);
            badGridView.setAdapter(labelAdapter);
        }
    }


}
