/*
 * Shows a titled list dialog from which the user picks one ChooseItem, then reports it to a
 * ChooseDialogListener and closes. The list comes from a string-array resource, a customer lookup
 * through DialogDataMgr, or whatever dataList already holds, depending on the type given to the
 * constructor. findViews binds the views and click handlers. initDataMgr then picks the source
 * from dialogType, and every source ends in updateView, which builds the adapter. The item-click
 * handler reads the same dataList field that the loaders assign.
 */
package com.renrirex.commerceonline.workworld.act;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseDialog;
import com.renrirex.commerceonline.workworld.dataMgr.ChooseItem;
import com.renrirex.commerceonline.workworld.dataMgr.DialogDataMgr;

import java.util.ArrayList;
import java.util.List;

public class ChooseDialog extends BaseDialog {
	/**
	 * 对话框类型：需求分类
	 */
    public static final int TYPE_DEMAND_TYPE = 0;
    /**
	 * 对话框类型：客户
	 */
    public static final int TYPE_CUSTOMER = 1;
    /**
	 * 对话框类型：工作圈
	 */
    public static final int TYPE_GZQ = 2;
    /**
	 * 对话框类型：抱怨分类
	 */
    public static final int TYPE_COMPLAIN_TYPE = 3;
    /**
	 * 对话框类型：专项类型
	 */
    public static final int TYPE_SPECIAL_TYPE = 4;
    /**
     * 公司代码
     */
    public static final int TYPE_COMPANY_CODE = 5;

    /**
     * Read only by initDataMgr; a value matching none of the TYPE_ constants loads nothing, so the
     * list stays empty.
     */
    private int dialogType;// 选择类型
    protected LinearLayout pb_dialog;
    protected LinearLayout ll_hint;
    private Button btn_close;
    protected ListView lv_select;
    private TextView tv_title_name;
    private String titleName;
    protected ChooseDialogListener listener;
    /**
     * Assigned by initDialogContent and by the customer success callback before updateView, so
     * click positions map onto the rows the adapter shows.
     */
    protected List<ChooseItem> dataList;
    /**
     * Passed unchanged to the customer lookup, so it must be set through setQueryString before
     * initDataMgr runs; it stays null otherwise.
     */
    private String queryStr;

    public ChooseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ChooseDialog(Context context) {
        super(context);
    }

    /**
     * @param context
     * @param theme
     * @param type      选择类型
     * @param titleName 标题
     */
    public ChooseDialog(Context context, int theme, int type, String titleName) {
        super(context, theme);
        this.titleName = titleName;
        this.dialogType = type;
    }

    public void setChooseDialogListener(ChooseDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void findViews() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        btn_close = (Button) findViewById(R.id.btn_close);
        lv_select = (ListView) findViewById(R.id.lv_select);
        pb_dialog = (LinearLayout) findViewById(R.id.pb_dialog);
        ll_hint = (LinearLayout) findViewById(R.id.ll_hint);
        // With a null title the layout's own title text is kept.
        if (titleName != null)
            tv_title_name.setText(titleName + "选择");
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The listener is told first, then the dialog closes; with no listener a tap just closes
        // the dialog.
        lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onChoose(dataList.get(position));
                }
                dismiss();
            }
        });
    }

    @Override
    public void setViews() {

    }

    /**
     * Uses pb_dialog, ll_hint and lv_select, so it depends on findViews having already bound them.
     */
    @Override
    public void initDataMgr() {
        switch (dialogType) {
            case TYPE_DEMAND_TYPE:
            	initDialogContent(R.array.array_demand_type_name);
                break;
            case TYPE_CUSTOMER:
                initCustomer();
                break;
            case TYPE_GZQ:
                initGzq();
                break;
            case TYPE_COMPLAIN_TYPE:
                //抱怨分类
                initDialogContent(R.array.array_complain_type_name);
                break;
			case TYPE_SPECIAL_TYPE:
            	//专项类型
            	initDialogContent(R.array.array_type);
                break;
            case TYPE_COMPANY_CODE:
            	//公司代码
            	initDialogContent(R.array.array_company_code);
            	break;
        }
    }
    /**
     * Each array entry becomes one item whose name is the full text and whose id is the text
     * before the first "-". For example, "A1-Quality" gives the id "A1" and the name "A1-Quality",
     * and an entry with no "-" uses the whole text as its id.
     */
    private void initDialogContent(int id){
        dataList = new ArrayList<>();
        String[] array = mContext.getResources().getStringArray(id);
        for (int i = 0; i < array.length; i++) {
            ChooseItem ci = new ChooseItem();
            ci.setmName(array[i]);
            String[] content = array[i].split("-");
            // An entry of just "-" splits to an empty array, so that item gets no id.
            if(content.length!=0)
            ci.setmId(content[0]);
            dataList.add(ci);
        }
        updateView(dataList);
    }
    /**
     * The progress bar is hidden only on success; on failure the whole dialog is dismissed
     * instead.
     */
    private void initCustomer() {
        pb_dialog.setVisibility(View.VISIBLE);
        DialogDataMgr.getInstance(mContext).getCustomerList(queryStr, new DialogDataMgr.DialogDataMgrListener() {
            @Override
            public void onSucess(List<ChooseItem> l) {
                pb_dialog.setVisibility(View.GONE);
                dataList = new ArrayList<ChooseItem>();
                for (ChooseItem ci : l) {
                    // Prefixes each name with its id, so id "C01" and name "Acme" show as
                    // "C01-Acme"; ComplainPublishAct later splits this text on "-" to recover the
                    // name.
                    ci.setmName(ci.getmId() + "-" + ci.getmName());
                    dataList.add(ci);
                }
                updateView(dataList);
            }

            @Override
            public void onFail(AppErr err) {
                // A toast appears only for error type 0, but the dialog closes for every failure.
                if (err.getErrType() == 0) {
                    MyToast.showToast(mContext, "获取" + titleName + "失败");
                }
                dismiss();
            }
        });
    }

    public void setQueryString(String qs) {
        queryStr = qs;
    }

    /**
     * Shows dataList as it currently stands; if nothing has assigned it yet, updateView gets null
     * and shows the empty hint.
     */
    public void initGzq() {
        updateView(dataList);
    }

    /**
     * A null or empty list only makes the hint visible and sets no adapter; a non-empty list does
     * not hide the hint again.
     */
    public void updateView(List<ChooseItem> dataList) {
        if (dataList == null || dataList.size() == 0) {
            ll_hint.setVisibility(View.VISIBLE);
        } else {
        	lv_select.setAdapter(new BaseAdapter() {
        		
            	public View getView(int position, View convertView, ViewGroup parent) {
                    // A new row is inflated on every call because convertView is ignored; the item
                    // id is stored as the TextView's tag next to its display name.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.gzq_item_choose, null);
                    
                    TextView tx = (TextView) view.findViewById(R.id.tv_choose_value);
                    tx.setText(dataList.get(position).getmName());
                    tx.setTag(dataList.get(position).getmId());
                    return view;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }
                @Override
                public Object getItem(int position) {
                    return dataList.get(position);
                }
                @Override
                public int getCount() {
                    return dataList.size();
                }
            });
        }
    }

    public interface ChooseDialogListener {
        public void onChoose(ChooseItem o);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gzq_choose_dialog;
    }

}
