/*
 * Builds the lists of home-page module tiles and a pending-approval total for the logged-in user.
 * Each module is an AppBean or NorthAppBean that carries a version label, an icon resource, a
 * position, the user id and segment number from Utils, a display name, a short key and a show
 * flag. Which modules appear depends on ConstantData.APP_TYPE, the segment number and the user id.
 * AppBean lists pass through paixu, which keeps only entries whose flag is "true", and most
 * builders take positions from one instance counter that keeps climbing across calls.
 * getUNTreatYwspNumber calls a web service on a new thread, collects a count for each type into a
 * JSONObject, and parseJson adds them into one decimal string that goes to the callback. Callers
 * share one instance through getInstance, which keeps the first Context it is given.
 */
package com.renrirex.commerceonline.navigation.homepage.dataMgr;

import android.content.Context;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.navigation.homepage.ShouYeBean;
import com.renrirex.commerceonline.navigation.homepage.entity.AppBean;
import com.renrirex.commerceonline.utils.StringUtils;
import com.renlemex.pageddragdropgrid.NorthAppBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared manager for the home-page menus. Its state is the static instance, the version label, the
 * running position counter and the stored context. Every builder reads the user id and segment
 * number again through Utils on each comparison, so the result reflects whatever Utils returns at
 * the moment of the call.
 */
public class YGB_HomeDataMgr extends BaseViewDataMgr {
	/**
	 * Created lazily by getInstance. The field is public and mutable, so setting it to null makes
	 * the next getInstance call build a new manager whose position counter starts again at 0.
	 */
	public static YGB_HomeDataMgr self;
	/**
	 * Version label passed as the first argument of every AppBean and NorthAppBean built in this
	 * class.
	 */
	private String version="4.6";
	/**
	 * Running position counter shared by addYGBAppBean, addYHYBAppBean and getP. Each bean takes
	 * the current value and then increments it, and nothing in these methods resets it. A second
	 * build therefore numbers from where the first stopped: if the first call used positions 0 to
	 * 39, the next call starts at 40.
	 */
	private int position=0;
	/**
	 * Used for resource strings and for most user id lookups. For the shared instance this is the
	 * context given to the first getInstance call.
	 */
	private Context context;

	/**
	 * Only stores the context. The position counter starts at 0 for each new manager.
	 */
	public YGB_HomeDataMgr(Context context) {
		this.context=context;
	}

