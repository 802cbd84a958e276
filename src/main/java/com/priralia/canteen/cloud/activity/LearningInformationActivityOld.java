/*
 * Shows a school information screen with three meal checkboxes that act like a single-choice
 * group. Each checkbox click shows that box's label in a toast and unchecks the other two. A box
 * toggles itself on click, so at most one box is checked at any time: for example, clicking
 * breakfast and then dinner leaves only dinner checked.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralia.canteen.cloud.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.learning_information_activity_old)
public class LearningInformationActivityOld extends Activity {

	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;
	
	@ViewInject(R.id.topButton)
	private ImageView topButton;
	
	@ViewInject(R.id.topTv)
	private TextView topTv;
	
	@ViewInject(R.id.breakfast)
	private CheckBox breakfast;
 	
 	@ViewInject(R.id.chineseFood)
	private CheckBox chineseFood;
 	
 	@ViewInject(R.id.dinner)
	private CheckBox dinner;
 	
 	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initView();
    }
	
    public void initView(){
    	topTv.setText("学校信息");
    }
    
	@Event(value = R.id.topButton, type = View.OnClickListener.class)
	private void topButtonOnClick(final View view) {
		finish();
	}
	
	@Event(value = R.id.breakfast, type = View.OnClickListener.class)
	private void breakfastOnClick(final View view) {
		Toast.makeText(this, breakfast.getText(), Toast.LENGTH_LONG).show();
		dinner.setChecked(false);
		chineseFood.setChecked(false);
	}
	
	@Event(value = R.id.chineseFood, type = View.OnClickListener.class)
	private void chineseFoodOnClick(final View view) {
		Toast.makeText(this, chineseFood.getText(), Toast.LENGTH_LONG).show();
		breakfast.setChecked(false);
		dinner.setChecked(false);
	}
	
	@Event(value = R.id.dinner, type = View.OnClickListener.class)
	private void dinnerOnClick(final View view) {
		Toast.makeText(this, dinner.getText(), Toast.LENGTH_LONG).show();
		chineseFood.setChecked(false);
		breakfast.setChecked(false);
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
