// Stand-in for the Baidu location SDK (a device): reports a configured position to its listeners on the main
// thread after start(), then again every scanSpan ms until stop(). The position comes from the system properties
// baidu.location.city / .district / .street / .streetNumber, by default 郑州市 金水区 花园路 68号.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			BDLocation location = currentLocation();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		handler.removeCallbacks(report);
		handler.post(report);
	}

	public void stop() {
		handler.removeCallbacks(report);
	}

	private BDLocation currentLocation() {
		if (!"all".equals(option.addrType)) {
			return new BDLocation(null, null, null, null);
		}
		return new BDLocation(System.getProperty("baidu.location.city", "郑州市"),
				System.getProperty("baidu.location.district", "金水区"),
				System.getProperty("baidu.location.street", "花园路"),
				System.getProperty("baidu.location.streetNumber", "68号"));
	}
}
