/*
 * Screen for adding or editing one lab inspection sheet, made of a remark, a time and up to eight
 * pictures. initView reads the intent extras (sheetId, state, userId, serinfo), makes the form
 * read-only for non-admin users, and starts the sheet query when sheetId is non-zero. Each picture
 * goes from the gallery or camera through cropping into Imagelist and is uploaded; the file name
 * the server returns lands in namelist at the same index, and the grid, the picture viewer and
 * deletion all rely on the two lists staying paired. save and Delet post requests whose replies
 * onSuccess dispatches by action id; on success both show a dialog and finish the activity two
 * seconds later.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.net.RequestParams;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.ImageChooseUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.ScrollGridView;
import com.neusoft.lanxi.common.widget.wheel.WheelView3d.TimePickerView;
import com.neusoft.lanxi.model.GridviewImageData;
import com.neusoft.lanxi.model.HeadPictureData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.SheedIdData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.ImagePagerActivity;
import com.neusoft.lanxi.ui.adapter.SetImageFileNameData;
import com.neusoft.lanxi.ui.dialog.SaveSuccessDialog;
import com.neusoft.lanxi.ui.popup.PopupUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 新增检验单
 */
public class AddInspectActivity extends BaseActivity {

    private EditText AddRemarks;
    private LinearLayout timeLayout;

    private LinearLayout saveButton;
    private LinearLayout deleteButton;

    private TextView inspectTv;

    public Long mTime;
    private Date dateS;
    private String date;
    /**
     * Seconds-precision time sent as sheetTime, produced by saveinsoect from the time field.
     */
    private String strdate;

    private String fileNameStringJson;

    /**
     * Zero marks a new sheet: no query runs and saveinsoect sends no sheetId.
     */
    private int sheetId;
    /**
     * Schema taken from AppContext.userInfo before each request; it keeps its earlier value when
     * the user info holds none.
     */
    private String SchemaId;

    /**
     * Picture names split from the queried pictureUrl; networkTask reads them on a background
     * thread.
     */
    private List<String> list;
    TimePickerView pvTime;
    private String base64;//图片base64字符串
    private File doc;

    private String pictureName = "";

    private String user_id;

    private String fileName;

    private String creattime;
    private SaveSuccessDialog saveSuccessDialog;
    /***********图片******************/
    @Bind(R.id.gv_inspect_image)
    ScrollGridView gvinspectimge;
    private GridAdapter adapter;

    /**
     * Pictures shown in the grid; index i pairs with namelist index i. After setData the adapter
     * holds this same list object.
     */
    private ArrayList<GridviewImageData> Imagelist = new ArrayList<>();

    /**
     * Server file names, one per uploaded picture, joined into pictureUrl on save and handed to
     * the picture viewer.
     */
    private ArrayList<String> namelist = new ArrayList<>();

    private String pictureUrl = "";

