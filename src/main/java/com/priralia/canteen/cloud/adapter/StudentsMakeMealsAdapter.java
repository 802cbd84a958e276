/*
 * Supplies list rows from a List of FindFoodMoneyStu, writing seven of its values into the
 * students_make_meals_adapter layout. A ViewHolder stored as each row's tag caches the child
 * views, so recycled rows are rebound without new lookups.
 */
package com.priralia.canteen.cloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Bean.FoodMoney.FindFoodMoneyStu;

import com.priralia.canteen.cloud.R;

import java.util.List;

public class StudentsMakeMealsAdapter extends BaseAdapter {
	private Context context;
	private List<FindFoodMoneyStu> list;
	private ViewHolder holder;

	public StudentsMakeMealsAdapter(Context context, List<FindFoodMoneyStu> listCanteen) {
		this.context = context;
		this.list = listCanteen;

	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public FindFoodMoneyStu getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an item's id changes if items before it are inserted
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows handed back by the list view are reused; only a null convertView leads to
		// inflation.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.students_make_meals_adapter, null);
		}
		FindFoodMoneyStu item = this.list.get(position);
		holder = ViewHolder.getHolder(convertView);
		
		// Appending "" turns any getter result into its string form: a number 12.5 shows as 12.5,
		// and a null shows as the text null.
		holder.csname.setText(item.getCsname()+"");
		holder.fmstime.setText(item.getFmstime()+"");
		holder.fmsmy.setText(item.getFmsmy()+"");
		holder.fmsbtm.setText(item.getFmsbtm()+"");
		holder.fmsetm.setText(item.getFmsetm()+"");
		holder.ffasum.setText(item.getFfasum()+"");
		holder.ffajy.setText(item.getFfajy()+"");
		return convertView;
	}

	static class ViewHolder {
		public LinearLayout oncik;
		public TextView csname;
		public TextView fmstime;
		public TextView fmsmy;
		public TextView fmsbtm;
		public TextView fmsetm;
		public TextView ffasum;
		public TextView ffajy;

		public ViewHolder(View convertView) {
			this.oncik = ((LinearLayout) convertView.findViewById(R.id.oncik));
			this.csname = ((TextView) convertView.findViewById(R.id.csname));
			this.fmstime = ((TextView) convertView.findViewById(R.id.fmstime));
			this.fmsmy = ((TextView) convertView.findViewById(R.id.fmsmy));
			this.fmsbtm = ((TextView) convertView.findViewById(R.id.fmsbtm));
			this.fmsetm = ((TextView) convertView.findViewById(R.id.fmsetm));
			this.ffasum = ((TextView) convertView.findViewById(R.id.ffasum));
			this.ffajy = ((TextView) convertView.findViewById(R.id.ffajy));
		}

		public static ViewHolder getHolder(View convertView) {

			// The first call on a new row builds the holder and stores it as the tag, and later
			// calls on that recycled row return the same holder.
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			if (viewHolder == null) {
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}
			return viewHolder;
		}
	}

}
