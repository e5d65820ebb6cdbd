package com.welrarex.inteface;

import com.welrarex.bean.DataTongji;

/**
 * Delivers the learning data statistics.
 */
public interface DataTongjiListener {
	public void getDataTongjiBean(DataTongji tongji);
}
