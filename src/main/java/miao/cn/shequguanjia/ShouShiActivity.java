/*
 * Gate for a pattern-lock sign-in screen that also runs the app's self-update. onCreate starts
 * MyService, then either sends a first-run device to the device-registration screen or checks the
 * device with the server, asks for an upgrade and adds a forgot-password label. A drawn pattern
 * reaches onPatterChange, is hashed in checkLogin and opens MainActivity when the server accepts
 * it. The upgrade path runs getBanBengj, then shengjiDialog or the forced dialog,
 * getAndroidPackage, downloadTask, mHandlerApk and finally installNewApk. State is shared through
 * static preferences, editor and dialog widgets, so the progress widgets must be assigned before a
 * download starts.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

import miao.cn.shequguanjia.entity.PingTaiQiangDan;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;
import miao.cn.shequguanjia.service.MyService;
import miao.cn.shequguanjia.shoushi.LockPointView;
import miao.cn.shequguanjia.utils.FileDownloadThread;
import miao.cn.shequguanjia.utils.MD5Utils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ShouShiActivity extends Activity implements LockPointView.OnPatterChangeListener {
	/**
	 * Read from the "nm" key with a default of true, so every launch takes the device-registration
	 * branch until some other code stores false.
	 */
	public static boolean isFirstIn = false;
	/**
	 * Together with xiazaiApkProgs and xiazaiapk, this is assigned only when a download dialog is
	 * built; downloadTask and mHandlerApk read these statics and fail if they are still null.
	 */
	private static TextView xiazaiJindu;
	private LockPointView pointView;
	private Intent intent;
	/**
	 * Store "first_haoning" holding the pattern, the employee and community ids, "szh1" and the
	 * login status; it is static so the network callbacks and other static code share one handle.
	 */
	public static SharedPreferences preferences;
	public static SharedPreferences preferencesyindao;
	/**
	 * Shared editor; checkLogin writes through it without creating one, so it depends on
	 * onPatterChange having assigned it first.
	 */
	public static SharedPreferences.Editor editor;
	private TextView wangjipwd;
	private static Toast mToast;
	private LinearLayout shoushi;
	private static ProgressBar xiazaiApkProgs;
	private static Dialog xiazaiapk;
	/**
	 * Filled only when the device check replies with message "1", just before its fields are
	 * copied into preferences.
	 */
	public static PingTaiQiangDan yuangongXinxi;
	// 定义TelephonyManager对象
	public static TelephonyManager mTelephonyMgr;
	// 定义手机IMEI号
	private static String imei;
	private static Dialog ruanjianUpdate;
	/**
	 * Holds the most recently started download thread; a new upgrade request replaces it without
	 * stopping the old one.
	 */
	private static downloadTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BiaoTiYanSe.Shou(ShouShiActivity.this);
		setContentView(R.layout.shoushipwd);
		// Started before the first-run branch, so the service runs whichever screen the user ends
		// up on.
		startService(new Intent(ShouShiActivity.this,MyService.class));
		Log.i("ShouShi", "在onDestroy里启动了服务");
		pointView = (LockPointView) findViewById(R.id.pointView);
		pointView.setOnPatterChangeListener(this);
		mTelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

		// Login data and the guide flag live in two separate preference files, "first_haoning" and
		// "first_wang".
		preferences = getSharedPreferences("first_haoning", MODE_PRIVATE);
		preferencesyindao = getSharedPreferences("first_wang", MODE_PRIVATE);
		isFirstIn = preferences.getBoolean("nm", true);
		shoushi = (LinearLayout) findViewById(R.id.shoushi);
		
		if (isFirstIn) {
			Log.i("ShouShi", "进入设备页面");
			// The telephony device id serves as the device identity and is handed on under
			// "shenfen"; finish() keeps this screen out of the back stack.
			imei = mTelephonyMgr.getDeviceId();
			intent = new Intent(ShouShiActivity.this, SheBeiActivity.class);
			intent.putExtra("shenfen", imei);
			startActivity(intent);
			finish();

		} else {
			// A missing key defaults to "shouyeyindao", so the guide screen opens on every launch
			// until another value is stored there; this class never writes it.
			String shouyeyindao = preferencesyindao.getString("yingdaodialog", "shouyeyindao");
			Log.i("ShouShi", "打印手势引导页面" + shouyeyindao);
			if (shouyeyindao.equals("shouyeyindao")) {
				Intent intent = new Intent();
				intent.setClass(ShouShiActivity.this, YingDaoDialog.class);
				intent.putExtra("path", "http://www.guanjia-server.example/Guanjia/images/caozuotishi/shoushi.png");
				intent.putExtra("panduans", "chouti");
				startActivity(intent);
			}
			imei = mTelephonyMgr.getDeviceId();
			// The device check and the version check both run in the background, so the employee
			// id used at login may not be stored yet when the user draws quickly; getVersionCode
			// returns 0 if the lookup fails.
			checkSheBeiss(imei, this);
			int versionCode = getVersionCode(this);
			getBanBengj(String.valueOf(versionCode), this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			wangjipwd = new TextView(this);
			wangjipwd.setText("忘记密码");
			wangjipwd.setTextSize(20.0F);
			// The label is pulled up over the lock area by a negative ninth of the height and
			// pushed two thirds across; on a 1080×1920 display that gives leftMargin 1080/3*2 =
			// 720 and topMargin -1920/9 = -213.
			int width = getWindowManager().getDefaultDisplay().getWidth();
			int height = getWindowManager().getDefaultDisplay().getHeight();
			params.topMargin = -height / 9;
			params.leftMargin = width / 3 * 2;
			wangjipwd.setLayoutParams(params);
			wangjipwd.setTextColor(getResources().getColor(R.color.white_bom));
			wangjipwd.setGravity(Gravity.CENTER);
			shoushi.addView(wangjipwd);
			wangjipwd.setOnClickListener(wangjiPwdOnclick);
		}
	}

	@Override
	public void onPatterChange(String passwordStr) {
		// The drawn pattern is committed under "psdd" before it is validated, so even an empty
		// pattern overwrites the stored value.
		editor = preferences.edit();
		editor.putString("psdd", passwordStr);
		editor.commit();
		// An empty string marks a failed drawing; only a non-empty pattern goes to the server.
		if (TextUtils.isEmpty(passwordStr)) {
			Toast.makeText(ShouShiActivity.this, "绘制错误", Toast.LENGTH_LONG).show();
		} else {
			// The id comes from the last device check that replied "1"; if none has, the login
			// request is sent with an empty id.
			String newygid = preferences.getString("yuangongid", "");
			checkLogin(newygid, passwordStr);
		}
	}

	/**
	 * Device check done with a raw HttpURLConnection on a new thread, because blocking network I/O
	 * is not allowed on the UI thread. The "message" reply means: "0" the device is not
	 * registered, so the registration screen opens; "2" the parameter was empty, which is only
	 * logged; "1" the community name, employee id and community id are saved.
	 */
	public void checkSheBeiss(final String shebeishengfen, final Context context) {
		Log.i("ShouShi", "nihaoa");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 前面定义要调用的servlet路径
					final String urls = "http://www.guanjia-server.example/Guanjia/checkShebei.action";
					URL url = new URL(urls);
					// 创建请求连接
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					// 发送请求参数到url
					String content = "yuangong.shebeishenfen=" + shebeishengfen;
					Log.i("ShouShi", "shebeishenfen" + shebeishengfen);
					// 连接服务器并设置请求字符集，请求的字节数及其他
					conn.setConnectTimeout(5000);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					conn.setRequestProperty("Content-Length", String.valueOf(content.length()));
					conn.setDoOutput(true);
					// 输出请求参数
					OutputStream os = conn.getOutputStream();
					os.write(content.getBytes());
					os.close();
					// 获取请求响应码 为符合条件则执行
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						// 得到响应流
						InputStream inputStream = conn.getInputStream();
						// 将响应流转换成字符串
						BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));
						StringBuffer response = new StringBuffer();
						String line = null;
						while ((line = bf.readLine()) != null) {
							// Lines are rejoined with newlines; the JSON parser ignores that
							// whitespace.
							response.append(line + "\n");
						}
						bf.close();
						// A malformed body is caught here and only printed, so it never reaches
						// the network-error toast below.
						try {
							JSONObject jo = new JSONObject(response.toString());
							String msg = jo.getString("message");
							Log.i("ShouShi", "检查当前登录设备" + msg);
							Log.i("ShouShi", "不能为空" + msg + "   " + jo);
							if (msg.equals("0")) {
								Log.i("ShouShi", "进入设备页面2");
								imei = mTelephonyMgr.getDeviceId();
								intent = new Intent(ShouShiActivity.this, SheBeiActivity.class);
								intent.putExtra("shenfen", imei);
								startActivity(intent);
								finish();
								Log.i("ShouShi", "返回注册s");
							} else if (msg.equals("2")) {
								Log.i("ShouShi", "参数为空s");
							} else if (msg.equals("1")) {
								String shequnames = jo.getString("shequname");
								String yuangongids = jo.getString("yuangongid");
								Log.i("ShouShi", "打印不正确的员工id" + yuangongids);
								String shequids = jo.getString("shequid");
								yuangongXinxi = new PingTaiQiangDan();
								yuangongXinxi.setShequnames(shequnames);
								yuangongXinxi.setYuangongids(yuangongids);
								yuangongXinxi.setShequid(shequids);
								editor = preferences.edit();
								editor.putString("shequmingcheng", yuangongXinxi.getShequnames());
								editor.putString("yuangongid", yuangongXinxi.getYuangongids());
								editor.putString("shequid", yuangongXinxi.getShequid());
								editor.commit();
								Log.i("ShouShi", "注册成功" + jo + "员工idsssssss" + yuangongids);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					// This runs on the worker thread, so the toast is posted to the UI thread.
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(ShouShiActivity.this, "网络异常", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}).start();

	}

	/***
	 * 忘记密码按钮
	 */
	View.OnClickListener wangjiPwdOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			Toastn("请联系社区管理员修改登陆密码");
		}
	};

	/**
	 * The same device check as checkSheBeiss with the same reply codes, done through
	 * AsyncHttpClient callbacks instead of a hand-made thread; failures show a toast on the
	 * supplied context.
	 */
	public void checkSheBeis(final String shebeishengfen, final Context context) {
		Log.i("ShouShi", "设备身份" + shebeishengfen);
		// 前面定义要调用的servlet路径
		final String url = "http://www.guanjia-server.example/Guanjia/checkShebei.action";
		RequestParams params = new RequestParams();
		params.put("yuangong.shebeishenfen", shebeishengfen);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				Log.i("ShouShi", "打印看运行不运行" + content);
				try {
					JSONObject jo = new JSONObject(content.toString());
					String msg = jo.getString("message");
					if (msg.equals("0")) {
						imei = mTelephonyMgr.getDeviceId();
						intent = new Intent(ShouShiActivity.this, SheBeiActivity.class);
						intent.putExtra("shenfen", imei);
						startActivity(intent);
						finish();
						Log.i("ShouShi", "返回注册s");
					} else if (msg.equals("2")) {
						Log.i("ShouShi", "参数为空s");
					} else if (msg.equals("1")) {
						String shequnames = jo.getString("shequname");
						String yuangongids = jo.getString("yuangongid");
						Log.i("ShouShi", "注册成功" + jo + "员工id" + yuangongids);
						String shequids = jo.getString("shequid");
						yuangongXinxi = new PingTaiQiangDan();
						yuangongXinxi.setShequnames(shequnames);
						yuangongXinxi.setYuangongids(yuangongids);
						yuangongXinxi.setShequid(shequids);
						editor = preferences.edit();
						editor.putString("shequmingcheng", yuangongXinxi.getShequnames());
						editor.putString("yuangongid", yuangongXinxi.getYuangongids());
						editor.putString("shequid", yuangongXinxi.getShequid());
						editor.commit();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();

			}
		});
		// Logged as soon as the request is queued, before any reply arrives, so it prints on every
		// call.
		Log.i("ShouShi", "注册设备有问题");

	}

	/**
	 * Server login: the password sent is md5(szh1 + md5(pattern)), where szh1 falls back to "Nl"
	 * when unset. Replies: "0" reports an empty field and shows the id, "1" opens MainActivity and
	 * stores status "0", "2" means the hash was rejected.
	 */
	private void checkLogin(final String id, final String chushimima) {
		// Stages the current szh1 value on the shared editor without committing; the hash below
		// reads szh1 straight from preferences.
		editor.putString("szh1", preferences.getString("szh1", "Nl"));
		final String jiamipwd = MD5Utils.md5(chushimima);
		Log.i("ShouShi", "账号" + preferences.getString("szh1", "Nl"));
		final String jiamipwd2 = MD5Utils.md5(preferences.getString("szh1", "Nl") + jiamipwd);
		String url = "http://www.guanjia-server.example/Guanjia/checkLogin.action";
		RequestParams params = new RequestParams();
		params.put("yuangong.id", id);
		params.put("yuangong.chushimima", jiamipwd2);
		Log.i("ShouShi", "id" + id);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jo = new JSONObject(content.toString());
					String msg = jo.getString("message");
					Log.i("ShouShi", "message--------" + msg + "   id" + id);
					if (msg.equals("0")) {
						Toastn("不能为空" + id);
					} else if (msg.equals("1")) {
						// The activity finishes before the status is written, but the preference
						// commit does not depend on the activity staying alive.
						intent = new Intent(ShouShiActivity.this, MainActivity.class);
						startActivity(intent);
						finish();
						editor = preferences.edit();
						editor.putString("status", "0");
						editor.commit();

					} else if (msg.equals("2")) {
						Toastn("密码验证失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toastn("网络访问异常");
			}
		});
	}

	/***
	 * 自定义toast
	 */
	public void Toastn(String content) {
		Toast toast = Toast.makeText(ShouShiActivity.this, content, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Sends the installed version code as "banbenhao". Reply "1" means no version was supplied and
	 * "2" that this build is current; both are only logged. Reply "3" carries an upgrade level
	 * "jibie" and release notes "shuoming".
	 */
	public void getBanBengj(String banbenhao, final Context context) {
		final String url = "http://www.guanjia-server.example/Guanjia/banbengj.action";
		RequestParams params = new RequestParams();
		params.put("banbenhao", banbenhao);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				Log.i("ShouShi", "判断版本升级接口" + content);
				try {
					JSONObject jo = new JSONObject(content.toString());
					String msg = jo.getString("message");
					if (msg.equals("1")) {
						Log.d("ShouShi", "版本号null" + content.toString());
					} else if (msg.equals("2")) {
						Log.d("ShouShi", "当前版本为最新版本");
					} else if (msg.equals("3")) {
						String jibie = jo.getString("jibie");
						String shuomings = jo.getString("shuoming");
						// Any package left by an earlier download is deleted before a new one is
						// offered.
						String apkPath = Environment.getExternalStorageDirectory() + "/guanjiaApk/SheQuGuanJia.apk";
						File file = new File(apkPath);
						if (file.isFile()) {
							file.delete();
						}
						file.exists();
						// Level "0" is an optional upgrade the user may decline; level "1" starts
						// the download at once, shows the yewutiaoshi notice and offers no decline
						// button. Any other level does nothing.
						if (jibie.equals("0")) {
							shengjiDialog(jibie, shuomings, context);
						} else if (jibie.equals("1")) {
							LinearLayout xiazais = (LinearLayout) LayoutInflater.from(ShouShiActivity.this).inflate(R.layout.xiazai_guanjia_apk, null);
							xiazaiapk = new Dialog(ShouShiActivity.this, R.style.dialog);
							xiazaiapk.setContentView(xiazais);
							xiazaiapk.show();
							xiazaiJindu = (TextView) xiazais.findViewById(R.id.jingdu_guanjia);
							TextView yewuTiaoShi = (TextView) xiazais.findViewById(R.id.yewutiaoshi);
							xiazaiApkProgs = (ProgressBar) xiazais.findViewById(R.id.progressBarLogos_guanjia);
							yewuTiaoShi.setVisibility(View.VISIBLE);
							// The progress widgets were assigned just above; getAndroidPackage and
							// the download thread read them.
							getAndroidPackage(ShouShiActivity.this);
							Log.i("ShouShi", "强制升级");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast toast = Toast.makeText(context, "网络异常", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}

	/**
	 * Optional-upgrade dialog; both buttons share UpdateOnclick, which tells them apart by view
	 * id.
	 */
	public void shengjiDialog(String jibie, String shuomings, final Context context) {
		LinearLayout dialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ruanjian_update_guanjia, null);
		ruanjianUpdate = new Dialog(this, R.style.dialog);
		ruanjianUpdate.setContentView(dialogView);
		ruanjianUpdate.setCanceledOnTouchOutside(true);
		ruanjianUpdate.show();
		TextView shengjiNames = (TextView) dialogView.findViewById(R.id.shengjiName);
		TextView btnsUpdates = (TextView) dialogView.findViewById(R.id.btnsUpdate);
		TextView jujueUpdates = (TextView) dialogView.findViewById(R.id.jujueUpdate);
		// Both '#' and 'Q' in the notes become line breaks, so "A#BQC" shows as three lines, and
		// the first line is indented by two full-width spaces.
		String shous = shuomings.replace("#", "\n").replace("Q", "\n");
		shengjiNames.setText("　　" + shous);
		btnsUpdates.setOnClickListener(UpdateOnclick);
		jujueUpdates.setOnClickListener(UpdateOnclick);
	}

	/**
	 * Accept closes the prompt, builds the progress dialog with the yewutiaoshi notice hidden and
	 * fetches the package; decline only closes the prompt.
	 */
	View.OnClickListener UpdateOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnsUpdate:
				ruanjianUpdate.dismiss();
				LinearLayout xiazais = (LinearLayout) LayoutInflater.from(ShouShiActivity.this).inflate(R.layout.xiazai_guanjia_apk, null);
				xiazaiapk = new Dialog(ShouShiActivity.this, R.style.dialog);
				xiazaiapk.setContentView(xiazais);
				xiazaiapk.setCanceledOnTouchOutside(true);
				xiazaiapk.show();
				// These statics must be set before getAndroidPackage runs, because the download
				// thread and handler use them.
				xiazaiJindu = (TextView) xiazais.findViewById(R.id.jingdu_guanjia);
				xiazaiApkProgs = (ProgressBar) xiazais.findViewById(R.id.progressBarLogos_guanjia);
				TextView yewutiaoshi = (TextView) xiazais.findViewById(R.id.yewutiaoshi);
				yewutiaoshi.setVisibility(View.GONE);
				getAndroidPackage(ShouShiActivity.this);
				break;
			case R.id.jujueUpdate:
				ruanjianUpdate.dismiss();
				break;
			}
		}
	};

	/******************************
	 * 多线程下载安装包
	 ******************************/
	class downloadTask extends Thread {
		private String downloadUrl;
		private int threadNum;
		private String filePath;
		private int blockSize;

		public downloadTask(String downloadUrl, int threadNum, String path) {
			this.downloadUrl = downloadUrl;
			this.threadNum = threadNum;

			filePath = path;
		}

		@Override
		public void run() {
			FileDownloadThread[] threads = new FileDownloadThread[threadNum];

			try {
				URL url = new URL(this.downloadUrl);
				Log.d("ShouShi", "download file http path" + this.downloadUrl);
				// This connection is opened only to learn the total length; the workers fetch the
				// data themselves.
				URLConnection conn = url.openConnection();
				// 读取下载文件总大小
				int fileSize = conn.getContentLength();

				// An unknown length (-1) or zero skips the download entirely and only prints a
				// console line, so the progress dialog stays at its current value.
				if (fileSize > 0) {
					// 设置进度条的最大刻度
					xiazaiApkProgs.setMax(fileSize);
				// 计算每条线程下载的数据长度
					blockSize = (fileSize % threadNum) == 0 ? fileSize / threadNum : fileSize / threadNum + 1;

					Log.d("ShouShi", "fileSize:" + fileSize + "blockSize:");

					File file = new File(filePath);
					for (int i = 0; i < threads.length; i++) {
						threads[i] = new FileDownloadThread(url, file, blockSize, (i + 1));
						threads[i].setName("Thread:" + i);
						threads[i].start();
					}

					// Polling loop: each pass sums every worker's downloaded length and ends only
					// after a pass in which all workers report completion, so the final total is
					// still sent before the loop exits.
					boolean isfinished = false;
					int downloadedAllSize = 0;
					while (!isfinished) {
						isfinished = true;
						// 当前所有线程下载总量
						downloadedAllSize = 0;
						for (int i = 0; i < threads.length; i++) {
							downloadedAllSize += threads[i].getDownloadLength();
							if (!threads[i].isCompleted()) {
								isfinished = false;
							}
						}
						// 通知handler去更新视图组件
						Message msg = new Message();
						msg.getData().putInt("size", downloadedAllSize);
						mHandlerApk.sendMessage(msg);
						Thread.sleep(1000);
					}

					Log.d("ShouShi", "all of downloadSize:" + downloadedAllSize);
				} else {
					System.out.println("读取文件失败");
				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and may
	 * touch the dialog widgets.
	 */
	Handler mHandlerApk = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 设置进度值
			xiazaiApkProgs.setProgress(msg.getData().getInt("size"));
			// The percentage is truncated, so 1023999 of 1024000 bytes shows 99; install starts
			// only once the progress reaches the maximum.
			float temp = (float) xiazaiApkProgs.getProgress() / (float) xiazaiApkProgs.getMax();
			int progress = (int) (temp * 100);
			if (progress == 100) {
				xiazaiapk.dismiss();
				showToast("下载完成！", ShouShiActivity.this);
				installNewApk();
			}
			xiazaiJindu.setText("下载进度:" + progress + " %");
		}
	};

	/**
	 * 安装下载好的apk
	 */
	private void installNewApk() {
		File apkFile = new File(Environment.getExternalStorageDirectory() + "/guanjiaApk/", "SheQuGuanJia.apk");
		if (!isSignedLikeInstalled(apkFile)) {
			apkFile.delete();
			showToast("安装包校验失败", ShouShiActivity.this);
			return;
		}
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// NEW_TASK starts the installer in its own task; this app's process is then killed right
		// away, after the hand-off.
		installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(installIntent);
		// 退出进程
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 判断安装包与当前应用的包名和签名是否一致
	 */
	private boolean isSignedLikeInstalled(File apkFile) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0 || !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 显示Toast
	 */
	public static void showToast(String text, Context context) {

		if (mToast == null) {

			mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);

		} else {

			mToast.setText(text);

			mToast.setDuration(Toast.LENGTH_SHORT);

		}

		mToast.show();

	}

	/***
	 * 获取最新版本软件
	 */
	public void getAndroidPackage(final Context context) {
		String url = "http://www.guanjia-server.example/Guanjia/androidPackage.action";
		RequestParams params = new RequestParams();
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jo = new JSONObject(content.toString());
					String downloadUrl = jo.getString("packageUrl");
					String path = Environment.getExternalStorageDirectory() + "/guanjiaApk/";
					File file = new File(path);
					if (!file.exists()) {
						file.mkdir();
					}
					// xiazaiApkProgs must already be assigned by the dialog code; otherwise this
					// throws, and the JSONException catch does not cover it.
					xiazaiApkProgs.setProgress(0);
					String fileName = "SheQuGuanJia.apk";
					int threadNum = 4;
					String filepath = path + fileName;
					task = new downloadTask(downloadUrl, threadNum, filepath);
					task.start();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast toast = Toast.makeText(context, "网络异常", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

			}
		});
	}

	/**
	 * 获取当前版本号
	 */
	private int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo("miao.cn.shequguanjia", PackageManager.GET_ACTIVITIES).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;

	}

	/**
	 * 获取版本名称
	 */
	private String getVersionName(Context context) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo("miao.cn.shequguanjia", PackageManager.GET_ACTIVITIES).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("ShouShi", "手势页面销毁了,重启了服务");
		android.os.Process.myUid();
		android.os.Process.myTid();
		android.os.Process.myPid();
		
	}

	@Override
	public void onPatterStart(boolean isStart) {

	}
	// 判断后台服务是否开启
	static public boolean isWorked(Context context) {
		ActivityManager myManager = (ActivityManager) context.getApplicationContext().getSystemService(ACTIVITY_SERVICE);
		ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(Integer.MAX_VALUE);
		for (int i = 0; i < runningService.size(); i++) {
			if (runningService.get(i).service.getClassName().toString().equals("miao.cn.shequguanjia.service.MyService")) {
				return true;
			}
		}
		return false;
	}
	/**
	 * 判断GPS或网络定位是否已开启
	 */
	public static final boolean isOPen(final Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// GPS定位
		boolean gps = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
		// WLAN或移动网络定位
		boolean network = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
		if (gps || network) {
			return true;
		}
		return false;
	}
}
