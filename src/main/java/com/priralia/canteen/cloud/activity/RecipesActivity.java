/*
 * Shows a screen whose header title is set to a fixed fee-status caption. xUtils inflates the
 * layout named in @ContentView, binds the @ViewInject fields and routes the back icon's click to
 * the @Event handler, which closes the activity.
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

@ContentView(R.layout.recipes_activity)
public class RecipesActivity extends Activity {
	@ViewInject(R.id.topButton)
	private ImageView topButton;//返回图标按钮
	@ViewInject(R.id.imageViewLet)
	private ImageView imageViewLet;//头部中按钮
	@ViewInject(R.id.topTv)
	private TextView topTv;//显示头部标题
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the layout, the annotated view fields and the click handler; it must run before
		// initView, which writes to topTv.
		x.view().inject(this);
		initView();
	}
	public void initView(){
		topTv.setText("收费情况");
	}
	@Event(type=View.OnClickListener.class,value=R.id.topButton)
	private void topButtonOnClick(View v){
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
