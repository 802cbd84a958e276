/*
 * Shows a screen whose only behaviour is setting the title to 库存 and closing itself when the back
 * button is tapped. x.view().inject applies the @ContentView layout, fills the @ViewInject fields
 * and binds the @Event handler, so initView runs after it. The lifecycle overrides only call the
 * superclass.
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

@ContentView(R.layout.stock)
public class StockActivity extends Activity {

	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet; 
	@ViewInject(R.id.topTv)
	private TextView topTv; 
	@ViewInject(R.id.topButton)
	private ImageView topButton; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		initView();
	}
	public void initView(){
		// topTv is set by inject in onCreate, so this must not run before it.
		topTv.setText("库存");
	}
	/** 
	 * 返回按钮
	 * @param v
	 */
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
