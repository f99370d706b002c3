/*
 * Full-screen viewer for one picture whose URL and list position come in the launching intent. The
 * delete button returns that position to the caller as an OK result and closes. The back button or
 * a tap on the image closes without setting a result.
 */
package com.neusoft.lanxi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.GridviewImageData;
import com.neusoft.lanxi.ui.BaseActivity;

import java.util.ArrayList;

public class ImageInforActivity extends BaseActivity {
	@Bind(R.id.large_image)
	ImageView img;
	@Bind(R.id.right_gone_tv)
	TextView deleteTv;
	@Bind(R.id.back_myblood_pressure)
	ImageView backImage;
	private String picName;
	 private ArrayList<GridviewImageData> Imagelist;
	 private int position;

	/**
	 * The caller reads the index from the bundle stored under "bundle2", key "delete".
	 */
	@OnClick(R.id.right_gone_tv)
	void delete() {
		Intent data = new Intent();
		Bundle bundle=new Bundle();
		bundle.putInt("delete", position);
		data.putExtra("bundle2", bundle);
		setResult(RESULT_OK, data);
		finish();
	}
	@OnClick(R.id.back_myblood_pressure)
	void back(){
		finish();
	}
	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		backImage.setImageResource(R.mipmap.blue_return2x);
		deleteTv.setVisibility(View.VISIBLE);
		deleteTv.setBackgroundResource(R.mipmap.delete_photo_bule);
		if (getIntent() != null) {
			picName = getIntent().getStringExtra("imagesURL");
			// Without a "position" extra the index defaults to 0, so a delete would report the
			// first item.
			position = getIntent().getIntExtra("position", 0);
			Log.i("跳进来了","跳进来了"+position+picName);
			ImageManager.loadImage(picName, img);
		}
		ViewUtils.showShortToast(R.string.click_back);
		// Tapping the picture closes the screen, which matches the click-back hint toast shown
		// just above.
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				finish();
			}
		});
	}

	@Override
	protected int initLayout() {
		return R.layout.dialog_photo_entry;
	}

}
