/*
 * Two-page canteen management screen built on PagesActivity.
 */
package com.priralia.canteen.cloud.activity;

import android.os.Bundle;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.fragment.AddCanteenFragment;
import com.priralia.canteen.cloud.fragment.LearningInformationItem;

import org.xutils.view.annotation.ContentView;

/**
 * 食堂管理：食堂信息列表、新增食堂
 */
@ContentView(R.layout.canteen_management)
public class CanteenManagementActivity extends PagesActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Titles and fragments are matched by position, and the number given to each fragment is
		// that position. pages[1], AddCanteenFragment, receives any forwarded request code 1
		// result.
		initPages("食堂管理", new String[] { "食堂信息", "新增食堂" },
				new LearningInformationItem(this, 0), new AddCanteenFragment(this, 1));
	}
}
