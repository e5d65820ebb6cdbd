package com.welrarex.bean;

import java.util.List;

/**
 * Message center reply (not android.os.Message): the student's messages, newest first.
 */
public class Message {
    private List<MessageInfo> msgList;

    public List<MessageInfo> getMsgList() {
        return msgList;
    }
}
