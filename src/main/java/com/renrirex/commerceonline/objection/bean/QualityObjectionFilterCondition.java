/*
 * Holds ten string query criteria: customer, product, submit and accept date bounds, treater and
 * status. It is Parcelable so the criteria can pass between screens. Every criterion defaults to
 * "", and equals compares all ten field by field, so two conditions match only when every
 * criterion is textually identical. writeToParcel and the Parcel constructor share one field
 * order, and any change has to be made to both.
 */
package com.renrirex.commerceonline.objection.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 质量异议单模糊查询条件对象
 */
public class QualityObjectionFilterCondition implements Parcelable{
    /**
     * Defaults of "" keep the String.equals calls in equals from failing on a fresh instance. A
     * field set to null, or one read from a Parcel that held null, would make equals throw when
     * called on this object.
     */
    private String customerId = "";
    private String customerName = "";
    private String factoryProductId = "";
    private String beginSubmitDate = "";
    private String endSubmitDate = "";
    private String beginAcceptDate = "";
    private String endAcceptDate = "";
    private String treaterId = "";
    private String treaterName = "";
    private String status = "";

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getFactoryProductId() {
        return factoryProductId;
    }

    public void setFactoryProductId(String factoryProductId) {
        this.factoryProductId = factoryProductId;
    }

    /**
     * Begin and end dates are independent strings. Nothing in this class checks their format or
     * that a begin date is not after its end date.
     */
    public String getBeginSubmitDate() {
        return beginSubmitDate;
    }

    public void setBeginSubmitDate(String beginSubmitDate) {
        this.beginSubmitDate = beginSubmitDate;
    }

    public String getEndSubmitDate() {
        return endSubmitDate;
    }

    public void setEndSubmitDate(String endSubmitDate) {
        this.endSubmitDate = endSubmitDate;
    }

    public String getBeginAcceptDate() {
        return beginAcceptDate;
    }

    public void setBeginAcceptDate(String beginAcceptDate) {
        this.beginAcceptDate = beginAcceptDate;
    }

    public String getEndAcceptDate() {
        return endAcceptDate;
    }

    public void setEndAcceptDate(String endAcceptDate) {
        this.endAcceptDate = endAcceptDate;
    }

    public String getTreaterId() {
        return treaterId;
    }

    public void setTreaterId(String treaterId) {
        this.treaterId = treaterId;
    }

    public String getTreaterName() {
        return treaterName;
    }

    public void setTreaterName(String treaterName) {
        this.treaterName = treaterName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
        // Fixed write order, from customerId through status, which the Parcel constructor mirrors
        // read for read.
        parcel.writeString(customerId);
        parcel.writeString(customerName);
        parcel.writeString(factoryProductId);
        parcel.writeString(beginSubmitDate);
        parcel.writeString(endSubmitDate);
        parcel.writeString(beginAcceptDate);
        parcel.writeString(endAcceptDate);
        parcel.writeString(treaterId);
        parcel.writeString(treaterName);
        parcel.writeString(status);
	}
	
	/**
	 * Android uses this factory to turn a Parcel back into a condition and to size typed arrays of
	 * conditions.
	 */
	public static final Creator<QualityObjectionFilterCondition> CREATOR = new Creator<QualityObjectionFilterCondition>() {
		@Override
		public QualityObjectionFilterCondition createFromParcel(Parcel in) {
			return new QualityObjectionFilterCondition(in);
		}

		@Override
		public QualityObjectionFilterCondition[] newArray(int size) {
			return new QualityObjectionFilterCondition[size];
		}

	};

    /**
     *
     * @param obj
     * @return 是否相等
     */
    @Override
    public boolean equals(Object obj) {
        // Returns false for null. Otherwise it casts the argument and joins ten String.equals
        // checks with &&, so the first mismatch ends the comparison. Two instances from the no-arg
        // constructor are equal, but setting status to "1" on one of them makes equals return
        // false. Comparing treaterName before treaterId, while the Parcel order puts treaterId
        // first, does not change the result.
        if (obj == null) {
            return false;
        }
        QualityObjectionFilterCondition condition = (QualityObjectionFilterCondition)obj;
        return this.customerId.equals(condition.getCustomerId())
                && this.customerName.equals(condition.getCustomerName())
                && this.factoryProductId.equals(condition.getFactoryProductId())
                && this.beginSubmitDate.equals(condition.getBeginSubmitDate())
                && this.endSubmitDate.equals(condition.getEndSubmitDate())
                && this.beginAcceptDate.equals(condition.getBeginAcceptDate())
                && this.endAcceptDate.equals(condition.getEndAcceptDate())
                && this.treaterName.equals(condition.getTreaterName())
                && this.treaterId.equals(condition.getTreaterId())
                && this.status.equals(condition.getStatus());
    }

	/**
	 * Reads the ten strings in the exact order writeToParcel wrote them; a mismatch here would
	 * shift values, for example putting a customer name into customerId.
	 */
	protected QualityObjectionFilterCondition(Parcel source) {
        customerId = source.readString();
        customerName = source.readString();
        factoryProductId = source.readString();
        beginSubmitDate = source.readString();
        endSubmitDate = source.readString();
        beginAcceptDate = source.readString();
        endAcceptDate = source.readString();
        treaterId = source.readString();
        treaterName = source.readString();
        status = source.readString();
	}

    /**
     * Creates a condition with every criterion "", which equals treats as identical to any other
     * untouched condition.
     */
    public QualityObjectionFilterCondition(){}
}
