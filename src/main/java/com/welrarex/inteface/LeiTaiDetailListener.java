package com.welrarex.inteface;

import com.welrarex.bean.LeiTaiDetail;

/**
 * Delivers an arena's detail.
 */
public interface LeiTaiDetailListener {
	public void getLeiTaiDetail(LeiTaiDetail leiTaiDetail);
}
