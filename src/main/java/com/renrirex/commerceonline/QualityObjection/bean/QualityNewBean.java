/*
 * Carries the confirmation details of a single dissent as plain strings plus a list of file
 * entries, with one getter and one setter per field and no other behaviour. It refers to its
 * dissent only through the dissentUuid and dissentId strings and holds no object reference to
 * QualityBean. Weights, the scale, the compensation amount, dates, times and the sequence value
 * are unparsed text, and any field not set reads as null. Code and name pairs such as fault type,
 * fault position, storage and lock are separate fields that callers must keep in step.
 */
package com.renrirex.commerceonline.QualityObjection.bean;

import java.util.List;

/**
 * Fields start as null from the implicit no-argument constructor, and equality is object identity
 * because equals is not overridden.
 */
public class QualityNewBean {
    private String uuid;
    /**
     * Both identifiers of the parent dissent are kept; nothing checks that they refer to the same
     * record.
     */
    private String dissentUuid;
    private String dissentId;
    private String dissentBrief;
    private String dissentHandleProposal;
    /**
     * confirmPerson and confirmPersonId, declared further down, are set independently, so one can
     * be filled while the other stays null.
     */
    private String confirmPerson;
    private String confirmCompany;
    /**
     * confirmWeight and checkWeight are separate text weights; no code compares them or derives
     * one from the other.
     */
    private String confirmWeight;
    private String confirmDate;
    /**
     * The confirmed amount is text with no numeric or scale handling; it must be parsed before any
     * calculation.
     */
    private String confirmCompensateAmount;
    private String checkWeight;
    /**
     * checkScale is stored as given, with no range or format check.
     */
    private String checkScale;
    private String packingCondition;
    private String existTemplet;
    private String faultBeforeWorking;
    /**
     * faultType and faultTypeName, and faultPosition and faultPositionName, are independent pairs;
     * setting a code does not look up or refresh its name.
     */
    private String faultType;
    private String faultPosition;
    private String useConditionChange;
    private String firstUse;
    private String supplyStandard;
    /**
     * attachedPicture and fileList are separate fields; setting one has no effect on the other.
     */
    private String attachedPicture;
    private String satisfyUser;
    /**
     * The customer confirmation person and date are kept apart from confirmPerson and confirmDate,
     * and no ordering between them is enforced.
     */
    private String customerConfirmPerson;
    private String customerConfirmDate;
    /**
     * Stored by reference: the setter keeps the caller's list, so later changes to it are visible
     * through getFileList.
     */
    private List<String> fileList;

    private String faultTypeName;
    private String faultPositionName;
    private String matNo;
    private String packMark;
    /**
     * Storage and lock each come as a code string and a name string, set separately and never
     * cross-checked.
     */
    private String rmaStorageCode;
    private String rmaStorageName;
    private String rmaLockCode;
    private String rmaLockName;
    /**
     * interStandardExist and fitInterStandard are unrelated by code: fitInterStandard can be set
     * even when interStandardExist is null.
     */
    private String interStandardExist;
    private String fitInterStandard;
    private String millFindMark;
    private String specialMark;
    /**
     * confirmSeq is text, so if it is compared as a string, "10" orders before "9"; it must be
     * parsed as a number before ordering.
     */
    private String confirmSeq;
    private String confirmPersonId;
    /**
     * confirmTime exists alongside confirmDate; neither is derived from the other, and both are
     * free-format strings.
     */
    private String confirmTime;

    public String getConfirmSeq() {
        return confirmSeq;
    }

    public void setConfirmSeq(String confirmSeq) {
        this.confirmSeq = confirmSeq;
    }

    public String getConfirmPersonId() {
        return confirmPersonId;
    }

