package com.welrarex.inteface;

/**
 * Result of marking messages read (raw response text).
 */
public interface ApproveListener {
	public void getApproveInfo(String result);
}
