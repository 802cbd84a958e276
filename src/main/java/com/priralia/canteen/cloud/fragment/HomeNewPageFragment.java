/*
 * Shows campus statistics as a bar chart of six head counts and a list of monthly expense rows for
 * one year. On view creation, init starts both requests. The counts reply goes to reportDataShow,
 * which rebuilds entries and labels and redraws the chart through show. The expense reply clears
 * headAdd and refills it through fillList. Both requests send the session's uslvid as csid and
 * keep their handles, so onDestroy, or a later year pick from the date dialog, can cancel a
 * request still under way.
 */
package com.priralia.canteen.cloud.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.ResultBean;
import app.Bean.index.CampusStuInfo;
import app.Bean.index.FoodExpensesInfo;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.inter.CalInterface;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.util.FastJsonTools;
import com.priralia.canteen.cloud.view.DateTimePickDialogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.hoem_page_new)
public class HomeNewPageFragment extends Fragment {


	@ViewInject(R.id.headAdd)
	private LinearLayout headAdd;
	@ViewInject(R.id.headScroll)
	private ScrollView headScroll;

	@ViewInject(R.id.barChart)
	private BarChart barChart;
	/**
	 * Replaced on every show call, so it only ever holds the bars of the latest reply.
	 */
	public BarDataSet dataset;
	public ArrayList<BarEntry> entries;

	public ArrayList<String> labels;
	
	@ViewInject(R.id.nutrition)
	private TextView nutrition;
	
	private View view;
	/**
	 * init and selectOnClick cut the year out of text in this pattern by finding the 年 character,
	 * so the year must stay the first field.
	 */
	public SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

