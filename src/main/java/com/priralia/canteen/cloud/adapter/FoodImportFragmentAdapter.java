/*
 * Lists FoodStockOutBean stock records for a FoodImportFragment and lets a tap on a row ask that
 * fragment to act on the record. Each bind fills the row's text fields and writes the record's
 * application state and id into keyed tags on the clickable layout. On a tap, the listener reads
 * those tags back and, depending on the state, calls one of two sendOnActivity overloads on the
 * fragment. The fragment's activity is the context used to inflate rows.
 */
package com.priralia.canteen.cloud.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Bean.FoodStockOut.FoodStockOutBean;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.fragment.FoodImportFragment;

import java.util.List;

/** 入库
 */
public class FoodImportFragmentAdapter extends BaseAdapter {

    /**
     * Supplies both the inflation context, through getActivity, and the target of the click
     * callbacks.
     */
    private FoodImportFragment fragment;
    private ViewHolder holder;
    private List<FoodStockOutBean> list;

    public FoodImportFragmentAdapter(FoodImportFragment fragment, List<FoodStockOutBean> listCanteen) {
        this.fragment=fragment;
        this.list=listCanteen;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FoodStockOutBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so it changes as the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView==null){
            // Only a fresh row is inflated; recycled rows already hold the layout and a tagged
            // holder.
            convertView= View.inflate(fragment.getActivity(), R.layout.food_import_fragment_adapter,null);
        }
        final FoodStockOutBean item = list.get(position);
        holder=ViewHolder.getHolder(convertView);

        // The listener reads state and id from the view's tags, not from item. Those tags are
        // rewritten on every bind, so a recycled row reports its current item.
        holder.oncik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请返厂状态
                String fqsqstate=""+v.getTag(R.id.fqsqstateId);
                //已申请
                if("1".equals(fqsqstate)){

                }else if("2".equals(fqsqstate)){//同意返厂
                  // State "2" passes only the record id to the one-argument overload.
                  fragment.sendOnActivity(""+v.getTag(R.id.fsdiid));

                    //已批复/不同意
                }else if("3".equals(fqsqstate)){

                    //未申请
                }else{
                    // Any state other than "1", "2" or "3", such as "0" or "null", sends the id
                    // together with "2" through the two-argument overload; states "1" and "3" do
                    // nothing.
                    fragment.sendOnActivity(""+v.getTag(R.id.fsdiid),"2");
                }
            }
        });


        holder.fsotime.setText(""+item.getFsotime());
        holder.fsolyr.setText(""+item.getFsolyr());
        holder.fgname.setText(""+item.getFgname());
        holder.flname.setText(""+item.getFlname());
        holder.srname.setText(""+item.getSrname());
        holder.srlxdh.setText(""+item.getSrlxdh());
        holder.fsdnum.setText(""+item.getFsdnum());
        holder.funame.setText(""+item.getFuname());
        holder.fdname.setText(""+item.getFdname());
        holder.ckje.setText(""+item.getCkje());
        holder.fsprice.setText(""+item.getFsprice());
        // The state is compared as text, so an Integer 2 becomes "2" and a null becomes "null",
        // which lands in the not-applied branch.
        String fqsqstateIdd=""+item.getFqsqstate();//1待批复，2同意，3不同意，其他未申请
        holder.oncik.setTag(R.id.fqsqstateId,fqsqstateIdd);
        holder.oncik.setTag(R.id.fsdiid,""+item.getFsdid());
       // Uses the same mapping as the click branches: "1" shows 待批复, "2" and "3" show the two
       // replied labels, and anything else shows 未申请.
       if("1".equals(fqsqstateIdd)){
           holder.fqsqstate.setText("待批复");
       }else if("2".equals(fqsqstateIdd)){
           holder.fqsqstate.setText("已批复/同意");
       }else if("3".equals(fqsqstateIdd)){
           holder.fqsqstate.setText("已批复/不同意");
       }else{
           holder.fqsqstate.setText("未申请");
       }

        return convertView;
    }

    static class ViewHolder{

        public TextView fsotime;
        public TextView fsolyr;
        public TextView fgname;
        public TextView flname;
        public TextView srname;//供应商
        public TextView srlxdh;
        private TextView fsdnum;
        public TextView funame;
        public TextView fdname;
        public TextView ckje;
        public TextView fsprice;
        public TextView fqsqstate;
        public LinearLayout oncik;//整个listview
        public ViewHolder(View convertView) {
            oncik=(LinearLayout)convertView.findViewById(R.id.oncik);
            fsotime=(TextView) convertView.findViewById(R.id.fsotime);
            fsolyr=(TextView) convertView.findViewById(R.id.fsolyr);
            fgname=(TextView) convertView.findViewById(R.id.fgname);
            flname=(TextView) convertView.findViewById(R.id.flname);
            srname=(TextView) convertView.findViewById(R.id.srname);
            srlxdh=(TextView) convertView.findViewById(R.id.srlxdh);
            fsdnum=(TextView) convertView.findViewById(R.id.fsdnum);
            funame=(TextView) convertView.findViewById(R.id.funame);
            fdname=(TextView) convertView.findViewById(R.id.fdname);
            ckje=(TextView) convertView.findViewById(R.id.ckje);
            fsprice=(TextView) convertView.findViewById(R.id.fsprice);
            fqsqstate=(TextView) convertView.findViewById(R.id.fqsqstate);
        }
        public static ViewHolder getHolder(View convertView){

            // The unkeyed tag used for the holder is a separate slot from the keyed tags set on
            // oncik, so the holder and the stored state never overwrite each other.
            ViewHolder holder= (ViewHolder) convertView.getTag();
            if(holder==null){
                holder =new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
