/*
 * Provides the shared approval-opinion screen. It binds a comment box and a confirm button from
 * the comment layout, pre-fills the box, and passes the confirm tap to the subclass's doConfirm.
 * Results come back through doHandler, whose message codes show or close a progress dialog and
 * show a toast. On completion codes it also finishes every activity collected in listActivity,
 * then this one. listActivity and dataList are static, so every screen in the process shares them;
 * dataList holds the items of a batch approval and is emptied on each back path.
 */
package com.renrirex.commerceonline.business.act;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseApprovalPassActivity extends ComBaseActivity
{
    /**
     * Screens registered here are closed together when an approval result arrives. This class
     * never removes entries, so they stay until other code clears the list.
     */
    public static List<Activity> listActivity = new ArrayList<Activity>();
    /**
     * A non-empty list puts subclasses in batch mode: their doConfirm writes the opinion onto
     * every item here instead of handling the data manager's single record.
     */
    public static List<BusinessBaseInfo> dataList = new ArrayList<BusinessBaseInfo>();
    protected Button btn_comment_confirm;
    protected EditText et_message;
    protected Button btn_right, btn_back;

    @Override
    protected void findViews()
    {
        btn_comment_confirm = (Button) findViewById(R.id.btn_comment_confirm);
        et_message = (EditText) findViewById(R.id.et_message);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_back = (Button) findViewById(R.id.btn_back);
        // The right-hand title button has no use on this screen, so it is hidden but still takes
        // its space.
        btn_right.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setViews()
    {
        // Default opinion text, so confirming without typing still sends a non-empty opinion.
        et_message.setText("同意");
        if (btn_comment_confirm != null)
        {
            btn_comment_confirm.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    doConfirm();
                }
            });
        }
        if (btn_back != null)
        {
            btn_back.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    finish();
                    // The static list has to be emptied here so that items picked for a batch do
                    // not carry over into the next opinion screen. finish only schedules the
                    // close, so running after it still works.
                    dataList.clear();
                }
            });
        }


    }

    public abstract void doConfirm();


    @Override
    protected void setViewsShow()
    {
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.layout_comment;
    }

    /**
     * Does the same cleanup as the title back button, for a view that calls it with itself as
     * argument.
     */
    public void goBack(View v)
    {
        this.finish();
        dataList.clear();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        this.finish();
        // Back also empties the shared batch list, after the base class has handled the key.
        dataList.clear();
    }

    /**
     * Created with the constructing thread's looper, normally the main thread, so the UI calls in
     * each case are allowed.
     */
    public Handler doHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1100:
                    showProgressDlg(getResources().getString(R.string.shenhe_approve));

                    break;
                case 101:
                    closeProgressDlg();
                    MyToast.showToast(BaseApprovalPassActivity.this, getResources().getString(R.string.approve_ok));

                    // Finishes every registered screen and then this one; the list itself is left
                    // as it is.
                    for (int i = 0; i < listActivity.size(); i++)
                    {
                        listActivity.get(i).finish();
                    }
                    finish();
                    break;
                case 102:
                    closeProgressDlg();
                    MyToast.showToast(BaseApprovalPassActivity.this, getResources().getString(R.string.approve_faile));

                    for (int i = 0; i < listActivity.size(); i++)
                    {
                        listActivity.get(i).finish();
                    }
                    finish();
                    break;
                // Shows only a toast; the progress dialog and all screens stay as they are.
                case 1005:
                    MyToast.showToast(BaseApprovalPassActivity.this, getResources().getString(R.string.approve_ok_mass));
                    break;
                case 2017:
                    closeProgressDlg();
                    MyToast.showToast(BaseApprovalPassActivity.this, getResources().getString(R.string.web_approved));
                    for (int i = 0; i < listActivity.size(); i++)
                    {
                        listActivity.get(i).finish();
                    }
                    finish();
                    break;
                case 2019:
                    closeProgressDlg();
                    MyToast.showToast(BaseApprovalPassActivity.this, getResources().getString(R.string.error_approve));
                    for (int i = 0; i < listActivity.size(); i++)
                    {
                        listActivity.get(i).finish();
                    }
                    finish();
                    break;
                case 2023:
                    showProgressDlg(getResources().getString(R.string.loading));

                    break;
                // Closes without a toast and empties the batch list. The result codes above leave
                // dataList unchanged.
                case 2024:
                    closeProgressDlg();
                    dataList.clear();
                    BaseApprovalPassActivity.this.finish();
                    break;
            }
        }
    }

            ;
}
