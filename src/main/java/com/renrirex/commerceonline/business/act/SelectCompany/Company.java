/*
 * Serializable record for one selectable entry, with segment, department and person numbers and
 * names plus a selected marker. compareTo orders two entries by seg_name with the default-locale
 * Collator, so names sort by that locale's rules rather than by raw character codes.
 */
package com.renrirex.commerceonline.business.act.SelectCompany;

import java.io.Serializable;
import java.text.CollationKey;
import java.text.Collator;

public class Company implements Serializable {
    String seg_no;
    String pers_no;
    String pers_name;
    String dept_name;
    String dept_no;
    String seg_name;
    /**
     * 0- 默认 （未选中） ， 1 -(选中)
     */
    private int selected = 0;


    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getDept_no() {
        return dept_no;
    }

    public void setDept_no(String dept_no) {
        this.dept_no = dept_no;
    }

    public String getPers_name() {
        return pers_name;
    }

    public void setPers_name(String pers_name) {
        this.pers_name = pers_name;
    }

    public String getPers_no() {
        return pers_no;
    }

    public void setPers_no(String pers_no) {
        this.pers_no = pers_no;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getSeg_name() {
        return seg_name;
    }

    public void setSeg_name(String seg_name) {
        this.seg_name = seg_name;
    }
    
    /**
     * The class does not implement Comparable, so sorting needs an explicit call or a Comparator
     * that delegates here. A negative result means this seg_name sorts before the other one.
     */
    public int compareTo(Company another) { 
        // A Collator is fetched and both collation keys are built again on every comparison.
        Collator collator = Collator.getInstance();  
        CollationKey key1 = collator.getCollationKey(this.getSeg_name());  
        CollationKey key2 = collator.getCollationKey(another.getSeg_name());  
        return key1.compareTo(key2);  
    }
}
