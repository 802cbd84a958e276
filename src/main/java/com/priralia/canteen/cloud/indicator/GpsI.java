/*
 * Declares a single callback that is handed one string argument.
 */
package com.priralia.canteen.cloud.indicator;

public interface GpsI {
    void rst(String prm);
}
