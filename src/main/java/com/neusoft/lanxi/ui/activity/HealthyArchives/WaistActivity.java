/*
 * Shows a member's waist and hip measurements on two scroll rulers, and lets admins edit them.
 * initView sets up the toolbar and takes the member id from the intent. Ruler scrolling and the
 * save button are enabled only when AppContext.isAmin is set. initView then fills both rulers with
 * defaults through loadWaist and calls loadData to fetch the stored values. Replies arrive in
 * onSuccess, keyed by action id: the fetch reply replaces the waist and hipline fields and calls
 * loadWaist again. Saving is a chain: saveWaist posts the waist text, and only a successful reply
 * posts the hip text, whose success shows a dialog and closes the screen two seconds later.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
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
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.Ruler.RulerWheelWaist;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.SelectHeightData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.dialog.SaveSuccessDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @description:  健康档案--腰围/臀围
 */
public class WaistActivity extends BaseActivity {

    //-------------Toolbar----------------
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;//右边图标
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;//左边图标

    //-------------标尺----------------
    @Bind(R.id.waist_ruler1)
    RulerWheelWaist rulerOne;//获取腰围标尺
    @Bind(R.id.waist_ruler2)
    RulerWheelWaist rulerTwo;//获取臀围标尺

    //-------------页面其它----------------
    @Bind(R.id.hipline_data)
    TextView hiplineTv;//显示臀围
    @Bind(R.id.waist_data)
    TextView waistTv;//显示腰围
    @Bind(R.id.waist_revise_save)
    Button saveButton;//管理员的保存按钮
    /**
     * Created only after the hip value saves; the timer task checks it for null and showing before
     * dismissing.
     */
    SaveSuccessDialog saveSuccessDialog;//保存成功dialog
    private String userId;//用户id
    /**
     * Holds the latest parsed fetch reply; it is only read inside onSuccess.
     */
    private ResultData<SelectHeightData> mData;
    /**
     * Kept in display form with one decimal, e.g. "70.0"; loadWaist strips a trailing ".0" before
     * selecting it on the ruler.
     */
    private String waist;//设置腰围
    private String hipline;//设置臀围

    @Override
    protected int initLayout() {
        return R.layout.activity_the_waist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //如果是管理员，就显示保存按钮，否则隐藏
        if (AppContext.isAmin) {
            saveButton.setVisibility(View.VISIBLE);
        } else {
            saveButton.setVisibility(View.GONE);
        }
        //初始化toolbar title
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.waist_hipline);//腰围/臀围
        toolbarTitleTv.setTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(0xFF3987C3);
        //set toolbar返回按钮
        leftIconIv.setImageResource(R.mipmap.white_return2x);


