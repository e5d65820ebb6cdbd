package com.welrarex.inteface;

import com.welrarex.bean.LeiTaiTest;

/**
 * Delivers an arena test.
 */
public interface LeiTaiTestListener {
	public void getLeiTaiTest(LeiTaiTest leiTaiTest);
}
