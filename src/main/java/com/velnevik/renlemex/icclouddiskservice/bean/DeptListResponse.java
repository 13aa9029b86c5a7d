/*
 * Department list response: a user id, a status string and department rows, each carrying its own
 * id and a pid.
 */
package com.velnevik.renlemex.icclouddiskservice.bean;

import java.util.List;

public class DeptListResponse {

    public String userId;
    public String status;
    public List<DeptEntity> rows;

    public class DeptEntity {
        /**
         * id : 59
         * name : 虚拟组织
         * pid : 1
         * isParent : false
         */

        public int id;
        public String name;
        public int pid;
        public boolean isParent;
    }
}
