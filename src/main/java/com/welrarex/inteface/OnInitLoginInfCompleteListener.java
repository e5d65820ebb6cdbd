/*
 * Callback that delivers a loaded LoginInf; failures arrive through the inherited getInfoError.
 */
package com.welrarex.inteface;

import com.welrarex.bean.LoginInf;

public interface OnInitLoginInfCompleteListener extends ErrorListener{
	
	//获取登录的信息
	public void getuserInf(LoginInf li);
}
