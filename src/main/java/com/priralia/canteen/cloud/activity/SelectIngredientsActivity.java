/*
 * Shows an ingredient-selection screen. In onCreate, xUtils binds the layout, the two buttons and
 * the header views, and initView sets the title. The supplier button opens
 * SelectSuppliersActivity, and the back icon closes the screen.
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

@ContentView(R.layout.select_ingredients)
public class SelectIngredientsActivity extends Activity {
	@ViewInject(R.id.topButton)
	private ImageView topButton;//返回图标按钮
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;//头部按钮
	@ViewInject(R.id.topTv)
	private TextView topTv;//头部主标题
	@ViewInject(R.id.addBalance)
	private Button addBalance;
	@ViewInject(R.id.supplierId)
	private Button supplierId;//选择供应商
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed before initView touches topTv and before the button click handlers are wired.
		x.view().inject(this);
		initView();
	}
	/*
	 * 头部主标题按钮名字
	 */
	public void initView(){
		topTv.setText("选择食材");
	}
	/*
	 * 点击返回按钮
	 */
	@Event(type=View.OnClickListener.class,value=R.id.topButton)
	private void topButtonOnClick(View v){
		finish();
	}
	@Event(type=View.OnClickListener.class,value=R.id.addBalance)
	private void addBalanceOnClick(View v){

	}
	/*
	 * 点击选择供应商
	 */
	@Event(type=View.OnClickListener.class,value=R.id.supplierId)
	private void supplierIdOnClick(View v){
		// This is a plain startActivity, not startActivityForResult, so no supplier choice comes
		// back to this screen through onActivityResult.
		startActivity(new Intent(SelectIngredientsActivity.this,SelectSuppliersActivity.class));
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
