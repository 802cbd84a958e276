/*
 * Exercises stock screens end to end against the backend tables in Store, which StandIn serves. It
 * covers the stock list, the stock-out lines of one item, a stock-in change request with a photo
 * and its approval, the stock-out page, and small screens reached from menus. The @Before method
 * seeds one item of its own supplier with two stock-outs and one loss row, keeping its fskid and
 * ftid for the tests. Tests tap views through the helpers of PurchaseJobsTest and poll with
 * until() while backend answers arrive. Screens that start others are checked by the started
 * Intent, and the next screen is built from it.
 */
package com.priralia.canteen.cloud;

import static com.priralia.canteen.cloud.PurchaseJobsTest.click;
import static com.priralia.canteen.cloud.PurchaseJobsTest.find;
import static com.priralia.canteen.cloud.PurchaseJobsTest.idle;
import static com.priralia.canteen.cloud.PurchaseJobsTest.last;
import static com.priralia.canteen.cloud.PurchaseJobsTest.photos;
import static com.priralia.canteen.cloud.PurchaseJobsTest.pick;
import static com.priralia.canteen.cloud.PurchaseJobsTest.pickDate;
import static com.priralia.canteen.cloud.PurchaseJobsTest.shown;
import static com.priralia.canteen.cloud.PurchaseJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.priralia.canteen.cloud.activity.BalanceMakeupActivity;
import com.priralia.canteen.cloud.activity.EditLibraryActivity;
import com.priralia.canteen.cloud.activity.FoodDeliveryDetailsActivity;
import com.priralia.canteen.cloud.activity.FoodImportManagementActivity;
import com.priralia.canteen.cloud.activity.FoodTypeSeteclActivityBak;
import com.priralia.canteen.cloud.activity.SaveStockActivity;
import com.priralia.canteen.cloud.activity.SelectIngredientsActivity;
import com.priralia.canteen.cloud.activity.SelectSuppliersActivity;
import com.priralia.canteen.cloud.activity.SupplierActivity;
import com.priralia.canteen.cloud.activity.SupplierDetailsActivity;
import com.priralia.canteen.cloud.activity.TheReportedLossItemActivity;
import com.priralia.canteen.cloud.fragment.PurchaseOldFragment;
import com.priralia.canteen.cloud.ossup.PhotoManyMainActivity;
import com.priralia.canteen.cloud.support.StandIn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import backend.Store;

/** Stock jobs through the real screens against the backend stand-in: stock, stock-out lines, stock-in changes, small screens. */
@RunWith(RobolectricTestRunner.class)
public class StockJobsTest {
	/**
	 * Ids of the seeded stock item: fskid is the key Store.save gives the row, and ftid is the
	 * value set in its ftid field. Stock-out lines and change requests refer to these.
	 */
	String fskid, ftid;

	/** A received item of its own supplier: 10 + 20 received at 2 元, 7 issued in two stock-outs, 1 + 2 lost. */
	@Before
	public void stockItem() {
		StandIn.login("canteen");
		// Row 1 is cloned so the new item keeps all its other fields and only the listed ones are
		// replaced; putAll works on the clone, not on row 1.
		JSONObject s = (JSONObject) Store.get("foodStock", "fskid", "1").clone();
		// fskid is left empty so that save gives the row a new key, which is read back below; ftid
		// is built from Store.nextId for this table.
		s.putAll(JSONObject.parseObject("{'fskid':'','ftid':'9" + Store.nextId("foodStock", "fskid") + "','srname':'测试果蔬行',"
				+ "'flname':'青菜','fsprice':'2','ftyyc':'10','ftfyyc':'20','fskyyc':'10','fskfyyc':'20','ftstime':'2024-06-01 09:00'}"));
		fskid = Store.save("foodStock", "fskid", s).getString("fskid");
		ftid = s.getString("ftid");
		// Two stock-outs of 4 and 3, in different years and to different receivers, with fsotype 1
		// and 2. They give the year filter and the date filter of Job 6 one line each, and
		// together make the 7 issued.
		Store.save("foodStockOutDet", "fsdid", JSONObject.parseObject("{'fsdid':'','csid':'1','fskid':'" + fskid
				+ "','fsdnum':'4','fsotime':'2024-06-02 10:00','fsolyr':'张华','fsotype':'1'}"));
		Store.save("foodStockOutDet", "fsdid", JSONObject.parseObject("{'fsdid':'','csid':'1','fskid':'" + fskid
				+ "','fsdnum':'3','fsotime':'2025-01-05 11:00','fsolyr':'刘芳','fsotype':'2'}"));
		// The loss row goes into the table directly, without an id, recording 1 and 2 lost of the
		// two quantities.
		Store.table("foodStockLoss").add(JSONObject.parseObject("{'fskid':'" + fskid + "','fslyyc':'1','fslfyyc':'2'}"));
	}

