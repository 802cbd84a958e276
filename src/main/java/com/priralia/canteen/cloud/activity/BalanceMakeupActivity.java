/*
 * Plain Activity with a title, a back button that finishes it, and an addBalance button, with its
 * views bound by xUtils injection in onCreate.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.priralia.canteen.cloud.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 结余补录：填写结余数量(balanceAmount)和结余金额(balanceMoney)。
 * 服务端没有结余补录的接口，提交(addBalance)只提示开发中。
 */
@ContentView(R.layout.balance_makeup)
public class BalanceMakeupActivity extends Activity {
	@ViewInject(R.id.topTv)
	private TextView topTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// inject must run before topTv is used, because the field is only filled by injection.
		x.view().inject(this);
		topTv.setText("结余补录");
	}

	@Event(value = R.id.topButton, type = View.OnClickListener.class)
	private void topButtonOnClick(View v) {
		finish();
	}

	@Event(value = R.id.addBalance, type = View.OnClickListener.class)
	private void addBalanceOnClick(View v) {
		Toast.makeText(this, "开发中", Toast.LENGTH_SHORT).show();
	}
}
