/*
 * Screen for adding or editing one medication plan: it collects drug type, drug, per-dose count,
 * daily intake times, start and end dates and up to three photos, then posts them to the server.
 * initView reads the mode from the intent ("1" add, "2" edit), requests the drug-type code list
 * (20300405) and, in edit mode, the plan detail (20300407). onSuccess dispatches each reply by its
 * API code and fills shared fields such as mList, drugBackData, labelList, Imagelist and namelist.
 * Picker dialogs and event-bus subscribers update the same fields, and saveInfor reads them back
 * to build the save request (20300404). The click handlers that edit the record check
 * AppContext.isAmin first and only show a toast when it is false.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.net.RequestParams;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.ImageChooseUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.wheel.WheelView3d.OptionsPickerView;
import com.neusoft.lanxi.common.widget.wheel.WheelView3d.TimePickerView;
import com.neusoft.lanxi.model.DrugIdData;
import com.neusoft.lanxi.model.DrugNowData;
import com.neusoft.lanxi.model.DrugRecordData;
import com.neusoft.lanxi.model.DrugTypeListData;
import com.neusoft.lanxi.model.DrugTypeMapData;
import com.neusoft.lanxi.model.GridviewImageData;
import com.neusoft.lanxi.model.HeadPictureData;
import com.neusoft.lanxi.model.LabelDrugTimeData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.MakeDrugTimeAdapter;
import com.neusoft.lanxi.ui.adapter.SetImageFileNameData;
import com.neusoft.lanxi.ui.dialog.DialogUtils;
import com.neusoft.lanxi.ui.dialog.SaveSuccessDialog;
import com.neusoft.lanxi.ui.popup.PopupUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.simple.eventbus.Subscriber;

/**
 * 
 * @title 添加/修改用药记录
 */
public class AddDurgDecordActivity extends BaseActivity{

