/*
 * Uploads a recorded ECG file for remote analysis, shows the returned measurements, and saves a
 * rendered report image. onCreate takes device type, patient data, samples and file code from the
 * launching intent, falling back to UtilConstants globals. It then starts analysis at once or
 * first opens an external login screen (request 103), whose result starts it. The save button's
 * task draws a bitmap from the stored response and samples, writes it as PNG and finishes with
 * result code 100. A member picker (request 102) can replace the patient fields first.
 */
package com.meldafen.ecglib.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.meldafen.ecglib.R;
import com.meldafen.ecglib.constant.UtilConstants;
import com.meldafen.ecglib.model.EcgAnalyzeResponse;
import com.meldafen.ecglib.model.EcgData;
import com.meldafen.ecglib.model.InstitBean;
import com.meldafen.ecglib.utils.EcgFileWriter;
import com.meldafen.ecglib.utils.EcgFileWriter2;
import com.meldafen.ecglib.utils.EcgReportRenderer;
import com.meldafen.ecglib.utils.PrefUtils;
import com.meldafen.ecglib.utils.EcgUploader;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传心电数据进行分析，并保存报告图片的页面；
 */

public class ResultActivity extends Activity implements View.OnClickListener{
		// 设备类型
		int  DEVICE_TYPE = UtilConstants.EL_194;
		View rl_right;
		Button btn_save;
		TextView tv_name,tv_sex,tv_age;
		TextView tv_zhibiao,tv_result;
		/**
		 * Base name shared by the uploaded .ecg file and the saved .png report.
		 */
		String fileCode;
		InstitBean institBean;
		EcgData ecgData;
		/**
		 * Set only after a successful analysis; the save task substitutes an empty response when
		 * it is null, so a report can still be drawn.
		 */
		EcgAnalyzeResponse ecgAnalyzeResponse;
		public static final String SHARE_PREF = "zrq_share.pref";
		public static final String KEY_ACCOUNT = "account";
		public static final String KEY_USER_ID = "userId";
		/**
		 * Shared by both tasks: each shows it in onPreExecute and dismisses it in onPostExecute.
		 */
		ProgressDialog progressDialog;
		class ProgressBarAnalysisTask extends AsyncTask<Integer, Integer, Boolean>{
			EcgAnalyzeResponse response;

