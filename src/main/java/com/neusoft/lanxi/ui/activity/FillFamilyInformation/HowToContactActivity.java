/*
 * Collects how to reach a new family member: a relationship label, a mobile number and a landline,
 * either typed in or taken from a contact the user picks. Two text watchers track whether either
 * phone field holds text and enable the next button to match. On click, the numbers are validated,
 * written into the shared AppContext add-family data, and FamilySexNameActivity is started.
 * Picking a contact first asks for READ_CONTACTS through PermissionGen; on success the fields are
 * cleared and the system picker is opened, and onActivityResult fills the fields from the chosen
 * contact. A static instance field points at the live activity and is cleared in onDestroy.
 */
package com.neusoft.lanxi.ui.activity.FillFamilyInformation;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class HowToContactActivity extends BaseActivity {

    @Bind(R.id.mobile_phone_edt)

    EditText mobilePhoneEdt;
    @Bind(R.id.phoen_edt)
    EditText phoneEdt;
    @Bind(R.id.next_btn)
    Button nextBtn;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.call_edt)
    EditText callEdt;

    /**
     * mobileSign and phoneSign record whether each phone field currently has text; the next button
     * is enabled while either one is true.
     */
    private boolean mobileSign = false;
    private boolean phoneSign = false;
    private boolean isFirst = true;

    /**
     * These hold the values last read from the fields or from a picked contact, and are
     * overwritten on each submit or pick.
     */
    String call;
    String mobilePhone;
    String linePhone;

    private LinearLayout goneLl;
    private TextView leftTv;
    private TextView rightTv;
    private boolean isLinePhone;
    private boolean haveLinePhone;
    /**
     * Filled with the picked contact's phone numbers as strings, in the order the cursor returns
     * them.
     */
    private List mList;


    @Override
    protected int initLayout() {
        return R.layout.activity_how_to_contact;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // gone_ll and left_tv have no @Bind field, so they are looked up here by hand; leftTv is
        // where validation errors are shown.
        goneLl = (LinearLayout) findViewById(R.id.gone_ll);
        leftTv = (TextView) findViewById(R.id.left_tv);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.add_family);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        root_activity = findViewById(R.id.root_activity);

        //获取屏幕高度
        root_activity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {

                int heightDiff = root_activity.getRootView().getHeight()
                        - root_activity.getHeight();

                // Logs both heights on every global layout pass; an open soft keyboard shows up as
                // the window root being taller than the activity root.
                Log.v(TAG, "detailMainRL.getRootView().getHeight() = " + root_activity.getRootView().getHeight());
                Log.v(TAG, "detailMainRL.getHeight() = " + root_activity.getHeight());
                root_activity.requestLayout();
                    Log.v(TAG, "键盘收起状态");

            }
        });


        // Static handle to the most recently created instance. onDestroy clears it.
        instance = this;

        // When getIsMy() returns 1, the three fields show a different set of hint strings.
        if (AppContext.addfamilydata.getIsMy() == 1) {
            callEdt.setHint(R.string.call1);
            mobilePhoneEdt.setHint(R.string.phone_no3);
            phoneEdt.setHint(R.string.phone_no4);
        }

        // onTextChanged and afterTextChanged run the same check, so the button state is settled
        // after every edit. For example, with the mobile field empty, typing "5" here sets
        // phoneSign and enables the button; deleting it makes both flags false, disables the
        // button, applies the forbidden background and clears the error text.
        phoneEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    phoneSign = true;
                } else {
                    phoneSign = false;
                    leftTv.setText("");
                }
                if (phoneSign || mobileSign) {
                    nextBtn.setEnabled(true);
                    nextBtn.setBackgroundResource(R.drawable.white_outside_line);

                } else {
                    nextBtn.setEnabled(false);
                    nextBtn.setBackgroundResource(R.drawable.outline_forbid_bg_btn);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    phoneSign = true;
                } else {
                    phoneSign = false;
                    leftTv.setText("");
                }
                if (phoneSign || mobileSign) {
                    nextBtn.setEnabled(true);
                    nextBtn.setBackgroundResource(R.drawable.white_outside_line);

                } else {
                    nextBtn.setEnabled(false);
                    nextBtn.setBackgroundResource(R.drawable.outline_forbid_bg_btn);
                }
            }
        });

        // Mirrors the landline watcher for the mobile field, updating mobileSign instead of
        // phoneSign.
        mobilePhoneEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mobileSign = true;
                } else {
                    mobileSign = false;
                    leftTv.setText("");
                }
                if (phoneSign || mobileSign) {
                    nextBtn.setEnabled(true);
                    nextBtn.setBackgroundResource(R.drawable.white_outside_line);

                } else {
                    nextBtn.setEnabled(false);
                    nextBtn.setBackgroundResource(R.drawable.outline_forbid_bg_btn);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mobileSign = true;
                } else {
                    mobileSign = false;
                    leftTv.setText("");
                }
                if (phoneSign || mobileSign) {
                    nextBtn.setEnabled(true);
                    nextBtn.setBackgroundResource(R.drawable.white_outside_line);

                } else {
                    nextBtn.setEnabled(false);
                    nextBtn.setBackgroundResource(R.drawable.outline_forbid_bg_btn);
                }
            }
        });

    }

    /**
     * Each number is validated only when it is non-empty, and the mobile check comes first, so
     * when both are invalid only the mobile error is shown. In that case nothing is saved and no
     * screen opens.
     */
    @OnClick(R.id.next_btn)
    void toFamilySexNameActivity() {
        //第一行输入手机,第二行输入固话
        mobilePhone = mobilePhoneEdt.getText().toString();
        linePhone = phoneEdt.getText().toString();

        if (mobilePhone.length() > 0 && !CommUtils.checkMobile(mobilePhone)) {
            leftTv.setText(R.string.how_to_contact_phone);
        } else if (linePhone.length() > 0 && !CommUtils.isPhoneNumberValid(linePhone)) {
            leftTv.setText(R.string.how_to_contact_line_phone);
        } else {
            // Empty inputs are stored as null rather than as empty strings, which also overwrites
            // any value saved on an earlier pass.
            call = callEdt.getText().toString();
            if (mobilePhone.length() > 0) {
                AppContext.getAddfamilydata().setMobile_phone(mobilePhone);
            } else {
                AppContext.getAddfamilydata().setMobile_phone(null);
            }
            if (call.length() > 0) {
                AppContext.getAddfamilydata().setRelationship(call);
            } else {
                AppContext.getAddfamilydata().setRelationship(null);
            }
            // openId and userId are copied only when non-empty; userId must parse as an int,
            // otherwise parseInt throws NumberFormatException.
            if (AppContext.userInfo.getOpenId().length() > 0) {
                AppContext.getAddfamilydata().setOpenId(AppContext.userInfo.getOpenId());
            }
            if (AppContext.userInfo.getUserId().length() > 0) {
                AppContext.getAddfamilydata().setUser_id(Integer.parseInt(AppContext.userInfo.getUserId()));
            }
            if (linePhone.length() > 0) {
                AppContext.getAddfamilydata().setPhone(linePhone);
            } else {
                AppContext.getAddfamilydata().setPhone(null);
            }
            // The collected data travels through AppContext rather than through the intent, so the
            // next screen must read it from there.
            Intent intent = new Intent(HowToContactActivity.this, FamilySexNameActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Swaps the texts of the two phone fields; each setText fires that field's watcher, so the
     * flags and the button state follow the swapped content.
     */
    @OnClick(R.id.transform)
        //交换电话
    void transform() {
        if (!"".equals(mobilePhoneEdt) || !"".equals(phoneEdt)) {
            String num1 = phoneEdt.getText().toString();
            String num2 = mobilePhoneEdt.getText().toString();
            mobilePhoneEdt.setText(num1);
            phoneEdt.setText(num2);
        }
    }

    /**
     * left_layout acts as the back control and closes only this screen.
     */
    @OnClick(R.id.left_layout)
    void leftClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // instance is cleared only while it still points here, so a newer instance created before
        // this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public static HowToContactActivity instance;
    private View root_activity;
    String contactId;
    TextView phoneNoStateTv;

    @OnClick(R.id.select_from_contact_list_ll)
    public void getTelClick(View v) {
        PermissionGen.with(HowToContactActivity.this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.READ_CONTACTS)
                .request();
    }

    /**
     * Called on a denial; it shows a short toast and leaves the fields untouched.
     */
    @PermissionFail(requestCode = 100)
    @Override
    public void doFailSomething() {
        ViewUtils.showShortToast(getResources().getString(R.string.permission_read_content)).show();
    }

    //    打开获取手机联系人界面
    @PermissionSuccess(requestCode = 100)
    @Override
    public void doSomething() {
//        清空原有内容
        mobilePhoneEdt.setText("");
        // All three fields are cleared before picking, so a contact with fewer numbers leaves no
        // old number behind; the watchers disable the button meanwhile.
        phoneEdt.setText("");
        callEdt.setText("");
        // Request code 0 is the one onActivityResult matches to read the chosen contact.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }


    /**
     * Forwards the system's permission result to PermissionGen so it can dispatch to the annotated
     * handlers; without this, neither handler runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(HowToContactActivity.this, requestCode, permissions, grantResults);
    }

    //    回调函数，展示结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with request code 0 is handled, so a cancelled pick leaves the already
        // cleared fields empty.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 0:
                        if (data != null) {
                            Uri uri = data.getData();
                            // The picked contact's URI is queried, and its first row supplies the
                            // display name and the contact id.
                            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                            cursor.moveToFirst();
                            ContentResolver contentResolver = getContentResolver();
                            if (cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME) != -1
                                    && cursor.getCount() > 0) {
                                call = cursor.getString(cursor
                                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                                String id = ContactsContract.Contacts._ID;
                                if ("_id".equals(id)) {
                                    contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                                }
                                // Selects the Phone rows whose CONTACT_ID equals the picked id,
                                // which is appended directly into the selection string.
                                Cursor phone = contentResolver.query(
                                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                + " = " + contactId,
                                        null,
                                        null);
                                mList = new ArrayList<String>();
                                while (phone.moveToNext()) {
                                    String usernumber = phone.getString(phone
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                                    mList.add(usernumber);
                                }
                                phone.close();
                                // The first number goes into the mobile field and the second, if
                                // there is one, into the landline field, both with dashes and
                                // spaces removed; for example "12-34 56" becomes "123456". Any
                                // further numbers are ignored.
                                if (mList.size() > 0) {
                                    mobilePhone = mList.get(0).toString().replaceAll("-", "").replaceAll(" ", "");
                                    mobilePhoneEdt.setText(mobilePhone);
                                    if (mList.size() > 1) {
                                        linePhone = mList.get(1).toString().replaceAll("-", "").replaceAll(" ", "");
                                        phoneEdt.setText(linePhone);
                                    }
                                }
                                // The contact's display name is placed in the relationship field,
                                // after the numbers have been filled in.
                                callEdt.setText(call);
                            }
                            // The contact cursor is closed only on this path, that is, after a
                            // non-null result has been read.
                            cursor.close();
                        }
                        break;
                }
        }
    }
}
