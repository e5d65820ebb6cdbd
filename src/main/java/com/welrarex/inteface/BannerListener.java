package com.welrarex.inteface;

import com.welrarex.bean.BannerImages;

/**
 * Delivers the banner images.
 */
public interface BannerListener {
	public void getBannerInfo(BannerImages bannerImages);
}