    /**
     * Once Imagelist holds this many pictures, getCount leaves out the add tile and the grid
     * listener stops opening the picker.
     */
    private int maxs = 8;//最多显示图片
    /**
     * Request code for the picture viewer; its result carries the position to remove from both
     * lists.
     */
    public static final int DEL_IMAGE_ID_POTION  = 551; //删除图片跳转
    //Toolbar
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.preat_layout)
    LinearLayout mpreat_layout;
    @Bind(R.id.lil_delete_save_btn)
    LinearLayout lil_delete_save_btn;
    @Bind(R.id.lil_edit)
    LinearLayout lil_edit;


    @Override
    protected int initLayout() {
        return R.layout.activity_add_inspect;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);

        AddRemarks = (EditText) findViewById(R.id.test_add_remarks);

        timeLayout = (LinearLayout) findViewById(R.id.test_time_layout);
        saveButton = (LinearLayout) findViewById(R.id.save_inspect_btn);

        deleteButton = (LinearLayout) findViewById(R.id.delete_inspect_btn);
        inspectTv = (TextView) findViewById(R.id.inspect_time_tv);
        // Without the extra the default 0 marks a new sheet.
        sheetId = getIntent().getIntExtra("sheetId", 0);
        if (sheetId != 0) {
            querysheedId();//查询
        }

        // Non-admin users can't type in the remark: touch focus is refused and each touch shows a
        // toast, and returning false lets the view's own touch handling go on.
        if (!AppContext.isAmin) {
            AddRemarks.setFocusableInTouchMode(false);
            AddRemarks.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
                    return false;
                }
            });

        }


        //区分是添加还是修改
        if (getIntent() != null) {
            // state 1 means adding; any other value, including the default 0, is treated as
            // editing.
            int state = getIntent().getIntExtra("state", 0);
            if (state == 1) {
                toolbarTitleTv.setText(R.string.add_test_inspect);
                deleteButton.setVisibility(View.GONE);
                lil_delete_save_btn.setVisibility(View.VISIBLE);
            } else {
                toolbarTitleTv.setText(R.string.update_test_inspect);
                deleteButton.setVisibility(View.VISIBLE);
                if (!AppContext.isAmin) {
                    // For non-admins in edit mode the save/delete row is hidden, and lil_edit
                    // consumes its own touches by returning true, showing the toast instead.
                    lil_delete_save_btn.setVisibility(View.GONE);
                    lil_edit.setClickable(true);
                    lil_edit.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
                            return true;
                        }
                    });

                } else {
                    lil_delete_save_btn.setVisibility(View.VISIBLE);
                }

            }
        }
        user_id = getIntent().getStringExtra("userId");
        GridviewImageData serinfo = (GridviewImageData) getIntent().getSerializableExtra("serinfo");
        Log.i("userid", "" + getIntent().getStringExtra("userId"));

        /*****************图片初始化******************/
        adapter = new GridAdapter(this);
        gvinspectimge.setAdapter(adapter);

        // An image handed in through serinfo becomes the first picture and is uploaded at once;
        // its image name replaces user_id, and the delete button is hidden even in edit mode.
        if (serinfo != null) {
            deleteButton.setVisibility(View.GONE);
            user_id = serinfo.getImagename();
            Log.i("userid+serInfo", "" + user_id);
            Bitmap base64Image = CommUtils.compressImage(serinfo.getPath());
            GridviewImageData gridviewImageData2 = new GridviewImageData();
            gridviewImageData2.setPath(serinfo.getPath());//路径
            gridviewImageData2.setImagebit(base64Image);//图片
            Imagelist.add(gridviewImageData2);
            adapter.setData(Imagelist);
            upLoadimage(gridviewImageData2.getPath());
        }
        // A transparent selector, so pressed cells show no highlight.
        gvinspectimge.setSelector(new ColorDrawable(Color.TRANSPARENT));//去掉gridiview点击背景

        // Non-admins get only the toast. For admins, the cell just after the last picture is the
        // add tile, which opens the picture-source popup while fewer than maxs pictures exist; any
        // other cell opens the viewer at that index over namelist. Example: with 3 pictures,
        // position 3 adds and positions 0 to 2 browse.
        gvinspectimge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!AppContext.isAmin) {
                    ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
                } else {
                    //点击添加图片
                    if (position == Imagelist.size() && Imagelist.size() < maxs) {
                        PopupWindow pop = PopupUtils.getPicWindow(AddInspectActivity.this);

                        pop.showAtLocation(mpreat_layout, Gravity.CENTER, 0, 0);
                    } else {
                        imageBrower(position, namelist);
                    }
                }

            }
        });
        /*****************图片初始化******************/

        //选择日期
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                if (!AppContext.isAmin) {
                    ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
                } else {
                    //时间选择器
                    pvTime = new TimePickerView(AddInspectActivity.this, TimePickerView.Type.ALL);
                    // The picker starts at the current time unless the field already holds one.
                    pvTime.setTime(new Date());
                    pvTime.setCyclic(true);
                    pvTime.setCancelable(false);
                    // The text "- -" means no time has been chosen; otherwise the shown text is
                    // parsed at minute precision, and when parsing fails dateS keeps its earlier
                    // value.
                    if (!inspectTv.getText().equals("- -")) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            String temp = inspectTv.getText().toString().trim();
                            dateS = sdf.parse(temp);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        pvTime.setTime(dateS);
                    }
                    pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String time) {
                            // The picked string goes into both date and the field; saveinsoect
                            // later reparses the field text, not date.
                            date = time;
                            inspectTv.setText(time.toString());
                        }
                    });
                    pvTime.show();
                }
            }
        });


    }

    @OnClick(R.id.left_icon_iv)
    void back() {
        finish();
    }

    @OnClick(R.id.save_inspect_btn)
    void save() {
        if (!AppContext.isAmin) {
            ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
        } else {
            sheetName = AddRemarks.getText().toString();
            if ("".equals(AddRemarks.getText().toString())) {
                Toast.makeText(AddInspectActivity.this, R.string.Toast_add_inspect_title, Toast.LENGTH_SHORT).show();
            } else {
                Log.i("date", "" + date);
                if ("- -".equals(inspectTv.getText())) {
                    Toast.makeText(AddInspectActivity.this, R.string.Toast_add_inspect_time, Toast.LENGTH_SHORT).show();
                } else {
                    saveinsoect();//保存检验信息
                }
            }
        }


    }
    @OnClick(R.id.delete_inspect_btn)
    void Delet() {
        if (!AppContext.isAmin) {
            ViewUtils.showShortToast(getResources().getString(R.string.cannot_edit_this_infomation));
        } else {
            // Joins names with commas: [a, b, c] gives "a,b,c", one name gives itself, and none
            // gives the empty string.
            if (namelist.size() > 1) {//拼装图片画路地址
                pictureUrl = namelist.get(0);
                for (int i = 1; i < namelist.size(); i++) {
                    pictureUrl += "," + namelist.get(i);
                }
            } else if (namelist.size() == 1) {
                pictureUrl = namelist.get(0);
            } else {
                pictureUrl = "";
            }
            Log.i("deletpictureUrl", "" + pictureUrl);
            RequestParams deletParams = new RequestParams();
            deletParams.put("fileType", "diagnosis");
            deletParams.put("imageName", pictureUrl);

            Deletinsoect();//删除
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("resultCode", resultCode + "requestCode" + requestCode);

        // Only successful results are handled; a cancelled pick, photo or crop leaves both lists
        // untouched.
        if (resultCode == RESULT_OK) {
            //图片选择
            switch (requestCode) {
                // 如果是直接从相册获取
                case ImageChooseUtils.REQUEST_GALLERY:
                    // A gallery pick goes straight to cropping, and the cropped result comes back
                    // as REQUEST_CROP.
                    ImageChooseUtils.doCropPhoto(AddInspectActivity.this, ImageChooseUtils.getGalleryUri(this, data), true);
                    break;
                // 如果是调用相机拍照时
                case ImageChooseUtils.REQUEST_TAKE_PHOTO:


                    // A camera shot is handed to cropping 100 ms later through a main-thread
                    // Handler rather than at once.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ImageChooseUtils.doCropPhoto(AddInspectActivity.this, ImageChooseUtils.getTakeUri(), true);

                        }

                    }, 100);


                    break;
                // 取得裁剪后的图片
                case ImageChooseUtils.REQUEST_CROP:
                    Bitmap bm = null;
                    bm = ImageChooseUtils.getCropBitmap(data);
                    //在这里获得了剪裁后的Bitmap对象，可以用于上传
                    // The crop is written to <external storage>/<package>/cache/tamp/<millis>.jpg.
                    // The millisecond name keeps each crop in its own file.
                    String imagePath = Environment.getExternalStorageDirectory()
                            + "/" + getPackageName() + "/cache/tamp/"
                            + System.currentTimeMillis() + ".jpg";

                    // The directory is created before the save so the JPEG has a folder to be
                    // written into.
                    File destDir = new File(Environment.getExternalStorageDirectory()
                            + "/" + getPackageName() + "/cache/tamp/");
                    if (!destDir.exists()) {
                        destDir.mkdirs();
                    }
                    Log.i("imagePath", imagePath);
                    // saveJPGE_After writes bm at quality 100; only a successful save adds the
                    // picture.
                    boolean save = ImageChooseUtils.saveJPGE_After(bm, 100, imagePath);

                    // The picture joins Imagelist before its upload, and namelist gets its entry
                    // only when the upload reply carries a file name, so until then Imagelist is
                    // one longer.
                    if (save) {
                        Bitmap base64Image = CommUtils.compressImage(imagePath);
                        GridviewImageData gridviewImageData2 = new GridviewImageData();
                        gridviewImageData2.setPath(imagePath);//路径
                        gridviewImageData2.setImagebit(base64Image);//图片
                        Imagelist.add(gridviewImageData2);
                        adapter.setData(Imagelist);
                        upLoadimage(imagePath);
                    }


                    break;

                case DEL_IMAGE_ID_POTION:
                    // position comes from the picture viewer, and the same index is removed from
                    // both lists to keep them paired; a missing extra gives 0 and removes the
                    // first picture.
                    int delposition = data.getIntExtra("position", 0);
                    RequestParams deletParams = new RequestParams();
                    if (Imagelist.size() > 0 && namelist.size() > 0) {
                        Imagelist.remove(delposition);
                        adapter.setData(Imagelist);//更新删除后的图片列表

                        namelist.remove(delposition);//更新删除后的图名
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private String sheetName;

    /**
     * Opens ImagePagerActivity on the picture names at the given index; its result comes back to
     * onActivityResult as DEL_IMAGE_ID_POTION.
     */
    private void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_urls", urls2);
        bundle.putInt("image_index", position);
        intent.putExtras(bundle);
        startActivityForResult(intent, DEL_IMAGE_ID_POTION);
    }

    //查询
    private void querysheedId() {

        HashMap<String, String> params = new HashMap<String, String>();

        if (AppContext.userInfo.getSchema() != null) {
            SchemaId = AppContext.userInfo.getSchema();
        }
        params.put("schema", SchemaId);
        params.put("sheetId", sheetId + "");

        Log.i("querysheedId", "querysheedId" + SchemaId + "sheetId:" + sheetId);
        RequestManager.getInstance().postObject(params, this, 2030051);
    }

    //上传图片
    private void upLoadimage(String imagename) {

        // Reads the picture back from its path through CommUtils.compressImage and re-encodes it
        // for upload.
        Bitmap base64Image = CommUtils.compressImage(imagename);
        RequestParams uploadParams = new RequestParams();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // PNG is lossless, so the quality value 100 has no effect on the bytes.
        base64Image.compress(Bitmap.CompressFormat.PNG, 100, baos); // Bitmap压缩位图


        byte[] photobyte = baos.toByteArray();

        // Base64.DEFAULT breaks the output into lines.
        base64 = Base64.encodeToString(photobyte, Base64.DEFAULT);
        uploadParams.put("fileType", "diagnosis");
        // The payload is the Base64 text after an "s," prefix.
        uploadParams.put("base64Str", "s," + base64);
        Log.i("RequestManager", "RequestManager");
        // Held until the reply, so no picture is opened or deleted before its name arrives. The back
        // key still closes it, as onStop cancels the upload and no reply comes then.
        showProgressBar("", true, false);
        // The reply arrives in onSuccess or onFailure as action 12.
        RequestManager.getInstance().uploadObject(uploadParams, this, 12);
    }

    //保存
    private void saveinsoect() {

        if (namelist.size() > 1) {//拼装图片画路地址
            pictureUrl = namelist.get(0);
            for (int i = 1; i < namelist.size(); i++) {
                pictureUrl += "," + namelist.get(i);
            }
        } else if (namelist.size() == 1) {
            pictureUrl = namelist.get(0);
        } else {
            pictureUrl = "";
        }
        Log.i("pictureUrl++", pictureUrl + "user_id" + user_id);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            // The picker fills the field as yyyy-MM-dd HH:mm, so ":00" supplies the seconds. When
            // the field already holds seconds, as after a query, parse(String) stops at the end of
            // the pattern and ignores the extra ":00". The parse and format round trip leaves text
            // in yyyy-MM-dd HH:mm:ss form.
            date = inspectTv.getText().toString() + ":00";
            dateS = sdf.parse(date);
            strdate = sdf.format(dateS);

        } catch (ParseException e) {
            // Unparseable text ends the save with the time toast before any request is sent.
            e.printStackTrace();
            Toast.makeText(AddInspectActivity.this, R.string.Toast_add_inspect_time, Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (AppContext.userInfo.getSchema() != null) {
            SchemaId = AppContext.userInfo.getSchema();
        }
        params.put("schema", SchemaId);
        params.put("sheetName", sheetName);

        params.put("userId", user_id);
        params.put("sheetTime", strdate);
        params.put("pictureUrl", pictureUrl);
        // A new sheet, with sheetId 0, sends no sheetId key at all.
        if (sheetId != 0) {
            params.put("sheetId", sheetId);
        }
        RequestManager.getInstance().postObject(params, this, 2030053);

        showProgressBar("", true, false);
    }

    //删除
    private void Deletinsoect() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        if (AppContext.userInfo.getSchema() != null) {
            SchemaId = AppContext.userInfo.getSchema();
        }
        params.put("schema", SchemaId);
        params.put("sheetId", sheetId);
        RequestManager.getInstance().postObject(params, this, 2030054);

        showProgressBar("", true, false);
    }

    @Override
    public void onSuccess(String content, Map<String, String> headers, String originalUrl, int actionId) {
        switch (actionId) {

            case 12://获取上传图片URl
                TypeReference<HeadPictureData> tf = new TypeReference<HeadPictureData>() {
                };
                // The upload reply's message is itself JSON; its fileName, when present, becomes
                // the next namelist entry.
                HeadPictureData headPictureData = JsonUtils.fromJsonGeneric(content, tf);

                if (headPictureData != null) {
                    if (headPictureData.getMessage() != null) {
                        if (headPictureData.getMessage() != null) {
                            fileNameStringJson = headPictureData.getMessage();

                            TypeReference<SetImageFileNameData> tr = new TypeReference<SetImageFileNameData>() {
                            };
                            SetImageFileNameData fileNameData = JsonUtils.fromJsonGeneric(fileNameStringJson, tr);
                            if (fileNameData != null && fileNameData.getFileName() != null) {
                                fileName = fileNameData.getFileName();
                                Log.i("fileName111", "" + fileName);
                                namelist.add(fileName);
                            }

                        }
                    }

                }
                // If no name was added, the picture appended before the upload is dropped so both
                // lists keep the same length. Example: 3 pictures and 2 names become 2 and 2.
                if (namelist.size() < Imagelist.size()) {
                    Imagelist.remove(Imagelist.size() - 1);
                    adapter.setData(Imagelist);
                }
                hideProgressBar();
                break;

            case 27://删除图片

                TypeReference<HeadPictureData> ti = new TypeReference<HeadPictureData>() {
                };
                HeadPictureData delPictureData = JsonUtils.fromJsonGeneric(content, ti);
                Log.i("删除shibai", "失败" + content.toString());

                // The sheet delete is sent whatever this reply says; the message is only logged.
                Deletinsoect();//删除检验单
                if (delPictureData != null) {
                    if (delPictureData.getMessage() != null) {
                        if (delPictureData.getMessage() != null) {
                            Log.i("删除成功", "成功" + delPictureData.getMessage());

                        }
                    }

                }
                hideProgressBar();
                break;

            case 2030053://保存检验单

                TypeReference<ResultData<Object>> tsave = new TypeReference<ResultData<Object>>() {
                };
                ResultData<Object> saveResult = JsonUtils.fromJsonGeneric(content, tsave);
                // Success means the header error code KEY_SUCCESS. A dialog that can't be
                // cancelled then shows, and 2000 ms later, on the Timer's own thread, it is
                // dismissed and the activity finishes; any other code shows the server's error
                // message.
                if (saveResult.getHeader() != null) {
                    if (saveResult.getHeader().getErrorCode() != null) {
                        if (saveResult.getHeader().getErrorCode().equals("KEY_SUCCESS")) {


                            saveSuccessDialog = new SaveSuccessDialog(this);
                            saveSuccessDialog.setCancelable(false);
                            saveSuccessDialog.setCanceledOnTouchOutside(false);
                            saveSuccessDialog.setText(mContext.getString(R.string.save_success));
                            saveSuccessDialog.show();
                            TimerTask timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    saveSuccessDialog.dismiss();
                                    finish();
                                }
                            };
                            Timer timer = new Timer();
                            timer.schedule(timerTask, 2000);
                        } else {
                            Log.i("错误", "" + saveResult.getHeader().getErrorMsg());
                            Toast.makeText(AddInspectActivity.this, saveResult.getHeader().getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                hideProgressBar();
                break;


            case 2030054://删除检验单

                TypeReference<ResultData<Object>> delsave = new TypeReference<ResultData<Object>>() {
                };
                ResultData<Object> delcsave = JsonUtils.fromJsonGeneric(content, delsave);

                Log.i("删除成功", "成功" + content.toString());
                // Delete success is judged only by a non-null body; the same two-second dialog
                // then finishes the activity.
                if (delcsave != null) {
                    if (delcsave.getBody() != null) {
                        saveSuccessDialog = new SaveSuccessDialog(this);
                        saveSuccessDialog.setCancelable(false);
                        saveSuccessDialog.setCanceledOnTouchOutside(false);
                        saveSuccessDialog.setText(mContext.getString(R.string.delete_sucess_two));
                        saveSuccessDialog.show();
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                if (saveSuccessDialog != null && saveSuccessDialog.isShowing() == true) {
                                    saveSuccessDialog.dismiss();
                                }
                                finish();

                            }
                        };
                        Timer timer = new Timer();
                        timer.schedule(timerTask, 2000);

                    }
                }

                hideProgressBar();
                break;

            case 2030051://查询检验单

                TypeReference<ResultData<SheedIdData>> cs = new TypeReference<ResultData<SheedIdData>>() {
                };
                ResultData<SheedIdData> inspectListData = JsonUtils.fromJsonGeneric(content, cs);
                if (inspectListData != null) {
                    Log.i("id查询", "成功" + inspectListData.toString());
                    // sheetTime is a millisecond count held as text and is shown with seconds;
                    // when it is empty, creattime keeps its previous value.
                    if (!"".equals(inspectListData.getBody().getLabSheet().getSheetTime()) &&
                            inspectListData.getBody().getLabSheet().getSheetTime() != null) {
                        creattime = CommUtils.getMillisSecsDate(Long.parseLong(inspectListData.getBody().getLabSheet().getSheetTime()), "yyyy-MM-dd HH:mm:ss");
                    }
                    inspectTv.setText(creattime);
                    AddRemarks.setText(inspectListData.getBody().getLabSheet().getSheetName());
                    // Puts the cursor after the loaded remark.
                    AddRemarks.setSelection(AddRemarks.getText().length());
                    if (inspectListData.getBody().getLabSheet().getPictureUrl() != null
                            && !"".equals(inspectListData.getBody().getLabSheet().getPictureUrl())
                            ) {
                        // pictureUrl is the comma-joined name list that saveinsoect sends, so
                        // splitting it restores namelist's order; the bitmaps are fetched off the
                        // main thread in networkTask.
                        String str = inspectListData.getBody().getLabSheet().getPictureUrl();
                        String[] pictureNames = str.split(",");
                        list = Arrays.asList(pictureNames);
                        new Thread(networkTask).start();

                    }

                }
                hideProgressBar();
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        super.onFailure(errorMsg, url, actionId);
        // A failed upload drops the picture appended before it, matching the trimming in
        // onSuccess; other failures get only the base handling.
        if (actionId == 12 && namelist.size() < Imagelist.size()) {
            Imagelist.remove(Imagelist.size() - 1);
            adapter.setData(Imagelist);
        }
    }

    /**
     * Created while the activity is constructed, so it runs its work on the main thread;
     * handleMessage only redraws the grid.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String val = data.getString("value");
            Log.i("mylog", "请求结果为-->" + val);
            adapter.setData(Imagelist);
        }

    };

    /**
     * Runs on a background thread. It collects each name and its bitmap, then adds them to
     * namelist and Imagelist together on the main thread, so their indexes stay paired.
     */
    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            // 在这里进行 http request.网络请求相关操作
            Message msg = new Message();
            Bundle data = new Bundle();

            // Both lists are filled in a single posted Runnable, which is queued ahead of the
            // message below; the main thread runs them in that order, so the grid refresh in
            // handleMessage already sees the new pictures.
            final List<String> names = new ArrayList<>();
            final List<GridviewImageData> images = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Log.i("url", AppContant.DIAGNOSIS_PIC + list.get(i));
                names.add(list.get(i));

                // Each bitmap is fetched by its name appended to AppContant.DIAGNOSIS_PIC, in list
                // order.
                Bitmap base64Image = CommUtils.getBitMBitmap(AppContant.DIAGNOSIS_PIC + list.get(i));
                GridviewImageData gridviewImageData2 = new GridviewImageData();
                gridviewImageData2.setImagebit(base64Image);
                images.add(gridviewImageData2);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    namelist.addAll(names);
                    Imagelist.addAll(images);
                }
            });


            data.putString("value", "请求结果");
            msg.setData(data);
            handler.sendMessage(msg);
        }
    };

    /**
     * 软键盘收回
     */
    void hideSoftKeyboard() {
        // Hides the keyboard from whichever view has focus; with no focused view it does nothing.
        InputMethodManager inputMethodManager =
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }


    /**
     * Shows the pictures followed by one add tile. setData keeps the list it is given, so later
     * changes to Imagelist show after the next notifyDataSetChanged.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;// 选中的位置
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public void addData(ArrayList<GridviewImageData> list) {
            // Appends into mDatas, which after setData(Imagelist) is the activity's own list.
            if (mDatas != null && list != null && !list.isEmpty()) {
                mDatas.addAll(list);
            }
            notifyDataSetChanged();
        }

        public void setData(ArrayList<GridviewImageData> data) {
            this.mDatas = data;
            notifyDataSetChanged();
        }

        public void update() {

        }

        protected List<GridviewImageData> mDatas = new ArrayList<>();


        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // One cell per picture plus the add tile, except at maxs pictures: 3 pictures give 4
            // cells, while 8 give 8 cells and no add tile.
            return mDatas.size() == maxs ? maxs : mDatas.size() + 1;
        }

        /**
         * getItem and getItemId carry no data; the grid listener works from positions alone.
         */
        public Object getItem(int arg0) {

            return null;
        }

        public long getItemId(int arg0) {

            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * GridView Item设置
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Cells are inflated once and reused through the ViewHolder tag; a recycled cell is
            // rebound below.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.item_image, parent,
                        false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Compares against the adapter's own list, as getCount does, so the add tile is
            // always the last cell.
            if (position == mDatas.size()) {
                Log.i("position", "" + position);
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.add_jiahao));
                if (position == maxs) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                holder.image.setImageBitmap(mDatas.get(position).getImagebit());
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }
    }


}
