/*
 * Listens to the Android location service and reports each fix to a GpsI as a Baidu-coordinate
 * "longitude,latitude" string. start() picks the GPS provider when it is enabled, otherwise the
 * network provider. It registers for updates on the main looper and reports the last known fix at
 * once if there is one. Updates continue until stop() removes this listener.
 */
package com.priralia.canteen.cloud.util;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.priralia.canteen.cloud.indicator.GpsI;

/**
 * 定位：从 LocationManager 取位置（GPS 优先，否则网络），转为百度坐标后在 UI 线程交给 GpsI.rst
 */
public class Gps implements LocationListener {
	private LocationManager locationManager;
	private GpsI gpsI;

	public Gps(Activity activity, GpsI gpsI) {
		this.gpsI = gpsI;
		locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
	}

	public void start() {
		String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
				: LocationManager.NETWORK_PROVIDER;
		// A minTime of 1000 ms and a minDistance of 0 allow up to one update per second even when
		// the device is still. This call needs location permission.
		locationManager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
		Location location = locationManager.getLastKnownLocation(provider);
		if (location != null) {
			onLocationChanged(location);
		}
	}

	public void stop() {
		locationManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		gpsI.rst(Gps2BaiDu.changgeXY(location.getLongitude() + "", location.getLatitude() + ""));
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
