/*
 * Holds one job-order sub-item as 45 string fields and lets it move between Android components
 * through the Parcelable protocol. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, and CREATOR is how the platform calls that constructor.
 * getSubItemInfoTitles and getSubItemInfoMap work as a pair: they give 25 display labels and a map
 * whose integer keys are positions in that label array. Code that shows a sub-item can therefore
 * pair each title with its value by index. The other 20 fields go through the parcel but are not
 * part of that display.
 */
package com.renrirex.commerceonline.joborder.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrirex.commerceonline.business.entity.BaseSubItem;

import java.util.HashMap;
import java.util.Map;

public class JoborderSubItemBean extends BaseSubItem implements Parcelable {
    /**
     * Every field is a String, including weights, dimensions, dates and statuses. No parsing, unit
     * handling or validation happens in this class, so any value a caller sets, including null or
     * an empty string, is stored and parcelled unchanged.
     */
    private String login_id;// 数据库插入人员
	private String voucher_subnum;// *凭证行号
	private String factory_product_id;// 钢厂产品号
	private String manufact_date;// *出厂日期
	private String storage_type_id;// *储位种类
	private String seg_no;// 段号

	private String density;// *密度
	private String modi_date;// *修改时间
	private String pack_id;// 实物捆包号
	private String act_width;// *实际宽带
	private String scrap_type;// 废钢种类
	private String pack_type;// **捆包类型
	private String act_length;// 实际长度
	private String agreement_subid;// *销售合同/内销合同子项目号
	private String inoutdoor_flag;// *露天/室内
	private String gross_weight;// *毛重
	private String location;// *库位描述
	private String iec_status;// iec审核状态

	private String m_pack_id;// 母捆包号
	private String product_plan_id;// *已下发生产计划号
	private String tech_standard;// 技术标准/供货标准
	private String modi_person;// 最后修改人
	private String producing_area_code;// *产地编码
	private String quality_grade;// *质量等级
	private String tot_act_gathering;// *已入库量
	private String product_id;// *资源号
	private String spec;// *规格
	private String moreorless;// 重量正负偏差

	private String qty_unit;// 数量单位
	private String remark;// *当前描述
	private String unit_weight;// 理论重量（或工艺重量）
	private String create_date;// 创建时间
	private String agreement_id;// *仓储协议号
	private String store_type;// 存储区分类
	private String user_id;// 账号
	private String putin_weight;// *拟入库/已入库重量
	private String erp_status;// *erp/db2状态
	private String product_type_id;// 商品分类

	private String weight_unit;// *重量单位
	private String fm_weight;// 预计成品重量
	private String act_thickness;// *实际厚度
	private String stove_num;// *炉号
	private String create_person;// 创建人
	private String putin_qty;// *拟入库/已入库件数
	private String shopsign;// *商品代码（牌号）
	
	/**
	 * Rebuilds an instance from a parcel produced by writeToParcel. The 45 readString calls must
	 * stay in the same sequence as the 45 writeString calls. Parcel values carry no names, so if a
	 * field were added to writeToParcel after seg_no but not here, density would receive that new
	 * value and every later field would be shifted by one.
	 */
	protected JoborderSubItemBean(Parcel in) {
		// A field written as null comes back as null, so nullable values round-trip without any
		// special handling.
		login_id = in.readString();
		voucher_subnum = in.readString();
		factory_product_id = in.readString();
		manufact_date = in.readString();
		storage_type_id = in.readString();
		seg_no = in.readString();
		density = in.readString();
		modi_date = in.readString();
		pack_id = in.readString();
		act_width = in.readString();
		scrap_type = in.readString();
		pack_type = in.readString();
		act_length = in.readString();
		agreement_subid = in.readString();
		inoutdoor_flag = in.readString();
		gross_weight = in.readString();
		location = in.readString();
		iec_status = in.readString();
		m_pack_id = in.readString();
		product_plan_id = in.readString();
		tech_standard = in.readString();
		modi_person = in.readString();
		producing_area_code = in.readString();
		quality_grade = in.readString();
		tot_act_gathering = in.readString();
		product_id = in.readString();
		spec = in.readString();
		moreorless = in.readString();
		qty_unit = in.readString();
		remark = in.readString();
		unit_weight = in.readString();
		create_date = in.readString();
		agreement_id = in.readString();
		store_type = in.readString();
		user_id = in.readString();
		putin_weight = in.readString();
		erp_status = in.readString();
		product_type_id = in.readString();
		weight_unit = in.readString();
		fm_weight = in.readString();
		act_thickness = in.readString();
		stove_num = in.readString();
		create_person = in.readString();
		putin_qty = in.readString();
		// shopsign is the last value read, matching the last writeString; anything appended to the
		// parcel format must be added after it in both places.
		shopsign = in.readString();
	}

