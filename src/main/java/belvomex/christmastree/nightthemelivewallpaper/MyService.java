package belvomex.christmastree.nightthemelivewallpaper;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Started by MainActivity. While it runs, every screen-off brings the lock screen back, so it is
 * up when the screen comes on again.
 */
public class MyService extends Service {
	/**
	 * Registered in onCreate and unregistered in onDestroy, so screen-off relaunches the lock
	 * screen only while the service is alive.
	 */
	BroadcastReceiver screenOff = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Intent lock = new Intent(MyService.this, MainActivity.class);
			// A service has no task of its own, and starting an activity from it without this flag
			// throws.
			lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(lock);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(screenOff, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenOff);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is refused; the service only runs when started.
		return null;
	}
}
