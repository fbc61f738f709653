/*
 * Collects a feedback message and an optional phone number about a drug and posts them as JSON to
 * a feedback service. The submit button checks that the message is not blank, then submitFeedback
 * sends the request on a new thread and reports back through the Handler made in onCreate. A
 * result of 1 makes the handler show a thank-you toast and close the screen; any other result
 * passes the server's remark text along to be shown.
 */
package com.altato.drugsearch;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.altato.drugsearch.utils.HttpUtils;
import com.altato.drugsearch.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends Activity {
	private Handler handler;
	private String url="http://www.service.example/feedback.ashx";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_feedback);
		// Created on the UI thread in onCreate, so messages sent from the worker thread are
		// handled there and may show toasts and finish the activity.
		handler=new Handler(){

			@Override
			public void handleMessage(Message msg) {
				if(msg.what==1){
					Toast.makeText(getBaseContext(), "上传成功！感谢您的宝贵建议！", Toast.LENGTH_SHORT).show();
					finish();
				}else if(msg.obj!=null){
					// server rejected the feedback; show its remark
					Toast.makeText(getBaseContext(), String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
				}
				super.handleMessage(msg);
			}
			
		};
		Button btn=(Button)findViewById(R.id.back_btn);
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedbackActivity.this.finish();
			}
		});
		final int infoId=getIntent().getIntExtra("infoId",0);
		final String name=getIntent().getStringExtra("name");
		final EditText phoneEt=(EditText)findViewById(R.id.et_phone);
		final EditText feedEt=(EditText)findViewById(R.id.et_feedback);
		Button submitBtn=(Button)findViewById(R.id.submit_btn);
		submitBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String phone=phoneEt.getText().toString();
				String feed=feedEt.getText().toString();
				// A blank message stops here with a prompt; the phone number is not checked and
				// may be empty.
				if(StringUtils.isNotBlank(feed)){
					submitFeedback(name,infoId,phone,feed);
				}else{
					Toast.makeText(getBaseContext(), "请输入您的建议哦！", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
	}

	private void submitFeedback(final String name,int infoId,final String phone,final String feed) {
		// The request runs on a plain thread, and its outcome reaches the screen only through
		// handler.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					JSONObject paramObj = new JSONObject();
					paramObj.put("medicineName", name);
					paramObj.put("phone", phone);
					paramObj.put("message", feed);
					String resStr = HttpUtils.getHttpString(url,paramObj.toString());
					Log.i("TAG", resStr);
					JSONObject resObj = new JSONObject(resStr);
					int result=resObj.getInt("result");
					if(result==1){
						handler.sendEmptyMessage(1);
					}else{
						Message msg=handler.obtainMessage();
						msg.what=2;
						msg.obj=resObj.getString("remark");
						handler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

}
