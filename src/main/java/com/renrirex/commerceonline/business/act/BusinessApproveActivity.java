/*
 * Home grid of the business-approval section. It loads the business types from BusinessData into a
 * PagingView with 12 items per page, each tile showing an icon with unread and untreated counts. A
 * tap opens IndexForBusinessActivity with a numeric flag chosen by the tile's name. getShowData
 * first shows local data, then requests fresh counts; the reply reaches handler, which reloads the
 * list from the network result and replaces the adapter. The refresh button repeats the request,
 * and the "comefrom" extra decides whether back closes the screen.
 */
package com.renrirex.commerceonline.business.act;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.BusinessData;
import com.renrirex.commerceonline.business.entity.Business;
import com.renrirex.commerceonline.core.ComBaseActivity;
import com.renrirex.commerceonline.widget.PagingView;
import com.renrirex.commerceonline.widget.PagingViewAdapter;

import java.util.List;

/**
 * Title: 业务审批Activity中的首页Gridview
 * Description: 业务审批Activity首页列表
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BusinessApproveActivity extends ComBaseActivity
{
    public static final int TASK_LOOP_COMPLETE = 0;
    private List<Business> list;
    private Button btn_back, btn_refresh;
    private PagingView pagingView;
    // Read from the "comefrom" extra. Back navigation compares it with two fixed values, so it has
    // to be present in the launching intent.
    private String comefromFlag;
    // Items per page, passed to PagingView.setAdapter together with each adapter.
    private int pageCount = 12;

    // The item click handler passes these as the "flag" extra to IndexForBusinessActivity, e.g.
    // QUOTATION = 6 for 报价单.
    public static final int PURCHASE = 1, PAYMENT = 2, CONTRACT = 3, DEBT = 4, REFUNDMENT = 5, QUOTATION = 6,
            SALEALTER = 7, CGALTER = 8, CUSTTRANSFER = 9, RELEASEDEPOSIT = 10, SALEORDER = 11;
    private TextView topTitleText;

    @Override
    protected void getParentParas()
    {
        comefromFlag = getIntent().getStringExtra("comefrom");
    }

    @Override
    protected void findViews()
    {
        pagingView = (PagingView) findViewById(R.id.paging_view);
        pagingView.setTickDrawable(R.drawable.page_indicator_unfocused, R.drawable.page_indicator_focused);
        btn_back = (Button) findViewById(R.id.btn_back);  //返回
        topTitleText = (TextView) findViewById(R.id.text_topTitle);
        btn_refresh = (Button) findViewById(R.id.btn_right);
    }

    /**
     * 继承View.OnClickListener类
     */
    private View.OnClickListener goIndexItemOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Only the "CommerceOnlineIndex" origin closes the screen. "TestService" and any other
            // value leave it open.
            if (comefromFlag.equals("CommerceOnlineIndex"))// 判断跳转来源
            {
                finish();
            }
            else if (comefromFlag.equals("TestService"))
            {

            }
        }
    };

    @Override
    protected void setViews()
    {
        PagingView.OnPagingViewItemClickListener itemOCL = new PagingView.OnPagingViewItemClickListener()
        {
            @Override
            public void onItemClickListener(AdapterView<?> parent, View view, int position, long id)
            {
                // Relies on position indexing this activity's list field. The 1101 handler
                // replaces that field and the adapter together, so they stay in step.
                Business b = list.get(position);
                String name = b.getmBusinessName();
                // Dispatch is by the tile's displayed name, so a name matching none of these
                // strings does nothing. The constants at the top give the flag value sent with
                // each intent.
                if (name.equals("采购申请"))// 为采购申请
                {
                    Intent intent = new Intent(BusinessApproveActivity.this, IndexForBusinessActivity.class);
                    intent.putExtra("flag", PURCHASE);
                    startActivity(intent);
                }
                else if (name.equals("付款申请"))
                {
                    Intent intent = new Intent(BusinessApproveActivity.this, IndexForBusinessActivity.class);
                    intent.putExtra("flag", PAYMENT);
                    startActivity(intent);
                }
                else if (name.equals("合同生效"))
                {
                    Intent intent = new Intent(BusinessApproveActivity.this, IndexForBusinessActivity.class);
                    intent.putExtra("flag", CONTRACT);
                    startActivity(intent);
                }
                else if (name.equals("欠款提单"))
                {
                    Intent intent = new Intent(BusinessApproveActivity.this, IndexForBusinessActivity.class);
                    intent.putExtra("flag", DEBT);
                    startActivity(intent);
                }
                else if (name.equals("退款申请"))
                {
                    Intent intent = new Intent(BusinessApproveActivity.this, IndexForBusinessActivity.class);
                    intent.putExtra("flag", REFUNDMENT);
                    startActivity(intent);
                }
                else if (name.equals("销售变更"))
                {
                    Intent intent = new Intent(BusinessApproveActivity.this, IndexForBusinessActivity.class);
                    intent.putExtra("flag", SALEALTER);
                    startActivity(intent);
                }
                else if (name.equals("采购变更"))
                {
                    Intent intent = new Intent(BusinessApproveActivity.this, IndexForBusinessActivity.class);
                    intent.putExtra("flag", CGALTER);
                    startActivity(intent);
                }
                else if (name.equals("报价单"))
                {
                    Intent intent = new Intent(BusinessApproveActivity.this, IndexForBusinessActivity.class);
                    intent.putExtra("flag", QUOTATION);
                    startActivity(intent);
                }
                else if (name.equals("客户间转款"))
                {
                    Intent intent = new Intent(BusinessApproveActivity.this, IndexForBusinessActivity.class);
                    intent.putExtra("flag", CUSTTRANSFER);
                    startActivity(intent);
                }
                else if (name.equals("定金释放"))
                {
                    Intent intent = new Intent(BusinessApproveActivity.this, IndexForBusinessActivity.class);
                    intent.putExtra("flag", RELEASEDEPOSIT);
                    startActivity(intent);
                }
                else if (name.equals("销售订单"))
                {
                    Intent intent = new Intent(BusinessApproveActivity.this, IndexForBusinessActivity.class);
                    intent.putExtra("flag", SALEORDER);
                    startActivity(intent);
                }
            }

        };
        pagingView.setOnPagingViewItemClickListener(itemOCL);
        btn_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                BusinessApproveActivity.this.finish();
            }
        });

        btn_refresh.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                callService();      //刷新，重新请求标题
            }
        });
    }


    @Override
    protected void getShowData()
    {
        list = BusinessData.getInstance(this).getGridViewItemList();//构造Businesses中的数据表
        // The adapter built from local data is set only when none exists yet. Refreshed data
        // arrives later through handler, which always sets a new adapter.
        if (pagingView.getAdapter() == null)
        {
            pagingView.setAdapter(new MyAdapter(this.context, list), pageCount);
        }
        // Always asks for fresh counts after the local list is shown, so the tiles update once the
        // reply arrives.
        callService();
    }

    public void callService()//请求网络
    {
        BusinessData.getInstance(this).callServiceForShouYe();
    }

    @Override
    protected void setViewsShow()
    {
        btn_refresh.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.layout_businessapprove;
    }

    @Override
    protected void initViewDataMgr()
    {
        // Passes handler so that BusinessData's progress and result messages reach handleMessage
        // below.
        viewDataMgr = BusinessData.initDataMgr(this, handler);
    }

    // Assigned during construction, before any lifecycle callback, so it is already set when
    // initViewDataMgr hands it on.
    private Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            // Shows the generic loading dialog while the home request is in progress.
            if (msg.what == 1100)
            {
                showProgressDlg(getResources().getString(R.string.loading));// 展示Progress
            }
            if (msg.what == 1101)
            {
                closeProgressDlg();
                // Takes the list BusinessData built from the reply and installs a new adapter.
                // Item clicks then index the same list that is on screen.
                list = BusinessData.getInstance(BusinessApproveActivity.this).getGridViewItemListFromNet();   //刷新
                pagingView.setAdapter(new MyAdapter(BusinessApproveActivity.this.context, list), pageCount);
            }
        }
    };

    // Builds every tile fresh with no view reuse. The image and text fields only ever hold the
    // most recently built tile.
    public class MyAdapter implements PagingViewAdapter
    {
        private Context context;
        private List list;
        ImageView image;
        TextView unreadText, untreadedText;
        RelativeLayout bottom_bg_layout;

        public MyAdapter(Context context, List list)
        {
            this.context = context;
            this.list = list;
        }

        @Override
        public List<?> getDataList()
        {
            return this.list;
        }

        @Override
        public View setItem(Context context, int position)
        {
            System.out.println(position);
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_businessapprove, null);
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            bottom_bg_layout = (RelativeLayout) convertView.findViewById(R.id.bottom_bg_layout);
            image = (ImageView) convertView.findViewById(R.id.businessImageView);
            unreadText = (TextView) convertView.findViewById(R.id.unreadText);
            untreadedText = (TextView) convertView.findViewById(R.id.untreatedText);
            Business b = (Business) list.get(position);
            image.setImageResource(b.getmBusinessPic());
            // Concatenating "" turns the counts into text, so setText is not handed a number that
            // it would read as a resource id.
            unreadText.setText(b.getmUnRead() + "");
            untreadedText.setText(b.getmUnTreated() + "");
            return convertView;
        }

    }

    @Override
    public String getWinTitle()
    {
        return getResources().getString(R.string.businessapprove);
    }

    @Override
    public void onBackPressed()
    {
        // Same rule as the index listener: back closes the screen only when it was opened from
        // "CommerceOnlineIndex". Otherwise the key is consumed and the screen stays.
        if (comefromFlag.equals("CommerceOnlineIndex"))
        {
            finish();
        }
        else if (comefromFlag.equals("TestService"))
        {
        }
    }

    @Override
    protected boolean setWindowOrientation()
    {
        return false;
    }


    @Override
    protected void saveLog()
    {
    }

}
