/*
 * Drives a live ECG session with a Bluetooth LE device and records it to a file. The fragment
 * binds to BluetoothLeService and publishes the service in the static
 * UtilConstants.mBluetoothLeService, where the broadcast receiver, the click handlers and the
 * timer task all reach it. A receiver reacts to device-found, connect, service-discovery,
 * disconnect and battery broadcasts, and sets isConn only once a known device's services are
 * discovered. A 50 ms acquisition task then pulls packets into m_ECGDataBuffer, filters them in
 * place, computes heart rate and feeds ECGDynamicView. Background threads post to handler for UI
 * work, including the per-second countdown and the saving of the .ecg file, which then opens
 * ResultActivity.
 */
package com.meldafen.ecglib.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meldafen.ecglib.R;
import com.meldafen.ecglib.constant.UtilConstants;
import com.meldafen.ecglib.model.BleConnectInfo;
import com.meldafen.ecglib.model.EcgData;
import com.meldafen.ecglib.model.InstitBean;
import com.meldafen.ecglib.services.BluetoothLeService;
import com.meldafen.ecglib.services.LocalBinder;
import com.meldafen.ecglib.ui.adapter.LeDeviceListAdapter;
import com.meldafen.ecglib.utils.EcgFileHeader;
import com.meldafen.ecglib.utils.EcgFileWriter;
import com.meldafen.ecglib.utils.EcgFilter;
import com.meldafen.ecglib.utils.PrefUtils;
import com.meldafen.ecglib.utils.EcgFileWriter2;
import com.meldafen.ecglib.widget.ECGDynamicView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as click listener for both btn_cj, which starts recording, and tv_ble, which opens the
 * device chooser; onCreateView wires both to this.
 */
