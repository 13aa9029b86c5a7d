/*
 * Holds one quality dissent record as a mutable set of text fields, two list fields and a nested
 * remark-message type, exposed through one getter and one setter per field. Each accessor touches
 * only its own field, so fields can be filled in any order, nothing is derived or recomputed, and
 * a field that was never set reads as null. Weights, quantities, amounts, codes and dates are all
 * kept as unparsed strings, leaving any conversion or validation to the code that fills or reads
 * the bean. The two lists are stored by reference rather than copied.
 */
package com.renrirex.commerceonline.QualityObjection.bean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one and every field starts as
 * null; equals, hashCode and toString are not overridden, so two instances holding the same values
 * still compare unequal and print as the default object string.
 */
public class QualityBean {

    /**
     * Record-level identifier kept apart from dissentId below; the two are set independently and
     * nothing here checks that they agree.
     */
    private String uuid;
    private String userId;
    /**
     * segNo and segName are separate strings; setting one never updates the other.
     */
    private String segNo;
    private String segName;
    private String dissentId;
    /**
     * factoryProductId, productId and the later prodCode and prodName are four independent
     * strings; no accessor maps one to another.
     */
    private String factoryProductId;
    /**
     * contractId and contractSubId are stored separately, with no check that the sub id belongs to
     * the contract id.
     */
    private String contractId;
    private String contractSubId;
    private String finUserName;
    private String productId;
    private String packId;
    /**
     * Quantity and weight values are text: an empty string or a value such as "12.5t" is accepted
     * unchanged, so they must be parsed and checked before any arithmetic.
     */
    private String packWeight;
    private String dissentQty;
    private String dissentWeight;
    private String storagePlace;
    /**
     * dissentType has a display counterpart, dissentTypeName, declared near the end of the class;
     * the two are set by separate setters and can drift apart.
     */
    private String dissentType;
    private String bugType;
    private String ifModel;
    /**
     * The customer and proposer phone and person fields are free text with no format or length
     * check.
     */
    private String customerPhone;
    private String customerPers;
    private String proposerPhone;
    private String proposerPers;
    private String dissentAbstract;
    private String customerId;
    /**
     * Dates here and in the stage fields below are strings with no enforced format, so comparing
     * two of them as text orders correctly only if every writer uses the same zero-padded layout;
     * with unpadded month numbers, month 10 sorts before month 9.
     */
    private String startDate;
    private String remark;
    /**
     * dissentStatus and dissentStatusName are independent fields; changing the status code does
     * not refresh the name, so both have to be set together.
     */
    private String dissentStatus;
    private String dissentStatusName;
    /**
     * Stored as given; no allowed values are defined or checked in this class.
     */
    private String userClaimConfirm;
    private String orderUserNum;
    private String orderUserName;
    private String faultPosition;
    /**
     * dissentComplainWgt is a separate weight string from dissentWeight and packWeight; nothing
     * here sums or compares them.
     */
    private String dissentComplainWgt;
    /**
     * The compensation amount is text with no scale or currency handling; it must be converted,
     * for example to BigDecimal, before amounts are added, so that decimal values are not rounded.
     */
    private String amountCompensation;
    private String sizeDesc;
    //区域公司审核
    private String regionCompanyReview;

    //区域公司审核意见
    private String regionCompanyReviewOpinion;

    /**
     * orderWt is another independent weight string, and finUserNum pairs by name with finUserName;
     * neither is linked to any other field by code.
     */
    private String orderWt;
    private String finUserNum;

    /**
     * Getters return the stored field as it is, with no default, so an unset field yields null and
     * callers must check for null before dereferencing.
     */
    public String getFinUserNum() {
        return finUserNum;
    }

    /**
     * Setters assign the argument without trimming, validation or notification; passing null
     * clears the field.
     */
    public void setFinUserNum(String finUserNum) {
        this.finUserNum = finUserNum;
    }

    public String getSizeDesc() {
        return sizeDesc;
    }

    public void setSizeDesc(String sizeDesc) {
        this.sizeDesc = sizeDesc;
    }

    public String getOrderWt() {
        return orderWt;
    }

    public void setOrderWt(String orderWt) {
        this.orderWt = orderWt;
    }


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSegNo() {
        return segNo;
    }

    public void setSegNo(String segNo) {
        this.segNo = segNo;
    }

    public String getSegName() {
        return segName;
    }

    public void setSegName(String segName) {
        this.segName = segName;
    }

    public String getDissentId() {
        return dissentId;
    }

    public void setDissentId(String dissentId) {
        this.dissentId = dissentId;
    }

    public String getFactoryProductId() {
        return factoryProductId;
    }

