package com.welrarex.inteface;

import com.welrarex.bean.HotSearchBean;

/**
 * Delivers the hot search words.
 */
public interface OnInitHotSearchBeanCompleteListener {
	public void getHotSearch(HotSearchBean hot);
}
