/*
 * Binds a list of CanteenStaff records to rows of the canteen_staff_item layout for an Android
 * list view. getView reuses a recycled row when the framework passes one, otherwise inflates a new
 * one. It then asks ViewHolder.getHolder for the child views cached in the row's tag and copies
 * each record field into them. Integer codes become fixed labels, and the two image fields are
 * loaded through Common.bindUrl. The caller's list is stored as given, so the row count follows
 * its current size.
 */
package com.priralia.canteen.cloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Bean.Canteen.CanteenStaff;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.util.Common;

import java.util.List;

public class LearningInformationIofoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing data read directly by getCount, getItem and getView, so a position at or past its
     * size makes List.get throw.
     */
    private List<CanteenStaff> list;
    private ViewHolder holder;

    public LearningInformationIofoAdapter(Context context, List<CanteenStaff> listCanteen) {
        this.context = context;
        this.list = listCanteen;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CanteenStaff getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is non-null only when the framework hands back a row that has scrolled off;
        // View.inflate with a null parent does not apply the layout root's layout params.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.canteen_staff_item, null);
        }
        final CanteenStaff item = list.get(position);
        // getHolder builds the ViewHolder once per inflated row and reuses it from the tag
        // afterwards, so the findViewById lookups run only on the row's first bind.
        holder = ViewHolder.getHolder(convertView);

        holder.cfname.setText(item.getCfname());
        // Only the code 1 maps to "男"; every other value, including 0 or an unexpected number,
        // shows "女". cfgw and cfzz below follow the same 1-or-else rule.
        holder.cfsex.setText(item.getCfsex() == 1 ? "男" : "女");
        holder.cfcaid.setText(item.getCfcaid());
        holder.cfbirth.setText(item.getCfbirth());
        holder.cfdh.setText(item.getCfdh());
        holder.cfxl.setText(item.getCfxl());
        // Every field is rewritten on each bind, images included, so a recycled row never keeps
        // the previous staff member's values.
        Common.bindUrl(holder.cfjkz, item.getCfjkz());
        holder.cfgw.setText(item.getCfgw() == 1 ? "管理人员" : "工勤人员");
        holder.cfzz.setText(item.getCfzz() == 1 ? "在职" : "离职");
        holder.cfjkzsj.setText(item.getCfjkzsj());
        holder.cfza.setText(item.getCfza());
        holder.cfzb.setText(item.getCfzb());
        holder.cfzc.setText(item.getCfzc());
        holder.cfzd.setText(item.getCfzd());
        holder.cfze.setText(item.getCfze());
        holder.cfzf.setText(item.getCfzf());
        holder.cfzg.setText(item.getCfzg());
        holder.cfzh.setText(item.getCfzh());
        holder.cfzi.setText(item.getCfzi());
        holder.cfzj.setText(item.getCfzj());
        holder.cfzk.setText(item.getCfzk());
        holder.cfzl.setText(item.getCfzl());
        Common.bindUrl(holder.curl , item.getCurl());


        holder.had.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }

    /**
     * Caches the child views of one row so they are looked up once; it lives in the row's tag,
     * which getHolder expects nothing else to use.
     */
    static class ViewHolder {

        public LinearLayout had;
        public TextView cfname;
        public TextView cfsex;
        public TextView cfcaid;
        public TextView cfbirth;
        public TextView cfdh;
        public TextView cfxl;
        public ImageView cfjkz;
        public TextView cfgw;
        public TextView cfzz;
        public TextView cfjkzsj;
        public TextView cfza;
        public TextView cfzb;
        public TextView cfzc;
        public TextView cfzd;
        public TextView cfze;
        public TextView cfzf;
        public TextView cfzg;
        public TextView cfzh;
        public TextView cfzi;
        public TextView cfzj;
        public TextView cfzk;
        public TextView cfzl;
        public TextView ciid;
        public ImageView curl;


        public ViewHolder(View view) {
            had = (LinearLayout) view.findViewById(R.id.had);
            cfname = (TextView) view.findViewById(R.id.cfname);
            cfsex = (TextView) view.findViewById(R.id.cfsex);
            cfcaid = (TextView) view.findViewById(R.id.cfcaid);
            cfbirth = (TextView) view.findViewById(R.id.cfbirth);
            cfdh = (TextView) view.findViewById(R.id.cfdh);
            cfxl = (TextView) view.findViewById(R.id.cfxl);
            cfjkz = (ImageView) view.findViewById(R.id.cfjkz);
            cfgw = (TextView) view.findViewById(R.id.cfgw);
            cfzz = (TextView) view.findViewById(R.id.cfzz);
            cfjkzsj = (TextView) view.findViewById(R.id.cfjkzsj);
            cfza = (TextView) view.findViewById(R.id.cfza);
            cfzb = (TextView) view.findViewById(R.id.cfzb);
            cfzc = (TextView) view.findViewById(R.id.cfzc);
            cfzd = (TextView) view.findViewById(R.id.cfzd);
            cfze = (TextView) view.findViewById(R.id.cfze);
            cfzf = (TextView) view.findViewById(R.id.cfzf);
            cfzg = (TextView) view.findViewById(R.id.cfzg);
            cfzh = (TextView) view.findViewById(R.id.cfzh);
            cfzi = (TextView) view.findViewById(R.id.cfzi);
            cfzj = (TextView) view.findViewById(R.id.cfzj);
            cfzk = (TextView) view.findViewById(R.id.cfzk);
            cfzl = (TextView) view.findViewById(R.id.cfzl);
            ciid = (TextView) view.findViewById(R.id.ciid);
            curl = (ImageView) view.findViewById(R.id.curl);
        }

        public static ViewHolder getHolder(View view) {
            // A freshly inflated row has no tag, so this yields null and a new holder is built and
            // attached; any other object in the tag would fail the cast.
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            if (viewHolder == null) {
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }
            return viewHolder;
        }
    }
}
