/*
 * Shows a health manager's profile: name, city, title, greeting, tags, introduction, photo,
 * rating, a short comment list and a table of online days and hours. initView reads the member id
 * from the intent and calls adddoctordetail, which posts request 205006. onSuccess then dispatches
 * each reply on its action id. The 205006 reply is kept in mDate, which fills the views and later
 * feeds the leave-word requests 401009 and 401010 and their replies. onFailure reports any failed
 * request with a toast and hides the progress bar.
 */
package com.neusoft.lanxi.ui.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.LogUtils;
import com.neusoft.lanxi.common.utils.ScrollListView;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.TagGroup;
import com.neusoft.lanxi.model.DoctorData;
import com.neusoft.lanxi.model.DoctorFriendData;
import com.neusoft.lanxi.model.DoctordetailData;
import com.neusoft.lanxi.model.DoctorlistData;
import com.neusoft.lanxi.model.EvaluatelistData;
import com.neusoft.lanxi.model.OnlineData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.EvaluateListAdapter;
import com.neusoft.lanxi.ui.adapter.HealthyManagerOnlineListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康管理师详情
 */
public class HealthyManagerDetailActivity extends BaseActivity {

    @Bind(R.id.evaluatiion_lv)
    ScrollListView evaluatiionLv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.toolbar_title_tv)
    TextView titleTv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.tv_hman_city)
    TextView mHmancity;                 //健管师城市
    @Bind(R.id.tv_hman_position)
    TextView mPostion;                  //健管师身份
    @Bind(R.id.tv_hman_greet)
    TextView mgreet;                    //问候语
    @Bind(R.id.tag_group_beauty)
    TagGroup mtaggrop;                  //tag
    @Bind(R.id.tv_hman_introduce)
    TextView mIntroduce;                //医生简介
    @Bind(R.id.doctor_image)
    ImageView mphoto;                   //头像
    @Bind(R.id.lv_online)
    ListView mlvonline;
    @Bind(R.id.leave_layout)
    RelativeLayout mleave;              //留言layout
    /**
     * Current user's id, copied from AppContext.userInfo in adddoctordetail and sent with the
     * detail request.
     */
    private String userId;
    private HealthyManagerOnlineListAdapter OnlineListAdapter;
    @Bind(R.id.customratingbar_sum)
    RatingBar totle_sum;
    @Bind(R.id.rank_tv)
    TextView mrank_tv;
    /**
     * Taken from the "doctorid" intent extra and sent as memberId; defaults to 0 when the extra is
     * absent.
     */
    private int mumid;//健管师id
    private List<String> taglist;
    private LinearLayout back;
    EvaluateListAdapter evaluateListAdapter;
    @Bind(R.id.tv_coment_more)
    TextView mcoment_more;
    /**
     * Comments shown on this screen, which is at most the first two from the reply.
     */
    private List<EvaluatelistData> list2 = new ArrayList<EvaluatelistData>();
    /**
     * Every comment from the reply, handed whole to ComentlistActivity by commentMore.
     */
    private List<EvaluatelistData> listtotal = new ArrayList<EvaluatelistData>();
    private String SchemaId;
    ArrayList<OnlineData> listonline = new ArrayList<>();
    /**
     * Parsed 205006 reply. It stays null until that reply arrives, and leaveWordClick, list and
     * time all read from it.
     */
    private ResultData<DoctordetailData> mDate;
    @Bind(R.id.layout_coment)
    LinearLayout layoutcoment;
    /**
     * Copy of the "message" intent extra; only the value 1 reveals the leave-word layout.
     */
    private int mesviliblit;

    @OnClick(R.id.tv_coment_more)
    void commentMore(){
        // listtotal is filled only from a successful 205006 reply, so before that or when there
        // are no comments a "not more" toast shows instead.
        if(listtotal.size() > 0){
            Intent intent = new Intent(this, ComentlistActivity.class);
            Bundle busrBundle = new Bundle();
            // The cast relies on listtotal being a Serializable list, which holds for the
            // ArrayList it starts as.
            busrBundle.putSerializable("listtotal", (Serializable) listtotal);
            intent.putExtras(busrBundle);
            startActivity(intent);
        }else{
            ViewUtils.showShortToast(getString(R.string.not_more));
        }
    }

    @OnClick(R.id.leave_word_tv) void leaveWordClick(){

        // Leaves before the detail reply has arrived, because both requests below need ids taken
        // from it.
        if(mDate == null || mDate.getBody() == null || mDate.getBody().getBean() == null){
            return;
        }

        AppContext.getInstance().getUserInfo(mDate.getBody().getUserId());
        //通过用户id和医生id判断是不是存在好友关系
        HashMap<String, String> map = new HashMap<String, String>();
        // According to the comment above, the 401009 request checks whether the manager (memberId)
        // and this user are already friends. On success onSuccess opens the chat screen.
        map.put("user1", mDate.getBody().getMemberId());
        map.put("user2", mDate.getBody().getUserId());
        RequestManager.getInstance().postObject(map, this, 401009);

        HashMap<String, String> friendMap = new HashMap<String, String>();
        friendMap.put("schema", AppContext.userInfo.getSchema());
        friendMap.put("userIdArray", mDate.getBody().getUserId());
        // The 401010 reply stores the first returned doctor record locally via save.
        RequestManager.getInstance().postObject(friendMap, this, 401010);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_healthy_manager_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the intent's "name" is shown at first. A successful detail reply later overwrites
        // the title with the member name.
        super.initView(savedInstanceState);
        if(getIntent() != null){
            titleTv.setText(getIntent().getStringExtra("name"));
        }
        OnlineListAdapter = new HealthyManagerOnlineListAdapter();
        mlvonline.setAdapter(OnlineListAdapter);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        back = (LinearLayout) findViewById(R.id.left_layout);		//返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        evaluateListAdapter = new EvaluateListAdapter();
        evaluatiionLv.setAdapter(evaluateListAdapter);
        Intent intent = getIntent();
        mumid = intent.getIntExtra("doctorid", 0);
        mesviliblit = intent.getIntExtra("message", 0);
        // With any other value the layout's visibility stays as the layout file sets it.
        if(mesviliblit == 1){
            mleave.setVisibility(View.VISIBLE);
        }
        adddoctordetail();
    }
    private void adddoctordetail() {
        HashMap<String, String> Map = new HashMap<String, String>();
        // Both values are overwritten only when schema and user id are both present. Otherwise
        // they keep their previous values, which on the first call are null.
        if (AppContext.userInfo.getSchema() != null && AppContext.userInfo.getUserId() != null) {
            SchemaId = AppContext.userInfo.getSchema();
            userId = AppContext.userInfo.getUserId();
        }
        Map.put("userId", userId);
        Map.put("schema", SchemaId);
        Map.put("memberId",mumid + "");
        Log.i("memberId,userId,schema", "success" + userId + "SchemaId:" + SchemaId + "munid:" + mumid);
        // The progress bar shown here is hidden in onFailure or after the 205006 branch of
        // onSuccess, whatever the reply said.
        RequestManager.getInstance().postObject(Map, this, 205006);
        showProgressBar("", true, false);
    }
    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        super.onFailure(errorMsg, url, actionId);
        ViewUtils.showShortToast(R.string.network_timeout);
        LogUtils.i(TAG, "Service+fail" + errorMsg.toString());
        hideProgressBar();
    }
    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        switch (actionId) {
            case 205006:
                mDate = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DoctordetailData>>() {
                });
                // Views are filled only on a KEY_SUCCESS header. KEY_FAIL gets a toast, and any
                // other outcome changes nothing but the progress bar.
                if (mDate != null && mDate.getHeader() != null && mDate.getHeader().getErrorCode() != null && mDate.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    if(mDate.getBody().getBean().getMemberName() != null){
                        nameTv.setText(mDate.getBody().getBean().getMemberName());
                        titleTv.setText(mDate.getBody().getBean().getMemberName());
                    }
                    DoctorlistData hmanger = mDate.getBody().getBean();
                    if(hmanger.getCityNM() != null){
                        mHmancity.setText(hmanger.getCityNM());                 //城市
                    }
                    if(hmanger.getIntroduce() != null){
                        mIntroduce.setText(hmanger.getIntroduce());             //描述
                    }
                    if(hmanger.getTitle() != null){
                        mPostion.setText(hmanger.getTitle());                   //身份
                    }
                    if(hmanger.getLabelName() != null && !"".equals(hmanger.getLabelName())){
                        // The label string is taken to be a JSON-like array of strings. For
                        // ["a","b"], cutting two characters from each end gives a","b, and
                        // splitting on "," yields a and b.
                        String tag = hmanger.getLabelName().substring(2, hmanger.getLabelName().length() - 2);
                        taglist = Arrays.asList(tag.split("\\\",\\\""));
                        mtaggrop.setTags(taglist);                              //tag
                    }
                    if(hmanger.getGreet() != null){
                        mgreet.setText(hmanger.getGreet());                     //问候语
                    }
                    if(hmanger.getScores() != null && !"".equals(hmanger.getScores())){
                        // The bar gets the raw score, while the text truncates it to one decimal:
                        // "4.87" gives floor(48.7) / 10 = 4.8. A score that is not a number throws
                        // here.
                        totle_sum.setRating(Float.parseFloat(hmanger.getScores()));                   //评分rank
                        double rank = Double.parseDouble(hmanger.getScores());
                        mrank_tv.setText(""+Math.floor(rank*10.0) / 10.0);              //rank分数
                    }
                    if(hmanger.getPicUrl() != null){
                        ImageManager.loadImage(AppContant.HM_HEAD_PIC + hmanger.getPicUrl(), mphoto);//头像Url
                    }
                    int msize = mDate.getBody().getBean().getHmoList().size();
                    // With three or more comments the first two are shown. With none, the section
                    // is hidden. With one or two, the same list serves as both the shown and the
                    // full list.
                    if(hmanger.getCoList().size() > 2){
                        list2.add(hmanger.getCoList().get(0));
                        list2.add(hmanger.getCoList().get(1));
                        listtotal = hmanger.getCoList();
                        layoutcoment.setVisibility(View.VISIBLE);
                    }else if(hmanger.getCoList().size() == 0){
                        layoutcoment.setVisibility(View.GONE);
                    }else{
                        listtotal = hmanger.getCoList();
                        list2 = hmanger.getCoList();
                        layoutcoment.setVisibility(View.VISIBLE);
                    }
                    evaluateListAdapter.setData(list2);
                    int totle = 0;
                    int n = 0;
                    for(int i = 0; i < msize; i++){
                        totle += list(i).size();
                    }
                    // 将连续的在线星期合并为区间，并附上对应时段
                    for(int m = 1; m < 8; m++){
                        // Days are matched in order against m. Each match increments both n (the
                        // run length) and m, so a run of consecutive days becomes one row. For
                        // dayWeek "1,2,4" the rows are Monday+Tuesday and then Thursday, each
                        // carrying time(j) for that entry.
                        for(int j = 0; j < msize; j++){
                            for(int i = 0; i < list(j).size(); i++){

                                // Elements are parsed as integers, so a day entry that is not
                                // numeric throws.
                                if(Integer.parseInt(String.valueOf(list(j).get(i))) == m){
                                    n++;
                                    m++;
                                    // A run that reaches the entry's last day is closed here,
                                    // because no later mismatch would close it.
                                    if(i == list(j).size() - 1){
                                        OnlineData online = new OnlineData();
                                        // Three or more days print as "first to last", two days as
                                        // both names joined, and one day as its name alone.
                                        if(n > 2){
                                            online.setDayWeek(weekname(m-n) + getString(R.string.to)+ weekname(m - 1));
                                            n = 0;
                                        }else if(n == 2){
                                            online.setDayWeek(weekname(m-n) + weekname(m-1));
                                            n = 0;
                                        }else{
                                            online.setDayWeek(weekname(m - 1));
                                            n = 0;
                                        }
                                        online.seteTimeAm(time(j));
                                        listonline.add(online);
                                        // Undoing the extra increment and setting j to msize ends
                                        // the scan for this m. The outer m++ then resumes at the
                                        // day that broke the run.
                                        m--;
                                        j = msize;
                                        break;
                                    }
                                    continue;
                                }else if(n > 0){
                                    OnlineData online = new OnlineData();
                                    if(n > 2){
                                        online.setDayWeek(weekname(m-n) + getString(R.string.to)+ weekname(m - 1));
                                        n = 0;
                                    }else if(n == 2){
                                        online.setDayWeek(weekname(m-n) + weekname(m-1));
                                        n = 0;
                                    }else{
                                        online.setDayWeek(weekname(m - 1));
                                        n = 0;
                                    }
                                    online.seteTimeAm(time(j));
                                    listonline.add(online);
                                    m--;
                                    j = msize;
                                    break;
                                }
                            }
                        }
                    }
                    OnlineListAdapter.setData(listonline);
                } else if (mDate != null && mDate.getHeader() != null && "KEY_FAIL".equals(mDate.getHeader().getErrorCode())) {
                    ViewUtils.showShortToast(R.string.fail);
                }
                // Reached for every 205006 reply, so the bar closes even when parsing returns
                // null.
                hideProgressBar();
                break;
            case 401009:
                ResultData<Object> result = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
                });
                if(result != null && result.getHeader() != null && "KEY_SUCCESS".equals(result.getHeader().getErrorCode())){
                    Intent intent=new Intent(this, ChatActivity.class);
                    Bundle bundle=new Bundle();
                    // The chat partner is the manager's memberId from the earlier detail reply.
                    // mDate is set here because leaveWordClick sends this request only after that
                    // reply arrived.
                    bundle.putString("userId", mDate.getBody().getMemberId());
                    bundle.putString("userName", mDate.getBody().getBean().getMemberName());
                    bundle.putString("userPhone", mDate.getBody().getBean().getTel());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case 401010:
                ResultData<DoctorFriendData> doctorFriendData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DoctorFriendData>>() {});
                if(doctorFriendData != null && doctorFriendData.getBody() != null) {
                    List<DoctorData> doctorList = doctorFriendData.getBody().getDoctorUserList();
                    if(doctorList != null && doctorList.size() > 0){
                        DoctorData doctorData = doctorList.get(0);
                        if(doctorData != null){
                            // Only the first doctor of the returned list is stored, and only when
                            // the body, list and entry are all non-null.
                            doctorData.save();
                        }
                    }
                }
                break;
        }
    }
    /**
     * Maps 1 to Monday through 7 to Sunday using localized strings. Any other value returns null,
     * which prints as "null" in the concatenations above.
     */
    private String weekname(int i){
        Map<Integer,String> map=new LinkedHashMap<Integer,String>();
        map.put(1,getString(R.string.monday));
        map.put(2,getString(R.string.tuesday));
        map.put(3,getString(R.string.wednesday));
        map.put(4, getString(R.string.thursday));
        map.put(5, getString(R.string.friday));
        map.put(6, getString(R.string.saturday));
        map.put(7, getString(R.string.sunday));
        return map.get(i);
    }
    /**
     * Splits entry i's dayWeek on commas, so "1,2,3" gives ["1","2","3"]. The strings are kept,
     * and the caller parses them.
     */
    private List list(int i){
        String [] monthe = mDate.getBody().getBean().getHmoList().get(i).getDayWeek().split(",");
        return Arrays.asList(monthe);
    }
    private String time(int j){
        OnlineData onlineData = mDate.getBody().getBean().getHmoList().get(j);
        String mtime = null;
        // The concatenation is empty only when both evening values are empty strings. A null
        // becomes "null", so then the evening part is kept. Without an evening the result looks
        // like "08:00-12:00  14:00-18:00".
        if("".equals(onlineData.getsTimeEv() + onlineData.geteTimeEv())){
            mtime = onlineData.getsTimeAm() + "-" + onlineData.geteTimeAm() + "  " + onlineData.getsTimePm() + "-" + onlineData.geteTimePm();
        }else{
            mtime = onlineData.getsTimeAm() + "-" + onlineData.geteTimeAm() + "  " +
                    onlineData.getsTimePm() + "-" + onlineData.geteTimePm() + "  " + onlineData.getsTimeEv() + "-" + onlineData.geteTimeEv();
        }
        return mtime;
    }
    private String week(int j){
        OnlineData onlineData = mDate.getBody().getBean().getHmoList().get(j);
        return onlineData.getDayWeek();
    }
}
