/*
 * Holds one comment as flat fields: int ids, author display texts, the body, an int like count and
 * two text-coded values. Accessors only read or write a field and parse nothing.
 */
package com.welrarex.bean;

/**
 * A course or article comment. created_time is "yyyy-MM-dd HH:mm:ss"; commentPrise "0" means
 * not liked by the current student.
 */
public class Comment {
    /**
     * id, target_id and create_userid are ints, so an unset one reads 0 and looks the same as a
     * stored 0.
     */
    private int id;
    private int target_id;
    private int create_userid;
    private String student_head_img;
    private String student_name;
    private String student_post;
    private String content;
    /**
     * Nothing here keeps this count in step with commentPrise; changing one through its setter
     * leaves the other as it was.
     */
    private int ckgood_num;
    /**
     * Held as text, so nothing here orders comments by time; with the fixed-width,
     * largest-unit-first format, plain String compareTo gives time order.
     */
    private String created_time;
    private String commentPrise;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public int getCreate_userid() {
        return create_userid;
    }

    public void setCreate_userid(int create_userid) {
        this.create_userid = create_userid;
    }

    public String getStudent_head_img() {
        return student_head_img;
    }

    public void setStudent_head_img(String student_head_img) {
        this.student_head_img = student_head_img;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_post() {
        return student_post;
    }

    public void setStudent_post(String student_post) {
        this.student_post = student_post;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCkgood_num() {
        return ckgood_num;
    }

    public void setCkgood_num(int ckgood_num) {
        this.ckgood_num = ckgood_num;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getCommentPrise() {
        return commentPrise;
    }

    public void setCommentPrise(String commentPrise) {
        this.commentPrise = commentPrise;
    }
}
