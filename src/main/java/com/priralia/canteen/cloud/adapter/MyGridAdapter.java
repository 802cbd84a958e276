/*
 * Feeds a fixed set of seven labels to a grid through the grid_item layout. getView reuses or
 * inflates a cell, fetches its views through BaseViewHolder.get, and fills two text views from the
 * parallel arrays img_text and imgs at the same position. The title given to the constructor
 * decides whether cells get a click handler.
 */
package com.priralia.canteen.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.view.BaseViewHolder;

public class MyGridAdapter extends BaseAdapter {

    TextView iv;
    TextView tv;
    LinearLayout linearItem;
    private Context mContext;
    private String title = "";

    /**
     * getCount uses this array's length, so imgs must be at least as long or getView throws for
     * the later positions.
     */
    public String[] img_text = {"转账", "余额宝", "手机充值", "信用卡还款",
            "淘宝电影", "彩票", "当面付"};

    public String[] imgs = {"转账", "余额宝", "手机充值", "信用卡还款",
            "淘宝电影", "彩票", "当面付"};

    public MyGridAdapter(Context mContext, String title) {
        super();
        this.mContext = mContext;
        this.title = title;
    }

    @Override
    public int getCount() {
        return img_text.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item, parent, false);
        }
        tv = (TextView) BaseViewHolder.get(convertView, R.id.tv_item);
        iv = (TextView) BaseViewHolder.get(convertView, R.id.iv_item);
        linearItem = (LinearLayout) BaseViewHolder.get(convertView, R.id.linearItem);
        iv.setText(imgs[position]);
        tv.setText(img_text[position]);
        // title must not be null here; only the exact string "数据统计" attaches the listener.
        if (title.equals("数据统计")) {
            linearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, "rrr", Toast.LENGTH_SHORT).show();

                }
            });
        }
        return convertView;
    }
}
