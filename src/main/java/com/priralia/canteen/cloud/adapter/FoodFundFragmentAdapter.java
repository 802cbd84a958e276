/*
 * Binds a list of FoodOff records to rows of the food_fund_adapter layout, showing three values, a
 * time and a yes/no flag. Row views are inflated once and then reused. getHolder stores the found
 * TextViews in each view's tag, so rebinding only sets text. Every call reads the list reference
 * passed to the constructor directly.
 */
package com.priralia.canteen.cloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Bean.FoodOff.FoodOff;

import com.priralia.canteen.cloud.R;

import java.util.List;

/** 食材经费
 */
public class FoodFundFragmentAdapter extends BaseAdapter {

    private Context context;
    private ViewHolder holder;
    private List<FoodOff> list;

    public FoodFundFragmentAdapter(Context context, List<FoodOff> listCanteen) {
        this.context=context;
        this.list=listCanteen;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FoodOff getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so it shifts when elements are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled rows skip inflation and keep the holder already stored in their tag.
        if(convertView==null){
            convertView= View.inflate(context, R.layout.food_fund_adapter,null);
        }
        final FoodOff item = list.get(position);
        holder=ViewHolder.getHolder(convertView);

        // The "" prefix turns numbers and nulls alike into text; a null field shows as "null".
        holder.ffa.setText(""+item.getFfa());
        holder.ffb.setText(""+item.getFfb());
        holder.ffc.setText(""+item.getFfc());
        holder.fftime.setText(""+item.getFftime());
        // Only the value 1 shows 是; for example 0 or 2 shows 否.
        holder.ffyy.setText(item.getFfyy()==1?"是":"否");  //是否有效

        return convertView;
    }

    static class ViewHolder{

        public LinearLayout oncik;
        public TextView ffa,ffb,ffc,fftime,ffyy;

        public ViewHolder(View convertView) {
            oncik=(LinearLayout) convertView.findViewById(R.id.oncik);
            ffa=(TextView) convertView.findViewById(R.id.ffa);
            ffb=(TextView) convertView.findViewById(R.id.ffb);
            ffc=(TextView) convertView.findViewById(R.id.ffc);
            fftime=(TextView) convertView.findViewById(R.id.fftime);
            ffyy=(TextView) convertView.findViewById(R.id.ffyy);
        }
        public static ViewHolder getHolder(View convertView){

            // The first call on a new view finds no tag, so it builds the holder and stores it;
            // later calls reuse it.
            ViewHolder holder= (ViewHolder) convertView.getTag();
            if(holder==null){
                holder =new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
