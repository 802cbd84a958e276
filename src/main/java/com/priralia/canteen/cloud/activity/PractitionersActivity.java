/*
 * Shows the practitioners screen with its title and a 查看 label that opens
 * PractitionersItemActivity, while the back button finishes it. Views are injected in onCreate
 * before initView sets their text.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.content.Intent;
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
 * 从业人员
 */
@ContentView(R.layout.practitioners)
public class PractitionersActivity extends Activity  {
	@ViewInject(R.id.topTv)
	private TextView topTv;
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;
	@ViewInject(R.id.topButton)
	private ImageView topButton;// 返回

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Injection must run before initView, because the annotated fields stay null until then.
		x.view().inject(this);
		initView();
	}


	public void initView() {
		imageViewLet.setText("查看");
		topTv.setText("从业人员");
	}

	// 返回
	@Event(type = OnClickListener.class, value = { R.id.topButton })
	private void topButtonOnClick(View v) {
		this.finish();
	}
	
	// 查看
	@Event(type = OnClickListener.class, value = { R.id.imageViewLet })
	private void imageViewLetClick(View v) {
		// Opens the detail screen on top of this one, and returning from it comes back here.
		startActivity(new Intent(this, PractitionersItemActivity.class));
	}


	@Override
	protected void onResume() {
		// The lifecycle overrides only call super.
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
