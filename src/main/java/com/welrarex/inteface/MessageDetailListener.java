package com.welrarex.inteface;

import com.welrarex.bean.MessageDetail;

/**
 * Delivers one message's detail.
 */
public interface MessageDetailListener {
	public void getMessageDetail(MessageDetail messageDetail);
}
