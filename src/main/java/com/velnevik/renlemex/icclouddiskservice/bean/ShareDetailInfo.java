package com.velnevik.renlemex.icclouddiskservice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer about a shared file: its status ("SUCCESS" or not), message, and the shared file
 * with the users, departments and groups it is shared with.
 */
public class ShareDetailInfo implements Serializable {

    private String status;
    private String msg;
    private List<ShareFileEntity> rows;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ShareFileEntity> getRows() {
        return rows;
    }

    public static class ShareFileEntity implements Serializable {
        private String id;
        private String name;
        private String ext;
        private String size;
        private String lastModified;
        private String description;
        private String sharetype;
        private String permissions;
        private List<User> userList;
        private List<Department> departmentList;
        private List<Group> groupList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getExt() {
            return ext;
        }

        public String getSize() {
            return size;
        }

        public String getLastModified() {
            return lastModified;
        }

        public String getDescription() {
            return description;
        }

        public String getSharetype() {
            return sharetype;
        }

        public String getPermissions() {
            return permissions;
        }

        public List<User> getUserList() {
            return userList;
        }

        public List<Department> getDepartmentList() {
            return departmentList;
        }

        public List<Group> getGroupList() {
            return groupList;
        }

        /** A user the file is shared with. */
        public static class User implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }

        /** A department the file is shared with. */
        public static class Department implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }

        /** A group the file is shared with. */
        public static class Group implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
