/*
 * Shows a screen that only sets its header title to an offline-resource-sync caption and closes
 * itself when the back icon is tapped. xUtils binds the layout, views and click handler in
 * onCreate, before initView uses topTv.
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

@ContentView(R.layout.resource_synchronization)
public class ResourceSynchronizationActivity extends Activity {
	@ViewInject(R.id.topButton)
	private ImageView topButton;//返回图标按钮
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;//头部按钮
	@ViewInject(R.id.topTv)
	private TextView topTv;//头部文本显示
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		initView();
	}
	/*
	 * 设置头部标题内容
	 */
	public void initView(){
		topTv.setText("同步离线资源");
	}
	/*
	 * 点击返回按钮
	 */
	@Event(type=View.OnClickListener.class,value=R.id.topButton)
	private void topButtonOnClick(View v){
		// Closing this activity returns to the screen beneath it on the back stack.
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
