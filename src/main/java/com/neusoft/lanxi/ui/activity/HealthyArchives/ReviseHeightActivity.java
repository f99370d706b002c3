/*
 * Shows and edits a member's height and weight on two scrolling rulers, with a live BMI readout
 * and a category label. initView reads age, sex and memberId from the launching intent and picks a
 * figure image. It fills the rulers with default values through loadHeight, then loadData asks the
 * server for the stored values. The reply, action 203002, overwrites height and weight and calls
 * loadHeight again. Saving is a two-step chain keyed by action id: 2030021 posts the height, and
 * only on success does the weight go out as 2030022, whose success shows a dialog and closes the
 * screen two seconds later.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.neusoft.lanxi.common.widget.Ruler.RulerWheel;
import com.neusoft.lanxi.common.widget.Ruler.RulerWheelVertical;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.SelectHeightData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.dialog.SaveSuccessDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改身高
 *
 */
public class ReviseHeightActivity extends BaseActivity {
    private String TAG = this.getClass().getSimpleName();
    // 当前值
    private TextView tvCurValue,tvCurValue2,tvCurValue3,tvCurValueUnnit,tvCurValue2Unit;
    // 选择器
    private RulerWheelVertical rulerView;
    private RulerWheel rulerView2;
    /**
     * Shows the numeric BMI, while bmiTv shows its category text.
     */
    private TextView tvBMI;
    /**
     * height and weight hold the raw values, from the defaults or the server; height1 and weight1
     * are the same values forced to contain a decimal point for display.
     */
    private String height,weight,height1,weight1,age,sex;
    /**
     * Age parsed from the intent's age extra; it picks which figure image is shown.
     */
    private int old;
    private ResultData<SelectHeightData> mData;
    /**
     * Identifies whose record is loaded and saved; it is sent with every request.
     */
    private String memberId;


    @Bind(R.id.revise_person_iv)
    ImageView personIv;

