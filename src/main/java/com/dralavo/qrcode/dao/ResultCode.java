package com.dralavo.qrcode.dao;

import java.io.Serializable;

public class ResultCode implements Serializable{

    /**
     * A fixed value keeps serialized instances readable after fields change.
     */
    static final long serialVersionUID = 42L;
    /**
     * Boxed so it can be null before the row has a key. The list query orders by this field.
     */
    private Long id;
    /**
     * 内容
     */
    private String content;
    /**
     * 扫码类型
     */
    private String type;
    /**
     * 扫码时间
     */
    private String time;


    public ResultCode() {
    }

    public ResultCode(Long id, String content, String type, String time) {
        this.id = id;
        this.content = content;
        this.type = type;
        this.time = time;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return this.time;
    }
}