	/**
	 * Required by BaseViewDataMgr. This manager keeps no parent activity, so the call does
	 * nothing.
	 */
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
	}

	/**
	 * Returns the shared manager and creates it on the first call. The context argument is used
	 * only on that first call. Later calls return the existing instance and ignore the argument,
	 * so strings keep resolving against the first context.
	 */
	public static YGB_HomeDataMgr getInstance(Context context) {
		if (self == null) {
			self = new YGB_HomeDataMgr(context);
		}
		return self;
	}


	/**
	 * 按应用类型获取首页模块列表
	 * @return
	 */
	public List<AppBean> getAppBeans(){
		// Chooses the builder by ConstantData.APP_TYPE. Any value other than 2 or 0 leaves this
		// list empty, and the home page gets no modules.
		List<AppBean> beans=new ArrayList<AppBean>();
		// APP_TYPE 2 selects the one-account-one-table list and APP_TYPE 0 the default list. Both
		// builders already filter their result through paixu before it is copied here.
		if(ConstantData.APP_TYPE==2){
			//一户一表版
			beans.addAll(addYHYBAppBean());
		}else if(ConstantData.APP_TYPE==0){
			beans.addAll(addYGBAppBean());
		}
		// A new list is built on every call, so callers may change it without affecting later
		// calls.
		return beans;
	}

	/**
	 * 添加默认列表
	 * @return
	 */
	public List<AppBean> addYGBAppBean(){

		// Tiles are added in display order. Two styles are mixed here. The direct AppBean
		// constructor keeps whatever flag it is given, so entries marked "false" or set from a
		// ShouYeBean flag are dropped only by the paixu call at the end. addAppBean drops entries
		// that are not "true" itself. In both styles the position++ argument is evaluated before
		// the call, so an entry that is skipped for its flag still uses up a position number.
		List<AppBean> beans=new ArrayList<AppBean>();
		// This single user id gets the label-detection tile at the front of the list. The id is
		// compared as an exact string.
		if(Utils.getUserId(context).equals("000020")){
			//标签检测
			addAppBean(beans, R.raw.home_app_biaoqianjiance, position++,context.getResources().getString(R.string.home_app_label_detection), "label_detection", "true");
		}
			//会议签到
		beans.add(new AppBean(version, R.raw.home_app_hyqd, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.chhqd), "chhqd", ShouYeBean.chhqd));
			//推荐有礼
		beans.add(new AppBean(version, R.raw.home_app_tjyl, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.recommend_polite), "tjyl", ShouYeBean.tjyl));
			//调查问卷
		beans.add(new AppBean(version, R.raw.home_app_dcwj, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.questionnaire), "dcwj",  ShouYeBean.dcwj));
			//集赛掏皮
		beans.add(new AppBean(version, R.raw.home_app_jstp, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.jstp), "jstp", ShouYeBean.jstp));

			//积分商城
		beans.add(new AppBean(version, R.raw.home_app_jfsc, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.integral), "jfsc", "false"));
			//V社区
		beans.add(new AppBean(version, R.raw.home_app_wsq, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.community), "wsq", ShouYeBean.shequ));

        //经营看管
        if(Utils.getUserId(context).equals("105298")||Utils.getUserId(context).equals("105252")){
        	// Only the two listed user ids see this tile. The increment sits inside the if, so
        	// other users use no position here.
        	addAppBean(beans, R.raw.home_app_jygk, position++,context.getResources().getString(R.string.home_app_jykg), "jygk","true");
        }
		// The order-processing tile is shown only for the listed segment numbers. Because each
		// literal calls equals on the value, a null segment number just fails every comparison in
		// this condition.
		if("00100".equals(Utils.getSeg_no()) || "00142".equals(Utils.getSeg_no()) || "00146".equals(Utils.getSeg_no())
				|| "00109".equals(Utils.getSeg_no()) || "00101".equals(Utils.getSeg_no()) || "00118".equals(Utils.getSeg_no()) || "00152".equals(Utils.getSeg_no()) ){
			//订单处理
			beans.add(new AppBean(version, R.raw.home_app_ddcl, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.order_processing), "ddcl", "true"));
		}

			//判号查询
		if(!"00146".equals(Utils.getSeg_no())){
			// Grade query is added for every segment except 00146.
			beans.add(new AppBean(version, R.raw.home_app_phcx, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.crade_query), "phcx", "true"));
		}

        // Price, payment-return and invoice queries are added as a group. Segments 00107 and 00106
        // lose all three at once and use three fewer positions than other segments.
        if(!"00107".equals(Utils.getSeg_no()) && !"00106".equals(Utils.getSeg_no())){
            //价格查询
            beans.add(new AppBean(version, R.raw.home_app_jgcx, position++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.china_to_aden_ticket_price_ticket_fare), "jgcx", "true"));
            //回款查询
            beans.add(new AppBean(version, R.raw.home_app_hkcx, position++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.return_the_query), "hkcx", "true"));
            //开票查询
            beans.add(new AppBean(version, R.raw.home_app_kpcx, position++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.billing_query), "kpcx", "true"));
        }

			//防伪验证
		beans.add(new AppBean(version, R.raw.home_app_fwyz, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.anti_fake_verification), "fwyz", "true"));
			//公司介绍
		beans.add(new AppBean(version, R.raw.home_app_bgjs, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.baosteel_introduction), "bgjs", "true"));
		//科学选车
		if ( "00142".equals(Utils.getSeg_no()) || "00129".equals(Utils.getSeg_no()) || "00145".equals(Utils.getSeg_no()) || "00113".equals(Utils.getSeg_no())|| "00131".equals(Utils.getSeg_no())|| "00130".equals(Utils.getSeg_no()) || "00118".equals(Utils.getSeg_no()) || "00152".equals(Utils.getSeg_no()))
			beans.add(new AppBean(version, R.raw.home_app_kxxc, position++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.scientific_selection), "kxuc", "true"));
		//用户走访
		if ( "00142".equals(Utils.getSeg_no()) || "00100".equals(Utils.getSeg_no()) || "00171".equals(Utils.getSeg_no()) || "00129".equals(Utils.getSeg_no()) || "00145".equals(Utils.getSeg_no()) || "00113".equals(Utils.getSeg_no()) || "00130".equals(Utils.getSeg_no()) || "00131".equals(Utils.getSeg_no())
				||"00148".equals(Utils.getSeg_no())||"00186".equals(Utils.getSeg_no())||"00147".equals(Utils.getSeg_no())||"00135".equals(Utils.getSeg_no())||"00136".equals(Utils.getSeg_no())||"00182".equals(Utils.getSeg_no())
				||"00134".equals(Utils.getSeg_no())||"00153".equals(Utils.getSeg_no())||"00137".equals(Utils.getSeg_no())||"00138".equals(Utils.getSeg_no())||"00141".equals(Utils.getSeg_no())||"00177".equals(Utils.getSeg_no())
				||"00146".equals(Utils.getSeg_no())||"00143".equals(Utils.getSeg_no())||"00103".equals(Utils.getSeg_no())||"00115".equals(Utils.getSeg_no())||"00101".equals(Utils.getSeg_no())||"00150".equals(Utils.getSeg_no())) {
			// The user-visit tile is shown only for the listed segment numbers. An unlisted
			// segment gets no tile and uses no position.
			beans.add(new AppBean(version, R.raw.home_app_yhzf, position++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.user_visits), "yhzf", "true"));
		}
		//合同查询
		if("00129".equals(Utils.getSeg_no())||"00145".equals(Utils.getSeg_no()) || "00118".equals(Utils.getSeg_no()) || "00152".equals(Utils.getSeg_no()) || "00136".equals(Utils.getSeg_no())
				|| "00147".equals(Utils.getSeg_no()) || "784286".equals(Utils.getUserId(ExitApplication.context))
		){
			// The condition also matches one user id, and that id is read through
			// ExitApplication.context instead of the stored context. So this one check depends on
			// the application-wide context rather than the one given to getInstance.
			beans.add(new AppBean(version, R.raw.home_app_htcx, position++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.contract_query), "htcx", "true"));
		}
		//用户协同
		if ("00142".equals(Utils.getSeg_no()) || "00104".equals(Utils.getSeg_no()) || "100341".equals(Utils.getUserId(context))|| "780650".equals(Utils.getUserId(context))
				|| "781244".equals(Utils.getUserId(context))|| "108345".equals(Utils.getUserId(context))|| "782548".equals(Utils.getUserId(context))|| "108352".equals(Utils.getUserId(context))
				|| "781241".equals(Utils.getUserId(context))|| "780981".equals(Utils.getUserId(context))|| "780997".equals(Utils.getUserId(context))|| "782820".equals(Utils.getUserId(context))
				|| "781242".equals(Utils.getUserId(context))|| "781248".equals(Utils.getUserId(context)) || "784342".equals(Utils.getUserId(context)) || "780513".equals(Utils.getUserId(context))
				|| "781238".equals(Utils.getUserId(context))|| "783188".equals(Utils.getUserId(context))
		)
			beans.add(new AppBean(version, R.raw.home_app_yhxt, position++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.collaborative_user_area), "yhxt", "true"));
		//板坯交易分析
		if ( "081715".equals(Utils.getUserId(context)) || "100325".equals(Utils.getUserId(context)) || "105012".equals(Utils.getUserId(context)) || "105017".equals(Utils.getUserId(context))
				|| "105029".equals(Utils.getUserId(context)) || "105030".equals(Utils.getUserId(context)) || "105031".equals(Utils.getUserId(context)) || "105033".equals(Utils.getUserId(context))
				|| "105036".equals(Utils.getUserId(context)) || "105066".equals(Utils.getUserId(context)) || "108344".equals(Utils.getUserId(context)) || "780098".equals(Utils.getUserId(context))
				|| "780099".equals(Utils.getUserId(context)) || "780101".equals(Utils.getUserId(context)) || "780969".equals(Utils.getUserId(context)) || "781073".equals(Utils.getUserId(context))
				|| "781108".equals(Utils.getUserId(context)) || "781151".equals(Utils.getUserId(context)) || "781762".equals(Utils.getUserId(context)) || "781840".equals(Utils.getUserId(context))
				|| "782080".equals(Utils.getUserId(context)) || "782082".equals(Utils.getUserId(context)) || "782083".equals(Utils.getUserId(context)) || "782255".equals(Utils.getUserId(context))
				|| "782315".equals(Utils.getUserId(context)) || "782421".equals(Utils.getUserId(context)) || "782535".equals(Utils.getUserId(context)) || "782669".equals(Utils.getUserId(context))
				|| "782977".equals(Utils.getUserId(context)) || "783328".equals(Utils.getUserId(context)) || "783348".equals(Utils.getUserId(context)) || "783782".equals(Utils.getUserId(context))
				|| "783785".equals(Utils.getUserId(context)) || "783786".equals(Utils.getUserId(context)) || "783994".equals(Utils.getUserId(context)) || "783995".equals(Utils.getUserId(context))
				|| "784006".equals(Utils.getUserId(context)) || "784134".equals(Utils.getUserId(context)) || "784205".equals(Utils.getUserId(context)) || "784207".equals(Utils.getUserId(context))
				|| "784272".equals(Utils.getUserId(context)) || "784274".equals(Utils.getUserId(context)) || "784318".equals(Utils.getUserId(context)) || "784356".equals(Utils.getUserId(context))
				|| "784536".equals(Utils.getUserId(context)) || "784756".equals(Utils.getUserId(context)) || "784760".equals(Utils.getUserId(context)) || "784940".equals(Utils.getUserId(context))
				|| "784994".equals(Utils.getUserId(context)) || "784995".equals(Utils.getUserId(context)) || "780950".equals(Utils.getUserId(context)) || "780968".equals(Utils.getUserId(context))
				|| "781869".equals(Utils.getUserId(context)) || "780973".equals(Utils.getUserId(context)) || "781242".equals(Utils.getUserId(context)) || "780650".equals(Utils.getUserId(context))
				|| "784809".equals(Utils.getUserId(context)) || "780460".equals(Utils.getUserId(context)) || "108366".equals(Utils.getUserId(context)) || "781812".equals(Utils.getUserId(context))
				|| "780478".equals(Utils.getUserId(context)) || "00146".equals(Utils.getSeg_no()) || "780102".equals(Utils.getUserId(context)) || "785478".equals(Utils.getUserId(context))
				|| "00131".equals(Utils.getSeg_no()) || "00130".equals(Utils.getSeg_no()) || "00100".equals(Utils.getSeg_no()) || "00101".equals(Utils.getSeg_no())|| "780967".equals(Utils.getUserId(context))
				|| "105018".equals(Utils.getUserId(context)) || "105057".equals(Utils.getUserId(context)) || "780511".equals(Utils.getUserId(context))|| "780516".equals(Utils.getUserId(context)) || "784887".equals(Utils.getUserId(context))
		)
			addAppBean(beans, R.raw.home_app_bfjyfx,  position++,context.getResources().getString(R.string.bfjyfx), "bfjyfx", "true");
		//周工作计划
		if("00131".equals(Utils.getSeg_no())|| "00130".equals(Utils.getSeg_no()) || "00118".equals(Utils.getSeg_no()) || "00152".equals(Utils.getSeg_no())) {
			// The weekly work plan tile is added through addAppBean with the flag "true", so it is
			// always kept once its segment test passes.
			addAppBean(beans, R.raw.home_app_zgzjh, position++, context.getResources().getString(R.string.home_app_week), "zgzjh", "true");
		}
		//营销评审
		addAppBean(beans, R.raw.home_app_yxps,  position++,context.getResources().getString(R.string.marketing_audit), "yxps", "false");
		//节点情况
		addAppBean(beans, R.raw.home_app_jdqk,  position++,context.getResources().getString(R.string.single_case), "jdqk", "false");
		//欠款跟踪
		addAppBean(beans, R.raw.home_app_qkgz,  position++,context.getResources().getString(R.string.arrears_tracking), "qkgz", "false");
		//非钢付款系统
		if("00101".equals(Utils.getSeg_no())) {
			// Non-steel payment is shown for segment 00101 only. This block and the next ones each
			// gate one tile on their own segment list, so a single segment can collect several of
			// these tiles in a row.
			addAppBean(beans, R.raw.home_app_fgfk, position++, context.getResources().getString(R.string.non_stock_payment), "fgfk", "true");
		}
		//现货库存
		if("00101".equals(Utils.getSeg_no())||"00118".equals(Utils.getSeg_no()) || "00152".equals(Utils.getSeg_no())) {
			// Spot stock appears for 00101, 00118 and 00152. The customer-sales block below uses
			// the same three segments, so these two tiles always appear or vanish together.
			addAppBean(beans, R.raw.home_app_xhkc, position++, context.getResources().getString(R.string.spot_stocks), "xhkc", "true");
		}
		//客户销售量
		if("00101".equals(Utils.getSeg_no())||"00118".equals(Utils.getSeg_no()) || "00152".equals(Utils.getSeg_no())) {
			// The key khxsl here differs from the icon name home_app_khxs. Code that looks modules
			// up by key must use khxsl.
			addAppBean(beans, R.raw.home_app_khxs, position++, context.getResources().getString(R.string.account_sales), "khxsl", "true");
		}
		//合同签字失效
		if("00101".equals(Utils.getSeg_no()) || "00100".equals(Utils.getSeg_no())||"00118".equals(Utils.getSeg_no()) || "00152".equals(Utils.getSeg_no())) {
			// Contract-signature expiry has its own list, which adds 00100 to the three segments
			// above.
			addAppBean(beans, R.raw.home_app_htqzsx, position++, context.getResources().getString(R.string.contract_entry_into_force), "htqzsx", "true");
		}
		//合同变更
		if("00100".equals(Utils.getSeg_no())||"E68241".equals(Utils.getUserId(context)) || "00118".equals(Utils.getSeg_no()) || "00152".equals(Utils.getSeg_no())) {
			// This tile matches either by segment or by one user id. That user id is read with the
			// stored context.
			addAppBean(beans, R.raw.home_app_htbg, position++, context.getResources().getString(R.string.change_of_contract), "htbg", "true");
		}
		//直运库存查询
		if("00100".equals(Utils.getSeg_no())) {
			// Direct-shipping stock, the hot-plate receipt and the Zhanjiang price-adjustment
			// tiles use the same single-segment test in three separate blocks. For segment 00100
			// they appear one after another with consecutive positions.
			addAppBean(beans, R.raw.home_app_zykcx, position++, context.getResources().getString(R.string.free_inquiry), "zykcx", "true");
		}
		//热板接收单
		if("00100".equals(Utils.getSeg_no())) {
			addAppBean(beans, R.raw.home_app_rbjsd, position++, context.getResources().getString(R.string.concession_reception), "rbjsd", "true");
		}
		//湛江调价客户
		if ("00100".equals(Utils.getSeg_no())) {
			addAppBean(beans, R.raw.home_app_zjdjkh, position++, context.getResources().getString(R.string.zhanjiang_deposit_control), "zjdjkh", "true");
		}
		//旗舰店结算单
		if("00146".equals(Utils.getSeg_no())|| "00109".equals(Utils.getSeg_no())||"00118".equals(Utils.getSeg_no()) || "00152".equals(Utils.getSeg_no()) || "00142".equals(Utils.getSeg_no())
				|| "00104".equals(Utils.getSeg_no())|| "00103".equals(Utils.getSeg_no())) {
			// This block adds an entry with the same icon, string and key rbjsd as the 00100 block
			// above. Segment 00100 is not in this list, so no user gets both entries from these
			// two blocks.
			addAppBean(beans, R.raw.home_app_rbjsd, position++,context.getResources().getString(R.string.concession_reception), "rbjsd", "true");
		}
		//票据加息贴现
		if("00108".equals(Utils.getSeg_no())||Utils.getSeg_no().equals("00101")||"00146".equals(Utils.getSeg_no())|| "00109".equals(Utils.getSeg_no())) {
			// The bill interest discount tile is gated on four segment numbers.
			addAppBean(beans, R.raw.home_app_pjjxmx,  position++,context.getResources().getString(R.string.bill_interest_interest), "pjjxmx", "true");
		}
		//湛江纸质合同无纸化
		if ("105608".equals(Utils.getUserId(context)) || "035358".equals(Utils.getUserId(context)) || "105610".equals(Utils.getUserId(context))|| "781886".equals(Utils.getUserId(context))|| "780068".equals(Utils.getUserId(context))
				){
			// Only the five listed user ids get this tile, with the paperless_delivery string and
			// the key wzhth. The segment 00146 block further down uses the same icon with another
			// string and the key wzhthwt, so a listed user on 00146 sees both.
			addAppBean(beans, R.raw.home_app_wzhth,  position++,context.getResources().getString(R.string.paperless_delivery), "wzhth", "true");
		}
		//出库查询
		if("00113".equals(Utils.getSeg_no())) {
			// The check is nested: the segment must be 00113 and the user id must also be in this
			// list. A listed user on any other segment gets no outbound-query tile.
			if ("108348".equals(Utils.getUserId(context)) || "780947".equals(Utils.getUserId(context)) || "780954".equals(Utils.getUserId(context))
					|| "780958".equals(Utils.getUserId(context)) || "780973".equals(Utils.getUserId(context)) || "780975".equals(Utils.getUserId(context)) || "781103".equals(Utils.getUserId(context))
					|| "781255".equals(Utils.getUserId(context)) || "781270".equals(Utils.getUserId(context)) || "782128".equals(Utils.getUserId(context)) || "782791".equals(Utils.getUserId(context))
					|| "783200".equals(Utils.getUserId(context)) || "783405".equals(Utils.getUserId(context)) || "784832".equals(Utils.getUserId(context))
					|| "108352".equals(Utils.getUserId(context)) || "781241".equals(Utils.getUserId(context)) || "781242".equals(Utils.getUserId(context)) || "781244".equals(Utils.getUserId(context))
					|| "781248".equals(Utils.getUserId(context)) || "782548".equals(Utils.getUserId(context)) || "782820".equals(Utils.getUserId(context)) || "784342".equals(Utils.getUserId(context))
					|| "W76692".equals(Utils.getUserId(context)) || "100341".equals(Utils.getUserId(context)) || "888888".equals(Utils.getUserId(context)) || "999999".equals(Utils.getUserId(context))) {
				addAppBean(beans, R.raw.home_app_ckcx, position++, context.getResources().getString(R.string.outbound_query), "ckcx", "true");
			}
		}
		//信息管理
		if("00101".equals(Utils.getSeg_no())||"00118".equals(Utils.getSeg_no()) || "00152".equals(Utils.getSeg_no())) {
			// Information management is shown for 00101, 00118 and 00152.
			addAppBean(beans, R.raw.home_app_xxgl, position++,context.getResources().getString(R.string.home_app_xxgl), "xxgl", "true");
		}
		//正冠智能管控论
		if( "00129".equals(Utils.getSeg_no()) || "00145".equals(Utils.getSeg_no())) {
			// This tile is shown for segments 00129 and 00145 only.
			addAppBean(beans, R.raw.home_app_zhgyl, position++,context.getResources().getString(R.string.home_app_zhgyl), "zhgyl", "true");
		}
		//我的承诺
		if ("00108".equals(Utils.getSeg_no())  || "00128".equals(Utils.getSeg_no()) || "00113".equals(Utils.getSeg_no())|| "00131".equals(Utils.getSeg_no())|| "00177".equals(Utils.getSeg_no())|| "00100".equals(Utils.getSeg_no()) || "00103".equals(Utils.getSeg_no()) || "00125".equals(Utils.getSeg_no()) || "00106".equals(Utils.getSeg_no()) || "00130".equals(Utils.getSeg_no()) || "00101".equals(Utils.getSeg_no()) || "00117".equals(Utils.getSeg_no()) || "00115".equals(Utils.getSeg_no())
				|| "00120".equals(Utils.getSeg_no()) || "00150".equals(Utils.getSeg_no()) || "00118".equals(Utils.getSeg_no())|| "00152".equals(Utils.getSeg_no())|| "00129".equals(Utils.getSeg_no())|| "00145".equals(Utils.getSeg_no())|| "00186".equals(Utils.getSeg_no())||"00166".equals(Utils.getSeg_no())
				|| "00179".equals(Utils.getSeg_no())||"00155".equals(Utils.getSeg_no()) || "00156".equals(Utils.getSeg_no()) || "00157".equals(Utils.getSeg_no()) || "00137".equals(Utils.getSeg_no()) || "00138".equals(Utils.getSeg_no()) || "00169".equals(Utils.getSeg_no())
				|| "00176".equals(Utils.getSeg_no()) || "00170".equals(Utils.getSeg_no()) || "00143".equals(Utils.getSeg_no())) {
			// The my-commitment tile is gated by a long segment list. A segment absent from it
			// uses no position here.
			addAppBean(beans, R.raw.home_app_wdcc, position++,context.getResources().getString(R.string.home_app_wdcc), "wdcc", "true");
		}
		//签到
		if("00145".equals(Utils.getSeg_no())|| "00129".equals(Utils.getSeg_no())|| "00130".equals(Utils.getSeg_no()) || "00186".equals(Utils.getSeg_no())|| "00131".equals(Utils.getSeg_no())
				|| "00106".equals(Utils.getSeg_no()) || "00113".equals(Utils.getSeg_no())|| "00177".equals(Utils.getSeg_no()) || "00125".equals(Utils.getSeg_no())
				|| "00115".equals(Utils.getSeg_no()) || "00101".equals(Utils.getSeg_no()) || "00120".equals(Utils.getSeg_no()) || "00100".equals(Utils.getSeg_no()) || "00179".equals(Utils.getSeg_no())|| "00166".equals(Utils.getSeg_no())
				|| "00169".equals(Utils.getSeg_no())|| "00138".equals(Utils.getSeg_no())|| "00137".equals(Utils.getSeg_no())) {
			// Sign-in, holiday management and car booking below each have their own segment list.
			// The lists overlap but are not the same, so a segment can get one of these tiles
			// without the others.
			addAppBean(beans, R.raw.home_app_sign, position++, context.getResources().getString(R.string.home_app_sign), "sign", "true");
		}
		//休假管理
		if("00145".equals(Utils.getSeg_no())|| "00129".equals(Utils.getSeg_no())|| "00130".equals(Utils.getSeg_no()) || "00186".equals(Utils.getSeg_no())|| "00131".equals(Utils.getSeg_no())
				|| "00106".equals(Utils.getSeg_no()) || "00143".equals(Utils.getSeg_no())|| "00125".equals(Utils.getSeg_no())|| "00101".equals(Utils.getSeg_no())
				|| "00117".equals(Utils.getSeg_no()) || "00115".equals(Utils.getSeg_no()) || "00100".equals(Utils.getSeg_no())|| "00120".equals(Utils.getSeg_no())
				|| "00150".equals(Utils.getSeg_no())|| "00118".equals(Utils.getSeg_no())|| "00152".equals(Utils.getSeg_no()) || "00179".equals(Utils.getSeg_no())
				||"00113".equals(Utils.getSeg_no())||"00177".equals(Utils.getSeg_no())|| "00137".equals(Utils.getSeg_no())|| "00138".equals(Utils.getSeg_no())|| "00166".equals(Utils.getSeg_no())
				|| "00169".equals(Utils.getSeg_no())|| "00170".equals(Utils.getSeg_no())|| "00176".equals(Utils.getSeg_no())) {
			// The holiday-management tile uses the string resource Holiday_Management with the key
			// xjgl. getGeneralManaMenu adds the same key without any segment test.
			addAppBean(beans, R.raw.home_app_xjgl, position++, context.getResources().getString(R.string.Holiday_Management), "xjgl", "true");
		}
		//用车预约
		if("00145".equals(Utils.getSeg_no())|| "00129".equals(Utils.getSeg_no())|| "00130".equals(Utils.getSeg_no()) || "00186".equals(Utils.getSeg_no())|| "00131".equals(Utils.getSeg_no())
				|| "00113".equals(Utils.getSeg_no())|| "00177".equals(Utils.getSeg_no())
				|| "00115".equals(Utils.getSeg_no()) || "00103".equals(Utils.getSeg_no()) || "00130".equals(Utils.getSeg_no())|| "00117".equals(Utils.getSeg_no())
				|| "00118".equals(Utils.getSeg_no())|| "00152".equals(Utils.getSeg_no())|| "00138".equals(Utils.getSeg_no()) || "00169".equals(Utils.getSeg_no())
				|| "00137".equals(Utils.getSeg_no())) {
			// Car booking is added for the segments listed above. Segment 00130 appears twice in
			// the condition, and the repeat does not change the result.
			addAppBean(beans, R.raw.home_app_ycyy, position++, context.getResources().getString(R.string.Car_booking), "ycyy", "true");
		}
		//履历签批
		if("00146".equals(Utils.getSeg_no())) {
			// The resume sign-off tile and the forced-effect query below are both limited to
			// segment 00146.
			addAppBean(beans, R.raw.home_app_cgsq, position++,context.getResources().getString(R.string.home_app_cgsq), "cgsq", "true");
		}
		//强制生效查询
		if("00146".equals(Utils.getSeg_no())) {
			// The forced-effect query uses the key qzsx, which is one of the keys getActivityMenu
			// copies into its own list.
			addAppBean(beans, R.raw.home_app_qzsx, position++,context.getResources().getString(R.string.home_app_qzsx), "qzsx", "true");
		}
		//非合生产申请
		if("00118".equals(Utils.getSeg_no())|| "00152".equals(Utils.getSeg_no())) {
			// The non-contract production request and the credit revocation tiles below are both
			// limited to 00118 and 00152.
			addAppBean(beans, R.raw.home_app_fhsq, position++, context.getResources().getString(R.string.home_app_fhsq), "fhsq", "true");
		}
		//授信撤权
		if("00118".equals(Utils.getSeg_no())|| "00152".equals(Utils.getSeg_no())) {
			// The credit revocation tile uses the key sxcq. getActivityMenu and getP add their own
			// sxcq entries without a segment test.
			addAppBean(beans, R.raw.home_app_sxcq,  position++,context.getResources().getString(R.string.credit_extended), "sxcq", "true");
		}
		//模拟竞品订购
		if(Utils.getSeg_no().equals("00143")|| Utils.getSeg_no().equals("00125") ||"00120".equals(Utils.getSeg_no())
				|| Utils.getSeg_no().equals("00166")) {
			// Competitor order simulation is shown for 00143, 00125, 00120 and 00166. Its key jpdg
			// is also copied by getActivityMenu.
			addAppBean(beans, R.raw.home_app_jpdg,  position++,context.getResources().getString(R.string.home_app_jpdg), "jpdg", "true");
		}
		//申请单
		if(Utils.getSeg_no().equals("00143")|| Utils.getSeg_no().equals("00146") || Utils.getSeg_no().equals("00125")
				||"00120".equals(Utils.getSeg_no())|| Utils.getSeg_no().equals("00121")|| Utils.getSeg_no().equals("00108")
				|| Utils.getSeg_no().equals("00166")) {
			// The key qcsq is paired here with the home_app_clsq icon and the home_app_qcsq
			// string.
			addAppBean(beans, R.raw.home_app_clsq,  position++,context.getResources().getString(R.string.home_app_qcsq), "qcsq", "true");
		}
		//用印流程
		if(Utils.getSeg_no().equals("00146")|| Utils.getSeg_no().equals("00129")||Utils.getSeg_no().equals("00186")
				|| Utils.getSeg_no().equals("00145") || Utils.getSeg_no().equals("00108")|| Utils.getSeg_no().equals("00143") ||Utils.getSeg_no().equals("00125")
				||"00113".equals(Utils.getSeg_no())||"00177".equals(Utils.getSeg_no())|| Utils.getSeg_no().equals("00103")||
				Utils.getSeg_no().equals("00130")|| Utils.getSeg_no().equals("00115")|| Utils.getSeg_no().equals("00120")
				|| Utils.getSeg_no().equals("00150")|| "00118".equals(Utils.getSeg_no())|| Utils.getSeg_no().equals("00152")
				|| Utils.getSeg_no().equals("00166")|| "00137".equals(Utils.getSeg_no())|| "00138".equals(Utils.getSeg_no())||"00170".equals(Utils.getSeg_no()) ||"00176".equals(Utils.getSeg_no())
				|| Utils.getSeg_no().equals("00123")|| Utils.getSeg_no().equals("00124")|| Utils.getSeg_no().equals("00159")|| Utils.getSeg_no().equals("00172")|| Utils.getSeg_no().equals("00169")
				|| Utils.getSeg_no().equals("00179")
				) {
			// The seal-process tile has the longest segment list in this method. The condition
			// mixes literal-first and value-first equals calls without changing its result.
			addAppBean(beans, R.raw.home_app_cachet,  position++,context.getResources().getString(R.string.home_app_cachet), "cachet", "true");
		}
		//采购期购
		addAppBean(beans, R.raw.home_app_cgqg,  position++,context.getResources().getString(R.string.home_app_cgqg), "cgqg", ShouYeBean.Cgqg);
		//资产保盘点
		if("00113".equals(Utils.getSeg_no())||"00177".equals(Utils.getSeg_no())|| Utils.getSeg_no().equals("00130")|| Utils.getSeg_no().equals("00100")|| Utils.getSeg_no().equals("00131")
				|| Utils.getSeg_no().equals("00143")) {
			// The asset inventory tile is gated on six segments. The block below adds a second
			// tile with the key zkck for only two of them.
			addAppBean(beans, R.raw.home_app_zcbpd,  position++,context.getResources().getString(R.string.home_app_zcbpd), "zcbpd", "true");
		}
		// This tile has the key zkck and is shown only for 00113 and 00177. getActivityMenu copies
		// it for those users.
		if(Utils.getSeg_no().equals("00113")||Utils.getSeg_no().equals("00177")) {
			addAppBean(beans, R.raw.home_app_zkck,  position++,context.getResources().getString(R.string.home_app_zkck), "zkck", "true");
		}
		//资金回款计划
		if(Utils.getSeg_no().equals("00104")||Utils.getSeg_no().equals("00101")) {
			// The key is paymentcollection, which differs from the icon and string names.
			// getActivityMenu adds its own paymentcollection entry and does not copy this one.
			addAppBean(beans, R.raw.home_app_zjhkjh,  position++,context.getResources().getString(R.string.home_app_zjhkjh), "paymentcollection", "true");
		}
		//代扣税费
		if(Utils.getSeg_no().equals("00146")) {
			// Withholding tax is shown for 00146, under the key release.
			addAppBean(beans, R.raw.home_app_djsf, position++,context.getResources().getString(R.string.home_app_djsf), "release", "true");
		}
		//静钢直连单
		if(Utils.getSeg_no().equals("00113")|| Utils.getSeg_no().equals("00129") || Utils.getSeg_no().equals("00145")
				|| Utils.getSeg_no().equals("00186")) {
			// This block adds the key jgzld for four segments, and getActivityMenu copies that
			// key.
			addAppBean(beans, R.raw.home_app_jgzld,  position++,context.getResources().getString(R.string.home_app_jgzld), "jgzld", "true");
		}
		if(Utils.getSeg_no().equals("00106")) {
			// Segment 00106 gets the kqba tile here. The block for 00179 and 00169 further down
			// adds the same key for other segments, so no segment gets it twice.
			addAppBean(beans, R.raw.home_app_kqba,  position++,context.getResources().getString(R.string.home_app_kqba), "kqba", "true");
		}
		//审批变更
		if(Utils.getSeg_no().equals("00115")|| Utils.getSeg_no().equals("00137")|| Utils.getSeg_no().equals("00138")
				|| Utils.getSeg_no().equals("00143")|| Utils.getSeg_no().equals("00108")) {
			// The approval-change tile uses the key audit.
			addAppBean(beans, R.raw.home_app_spbg,  position++,context.getResources().getString(R.string.home_app_spbg), "audit", "true");
		}
		//券款申请
		if(Utils.getSeg_no().equals("00105")) {
			// Only segment 00105 gets the qksq tile. In the APP_TYPE 2 build, addYHYBAppBean adds
			// qksq for everyone.
			addAppBean(beans, R.raw.home_app_qksq,  position++,context.getResources().getString(R.string.home_app_qksq), "qksq", "true");
		}
		if(Utils.getSeg_no().equals("00136")||Utils.getSeg_no().equals("00147")|| Utils.getSeg_no().equals("00182")) {
			// The hbtd tile is shown for 00136, 00147 and 00182.
			addAppBean(beans, R.raw.home_app_hbtd,  position++,context.getResources().getString(R.string.home_app_hbtd), "hbtd", "true");
		}
		//当前工厂，日期需求
		if(!Utils.getSeg_no().equals("00146") &&!Utils.getSeg_no().equals("00107") && !Utils.getSeg_no().equals("00106")) {
			// The demand tile is shown for every segment except 00146, 00107 and 00106.
			addAppBean(beans, R.raw.home_app_xqgl, position++, context.getResources().getString(R.string.home_app_dqgsqrxq), "dqgsqrxq", "true");
		}
		//生产计划
		if(Utils.getSeg_no().equals("00129")|| Utils.getSeg_no().equals("00186") || Utils.getSeg_no().equals("00145")
				|| Utils.getSeg_no().equals("00120")|| Utils.getSeg_no().equals("00113") || Utils.getSeg_no().equals("00177")
				|| Utils.getSeg_no().equals("00131")) {
			// The production-plan tile is shown for the seven listed segments. Its key
			// productionplan is copied by getActivityMenu.
			addAppBean(beans, R.raw.home_app_gdsjcl, position++, context.getResources().getString(R.string.home_app_productionplan), "productionplan", "true");
		}
		//委托费率
		if(Utils.getSeg_no().equals("00100") ) {
			// The agency-rate tile is shown only for segment 00100.
			addAppBean(beans, R.raw.home_app_agencyrate, position++, context.getResources().getString(R.string.home_app_agencyrate), "agencyrate", "true");
		}
		//最优港口
		if(Utils.getSeg_no().equals("00104") || Utils.getSeg_no().equals("00113") || Utils.getSeg_no().equals("00129")
				|| Utils.getSeg_no().equals("00130") || Utils.getSeg_no().equals("00131") || Utils.getSeg_no().equals("00144")
				|| Utils.getSeg_no().equals("00145") || Utils.getSeg_no().equals("00177")
				|| Utils.getSeg_no().equals("00186") ) {
			// The best-port tile is gated on nine segments here. getGeneralManaMenu adds the same
			// key without any check.
			addAppBean(beans, R.raw.home_app_threebestport, position++, context.getResources().getString(R.string.home_app_threebestport), "threebestport", "true");
		}
		//资金日报表
		if(Utils.getSeg_no().equals("00120") || Utils.getSeg_no().equals("00125")){
			// The daily fund report is shown for 00120 and 00125.
			addAppBean(beans, R.raw.home_app_zjrbb, position++,context.getResources().getString(R.string.home_app_capital), "zjrbb", "true");
		}
		//无纸化提货
		if(Utils.getSeg_no().equals("00146"))  {
			// This entry reuses the wzhth icon with its own string and the key wzhthwt, which
			// getActivityMenu copies.
			addAppBean(beans, R.raw.home_app_wzhth,  position++,context.getResources().getString(R.string.home_app_nopaperfetch), "wzhthwt", "true");
		}
		//货到企船标库存
		if(Utils.getSeg_no().equals("00100"))  {
			// This tile is shown only for segment 00100.
			addAppBean(beans, R.raw.home_app_hdqcbkc, position++,context.getResources().getString(R.string.home_app_hdqcbkc), "hdqcbkc", "true");
		}
		//考勤爸爸
		if(Utils.getSeg_no().equals("00179")|| Utils.getSeg_no().equals("00169")){
			// The second kqba block, for 00179 and 00169.
			addAppBean(beans, R.raw.home_app_kqba, position++,context.getResources().getString(R.string.home_app_kqba), "kqba", "true");
		}
		//集保考勤
		if(Utils.getSeg_no().equals("00166")||Utils.getSeg_no().equals("00137") || Utils.getSeg_no().equals("00138")){
			// The attendance tile is shown for 00166, 00137 and 00138.
			addAppBean(beans, R.raw.home_app_jbkq, position++,context.getResources().getString(R.string.home_app_jbkq), "jbkq", "true");
		}
		//业务招待
		if(Utils.getSeg_no().equals("00115")){
			// The label is a literal Chinese string rather than a string resource, so it does not
			// change with the device language. After this block the whole list is passed through
			// paixu, which drops the entries built with the flag "false".
			addAppBean(beans, R.raw.home_app_ywzd, position++,"业务招待", "ywzd", "true");
		}
		//过滤不显示的模块
		return  paixu(beans);
	}

    /**
     * 一户一表版的模块列表
     * @return
     */
    private List<AppBean> addYHYBAppBean() {
        // Builds the list for APP_TYPE 2. Every entry except the last is added with the direct
        // constructor and no condition. Entries with the flag "false" (jfsc), or with a ShouYeBean
        // flag that is not "true" (tjyl, dcwj, jstp, wsq, cgqg), are removed only by the paixu
        // call at the end, though they still use up positions.
        List<AppBean> beans = new ArrayList<AppBean>();
            //签到
            beans.add(new AppBean(version, R.raw.home_app_sign, position++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.home_app_sign), "sign", "true"));
            //推荐有礼
            beans.add(new AppBean(version, R.raw.home_app_tjyl, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.recommend_polite), "tjyl", ShouYeBean.tjyl));
            //调查问卷
            beans.add(new AppBean(version, R.raw.home_app_dcwj, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.questionnaire), "dcwj",  ShouYeBean.dcwj));
           //集赛掏皮
            beans.add(new AppBean(version, R.raw.home_app_jstp, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.jstp), "jstp", ShouYeBean.jstp));
           //积分商城
            beans.add(new AppBean(version, R.raw.home_app_jfsc, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.integral), "jfsc", "false"));
           //V社区
            beans.add(new AppBean(version, R.raw.home_app_wsq, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.community), "wsq", ShouYeBean.shequ));
        //订单处理
        beans.add(new AppBean(version, R.raw.home_app_ddcl, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.order_processing), "ddcl", "true"));
        //一户一表
        beans.add(new AppBean(version, R.raw.home_app_yhyb, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.one_family_one_table), "yhyb", "true"));
        //我的一户一表
        beans.add(new AppBean(version, R.raw.home_app_wdyhyb, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.my_one_family_one_table), "wdyhyb", "true"));
        //判号查询
        beans.add(new AppBean(version, R.raw.home_app_phcx, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.crade_query), "phcx", "true"));

        //用户动态
        beans.add(new AppBean(version, R.raw.home_app_yhdt, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.user_dynamic), "yhdt", "true"));
        //合作项目
        beans.add(new AppBean(version, R.raw.home_app_hzxm, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.cooperation), "hzxm", "true"));
        //钢材采购竞争态势
        beans.add(new AppBean(version, R.raw.home_app_jzts, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.competitive_position), "jzts", "true"));
        //供应链接分析
        beans.add(new AppBean(version, R.raw.home_app_gsjx, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.connection_analysis), "gsjx", "true"));
        //我的问卷
        beans.add(new AppBean(version, R.raw.home_app_wdjd, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.my_answer_sheet), "wdjd", "true"));



        //价格查询
        beans.add(new AppBean(version, R.raw.home_app_jgcx, position++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.china_to_aden_ticket_price_ticket_fare), "jgcx", "true"));
        //回款查询
        beans.add(new AppBean(version, R.raw.home_app_hkcx,position++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.return_the_query), "hkcx", "true"));
        //开票查询
        beans.add(new AppBean(version, R.raw.home_app_kpcx, position++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.billing_query), "kpcx", "true"));

        //防伪验证
        beans.add(new AppBean(version, R.raw.home_app_fwyz, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.anti_fake_verification), "fwyz", "true"));
        //公司介绍
        beans.add(new AppBean(version, R.raw.home_app_bgjs, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.baosteel_introduction), "bgjs", "true"));

        // The purchase tile's visibility comes from ShouYeBean.Cgqg. paixu keeps it only when that
        // flag equals "true".
        beans.add(new AppBean(version, R.raw.home_app_cgqg,  position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.home_app_cgqg), "cgqg", ShouYeBean.Cgqg));
        //欠款调节
        beans.add(new AppBean(version, R.raw.home_app_qksq, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.home_app_qksq), "qksq", "true"));
        //当前工厂，日期需求
        beans.add(new AppBean(version, R.raw.home_app_xqgl, position++, Utils.getUserId(context),Utils.getSeg_no(), context.getResources().getString(R.string.home_app_dqgsqrxq), "dqgsqrxq", "true"));

        // My-commitment is added here with no segment check, unlike in addYGBAppBean.
        beans.add(new AppBean(version, R.raw.home_app_wdcc, position++, Utils.getUserId(context),Utils.getSeg_no(), context.getResources().getString(R.string.home_app_wdcc), "wdcc", "true"));
        // Only segments 00105 and 00112 get the hot-plate receipt tile, and position++ runs only
        // inside the branch.
        if("00105".equals(Utils.getSeg_no()) ||"00112".equals(Utils.getSeg_no())){
            //热板接收单
            addAppBean(beans, R.raw.home_app_rbjsd, position++, context.getResources().getString(R.string.concession_reception), "rbjsd", "true");
        }




        // Filtering keeps the order in which entries were built, and positions of removed entries
        // are not reused. If the counter started at 0 and the ShouYeBean flags are "true", jfsc at
        // position 4 is dropped and the kept beans are numbered 0, 1, 2, 3, 5 and onward.
        return  paixu(beans);
    }
	/**
	 * Returns a new list holding, in their original order, only the beans whose getIsShow() equals
	 * "true". The input list is left unchanged, and an empty input gives an empty list.
	 */
	public List<AppBean> paixu(List<AppBean> beans){
		List<AppBean> beanss=new ArrayList<AppBean>();
		// The comparison is exact and case-sensitive, so a flag of "True" or "TRUE" is dropped
		// just like "false".
		for(int a=0;a<beans.size();a++){
			if(beans.get(a).getIsShow().equals("true")){
				beanss.add(beans.get(a));
			}
		}
		// The result is a separate list, so adding to it does not change the list that was passed
		// in.
		return beanss;
	}

	/**
	 * Builds a fixed list with no segment or user checks. It takes positions from the shared
	 * counter, so calling it moves the numbers that later builders give out.
	 */
	public List<AppBean> getP(){
		// Entries are added with either style, as in addYGBAppBean. Here every addAppBean call
		// passes "true", so each one is added.
		List<AppBean> beans=new ArrayList<AppBean>();

			//订单处理
		beans.add(new AppBean(version, R.raw.home_app_ddcl, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.order_processing), "ddcl", "true"));
			//合同查询
		beans.add(new AppBean(version, R.raw.home_app_htcx, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.contract_query), "htcx", "true"));
		//板坯交易分析
		addAppBean(beans, R.raw.home_app_bfjyfx,  position++,context.getResources().getString(R.string.bfjyfx), "bfjyfx", "true");
		//积分商城
		beans.add(new AppBean(version, R.raw.home_app_jfsc, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.integral), "jfsc", "false"));
		//北方变更合同
		beans.add(new AppBean(version, R.raw.home_app_bfhtbg,  position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.beifang_change_of_contract), "bfhtbg", "true"));
		//钢贸变更合同
		beans.add(new AppBean(version, R.raw.home_app_gmhtbg,  position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.gangmao_change_of_contract), "gmhtbg", "true"));
			//用户走访
		beans.add(new AppBean(version, R.raw.home_app_yhzf, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.user_visits), "yhzf", "true"));
		//供应链接分析
		addAppBean(beans, R.raw.home_app_jdfx,  position++,context.getResources().getString(R.string.connection_analysis), "jdfx", "true");

		//V社区
		beans.add(new AppBean(version, R.raw.home_app_wsq, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.community), "wsq", "true"));

			//判号查询
		beans.add(new AppBean(version, R.raw.home_app_phcx, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.crade_query), "phcx", "true"));
			//价格查询
		beans.add(new AppBean(version, R.raw.home_app_jgcx, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.china_to_aden_ticket_price_ticket_fare), "jgcx", "true"));
			//回款查询
		beans.add(new AppBean(version, R.raw.home_app_hkcx, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.return_the_query), "hkcx", "true"));
			//开票查询
		beans.add(new AppBean(version, R.raw.home_app_kpcx, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.billing_query), "kpcx", "true"));
			//防伪验证
		beans.add(new AppBean(version, R.raw.home_app_fwyz, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.anti_fake_verification), "fwyz", "true"));
			//公司介绍
		beans.add(new AppBean(version, R.raw.home_app_bgjs, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.baosteel_introduction), "bgjs", "true"));
		//现货库存
		addAppBean(beans, R.raw.home_app_xhkc,  position++,context.getResources().getString(R.string.spot_stocks), "xhkc", "true");
		//非钢付款系统
		addAppBean(beans, R.raw.home_app_fgfk,  position++,context.getResources().getString(R.string.non_stock_payment), "fgfk", "true");
		//客户销售量
		addAppBean(beans, R.raw.home_app_khxs,  position++,context.getResources().getString(R.string.account_sales), "khxsl", "true");
		//授信撤权
		beans.add(new AppBean(version, R.raw.home_app_sxcq, position++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.credit_extended), "sxcq", "true"));
		//不开票未退供货信息
		addAppBean(beans, R.raw.home_app_kdwt,  position++,context.getResources().getString(R.string.not_to_mention_the_billing), "kdwt", "true");
		//年度用钢
		addAppBean(beans, R.raw.home_app_ndya,  position++,context.getResources().getString(R.string.annual_plan), "ndya", "true");

		//资源协调
		addAppBean(beans, R.raw.home_app_zyxd,  position++,context.getResources().getString(R.string.resource_release), "zyxd", "true");
		//风险库存
		addAppBean(beans, R.raw.home_app_fxswkc,  position++,context.getResources().getString(R.string.risk_inventory), "djzkkc", "true");
		//直运库存查询
		addAppBean(beans, R.raw.home_app_zykcx,  position++,context.getResources().getString(R.string.free_inquiry), "zykcx", "true");
		//合同签字失效
		addAppBean(beans, R.raw.home_app_htqzsx,  position++,context.getResources().getString(R.string.contract_entry_into_force), "htqzsx", "true");
		//热板接收单
		addAppBean(beans, R.raw.home_app_rbjsd, position++,context.getResources().getString(R.string.concession_reception), "rbjsd", "true");
		//无纸化提货
		addAppBean(beans, R.raw.home_app_wzhth,  position++,context.getResources().getString(R.string.paperless_delivery), "wzhth", "true");
		// 出库查询
		addAppBean(beans, R.raw.home_app_ckcx,  position++,context.getResources().getString(R.string.outbound_query), "ckcx", "true");
		//湛江调价客户
		addAppBean(beans, R.raw.home_app_zjdjkh,  position++,context.getResources().getString(R.string.zhanjiang_deposit_control), "zjdjkh", "true");

		// Returned without paixu. The jfsc entry, built with the flag "false", stays in the
		// result, so callers that want only visible tiles must filter the list themselves.
		return beans;
	}
	
	/**
	 * 活动菜单列表
	 * @return
	 */
	public List<NorthAppBean> getActivityMenu(){
		// The fixed NorthAppBean entries use literal positions. The counter more then continues
		// from 15 for everything appended after them, so these positions do not depend on the
		// shared position field.
		List<NorthAppBean> beans=new ArrayList<NorthAppBean>();
		//用户走访
		beans.add(new NorthAppBean(version, R.raw.home_app_yhzf, 0,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.user_visits), "yhzf", "true"));
		//调查问卷
		beans.add(new NorthAppBean(version, R.raw.home_app_dcwj, 1,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.questionnaire), "dcwj",  ShouYeBean.dcwj));
		//授信预警
		beans.add(new NorthAppBean(version, R.raw.home_app_sxcq,  3,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.credit_extended), "sxcq", "true"));
		//合同变更
		beans.add(new NorthAppBean(version, R.raw.home_app_htbg,  4,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.change_of_contract), "htbg", "true"));
		//订单处理
		beans.add(new NorthAppBean(version, R.raw.home_app_ddcl, 5,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.order_processing), "ddcl", "true"));
		//开票查询
		beans.add(new NorthAppBean(version, R.raw.home_app_kpcx,  6,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.billing_query), "kpcx", "true"));
		//回款查询
		beans.add(new NorthAppBean(version, R.raw.home_app_hkcx, 7,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.return_the_query), "hkcx", "true"));
		//合同签字失效
		beans.add(new NorthAppBean(version, R.raw.home_app_htqzsx, 8,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.contract_entry_into_force), "htqzsx", "true"));
		//用户协同
		beans.add(new NorthAppBean(version, R.raw.home_app_yhxt, 9,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.collaborative_user_area), "yhxt", "true"));
		//正冠智能管控论
		beans.add(new NorthAppBean(version, R.raw.home_app_zhgyl, 10,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.home_app_zhgyl), "zhgyl", "true"));
		//信息管理
		beans.add(new NorthAppBean(version, R.raw.home_app_xxgl, 11,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.home_app_xxgl), "xxgl", "true"));
		//资产保盘点
		beans.add(new NorthAppBean(version, R.raw.home_app_zcbpd,  12,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.home_app_zcbpd), "zcbpd", "true"));
		//非合生产申请
		beans.add(new NorthAppBean(version, R.raw.home_app_fhsq,  13,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.home_app_fhsq), "fhsq", "true"));
		//资金回款计划
		beans.add(new NorthAppBean(version, R.raw.home_app_zjhkjh,  14,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.home_app_zjhkjh), "paymentcollection", "true"));
		//本公司的业务模块（addYGBAppBean 按公司代码给出，首页点击已处理）
		int more = 15;
		// Calls addYGBAppBean for the current user, which also advances the shared position
		// counter. Only modules whose key is in the list below are copied, and each gets a new
		// position from more. Example: if the user's filtered list holds htcx and then qksq, they
		// become positions 15 and 16 in that order, and hdwl gets 17.
		for (AppBean app : addYGBAppBean()) {
			// The key list is built again for every module. A copy keeps the module's icon, name
			// and key but always gets the flag "true". Keys missing from the list, such as
			// paymentcollection or cachet, are not copied even when the user has that module.
			if (Arrays.asList("agencyrate", "audit", "wzhthwt", "ywzd", "jgzld", "release", "qksq", "productionplan", "zkck", "jpdg", "qzsx", "hbtd", "htcx", "kqba").contains(app.getSimpleName()))
				beans.add(new NorthAppBean(version, app.getIconId(), more++, Utils.getUserId(context), Utils.getSeg_no(), app.getAppName(), app.getSimpleName(), "true"));
		}
		//活动往来、交易中心
		beans.add(new NorthAppBean(version, R.raw.home_app_hdwl, more++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.home_app_hdwl), "hdwl", "true"));
		// The remaining entries have no condition and are numbered after the copied ones, so their
		// positions move with the number of modules that matched.
		beans.add(new NorthAppBean(version, R.raw.home_app_jyzx, more++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.home_app_jyzx), "jyzx", "true"));
		//一户一表、我的一户一表
		beans.add(new NorthAppBean(version, R.raw.home_app_yhyb, more++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.one_family_one_table), "yhyb", "true"));
		// The one-account-one-table pair is added here for every user, whatever APP_TYPE is.
		beans.add(new NorthAppBean(version, R.raw.home_app_wdyhyb, more++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.my_one_family_one_table), "wdyhyb", "true"));
		//走访活动、用户动态、合作项目、竞争态势（首页点击已处理）
		beans.add(new NorthAppBean(version, R.raw.home_app_zfhd, more++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.visit_activities), "zfhd", "true"));
		// The visit, user-dynamic, cooperation and competition tiles follow in a fixed order with
		// consecutive positions.
		beans.add(new NorthAppBean(version, R.raw.home_app_yhdt, more++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.user_dynamic), "yhdt", "true"));
		beans.add(new NorthAppBean(version, R.raw.home_app_hzxm, more++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.cooperation), "hzxm", "true"));
		beans.add(new NorthAppBean(version, R.raw.home_app_jzts, more++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.competitive_position), "jzts", "true"));
		//事件、异议索赔、质量异议协同平台（首页点击已处理；zlyyygb 按 checkQuality 显示）
		beans.add(new NorthAppBean(version, R.raw.home_app_event, more++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.home_app_event), "event", "true"));
		// The objection-claim tile uses the home_app_yyxt string with the key objectionclaim.
		beans.add(new NorthAppBean(version, R.raw.home_app_objectionclaim, more++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.home_app_yyxt), "objectionclaim", "true"));
		// zlyyygb is added here with the flag "true" and no condition. Any other rule for showing
		// it is not applied in this method.
		beans.add(new NorthAppBean(version, R.raw.home_app_zlyyygb, more++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.quality_objection), "zlyyygb", "true"));
		//质量异议处理（按状态的异议列表、捆包、确认、历史；首页点击已处理）
		beans.add(new NorthAppBean(version, R.raw.home_app_zlyycl, more++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.home_app_zlyycl), "zlyycl", "true"));
		//非主营业务（首页点击已处理）
		beans.add(new NorthAppBean(version, R.raw.home_app_nonmainbusiness, more++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.home_app_nonmainbusiness), "fzyyw", "true"));
		//业务&工具（报表查询、库存查询、质量异议查询等；首页点击已处理）
		beans.add(new NorthAppBean(version, R.raw.home_app_ywgj, more++, Utils.getUserId(context), Utils.getSeg_no(), context.getResources().getString(R.string.home_app_ywgj), "ywgj", "true"));
		// Fourteen unconditional entries follow the copied modules. With no copies the last entry,
		// ywgj, gets position 28 (15 + 14 - 1). With k copies it gets 28 + k.
		return beans;
	}
	
	/**
	 * 职能管理列表
	 * @return
	 */
	
	public List<NorthAppBean> getGeneralManaMenu(){
		// Builds the general-management menu with a local counter, unlike the shared position
		// field. Positions restart at 0 on every call and have no gaps.
		List<NorthAppBean> beans=new ArrayList<NorthAppBean>();
		// Example: ten entries are numbered 0 to 9. For the two user ids that also get the old
		// holiday tile, eleven entries are numbered 0 to 10.
		int position_north=0;
		//用车预约
		beans.add(new NorthAppBean(version, R.raw.home_app_ycyy, position_north++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.Car_booking), "ycyy", "true"));
		//休假管理系统
		beans.add(new NorthAppBean(version, R.raw.home_app_xjgl, position_north++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.Holiday_Management), "xjgl", "true"));
		// The old holiday tile is inserted right after the new one. For those two users every
		// later entry moves up by one position.
		if(Utils.getUserId(context).equals("781168") || Utils.getUserId(context).equals("782077")){
			//休假管理系统旧
			beans.add(new NorthAppBean(version, R.raw.home_app_xjgljiu, position_north++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.Holiday_Management_old), "xjgl_old", "true"));
		}
		//签到
		beans.add(new NorthAppBean(version, R.raw.home_app_sign, position_north++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.home_app_sign), "sign", "true"));
		//总工作计划
		beans.add(new NorthAppBean(version, R.raw.home_app_zgzjh, position_north++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.home_app_week), "zgzjh", "true"));
		//我的承诺
		beans.add(new NorthAppBean(version, R.raw.home_app_wdcc, position_north++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.home_app_wdcc), "wdcc", "true"));
		//采购期购
		beans.add(new NorthAppBean(version, R.raw.home_app_cgqg, position_north++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.home_app_cgqg), "cgqg", ShouYeBean.Cgqg));
		//热板接收单
		beans.add(new NorthAppBean(version, R.raw.home_app_rbjsd, position_north++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.concession_reception), "rbjsd", "true"));
		//用印流程
		beans.add(new NorthAppBean(version, R.raw.home_app_cachet, position_north++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.home_app_cachet), "cachet", "true"));
		//当前工厂日期需求
		beans.add(new NorthAppBean(version, R.raw.home_app_xqgl, position_north++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.home_app_dqgsqrxq), "dqgsqrxq", "true"));
		//最优港口
		beans.add(new NorthAppBean(version, R.raw.home_app_threebestport, position_north++,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.home_app_threebestport), "threebestport", "true"));
		// This list is not filtered. The cgqg entry keeps ShouYeBean.Cgqg as its flag and stays in
		// the list whatever that value is.
		return beans;
	}

	/**
	 * 应用有关的列表
	 * @return
	 */
	public List<NorthAppBean> getUtilityManaMenu(){
		// Six fixed entries with literal positions 1 to 6. There are no per-user conditions and no
		// filtering.
		List<NorthAppBean> beans=new ArrayList<NorthAppBean>();
		//判号查询
		beans.add(new NorthAppBean(version, R.raw.home_app_phcx, 1,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.crade_query), "phcx", "true"));
		//防伪验证
		beans.add(new NorthAppBean(version, R.raw.home_app_fwyz,  2,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.anti_fake_verification), "fwyz", "true"));
		//价格查询
		beans.add(new NorthAppBean(version, R.raw.home_app_jgcx, 3,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.china_to_aden_ticket_price_ticket_fare), "jgcx", "true"));
		//科学选车
		beans.add(new NorthAppBean(version, R.raw.home_app_kxxc, 4,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.scientific_selection), "kxuc", "true"));
		//公司介绍
		beans.add(new NorthAppBean(version, R.raw.home_app_bgjs,  5,Utils.getUserId(context),Utils.getSeg_no(),context.getResources().getString(R.string.baosteel_introduction), "bgjs", "true"));
		//慧创社区
		beans.add(new NorthAppBean(version, R.raw.home_app_wsq, 6,Utils.getUserId(context),Utils.getSeg_no(),"慧创社区", "wsq", "true"));
		// The community tile uses a literal label instead of the community string resource that
		// the other builders use for the key wsq.
		return beans;
	}
	/**
	 * 仅在 isShow 为 "true" 时添加模块
	 * @return
	 */
	private List<AppBean> addAppBean(List<AppBean> beans,int drawableId,int position, String appName, String simpleName, String isShow){
		// The literal is compared first, so a null isShow just skips the bean. A bean that is
		// added always gets the flag "true", so paixu keeps it later. The position was already
		// taken by the caller's position++, whether or not the bean is added.
		if("true".equals(isShow)){
			// The user id and segment number are read again here for each bean, as in the direct
			// constructor calls.
			AppBean appBean=new AppBean(version, drawableId, position, Utils.getUserId(context), Utils.getSeg_no(), appName, simpleName, "true");
			beans.add(appBean);
		}
		
		// Returns the same list it was given. Every call in this class ignores the return value.
		return beans;
	}

	
	/**
	 * 获取待审批数量
	 */
	public synchronized void getUNTreatYwspNumber(NetCallBack callback, String userId) {
		// synchronized covers only starting the thread. The request, the parsing and the callback
		// all run on the new thread, so onSucess and onFail are called away from the caller's
		// thread, and two quick calls can run their requests at the same time.
		final NetCallBack callBack = callback;
		final String userId2 = userId;
		// Each call starts a new Thread. Inside the try, each path ends in a single call to either
		// onSucess or onFail.
		new Thread(){
			@Override
			public void run() {
				// The request body comes from SetParamsUtil.getShouYeJson, built from the user id
				// with an empty third argument.
				JSONObject json = SetParamsUtil.getShouYeJson("json", userId2, "");
				String namespace = "http://handSmart.com";
				String method = "shouye";
				String URL = ConstantData.YWSP_URL;//webService接口
				// Each parameter is a two-element array: here the name data, followed by the
				// request JSON as text.
				String[]strs1 = new String[2];
				strs1[0] = "data";
				strs1[1] = "" + json.toString();
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				// The reply is cast to String and must be the text of a JSON object for the
				// parsing below.
				String obj = (String) WebServiceRequest.CallWebService(
						method, namespace, list ,URL);
				// Collects one entry per type from the reply before parseJson adds them up.
				JSONObject finalJson = new JSONObject();

				try {
					JSONObject resultJson = new JSONObject(obj);
					// The test searches the whole serialized reply for the text data rather than
					// checking for a key. The word anywhere, even inside a value, takes this
					// branch. If there is then no data array, getJSONArray throws and the catch
					// reports failure with code 100.
					if(resultJson.toString().contains("data")){
						JSONArray dataJson = resultJson.getJSONArray("data");
						// Each element maps its type to its zongshu string, and a repeated type
						// overwrites the earlier one. Example:
						// [{"type":"cg","zongshu":"2"},{"type":"fk","zongshu":"3"}] gives
						// {"cg":"2","fk":"3"}.
						for(int i=0;i<dataJson.length();i++){
							JSONObject jsonObj = dataJson.getJSONObject(i);
							String type = jsonObj.getString("type");
							String zongshu = jsonObj.getString("zongshu");
							finalJson.put(type, zongshu);
						}
						// parseJson returns null when a required key is missing or a value is not
						// an integer. That null is passed to onSucess rather than reported through
						// onFail.
						callBack.onSucess(parseJson(finalJson));
					}else{
						// When the reply has no data, the caller gets a failure with an empty
						// message and code 100, the same code used for a JSON error.
						callBack.onFail(new AppErr("",100));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed reply or a bad element ends here with the same failure as a
					// reply without data.
					callBack.onFail(new AppErr("",100));
				}
				
			}
			
		}.start();
		
	}
	
	/**
	 * Adds the per-type counts into one decimal string. It returns null when finalJson is null or
	 * when any parsing step throws, because count is set only after the whole sum succeeds.
	 */
	private String parseJson(JSONObject finalJson) {
		// Stays null unless the try block below reaches its final assignment.
		String count=null;
		if(finalJson==null)
		{
			return count;
		}
		else
		{
			// Every optional counter starts at 0, so a type missing from the reply adds nothing to
			// the total.
			int smo_ypfdj=0,mat_zchtsy=0,mat_zcsy=0,changeQuality=0,card=0,stock_up=0,approval=0,order_ldsh=0,ebs_pksh=0,
					receives=0,event=0,mianxi=0,shougongzhekou=0,htmx_sp=0,bg_sp=0,pjjmx_sp=0,report_sp=0,policy_sp=0,
					trip_sp=0,nodiscount_sp=0,sx_ydsp=0,xj_type=0,vehicle_sp=0,ycgl_bf_type=0,phth_type=0,
					driver_sp=0,wnreport_sp=0,record_credit=0,saleuse_sp=0,db_usecar_sp=0,payment_sp=0,
					xb_policy_sp=0,client_sp=0,provider_sp=0,jxsbmd_sp=0,payment_apply_bf=0,scxqd_th_apply=0,attendance_record=0,
					roamapprov=0,nfpolicy=0,nfalter=0,xs_bf_policy=0,policy_bf=0,bf_san_gang_sp=0,fccxs_htyd=0,
					recode_ccht=0,nfforce=0,wljg_sp=0,xsps_sp=0,purapplies=0,xshtbg_sp=0,agency_sp=0,xdhj_nf_sp=0,bus_lryt=0,cg_force=0,pack_bgkh=0,yw_zd_sp=0,
					overtimesp=0,xhxs_dy=0,fccxs_sp=0,dhbg_sp=0;
			try {
				// These nine keys, plus transfer and order further down, are required. A missing
				// key makes getString throw JSONException and a non-numeric value makes parseInt
				// throw NumberFormatException. Both land in the catch, and the method returns
				// null.
				int cg=Integer.parseInt(finalJson.getString("cg"));
				int fk=Integer.parseInt(finalJson.getString("fk"));
				int ht=Integer.parseInt(finalJson.getString("ht"));
				int qk=Integer.parseInt(finalJson.getString("qk"));
				int tk=Integer.parseInt(finalJson.getString("tk"));
				int cgalter=Integer.parseInt(finalJson.getString("cgalter"));
				int salealter=Integer.parseInt(finalJson.getString("salealter"));
				int quotation=Integer.parseInt(finalJson.getString("quotation"));
				int release=Integer.parseInt(finalJson.getString("release"));
				// mxbg_sp counts only for segment 00110. Other segments keep mianxi at 0 even when
				// the key is present.
				if ("00110".equals(Utils.getSeg_no())) {
					if (finalJson.has("mxbg_sp")) {
						mianxi = Integer.parseInt(finalJson.getString("mxbg_sp"));//面洗
					}
				}
				// From here each optional key follows one pattern: it is read only when has()
				// finds it and parsed as an int, and otherwise it stays 0. A present but
				// non-numeric value still throws and makes the whole result null.
				if (finalJson.has("sgzk_sp")) {
					shougongzhekou = Integer.parseInt(finalJson.getString("sgzk_sp"));//手工折扣审批
				}
				if (finalJson.has("htmx_sp")) {
					htmx_sp = Integer.parseInt(finalJson.getString("htmx_sp"));//合同明细
				}
				if (finalJson.has("bg_sp")) {
					bg_sp = Integer.parseInt(finalJson.getString("bg_sp"));//补差
				}
				if (finalJson.has("pjjmx_sp")) {
					pjjmx_sp = Integer.parseInt(finalJson.getString("pjjmx_sp"));//票据
				}
				if (finalJson.has("report_sp")) {
					report_sp = Integer.parseInt(finalJson.getString("report_sp"));//情况上报
				}
				if (finalJson.has("trip_sp")) {
					trip_sp = Integer.parseInt(finalJson.getString("trip_sp"));//差旅天数审批
				}
				if (finalJson.has("nodiscount_sp")) {
					nodiscount_sp = Integer.parseInt(finalJson.getString("nodiscount_sp"));//未开票折价销售申请
				}
				if (finalJson.has("sx_ydsp")) {
					sx_ydsp = Integer.parseInt(finalJson.getString("sx_ydsp"));//授信额度申请
				}
				if (finalJson.has("xj_type")) {
					xj_type = Integer.parseInt(finalJson.getString("xj_type"));
				}
				if (finalJson.has("vehicle_sp")) {
					vehicle_sp = Integer.parseInt(finalJson.getString("vehicle_sp"));//到车时间更改
				}
				if (finalJson.has("ycgl_bf_type")) {
					ycgl_bf_type = Integer.parseInt(finalJson.getString("ycgl_bf_type"));//提前取消用车
				}
				if (finalJson.has("driver_sp")) {
					driver_sp = Integer.parseInt(finalJson.getString("driver_sp"));//司机预约
				}
				if (finalJson.has("phth_type")) {
					phth_type = Integer.parseInt(finalJson.getString("phth_type"));//普货申请审批
				}
				if (finalJson.has("wnreport_sp")) {
					wnreport_sp = Integer.parseInt(finalJson.getString("wnreport_sp"));//往来报备详情
				}
				if (finalJson.has("record_credit")) {
					record_credit = Integer.parseInt(finalJson.getString("record_credit"));//评报给予信用审批
				}
				// Segment 00146 never counts saleuse_sp. Other segments read it when it is
				// present.
				if(Utils.getSeg_no().equals("00146")){
					saleuse_sp=0;
				}else{
					if (finalJson.has("saleuse_sp")) {
						saleuse_sp = Integer.parseInt(finalJson.getString("saleuse_sp"));//市场销售使用
					}
				}
				if (finalJson.has("db_usecar_sp")) {
					db_usecar_sp = Integer.parseInt(finalJson.getString("db_usecar_sp"));//短期用车审批
				}
				if (finalJson.has("payment_sp")) {
					payment_sp = Integer.parseInt(finalJson.getString("payment_sp"));//融资付款审批
				}
				// The policy_sp key is stored in xb_policy_sp, while the variable policy_sp stays
				// 0 in this method. The key's value therefore enters the total once, through
				// xb_policy_sp.
				if (finalJson.has("policy_sp")) {
					xb_policy_sp = Integer.parseInt(finalJson.getString("policy_sp"));//西北政策管理
				}
				if (finalJson.has("client_sp")) {
					client_sp = Integer.parseInt(finalJson.getString("client_sp"));//重点客户评报
				}
				if (finalJson.has("provider_sp")) {
					provider_sp = Integer.parseInt(finalJson.getString("provider_sp"));//重点供应商评报
				}
				if (finalJson.has("jxsbmd_sp")) {
					jxsbmd_sp = Integer.parseInt(finalJson.getString("jxsbmd_sp"));//集中订货、半免单审批
				}
				if (finalJson.has("payment_apply_bf")) {
					payment_apply_bf = Integer.parseInt(finalJson.getString("payment_apply_bf"));//设备融资付款审批
				}
				if (finalJson.has("scxqd_th_apply")) {
					scxqd_th_apply = Integer.parseInt(finalJson.getString("scxqd_th_apply"));//生产需求单退货申请
				}
				if (finalJson.has("attendance_record")) {
					attendance_record = Integer.parseInt(finalJson.getString("attendance_record"));//考勤记录
				}
				if (finalJson.has("roamapprov")) {
					roamapprov = Integer.parseInt(finalJson.getString("roamapprov"));//出差
				}
				// The keys xs_nf_policy and xs_nf_alter fill nfpolicy and nfalter, whose names
				// differ from the keys.
				if (finalJson.has("xs_nf_policy")) {
					nfpolicy = Integer.parseInt(finalJson.getString("xs_nf_policy"));//非钢协同组使用
				}
				if (finalJson.has("xs_nf_alter")) {
					nfalter = Integer.parseInt(finalJson.getString("xs_nf_alter"));//非钢协同组使用
				}
				if (finalJson.has("xs_bf_policy")) {
					xs_bf_policy = Integer.parseInt(finalJson.getString("xs_bf_policy"));//北方协同组单独处理模块
				}
				if (finalJson.has("policy_bf")) {
					policy_bf = Integer.parseInt(finalJson.getString("policy_bf"));//北方协同组单独处理使用
				}
				if (finalJson.has("bf_san_gang_sp")) {
					bf_san_gang_sp = Integer.parseInt(finalJson.getString("bf_san_gang_sp"));//北方协同组单独处理使用
				}
				if (finalJson.has("fccxs_htyd")) {
					// The keys fccxs_htyd and recode_ccht are read the same way into variables of
					// the same name.
					fccxs_htyd = Integer.parseInt(finalJson.getString("fccxs_htyd"));//汽车板分厂存销组
				}
				if (finalJson.has("recode_ccht")) {
					recode_ccht = Integer.parseInt(finalJson.getString("recode_ccht"));//汽车板分厂存销组
				}
				if (finalJson.has("xshtbg_sp")) {
					xshtbg_sp = Integer.parseInt(finalJson.getString("xshtbg_sp"));//合同变更
				}
				if (finalJson.has("nfforce")) {
					nfforce = Integer.parseInt(finalJson.getString("nfforce"));
				}
				if (finalJson.has("wljg_sp")) {
					wljg_sp = Integer.parseInt(finalJson.getString("wljg_sp"));
				}
				if (finalJson.has("xsps_sp")) {
					xsps_sp = Integer.parseInt(finalJson.getString("xsps_sp"));
				}
				if (finalJson.has("purapplies")) {
					purapplies = Integer.parseInt(finalJson.getString("purapplies"));
				}
				if (finalJson.has("agency_sp")) {
					agency_sp = Integer.parseInt(finalJson.getString("agency_sp"));
				}
				if (finalJson.has("xdhj_nf_sp")) {
					xdhj_nf_sp = Integer.parseInt(finalJson.getString("xdhj_nf_sp"));
				}
				if (finalJson.has("bus_lryt")) {
					bus_lryt = Integer.parseInt(finalJson.getString("bus_lryt"));
				}
				if (finalJson.has("cg_force")) {
					cg_force = Integer.parseInt(finalJson.getString("cg_force"));
				}
				if (finalJson.has("pack_bgkh")) {
					pack_bgkh = Integer.parseInt(finalJson.getString("pack_bgkh"));
				}
				if (finalJson.has("yw_zd_sp")) {
					yw_zd_sp = Integer.parseInt(finalJson.getString("yw_zd_sp"));
				}
				if (finalJson.has("overtimesp")) {
					overtimesp = Integer.parseInt(finalJson.getString("overtimesp"));
				}
				if (finalJson.has("xhxs_dy")) {
					xhxs_dy = Integer.parseInt(finalJson.getString("xhxs_dy"));
				}
				if (finalJson.has("fccxs_sp")) {
					fccxs_sp = Integer.parseInt(finalJson.getString("fccxs_sp"));
				}
				if (finalJson.has("dhbg_sp")) {
					dhbg_sp = Integer.parseInt(finalJson.getString("dhbg_sp"));
				}
				
				// These are required like the keys at the top. They are read after the optional
				// block, so a missing transfer or order still makes the whole method return null.
				int transfer=Integer.parseInt(finalJson.getString("transfer"));
				int order=Integer.parseInt(finalJson.getString("order"));

				if(finalJson.has("mat_zchtsy")){
				    mat_zchtsy=Integer.parseInt(finalJson.getString("mat_zchtsy"));
				}
				if(finalJson.has("mat_zcsy")){
				    mat_zcsy=Integer.parseInt(finalJson.getString("mat_zcsy"));
				}
				// Presence is tested by searching the serialized object for the text, not with
				// has(). If the text appears only inside another key or value, getString throws
				// and the method returns null.
				if(finalJson.toString().contains("changeQuality")){
					changeQuality=Integer.parseInt(finalJson.getString("changeQuality"));
				}
				// smo_ypfdj counts only for segment 00100, even when the key is present for
				// others.
				if(finalJson.has("smo_ypfdj")){
					if(Utils.getSeg_no().equals("00100")) {
						smo_ypfdj = Integer.parseInt(finalJson.getString("smo_ypfdj"));
					}
				}
				// card counts only in the APP_TYPE 2 build.
				if(finalJson.has("card")){//盖章
					if(ConstantData.APP_TYPE==2){
						card=Integer.parseInt(finalJson.getString("card"));
					}
				}
				if(finalJson.has("stock_up")){//备库
					stock_up=Integer.parseInt(finalJson.getString("stock_up"));
				}
				if(finalJson.has("approval")){//付款
					approval=Integer.parseInt(finalJson.getString("approval"));
				}
				if(finalJson.has("order_ldsh")){//订单
					order_ldsh=Integer.parseInt(finalJson.getString("order_ldsh"));
				}
				if(finalJson.has("ebs_pksh")){//合同
					ebs_pksh=Integer.parseInt(finalJson.getString("ebs_pksh"));
				}
				if(finalJson.has("receives")){//提货
					receives=Integer.parseInt(finalJson.getString("receives"));
				}
				if(finalJson.has("event")){//加减价
					event=Integer.parseInt(finalJson.getString("event"));
				}

				// The total has four variants: salcut present or absent, crossed with whether the
				// segment is one of 00129, 00145 or 00186.
				int countStr;
				// When salcut is present, salelow and qualityobjection come from salcut and
				// dessent. Each passes through StringUtils.nvl with "0" as the fallback before
				// parsing. dessent is read with getString, so if it is absent that call throws and
				// the method returns null.
				if(finalJson.has("salcut")){
					int salelow=Integer.parseInt(StringUtils.nvl(finalJson.getString("salcut"),"0"));//低价
					int qualityobjection=Integer.parseInt(StringUtils.nvl(finalJson.getString("dessent"),"0"));//退货
					// The three listed segments use the same sum without yw_zd_sp, so that count
					// is left out for them.
					if(!"00129".equals(Utils.getSeg_no()) && !"00145".equals(Utils.getSeg_no()) && !"00186".equals(Utils.getSeg_no())){
						// Example: cg=2, fk=3, the other required keys 0, salcut=1, dessent=0 and
						// no optional keys give 2 + 3 + 1 = 6 for a segment outside the three.
						countStr=cg+fk+ht+qk+tk+cgalter+salealter+quotation+release+transfer+order+salelow+qualityobjection
								+card+mat_zchtsy+mat_zcsy+changeQuality+smo_ypfdj+stock_up+approval+order_ldsh+
								ebs_pksh+receives+event+mianxi+shougongzhekou+htmx_sp+bg_sp+pjjmx_sp+report_sp+
								policy_sp+trip_sp+nodiscount_sp+sx_ydsp+xj_type+vehicle_sp+ycgl_bf_type+driver_sp+phth_type+
								wnreport_sp+record_credit+saleuse_sp+db_usecar_sp+payment_sp+xb_policy_sp+client_sp+provider_sp+
								jxsbmd_sp+payment_apply_bf+scxqd_th_apply+attendance_record+roamapprov+nfpolicy+nfalter+
								xs_bf_policy+policy_bf+bf_san_gang_sp+fccxs_htyd+recode_ccht+nfforce+wljg_sp+xsps_sp+purapplies+
								xshtbg_sp+agency_sp+xdhj_nf_sp+bus_lryt+cg_force+pack_bgkh+yw_zd_sp+overtimesp+xhxs_dy+fccxs_sp+dhbg_sp;
					}else{
						countStr=cg+fk+ht+qk+tk+cgalter+salealter+quotation+release+transfer+order+salelow+qualityobjection
								+card+mat_zchtsy+mat_zcsy+changeQuality+smo_ypfdj+stock_up+approval+order_ldsh+
								ebs_pksh+receives+event+mianxi+shougongzhekou+htmx_sp+bg_sp+pjjmx_sp+report_sp+
								policy_sp+trip_sp+nodiscount_sp+sx_ydsp+xj_type+vehicle_sp+ycgl_bf_type+driver_sp+phth_type+
								wnreport_sp+record_credit+saleuse_sp+db_usecar_sp+payment_sp+xb_policy_sp+client_sp+provider_sp+
								jxsbmd_sp+payment_apply_bf+scxqd_th_apply+attendance_record+roamapprov+nfpolicy+nfalter+
								xs_bf_policy+policy_bf+bf_san_gang_sp+fccxs_htyd+recode_ccht+nfforce+wljg_sp+xsps_sp+purapplies+
								xshtbg_sp+agency_sp+xdhj_nf_sp+bus_lryt+cg_force+pack_bgkh+overtimesp+xhxs_dy+fccxs_sp+dhbg_sp;
					}
				}else{
					// Without salcut, salelow and qualityobjection are not part of the sum at all.
					if(!"00129".equals(Utils.getSeg_no()) && !"00145".equals(Utils.getSeg_no()) && !"00186".equals(Utils.getSeg_no())){
						countStr=cg+fk+ht+qk+tk+cgalter+salealter+quotation+release+transfer+order+card+
								mat_zchtsy+mat_zcsy+changeQuality+smo_ypfdj+stock_up+approval+order_ldsh+
								ebs_pksh+receives+event+mianxi+shougongzhekou+htmx_sp+bg_sp+pjjmx_sp+report_sp+
								policy_sp+trip_sp+nodiscount_sp+sx_ydsp+xj_type+vehicle_sp+ycgl_bf_type+driver_sp+phth_type+
								wnreport_sp+record_credit+saleuse_sp+db_usecar_sp+payment_sp+xb_policy_sp+client_sp+provider_sp+
								jxsbmd_sp+payment_apply_bf+scxqd_th_apply+attendance_record+roamapprov+nfpolicy+nfalter+
								xs_bf_policy+policy_bf+bf_san_gang_sp+fccxs_htyd+recode_ccht+nfforce+wljg_sp+xsps_sp+purapplies+
								xshtbg_sp+agency_sp+xdhj_nf_sp+bus_lryt+cg_force+pack_bgkh+yw_zd_sp+overtimesp+xhxs_dy+fccxs_sp+dhbg_sp;
					}else{
						// As in the salcut branch, these three segments leave out yw_zd_sp.
						countStr=cg+fk+ht+qk+tk+cgalter+salealter+quotation+release+transfer+order+card+
								mat_zchtsy+mat_zcsy+changeQuality+smo_ypfdj+stock_up+approval+order_ldsh+
								ebs_pksh+receives+event+mianxi+shougongzhekou+htmx_sp+bg_sp+pjjmx_sp+report_sp+
								policy_sp+trip_sp+nodiscount_sp+sx_ydsp+xj_type+vehicle_sp+ycgl_bf_type+driver_sp+phth_type+
								wnreport_sp+record_credit+saleuse_sp+db_usecar_sp+payment_sp+xb_policy_sp+client_sp+provider_sp+
								jxsbmd_sp+payment_apply_bf+scxqd_th_apply+attendance_record+roamapprov+nfpolicy+nfalter+
								xs_bf_policy+policy_bf+bf_san_gang_sp+fccxs_htyd+recode_ccht+nfforce+wljg_sp+xsps_sp+purapplies+
								xshtbg_sp+agency_sp+xdhj_nf_sp+bus_lryt+cg_force+pack_bgkh+overtimesp+xhxs_dy+fccxs_sp+dhbg_sp;
					}
				}
				// Reached only when every parse above succeeded. The int total becomes its decimal
				// text, so 6 becomes "6".
				count=String.valueOf(countStr);
			} catch (Exception e) {e.printStackTrace();}
		}
		
		// Returns null after any failure above. getUNTreatYwspNumber passes it straight to
		// onSucess.
		return count;
	}
}
