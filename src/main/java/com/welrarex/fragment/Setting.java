/*
 * Settings screen fragment: it shows the app version and cache size, and drives logout, account
 * deletion, cache clearing, feedback, the agreement pages and an update check. initView binds
 * views, measures the cache, then checks connectivity and starts the version check. initListener
 * routes the rows it binds to onClick. Background work reports back through handler using the what
 * codes declared at the top, and handleMessage turns them into toasts, a label change or the
 * update dialog. showUpdateDialog downloads a package to external storage and installs it only
 * after isSignedLikeThisApp confirms the same package name and signature set.
 */
package com.welrarex.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.welrarex.activity.FeedbackActivity;
import com.welrarex.activity.LogInActivity;
import com.welrarex.activity.WebActivity;
import com.welrarex.application.App;
import com.welrarex.bean.OffBean;
import com.welrarex.bean.UpdataInfo;
import com.welrarex.common.PageType;
import com.welrarex.sxln.R;
import com.welrarex.util.DataCleanManager;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CustomDialog;
import com.welrarex.widget.CustomProgressDialog;
import com.welrarex.widget.MyProgressDialog;
import com.welrarex.zhongqing.SettingActivity;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import org.xmlpull.v1.XmlPullParser;

/**
 * Implements the toggle callback so the auto-download switch writes straight to preferences; click
 * handling goes through onClick, registered on each row in initListener.
 */
