package backend;

import com.alibaba.fastjson.JSONObject;

import app.Path.Path;

/**
 * Stand-in for the canteen backend: the uploads (photos of the photo screens, site photos in place of the
 * object store, recorded videos, the batch uploader). Each stores the file and answers ok(its URL).
 */
public class MediaModule {
	static void register(final Backend b) {
		for (String path : new String[] { Path.uplodUserUrl_appIndex, Path.addCanteenInfoPic_appCanteenManage,
				Path.addCanteenStaffZpPic_appCanteenStaff, Path.addCanteenStaffJkzPic_appCanteenStaff,
				Path.foodStockLossPic_appFoodStock, Path.app_uploadFoodStockBgsq_foodStockBgsq, "appOss/billSiteAdd.htm",
				"appOss/supplierSiteAdd.htm", "appOss/schoolSiteAdd.htm", "appOss/videoAdd.htm",
				"android_gqgstps/uploads_App_ziliao.do" })
			b.uploadEndpoint(path);
		// a receipt photo is kept with its purchase line (ftid)
		b.on(Path.app_receivPicAdd_foodPro, q -> {
			JSONObject row = new JSONObject();
			row.put("ftid", q.need("ftid"));
			row.put("url", b.saveFiles(q).get(0));
			Store.table("receivPics").add(row);
			return Backend.ok(row.getString("url"));
		});
	}
}
