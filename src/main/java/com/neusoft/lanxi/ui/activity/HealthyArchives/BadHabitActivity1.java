/*
 * Shows a comma-separated set of tags for one of three record kinds, picked by the intent's
 * "state" extra ("1", "2" or "3"), and lets admins edit and save it. initView reads userId and
 * state and sets the title. initData posts a query whose response reaches onSuccess, which splits
 * the server's label list into rs and the saved result into theResult, marks the matching
 * positions in indexList and resultSet, and fills the TagFlowLayout. Selecting tags rebuilds habit
 * and resultSet, and saving posts habit back before finishing two seconds after success. Leaving
 * compares the starting positions in indexList with the current resultSet and asks whether to save
 * if they differ.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.flowlayout.FlowLayout;
import com.neusoft.lanxi.common.widget.flowlayout.TagAdapter;
import com.neusoft.lanxi.common.widget.flowlayout.TagFlowLayout;
import com.neusoft.lanxi.model.BadHabitData;
import com.neusoft.lanxi.model.LabelData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.LabelAdapter;
import com.neusoft.lanxi.ui.dialog.DialogUtils;
import com.neusoft.lanxi.ui.dialog.SaveSuccessDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.regex.Pattern;

/**
 * 不良嗜好、过敏源、疾病史标签选择
 */
public class BadHabitActivity1 extends BaseActivity {

