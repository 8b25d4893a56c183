/*
 * Resets a password by phone number and SMS code. Tapping tv_getyzm checks the phone, disables the
 * button, starts a one-second Timer whose ticks handler1 turns into a 60-second countdown, and
 * calls getYZM. The submit button checks every field, sets zcFlag and calls sendRequest. Both
 * requests carry the same uuStr and return through dataHandle, where zcFlag tells the reset reply
 * from the code reply.
 */
package com.dalvebex.business.login.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.business.R;
import com.dalvebex.sdk.activity.ListActivity;
import com.dalvebex.sdk.request.DataDao;
import com.dalvebex.sdk.request.RequestMethod;
import com.dalvebex.sdk.request.ResultDataMethod;
import com.dalvebex.sdk.util.RegistData;
import com.dalvebex.sdk.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class ForgetPw extends ListActivity {

	private EditText pswField3;
	private EditText nameField;
	private EditText pswField2;
	private Button regist_submit;
	private ImageView img_xsmm;
	private int clickFlag = 0; // 1是需要点击显示明文，0 不需要点击显示明文
	private int zcFlag = 0; // 1是找回密码动作，0 不找回密码动作

	private TextView tv_getyzm;// 获取验证码按钮
	private LinearLayout linear_hqyzm;

	/**
	 * Made once per bindData call, so the code request and the reset sent from this screen share
	 * one value.
	 */
	private String uuStr; // 手机端唯一标识

	TimerTask timerTask; // 计时器线程
	Timer timer; // 计时器
	/**
	 * Both are static, so every ForgetPw instance reads and writes the same countdown.
	 */
	static int minute = -1;// 定义计时分钟
	static int second = -1; // 定义计时秒钟

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_forgetpw);
		bindData();
		bindListener();
	}

	public void back_bt(View view) {
		finish();
	}

	@Override
	protected void bindData() {
		uuStr = UUID.randomUUID().toString();
		img_xsmm = (ImageView) findViewById(R.id.img_xsmm);
		pswField3 = (EditText) findViewById(R.id.pswField3);
		nameField = (EditText) findViewById(R.id.nameField);
		pswField2 = (EditText) findViewById(R.id.pswField2);
		regist_submit = (Button) findViewById(R.id.regist_submit);
		tv_getyzm = (TextView) findViewById(R.id.tv_getyzm);
		linear_hqyzm = (LinearLayout) findViewById(R.id.linear_hqyzm);
	}

	@Override
	protected void bindListener() {
		regist_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (StringUtil.isEmpty(nameField.getText().toString())) {
					Toast.makeText(mContext, "手机号码不能为空！", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (StringUtil.isEmpty(pswField2.getText().toString())) {
					Toast.makeText(mContext, "验证码不能为空！", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (!nameField.getText().toString()
						.matches("1[3|4|5|7|8][0-9]\\d{8}")) {
					Toast.makeText(mContext, "请输入正确的手机号码！",
							Toast.LENGTH_SHORT).show();
					return;
				}

				if (StringUtil.isEmpty(pswField3.getText().toString())) {
					Toast.makeText(mContext, "新密码不能为空！", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// Counts characters, 6 to 20 inclusive: a 5-character password is rejected and a
				// 20-character one is accepted.
				if (!(pswField3.length() >= 6 && pswField3.length() <= 20)) {
					Toast.makeText(mContext, "输入密码长度6-20位！",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// Set just before the request so that dataHandle treats the next reply as the
				// reset's.
				zcFlag = 1;
				sendRequest();
			}
		});

		img_xsmm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// clickFlag starts at 0, so the first tap masks the password and the next tap
				// shows it as plain text.
				if (clickFlag == 0) {
					pswField3
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
					clickFlag = 1;
				} else {
					pswField3
							.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
					clickFlag = 0;
				}
			}
		});

		tv_getyzm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (StringUtil.isEmpty(nameField.getText().toString())) {
					Toast.makeText(mContext, "手机号码不能为空！", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (!nameField.getText().toString()
						.matches("1[3|4|5|7|8][0-9]\\d{8}")) {
					Toast.makeText(mContext, "请输入正确的手机号码！",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// 计时器开始
				second = 60;
				timerTask = new TimerTask() {
					@Override
					public void run() {
						Message message = new Message();
						message.what = 112;
						// run executes on the Timer's own thread; sending through handler1 moves
						// the button updates onto the thread that created the handler.
						handler1.sendMessage(message);
					}
				};
				timer = new Timer();
				// The first tick fires at once, so the button shows 59 immediately; 0 appears
				// after about 59 seconds, and the tick after that re-enables the button.
				timer.schedule(timerTask, 0, 1000); // 每1000ms 执行一次

				tv_getyzm.setEnabled(false);

				// 服务端获取验证码动作
				getYZM();
			}
		});

	}

	Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 112) {
				if (second == 0) {
					// A tick queued before cancel can still arrive with second at 0, and the null
					// check keeps it from calling cancel on a cleared timer.
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					if (timerTask != null) {
						timerTask = null;
					}
					tv_getyzm.setEnabled(true);
					tv_getyzm.setText("重新获取验证");
				} else {
					second--;
					// Values under 10 get a leading space, so " 9(秒)" keeps two characters before
					// the unit, like "10(秒)".
					if (second >= 10) {
						tv_getyzm.setText(String.valueOf(second) + "(秒)");
					} else {
						tv_getyzm.setText(" " + second + "(秒)");
					}
				}
			}
		}
	};

	// 服务器端 发送短信动作
	protected void getYZM() {
		Map<String, String> params = new HashMap<String, String>();
		// The reply reaches dataHandle with zcFlag 0 unless a reset is pending, so a failure there
		// is reported as a code failure.
		params.put("phone", nameField.getText().toString());
		params.put("uniqueCode", uuStr);
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/index", "backSendCode", params,
				RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void sendRequest() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", nameField.getText().toString());
		params.put("randomCode", pswField2.getText().toString());
		params.put("newPwd", pswField3.getText().toString());
		params.put("uniqueCode", uuStr);
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/index", "getBackPwd", params,
				RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if (data != null && data instanceof RegistData) {
			RegistData registData = new RegistData((RegistData) data, null,
					null);
			// STATUS "1" means success; a successful code request shows nothing.
			if ("1".equals(registData.getSTATUS())) {
				if (zcFlag == 1) {
					zcFlag = 0;
					Toast.makeText(mContext, "修改密码成功！", Toast.LENGTH_SHORT)
							.show();
					finish();
				}
			} else {
				// On a reset failure the server's MSG is appended, and zcFlag 0 here means the
				// reply was to the code request.
				if (zcFlag == 1) {
					zcFlag = 0;
					Toast.makeText(mContext, "修改密码失败！" + registData.getMSG(),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, "获取失败！", Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			// A failed request: a later code reply is not taken for the reset's.
			zcFlag = 0;
		}
	}

}
