/*
 * Shows the doctors and health managers linked to a user, split into two lists. initView reads the
 * userId and manager extras, picks which of two layouts is visible and installs click handlers.
 * initData posts request type 203007 with the user's schema and userId. onSuccess sorts the
 * returned entries by health_manager_type into list and homeDoctorList and gives each list its own
 * adapter, which the click handlers then index by position.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.HomeDoctorData;
import com.neusoft.lanxi.model.HomeDoctorListData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.service.HealthyManagerDetailActivity;
import com.neusoft.lanxi.ui.activity.service.HomeDoctorDetailActivity;
import com.neusoft.lanxi.ui.adapter.HomeDoctorAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDoctorActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.health_manage_tv)
    TextView healthManageTv;
    @Bind(R.id.doctor_tv)
    TextView doctorTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @OnClick(R.id.left_icon_iv)
    void back(){
        finish();
    }
    @Bind(R.id.doctor_list)
    ListView doctorList;
    @Bind(R.id.doctor_list_manager)
    ListView doctorListManager;
    @Bind(R.id.ll_manager)
    LinearLayout ll_manager;
    @Bind(R.id.ll_doctor)
    LinearLayout ll_doctor;
    /**
     * doctorAdapter shows list in doctorList, and managerAdapter shows homeDoctorList in
     * doctorListManager. Both are rebuilt on every successful reply.
     */
    HomeDoctorAdapter doctorAdapter,managerAdapter;
    List<HomeDoctorData> list,homeDoctorList;
    /**
     * Both values come from the launching Intent: userId goes into the request, and manmager picks
     * the visible layout.
     */
    private String userId;
    private String manmager;

    @Override
    protected int initLayout() {
        return R.layout.activity_home_doctor_and_healthy_administrator;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //仅显示toolbar上自定义内容，屏蔽toolbar上的title

        leftIconIv.setImageResource(R.mipmap.blue_return2x);

        if (getIntent() !=null){
            userId = getIntent().getStringExtra("userId");
            manmager = getIntent().getStringExtra("manager");
        }
        // Only the exact value "manager" shows ll_manager with the exclusive_jgs title. Any other
        // value shows ll_doctor with the exclusive_doctor title.
        if (manmager.equals("manager")){
            toolbarTitleTv.setText(R.string.exclusive_jgs);
            ll_manager.setVisibility(View.VISIBLE);
            ll_doctor.setVisibility(View.GONE);
        }else {
            toolbarTitleTv.setText(R.string.exclusive_doctor);
            ll_manager.setVisibility(View.GONE);
            ll_doctor.setVisibility(View.VISIBLE);
        }

        doctorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Types "0" and "3" open HomeDoctorDetailActivity, types "1" and "2" open
                // HealthyManagerDetailActivity with message 1, and any other type does nothing.
                // After onSuccess has sorted the entries, list never holds type 0, 3 or 4.
                if (!list.get(position).getHealth_manager_type().equals("3") && !list.get(position).getHealth_manager_type().equals("0")){
                    if (list.get(position).getHealth_manager_type().equals("1") || list.get(position).getHealth_manager_type().equals("2")) {
                        Intent intent = new Intent(HomeDoctorActivity.this,HealthyManagerDetailActivity.class);
                        // health_manager_id must be a decimal integer string, because
                        // Integer.valueOf throws NumberFormatException otherwise. The id is sent
                        // as the Integer extra doctorid.
                        intent.putExtra("doctorid",Integer.valueOf(list.get(position).getHealth_manager_id()));
                        intent.putExtra("message",1);
                        startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(HomeDoctorActivity.this,HomeDoctorDetailActivity.class);
                    intent.putExtra("doctorid",Integer.valueOf(list.get(position).getHealth_manager_id()));
                    startActivity(intent);
                }
            }
        });

        doctorListManager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type rules match doctorList's, but homeDoctorList holds only types "0" and
                // "3", so taps here open HomeDoctorDetailActivity.
                if (!homeDoctorList.get(position).getHealth_manager_type().equals("3") && !homeDoctorList.get(position).getHealth_manager_type().equals("0")){
                    if (homeDoctorList.get(position).getHealth_manager_type().equals("1") || homeDoctorList.get(position).getHealth_manager_type().equals("2")){
                        Intent intent = new Intent(HomeDoctorActivity.this,HealthyManagerDetailActivity.class);
                        intent.putExtra("doctorid",Integer.valueOf(homeDoctorList.get(position).getHealth_manager_id()));
                        intent.putExtra("message",1);
                        startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(HomeDoctorActivity.this,HomeDoctorDetailActivity.class);
                    intent.putExtra("doctorid",Integer.valueOf(homeDoctorList.get(position).getHealth_manager_id()));
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        // The request body uses userId, which is set in initView, so initView must have run first.
        Map mMap = new HashMap();
        mMap.put("schema", AppContext.userInfo.getSchema());
        mMap.put("user_id", userId);

        // The switch in onSuccess matches 203007 to route this reply.
        RequestManager.getInstance().postObject(mMap, this, 203007);

    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String requestUrl, int requestType) {
        super.onSuccess(response, headers, requestUrl, requestType);

        switch (requestType) {
            case 203007:

                ResultData<HomeDoctorListData> doctorData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<HomeDoctorListData>>() {
                });
                // A null parse result is ignored. A header whose error code is not KEY_SUCCESS
                // shows its error message as a toast.
                if (doctorData != null && doctorData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {

                    doctorAdapter = new HomeDoctorAdapter();
                    managerAdapter = new HomeDoctorAdapter();

                    list = new ArrayList<>();
                    list = doctorData.getBody().getInitBeanList();

                    homeDoctorList = new ArrayList<>();

                    // type 4 entries are dropped, types 0 and 3 go to the manager list
                    for (int i = 0;i < list.size();i++){
                        // Removing index i shifts the next entry into slot i, so i-- makes the
                        // loop check it too. For example, types [4, 1, 0, 2] end as list [1, 2]
                        // and homeDoctorList [0].
                        if ("4".equals(list.get(i).getHealth_manager_type())){
                            list.remove(i);
                            i--;
                            continue;
                        }
                        if ("0".equals(list.get(i).getHealth_manager_type()) || "3".equals(list.get(i).getHealth_manager_type())){
                            homeDoctorList.add(list.get(i));
                            list.remove(i);
                            i--;
                        }
                    }
                    // An empty group gets no new adapter, so its ListView keeps whatever it showed
                    // before.
                    if (homeDoctorList.size() > 0){
                        managerAdapter.setData(homeDoctorList);
                        doctorListManager.setAdapter(managerAdapter);
                    }
                    if (list.size() > 0){
                        doctorAdapter.setData(list);
                        doctorList.setAdapter(doctorAdapter);
                    }

                } else if (doctorData != null) {
                    ViewUtils.showShortToast(doctorData.getHeader().getErrorMsg());
                }
                break;
        }
    }
}
