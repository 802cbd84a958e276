/*
 * Feeds a list view with one row per FoodStock record, writing its many text fields into the
 * save_stock_fragment_adapter layout and turning the state code into a status label. Each row's
 * child views are looked up once and cached in a ViewHolder kept as the row's tag, so recycled
 * rows skip the lookups. Tapping a row opens a dialog sized to the screen width. Each of its three
 * options starts a different activity with the record's fskid and then closes the dialog. The
 * Context given to the constructor must be an Activity for the dialog to open.
 */
package com.priralia.canteen.cloud.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Bean.FoodStock.FoodStock;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.activity.FoodDeliveryDetailsActivity;
import com.priralia.canteen.cloud.activity.TheReportedLossActivity;
import com.priralia.canteen.cloud.activity.TheReportedLossItemActivity;

import java.util.List;

public class SaveStockItemAdapter extends BaseAdapter {
	/**
	 * Used both to inflate rows and, cast to Activity, to build the dialog and read the window
	 * manager.
	 */
	private Context context;
	/**
	 * Kept by reference rather than copied, so changes the caller makes to this list appear once
	 * the list view redraws, for example after notifyDataSetChanged.
	 */
	private List<FoodStock> list;
	/**
	 * Holds the holder of the row bound most recently; getView reassigns it on every call.
	 */
	private ViewHolder holder;

	public SaveStockItemAdapter(Context context, List<FoodStock> listCanteen) {
		this.context = context;
		this.list = listCanteen;

	}

	/**
	 * A null list passed to the constructor makes this throw NullPointerException.
	 */
	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public FoodStock getItem(int position) {
		return this.list.get(position);
	}

