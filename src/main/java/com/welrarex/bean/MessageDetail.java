package com.welrarex.bean;

/**
 * Message detail reply: the message that was just read.
 */
public class MessageDetail {
    private MessageInfo message;

    public MessageInfo getMessage() {
        return message;
    }
}
