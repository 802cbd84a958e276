/*
 * Draws a bar chart of seven fixed sample values with MPAndroidChart. onCreate first lets xUtils
 * bind the layout and views and sets the header title. It then fills entries with seven y values
 * at indexes 0 to 6 and labels with seven x-axis strings. Last, show() wraps both lists into a
 * data set and hands it to the chart. The two lists are fields shared by these steps, so both must
 * be filled before show() runs.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.priralia.canteen.cloud.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.report)
public class ReportActivity extends Activity {
	@ViewInject(R.id.topButton)
	private ImageView topButton;//返回图标按钮
	@ViewInject(R.id.topTv)
	private TextView topTv;//头部主标题按钮
	@ViewInject(R.id.barChart)
	private BarChart barChart;//图表
	@ViewInject(R.id.imageViewLet)
	private TextView imageViewLet;//头部按钮
	public ArrayList<BarEntry> entries = new ArrayList <BarEntry> ();
    public ArrayList<String> labels = new ArrayList<String>();
    public BarDataSet dataset;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		initView();
		initEntriesData();
		initLableData();
		show();
	}
	/*
	 * 设置头部标题按钮名称
	 */
	public void initView(){
		topTv.setText("报表");
	}
	/*
	 * 点击返回
	 */
	@Event(type=View.OnClickListener.class,value=R.id.topButton)
	private void topButtonOnClick(View v){
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/*
	 * 初始化y轴数据 
	 */
	public void initEntriesData(){
		// 设置Y的值
        // index: 0 ~ 6
        entries.add(new BarEntry(4f,0));
        // Each BarEntry's second argument is its x index, which pairs it with the label at the
        // same position in labels; e.g. 8 at index 1 is drawn above the second label.
        entries.add(new BarEntry(8f,1));
        entries.add(new BarEntry(6f,2));
        entries.add(new BarEntry(12f,3));
        entries.add(new BarEntry(18f,4));
        entries.add(new BarEntry(9f,5));
        entries.add(new BarEntry(50f,6));
	}
	/*
	 * 设置x轴数据
	 */
	public void initLableData(){
		labels.add("一月一月一月");
        labels.add("二月二月");
        labels.add("三月");
        labels.add("四月二月");
        labels.add("五月");
        labels.add("六月二月");
        labels.add("六月");
	}
	/*
	 * 显示柱形图
	 */
	public void show(){		
		// The second argument is the legend name shown for this data set.
		dataset = new BarDataSet(entries, "测试柱状图");
        // This BarData constructor takes the x labels and the data set together. Labels are
        // matched to entries by index, so the seven labels cover indexes 0 to 6.
        BarData data = new BarData(labels,dataset);
        barChart.setData(data); // 设置所有数据
        barChart.setDescription("");  // 设置图表描述信息
        barChart.getAxisRight().setEnabled(false); // 不显示右侧y轴
        barChart.setDrawBorders(false); // 不显示边框
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  // 设置x轴位置
        xAxis.setDrawGridLines(false); // 不显示网格线
	}
}
