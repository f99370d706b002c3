/*
 * Shows a device code image from the "imageUrl" extra and the device number from
 * AppContext.deviceNo. A long press on the root layout opens a popup offering to save the image.
 * Saving fetches the bitmap and writes it on a new thread, then posts message 0 to a main-thread
 * handler, which shows a toast with the save folder.
 */
package com.neusoft.lanxi.ui.activity.secondProject;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.popup.PopupcurrencyUtils;


/**
 * 选择或添加人赠送二维码
 */

public class SelectWhoMeasureFromFamilyActivity extends BaseActivity{
    LinearLayout rootLl;
    ImageView equipmentIv;
    TextView deviceCode;
    /**
     * Created once in initView. Each long press resets its text and replaces its click listener.
     */
    private PopupcurrencyUtils popout;
    /**
     * Used both to show the image and to fetch the bitmap that is saved.
     */
    private String imageUrl;
    private String deviceCodeNumber;
    @Override
    protected int initLayout() {
        return R.layout.activity_select_measure_family;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        popout = new PopupcurrencyUtils(this);
        if(getIntent()!=null){
            imageUrl = getIntent().getStringExtra("imageUrl");
        }
        equipmentIv = (ImageView)findViewById(R.id.equipment_code_iv);
        deviceCode = (TextView)findViewById(R.id.device_code_tv);
        rootLl = (LinearLayout)findViewById(R.id.root_ll);
        Log.e("imageUrl",imageUrl);
        ImageManager.loadImage(imageUrl, equipmentIv, null, getResources().getDrawable(R.mipmap.equipment_img_none));
        // The shown number and the saved file name both come from AppContext.deviceNo; for
        // example, "A01" saves as "A01.jpg".
        deviceCode.setText(AppContext.deviceNo);
        rootLl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                popout.setTitleText(getResources().getString(R.string.save_image));
                popout.setPositiveText(getResources().getString(R.string.save));
                popout.setNegativeText(getResources().getString(R.string.cancel_no_blank));
                popout.showAtLocation(findViewById(R.id.root_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                popout.setmItemClickListener(new PopupcurrencyUtils.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0:
                                // The fetch and the file write run on a new thread so they stay
                                // off the UI thread.
                                new Thread(){
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {
                                            CommUtils.saveFile(CommUtils.returnBitMap(imageUrl), AppContext.deviceNo + ".jpg");
                                        } catch (Exception e) {
                                            // A failed download (a null bitmap) or write posts no message.
                                            e.printStackTrace();
                                            return;
                                        }
                                        // The message is posted only after saveFile returns
                                        // normally; the handler turns it into a toast on the main
                                        // thread.
                                        Message msg = handler.obtainMessage();
                                        msg.what = 0;
                                        handler.sendMessage(msg);
                                    }
                                }.start();
                                // Dismisses right away without waiting for the save to finish.
                                popout.dismiss();
                                break;
                            case 1:
                                popout.dismiss();
                                break;
                        }
                    }
                });
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }
    /**
     * Created during activity construction on the main thread, so it is bound to the main Looper
     * and handleMessage can show toasts. Message 0 is the only case handled.
     */
    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 0:
                    // The toast text is the success string followed by getSDPath() and
                    // "/revoeye/".
                    ViewUtils.showShortToast(getResources().getString(R.string.save_success) + CommUtils.getSDPath() + "/revoeye" + "/");
                    break;
                default:
                    break;
            }
        }
    };

}
