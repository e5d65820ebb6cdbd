package com.welrarex.inteface;

/**
 * Result of undoing a collect or praise (raw response text).
 */
public interface CancelStatueListener {
	public void getCancelStatueResult(String result);
}
