/*
 * Lists FoodOutLibraryFood items in rows of the out_iibrary_select_item layout and opens
 * AddOutIibrarylActivity for the tapped item. getView reuses or inflates a row and takes its
 * cached ViewHolder from the tag. It attaches a click listener that puts the item in a Bundle
 * under the key "obj", then fills the name, image, time, price and supplier fields. The price line
 * is built from three item strings, with the last one left off when it equals "斤".
 */
package com.priralia.canteen.cloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Bean.FoodStockOut.FoodOutLibraryFood;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.activity.AddOutIibrarylActivity;
import com.priralia.canteen.cloud.util.Common;

import java.util.List;

public class OutIibraryItemAdapter extends BaseAdapter {

    private Context context;
    private List<FoodOutLibraryFood> list;
    private ViewHolder holder;

    public OutIibraryItemAdapter(Context context, List<FoodOutLibraryFood> listCanteen) {
        this.context = context;
        this.list = listCanteen;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FoodOutLibraryFood getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.out_iibrary_select_item, null);
        }
        final FoodOutLibraryFood item = list.get(position);
        holder = ViewHolder.getHolder(convertView);

        // A new listener is set on every bind and replaces the one left by the row's previous
        // item, so a recycled row always opens the item it now shows.
        holder.onclik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddOutIibrarylActivity.class);
                Bundle bundle = new Bundle();

                // putSerializable takes the item as a Serializable; the receiving activity has to
                // read it back under the same "obj" key.
                bundle.putSerializable("obj", item);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        holder.flname.setText(item.getFlname());
        Common.bindUrl(holder.flurl , item.getFlurl());
        holder.fotime.setText(item.getFotime());
        String spriceId = item.getFsprice();
        String funameId = item.getFuname();
        String fdnameId = item.getFdname();

        // With fsprice "3.5", funame "元" and fdname "斤" the text is "3.5/元"; with fdname "箱" it
        // becomes "3.5/元/箱". A null fdname takes the else branch and appends "null".
        if ("斤".equals(fdnameId)){
            holder.fsprice.setText(spriceId + "/" + funameId);

        }else {
            holder.fsprice.setText(spriceId + "/" + funameId + "/" + fdnameId);

        }
        // The labels are prefixed in code, so a null supplier name or phone shows as the prefix
        // followed by "null".
        holder.srname.setText("供货商:" + item.getSrname());
        holder.srlxdh.setText("电话:" + item.getSrlxdh());

        return convertView;
    }

    static class ViewHolder {

        public LinearLayout onclik;
        public TextView flname;
        public ImageView flurl;
        public TextView fotime;
        public TextView fsprice;
        public TextView srname;
        public TextView srlxdh;


        public ViewHolder(View view) {
            onclik = (LinearLayout) view.findViewById(R.id.onclik);
            flname = (TextView) view.findViewById(R.id.flname);
            flurl = (ImageView) view.findViewById(R.id.flurl);
            fotime = (TextView) view.findViewById(R.id.fotime);
            fsprice = (TextView) view.findViewById(R.id.fsprice);
            srname = (TextView) view.findViewById(R.id.srname);
            srlxdh = (TextView) view.findViewById(R.id.srlxdh);
        }

        public static ViewHolder getHolder(View view) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            if (viewHolder == null) {
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }
            return viewHolder;
        }
    }
}