    @Bind(R.id.revise_save)
    Button saveBt;
    @Bind(R.id.bmi_two)
    TextView bmiTv;
    /**
     * Created when the weight save succeeds, and dismissed by a timer just before the activity
     * finishes.
     */
    SaveSuccessDialog saveSuccessDialog;
    @OnClick(R.id.revise_save)
    void saveHeight() {
        // The progress bar stays up across both save requests; it is hidden only in the 2030021
        // failure branch or when the 2030022 reply arrives.
        showProgressBar("", false, false);
        Map<String, String> mMap = new HashMap<>();
        mMap.put("userId", AppContext.userInfo.getUserId());
        mMap.put("memberId", memberId);
        mMap.put("schema", AppContext.userInfo.getSchema());
        // Sends the displayed text, e.g. "165.0", not the ruler's raw entry; the weight is sent
        // later, and only if this request reports success.
        mMap.put("height",tvCurValue.getText().toString());
       RequestManager.getInstance().postObject(mMap, this, 2030021);
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        // Dispatches on the action id given to postObject: 203002 for loading, 2030021 for saving
        // height, 2030022 for saving weight; any other id is ignored.
        switch (actionId) {
            case 203002:
                // Only this case forwards the reply to BaseActivity.onSuccess.
                super.onSuccess(response, headers, url, actionId);
                hideProgressBar();
               mData= JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<SelectHeightData>>() {});
                // loadHeight below runs whatever the outcome, including an unparsable reply, so
                // the rulers are rebuilt with either the server's values or the ones already held.
                if (mData != null && mData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    // A null field leaves the earlier value in place, so a missing height keeps
                    // the 165.0 default set in initView.
                    if (mData.getBody().getBean().getApp_height()!=null) {
                        height = mData.getBody().getBean().getApp_height();
                    }
                    if (mData.getBody().getBean().getApp_weight()!=null) {
                        weight = mData.getBody().getBean().getApp_weight();
                    }
                }else if(mData != null && mData.getHeader().getErrorCode().equals("KEY_FAIL"))
                {
                    ViewUtils.showShortToast(mContext.getResources().getString(R.string.get_height_fail));
                }
            // 初始身高/体重
            loadHeight();
                break;
            case 2030021:
                // A non-success or unparsed height reply stops the chain: the weight is never sent
                // and a failure toast is shown.
                ResultData<SelectHeightData> heightData= JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<SelectHeightData>>() {});
                if (heightData != null && heightData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    // 身高保存成功后再保存体重
                    Map<String, String> mMap = new HashMap<>();
                    mMap.put("userId", AppContext.userInfo.getUserId());
                    mMap.put("memberId", memberId);
                    mMap.put("schema", AppContext.userInfo.getSchema());
                    mMap.put("weight",tvCurValue2.getText().toString());
                    // Posts the weight with the same user, member and schema fields; its reply
                    // comes back as action 2030022.
                    RequestManager.getInstance().postObject(mMap, this, 2030022);
                }else
                {
                    hideProgressBar();
                    ViewUtils.showShortToast(mContext.getResources().getString(R.string.save_fail));
                }
                break;
            case 2030022:
                // Closes the progress bar shown in saveHeight, whether the weight save succeeded
                // or not.
                hideProgressBar();
                ResultData<SelectHeightData> weightData= JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<SelectHeightData>>() {});
                if (weightData != null && weightData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    saveSuccessDialog = new SaveSuccessDialog(this);
                    // Not cancelable, so the user cannot leave the dialog before the timed close.
                    saveSuccessDialog.setCancelable(false);
                    saveSuccessDialog.setCanceledOnTouchOutside(false);
                    saveSuccessDialog.setText(getResources().getString(R.string.save_success));
                    saveSuccessDialog.show();
                    // A one-shot Timer: after 2000 ms the task dismisses the dialog if it is still
                    // showing, finishes the activity and cancels the timer so its thread ends.
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            if(saveSuccessDialog!=null&&saveSuccessDialog.isShowing())
                            saveSuccessDialog.dismiss();
                            finish();
                            timer.cancel();
                        }
                    };
                    timer.schedule(task, 2000);
                }else
                {
                    ViewUtils.showShortToast(mContext.getResources().getString(R.string.save_fail));
                }

                break;
        }

    }

    @OnClick(R.id.left_icon_iv)
    void back() {
        finish();
    }

    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Override
    protected int initLayout() {
        return R.layout.activity_revise_height;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without the isAmin flag the screen is read-only: the save button is hidden here and both
        // rulers are locked further down.
        if(AppContext.isAmin)
        {
            saveBt.setVisibility(View.VISIBLE);
        }else
        {
            saveBt.setVisibility(View.GONE);
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setBackgroundColor(0xFF3987C3);
        toolbarTitleTv.setText(R.string.heightWeight);
        toolbarTitleTv.setTextColor(Color.WHITE);
        leftIconIv.setImageResource(R.mipmap.white_return2x);
        // 当前值
        tvCurValue = (TextView) findViewById(R.id.revise_curValue_tv);
        rulerView = (RulerWheelVertical) findViewById(R.id.revise_ruler_view);
        tvCurValue2 = (TextView) findViewById(R.id.revise_curValue2_tv);
        rulerView2 = (RulerWheel) findViewById(R.id.revise_ruler_view2);
        tvBMI= (TextView) findViewById(R.id.tv_revise_bmi);
        if(getIntent()!=null)
        {
            age=getIntent().getStringExtra("age");
            sex=getIntent().getStringExtra("sex");
             // Parses the age extra; e.g. "40" gives old = 40, which the image checks below use.
             old = Integer.valueOf(age).intValue();
            memberId=getIntent().getStringExtra("memberId");
        }
        // Six independent checks cover age bands up to 35, 36 to 70 and 71 or more, for sex codes
        // "1" and "2". At most one check matches; any other sex value leaves personIv unchanged.
        if(old<=35&& StringUtils.formatObject(sex).equals("1"))
        {
            personIv.setImageResource(R.mipmap.ic_young_man);
        }
        if(old>=36&&old<=70&& StringUtils.formatObject(sex).equals("1"))
        {
            personIv.setImageResource(R.mipmap.ic_middle_man);
        }
        if(old>=71&& StringUtils.formatObject(sex).equals("1"))
        {
            personIv.setImageResource(R.mipmap.father_weight);
        }
        if(old<=35&& StringUtils.formatObject(sex).equals("2"))
        {
            personIv.setImageResource(R.mipmap.ic_young_women);
        }
        if(old>=36&&old<=70&& StringUtils.formatObject(sex).equals("2"))
        {
            personIv.setImageResource(R.mipmap.ic_middle_women);
        }
        if(old>=71&& StringUtils.formatObject(sex).equals("2"))
        {
            personIv.setImageResource(R.mipmap.ic_old_women);
        }
        if(AppContext.isAmin)
        {
            rulerView.setCanScroll(true);
            rulerView2.setCanScroll(true);
        }else
        {
            rulerView.setCanScroll(false);
            rulerView2.setCanScroll(false);
        }
        /**
         *---------------------------------
         * RulerWheelVertical (垂直控件) 监听 start
         * 参数 ：wheel 本控件
         * 参数 ：oldValue 原数值
         * 参数 ：newValue 新数值
         *----------------------------------
         */
        rulerView.setScrollingListener(new RulerWheelVertical.OnWheelScrollListener<String>() {
            @Override
            public void onScrollingStarted(RulerWheelVertical wheel) {
            }

            @Override
            public void onScrollingFinished(RulerWheelVertical wheel) {
            }

            // Acts only with the isAmin flag. A value containing a point, e.g. "172.6", is shown
            // as it is; a whole value such as "172" is shown as "172.0". The height text divided
            // by 100 gives metres, and BMI = weight / metres²: 60 kg at 165.0 cm gives 60 / 1.65 /
            // 1.65 ≈ 22.04.
            @Override
            public void onChanged(RulerWheelVertical wheel, String oldValue, String newValue) {
                if(AppContext.isAmin) {
                    if (newValue.indexOf(".") >= 0) {
                        tvCurValue.setText("" + newValue);
                    } else if (tvCurValue.equals("0")) {
                        tvCurValue.setText(newValue + "0.0");
                    } else {
                        tvCurValue.setText(newValue + ".0");
                    }
                    Log.e("+++",tvCurValue.getText().toString());
                    double heightT = Double.valueOf(tvCurValue.getText().toString())/100;
                    double weightT = Double.valueOf(tvCurValue2.getText().toString());
                    DecimalFormat df = new DecimalFormat("#0.00");
                    tvBMI.setText("BMI:" + df.format(weightT / heightT / heightT).toString() + " ");
                    Log.e("+++",""+(weightT / heightT / heightT));
                    // Bands: below 18.5, from 18.5 up to 24, from 24 up to 28, and 28 or more,
                    // each mapped to its own string; 22.04 falls in the second.
                    if (Double.valueOf(weightT/heightT/heightT) < 18.5) {
                        bmiTv.setText(getString(R.string.light));
                    } else if (18.5 <= Double.valueOf(weightT/heightT/heightT) && Double.valueOf(weightT/heightT/heightT) < 24) {
                        bmiTv.setText(getString(R.string.usual));
                    } else if (24 <= Double.valueOf(weightT/heightT/heightT) && Double.valueOf(weightT/heightT/heightT) < 28) {
                        bmiTv.setText(getString(R.string.weight));
                    } else if (28 <=Double.valueOf(weightT/heightT/heightT)) {
                        bmiTv.setText(getString(R.string.fat));
                    }
                }
            }
        });
        /**
         *---------------------------------
         * RulerWheelVertical (垂直控件) 监听 end
         *----------------------------------
         */

        /**
         *---------------------------------
         * RulerWheel (控件) 监听 start
         * 参数 ：wheel 本控件
         * 参数 ：oldValue 原数值
         * 参数 ：newValue 新数值
         *----------------------------------
         */
        rulerView2.setScrollingListener(new RulerWheel.OnWheelScrollListener<String>() {
            @Override
            public void onScrollingStarted(RulerWheel wheel) {
            }

            @Override
            public void onScrollingFinished(RulerWheel wheel) {
            }

            @Override
            public void onChanged(RulerWheel wheel, String oldValue, String newValue) {
                // Mirrors the height listener but updates the weight text, then recomputes BMI
                // from both current texts; e.g. 70.0 kg at 165.0 cm gives about 25.71, the 24–28
                // band.
                if(AppContext.isAmin) {
                    if (newValue.indexOf(".") >= 0) {
                        tvCurValue2.setText("" + newValue);
                    } else if (tvCurValue2.equals("0")) {
                        tvCurValue2.setText(newValue + "0.0");
                    } else {
                        tvCurValue2.setText(newValue + ".0");
                    }

                    double heightT = Double.valueOf(tvCurValue.getText().toString())/100;
                    double weightT = Double.valueOf(tvCurValue2.getText().toString());
                    DecimalFormat df = new DecimalFormat("0.00");
                    tvBMI.setText("BMI:" + df.format(weightT / heightT / heightT).toString() + " ");
                    if (Double.valueOf(weightT/heightT/heightT) < 18.5) {
                        bmiTv.setText(getString(R.string.light));
                    } else if (18.5 <= Double.valueOf(weightT/heightT/heightT) && Double.valueOf(weightT/heightT/heightT) < 24) {
                        bmiTv.setText(getString(R.string.usual));
                    } else if (24 <= Double.valueOf(weightT/heightT/heightT) && Double.valueOf(weightT/heightT/heightT) < 28) {
                        bmiTv.setText(getString(R.string.weight));
                    } else if (28 <= Double.valueOf(weightT/heightT/heightT)) {
                        bmiTv.setText(getString(R.string.fat));
                    }
                }
            }
        });
        // Defaults shown until the load reply arrives; loadHeight runs now so the rulers work at
        // once, and runs again when 203002 returns.
        height="165.0";
        weight="60.0";
        // 初始身高
        loadHeight();
        loadData();

    }

    /**
     * 加载（身高/体重）初始化参数
     */
    public void loadData() {
        // The load request sends only memberId and schema; its reply is handled as action 203002
        // in onSuccess.
        showProgressBar("", false, false);
        Map<String, String> mMap = new HashMap<>();
         mMap.put("memberId", memberId);
        mMap.put("schema", AppContext.userInfo.getSchema());

        RequestManager.getInstance().postObject(mMap, this, 203002);
    }
    /**
     * 加载（身高/体重）初始化参数
     */
    public void loadHeight() {
        //判断不带小数位的
        if (height != null && weight != null) {
            // Adds ".0" to whole values for display, e.g. "170" becomes "170.0"; a value that
            // already contains a point is kept.
            if (height.contains(".")) {
                height1 = height;
            } else {
                height1 = height + ".0";
            }
            if (weight.contains(".")) {
                weight1 = weight;
            } else {
                weight1 = weight + ".0";
            }
        }
        // Both fonts are loaded from assets on every call; face styles the two value texts and
        // face1 the BMI text.
        Typeface face = Typeface.createFromAsset(getAssets(),"fonts/MyriadPro-Semibold.ttf");
        Typeface face1 = Typeface.createFromAsset(getAssets(),"fonts/MyriadPro-Regular.ttf");
        tvBMI.setTypeface(face1);
        List<String> list = new ArrayList<String>();
        // Builds the height entries from 300 down to 50 in 0.1 steps: 300, 299.9 … 299.1, 299, …
        // 50.1, 50. That is 251 whole values with 9 decimals between each pair, 2501 entries, and
        // whole values carry no ".0".
        for(int i=300; i>=50; i--) {
            list.add("" + i);
            if (i != 50) {
                for (int j = 9; j > 0; j--) {
                    list.add((i - 1) + "." + j);
                }
            }
        }
        tvCurValue.setTypeface(face);
        rulerView.setData(list);

        List<String> list2 = new ArrayList<String>();
        // Builds the weight entries upward from 10 to 201 in 0.1 steps: 10, 10.1 … 10.9, 11, …
        // 200.9, 201, 1911 entries in all; 201 is the only whole value with no decimals after it.
        for(int i=10; i<=201; i++) {
            list2.add("" + i);
            if (i != 201) {
                for (int j = 1; j<10; j++) {
                    list2.add(i + "." + j);
                }
            }
        }
        tvCurValue2.setTypeface(face);
        rulerView2.setData(list2);

            // Whole-value ruler entries lack ".0", so a value containing ".0" has its last two
            // characters cut before it is selected. "165.0" selects "165", while "165.5" is used
            // as it is. The text view still shows the dotted form from height1.
            if (height != null && height.length() > 0) {
                if (height.indexOf(".0")>0){
                    rulerView.setSelectedValue(height.substring(0, height.length() - 2));
                }else{
                    rulerView.setSelectedValue(height);
                }
                tvCurValue.setText(height1);
            } else {
                // An empty height falls back to 172.6, both on the ruler and in the text.
                rulerView.setSelectedValue("172.6");
                tvCurValue.setText("172.6");
            }

            // Weight is handled the same way: "60.0" selects "60", and an empty value falls back
            // to 70.8.
            if (weight != null && weight.length() > 0) {
                if (weight.indexOf(".0")>0){
                    rulerView2.setSelectedValue(weight.substring(0, weight.length() - 2));
                }else {
                    rulerView2.setSelectedValue(weight);
                }
                tvCurValue2.setText(weight1);
            } else {
                 tvCurValue2.setText("70.8");
                rulerView2.setSelectedValue("70.8");
            }

          // Computes the starting BMI from the displayed texts; with the 165.0 and 60.0 defaults
          // the readout is "BMI:22.04 " and the label is the 18.5–24 one.
          double heightT = Double.valueOf(tvCurValue.getText().toString())/100;
          double weightT = Double.valueOf(tvCurValue2.getText().toString());
          DecimalFormat df = new DecimalFormat("#.00");
           tvBMI.setText("BMI:"+df.format(weightT/heightT/heightT).toString()+" ");
              if(Double.valueOf(weightT/heightT/heightT)<18.5)
              {
                   bmiTv.setText(getString(R.string.light));
              }else if(18.5<=Double.valueOf(weightT/heightT/heightT)&&Double.valueOf(weightT/heightT/heightT)<24)
              {
                 bmiTv.setText(getString(R.string.usual));
              }else if(24<=Double.valueOf(weightT/heightT/heightT)&&Double.valueOf(weightT/heightT/heightT)<28){
                 bmiTv.setText(getString(R.string.weight));
             }else if(28<=Double.valueOf(weightT/heightT/heightT)){
                  bmiTv.setText(getString(R.string.fat));
              }
    }

}
