/*
 * Three-page fee screen built on PagesActivity, one page per fee type.
 */
package com.priralia.canteen.cloud.activity;

import android.os.Bundle;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.fragment.NutritionSpecialFundFragment;
import com.priralia.canteen.cloud.fragment.StudentsMakeMealsFragment;
import com.priralia.canteen.cloud.fragment.ToAccompanyMealsFragment;

import org.xutils.view.annotation.ContentView;

/**
 * 收费情况：学生补餐费、教师配餐费、营养餐专项资金
 */
@ContentView(R.layout.students_make_meals)
public class ChargeSituationActivity extends PagesActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pages appear in title order. Because pages.length is 3, PagesActivity forwards request
		// code 1 results to pages[1], ToAccompanyMealsFragment, and not to the other two.
		initPages("收费情况", new String[] { "学生补餐费", "教师配餐费", "营养餐专项资金" },
				new StudentsMakeMealsFragment(this, 0), new ToAccompanyMealsFragment(this, 1), new NutritionSpecialFundFragment(this, 2));
	}
}