	/** Job 5: stock by category with the quantities and amounts of each stage; the row menu leads on. */
	@Test
	public void stockShowsEachStageAndLeadsToStockOutAndLoss() {
		Activity a = Robolectric.buildActivity(SaveStockActivity.class).setup().get();
		// The list arrives from the backend after setup, so the test polls until the seeded item
		// is on screen.
		until(() -> shown(a).contains("青菜"));
		click(a, R.id.imageViewLet);
		pickDate(2024, 6, 1, "测试果蔬行");
		// The date and supplier filter has taken effect once another supplier's item is gone from
		// the list.
		until(() -> !shown(a).contains("白菜"));
		assertEquals("蔬菜|", shown(a.findViewById(R.id.fpy_mRadioGroup_content)));
		// Expected figures follow from the seeded row at price 2. Received 10 and 20 make 20 and
		// 40, total 60. Issued 7 make 14. Lost 1 and 2 make 2 and 4, total 6. Left 10-7-1 = 2 and
		// 20-0-2 = 18 make 4 and 36, total 40.
		assertTrue(shown(a).contains("测试果蔬行|2024-05-06 08:30|2024-06-01 09:00|青菜|元|2|10|20|20|40|60|10|20|20|40|60|"
				+ "已收货入库|斤|7|0|0|14|14|1|2|2|4|6|2|18|4|36|40|"));
		// Tapping the clickable row that holds the item name opens its menu dialog; the loss entry
		// then starts the loss screen.
		click(find(a.getWindow().getDecorView(), R.id.oncik, "青菜"));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.AddexplainFood));
		Intent loss = shadowOf(a).getNextStartedActivity();
		assertEquals(TheReportedLossItemActivity.class.getName(), loss.getComponent().getClassName());
		// The loss screen gets the remaining quantities 2 and 18, the stock left after issues and
		// losses.
		assertEquals(fskid + "|2|18", loss.getStringExtra("fskid") + "|" + loss.getStringExtra("yyckcl") + "|"
				+ loss.getStringExtra("fyyckcl"));
		click(find(a.getWindow().getDecorView(), R.id.oncik, "青菜"));
		// The other dialog entry starts a screen for which only the fskid extra is checked.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.explainFoodID));
		assertEquals(fskid, shadowOf(a).getNextStartedActivity().getStringExtra("fskid"));
	}

	/** Job 6: the stock-out lines of one item by year, then by date and receiver; a refresh keeps both. */
	@Test
	public void stockOutLinesByYearThenByDateAndReceiver() {
		Intent i = new Intent().putExtra("fskid", fskid);
		FoodDeliveryDetailsActivity a = Robolectric.buildActivity(FoodDeliveryDetailsActivity.class, i).setup().get();
		click(a, R.id.headQuer);
		// Picking a year from the popup shows only that year's stock-out line.
		pick("2024");
		until(() -> shown(a).contains("张华"));
		assertTrue(shown(a).contains("2024|2024-06-02 10:00|张华|早餐|4|"));
		assertFalse(shown(a).contains("刘芳"));
		click(a, R.id.imageViewLet);
		// Picking a date and receiver switches the list to the other line. onRefresh must reload
		// with both filters kept, so the first line stays hidden.
		pickDate(2025, 1, 5, "刘芳");
		until(() -> shown(a).contains("刘芳"));
		a.onRefresh();
		until(() -> shown(a).contains("2025-01-05 11:00|刘芳|中餐|3|") && !shown(a).contains("张华"));
	}

	/** Job 7: a stock-in change request with a photo (on pages the system made again, after a rotation), then once
	 *  approved a new quantity; the stock-out page. */
	@Test
	public void stockInChangeRequestThenNewQuantityOnceApproved() throws Exception {
		// recreate() destroys and rebuilds the host before anything loads, so the tabs and pages
		// checked here are the rebuilt ones.
		ActivityController<FoodImportManagementActivity> host = Robolectric.buildActivity(FoodImportManagementActivity.class).setup();
		host.recreate();
		Activity a = host.get();
		until(() -> find(a.getWindow().getDecorView(), R.id.oncik, "青菜|", "|申请|") != null);
		// The stock-out line of the second issue shows 3 issued, 6 at price 2, and no request yet.
		until(() -> shown(a).contains("2025-01-05 11:00|刘芳|蔬菜|青菜|测试果蔬行|13700000001|3|元|斤|6|2|未申请|"));
		click(find(a.getWindow().getDecorView(), R.id.oncik, "2025-01-05", "未申请"));
		// A stock-out line's request is started with fqsqstate 2, and the stock-in row below uses
		// 1; for this one only the started Intent is checked.
		assertEquals("2", shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("fqsqstate"));
		click(find(a.getWindow().getDecorView(), R.id.oncik, "青菜|", "|申请|"));
		Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
		// fsdiid carries the item's ftid, which the saved request then holds as bgid.
		assertEquals(ftid + "|1", request.getStringExtra("fsdiid") + "|" + request.getStringExtra("fqsqstate"));
		ActivityController<PhotoManyMainActivity> c = Robolectric.buildActivity(PhotoManyMainActivity.class, request).setup();
		PhotoManyMainActivity p = c.get();
		// Polls until the screen has set its popup field before a photo is delivered.
		until(() -> p.commonPopShowpupFmtyear != null);
		// A picked photo arrives as a new Intent, the way the photo wall returns its pick to the
		// caller.
		c.newIntent(photos(1));
		until(() -> p.mainGV.getChildCount() == 1);
		click(p.shangchuang);
		until(() -> "上传成功".equals(p.shangchuang.getText().toString()));
		click(p.personnelShow);
		pick("张华");
		p.illustrate.setText("到货数量有误");
		click(p.formData);
		// The submit button is disabled once the request is sent. The newest foodStockBgsq row is
		// then checked field by field, with one attachment and state 1.
		until(() -> !p.formData.isEnabled());
		JSONObject bgsq = last("foodStockBgsq");
		assertEquals(ftid + "|1|张华|到货数量有误|1|1", bgsq.getString("bgid") + "|" + bgsq.getString("fqtype") + "|"
				+ bgsq.getString("fqapplyname") + "|" + bgsq.getString("fqapplyyy") + "|" + bgsq.getJSONArray("fjurl").size()
				+ "|" + bgsq.getString("fqstate"));
		// Returning RESULT_OK to the host makes its list reload and show the row as waiting for a
		// reply.
		shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent());
		until(() -> find(a.getWindow().getDecorView(), R.id.oncik, "青菜", "待批复") != null);

		// Setting fqstate to 2 marks the request approved, and a fresh host is built so its list
		// loads again.
		bgsq.put("fqstate", "2");
		Activity again = Robolectric.buildActivity(FoodImportManagementActivity.class).setup().get();
		until(() -> find(again.getWindow().getDecorView(), R.id.oncik, "青菜", "已批复/同意") != null);
		click(find(again.getWindow().getDecorView(), R.id.oncik, "青菜", "已批复/同意"));
		Intent edit = shadowOf(again).getNextStartedActivityForResult().intent;
		// EditLibraryActivity is built from the Intent the approved row started, so it gets that
		// row's extras.
		EditLibraryActivity e = Robolectric.buildActivity(EditLibraryActivity.class, edit).setup().get();
		((EditText) e.findViewById(R.id.outData)).setText("15");
		click(e, R.id.upload);
		until(() -> "已提交".equals(((TextView) e.findViewById(R.id.upload)).getText().toString()));
		// Saving changes fskfyyc of the stored row from 20 to 15.
		assertEquals("15", Store.get("foodStock", "ftid", ftid).getString("fskfyyc"));
	}

	/** The stock-out page: back from a line's request with no lines left, no row stays on screen. */
	@Test
	public void stockOutPageShowsNoRowsWhenNoneAreLeft() {
		FragmentActivity a = Robolectric.buildActivity(FoodImportManagementActivity.class).setup().get();
		// Page 1 is the stock-out page; its list fills after the backend answers, so the test
		// waits for a row.
		Fragment page = FundsJobsTest.page(a, 1);
		ListView list = page.getView().findViewById(R.id.xlistview);
		until(() -> list.findViewById(R.id.oncik) != null);
		click(find(list, R.id.oncik, "张华"));
		Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
		// The lines are copied and the table emptied before the result returns, so the reload
		// finds nothing.
		List<JSONObject> lines = new ArrayList<JSONObject>(Store.table("foodStockOutDet"));
		Store.table("foodStockOutDet").clear();
		shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent());
		until(() -> FundsJobsTest.rows(page) == 0);
		// The lines are put back and pending tasks run before the check, so it also fails if rows
		// appear after the empty reload.
		Store.table("foodStockOutDet").addAll(lines);
		idle();
		assertNull(list.findViewById(R.id.oncik));
	}

	/** A new quantity is refused while no request is approved, and one that is not a number is not sent. */
	@Test
	public void newQuantityNeedsANumberAndAnApprovedRequest() {
		EditLibraryActivity e = Robolectric.buildActivity(EditLibraryActivity.class,
				new Intent().putExtra("fsdiid", ftid)).setup().get();
		// The quantity field is still empty, so upload stops at the format check.
		click(e, R.id.upload);
		assertEquals("数量格式不对", ShadowToast.getTextOfLatestToast());
		((EditText) e.findViewById(R.id.outData)).setText("12");
		click(e, R.id.upload);
		// A number passes that check, but the backend refuses it while no request is approved, and
		// the stored quantity stays 20.
		until(() -> "变更申请未批准".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("20", Store.get("foodStock", "ftid", ftid).getString("fskfyyc"));
	}

	/** Job 8: the screens nothing opens: each shows what its code sets, leads on and goes back. */
	@Test
	public void smallScreensOpenLeadOnAndGoBack() {
		Activity s = Robolectric.buildActivity(SupplierActivity.class).setup().get();
		assertEquals("供应商", title(s));
		// Each screen leads to the next by a tap; next() checks the started class and builds it.
		click(s, R.id.supplerId);
		Activity d = next(s, SupplierDetailsActivity.class);
		assertEquals("供应商信息", title(d));
		click(d, R.id.topButton);
		assertTrue(d.isFinishing());

		Activity i = Robolectric.buildActivity(SelectIngredientsActivity.class).setup().get();
		assertEquals("选择食材", title(i));
		click(i, R.id.supplierId);
		Activity sup = next(i, SelectSuppliersActivity.class);
		assertEquals("\u9009\u62e9\u4f9b\u5e94\u5546", title(sup));
		click(sup, R.id.topButton);
		assertTrue(sup.isFinishing());

		// This screen loads its categories itself, and all three appear as tabs.
		Activity bak = Robolectric.buildActivity(FoodTypeSeteclActivityBak.class).setup().get();
		until(() -> shown(bak).contains("白菜"));
		assertEquals("蔬菜|肉类|粮油|", shown(bak.findViewById(R.id.fpy_mRadioGroup_content)));

		// PurchaseOldFragment takes an outside ImageView, so a bare host with a content_frame is
		// built by hand and the view is passed in.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ImageView pup = new ImageView(host);
		FrameLayout root = new FrameLayout(host);
		root.setId(R.id.content_frame);
		root.addView(pup);
		host.setContentView(root);
		host.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new PurchaseOldFragment(pup)).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		// The fragment makes the passed view visible. Tapping it opens a popup whose balance entry
		// starts BalanceMakeupActivity.
		assertEquals(View.VISIBLE, pup.getVisibility());
		click(pup);
		pick("结余");
		Activity balance = next(host, BalanceMakeupActivity.class);
		click(balance, R.id.topButton);
		assertTrue(balance.isFinishing());
		PurchaseOldFragment made = new PurchaseOldFragment(); // as the system makes it again
		host.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, made).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		// A fragment made without a view must still build its own layout.
		assertTrue(made.getView().findViewById(R.id.purchase) != null);
	}

	/**
	 * Reads the top-bar title; the screen must have a TextView with id topTv.
	 */
	static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.topTv)).getText().toString();
	}

	/** The activity the screen started, checked and created. */
	static Activity next(Activity from, Class<? extends Activity> type) {
		// Fails if the screen started no activity or a different class. Each call takes the next
		// Intent the shadow recorded.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(type, i).setup().get();
	}
}
