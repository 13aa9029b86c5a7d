/*
 * Filters customers and customer organisations by case-sensitive substring match, for the
 * home-page search and the related-company search. Each method walks its list in order and returns
 * a new list of the matches without changing the input.
 */
package com.renrirex.commerceonline.address.customer.util;

import com.renrirex.commerceonline.address.customer.bean.Customer;
import com.renrirex.commerceonline.address.customer.bean.CustomerOrgan;
import com.renrirex.commerceonline.address.customer.dataMgr.CustomerListDataMgr;

import java.util.ArrayList;
import java.util.List;

public class CustomerVagueInquiryUtil {

	//主页客户搜索
	public static List<Customer> CustomerVagueInquiry(String search_content){
		
		List<Customer> customerlist=new ArrayList<Customer>();
	
		CustomerListDataMgr customerlistmgr=new CustomerListDataMgr();
	
		// The list comes from a new CustomerListDataMgr on every call, so the search always runs
		// over the manager's current cached list.
		List<Customer> all_customerlist = customerlistmgr.getAllSearchCacheList();
		
		for(int i=0;i<all_customerlist.size();i++){
			// The else-if chain adds a customer at most once, even when name, company name and
			// mobile all match. An empty search_content matches every customer, because every
			// string contains the empty string.
			if(all_customerlist.get(i).getName().contains(search_content)){
				customerlist.add(all_customerlist.get(i));
			}else if(all_customerlist.get(i).getCompanyname().contains(search_content)){
				customerlist.add(all_customerlist.get(i));
			}else if(all_customerlist.get(i).getMobile().contains(search_content)){
				customerlist.add(all_customerlist.get(i));
			}
		}
		return customerlist;
	
	}

	//关联公司搜索
	public static List<CustomerOrgan>RelevanceCompanyVagueInquiry(List<CustomerOrgan>  customerorgan_list,String companyname){
		
		List<CustomerOrgan>customerorgan_null_list=new ArrayList<CustomerOrgan>();
		
		for(int i=0;i<customerorgan_list.size();i++){
			// Matches keep their input order. An empty companyname keeps every organisation.
			if(customerorgan_list.get(i).getCompanyname().contains(companyname)){
				customerorgan_null_list.add(customerorgan_list.get(i));
			}
		}
		return customerorgan_null_list;
		
	}
}
