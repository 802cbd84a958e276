/*
 * Base class for pages that show one list. Subclasses supply the ListAdapter, and this class
 * inflates the layout through xUtils injection and binds the data given to its constructor.
 */
package com.priralia.canteen.cloud.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.priralia.canteen.cloud.R;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 分类页的共同部分：一个列表，显示调用者给的该页数据
 */
@ContentView(R.layout.food_type_setecl_show_ui)
public abstract class ListPageFragment<B> extends Fragment {
	@ViewInject(R.id.xlistview)
	private ListView list;
	/**
	 * Held only as a field reference and not saved in instance state, so a recreated fragment has
	 * none.
	 */
	private List<B> listCanteen;

	public ListPageFragment() {
	}

	public ListPageFragment(List<B> listCanteen) {
		this.listCanteen = listCanteen;
	}

	/** 该页列表的适配器 */
	protected abstract ListAdapter adapter(List<B> listCanteen);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Injection inflates the @ContentView layout and fills list; it must run before list is
		// used.
		View vw = x.view().inject(this, inflater, container);
		// 系统重建时(无参构造)没有数据，页面留空
		if (listCanteen != null) {
			// adapter is called on every view creation, e.g. when the pager rebuilds the page,
			// giving a fresh adapter over the same list.
			list.setAdapter(adapter(listCanteen));
		}
		return vw;
	}
}
