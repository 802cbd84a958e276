/*
 * Two-page screen for school-site pictures and videos, built on PagesActivity.
 */
package com.priralia.canteen.cloud.activity;

import android.os.Bundle;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.fragment.PictureViewFragment;
import com.priralia.canteen.cloud.fragment.VideoViewFragment;

import org.xutils.view.annotation.ContentView;

/**
 * 学校现场视频图片：图像、视频
 */
@ContentView(R.layout.audio_and_video_management)
public class AudioandvideoActivity extends PagesActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// VideoViewFragment at index 1 is pages[1], so it is the page that PagesActivity forwards
		// request code 1 results to.
		initPages("视频图片", new String[] { "图像", "视频" },
				new PictureViewFragment(this, 0), new VideoViewFragment(this, 1));
	}
}
