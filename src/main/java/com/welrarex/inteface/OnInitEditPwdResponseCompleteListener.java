package com.welrarex.inteface;

import com.welrarex.bean.HotSearchBean;

/**
 * Delivers the password change response.
 */
public interface OnInitEditPwdResponseCompleteListener {
	public void getEditPwdResponse(HotSearchBean hotSearchBean);
}
