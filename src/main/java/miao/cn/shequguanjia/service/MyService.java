/*
 * Background reminder that, while reminders are enabled, repeatedly broadcasts com.jone.broad with
 * cd set to 1 and plays the dingdantixng sound. The interval is read from the haoHingTimeDate
 * preferences each time: fenzhong minutes when save is 1, otherwise 0, which stops the loop.
 * onStartCommand restarts the schedule and onDestroy cancels it; all work runs on the main looper.
 */
package miao.cn.shequguanjia.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import miao.cn.shequguanjia.R;

/** 新订单提醒：按设置的分钟数发广播com.jone.broad(cd=1)并响铃 */
public class MyService extends Service {

	public static SharedPreferences preferences;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tixing = new Runnable() {
		@Override
		public void run() {
			if (jiange() > 0) {
				Intent intent = new Intent("com.jone.broad");
				intent.putExtra("cd", "1");
				sendBroadcast(intent);
				// A new player is created for each reminder and released when playback completes;
				// if create returns null, no sound plays but the loop continues.
				MediaPlayer player = MediaPlayer.create(MyService.this, R.raw.dingdantixng);
				if (player != null) {
					player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					player.start();
				}
				// The interval is read again here, so a changed setting takes effect from the next
				// reminder.
				handler.postDelayed(this, jiange());
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		preferences = getSharedPreferences("first_haoning", MODE_PRIVATE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A pending run is cancelled first so repeated starts do not stack several reminder loops.
		handler.removeCallbacks(tixing);
		if (jiange() > 0) {
			handler.postDelayed(tixing, jiange());
		}
		// START_STICKY asks the system to recreate the service after it is killed; the intent may
		// then be null, which this method never reads.
		return START_STICKY;
	}

	/** 提醒间隔(毫秒)，提醒关闭时为0 */
	private long jiange() {
		SharedPreferences time = getSharedPreferences("haoHingTimeDate", MODE_PRIVATE);
		if (time.getInt("save", 0) != 1) {
			return 0;
		}
		// Example: fenzhong 5 gives 5 * 60000 = 300000 ms; the long multiplier keeps large minute
		// counts from overflowing int.
		return time.getInt("fenzhong", 0) * 60000L;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(tixing);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
