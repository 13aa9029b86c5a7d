/*
 * A mutable holder for 23 contract filter values, every one kept as a String. It has an empty
 * constructor and a full positional one, plus a getter and setter for each field. No method
 * validates, converts or relates one value to another, so callers must handle format, ordering and
 * consistency themselves.
 */
package com.renrirex.commerceonline.model;

public class contractFilter {
    /**
     * Each id field sits beside a matching text field, such as serverUnitId and serverUnit, and
     * nothing here keeps the two in step.
     */
    private String contractId;
    private String serverUnitId;
    private String serverUnit;
    private String contractPzId;
    private String contractPz;
    /**
     * Dates are plain text with no format check, so the class does not ensure that beginDate comes
     * before endDate.
     */
    private String beginDate;
    private String endDate;
    private String warehouseId;
    private String warehouse;
    private String conSta;
    private String conStatusNo;
    private String conStatus;
    private String orderBy;
    /**
     * The min and max bounds are strings, so min ≤ max is never checked, and comparing them as
     * text would order "10" before "9".
     */
    private String h_min;
    private String h_max;
    private String k_min;
    private String k_max;
    private String conType;
    private String conTypes;
    private String conTypeNo;
    private String contractType;
    private String businessType;
    private String payStyle;

    /**
     * Leaves every field null until a setter is called.
     */
    public contractFilter() {

    }
    /**
     * Takes 23 parameters of the same type, so swapping two arguments still compiles; the order
     * must match the field list exactly.
     */
    public contractFilter(String contractId, String serverUnitId, String serverUnit, String contractPzId,
                          String contractPz, String beginDate, String endDate, String warehouseId, String warehouse,
                          String conSta, String conStatusNo, String conStatus, String orderBy, String h_min, String h_max,
                          String k_min, String k_max, String conType, String conTypes, String conTypeNo, String contractType,
                          String businessType, String payStyle) {
        // Each argument is stored as given, including null or empty strings.
        this.contractId = contractId;
        this.serverUnitId = serverUnitId;
        this.serverUnit = serverUnit;
        this.contractPzId = contractPzId;
        this.contractPz = contractPz;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.warehouseId = warehouseId;
        this.warehouse = warehouse;
        this.conSta = conSta;
        this.conStatusNo = conStatusNo;
        this.conStatus = conStatus;
        this.orderBy = orderBy;
        this.h_min = h_min;
        this.h_max = h_max;
        this.k_min = k_min;
        this.k_max = k_max;
        this.conType = conType;
        this.conTypes = conTypes;
        this.conTypeNo = conTypeNo;
        this.contractType = contractType;
        this.businessType = businessType;
        this.payStyle = payStyle;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getServerUnitId() {
        return serverUnitId;
    }

    public void setServerUnitId(String serverUnitId) {
        this.serverUnitId = serverUnitId;
    }

    public String getServerUnit() {
        return serverUnit;
    }

    public void setServerUnit(String serverUnit) {
        this.serverUnit = serverUnit;
    }

    public String getContractPzId() {
        return contractPzId;
    }

    public void setContractPzId(String contractPzId) {
        this.contractPzId = contractPzId;
    }

    public String getContractPz() {
        return contractPz;
    }

    public void setContractPz(String contractPz) {
        this.contractPz = contractPz;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getConSta() {
        return conSta;
    }

    public void setConSta(String conSta) {
        this.conSta = conSta;
    }

    public String getConStatusNo() {
        return conStatusNo;
    }

    public void setConStatusNo(String conStatusNo) {
        this.conStatusNo = conStatusNo;
    }

    public String getConStatus() {
        return conStatus;
    }

    public void setConStatus(String conStatus) {
        this.conStatus = conStatus;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * Returns the stored string unchanged; turning it into a number is left to the caller.
     */
    public String getH_min() {
        return h_min;
    }

    public void setH_min(String h_min) {
        this.h_min = h_min;
    }

    public String getH_max() {
        return h_max;
    }

    public void setH_max(String h_max) {
        this.h_max = h_max;
    }

    public String getK_min() {
        return k_min;
    }

    public void setK_min(String k_min) {
        this.k_min = k_min;
    }

    public String getK_max() {
        return k_max;
    }

    public void setK_max(String k_max) {
        this.k_max = k_max;
    }

    public String getConType() {
        return conType;
    }

    public void setConType(String conType) {
        this.conType = conType;
    }

    public String getConTypes() {
        return conTypes;
    }

    public void setConTypes(String conTypes) {
        this.conTypes = conTypes;
    }

    public String getConTypeNo() {
        return conTypeNo;
    }

    public void setConTypeNo(String conTypeNo) {
        this.conTypeNo = conTypeNo;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getPayStyle() {
        return payStyle;
    }

    /**
     * Like every setter here, it accepts null and overwrites any earlier value.
     */
    public void setPayStyle(String payStyle) {
        this.payStyle = payStyle;
    }
}
