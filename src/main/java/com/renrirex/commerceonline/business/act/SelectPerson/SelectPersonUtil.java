/*
 * Reports whether a person's pers_no already appears in a list of UserInfo, comparing codes only;
 * an empty list gives false.
 */
package com.renrirex.commerceonline.business.act.SelectPerson;

import java.util.List;

public class SelectPersonUtil {
	
	/**
	 * 描述：判断人员是否已经存在列表中...
	 * @param userList
	 * @param user
	 * @return
	 */
	public static boolean isPersonExistInList(List<UserInfo> userList, UserInfo user){
		boolean flag = false;
		for(int i = 0; i < userList.size(); i++){
			String userId = user.getPers_no();
			String uId = userList.get(i).getPers_no();
			if(userId.equals(uId)){
				flag = true;
				break;
			}
		}
		return flag;
	}

}
