/*
 * Shows an ingredient-selection screen with a title and two buttons. Both the back button and the
 * add button simply close the activity, without setting a result.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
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

@ContentView(R.layout.ingredients_select)
public class IngredientsSelectActivity extends Activity {

	@ViewInject(R.id.imageViewLet)
	private ImageView imageViewLet;
	
	@ViewInject(R.id.topButton)
	private ImageView topButton;
	
	@ViewInject(R.id.topTv)
	private TextView topTv;

	@ViewInject(R.id.addIngredients)
	private Button addIngredients;
 	
 	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initView();
    }
	
    public void initView(){
    	topTv.setText("选择食材");
    }
    
	@Event(value = R.id.topButton, type = View.OnClickListener.class)
	private void topButtonOnClick(final View view) {
		finish();
	}
	
	@Event(value = R.id.addIngredients, type = View.OnClickListener.class)
	private void addIngredientsOnClick(final View view){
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
