/*
 * Callback that delivers a MyCourceDeleteResult; failures arrive through the inherited
 * getInfoError.
 */
package com.welrarex.inteface;

import com.welrarex.bean.MyCourceDeleteResult;

public interface OnInitMyCourceDeleteResultCompleteListener extends ErrorListener {
	
	//获取我的课程的结果
	public void getMydeleteInfoResult(MyCourceDeleteResult mcdr);
}
