/*
 * Holds a paged listing: top-level text fields (date, msg, path, status), integer paging and
 * position counters, and a list of RowsEntity entries, each a large set of per-item text, flag and
 * long fields. Every member is read and written through plain getters and setters, or directly
 * where a field is public, and no method checks a value or derives one from another. The only
 * logic lies in RowsEntity.equals and hashCode, which key a row on MD5 when it has one and on
 * autoId otherwise, so matching rows act as one in hash-based collections and in List.contains or
 * remove.
 */
package com.velnevik.renlemex.icclouddiskservice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the default one leaves every field null, 0 or false until its
 * setter runs.
 */
public class FileBean implements Serializable {

    private String date;
    private String msg;
    private String path;
    /**
     * The integer paging and position fields start at 0 and are set one by one; nothing ties them
     * together, so setting total to 45 and pageSize to 20 leaves pageTotal at 0 unless
     * setPageTotal is called as well.
     */
    private int backID;
    private int total;
    private int pageTotal;
    private int pageSize;
    private int pid;
    private int page;
    /**
     * Null until setRows is called; getRows hands back that same list, so adding or removing
     * through it changes this bean.
     */
    private List<RowsEntity> rows;


	private String status;

    public void setDate(String date) {
        this.date = date;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setBackID(int backID) {
        this.backID = backID;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public String getMsg() {
        return msg;
    }

    public String getPath() {
        return path;
    }

    public int getBackID() {
        return backID;
    }

    public int getTotal() {
        return total;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPid() {
        return pid;
    }

    public int getPage() {
        return page;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    public String getStatus() {
        return status;
    }

    /**
     * An inner class, not a static nested one: each row holds a hidden reference to the FileBean
     * that created it, so one is built as bean.new RowsEntity(), and serializing a row also writes
     * that enclosing bean along with its whole rows list.
     */
    public class RowsEntity implements Serializable {

        private String addDate;

        /**
         * This field and the other public ones (progress, mTotalLength, fileId, both finish flags,
         * curState, fileDownloadPath, startPosition, mResultData) can be written directly; their
         * setters add no checks, so both ways leave the same state.
         */
        public String savePath;
        /**
         * progress, startPosition and mTotalLength are independent longs that start at 0; no code
         * here keeps one within the bounds of another.
         */
        public long progress;
        private boolean isDelete;	//	删除回收站文件回传参数

        public long mTotalLength;

        public String fileId;

        /**
         * isDownLoadFilish and hasFinished are separate flags; setting one leaves the other as it
         * was.
         */
        public boolean isDownLoadFilish;
        public boolean hasFinished;
        private boolean isFile;

        private String	userId;
        private boolean	isShare;	//	共享文件回传字段
        private String	sharerName;	//	共享文件回传字段
        private String	sharerLoginName;	//	共享文件回传字段
        private String	receiveType;	//	共享文件回传字段
        private String	receiveDepartmentId;		//	共享文件回传字段
        private String	receiveGroupId;	//	共享文件回传字段
        private String	receiveUserIds;	//	共享文件回传字段
        private String	downloadDbId;	//	数据库中存储的downLoadFile的ID
        private String downloadTime;

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setIsFile(boolean isFile) {
            this.isFile = isFile;
        }

        public void setIsDelete(boolean isDelete) {
            this.isDelete = isDelete;
        }

        public void setAutoId(String autoId) {
            this.autoId = autoId;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setRevisionCount(String revisionCount) {
            this.revisionCount = revisionCount;
        }

        public void setRevision(String revision) {
            this.revision = revision;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsShare(boolean isShare) {
            this.isShare = isShare;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastModifyDate(String lastModifyDate) {
            this.lastModifyDate = lastModifyDate;
        }

        /**
         * Writes the same isDirectory field as setIsDirectory, so either setter name fills it and
         * the last call wins.
         */
        public void setDirectory(boolean directory) {
            isDirectory = directory;
        }

        public void setMD5(String MD5) {
            this.MD5 = MD5;
        }

        public void setPermissions(String permissions) {
            this.permissions = permissions;
        }



        public void setIsDirectory(boolean isDirectory) {
            this.isDirectory = isDirectory;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setSharerName(String sharerName) {
            this.sharerName = sharerName;
        }

        public void setSharerLoginName(String sharerLoginName) {
            this.sharerLoginName = sharerLoginName;
        }

        public void setReceiveType(String receiveType) {
            this.receiveType = receiveType;
        }

        public void setReceiveDepartmentId(String receiveDepartmentId) {
            this.receiveDepartmentId = receiveDepartmentId;
        }

        public void setReceiveGroupId(String receiveGroupId) {
            this.receiveGroupId = receiveGroupId;
        }

        public void setReceiveUserIds(String receiveUserIds) {
            this.receiveUserIds = receiveUserIds;
        }

        /**
         * Public int that starts at 0; no code here limits which values it may take.
         */
        public void setCurState(int curState) {
            this.curState = curState;
        }

        public int curState;
        private String	ext;
        /**
         * autoId is the key equals falls back to when this row's MD5 is null.
         */
        private String	autoId;
        private String	pid;
        private String	revisionCount;
        private String	revision;
        private String	tags;
        private String	path;
        public  String	fileDownloadPath;
        private String	size;
        private String	createTime;
        private boolean	isDirectory;
        private String	name;
        private String	id;

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setHasFinished(boolean hasFinished) {
            this.hasFinished = hasFinished;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public void setDownloadDbId(String downloadDbId) {
            this.downloadDbId = downloadDbId;
        }

        public void setDownloadTime(String downloadTime) {
            this.downloadTime = downloadTime;
        }

        private String	lastModifyDate;

        /**
         * MD5 is the first identity key in equals and hashCode; two rows with the same MD5 match
         * whatever their other fields hold.
         */
        private String	MD5;
        private String	permissions;

        public void setFileDownloadPath(String fileDownloadPath) {
            this.fileDownloadPath = fileDownloadPath;
        }

        public void setSavePath(String savePath) {
            this.savePath = savePath;
        }

        public void setProgress(long progress) {
            this.progress = progress;
        }

        public void setStartPosition(long startPosition) {
            this.startPosition = startPosition;
        }

        public void setmTotalLength(long mTotalLength) {
            this.mTotalLength = mTotalLength;
        }

        public void setmResultData(String mResultData) {
            this.mResultData = mResultData;
        }

        public void setIsDownLoadFilish(boolean isDownLoadFilish) {
            this.isDownLoadFilish = isDownLoadFilish;
        }

        public long	startPosition;
        public String mResultData;

        public String getExt() {
            return ext;
        }

        /**
         * isIsFile and isFile both return the isFile field, so either accessor name reads the same
         * value.
         */
        public boolean isIsFile() {
            return isFile;
        }

        /**
         * isIsDelete and isDelete both return isDelete.
         */
        public boolean isIsDelete() {
            return isDelete;
        }

        public String getAutoId() {
            return autoId;
        }

        public String getPid() {
            return pid;
        }

        public String getRevisionCount() {
            return revisionCount;
        }

        public String getRevision() {
            return revision;
        }

        public String getTags() {
            return tags;
        }

        public String getPath() {
            return path;
        }

        public String getSize() {
            return size;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * getIsShare and isShare both return isShare.
         */
        public boolean getIsShare() {
            return isShare;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getLastModifyDate() {
            return lastModifyDate;
        }

        public String getMD5() {
            return MD5;
        }

        /**
         * getIsDirectory and isDirectory both return isDirectory.
         */
        public boolean getIsDirectory() {
            return isDirectory;
        }

        public String getPermissions() {
            return permissions;
        }

        public boolean isFile() {
            return isFile;
        }

        public String getReceiveUserIds() {
            return receiveUserIds;
        }

        public String getReceiveGroupId() {
            return receiveGroupId;
        }

        public String getReceiveDepartmentId() {
            return receiveDepartmentId;
        }

        public String getReceiveType() {
            return receiveType;
        }

        public String getSharerLoginName() {
            return sharerLoginName;
        }

        public String getSharerName() {
            return sharerName;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isShare() {
            return isShare;
        }

        public boolean isDelete() {
            return isDelete;
        }

        public boolean isDirectory() {
            return isDirectory;
        }

        public String getFileDownloadPath() {
            return fileDownloadPath;
        }

        public boolean isDownLoadFilish() {
            return isDownLoadFilish;
        }

        public int getCurState() {
            return curState;
        }

        public String getSavePath() {
            return savePath;
        }

        public long getProgress() {
            return progress;
        }

        public long getStartPosition() {
            return startPosition;
        }

        public long getmTotalLength() {
            return mTotalLength;
        }

        public String getmResultData() {
            return mResultData;
        }

        public String getFileId() {
            return fileId;
        }

        public boolean isHasFinished() {
            return hasFinished;
        }

        public String getAddDate() {
            return addDate;
        }

        public String getDownloadDbId() {
            return downloadDbId;
        }

        public String getDownloadTime() {
            return downloadTime;
        }

        /**
         * Rows match on MD5 when this row has one, otherwise on autoId, and no other field takes
         * part. For example, rows with MD5 "a1" and paths "/x" and "/y" are equal, so a HashSet
         * keeps only the first one added and List.remove drops the first such row.
         */
        @Override
        public boolean equals(Object o) {
            boolean isContain = false;
            if(null != o) {
                // The same reference counts as equal at once, before any key is read.
                if(this == o) {
                    isContain = true;
                } else if(o instanceof RowsEntity) {
                    RowsEntity tmp = (RowsEntity) o;
                    // With this MD5 set, a candidate whose MD5 is null never matches, since
                    // String.equals(null) returns false.
                    if(null != MD5) {
                        if(MD5.equals(tmp.MD5)) {
                            isContain = true;
                        }
                    } else {
                        if(autoId.equals(tmp.autoId)) {
                            isContain = true;
                        }
                    }
                }
            }

            return isContain;
        }

        /**
         * Reads the keys in the same order as equals, so rows that match by MD5 share a hash; when
         * both keys are null it returns 0.
         */
        @Override
        public int hashCode() {
            // falls back to autoId like equals when there is no MD5
            if(null != MD5) {
                return MD5.hashCode();
            }
            return autoId != null ? autoId.hashCode() : 0;
        }
    }
}
