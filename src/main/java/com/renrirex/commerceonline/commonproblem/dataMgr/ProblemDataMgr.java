/*
 * Supplies the common-problem list as entries built in memory, reached through a lazily created
 * shared instance.
 */
package com.renrirex.commerceonline.commonproblem.dataMgr;

import android.content.Context;

import com.renrirex.commerceonline.commonproblem.entity.CommProblemData;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.util.ArrayList;
import java.util.List;

public class ProblemDataMgr extends BaseViewDataMgr {

    /**
     * Shared instance kept for the life of the process once getInstance creates it.
     */
    public static ProblemDataMgr self;

    public ProblemDataMgr(Context mContext) {
        this.context = mContext;
    }

    /**
     * Only the first call stores its Context; every later call returns the same instance and
     * ignores the argument.
     */
    public static ProblemDataMgr getInstance(Context mContext) {
        if (self == null) {
            self = new ProblemDataMgr(mContext);
        }
        return self;
    }
    /**
     * Does nothing, since this manager keeps no activity reference.
     */
    @Override
    public void reSetParentAct(BaseActivity baseActivity) {

    }

    /**
     * 获取常见问题列表
     */
    public List<CommProblemData> getProblemList(){
        // A new list is built on each call, so a caller may modify it without affecting later
        // calls; it holds three title/description entries in the order they are added.
        List<CommProblemData>  list = new ArrayList<>();
        CommProblemData problemInfo1 = new CommProblemData("热轧产品","示例企业热轧产品具有强度高韧性好，易于加工成型及良好的可焊接性等优良性能，被广泛应用于船舶、汽车、桥梁、建筑等制造行业。");
        CommProblemData problemInfo2 = new CommProblemData("酸洗产品","示例企业热轧产品具有强度高韧性好，易于加工成型及良好的可焊接性等优良性能，被广泛应用于船舶、汽车、桥梁、建筑等制造行业。");
        CommProblemData problemInfo3 = new CommProblemData("普冷产品","示例企业热轧产品具有强度高韧性好，易于加工成型及良好的可焊接性等优良性能，被广泛应用于船舶、汽车、桥梁、建筑等制造行业。");
        list.add(problemInfo1);
        list.add(problemInfo2);
        list.add(problemInfo3);
        return list;
    }
}
