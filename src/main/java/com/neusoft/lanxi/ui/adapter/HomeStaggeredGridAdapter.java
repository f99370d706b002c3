/*
 * Backs a drag-sortable RecyclerView of family member cards, where each card shows a photo, a
 * name, a heart count and a nested ListView of latest readings for blood pressure, glucose, ECG,
 * balance and sleep. When AppContext.isShowMyself is set, a "me" card sits at index 0, and a blank
 * add-member card always sits last. Touch listeners on the parts of a card write a state code into
 * the holder, and the nested rows write theState, before the click that follows reads them to pick
 * an activity. Dragging swaps entries in mData and items together. When a drag ends, the new
 * member order is posted over EventBus.
 */
package com.neusoft.lanxi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.TopCircleImageView;
import com.neusoft.lanxi.model.BloodPressureData;
import com.neusoft.lanxi.model.BloodSugarData;
import com.neusoft.lanxi.model.FirstObject;
import com.neusoft.lanxi.model.FirstPageData;
import com.neusoft.lanxi.model.MemberData;
import com.neusoft.lanxi.model.MemberInforData;
import com.neusoft.lanxi.ui.activity.DeviceManage.AddEquipmentActivity;
import com.neusoft.lanxi.ui.activity.FillFamilyInformation.FamilySexNameActivity;
import com.neusoft.lanxi.ui.activity.FillFamilyInformation.HowToContactActivity;
import com.neusoft.lanxi.ui.activity.HealthyArchives.HealthyInforActivity;
import com.neusoft.lanxi.ui.activity.OtherStatusActivity;
import com.neusoft.lanxi.ui.activity.personal.MyHelloActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Positions index mData, while the ids DragSortAdapter tracks during a drag come from the parallel
 * items list, so the two lists must always be reordered together.
 */
public class HomeStaggeredGridAdapter extends DragSortAdapter<HomeStaggeredGridAdapter.MainViewHolder> {
    public final static String TAG = HomeStaggeredGridAdapter.class.getSimpleName();
    private RecyclerView mRecy;
    private Activity mActivity;
    SpannableString msp = null;
    private String[] memberString;
    /**
     * "我"信息所在的位置
     */
    private int mMyLocation = -1;
    protected SharedPreferences mSharePref;

    /**
     * Rebuilt inside onBindViewHolder only for the row kinds the bound member shows, and then read
     * when the row list for that card is assembled at the end of the same bind.
     */
    FirstPageData bloodData;
    FirstPageData bloodSugarData;
    FirstPageData ecgData;
    FirstPageData balanceData;
    FirstPageData msleep;
    /**
     * Shared by every card: a row's ACTION_DOWN listener in FirstPageAdappter sets it to 1 for
     * blood pressure, 2 glucose, 3 ECG, 4 balance or 5 sleep, and the owning ListView's ACTION_UP
     * listener reads it to choose the detail screen.
     */
    int theState;
    private List<MemberData> mData;
    /**
     * Stable ids, one per entry of mData, returned by getItemId and searched by getPositionForId;
     * move swaps them in step with mData so a card keeps its id while dragged.
     */
    private final List<Integer> items = new ArrayList<>();

    /**
     * Mutates the caller's list in place rather than copying it. For example, two members with
     * isShowMyself set give mData of size 4 (me, member, member, add card), items [0, 1, 2, 3] and
     * mMyLocation 0.
     */
    public HomeStaggeredGridAdapter(RecyclerView recy, List<MemberData> data, Activity activity) {
        super(recy);
        this.mData = data;
        if (AppContext.isShowMyself) {
            MemberData md = new MemberData();
            MemberInforData memberInforData = new MemberInforData();
            memberInforData.setCallName(activity.getResources().getString(R.string.me));
            memberInforData.setIsShowHeartImg(true);
            memberInforData.setIsShow(true);
            memberInforData.setIsShowHeartImg(true);

            BloodPressureData bloodPressureData = new BloodPressureData();
            bloodPressureData.setIsShowBpVal(false);
            BloodSugarData bloodSugarData = new BloodSugarData();
            bloodSugarData.setIsShowBsVal(false);

            md.setBloodPressureData(bloodPressureData);
            md.setBloodSugarData(bloodSugarData);
            md.setMemberInforData(memberInforData);
            mMyLocation = 0;
            // The "me" entry gets placeholder blood pressure and glucose objects with their show
            // flags off, but no ECG, balance or sleep objects.
            mData.add(0, md);
        }

        // The trailing blank MemberData is the add-member card; onBindViewHolder, move and moveEnd
        // all treat the last index as that card.
        this.mData.add(new MemberData());
        for (int i = 0; i < mData.size(); i++) {
            items.add(i);
        }
        this.mRecy = recy;
        this.mActivity = activity;
    }

