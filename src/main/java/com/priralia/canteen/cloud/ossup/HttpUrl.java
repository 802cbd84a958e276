package com.priralia.canteen.cloud.ossup;

public class HttpUrl {
    /**
     * Base addresses end with "/", so callers append relative paths directly.
     */
    public static String httpurl2 = "http://203.0.113.10:18080/ZYFP/";
    public static String httpurl = "http://192.168.1.50:18080/ZYFP/";
    public static String shipingip = "203.0.113.10";
    public static int shipingport = 8906;
}
