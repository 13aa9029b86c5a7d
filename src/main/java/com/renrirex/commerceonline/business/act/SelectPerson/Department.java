/*
 * Pairs a department number with its name. Both are set at construction and can be replaced later
 * through setters, with no checks for null or duplicates.
 */
package com.renrirex.commerceonline.business.act.SelectPerson;

/**
 * A department to choose people from.
 */
public class Department {

    private String dept_no;
    private String dept_name;

    /**
     * Takes the number first, then the name; swapping the two still compiles, since both are
     * strings.
     */
    public Department(String dept_no, String dept_name) {
        this.dept_no = dept_no;
        this.dept_name = dept_name;
    }

    public String getDept_no() {
        return dept_no;
    }

    public void setDept_no(String dept_no) {
        this.dept_no = dept_no;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }
}