    /**
     * Repeats the constructor's setup on a new list, which is also mutated in place. It then
     * renumbers items from zero and refreshes the whole RecyclerView.
     */
    public void setData(List<MemberData> data) {
        mData = data;
        if (AppContext.isShowMyself) {
            MemberData md = new MemberData();
            MemberInforData memberInforData = new MemberInforData();
            memberInforData.setCallName(mActivity.getResources().getString(R.string.me));
            memberInforData.setIsShowHeartImg(true);
            memberInforData.setIsShow(true);
            memberInforData.setIsShowHeartImg(true);

            BloodPressureData bloodPressureData = new BloodPressureData();
            bloodPressureData.setIsShowBpVal(false);
            BloodSugarData bloodSugarData = new BloodSugarData();
            bloodSugarData.setIsShowBsVal(false);

                md.setBloodPressureData(bloodPressureData);
                md.setBloodSugarData(bloodSugarData);
                md.setMemberInforData(memberInforData);
            mMyLocation = 0;
            mData.add(0, md);
        }

        this.mData.add(new MemberData());
        // Clearing before renumbering makes the ids dense again, so ids from an earlier drag do
        // not survive.
        items.clear();
        for (int i = 0; i < mData.size(); i++) {
            items.add(i);
        }
        notifyDataSetChanged();
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_drag, parent, false);
        final MainViewHolder holder = new MainViewHolder(this, view);
        view.setOnLongClickListener(holder);
        view.setOnClickListener(holder);

