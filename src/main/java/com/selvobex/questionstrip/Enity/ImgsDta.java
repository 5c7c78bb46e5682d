/*
 * Plain holder for one saved-picture row. QuestionStripApplication.queryAll fills every field from
 * the cursor, while insertData writes every field except id, which the database assigns.
 */
package com.selvobex.questionstrip.Enity;

/**
 * 保存的图片记录，一行对应QuestionStripApplication中图片表的一行
 */
public class ImgsDta {
    /**
     * Boxed Long so a record built for insertion can leave it null until it is read back with its
     * generated id.
     */
    private Long id;
    private String time;
    private String title;
    private String type;
    private String imgpath;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }
}
