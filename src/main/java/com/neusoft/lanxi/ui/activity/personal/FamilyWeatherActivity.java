/*
 * Shows the user's saved cities with five-day forecasts and lets the user add, delete and reorder
 * them. initView sizes the empty-state image, sets up the draggable list and calls loadData, which
 * posts action 402001. Every reply returns through onSuccess, chosen by actionId. A 402001 reply
 * replaces myDatas and sends one -1000 weather request per city, and each -1000 reply fills the
 * matching entry and refreshes the adapter. Adding runs 402012, then SelectCityFromListActivity,
 * onActivityResult and addWeather (402007). Deleting and reordering arrive as events tagged
 * del_weather and order_weather.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.net.RequestParams;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.FullyLinearLayoutManager;
import com.neusoft.lanxi.helper.SimpleItemTouchHelperCallback;
import com.neusoft.lanxi.model.CityListData;
import com.neusoft.lanxi.model.FamilyWeatherData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.WeatherData;
import com.neusoft.lanxi.model.WeatherResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.RecyclerListAdapter;
import com.neusoft.lanxi.ui.popup.PopupcurrencyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class FamilyWeatherActivity extends BaseActivity {
    @Bind(R.id.back_myblood_pressure)
    ImageView backIv;
    @Bind(R.id.title_myblood_pressure)
    TextView titleTv;
    @Bind(R.id.right_myblood_pressure)
    TextView rightTv;
    //无亲情天气的布局
    @Bind(R.id.no_add_calendar_ll)
    LinearLayout noAddCalendarLl;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    //有亲情天气的布局
    @Bind(R.id.frament_ll)
    LinearLayout framentLl;
    @Bind(R.id.image_empty)
    ImageView image_empty;

    /**
     * Looked up with findViewById in initView instead of being bound through the annotations.
     */
    private RecyclerView recyclerView;

    /**
     * Still null when the adapter is built. Each non-empty 402001 reply replaces it with the
     * server's list plus one blank FamilyWeatherData at the end, and -1000 replies write forecasts
     * into its entries in place.
     */
    private List<FamilyWeatherData> myDatas;
    private RecyclerListAdapter adapter;

    /**
     * Kept in a field so the popup's own click listener can dismiss it.
     */
    private PopupcurrencyUtils hintpopout;
    /**
     * Request code for SelectCityFromListActivity, matched in onActivityResult.
     */
    private static final int SELECT_CITY_FROM_LIST = 100;

    /**
     * The cities offered by the last 402012 reply, in the same order as the names sent to the
     * picker. onActivityResult and addWeather index into it, so it must still be the same list
     * when the picker returns.
     */
    private List<FamilyWeatherData> cityDatas;

    @OnClick(R.id.back_myblood_pressure)
        // toolbar返回键
    void back() {
        finish();
    }

    @OnClick(R.id.add_family_weather_btn)
        //添加亲情天气
    void addWeatherBtn() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("schema", AppContext.userInfo.getSchema());
        // Sends only the user id and schema. The reply (402012) lists the cities that can be
        // chosen and opens the picker.
        RequestManager.getInstance().postObject(params, this, 402012);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_family_weather;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Makes the empty-state image 40% of the screen width tall. For example, a 1080 px wide
        // display gives (int)(1080 * 0.4) = 432 px.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        image_empty.getLayoutParams().height = (int) (dm.widthPixels * 0.4);
        //设置toolbar标题
        titleTv.setText("亲情天气");
        rightTv.setVisibility(View.GONE);
        backIv.setImageResource(R.mipmap.blue_return2x);
        //设置列表适配器
        adapter = new RecyclerListAdapter(myDatas, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        // SimpleItemTouchHelperCallback wraps the adapter, so swipe and drag gestures on the list
        // are passed through it to the adapter.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        // Called last so the adapter already exists when a reply handler calls updateAdapter.
        loadData();
    }

    void loadData() {
        Log.d("liuym", "获取数据");

        // Fetches the user's saved cities as action 402001. It is also called after a successful
        // add or delete so the list matches the server again.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("schema", AppContext.userInfo.getSchema());
        RequestManager.getInstance().postObject(params, this, 402001);
    }

    @Override
    public void onSuccess(final String t, Map<String, String> headers, String url, int actionId) {
        // Every request here passes this activity as its callback, so all replies arrive in this
        // method and are told apart only by actionId. The 402007 and -1000 branches do not call
        // super.onSuccess, and unknown ids fall through to default.
        switch (actionId) {
            case 402001: {
                super.onSuccess(t, headers, url, actionId);
                Log.d("liuym", "获取天气位置" + t);
                //从服务器获取当前添加的天气位置列表
                //转换为对象类型
                ResultData<CityListData> Listdata =
                        JsonUtils.fromJsonGeneric(t,
                                new TypeReference<ResultData<CityListData>>() {
                                });
                //返回码判断是处仅的，就有数据
                if (Listdata.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    // A null or empty city list shows the empty layout and hides the list. myDatas
                    // is not replaced in that case, so the adapter keeps whatever it held before.
                    if (Listdata.getBody().getCityList() == null || Listdata.getBody().getCityList().size() == 0) {//没有亲情天气的处理
                        framentLl.setVisibility(View.GONE);
                        noAddCalendarLl.setVisibility(View.VISIBLE);
                    } else {//有亲情天气的处理
                        framentLl.setVisibility(View.VISIBLE);
                        noAddCalendarLl.setVisibility(View.GONE);
                        myDatas = Listdata.getBody().getCityList();

                        // i counts the entries whose remarks are null or empty. Every entry, with
                        // or without remarks, gets its own weather request inside the loop.
                        int i = 0;
                        for (FamilyWeatherData w : myDatas) {
                            //数量，已添加和可添加
                            if (w.getRemarks() == null || w.getRemarks().length() == 0) {
                                i++;
                            }
                            //获取一个城市的天气信息
                            requestWeather(w.getCityCode());
                        }
                        //获取列表，设置adpter更新数据源
                        myDatas.add(new FamilyWeatherData());
                        // The blank entry is appended after the loop, so it gets no weather
                        // request. With fewer than three remark-less entries the adapter receives
                        // true; otherwise it receives false and the scroll view is relaid out. For
                        // example, two remark-less cities and one with remarks give i = 2, so
                        // true.
                        if (i < 3) {
                            adapter.updateAdapter(myDatas, true);
                        } else {
                            adapter.updateAdapter(myDatas, false);
                            scrollview.requestLayout();
                        }
                    }
                }
                break;
            }
            case 402012: {
                super.onSuccess(t, headers, url, actionId);

                ResultData<CityListData> data =
                        JsonUtils.fromJsonGeneric(t, new TypeReference<ResultData<CityListData>>() {
                        });
                // The picker opens only on success with a non-empty list; otherwise nothing
                // happens and cityDatas keeps its old value. Only the names are passed, and the
                // chosen name is matched back to cityDatas in onActivityResult.
                if (data.getHeader().getErrorCode().equals("KEY_SUCCESS") && data.getBody().getCityList().size() != 0) {
                    //显示列表
                    cityDatas = data.getBody().getCityList();
                    List<String> cities = new ArrayList<>();
                    for (FamilyWeatherData w : cityDatas) {
                        cities.add(w.getCityName());
                    }
                    //选择城市返回
                    Intent intent = new Intent(this, SelectCityFromListActivity.class);
                    // The cast works because the runtime list is an ArrayList, which is
                    // Serializable.
                    intent.putExtra("city_list", (Serializable) cities);
                    startActivityForResult(intent, SELECT_CITY_FROM_LIST);
                }
                break;
            }
            case 402006: {
                super.onSuccess(t, headers, url, actionId);

                ResultData<Object> delData =
                        JsonUtils.fromJsonGeneric(t, new TypeReference<ResultData<Object>>() {
                        });
                // On success a toast is shown and the list is reloaded; on failure only a toast is
                // shown.
                if (delData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    ViewUtils.showShortToast(mContext.getResources().getString(R.string.delete_success));
                    loadData();
                } else {
                    ViewUtils.showShortToast(mContext.getResources().getString(R.string.delete_fail));
                }
                break;

            }
            case 402007: {
                // Both outcomes show the server's errorMsg as the toast text. Only success reloads
                // the list.
                ResultData<Object> addData =
                        JsonUtils.fromJsonGeneric(t, new TypeReference<ResultData<Object>>() {
                        });
                if (addData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    ViewUtils.showShortToast(addData.getHeader().getErrorMsg());
                    loadData();
                } else {
                    ViewUtils.showShortToast(addData.getHeader().getErrorMsg());
                }
                break;
            }
            case 402008: {
                super.onSuccess(t, headers, url, actionId);
                ResultData<Object> orderData =
                        JsonUtils.fromJsonGeneric(t, new TypeReference<ResultData<Object>>() {
                        });
                // Only a successful reorder is reported; a failed one shows nothing.
                if (orderData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    ViewUtils.showShortToast(orderData.getHeader().getErrorMsg());
                }
                break;
            }
            case -1000: {//天气接口
                Log.d("liuym", "获取城市天气" + t);
                // Reply from the weather service sent by requestWeather, one per city.
                WeatherResultData<WeatherData> weatherData = JsonUtils.fromJsonGeneric(t, new TypeReference<WeatherResultData<WeatherData>>() {
                });
                //判断返回码
                if (weatherData == null || !"1".equals(weatherData.getSuccess()) || weatherData.getResult().size() < 5) {
                    return;
                }
                //处理城市数据，更新FamilyWeatherData对象
                for (FamilyWeatherData w : myDatas) {
                    // Item 0's cityid picks the city. Each entry with a matching cityCode gets
                    // today, tomorrow and three later days from items 0 to 4 in that order. Null
                    // entries and entries without a code are skipped.
                    if (w != null && w.getCityCode() != null && w.getCityCode().equals(weatherData.getResult().get(0).getCityid())) {
                        //天气温度的处理
                        w.setTodays(formatTemperature(weatherData.getResult().get(0).getTemperature()));
                        w.setTodaysImg(weatherData.getResult().get(0).getWeather_icon());
                        w.setTomorrow(formatTemperature(weatherData.getResult().get(1).getTemperature()));
                        w.setTomorrowImg(weatherData.getResult().get(1).getWeather_icon());
                        w.setFuture1(formatTemperature(weatherData.getResult().get(2).getTemperature()));
                        w.setFuture1Img(weatherData.getResult().get(2).getWeather_icon());
                        w.setFuture2(formatTemperature(weatherData.getResult().get(3).getTemperature()));
                        w.setFuture2Img(weatherData.getResult().get(3).getWeather_icon());
                        w.setFuture3(formatTemperature(weatherData.getResult().get(4).getTemperature()));
                        w.setFuture3Img(weatherData.getResult().get(4).getWeather_icon());
                    }
                }
                //更新天气，刷新界面
                if (adapter != null) {
                    // Runs once per weather reply, so with three cities the list is refreshed
                    // three times as the forecasts arrive.
                    adapter.updateAdapter(myDatas);
                }
                break;
            }
            default:
                break;
        }
    }

    @Subscriber(tag = "del_weather")
        //删除
    void delWeather(final String cityCode) {
        // Triggered by a del_weather event carrying a city code. A new confirmation popup is built
        // for each event and shown at the bottom of the window.
        hintpopout = new PopupcurrencyUtils(this);
        hintpopout.setTitleText(mContext.getResources().getString(R.string.del_family_weather));//标题
        hintpopout.setPositiveText(mContext.getResources().getString(R.string.delete));//确定
        hintpopout.setNegativeText(mContext.getResources().getString(R.string.cancel));//取消
        //弹出底部
        hintpopout.showAtLocation(findViewById(R.id.no_add_calendar_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        hintpopout.setmItemClickListener(new PopupcurrencyUtils.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 posts a 402006 delete for this city, whose reply is handled in
                // onSuccess; position 1 only closes the popup. Both dismiss it.
                switch (position) {
                    case 0: {//确定
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("userId", AppContext.userInfo.getUserId());
                        params.put("schema", AppContext.userInfo.getSchema());
                        params.put("cityCode", cityCode);
                        RequestManager.getInstance().postObject(params, FamilyWeatherActivity.this, 402006);
                        hintpopout.dismiss();
                        break;
                    }
                    case 1: {//关闭
                        hintpopout.dismiss();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    @Subscriber(tag = "add_weather")
    void addW(String code) {
        // The code argument is not read. The method starts the same 402012 flow as the add button.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("schema", AppContext.userInfo.getSchema());
        RequestManager.getInstance().postObject(params, this, 402012);
    }

    @Subscriber(tag = "order_weather")
    void orderW(List<FamilyWeatherData> data) {
        // Fills the three slots in list order with the codes of entries that have a code and no
        // remarks; unfilled slots are sent as empty strings. A fourth or later match overwrites
        // thirdCity, so codes A, B, C, D give A, B and D.
        String firstCity = "";
        String secondCity = "";
        String thirdCity = "";

        for (FamilyWeatherData w : data) {
            if (w != null && w.getCityCode() != null && (w.getRemarks() == null || w.getRemarks().length() == 0)) {
                if (firstCity.length() == 0) {
                    firstCity = w.getCityCode();
                } else if (secondCity.length() == 0) {
                    secondCity = w.getCityCode();
                } else {
                    thirdCity = w.getCityCode();
                }
            }
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("schema", AppContext.userInfo.getSchema());
        params.put("firstCity", firstCity);
        params.put("secondCity", secondCity);
        params.put("thirdCity", thirdCity);
        RequestManager.getInstance().postObject(params, this, 402008);
    }

    void addWeather(int i) {
        // i must be a valid index into cityDatas. The city's code and name are posted as action
        // 402007.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("schema", AppContext.userInfo.getSchema());
        params.put("cityCode", cityDatas.get(i).getCityCode());
        params.put("cityName", cityDatas.get(i).getCityName());
        RequestManager.getInstance().postObject(params, this, 402007);
    }

    private void requestWeather(String weaId) {
        // Asks the weather.future service for the forecast of weaId, which is the entry's
        // cityCode. The reply comes back to onSuccess as action -1000.
        RequestParams mMap = new RequestParams();
        mMap.put("app", "weather.future");
        mMap.put("weaid", weaId);
        mMap.put("appkey", "YOUR_APP_KEY");
        mMap.put("sign", "YOUR_SIGN");
        mMap.put("format", "json");
        RequestManager.getInstance().postObject(mMap, this, -1000);
    }

    private String formatTemperature(String s) {
        // Turns "/" into "~", drops every ℃, swaps the two parts and puts one ℃ back. For example,
        // "25℃/18℃" becomes "25~18", then "18~25℃". A value with no separator, such as "20℃",
        // comes back as "20℃".
        s = s.replace("/", "~").replace("℃", "");
        if (s.contains("~")) {
            String[] strs = s.split("~");
            if (strs.length > 1) {
                s = strs[1] + "~" + strs[0];
            }
        }
        return s + "℃";

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including the user backing out of the picker, ends
        // here.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SELECT_CITY_FROM_LIST && data != null) {
            // The picker returns the chosen name under "result". The first cityDatas entry with
            // that name is added, so a duplicate name resolves to the earliest entry.
            String result = data.getExtras().getString("result");
            if (!TextUtils.isEmpty(result)) {
                for (int i = 0; i < cityDatas.size(); i++) {
                    if (result.equals(cityDatas.get(i).getCityName())) {
                        addWeather(i);
                        return;
                    }
                }
            }
        }
    }
}
