/*
 * Holds application start-up configuration as a lazily created, process-wide singleton whose
 * public fields other code reads and writes directly. ConfigServerUtil.buildConfig calls clear
 * before it parses server XML.
 */
package com.velnevik.renlemex.utils.initdata;

import java.util.ArrayList;
import java.util.List;

public class InitConfig {
    /**
     * Created on the first getInstance call; the method is synchronized, so concurrent first
     * callers share one object.
     */
    private static InitConfig instance;
    public String version;
    public String browserNavHidden;//只是控制原生内置模块浏览器的推出方式
    public String appStoreBrowserNavHidden;//控制应用商城内的模块浏览器的推出方式
    public String loginStyle;
    public List<ConfigModel> modelValue = new ArrayList<ConfigModel>();
    public List<TopItem> topList = new ArrayList<>();
    public DisplayBoard displayBoard = new DisplayBoard();
    public List<MineMenuGroup> mineList = new ArrayList<MineMenuGroup>();
    public List<MineMenuGroup> systemSettingList = new ArrayList<MineMenuGroup>();
    public List<FooterButton> footerButtonList = new ArrayList<>();
    public String defaultAppMessage;
    public List<PinItem> pinList = new ArrayList<PinItem>();
    /**
     * Unlike the other lists, these two start null and exist only after code assigns them.
     */
    public List<ContactsNav> contactList;
    public List<ContactsNav> mChooseContactList;

    public String topDataUrl;
    public EMMConfigItem emmConfig;
    public String xmasBizPara;

    public String companyName;//获取公司名

    //水印配置
    public boolean watermarkOn ; //水印开关
    public String watermarkBgColor ; //水印背景颜色
    public String watermarkTextColor ; //水印文字颜色

    public static synchronized InitConfig getInstance() {
        if (instance == null)
            instance = new InitConfig();
        return instance;
    }

    /**
     * Empties only modelValue, topList and systemSettingList. mineList, pinList, footerButtonList,
     * both contact lists and every scalar field keep their values.
     */
    public void clear() {
        modelValue.clear();
        topList.clear();
        systemSettingList.clear();
    }
}
