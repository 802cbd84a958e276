/*
 * Lists Canteen records with name, contact details and a yes/no flag, and opens
 * LearningInformationMinuteActivity for the tapped canteen. Each bind stores the canteen's ciid,
 * csid and name in keyed tags on the clickable layout. On a tap, the listener reads those tags
 * back and passes them as string extras, so it reports the canteen the row currently shows. Row
 * views and their TextViews are reused through a holder kept in each view's unkeyed tag.
 */
package com.priralia.canteen.cloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Bean.Canteen.Canteen;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.activity.LearningInformationMinuteActivity;

import java.util.List;

public class LearningInformationAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to start the detail activity.
     */
    private Context context;
    private ViewHolder holder;
    private List<Canteen> list;

    public LearningInformationAdapter(Context context, List<Canteen> listCanteen) {
        this.context = context;
        this.list = listCanteen;

    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Canteen getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the row id, so ids shift as the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView==null){
            // Inflated only when no recycled view is passed in.
            convertView= View.inflate(context, R.layout.learning_information_activity_item,null);
        }
        final Canteen item = list.get(position);
        holder=ViewHolder.getHolder(convertView);


        holder.ciname.setText(item.getCiname());
        holder.cigname.setText(item.getCigname());
        holder.cigzw.setText(item.getCigzw());
        holder.cigdh.setText(item.getCigdh());

        // Only 1 shows 是; for example 0 or 2 shows 否.
        holder.cicb.setText(item.getCicb()==1?"是":"否");
        holder.cicbname.setText(item.getCicbname());
        holder.cicbdh.setText(item.getCicbdh());

        // 点击时从标签中取出食堂信息
        holder.oncik.setTag(R.id.ciid,item.getCiid());
        // The tags keep their object types; the listener turns each into text with "", so a null
        // id arrives as "null" in the extra.
        holder.oncik.setTag(R.id.csid,item.getCsid());
        holder.oncik.setTag(R.id.canteenName,item.getCiname());

        holder.oncik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2=new Intent(context, LearningInformationMinuteActivity.class);
                // Extras are always strings; for example, a ciid tag holding 7 is passed as "7".
                intent2.putExtra("ciid",""+v.getTag(R.id.ciid));
                intent2.putExtra("csid",""+v.getTag(R.id.csid));
                intent2.putExtra("canteenName",""+v.getTag(R.id.canteenName));
                context.startActivity(intent2);
            }
        });




        return convertView;
    }

    static class ViewHolder{

        public TextView ciname;
        public TextView cigname;
        public TextView cigzw;
        public TextView cigdh;

        public TextView cicb;
        public TextView cicbname;
        public TextView cicbdh;



        public LinearLayout oncik;
        public ViewHolder(View convertView) {
            oncik=(LinearLayout) convertView.findViewById(R.id.oncik);

            ciname=(TextView) convertView.findViewById(R.id.ciname);
            cigname=(TextView) convertView.findViewById(R.id.cigname);
            cigzw=(TextView) convertView.findViewById(R.id.cigzw);
            cigdh=(TextView) convertView.findViewById(R.id.cigdh);

            cicb=(TextView) convertView.findViewById(R.id.cicb);
            cicbname=(TextView) convertView.findViewById(R.id.cicbname);
            cicbdh=(TextView) convertView.findViewById(R.id.cicbdh);

        }
        public static ViewHolder getHolder(View convertView){

            // The first bind builds and stores the holder; later binds of the same view reuse it.
            ViewHolder holder= (ViewHolder) convertView.getTag();
            if(holder==null){
                holder =new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