			@Override
			protected Boolean doInBackground(Integer... params) {

				// The blocking upload runs off the UI thread; its result travels to onPostExecute
				// through the response field, not through the Boolean return value.
				response= ResultActivity.this.analysisEcg();
				return null;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				progressDialog.dismiss();
				// A null response means the .ecg file was missing or the upload or JSON parse
				// threw, since analysisEcg catches and logs the exception.
				if(response!=null){
					String string = "" + response.getHeartRate() + ""
							+ response.getPwaveAxis() + ""
							+ response.getQRSwaveT() + ""
							+ response.getPR() + "" + response.getQT() + ""
							+ response.getQTc() + "" + response.getPwaveAxis()
							+ "" + response.getRwaveAxis() + ""
							+ response.getTwaveAxis();
					tv_zhibiao.setText(string);
					tv_result.setText(response.getDGSResult());
					// Kept so the save task can draw these results into the report.
					ecgAnalyzeResponse = response;
					tv_name.setText(institBean.getUserName());
					tv_sex.setText(institBean.getSex()==1?"":"");
					tv_age.setText(institBean.getAge()+"");
				}else{
					Toast.makeText(ResultActivity.this, "", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			protected void onPreExecute() {
				progressDialog.show();
				super.onPreExecute();
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
			}

		}
		class ProgressBarSaveTask extends AsyncTask<Integer, Integer, Boolean>{
			EcgAnalyzeResponse response;

			@Override
			protected Boolean doInBackground(Integer... params) {
				try{
					if(ecgAnalyzeResponse==null){
						ecgAnalyzeResponse = new EcgAnalyzeResponse();
					}
					// EL_194 draws with createMultiLeadBitmap from getDatas(); every other device
					// type uses createEcgBitmap with getSignData(). Both use a 1764 by 1344
					// canvas.
					if(DEVICE_TYPE == UtilConstants.EL_194){
						Bitmap bitmap = EcgReportRenderer.createMultiLeadBitmap(1764, 1344,ecgData.getDatas(), ecgAnalyzeResponse, fileCode,institBean.getUserName(),institBean.getSex()==1?"":"",institBean.getAge());
						saveToFile(bitmap);
					}else{
						Bitmap bitmap = EcgReportRenderer.createEcgBitmap(1764, 1344,ecgData.getSignData(), ecgAnalyzeResponse, fileCode,institBean.getUserName(),institBean.getSex()==1?"":"",institBean.getAge());
						saveToFile(bitmap);
					}
				}catch (Exception e) {
					return false;
				}
				return true;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				progressDialog.dismiss();
				if(result){
					Intent data = new Intent();
					data.putExtra("result", ecgAnalyzeResponse);
					data.putExtra("institBean", institBean);
					data.putExtra("fileCode", fileCode);
					// Same path that saveToFile writes: storageDirectory + fileCode + ".png".
					data.putExtra("ReportPath",EcgFileWriter.storageDirectory+fileCode+".png");
					setResult(100,data);
					finish();
				}else{
					Toast.makeText(ResultActivity.this, "", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			protected void onPreExecute() {
				progressDialog.setMessage("");
				progressDialog.show();
				super.onPreExecute();
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
			}

		}
		public EcgAnalyzeResponse analysisEcg(){
			try{
				// EL_194 reads the file from EcgFileWriter2.ECG_DIR, other types from
				// EcgFileWriter.storageDirectory; the path is plain concatenation, so the
				// directory needs a trailing separator.
				String zipPath = (DEVICE_TYPE == UtilConstants.EL_194 ? EcgFileWriter2.ECG_DIR : EcgFileWriter.storageDirectory)+fileCode+".ecg";
				File file = new File(zipPath);
				// A missing file returns null before any network call is made.
				if(!file.exists()){
					return null;
				}
				Map<String,String> params = new HashMap<String,String>();
				String account = PrefUtils.getString(ResultActivity.this, SHARE_PREF,KEY_ACCOUNT);
				params.put("loginName", account);
				params.put("UserID", institBean.getUserID());
				params.put("patientName", institBean.getUserName());
				params.put("UserAge", institBean.getAge()+"");
				params.put("patientSex",institBean.getSex()+"");
				params.put("InstitID", institBean.getMechanismNumber());
				params.put("InstitKey", institBean.getMechanismPassword());
				params.put("Platform", "42");
				params.put("uPlatform", "42");
				// The returned String is parsed as JSON into EcgAnalyzeResponse; any exception on
				// the way is logged and mapped to null.
				String response = EcgUploader.upload( params, zipPath);
				Gson gson = new Gson();
				return gson.fromJson(response, EcgAnalyzeResponse.class);
			}catch (Exception e) {
				Log.e("", "", e);
				return null;
			}
		}
		public void saveToFile(Bitmap bitmap) throws IOException{
			// Always the same path for a given fileCode, so saving again overwrites the earlier
			// report, because FileOutputStream truncates an existing file.
			File file  =new File( EcgFileWriter.storageDirectory+fileCode+".png");
			file.deleteOnExit();
			file.createNewFile();
			FileOutputStream fo = new FileOutputStream(file);
			// The quality value 100 has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG,100,fo);
			fo.flush();
			fo.close();
		}
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Member picker result: the chosen member's fields are copied into institBean, which
			// the header, the save task's drawing and the returned extras all read.
			if(requestCode == 102&& resultCode == Activity.RESULT_OK){
				int code = data.getIntExtra("", 0);
				String name = data.getStringExtra("name");
				int sex = data.getIntExtra("", 1);
				int age = data.getIntExtra("age", 0);
				institBean.setFid(code+"");
				institBean.setUserName(name);
				institBean.setSex(sex);
				institBean.setAge(age);
				updateUserInfo();
			}else if(requestCode==103){
				 // Returning from the login screen starts analysis regardless of resultCode.
				 new ProgressBarAnalysisTask().execute();
			}
		}
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.btn_save){
				new ProgressBarSaveTask().execute();
			}else if(v.getId() == R.id.rl_right){
				Bundle bundle = new Bundle();
				bundle.putBoolean("chose", true);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				// Opens a screen in the com.meldafen package by explicit class name with
				// chose=true; its answer comes back in onActivityResult under 102.
				intent.setClassName("com.meldafen",
						"com.meldafen.ui.activity.MemberManageActivity");
				startActivityForResult(intent, 102);
			}
		}
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_result);
			Toolbar toolbar = (Toolbar) findViewById(R.id.common_toolbar);
			if (toolbar != null) {
				toolbar.setTitle("");
				toolbar.setNavigationIcon(R.mipmap.icon_white_arrow);
				toolbar.setNavigationOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}
			rl_right = findViewById(R.id.rl_right);
			btn_save = (Button) findViewById(R.id.btn_save);
			tv_name = (TextView) findViewById(R.id.tv_name);
			tv_sex = (TextView) findViewById(R.id.tv_sex);
			tv_age = (TextView) findViewById(R.id.tv_age);
			tv_zhibiao = (TextView) findViewById(R.id.tv_zhibiao);
			
			tv_result = (TextView) findViewById(R.id.tv_result);

			// A value of 0 counts as absent and is replaced by the global
			// UtilConstants.DEVICE_TYPE.
			DEVICE_TYPE = getIntent().getIntExtra("DEVICE_TYPE",0);
			if(DEVICE_TYPE==0){
				DEVICE_TYPE = UtilConstants.DEVICE_TYPE;
			}
			institBean = (InstitBean) getIntent().getSerializableExtra("InstitBean");
			if(institBean==null){
				institBean = UtilConstants.institBean;
			}
			// A non-empty MechanismNumber hides the member picker and, further down, skips the
			// login check.
			if(institBean.getMechanismNumber()!=null&&!"".equals(institBean.getMechanismNumber())){
				rl_right.setVisibility(View.GONE);
			}
			ecgData = (EcgData) getIntent().getSerializableExtra("ecgData");
			tv_name.setText(institBean.getUserName());
			tv_sex.setText(institBean.getSex()==1?"":"");
			tv_age.setText(institBean.getAge()+"");
			fileCode = getIntent().getStringExtra("fileCode");
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setTitle("");
			progressDialog.setMessage("");
			btn_save.setOnClickListener(this);
			rl_right.setOnClickListener(this);
			// Without an institution number, analysis needs a login: when has_login is false, the
			// login screen opens first and analysis waits for request 103's result.
			if(institBean.getMechanismNumber()==null || "".equals(institBean.getMechanismNumber())){
				if(!PrefUtils.getBoolean(this,SHARE_PREF, "has_login",false)){
					Intent intent = new Intent();
					intent.setClassName("com.meldafen",
							"com.meldafen.ui.activity.LoginActivity");
					startActivityForResult(intent, 103);
				}else{
					new ProgressBarAnalysisTask().execute();
				}
			}else{
				new ProgressBarAnalysisTask().execute();
			}
		}
		
		/**
		 * Re-renders the patient header from institBean after the member picker changes it.
		 */
		public void updateUserInfo(){
			tv_name.setText(institBean.getUserName());
			tv_sex.setText(institBean.getSex()==1?"":"");
			tv_age.setText(institBean.getAge()+"");
		}
}
