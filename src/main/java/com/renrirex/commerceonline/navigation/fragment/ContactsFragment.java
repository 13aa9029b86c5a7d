package com.renrirex.commerceonline.navigation.fragment;

/**
 * 联系人界面
 */
public class ContactsFragment{

	
}
