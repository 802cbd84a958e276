/*
 * Binds a List of FoodStockLoss to rows of the the_reported_loss_adapter layout, showing seven
 * values per record. Child views are found once per inflated row and cached in a ViewHolder saved
 * as the row's tag. getView reads that holder back each time the row is recycled.
 */
package com.priralia.canteen.cloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Bean.FoodStock.FoodStockLoss;

import com.priralia.canteen.cloud.R;

import java.util.List;

public class TheReportedLossAdapter extends BaseAdapter {
	private Context context;
	private List<FoodStockLoss> list;
	private ViewHolder holder;

	public TheReportedLossAdapter(Context context, List<FoodStockLoss> listCanteen) {
		this.context = context;
		this.list = listCanteen;

	}

	@Override
	public int getCount() {
		// Throws NullPointerException if the constructor received a null list.
		return this.list.size();
	}

	@Override
	public FoodStockLoss getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay with an item when the list changes ahead of it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.the_reported_loss_adapter, null);
		}
		FoodStockLoss item = this.list.get(position);
		holder = ViewHolder.getHolder(convertView);
		// A fresh listener is attached on every bind, replacing any listener left on a recycled
		// row.
		holder.oncik.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		// Each value goes through +"" so that getters of any type display as text, and a null
		// getter result shows as the word null.
		holder.fslyyc.setText(item.getFslyyc()+"");
		holder.fslfyyc.setText(item.getFslfyyc()+"");
		holder.fslbsr.setText(item.getFslbsr()+"");
		holder.fsltime.setText(item.getFsltime()+"");
		holder.fslyy.setText(item.getFslyy()+"");
		holder.yyckcl.setText(item.getYyckcl()+"");
		holder.fyyckcl.setText(item.getFyyckcl()+"");
		return convertView;
	}

	


	static class ViewHolder {
		public LinearLayout oncik;
		public TextView fslyyc;
		public TextView fslfyyc;
		public TextView fslbsr;
		public TextView fsltime;
		public TextView fslyy;
		public TextView yyckcl;
		public TextView fyyckcl;
		

		public ViewHolder(View convertView) {
			this.oncik = ((LinearLayout) convertView.findViewById(R.id.oncik));
			this.fslyyc = ((TextView) convertView.findViewById(R.id.fslyyc));
			this.fslfyyc = ((TextView) convertView.findViewById(R.id.fslfyyc));
			this.fslbsr = ((TextView) convertView.findViewById(R.id.fslbsr));
			this.fsltime = ((TextView) convertView.findViewById(R.id.fsltime));
			this.fslyy = ((TextView) convertView.findViewById(R.id.fslyy));
			this.yyckcl = ((TextView) convertView.findViewById(R.id.yyckcl));
			this.fyyckcl = ((TextView) convertView.findViewById(R.id.fyyckcl));
		
		}

		public static ViewHolder getHolder(View convertView) {

			// A view inflated in getView carries no tag yet, so the holder is created and tagged
			// once. The cast expects nothing else to use this tag.
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			if (viewHolder == null) {
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}
			return viewHolder;
		}
	}

}
