/*
 * Shows the outgoing-ingredients screen, whose one action is a button that opens
 * IngredientsSelectActivity. The header back button finishes the activity, and the lifecycle
 * overrides only call super.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralia.canteen.cloud.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 出库食材页面.
 */
@ContentView(R.layout.the_library)
public class TheLibraryActivity extends Activity {

	@ViewInject(R.id.theLibraryNubor)
	private Button theLibraryNubor;

	// 头部标题//显示文字控件
	@ViewInject(R.id.topTv)
	private TextView topTv;
	// 头部隐藏背景缓冲数据控件
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;
	// 头部返回按钮
	@ViewInject(R.id.topButton)
	private ImageView topButton;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
         
		// Must run before initView, which writes to the injected topTv.
		x.view().inject(this);// 引入控件
		
		// 初始化
		initView();
		
	}
	
	//初始化
	public void initView(){
		topTv.setText("出库食材");//配置标题
	}
    
	/**
	 * 点击头部的返回
	 */
	@Event(value = R.id.topButton, type = View.OnClickListener.class)
	private void topButtonOnClick(View v) {
		finish();
	}
	

	/**
	 * 点击进入食材选择页面
	 */
	@Event(value = R.id.theLibraryNubor, type = View.OnClickListener.class)
	private void theLibraryNuborOnClick(View v) {
		// Opens the selection screen with an explicit Intent that carries no extras.
		Intent i = new Intent(TheLibraryActivity.this,IngredientsSelectActivity.class);
		startActivity(i);
	}
	
	//生命周期
	protected void onResume() {
		super.onResume();
	};

	protected void onPause() {
		super.onPause();
	};

	protected void onDestroy() {
		super.onDestroy();
	};

}