public class EcgFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "EcgFragment";

    /**
     * True from a record tap until the file save in message 4 finishes or the device disconnects;
     * while true, tv_ble taps are ignored and onResume leaves the countdown text showing.
     */
    boolean isSave = false;
    TextView tv_battery;
    TextView tv_hearts;
    Button btn_cj;

    View rl_ecg;
    View rl_box;

    TextView tx_cj_mins;

    /**
     * Read from the host activity's intent, or UtilConstants.institBean when that extra is absent,
     * and passed on to ResultActivity with the saved file.
     */
    InstitBean institBean;

    /**
     * Request codes passed to requestPermissions; onRequestPermissionsResult has a case only for
     * REQUEST_COARSE_LOCATION.
     */
    private static final int REQUEST_COARSE_LOCATION = 0;
    private static final int WRITE_EXTERNAL_STORAGE = 1;

    private BluetoothAdapter mBluetoothAdapter;

    TextView tv_refresh;
    AlertDialog popupWindow;

    LeDeviceListAdapter mLeDeviceListAdapter;
    ProgressDialog progressDialog;
    List<BluetoothDevice> deviceList = new ArrayList<BluetoothDevice>();

    /**
     * 心电数据缓存池
     */
    short[][] m_ECGDataBuffer = new short[8][ECG_DATA_BUFFER_SIZE];

    /**
     * Gates AcqTimerTask. It is set true only after GATT services are discovered for a device in
     * the shared map, and set false on disconnect, on choosing a device in the dialog, and in
     * onDestroy.
     */
    boolean isConn = false;

    /**
     * A single Timer serves every recording; each record tap schedules a fresh CountdownTask on
     * it, and onDestroy cancels the whole timer.
     */
    Timer timer = new Timer();
    TimerTask countdownTask;
    /**
     * Starts at 90 and is overwritten by EcgFilter.CalcHR on the acquisition thread; message 100
     * displays it only while it is above zero.
     */
    int heartRate = 90;

    /**
     * Stops the device chooser from reopening on every found-device broadcast; it is set once the
     * chooser has opened or a device has connected.
     */
    boolean ishow = false;

    View mainLayout;

    /**
     * Package versionCode, read in onCreateView and passed to both file writers.
     */
    int version;

    /**
     * Binding is asynchronous. Calls such as connect2 or extractPackets through
     * UtilConstants.mBluetoothLeService rely on onServiceConnected having already stored the
     * service.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            UtilConstants.mBluetoothLeService = ((LocalBinder) service).getService();
            // initialize is called at once so the service is prepared before any broadcast-driven
            // connect reaches it.
            UtilConstants.mBluetoothLeService.initialize();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            UtilConstants.mBluetoothLeService = null;

        }
    };

    /**
     * Countdown value shown by message 99. It starts at 10 for EL_194 and 30 for other types;
     * initChart sets it, and it is reset on reaching zero and when extractPackets returns -1
     * during recording.
     */
    int seconds = 10;

    /**
     * With a 50 ms period, the acquisition task is asked to run about 20 times a second.
     */
    private final static int ACQ_TASK_TIMER_PERIOD = 50;

    /**
     * Created and scheduled in onCreateView and cancelled in onDestroyView, so each new view gets
     * its own acquisition timer.
     */
    Timer m_AcqTimer;
    AcqTimerTask m_AcqTask;

    private static final int ECG_DATA_BUFFER_SIZE = 4096;

    private boolean m_bNotchHZ;
    private boolean m_bLPHZ;
    private int m_nNotchHZ;
    private int m_nLPHZ;

    ECGDynamicView eCGDynamicView;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. Timer
     * threads use it to run UI work there: CountdownTask posts 99, AcqTimerTask posts 100, and
     * initChart hands it to eCGDynamicView.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Saves the recording. EL_194 takes multi-channel data from getSaveData and writes
                // it with EcgFileWriter2 under a default EcgFileHeader. Other types take
                // single-channel getSaveData_191 and use EcgFileWriter. The file name is the
                // timestamp plus ".ecg", and the same timestamp goes to ResultActivity as
                // fileCode.
                case 4:
                    progressDialog.setMessage("采集完成，请稍候。。。。");
                    progressDialog.show();
                    String fileCode = EcgFileWriter.currentTimestamp();
                    EcgData ecgData = new EcgData();
                    boolean b = false;
                    if (UtilConstants.EL_194 == UtilConstants.DEVICE_TYPE) {
                        short[][] save = eCGDynamicView.getSaveData();
                        EcgFileHeader ecgFileHeader = new EcgFileHeader();
                        b = EcgFileWriter2.saveEcgFile(save, fileCode + ".ecg", ecgFileHeader, version);
                        ecgData.setDatas(save);
                    } else {
                        short[] save = eCGDynamicView.getSaveData_191();
                        b = EcgFileWriter.saveEcgFile(save, fileCode + ".ecg",version);
                        ecgData.setSignData(save);
                    }
                    // Both branches clear isSave, so the record button can start a new capture
                    // whether or not the write succeeded.
                    if (b) {
                        progressDialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("fileCode",
                                fileCode);
                        intent.putExtra("InstitBean", institBean);
                        intent.putExtra("ecgData", ecgData);
                        intent.putExtra("DEVICE_TYPE", UtilConstants.DEVICE_TYPE);
                        intent.setClass(getActivity(),
                                ResultActivity.class);
                        startActivityForResult(intent, 101);
                        isSave = false;
                    } else {
                        progressDialog.dismiss();
                        isSave = false;
                        Toast.makeText(getActivity(), "未能生成ecg文件,请到系统设里确认存储权限是否打开", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 5:
                    // Forwards message 5 as an app-wide broadcast with the action
                    // com.zrq.ecg.onTouchEvent.
                    getActivity().sendBroadcast(new Intent("com.zrq.ecg.onTouchEvent"));
                    break;
                case 99:
                    // Each tick shows seconds and then decrements it, one tick per second. Starting
                    // from 10, the text reads 10 down to 0 over 11 ticks. At 0 the task is
                    // cancelled and seconds is reset for the next recording.
                    tx_cj_mins.setText("" + seconds);
                    if (seconds == 0) {
                        tx_cj_mins.setVisibility(View.GONE);
                        btn_cj.setVisibility(View.VISIBLE);
                        if (null != countdownTask)
                            countdownTask.cancel();

                        // The reset value matches the one in initChart. For non-EL_194 devices a
                        // countdown from 30 shows 30 down to 0 over 31 ticks.
                        if (UtilConstants.EL_194 == UtilConstants.DEVICE_TYPE) {
                            seconds = 10;
                        } else {
                            seconds = 30;
                        }
                    } else {
                        seconds--;
                    }
                    break;
                case 100:
                    // A zero or negative result from CalcHR leaves the last shown rate on screen.
                    if (heartRate > 0) {
                        tv_hearts.setText("" + heartRate);
                    }
                    break;
            }
        }
    };

    /**
     * Request code for the system enable-Bluetooth prompt started in conn().
     */
    private static final int REQUEST_ENABLE_BT = 2;


    /**
     * Handles events broadcast by the service: GATT connection changes,
     * discovered GATT services, found devices and battery level.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = null;
            final String action = intent.getAction();
            // A connection only marks the device's BleConnectInfo in the shared address-keyed map;
            // isConn waits for service discovery. Setting ishow stops later found-device
            // broadcasts from popping up the chooser.
            if ("com.meldafen.ACTION_GATT_CONNECTED".equals(action)) {
                device = (BluetoothDevice) intent.getExtras().get("com.meldafen.DEVICE");
                BleConnectInfo bleConnectInfo = UtilConstants.mBluetoothDeviceList.get(device.getAddress());
                if (bleConnectInfo != null) {
                    bleConnectInfo.setIsConnected(true);
                }
                progressDialog.dismiss();
                ishow = true;
            } else if ("com.bleapi.BLEAPI_GATT_FOUNDDEVICE".equals(action)) {
                rl_ecg.setVisibility(View.VISIBLE);
                rl_box.setVisibility(View.GONE);

                device = (BluetoothDevice) intent.getParcelableExtra("device");
                String macaddress = intent.getStringExtra("macaddress");
                BleConnectInfo bleConnectInfo = UtilConstants.mBluetoothDeviceList.get(device.getAddress());
                if (!isConn && macaddress.equals(UtilConstants.deviceMac) && bleConnectInfo == null) {
                    mdevice = device;
                    UtilConstants.mBluetoothLeService.connect2(mdevice.getAddress());
                } else {
                    if (!isConn && !ishow) {
                        openDevicesView();
                        ishow = true;
                    }
                }
                // While the chooser dialog is showing, each found device is also added to its
                // list.
                if (popupWindow != null && popupWindow.isShowing()) {
                    mLeDeviceListAdapter.addDevice(device);
                }

            } else if ("com.meldafen.ACTION_GATT_DISCONNECTED".equals(action)) {
                progressDialog.dismiss();
                device = (BluetoothDevice) intent.getExtras().get("com.meldafen.DEVICE");
                if (null != device) {
                    UtilConstants.mBluetoothLeService.disconnect2(device);
                }
                Toast.makeText(getActivity(), "设备已断开", Toast.LENGTH_SHORT).show();

                isConn = false;
                if (null != countdownTask)
                    countdownTask.cancel();

                isSave = false;
                eCGDynamicView.setIsSave(false);
                tx_cj_mins.setVisibility(View.GONE);
                btn_cj.setVisibility(View.VISIBLE);
            } else if ("com.meldafen.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                progressDialog.dismiss();
                device = (BluetoothDevice) intent.getExtras().get("com.meldafen.DEVICE");
                BleConnectInfo bleConnectInfo = UtilConstants.mBluetoothDeviceList.get(device.getAddress());
                if (bleConnectInfo != null) {
                    UtilConstants.mBluetoothLeService.enableNotifications(device.getAddress());
                    EcgFilter.InitHRCalculator();
                    EcgFilter.initFilter();
                    initNotchHZ();
                    initLPHZ();
                    isConn = true;

                    init = 1;

                    initChart();

                    Toast.makeText(getActivity(), "已连接上设备", Toast.LENGTH_SHORT).show();
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }

            } else if ("com.meldafen.bluetooth.le.ACTION_BA_BATTERY".equals(action)) {
                progressDialog.dismiss();
                int battery = intent.getIntExtra("com.meldafen.bluetooth.le.BATTERY_DATA", 0);
                tv_battery.setText(battery + "%");
                pb_battery.setProgress(battery);
                // The drawable switches at 20: a level of 19 shows progree_bg_red, and 20 or more
                // shows progree_bg_back.
                if (battery < 20) {
                    pb_battery.setProgressDrawable(getResources().getDrawable(R.drawable.progree_bg_red));
                } else {
                    pb_battery.setProgressDrawable(getResources().getDrawable(R.drawable.progree_bg_back));
                }
            }
        }
    };

    /**
     * Fixed filter settings go to EcgFilter: 0.5 for baseline drift here, 45 for low-pass and 50
     * for notch in the two helpers below. initBLDrift is called only from onCreateView, while the
     * other two are also called after service discovery and in onDestroy.
     */
    private void initBLDrift() {

        float freq = 0.5f;
        EcgFilter.InitBLDrift(freq);
    }

    final void initLPHZ() {
        int centerFreq = 45;
        EcgFilter.InitLpFilter(centerFreq);
    }

    final void initNotchHZ() {
        int notchFreq = 50;
        EcgFilter.InitNotchFilter(notchFreq);
    }

    /**
     * Lists exactly the five actions that mGattUpdateReceiver.onReceive compares against.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.meldafen.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.meldafen.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.meldafen.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.meldafen.bluetooth.le.ACTION_BA_BATTERY");
        intentFilter.addAction("com.bleapi.BLEAPI_GATT_FOUNDDEVICE");
        return intentFilter;
    }

    /**
     * The device last chosen in the dialog or auto-connected from the saved address. The dialog
     * keeps it at the top of the list, and tapping it again disconnects it.
     */
    BluetoothDevice mdevice;

    /**
     * From Android 6.0 the permission is requested at runtime, and the result comes back under
     * REQUEST_COARSE_LOCATION.
     */
    public void checkBle() {
        //Android6.0以上要动态申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //校验是否已具有模糊定位权限
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    Toast.makeText(getActivity(), "连接蓝牙需要打开定位权限", Toast.LENGTH_SHORT).show();
                }
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_COARSE_LOCATION);
            }
        }
    }

    /**
     * Called at creation and on every record tap. Its result comes back under
     * WRITE_EXTERNAL_STORAGE, which onRequestPermissionsResult has no case for.
     */
    public void checkStore() {
        //Android6.0以上要动态申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //校验是否已具有存储写入权限
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(getActivity(), "需要写入ecg文件", Toast.LENGTH_SHORT).show();
                }
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * Asks the user to turn Bluetooth on only when an adapter exists and is disabled; with no
     * adapter, or one already on, nothing happens.
     */
    public void conn() {
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // 蓝牙可用性开启
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    /**
     * The setup order matters. The service is bound first, but it arrives later through
     * onServiceConnected. The acquisition timer starts immediately and does nothing until isConn
     * is true. The receiver is registered before the saved deviceMac is loaded, so auto-connect
     * compares against whatever deviceMac held before that read.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_real_time, container, false);
        mainLayout = view.findViewById(R.id.mrl);
        institBean = (InstitBean) getActivity().getIntent().getSerializableExtra("InstitBean");
        if (null == institBean) {
            institBean = UtilConstants.institBean;
        }
        tv_ble = (TextView) view.findViewById(R.id.tv_ble);
        tv_hearts = (TextView) view.findViewById(R.id.tv_hearts);

        tv_battery = (TextView) view.findViewById(R.id.tv_battery);
        pb_battery = (ProgressBar) view.findViewById(R.id.pb_battery);

        rl_ecg = view.findViewById(R.id.rl_ecg);
        rl_box = view.findViewById(R.id.rl_box);

        tx_cj_mins = (TextView) view.findViewById(R.id.tx_cj_mins);

        eCGDynamicView = (ECGDynamicView) view.findViewById(R.id.eCGDynamicView1);
        eCGDynamicView.setIsOnTouchEvent(true);

        btn_cj = (Button) view.findViewById(R.id.btn_cj);
        btn_cj.setOnClickListener(this);
        tv_ble.setOnClickListener(this);

        Intent gattServiceIntent = new Intent(getActivity(), BluetoothLeService.class);
        // bindService returns before the service is connected; UtilConstants.mBluetoothLeService
        // is still unset when the rest of this method runs.
        getActivity().bindService(gattServiceIntent, mServiceConnection, getActivity().BIND_AUTO_CREATE);
        conn();
        checkBle();
        checkStore();
        EcgFilter.InitHRCalculator();
        initNotchHZ();
        initLPHZ();
        initBLDrift();
        EcgFilter.initFilter();
        mLeDeviceListAdapter = new LeDeviceListAdapter(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("");
        progressDialog.setMessage("加载中...");
        m_AcqTimer = new Timer();
        m_AcqTask = new AcqTimerTask();
        // A delay of 0 makes the first pass run at once; later passes follow every
        // ACQ_TASK_TIMER_PERIOD ms after the previous one ends.
        m_AcqTimer.schedule(m_AcqTask, 0, ACQ_TASK_TIMER_PERIOD);
        initChart();
        // The receiver is registered with the view and unregistered in onDestroyView, so it also
        // hears the device while the screen is paused.
        getActivity().registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        // Reads the saved device address from the zrq_share.pref preferences under key deviceMac;
        // the found-device branch uses it for auto-connect.
        UtilConstants.deviceMac = PrefUtils.getPref(getActivity(), "zrq_share.pref","deviceMac");

        // Creates the ECG output directory up front so the writers in message 4 have somewhere to
        // put files.
        File file = new File(EcgFileWriter2.ECG_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }

        try {
            version = getActivity().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be looked up, version falls back to 15.
            version = 15;
        }

        return view;
    }

    /**
     * Converts dp to whole pixels for the current display density; for example 105 dp at density
     * 2.0 gives 210 px, and the cast truncates any fraction.
     */
    public int dip2px(Context context, float f) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, context.getResources().getDisplayMetrics());
    }

    /**
     * The view's height is the screen height minus 105 dp, and its width is the screen width minus
     * 10 px, doubled for EL_194. On a 1080 px wide screen that is 1070, or 2140 for EL_194. This
     * runs from onCreateView and again after each service discovery.
     */
    public void initChart() {

        if (UtilConstants.EL_194 == UtilConstants.DEVICE_TYPE) {
            seconds = 10;
        } else {
            seconds = 30;
        }

        WindowManager wm = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);

        int height = wm.getDefaultDisplay().getHeight() - dip2px(getActivity(), 105);
        int width = wm.getDefaultDisplay().getWidth() - 10;
        if (UtilConstants.DEVICE_TYPE == UtilConstants.EL_194) {
            width = width * 2;
        }
        ViewGroup.LayoutParams lp = eCGDynamicView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        eCGDynamicView.setLayoutParams(lp);
        eCGDynamicView.setHandler(handler);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_cj) {
            // The storage check runs before the connection check, so permission is requested even
            // when the tap is then rejected for lack of a device.
            checkStore();

            if (!isConn) {
                Toast.makeText(getActivity(), "您还未连接设备", Toast.LENGTH_SHORT).show();
                return;
            }

            isSave = true;
            eCGDynamicView.setIsSave(true);


            countdownTask = new CountdownTask();
            // With a delay of 0, the first message 99 arrives at once and shows the start value
            // before any decrement.
            timer.schedule(countdownTask, 0, 1000);

            btn_cj.setVisibility(View.GONE);
            tx_cj_mins.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.tv_ble) {

            // The chooser cannot be opened while recording, which keeps the connection in place
            // until the capture is saved.
            if (isSave) {
                return;
            }

            openDevicesView();
        }
    }

    /**
     * Each call builds a new AlertDialog and replaces popupWindow, but reuses the single adapter:
     * it clears it, then re-adds mdevice if connected so the current device stays selectable.
     */
    void openDevicesView() {

        conn();
        checkBle();
        mLeDeviceListAdapter.clear();
        if (mdevice != null && isConn) {
            mLeDeviceListAdapter.addDevice(mdevice);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View conentView = LayoutInflater.from(getActivity()).inflate(R.layout.ble_select, null);
        builder.setView(conentView);
        popupWindow = builder.create();
        ListView blelist = (ListView) conentView.findViewById(R.id.blelist);
        tv_refresh = (TextView) conentView.findViewById(R.id.tv_refresh);
        // Refresh only clears the lists and keeps the connected device; new entries come back as
        // found-device broadcasts arrive while the dialog is showing.
        tv_refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mLeDeviceListAdapter.clear();
                deviceList.clear();
                if (mdevice != null && isConn) {
                    mLeDeviceListAdapter.addDevice(mdevice);
                }

            }
        });

        blelist.setAdapter(mLeDeviceListAdapter);
        // Tapping the current device disconnects it and clears deviceMac in memory. Tapping
        // another device first disconnects every device in the shared map, then connects the
        // chosen one and records its address. isConn stays false until its services are
        // discovered.
        blelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                progressDialog.dismiss();
                BluetoothDevice device = mLeDeviceListAdapter.getDevice(i);
                if (mdevice != null && mdevice.getAddress().equals(device.getAddress())) {
                    popupWindow.dismiss();
                    progressDialog.setMessage("正在断开...");
                    progressDialog.show();
                    UtilConstants.mBluetoothLeService.disconnect2(device);
                    isConn = false;
                    mdevice = null;
                    UtilConstants.deviceMac = "";

                    progressDialog.dismiss();
                    mLeDeviceListAdapter.notifyDataSetChanged();
                } else {
                    popupWindow.dismiss();
                    if (UtilConstants.mBluetoothDeviceList.size() > 0) {
                        UtilConstants.mBluetoothLeService.disconnectAll();
                    }
                    isConn = false;

                    progressDialog.setMessage("正在连接...");
                    progressDialog.show();
                    mdevice = device;
                    UtilConstants.deviceMac = mdevice.getAddress();

                    UtilConstants.mBluetoothLeService.connect2(mdevice.getAddress());
                }
            }
        });
        popupWindow.show();
    }

    /**
     * Undoes the timer and receiver set up in onCreateView, so recreating the view starts both
     * again without duplicates.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        m_AcqTimer.cancel();
        getActivity().unregisterReceiver(mGattUpdateReceiver);
    }

    /**
     * The countdown timer cannot be rescheduled after cancel(). The filters are reset, every
     * device is disconnected, and the service binding made in onCreateView is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isConn = false;
        timer.cancel();
        EcgFilter.InitHRCalculator();
        initNotchHZ();
        initLPHZ();
        EcgFilter.initFilter();
        if (UtilConstants.mBluetoothLeService != null) {
            UtilConstants.mBluetoothLeService.disconnectAll();
        }
        getActivity().unbindService(mServiceConnection);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes without a case, such as WRITE_EXTERNAL_STORAGE, fall through the switch
        // and nothing happens.
        switch (requestCode) {
            case REQUEST_COARSE_LOCATION:
                // 如果请求被取消了，那么结果数组就是空的。
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                return;
        }
    }

    /**
     * Sets init to 1 so heart rate starts over after the screen returns. The record button is
     * restored only if no capture is running.
     */
    @Override
    public void onResume() {
        super.onResume();
        init = 1;
        if (!isSave) {
            tx_cj_mins.setVisibility(View.GONE);
            btn_cj.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the Timer thread, so it only posts message 99 and leaves the countdown display to
     * handler on its own thread.
     */
    class CountdownTask extends TimerTask {

        @Override
        public void run() {
            handler.sendEmptyMessage(99);
        }

    }

    /**
     * A flag passed to CalcHR: 1 asks it to start over, and it is set back to 0 after each call.
     * onResume and service discovery set it to 1 again.
     */
    int init = 1;

    /**
     * 数据采集线程，由固定时间进行驱动，不断的去获取蓝牙设备当中的数据
     */
    class AcqTimerTask extends TimerTask {

        @Override
        public void run() {
            // The whole pass runs under acqLock, including the 40 ms sleeps in the split path.
            synchronized (acqLock) {
                if (isConn) {
                    // extractPackets fills m_ECGDataBuffer and returns a count; only a count above
                    // zero is filtered and drawn.
                    int lRet = UtilConstants.mBluetoothLeService.extractPackets(m_ECGDataBuffer);
                    if (lRet > 0) {
                        // For EL_194, each filter stage runs across all 8 channels before the next
                        // stage begins, using the channel index as the filter state slot. Heart
                        // rate is computed from channel 1.
                        if (UtilConstants.DEVICE_TYPE == UtilConstants.EL_194) {
                            for (int ch = 0; ch < m_ECGDataBuffer.length; ch++) {
                                EcgFilter.NotchFilterData(m_ECGDataBuffer[ch], lRet, ch);
                            }
                            for (int ch = 0; ch < m_ECGDataBuffer.length; ch++) {
                                EcgFilter.LPFilterData(m_ECGDataBuffer[ch], lRet, ch);
                            }

                            for (int ch = 0; ch < m_ECGDataBuffer.length; ch++) {
                                EcgFilter.BLDriftData(m_ECGDataBuffer[ch], lRet, ch);
                            }

                            heartRate = EcgFilter.CalcHR(m_ECGDataBuffer[1], lRet, init);
                            init = 0;

                            eCGDynamicView.drawSamples(m_ECGDataBuffer, lRet);
                            handler.sendEmptyMessage(100);
                        } else {
                            // Other device types use only row 0 and filter state slot 2 for all
                            // three stages.
                            EcgFilter.NotchFilterData(m_ECGDataBuffer[0], lRet, 2);
                            EcgFilter.LPFilterData(m_ECGDataBuffer[0], lRet, 2);
                            EcgFilter.BLDriftData(m_ECGDataBuffer[0], lRet, 2);
                            // 64 个采样点时分成 4 段，每段 16 个依次绘制
                            for (int i = 0; i < 4; i++) {
                                // Any count other than 64 is appended and measured in one piece,
                                // and break leaves the loop on the first pass. For 64, pass i
                                // copies samples i*16 to i*16+15; for example, i = 2 takes indices
                                // 32 to 47.
                                if (lRet != 64) {
                                    eCGDynamicView.appendSamples(m_ECGDataBuffer[0], lRet);

                                    heartRate = EcgFilter.CalcHR(m_ECGDataBuffer[0], lRet, init);
                                    init = 0;

                                    handler.sendEmptyMessage(100);
                                    break;
                                } else {
                                    short[] data = new short[16];
                                    for (int j = 0; j < 16; j++) {
                                        data[j] = m_ECGDataBuffer[0][i * 16 + j];
                                    }
                                    heartRate = EcgFilter.CalcHR(data, 16, init);
                                    init = 0;

                                    handler.sendEmptyMessage(100);
                                    eCGDynamicView.appendSamples(data, 16);

                                    try {
                                        // Four 40 ms sleeps keep a 64-sample pass running for at
                                        // least 160 ms. Timer.schedule uses fixed delay, so the
                                        // next pass starts later than the 50 ms period.
                                        Thread.sleep(40);
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        }
                    } else {
                        // On -1 during recording, the view is kept in save mode and seconds is set
                        // back to its start value for the device type.
                        if (lRet == -1) {
                            if (isSave) {
                                eCGDynamicView.setIsSave(true);
                                if (UtilConstants.EL_194 == UtilConstants.DEVICE_TYPE) {
                                    seconds = 10;
                                } else {
                                    seconds = 30;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Lock object held by AcqTimerTask for each pass.
     */
    final Object acqLock = new Object();

    /**
     * Both are assigned in onCreateView; tv_ble opens the device chooser, and pb_battery shows the
     * level from the battery broadcast.
     */
    TextView tv_ble;
    ProgressBar pb_battery;
}
