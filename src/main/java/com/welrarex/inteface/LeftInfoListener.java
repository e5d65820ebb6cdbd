package com.welrarex.inteface;

import com.welrarex.bean.LeftInfo;

/**
 * Delivers the side menu categories.
 */
public interface LeftInfoListener {
	public void getLeftInfo(LeftInfo leftInfo);
}
