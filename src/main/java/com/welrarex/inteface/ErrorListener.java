/*
 * Callback invoked when fetching data fails, receiving an HttpException and a string.
 */
package com.welrarex.inteface;

import com.lidroid.xutils.exception.HttpException;

public interface ErrorListener {

	//在获取数据的过程中出现错误调用的方法
	public void getInfoError(HttpException e, String s);
}
