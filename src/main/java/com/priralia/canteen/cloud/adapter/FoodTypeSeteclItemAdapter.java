/*
 * Shows FoodPur items as rows with supplier, price text, food name and an image, and opens
 * AddFoodTypeSetecllActivity for the tapped item. The tapped item itself is serialized into the
 * Intent under the key "obj". Common.bindUrl fills the image view from the item's URL field. Views
 * are reused through a holder stored in each row's tag.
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

import app.Bean.FoodPro.FoodPur;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.activity.AddFoodTypeSetecllActivity;
import com.priralia.canteen.cloud.util.Common;

import java.util.List;

/** 食材申请员listview
 */
public class FoodTypeSeteclItemAdapter extends BaseAdapter {

    private Context context;
    private ViewHolder holder;
    private List<FoodPur> list;

    public FoodTypeSeteclItemAdapter(Context context, List<FoodPur> listCanteen) {
        this.context = context;
        this.list = listCanteen;

    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FoodPur getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView==null){
            // Inflated only when no recycled row is passed in.
            convertView= View.inflate(context, R.layout.fod_select_item,null);
        }
        final FoodPur item = list.get(position);
        holder=ViewHolder.getHolder(convertView);

        // The listener captures this bind's item, and the next bind of a recycled row replaces the
        // listener, so a tap opens the item currently shown.
        holder.onclik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, AddFoodTypeSetecllActivity.class);
                Bundle bundle=new Bundle();
                // The receiving activity must read the extra under the same key, "obj".
                bundle.putSerializable("obj", item);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        holder.srname.setText("供货商:"+item.getSrname()); //供货商
        String  spriceId =item.getFsprice();
        String  funameId =item.getFuname();
        String  fdnameId =item.getFdname();

        // The third part is dropped only when fdname equals 斤. For example, fsprice "12" with
        // funame "u" gives "12/u" when fdname is 斤, and "12/u/箱" when fdname is 箱.
        if("斤".equals(fdnameId)){
            holder.fsprice.setText(spriceId+"/"+funameId);//价格
        }else{
            holder.fsprice.setText(spriceId+"/"+funameId+"/"+fdnameId);//价格
        }

        holder.flname.setText(item.getFlname());
        //图片
        Common.bindUrl(holder.flurl,item.getFlurl());


        return convertView;
    }

    static class ViewHolder{

        public TextView srname;//供货商
        public TextView fsprice;//价格
        public TextView flname;//食材
        public ImageView flurl;//图片
        public LinearLayout onclik;

        public ViewHolder(View convertView) {
            onclik=(LinearLayout) convertView.findViewById(R.id.onclik);
            srname=(TextView) convertView.findViewById(R.id.srname);
            fsprice=(TextView) convertView.findViewById(R.id.fsprice);
            flname=(TextView) convertView.findViewById(R.id.flname);
            flurl=(ImageView) convertView.findViewById(R.id.flurl);
        }
        public static ViewHolder getHolder(View convertView){

            // The holder is created on a row's first bind and reused after that.
            ViewHolder holder= (ViewHolder) convertView.getTag();
            if(holder==null){
                holder =new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
