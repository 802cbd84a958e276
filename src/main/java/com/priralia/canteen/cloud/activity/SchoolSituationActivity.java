/*
 * Serves as a menu of school categories. After xUtils binds the layout and views, the header title
 * is set. The preschool, primary, junior, high school and special-education labels each open their
 * own activity through an explicit Intent from an @Event click handler, and the back icon finishes
 * this screen.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralia.canteen.cloud.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.school_basis)
public class SchoolSituationActivity extends Activity {
	@ViewInject(R.id.topButton)
	private ImageView topButton;//返回图标按钮
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;//头部按钮
	@ViewInject(R.id.topTv)
	private TextView topTv;//头部标题
	
	@ViewInject(R.id.preschoolEducation)
	private TextView preschoolEducation;//学前教育按钮
	@ViewInject(R.id.primarySchool)
	private TextView primarySchool;//小学按钮
	@ViewInject(R.id.juniorMiddlSchoo)
	private TextView juniorMiddlSchoo;//初中按钮
	@ViewInject(R.id.highSchool)
	private TextView highSchool;//高中按钮
	@ViewInject(R.id.specialEducation)
	private TextView specialEducation;//特教按钮
	@ViewInject(R.id.statistics)
	private TextView statistics;//统计按钮
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initView, because it assigns topTv, and before any click is handled,
		// because it also wires the @Event methods.
		x.view().inject(this);
		initView();
	}
	/*
	 * 设置头部主标题按钮
	 */
	public void initView(){
		topTv.setText("学校基本情况");
	}
	/*
	 * 点击返回按钮
	 */
	@Event(type=View.OnClickListener.class,value=R.id.topButton)
	private void topButtonOnClick(View v){
		finish();
	}
	/*
	 * 点击学前教育按钮
	 */
	@Event(type=View.OnClickListener.class,value=R.id.preschoolEducation)
	private void preschoolEducationClick(View v){
		// This screen is not finished when it starts a category activity, so it stays on the back
		// stack beneath it.
		startActivity(new Intent(SchoolSituationActivity.this,PreschoolEducationActivity.class));
	}
	/*
	 * 点击小学按钮
	 */
	@Event(type=View.OnClickListener.class,value=R.id.primarySchool)
	private void primarySchoolOnClick(View v){
		startActivity(new Intent(SchoolSituationActivity.this,PrimarySchoolActivity.class));
	}
	/*
	 * 点击初中按钮
	 */
	@Event(type=View.OnClickListener.class,value=R.id.juniorMiddlSchoo)
	private void juniorMiddlSchooOnClick(View v){
		startActivity(new Intent(SchoolSituationActivity.this,MiddleSchoolActivity.class));
	}
	/*
	 * 点击高中按钮
	 */
	@Event(type=View.OnClickListener.class,value=R.id.highSchool)
	private void highSchoolOnClick(View v){
		startActivity(new Intent(SchoolSituationActivity.this,HighSchooActivity.class));
	}
	/*
	 * 点击特教按钮
	 */
	@Event(type=View.OnClickListener.class,value=R.id.specialEducation)
	private void specialEducationOnClick(View v){
		startActivity(new Intent(SchoolSituationActivity.this,SpecialActivity.class));
	}
	/*
	 * 点击统计按钮
	 */
	@Event(type=View.OnClickListener.class,value=R.id.statistics)
	private void statisticsOnClick(View v){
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
		// These lifecycle overrides only delegate to Activity and add no behaviour of their own.
		super.onDestroy();
	}
}
