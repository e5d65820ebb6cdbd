package com.welrarex.inteface;

import com.welrarex.bean.PaperSubmitResult;

/**
 * Delivers the result of submitting a paper.
 */
public interface PaperSubmitListener {
	public void getPaperSubmitResult(PaperSubmitResult paperSubmitResult);
}
