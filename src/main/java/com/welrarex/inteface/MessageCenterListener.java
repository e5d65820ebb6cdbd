package com.welrarex.inteface;

import com.welrarex.bean.Message;

/**
 * Delivers the message center (com.welrarex.bean.Message).
 */
public interface MessageCenterListener {
	public void getMessageCenter(Message message);
}
