/*
 * Supplies the home screen's service tiles and customer entries, and runs the network requests
 * behind its customer-binding and approval counters. Tile order is kept in one SharedPreferences
 * string of the form "a,b,&&c,d,": keys before "&&" are shown and keys after it are hidden. Fixed
 * tiles use "fix_" keys, and customer entries use their list position as a key. The
 * getHomePageItemList variants, order, addOrDelService and the shown/hidden list getters all read
 * or rewrite that string, and they resolve keys through maps built fresh on each call. Local tiles
 * and customers come from HomePageDBService. Remote work runs on background threads or
 * NetEngineAgent callbacks and reports back through a Handler, IViewDataMgr callbacks or the
 * static CustomerFragment.bindCount.
 */
package com.renrirex.commerceonline.navigation.homepage.dataMgr;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.widget.CharacterParser;
import com.renrirex.commerceonline.adduser.act.NoOpenningActivity;
import com.renrirex.commerceonline.baosteelintroduce.activity.AboutBaosteelAct;
import com.renrirex.commerceonline.business.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.NetEngineAgent;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.commonproblem.activity.IndexProblemActivity;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.fwyz.activity.IndexAuthenticityAct;
import com.renrirex.commerceonline.navigation.fragment.CustomerFragment;
import com.renrirex.commerceonline.navigation.fragment.sort.PinyinComparator;
import com.renrirex.commerceonline.navigation.fragment.sort.PinyinListComparator;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;
import com.renrirex.commerceonline.price.activity.IndexPriceAct;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageDataMgr extends BaseViewDataMgr {
    /**
     * Message codes posted by getBusinessUnApprovalNumber: HAVE_NEW_MESSAGE (20) when the summed
     * pending approvals exceed zero, and NOT_NEW_MESSAGE (21) otherwise or on any parse failure.
     */
    public static final int HAVE_NEW_MESSAGE = 0x14;
    public static final int NOT_NEW_MESSAGE = 0x15;
    /**
     * Shared customer data manager; getOrderlyMap takes its latest customer list and
     * parseCustomersData delegates to it.
     */
    public CustomerProgramaDataMgr customerProgramaDataMgr;
    /**
     * Preferences file and key holding the tile order string; SP_NAME with SP_ITEMORDER is the
     * only pair read or written in this class.
     */
    private static final String SP_NAME = "itemControler";
    private static final String SP_ITEMORDER = "itemOrder";
    private static final String SP_ADDEDSERVICES = "addedServices";
    private static final String SP_NOADDSERVICES = "noAddServices";

    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private PinyinListComparator pinyinListComparator;

    private List<HomePageItem> dynamicItemList;
    /**
     * Each getHomePageItemList call assigns a new list here, so lists returned earlier are not
     * changed by later calls.
     */
    private List<HomePageItem> homePageItemList;
    /**
     * Singleton instance, assigned only by getInstance; the public constructor does not set it.
     */
    public static HomePageDataMgr self;
    /**
     * Handler from first construction; queryCustomerBindCountThread posts its result codes to it.
     */
    private Handler handler;
    /**
     * Result of the last successful queryCustomerKeyword; it stays null until one completes.
     */
    private List<HomePageItem> searchList;

    /**
     * Local database access for home tiles and customer info, shared by the tile list and the
     * customer list methods.
     */
    HomePageDBService dbService;

    /**
     * 单例模式
     *
     * @return
     */
    public static HomePageDataMgr getInstance(Context context, Handler handler) {
        // Only the first call's context and handler are kept; later calls return the existing
        // instance and ignore their arguments.
        if (self == null) {
            self = new HomePageDataMgr(context, handler);
        }
        return self;
    }

    private List<Integer> clickPointList;

    /**
     * Direct construction makes a separate instance that getInstance will not return; the shared
     * managers it fetches are themselves obtained through getInstance.
     */
    public HomePageDataMgr(Context context, Handler handler) {
        this.context = context;
        customerProgramaDataMgr = CustomerProgramaDataMgr.getInstance(context);
        dbService = HomePageDBService.getInstance(context);
        this.handler = handler;
    }

    @Override
    public void reSetParentAct(BaseActivity parentAct) {

    }

    public List<HomePageItem> getSearchList() {
        return searchList;
    }

    public void recodeClick() {
    }

    /**
     * 获取首页项列表
     *
     * @return
     */
    public List<HomePageItem> getHomePageItemList() {


        // Rebuilds the shown keys from the current map while keeping the stored hidden keys, saves
        // that, then lists customers before fixed tiles.
        homePageItemList = new ArrayList<HomePageItem>();


        // Holds keys fix_1, fix_2, fix_4 and fix_5, plus "0".."n-1" for the n latest customers.
        Map<String, HomePageItem> map = getOrderlyMap();

        String[] storedParts = context.getSharedPreferences(SP_NAME, context.MODE_PRIVATE).getString(SP_ITEMORDER, "").split("&&");
        // Part 1 is the hidden keys; when nothing follows "&&", split drops the trailing empty
        // part and hidden is taken as empty.
        String noAdded = storedParts.length > 1 ? storedParts[1] : "";

        Set<String> set = map.keySet();

        String sequence = "";
        Iterator<String> it = set.iterator();
        // Shown keys are rebuilt in HashMap iteration order, so any order previously stored for
        // the shown part is not carried over by this method.
        while (it.hasNext()) {
            String next = it.next();
            // Commas on both sides match whole keys only: with noAdded "fix_2,10,", key "1" tests
            // ",1," against ",fix_2,10," and is kept, while "10" is excluded.
            if (!("," + noAdded).contains("," + next + ",")) {
                sequence = sequence + next + ",";
            }
        }

        // Persists the rebuilt shown keys with the hidden part unchanged, so later order and
        // addOrDelService calls start from this set.
        setSharePreference(sequence + "&&" + noAdded);

        // sequence never contains "&&", so this is the whole sequence.
        String addedOrder = sequence.split("&&")[0];

        String fixedOrder = getFixedOrderString(addedOrder);
        String noneFixedOrder = getNoneFixedString(addedOrder);

        // Customer keys go first and fixed tiles last: "fix_1,0,fix_4,1," becomes "0,1," +
        // "fix_1,fix_4,", giving keys 0, 1, fix_1 and fix_4; split drops the trailing empty piece.
        String[] keyValues = (noneFixedOrder + fixedOrder).split(",");

        for (int i = 0; i < keyValues.length; i++) {
            homePageItemList.add(map.get(keyValues[i]));
        }

        return homePageItemList;
    }

    /**
     * For APP_TYPE 1, the database tiles from getHomePageList come first, followed by the local
     * customers. Any other type returns only the customer list.
     */
    public List<HomePageItem> getHomePageItemList_New(String customerType) {

        List<HomePageItem> latestCustomerInfoList = getLocalCustomerInfoList(customerType);
        switch (ConstantData.APP_TYPE) {
            case 1:
                // getHomePageList returns a list it built itself, so appending customers to it
                // does not alter stored data.
                List<HomePageItem> homePageList = getHomePageList();
                for (int i = 0; i < latestCustomerInfoList.size(); i++) {
                    homePageList.add(latestCustomerInfoList.get(i));
                }
                return homePageList;
            default:
                break;
        }
        return latestCustomerInfoList;
    }

    /**
     * * 为ListView填充数据
     *
     * @param list
     * @return
     */
    private List<HomePageItem> filledData(List<HomePageItem> list) {
        // Sets each item's index letter from the first character of its pinyin spelling,
        // uppercased: a name spelled "gangtie" gets "G", and a first character outside A–Z gets
        // "#". Items are changed in place, and the returned list holds those same objects in input
        // order.
        List<HomePageItem> mSortList = new ArrayList<HomePageItem>();

        for (int i = 0; i < list.size(); i++) {
            HomePageItem sortModel = list.get(i);
            //汉字转换成拼音
            String sortString = characterParser.getSelling(list.get(i).getItemName()).substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 从本地获取客户信息列表
     *
     * @param customerType
     * @return
     */
    private List<HomePageItem> getLocalCustomerInfoList(String customerType) {
        // Types 0 and 1 load every local customer, type 2 filters by customerType, and any other
        // type returns null.
        List<HomePageItem> list = null;
        switch (ConstantData.APP_TYPE) {
            case 0:
            case 1:
                list = dbService.getLocalCustomerInfoList();
                break;
            case 2:
                list = dbService.getLocalCustomerInfoList(customerType);
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * 获取生成图表的List
     *
     * @param selected
     * @return
     */
    public List<HomePageItem> getHomePageItemList1(int selected) {

        // Moves the shown tile at position selected to the front, saves the new string, then
        // resolves the shown keys to items in that order.
        homePageItemList = new ArrayList<HomePageItem>();

        String originalStr = context.getSharedPreferences(SP_NAME, context.MODE_PRIVATE).getString(SP_ITEMORDER, "");

        // order throws ArrayIndexOutOfBoundsException if selected is not a valid index among the
        // shown keys.
        String changedStr = order(originalStr, selected);


        setSharePreference(changedStr);


        // Only the shown part becomes items; hidden keys stay in the stored string untouched.
        String[] orders = changedStr.split("&&");

        String[] keyValues = orders[0].split(",");

        // Keys resolve against a freshly built map, so a customer key yields whatever customer
        // currently sits at that position in the latest list.
        Map<String, HomePageItem> map = getOrderlyMap();

        for (int i = 0; i < keyValues.length; i++) {
            homePageItemList.add(map.get(keyValues[i]));
        }
        return homePageItemList;
    }

    /**
     * Performs the same steps as getHomePageItemList1, with the same bounds on selected.
     */
    public List<HomePageItem> getHomePageItemList2(int selected) {

        homePageItemList = new ArrayList<HomePageItem>();

        String originalStr = context.getSharedPreferences(SP_NAME, context.MODE_PRIVATE).getString(SP_ITEMORDER, "");

        String changedStr = order(originalStr, selected);


        setSharePreference(changedStr);


        String[] orders = changedStr.split("&&");

        String[] keyValues = orders[0].split(",");

        Map<String, HomePageItem> map = getOrderlyMap();

        for (int i = 0; i < keyValues.length; i++) {
            homePageItemList.add(map.get(keyValues[i]));
        }

        return homePageItemList;
    }

    /**
     * 顺序的map，index与图表中的顺序有关，值与homepageitem有关，结合排序string就得出
     *
     * @return
     */
    public Map<String, HomePageItem> getOrderlyMap() {
        // Customer entries are keyed by position as a string. These keys never contain "fix_",
        // which is how getFixedOrderString and getNoneFixedString tell them apart from fixed
        // tiles.
        Map<String, HomePageItem> map = getFixedHomePageItemMap();

        List<HomePageItem> list = customerProgramaDataMgr.getLatestCustomerInfoList();
        for (int i = 0; i < list.size(); i++) {
            map.put("" + i, list.get(i));
        }

        return map;
    }

    /**
     * Returns a new map on every call, so callers may add to it, as getOrderlyMap does.
     */
    public Map<String, HomePageItem> getFixedHomePageItemMap() {

        return getAllHomePageItemsMap();
    }


    /**
     * commit writes synchronously and returns only after the value is stored, so a read right
     * after sees the new order.
     */
    public void setSharePreference(String fixStr) {

        context.getSharedPreferences(SP_NAME, context.MODE_PRIVATE).edit().putString(SP_ITEMORDER, fixStr).commit();
    }

    /**
     * 方法为改变排列顺序
     *
     * @param str
     * @param selected
     * @return
     */
    public String order(String str, int selected) {

        // Example: "a,b,c,d,&&x," with selected 2 gives "c,a,b,d,&&x,"; keys after the selected
        // one keep their places.
        String[] order = str.split("&&");

        String[] oldKeys = order[0].split(",");

        // Starting from a full copy keeps every key after selected in place; only positions
        // 0..selected are rewritten below.
        String[] newKeys = new String[oldKeys.length];

        for (int i = 0; i < newKeys.length; i++) {
            newKeys[i] = oldKeys[i];
        }

        //把被选中的项换到第一个位置
        newKeys[0] = oldKeys[selected];

        //被选中项之前的各项依次向后错开一个位置
        String selectKey = oldKeys[selected];
        // Reads come from oldKeys, not newKeys, so no key is overwritten before it is copied one
        // slot later.
        for (int i = 1; i <= selected; i++) {
            newKeys[i] = oldKeys[i - 1];
        }


        String joined = "";

        for (int i = 0; i < newKeys.length; i++) {
            joined = joined + newKeys[i] + ",";
        }

        // When the hidden part is empty, split has already dropped it and the result carries no
        // "&&": "a,b,&&" with selected 1 gives "b,a,".
        if (order.length > 1) {
            joined = joined + "&&" + order[1];
        }

        return joined;
    }

    /**
     * 找到前面固定的顺序
     */

    public String getFixedOrderString(String str) {
        // Keeps the keys containing "fix_" in their original order, each followed by a comma:
        // "0,fix_2,1,fix_4," gives "fix_2,fix_4,", and input with no fixed key gives "".
        String[] items = str.split(",");
        int fixedCounter = 0;
        for (int i = 0; i < items.length; i++) {
            if (items[i].contains("fix_")) {
                fixedCounter++;
            }
        }

        // Both arrays are sized from the first count and filled in one pass; only the fixed array
        // feeds the result.
        String[] fixedItems = new String[fixedCounter];
        String[] noneFixedItems = new String[items.length - fixedCounter];
        for (int i = 0, counterA = 0, counterB = 0; i < items.length; i++) {
            if (items[i].contains("fix_")) {
                fixedItems[counterA] = items[i];
                counterA++;
            } else {
                noneFixedItems[counterB] = items[i];
                counterB++;
            }
        }

        String joined = "";
        for (int i = 0; i < fixedItems.length; i++) {
            joined = joined + fixedItems[i] + ",";
        }

        return joined;
    }

    /**
     * Mirror of getFixedOrderString that returns the other keys: "0,fix_2,1,fix_4," gives "0,1,".
     */
    public String getNoneFixedString(String str) {
        String[] items = str.split(",");
        int fixedCounter = 0;
        for (int i = 0; i < items.length; i++) {
            if (items[i].contains("fix_")) {
                fixedCounter++;
            }
        }

        String[] fixedItems = new String[fixedCounter];
        String[] noneFixedItems = new String[items.length - fixedCounter];
        for (int i = 0, counterA = 0, counterB = 0; i < items.length; i++) {
            if (items[i].contains("fix_")) {
                fixedItems[counterA] = items[i];
                counterA++;
            } else {
                noneFixedItems[counterB] = items[i];
                counterB++;
            }
        }

        String joined = "";
        for (int i = 0; i < noneFixedItems.length; i++) {
            joined = joined + noneFixedItems[i] + ",";
        }

        return joined;
    }


    /**
     * True once any order string has been stored; getNoAddServiceList and getAddedServiceList seed
     * the string when this is false.
     */
    public boolean checkSharedPreferences() {
        String resultString = context.getSharedPreferences(SP_NAME, context.MODE_PRIVATE)
                .getString(SP_ITEMORDER, "");
        return !"".equals(resultString);
    }

    /**
     * 得到no addservice的list
     *
     * @return
     */
    public List<HomePageItem> getNoAddServiceList() {

        //先判断是否生成过，否则生成数据并存储
        if (!checkSharedPreferences()) {


            // Seeds the order with all four fixed keys shown and nothing hidden, e.g.
            // "fix_2,fix_1,fix_5,fix_4,&&", in HashMap iteration order.
            Map<String, HomePageItem> map = getAllHomePageItemsMap();

            Set<String> set = map.keySet();


            String orderString = "";
            Iterator<String> it = set.iterator();
            while (it.hasNext()) {
                String next = it.next();
                orderString = orderString + next + ",";
            }

            orderString = orderString + "&&";
            //把排列顺序存在手机里
            context.getSharedPreferences(SP_NAME, context.MODE_PRIVATE).edit().putString(SP_ITEMORDER, orderString).commit();
        }


        List<HomePageItem> list = new ArrayList<HomePageItem>();
        // A freshly seeded string has nothing after "&&", so split yields one part and the hidden
        // list stays empty.
        String[] orderParts = context.getSharedPreferences(SP_NAME, context.MODE_PRIVATE).getString(SP_ITEMORDER, "").split("&&");
        if (orderParts.length > 1) {
            // Hidden keys are resolved against the fixed tile map only, not the customer entries.
            String[] noAddeds = orderParts[1].split(",");
            Map<String, HomePageItem> map = getAllHomePageItemsMap();
            for (String index : noAddeds) {
                // Skips empty keys produced by consecutive commas.
                if (!"".equals(index)) {
                    list.add(map.get(index));
                }

            }
        }
        return list;
    }

    /**
     * 得到已经addservice的list
     *
     * @return
     */
    public List<HomePageItem> getAddedServiceList() {

        // Seeds the string the same way as getNoAddServiceList, so either getter may be called
        // first.
        if (!checkSharedPreferences()) {
            Map<String, HomePageItem> map = getAllHomePageItemsMap();

            Set<String> set = map.keySet();


            String orderString = "";
            Iterator<String> it = set.iterator();
            while (it.hasNext()) {
                String next = it.next();
                orderString = orderString + next + ",";
            }

            orderString = orderString + "&&";
            //把排列顺序存在手机里
            context.getSharedPreferences(SP_NAME, context.MODE_PRIVATE).edit().putString(SP_ITEMORDER, orderString).commit();
        }


        List<HomePageItem> list = new ArrayList<HomePageItem>();

        String[] orderParts = context.getSharedPreferences(SP_NAME, context.MODE_PRIVATE).getString(SP_ITEMORDER, "").split("&&");
        // Part 0 is the shown keys; it is "" when the stored string starts with "&&".
        String addedStr = orderParts[0];
        // Customer keys are filtered out, leaving only fixed tiles in stored order.
        addedStr = getFixedOrderString(addedStr);
        String[] addeds = addedStr.split(",");
        Map<String, HomePageItem> map = getAllHomePageItemsMap();
        for (String index : addeds) {
            // fix_100 is left out of the list even when it is stored among the shown keys.
            if (!"".equals(index) && !"fix_100".equals(index)) {
                list.add(map.get(index));
            }
        }
        return list;
    }


    /**
     * 添加或删除服务项
     */
    public String addOrDelService(String str, String fixItem) {
        // Toggles fixItem between the shown and hidden parts and returns the rebuilt string,
        // appending the moved key at the end of its new part. Example: "fix_1,fix_2,&&fix_4," with
        // fix_2 gives "fix_1,&&fix_4,fix_2,"; that result with fix_4 then gives
        // "fix_1,fix_4,&&fix_2,".
        String[] parts = str.split("&&");
        String add = parts[0];

        ArrayList<String> addList = new ArrayList<String>();
        ArrayList<String> noAddList = new ArrayList<String>();


        // parts has two entries only when something follows "&&", since split drops a trailing
        // empty part.
        if (parts.length > 1) {//分成addedservice 和 no addedservice两部分
            String noAdd = parts[1];
            String[] adds = add.split(",");
            String[] noAdds = noAdd.split(",");
            // isContain tests for a substring of the whole shown text, not for an equal key.
            if (isContain(add, fixItem)) {//如果是已经在addedservice里的功能
                for (int i = 0; i < adds.length; i++) {
                    if (!fixItem.equals(adds[i])) {
                        addList.add(adds[i]);
                    }
                }
                for (int i = 0; i < noAdds.length; i++) {
                    noAddList.add(noAdds[i]);
                }

                noAddList.add(fixItem);


            } else {
                for (int i = 0; i < noAdds.length; i++) {
                    if (!fixItem.equals(noAdds[i])) {
                        noAddList.add(noAdds[i]);
                    }
                }
                for (int i = 0; i < adds.length; i++) {
                    addList.add(adds[i]);
                }

                addList.add(fixItem);
            }
        } else {//只有addedservice部分
            String[] adds = add.split(",");
            for (int i = 0; i < adds.length; i++) {
                if (!fixItem.equals(adds[i])) {
                    addList.add(adds[i]);
                } else {
                    noAddList.add(adds[i]);
                }
            }
        }


        // The result always contains "&&", even when the hidden part is empty.
        String result = "";
        for (int i = 0; i < addList.size(); i++) {
            result = result + addList.get(i) + ",";
        }
        result += "&&";
        for (int i = 0; i < noAddList.size(); i++) {
            result = result + noAddList.get(i) + ",";
        }


        return result;
    }

    /**
     * 判断是否包含
     *
     * @param testStr
     * @param fixStr
     * @return
     */
    public boolean isContain(String testStr, String fixStr) {
        // True when fixStr occurs anywhere in testStr, including inside a longer key.
        boolean result = false;
        if (testStr.contains(fixStr)) {
            result = true;
        }
        return result;
    }

    /**
     * 获取固定的homepageitem
     */
    private Map<String, HomePageItem> getAllHomePageItemsMap() {
        // Builds four fixed tiles keyed fix_1, fix_2, fix_4 and fix_5, each flagged shown ("1")
        // with an Intent for its screen; fix_3 is not in this map. A new map and new Intents are
        // created on every call.
        Map<String, HomePageItem> map = new HashMap<String, HomePageItem>();
        HomePageItem item1 = new HomePageItem("fix_1", R.drawable.aboutbaosteel, "关于宝钢",
                "了解恒远产品、产线、技术服务等信息", "1", new Intent(context, AboutBaosteelAct.class));
        HomePageItem item2 = new HomePageItem("fix_2", R.drawable.problems, "常见问题",
                "常见问题的描述", "1", new Intent(context, IndexProblemActivity.class));
        HomePageItem item4 = new HomePageItem("fix_4", R.drawable.pricequery, "价格查询",
                "恒远最新价格查询", "1", new Intent(context, IndexPriceAct.class));
        HomePageItem item5 = new HomePageItem("fix_5", R.drawable.fwyz, "防伪验证",
                "防伪验证的描述", "1", new Intent(context, IndexAuthenticityAct.class));

        map.put("fix_1", item1);
        map.put("fix_2", item2);
        map.put("fix_4", item4);
        map.put("fix_5", item5);

        return map;
    }

    public List<HomePageItem> getHomePageList() {
        // Returns the visible tiles from the database, seeding the table when it is empty.
        List<HomePageItem> list = dbService.getHomePageItems();
        System.out.println("serviceCount" + list.size());
        List<HomePageItem> hpiList = new ArrayList<HomePageItem>();
        // Empty table: inserts all five tiles, storing fix_3 hidden ("0"), and returns the four
        // shown ones.
        if (list.size() == 0) {
            Map<String, HomePageItem> map = new HashMap<String, HomePageItem>();
            HomePageItem item1 = new HomePageItem("fix_1", R.drawable.aboutbaosteel, "关于宝钢", "",
                    "1", new Intent(context, AboutBaosteelAct.class));
            HomePageItem item2 = new HomePageItem("fix_2", R.drawable.problems, "常见问题", "",
                    "1", new Intent(context, IndexProblemActivity.class));
            HomePageItem item3 = new HomePageItem("fix_3", R.drawable.fastregist, "快速开户", "",
                    "0", new Intent(context, NoOpenningActivity.class)
                    .putExtra("url", "http://ecommerce.example/portal/online/MobileBusiness/weixin/building.html")
                    .putExtra("titleName", "快速开户"));
            HomePageItem item4 = new HomePageItem("fix_4", R.drawable.pricequery, "价格查询", "",
                    "1", new Intent(context, IndexPriceAct.class));
            HomePageItem item5 = new HomePageItem("fix_5", R.drawable.fwyz, "防伪验证", "",
                    "1", new Intent(context, IndexAuthenticityAct.class));
            dbService.insertMoreService(item1);
            dbService.insertMoreService(item2);
            dbService.insertMoreService(item3);
            dbService.insertMoreService(item4);
            dbService.insertMoreService(item5);
            hpiList.add(item1);
            hpiList.add(item2);
            hpiList.add(item4);
            hpiList.add(item5);
        } else {
            // Existing rows: each row whose name matches a known tile and whose flag is "1" is
            // rebuilt from constants. Icon and Intent therefore come from code, and the output
            // follows row order. Rows with other names or flags are dropped.
            for (int i = 0; i < list.size(); i++) {
                HomePageItem hpi = list.get(i);
                if ("关于宝钢".equals(hpi.getItemName()) && "1".equals(hpi.getShowFlag())) {
                    hpi = new HomePageItem("fix_1", R.drawable.aboutbaosteel, "关于宝钢", "",
                            "1", new Intent(context, AboutBaosteelAct.class));
                    hpiList.add(hpi);
                }
                if ("常见问题".equals(hpi.getItemName()) && "1".equals(hpi.getShowFlag())) {
                    hpi = new HomePageItem("fix_2", R.drawable.problems, "常见问题", "",
                            "1", new Intent(context, IndexProblemActivity.class));
                    hpiList.add(hpi);
                }
                if ("快速开户".equals(hpi.getItemName()) && "1".equals(hpi.getShowFlag())) {
                    // A shown fix_3 row is rebuilt with flag "1" and the same URL and title extras
                    // as the seeded item.
                    hpi = new HomePageItem("fix_3", R.drawable.fastregist, "快速开户", "",
                            "1", new Intent(context, NoOpenningActivity.class)
                            .putExtra("url", "http://ecommerce.example/portal/online/MobileBusiness/weixin/building.html")
                            .putExtra("titleName", "快速开户"));
                    hpiList.add(hpi);
                }
                if ("价格查询".equals(hpi.getItemName()) && "1".equals(hpi.getShowFlag())) {
                    hpi = new HomePageItem("fix_4", R.drawable.pricequery, "价格查询", "",
                            "1", new Intent(context, IndexPriceAct.class));
                    hpiList.add(hpi);
                }
                if ("防伪验证".equals(hpi.getItemName()) && "1".equals(hpi.getShowFlag())) {
                    HomePageItem hpi1 = new HomePageItem("fix_5", R.drawable.fwyz, "防伪验证", "",
                            "1", new Intent(context, IndexAuthenticityAct.class));
                    hpiList.add(hpi1);
                }
            }
        }
        return hpiList;
    }


    /**
     * Reads, toggles and saves the stored order in one step; the two-argument overload holds the
     * string rules.
     */
    public void addOrDelService(String fixOrder) {
        //获取原始的顺序
        String orginalStr = context.getSharedPreferences(SP_NAME, context.MODE_PRIVATE).getString(SP_ITEMORDER, "");

        String newOrder = addOrDelService(orginalStr, fixOrder);

        setSharePreference(newOrder);
    }

    //############客户相关的

    public int parseCustomersData(JSONObject dataJson, Handler handler) {
        // Delegates to CustomerProgramaDataMgr and returns its result unchanged.
        return customerProgramaDataMgr.parseCustomersData(dataJson, handler);
    }

    /**
     * 查询是否显示
     *
     * @param showFlag
     * @return
     */
    public String getShowFlag(String showFlag) {
        // Passes straight through to the database service, as do update, isSimpleCustomerInfoExist
        // and deleteTable_SimpleCustomerInfo.
        return dbService.getShowFlag(showFlag);
    }

    /**
     * 更新是否显示
     *
     * @param itemName
     * @param showFlag
     * @return
     */
    public boolean update(String itemName, String showFlag) {
        return dbService.update(itemName, showFlag);
    }

    /**
     * 简单客户信息表数据是否存在
     *
     * @return
     */
    public boolean isSimpleCustomerInfoExist() {
        return dbService.isSimpleCustomerInfoExist();
    }

    /**
     * 删除简单客户信息表数据
     */
    public void deleteTable_SimpleCustomerInfo() {
        dbService.deleteTable_SimpleCustomerInfo();
    }

    /**
     * Fetches on a new thread how many customers are bound to the logged-in user and stores the
     * number in CustomerFragment.bindCount. It then posts 10011 to the handler, or 10012 if the
     * reply cannot be parsed as JSON. bindCount is written just before 10011 is sent, so readers
     * should wait for that message.
     */
    public void queryCustomerBindCountThread() {
        // Captures the field once, so the thread uses the handler present when it starts.
        final Handler handler = this.handler;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The username from the login preferences goes in the inner data object; the outer
                // object carries user id, token and system type from Utils and ConstantData.
                String userId = context.getSharedPreferences("loginInfo",
                        Context.MODE_PRIVATE).getString(
                        "username", "");
                String namespace = "http://idrMonitoringPlatform.com";

                String method = "queryCustomerBindCount";
                String URL = "http://idr.example/idr/services/idrServices?wsdl";

                final Gson gson = new Gson();
                HashMap<String, Object> map2 = new HashMap<String, Object>();
                map2.put("workNumber", userId);
                map2.put("systemType", ConstantData.getSystemType_android());

                HashMap<String, Object> map1 = new HashMap<String, Object>();
                map1.put("data", map2);
                map1.put("workNumber", Utils.getUserId(ExitApplication.context));
                map1.put("token", Utils.getLoginToken());
                map1.put("systemType", ConstantData.getSystemType());
                // The whole request is sent as one SOAP parameter named "data" holding the
                // Gson-serialized outer map.
                final String[] strs1 = new String[]{"data", gson.toJson(map1)};
                List<String[]> list = new ArrayList<String[]>();
                list.add(strs1);
                // This call blocks until the reply arrives, which is why it runs off the main
                // thread.
                String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
                try {
                    // Expects a reply shaped like {"data":{"count":"3"}}; count is then parsed as
                    // a decimal int.
                    String result = new JSONObject(obj).getJSONObject("data").getString("count");
                    CustomerFragment.bindCount = Integer.parseInt(result);
                    // sendEmptyMessage may be called from this thread; the message is handled on
                    // the handler's own looper.
                    handler.sendEmptyMessage(10011);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(10012);
                }
            }
        }).start();
    }

    /**
     * 查询客户绑定数
     */
    public void queryCustomerBindCountThread2() {
        // Sends the same request with the same parsing as queryCustomerBindCountThread, but only
        // updates CustomerFragment.bindCount and posts no message, so callers get no signal when
        // the value changes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String userId = context.getSharedPreferences("loginInfo",
                        Context.MODE_PRIVATE).getString(
                        "username", "");
                String namespace = "http://idrMonitoringPlatform.com";

                String method = "queryCustomerBindCount";
                String URL = "http://idr.example/idr/services/idrServices?wsdl";
                String deviceId = ConstantData.getSystemType_android();

                final Gson gson = new Gson();
                HashMap<String, Object> map2 = new HashMap<String, Object>();
                map2.put("workNumber", userId);
                map2.put("systemType", ConstantData.getSystemType_android());

                HashMap<String, Object> map1 = new HashMap<String, Object>();
                map1.put("data", map2);
                map1.put("workNumber", Utils.getUserId(ExitApplication.context));
                map1.put("token", Utils.getLoginToken());
                map1.put("systemType", ConstantData.getSystemType());
                final String[] strs1 = new String[]{"data", gson.toJson(map1)};
                List<String[]> list = new ArrayList<String[]>();
                list.add(strs1);
                String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
                try {
                    JSONObject json = new JSONObject(obj);
                    JSONObject data = json.getJSONObject("data");
                    String result = data.getString("count");
                    CustomerFragment.bindCount = Integer.parseInt(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Searches customers by keyword asynchronously. On success the result replaces searchList
     * before ivd.onDataOK runs, so the view should read getSearchList from that callback.
     */
    public void queryCustomerKeyword(String keyWord, final String customerType, final IViewDataMgr ivd) {
        NetEngineAgent.getInstance().queryCustomerKeyword(Utils.getUserId(context), keyWord, customerType, new NetCallBack() {
            @Override
            public void onSucess(Object o) {
                // Casts the callback object to a list of HomePageItem. Each entry is marked not
                // followed, tagged with the requested customerType and given its userNum as
                // customer id.
                searchList = (List<HomePageItem>) o;
                int size = searchList.size();
                for (int i = 0; i < size; i++) {
                    searchList.get(i).setAddAttention(false);
                    searchList.get(i).setCustomerType(customerType);
                    searchList.get(i).setCustomerId(searchList.get(i).getUserNum());
                }
                ivd.onDataOK();
            }

            @Override
            public void onFail(AppErr err) {
                // On failure, the error text is shown as a toast and onDataFail is signalled;
                // searchList keeps its previous value.
                MyToast.showToast(context, err.getErrMsg());
                ivd.onDataFail();
            }
        });
    }

    /**
     * 添加关注
     *
     * @param c
     * @param iViewDataMgr
     */
    public void setCustomerFollow(List<HomePageItem> c, final IViewDataMgr iViewDataMgr) {
        // Sends the follow request for all given customers with the user id and Utils.getSeg_no();
        // success calls onDataOK, and failure passes the AppErr to onFail.
        NetEngineAgent.getInstance().setCustomerFollow(Utils.getUserId(context), Utils.getSeg_no(), c,
                new NetCallBack() {
                    @Override
                    public void onSucess(Object o) {
                        iViewDataMgr.onDataOK();
                    }

                    @Override
                    public void onFail(AppErr err) {
                        iViewDataMgr.onFail(err);
                    }
                }
        );
    }

    /**
     * 添加关注
     *
     * @param c
     * @param iViewDataMgr
     */
    public void setCustomerFollow(HomePageItem c, final IViewDataMgr iViewDataMgr) {
        // Single-customer form of the list overload, with the same identifiers and callbacks.
        NetEngineAgent.getInstance().setCustomerFollow(Utils.getUserId(context), Utils.getSeg_no(), c,
                new NetCallBack() {
                    @Override
                    public void onSucess(Object o) {
                        iViewDataMgr.onDataOK();
                    }

                    @Override
                    public void onFail(AppErr err) {
                        iViewDataMgr.onFail(err);
                    }
                }
        );
    }

    /**
     * 获得业务审批数量
     */
    public static void getBusinessUnApprovalNumber(final Context context, final Handler handle) {
        // Static, so it needs no instance. On a new thread it calls the "shouye" service, sums the
        // pending approvals and posts HAVE_NEW_MESSAGE or NOT_NEW_MESSAGE to handle.
        new Thread() {
            @Override
            public void run() {
                JSONObject json = SetParamsUtil.getShouYeJson("json", Utils.getUserId(context), "");
                String URL = ConstantData.YWSP_URL;
                String namespace = "http://handSmart.com";
                String method = "shouye";
                final String[] strs = new String[]{"data", json.toString() + ""};
                List<String[]> list1 = new ArrayList<String[]>();
                list1.add(strs);
                String obj = (String) WebServiceRequest.CallWebService(method, namespace, list1, URL);
                JSONObject finalJson = new JSONObject();
                //数据解析
                try {
                    JSONObject resultJson = new JSONObject(obj);
                    // Each data entry gives a type and its total; a repeated type overwrites the
                    // earlier total in finalJson.
                    JSONArray dataJson = resultJson.getJSONArray("data");
                    for (int i = 0; i < dataJson.length(); i++) {
                        JSONObject jsonObj = dataJson.getJSONObject(i);
                        String type = jsonObj.getString("type");
                        String zongshu = jsonObj.getString("zongshu");
                        finalJson.put(type, zongshu);
                    }
                    // calculateApproval returns null when a required type is missing or not
                    // numeric; parseInt(null) then throws NumberFormatException, which the catch
                    // below turns into NOT_NEW_MESSAGE.
                    int count = Integer.parseInt(calculateApproval(finalJson));
                    if (count > 0) {
                        handle.sendEmptyMessage(HAVE_NEW_MESSAGE);
                    } else {
                        handle.sendEmptyMessage(NOT_NEW_MESSAGE);
                    }

                } catch (JSONException | NumberFormatException e) {
                    // Any JSON or number parse problem still sends NOT_NEW_MESSAGE, so the handler
                    // hears back in those cases as well.
                    e.printStackTrace();
                    handle.sendEmptyMessage(NOT_NEW_MESSAGE);
                }
            }
        }.start();
    }

    /**
     * Adds the eleven always-required totals, adds smo_ypfdj when present, and adds salcut plus
     * dessent when salcut is present. Example: ht 2, order 1, salcut 1, dessent 0 and all others 0
     * give "4".
     */
    private static String calculateApproval(JSONObject finalJson) {
        String count = null;
        try {
            int cg = Integer.parseInt(finalJson.getString("cg"));
            int fk = Integer.parseInt(finalJson.getString("fk"));
            int ht = Integer.parseInt(finalJson.getString("ht"));
            int qk = Integer.parseInt(finalJson.getString("qk"));
            int tk = Integer.parseInt(finalJson.getString("tk"));
            int cgalter = Integer.parseInt(finalJson.getString("cgalter"));
            int salealter = Integer.parseInt(finalJson.getString("salealter"));
            int quotation = Integer.parseInt(finalJson.getString("quotation"));
            int release = Integer.parseInt(finalJson.getString("release"));
            int transfer = Integer.parseInt(finalJson.getString("transfer"));
            int order = Integer.parseInt(finalJson.getString("order"));
            int smo_ypfdj = 0;
            // Presence is tested by searching the serialized JSON text rather than with has().
            if (finalJson.toString().contains("smo_ypfdj")) {
                smo_ypfdj = Integer.parseInt(finalJson.getString("smo_ypfdj"));
            }
            int countStr;
            int salelow;
            int qualityobjection;
            // salcut and dessent are read together: salcut present with dessent missing throws,
            // and the method returns null.
            if (finalJson.has("salcut")) {
                salelow = Integer.parseInt(finalJson.getString("salcut"));
                qualityobjection = Integer.parseInt(finalJson.getString("dessent"));
                countStr = cg + fk + ht + qk + tk + cgalter + salealter + quotation + release + transfer + order + salelow + qualityobjection + smo_ypfdj;
            } else {
                countStr = cg + fk + ht + qk + tk + cgalter + salealter + quotation + release + transfer + order + smo_ypfdj;
            }
            count = String.valueOf(countStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }
}
