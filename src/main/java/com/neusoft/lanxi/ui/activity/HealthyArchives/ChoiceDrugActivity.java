/*
 * Drug-name search screen that asks the server for matching drugs on every edit of the search box
 * and shows the hits in a list with name, standard, type, price and picture. loadData sends
 * request 20300408, and onSuccess turns the reply into DrugIdData rows in mapList, which serves
 * both as the adapter's data and as the lookup for item clicks. A tapped row, or a name typed into
 * the add dialog, is posted on EventBus under the tag "drug_name" before the screen finishes. The
 * static handAdd flag records which of the two paths produced the last posted value.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.model.DrugIdData;
import com.neusoft.lanxi.model.DrugInforData;
import com.neusoft.lanxi.model.DrugInforListData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.commAdapter.CommonListViewAdapter;
import com.neusoft.lanxi.ui.adapter.commAdapter.ViewHolder;
import com.neusoft.lanxi.ui.dialog.AddDrugDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 药品名称选择页面
 */

public class ChoiceDrugActivity extends BaseActivity {

    private ListView drugNameList;
    private EditText drugEdit;
    private Button closeBtn;
    private TextView addNewTv;
    private InputMethodManager inputMethodManager;
    private ArrayAdapter<String> adapter;
    /**
     * Last parsed search reply; each successful response overwrites it.
     */
    ResultData<DrugInforListData> drugInforData;
    /**
     * Raw drug list from the last successful reply, including entries with no positive drugId.
     */
    List<DrugInforData> mList;
    private String[] myString;
    private String drugType;
    /**
     * Rows actually shown; the list position passed to the click handler indexes straight into
     * this list, so it must stay the adapter's own data.
     */
    private List<DrugIdData> mapList;
    /**
     * Reused scratch object: it is rebuilt for each row in onSuccess and again for a hand-added
     * name.
     */
    private DrugIdData drugIdData;
    private AddDrugDialog mDialog;
    /**
     * Static, so the value outlives this screen: it is false after a pick from the list and true
     * after a name is added through the dialog.
     */
    public static boolean handAdd;
    @Bind(R.id.no_have_drug)
    LinearLayout noHaveLinearlayout;//无搜索结果页
    @Override
    protected int initLayout() {
        return R.layout.activity_choice_drug;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Cached here, although hideSoftKeyboard looks up its own manager.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        drugNameList = (ListView) findViewById(R.id.drug_name_list);

        drugEdit = (EditText) findViewById(R.id.drug_name_eidt);
        closeBtn = (Button) findViewById(R.id.drug_name_close);
        addNewTv = (TextView) findViewById(R.id.add_new_drug_name);

        // The no-results panel starts visible; when there are results the list is shown over it,
        // and when there are none only the list is hidden.
        noHaveLinearlayout.setVisibility(View.VISIBLE);//默认显示为无搜索结果页面

        mapList = new ArrayList<DrugIdData>();
        if (getIntent() != null) {
            // Optional filter; when the extra is absent, loadData leaves drugType out of the
            // request.
            drugType = getIntent().getStringExtra("drugType");
        }
        drugNameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handAdd=false;
                // The position maps directly to mapList because the adapter is built over that
                // same list.
                EventBus.getDefault().post(mapList.get(position), "drug_name");//传递选择的值
                finish();
                hideSoftKeyboard();
            }
        });
        addNewTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a dialog rather than adding anything right away; nothing is posted until
                // the user confirms.
                addDrugName();
            }
        });

        //取消按钮
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                hideSoftKeyboard();
            }
        });
        drugEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is made visible again before each search, so an earlier empty result
                // that hid it does not stay hidden.
                noHaveLinearlayout.setVisibility(View.VISIBLE);//默认显示为无搜索结果页面
                drugNameList.setVisibility(View.VISIBLE);
                // Every change sends a new request with the whole current text, e.g. typing "as"
                // sends "a", then "as".
                loadData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // First search runs with an empty condition, so the list is filled before the user types
        // anything.
        loadData();
    }

    /**
     * Builds the search parameters from the login schema, the optional drugType and the current
     * text, e.g. drugType "2" and text "asp" give schema, drugType "2", condition "asp"; the
     * action id 20300408 routes the reply to the matching case in onSuccess.
     */
    public void loadData() {
        // The progress bar is hidden again at the start of onSuccess.
        showProgressBar("", true, true);
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("schema", AppContext.userInfo.getSchema());
        if (drugType != null) {
            mMap.put("drugType", drugType);
            Log.e("short", drugType);

        }
        mMap.put("condition", drugEdit.getText().toString());
        RequestManager.getInstance().postObject(mMap, this, 20300408);
    }


    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        // Lets the base class see the reply before the drug-specific handling runs.
        super.onSuccess(response, headers, url, actionId);
        hideProgressBar();
        switch (actionId) {
            case 20300408://搜索药品名称

                drugInforData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DrugInforListData>>() {
                });
                // Any reply other than KEY_SUCCESS, or one that fails to parse, leaves the current
                // list and panel as they are.
                if (null != drugInforData && drugInforData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {

                    mList = new ArrayList<>();
                    mList = drugInforData.getBody().getDrugList();
                    // An empty or missing drug list goes to the else branch, which hides the list
                    // so the no-results panel shows.
                    if (null != mList && mList.size() > 0) {
                        // Cleared before refilling so the rows reflect only the latest search.
                        mapList.clear();
                        myString = new String[mList.size()];
                        for (int i = 0; i < mList.size(); i++) {
                            myString[i] = mList.get(i).getDrugName() + " " + mList.get(i).getDrugStandard();

                            // Only drugs with a positive id become rows, e.g. ids 5, 0, 7 give two
                            // rows, and position 1 then holds drug 7.
                            if (mList.get(i).getDrugId() > 0) {
                                drugIdData = new DrugIdData();
                                // Concatenating with "" turns the numeric id into the string the
                                // model stores.
                                drugIdData.setDrugId("" + mList.get(i).getDrugId());
                                drugIdData.setDrugName(mList.get(i).getDrugName());
                                drugIdData.setDrugType(mList.get(i).getDrugType());
                                // Unit takes the drug standard, the same value stored in
                                // drugStandard two lines below.
                                drugIdData.setUnit(mList.get(i).getDrugStandard());
                                drugIdData.setPrice(mList.get(i).getPrice());
                                drugIdData.setDrugStandard(mList.get(i).getDrugStandard());
                                drugIdData.setStandardUnit(mList.get(i).getStandardUnit());
                                drugIdData.setDrugTypeName(mList.get(i).getDrugTypeName());
                                drugIdData.setPriceUnit(mList.get(i).getPriceUnit());
                                drugIdData.setPictureUrl1(mList.get(i).getPictureUrl1());
                                mapList.add(drugIdData);
                            }

                        }
                        drugNameList.setVisibility(View.VISIBLE);

                        // A fresh adapter is set on every successful search instead of updating
                        // the old one.
                        drugNameList.setAdapter(new CommonListViewAdapter<DrugIdData>(this, R.layout.item_drug_name, mapList) {
                            @Override
                            public void convert(ViewHolder holder, DrugIdData item) {
                                ImageView iv_pic = holder.getImageView(R.id.iv_pic);
                                holder.setText(R.id.tv_name, item.getDrugName());
                                holder.setText(R.id.tv_standard, getResources().getString(R.string.shop_standard) + " " + item.getDrugStandard());
                                holder.setText(R.id.tv_type, getResources().getString(R.string.med_type) + " " + item.getDrugTypeName());
                                // Price and price unit are joined without a space, e.g. price 12.5
                                // and unit "/box" show as the price label followed by "12.5/box".
                                holder.setText(R.id.tv_price, getResources().getString(R.string.price) + " " + item.getPrice() + item.getPriceUnit());

                                // The picture URL is the resource host plus the item's relative
                                // path; on a load error the med_no_pic image is shown instead.
                                Glide.with(ChoiceDrugActivity.this).load(AppContant.RES_SERVER_HOST + item.getPictureUrl1()).priority(Priority.IMMEDIATE).error(R.mipmap.med_no_pic).diskCacheStrategy(DiskCacheStrategy.RESULT).into(iv_pic);
                            }
                        });
                    } else {
                        drugNameList.setVisibility(View.GONE);
                    }
                }

                break;
        }

    }

    /**
     * 添加新的药品名称
     */
    void addDrugName() {
        mDialog = new AddDrugDialog(this);
        mDialog.setTitleText(getResources().getString(R.string.yesorno_add_drug));
        mDialog.setPositiveText(getResources().getString(R.string.add_drug_title));
        mDialog.setNegativeText(getResources().getString(R.string.cancel_no_blank));
        // Not cancelable, so only the two buttons close the dialog.
        mDialog.setCancelable(false);
        mDialog.setOnDialogListener(new AddDrugDialog.OnDialogListener() {

            @Override
            public void onPositiveButton(Dialog dialog) {
                handAdd=true;
                drugIdData = new DrugIdData();
                // Only the name is set, so receivers get no id, price or type for a hand-added
                // drug.
                drugIdData.setDrugName(mDialog.getDrugName());
                // Same EventBus tag as a list pick; handAdd, set just above, tells the two cases
                // apart.
                EventBus.getDefault().post(drugIdData, "drug_name");
                mDialog.dismiss();
                finish();
                hideSoftKeyboard();
            }

            @Override
            public void onNegativeButton(Dialog dialog) {
                // Cancel only closes the dialog and keeps the search screen open.
                hideSoftKeyboard();
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Hides the keyboard using the window token of whichever view has focus, and does nothing when
     * no view is focused.
     */
    void hideSoftKeyboard() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

}
