package com.priralia.canteen.cloud.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.Bean.FoodStockOut.FoodOutLibraryFood;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.adapter.OutIibraryItemAdapter;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 出库的一个分类页：可出库的食材列表
 */
@ContentView(R.layout.food_type_setecl_show_ui)
public class OutIibraryFragment extends Fragment {
	@ViewInject(R.id.xlistview)
	private ListView list;
	private List<FoodOutLibraryFood> listCanteen;

	public OutIibraryFragment() {
	}

	@SuppressLint("ValidFragment")
	public OutIibraryFragment(Activity activity, List<FoodOutLibraryFood> listCanteen) {
		this.listCanteen = listCanteen;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View vw = x.view().inject(this, inflater, container);
		// 系统重建时(无参构造)没有数据，页面留空
		if (listCanteen != null) {
			list.setAdapter(new OutIibraryItemAdapter(getActivity(), listCanteen));
		}
		return vw;
	}
}
