/*
 * Sends one attachment's address to a remote SOAP service for conversion and opens the converted
 * result in AnnexTranscode. All lifecycle hooks except getLayoutId are empty, so the work starts
 * in initViewDataMgr. It fills a FileInfo with a fixed attachment, calls the service on a
 * background thread, and starts AnnexTranscode with the returned path under the "url" extra.
 * callBackForDOCfile is a second entry point that takes an EiInfo result and launches the same
 * viewer.
 */
package com.renrirex.commerceonline.core;

import android.content.Intent;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.entity.FileInfo;
import com.renrirex.iplat4mandroid.core.constant.EiConstant;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.core.uitls.json.EiInfo2Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *@Description 附件转义文件预览页面
 */
public class AnnexTextActivity extends ComBaseActivity {
    /**
     * Set in initViewDataMgr and read by callBackForDOCfile for the attachment name, so that
     * callback depends on initViewDataMgr having run first.
     */
    private FileInfo fileInfo;

    public String getWinTitle() {
        return null;
    }

    protected void saveLog() {

    }

    protected void getParentParas() {

    }

    protected void findViews() {

    }

    protected void setViews() {

    }

    protected void getShowData() {

    }

    protected void setViewsShow() {

    }

    protected int getLayoutId() {
        return R.layout.activity_apkinfo;
    }

    protected void initViewDataMgr() {

        fileInfo=new FileInfo();

        fileInfo.setAttachmentUrl("http://10.30.92.37:7001/sm/share/appshare/approval/1450676599464政策报批单号(BP201512K0002).xlsx");
        fileInfo.setAttachmentType("xlsx");
        fileInfo.setAttachmentName("1450676599464政策报批单号(BP201512K0002)");

        // Copied into a final local so the background Runnable can capture it.
        final String url=fileInfo.getAttachmentUrl();

        // The SOAP call is network I/O, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //  将PDF文件url/以及要转义的s文件url作为参数, 传递给webservice接口
                    String namespace = "http://10.30.91.24:8080/hzsm/ws/AxisService";//Webservice命名空间
                    String method = "LoadFile";
                    String URL = "http://service.example/hzsm//ws/AxisService?wsdl";//Webservice地址

                    // The request carries one parameter named urlJson, whose value is JSON text
                    // such as {"filePath": "<attachment address>"}.
                    JSONObject strUrl=new JSONObject();
                    strUrl.put("filePath", url);

                    List<String[]> list=new ArrayList<>();
                    list.add(new String[]{"urlJson", strUrl.toString()});
                    //链接webservice接口
                    String obj = (String) WebServiceRequest.CallWebService(method,namespace, list, URL);
                    JSONObject json=new JSONObject(obj);
                    String filePath=json.getString("filePath");

                    String status=json.getString("status");
                    // Only status "1" is acted on; any other status ends the thread without a
                    // message.
                    if("1".equals(status)) {
                        // A non-empty filePath is the converted file's location and becomes the
                        // viewer's "url" extra; an empty one means the reason in msg is shown
                        // instead.
                        if (filePath.length() > 0) {
                            Intent intent = new Intent(AnnexTextActivity.this, AnnexTranscode.class);
                            intent.putExtra("url", filePath);
                            startActivity(intent);

                        } else {
                            String msg=json.getString("msg");
                            MyToast.showToast(context, msg);
                        }
                    }
                } catch (JSONException e) {
                    // Reached when the reply is not JSON or lacks filePath, status or msg; the
                    // user sees a generic load-failure toast.
                    e.printStackTrace();
                    MyToast.showToast(context,"加载失败！");

                }
            }
        }).start();

    }

    public void callBackForDOCfile(EiInfo eiInfo) {
        Log.e("print","附件转义结果：====eiInfoFileDoc===="+ EiInfo2Json.toJsonString(eiInfo));
        // On failure status the activity is asked to finish, yet the method carries on and still
        // checks fileurl below.
        if (eiInfo.getStatus() == EiConstant.STATUS_FAILURE) {
            finish();
        }
        // Any non-null fileurl opens AnnexTranscode with that value as the "url" extra.
        if(eiInfo.getString("fileurl")!=null){
            String filename=fileInfo.getAttachmentName();
            String newUrl=eiInfo.getString("fileurl").toString();
            Log.d("print",filename+"======newFileUrl======"+newUrl);
            startActivity(new Intent(this,AnnexTranscode.class).putExtra("url",  newUrl));
        }
    }

    protected boolean setWindowOrientation() {
        return false;
    }
}