	/**
	 * The position doubles as the id, so an item keeps its id only while nothing before it is
	 * inserted or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A null convertView means the list view has no recycled row to offer, so a fresh one is
		// inflated; otherwise the old row is reused and every field is overwritten below.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.save_stock_fragment_adapter, null);
		}
		// Declared final so the click listener below can capture it.
		final FoodStock item = this.list.get(position);
		holder = ViewHolder.getHolder(convertView);
		// The listener is replaced on every bind, so a recycled row opens the dialog for the item
		// it now shows, not the one it held before.
		holder.onclik.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showCustomDialog(item);

			}
		});
		// Getter results go straight to setText with no conversion, and every field from here on
		// is written on each bind so no value lingers from a recycled row.
		holder.srname.setText(item.getSrname());
		holder.fotime.setText(item.getFotime());
		holder.ftstime.setText(item.getFtstime());
		holder.flname.setText(item.getFlname());
		holder.funame.setText(item.getFuname());
		holder.fsprice.setText(item.getFsprice());
		holder.ftyyc.setText(item.getFtyyc());
		holder.ftyycje.setText(item.getFtyycje());
		holder.ftfyyc.setText(item.getFtfyyc());
		holder.ftfyycje.setText(item.getFtfyycje());
		holder.ftjexj.setText(item.getFtjexj());
		holder.fskyyc.setText(item.getFskyyc());
		holder.yycsjje.setText(item.getYycsjje());
		holder.fskfyyc.setText(item.getFskfyyc());
		holder.fyycsjje.setText(item.getFyycsjje());
		holder.fskjexj.setText(item.getFskjexj());
		// With the literal on the left, a null state does not throw and falls into the else
		// branch. "3" gives the received-and-stocked label and "2" gives the supplier-confirmed,
		// awaiting-receipt label. Anything else, such as null or "1", gives the
		// awaiting-supplier-confirmation label.
		String ftstateString = item.getFtstate();
		if ("3".equals(ftstateString)) {
			holder.ftstate.setText("已收货入库");
		} else if ("2".equals(ftstateString)) {
			holder.ftstate.setText("供货商确认待收货");
		} else {
			holder.ftstate.setText("待供货商确认");
		}
		// The color is set on every bind and is the same green for all three states.
		holder.ftstate.setTextColor(Color.parseColor("#46AC5E"));
		holder.fdname.setText(item.getFdname());
		holder.fstyyc.setText(item.getFstyyc());
		holder.fstfyyc.setText(item.getFstfyyc());
		holder.fstfyycje.setText(item.getFstfyycje());
		holder.fstyycje.setText(item.getFstyycje());
		holder.fstjexj.setText(item.getFstjexj());
		holder.fslyyc.setText(item.getFslyyc());
		holder.fslfyyc.setText(item.getFslfyyc());
		holder.fslyycje.setText(item.getFslyycje());
		holder.fslfyycje.setText(item.getFslfyycje());
		holder.fsljexj.setText(item.getFsljexj());
		holder.sykcyyc.setText(item.getSykcyyc());
		holder.sykcfyyc.setText(item.getSykcfyyc());
		holder.sykcyycje.setText(item.getSykcyycje());
		holder.sykcfyycje.setText(item.getSykcfyycje());
		holder.sykcjexj.setText(item.getSykcjexj());
		return convertView;
	}

	/**
	 * Builds and shows a modal menu for one stock record. The casts throw ClassCastException if
	 * the adapter was created with a Context that is not an Activity.
	 */
	public void showCustomDialog(final FoodStock foodStock) {

		final Dialog mDialog = new Dialog((Activity) context,
				R.style.CustomDialogTheme);
		View v = LayoutInflater.from((Activity) context).inflate(
				R.layout.select_menu_dailog, null);
		TextView addexplainFood = (TextView) v.findViewById(R.id.AddexplainFood);
		TextView explainID = (TextView) v.findViewById(R.id.explainID);
		TextView explainFoodID = (TextView) v.findViewById(R.id.explainFoodID);

		addexplainFood.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Besides fskid, this option passes the record's sykcyyc and sykcfyyc under the
				// keys yyckcl and fyyckcl, so the receiving activity must read those key names.
				Intent intent = new Intent(context,
						TheReportedLossItemActivity.class);
				intent.putExtra("fskid", foodStock.getFskid());
				intent.putExtra("yyckcl", foodStock.getSykcyyc());
				intent.putExtra("fyyckcl", foodStock.getSykcfyyc());
				context.startActivity(intent);
				mDialog.dismiss();
			}
		});
		
		
		explainID.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context,
						TheReportedLossActivity.class);
				intent.putExtra("fskid", foodStock.getFskid());
				context.startActivity(intent);
				mDialog.dismiss();
			}

		});

		// 到货分解
		explainFoodID.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						FoodDeliveryDetailsActivity.class);
				intent.putExtra("fskid", foodStock.getFskid());
				context.startActivity(intent);
				mDialog.dismiss();

			}

		});

		// The content view is set before the window attributes are changed and before show, so the
		// width below applies to this layout.
		mDialog.setContentView(v);

		// Taps outside the dialog do not close it.
		mDialog.setCanceledOnTouchOutside(false);

		WindowManager windowManager = ((Activity) context).getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		// The dialog takes 70% of the display width, truncated to an int: on a display 1080 pixels
		// wide that is 756 pixels. The height keeps whatever the window attributes already held.
		lp.width = (int) (display.getWidth() * 0.7);
		mDialog.getWindow().setAttributes(lp);
		mDialog.show();
		// These lookups run after show, but on the same inflated view v, so they find the buttons
		// whether or not the dialog is visible.
		Button confirmBt = (Button) v.findViewById(R.id.bt_send);
		Button cancelBt = (Button) v.findViewById(R.id.bt_cancel);

		// 确定单击事件
		confirmBt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirm only closes the dialog, like cancel below; neither starts an activity.
				mDialog.dismiss();
			}
		});

		// 取消单击事件
		cancelBt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
	}

	

	/**
	 * Caches a row's child views so findViewById runs once per inflated row instead of on every
	 * bind.
	 */
	static class ViewHolder {
		public LinearLayout onclik;
		public TextView srname;
		public TextView fotime;
		public TextView ftstime;
		public TextView flname;
		public TextView funame;
		public TextView fsprice;
		public TextView ftyyc;
		public TextView ftyycje;
		public TextView ftfyyc;
		public TextView ftfyycje;
		public TextView ftjexj;
		public TextView fskyyc;
		public TextView yycsjje;
		public TextView fskfyyc;
		public TextView fyycsjje;
		public TextView fskjexj;
		public TextView ftstate;
		public TextView fdname;
		public TextView fstyyc;
		public TextView fstfyyc;
		public TextView fstfyycje;
		public TextView fstyycje;
		public TextView fstjexj;
		public TextView fslyyc;
		public TextView fslfyyc;
		public TextView fslyycje;
		public TextView fslfyycje;
		public TextView fsljexj;
		public TextView sykcyyc;
		public TextView sykcfyyc;
		public TextView sykcyycje;
		public TextView sykcfyycje;
		public TextView sykcjexj;
		public TextView fdid;
		public String fskid;

		/**
		 * Each id must name a view of the cast type in the row layout, or the cast throws
		 * ClassCastException; a missing id leaves the field null, and setText on it then fails in
		 * getView.
		 */
		public ViewHolder(View convertView) {
			this.onclik = ((LinearLayout) convertView.findViewById(R.id.oncik));
			this.srname = ((TextView) convertView.findViewById(R.id.srname));
			this.fotime = ((TextView) convertView.findViewById(R.id.fotime));
			this.ftstime = ((TextView) convertView.findViewById(R.id.ftstime));
			this.flname = ((TextView) convertView.findViewById(R.id.flname));
			this.funame = ((TextView) convertView.findViewById(R.id.funame));
			this.fsprice = ((TextView) convertView.findViewById(R.id.fsprice));
			this.ftyyc = ((TextView) convertView.findViewById(R.id.ftyyc));
			this.ftyycje = ((TextView) convertView.findViewById(R.id.ftyycje));
			this.ftfyyc = ((TextView) convertView.findViewById(R.id.ftfyyc));
			this.ftfyycje = (TextView) convertView
					.findViewById(R.id.ftfyycje);
			this.ftjexj = ((TextView) convertView.findViewById(R.id.ftjexj));
			this.fskyyc = ((TextView) convertView.findViewById(R.id.fskyyc));
			this.yycsjje = ((TextView) convertView.findViewById(R.id.yycsjje));
			this.fskfyyc = ((TextView) convertView.findViewById(R.id.fskfyyc));
			this.fyycsjje = ((TextView) convertView.findViewById(R.id.fyycsjje));
			this.fskjexj = ((TextView) convertView.findViewById(R.id.fskjexj));
			this.ftstate = ((TextView) convertView.findViewById(R.id.ftstate));
			this.fdname = ((TextView) convertView.findViewById(R.id.fdname));
			this.fstyyc = ((TextView) convertView.findViewById(R.id.fstyyc));
			this.fstfyyc = ((TextView) convertView.findViewById(R.id.fstfyyc));
			this.fstfyycje = (TextView) convertView
					.findViewById(R.id.fstfyycje);
			this.fstyycje = ((TextView) convertView.findViewById(R.id.fstyycje));
			this.fstjexj = ((TextView) convertView.findViewById(R.id.fstjexj));
			this.fslyyc = ((TextView) convertView.findViewById(R.id.fslyyc));
			this.fslfyyc = ((TextView) convertView.findViewById(R.id.fslfyyc));
			this.fslyycje = (TextView) convertView
					.findViewById(R.id.fslyycje);
			this.fslfyycje = ((TextView) convertView
					.findViewById(R.id.fslfyycje));
			this.fsljexj = ((TextView) convertView.findViewById(R.id.fsljexj));
			this.sykcyyc = ((TextView) convertView.findViewById(R.id.sykcyyc));
			this.sykcfyyc = ((TextView) convertView.findViewById(R.id.sykcfyyc));
			this.sykcyycje = ((TextView) convertView
					.findViewById(R.id.sykcyycje));
			this.sykcfyycje = ((TextView) convertView
					.findViewById(R.id.sykcfyycje));
			this.sykcjexj = ((TextView) convertView.findViewById(R.id.sykcjexj));

		}

		/**
		 * A freshly inflated row has no tag, so the first call builds and stores a holder, and
		 * later calls on the same recycled view return it. Nothing else may set the tag on these
		 * rows, or the cast fails.
		 */
		public static ViewHolder getHolder(View convertView) {

			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			if (viewHolder == null) {
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}
			return viewHolder;
		}
	}

}
