/*
 * Shows a list of FoodStockOutDet records as rows, each showing time, handler, type name and
 * quantity as text. getView inflates the row layout only when no recycled view is passed in.
 * ViewHolder.getHolder then caches the looked-up TextViews in the view's tag, so later binds skip
 * findViewById. The adapter keeps a reference to the caller's list, not a copy, so changes to that
 * list appear once the host view redraws.
 */
package com.priralia.canteen.cloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Bean.FoodStock.FoodStockOutDet;

import com.priralia.canteen.cloud.R;

import java.util.List;

/** 出库详情adapter
 */
public class FoodDeliveryDetailsAdapter extends BaseAdapter {

    private Context context;
    private ViewHolder holder;
    /**
     * Backing data: getCount, getItem and getView all index into it, so it must be non-null and
     * every requested position must be below its size.
     */
    private List<FoodStockOutDet> list;

    public FoodDeliveryDetailsAdapter(Context context, List<FoodStockOutDet> listCanteen) {
        this.context=context;
        this.list=listCanteen;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FoodStockOutDet getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift when elements are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflate only for a fresh row; a recycled convertView already carries the layout and its
        // tagged holder.
        if(convertView==null){
            convertView= View.inflate(context, R.layout.food_delivery_details_adapter,null);
        }
        final FoodStockOutDet item = list.get(position);
        // Kept in the adapter-wide field, which is overwritten on every bind.
        holder=ViewHolder.getHolder(convertView);
        // Each bind attaches a new listener, replacing the one left by the row's previous item.
        holder.oncik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Concatenating with "" turns a null field into the text "null" instead of throwing.
        holder.fsotime.setText(""+item.getFsotime());
        holder.fsolyr.setText(""+item.getFsolyr());
        holder.fsotype_name.setText(""+item.getFsotype_name());
        holder.fsdnum.setText(""+item.getFsdnum());//数量


        return convertView;
    }

    static class ViewHolder{

        public TextView fsotime;//日期
        public TextView fsolyr;//经办人
        public TextView fsotype_name;
        public TextView fsdnum;//数量
        public LinearLayout oncik;//整个

        public ViewHolder(View convertView) {
            oncik=(LinearLayout) convertView.findViewById(R.id.oncik);
            fsotime=(TextView) convertView.findViewById(R.id.fsotime);
            fsolyr=(TextView) convertView.findViewById(R.id.fsolyr);
            fsotype_name=(TextView) convertView.findViewById(R.id.fsotype_name);
            fsdnum=(TextView) convertView.findViewById(R.id.fsdnum);
        }
        public static ViewHolder getHolder(View convertView){

            // The tag is null only on the first bind of a freshly inflated view; after that the
            // same holder is returned.
            ViewHolder holder= (ViewHolder) convertView.getTag();
            if(holder==null){
                holder =new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
