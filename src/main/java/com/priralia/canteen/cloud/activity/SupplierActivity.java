/*
 * Shows a screen titled 供应商 with a back button that closes it and a row that opens
 * SupplierDetailsActivity. x.view().inject applies the @ContentView layout, fills the @ViewInject
 * fields and binds both @Event handlers. initView depends on that injection, so it runs
 * afterwards. The onResume, onPause and onDestroy overrides only call the superclass.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.content.Intent;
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

@ContentView(R.layout.supplier)
public class SupplierActivity extends Activity {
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
		topTv.setText("供应商");
	}
	/**
	 * 
	 * 返回按钮
	 * @param v
	 */
	@Event(type = OnClickListener.class, value = { R.id.topButton })
	private void topButtonOnClick(View v) {
		finish();
	}
	/**
	 * 供应商列表
	 * @param v
	 */
	@Event(type = OnClickListener.class, value = { R.id.supplerId })
	private void supplerIdOnClick(View v) {
		// The Intent carries no extras, so the details screen is opened without any information
		// about which entry was tapped.
		startActivity(new Intent(this, SupplierDetailsActivity.class ));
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