	public ResultBean rsData;
	public CampusStuInfo campusStuInfo;
	public Callback.Cancelable netDate;
	public Callback.Cancelable netDateList;
	/**
	 * Set only when the expense reply parses into a list; an empty or failed reply leaves the
	 * previous value.
	 */
	private List<FoodExpensesInfo> listFoodExpensesInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Injection must come before init, because init's reply handlers write to barChart and
		// headAdd.
		view = x.view().inject(this, inflater, container);
		init();
		return view;
	}

	private void init() {
		// 当前时间
		Calendar calendar = Calendar.getInstance();
		// With this pattern the text starts with the four year digits followed by 年, so
		// indexOf("年") returns 4 and substring(0, 4) yields just the year.
		String initEndDateTime = sdf.format(calendar.getTime());

		int yearIndex = initEndDateTime.indexOf("年");
		int month = initEndDateTime.indexOf("月");

		// Only the year is sent, so the list shows the current year until a different year is
		// picked.
		String years = initEndDateTime.substring(0, yearIndex);
		getNetDate();
		getNetDateList(years);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling both requests here means a reply that arrives after destruction does not
		// reach the chart or list handlers.
		if (null != netDate) {
			netDate.cancel();
			netDate = null;
		}
		if (null != netDateList) {
			netDateList.cancel();
			netDateList = null;
		}
	}

	public void getNetDate() {
		RequestParams params = new RequestParams(Constant.serverUrl + Path.findCampusInfo_appindex);
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		// The handle is kept only so that onDestroy can cancel this request.
		netDate = x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Draws six zero bars, so the chart still appears when the request fails.
				// campusStuInfo is ignored when hasData is false.
				reportDataShow(campusStuInfo, false);
				if (isOnCallback) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), ex + "", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");// 状态码
				String msg = jsonObject.getString("msg");// 状态码描述
				String data = jsonObject.getString("obj");// 结果数据
				// The status string "502" is the only one handled as success; any other status
				// draws zero bars and shows msg.
				if (null != result && result.equals("502")) {
					// An obj of "{}" counts as no data. If obj is present but parses to null, the
					// chart is not redrawn at all.
					if (null != data && data.length() > 0 && !"{}".equals(data + "")) {
						campusStuInfo = FastJsonTools.createJsonBean(data, CampusStuInfo.class);
						if (null != campusStuInfo) {
							reportDataShow(campusStuInfo, true);
						}
					} else {
						reportDataShow(campusStuInfo, false);
					}
				} else {
					reportDataShow(campusStuInfo, false);
					Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * hasData true means real data. entries and labels are rebuilt on every call, so repeated calls
	 * never append to old bars.
	 */
	public void reportDataShow(CampusStuInfo campusStuInfo, boolean hasData) {
		entries = new ArrayList<>();
		labels = new ArrayList<String>();
		if (hasData) {
			initEntriesData(campusStuInfo);
		} else {
			initEntriesNoData();
		}

		// entries and labels both hold six items in the same order, so bar index n takes the nth
		// label.
		initLableData();
		show();
		barChart.setVisibility(View.VISIBLE);
	}

	public void show() {
		// y轴的数据
		dataset = new BarDataSet(entries, "学校统计");
		// COLORFUL_COLORS is applied in turn across the six bars.
		dataset.setColors(ColorTemplate.COLORFUL_COLORS);

		barChart.setNoDataTextDescription("没有数据可以显示！");

		// 设置柱形图的显示数据
		BarData data = new BarData(labels, dataset);
		data.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
				// Casting to int truncates, so a value of 12.0 is printed as 12 and 3.7 as 3.
				return String.valueOf((int) value);
			}
		});
		barChart.setData(data);

		// 设置描述文字
		barChart.setDescription("");

		// 是否开启触摸操作
		barChart.setTouchEnabled(false);
		// 是否可以拖拽
		barChart.setDragEnabled(false);
		// 是否可以缩放
		barChart.setScaleEnabled(false);
		// With an alpha byte of 01, the background is almost fully transparent.
		barChart.setBackgroundColor(Color.parseColor("#01000000"));

		barChart.setPinchZoom(false);
		// 隐藏右边的坐标轴
		barChart.getAxisRight().setEnabled(false);
		// 不显示边框
		barChart.setDrawBorders(false);
		// 设置X轴
		XAxis x = barChart.getXAxis();
		x.setPosition(XAxis.XAxisPosition.BOTTOM);
		x.setDrawGridLines(false);

		// 设置动画效果
		barChart.animateY(1000);
	}

	public void initEntriesData(CampusStuInfo campusStuInfo) {
		// The second BarEntry argument is the x index that matches the label order in
		// initLableData. Integer.parseInt throws on a null or non-numeric count, so every count
		// string must be a plain integer.
		entries.add(new BarEntry(Integer.parseInt(campusStuInfo.getZrs()), 0));
		entries.add(new BarEntry(Integer.parseInt(campusStuInfo.getYyrs()), 1));
		entries.add(new BarEntry(Integer.parseInt(campusStuInfo.getYeyrs()), 2));
		entries.add(new BarEntry(Integer.parseInt(campusStuInfo.getXxrs()), 3));
		entries.add(new BarEntry(Integer.parseInt(campusStuInfo.getCzrs()), 4));
		entries.add(new BarEntry(Integer.parseInt(campusStuInfo.getGzrs()), 5));
	}

	public void initEntriesNoData() {
		// 对应的数据集
		entries.add(new BarEntry(0f, 0));
		entries.add(new BarEntry(0f, 1));
		entries.add(new BarEntry(0f, 2));
		entries.add(new BarEntry(0f, 3));
		entries.add(new BarEntry(0f, 4));
		entries.add(new BarEntry(0f, 5));
	}

	public void initLableData() {
		labels.add("总人数");
		labels.add("营养餐人数");
		labels.add("幼儿园人数");
		labels.add("小学人数");
		labels.add("初中人数");
		labels.add("高中职校人数");
	}
	
	/**
	 * year is the four-digit year text. Each call fetches that year's monthly expense list and
	 * cancels the request of an earlier pick still under way.
	 */
	public void getNetDateList(String year) {
		RequestParams params = new RequestParams(Constant.serverUrl + Path.findFoodExpensesInfo_appindex);
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		params.addQueryStringParameter("year", year);
		// Cancelling before the new request starts stops a slower earlier reply from overwriting
		// the rows of a newer pick.
		if (null != netDateList) {
			netDateList.cancel();
		}
		netDateList = x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if (isOnCallback) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), ex + "", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");// 状态码
				String msg = jsonObject.getString("msg");// 状态码描述
				String data = jsonObject.getString("obj");// 结果数据
				// Rows are cleared before the status check, so a non-success reply leaves the list
				// empty. onError does not clear, so a network failure keeps the earlier rows.
				headAdd.removeAllViews();
				if (null != result && result.equals("502")) {
					if (null != data && data.length() > 0 && !"{}".equals(data + "")) {
						listFoodExpensesInfo = JSON.parseObject(data, new TypeReference<List<FoodExpensesInfo>>() {
						});
						// An empty parsed list draws no rows, which leaves headAdd empty after the
						// clear above.
						if (null != listFoodExpensesInfo && listFoodExpensesInfo.size() > 0) {
							fillList(listFoodExpensesInfo);
						}
					} else {
						fillList(null);
					}
				} else {
					fillList(null);
					Toast.makeText(App.getAppContext(), msg + "", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	public void fillList(List<FoodExpensesInfo> listData) {
		if (null != listData) {
			int count = listData.size();
			for (int i = 0; i < count; i++) {
				View convertView;
				// A fresh item layout is inflated for each record, with no parent. Only its
				// headAddItem child is added to headAdd.
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hoem_page_new_item, null);
				LinearLayout headAddItem = (LinearLayout) convertView.findViewById(R.id.headAddItem);
				TextView yue = (TextView) convertView.findViewById(R.id.yue);
				TextView feutilities = (TextView) convertView.findViewById(R.id.feutilities);
				TextView feenergy = (TextView) convertView.findViewById(R.id.feenergy);
				TextView felabour = (TextView) convertView.findViewById(R.id.felabour);
				TextView feequipment = (TextView) convertView.findViewById(R.id.feequipment);
				// A month text of "0" is shown as 1月; any other text v is shown as v followed by
				// 月, so "5" becomes 5月.
				yue.setText(listData.get(i).getYue().equals("0") ? "1月" : listData.get(i).getYue() + "月");
				// A null expense field is shown as "0", here and in the next three lines.
				feutilities.setText(listData.get(i).getFeutilities() == null ? "0" : listData.get(i).getFeutilities());
				feenergy.setText(listData.get(i).getFeenergy() == null ? "0" : listData.get(i).getFeenergy());
				felabour.setText(listData.get(i).getFelabour() == null ? "0" : listData.get(i).getFelabour());
				feequipment.setText(listData.get(i).getFeequipment() == null ? "0" : listData.get(i).getFeequipment());
				headAdd.addView(headAddItem);
			}
		}
	}
	
	
	
	@Event(value = R.id.selectTime, type = View.OnClickListener.class)
	private void selectOnClick(View v) {
		// 当前时间
		Calendar calendar = Calendar.getInstance();
		String initEndDateTime = sdf.format(calendar.getTime());

		// The dialog is seeded with the current time in the sdf pattern.
		DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(getActivity(), initEndDateTime);
		CalInterface callFuncN = new CalInterface() {
			
			@Override
			public void callFuncN(String rs) {
				// The picked text is cut at 年 in the same way as in init, so only the year reaches
				// getNetDateList. Picking another day in the same year fetches the same list
				// again.
				int yearIndex = rs.indexOf("年");
				String years = rs.substring(0, yearIndex);
				if(null!=years){
					getNetDateList(years);
				}
			}
		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);
	}
}
