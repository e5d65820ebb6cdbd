/*
 * Phone sign-up screen built on SMSSDK verification codes. initView finds the views, then sets the
 * field listeners, registers an SMS receiver and initialises SMSSDK. The code button is enabled
 * only when the number has exactly 11 characters. The register button is enabled only when the
 * number, password and code are all filled in and the agreement box is ticked. The code button
 * asks SMSSDK to text a code to the +86 number. An incoming SMS is scanned for a four-digit code,
 * which is written into the code field through smsHandler. The register button submits the code,
 * and SMSSDK reports each outcome through afterEvent to handler, which shows a toast. onDestroy
 * removes the receiver and the SDK handlers.
 */
package com.welrarex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.welrarex.sxln.R;
import com.welrarex.util.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Register extends BaseFragment {
	private IntentFilter smsFilter;
	private BroadcastReceiver smsReceiver;
	/**
	 * The last code extracted by the receiver; smsHandler reads it when it writes the code field.
	 */
	private String strContent;
	private Handler smsHandler;
	private final int SHOW_VERIFICATION_CODE = 0;
	// 输入邮箱或手机号
	public EditText P_Unmber;
	// 输入密码
	public EditText PasswordEditText;
	// 验证码
	public EditText CAPTCHA;
	// 用于控制输入密码是否可见
	public CheckBox changeP;
	// 注册
	public Button mButton;
	// 获取验证码
	public Button btn_verification;
	/**
	 * Agreement box, toggled by tapping mLinearLayout; its state is one of the register button's
	 * conditions.
	 */
	public CheckBox mCheckBox;
	public LinearLayout mLinearLayout;
	public TextView TipText;
	// 正则表达式
	private String patternCoder = "(?<!\\d)\\d{4}(?!\\d)";

	@Override
	protected int setResource() {
		return R.layout.register;
	}

	@Override
	protected void initView() {
		super.initView();

		P_Unmber = (EditText) view.findViewById(R.id.register_p_number);
		CAPTCHA = (EditText) view.findViewById(R.id.register_CAPTCHA);
		PasswordEditText = (EditText) view.findViewById(R.id.register_PassWord);
		changeP = (CheckBox) view.findViewById(R.id.Change_PassWord_state);
		mButton = (Button) view.findViewById(R.id.gobackpassword_next);
		btn_verification = (Button) view.findViewById(R.id.btn_verification);

		mLinearLayout = (LinearLayout) view.findViewById(R.id.register_tip_LinearLayout);
		mCheckBox = (CheckBox) view.findViewById(R.id.register_tip_LinearLayout_CheckBox);
		TipText = (TextView) view.findViewById(R.id.register_tip_LinearLayout_text);

		// The fragment itself is the listener; onClick dispatches on the view id.
		mLinearLayout.setOnClickListener(this);// 设置协议的监听事件
		// 前面是普通字体，后面为蓝色字体
		TipText.setText(Html.fromHtml("同意《<font color='#2e2ea6'>示例平台用户使用协议</font>》"));
		// 监听
		initListener();
		// Registered on the activity; it is unregistered in onDestroy.
		initSmsReceiver();
		// The SDK is initialised and its handler registered before any code request can be made
		// from onClick.
		initSmsSdk();
	}

	/**
	 * 注册的Handler
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// arg1 and arg2 carry the event and result packed by afterEvent in initSmsSdk.
			int event = msg.arg1;
			int result = msg.arg2;
			Object data = msg.obj;
			Log.e("event", "event=" + event);
			if (result == SMSSDK.RESULT_COMPLETE) {

				if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// 提交验证码成功
					Toast.makeText(getActivity(), "提交验证码成功", Toast.LENGTH_SHORT).show();
				} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
					Toast.makeText(getActivity(), "验证码已经发送", Toast.LENGTH_SHORT).show();
				} else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
					Toast.makeText(getActivity(), "获取国家列表成功", Toast.LENGTH_SHORT).show();
				}
			} else {
				((Throwable) data).printStackTrace();
				// Every result other than RESULT_COMPLETE, for any event, ends here with the same
				// toast; data is cast to Throwable first.
				Toast.makeText(getActivity(), "获取验证码错误", Toast.LENGTH_SHORT).show();

			}
		}
	};

	private void initSmsReceiver() {
		// Ignores the message's what value and simply copies strContent into the code field.
		smsHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				CAPTCHA.setText(strContent);
			}
		};
		smsFilter = new IntentFilter();
		// Listens for incoming SMS; the maximum priority places this receiver as early as possible
		// among ordered receivers.
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		smsFilter.setPriority(Integer.MAX_VALUE);
		smsReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				SmsMessage msg = null;

				// Each PDU is parsed and searched on its own; when several contain a code, the
				// last match overwrites strContent.
				Object[] smsObj = (Object[]) intent.getExtras().get("pdus");
				for (Object object : smsObj) {

					msg = SmsMessage.createFromPdu((byte[]) object);
					String str = msg.getMessageBody();

					Log.d("logo", "message     " + str);

					String from = msg.getOriginatingAddress();
					Log.d("logo", "from     " + from);

					// 将短信截取，将需要的截取出来
					if (!TextUtils.isEmpty(from)) {
						String code = patternCode(str);
						if (!TextUtils.isEmpty(code)) {
							strContent = code;
							// The what value 2 is arbitrary, since smsHandler does not check it.
							smsHandler.sendEmptyMessage(2);
						}
					}
				}
			}

		};
		// Registered through the activity, so it has to be unregistered through the activity as
		// well, which onDestroy does.
		getActivity().registerReceiver(smsReceiver, smsFilter);
	}

	private void initSmsSdk() {
		SMSSDK.initSDK(getActivity(), "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
		EventHandler eh = new EventHandler() {

			@Override
			public void afterEvent(int event, int result, Object data) {
				Message msg = new Message();
				msg.arg1 = event;
				msg.arg2 = result;
				msg.obj = data;
				// afterEvent hands its arguments to handler, so the toasts run on the thread whose
				// looper handler was created with.
				handler.sendMessage(msg);
			}

		};
		// Removed again by unregisterAllEventHandler in onDestroy.
		SMSSDK.registerEventHandler(eh);
	}

	// 监听，
	private void initListener() {
		// 设置隐藏或显示密码
		changeP.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!isChecked) {
					// 隐藏密码
					PasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				} else {
					// 显示密码
					PasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
			}
		});

		// 手机号动态设置验证码按钮以及完成面板
		P_Unmber.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The code button's state is recomputed from the number's length on every edit.
				isVerificationAvliable(btn_verification, s);
				// The register button turns active as the other fields' rule says (agreement ticked).
				// An empty number disables it.
				if (s != null && s.length() != 0) {
					// A non-empty number still needs the password, the code and the ticked box
					// before the button turns red.
					isComplete3Argument(P_Unmber, PasswordEditText, CAPTCHA, mButton);
				} else {
					mButton.setBackgroundResource(R.drawable.login_style);
					mButton.setClickable(false);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The code and password fields share one watcher, and each edit re-checks all four
		// conditions.
		CAPTCHA.addTextChangedListener(mTextWatcher);
		PasswordEditText.addTextChangedListener(mTextWatcher);
		btn_verification.setOnClickListener(this);
	}// 监听结束

	// 设置textWatcher
	private TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			isComplete3Argument(P_Unmber, PasswordEditText, CAPTCHA, mButton);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.register_tip_LinearLayout:
			// CheckBox点击切换
			switchCheckBox(mCheckBox);
			// Ticking or unticking changes one of the register conditions, so the button state is
			// recomputed right away.
			isComplete3Argument(P_Unmber, PasswordEditText, CAPTCHA, mButton);
			break;
		case R.id.btn_verification:
			LogUtil.i("点击了发送验证码按钮");
			if (!TextUtils.isEmpty(P_Unmber.getText().toString())) {
				// Sent with country code "86"; only an empty number is rejected here, and the
				// length is not checked.
				SMSSDK.getVerificationCode("86", P_Unmber.getText().toString());
			}
			break;
		case R.id.gobackpassword_next:
			LogUtil.i("点击了注册按钮");
			if (!TextUtils.isEmpty(CAPTCHA.getText().toString())) {
				// The outcome returns through afterEvent as EVENT_SUBMIT_VERIFICATION_CODE, or as
				// the error toast.
				SMSSDK.submitVerificationCode("86", P_Unmber.getText().toString(), CAPTCHA.getText().toString());
			}
			break;
		default:
			break;
		}
	}

	// 都按下是后注册变得可以点击
	@Override
	public void isComplete3Argument(EditText numberText, EditText passwordText, EditText captchaText,
			TextView button) {
		String number = numberText.getText().toString();
		String PassWord = passwordText.getText().toString();
		String Cap = captchaText.getText().toString();

		// Any one failing condition disables the button. For example, number "12345678901" with
		// password "a", an empty code and a ticked box gives a grey, unclickable button.
		if (number.equals("") || PassWord.equals("") || Cap.equals("") || !mCheckBox.isChecked()) {
			button.setBackgroundResource(R.drawable.login_style);
			button.setClickable(false);
			button.setTextColor(getActivity().getResources().getColor(R.color.title_textcolor_gray));
		} else {
			button.setBackgroundResource(R.drawable.login_style_red_bg);
			button.setClickable(true);
			// The click listener is attached only here, so the register button reaches onClick
			// only after all conditions have held at least once.
			button.setOnClickListener(this);
			button.setTextColor(getActivity().getResources().getColor(R.color.title_white));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(smsReceiver);
		// This removes every handler registered with SMSSDK, not only the one added in initSmsSdk.
		SMSSDK.unregisterAllEventHandler();
	}

	protected void isVerificationAvliable(Button btn, CharSequence content) {
		// Only an exact length of 11 enables the button; 10 or 12 characters disable it, and the
		// characters are not checked to be digits.
		if (content == null || content.length() != 11) {
			btn.setBackgroundResource(R.drawable.register_style_middle_gray);
			btn.setClickable(false);
		} else {
			btn.setBackgroundResource(R.drawable.register_style_middle_red);
			btn.setClickable(true);

		}
	}

	/** 正则验证短信验证码 */
	private String patternCode(String patternContent) {
		// Null or empty text returns null; otherwise the first match of patternCoder is returned,
		// or null if there is none.
		if (TextUtils.isEmpty(patternContent)) {
			return null;
		}
		Pattern p = Pattern.compile(patternCoder);
		Matcher matcher = p.matcher(patternContent);
		if (matcher.find()) {
			return matcher.group();
		}
		return null;
	}// 正则验证结束
}
