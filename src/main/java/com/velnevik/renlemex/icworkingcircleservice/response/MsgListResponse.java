/*
 * Turns a JSON reply string into WCMsgBean objects using fastjson. The String constructor reads a
 * list under "data", while parserDetail reads a single object under "data" and stores it as a
 * one-element list. Both read the same header fields and keep only the six message types checked
 * against MsgType. Each kept item's "content" object goes to parserMsgContentBean, which fills the
 * lists every type shares and then only the section matching the type, using the smaller parsers
 * below. Each of those parsers returns an empty result for null input, and some also write summary
 * values into the parent bean they are given, so callers must pass that bean in.
 */
package com.velnevik.renlemex.icworkingcircleservice.response;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velnevik.renlemex.icworkingcircleservice.bean.AttachBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.TopicBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.UserBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgActiveBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgActiveResultBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgCommentBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgContentBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgPriaseBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgShareBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgTaskBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgTaskResultBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgTextBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgVoteBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgVoteResultBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCWebShareBean;
import com.velnevik.renlemex.icworkingcircleservice.util.MsgType;
import com.velnevik.renlemex.icworkingcircleservice.util.WCCacheUtil;
import com.velnevik.renlemex.icworkingcircleservice.util.WCUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MsgListResponse extends BaseResponse {
	/**
	 * Parsed messages. This stays null after the no-arg constructor, and also after the String
	 * constructor if parsing fails before the assignment.
	 */
	public List<WCMsgBean> data;

	public MsgListResponse() {

	}

	/**
	 * Parses a list reply. Any exception, such as malformed JSON or a non-object element in the
	 * array, is caught here, so fields assigned before the failure keep their values and later
	 * ones stay null.
	 */
	public MsgListResponse(String str) {
		try {
			JSONObject jsonObject = JSONObject.parseObject(str);
			this.code = jsonObject.getString("code");
			this.message = jsonObject.getString("message");
			this.data = parserWCBean(jsonObject.getJSONArray("data"));
		} catch (Exception e) {
			// Only the stack trace is printed, so callers must look at code or data themselves to
			// notice a failed parse.
			e.printStackTrace();
		}
	}

	/**
	 * 解析单条消息详情，data 为单个对象
	 * 
	 * @param str
	 */
	public void parserDetail(String str) {
		try {
			JSONObject jsonObject = JSONObject.parseObject(str);
			this.code = jsonObject.getString("code");
			this.message = jsonObject.getString("message");
			// data is replaced before the single object is read. A reply without a "data" object,
			// or with an unsupported type, therefore leaves an empty list rather than null; if
			// parsing throws before this line, the previous code, message and data remain.
			this.data = new ArrayList<>();
			WCMsgBean bean = new WCMsgBean();
			JSONObject object = jsonObject.getJSONObject("data");
			if (object != null) {
				// This is the same field mapping as in parserWCBean: "createAt" lands in creatTime
				// and "groupName" in wcName, so keep both methods in step when a key changes.
				bean.msgId = object.getLongValue("msgId");
				bean.createBy = object.getIntValue("createBy");
				bean.creator = object.getString("creator");
				bean.creatTime = object.getString("createAt");
				bean.creatTimeStr = WCUtil.getStringTimeResult(bean.creatTime);
				bean.wcId = object.getIntValue("wcId");
				bean.wcName = object.getString("groupName");
				bean.title = object.getString("title");
				bean.type = object.getString("type");
				// TextUtils.equals accepts null, so an item with no "type" simply fails to match
				// here and is dropped; only the six listed types reach the content parser.
				if (TextUtils.equals(bean.type,
						MsgType.Text.getValue())
						|| TextUtils.equals(bean.type,
								MsgType.Active.getValue())
						|| TextUtils.equals(bean.type,
								MsgType.Task.getValue())
						|| TextUtils.equals(bean.type,
								MsgType.Vote.getValue())
						|| TextUtils.equals(bean.type,
								MsgType.Share.getValue())
						|| TextUtils
								.equals(bean.type, MsgType.ShareWeb.getValue())) {
					bean.content = parserMsgContentBean(bean.type,
							object.getJSONObject("content"));
					this.data.add(bean);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds the message list from a JSON array. A null array gives an empty list, and null
	 * entries or items of other types are skipped, so the result can be shorter than the array.
	 */
	public List<WCMsgBean> parserWCBean(JSONArray jsonArray) {
		List<WCMsgBean> listBean = new ArrayList<WCMsgBean>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.size(); i++) {
				WCMsgBean bean = new WCMsgBean();
				// The cast throws ClassCastException if an element is not a JSON object; only the
				// String constructor's catch absorbs it, so direct callers would see it.
				JSONObject object = (JSONObject) jsonArray.get(i);
				if (object != null) {
					// Missing numeric keys read as 0 through getLongValue and getIntValue, while
					// missing string keys read as null.
					bean.msgId = object.getLongValue("msgId");
					bean.createBy = object.getIntValue("createBy");
					bean.creator = object.getString("creator");
					bean.creatTime = object.getString("createAt");
					bean.creatTimeStr = WCUtil
							.getStringTimeResult(bean.creatTime);
					bean.wcId = object.getIntValue("wcId");
					bean.wcName = object.getString("groupName");
					bean.title = object.getString("title");
					bean.type = object.getString("type");
					if (TextUtils.equals(bean.type,
							MsgType.Text.getValue())
							|| TextUtils.equals(bean.type,
									MsgType.Active.getValue())
							|| TextUtils.equals(bean.type,
									MsgType.Task.getValue())
							|| TextUtils.equals(bean.type,
									MsgType.Vote.getValue())
							|| TextUtils.equals(bean.type,
									MsgType.ShareWeb.getValue())
							|| TextUtils.equals(bean.type,
									MsgType.Share.getValue())) {
						bean.content = parserMsgContentBean(bean.type,
								object.getJSONObject("content"));
						listBean.add(bean);
					}

				}
			}
		}
		// The result keeps the array order of the kept items.
		return listBean;
	}

	/**
	 * 正文
	 * 
	 * @param jsonObject
	 * @return
	 */
	public WCMsgContentBean parserMsgContentBean(String type,
			JSONObject jsonObject) {
		// Always returns a bean, never null; with a null object every field keeps its
		// WCMsgContentBean default.
		WCMsgContentBean bean = new WCMsgContentBean();
		if (jsonObject != null) {
			// The content bean itself is passed in so the like parser can mark on it whether the
			// current user liked this message.
			bean.likeList = parserPriaseList(jsonObject.getJSONArray("likeList"),
					bean);
			bean.commentList = parserCommentList(jsonObject
					.getJSONArray("commentList"));
			bean.auserList = parserUserList(jsonObject.getJSONArray("auserList"));
			bean.attachList = parserAttachList(jsonObject.getJSONArray("attachList"));
			bean.topicList = parserTopicList(jsonObject.getJSONArray("topicList"));

			// 只解析对应的
			if (TextUtils.equals(type,
					MsgType.Text.getValue())) {
				// Only the section for the given type is filled and the other type sections keep
				// their defaults; for example a vote message gets bean.vote and leaves text, task
				// and share untouched.
				bean.text = parserMsgText(jsonObject.getJSONObject("text"));
			} else if (TextUtils.equals(type,
					MsgType.Active.getValue())) {
				bean.activity = parserMsgActive(jsonObject
						.getJSONObject("activity"));
			} else if (TextUtils.equals(type,
					MsgType.Task.getValue())) {
				bean.task = parserMsgTask(jsonObject.getJSONObject("task"));
			} else if (TextUtils.equals(type,
					MsgType.Vote.getValue())) {
				bean.vote = parserMsgVote(jsonObject.getJSONObject("vote"));
			} else if (TextUtils.equals(type,
					MsgType.Share.getValue())) {
				bean.share = parserMsgShare(jsonObject.getJSONObject("share"));
			} else if (TextUtils.equals(type,
					MsgType.ShareWeb.getValue())) {
				bean.shareWeb = parserWebShare(jsonObject
						.getJSONObject("shareWeb"));
			}

		}
		return bean;
	}

	/**
	 * 文本
	 * 
	 * @param jsonObject
	 * @return
	 */
	public WCMsgTextBean parserMsgText(JSONObject jsonObject) {
		// Only the attachment list is read from the text section.
		WCMsgTextBean bean = new WCMsgTextBean();
		if (jsonObject != null) {
			bean.attachList = parserAttachList(jsonObject.getJSONArray("attachList"));
		}
		return bean;
	}

	/**
	 * 任务
	 * 
	 * @param jsonObject
	 * @return
	 */
	public WCMsgTaskBean parserMsgTask(JSONObject jsonObject) {
		WCMsgTaskBean bean = new WCMsgTaskBean();
		if (jsonObject != null) {
			// The task bean is passed along so the result parser can also fill its finished and
			// unfinished lists, its counts and its end time.
			bean.taskResultList = parserMsgTaskResult(
					jsonObject.getJSONArray("taskItemList"), bean);
		}
		return bean;
	}

	/**
	 * Returns every task item in array order. As a side effect it splits the items into finished
	 * and unfinished lists on mBean and derives its counts and end time.
	 */
	public ArrayList<WCMsgTaskResultBean> parserMsgTaskResult(
			JSONArray jsonArray, WCMsgTaskBean mBean) {
		ArrayList<WCMsgTaskResultBean> listBeans = new ArrayList<WCMsgTaskResultBean>();
		ArrayList<WCMsgTaskResultBean> finishBeans = new ArrayList<>();
		ArrayList<WCMsgTaskResultBean> noFinishBeans = new ArrayList<>();

		// date tracks the end time across items. It starts as "0" and is replaced by an item's
		// finishAt whenever WCUtil.getCompareTimeResult(date, finishAt) returns a value below 1;
		// if no item carries finishAt, "0" is what gets stored as endTime.
		String date = "0";
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.size(); i++) {
				WCMsgTaskResultBean taskResultBean = new WCMsgTaskResultBean();
				JSONObject object = (JSONObject) jsonArray.get(i);
				if (object != null) {

					if (object != null) {
						// num is the 1-based position in the raw array and counts null entries, so
						// the third array element gets "3" even if an earlier one was skipped.
						taskResultBean.num = (i + 1) + "";
						taskResultBean.itemId = object.getIntValue("itemId");
						taskResultBean.itemName = object.getString("itemName");
						taskResultBean.leaderId = object
								.getIntValue("leaderId");
						taskResultBean.status = object.getIntValue("status");
						taskResultBean.finishAt = object.getString("finishAt");
						taskResultBean.finishAtStr = WCUtil
								.getStringDayFormatResult(taskResultBean.finishAt);
						taskResultBean.finishor = object.getString("finishor");
						taskResultBean.realFinishAt = object
								.getString("realFinishAt");
						taskResultBean.realFinishAtStr = WCUtil
								.getStringDayFormatResult(taskResultBean.realFinishAt);
						taskResultBean.realFinishor = object
								.getString("realFinishor");
						// Only status 1 counts as finished; any other value, including a missing
						// status read as 0, goes to the unfinished list.
						if (taskResultBean.status == 1) {
							finishBeans.add(taskResultBean);
						} else {
							noFinishBeans.add(taskResultBean);
						}
						listBeans.add(taskResultBean);
						// Items with no finishAt take no part in the end-time comparison.
						if (!TextUtils.isEmpty(taskResultBean.finishAt)) {
							if (WCUtil.getCompareTimeResult(date,
									taskResultBean.finishAt) < 1) {
								date = taskResultBean.finishAt;
							}
						}
					}
				}
			}

		}

		if (mBean != null) {
			mBean.taskUnFinishResultList = noFinishBeans;
			mBean.taskFinishResultList = finishBeans;
			// Example: three items with statuses 1, 0, 1 give finishCount 2 and totalCount 3.
			mBean.finishCount = finishBeans.size();
			if (!TextUtils.isEmpty(date)) {
				mBean.endTime = date;
				mBean.endTimeStr = WCUtil.getStringDayFormatResult(date);
			}
			mBean.totalCount = listBeans.size();
		}

		return listBeans;

	}

	/**
	 * 分享
	 * 
	 * @param jsonObject
	 * @return
	 */
	public WCMsgShareBean parserMsgShare(JSONObject jsonObject) {
		WCMsgShareBean bean = new WCMsgShareBean();
		if (jsonObject != null) {
			bean.shareMsgId = jsonObject.getLongValue("shareMsgId");
			bean.shareMsgType = jsonObject.getString("shareMsgType");
			bean.shareTitle = jsonObject.getString("shareTitle");
			// shareTitleStr is a formatted copy of shareTitle made by WCUtil.getFormatUserToName.
			bean.shareTitleStr = WCUtil.getFormatUserToName(bean.shareTitle);
			bean.content = jsonObject.getString("content");
			bean.createAt = jsonObject.getString("createAt");
			bean.createBy = jsonObject.getIntValue("createBy");
		}
		return bean;
	}

	/**
	 * 分享外链
	 * 
	 * @param jsonObject
	 * @return
	 */
	public WCWebShareBean parserWebShare(JSONObject jsonObject) {
		WCWebShareBean bean = new WCWebShareBean();
		if (jsonObject != null) {
			bean.shareLogoUrl = jsonObject.getString("shareLogoUrl");
			bean.shareUrl = jsonObject.getString("shareUrl");
			bean.shareFrom = jsonObject.getString("shareFrom");
			bean.shareTitle = jsonObject.getString("shareTitle");
			// The JSON key is "shareDes", but the value is stored in shareContent.
			bean.shareContent = jsonObject.getString("shareDes");
			bean.originatorId = jsonObject.getString("originatorId");
			bean.content = jsonObject.getString("content");
			bean.createBy = jsonObject.getIntValue("createBy");
		}
		return bean;
	}

	/**
	 * 投票
	 * 
	 * @param jsonObject
	 * @return
	 */
	public WCMsgVoteBean parserMsgVote(JSONObject jsonObject) {
		WCMsgVoteBean bean = new WCMsgVoteBean();
		if (jsonObject != null) {
			bean.startAt = jsonObject.getString("startAt");
			bean.endAt = jsonObject.getString("endAt");
			// The raw start and end strings are kept alongside the forms produced by
			// WCUtil.getStringTimeMinuteFormatResult.
			bean.startAtStr = WCUtil
					.getStringTimeMinuteFormatResult(bean.startAt);
			bean.endAtStr = WCUtil.getStringTimeMinuteFormatResult(bean.endAt);
			bean.title = jsonObject.getString("title");
			bean.isModify = jsonObject.getIntValue("isModify");
			bean.voteType = jsonObject.getIntValue("voteType");

			bean.minSelect = jsonObject.getIntValue("minSelect");
			bean.maxSelect = jsonObject.getIntValue("maxSelect");
			// totalCount comes from the "select" key, not from summing the item counts.
			bean.totalCount = jsonObject.getIntValue("select");
			// The vote bean is passed along so item parsing can set hasVoted and voteResultList on
			// it.
			bean.voteContentList = parserMsgVoteResult(
					jsonObject.getJSONArray("voteItemList"), bean);
		}
		return bean;
	}

	/**
	 * Returns every vote item in array order. mBean.voteResultList receives a second list that
	 * holds the same items in the same order.
	 */
	public List<WCMsgVoteResultBean> parserMsgVoteResult(JSONArray jsonArray,
			WCMsgVoteBean mBean) {
		List<WCMsgVoteResultBean> listBeans = new ArrayList<WCMsgVoteResultBean>();
		List<WCMsgVoteResultBean> selectBeans = new ArrayList<>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.size(); i++) {
				WCMsgVoteResultBean taskResultBean = new WCMsgVoteResultBean();
				JSONObject object = (JSONObject) jsonArray.get(i);
				if (object != null) {
					if (object != null) {
						taskResultBean.itemId = object.getIntValue("itemId");
						taskResultBean.itemName = object
								.getString("itemName");
						taskResultBean.selected = object
								.getIntValue("selected");
						taskResultBean.count = object.getIntValue("count");
						// 代表我选择了
						if (taskResultBean.selected == 1) {
							// hasVoted becomes true once any item has selected equal to 1, and
							// nothing here resets it, so one selected item among many is enough.
							if (mBean != null) {
								mBean.hasVoted = true;
							}
						}
						listBeans.add(taskResultBean);
						selectBeans.add(taskResultBean);
					}
				}
			}

		}

		if (mBean != null) {
			mBean.voteResultList = selectBeans;
		}

		return listBeans;
	}

	/**
	 * 活动
	 * 
	 * @param jsonObject
	 * @return
	 */
	public WCMsgActiveBean parserMsgActive(JSONObject jsonObject) {
		WCMsgActiveBean bean = new WCMsgActiveBean();
		if (jsonObject != null) {
			bean.startDate = jsonObject.getString("startDate");
			bean.endDate = jsonObject.getString("endDate");
			bean.closeDate = jsonObject.getString("closeDate");
			// Each of the three raw dates gets a formatted copy from WCUtil.getStringTimeResult;
			// the counts and isJoin read 0 when absent.
			bean.startDateStr = WCUtil.getStringTimeResult(bean.startDate);
			bean.endDateStr = WCUtil.getStringTimeResult(bean.endDate);
			bean.closeDateStr = WCUtil.getStringTimeResult(bean.closeDate);
			bean.activityPlace = jsonObject.getString("activityPlace");
			bean.activityContent = jsonObject.getString("activityContent");
			bean.joinCount = jsonObject.getIntValue("joinCount");
			bean.notjoinCount = jsonObject.getIntValue("notjoinCount");
			bean.notsureCount = jsonObject.getIntValue("notsureCount");
			bean.isJoin = jsonObject.getIntValue("isJoin");
			bean.activityResult = parserMsgActiveResult(jsonObject
					.getJSONObject("activityResult"));
		}
		return bean;
	}

	public WCMsgActiveResultBean parserMsgActiveResult(JSONObject jsonObject) {
		// Fills three user lists from the "join", "notjoin" and "notsurejoin" arrays; a missing
		// result object gives a bean with default fields.
		WCMsgActiveResultBean bean = new WCMsgActiveResultBean();
		if (jsonObject != null) {
			bean.join = parserUserList(jsonObject.getJSONArray("join"));
			bean.notjoin = parserUserList(jsonObject.getJSONArray("notjoin"));
			bean.notsurejoin = parserUserList(jsonObject.getJSONArray("notsurejoin"));
		}
		return bean;
	}

	/** 点赞 **/
	public ArrayList<WCMsgPriaseBean> parserPriaseList(JSONArray jsonArray,
			WCMsgContentBean mBean) {
		// Builds the like list and flags mBean when the current user is among the likers, so mBean
		// must be non-null whenever a like matches.
		ArrayList<WCMsgPriaseBean> listBeans = new ArrayList<WCMsgPriaseBean>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.size(); i++) {
				WCMsgPriaseBean bean = new WCMsgPriaseBean();
				JSONObject object = (JSONObject) jsonArray.get(i);
				if (object != null) {
					bean.createBy = object.getIntValue("createBy");
					bean.commentId = object.getIntValue("commentId");
					bean.creator = object.getString("creator");
					listBeans.add(bean);
					// The current user's id comes from the WCCacheUtil singleton. If several likes
					// match, isLikeId ends up holding the commentId of the last one.
					if (bean.createBy == WCCacheUtil.getInstance().getWcUserId()) {
						mBean.isLike = true;
						mBean.isLikeId = bean.commentId;
					}
				}
			}

		}
		return listBeans;
	}

	/** 评论 **/
	public ArrayList<WCMsgCommentBean> parserCommentList(JSONArray jsonArray) {
		ArrayList<WCMsgCommentBean> listBeans = new ArrayList<WCMsgCommentBean>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.size(); i++) {
				WCMsgCommentBean bean = new WCMsgCommentBean();
				JSONObject object = (JSONObject) jsonArray.get(i);
				if (object != null) {
					bean.msgId = object.getString("msgId");
					bean.type = object.getString("type");
					bean.commentId = object.getIntValue("commentId");
					bean.createBy = object.getIntValue("createBy");
					bean.creator = object.getString("creator");
					bean.content = object.getString("content");
					bean.relateId = object.getString("relateId");
					bean.commentUserId = object.getIntValue("commentUserId");
					bean.commentUserName = object.getString("commentUserName");
					// parserUserList never returns null, so the fallback below runs when the
					// comment's auserList array is missing or empty.
					bean.auserList = parserUserList(object
							.getJSONArray("auserList"));
					bean.attachList = parserAttachList(object
							.getJSONArray("attachList"));
					// contentFormat is the display form of content from
					// WCUtil.getFormatUserToName, computed from the raw text before the user-list
					// fallback.
					bean.contentFormat = WCUtil
							.getFormatUserToName(bean.content);
					if (bean.auserList == null || bean.auserList.size() == 0) {
						// In that case the mentioned users are derived from the comment text by
						// WCUtil.getFormatContentToUserList.
						bean.auserList = WCUtil
								.getFormatContentToUserList(bean.content);
					}
					listBeans.add(bean);
				}
			}

		}
		return listBeans;
	}

	/** 附件 **/
	public ArrayList<AttachBean> parserAttachList(JSONArray jsonArray) {
		// A null array gives an empty list, null elements are skipped, and size reads 0 when
		// missing.
		ArrayList<AttachBean> listBeans = new ArrayList<AttachBean>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.size(); i++) {
				AttachBean bean = new AttachBean();
				JSONObject object = (JSONObject) jsonArray.get(i);
				if (object != null) {
					bean.attachId = object.getString("attachId");
					bean.type = object.getString("type");
					bean.url = object.getString("url");
					bean.name = object.getString("name");
					bean.size = object.getLongValue("size");
					bean.smallPicUrl = object.getString("smallPicUrl");
					listBeans.add(bean);
				}
			}
		}
		return listBeans;
	}

	/** 关联人 **/
	public ArrayList<UserBean> parserUserList(JSONArray jsonArray) {
		// Used for message content, comments and activity results; each entry keeps both the auser
		// and the user id and name pairs.
		ArrayList<UserBean> listBeans = new ArrayList<UserBean>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.size(); i++) {
				UserBean bean = new UserBean();
				JSONObject object = (JSONObject) jsonArray.get(i);
				if (object != null) {
					bean.auserId = object.getIntValue("auserId");
					bean.userId = object.getIntValue("userId");
					bean.auserName = object.getString("auserName");
					bean.userName = object.getString("userName");
					listBeans.add(bean);
				}
			}
		}
		return listBeans;
	}

	/** topic **/
	public ArrayList<TopicBean> parserTopicList(JSONArray jsonArray) {
		// Topics keep only id and name, with the same null handling as the other list parsers.
		ArrayList<TopicBean> listBeans = new ArrayList<TopicBean>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.size(); i++) {
				TopicBean bean = new TopicBean();
				JSONObject object = (JSONObject) jsonArray.get(i);
				if (object != null) {
					bean.topicId = object.getIntValue("topicId");
					bean.topicName = object.getString("topicName");
					listBeans.add(bean);
				}
			}
		}
		return listBeans;
	}
}
