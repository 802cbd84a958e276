/*
 * Static server and video endpoint settings, each read once from a system property with a built-in
 * fallback.
 */
package com.priralia.canteen.cloud.ossup;

public class HttpUrl {
    /**
     * httpurl2 and httpurl read the same serverUrl property, so they differ only when that
     * property is unset.
     */
    public static String httpurl2 = System.getProperty("serverUrl", "http://203.0.113.10:18080/ZYFP/");
    public static String httpurl = System.getProperty("serverUrl", "http://192.168.1.50:18080/ZYFP/");
    public static String shipingip = System.getProperty("video.host", "203.0.113.10");
    public static int shipingport = Integer.getInteger("video.port", 8906);
}