public class Setting extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
	Animation hyperspaceJumpAnimation;
	ImageView spaceshipImage;
	private ToggleButton tb_is_auto_download;
	/**
	 * Message.what codes handled by handler; note that 0 is also the what value of a fresh
	 * Message.obtain().
	 */
	private final static int SD_STORGE_FULL =0;
	private final static int IS_LASTEST_VERSION =1;
	private final static int NETWORK_ERROR =2;
	private final static int SHOW_UPDATE_DIALOG =3;
	private final static int NO_SDCARD_ERROR =4;
	private TextView size;
	 private RelativeLayout clean,rLayout;
	private RelativeLayout rl_check_update;
	Dialog dialoga;
	View v ;
	Dialog dialog2;
	private Dialog dialog;
	private SharedPreferences sp;
	/**
	 * Cache size as measured in initView, divided in place down to megabytes when it is above
	 * 1024.
	 */
	double num;
	private float lastestversion;
	private TextView tv_update_info;
    private RelativeLayout rl_logout,rl_feedback;
	private SettingActivity mActivity;
	private LinearLayout cleanConfirm;
	private LinearLayout cleanCancel;
	/**
	 * Set when a download starts so the progress dialog's cancel button can stop it; null until
	 * then.
	 */
	private HttpHandler mHttpHandler;

	/**
	 * Filled by serverVersionValidate from the parsed XML; showUpdateDialog reads its url, so it
	 * must be set before that dialog's download button is pressed.
	 */
	protected UpdataInfo info;

	@Override
	protected int setResource() {
		return R.layout.setting;
	}
	
	@Override
	protected void initView() {
		super.initView();

		// The same "Login" preference file holds the autologin flags and the toggle state, and
		// account deletion clears it.
		sp=getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
		// Requires the host activity to be SettingActivity; any other host throws
		// ClassCastException here.
		mActivity=(SettingActivity) getActivity();
		rl_logout = (RelativeLayout) view.findViewById(R.id.setting_logout_rl);
		rl_check_update = (RelativeLayout) view.findViewById(R.id.rl_check_update);
		rl_feedback = (RelativeLayout) view.findViewById(R.id.rl_feedback);
		tv_update_info=(TextView) view.findViewById(R.id.tv_update_info);
		tb_is_auto_download=(ToggleButton)view.findViewById(R.id.tb_wifiauto_download);

		LogUtils.d("当前的版本号:"+ AppUtils.getAppVersionName());
		tv_update_info.setText("版本:v"+ AppUtils.getAppVersionName());
		clean = (RelativeLayout) view.findViewById(R.id.clean);
		rLayout = (RelativeLayout) view.findViewById(R.id.r_clean);
		size = (TextView) view.findViewById(R.id.size);
		cleanConfirm = (LinearLayout) view.findViewById(R.id.clean_tx);
		cleanCancel = (LinearLayout) view.findViewById(R.id.quxiaoS);
		rl_lofoff = (RelativeLayout) view.findViewById(R.id.rl_logoff);
		// Replaced by createLoadingDialog(0) once a cache clean is confirmed.
		dialog = MyProgressDialog.createLoadingDialog(getActivity(), "");

		rl_user_agreement = (RelativeLayout) view.findViewById(R.id.rl_user_agreement);
		rl_privacy_agreement = (RelativeLayout) view.findViewById(R.id.rl_privacy_agreement);
		try {
			// On failure num keeps its previous value, 0.0 on first display, and the label shows
			// that.
			num = DataCleanManager.getFolderSize(getActivity().getCacheDir());
			Log.e("", "num="+num);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Example: 3,145,728 is over 1024, divided twice gives 3.0, rounded half-up to two places
		// and shown as "3.0MB"; 800 is left as is and shown as "800.0kb".
		if (num>1024) {
			num = num / 1024d;
			num = num / 1024d;
			BigDecimal bigDecimal=new BigDecimal(num) ;
			double num1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			size.setText(num1+"MB");
		}else {
			size.setText(num+"kb");
		}
		
		initData();
		initListener();
	}
	private void initData() {
		// When offline, getNetWorkStatus has already shown its settings prompt, and the error
		// toast follows through handler.
		if(getNetWorkStatus(getActivity())){
			pgyVersionValidate();
		}else{
			handler.sendEmptyMessage(NETWORK_ERROR);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-read on each resume so the switch matches the stored value; CompoundButton fires
		// onCheckedChanged only when the state actually changes, and that just writes the same
		// value back.
		boolean isAutoDownload = sp.getBoolean("is_auto_download", false);
		tb_is_auto_download.setChecked(isAutoDownload);
	}

	private void initListener() {
		rl_logout.setOnClickListener(this);
		rl_feedback.setOnClickListener(this);
		rl_check_update.setOnClickListener(this);
		tb_is_auto_download.setOnCheckedChangeListener(this);
        clean.setOnClickListener(this);
        cleanConfirm.setOnClickListener(this);
        cleanCancel.setOnClickListener(this);
		rl_lofoff.setOnClickListener(this);
		rl_user_agreement.setOnClickListener(this);
		rl_privacy_agreement.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		LogUtil.i("===执行了点击事件====");
		Context context = getContext();
		switch (id) {
			case R.id.rl_privacy_agreement:
				Intent intent = new Intent(getContext(), WebActivity.class);
				intent.putExtra("pagetype",PageType.AGREEMENT.getCode());
				if (null != context){
					context.startActivity(intent);
				}
				break;
			case R.id.rl_user_agreement:
				intent = new Intent(getContext(), WebActivity.class);
				intent.putExtra("pagetype",PageType.USER_PRIVACY.getCode());
				if (null != context){
					context.startActivity(intent);
				}
				break;
			case R.id.rl_logoff:
				showLogOffDialog();
				break;
		case R.id.setting_logout_rl:
			LogUtil.i("点击了退出按钮");
			CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
			builder.setMessage("您确认要退出吗？");
			builder.setTitle("退出提示");
			builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// finish() only schedules teardown, so getActivity() still returns the
					// activity for the calls below.
					getActivity().finish();
					//清除Preference中用户的记住密码和自动登陆信息
					sp.edit().putBoolean("autologin", false).commit();
					sp.edit().putBoolean("remenberpassword", false).commit();
					//重新启动登陆页面
					Intent intent = new Intent(getActivity(), LogInActivity.class);
					// The old session's screens go, and so does its online timer.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					getActivity().stopService(App.getInstance().onlineTimerIntent);
					startActivity(intent);
				}
			});
			builder.create().show();
			break;
		case R.id.rl_feedback:
			LogUtil.i("点击了意见反馈");
			startActivity(FeedbackActivity.class);
			break;
		case R.id.rl_check_update:
			LogUtil.i("点击了更新按钮");
			break;
		case R.id.clean:
			Log.i("", "-----------------------------------------------------");
			rLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.quxiaoS:
			rLayout.setVisibility(View.GONE);
			break;
		// Two chained one-second delays: the loading dialog shows for the first second, the
		// finished dialog during the second, and only then is the cache cleared and re-measured.
		case R.id.clean_tx:
			rLayout.setVisibility(View.GONE);
			dialog = createLoadingDialog(0);
			dialog2 = createLoadingDialog(1);
			dialog.show();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					dialog.dismiss();
					dialog2.show();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// 清理缓存
							DataCleanManager.clearAllCache(getActivity().getApplication());
							// 再次检测缓存文件大小
							try {
								// The new size is shown raw with a kb suffix, without the MB
								// conversion done in initView.
								size.setText(DataCleanManager

										.getFolderSize(getActivity().getCacheDir())
										+ "kb");
							} catch (Exception e) {
								e.printStackTrace();
							}
							dialog2.dismiss();
						}
					}, 1000);
				}
			}, 1000);
			break;
		default:
			break;
		}
	}

	private RelativeLayout rl_lofoff;
	private RelativeLayout rl_user_agreement;
	private RelativeLayout rl_privacy_agreement;

	/**
	 * 注销账户,返回登陆页面
	 */
	private void showLogOffDialog() {
		// Both values are read when the dialog opens, so the confirm button uses the userId stored
		// at that moment.
		String url = App.getInstance().getBASE_URL();
		// Blankj SPUtils returns -1 for an absent key, which the confirm handler treats as no
		// logged-in user.
		int userId = SPUtils.getInstance("Login", Context.MODE_PRIVATE).getInt("userId");
		LogUtils.d("获取的用户ID:"+userId);
		CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
		builder.setMessage("确定要注销账户吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				//用户ID不能为空
				if(StringUtils.isEmpty(""+userId) || userId==-1){
					Toast.makeText(getContext(),"用户信息查询失败",Toast.LENGTH_SHORT).show();
					return;
				}
				// Sends userId as a query parameter of a GET to the server base URL.
				OkGo.<String>get(url + "/api/user/loginOff").params("userId",userId).execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						String body = response.body();
						if (StringUtils.isEmpty(body)) {
							Toast.makeText(getContext(),"注销用户失败",Toast.LENGTH_SHORT).show();
							return;
						}
						OffBean offBean = GsonUtils.fromJson(body, OffBean.class);
						// Only error_code 0 together with msg "success" counts as deleted; any
						// other reply leaves the preferences untouched and shows the contact-admin
						// toast.
						if (offBean.getError_code()==0 && offBean.getMsg().equals("success")) {
							Toast.makeText(getContext(),"注销账号成功",Toast.LENGTH_SHORT).show();
							getActivity().finish();
							//清空当前用户信息
							sp.edit().clear().commit();
							//重新启动登陆页面
							Intent intent = new Intent(getActivity(), LogInActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							getActivity().stopService(App.getInstance().onlineTimerIntent);
							startActivity(intent);
						} else {
							Toast.makeText(getContext(),"注销账号失败,请联系管理员",Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						// A network or HTTP failure is only logged; the user sees no toast.
						LogUtils.e("注销用户发生错误"+response.body());
					}
				});

			}
		});
		builder.create().show();
	}

	/**
	 * Shown from handleMessage when the fetched version string differs from the installed one.
	 */
	private void showUpdateDialog() {
		AlertDialog.Builder builder2 = new AlertDialog.Builder(
				getActivity());
		builder2.setTitle("新版本下载提示");
		builder2.setMessage("检测到新版本,是否更新?");
		builder2.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
		builder2.setPositiveButton("立刻下载", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				final CustomProgressDialog dialog1 = new CustomProgressDialog(getActivity());
				// Builder is an inner class, so it is created through the outer dialog instance;
				// its progress bar is fed by onLoading below.
				final CustomProgressDialog.Builder builder = dialog1.new Builder(getActivity());
				builder.setMessage("正在下载更新,请稍后...");
				builder.setTitle("提示");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								if (mHttpHandler != null) {
									mHttpHandler.cancel();
								}
							}
						});
				builder.create().show();

				//判断sd卡是否可用
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					//获取sd卡可用空间
					long sdSize = getSDAvailableSize();
					LogUtil.i("可用内存="+sdSize);
					// Needs strictly more than 10 MiB free: 10*1024*1024 = 10,485,760 bytes.
					if(sdSize>10*1024*1024){//大于10M空间
						//下载安装-手机更新程序
						String url = info.getUrl();
						if("".equals(url)||url==null)
							Toast.makeText(getActivity(), "获取安装包url失败！", Toast.LENGTH_SHORT). show();
						else{

							HttpUtils http = new HttpUtils();
							// Downloads to a fixed path; the two false flags are xUtils'
							// autoResume and autoRename, so a file already there is neither
							// resumed nor renamed around.
							mHttpHandler = http.download(url, "/sdcard/zhongqing/update.apk", false, false, new RequestCallBack<File>() {


								@Override
								public void onStart() {
									super.onStart();
								}

								@Override
								public void onLoading(long total, long current, boolean isUploading) {
									// total and current are byte counts, used directly as the
									// bar's max and progress.
									builder.getmProgressBar().setMax((int)total);
									builder.getmProgressBar().setProgress((int) current);
									super.onLoading(total, current, isUploading);
								}

								@Override
								public void onSuccess(ResponseInfo<File> responseInfo) {
									// 下载成功，得到一个文件
									File file = new File("/sdcard/zhongqing/", "update.apk");
									// The file is checked before installing; a package that does
									// not match is deleted and reported as a failed download.
									if (isSignedLikeThisApp(file)) {
										installApk(file);// 调用安装程序
									} else {
										file.delete();
										Toast.makeText(getActivity(), "下载失败", Toast.LENGTH_SHORT). show();
									}
								}

								@Override
								public void onFailure(HttpException error, String msg) {
									Toast.makeText(getActivity(), "下载失败", Toast.LENGTH_SHORT). show();
									// 下载失败的回调
									// 第一个参数: 异常
									// 第二个参数: 错误信息
								}
							});
						}
					}else{
						Message msg = Message.obtain();
						msg.what = SD_STORGE_FULL;
						// Posted to handler rather than shown here; handleMessage shows the
						// storage-full toast.
						handler.sendMessage(msg);
					}
				}else{
					Toast.makeText(getActivity(), "下载失败，请安装sd卡后进行更新", Toast.LENGTH_SHORT).show();
				}
			}
		});
		builder2.setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder2.show();
	}


	/**
	 * 安装下载的apk文件
	 * @param file apk文件
	 **/
	protected void installApk(File file) {
		
		// Repeats the signature check so any caller, not just the download callback, installs only
		// a matching package.
		if (!isSignedLikeThisApp(file)) {
			return;
		}
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		// A file Uri with the package-archive MIME type, so the system package installer handles
		// the intent.
		intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
		startActivity(intent);
	}
	/**
	 * 判断apk文件是否与当前应用为同一包名且签名一致
	 * @param file apk文件
	 */
	private boolean isSignedLikeThisApp(File file) {
		// Returns false for a missing or non-regular file, a detached fragment, or an archive the
		// package manager cannot read or that carries no signatures.
		if (file == null || !file.isFile() || getActivity() == null) {
			return false;
		}
		PackageManager pm = getActivity().getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(getActivity().getPackageName(), PackageManager.GET_SIGNATURES);
			if (own.signatures == null || !own.packageName.equals(archive.packageName)) {
				return false;
			}
			// Compared as sets, so order does not matter but the sets must be equal: {A,B} equals
			// {B,A}, while {A} and {A,B} do not match.
			return new HashSet<Signature>(Arrays.asList(own.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
		/**
		 * 获得sd卡剩余存储空间
		 * @return  剩余空间(字节)
		 */
		private long getSDAvailableSize(){
	        File path = Environment.getExternalStorageDirectory();
	        StatFs stat = new StatFs(path.getPath());
	            long blockSize = stat.getBlockSize(); //当前文件系统的每块字节数

	            long availableBlocks = stat.getAvailableBlocks(); //当前文件系统上的可用块数
	            // Free bytes = available blocks × block size; e.g. 2,560 blocks of 4,096 bytes
	            // gives 10,485,760, exactly 10 MiB, which the update check still rejects because
	            // it needs strictly more.
	            return availableBlocks * blockSize;
	    }

		/**
		 * 从服务器获取版本信息并与当前版本比较
		 */
		private void serverVersionValidate() {
			// Runs off the main thread because HttpURLConnection blocks; results reach the UI only
			// through handler.
			new Thread(){
				private Message message;
				public void run() {
					try {
						URL url = new URL("https://www.pgyer.com/sxln");
						HttpURLConnection con = (HttpURLConnection) url.openConnection();
						con.setRequestMethod("GET");
						con.setConnectTimeout(4000);
						int code = con.getResponseCode();
						if (code==HttpURLConnection.HTTP_OK) {
							InputStream is = con.getInputStream();
							info= getUpdataInfo(is);

							// Any string difference triggers the update dialog, not only a higher
							// version: "1.2" and "1.10" simply count as different.
							if (!Util.getCurrentVersion(getActivity()).equals(info.getVersion())) {
								LogUtil.i("==========有新版本============");
								message = Message.obtain();
								message.what = SHOW_UPDATE_DIALOG;
							} else {
								LogUtil.i("==========进入主界面============");
								message = Message.obtain();
								message.what=IS_LASTEST_VERSION;
							}
						}else {

							message=Message.obtain();
						}
					} catch (Exception e) {
						e.printStackTrace();
						message = Message.obtain();
						message.what=NETWORK_ERROR;
					} finally {
						// finally makes each run post exactly one message, whichever branch or
						// exception occurred.
						handler.sendMessage(message);
					}
				}
			}.start();
		}
		/**
		 * 获取xml内容
		 * @param is xml数据流
		 * @return 版本信息
		 * @throws Exception
		 */
		public UpdataInfo getUpdataInfo(InputStream is) throws Exception{
			XmlPullParser pull = Xml.newPullParser();
			pull.setInput(is, "utf-8");//设置解析的数据源
			int eventType = pull.getEventType();
			UpdataInfo info = new UpdataInfo();
			while (eventType!=XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					// nextText reads the element's text and moves to its end tag; a later tag with
					// the same name overwrites the earlier value, and absent tags leave that field
					// unset.
					if("version".equals(pull.getName())) {
						info.setVersion(pull.nextText());

					}else if("url".equals(pull.getName())){
						info.setUrl(pull.nextText());
					}else if("name".equals(pull.getName())){
						info.setName(pull.nextText());
					}
				break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = pull.next();
			}
			return info;
		}
		/**
		 * 保存自动下载开关的状态
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// commit writes synchronously on the calling thread.
			sp.edit().putBoolean("is_auto_download", isChecked).commit();
		}
		/**
		 * The no-argument Handler binds to the looper of the thread that creates the fragment, so
		 * messages sent from the version thread are handled there.
		 */
		private android.os.Handler handler = new android.os.Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case SD_STORGE_FULL:
					Toast.makeText(getActivity(), "sd卡内存不足", Toast.LENGTH_SHORT).show();
					break;
				case IS_LASTEST_VERSION:
					tv_update_info.setText("当前已是最新版本");
					break;
				case NETWORK_ERROR:
					Toast.makeText(getActivity(), "网络错误，请重试", Toast.LENGTH_SHORT).show();
					break;
				case SHOW_UPDATE_DIALOG:
					showUpdateDialog();
					break;
				case NO_SDCARD_ERROR:
					Toast.makeText(getActivity(), "无可用sd卡！", Toast.LENGTH_SHORT).show();

					break;
				}
			};
		};
		/**
		 * Deletes only direct children; a non-empty subdirectory stays because File.delete fails
		 * on it.
		 */
		private static void deleteFilesByDirectory(File directory) {
			if (directory != null && directory.exists() && directory.isDirectory()) {
				for (File item : directory.listFiles()) {
					item.delete();
				}
			}
		}
		/**
		 * 得到自定义的progressDialog
		 * 
		 * @param id 0为加载中,其他为清理完成
		 * @return
		 */
		public Dialog createLoadingDialog(int id) {

			// 首先得到整个View
			v = LayoutInflater.from(getActivity()).inflate(R.layout.myprogress_dialog2, null);
			// 获取整个布局
			LinearLayout layout = (LinearLayout) v
					.findViewById(R.id.dialog_view);
			// 页面中的LoadingView
			spaceshipImage = (ImageView) v.findViewById(R.id.img);
			TextView tipTextView = (TextView) v.findViewById(R.id.loading);
			TextView tipTextViews = (TextView) v.findViewById(R.id.finish);
			// id 0 spins the image with loading_animation; any other id hides the spinner and
			// loading text and shows the finished image and text instead.
			if (id==0) {
				// Each call replaces the shared v, spaceshipImage and animation fields, so they
				// always refer to the most recent dialog.
				hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getActivity(),
						R.anim.loading_animation);
				spaceshipImage.startAnimation(hyperspaceJumpAnimation);
			}
			else {
				spaceshipImage.setVisibility(View.GONE);
				tipTextView.setVisibility(View.GONE);
				v.findViewById(R.id.img2).setVisibility(View.VISIBLE);
				tipTextViews.setVisibility(View.VISIBLE);
			}
			// Back cannot cancel it, so the dismiss calls in the clean sequence are what close it.
			Dialog loadingDialog = new Dialog(getActivity(), R.style.loading_dialog);
			// 不可以用“返回键”取消
			loadingDialog.setCancelable(false);
			loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			return loadingDialog;

		}
		public boolean getNetWorkStatus(final Context context) {
			boolean netSataus = false;
			ConnectivityManager cwjManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// No active network counts as offline; otherwise the active network's isAvailable
			// decides.
			if (cwjManager.getActiveNetworkInfo() != null) {
				netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
			}
			// Offline also shows a dialog offering the system settings screen, built on the passed
			// context, so that context must be able to host dialogs.
			if (netSataus == false) {
				/* 无网络时提示用户设置网络 */
				new AlertDialog.Builder(context).setTitle("没有可用的网络").setMessage("是否对网络进行设置?")
						.setPositiveButton("是", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								Intent intent = new Intent(
										Settings.ACTION_SETTINGS);
								context.startActivity(intent);
							}
						}).setNeutralButton("否", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).show();
			}
			return netSataus;
		}
		private void pgyVersionValidate() {
		}
}
