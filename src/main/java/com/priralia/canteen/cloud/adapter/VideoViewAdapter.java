/*
 * Supplies list rows for a List of IconBill from the video_adapter layout. getView inflates a row
 * only when no recycled row is offered. It also makes sure the row carries a ViewHolder in its
 * tag, which caches seven child views looked up by id.
 */
package com.priralia.canteen.cloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Bean.IconSite.IconBill;

import com.priralia.canteen.cloud.R;

import java.util.List;

public class VideoViewAdapter extends BaseAdapter {
	private Context context;
	private List<IconBill> list;
	private ViewHolder holder;

	public VideoViewAdapter(Context context, List<IconBill> listCanteen) {
		this.context = context;
		this.list = listCanteen;
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public IconBill getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so it is not stable when items are inserted or removed before
		// this one.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; only a null convertView leads to inflation.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.video_adapter, null);
		}
		IconBill item = this.list.get(position);
		holder = ViewHolder.getHolder(convertView);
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

		/**
		 * Every id must exist in video_adapter with the cast view type, or this constructor throws
		 * ClassCastException when the row is first bound.
		 */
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
			// The holder is created and tagged on a row's first bind and read back from the tag
			// afterwards.
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			if (viewHolder == null) {
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}
			return viewHolder;
		}
	}
}
