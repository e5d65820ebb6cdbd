package com.welrarex.inteface;

import com.welrarex.bean.XueShiBean;

/**
 * Delivers the study hours count.
 */
public interface XueShiListener {
	public void getXueShiData(XueShiBean bean);
}
