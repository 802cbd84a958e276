/*
 * Shows a screen titled 供应商信息 whose back button closes it. x.view().inject applies the
 * @ContentView layout, fills the @ViewInject fields and binds the @Event handler, and initView
 * runs only after that. The supplerId field is injected but is not used by the code here. The
 * lifecycle overrides only call through to the superclass.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralia.canteen.cloud.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.supplier_details)
public class SupplierDetailsActivity extends Activity {

	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet; 
	@ViewInject(R.id.topTv)
	private TextView topTv; 
	@ViewInject(R.id.topButton)
	private ImageView topButton;
	@ViewInject(R.id.supplerId)
	private LinearLayout supplerId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		initView();
	}
	public void initView(){
		// The title is fixed text and does not depend on how the screen was opened.
		topTv.setText("供应商信息");
	}
	@Event(type = OnClickListener.class, value = { R.id.topButton })
	private void topButtonOnClick(View v) {
		finish();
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