        // memberId selects whose measurements are fetched and saved; it stays null if the extra is
        // absent.
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("memberId");
        }
        // Non-admins can only view: their rulers are locked, and the onChanged listeners below
        // also ignore changes unless isAmin is set.
        if (AppContext.isAmin) {
            rulerOne.setCanScroll(true);
            rulerTwo.setCanScroll(true);
        } else {
            rulerOne.setCanScroll(false);
            rulerTwo.setCanScroll(false);
        }


        rulerOne.setScrollingListener(new RulerWheelWaist.OnWheelScrollListener<String>() {

            @Override
            public void onScrollingStarted(RulerWheelWaist wheel) {
            }

            @Override
            public void onScrollingFinished(RulerWheelWaist wheel) {
            }

            @Override
            public void onChanged(RulerWheelWaist wheel, String oldValue, String newValue) {
                if (AppContext.isAmin) {
                    // Ruler labels for whole numbers have no decimal part, so "72" is shown as
                    // "72.0" and "72.5" as is. This text view, not the waist field, is what
                    // saveWaist sends.
                    if (newValue.indexOf(".") >= 0) {
                        waistTv.setText("" + newValue);
                    } else {
                        waistTv.setText(newValue + ".0");
                    }
                }
            }
        });

        rulerTwo.setScrollingListener(new RulerWheelWaist.OnWheelScrollListener<String>() {

            @Override
            public void onScrollingStarted(RulerWheelWaist wheel) {
            }

            @Override
            public void onScrollingFinished(RulerWheelWaist wheel) {
            }

            @Override
            public void onChanged(RulerWheelWaist wheel, String oldValue, String newValue) {

                // Same formatting as the waist ruler; hiplineTv's text is what the chained hip
                // save request sends.
                if (AppContext.isAmin) {
                    if (newValue.indexOf(".") >= 0) {
                        hiplineTv.setText("" + newValue);
                    } else {
                        hiplineTv.setText(newValue + ".0");
                    }
                }
            }
        });


        // Defaults shown until the fetch answers; loadWaist runs first so both rulers have data
        // before the request returns.
        waist = "70.0";
        hipline = "90.0";
        loadWaist();
        loadData();
    }

    /**
     * @description: 返回
     */
    @OnClick(R.id.left_icon_iv)
    void back() {
        finish();
    }

    /**
     * @description: 获取会员腰围
     */
    public void loadData() {
        // The progress bar stays until onSuccess handles action 2030023. The request carries only
        // the member id and the user's schema.
        showProgressBar("", true, true);
        Map mMap = new HashMap();
        mMap.put("memberId", userId);
        mMap.put("schema", AppContext.userInfo.getSchema());
        RequestManager.getInstance().postObject(mMap, this, 2030023);

    }


    /**
     * @description: 加载腰围和臀围
     */
    public void loadWaist() {
        //进行赋值，数字输入正确，显示必须正确

        Typeface fontFace3 = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Semibold.ttf");
        Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.ttf");


        // Builds 3001 labels from 0 to 300 in steps of 0.1. Whole numbers appear as "0" or "1",
        // and tenths as "0.1" to "0.9". 300 gets no tenths, so the scale ends at 300.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i <= 300; i++) {
            list.add("" + i);
            if (i != 300) {
                for (int j = 1; j < 10; j++) {
                    list.add(i + "." + j);
                }
            }
        }

        waistTv.setTypeface(fontFace3);
        rulerOne.setData(list);
        // The selection must match a label exactly, so "70.0" becomes "70" by dropping the last
        // two characters, while "72.5" passes unchanged. A null or empty value falls back to 70.
        if (waist != null && waist.length() > 0) {
            if (waist.indexOf(".0") > 0) {
                rulerOne.setSelectedValue(waist.substring(0, waist.length() - 2));
            } else {
                rulerOne.setSelectedValue(waist);
            }
            waistTv.setText(waist);

        } else {
            rulerOne.setSelectedValue("70");
            waistTv.setText("70.0");
        }


        // Same 3001-entry scale for the hip ruler, built as a separate list.
        List<String> mList = new ArrayList<String>();
        for (int i = 0; i <= 300; i++) {
            mList.add("" + i);
            if (i != 300) {
                for (int j = 1; j < 10; j++) {
                    mList.add(i + "." + j);
                }
            }
        }
        hiplineTv.setTypeface(fontFace3);
        rulerTwo.setData(mList);

        // Same trimming rule as for the waist, with 90 as the fallback.
        if (hipline != null && hipline.length() > 0) {
            if (hipline.indexOf(".0") > 0) {
                rulerTwo.setSelectedValue(hipline.substring(0, hipline.length() - 2));
            } else {
                rulerTwo.setSelectedValue(hipline);
            }
            hiplineTv.setText(hipline);
        } else {
            rulerTwo.setSelectedValue("90");
            hiplineTv.setText("90.0");
        }
    }

    /**
     * @description: 保存修改的腰围
     */
    @OnClick(R.id.waist_revise_save)
    void saveWaist() {
        // Only the waist is sent here. The hip value is posted from onSuccess after this request
        // succeeds, so a failed waist save never sends the hip value.
        showProgressBar("", true, true);
        Map mMap = new HashMap();
        mMap.put("userId", AppContext.userInfo.getUserId());
        mMap.put("memberId", userId);
        mMap.put("schema", AppContext.userInfo.getSchema());
        mMap.put("waistline", waistTv.getText().toString());
        RequestManager.getInstance().postObject(mMap, this, 2030024);


    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        switch (actionId) {
            case 2030023://获取会员腰围、臀围
                super.onSuccess(response, headers, url, actionId);
                hideProgressBar();
                mData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<SelectHeightData>>() {
                });
                // On success each value is used unless it is null, empty or "--", which fall back
                // to the defaults. Values longer than four characters are rounded half-up to one
                // decimal, e.g. "72.35" becomes "72.4". A bare "0" becomes "0.0" so loadWaist can
                // trim it to the "0" label.
                if (mData != null && mData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {


                    if (mData.getBody().getBean().getWaistline() != null && mData.getBody().getBean().getWaistline().length() > 0 && !mData.getBody().getBean().getWaistline().equals("--")) {
                        waist = mData.getBody().getBean().getWaistline();
                        if (waist.length() > 4) {
                            waist = String.valueOf(new BigDecimal(waist).setScale(1, BigDecimal.ROUND_HALF_UP));
                        }
                        if (waist.equals("0")) {
                            waist = "0.0";
                        }
                    } else {
                        waist = "70.0";
                    }

                    if (mData.getBody().getBean().getHipline() != null && mData.getBody().getBean().getHipline().length() > 0 && !mData.getBody().getBean().getHipline().equals("--")) {
                        hipline = mData.getBody().getBean().getHipline();
                        if (hipline.length() > 4) {
                            hipline = String.valueOf(new BigDecimal(hipline).setScale(1, BigDecimal.ROUND_HALF_UP));
                        }
                        if (hipline.equals("0")) {
                            hipline = "0.0";
                        }
                    } else {
                        hipline = "90.0";
                    }
                } else if (mData != null && mData.getHeader().getErrorCode().equals("KEY_FAIL")) {

                    ViewUtils.showShortToast(mContext.getResources().getString(R.string.get_waist_fail));
                }
                loadWaist();
                break;
            case 2030024://保存腰围
                // On success the hip save is chained with the same user, member and schema. The
                // progress bar from saveWaist stays visible until action 2030026 answers.
                ResultData<SelectHeightData>waistData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<SelectHeightData>>() {});
                if (waistData != null && waistData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    Map mMap = new HashMap();
                    mMap.put("userId", AppContext.userInfo.getUserId());
                    mMap.put("memberId", userId);
                    mMap.put("schema", AppContext.userInfo.getSchema());
                    mMap.put("hipline", hiplineTv.getText().toString());
                    RequestManager.getInstance().postObject(mMap, this, 2030026);
                }else {
                    hideProgressBar();
                    ViewUtils.showShortToast(mContext.getResources().getString(R.string.save_fail));
                }
                break;
            case 2030026://保存臀围
                hideProgressBar();
                ResultData<SelectHeightData> hiplineData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<SelectHeightData>>() {});
                if (hiplineData != null && hiplineData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    // The user cannot dismiss the dialog. After 2000 ms the timer task cancels its
                    // own timer so no thread lingers, dismisses the dialog and finishes the
                    // activity.
                    saveSuccessDialog = new SaveSuccessDialog(this);
                    saveSuccessDialog.setCancelable(false);
                    saveSuccessDialog.setCanceledOnTouchOutside(false);
                    saveSuccessDialog.setText(getResources().getString(R.string.save_success));
                    saveSuccessDialog.show();
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            if (saveSuccessDialog != null && saveSuccessDialog.isShowing()) {
                                saveSuccessDialog.dismiss();
                            }
                            finish();
                        }
                    };
                    timer.schedule(task, 2000);
                }else {
                    // At this point the waist request has already succeeded; only the hip save
                    // failed.
                    ViewUtils.showShortToast(mContext.getResources().getString(R.string.save_fail));
                }
                break;
        }
    }
}