	/**
	 * Shows the picked drug name, with its unit appended when known; text equal to the
	 * please_choice string is how the code tells that no drug is chosen yet.
	 */
	@Bind(R.id.choice_drug_name)
	TextView choiceDrugTv;
	/**
	 * Holds a dose string made of a count followed by a one-character unit; choiceDrugDose
	 * recovers the count by dropping the last character.
	 */
	@Bind(R.id.dose_textview)
	TextView doseTv;
	@Bind(R.id.eat_drug_label)
	LinearLayout eatLabelLayout;
	@Bind(R.id.lil_edit)
	LinearLayout lil_edit;
	/**
	 * Start date as yyyy-MM-dd, or the literal "- -" while unset; saveDrug and back() both test
	 * for that placeholder.
	 */
	@Bind(R.id.start_eat_time)
	TextView startEatTv;
	@Bind(R.id.end_eat_time)
	TextView endEatTv;
	/**
	 * Photo grid backed by GridAdapter, with a trailing add cell while fewer than maxs photos
	 * exist.
	 */
	@Bind(R.id.add_drug_gridview)
	GridView imageGridView;
	@Bind(R.id.delete_drug_btn)
	LinearLayout deleteButton;
	@Bind(R.id.lil_save_delete_btn)
	LinearLayout lil_save_delete_btn;//保存和删除按钮
	@Bind(R.id.add_drug_type)
	TextView drugTypeTv;//药物类型
	@Bind(R.id.add_drug_layout)
	LinearLayout genLayout;

	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.toolbar_title_tv)
	TextView toolbarTitleTv;
	@Bind(R.id.right_text_tv)
	TextView rightIconTv;
	@Bind(R.id.left_icon_iv)
	ImageView leftIconIv;

	/**
	 * Shared by the dose picker and the drug-type picker; opening either one replaces this picker
	 * and doseList.
	 */
	OptionsPickerView dosePickerView;
	/**
	 * Options of whichever picker was opened last; the select listener reads the chosen entry from
	 * it by index.
	 */
	private ArrayList<String> doseList = new ArrayList<String>();
	TimePickerView pvTime;
	String state;//1为添加，2为修改
	DrugNowData drugInforData;
	DrugIdData drugBackData = new DrugIdData();//选择后返回的数据
	/**
	 * Code-list key (the DispIndex value) of the chosen drug type; this key, not the label, is
	 * sent as drugType.
	 */
	String drugTypeKey="";
	private MakeDrugTimeAdapter drugAdapter = new MakeDrugTimeAdapter();
	/**
	 * Intake times as HH:mm in the order they were added; joined with commas as takeTime on save.
	 */
	private List<LabelDrugTimeData> labelList = new ArrayList<LabelDrugTimeData>();
	private LabelDrugTimeData labelData;
	/**
	 * Drug-type code list from reply 20300405; it stays null until that reply succeeds with a
	 * non-empty list, and every type lookup here skips when it is null.
	 */
	List<DrugTypeMapData> mList;
	DrugTypeMapData drugTypeMapData;
	private GridView labelGridview;
	private GridAdapter adapter;
	private int maxs = 3;// 允许可发送照片的最大数量
	/**
	 * Photos shown in the grid, local crops and server entries alike; a crop is added here before
	 * its upload reply and removed again if no file name comes back.
	 */
	private ArrayList<GridviewImageData> Imagelist = new ArrayList<>();
	/**
	 * Server file names of the photos, kept index-aligned with Imagelist; a namelist shorter than
	 * Imagelist marks an upload that produced no name.
	 */
	private ArrayList<String> namelist = new ArrayList<>();
	private Date dateS;//选择的日期
	private String base64;
	String userId;
	String pictureUrl;
	private String fileName;//单个图片的名称
	private String fileNameStringJson;// 每次上传后的返回值
	/**
	 * One-character dose unit appended to each dose option; starts as the pose_int string, is
	 * replaced by the drug_pose event and, in edit mode, by the last character of the stored
	 * perDose.
	 */
	private String pose;
	String typeName;
	/**
	 * Message of the leave-screen dialog, set per mode in initView.
	 */
	private String dialogContent = "";
	String drugUnit;
	/**
	 * Last plan-detail reply, kept so the type-list reply can still resolve the plan's drug-type
	 * label if it arrives second.
	 */
	ResultData<DrugRecordData> resultData;

	/**
	 * Asks before leaving only when a drug and a start date are filled in, the two fields saveDrug
	 * requires; otherwise, and for users without edit rights, the screen just closes.
	 */
	@OnClick(R.id.left_icon_iv)
	void back() {
		if(AppContext.isAmin){
			if (!choiceDrugTv.getText().toString().equals(getResources().getString(R.string.please_choice))&&!startEatTv.getText().toString().equals("- -")) {
				DialogUtils.showBadHabitDialog(this, dialogContent, clickListener);
			}else{
				finish();
			}

		}else {
			finish();
		}
	}

	/**
	 * 返回确认对话框按钮处理：保存用药记录
	 */
	private DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
		// Saves through saveInfor without showing the progress bar that saveDrug shows; back()
		// opens this dialog only when saveDrug's two checks would pass.
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			saveInfor();
		}
	};
	/**
	 *选择药品种类
	 */
	@OnClick(R.id.drug_type)
	void drugType() {
		if(!AppContext.isAmin){
			ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
		}else{
		Log.e("+++","点击药品类型1");
		choiceDrugType();
		}

	}
	/**
	 *选择药品
	 */
	@OnClick(R.id.drug_name)
	void choiceDrug() {
		if(!AppContext.isAmin){
			ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
		}else{
		Intent intent = new Intent(mContext,ChoiceDrugActivity.class);
		// The current type key is passed only when a type label is shown, so the chooser receives
		// a type filter only once a type has been picked.
		if(!drugTypeTv.getText().toString().equals(mContext.getResources().getString(R.string.please_choice))){
			if(drugTypeKey!=null){
				intent.putExtra("drugType",drugTypeKey);
			}
			
		}
		startActivityForResult(intent,1);
		}

	}

	/**
	 *选择药品剂量
	 */
	@OnClick(R.id.drug_dose)
	void drugDose() {
		if(!AppContext.isAmin){
			ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
		}else{
		choiceDrugDose();
		}
	}


	@Override
	protected int initLayout() {
		return R.layout.activity_add_drug;
	}

	/**
	 * Builds the screen, loads the type list, configures the mode from the intent, and sets up the
	 * photo grid and, in edit mode, the read-only state.
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		// The intake-time grid has no binder field, so it is looked up by ID here.
		labelGridview = (GridView) findViewById(R.id.grid_eatdrug_time);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		leftIconIv.setImageResource(R.mipmap.blue_return2x);
		// The type list is requested first. The detail reply resolves its drug type against mList,
		// and the type label is applied by whichever of the two replies arrives last.
		loadData();
		if(getIntent()!=null){
			state = getIntent().getStringExtra("state");
			userId = getIntent().getStringExtra("userId");
			typeName = getIntent().getStringExtra("drugName");
			// In edit mode the plan detail is requested with the id from the mData extra; its
			// reply fills the form in onSuccess.
			if("2".equals(state)){
				dialogContent =getResources().getString(R.string.is_save_modify);
				toolbarTitleTv.setText(R.string.update_drug_decord);
				deleteButton.setVisibility(View.VISIBLE);
				// The mData extra must be present in edit mode, because its plan id is used here
				// and again by delete and save.
				drugInforData = (DrugNowData) getIntent().getSerializableExtra("mData");
				Map<String,Object> mMap = new HashMap<String,Object>();
				mMap.put("schema", AppContext.userInfo.getSchema());
				mMap.put("medicationPlanId", drugInforData.getMedicationPlanId());
				RequestManager.getInstance().postObject(mMap, this, 20300407);
			}else if("1".equals(state)){
				toolbarTitleTv.setText(R.string.add_drug_decord);
				deleteButton.setVisibility(View.GONE);
				dialogContent = getResources().getString(R.string.is_giveup);
			}
		}
		adapter = new GridAdapter(this);
		imageGridView.setAdapter(adapter);
		imageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The cell at index Imagelist.size() is the add button while fewer than maxs
				// photos exist. For example, with two photos, tapping cell 2 shows the picture
				// popup and tapping 0 or 1 opens the viewer at that index.
				if (i == Imagelist.size() && Imagelist.size() < maxs) {
					if(!AppContext.isAmin){
						ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
					}else{
					PopupWindow pop = PopupUtils.getPicWindow(AddDurgDecordActivity.this);
					pop.showAtLocation(genLayout, Gravity.CENTER, 0, 0);
					}
				} else {
					imageBrower(i, namelist);
				}
			}
		});
		// This is the default unit until the detail reply or a drug_pose event supplies another
		// one.
		pose = mContext.getResources().getString(R.string.pose_int);
		if ("2".equals(state)) {
			// In edit mode a user without edit rights gets a read-only form: the save/delete row
			// is hidden, and a touch listener on lil_edit consumes the touches that reach it and
			// shows a toast.
			if(!AppContext.isAmin){
				lil_save_delete_btn.setVisibility(View.GONE);
				lil_edit.setClickable(true);
				lil_edit.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent motionEvent) {
						ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
					return true;
					}
				});
			}else{
				lil_save_delete_btn.setVisibility(View.VISIBLE);

			}
		}
	}
	public void loadData() {
		// The progress bar shown here is hidden by the 20300405 reply.
		showProgressBar("", false, false);
		Map<String,Object> mMap =new HashMap<>();
		mMap.put("schema", AppContext.userInfo.getSchema());
		RequestManager.getInstance().postObject(mMap, this, 20300405);
	}


	@OnClick(R.id.add_drug_time)
	void addpicker() {
		if(!AppContext.isAmin){
			ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
		}else{
		pvTime = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(false);
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(String time) {
				eatLabelLayout.setVisibility(View.VISIBLE);
				// The size check runs before the add, so at most six times can be added here; with
				// six in the list, a seventh is refused with a toast.
				if (labelList.size() > 5) {
					ViewUtils.showShortToast(R.string.max_save_six);
				}else {
					// Keeps what follows the first space, minus its last three characters; for
					// example, a time part of 08:30:00 becomes 08:30.
					String hourTimeOne = time.substring(time.indexOf(" ")+1, time.length() - 3);
					labelData = new LabelDrugTimeData();
					labelData.setDrugTime(hourTimeOne);
					labelList.add(labelData);
					drugAdapter.setData(labelList);
					// The grid's width and column count depend on the number of labels, so the
					// grid is re-laid out after each change.
					setGridView();
				}
			}
		});
		pvTime.show();
		}

	}


	@OnClick(R.id.start_time)
	void sTime() {
		if(!AppContext.isAmin){
			ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
		}else{
		pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
		pvTime.setTime(new Date());
		pvTime.setCyclic(true);
		pvTime.setCancelable(false);
		// 设置  时间
		if (!startEatTv.getText().equals("- -")) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			try {
				String time = startEatTv.getText().toString().trim();
				dateS = format.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			pvTime.setTime(dateS);
		}
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(String time) {
				// Keeps only the text before the first space, which is the yyyy-MM-dd date.
				String dasta = time.substring(0, time.indexOf(" "));
				startEatTv.setText(dasta);
			}
		});
		pvTime.show();
		}
	}

	@OnClick(R.id.end_time)
	void eTime() {
		if(!AppContext.isAmin){
			ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
		}else{
		pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
		pvTime.setTime(new Date());
		pvTime.setCyclic(true);
		pvTime.setCancelable(false);
		if (!endEatTv.getText().equals("- -")) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			try {
				String time = endEatTv.getText().toString();
				dateS = format.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			pvTime.setTime(dateS);
		}
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(String time) {
				// An end date earlier than the start date is replaced by the start date, while
				// equal or later dates are kept. For example, with a start on day 10, picking day
				// 8 makes the end show day 10.
				String s1 = startEatTv.getText().toString();
				String s2 = time.substring(0, time.indexOf(" "));
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				Calendar c1 = Calendar.getInstance();
				Calendar c2 = Calendar.getInstance();
				try {
					c1.setTime(df.parse(s1));
					c2.setTime(df.parse(s2));
				} catch (java.text.ParseException e) {
					System.err.println("格式不正确");
				}
				int result = c1.compareTo(c2);
				if (result <= 0) {
					System.out.println("c1小于c2");
					endEatTv.setText(s2);
				} else {
					System.out.println("c1大于c2");
					endEatTv.setText(startEatTv.getText().toString());
				}
			}
		});
		pvTime.show();
		}
	}

	/**
	 * 删除已添加的用药记录
	 */
	@OnClick(R.id.delete_drug_btn)
	void deleteDrug() {
		if(!AppContext.isAmin){
			ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
		}else{
		// The progress bar stays up until the 20300403 reply hides it.
		showProgressBar("", false, false);
		deleteDrugInfor();
		}
	}
	@OnClick(R.id.save_drug_btn)
	void saveDrug(){
		if(!AppContext.isAmin){
			ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
		}else{
		// A drug and a start date are required before saving; type, dose, times, end date and
		// photos are optional in saveInfor.
		if(choiceDrugTv.getText().toString().equals(getResources().getString(R.string.please_choice))){
			ViewUtils.showShortToast(mContext.getString(R.string.no_choice_drug_name));
		}else if(startEatTv.getText().toString().equals("- -")){
			ViewUtils.showShortToast(mContext.getString(R.string.no_choice_start_time));
		}else{
			showProgressBar("", false, false);
			saveInfor();
		}
		}
	}

	/**
	 * 药品数据 是否添加
	 */
	@Subscriber(tag = "drug_name")
	void addDrug(DrugIdData drugIdData) {
		drugBackData = drugIdData;
		if(drugIdData.getDrugId()!=null){
			drugUnit = drugBackData.getUnit();
			choiceDrugTv.setText(drugIdData.getDrugName()+" "+drugUnit);
		}else{
			choiceDrugTv.setText(drugBackData.getDrugName());
		}
		// When the drug carries a type, the matching code-list entry sets the type label and key;
		// no match leaves both unchanged.
		if(drugIdData.getDrugType()!=null){
			if(mList!= null&&mList.size()>0){
				for (int i=0;i<mList.size();i++){
					if(mList.get(i).getDrugId().equals(drugIdData.getDrugType())){
						drugTypeTv.setText(mList.get(i).getDrugType());
						drugTypeKey = mList.get(i).getDrugId();
						break;
					}
				}
			}
		}
		
	}
