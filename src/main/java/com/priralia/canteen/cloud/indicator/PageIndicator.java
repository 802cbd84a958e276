/*
 * Contract for an indicator that attaches to a ViewPager, receives its page changes as a listener,
 * and can pass them on to another listener.
 */
package com.priralia.canteen.cloud.indicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void notifyDataSetChanged();

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
