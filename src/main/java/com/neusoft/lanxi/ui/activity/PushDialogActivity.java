/*
 * Shows a pushed notice, a name and a content text taken from intent extras, in a title-less
 * dialog layout. While it is open it registers itself in AppContext as the current push activity.
 * onNewIntent swaps in the new intent and fills the views again, so a later push reuses the open
 * instance. The OK button posts the user's id and schema under action id 2020033 and closes the
 * dialog, and a "KEY_FAIL" reply shows a toast. finish, onStop and the button click each clear the
 * AppContext reference.
 */
package com.neusoft.lanxi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.ResultData;

import java.util.HashMap;
import java.util.Map;

public class PushDialogActivity extends Activity implements RequestManager.RequestListener {
    private Button button, button_right, button_left;
    private TextView text;
    private Animation operatingAnim;
    private Intent intent;
    private TextView tv_name, tv_content;

	private String activityType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The instance is registered as soon as it is created.
		AppContext.setPushActivity(this);
        // requestWindowFeature has to be called before setContentView, or Android rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_one_btn);
        initViews_1();
    }


	@Override
	public void onNewIntent(Intent intent1) {
		super.onNewIntent(intent1);
		// setIntent makes getIntent in initViews_1 return the new push's extras instead of the
		// first one's.
		setIntent(intent1);
		initViews_1();
	}

    /**
     * 只有一个按钮
     */
    private void initViews_1() {
        // Runs on create and on every new intent, looking up the views again and replacing the
        // button's listener each time.
        button_right = (Button) findViewById(R.id.btn_ok);
        tv_name= (TextView)findViewById(R.id.tv_name);
        tv_content=(TextView)findViewById(R.id.tv_content);
		if(getIntent()!=null){
			tv_name.setText(getIntent().getStringExtra("name"));
			tv_content.setText(getIntent().getStringExtra("content"));
		}

		button_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<String, String>();
				params.put("userId", AppContext.userInfo.getUserId());
				params.put("schema", AppContext.userInfo.getSchema());
                // The request is posted before finish, and its reply is handled in onSuccess under
                // action id 2020033.
                RequestManager.getInstance().postObject(params, PushDialogActivity.this, 2020033);
				finish();
				AppContext.setPushActivity(null);
            }
        });

        // The animation gets a linear interpolator so it plays at a constant speed.
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.xuanz);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
    }

	@Override
	public void finish() {
		super.finish();
		AppContext.setPushActivity(null);
		overridePendingTransition(R.anim.anim_nothing, R.anim.anim_nothing);
	}

	@Override
    public void onRequest() {

    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url,
                          int actionId) {
        switch (actionId) {
            case 2020033:
                ResultData<Object> data = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
                });
                // "KEY_SUCCESS" needs no action and "KEY_FAIL" shows a toast; any other code is
                // ignored.
                if (data.getHeader().getErrorCode().equals("KEY_SUCCESS")) {

                } else if (data.getHeader().getErrorCode().equals("KEY_FAIL")) {
                    ViewUtils.showShortToast(getResources().getString(R.string.fail_update_list));
                }
                break;
        }
    }

    @Override
    public void onFailure(String errorMsg, String url, int actionId) {

    }
	@Override
	public void onStop() {
		super.onStop();
		// The reference is also cleared when the dialog stops without being finished, for example
		// when another screen covers it.
		AppContext.setPushActivity(null);
	}

	}