	/**
	 * Flattens only the 45 fields declared in this class, one string each, in declaration order.
	 * The flags argument is not consulted, so the output is the same for every write context.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(login_id);
		dest.writeString(voucher_subnum);
		dest.writeString(factory_product_id);
		dest.writeString(manufact_date);
		dest.writeString(storage_type_id);
		dest.writeString(seg_no);
		dest.writeString(density);
		dest.writeString(modi_date);
		dest.writeString(pack_id);
		dest.writeString(act_width);
		dest.writeString(scrap_type);
		dest.writeString(pack_type);
		dest.writeString(act_length);
		dest.writeString(agreement_subid);
		dest.writeString(inoutdoor_flag);
		dest.writeString(gross_weight);
		dest.writeString(location);
		dest.writeString(iec_status);
		dest.writeString(m_pack_id);
		dest.writeString(product_plan_id);
		dest.writeString(tech_standard);
		dest.writeString(modi_person);
		dest.writeString(producing_area_code);
		dest.writeString(quality_grade);
		dest.writeString(tot_act_gathering);
		dest.writeString(product_id);
		dest.writeString(spec);
		dest.writeString(moreorless);
		dest.writeString(qty_unit);
		dest.writeString(remark);
		dest.writeString(unit_weight);
		dest.writeString(create_date);
		dest.writeString(agreement_id);
		dest.writeString(store_type);
		dest.writeString(user_id);
		dest.writeString(putin_weight);
		dest.writeString(erp_status);
		dest.writeString(product_type_id);
		dest.writeString(weight_unit);
		dest.writeString(fm_weight);
		dest.writeString(act_thickness);
		dest.writeString(stove_num);
		dest.writeString(create_person);
		dest.writeString(putin_qty);
		// This must stay the final write so that the constructor's last readString picks it up.
		dest.writeString(shopsign);
	}

	/**
	 * Returns 0 because the parcel holds only strings and no file descriptors, which is what a
	 * non-zero CONTENTS_FILE_DESCRIPTOR bit would signal.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The platform looks up this public static field by the name CREATOR when it unmarshals the
	 * class; renaming it or making it non-static breaks reading instances back from a Parcel or
	 * Bundle.
	 */
	public static final Creator<JoborderSubItemBean> CREATOR = new Creator<JoborderSubItemBean>() {
		@Override
		public JoborderSubItemBean createFromParcel(Parcel in) {
			// Delegates to the protected constructor, which is the only constructor shown for this
			// class.
			return new JoborderSubItemBean(in);
		}

		@Override
		public JoborderSubItemBean[] newArray(int size) {
			// The array starts with size null slots; the platform fills them element by element
			// when it reads a parcelled array.
			return new JoborderSubItemBean[size];
		}
	};

