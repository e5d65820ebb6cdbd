package com.welrarex.inteface;

import com.welrarex.bean.LeftInfo;

/**
 * Delivers the side menu categories and topics.
 */
public interface LeftInfoListener2 {
	public void getLeftInfo(LeftInfo leftInfo);
}
