/*
 * Shows a PagingViewAdapter's data as swipeable pages, each page a GridView of pageCount cells,
 * with a row of indicator dots. setAdapter stores the adapter and page size and clears old pages
 * and dots. setBusiness then rebuilds both and binds the shared pagerAdapter to the ViewPager.
 * Each page's MyAdapter turns a local cell index into a global one and asks the outer adapter for
 * the cell view. Grid clicks are reported through OnPagingViewItemClickListener with that global
 * index.
 */
package com.renrirex.commerceonline.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrirex.commerceonline.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 翻页布局
 */
public class PagingView extends LinearLayout{
    
    Context context;
    /**
     * Prebuilt GridView pages in order; pagerAdapter adds and removes these same views rather than
     * creating new ones.
     */
    ArrayList pList = new ArrayList();
    List<Object> list;
    private ViewPager view_pager;
    private LinearLayout ll_switch;
    /**
     * Dot images for the selected page (tickDrawable1) and the others (tickDrawable2). Set them
     * with setTickDrawable before setAdapter, since the dots get their images while the pages are
     * built.
     */
    private int tickDrawable1,tickDrawable2;
    
    OnPagingViewItemClickListener listener;
    PagingViewAdapter pvAdapter;
    private int pageCount = 9;//每页个数
    private FrameLayout frameLayout;

    public PagingView(Context context) {
        super(context);
        this.context=context;
        findViews();
    }

    public PagingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        findViews();
    }
    
    /**
     * pageCount must be above zero, or the page count division throws ArithmeticException.
     */
    public void setAdapter(PagingViewAdapter pvAdapter,int pageCount){
    	this.pvAdapter = pvAdapter;
    	this.list= (List<Object>) pvAdapter.getDataList();
    	this.pageCount = pageCount;
    	pList.clear();
    	ll_switch.removeAllViews();
    	setBusiness();
    }
    
    public PagingViewAdapter getAdapter(){
    	return pvAdapter;
    }
    
    public void setTickDrawable(int tickDrawable1,int tickDrawable2){
        this.tickDrawable1=tickDrawable1;
        this.tickDrawable2=tickDrawable2;
    }
    
    public void setBusiness(){

        int totalNum = list.size();//数据总条数
        int numViews = 0;
        // Ceiling division: 20 items at 9 per page gives 20/9 + 1 = 3 pages, holding items 0-8,
        // 9-17 and 18-19; an empty list gives no pages.
        if(totalNum%pageCount==0){
            numViews = totalNum/pageCount;
        }else{
            numViews=totalNum/pageCount+1;
        }
        for (int i = 0; i < numViews; i++) {
            List<Object> pageList = new ArrayList<Object>();
            for(int n=i*pageCount; n<(i+1)*(pageCount) && n < totalNum; n++){
                pageList.add(list.get(n));
            }
            MyAdapter adapter=new MyAdapter(pageList, i);
            final GridView gridView=getNewGridView();
            gridView.setAdapter(adapter);
            final int pageIndex = i;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击监听器
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					 // Maps the cell to its place in the full list: cell 4 on page 2 at 9 per page
					 // is 4 + 2*9 = 22. A listener must be set before any cell is clicked.
					 int i = position+pageIndex*pageCount;
					 listener.onItemClickListener(parent, view, i, id);
				}
            });
            pList.add(gridView);
            ImageView tick = new ImageView(context);
            tick.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            tick.setImageResource(i==0?tickDrawable1:tickDrawable2);
            // Size and margin here are raw pixels, not dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10, 10);
            lp.leftMargin=5;
            tick.setLayoutParams(lp);
            ll_switch.addView(tick);
        }
        
        // Dots are hidden for a single page and for more than 10 pages; at 9 per page they show
        // for 10 to 90 items.
        if(totalNum<=pageCount){//数据少没翻页
        	ll_switch.setVisibility(View.GONE);
        }else{
        	if(totalNum<=pageCount*10){
        		ll_switch.setVisibility(View.VISIBLE);
        	}else{//大于10页的
        		ll_switch.setVisibility(View.GONE);
        	}
        }
        
        view_pager.setAdapter(pagerAdapter);
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            
            @Override
            public void onPageSelected(int arg0) {
                System.out.println("------------arg0="+arg0);
                // Every dot is reset to the unselected image, then the one at the selected index
                // is marked; there is one dot per page, so that index exists.
                for (int i = 0; i < ll_switch.getChildCount(); i++) {
                    ((ImageView)ll_switch.getChildAt(i)).setImageResource(tickDrawable2);
                }
                ((ImageView)ll_switch.getChildAt(arg0)).setImageResource(tickDrawable1);
            }
            
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                
            }
            
            @Override
            public void onPageScrollStateChanged(int arg0) {
                
            }
        });

    }
    /**
     * Pages come from pList, so setBusiness must fill it before this adapter is set on the
     * ViewPager.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
        
        @Override
        public int getCount() {
            return pList.size();
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView((View) pList.get(position));
            return pList.get(position);
        }
    };
    
    /**
     * 每个item的点击监听接口
     */
    public interface OnPagingViewItemClickListener{
    	void onItemClickListener(AdapterView<?> parent, View view, int position, long id);
    }
    
    public void setOnPagingViewItemClickListener(OnPagingViewItemClickListener listener){
    	this.listener = listener;
    }
    
    /**
     * The layout is inflated with a null root, so the layout's own root layout params are dropped
     * before it is added to this view.
     */
    public void findViews(){
    	frameLayout  = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.pagingview, null);
    	view_pager = (ViewPager) frameLayout.findViewById(R.id.view_pager);
    	ll_switch = (LinearLayout) frameLayout.findViewById(R.id.ll_switch);
        addView(frameLayout);
    }
    
    private GridView getNewGridView() {
        return (GridView) LayoutInflater.from(context).inflate(R.layout.gridview_business, null);
    }
    
    /**
     * Page adapter whose list only sets the cell count; getView ignores convertView and asks
     * pvAdapter for a new view at the global index position + pageIndex * pageCount.
     */
    public class MyAdapter extends BaseAdapter{
        private List<Object> list;
        private int pageIndex=0;
        public MyAdapter(List list,int pageIndex){
            this.list = list;
            this.pageIndex = pageIndex;
        }
        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public Object getItem(int position) {
            return list.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {  
                int i = position+pageIndex*pageCount;
                return pvAdapter.setItem(context, i);
        }
    }

}