    /**
     * Each getter and setter below reads or replaces a single field directly, with no copying,
     * trimming or null checks. A setter call changes what the next writeToParcel or
     * getSubItemInfoMap call produces.
     */
    public String getLogin_id() {
        return login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public String getVoucher_subnum() {
        return voucher_subnum;
    }

    public void setVoucher_subnum(String voucher_subnum) {
        this.voucher_subnum = voucher_subnum;
    }

    public String getFactory_product_id() {
        return factory_product_id;
    }

    public void setFactory_product_id(String factory_product_id) {
        this.factory_product_id = factory_product_id;
    }

    public String getManufact_date() {
        return manufact_date;
    }

    public void setManufact_date(String manufact_date) {
        this.manufact_date = manufact_date;
    }

    public String getStorage_type_id() {
        return storage_type_id;
    }

    public void setStorage_type_id(String storage_type_id) {
        this.storage_type_id = storage_type_id;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getDensity() {
        return density;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    public String getPack_id() {
        return pack_id;
    }

    public void setPack_id(String pack_id) {
        this.pack_id = pack_id;
    }

    public String getAct_width() {
        return act_width;
    }

    public void setAct_width(String act_width) {
        this.act_width = act_width;
    }

    public String getScrap_type() {
        return scrap_type;
    }

    public void setScrap_type(String scrap_type) {
        this.scrap_type = scrap_type;
    }

    public String getPack_type() {
        return pack_type;
    }

    public void setPack_type(String pack_type) {
        this.pack_type = pack_type;
    }

    public String getAct_length() {
        return act_length;
    }

    public void setAct_length(String act_length) {
        this.act_length = act_length;
    }

    public String getAgreement_subid() {
        return agreement_subid;
    }

    public void setAgreement_subid(String agreement_subid) {
        this.agreement_subid = agreement_subid;
    }

    public String getInoutdoor_flag() {
        return inoutdoor_flag;
    }

    public void setInoutdoor_flag(String inoutdoor_flag) {
        this.inoutdoor_flag = inoutdoor_flag;
    }

    public String getGross_weight() {
        return gross_weight;
    }

    public void setGross_weight(String gross_weight) {
        this.gross_weight = gross_weight;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIec_status() {
        return iec_status;
    }

    public void setIec_status(String iec_status) {
        this.iec_status = iec_status;
    }

    public String getM_pack_id() {
        return m_pack_id;
    }

    public void setM_pack_id(String m_pack_id) {
        this.m_pack_id = m_pack_id;
    }

    public String getProduct_plan_id() {
        return product_plan_id;
    }

    public void setProduct_plan_id(String product_plan_id) {
        this.product_plan_id = product_plan_id;
    }

    public String getTech_standard() {
        return tech_standard;
    }

    public void setTech_standard(String tech_standard) {
        this.tech_standard = tech_standard;
    }

    public String getModi_person() {
        return modi_person;
    }

    public void setModi_person(String modi_person) {
        this.modi_person = modi_person;
    }

    public String getProducing_area_code() {
        return producing_area_code;
    }

    public void setProducing_area_code(String producing_area_code) {
        this.producing_area_code = producing_area_code;
    }

    public String getQuality_grade() {
        return quality_grade;
    }

    public void setQuality_grade(String quality_grade) {
        this.quality_grade = quality_grade;
    }

    public String getTot_act_gathering() {
        return tot_act_gathering;
    }

    public void setTot_act_gathering(String tot_act_gathering) {
        this.tot_act_gathering = tot_act_gathering;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getMoreorless() {
        return moreorless;
    }

    public void setMoreorless(String moreorless) {
        this.moreorless = moreorless;
    }

    public String getQty_unit() {
        return qty_unit;
    }

    public void setQty_unit(String qty_unit) {
        this.qty_unit = qty_unit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUnit_weight() {
        return unit_weight;
    }

    public void setUnit_weight(String unit_weight) {
        this.unit_weight = unit_weight;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getAgreement_id() {
        return agreement_id;
    }

    public void setAgreement_id(String agreement_id) {
        this.agreement_id = agreement_id;
    }

    public String getStore_type() {
        return store_type;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * This value is what getSubItemInfoMap puts under key 5, the title at index 5 of the label
     * array.
     */
    public String getPutin_weight() {
        return putin_weight;
    }

    public void setPutin_weight(String putin_weight) {
        this.putin_weight = putin_weight;
    }

    public String getErp_status() {
        return erp_status;
    }

    public void setErp_status(String erp_status) {
        this.erp_status = erp_status;
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getWeight_unit() {
        return weight_unit;
    }

    public void setWeight_unit(String weight_unit) {
        this.weight_unit = weight_unit;
    }

    public String getFm_weight() {
        return fm_weight;
    }

    public void setFm_weight(String fm_weight) {
        this.fm_weight = fm_weight;
    }

    public String getAct_thickness() {
        return act_thickness;
    }

    public void setAct_thickness(String act_thickness) {
        this.act_thickness = act_thickness;
    }

    public String getStove_num() {
        return stove_num;
    }

    public void setStove_num(String stove_num) {
        this.stove_num = stove_num;
    }

    public String getCreate_person() {
        return create_person;
    }

    public void setCreate_person(String create_person) {
        this.create_person = create_person;
    }

    /**
     * Shown under key 8, the piece-count title, next to qty_unit under key 9.
     */
    public String getPutin_qty() {
        return putin_qty;
    }

    public void setPutin_qty(String putin_qty) {
        this.putin_qty = putin_qty;
    }

    /**
     * shopsign appears in the display map under key 16 and is also the last field in the parcel
     * order.
     */
    public String getShopsign() {
        return shopsign;
    }

    public void setShopsign(String shopsign) {
        this.shopsign = shopsign;
    }

	/**
	 * 标题
	 */
	private String[] SubItemInfoTitles={
			"资源号","钢厂资源号","捆包类型","实物捆包号","库位描述","入库量","毛重","重量单位",
			"件数","数量单位","单位重量","出厂日期","实际厚度","实际宽带","实际长度","炉号",
			"牌号","质量等级","规格","仓储协议号","利用材种类","预计成品重量","已入库量","溢短装率",
			"密度"
	};
	
	/**
	 * Returns the instance's own label array rather than a copy, so a caller that writes into it
	 * changes the titles this object reports afterwards. The array has 25 entries, indexes 0
	 * through 24, and those indexes are the keys getSubItemInfoMap uses.
	 */
	@Override
	public String[] getSubItemInfoTitles() {
		return SubItemInfoTitles;
	}
	
	/**
	 * 键为标题下标
	 */
	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		// A new HashMap is built on every call, so callers may modify the result without affecting
		// this object. It always holds exactly the keys 0 to 24, one per title, and a value is
		// null wherever the matching field is null.
		Map<Integer, String> subItemInfo = new HashMap<>();
		// Key order follows the title array, not field declaration order. For example, product_id
		// is declared late among the fields but is shown first because its title sits at index 0.
		subItemInfo.put(0,product_id);//资源号
		subItemInfo.put(1,factory_product_id);//钢厂资源号
		subItemInfo.put(2,pack_type);//捆包类型
		subItemInfo.put(3,pack_id);//实物捆包号
		subItemInfo.put(4,location);// 库位描述
		// To trace a pair, index 5 of the title array is the put-in quantity label, and this line
		// stores putin_weight under key 5, so that label displays the put-in weight string.
		subItemInfo.put(5,putin_weight);// 入库量
		subItemInfo.put(6,gross_weight);//毛重
		subItemInfo.put(7,weight_unit);//重量单位
		subItemInfo.put(8,putin_qty);//件数
		subItemInfo.put(9,qty_unit);//数量单位
		subItemInfo.put(10,unit_weight);//单位重量
		subItemInfo.put(11,manufact_date);//出厂日期
		subItemInfo.put(12,act_thickness);//实际厚度
		subItemInfo.put(13,act_width);//实际宽带
		subItemInfo.put(14,act_length);//实际长度
		subItemInfo.put(15,stove_num);//炉号
		subItemInfo.put(16,shopsign);// 牌号
		subItemInfo.put(17,quality_grade);//质量等级
		subItemInfo.put(18,spec);//规格
		subItemInfo.put(19,agreement_id);//仓储协议号
		subItemInfo.put(20,scrap_type);//利用材种类
		subItemInfo.put(21,fm_weight);//预计成品重量
		// tot_act_gathering is shown under key 22, separate from putin_weight at key 5, so both an
		// intended and an already-stored amount can appear side by side.
		subItemInfo.put(22,tot_act_gathering);//已入库量
		subItemInfo.put(23,moreorless);//溢短装率
		// density at key 24 is the last entry; adding a displayed field means appending a title at
		// index 25 and a put with key 25 together, or the pairing by index breaks.
		subItemInfo.put(24,density);//密度
		return subItemInfo;
	}
}
