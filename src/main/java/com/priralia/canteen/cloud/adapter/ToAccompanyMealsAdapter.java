/*
 * Fills list rows from a List of FindFoodMoneyTea using the to_accompany_meals_adapter layout,
 * writing six values per record. A ViewHolder kept in each row's tag caches the child views, so
 * recycled rows are updated in place.
 */
package com.priralia.canteen.cloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Bean.FoodMoney.FindFoodMoneyTea;

import com.priralia.canteen.cloud.R;

import java.util.List;

public class ToAccompanyMealsAdapter extends BaseAdapter {
	/**
	 * Used here only to inflate the row layout.
	 */
	private Context context;
	private List<FindFoodMoneyTea> list;
	private ViewHolder holder;

	public ToAccompanyMealsAdapter(Context context, List<FindFoodMoneyTea> listCanteen) {
		this.context = context;
		this.list = listCanteen;

	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public FindFoodMoneyTea getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids move when items are inserted or removed ahead of
		// an item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing convertView is inflated; otherwise the recycled row is rebound with the
		// current item's values.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.to_accompany_meals_adapter, null);
		}
		FindFoodMoneyTea item = this.list.get(position);
		holder = ViewHolder.getHolder(convertView);
		// Concatenating "" renders any getter value as text, so a null appears as null and a
		// number appears in its decimal form.
		holder.csname.setText(item.getCsname()+"");
		holder.fmtyear.setText(item.getFmtyear()+"");
		holder.fmtth.setText(item.getFmtth()+"");
		holder.fmtmy.setText(item.getFmtmy()+"");
		holder.ffbsum.setText(item.getFfbsum()+"");
		holder.ffbjy.setText(item.getFfbjy()+"");
		return convertView;
	}

	

	static class ViewHolder {
		public LinearLayout oncik;
		public TextView csname;
		public TextView fmtyear;
		public TextView fmtth;
		public TextView fmtmy;
		public TextView ffbsum;
		public TextView ffbjy;

		public ViewHolder(View convertView) {
			this.oncik = ((LinearLayout) convertView.findViewById(R.id.oncik));
			this.csname = ((TextView) convertView.findViewById(R.id.csname));
			this.fmtyear = ((TextView) convertView.findViewById(R.id.fmtyear));
			this.fmtth = ((TextView) convertView.findViewById(R.id.fmtth));
			this.fmtmy = ((TextView) convertView.findViewById(R.id.fmtmy));
			this.ffbsum = ((TextView) convertView.findViewById(R.id.ffbsum));
			this.ffbjy = ((TextView) convertView.findViewById(R.id.ffbjy));
		}

		public static ViewHolder getHolder(View convertView) {

			// Creates and tags the holder the first time a row is seen, then returns the cached
			// holder on later binds.
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			if (viewHolder == null) {
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}
			return viewHolder;
		}
	}

}
