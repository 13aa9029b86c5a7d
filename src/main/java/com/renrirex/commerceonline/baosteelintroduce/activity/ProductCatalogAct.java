/*
 * Shows a native list screen on the navigation-bar base rather than a web view. The base class
 * asks getLayoutId for the layout and calls findViews to locate the list. It then calls
 * initViewDataMgr, which fetches the shared product data manager and reads its product list into
 * this activity. The left navigation button simply closes the screen.
 */
package com.renrirex.commerceonline.baosteelintroduce.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.baosteelintroduce.dataMgr.ProductDatMgr;
import com.renrirex.commerceonline.baosteelintroduce.entity.ProductInfo;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

import java.util.List;

/**
 * 产品目录
 */
public class ProductCatalogAct extends BaseNaviBarActivity {


    /**
     * The list view inflated from activity_e_productcatalog, looked up in findViews.
     */
    private ListView lv_productcatalog;



    /**
     * Filled from ProductDatMgr when the base class calls initViewDataMgr.
     */
    private List<ProductInfo> productList;



    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        lv_productcatalog = (ListView) findViewById(R.id.lv_productcatalog);

    }

    @Override
    protected void setViews() {


    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {



    }
    @Override
    public boolean onlyLeftNaviButton() {
        return true;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes at once, since this screen has no web history to step back through.
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {
    }

    @Override
    public String getWinTitle() {
        return "产品目录";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_e_productcatalog;
    }

    @Override
    protected void initViewDataMgr() {
        // viewDataMgr is the base-class field; the cast on the next line relies on it holding the
        // ProductDatMgr just assigned.
        viewDataMgr = ProductDatMgr.getInstance(context);

        productList = ((ProductDatMgr) viewDataMgr).getProductList();
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void saveLog() {

    }
}
