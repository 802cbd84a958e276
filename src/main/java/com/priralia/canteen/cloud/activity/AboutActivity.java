/*
 * Shows the about screen. The layout comes from the class annotation, and xUtils injects the
 * annotated views and the click handler. The title is then set, and the top button closes the
 * screen.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralia.canteen.cloud.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.about)
public class AboutActivity extends Activity {
    @ViewInject(R.id.imageViewLet)
    private TextView imageViewLet;
    @ViewInject(R.id.topButton)
    private ImageView topButton;
    @ViewInject(R.id.topTv)
    private TextView topTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before initView, because topTv stays null until xUtils fills it.
        x.view().inject(this);
        initView();
    }


    public void initView() {
        topTv.setText("关于");
    }

    /**
     * xUtils binds this handler during inject, so no listener is set in code.
     */
    @Event(value = R.id.topButton, type = View.OnClickListener.class)
    private void topButtonOnClick(View v) {
        finish(); //结束当前窗口的按钮监听
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
