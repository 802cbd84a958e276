/*
 * Declares one callback that receives a single string argument.
 */
package com.priralia.canteen.cloud.inter;

public interface CalInterface {
    void callFuncN(String jsonstr);
}
