/*
 * Shared data manager for this feature. getInstance creates one instance on first use, and
 * parseData checks a server reply's "msg", "status" and, on success, "attr.qrInfo", showing a
 * toast on failure.
 */
package com.renrirex.commerceonline.fwyz.dataMgr;

import android.content.Context;

import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.fwyz.entity.DataInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DataMgr extends BaseViewDataMgr {
    public static DataMgr self = null;

    private List<DataInfo> dataList;

    public DataMgr(Context context) {
        super();
        this.context = context;
    }

    /**
     * The context from the first call is kept; later calls return the same object and ignore their
     * argument.
     */
    public static DataMgr getInstance(Context context) {
        if (self == null) {
            self = new DataMgr(context);
        }
        return self;
    }

    @Override
    public void reSetParentAct(BaseActivity parentAct) {

    }

    public void parseData(JSONObject dataJson) {
        // The list is reset to empty on every call, even when dataJson is null.
        this.dataList = new ArrayList<>();
        if (dataJson != null) {
            try {
                dataJson.getString("msg");//信息
                String status = dataJson.getString("status");
                // A missing key in any getString or getJSONObject call throws and ends in the
                // catch's error toast; a status other than "1" shows the no-data toast instead.
                if ("1".equals(status)) {
                    JSONObject attrJson = dataJson.getJSONObject("attr");
                    attrJson.getString("qrInfo");
                } else {
                    MyToast.showToast(context, "服务器无数据返回!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyToast.showToast(context, "获取数据异常,请稍后再试");
            }
        }
    }
}
