package com.welrarex.inteface;

import com.welrarex.bean.TypeTitle;

/**
 * Delivers the course type titles.
 */
public interface OnInitTipeTitleListener {
	public void gettype(TypeTitle typeTitle);
}
