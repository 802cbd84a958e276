/*
 * Shows supplier on-site media as two pages, pictures and videos, using the page setup inherited
 * from PagesActivity; each fragment receives this activity and its own page index.
 */
package com.priralia.canteen.cloud.activity;

import android.os.Bundle;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.fragment.SupplierPictureViewFragment;
import com.priralia.canteen.cloud.fragment.SupplierVideoViewFragment;

import org.xutils.view.annotation.ContentView;

/**
 * 供应商现场视频图片：图像、视频
 */
@ContentView(R.layout.supplier_audio_and_video_management)
public class SupplierAudioandvideoActivity extends PagesActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Titles and fragments pair by position, so 图像 goes with the picture page at index 0 and
		// 视频 with the video page at index 1.
		initPages("供应商视频图片", new String[] { "图像", "视频" },
				new SupplierPictureViewFragment(this, 0), new SupplierVideoViewFragment(this, 1));
	}
}
