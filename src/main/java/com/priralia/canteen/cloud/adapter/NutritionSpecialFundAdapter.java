/*
 * Displays FindFoodMoneySpe records as rows of the nutrition_special_fund_adapter layout. getView
 * reuses or inflates a row, gets the row's cached ViewHolder from its tag, and writes seven fields
 * of the record into text views. The row count and the items come straight from the list handed to
 * the constructor.
 */
package com.priralia.canteen.cloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Bean.FoodMoney.FindFoodMoneySpe;

import com.priralia.canteen.cloud.R;

import java.util.List;

public class NutritionSpecialFundAdapter extends BaseAdapter {

    private Context context;
    private List<FindFoodMoneySpe> list;
    private ViewHolder holder;

    public NutritionSpecialFundAdapter(Context context, List<FindFoodMoneySpe> listCanteen) {
        this.context = context;
        this.list = listCanteen;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FindFoodMoneySpe getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.nutrition_special_fund_adapter, null);
        }
        final FindFoodMoneySpe item = list.get(position);
        holder = ViewHolder.getHolder(convertView);

        // Appending "" turns each getter result into a string whatever its type, so numbers can go
        // into setText directly; a null value is shown as the text "null".
        holder.csname.setText(item.getCsname()+"");
        holder.fmptime.setText(item.getFmptime()+"");
        holder.fmpmy.setText(item.getFmpmy()+"");
        holder.fmpbtm.setText(item.getFmpbtm()+"");
        holder.fmpetm.setText(item.getFmpetm()+"");
        holder.ffcsum.setText(item.getFfcsum()+"");
        holder.ffcjy.setText(item.getFfcjy()+"");


        return convertView;
    }

    /**
     * Each field mirrors one id in the row layout; findViewById returns null for an id the layout
     * lacks, and setText on that field would then throw.
     */
    static class ViewHolder {

        public LinearLayout oncik;
        public TextView csname;
        public TextView fmptime;
        public TextView fmpmy;
        public TextView fmpbtm;
        public TextView fmpetm;
        public TextView ffcsum;
        public TextView ffcjy;


        public ViewHolder(View view) {
            oncik = (LinearLayout) view.findViewById(R.id.oncik);
            csname = (TextView) view.findViewById(R.id.csname);
            fmptime = (TextView) view.findViewById(R.id.fmptime);
            fmpmy = (TextView) view.findViewById(R.id.fmpmy);
            fmpbtm = (TextView) view.findViewById(R.id.fmpbtm);
            fmpetm = (TextView) view.findViewById(R.id.fmpetm);
            ffcsum = (TextView) view.findViewById(R.id.ffcsum);
            ffcjy = (TextView) view.findViewById(R.id.ffcjy);
        }

        public static ViewHolder getHolder(View view) {
            // Returns the cached holder when one is present, so only the first bind of a row pays
            // for the lookups.
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            if (viewHolder == null) {
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }
            return viewHolder;
        }
    }
}
