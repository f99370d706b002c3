/*
 * Lets the user pick a height on a vertical ruler and a weight on a horizontal ruler while showing
 * the resulting BMI and a weight category. Height is treated as centimetres because it is divided
 * by 100 before squaring. Both ruler listeners recompute the same BMI by parsing the two value
 * text views, so each view must always hold a number. The next button copies both displayed values
 * into the shared add-family record held by AppContext and opens EmergentPhoneNoActivity. A static
 * instance field exposes the live screen and is cleared on destroy.
 */
package com.neusoft.lanxi.ui.activity.FillFamilyInformation;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.widget.Ruler.RulerWheel;
import com.neusoft.lanxi.common.widget.Ruler.RulerWheelVertical;
import com.neusoft.lanxi.ui.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WeightAndHeightActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.value_tv)
    TextView valueTv;
    @Bind(R.id.next_btn)
    Button nextBtn;
    /**
     * rulerView drives height and rulerView2 drives weight; both are looked up and wired in
     * initView rather than bound by ButterKnife.
     */
    private RulerWheelVertical rulerView;
    private RulerWheel rulerView2;
    private TextView tvCurValue;
    private TextView tvCurValueUnnit;
    private TextView tvCurValue2;
    private TextView tvCurValue2Unit;
    private TextView tvCurValue3;
    /**
     * Bound to the same id as tvCurValue, so the height text written by the scroll listener is
     * what toEmergentPhoneNoActivity reads; curValue2Tv likewise shares its view with tvCurValue2.
     */
    @Bind(R.id.curValue_tv)
    TextView curValueTv;
    @Bind(R.id.curValue2_tv)
    TextView curValue2Tv;

    /**
     * Pattern with two decimals and at least one integer digit, e.g. 22.0385 prints as "22.04".
     */
    DecimalFormat df = new DecimalFormat("#0.00");
    private String TAG = this.getClass().getSimpleName();
    @Bind(R.id.person_iv)
    ImageView personIv;
    @Bind(R.id.who_tv)
    TextView whoTv;
    private TextView tvBMI;
    private int sex;
    private int old;
    /**
     * Holds the most recently created screen so other code can reach it; onDestroy clears it.
     */
    public static WeightAndHeightActivity instance = null;

    @Override
    protected int initLayout() {
        return R.layout.activity_weight_and_height;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        instance = this;
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.add_family);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        if (getIntent() != null) {
            // Age defaults to 0 when the extra is missing, which falls into the youngest bracket
            // below.
            old = getIntent().getIntExtra("old",0);
        }
        // sex stays 0 unless the shared record holds a positive value, and 0 matches none of the
        // branches below, so the layout's default portrait remains.
        if (AppContext.getAddfamilydata().getSex() > 0) {
            sex = AppContext.getAddfamilydata().getSex();
        }
        // Chooses a portrait from the age brackets up to 35, 36 to 70, and 71 or more, split by
        // sex; for example, old 40 with the man value selects ic_middle_man.
        if (old <= 35 && sex == R.string.man) {
            personIv.setImageResource(R.mipmap.ic_young_man);
        }
        if (old >= 36 && old <= 70 && sex == R.string.man) {
            personIv.setImageResource(R.mipmap.ic_middle_man);
        }
        if (old >= 71 && sex == R.string.man) {
            personIv.setImageResource(R.mipmap.father_weight);

        }
        if (old <= 35 && sex == R.string.women) {
            personIv.setImageResource(R.mipmap.ic_young_women);
        }
        if (old >= 36 && old <= 70 && sex == R.string.women) {
            personIv.setImageResource(R.mipmap.ic_middle_women);
        }
        if (old >= 71 && sex == R.string.women) {
            personIv.setImageResource(R.mipmap.ic_old_women);
        }

        // isMy 1 means the person being added is the user; otherwise the relationship is shown if
        // set, and the person's name if not.
        if (AppContext.getAddfamilydata().getIsMy() == 1){
            whoTv.setText(R.string.you);
        }
        else if (AppContext.getAddfamilydata().getRelationship()!=null){
            whoTv.setText(AppContext.getAddfamilydata().getRelationship().toString());
        }
        else {
            whoTv.setText(AppContext.getAddfamilydata().getPname());
        }
        Typeface fontFaceBold = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Semibold.ttf");
        Typeface fontFaceRegular = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.ttf");
        tvBMI = (TextView) findViewById(R.id.tv_bmi);
        tvBMI.setTypeface(fontFaceRegular);
        // Builds the height labels in descending order, "300", "299.9" through "299.1", "299", and
        // so on down to "50". The break at 50 keeps "49.9" and below out, which gives 2501 entries
        // 0.1 apart.
        List<String> list = new ArrayList<String>();
        for (int i = 300; i >= 50; i--) {
            list.add(i + "");
            if (i == 50) {
                break;
            }
            for (int j = 9; j > 0; j--) {
                list.add((i - 1) + "." + j);
            }
        }


        tvCurValue = (TextView) findViewById(R.id.curValue_tv);
        tvCurValueUnnit = (TextView) findViewById(R.id.tv_curValue_unit);
        tvCurValueUnnit.setTypeface(fontFaceBold);
        tvCurValue.setTypeface(fontFaceBold);
        rulerView = ((RulerWheelVertical) findViewById(R.id.ruler_view));
        rulerView.setData(list);
        // Ruler and text both start at 165; the text is set here because the listener writes it
        // only on a change.
        rulerView.setSelectedValue("165");
        tvCurValue.setText("165.0");
        rulerView.setScrollingListener(new RulerWheelVertical.OnWheelScrollListener<String>() {
            @Override
            public void onScrollingStarted(RulerWheelVertical wheel) {
            }

            @Override
            public void onScrollingFinished(RulerWheelVertical wheel) {
            }

            @Override
            public void onChanged(RulerWheelVertical wheel, String oldScrollDis, String newScrollDis) {
                // Labels with a decimal point are shown unchanged, and whole numbers such as "165"
                // get ".0" appended, so the text always carries one decimal place.
                if ((newScrollDis.indexOf(".")) >= 0) {
                    tvCurValue.setText("" + (newScrollDis));


                } else if (tvCurValue.equals("0")) {
                    tvCurValue.setText((newScrollDis) + "0.0");

                } else {
                    tvCurValue.setText((newScrollDis) + ".0");

                }
                // Reads the weight from tvCurValue2, which is assigned further down in this
                // method. BMI is weight divided by the square of height in metres: 170.0 and 60.0
                // give 60 / (1.7 × 1.7) ≈ 20.76.
                double curValue = Double.valueOf(tvCurValue.getText().toString());
                double curValueU = (curValue / 100);
                double curValue2 = Double.valueOf(tvCurValue2.getText().toString());
                tvBMI.setText("BMI:" + df.format(Double.valueOf(curValue2 / curValueU / curValueU)).toString() + " ");
                // Bands are below 18.5 light, 18.5 up to 24 normal, 24 up to 28 weight, and 28 and
                // above fat; the 20.76 example lands in normal.
                if (Double.valueOf(curValue2 / curValueU / curValueU) < 18.5) {
                    valueTv.setText(R.string.light);
                } else if ((18.5 <= Double.valueOf(curValue2 / curValueU / curValueU)) && (Double.valueOf(curValue2 / curValueU / curValueU) < 24)) {
                    valueTv.setText(R.string.normal);
                } else if ((24 <= Double.valueOf(curValue2 / curValueU / curValueU)) && (Double.valueOf(curValue2 / curValueU / curValueU) < 28)) {
                    valueTv.setText(R.string.weight);
                } else if ((28 <= Double.valueOf(curValue2 / curValueU / curValueU))) {
                    valueTv.setText(R.string.fat);
                }
            }
        });
        // Weight labels ascend "10", "10.1" through "10.9", "11", and so on up to "201". The break
        // at 201 keeps "201.1" and above out, which gives 1911 entries.
        List<String> list2 = new ArrayList<String>();
        for (int j = 10; j <= 201; j++) {
            list2.add(j + "");
            if (j == 201) {
                break;
            }
            for (int k = 1; k < 10; k++) {
                list2.add(j + "." + k);
            }
        }


        tvCurValue2 = (TextView) findViewById(R.id.curValue2_tv);
        tvCurValue2Unit = (TextView) findViewById(R.id.tv_curValue2_unit);
        tvCurValue2Unit.setTypeface(fontFaceBold);
        tvCurValue2.setTypeface(fontFaceBold);
        // Text and ruler start at 60 so the BMI shown before any scroll matches the starting
        // height and weight.
        tvCurValue2.setText("60.0");
        rulerView2 = ((RulerWheel) findViewById(R.id.ruler_view2));

        rulerView2.setData(list2);
        rulerView2.setSelectedValue("60");
        rulerView2.setScrollingListener(new RulerWheel.OnWheelScrollListener<String>() {
            @Override
            public void onScrollingStarted(RulerWheel wheel) {
            }

            @Override
            public void onScrollingFinished(RulerWheel wheel) {
            }

            @Override
            public void onChanged(RulerWheel wheel, String oldScrollDis, String newScrollDis) {
                // Same formatting and BMI bands as the height listener, recomputed from both text
                // views whenever the weight changes.
                if ((newScrollDis.indexOf(".")) >= 0) {
                    tvCurValue2.setText("" + (newScrollDis));

                } else if (tvCurValue2.equals("0")) {
                    tvCurValue2.setText((newScrollDis) + "0.0");

                } else {
                    tvCurValue2.setText((newScrollDis) + ".0");

                }
                double curValue = Double.valueOf(tvCurValue.getText().toString());
                double curValueU = (curValue / 100);
                double curValue2 = Double.valueOf(tvCurValue2.getText().toString());
                DecimalFormat df = new DecimalFormat("#0.00");
                tvBMI.setText("BMI:" + df.format(Double.valueOf(curValue2 / curValueU / curValueU)).toString() + " ");
                if (Double.valueOf(curValue2 / curValueU / curValueU) < 18.5) {
                    valueTv.setText(R.string.light);
                } else if ((18.5 <= Double.valueOf(curValue2 / curValueU / curValueU)) && (Double.valueOf(curValue2 / curValueU / curValueU) < 24)) {
                    valueTv.setText(R.string.normal);
                } else if ((24 <= Double.valueOf(curValue2 / curValueU / curValueU)) && (Double.valueOf(curValue2 / curValueU / curValueU) < 28)) {
                    valueTv.setText(R.string.weight);
                } else if ((28 <= Double.valueOf(curValue2 / curValueU / curValueU))) {
                    valueTv.setText(R.string.fat);
                }
            }
        });
        // Initial BMI for the starting values: 60 / (1.65 × 1.65) = 22.0385…, shown as "BMI:22.04
        // ".
        tvBMI.setText("BMI:" + df.format(Double.valueOf(22.03856749311295)).toString() + " ");

    }

    @Override
    protected void onDestroy() {
        // Clears instance only while it still points here, so destroying an older screen does not
        // drop a newer screen's reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.left_layout)
    void leftClick() {
        finish();
    }

    @OnClick(R.id.next_btn)
    void toEmergentPhoneNoActivity() {
        // Height and weight are stored as the displayed strings with one decimal place, e.g.
        // "165.0" and "60.0", not as numbers.
        AppContext.getAddfamilydata().setHeight(curValueTv.getText().toString());
        AppContext.getAddfamilydata().setWeight(curValue2Tv.getText().toString());

        Intent intent = new Intent(this, EmergentPhoneNoActivity.class);

        startActivity(intent);
    }
}
