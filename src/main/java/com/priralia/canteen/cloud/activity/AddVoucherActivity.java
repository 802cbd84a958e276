/*
 * Reuses the whole site-upload flow of AddAudioAndVideoActivity and only swaps its hooks. Types
 * come from findAllIconBillType and are parsed into IconBillType names and ids, the submit goes to
 * submitBillSiteAdd, and the body is an IconBill.
 */
package com.priralia.canteen.cloud.activity;

import android.os.Bundle;

import app.Bean.IconSite.IconBill;
import app.Bean.IconSite.IconBillType;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.app.App;

import java.util.List;

/**
 * 出入库单视频图片添加：与学校现场添加相同，类别、上传类型(109)、接口和提交数据换成出入库单的
 */
public class AddVoucherActivity extends AddAudioAndVideoActivity {
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Runs after super.onCreate, so it replaces the title the parent set.
		topTv.setText("出入库单添加");
	}

	@Override
	protected int photoFlag() {
		return 109;
	}

	@Override
	protected String typePath() {
		return Path.findAllIconBillType_appBillSite;
	}

	@Override
	protected void addTypes(String data) {
		List<IconBillType> list = JSON.parseObject(data, new TypeReference<List<IconBillType>>() {
		});
		for (IconBillType item : list) {
			iconSchoolString.add(item.getInbtname());
			iconSchoolId.add(item.getInbtid() + "");
		}
	}

	@Override
	protected String submitPath() {
		return Path.submitBillSiteAdd_appBillSite;
	}

	// 学校(uslv 1)填 csid，其他(供货商)填 srid，与出入库单列表的查询一致
	@Override
	protected Object postBean(int typls, String typeId, String url, String loc) {
		IconBill postData = new IconBill();
		postData.setInbtid(typeId);
		postData.setInburl(url);
		postData.setInbshootloc(loc);
		postData.setInbtype(typls);
		// "1".equals never throws on a null uslv, so null or any other level falls to the srid
		// branch. That branch stores uslvid as a String, while csid needs Long.parseLong.
		if ("1".equals(App.getSession().getUslv())) {
			postData.setCsid(Long.parseLong(App.getSession().getUslvid()));
		} else {
			postData.setSrid(App.getSession().getUslvid());
		}
		return postData;
	}
}
