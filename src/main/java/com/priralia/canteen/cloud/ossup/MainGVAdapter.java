/*
 * Grid adapter over the caller's list of maps. Each cell shows the image at "path" and a status
 * label taken from "text". Because the caller's list is kept rather than copied, later changes
 * appear on the next refresh.
 */
package com.priralia.canteen.cloud.ossup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralia.canteen.cloud.R;

import java.util.ArrayList;
import java.util.Map;

import org.xutils.x;

/**
 * 已选图片的格子：map 的 "path" 是图片路径，"text" 是上传状态（1 已添加，"3" 等待上传，"2" 正在上传）；
 * 进度条 jindutiao 由界面显示和隐藏
 */
public class MainGVAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Map<String, Object>> list;

	public MainGVAdapter(Context context, ArrayList<Map<String, Object>> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.main_gridview_item, parent, false);
			// Cell height is a third of ScreenUtils.screenW, e.g. 360 px on a 1080 px screen; it
			// is set only on inflation because recycled views keep it.
			convertView.getLayoutParams().height = ScreenUtils.screenW / 3;
		}
		Map<String, Object> map = list.get(position);
		// String concatenation turns a missing path into the text "null".
		x.image().bind((ImageView) convertView.findViewById(R.id.main_gridView_item_photo), map.get("path") + "");
		// A missing state likewise becomes "null" and, like any value other than "2" or "3",
		// clears the label, so recycled cells never keep an old status.
		String state = map.get("text") + "";
		((TextView) convertView.findViewById(R.id.textView)).setText("2".equals(state) ? "正在上传" : "3".equals(state) ? "等待上传" : "");
		return convertView;
	}
}
