/*
 * Renders FindStuexpensfs records as rows of a student health profile list showing campus, year,
 * name, gender, age, class, student number, height and weight. Each getView reuses a recycled row
 * when one is given and caches its TextViews in a ViewHolder kept in the row's tag. Gender arrives
 * as a code and is turned into a label. Most other fields are shown as their string form through a
 * "" prefix.
 */
package com.priralia.canteen.cloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Bean.Stuexpensfs.FindStuexpensfs;

import com.priralia.canteen.cloud.R;

import java.util.List;

/** 健康档案
 */
public class HealthFragmentAdapter extends BaseAdapter {

    private Context context;
    private ViewHolder holder;
    private List<FindStuexpensfs> list;

    public HealthFragmentAdapter(Context context, List<FindStuexpensfs> listCanteen) {
        this.context=context;
        this.list=listCanteen;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FindStuexpensfs getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the row id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only fresh rows are inflated; recycled ones keep their layout and holder.
        if(convertView==null){
            convertView= View.inflate(context, R.layout.health_fragment_adapter,null);
        }
        final FindStuexpensfs item = list.get(position);
        holder=ViewHolder.getHolder(convertView);

        // A new listener replaces the previous one on every bind.
        holder.oncik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // The "" prefix makes a null field print as "null" instead of throwing.
        holder.csname.setText(""+item.getCsname());
        holder.year.setText(item.getYear()+"");

        holder.sesname.setText(""+item.getSesname());

        // trim lets values such as " 1" still match. Unlike the fields printed through the ""
        // prefix, getSesgender must return non-null here, because toString is called on it.
        String sesgenderString=item.getSesgender().toString().trim();//性别    ：1男0女
        // Only "1" gives 男; "0" and any other text, including an empty string, give 女.
        holder.sesgender.setText(sesgenderString.equals("1")?"男":"女");

        holder.sesage.setText(""+item.getSesage());
        holder.sesgead.setText(""+item.getSesgead());
        holder.sesclas.setText(""+item.getSesclas());//班级

        holder.sesschoolnumber.setText(""+item.getSesschoolnumber());

        holder.sesheight.setText(""+item.getSesheight());
        holder.sesweigh.setText(""+item.getSesweigh());

        return convertView;
    }

    static class ViewHolder{

        public LinearLayout  oncik;
        public TextView csname;//csname 校区
        public TextView year;//year 年份
        public TextView sesname;//sesname姓名
        public TextView sesgender;//sesgender 性別
        public TextView sesage;//sesage 年龄
        public TextView sesgead;
        public TextView sesclas;//sesclas 班级
        public TextView sesschoolnumber;//sesschoolnumber 学号
        public TextView sesheight;//sesheight 身高
        public TextView sesweigh;//sesweigh 体重

        public ViewHolder(View convertView) {
            oncik=(LinearLayout) convertView.findViewById(R.id.oncik);

            csname=(TextView) convertView.findViewById(R.id.csname);
            year=(TextView) convertView.findViewById(R.id.year);
            sesname=(TextView) convertView.findViewById(R.id.sesname);
            sesgender=(TextView) convertView.findViewById(R.id.sesgender);
            sesage=(TextView) convertView.findViewById(R.id.sesage);
            sesgead=(TextView) convertView.findViewById(R.id.sesgead);
            sesclas=(TextView) convertView.findViewById(R.id.sesclas);
            sesschoolnumber=(TextView) convertView.findViewById(R.id.sesschoolnumber);
            sesheight=(TextView) convertView.findViewById(R.id.sesheight);
            sesweigh=(TextView) convertView.findViewById(R.id.sesweigh);
        }
        public static ViewHolder getHolder(View convertView){

            // The holder is built once per row view and found through the tag afterwards.
            ViewHolder holder= (ViewHolder) convertView.getTag();
            if(holder==null){
                holder =new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
