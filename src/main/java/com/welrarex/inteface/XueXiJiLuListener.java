package com.welrarex.inteface;

import com.welrarex.bean.XueXiJiLuBean;

/**
 * Delivers the online count.
 */
public interface XueXiJiLuListener {
	public void getXueXiJiLuData(XueXiJiLuBean bean);
}
