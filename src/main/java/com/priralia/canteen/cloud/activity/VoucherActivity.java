/*
 * Shows stock-voucher media as two pages, pictures and videos, using the page setup inherited from
 * PagesActivity.
 */
package com.priralia.canteen.cloud.activity;

import android.os.Bundle;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.fragment.VoucherPictureViewFragment;
import com.priralia.canteen.cloud.fragment.VoucherVideoViewFragment;

import org.xutils.view.annotation.ContentView;

/**
 * 出入库单视频图片：图像、视频
 */
@ContentView(R.layout.voucher_audio_and_video_management)
public class VoucherActivity extends PagesActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Titles and fragments pair by position: index 0 is the picture page and index 1 the video
		// page.
		initPages("出入库单", new String[] { "图像", "视频" },
				new VoucherPictureViewFragment(this, 0), new VoucherVideoViewFragment(this, 1));
	}
}
