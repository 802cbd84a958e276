/*
 * Converts a longitude and latitude given as decimal strings into a shifted pair, formatted with
 * six decimals as "longitude,latitude". The first stage builds offsets from polynomial and sine
 * terms of the coordinates taken relative to 105 and 35. It then scales them into degrees with
 * radius terms derived from A and EE. The second stage perturbs the result in polar form and adds
 * small fixed offsets.
 */
package com.priralia.canteen.cloud.util;

import java.util.Locale;

/**
 * GPS 坐标（WGS-84）转百度坐标（BD-09），本地计算：先转国测局坐标（GCJ-02），再转百度坐标
 */
public class Gps2BaiDu {
	private static final double PI = Math.PI;
	private static final double A = 6378245.0;
	private static final double EE = 0.00669342162296594323;

	/**
	 * @return "经度,纬度"（百度坐标）
	 */
	public static String changgeXY(String longitude, String latitude) {
		// parseDouble throws NumberFormatException on non-numeric text; Gps always passes text
		// built from doubles.
		double lon = Double.parseDouble(longitude), lat = Double.parseDouble(latitude);
		double x = lon - 105.0, y = lat - 35.0;
		double common = (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
		double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x)) + common
				+ (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0
				+ (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
		double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x)) + common
				+ (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0
				+ (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
		double radLat = lat / 180.0 * PI;
		double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
		double sqrtMagic = Math.sqrt(magic);
		// 国测局坐标
		double gLat = lat + (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
		double gLon = lon + (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
		// 百度坐标
		double z = Math.sqrt(gLon * gLon + gLat * gLat) + 0.00002 * Math.sin(gLat * PI * 3000.0 / 180.0);
		double theta = Math.atan2(gLat, gLon) + 0.000003 * Math.cos(gLon * PI * 3000.0 / 180.0);
		// Locale.US keeps a dot as the decimal separator, so the comma between the two values
		// stays the only comma.
		return String.format(Locale.US, "%.6f,%.6f", z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006);
	}
}