        return holder;
    }

    public int getTheState() {
        return theState;
    }

    public void setTheState(int theState) {
        this.theState = theState;
    }

    @Override
    public void onBindViewHolder(final MainViewHolder holder, final int position) {
        final MemberData memberData = mData.get(position);
        holder.setMemberData(memberData);
        // A rebound holder forgets the last touch, so a tap opens nothing for the card it held before.
        holder.setState(0);

        // The stable id, not the position, is compared with getDraggingId at the end, because
        // positions shift while a drag is under way.
        final int itemId = items.get(position);
        // The last position is always the add-member card, so the member part of the layout is
        // hidden there.
        if (position == mData.size() - 1) {
            holder.lil_family.setVisibility(View.GONE);
            holder.fr_add_member.setVisibility(View.VISIBLE);
            holder.fr_add_member.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts an empty payload under the tag "requist"; whatever subscribes to that
                    // tag handles adding a member.
                    EventBus.getDefault().post("", "requist");
                }
            });
        } else {
            holder.lil_family.setVisibility(View.VISIBLE);
            holder.fr_add_member.setVisibility(View.GONE);
        }

        /**
         * 爱心的点击事件
         */
        holder.loveTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // State 8 has no branch in onClick, so the card click that follows this press
                // opens nothing besides the activity started here. Returning false lets the touch
                // go on to other handlers.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    holder.setState(8);

                    Intent intent = new Intent(mActivity, MyHelloActivity.class);
                    mActivity.startActivity(intent);
                }
                return false;
            }
        });
        /**
         *  设置ListView 的长按事件
         */


        holder.dataListView.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (memberData == null || memberData.getMemberInforData() == null || !memberData.getMemberInforData().isShow()) {
                    holder.startDrag();
                }
                return true;
            }

        });

        /**
         * listview 的点击事件
         */
        holder.dataListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == event.ACTION_UP) {
                    if (theState == 1) {
                        ToActivity("1", memberData.getBloodPressureData().getDevice_id(), null);
                    } else if (theState == 2) {
                        ToActivity("2", memberData.getBloodSugarData().getDevice_id(), null);
                    } else if (theState == 3) {
                        ToActivity("3", memberData.getEcgData().getDevice_id(), memberData.getEcgData().getDEVICE_NO());
                    } else if (theState == 4) {
                        ToActivity("4", memberData.getBalanceData().getDevice_id(), null);
                    } else if (theState == 5) {
                        // The difference code sent for sleep is "6", although theState for sleep
                        // is 5; codes 1 to 4 pass through unchanged.
                        ToActivity("6", memberData.getSleeperData().getDevice_id(), null);
                    }
                }

                return false;
            }

            // Only the ECG branch passes a device number, so "deviceNo" is added to the intent
            // just for that case.
            private void ToActivity(String diftype, String device, String deviceNo) {
                Intent intent = new Intent(mActivity, OtherStatusActivity.class);
                intent.putExtra("familyName", memberData.getMemberInforData().getCallName());
                intent.putExtra("memberId", memberData.getMemberInforData().getMember_id());
                intent.putExtra("deviceId", device);
                if (deviceNo != null) {
                    intent.putExtra("deviceNo", deviceNo);
                }
                intent.putExtra("difference", diftype);
                mActivity.startActivity(intent);
            }
        });

        /**
         * 这里的代码设置了一个parentView点击和长按事件的屏蔽
         */
        holder.lil_layout.setClickable(false);
        // With both flags off, presses inside the reading area are not consumed by this wrapper
        // and can reach the card's own listeners.
        holder.lil_layout.setLongClickable(false);


        // Runs on every touch action, not just ACTION_DOWN, and returns false so the card's
        // onClick still fires. State 7 on the "me" card opens the add-self flow; state 1 with the
        // member id opens HealthyInforActivity.
        holder.familyPhoto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (AppContext.isShowMyself && position == mMyLocation) {
                    holder.setState(7);
                } else {
                    holder.setState(1);
                    holder.setMemberId(memberData.getMemberInforData().getMember_id());
                }
                return false;
            }
        });

        holder.noDevice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                holder.setState(4);
                // Appending "" turns a null call name into the text "null" instead of passing null
                // along.
                holder.setFamilyName(memberData.getMemberInforData().getCallName() + "");
                holder.setMemberId(memberData.getMemberInforData().getMember_id());
                return false;
            }
        });


        // The "me" card takes its photo from the URL saved under the preference key
        // "wxuseravatar", and only when that value is non-empty.
        if (AppContext.isShowMyself && position == mMyLocation) {
            mSharePref = AppContext.getInstance().getSharePref();
            String wxUserAvatar = mSharePref.getString("wxuseravatar","");
            if (!TextUtils.isEmpty(wxUserAvatar)) {
                Glide.with(mActivity)
                        .load(wxUserAvatar)
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(R.mipmap.family_user0)
                        .error(R.mipmap.family_user0)
                        .into(holder.familyPhoto);
            }
        }

        // Covers only real member cards: the add card (last position) is always excluded, and the
        // "me" position is excluded only when isShowMyself is set.
        if (position < mData.size() - 1 && ((AppContext.isShowMyself && position != mMyLocation) || !AppContext.isShowMyself)) {
            if (memberData != null && memberData.getMemberInforData() != null) {
                // With a relationship, memberName shows it in parentheses, for example "(X)", next
                // to the name; without one, memberName is hidden and only the name shows.
                if (memberData.getMemberInforData().getRelationship() != null) {
                    holder.memberName.setText("(" + memberData.getMemberInforData().getRelationship() + ")");
                    holder.memberName.setVisibility(View.VISIBLE);
                    holder.memberNameTwo.setText(memberData.getMemberInforData().getPname());
                } else {
                    holder.memberNameTwo.setText(memberData.getMemberInforData().getPname());
                    holder.memberName.setVisibility(View.GONE);
                }
            }

            // 180 out of 255 leaves the name strip about 71 percent opaque.
            holder.memberLayout.getBackground().setAlpha(180);//0~255透明度值

            //成员头像
            if (memberData != null && memberData.getMemberInforData() != null
                    && !TextUtils.isEmpty(memberData.getMemberInforData().getImgPath())) {
                String url = memberData.getMemberInforData().getImgPath();

                // Paths already starting with "http:" load unchanged; anything else is treated as
                // a relative path and appended to AppContant.USER_HEAD_PIC.
                if (!TextUtils.isEmpty(url) && url.startsWith("http:")) {
                    Glide.with(mActivity)
                            .load(url)
                            .priority(Priority.IMMEDIATE)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .placeholder(R.mipmap.family_user0)
                            .error(R.mipmap.family_user0)
                            .into(holder.familyPhoto);
                } else {
                    Glide.with(mActivity)
                            .load(AppContant.USER_HEAD_PIC + url)
                            .priority(Priority.IMMEDIATE)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .placeholder(R.mipmap.family_user0)
                            .error(R.mipmap.family_user0)
                            .into(holder.familyPhoto);
                }
            } else {
                // Loading the default image explicitly replaces the photo a recycled holder may
                // still show from a previous member.
                Glide.with(mActivity)
                        .load(R.mipmap.family_user0)
                        .into(holder.familyPhoto);
            }

            if (memberData != null && memberData.getMemberInforData() != null) {
                if (memberData.getMemberInforData().isShowHeartImg()) {
                    holder.loveTv.setVisibility(View.VISIBLE);
                    // The count is prefixed with a space, for example " 3"; a null count or "0"
                    // shows empty text while the heart itself stays visible.
                    if (memberData.getMemberInforData().getHelloNum() != null && !memberData.getMemberInforData().getHelloNum().equals("0")) {
                        holder.loveTv.setText(" " + memberData.getMemberInforData().getHelloNum());
                    } else {
                        holder.loveTv.setText("");
                    }
                } else {
                    holder.loveTv.setVisibility(View.GONE);
                }
            }

            // Everything below needs all five reading objects to be non-null. If any is missing,
            // this bind does not touch the rows, the no-device panel or the list adapter.
            if (memberData != null && memberData.getBloodPressureData() != null
                    && memberData.getBloodSugarData() != null
                    && memberData.getEcgData() != null
                    && memberData.getBalanceData() != null
                    && memberData.getSleeperData() != null
                    ) {
                // If any reading kind is enabled, the list is shown. If none is, the no-device
                // panel is shown instead, and no_device_default is set INVISIBLE so it still keeps
                // its space.
                if (memberData.getBloodPressureData().isShowBpVal() ||
                        memberData.getBloodSugarData().isShowBsVal() ||
                        memberData.getEcgData().isShowBsVal() ||
                        memberData.getBalanceData().isShowBsVal()
                        || memberData.getSleeperData().isShowBsVal()
                        ) {
                    holder.lil_layout.setVisibility(View.VISIBLE);
                    holder.noDevice.setVisibility(View.GONE);
                    holder.no_device_default.setVisibility(View.GONE);
                } else {
                    holder.lil_layout.setVisibility(View.GONE);
                    holder.noDevice.setVisibility(View.VISIBLE);
                    holder.no_device_default.setVisibility(View.INVISIBLE);
                }
                //血压
                if (memberData.getBloodPressureData().isShowBpVal()) {
                    bloodData = new FirstPageData();
                    bloodData.setMemberData(memberData);
                    /** 这里设置名字*/
                    bloodData.setBloodName(mActivity.getResources().getString(R.string.blood_pressure));
                    bloodData.setIhbVal(memberData.getBloodPressureData().getIhbVal());
                    // The value is formatted only when high, low and heart rate are all present:
                    // high 120 and low 80 give "120/80", with the heart rate as the rate.
                    // Otherwise the text is "-/- mmHg" and the rate stays unset, which
                    // FirstPageAdappter treats as empty and hides.
                    if (memberData.getBloodPressureData().getHighVal() != null && memberData.getBloodPressureData().getLowVal() != null && memberData.getBloodPressureData().getHeartVal() != null) {
                        bloodData.setData(memberData.getBloodPressureData().getHighVal() + "/" + memberData.getBloodPressureData().getLowVal());//设置数据
                        bloodData.setRate(memberData.getBloodPressureData().getHeartVal());
                    } else {
                        bloodData.setData("-/-" + " mmHg");
                    }
                    if (memberData.getBloodPressureData().getTime() != null) {
                        bloodData.setTime(memberData.getBloodPressureData().getTime());//时间
                    } else {
                        bloodData.setTime("");
                    }
                    if (memberData.getBloodPressureData().getBp_contrast_mark() != null) {
                        // The mark is expected to be "u", "r" or "d", which FirstPageAdappter
                        // turns into an up, flat or down arrow; an empty mark hides the arrow.
                        bloodData.setCompare(memberData.getBloodPressureData().getBp_contrast_mark());//设置上升还是下降还是不变
                    } else {
                        bloodData.setCompare("");
                    }

                    if (memberData.getBloodPressureData().getBp_contrast_color() != null) {
                        // The color is left null when missing, so the row falls back to fixed
                        // per-kind colors in FirstPageAdappter.
                        bloodData.setColor(memberData.getBloodPressureData().getBp_contrast_color());//设置颜色
                    }
                }
                if (null != memberData && memberData.getBloodSugarData() != null) {
                    if (memberData.getBloodSugarData().isShowBsVal()) {
                        bloodSugarData = new FirstPageData();
                        bloodSugarData.setMemberData(memberData);
                        // An empty rate hides tv_rate in FirstPageAdappter, since only blood
                        // pressure carries a heart rate.
                        bloodSugarData.setRate("");
                        /** 这里设置了名字*/
                        bloodSugarData.setBloodName(mActivity.getResources().getString(R.string.blood_glucose));//设置名字
                        if (memberData.getBloodSugarData().getBsVal() != null) {
                            bloodSugarData.setData(memberData.getBloodSugarData().getBsVal().toString());//设置数据
                        } else {
                            bloodSugarData.setData("-|-" + " mmol/L");

                        }
                        if (memberData.getBloodSugarData().getTime() != null) {
                            bloodSugarData.setTime(memberData.getBloodSugarData().getTime());//时间
                        } else {
                            bloodSugarData.setTime("");
                        }
                        //设置血糖的颜色
                        if (memberData.getBloodSugarData().getBs_contrast_color() != null) {
                            bloodSugarData.setColor(memberData.getBloodSugarData().getBs_contrast_color());
                        }

                        if (memberData.getBloodSugarData().getBs_contrast_mark() != null) {
                            bloodSugarData.setCompare(memberData.getBloodSugarData().getBs_contrast_mark());//设置上升还是下降还是不变
                        } else {
                            bloodSugarData.setCompare("");
                        }
                    }
                }
                if (null != memberData && memberData.getEcgData() != null) {
                    if (memberData.getEcgData().isShowBsVal()) {
                        ecgData = new FirstPageData();
                        ecgData.setMemberData(memberData);
                        ecgData.setRate("");
                        /**这里设置了名字*/
                        ecgData.setBloodName(mActivity.getResources().getString(R.string.ecg_photo));
                        if (memberData.getEcgData().getHeartVal() != null) {
                            // A heart value of 72 gives "72bmp"; a missing value gives "--bmp".
                            ecgData.setData(memberData.getEcgData().getHeartVal() + "bmp");//设置数据
                        } else {
                            ecgData.setData("--" + "bmp");
                        }
                        if (memberData.getEcgData().getEcg_test_time() != null) {
                            ecgData.setTime(memberData.getEcgData().getTime());//时间
                        } else {
                            ecgData.setTime("");
                        }
                    }
                }


                if (null != memberData && memberData.getBalanceData() != null) {
                    if (memberData.getBalanceData().isShowBsVal()) {
                        balanceData = new FirstPageData();
                        balanceData.setMemberData(memberData);
                        balanceData.setRate("");
                        /**这里设置名字*/
                        balanceData.setBloodName(mActivity.getResources().getString(R.string.balance));
                        if (memberData.getBalanceData().getBmi() != null && memberData.getBalanceData().getFatRate() != null) {
                            // A BMI of 22.5 and a fat rate of 18.3 give "22.5 18.3%"; if either is
                            // missing, the text is "-/- kg".
                            balanceData.setData(memberData.getBalanceData().getBmi().toString() + " " + memberData.getBalanceData().getFatRate().toString() + "%");//设置数据
                        } else {
                            balanceData.setData("-/-" + " kg");
                        }
                        if (memberData.getBalanceData().getBmi_test_time() != null) {
                            balanceData.setTime(memberData.getBalanceData().getTime());//时间
                        } else {
                            balanceData.setTime("");
                        }
                    }
                }
                if (null != memberData && memberData.getSleeperData() != null) {
                    if (memberData.getSleeperData().isShowBsVal()) {
                        msleep = new FirstPageData();
                        msleep.setMemberData(memberData);
                        msleep.setRate("");

                        /**这里设置名字*/
                        msleep.setBloodName(mActivity.getResources().getString(R.string.sleep));
                        // With a sleep time present, the value comes from getSleep_ua and a second
                        // line reads the sleep score label, a space and the sleep name; otherwise
                        // only "--" shows.
                        if (memberData.getSleeperData().getSleepTime() != null) {
                            msleep.setData(memberData.getSleeperData().getSleep_ua());
                            msleep.setSleepname(mActivity.getResources().getString(R.string.sleep_score) + " " + memberData.getSleeperData().getSleepName());
                        } else {
                            msleep.setData("--");
                        }
                        //设置颜色
                        if (memberData.getSleeperData().getS_start_time() != null) {
                            msleep.setColor(memberData.getSleeperData().getSleepColor());
                        }
                        //设置时间
                        if (memberData.getSleeperData().getS_start_time() != null) {

                            // Start and end times are expected as "yyyy-MM-dd HH:mm:ss". The start
                            // keeps its first 16 characters ("yyyy-MM-dd HH:mm") and the end keeps
                            // only characters 11 to 15 ("HH:mm"), giving "yyyy-MM-dd HH:mm-HH:mm".
                            // If either string is 16 characters or shorter (an end time not yet
                            // set counts as empty), both parts stay empty and the time reads "-".
                            String starttime = memberData.getSleeperData().getS_start_time().toString();
                            String endtime = StringUtils.formatObject(memberData.getSleeperData().getS_end_time());
                            String stime = "";
                            String etime = "";
                            if (starttime.length() > 16 && endtime.length() > 16) {
                                 stime = starttime.substring(0, 16);
                                 etime = endtime.substring(11, 16);
                            }
                            msleep.setTime(stime + "-" + etime);
                        } else {
                            msleep.setTime("");
                        }
                    }
                }

                // The default row order is blood pressure, glucose, ECG, balance, sleep, with one
                // row for each kind whose show flag is on.
                List<FirstPageData> mList = new ArrayList<>();
                if (memberData.getBloodPressureData().isShowBpVal()) {
                    mList.add(bloodData);
                }
                if (memberData.getBloodSugarData().isShowBsVal()) {
                    mList.add(bloodSugarData);
                }
                if (memberData.getEcgData().isShowBsVal()) {
                    mList.add(ecgData);
                }
                if (memberData.getBalanceData() != null && memberData.getBalanceData().isShowBsVal()) {
                    mList.add(balanceData);
                }
                if (memberData.getSleeperData() != null && memberData.getSleeperData().isShowBsVal()) {
                    mList.add(msleep);

                }

                List<FirstPageData> nList = new ArrayList<>();

                // A member's saved order is used only when its length equals the number of enabled
                // rows. Its codes are 1 blood pressure, 2 glucose, 3 balance, 4 ECG, 5 sleep,
                // which order balance and ECG the other way round from theState. For example,
                // ["2","1"] with two enabled rows lists glucose first. Matching uses toString, so
                // numeric and string entries both work.
                if (memberData.getArray() != null && memberData.getArray().size() > 0) {
                    if (memberData.getArray().size() == mList.size()) {
                        for (int i = 0; i < memberData.getArray().size(); i++) {
                            if (memberData.getArray().get(i).toString().equals("1")) {
                                nList.add(bloodData);
                            }
                            if (memberData.getArray().get(i).toString().equals("2")) {
                                nList.add(bloodSugarData);
                            }
                            if (memberData.getArray().get(i).toString().equals("3")) {
                                nList.add(balanceData);
                            }
                            if (memberData.getArray().get(i).toString().equals("4")) {
                                nList.add(ecgData);
                            }
                            if (memberData.getArray().get(i).toString().equals("5")) {
                                nList.add(msleep);
                            }
                        }
                    } else {
                        nList = mList;
                    }
                } else {
                    nList = mList;
                }

                // A new row adapter is built on every bind. Being an inner class, it writes this
                // adapter's theState directly.
                FirstPageAdappter firstPageAdappter = new FirstPageAdappter(mActivity, nList);
                holder.dataListView.setAdapter(firstPageAdappter);
                firstPageAdappter.notifyDataSetChanged();
            }

        }

        // The "me" card overrides what earlier steps set: the care-family panel is shown, while
        // the reading list, the no-device panels and the heart are hidden. Every other card hides
        // the care panel again, because holders are recycled.
        if (AppContext.isShowMyself) {
            if (position == mMyLocation) {
                //看护家人
                holder.healthyLayout.setVisibility(View.VISIBLE);

                //成员姓名
                holder.memberName.setText(mActivity.getResources().getString(R.string.me));
                holder.memberLayout.getBackground().setAlpha(180);//0~255透明度值

                holder.lil_layout.setVisibility(View.GONE);
                holder.noDevice.setVisibility(View.GONE);
                holder.no_device_default.setVisibility(View.GONE);

                holder.loveTv.setVisibility(View.GONE);

            } else {
                holder.healthyLayout.setVisibility(View.GONE);
            }
        } else {
            holder.healthyLayout.setVisibility(View.GONE);
        }

        // The card under drag is left INVISIBLE, not GONE, so its slot stays open while the drag
        // shadow moves over the list.
        holder.container.setVisibility(getDraggingId() == itemId ? View.INVISIBLE : View.VISIBLE);
        holder.container.postInvalidate();
    }

    @Override
    public int getItemCount() {
        // Includes the add-member card, and the "me" card when shown, so the count is always at
        // least 1 after construction.
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the stable id held in items, which moves with the card during a drag instead of
        // following the position.
        return items.get(position);
    }

    @Override
    public int getPositionForId(long id) {
        // The cast to int makes indexOf compare against the boxed Integer values in items; a Long
        // would never be equal. An unknown id gives -1.
        return items.indexOf((int) id);
    }

    @Override
    public boolean move(int fromPosition, int toPosition) {
        if (fromPosition == mData.size() - 1 || toPosition == mData.size() - 1) {
            return false;
        }

        if (AppContext.isShowMyself) {
            if (fromPosition == 0 || toPosition == 0) {
                return false;
            }
        }
        // The "me" entry is recognised by its call name matching the R.string.me text, and
        // mMyLocation follows it. If neither side is "me", a target without member info is
        // refused.
        if (mData.get(fromPosition).getMemberInforData() != null && mActivity.getResources().getString(R.string.me).equals(mData.get(fromPosition).getMemberInforData().getCallName())) {
            mMyLocation = toPosition;
        } else if (mData.get(toPosition).getMemberInforData() != null && mActivity.getResources().getString(R.string.me).equals(mData.get(toPosition).getMemberInforData().getCallName())) {
            mMyLocation = fromPosition;
        } else {
            if (mData.get(toPosition).getMemberInforData() == null) {
                return false;
            }
        }
        MemberData objFrom = mData.get(fromPosition);
        Integer itemFrom = items.get(fromPosition);
        items.set(fromPosition, items.get(toPosition));
        items.set(toPosition, itemFrom);
        mData.set(fromPosition, mData.get(toPosition));
        mData.set(toPosition, objFrom);
        return true;
    }

    @Override
    public void moveEnd() {
        StringBuffer memberOrder = new StringBuffer();
        //根据拖动后的结果设置排序
        for (int i = 0; i < mData.size() - 1; i++) {
                if (mData.get(i).getMemberInforData().getMember_id() != null) {
                    memberOrder.append(mData.get(i).getMemberInforData().getMember_id() + ",");
                }
        }
        String memberId = new String(memberOrder);
        EventBus.getDefault().post(memberId, "memberid_order");
    }

    /**
     * Keeps the card's view references along with per-tap routing data (state, memberId,
     * familyName). Touch listeners installed in onBindViewHolder fill this data, and onClick reads
     * it, because a view's touch listener runs before the click of the same gesture.
     */
    class MainViewHolder extends DragSortAdapter.ViewHolder implements View.OnLongClickListener, View.OnClickListener {
        ViewGroup container;
        LinearLayout healthyLayout;
        ListView dataListView;
        LinearLayout fr_add_member;
        LinearLayout memberLayout;
        TopCircleImageView familyPhoto;
        TextView memberName;
        TextView memberNameTwo;
        TextView loveTv;
        private RelativeLayout noDevice;
        LinearLayout lil_layout;
        LinearLayout lil_family;
        LinearLayout no_device_default;
        View lineView;
        String memberId;
        /**
         * Routing code read by onClick: 1 health record, 4 add device, 5 or 6 no-data toast, 7 add
         * self. 0, as set on each bind, and 8, from the heart, open nothing here.
         */
        int state;
        String deviceId;
        String familyName;
        MemberData memberData;

        public MemberData getMemberData() {
            return memberData;
        }

        public void setMemberData(MemberData memberData) {
            this.memberData = memberData;
        }

        /**
         * Looks up every child view once, so binds reuse the references instead of searching the
         * view tree again.
         */
        public MainViewHolder(DragSortAdapter adapter, View itemView) {
            super(adapter, itemView);
            memberLayout = (LinearLayout) itemView.findViewById(R.id.memberNameLayout);
            memberName = (TextView) itemView.findViewById(R.id.member_name);
            memberNameTwo = (TextView) itemView.findViewById(R.id.member_name2);
            container = (ViewGroup) itemView.findViewById(R.id.cardview);
            lil_layout = (LinearLayout) itemView.findViewById(R.id.lil_layout);
            lil_family = (LinearLayout) itemView.findViewById(R.id.lil_family);
            dataListView = (ListView) itemView.findViewById(R.id.first_page_list);
            fr_add_member = (LinearLayout) itemView.findViewById(R.id.fr_add_member);
            familyPhoto = (TopCircleImageView) itemView.findViewById(R.id.img_photo);
            loveTv = (TextView) itemView.findViewById(R.id.Homepage_love);
            noDevice = (RelativeLayout) itemView.findViewById(R.id.no_device);
            no_device_default = (LinearLayout) itemView.findViewById(R.id.no_device_default);
            healthyLayout = (LinearLayout) itemView.findViewById(R.id.care_family);
            lineView=itemView.findViewById(R.id.imaginary_line);
        }

        /**
         * 将点击事件注册到外层的总布局中
         *
         * @param v
         */
        @Override
        public void onClick(View v) {
            Log.e("shot", "点击走到了这里");
            // State persists across taps of this holder until a touch listener sets it again or
            // the holder is bound to a card.
            if (getState() == 1) {
                Intent intent = new Intent(mActivity, HealthyInforActivity.class);
                intent.putExtra("memberId", getMemberId());
                intent.putExtra("headurl", AppContant.USER_HEAD_PIC + (memberData.getMemberInforData().getImgPath()));
                mActivity.startActivity(intent);
            } else if (getState() == 4) {
                Intent intent = new Intent(mActivity, AddEquipmentActivity.class);
                intent.putExtra("state", 2);
                intent.putExtra("userId", getMemberId());
                // A member id equal to the logged-in user's id is labelled with the the_myself
                // string; any other member keeps the family name that the no-device touch stored.
                if (getMemberId().equals(AppContext.userInfo.getUserId())) {
                    intent.putExtra("name", mActivity.getString(R.string.the_myself));
                } else {
                    intent.putExtra("name", getFamilyName());
                }
                mActivity.startActivity(intent);
            } else if (getState() == 5) {
                ViewUtils.showShortToast(mActivity.getResources().getString(R.string.nohave_data));
            } else if (getState() == 6) {
                ViewUtils.showShortToast(mActivity.getResources().getString(R.string.nohave_data));
            } else if (getState() == 7) {
                // A loginSign of 2 routes to HowToContactActivity and any other value to
                // FamilySexNameActivity; both first flag the shared add-family data with isMy 1.
                if (AppContext.loginSign == 2) {
                    Intent intent = new Intent(mActivity, HowToContactActivity.class);
                    AppContext.getAddfamilydata().setIsMy(1);
                    mActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, FamilySexNameActivity.class);
                    AppContext.getAddfamilydata().setIsMy(1);
                    mActivity.startActivity(intent);
                }
            }
        }

        @Override
        public boolean onLongClick(@NonNull View v) {
            Log.e("shot", "长按走到了这里");
            if (memberData == null || memberData.getMemberInforData() == null || !memberData.getMemberInforData().isShow()) {
                startDrag();
            }
            return true;
        }

        @Override
        public View.DragShadowBuilder getShadowBuilder(View itemView, Point touchPoint) {
            return new NoForegroundShadowBuilder(itemView, touchPoint);
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }
    }





    /**
     * Renders one row per FirstPageData for a single card. It is an inner, non-static class so its
     * touch listener can set the outer adapter's theState.
     */
    public class FirstPageAdappter extends BaseAdapter {
        private List<FirstPageData> mData;
        private Context mContext;

        public FirstPageAdappter(List<FirstPageData> mList) {
            mData = mList;
        }

        public FirstPageAdappter(Context mContext, List<FirstPageData> mList) {
            this.mContext = mContext;
            mData = mList;
        }

        @Override
        public int getCount() {
            // A null list counts as empty instead of throwing.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData == null ? null : mData.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        MainViewHolder theHolder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_firstpage, null);
                holder = new ViewHolder();
                holder.nameTv = (TextView) convertView.findViewById(R.id.blood_textview);
                holder.dataTv = (TextView) convertView.findViewById(R.id.high_low);
                holder.timeTv = (TextView) convertView.findViewById(R.id.blood_pressure_time);
                holder.sleepTv = (TextView) convertView.findViewById(R.id.tv_sleep);
                holder.image = (ImageView) convertView.findViewById(R.id.blood_pressure_image);
                holder.lineView = convertView.findViewById(R.id.imaginary_line);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.first_page_item);
                holder.tv_rate = (TextView) convertView.findViewById(R.id.tv_rate);
                holder.iv_rate_neat = (ImageView) convertView.findViewById(R.id.iv_rate_neat);
                holder.ll_check_ecg = (LinearLayout) convertView.findViewById(R.id.ll_check_ecg);
                holder.tv_last_line = convertView.findViewById(R.id.tv_last_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //这里设置了listView的条目点击事件不被拉走
            convertView.setClickable(false);
            convertView.setLongClickable(false);

            holder.itemLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Maps the row's name to theState by comparing it with the same string
                    // resources onBindViewHolder used to name the rows. Returning false lets the
                    // outer ListView still receive the gesture and act on ACTION_UP.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (mData.get(position).getBloodName().equals(mContext.getResources().getString(R.string.blood_pressure))) {
                            theState = 1;

                        } else if (mData.get(position).getBloodName().equals(mContext.getResources().getString(R.string.blood_glucose))) {

                            theState = 2;

                        } else if (mData.get(position).getBloodName().equals(mContext.getResources().getString(R.string.ecg_photo))) {
                            theState = 3;

                        } else if (mData.get(position).getBloodName().equals(mContext.getResources().getString(R.string.balance))) {
                            theState = 4;

                        } else if (mData.get(position).getBloodName().equals(mContext.getResources().getString(R.string.sleep))) {
                            theState = 5;

                        }
                    }
                    return false;
                }
            });
            final FirstPageData firstPageData = mData.get(position);
            if (firstPageData.getBloodName() != null) {
                holder.nameTv.setText(firstPageData.getBloodName());
                // The irregular-rhythm icon appears only when ihbVal is exactly "1"; null, empty
                // or any other value hides it.
                if (!TextUtils.isEmpty(firstPageData.getIhbVal()) && firstPageData.getIhbVal().equals("1")) {
                    holder.iv_rate_neat.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_rate_neat.setVisibility(View.GONE);
                }
                // The ECG check button and its trailing line depend on the name equalling this
                // fixed literal, not the R.string.ecg_photo text used elsewhere.
                if (firstPageData.getBloodName().equals("心电")) {
                    holder.ll_check_ecg.setVisibility(View.VISIBLE);
                    holder.tv_last_line.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_check_ecg.setVisibility(View.GONE);
                    holder.tv_last_line.setVisibility(View.GONE);
                }
            }
            if (firstPageData.getData() != null) {
                holder.dataTv.setText(firstPageData.getData());
            }
            if (firstPageData.getTime() != null) {
                holder.timeTv.setText(firstPageData.getTime());
            }
            if (firstPageData.getColor() != null) {
                holder.image.setVisibility(View.VISIBLE);


                // "green" colors the value #19af00 with green arrows and "red" colors it #dd650c
                // with red arrows. Any other color string is parsed directly and treated as a
                // sleep row, which shows the sleep name and hides the arrow. Compare codes are "u"
                // up, "r" flat and "d" down; anything else hides the arrow.
                if (firstPageData.getColor().equals("green")) {
                    holder.dataTv.setTextColor(Color.parseColor("#19af00"));
                    if (firstPageData.getCompare().equals("u")) {

                        holder.image.setImageResource(R.mipmap.green_up_arrow);
                    } else if (firstPageData.getCompare().equals("r")) {
                        holder.image.setImageResource(R.mipmap.flat);
                    } else if (firstPageData.getCompare().equals("d")) {
                        holder.image.setImageResource(R.mipmap.dow_arrow);
                    } else {
                        holder.image.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(firstPageData.getRate())) {
                        holder.tv_rate.setVisibility(View.VISIBLE);
                        holder.tv_rate.setText(firstPageData.getRate());
                        // The rate must be a decimal integer string, because Integer.valueOf
                        // throws NumberFormatException otherwise. Below 60 it turns red: "55" is
                        // red, while "72" takes the branch color.
                        if (Integer.valueOf(firstPageData.getRate()) < 60) {
                            holder.tv_rate.setTextColor(Color.RED);
                        } else {
                            holder.tv_rate.setTextColor(Color.parseColor("#19af00"));
                        }
                    } else {
                        holder.tv_rate.setVisibility(View.GONE);
                    }
                    holder.sleepTv.setVisibility(View.GONE);
                } else if (firstPageData.getColor().equals("red")) {
                    holder.dataTv.setTextColor(Color.parseColor("#dd650c"));
                    if (firstPageData.getCompare().equals("u")) {

                        holder.image.setImageResource(R.mipmap.up_arrow);
                    } else if (firstPageData.getCompare().equals("r")) {
                        holder.image.setImageResource(R.mipmap.flat_red);
                    } else if (firstPageData.getCompare().equals("d")) {
                        holder.image.setImageResource(R.mipmap.red_dow_arrow);
                    } else {
                        holder.image.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(firstPageData.getRate())) {
                        holder.tv_rate.setVisibility(View.VISIBLE);
                        holder.tv_rate.setText(firstPageData.getRate());
                        if (Integer.valueOf(firstPageData.getRate()) < 60) {
                            holder.tv_rate.setTextColor(Color.RED);
                        } else {
                            holder.tv_rate.setTextColor(Color.parseColor("#dd650c"));

                        }
                    } else {
                        holder.tv_rate.setVisibility(View.GONE);
                    }
                    holder.sleepTv.setVisibility(View.GONE);
                } else {
                    holder.dataTv.setTextColor(Color.parseColor(firstPageData.getColor()));
                    holder.sleepTv.setTextColor(Color.parseColor(firstPageData.getColor()));

                    holder.sleepTv.setVisibility(View.VISIBLE);
                    holder.sleepTv.setText(firstPageData.getSleepname());
                    holder.image.setVisibility(View.GONE);
                }

            } else {
                // Rows without a color use fixed colors by name: #6a9ac1 for ECG and balance,
                // #dd650c for blood pressure, #19af00 for glucose, and black for anything else.
                // This path needs a non-null name.
                if (firstPageData.getBloodName().equals(mContext.getResources().getString(R.string.ecg_photo)) || firstPageData.getBloodName().equals(mContext.getResources().getString(R.string.balance))) {
                    holder.dataTv.setTextColor(Color.parseColor("#6a9ac1"));
                } else if (firstPageData.getBloodName().equals(mContext.getResources().getString(R.string.blood_pressure))) {
                    holder.dataTv.setTextColor(Color.parseColor("#dd650c"));
                } else if (firstPageData.getBloodName().equals(mContext.getResources().getString(R.string.blood_glucose))) {
                    holder.dataTv.setTextColor(Color.parseColor("#19af00"));
                } else {
                    holder.dataTv.setTextColor(Color.parseColor("#000000"));
                }
                if (!TextUtils.isEmpty(firstPageData.getRate())) {
                    holder.tv_rate.setVisibility(View.VISIBLE);
                    holder.tv_rate.setText(firstPageData.getRate());
                    if (Integer.valueOf(firstPageData.getRate()) < 60) {
                        holder.tv_rate.setTextColor(Color.RED);
                    } else {
                        holder.tv_rate.setTextColor(Color.parseColor("#000000"));
                    }
                } else {
                    holder.tv_rate.setVisibility(View.GONE);
                }
                holder.image.setVisibility(View.GONE);
            }
            // Draws the divider under every row except the last; with three rows, rows 0 and 1 get
            // a line.
            if (position < mData.size() - 1) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }

            holder.ll_check_ecg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts a FirstObject that carries the member id and the ECG device number to
                    // EventBus subscribers, with no tag, and does nothing when either value is
                    // empty.
                    String userid = firstPageData.getMemberData().getMemberInforData().getMember_id();
                    String deviceNo = firstPageData.getMemberData().getEcgData().getDEVICE_NO();
                    if (TextUtils.isEmpty(userid) || TextUtils.isEmpty(deviceNo)) {
                        return;
                    }
                    FirstObject<String> eventPost = new FirstObject<>();
                    eventPost.setT(userid);
                    eventPost.setDeviceNo(deviceNo);
                    EventBus.getDefault().post(eventPost);
                }
            });
            return convertView;
        }

        /**
         * Caches a row's child views in the convertView tag so reused rows skip the findViewById
         * lookups.
         */
        class ViewHolder {
            private TextView nameTv;
            private TextView dataTv;
            private ImageView image;
            private View lineView;

            private LinearLayout itemLayout;
            public TextView sleepTv;
            private TextView tv_rate;
            private ImageView iv_rate_neat;
            private LinearLayout ll_check_ecg;
            private TextView timeTv;
            private View tv_last_line;
        }


    }

}