    public void setConfirmPersonId(String confirmPersonId) {
        this.confirmPersonId = confirmPersonId;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public String getInterStandardExist() {
        return interStandardExist;
    }

    public void setInterStandardExist(String interStandardExist) {
        this.interStandardExist = interStandardExist;
    }

    public String getFitInterStandard() {
        return fitInterStandard;
    }

    public void setFitInterStandard(String fitInterStandard) {
        this.fitInterStandard = fitInterStandard;
    }

    public String getMillFindMark() {
        return millFindMark;
    }

    public void setMillFindMark(String millFindMark) {
        this.millFindMark = millFindMark;
    }

    public String getSpecialMark() {
        return specialMark;
    }

    public void setSpecialMark(String specialMark) {
        this.specialMark = specialMark;
    }

    public String getMatNo() {
        return matNo;
    }

    public void setMatNo(String matNo) {
        this.matNo = matNo;
    }

    public String getPackMark() {
        return packMark;
    }

    public void setPackMark(String packMark) {
        this.packMark = packMark;
    }

    public String getRmaStorageCode() {
        return rmaStorageCode;
    }

    public void setRmaStorageCode(String rmaStorageCode) {
        this.rmaStorageCode = rmaStorageCode;
    }

    public String getRmaStorageName() {
        return rmaStorageName;
    }

    public void setRmaStorageName(String rmaStorageName) {
        this.rmaStorageName = rmaStorageName;
    }

    public String getRmaLockCode() {
        return rmaLockCode;
    }

    public void setRmaLockCode(String rmaLockCode) {
        this.rmaLockCode = rmaLockCode;
    }

    public String getRmaLockName() {
        return rmaLockName;
    }

    public void setRmaLockName(String rmaLockName) {
        this.rmaLockName = rmaLockName;
    }

    public String getFaultTypeName() {
        return faultTypeName;
    }

    public void setFaultTypeName(String faultTypeName) {
        this.faultTypeName = faultTypeName;
    }

    public String getFaultPositionName() {
        return faultPositionName;
    }

    public void setFaultPositionName(String faultPositionName) {
        this.faultPositionName = faultPositionName;
    }


    /**
     * Returns the stored list itself, or null if none was set; entries are unchecked strings.
     */
    public List<String> getFileList() {
        return fileList;
    }

    /**
     * Assigns the given list without copying, so the bean and the caller share one instance from
     * then on.
     */
    public void setFileList(List<String> fileList) {
        this.fileList = fileList;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDissentUuid() {
        return dissentUuid;
    }

    public void setDissentUuid(String dissentUuid) {
        this.dissentUuid = dissentUuid;
    }

    public String getDissentId() {
        return dissentId;
    }

    public void setDissentId(String dissentId) {
        this.dissentId = dissentId;
    }

    public String getDissentBrief() {
        return dissentBrief;
    }

    public void setDissentBrief(String dissentBrief) {
        this.dissentBrief = dissentBrief;
    }

    public String getDissentHandleProposal() {
        return dissentHandleProposal;
    }

    public void setDissentHandleProposal(String dissentHandleProposal) {
        this.dissentHandleProposal = dissentHandleProposal;
    }

    public String getConfirmPerson() {
        return confirmPerson;
    }

    public void setConfirmPerson(String confirmPerson) {
        this.confirmPerson = confirmPerson;
    }

    public String getConfirmCompany() {
        return confirmCompany;
    }

    public void setConfirmCompany(String confirmCompany) {
        this.confirmCompany = confirmCompany;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public String getConfirmCompensateAmount() {
        return confirmCompensateAmount;
    }

    public void setConfirmCompensateAmount(String confirmCompensateAmount) {
        this.confirmCompensateAmount = confirmCompensateAmount;
    }

    public String getConfirmWeight() {
        return confirmWeight;
    }

    public void setConfirmWeight(String confirmWeight) {
        this.confirmWeight = confirmWeight;
    }

    public String getCheckWeight() {
        return checkWeight;
    }

    public void setCheckWeight(String checkWeight) {
        this.checkWeight = checkWeight;
    }

    public String getCheckScale() {
        return checkScale;
    }

    public void setCheckScale(String checkScale) {
        this.checkScale = checkScale;
    }

    public String getPackingCondition() {
        return packingCondition;
    }

    public void setPackingCondition(String packingCondition) {
        this.packingCondition = packingCondition;
    }

    public String getExistTemplet() {
        return existTemplet;
    }

    public void setExistTemplet(String existTemplet) {
        this.existTemplet = existTemplet;
    }

    public String getFaultBeforeWorking() {
        return faultBeforeWorking;
    }

    public void setFaultBeforeWorking(String faultBeforeWorking) {
        this.faultBeforeWorking = faultBeforeWorking;
    }

    public String getFaultType() {
        return faultType;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    public String getFaultPosition() {
        return faultPosition;
    }

    public void setFaultPosition(String faultPosition) {
        this.faultPosition = faultPosition;
    }

    public String getUseConditionChange() {
        return useConditionChange;
    }

    public void setUseConditionChange(String useConditionChange) {
        this.useConditionChange = useConditionChange;
    }

    public String getFirstUse() {
        return firstUse;
    }

    public void setFirstUse(String firstUse) {
        this.firstUse = firstUse;
    }

    public String getSupplyStandard() {
        return supplyStandard;
    }

    public void setSupplyStandard(String supplyStandard) {
        this.supplyStandard = supplyStandard;
    }

    public String getAttachedPicture() {
        return attachedPicture;
    }

    public void setAttachedPicture(String attachedPicture) {
        this.attachedPicture = attachedPicture;
    }

    public String getSatisfyUser() {
        return satisfyUser;
    }

    public void setSatisfyUser(String satisfyUser) {
        this.satisfyUser = satisfyUser;
    }

    public String getCustomerConfirmPerson() {
        return customerConfirmPerson;
    }

    public void setCustomerConfirmPerson(String customerConfirmPerson) {
        this.customerConfirmPerson = customerConfirmPerson;
    }

    public String getCustomerConfirmDate() {
        return customerConfirmDate;
    }

    public void setCustomerConfirmDate(String customerConfirmDate) {
        this.customerConfirmDate = customerConfirmDate;
    }

}