    public void setFactoryProductId(String factoryProductId) {
        this.factoryProductId = factoryProductId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractSubId() {
        return contractSubId;
    }

    public void setContractSubId(String contractSubId) {
        this.contractSubId = contractSubId;
    }

    public String getFinUserName() {
        return finUserName;
    }

    public void setFinUserName(String finUserName) {
        this.finUserName = finUserName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public String getPackWeight() {
        return packWeight;
    }

    public void setPackWeight(String packWeight) {
        this.packWeight = packWeight;
    }

    public String getDissentQty() {
        return dissentQty;
    }

    public void setDissentQty(String dissentQty) {
        this.dissentQty = dissentQty;
    }

    public String getDissentWeight() {
        return dissentWeight;
    }

    public void setDissentWeight(String dissentWeight) {
        this.dissentWeight = dissentWeight;
    }

    public String getStoragePlace() {
        return storagePlace;
    }

    public void setStoragePlace(String storagePlace) {
        this.storagePlace = storagePlace;
    }

    public String getDissentType() {
        return dissentType;
    }

    public void setDissentType(String dissentType) {
        this.dissentType = dissentType;
    }

    public String getBugType() {
        return bugType;
    }

    public void setBugType(String bugType) {
        this.bugType = bugType;
    }

    public String getIfModel() {
        return ifModel;
    }

    public void setIfModel(String ifModel) {
        this.ifModel = ifModel;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerPers() {
        return customerPers;
    }

    public void setCustomerPers(String customerPers) {
        this.customerPers = customerPers;
    }

    public String getProposerPhone() {
        return proposerPhone;
    }

    public void setProposerPhone(String proposerPhone) {
        this.proposerPhone = proposerPhone;
    }

    public String getProposerPers() {
        return proposerPers;
    }

    public void setProposerPers(String proposerPers) {
        this.proposerPers = proposerPers;
    }

    public String getDissentAbstract() {
        return dissentAbstract;
    }

    public void setDissentAbstract(String dissentAbstract) {
        this.dissentAbstract = dissentAbstract;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDissentStatus() {
        return dissentStatus;
    }

    public void setDissentStatus(String dissentStatus) {
        this.dissentStatus = dissentStatus;
    }

    public String getDissentStatusName() {
        return dissentStatusName;
    }

    public void setDissentStatusName(String dissentStatusName) {
        this.dissentStatusName = dissentStatusName;
    }

    public String getUserClaimConfirm() {
        return userClaimConfirm;
    }

    public void setUserClaimConfirm(String userClaimConfirm) {
        this.userClaimConfirm = userClaimConfirm;
    }

    public String getOrderUserNum() {
        return orderUserNum;
    }

    public void setOrderUserNum(String orderUserNum) {
        this.orderUserNum = orderUserNum;
    }

    public String getOrderUserName() {
        return orderUserName;
    }

    public void setOrderUserName(String orderUserName) {
        this.orderUserName = orderUserName;
    }

    public String getFaultPosition() {
        return faultPosition;
    }

    public void setFaultPosition(String faultPosition) {
        this.faultPosition = faultPosition;
    }

    public String getDissentComplainWgt() {
        return dissentComplainWgt;
    }

    public void setDissentComplainWgt(String dissentComplainWgt) {
        this.dissentComplainWgt = dissentComplainWgt;
    }

    public String getAmountCompensation() {
        return amountCompensation;
    }

    public void setAmountCompensation(String amountCompensation) {
        this.amountCompensation = amountCompensation;
    }

    public String getRegionCompanyReview() {
        return regionCompanyReview;
    }

    public void setRegionCompanyReview(String regionCompanyReview) {
        this.regionCompanyReview = regionCompanyReview;
    }

    public String getRegionCompanyReviewOpinion() {
        return regionCompanyReviewOpinion;
    }

    public void setRegionCompanyReviewOpinion(String regionCompanyReviewOpinion) {
        this.regionCompanyReviewOpinion = regionCompanyReviewOpinion;
    }


    /**
     * Each review stage below is a separate person string and date string; nothing enforces that
     * both are filled together, that a later stage waits for an earlier one, or that the dates run
     * forward.
     */
    private String bizConfirmPerson;
    private String bizConfirmDate;
    private String deptConfirmPerson;
    private String deptConfirmDate;
    private String firstTrialDate;
    private String firstTrialPerson;
    private String physicalConfirmPerson;
    private String physicalConfirmDate;
    private String regionTrialPerson;
    private String regionTrialDate;
    private String regionDeptTrialPerson;
    private String regionDeptTrialDate;
    private String customerTrialPerson;
    private String customerTrialDate;
    private String customerDeptTrialPerson;
    private String customerDeptTrialDate;
    /**
     * userConfirmPerson and userConfirmDate close the nine stage pairs; the Num fields declared
     * after these accessors reuse the same nine stage prefixes.
     */
    private String userConfirmPerson;
    private String userConfirmDate;


    public String getBizConfirmPerson() {
        return bizConfirmPerson;
    }

    public void setBizConfirmPerson(String bizConfirmPerson) {
        this.bizConfirmPerson = bizConfirmPerson;
    }

    public String getBizConfirmDate() {
        return bizConfirmDate;
    }

    public void setBizConfirmDate(String bizConfirmDate) {
        this.bizConfirmDate = bizConfirmDate;
    }

    public String getDeptConfirmPerson() {
        return deptConfirmPerson;
    }

    public void setDeptConfirmPerson(String deptConfirmPerson) {
        this.deptConfirmPerson = deptConfirmPerson;
    }

    public String getDeptConfirmDate() {
        return deptConfirmDate;
    }

    public void setDeptConfirmDate(String deptConfirmDate) {
        this.deptConfirmDate = deptConfirmDate;
    }

    public String getFirstTrialDate() {
        return firstTrialDate;
    }

    public void setFirstTrialDate(String firstTrialDate) {
        this.firstTrialDate = firstTrialDate;
    }

    public String getFirstTrialPerson() {
        return firstTrialPerson;
    }

    public void setFirstTrialPerson(String firstTrialPerson) {
        this.firstTrialPerson = firstTrialPerson;
    }

    public String getPhysicalConfirmPerson() {
        return physicalConfirmPerson;
    }

    public void setPhysicalConfirmPerson(String physicalConfirmPerson) {
        this.physicalConfirmPerson = physicalConfirmPerson;
    }

    public String getPhysicalConfirmDate() {
        return physicalConfirmDate;
    }

    public void setPhysicalConfirmDate(String physicalConfirmDate) {
        this.physicalConfirmDate = physicalConfirmDate;
    }

    public String getRegionTrialPerson() {
        return regionTrialPerson;
    }

    public void setRegionTrialPerson(String regionTrialPerson) {
        this.regionTrialPerson = regionTrialPerson;
    }

    public String getRegionTrialDate() {
        return regionTrialDate;
    }

    public void setRegionTrialDate(String regionTrialDate) {
        this.regionTrialDate = regionTrialDate;
    }

    public String getRegionDeptTrialPerson() {
        return regionDeptTrialPerson;
    }

    public void setRegionDeptTrialPerson(String regionDeptTrialPerson) {
        this.regionDeptTrialPerson = regionDeptTrialPerson;
    }

    public String getRegionDeptTrialDate() {
        return regionDeptTrialDate;
    }

    public void setRegionDeptTrialDate(String regionDeptTrialDate) {
        this.regionDeptTrialDate = regionDeptTrialDate;
    }

    public String getCustomerTrialPerson() {
        return customerTrialPerson;
    }

    public void setCustomerTrialPerson(String customerTrialPerson) {
        this.customerTrialPerson = customerTrialPerson;
    }

    public String getCustomerTrialDate() {
        return customerTrialDate;
    }

    public void setCustomerTrialDate(String customerTrialDate) {
        this.customerTrialDate = customerTrialDate;
    }

    public String getCustomerDeptTrialPerson() {
        return customerDeptTrialPerson;
    }

    public void setCustomerDeptTrialPerson(String customerDeptTrialPerson) {
        this.customerDeptTrialPerson = customerDeptTrialPerson;
    }

    public String getCustomerDeptTrialDate() {
        return customerDeptTrialDate;
    }

    public void setCustomerDeptTrialDate(String customerDeptTrialDate) {
        this.customerDeptTrialDate = customerDeptTrialDate;
    }

    public String getUserConfirmPerson() {
        return userConfirmPerson;
    }

    public void setUserConfirmPerson(String userConfirmPerson) {
        this.userConfirmPerson = userConfirmPerson;
    }

    public String getUserConfirmDate() {
        return userConfirmDate;
    }

    public void setUserConfirmDate(String userConfirmDate) {
        this.userConfirmDate = userConfirmDate;
    }

    //是否同意客户确认
    private String bizConfirmNum;
    /**
     * Together with bizConfirmNum above, these make nine Num fields whose name prefixes match the
     * nine person and date stages one for one; they are also plain strings, independent of the
     * matching person and date.
     */
    private String deptConfirmNum;
    private String firstTrialNum;
    private String physicalConfirmNum;
    private String regionTrialNum;
    private String regionDeptTrialNum;
    private String customerTrialNum;
    private String customerDeptTrialNum;
    private String userConfirmNum;

    public String getBizConfirmNum() {
        return bizConfirmNum;
    }

    public void setBizConfirmNum(String bizConfirmNum) {
        this.bizConfirmNum = bizConfirmNum;
    }

    public String getDeptConfirmNum() {
        return deptConfirmNum;
    }

    public void setDeptConfirmNum(String deptConfirmNum) {
        this.deptConfirmNum = deptConfirmNum;
    }

    public String getFirstTrialNum() {
        return firstTrialNum;
    }

    public void setFirstTrialNum(String firstTrialNum) {
        this.firstTrialNum = firstTrialNum;
    }

    public String getPhysicalConfirmNum() {
        return physicalConfirmNum;
    }

    public void setPhysicalConfirmNum(String physicalConfirmNum) {
        this.physicalConfirmNum = physicalConfirmNum;
    }

    public String getRegionTrialNum() {
        return regionTrialNum;
    }

    public void setRegionTrialNum(String regionTrialNum) {
        this.regionTrialNum = regionTrialNum;
    }

    public String getRegionDeptTrialNum() {
        return regionDeptTrialNum;
    }

    public void setRegionDeptTrialNum(String regionDeptTrialNum) {
        this.regionDeptTrialNum = regionDeptTrialNum;
    }

    public String getCustomerTrialNum() {
        return customerTrialNum;
    }

    public void setCustomerTrialNum(String customerTrialNum) {
        this.customerTrialNum = customerTrialNum;
    }

    public String getCustomerDeptTrialNum() {
        return customerDeptTrialNum;
    }

    public void setCustomerDeptTrialNum(String customerDeptTrialNum) {
        this.customerDeptTrialNum = customerDeptTrialNum;
    }

    public String getUserConfirmNum() {
        return userConfirmNum;
    }

    public void setUserConfirmNum(String userConfirmNum) {
        this.userConfirmNum = userConfirmNum;
    }

    /**
     * prodCode and prodName are independent of productId and factoryProductId; companyCode is
     * likewise unrelated by code to segNo or customerId.
     */
    private String companyCode;
    private String prodCode;
    private String prodName;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    /**
     * Declared apart from the other product fields but handled the same way: stored and returned
     * unchanged.
     */
    private String shopSign;

    public String getShopSign() {
        return shopSign;
    }

    public void setShopSign(String shopSign) {
        this.shopSign = shopSign;
    }

    /**
     * Held by reference: the setter keeps the caller's list and the getter hands back that same
     * list, so a change made through either side is seen by the other; it stays null until set.
     */
    private List<RemarkMsgListEntity> remarkMsgList;

    /**
     * QualityNewBean declares a field of the same name, but the two classes share no supertype, so
     * a value moves between them only by being copied explicitly.
     */
    private String dissentHandleProposal;

    public String getDissentHandleProposal() {
        return dissentHandleProposal;
    }

    public void setDissentHandleProposal(String dissentHandleProposal) {
        this.dissentHandleProposal = dissentHandleProposal;
    }

    /**
     * Static nested type, so instances are created without any enclosing QualityBean and hold no
     * reference back to one.
     */
    public static class RemarkMsgListEntity {

        private String createTime;
        /**
         * dissentUuid is a plain string; adding a message to remarkMsgList does not fill it in, so
         * a caller that needs the link must set it.
         */
        private String dissentUuid;
        private String msg;
        private String uuid;
        private String userId;
        private String userName;

        /**
         * Free-form marker with no defined values; it is stored and returned unchanged like the
         * other message fields.
         */
        private String flag;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    public List<RemarkMsgListEntity> getRemarkMsgList() {
        return remarkMsgList;
    }

    /**
     * Keeps the caller's list instance, so later changes to that list show through
     * getRemarkMsgList; a null argument leaves the bean with no list.
     */
    public void setRemarkMsgList(List<RemarkMsgListEntity> remarkMsgList) {
        this.remarkMsgList = remarkMsgList;
    }


    /**
     * 图片路径
     */
    private List<String> imageUrlList;

    /**
     * Returns the same list instance given to setImageUrlList, or null; entries are unchecked
     * strings.
     */
    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    /**
     * Stored as text like the other flags; no values are defined or checked here.
     */
    private String tousuFlag;

    public String getTousuFlag() {
        return tousuFlag;
    }

    public void setTousuFlag(String tousuFlag) {
        this.tousuFlag = tousuFlag;
    }

    /**
     * Set independently of dissentType, so a caller that changes the type code must also set this
     * name for the two to match.
     */
    private String dissentTypeName;

    public String getDissentTypeName() {
        return dissentTypeName;
    }

    public void setDissentTypeName(String dissentTypeName) {
        this.dissentTypeName = dissentTypeName;
    }


}
