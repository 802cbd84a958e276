/*
 * Two-page stock detail screen built on PagesActivity.
 */
package com.priralia.canteen.cloud.activity;

import android.os.Bundle;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.fragment.FoodImportFragment;
import com.priralia.canteen.cloud.fragment.PurchaseDetailFragment;

import org.xutils.view.annotation.ContentView;

/**
 * 食材入库管理：入库明细、出库明细(页面的请求码3、5由 PagesActivity 交回页面)
 */
@ContentView(R.layout.students_make_meals_out)
public class FoodImportManagementActivity extends PagesActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Page order sets both the tab order and the index passed in. FoodImportFragment at index
		// 1 is the page that receives forwarded request code 1 results.
		initPages("食材入库管理", new String[] { "入库明细", "出库明细" },
				new PurchaseDetailFragment(this, 0), new FoodImportFragment(this, 1));
	}
}
