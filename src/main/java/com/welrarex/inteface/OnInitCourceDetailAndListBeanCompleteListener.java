/*
 * Callback that delivers a loaded CourceDetailAndListBean; failures arrive through the inherited
 * getInfoError.
 */
package com.welrarex.inteface;

import com.welrarex.bean.CourceDetailAndListBean;

public interface OnInitCourceDetailAndListBeanCompleteListener extends ErrorListener {
	
	//获取课程评论
	public void getCourceDetailAndListBean(CourceDetailAndListBean cb);
}
