/*
 * Serializable holder for a video URL, so it can be passed as an Intent extra to
 * FullVideoActivity.
 */
package com.priralia.canteen.cloud.video;

import java.io.Serializable;

/**
 * 要播放的视频（地址）
 */
public class VideoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String url;

	public VideoBean(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
