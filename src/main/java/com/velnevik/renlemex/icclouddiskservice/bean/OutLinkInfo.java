/*
 * Holds the fields of one external link record along with the status and message of the request
 * that returned it; every field is text with a plain setter and getter, and nothing checks or
 * converts any value.
 */
package com.velnevik.renlemex.icclouddiskservice.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so Java computes one from the shape
 * of the class.
 */
public class OutLinkInfo implements Serializable {
    private String	msg;	//	状态说明
    private String	status;	//	请求状态的返回值
    /**
     * Size is kept as text, so any numeric use needs parsing by the caller.
     */
    private String	fileSize;	//	文件大小
    private String	fid;	//	文件ID
    private String	linkUrl;	//	文件外链链接
    /**
     * Capitalised name; setId assigns it without this. because the parameter id differs in case,
     * and getId returns it.
     */
    private String	Id;
    private String	fileStatus;	//	文件状态
    private String	rights;	//	创建外链的权限
    private String	validtime;	//	外链的有效期
    private String	password;	//	外链的密码
    private String	name;	//	外链的名称
    /**
     * link, linkUrl, outLink and webLink are four independent fields; setting one never fills the
     * others, so a reader must use whichever one was actually set.
     */
    private String link;

    private String outLink;	//	新增外链返回值
    private String	webLink;	//	获取外链返回值

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }

    public void setValidtime(String validtime) {
        this.validtime = validtime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOutLink(String outLink) {
        this.outLink = outLink;
    }

    public String getWebLink() {
        return webLink;
    }

    public String getOutLink() {
        return outLink;
    }

    public String getLink() {
        return link;
    }

    public String getFid() {
        return fid;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getValidtime() {
        return validtime;
    }

    public String getRights() {
        return rights;
    }

    public String getFileStatus() {
        return fileStatus;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
