/*
 * Holds one page of share records: status and message, paging integers, a page-level webLink and
 * audit flag, and a list of ShareFileEntity rows. Values move in and out only through plain
 * setters and getters, and none is derived from another. ShareFileEntity gives each row an
 * identity by id, falling back to fileId when id is null, and keeps hashCode in step so rows can
 * be found in hash-based collections and matched by List.contains.
 */
package com.velnevik.renlemex.icclouddiskservice.bean;

import java.io.Serializable;
import java.util.List;

public class ShareFileBean implements Serializable {

    /**
     * pageObj is text and separate from the integer page, pageSize and pageTotal fields; setting
     * one does not update the others.
     */
    private String pageObj;
    /**
     * Null until setRows is called; getRows hands back that same list, so changes made through it
     * show in this bean.
     */
    private List<ShareFileEntity> rows;
    private String msg;
    private String status;
    /**
     * false until setOutLinkAuditEnabled(true) is called, so a value that was never set reads the
     * same as an explicit false.
     */
    private boolean outLinkAuditEnabled;
    /**
     * Page-level link; each ShareFileEntity keeps its own link field apart from this one.
     */
    private String webLink;
    private int pageTotal;
    private int pageSize;
    private int page;


    public String getPageObj() {
        return pageObj;
    }

    public List<ShareFileEntity> getRows() {
        return rows;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public boolean isOutLinkAuditEnabled() {
        return outLinkAuditEnabled;
    }

    public String getWebLink() {
        return webLink;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPageObj(String pageObj) {
        this.pageObj = pageObj;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public void setOutLinkAuditEnabled(boolean outLinkAuditEnabled) {
        this.outLinkAuditEnabled = outLinkAuditEnabled;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRows(List<ShareFileEntity> rows) {
        this.rows = rows;
    }

    /**
     * An inner, non-static class: each entity holds a hidden reference to its enclosing
     * ShareFileBean, so one is built as bean.new ShareFileEntity(), and serializing it also writes
     * that bean.
     */
    public class ShareFileEntity implements Serializable {

        public void setId(String id) {
            this.id = id;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }

        public void setStorePath(String storePath) {
            this.storePath = storePath;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPermissions(String permissions) {
            this.permissions = permissions;
        }

        public void setFileStatus(String fileStatus) {
            this.fileStatus = fileStatus;
        }

        public void setLink(String link) {
            this.link = link;
        }

        private String id;
        private String fileId;
        private String fileName;
        /**
         * encrypt starts false and is separate from password; setting a password does not change
         * it.
         */
        private boolean encrypt;
        private String password;
        private String addTime;
        private String validTime;
        private String storePath;
        private String status;
        private String permissions;
        private String description;
        private String fileStatus;
        private String link;

        public String getId() {
            return id;
        }

        public String getFileId() {
            return fileId;
        }


        public String getFileName() {
            return fileName;
        }

        public boolean isEncrypt() {
            return encrypt;
        }

        public String getPassword() {
            return password;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getValidTime() {
            return validTime;
        }

        public String getStorePath() {
            return storePath;
        }

        public String getStatus() {
            return status;
        }

        public String getPermissions() {
            return permissions;
        }

        public String getDescription() {
            return description;
        }

        public String getFileStatus() {
            return fileStatus;
        }

        public String getLink() {
            return link;
        }

        /**
         * Rows match on id when this row has one, otherwise on fileId, and no other field takes
         * part. For example, entities with id "5" and different fileName values are equal, so a
         * HashSet keeps only the first one added.
         */
        @Override
        public boolean equals(Object o) {
            boolean isContain = false;
            if(null != o) {
                // The same reference counts as equal at once, before any key is read.
                if(this == o) {
                    isContain = true;
                } else if(o instanceof ShareFileEntity) {
                    ShareFileEntity tmp = (ShareFileEntity) o;

                    // With this id set, a candidate whose id is null never matches, since
                    // String.equals(null) returns false.
                    if(null != id) {
                        if(id.equals(tmp.id)) {
                            isContain = true;
                        }
                    } else {
                        if(fileId.equals(tmp.fileId)) {
                            isContain = true;
                        }
                    }
                }
            }

            return isContain;
        }

        /**
         * Reads the keys in the same order as equals, so rows equal by id share a hash; when both
         * keys are null it returns 0.
         */
        @Override
        public int hashCode() {
            // falls back to fileId like equals when there is no id
            if(null != id) {
                return id.hashCode();
            }
            return fileId != null ? fileId.hashCode() : 0;
        }
    }
}
