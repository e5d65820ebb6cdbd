package com.welrarex.inteface;

import com.welrarex.bean.SubmitGoneLeiResult;

/**
 * Delivers the result of an arena submission.
 */
public interface GoneleiResultListener {
	public void getGongleiResult(SubmitGoneLeiResult submitGoneLeiResult);
}
