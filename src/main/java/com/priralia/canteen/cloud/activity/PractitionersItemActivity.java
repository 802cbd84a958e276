/*
 * Shows the practitioner detail screen and sets only its title, and the back button finishes it.
 * Injection in onCreate must come before initView fills the title.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralia.canteen.cloud.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 从业人员信息
 */
@ContentView(R.layout.practitioners_item)
public class PractitionersItemActivity  extends Activity  {
	@ViewInject(R.id.topTv)
	private TextView topTv;
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;
	@ViewInject(R.id.topButton)
	private ImageView topButton;// 返回

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Fills the annotated view fields, which initView relies on.
		x.view().inject(this);
		initView();
	}


	public void initView() {
		// The imageViewLet label is injected but not given any text here.
		topTv.setText("从业人员信息");
	}

	// 返回
	@Event(type = OnClickListener.class, value = { R.id.topButton })
	private void topButtonOnClick(View v) {
		this.finish();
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
