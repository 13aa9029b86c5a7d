/*
 * Keeps the order-card screens' data in one shared instance: network calls go through
 * OrderCardNetEngineManager with JSON built by OrderCardSetParamsUtil, and their results are
 * cached in the local database through OrderCardDBService. Most fetches keep the result in a
 * field, replace the cached rows inside a DBServiceAgent operation, and then notify the caller.
 * When a fetch fails, several of them fall back to the cached rows. Every method that reads
 * curOrderCard needs setCurOrderCard to have been called first. The detail rows are read back in
 * pages of SUB_LIMIT into three separate lists: the plain, "main" and "other" lists.
 */
package com.renrirex.commerceonline.business.dataMgr.OrderCard;

import com.renrirex.commerceonline.business.entity.OrderCard;
import com.renrirex.commerceonline.business.entity.OrderCardMainInfo;
import com.renrirex.commerceonline.business.entity.OrderCardSubInfo;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.DBServiceAgent;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class OrderCardDataMgr extends BaseViewDataMgr {
	private String LOG_TAG = "OrderCardDataMgr";
	private List<OrderCard> ordercardList;
	private List<OrderCardSubInfo> ordercardSubList;
	private List<OrderCardSubInfo> ordercardSubList_main;
	private List<OrderCardSubInfo> ordercardSubList_other;
	private OrderCardMainInfo ordercardMainInfo;
	private String curApplicationId;
	/**
	 * Static, so the selected card is shared across instances and survives clearAllData, which
	 * only drops the singleton.
	 */
	private static OrderCard curOrderCard;
	/**
	 * The four template-type labels. The getter hands out this same array, so a caller's change to
	 * it is seen by later callers.
	 */
	private String[] templetTypeArray = {"合同条款","交货及风险","运输及仓储","支付及责任"};

	public String[] getTempletTypeArray() {
		return templetTypeArray;
	}

	/**
	 * Page size for every paged sub-info query: with offset 20 a query returns at most rows 21 to
	 * 30, ordered by order_card_subid descending.
	 */
	public static final int SUB_LIMIT = 10;

	// 单例对象
	public static OrderCardDataMgr self;

	/**
	 * Creates the instance lazily. After clearAllData the next call builds a fresh one with empty
	 * lists.
	 */
	public static OrderCardDataMgr getInstance() {
		if (self == null) {
			self = new OrderCardDataMgr();
		}
		return self;

	}

	// 转义SQL字符串中的单引号
	private static String sqlValue(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. a'b
		// becomes a''b. A null input gives null, which string concatenation turns into the text
		// null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Any value of 9 or less gets a leading zero, e.g. month 3 gives "03" and 12 gives "12".
	 * Larger values such as a year are returned unchanged.
	 */
	public String getFormatString(int iInput) {
		if (iInput <= 9) {
			return "0" + iInput;
		} else {
			return String.valueOf(iInput);
		}
	}

	/**
	 * 获取订货卡列表
	 */
	public List<OrderCard> getOrdercardList() {
		return ordercardList;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String s) {
		curApplicationId = s;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {

	}

	/**
	 * The unread, untreated and original-data getters all return the same ordercardList. After
	 * getOrderCardList succeeds, that list holds only the user's cached cards with approve_flag
	 * '0'.
	 */
	public List<?> getUnReadList() {

		return ordercardList;
	}

	public List<?> getTreatedList(String userId) {
		// Reads only the local cache, with no network call: the cards of this user whose
		// approve_flag is '1'.
		List<OrderCard> list = (List<OrderCard>) OrderCardDBService.getOrderCardInfoList(" where userId='"+sqlValue(userId)+"' and approve_flag='1'");
		return list;
	}

	public List<?> getUntreatList() {

		return ordercardList;
	}

	public List<?> getOrgDatalist() {

		return ordercardList;
	}

	public OrderCard getCurrOrderCard() {
		return curOrderCard;
	}

	public void setCurOrderCard(OrderCard o) {
		curOrderCard = o;
	}

	public List<OrderCardSubInfo> getOrderCardSubInfoList() {
		return ordercardSubList;
	}
	public List<OrderCardSubInfo> getOrderCardSubInfoList_main() {
		return ordercardSubList_main;
	}
	public List<OrderCardSubInfo> getOrderCardSubInfoList_other() {
		return ordercardSubList_other;
	}

	public OrderCardMainInfo getOrderCardMainInfo() {
		return ordercardMainInfo;
	}

	public void getTermDotInfo(final NetCallBack listener,
			final String audit_person_id) {
		// Passes the server result or error straight through, with no caching.
		JSONObject json = OrderCardSetParamsUtil.getTermDotInfoJson(curOrderCard.getOrder_card_id(), audit_person_id);
		OrderCardNetEngineManager.getTermDotInfo(json, new NetCallBack() {

			@Override
			public void onSucess(Object o) {

				listener.onSucess(o);

			}

			@Override
			public void onFail(AppErr err) {
				listener.onFail(err);

			}
		});
	}
	public void exeBindTermDot(String contract_term_id, final NetCallBack listener) {
		// Binds the chosen contract term to the current card, sending the card's sale_rprs_num
		// along with its id.
		JSONObject json = OrderCardSetParamsUtil.bindTermDotJson(
		        curOrderCard.getOrder_card_id(), 
		        curOrderCard.getSale_rprs_num(), contract_term_id);
		OrderCardNetEngineManager.exeBindTermDot(json, new NetCallBack() {

			@Override
			public void onSucess(Object o) {

				listener.onSucess(o);

			}

			@Override
			public void onFail(AppErr err) {
				listener.onFail(err);

			}
		});
	}
	
	/**
	 * 获取订货卡主要信息
	 * 
	 * @param listener
	 * @param audit_person_id
	 */
	public void getOrderCardMainInfo(final NetCallBack listener,
			final String audit_person_id) {
		JSONObject json;
		// The contract term id is sent only when the card's niqian-person flag is "0". Any other
		// value, including null, sends an empty string instead.
		if("0".equals(getCurrOrderCard().getIf_niqian_person())){
			json = OrderCardSetParamsUtil.getOrderCardMainInfoJSON(
					curOrderCard.getOrder_card_id(), audit_person_id,
					getCurrOrderCard().getContract_term_id());
		}else{
			json = OrderCardSetParamsUtil.getOrderCardMainInfoJSON(
					curOrderCard.getOrder_card_id(), audit_person_id,"");
		}
		
		

		OrderCardNetEngineManager.getOrderCardMainInfo(json, new NetCallBack() {

			@Override
			public void onSucess(Object o) {
				// A null result reaches the caller as null, and the cache is left untouched.
				if (o == null)
					listener.onSucess(null);
				else {
					ordercardMainInfo = (OrderCardMainInfo) o;
					// The server object is stamped with the current card id, so the delete and
					// insert below key the cache by that card.
					ordercardMainInfo.setOrder_card_id(curOrderCard
							.getOrder_card_id());
					DBServiceAgent.getInstance().dbOperation(
							new DBServiceAgent.IDBServiceAgent() {

								@Override
								public void done() {
									listener.onSucess(ordercardMainInfo);

								}

								@Override
								public void doing() {
									// Deletes this user's cached row for the card before inserting
									// the fresh one, so at most one row per user and card is
									// written here.
									OrderCardDBService.deleteOrderCardMainInfo(
											audit_person_id,
											ordercardMainInfo
													.getOrder_card_id());
									List<OrderCardMainInfo> orderCardMainInfoList = new ArrayList<OrderCardMainInfo>();
									orderCardMainInfoList.add(ordercardMainInfo);
									OrderCardDBService
											.insterOrderCardMainTblInfo(orderCardMainInfoList);

								}
							});
				}
			}

			@Override
			public void onFail(AppErr err) {

				// On failure it falls back to the cached row for this user and card, or else to a
				// blank info object holding only the card id.
				List<OrderCardMainInfo> orderCardMainInfoList = OrderCardDBService
						.getOrderCardMainInfoList(" where userId='"
								+ sqlValue(audit_person_id) + "' and order_card_id='"
								+ sqlValue(curOrderCard.getOrder_card_id()) + "'");
				if (orderCardMainInfoList.size() > 0) {
					ordercardMainInfo = orderCardMainInfoList.get(0);
				} else {

					ordercardMainInfo = new OrderCardMainInfo();
					ordercardMainInfo.setOrder_card_id(curOrderCard
							.getOrder_card_id());
				}
				// The caller gets the fallback through onSucess and then also receives the error
				// through onFail, so listeners must handle both calls.
				listener.onSucess(ordercardMainInfo);
				listener.onFail(err);
			}
		});
	}

	/**
	 * 获取订货卡列表
	 * 
	 * @param listener
	 * @param audit_person_id
	 */
	public void getOrderCardList(final NetCallBack listener,
			final String audit_person_id) {
		Calendar mCalendar = Calendar.getInstance();// 当前时间
		String tYear = getFormatString(mCalendar.get(Calendar.YEAR));
		String tMonth = getFormatString(mCalendar.get(Calendar.MONTH) + 1);
		String tCurrentTime = tYear + tMonth;// 当前时间的年月

		mCalendar.add(Calendar.MONTH, -3);// 三个月前的时间
		String tYear2 = getFormatString(mCalendar.get(Calendar.YEAR));
		String tMonth2 = getFormatString(mCalendar.get(Calendar.MONTH) + 1);
		String tThreeMonthsAgo = tYear2 + tMonth2;
		// The request carries only the user id and a fixed "strJson" argument; the other filter
		// arguments are empty strings.
		JSONObject json = OrderCardSetParamsUtil.getOrderCardJSON("", "",
				"strJson", "", "", audit_person_id);

		OrderCardNetEngineManager.getOrderCardList(json, new NetCallBack() {

			@Override
			public void onSucess(Object o) {
				ordercardList = (List<OrderCard>) o;
				for (int i = 0; i < ordercardList.size(); i++) {
					// Each card is stamped with the requesting user so the cache rows can be
					// filtered by userId later.
					ordercardList.get(i).setUserId(audit_person_id);
				}
				DBServiceAgent.getInstance().dbOperation(
						new DBServiceAgent.IDBServiceAgent() {

							@Override
							public void done() {
								// Replaces the field with the cached cards whose approve_flag is
								// '0', while the caller still receives the raw server list o.
								ordercardList = OrderCardDBService
										.getOrderCardInfoList(" where userId='"
												+ sqlValue(audit_person_id)
												+ "' and approve_flag='0'");
								listener.onSucess(o);

							}

							@Override
							public void doing() {
								// An empty response skips the delete, so the user's earlier cached
								// cards stay in place. The delete uses the first card's userId,
								// which is audit_person_id after the stamping above.
								if (ordercardList.size() > 0) {
									OrderCardDBService
											.deleteOrderCard(ordercardList.get(
													0).getUserId());
									OrderCardDBService
											.insterOrderCardTblInfo(ordercardList);
								}

							}
						});

			}

			@Override
			public void onFail(AppErr err) {
				listener.onFail(err);

			}
		});
	}

	/**
	 * 获取订货卡详情
	 * 
	 * @param listener
	 *            回调接口
	 * @param audit_person_id
	 *            用户工号
	 * @param offset
	 *            偏移量
	 * 
	 */

	public void getOrderCardDetail(final NetCallBack listener,
			final String audit_person_id, final int offset) {
		final JSONObject json = OrderCardSetParamsUtil.getOrderCardDetailJSON(
				curOrderCard.getOrder_card_id(), audit_person_id);
		OrderCardNetEngineManager.getOrderCardDetail(json, new NetCallBack() {

			@Override
			public void onSucess(Object o) {
				// The server list is stamped with the current card's id and userId, so the
				// inserted rows belong to that card.
				ordercardSubList = (List<OrderCardSubInfo>) o;

				for (int i = 0; i < ordercardSubList.size(); i++) {
					ordercardSubList.get(i).setOrder_card_id(
							curOrderCard.getOrder_card_id());
					ordercardSubList.get(i).setUserId(
							curOrderCard.getUserId());
				}
				DBServiceAgent.getInstance().dbOperation(
						new DBServiceAgent.IDBServiceAgent() {
							

							@Override
							public void done() {

								// Replaces the full server list with one cached page (SUB_LIMIT
								// rows from offset), so the caller sees the same paging as the
								// offline path.
								ordercardSubList = OrderCardDBService
										.getOrderCardSubInfoList(" where userId='"
												+ sqlValue(audit_person_id)
												+ "' and order_card_id='"
												+ sqlValue(curOrderCard
														.getOrder_card_id())
												+ "' order by order_card_subid desc limit "
												+ SUB_LIMIT + " offset "
												+ offset);
								listener.onSucess(ordercardSubList);
							}

							@Override
							public void doing() {
								// Cached rows are replaced only when the server returned
								// something. An empty result leaves the old rows, which the page
								// query then returns.
								if (ordercardSubList.size() > 0) {
									OrderCardDBService
											.deleteOrderCardSubInfo(
													audit_person_id,
													curOrderCard
															.getOrder_card_id());
									OrderCardDBService
											.insterOrderCardSubTblInfo(ordercardSubList);
								}

							}
						});

			}

			@Override
			public void onFail(AppErr err) {

				// Offline fallback: reads the same page from the cache, delivers it through
				// onSucess, then reports the error through onFail.
				ordercardSubList = OrderCardDBService
						.getOrderCardSubInfoList(" where userId='"
								+ sqlValue(audit_person_id) + "' and order_card_id='"
								+ sqlValue(curOrderCard.getOrder_card_id())
								+ "' order by order_card_subid desc limit "
								+ SUB_LIMIT + " offset " + offset);
				listener.onSucess(ordercardSubList);
				listener.onFail(err);

			}
		});
	}

	/**
	 * 获取订货卡详情-加载更多
	 * 
	 * @param audit_person_id
	 *            用户工号
	 * @param offset
	 *            偏移量
	 * 
	 */

	public boolean getOrderCardDetailMore(final String audit_person_id,
			final int offset) {

		List<OrderCardSubInfo> list = OrderCardDBService
				.getOrderCardSubInfoList(" where userId='"
						+ sqlValue(audit_person_id)
						+ "' and order_card_id='"
						+ sqlValue(curOrderCard.getOrder_card_id())
						+ "' order by order_card_subid desc limit "
						+ SUB_LIMIT + " offset " + offset);
		// Appends to ordercardSubList, so getOrderCardDetail must have filled that list first. The
		// offset should be the count of rows already loaded.
		ordercardSubList.addAll(list);
		
		// False means the page was empty, which callers can take as the end of the data.
		return (list.size()==0?false:true);
	}

	/**
	 * 从本地库读取一页订货卡详情，替换主列表内容
	 * 
	 * @param audit_person_id
	 *            用户工号
	 * @param offset
	 *            偏移量
	 * 
	 */

	public boolean getOrderCardDetail_main(final String audit_person_id,
			final int offset) {
		// Created lazily. Each call clears the list and refills it with one page, so it never
		// holds more than SUB_LIMIT rows.
		if(ordercardSubList_main==null)ordercardSubList_main = new ArrayList<OrderCardSubInfo>();
		List<OrderCardSubInfo> list = OrderCardDBService.getOrderCardSubInfoList(" where userId='"
						+ sqlValue(audit_person_id)
						+ "' and order_card_id='"
						+ sqlValue(curOrderCard.getOrder_card_id())
						+ "' order by order_card_subid desc limit "
						+ SUB_LIMIT + " offset " + offset);
		ordercardSubList_main.clear();
		ordercardSubList_main.addAll(list);
		
		return (list.size()==0?false:true);
	}
	
	
	/**
	 * 从本地库读取一页订货卡详情，替换其他列表内容
	 * 
	 * @param audit_person_id
	 *            用户工号
	 * @param offset
	 *            偏移量
	 * 
	 */

	public boolean getOrderCardDetail_other(final String audit_person_id,
			final int offset) {
		// Works the same way as the main list but keeps its own list, so the two views page on
		// their own.
		if(ordercardSubList_other==null)ordercardSubList_other = new ArrayList<OrderCardSubInfo>();
		List<OrderCardSubInfo> list = OrderCardDBService
				.getOrderCardSubInfoList(" where userId='"
						+ sqlValue(audit_person_id)
						+ "' and order_card_id='"
						+ sqlValue(curOrderCard.getOrder_card_id())
						+ "' order by order_card_subid desc limit "
						+ SUB_LIMIT + " offset " + offset);
		ordercardSubList_other.clear();
		ordercardSubList_other.addAll(list);
		
		return (list.size()==0?false:true);
	}
	
	
	/**
	 * Returns a new page from the cache and touches no field.
	 */
	public List<OrderCardSubInfo> getOrderCardSubInfoList(final String audit_person_id,
			final int offset) {
		List<OrderCardSubInfo> list = OrderCardDBService.getOrderCardSubInfoList(" where userId='"
						+ sqlValue(audit_person_id)
						+ "' and order_card_id='"
						+ sqlValue(curOrderCard.getOrder_card_id())
						+ "' order by order_card_subid desc limit "
						+ SUB_LIMIT + " offset " + offset);
		return list;
	}
	

	public void exeOrderCardAudit(final NetCallBack listener,
			String niqian_audit_id, String yx_audit_id) {
		JSONObject json;
		// Applies the same niqian-flag rule as getOrderCardMainInfo to decide whether the contract
		// term id is sent.
		if("0".equals(getCurrOrderCard().getIf_niqian_person())){
			json = OrderCardSetParamsUtil.exeOrderCardAudit(
					curOrderCard.getOrder_card_id(), niqian_audit_id,
					yx_audit_id,getCurrOrderCard().getContract_term_id());
		}else{
			json = OrderCardSetParamsUtil.exeOrderCardAudit(
					curOrderCard.getOrder_card_id(), niqian_audit_id,
					yx_audit_id,"");
		}



		OrderCardNetEngineManager.exeOrderCardAudit(json, new NetCallBack() {

			@Override
			public void onSucess(Object o) {
				// Writes the current card back to the local cache before notifying the caller, so
				// the cache reflects the audit only on success.
				OrderCardDBService.updateOrderCard(curOrderCard);
				listener.onSucess(o);

			}

			@Override
			public void onFail(AppErr err) {
				listener.onFail(err);

			}
		});
	}

	public void getNiqianAutitor(final NetCallBack listener) {
		// Sends the current card id with an empty second argument, and passes the result through
		// unchanged.
		JSONObject json = OrderCardSetParamsUtil.getNiqianAutitor(
				curOrderCard.getOrder_card_id(), "");
		OrderCardNetEngineManager.getNiqianAutitor(json, new NetCallBack() {

			@Override
			public void onSucess(Object o) {
				listener.onSucess(o);

			}

			@Override
			public void onFail(AppErr err) {
				listener.onFail(err);

			}
		});
	}

	public void clearSubDataOnly() {
		// Empties only the main and other page lists. ordercardSubList, the card list and the main
		// info are kept.
		if(ordercardSubList_main!=null)ordercardSubList_main.clear();
		if(ordercardSubList_other!=null)ordercardSubList_other.clear();
	}
	public void clearAllData() {
		// Drops only the singleton reference. The static curOrderCard stays set, and callers still
		// holding the old instance keep its data.
		self = null;
	}

}