/**
 * 药品剂量的单位
 * @param codeType
 */
	@Subscriber(tag = "drug_pose")
	void addDrugPose(String codeType) {
		// Only dose options built after this use the new unit; a dose already shown keeps its old
		// text.
		pose = codeType;
		Log.e("+++", pose+codeType);
	}


	/**
	 * 删除服药时间
	 */
	@Subscriber(tag = "delete_time_label")
	void deleteTime(LabelDrugTimeData labelDrugTimeData) {

		// List.remove(Object) drops the first element equal to the event's label, and the grid is
		// then rebuilt from the shorter list.
		labelList.remove(labelDrugTimeData);
		if (labelList.size() == 0) {
			eatLabelLayout.setVisibility(View.GONE);
		}
		drugAdapter.setData(labelList);
		setGridView();
	}
	/**
	 * Dispatches each network reply by the API code its request was sent with; codes without a
	 * case are ignored.
	 */
	@Override
	public void onSuccess(String response, Map<String, String> headers, String url, int apiCode) {
		switch (apiCode) {

			// Upload reply: its message is itself a JSON string whose fileName is appended to
			// namelist.
			case 97:// 上传图片
				HeadPictureData mHeadPicture = null;
				hideProgressBar();
				mHeadPicture = JsonUtils.fromJsonGeneric(response, new TypeReference<HeadPictureData>() {
				});
				if (mHeadPicture != null && mHeadPicture.getMessage() != null) {
					if (mHeadPicture.getMessage() != null) {
						fileNameStringJson = mHeadPicture.getMessage();
						SetImageFileNameData setImageFileNameData = JsonUtils.fromJsonGeneric(fileNameStringJson, new TypeReference<SetImageFileNameData>() {});
						if ( setImageFileNameData != null && setImageFileNameData.getFileName() != null) {
							fileName =setImageFileNameData.getFileName();
							Log.i("fileName111", "" + fileName);
							namelist.add(fileName);
						}
					}
				}
				// If no name was obtained, namelist is shorter than Imagelist and the photo added
				// in onActivityResult is dropped; for example, 2 names and 3 images removes the
				// third image.
				if (namelist.size() < Imagelist.size()) {
					Imagelist.remove(Imagelist.size() - 1);
					adapter.setData(Imagelist);
				}
				break;

			case 20300405:// 药品类型
				super.onSuccess(response, headers, url, apiCode);
				ResultData<DrugTypeListData> drugTypedata = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DrugTypeListData>>() {
				});
				if (drugTypedata != null && drugTypedata.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
					// Builds mList by mapping each code entry's DispIndex to the type id and its
					// CDNM to the label.
					if(drugTypedata.getBody().getCodeList()!= null && drugTypedata.getBody().getCodeList().size()>0 ){
						mList = new ArrayList<DrugTypeMapData>();
						for (int i=0;i<drugTypedata.getBody().getCodeList().size();i++){
							drugTypeMapData = new DrugTypeMapData();
							drugTypeMapData.setDrugId(drugTypedata.getBody().getCodeList().get(i).getDispIndex());
							drugTypeMapData.setDrugType(drugTypedata.getBody().getCodeList().get(i).getCDNM());
							mList.add(drugTypeMapData);
						}
						// If the plan detail arrived first, its type could not be resolved then
						// against a null mList, so it is resolved here.
						if (resultData != null && resultData.getHeader().getErrorCode().equals("KEY_SUCCESS") && resultData.getBody().getMedicationPlan().getDrugType() != null) {
							for (int i = 0; i < mList.size(); i++) {
								if (resultData.getBody().getMedicationPlan().getDrugType().equals(mList.get(i).getDrugId())) {
									drugTypeTv.setText(mList.get(i).getDrugType());
									drugTypeKey = mList.get(i).getDrugId();
									break;
								}
							}
						}
					}
				}
				// The progress bar is hidden on both success and failure of this reply.
				hideProgressBar();
				break;


			case 98:// 删除图片
				super.onSuccess(response, headers, url, apiCode);
				ResultData<DrugTypeListData> deleteImageData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DrugTypeListData>>() {
				});
				// Image-delete reply: on success it goes on to delete the record itself, leaving
				// the progress bar up until that reply.
				if (deleteImageData != null && deleteImageData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
					deleteDrugInfor();
				} else {
					hideProgressBar();
				}
				break;
			case 20300407:// 用药计划详情
				super.onSuccess(response, headers, url, apiCode);
				resultData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DrugRecordData>>() {});
				if (resultData != null && resultData.getHeader().getErrorCode().equals("KEY_SUCCESS")){
					// The type is stored in drugBackData so that saveInfor can send it even while
					// the label is still unresolved.
					if(resultData.getBody().getMedicationPlan().getDrugType()!= null){
						drugBackData.setDrugType(resultData.getBody().getMedicationPlan().getDrugType());
						if(mList!= null&&mList.size()>0){
							for (int i =0;i<mList.size();i++){
								if(resultData.getBody().getMedicationPlan().getDrugType().equals(mList.get(i).getDrugId())){
									drugTypeTv.setText(mList.get(i).getDrugType());
									drugTypeKey = mList.get(i).getDrugId();
									break;
								}
							}
						}

					}
					// The label shows the name plus unit when the unit is known.
					if(resultData.getBody().getMedicationPlan().getDrugName()!= null){
						choiceDrugTv.setText(resultData.getBody().getMedicationPlan().getDrugName());//药品名称
						if(resultData.getBody().getMedicationPlan().getUnit()!= null){//加上药品单位
							choiceDrugTv.setText(resultData.getBody().getMedicationPlan().getDrugName()+" "+resultData.getBody().getMedicationPlan().getUnit());
						}
						drugBackData.setDrugName(resultData.getBody().getMedicationPlan().getDrugName());
					}
					if(resultData.getBody().getMedicationPlan().getPerDose()!= null){//如2次
						doseTv.setText(resultData.getBody().getMedicationPlan().getPerDose());

						// perDose has the shape choiceDrugDose builds, a count followed by a
						// one-character unit, so its last character becomes the unit for later
						// dose options.
						String fenzi = resultData.getBody().getMedicationPlan().getPerDose();
						pose = fenzi.substring(fenzi.length() -1, fenzi.length());
					}
					if(resultData.getBody().getMedicationPlan().getUnit()!= null){
						drugUnit = resultData.getBody().getMedicationPlan().getUnit();
						drugBackData.setUnit(resultData.getBody().getMedicationPlan().getUnit());
					}
					// A drug id of zero or below is treated as absent, leaving drugBackData's id
					// unset.
					if(resultData.getBody().getMedicationPlan().getDrugId()> 0){
						drugBackData.setDrugId(resultData.getBody().getMedicationPlan().getDrugId()+"");
					}
					if(resultData.getBody().getMedicationPlan().getTakeTime()!= null){
						eatLabelLayout.setVisibility(View.VISIBLE);
						String pattern = ",";
						Pattern pat = Pattern.compile(pattern);
						// takeTime is comma-separated; empty pieces, such as one after a trailing
						// comma, are skipped.
						String[] rs = pat.split(resultData.getBody().getMedicationPlan().getTakeTime());
						for (int j=0; j<rs.length; j++) {
						if(rs[j].length()>0){
							labelData = new LabelDrugTimeData();
							labelData.setDrugTime(rs[j]);
							labelList.add(labelData);
						}

					}
						drugAdapter.setData(labelList);
						setGridView();
					}else{
						eatLabelLayout.setVisibility(View.GONE);
					}
					// startDate is epoch milliseconds held in a string; Long.parseLong throws if
					// it is null or not numeric.
					startEatTv.setText(CommUtils. getMillisSecsDate(Long.parseLong(
							resultData.getBody().getMedicationPlan().getStartDate()), "yyyy-MM-dd"));
					if(resultData.getBody().getMedicationPlan().getEndDate()!= null){
						endEatTv.setText(CommUtils. getMillisSecsDate(Long.parseLong(
								resultData.getBody().getMedicationPlan().getEndDate()), "yyyy-MM-dd"));
					}


					// pictureUrl holds comma-separated server names. Each name fills both
					// Imagelist (without a bitmap, so GridAdapter loads it by URL) and namelist,
					// which keeps the two lists aligned.
					if(resultData.getBody().getMedicationPlan().getPictureUrl()!= null){//服药照片

						String pattern = ",";
						Pattern pat = Pattern.compile(pattern);
						String[] rs = pat.split(resultData.getBody().getMedicationPlan().getPictureUrl());
						for (int j=0; j<rs.length; j++) {
							if(rs[j].length()>0){
								GridviewImageData ImageData = new GridviewImageData();
								ImageData.setImagename(rs[j]);
								Imagelist.add(ImageData);
								namelist.add(rs[j]);
							}

						}
						adapter.setData(Imagelist);
						imageGridView.setAdapter(adapter);
					}
					
				}else{
				ViewUtils.showShortToast(mContext.getResources().getString(R.string.get_drug_infor_fail));
				}
				hideProgressBar();
				break;
			case 20300403:// 删除用药记录
				super.onSuccess(response, headers, url, apiCode);
				hideProgressBar();
				ResultData<DrugTypeListData> deleteData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DrugTypeListData>>() {
				});
				// On success it shows a non-cancelable confirmation, then after 2000 ms a Timer
				// task dismisses it and finishes the activity.
				if (deleteData != null && deleteData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
						saveSuccessDialog = new SaveSuccessDialog(this);
						saveSuccessDialog.setCancelable(false);
						saveSuccessDialog.setCanceledOnTouchOutside(false);
						saveSuccessDialog.setText(mContext.getString(R.string.delete_sucess_two));
						saveSuccessDialog.show();
						TimerTask task = new TimerTask() {
							@Override
							public void run() {
								if (saveSuccessDialog != null && saveSuccessDialog.isShowing()) {
									saveSuccessDialog.dismiss();
								}
								finish();
							}
						};
						Timer timer = new Timer();
						timer.schedule(task, 2000);
					}else{
					ViewUtils.showShortToast(mContext.getResources().getString(R.string.delete_fail));
					}
				break;
			case 20300404:// 保存用药记录
				super.onSuccess(response, headers, url, apiCode);
				hideProgressBar();
				ResultData<DrugTypeListData> mData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DrugTypeListData>>() {
				});
				// It follows the same confirm-then-finish sequence as the delete reply, with the
				// save-success text.
				if(mData!= null&&mData.getHeader().getErrorCode().equals("KEY_SUCCESS")){
					saveSuccessDialog = new SaveSuccessDialog(this);
					saveSuccessDialog.setCancelable(false);
					saveSuccessDialog.setCanceledOnTouchOutside(false);
					saveSuccessDialog.setText(getResources().getString(R.string.save_success));
					saveSuccessDialog.show();
					TimerTask task = new TimerTask() {
						@Override
						public void run() {
							if (saveSuccessDialog != null && saveSuccessDialog.isShowing()) {
								saveSuccessDialog.dismiss();
							}
							finish();
						}
					};
					Timer timer = new Timer();
					timer.schedule(task, 2000);
				}else{
				ViewUtils.showShortToast(mContext.getResources().getString(R.string.save_fail));
				}

				break;
		}
	}

	@Override
	public void onFailure(String errorMsg, String url, int apiCode) {
		super.onFailure(errorMsg, url, apiCode);
		// A failed upload leaves namelist one shorter than Imagelist, so the photo that was not
		// sent is removed from the grid.
		if (apiCode == 97 && namelist.size() < Imagelist.size()) {
			Imagelist.remove(Imagelist.size() - 1);
			adapter.setData(Imagelist);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case ImageChooseUtils.REQUEST_TAKE_PHOTO:// 相机取片
					// The crop is started 100 ms after the camera result instead of immediately.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							ImageChooseUtils.doCropPhoto(AddDurgDecordActivity.this, ImageChooseUtils.getTakeUri(), true);
						}
					}, 100);
					break;
				case ImageChooseUtils.REQUEST_GALLERY:// 图库取片
					ImageChooseUtils.doCropPhoto(this, ImageChooseUtils.getGalleryUri(this, data), true);
					break;
				// The cropped bitmap is saved at quality 100 under cache/tamp on external storage,
				// with the current millis as the file name; the folder is created first if it is
				// missing.
				case ImageChooseUtils.REQUEST_CROP:// 待裁剪图片的返回Id
					Bitmap headPhoto = ImageChooseUtils.getCropBitmap(data);
					String imagePath = Environment.getExternalStorageDirectory() + "/" + getPackageName()
							+ "/cache/tamp/" + System.currentTimeMillis() + ".jpg";
					File dir = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName()
							+ "/cache/tamp/");
					if (!dir.exists()) {
						dir.mkdirs();
					}
					boolean saveResult = ImageChooseUtils.saveJPGE_After(headPhoto, 100, imagePath);
					if (saveResult) {
						//对本地裁剪好的图片压缩
						Bitmap idCardBitmap = CommUtils.compressImage(imagePath);
						GridviewImageData name = new GridviewImageData();
						name.setPath(imagePath);
						name.setImagebit(idCardBitmap);
						// The photo enters the grid before the upload reply, so namelist lags by
						// one until reply 97 or onFailure restores alignment.
						Imagelist.add(name);
						adapter.setData(Imagelist);
				 RequestParams carParams = new RequestParams();
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					idCardBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
					base64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
					showProgressBar("", false, false);
					carParams.put("fileType", "medicationPlan");
					// The compressed copy is sent as base64 PNG with an "s," prefix in front of
					// the data.
					carParams.put("base64Str", "s," + base64);
					RequestManager.getInstance().uploadObject(carParams, this, 97);

					}
					break;
			}
		}
		// Viewer result: removes the returned index from both lists so they stay aligned; position
		// defaults to 0 when the extra is absent.
		if (requestCode == 96 && resultCode == RESULT_OK) {
			int delPosition = data.getIntExtra("position", 0);// 得到删除的图片位置
			namelist.remove(delPosition);
			Imagelist.remove(delPosition);
			adapter.setData(Imagelist);
		}
	}
	private void setGridView() {
		int size = labelList.size();
		int length = 80;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		// Sizes the intake-time grid as one row, with 80 dp per label plus 1 dp; for example,
		// three labels at density 2 give a width of 3*81*2 = 486 px and columns of 160 px.
		int gridviewWidth = (int) (size * (length + 1) * density);
		int itemWidth = (int) (length * density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);
		labelGridview.setLayoutParams(params);
		labelGridview.setColumnWidth(itemWidth);
		labelGridview.setHorizontalSpacing(5);
		labelGridview.setStretchMode(GridView.NO_STRETCH);
		labelGridview.setNumColumns(size);
		labelGridview.setAdapter(drugAdapter);
	}

	private SaveSuccessDialog saveSuccessDialog;
	
	/**
	 * 删除用药记录
	 */
	public void deleteDrugInfor() {
		Map<String,Object> mMap = new HashMap<String,Object>();
		mMap.put("medicationPlanId", drugInforData.getMedicationPlanId() );
		mMap.put("schema", AppContext.userInfo.getSchema());
		RequestManager.getInstance().postObject(mMap, this, 20300403);
	}

	/**
	 * Opens the viewer on namelist at the tapped index with request code 96; when it returns
	 * RESULT_OK with a position, onActivityResult removes that photo.
	 */
	private void imageBrower(int position, ArrayList<String> urls2) {
		Intent intent = new Intent(this, ImagePagerDrugActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("image_urls",  urls2 );// 上个页面取出的image_urls有图片信息，传递到下个页面
		bundle.putInt("image_index", position);
		intent.putExtras(bundle);
		startActivityForResult(intent, 96);
	}


	/**
	     * 显示选药品剂量布控件
	     */
	public void choiceDrugDose() {
		doseList = new ArrayList<>();
		dosePickerView = new OptionsPickerView<>(this);

		// Builds ten options, 1 to 10, each followed by the current unit in pose.
		for (int i= 1; i < 11;i++){
			doseList.add(i+pose);
		}
			dosePickerView.setPicker(doseList);
			dosePickerView.setCyclic(false);
			dosePickerView.setCancelable(false);

		// Preselects the current dose by dropping its last character and parsing the rest; for
		// example, a dose of 3 plus its unit selects index 2.
		if(!doseTv.getText().toString().equals(mContext.getResources().getString(R.string.please_choice))){
			int doseCount = Integer.valueOf(doseTv.getText().toString().substring(0,doseTv.getText().toString().length() - 1));
			dosePickerView.setSelectOptions(doseCount - 1);
		}
        //监听确定选择按钮
        dosePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                //返回的分别是三个级别的选中位置
                String dose = doseList.get(options1).toString();
					doseTv.setText(dose);

            }
        });
		Log.e("+++","点击药品剂量1");
        dosePickerView.show();
    }
	/**
	 * 保存药品信息
	 */
	public void saveInfor() {
		Map<String,Object> mMap = new HashMap<String,Object>();
		mMap.put("schema", AppContext.userInfo.getSchema());
		mMap.put("userId",userId );
			// With no type label chosen, drugBackData's type is sent if it has one. Otherwise
			// drugTypeKey is sent, which the loop first points at the entry labelled with the
			// other string when such an entry exists.
			if(!drugTypeTv.getText().toString().equals(mContext.getResources().getString(R.string.please_choice))){
				mMap.put("drugType", drugTypeKey);
			}else{
				//code 的类型中有“其他”，那么没有选择药品类型会传该类型
				if(mList != null && mList.size()>0 ){
					for (int i=0; i<mList.size();i++){
						if(mContext.getResources().getString(R.string.other).equals(mList.get(i).getDrugType())){
							drugTypeKey = mList.get(i).getDrugId();
							break;
						}
					}
				}
				if(drugBackData.getDrugType()!= null){
					mMap.put("drugType", drugBackData.getDrugType());
				}else{
					mMap.put("drugType", drugTypeKey);
				}

			}
			// The drug name comes from drugBackData, not from the label, which may have a unit
			// appended.
			if(!choiceDrugTv.getText().toString().equals(mContext.getResources().getString(R.string.please_choice))&&drugBackData.getDrugName()!= null){
				mMap.put("drugName", drugBackData.getDrugName());
			}
			if(drugBackData.getDrugId()!= null){
				mMap.put("drugId", drugBackData.getDrugId());
			}
			// Dates are sent as yyyy-MM-dd followed by midnight.
			mMap.put("startDate", startEatTv.getText().toString().trim()+" 00:00:00");
		if(!endEatTv.getText().toString().equals("- -")){
			mMap.put("endDate", endEatTv.getText().toString().trim()+" 00:00:00");
		}
		if(!doseTv.getText().toString().equals(mContext.getResources().getString(R.string.please_choice))){
			mMap.put("perDose", doseTv.getText().toString());
		}
		// Times are joined in list order, so 08:00 and 20:00 become "08:00,20:00" with a frequency
		// of 2; with no times the frequency is the string "0".
		if(labelList.size()> 0 ){
		String labelTime = "";
			for (int i =0;i<labelList.size();i++){
				if(i==0){
				  labelTime = labelList.get(i).getDrugTime();
				}else{
					labelTime = labelTime+","+labelList.get(i).getDrugTime();
				}
			}
			mMap.put("takeTime", labelTime);
			mMap.put("frequency", labelList.size());
		}else{
			mMap.put("frequency", "0");
		}
		// Photo names are joined with commas in grid order, with no trailing comma.
		if(namelist.size()>0){
			if(namelist.size()>1){
			  pictureUrl	= namelist.get(0);
				for(int i=1; i<namelist.size(); i++){
					pictureUrl =	pictureUrl+","+namelist.get(i);
				}
			}else{
				pictureUrl	= namelist.get(0);
			}
			mMap.put("pictureUrl", pictureUrl);
		}
		if(drugBackData.getUnit()!=null){
			mMap.put("unit", drugBackData.getUnit());
		}
		// Only edit mode adds the plan id taken from the mData extra.
		if("2".equals(state)){
			mMap.put("medicationPlanId", drugInforData.getMedicationPlanId());
		}
		RequestManager.getInstance().postObject(mMap, this, 20300404);
	}
	/**
	 * 显示选药品种类控件
	 */
	public void choiceDrugType() {
		doseList = new ArrayList<>();
		dosePickerView = new OptionsPickerView<>(this);

		// With no type list loaded yet, the picker gets a single empty option.
		if(mList != null && mList.size()> 0){
			for (int i= 0; i < mList.size();i++){
				doseList.add(mList.get(i).getDrugType());
			}

		}else{
			doseList.add("");
		}
		dosePickerView.setPicker(doseList);
		dosePickerView.setCyclic(false);
		dosePickerView.setCancelable(false);

		if(!drugTypeTv.getText().toString().equals(mContext.getResources().getString(R.string.please_choice)) && mList != null){
			// Searched only when the type list was loaded.
			for (int i=0; i<mList.size();i++){
				if(mList.get(i).getDrugType().toString().equals(drugTypeTv.getText())){
					dosePickerView.setSelectOptions(i);
					break;
				}
			}

		}
		//监听确定选择按钮
		dosePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {

				//返回的分别是三个级别的选中位置
				String drugType = doseList.get(options1).toString();
				// Maps the picked label back to its id and stores it in both drugBackData and
				// drugTypeKey.
				if(mList != null && mList.size()> 0){
					for (int i=0; i<mList.size();i++){
						if(drugType.equals(mList.get(i).getDrugType())){
							drugBackData.setDrugType(mList.get(i).getDrugId());
							drugTypeKey = mList.get(i).getDrugId();
							break;
						}
					}
				}
				drugTypeTv.setText(drugType);
				// Changing the type clears the drug label: in add mode only when
				// ChoiceDrugActivity.handAdd is false, and in edit mode only when a drug id is
				// set.
				if(state.equals("1")){//添加用药
					if(!ChoiceDrugActivity.handAdd){
						choiceDrugTv.setText(mContext.getResources().getString(R.string.please_choice));
					}
				}
				if(state.equals("2")){//修改用药
					if(drugBackData.getDrugId()!= null){
						choiceDrugTv.setText(mContext.getResources().getString(R.string.please_choice));
					}
				}

			}
		});
		dosePickerView.show();
	}

	/**
	 * Grid adapter for up to maxs photos plus a trailing add cell; setData keeps the caller's
	 * list, so after setData(Imagelist) mDatas and Imagelist are the same object.
	 */
	public class GridAdapter extends BaseAdapter {

		private int selectedPosition = -1;
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public void addData(ArrayList<GridviewImageData> data) {
			if (mDatas != null && data != null && !data.isEmpty()) {
				mDatas.addAll(data);
			}
			notifyDataSetChanged();
		}

		public void setData(ArrayList<GridviewImageData> data) {
			mDatas = data;
			notifyDataSetChanged();
		}

		public void update() {

		}

		protected List<GridviewImageData> mDatas = new ArrayList<GridviewImageData>();
		private LayoutInflater inflater; // 视图容器

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Adds one cell for the add button until maxs photos exist; for example, 2 photos give
			// 3 cells, and 3 photos give 3 cells with no add cell.
			return (mDatas.size() == maxs) ? maxs : (mDatas.size() + 1);
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_image, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The cell at Imagelist.size() is the add button, and it is hidden when that index
			// equals maxs.
			if (position == Imagelist.size()) {
				Log.i("position", "" + (position));
				viewHolder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.mipmap.add_jiahao));
				if (position == maxs) {
					viewHolder.image.setVisibility(View.GONE);
				}
			} else {
				// Local crops carry a bitmap; server entries have only a name and are loaded from
				// the medicine-picture base URL.
				if(mDatas.get(position).getImagebit() != null){
					viewHolder.image.setImageBitmap(mDatas.get(position).getImagebit());
				}else{
				ImageManager.loadImage(AppContant.MEDICINE_DRUG_PIC+ mDatas.get(position).getImagename(), viewHolder.image);
				}
			}


			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through back(), so the save prompt also applies to hardware back;
		// returning true stops the default finish.
		if(keyCode == KeyEvent.KEYCODE_BACK&&event.getAction() == KeyEvent.ACTION_DOWN)
		{
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
