/*
 * Watchdog service that, once started, checks every minute whether MyService is among the running
 * services and starts it if it is not.
 */
package miao.cn.shequguanjia.service;

import java.util.List;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/** 守护服务：每分钟查看MyService，未运行时重新启动 */
public class MyTwoService extends Service {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable jiancha = new Runnable() {
		@Override
		public void run() {
			if (!isWorked()) {
				startService(new Intent(MyTwoService.this, MyService.class));
			}
			// The run always reschedules itself, so checks continue until onDestroy removes the
			// callback.
			handler.postDelayed(this, 60000);
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Removing before posting keeps a single check loop however often the service is started,
		// and the first check runs immediately.
		handler.removeCallbacks(jiancha);
		handler.post(jiancha);
		return START_STICKY;
	}

	private boolean isWorked() {
		ActivityManager myManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
		for (int i = 0; i < runningService.size(); i++) {
			// Matches by class name against every running service the system reports.
			if (runningService.get(i).service.getClassName().equals(MyService.class.getName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(jiancha);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
