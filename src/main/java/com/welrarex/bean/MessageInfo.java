package com.welrarex.bean;

/**
 * One message of the message centre; is_read is 1 once the student has read it.
 */
public class MessageInfo {
    private int id;
    private String type;
    private String title;
    private String content;
    private String create_time;
    private int is_read;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
}
