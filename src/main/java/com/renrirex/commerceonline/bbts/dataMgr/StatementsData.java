/*
 * Supplies the report screens with fixed lists of Statements rows built in memory rather than
 * fetched. One list pairs each report title with an icon resource and a random count. The others
 * pair a company, department, payment mode or customer name with a preformatted amount string, or
 * with no value. Each method builds a new list on every call and keeps no state between calls.
 */
package com.renrirex.commerceonline.bbts.dataMgr;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.bbts.entity.Statements;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 报表-BBTS 列表数据
 */
public class StatementsData extends BaseViewDataMgr  {

	/**
	 * Empty override: the parent activity passed in is ignored, and the class keeps no reference
	 * to it.
	 */
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
	}

	/**
	 * @return 报表页面：列表视图Item
	 */
	public static List<Statements> getListViewItemList() {
		// A new Random on each call, so each row's count from nextInt(100) lies between 0 and 99
		// inclusive and changes from call to call.
		Random rd = new Random();
		List<Statements> list = new ArrayList<Statements>();
		Statements b1 = new Statements("欠款周报", R.drawable.report_btn_qiankuan, rd.nextInt(100));
		Statements b2 = new Statements("业务库存周报", R.drawable.report_btn_yewu, rd.nextInt(100));
		Statements b3 = new Statements("风险库存周报", R.drawable.report_btn_ttw, rd.nextInt(100));
		Statements b4 = new Statements("45天库存周报贸易", R.drawable.report_btn_rr, rd.nextInt(100));
		Statements b5 = new Statements("45天库存周报加工", R.drawable.report_btn_rrt, rd.nextInt(100));
		list.add(b1);
		list.add(b2);
		list.add(b3);
		list.add(b4);
		list.add(b5);
		return list;
	}
	
	public static List<Statements> getListViewBusiness() {
		new Random();
		List<Statements> list = new ArrayList<Statements>();
		// Names only: the second argument is null, so these rows carry no value.
		Statements b1 = new Statements("贸易明细", null);
		Statements b2 = new Statements("加工配送明细", null);
		Statements b3 = new Statements("贸易汇总", null);
		Statements b4 = new Statements("加工配送汇总", null);
		Statements b5 = new Statements("库存汇总", null);
		
		list.add(b1);
		list.add(b2);
		list.add(b3);
		list.add(b4);
		list.add(b5);
		return list;
	}
	
	public static List<Statements> getListViewTrade() {
		new Random();
		List<Statements> list = new ArrayList<Statements>();
		// Amounts are strings, passed through as written with no number parsing or formatting
		// here.
		Statements b1 = new Statements("北方公司","123.90");
		Statements b2 = new Statements("天津公司", "4");
		Statements b3 = new Statements("示例分公司乙", "0");
		Statements b4 = new Statements("示例分公司甲", "0");
		list.add(b1);
		list.add(b2);
		list.add(b3);
		list.add(b4);
		return list;
	}
	
	
	
	/**
	 * Three departments. getListViewDepartment_2 repeats all three rows with the same amounts and
	 * adds three more.
	 */
	public static List<Statements> getListViewDepartment_1() {
		new Random();
		List<Statements> list = new ArrayList<Statements>();
		Statements b1 = new Statements("不锈钢特钢部", "123.90");
		Statements b2 = new Statements("机电用钢部", "1444.08");
		Statements b3 = new Statements("钢管部", "342.89");
		list.add(b1);
		list.add(b2);
		list.add(b3);
		return list;
	}
	
	public static List<Statements> getListViewDepartment_2() {
		new Random();
		List<Statements> list = new ArrayList<Statements>();
		Statements b1 = new Statements("不锈钢特钢部", "123.90");
		Statements b2 = new Statements("机电用钢部", "1444.08");
		Statements b3 = new Statements("汽车家电部", "1678。23");
		Statements b4 = new Statements("热轧厚板部", "1435.56");
		Statements b5 = new Statements("贸易服务部", "345.76");
		Statements b6 = new Statements("钢管部", "342.89");
		list.add(b1);
		list.add(b2);
		list.add(b3);
		list.add(b4);
		list.add(b5);
		list.add(b6);
		return list;
	}
	
	public static List<Statements> getListViewDepartment_3() {
		new Random();
		List<Statements> list = new ArrayList<Statements>();
		// Five rows whose amounts are the same strings as the first five rows of
		// getListViewDepartment_2.
		Statements b1 = new Statements("营销一部家电", "123.90");
		Statements b2 = new Statements("营销一部汽车", "1444.08");
		Statements b3 = new Statements("营销三部工程", "1678。23");
		Statements b4 = new Statements("营销二部", "1435.56");
		Statements b5 = new Statements("钢管营销部", "345.76");
		list.add(b1);
		list.add(b2);
		list.add(b3);
		list.add(b4);
		list.add(b5);
		return list;
	}
	
	public static List<Statements> getListViewPaymentMode() {
		new Random();
		List<Statements> list = new ArrayList<Statements>();
		// Seven payment modes; the last three share one amount string.
		Statements b1 = new Statements("全款已付","123.90");
		Statements b2 = new Statements("委外加工", "1444.08");
		Statements b3 = new Statements("无销售", "1678。23");
		Statements b4 = new Statements("见单付款", "1435.56");
		Statements b5 = new Statements("全款未付","345.76");
		Statements b6 = new Statements("款到发货","345.76");
		Statements b7 = new Statements("定金","345.76");
		list.add(b1);
		list.add(b2);
		list.add(b3);
		list.add(b4);
		list.add(b5);
		list.add(b6);
		list.add(b7);
		return list;
	}
	
	
	public static List<Statements> getListViewCustomer() {
		new Random();
		List<Statements> list = new ArrayList<Statements>();
		// Seven customer rows. getListViewDetail returns the same names and amounts in the same
		// order, built as separate objects.
		Statements b1 = new Statements("示例客户一", "123.90");
		Statements b2 = new Statements("示例客户二", "1444.08");
		Statements b3 = new Statements("示例客户三","1678。23");
		Statements b4 = new Statements("示例客户四", "1435.56");
		Statements b5 = new Statements("示例客户五", "345.76");
		Statements b6 = new Statements("示例分公司甲", "345.76");
		Statements b7 = new Statements("示例客户六", "345.76");
		list.add(b1);
		list.add(b2);
		list.add(b3);
		list.add(b4);
		list.add(b5);
		list.add(b6);
		list.add(b7);
		return list;
	}
	
	
	public static List<Statements> getListViewDetail() {
		new Random();
		List<Statements> list = new ArrayList<Statements>();
		Statements b1 = new Statements("示例客户一", "123.90");
		Statements b2 = new Statements("示例客户二", "1444.08");
		Statements b3 = new Statements("示例客户三","1678。23");
		Statements b4 = new Statements("示例客户四", "1435.56");
		Statements b5 = new Statements("示例客户五", "345.76");
		Statements b6 = new Statements("示例分公司甲", "345.76");
		Statements b7 = new Statements("示例客户六", "345.76");
		list.add(b1);
		list.add(b2);
		list.add(b3);
		list.add(b4);
		list.add(b5);
		list.add(b6);
		list.add(b7);
		return list;
	}
	
	
}
