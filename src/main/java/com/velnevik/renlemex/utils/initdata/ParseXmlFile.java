/*
 * Reads the init-android.xml configuration and turns its sections into plain objects, using the
 * copy in the app's files directory when one exists and the bundled asset otherwise. parseXml is
 * the main pass: it writes its results into the shared InitConfig and ServerConfig singletons and
 * saves some colours through CacheUtil, so callers read those singletons afterwards.
 * checkXmlVersion refreshes the files copy from the asset when the asset's version is not lower,
 * then reruns parseXml. The other parse methods each read one section and return the result
 * instead of storing it. Every reader has external entities turned off first, and every failure is
 * printed and swallowed.
 */
package com.velnevik.renlemex.utils.initdata;

import android.content.Context;
import android.text.TextUtils;

import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.JQEncrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 动态配置文件parse xml
 */
public class ParseXmlFile {


	/**
	 * 关闭外部实体的解析，配置文件本身不需要外部实体
	 */
	private static void disableExternalEntities(SAXReader reader) {
		// If the parser rejects either feature, the exception is only printed and the caller goes
		// on using the reader with its default entity settings.
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param context
	 * <p/>
	 * 检查资产目录的文件版本是否较高
	 */
	public void checkXmlVersion(Context context) {
		SAXReader reader = new SAXReader();
		disableExternalEntities(reader);
		// 验证版本过后放入到指定的files目录下
		File f = new File(context.getFilesDir(), "init-android.xml");
		try {
			// A refresh happens only when a copy already exists in the files directory; with no
			// copy nothing is written here, and the parse methods read the asset directly.
			if (f.exists()) {
				String cacheVersion = getAssetsInitXmlVersion(context, f);
				// An empty or missing version in the cached copy skips the refresh altogether.
				if (!TextUtils.isEmpty(cacheVersion)) {
					InputStream is =
							context.getResources().getAssets().open("init-android.xml");
					// dom4j解析
					Document document = reader.read(is);
					Element root = document.getRootElement();
					// This is the version of the bundled asset, compared below against the cached
					// copy's version.
					String version = root.attributeValue("version");

					// Both versions are split on dots and must have at least three numeric parts;
					// a shorter or non-numeric version throws into the catch below before the old
					// copy is deleted, so it stays in place.
					String[] cacheVersions = cacheVersion.split("\\.");
					String[] currentVersions = version.split("\\.");
					// Each part is compared on its own and all three must be greater or equal, so
					// an equal version is copied again. For example, asset 1.2.0 against cached
					// 1.1.5 gives 1>=1 and 2>=1 but 0>=5 is false, so no copy happens.
					if (Integer.parseInt(currentVersions[0]) >= Integer.parseInt(cacheVersions[0])
							&& Integer.parseInt(currentVersions[1]) >= Integer.parseInt(cacheVersions[1])
							&& Integer.parseInt(currentVersions[2]) >= Integer.parseInt(cacheVersions[2])) {
						// 先删除旧文件，然后copy过来
						f.delete();
						// 解析时已读完原输入流，拷贝前重新打开资产文件
						is = context.getResources().getAssets().open("init-android.xml");
						// Rewrites the files copy with the asset bytes in 1 KB chunks, stopping
						// when read returns -1.
						FileOutputStream outStream = new FileOutputStream(f);
						byte[] buffer = new byte[1024];
						int len;
						while (true) {
							len = is.read(buffer);
							if (len == -1) {
								break;
							}
							outStream.write(buffer, 0, len);
						}
						outStream.flush();
						outStream.close();
						// Reparses so InitConfig reflects the newly copied file; a failure while
						// copying goes to the catch and skips this.
						parseXml(context);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * @param context
	 * @param file files目录下init-android.xml文件
	 * @return String 版本号
	 * <p/>
	 * 取得已经拷贝过的资产目录文件版本数字
	 */
	public String getAssetsInitXmlVersion(Context context, File file) {
		// Starts empty, so a missing or unreadable file yields an empty string; a root with no
		// version attribute yields null instead.
		String version = "";
		SAXReader reader = new SAXReader();
		disableExternalEntities(reader);
		try {
			if (file.exists()) {
				InputStream is = new FileInputStream(file);
				// dom4j解析
				Document document = reader.read(is);
				Element root = document.getRootElement();
				version = root.attributeValue("version");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}


	/**
	 * @param context 解析ServerConfig中内容，以及读取模块的配置信息
	 */
	public void parseXml(Context context) {
		SAXReader reader = new SAXReader();
		disableExternalEntities(reader);
		try {
			File f = new File(context.getFilesDir(), "init-android.xml");
			InputStream is;
			// Prefers the copy written by checkXmlVersion; without it the bundled asset is parsed.
			if (f.exists()) {
				is = new FileInputStream(f);
			} else {
				is = context.getResources().getAssets().open("init-android.xml");
			}
			// dom4j解析
			Document document = reader.read(is);
			Element root = document.getRootElement();

			// Only the exact text 1 sets the flag; a missing element or any other text clears it.
			String unSavePwd = root.elementText("ic-pwd-unsave-to-file");
			ServerConfig.getInstance().setUnSavePwd(TextUtils.equals("1", unSavePwd));

            // 解析EMM配置项
            Element emmEle = root.element("emm");
            if (emmEle != null) {
                String openEMM = emmEle.attributeValue("open");
                // The EMM item is built only when the open attribute is non-empty; otherwise this
                // call leaves InitConfig.emmConfig as it was.
                if (!TextUtils.isEmpty(openEMM)) {
                    EMMConfigItem emmConfigItem = new EMMConfigItem();
                    emmConfigItem.open = openEMM;
                    // MDM解析
                    Element mdmEle = emmEle.element("mdm");
                    // The mdm and dynamicode children are optional; an absent one leaves that
                    // field of the item unset.
                    if (mdmEle != null) {
                        MDMConfig mdmConfig = new MDMConfig();
                        mdmConfig.open = mdmEle.attributeValue("open");
                        emmConfigItem.mdmConfig = mdmConfig;
                    }
                    // 动码
                    Element dyncEle = emmEle.element("dynamicode");
                    if (dyncEle != null) {
                        DynamicodeConfig dyncConfig = new DynamicodeConfig();
                        dyncConfig.open = dyncEle.attributeValue("open");
                        emmConfigItem.dynamicodeConfig = dyncConfig;
                    }
					InitConfig.getInstance().emmConfig = emmConfigItem;
                }

            }

			// 配置项节点version
			InitConfig.getInstance().version = root.attributeValue("version");
			// 解析模块项
			Element moduleEle = root.element("module");
			if (moduleEle != null) {
				// Items keep their document order, and a module element with no item children
				// stores an empty list.
				List<Element> moduleItemEles = moduleEle.elements("item");
				List<ConfigModel> models = new ArrayList<ConfigModel>();

				for (Element moduleItem : moduleItemEles) {
					ConfigModel model = new ConfigModel();
					model.modelId = moduleItem.attributeValue("id");
					model.title = moduleItem.attributeValue("title");
					model.ico = moduleItem.attributeValue("ico");
					model.entry = moduleItem.attributeValue("entry");
					model.normalColor = moduleItem.attributeValue("textNorColor");
					model.checkedColor = moduleItem.attributeValue("textCheckColor");
					model.defaulturl = moduleItem.attributeValue("defaulturl");
					// Only the exact string true shows the module by default; a missing attribute
					// means false.
					model.defaultShow =
							TextUtils.equals("true", moduleItem.attributeValue("defaultshow"));
					models.add(model);
				}
				InitConfig.getInstance().modelValue = models;
			}

			Element chatEle = root.element("chat");
			if (chatEle != null) {
				// 置顶项配置
				Element topItem = chatEle.element("top-item");
				if (topItem != null) {
					// data-url and xmas-biz-para are stored even when top-item has no t-item
					// children.
					InitConfig.getInstance().topDataUrl = topItem.attributeValue("data-url");
					InitConfig.getInstance().xmasBizPara = topItem.attributeValue("xmas-biz-para");
					// 获取t-item节点集合
					List<Element> tItems = topItem.elements("t-item");
					List<TopItem> topList=new ArrayList<>();
					for (Element tItem : tItems) {
						TopItem mTopItem = new TopItem();
						mTopItem.title=tItem.attributeValue("title");
						mTopItem.icon=tItem.attributeValue("icon");
						mTopItem.bage=tItem.attributeValue("bage");
						mTopItem.content=tItem.attributeValue("content");
						mTopItem.optionalType=tItem.attributeValue("optional-type");
						mTopItem.optionalPara=tItem.attributeValue("optional-para");
						mTopItem.appcode=tItem.attributeValue("appcode");
						topList.add(mTopItem);
					}
					InitConfig.getInstance().topList = topList;
				}
				Element defaultItem = chatEle.element("default-item");
				if(defaultItem!=null){
					Element appMessageElement = defaultItem.element("app-message");
					String title=appMessageElement.attributeValue("title");
					InitConfig.getInstance().defaultAppMessage = title;
				}
			}

			// 联系人配置项
			Element contactsEle = root.element("contacts");
			if (contactsEle != null) {
				// 公司名称
				InitConfig.getInstance().companyName = contactsEle.elementText("company-name");
				// 导航
				Element contactItem = contactsEle.element("contacts-navigation");
				if (contactItem != null) {
					// Each c-item becomes one ContactsNav in document order.
					List<Element> cItems = contactItem.elements("c-item");
					List<ContactsNav> contactList = new ArrayList<>();
					for (Element cItem : cItems) {
						ContactsNav mContactItem = new ContactsNav();
						mContactItem.title=cItem.attributeValue("title");
						mContactItem.icon=cItem.attributeValue("icon");
						mContactItem.id=cItem.attributeValue("id");
						contactList.add(mContactItem);
					}
					InitConfig.getInstance().contactList = contactList;
				}
//				选择联系人
				Element chooseContactItem=contactsEle.element("contacts-choice-navigation");
				// Built the same way as the navigation list but stored separately, in
				// mChooseContactList.
				if(chooseContactItem!=null){
					List<Element> ccItems = chooseContactItem.elements("c-item");
					List<ContactsNav> cContactList=new ArrayList<>();
					for (Element ccItem:ccItems
					     ) {
						ContactsNav mContactItem = new ContactsNav();
						mContactItem.title=ccItem.attributeValue("title");
						mContactItem.icon=ccItem.attributeValue("icon");
						mContactItem.id=ccItem.attributeValue("id");
						cContactList.add(mContactItem);
					}
					InitConfig.getInstance().mChooseContactList = cContactList;
				}
			}

			// 水印配置项
			Element watermarkEle = root.element("ic-watermark");
			if (watermarkEle != null) {
				// 是否打开
				InitConfig.getInstance().watermarkOn =
						TextUtils.equals("1", watermarkEle.elementText("on"));
				InitConfig.getInstance().watermarkBgColor =
						watermarkEle.elementText("watermarkBgColor");
				InitConfig.getInstance().watermarkTextColor =
						watermarkEle.elementText("watermarkTextColor");
			}

			// 解析浏览器配置信息
			Element browserEle = root.element("browser");
			if (browserEle != null) {
				Element navigationEle = browserEle.element("navigation");
				InitConfig.getInstance().browserNavHidden = navigationEle.attributeValue("hidden");
			}

			//解析应用商店配置信息
			Element appstoreEle = root.element("appstore");
			if (appstoreEle != null){
				//解析走马灯配置信息
				Element displayEle = appstoreEle.element("display-board");
				if (displayEle != null){
					DisplayBoard displayBoard = new DisplayBoard();
					displayBoard.position = displayEle.attributeValue("position");
					displayBoard.speed = displayEle.attributeValue("speed");
					displayBoard.positionWith = displayEle.attributeValue("position-with");
					displayBoard.positionHight = displayEle.attributeValue("position-hight");
					displayBoard.requstUrl = displayEle.attributeValue("requstUrl");
					InitConfig.getInstance().displayBoard = displayBoard;
				}

				//解析应用商店中的浏览器配置
				Element appBrowserEle = appstoreEle.element("browser");
				if (appBrowserEle != null) {
					Element navigationEle = appBrowserEle.element("navigation");
					InitConfig.getInstance().appStoreBrowserNavHidden = navigationEle.attributeValue("hidden");
				}
			}

			// 解析我的
			Element mineEle = root.element("mine");
			if (mineEle != null) {
				// 解析分组
				List<Element> mineGroups = mineEle.elements("menu-group");
				if (mineGroups != null) {
					List<MineMenuGroup> mineMenuGroups = new ArrayList<MineMenuGroup>();
					for (Element menuGroupEle : mineGroups) {
						MineMenuGroup menuGroup = new MineMenuGroup();
						menuGroup.name = menuGroupEle.attributeValue("name");
						// A group with no menu children gets an empty menuItems list.
						List<Element> menuEles = menuGroupEle.elements("menu");
						if (menuEles != null) {
							// 解析分组下的菜单项
							List<MenuItem> menuItems = new ArrayList<MenuItem>();
							for (Element menuEle : menuEles) {
								MenuItem menuItem = new MenuItem();
								menuItem.title = menuEle.attributeValue("title");
								menuItem.icon = menuEle.attributeValue("icon");
								menuItem.id = menuEle.attributeValue("id");
								menuItem.optionalType = menuEle.attributeValue("optional-type");
								menuItem.optionalPara = menuEle.attributeValue("optional-para");
								menuItems.add(menuItem);
							}
							menuGroup.menuItems = menuItems;
						}
						mineMenuGroups.add(menuGroup);
					}
					InitConfig.getInstance().mineList = mineMenuGroups;
				}

				// Footer buttons are direct children of mine, separate from the menu groups, and
				// keep their document order.
				List<Element> footerGroups = mineEle.elements("footer-button");
				if (footerGroups != null) {
					List<FooterButton> footerButtonList = new ArrayList<FooterButton>();
					for (Element element : footerGroups) {
						FooterButton footerButton = new FooterButton();
						footerButton.id = element.attributeValue("id");
						footerButton.title = element.attributeValue("title");
						footerButtonList.add(footerButton);
					}
					InitConfig.getInstance().footerButtonList = footerButtonList;
				}
			}
			
			// Parsed exactly like the mine groups, but stored in systemSettingList.
			Element systemSetupEle = root.element("system-settings");
			if (systemSetupEle != null) {
				// 解析分组
				List<Element> mineGroups = systemSetupEle.elements("menu-group");
				if (mineGroups != null) {
					List<MineMenuGroup> mineMenuGroups = new ArrayList<MineMenuGroup>();
					for (Element menuGroupEle : mineGroups) {
						MineMenuGroup menuGropu = new MineMenuGroup();
						menuGropu.name = menuGroupEle.attributeValue("name");
						List<Element> menuEles = menuGroupEle.elements("menu");
						if (menuEles != null) {
							// 解析分组下的菜单项
							List<MenuItem> menuItems = new ArrayList<MenuItem>();
							for (Element menuEle : menuEles) {
								MenuItem menuItem = new MenuItem();
								menuItem.title = menuEle.attributeValue("title");
								menuItem.icon = menuEle.attributeValue("icon");
								menuItem.id = menuEle.attributeValue("id");
								menuItem.optionalType = menuEle.attributeValue("optional-type");
								menuItem.optionalPara = menuEle.attributeValue("optional-para");
								menuItems.add(menuItem);
							}
							menuGropu.menuItems = menuItems;
						}
						mineMenuGroups.add(menuGropu);
					}
					InitConfig.getInstance().systemSettingList = mineMenuGroups;
				}
			}

			//title解析
            Element topNavEle=root.element("top-navigation");
            // The title colours go to CacheUtil.saveAppData under fixed keys instead of
            // InitConfig; an absent child passes null.
            if (topNavEle !=null) {
                //title色值
                CacheUtil.getInstance().saveAppData(
                        "top-text-color",
                        topNavEle.elementText("text-color"));
                //title背景色
                CacheUtil.getInstance().saveAppData(
                        "top-backgroud-color",
                        topNavEle.elementText("backgroud-color"));
            }
            //密码解析
            Element pinEle = root.element("pin");
            if(pinEle!=null){
				//text-color节点解析
                if(pinEle.element("text-color")!=null) {
					// Saved only when the text-color child exists, so no null is saved under
					// pin-text-color.
					CacheUtil.getInstance().saveAppData(
							"pin-text-color",
							pinEle.elementText("text-color"));
				}
                List<Element> pinEles=pinEle.elements("item");
				if(pinEle!=null) {
					List<PinItem> pinItems = new ArrayList<PinItem>();
					// Each item keeps its id and default attribute, in document order.
					for(Element itemEle:pinEles){
						PinItem pinItem = new PinItem();
						pinItem.id = itemEle.attributeValue("id");
						pinItem.defaultValue = itemEle.attributeValue("default");
						pinItems.add(pinItem);
					}
					InitConfig.getInstance().pinList = pinItems;
				}
            }
			
		} catch (Exception e) {
			// Any failure stops parsing at that point: sections handled earlier keep their new
			// values, and later ones keep whatever they held before.
			e.printStackTrace();
		}

	}

	/**
	 * 解析配置文件中小鱼平台的企业id和token（解密后）
	 */
	public XiaoYuDataBean parseXiaoYuXml(Context context) {

		// Stays null when there is no xiaoyu element or reading fails.
		XiaoYuDataBean mXiaoYuDataBean = null;
		SAXReader reader = new SAXReader();
		disableExternalEntities(reader);
		try {
			File f = new File(context.getFilesDir(), "init-android.xml");
			InputStream is;
			if (f.exists()) {
				is = new FileInputStream(f);
			} else {
				is = context.getResources().getAssets().open("init-android.xml");
			}
			// dom4j解析
			Document document = reader.read(is);
			Element root = document.getRootElement();

			Element xiaoyuEle = root.element("xiaoyu");
			if (xiaoyuEle != null) {
				mXiaoYuDataBean = new XiaoYuDataBean();
				// Both fields hold the element text after it has passed through JQEncrypt.decrypt.
				mXiaoYuDataBean.mCompanyKeyId = JQEncrypt.decrypt((xiaoyuEle.elementText("enterprise-id")));
				mXiaoYuDataBean.mCompanyToken = JQEncrypt.decrypt((xiaoyuEle.elementText("enterprise-token")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mXiaoYuDataBean;
	}

	/**
	 * 解析配置文件中的聊天界面更多功能配置节点
	 */
	public List<ChatMoreItem> parseChatMoreItemXml(Context context) {
		SAXReader reader = new SAXReader();
		disableExternalEntities(reader);
		// Callers get null rather than an empty list when chat or chat-more-items is absent or
		// reading fails.
		List<ChatMoreItem> moreList = null;
		try {
			File f = new File(context.getFilesDir(), "init-android.xml");
			InputStream is;
			if (f.exists()) {
				is = new FileInputStream(f);
			} else {
				is = context.getResources().getAssets().open("init-android.xml");
			}
			// dom4j解析
			Document document = reader.read(is);
			Element root = document.getRootElement();

			Element chatEle = root.element("chat");
			if (chatEle != null) {
				Element moreItems = chatEle.element("chat-more-items");
				if (moreItems != null) {
					List<Element> mItems = moreItems.elements("m-item");
					// Created only once chat-more-items is found, so an element with no m-item
					// children returns an empty list rather than null.
					moreList = new ArrayList<ChatMoreItem>();
					for (Element mItem : mItems) {
						ChatMoreItem mMoreItem = new ChatMoreItem();
						mMoreItem.title=mItem.attributeValue("title");
						mMoreItem.id=mItem.attributeValue("id");
						mMoreItem.norIconName=mItem.attributeValue("norIcon");
						mMoreItem.selIconName=mItem.attributeValue("selIcon");
						mMoreItem.appCode=mItem.attributeValue("appcode");
						mMoreItem.optionalPara=mItem.attributeValue("optional-para");
						moreList.add(mMoreItem);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return moreList;
	}

	/**
	 * 解析收藏的类型
	 */
	public List<CollectionTypeBean> getCollectionTypeXml(Context context){
		// Created up front, so this method never returns null: a missing section or a failure
		// gives an empty list, and items parsed before a failure stay in it.
		List<CollectionTypeBean> list = new ArrayList<>();
		SAXReader reader = new SAXReader();
		disableExternalEntities(reader);
		try {
			File f = new File(context.getFilesDir(), "init-android.xml");
			InputStream is ;
			if (f.exists()) {
				is = new FileInputStream(f);
			}else {
				is = context.getResources().getAssets().open("init-android.xml");
			}
			// dom4j解析
			Document document = reader.read(is);
			Element root = document.getRootElement();
			//收藏的配置节点
			Element  collectionEle =root.element("collection");
			if (collectionEle != null){
				List<Element> mItems = collectionEle.elements("type-item");
				if (mItems != null){
					for (Element mItem :mItems){
						CollectionTypeBean mMoreItem = new CollectionTypeBean();
						mMoreItem.title = mItem.attributeValue("title");
						mMoreItem.icon = mItem.attributeValue("icon");
						mMoreItem.id = mItem.attributeValue("id");
						list.add(mMoreItem);
					}
				}

			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return list;
	}


	/**
	 * 静态写死浏览器中的更多操作数据
	 */
	public ArrayList<MoreMenuItemBean> getMoreMenuOperateItmeBean() {
		// Built in code, not read from the XML: each call returns a new list of four entries in a
		// fixed order, SHARE_TO_COLLEAGUE, SHARE_TO_WC, SHARE_TO_COLLECTION and then
		// COPY_TO_CLIPBOARD.
		ArrayList<MoreMenuItemBean> list = new ArrayList<>();

		MoreMenuItemBean bean = new MoreMenuItemBean();
		bean.id = "SHARE_TO_COLLEAGUE";
		bean.name = "分享给同事";
		bean.iconIdName = "pn_colleague";

		MoreMenuItemBean bean1 = new MoreMenuItemBean();
		bean1.id = "SHARE_TO_WC";
		bean1.name = "分享到工作圈";
		bean1.iconIdName = "pn_icon_gzq";

		MoreMenuItemBean bean2 = new MoreMenuItemBean();
		bean2.id = "SHARE_TO_COLLECTION";
		bean2.name = "收藏";
		bean2.iconIdName = "pn_icon_collect";

		MoreMenuItemBean bean3 = new MoreMenuItemBean();
		bean3.id = "COPY_TO_CLIPBOARD";
		bean3.name = "复制链接";
		bean3.iconIdName = "pn_icon_link";

		list.add(bean );
		list.add(bean1);
		list.add(bean2);
		list.add(bean3);
		return list;

	}
}