    /**
     * Comma-joined text of the selected labels with no trailing comma; saveData sends it as the
     * "result" value.
     */
    String habit = "";
    /**
     * Saved labels split from the record's result string; stays null when the response has no
     * saved record.
     */
    String[] theResult;
    /**
     * All available labels in display order; a tag position in the flow layout is an index into
     * this array.
     */
    String[] rs;
    /**
     * Last parsed response; the label helpers read its body, so it is assigned before they run.
     */
    ResultData<BadHabitData> labeiData;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    private boolean isDelete;
    private TagFlowLayout mFlowLayout;
    private LabelData labelData;
    private List<LabelData> labelList;
    private LinearLayout ll_bottom;
    private LabelAdapter labelAdapter;
    private String state;
    /**
     * Positions selected when the labels loaded, kept as the baseline for detecting unsaved
     * changes.
     */
    private List<Integer> indexList = new ArrayList<>();
    /**
     * Positions currently selected; it starts equal to indexList and is replaced by each selection
     * callback.
     */
    private Set<Integer> resultSet = new TreeSet<>();
    private SaveSuccessDialog saveSuccessDialog;
    /**
     * Confirm action for the save prompt: it closes the prompt and then posts the current
     * selection through saveData.
     */
    private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            BadHabitActivity1.this.saveData();
        }
    };
    private String userId;

    @Override
    protected int initLayout() {
        return R.layout.activity_bad_habit1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //不显示原标题
        setSupportActionBar(mToolbar);
        // Hides the default action-bar title so that only toolbarTitleTv shows one.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        // Only admins get a selection listener; family members get none, so habit and resultSet
        // never change for them, and the save/cancel bar is hidden.
        if (AppContext.isAmin) {//管理员
            //选择
            mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // Replaces the current selection and rebuilds habit from scratch by mapping
                    // each position to its text in rs. Example: rs = {A, B, C} with positions 0
                    // and 2 gives "A,C," and then "A,C" once the trailing comma is cut.
                    resultSet.clear();
                    resultSet = selectPosSet;
                    habit = "";
                    if (selectPosSet.size() == 0) {
                        habit = "";
                    } else {
                        for (Integer i : selectPosSet) {
                            habit = habit + rs[i] + ",";
                        }
                        if (!TextUtils.isEmpty(habit))
                            habit = habit.substring(0, habit.length() - 1);
                    }
                    setTitle("choose:" + selectPosSet.toString());
                }
            });
        } else {//家庭成员
            ll_bottom.setVisibility(View.INVISIBLE);
        }
        // initData and saveData both use userId and state; any state other than "1", "2" or "3"
        // leaves the title unset and sends no request.
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("userId");
            state = getIntent().getStringExtra("state");
            if ("1".equals(state)) {
                toolbarTitleTv.setText(R.string.bad_habit);
            } else if ("2".equals(state)) {//过敏源
                toolbarTitleTv.setText(R.string.allergy);
            } else if ("3".equals(state)) {//疾病史
                toolbarTitleTv.setText(R.string.disease_past_history);
            }
            labelList = new ArrayList<>();
            labelAdapter = new LabelAdapter();
            // The progress indicator stays up until onSuccess hides it.
            showProgressBar("", true, false);
        }
    }

    /**
     * 数据逻辑处理
     */
    @Override
    protected void initData() {
        super.initData();
        // States "1" and "2" share query action 2030031 and differ only in the type field; state
        // "3" omits type and uses 2030033, which onSuccess routes to getHistoryLabel.
        if ("1".equals(state)) {//不良嗜好
            Map<String, String> mMap = new HashMap<>();
            mMap.put("userId", userId);
            mMap.put("schema", AppContext.userInfo.getSchema());
            mMap.put("type", "habit");
            RequestManager.getInstance().postObject(mMap, this, 2030031);
        } else if ("2".equals(state)) {//过敏源
            Map<String, String> mMap = new HashMap<>();
            mMap.put("userId", userId);
            mMap.put("schema", AppContext.userInfo.getSchema());
            mMap.put("type", "allergy");
            RequestManager.getInstance().postObject(mMap, this, 2030031);
        } else if ("3".equals(state)) {//疾病史
            Map<String, String> mMap = new HashMap<>();
            mMap.put("userId", userId);
            mMap.put("schema", AppContext.userInfo.getSchema());
            RequestManager.getInstance().postObject(mMap, this, 2030033);
        }
    }

    /**
     * 保存按钮
     */
    @OnClick(R.id.btn_confirm)
    void save() {
        // For non-admins saveData posts nothing, so this button then has no effect.
        saveData();
    }

    /**
     * 取消按钮
     */
    @OnClick(R.id.btn_cancle)
    void cancel() {
        // Closes without saving and without the unsaved-change prompt.
        finish();
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.left_icon_iv)
    void back() {
        // Goes through the unsaved-change check instead of closing directly.
        isShowDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also goes through the unsaved-change check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
            isShowDialog();
        }
        return false;
    }

    /**
     * Finishes when nothing was or is selected. Otherwise it asks whether to save when the two
     * collections differ in size, or when any starting position is missing from the current
     * selection.
     */
    private void isShowDialog() {
        if (indexList.size() == 0 && resultSet.size() == 0)
            finish();
        if (indexList.size() != resultSet.size()) {
            DialogUtils.showBadHabitDialog(BadHabitActivity1.this, getResources().getString(R.string.is_save), onClickListener);
        } else {
            // Counts the starting positions that are still selected. With equal sizes, j equal to
            // the size means the selection is unchanged. Example: indexList [1, 3] and resultSet
            // {1, 4} match only on 1, so j = 1 differs from 2 and the prompt appears.
            int j = 0;
            for (Integer index : indexList) {
                for (Integer set : resultSet) {
                    if (index.intValue() == set.intValue()) {
                        j++;
                        break;
                    }
                }
            }
            if (j != indexList.size()) {
                DialogUtils.showBadHabitDialog(BadHabitActivity1.this, getResources().getString(R.string.is_save), onClickListener);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        // Progress is hidden for every action id before the response is handled.
        hideProgressBar();
        switch (actionId) {
            // On a successful query, state picks which label helper parses the body; state "3"
            // comes back under 2030033 instead.
            case 2030031://查询所有标签
                labeiData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BadHabitData>>() {
                });
                if (labeiData != null && labeiData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    if ("1".equals(state)) {
                        getBadHabitLabel();
                    } else if ("2".equals(state)) {
                        getAllergyLabel();
                    }
                } else {
                    // The error is shown only when the response parsed; an unparsable response is
                    // dropped without notice.
                    if (labeiData != null)
                        ViewUtils.showShortToast(labeiData.getHeader().getErrorMsg());
                }
                break;
            // On update success a non-cancelable dialog shows for 2000 ms. A Timer thread then
            // dismisses it, finishes the activity and cancels the timer so that its thread ends.
            case 2030032://更新标签
                labeiData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BadHabitData>>() {
                });
                if (labeiData != null && labeiData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    saveSuccessDialog = new SaveSuccessDialog(this);
                    saveSuccessDialog.setCancelable(false);
                    saveSuccessDialog.setCanceledOnTouchOutside(false);
                    saveSuccessDialog.show();
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            saveSuccessDialog.dismiss();
                            finish();
                            timer.cancel();
                        }
                    };
                    timer.schedule(task, 2000);
                } else {
                    if (labeiData != null)
                        ViewUtils.showShortToast(labeiData.getHeader().getErrorMsg());
                }
                break;
            case 2030033://查询疾病史标签
                labeiData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BadHabitData>>() {
                });
                if (labeiData != null && labeiData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    getHistoryLabel();
                } else {
                    if (labeiData != null)
                        ViewUtils.showShortToast(labeiData.getHeader().getErrorMsg());
                }
                break;
            // Handled like 2030032, for the history update that saveData sends when state is "3".
            case 2030034://更新疾病史标签
                labeiData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BadHabitData>>() {
                });
                if (labeiData != null && labeiData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    saveSuccessDialog = new SaveSuccessDialog(this);
                    saveSuccessDialog.setCancelable(false);
                    saveSuccessDialog.setCanceledOnTouchOutside(false);
                    saveSuccessDialog.show();
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            saveSuccessDialog.dismiss();
                            finish();
                            timer.cancel();
                        }
                    };
                    timer.schedule(task, 2000);
                } else {
                    if (labeiData != null)
                        ViewUtils.showShortToast(labeiData.getHeader().getErrorMsg());
                }
                break;
        }
    }

    //不良嗜好
    void getBadHabitLabel() {
        // Copies the saved record's labels into theResult and appends them to habit, so an
        // unchanged save sends the same labels back. Pattern.split drops trailing empty pieces but
        // keeps inner ones, which the length check skips: "A,,B," gives {A, "", B} and habit
        // "A,B".
        if (labeiData.getBody().getHealRecord() != null
                && labeiData.getBody().getHealRecord().getResult().length() > 0) {
            String pattern = ",";
            Pattern pat = Pattern.compile(pattern);
            theResult = pat.split(labeiData.getBody().getHealRecord().getResult());
            for (int i = 0; i < theResult.length; i++) {
                if (theResult[i].length() > 0) {
                    habit = habit + theResult[i] + ",";
                }
            }
            if (!TextUtils.isEmpty(habit))
                habit = habit.substring(0, habit.length() - 1);
        }
        // The adapter is set only when labels exist; with no labels the flow layout stays empty.
        if (labeiData.getBody().getLabel() != null && labeiData.getBody().getLabel().length() > 0) {
            String pattern = ",";
            Pattern pat = Pattern.compile(pattern);
            // Index i in rs is the tag position, so empty pieces keep their slot and positions
            // stay aligned with the adapter.
            rs = pat.split(labeiData.getBody().getLabel().toString());
            for (int i = 0; i < rs.length; i++) {
                if (rs[i].length() > 0) {
                    // Each label found among the saved ones is marked in both the baseline and the
                    // current selection. Example: labels "A,B,C" with saved "C" put 2 into
                    // indexList and resultSet.
                    if (theResult != null && theResult.length > 0) {
                        for (int j = 0; j < theResult.length; j++) {
                            if (theResult[j].equals(rs[i])) {//已生成的标签中跟选中的标签匹配
                                indexList.add(i);
                                resultSet.add(i);
                                break;
                            }
                        }
                    }
                }
            }
            setFlowAdapter();
        }
    }

    /**
     * Builds one text view per entry of rs from R.layout.tv and pre-selects the positions recorded
     * in indexList.
     */
    private void setFlowAdapter() {
        Integer[] arr = indexList.toArray(new Integer[indexList.size()]);
        TagAdapter<String> tagAdapter = new TagAdapter<String>(rs) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        tagAdapter.setSelectedList(arr);//从0开始
    }

    //过敏源
    void getAllergyLabel() {
        // Same parse and match as getBadHabitLabel, reached for state "2".
        if (labeiData.getBody().getHealRecord() != null
                && labeiData.getBody().getHealRecord().getResult().length() > 0) {
            String pattern = ",";
            Pattern pat = Pattern.compile(pattern);
            theResult = pat.split(labeiData.getBody().getHealRecord().getResult());
            for (int i = 0; i < theResult.length; i++) {
                if (theResult[i].length() > 0) {
                    habit = habit + theResult[i] + ",";
                }
            }
            if (!TextUtils.isEmpty(habit))
                habit = habit.substring(0, habit.length() - 1);
        }
        if (labeiData.getBody().getLabel() != null && labeiData.getBody().getLabel().length() > 0) {
            String pattern = ",";
            Pattern pat = Pattern.compile(pattern);

            rs = pat.split(labeiData.getBody().getLabel().toString());

            for (int i = 0; i < rs.length; i++) {
                if (rs[i].length() > 0) {
                    if (theResult != null && theResult.length > 0) {
                        for (int j = 0; j < theResult.length; j++) {
                            if (theResult[j].equals(rs[i])) {//已生成的标签中跟选中的标签匹配
                                indexList.add(i);
                                resultSet.add(i);
                                break;
                            }
                        }
                    }
                }
            }
            setFlowAdapter();
        }
    }

    //病史
    void getHistoryLabel() {
        // Same parse and match again, reached through action 2030033 for state "3".
        if (labeiData.getBody().getHealRecord() != null
                && labeiData.getBody().getHealRecord().getResult().length() > 0) {
            String pattern = ",";
            Pattern pat = Pattern.compile(pattern);
            theResult = pat.split(labeiData.getBody().getHealRecord().getResult());
            for (int i = 0; i < theResult.length; i++) {
                if (theResult[i].length() > 0) {
                    habit = habit + theResult[i] + ",";
                }
            }
            if (!TextUtils.isEmpty(habit))
                habit = habit.substring(0, habit.length() - 1);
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
                            if (theResult[j].equals(rs[i])) {//已生成的标签中跟选中的标签匹配
                                indexList.add(i);
                                resultSet.add(i);
                                break;
                            }
                        }
                    }
                }
            }
            setFlowAdapter();
        }
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Only admins send updates; for others no progress bar is shown and nothing is posted.
        if (AppContext.isAmin) {//管理员
            showProgressBar(getResources().getString(R.string.now_save), false, false);
            // States "1" and "2" post to 2030032 with a type field, while state "3" posts to
            // 2030034 without one. Each response lands in onSuccess, which shows the success
            // dialog or an error toast.
            if ("1".equals(state)) {//不良嗜好
                Map<String, String> mMap = new HashMap<>();
                mMap.put("userId", userId);
                mMap.put("schema", AppContext.userInfo.getSchema());
                mMap.put("type", "habit");
                mMap.put("result", habit);
                RequestManager.getInstance().postObject(mMap, this, 2030032);
            } else if ("2".equals(state)) {//过敏源
                Map<String, String> mMap = new HashMap<>();
                mMap.put("userId", userId);
                mMap.put("schema", AppContext.userInfo.getSchema());
                mMap.put("type", "allergy");
                mMap.put("result", habit);
                RequestManager.getInstance().postObject(mMap, this, 2030032);
            } else if ("3".equals(state)) {//疾病史
                Map<String, String> mMap = new HashMap<>();
                mMap.put("userId", userId);
                mMap.put("schema", AppContext.userInfo.getSchema());
                mMap.put("result", habit);
                RequestManager.getInstance().postObject(mMap, this, 2030034);
            }
        }
    }

}
