/*
 * Read-only detail screen for one visit record. onCreateView inflates the layout and initView
 * binds the views, blocks keyboard input on the text fields and shows or hides sections by the
 * segment code from Utils.getSeg_no(). The host then calls setData with a DetailsInfo to fill the
 * fields, join the people lists into line-broken text, build the photo grid and wire the
 * attachment clicks, and for one segment feeds sub-items through setSubItemEntityList. An
 * attachment is either downloaded in the background, with its metadata saved through
 * SharedPrefUtil, or sent to a web service whose returned path opens AnnexTranscode.
 */
package com.renrirex.commerceonline.visit.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.QualityObjection.MaxListView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.visit.adapter.BLDZCirclePhotoItemAdapter;
import com.renrirex.commerceonline.visit.adapter.VisitSubItemAdapter;
import com.renrirex.commerceonline.visit.dataMgr.HttpDownloader;
import com.renrirex.commerceonline.visit.entity.ByVisitPeopleInfo;
import com.renrirex.commerceonline.visit.entity.DetailsInfo;
import com.renrirex.commerceonline.visit.entity.VisitBguserInfo;
import com.renrirex.commerceonline.visit.entity.VisitSubItemEntity;
import com.renrirex.commerceonline.visit.sqlite.SharedPrefUtil;
import com.renrirex.commerceonline.visit.view.LoadingPdfDialog;
import com.renrirex.commerceonline.visit.view.VisitSubItemV4Dialog;
import com.velnevik.renlemex.cmp.message.view.MyGridView;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.velnevik.renlemex.utils.FilePathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailsFragment extends Fragment{
    private EditText et_title;
    private TextView tv_visit_type;
    private TextView tv_activity_type;
    private TextView tv_kehu;
    private EditText et_zfuser;//走访人员
    private TextView tv_visit_time;
    private EditText et_visit_place;//地点
    private TextView tv_bguser;//参会人员
    private RichEditor tv_visit_tit;//现场信息
    private EditText et_echoic_que;//反馈
    private MyGridView photoGridView;
    private TextView visit_code_ex;

    /**
     * The rich editor's touch listener returns whatever this detector reports, so only events the
     * detector marks as handled are kept from the editor. With CustomGestureListener that is the
     * single tap up, not the initial down.
     */
    private GestureDetector detector = new GestureDetector(getActivity(), new CustomGestureListener());

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against
        // the container. The view fields are only set by initView here, so setData must not run
        // before onCreateView.
        View view = inflater.inflate(R.layout.activity_visit_details2, null);
        initView(view);
        return view;
    }

    /**
     * Binds every view field, including those declared below this method. Sub-item clicks and the
     * segment-dependent visibility are set up here, before any data arrives.
     */
    private void initView(View view) {
        visit_code_ex = (TextView) view.findViewById(R.id.visit_code_ex_edit2);
        et_title = (EditText) view.findViewById(R.id.bldz_minimumorderquantity_edit2);//走访标题
        tv_visit_type = (TextView) view.findViewById(R.id.visit_type_tv);//走访类型
        tv_activity_type = (TextView) view.findViewById(R.id.activity_type_tv);//拜访形式
        tv_kehu = (TextView) view.findViewById(R.id.visit_select_customer);//拜访客户
        et_zfuser = (EditText) view.findViewById(R.id.visiting_people_edit);//走访人员
        tv_visit_time = (TextView) view.findViewById(R.id.time_select);//走访时间
        et_visit_place = (EditText) view.findViewById(R.id.place_edit);//走访地点
        tv_bguser = (TextView) view.findViewById(R.id.participant_select);//参会人员
        tv_visit_tit = (RichEditor) view.findViewById(R.id.content_tv);//现场信息
        et_echoic_que = (EditText) view.findViewById(R.id.content);//反馈信息

        photoGridView = (MyGridView) view.findViewById(R.id.photo_grid);

        relayout_key_customer = (RelativeLayout) view.findViewById(R.id.relayout_key_customer);
        key_customer_edit = (EditText) view.findViewById(R.id.key_customer_edit);

        line_tel = view.findViewById(R.id.line_tel);
        relayout_tel = (RelativeLayout) view.findViewById(R.id.relayout_tel);
        tel_edit = (EditText) view.findViewById(R.id.tel_edit);

        fj_view = view.findViewById(R.id.fj_view);
        linearlayout_fj1 = (LinearLayout)view.findViewById(R.id.linearlayout_fj1);
        appendix_one = (TextView) view.findViewById(R.id.appendix_one);
        pdf_download = (ImageView) view.findViewById(R.id.pdf_download);

        fj_view2 = view.findViewById(R.id.fj_view2);
        linearlayout_fj2 = (LinearLayout)view.findViewById(R.id.linearlayout_fj2);
        file_name = (TextView) view.findViewById(R.id.file_name);


        subLayout = (LinearLayout) view.findViewById(R.id.sub_item_layout);
        subListView = (MaxListView) view.findViewById(R.id.sub_list_view);

        // A null key listener keeps the fields showing text and selectable while the keyboard
        // cannot change them, which keeps the screen read-only.
        et_title.setKeyListener(null);
        et_zfuser.setKeyListener(null);
        et_visit_place.setKeyListener(null);
        et_echoic_que.setKeyListener(null);
        key_customer_edit.setKeyListener(null);
        tel_edit.setKeyListener(null);

        //增加子项列表的item点击事件(查看详情)
        subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // subItemAdapter is created only in the segment 00106 branch below, which is also
                // the only branch that makes this list visible.
                VisitSubItemEntity data = (VisitSubItemEntity) subItemAdapter.getItem(position);
                showSubItemDialog(position, data);
            }
        });
        // Segment codes not in this list take the inner branch: 00106 hides key customer and phone
        // and shows the sub-item list, and any other code also hides both attachment rows. Listed
        // codes show key customer and phone, and the attachment rows keep the layout's visibility
        // until setData.
        if(!Utils.getSeg_no().equals("00100") && !Utils.getSeg_no().equals("00171") && !"00147".equals(Utils.getSeg_no()) && !"00135".equals(Utils.getSeg_no()) && !"00136".equals(Utils.getSeg_no())
                && !"00134".equals(Utils.getSeg_no()) && !"00153".equals(Utils.getSeg_no()) && !"00137".equals(Utils.getSeg_no()) && !"00138".equals(Utils.getSeg_no()) && !"00141".equals(Utils.getSeg_no())
                && !"00103".equals(Utils.getSeg_no()) && !"00101".equals(Utils.getSeg_no()) && !"00182".equals(Utils.getSeg_no())){
            if(Utils.getSeg_no().equals("00106")){
                relayout_key_customer.setVisibility(View.GONE);
                line_tel.setVisibility(View.GONE);
                relayout_tel.setVisibility(View.GONE);
                subLayout.setVisibility(View.VISIBLE);
                // Starts with an empty list and a non-editable adapter; setSubItemEntityList later
                // swaps in the real data.
                subItemEntityList = new ArrayList<>();
                subItemAdapter = new VisitSubItemAdapter(subItemEntityList);
                subItemAdapter.setEditable(false);
                subListView.setAdapter(subItemAdapter);
            }else{
                relayout_key_customer.setVisibility(View.GONE);
                relayout_tel.setVisibility(View.GONE);
                line_tel.setVisibility(View.GONE);
                fj_view.setVisibility(View.GONE);
                linearlayout_fj1.setVisibility(View.GONE);
                fj_view2.setVisibility(View.GONE);
                linearlayout_fj2.setVisibility(View.GONE);
            }
        }else{
            relayout_key_customer.setVisibility(View.VISIBLE);
            relayout_tel.setVisibility(View.VISIBLE);
            line_tel.setVisibility(View.VISIBLE);
        }
        // Styles the editor that shows the on-site HTML content set in setData.
        tv_visit_tit.setPadding(15, 15, 15, 15);
        tv_visit_tit.setEditorFontSize(15);
        tv_visit_tit.setEditorFontColor(Color.BLACK);
        tv_visit_tit.requestFocusFromTouch();
        tv_visit_tit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    private RelativeLayout relayout_key_customer, relayout_tel;
    private EditText key_customer_edit;//key客户
    private View line_tel;
    private EditText tel_edit;//电话

    private LinearLayout linearlayout_fj1, linearlayout_fj2;
    private DetailsInfo detailsInfogm;
    private View fj_view, fj_view2;
    private TextView appendix_one, file_name;
    private ImageView pdf_download;
    private LinearLayout subLayout;
    private MaxListView subListView;
    private VisitSubItemAdapter subItemAdapter;
    private List<VisitSubItemEntity> subItemEntityList;

    /**
     * Keeps the list and pushes it into the adapter. This needs subItemAdapter, which initView
     * creates only for segment 00106.
     */
    public void setSubItemEntityList(List<VisitSubItemEntity> subItemEntityList) {
        this.subItemEntityList = subItemEntityList;
        subItemAdapter.replaceDataList(subItemEntityList);
    }

    /**
     * Opens BLDZImagePagerActivity with every photo URL and the tapped index, under the extras
     * image_urls and image_index.
     */
    protected void imageBrower(Context ctx, int position, ArrayList<String> urls) {
        Intent intent = new Intent(ctx, BLDZImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        ctx.startActivity(intent);
    }
    /**
     * onDown returns false and onSingleTapUp returns true, so through the detector only a
     * completed single tap counts as handled.
     */
    private class CustomGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }
    }
    /**
     * A null record is ignored and leaves every field as it was. Both people lists must be
     * non-null, because size() is called on them.
     */
    public void setData(final DetailsInfo detailsInfo) {
        if (detailsInfo != null) {
            detailsInfogm = detailsInfo;
            visit_code_ex.setText(detailsInfo.getVisit_code_ex());
            et_title.setText(detailsInfo.getVisit_title());//走访标题
            tv_visit_type.setText(detailsInfo.getVisit_type());//走访类型
            tv_activity_type.setText(detailsInfo.getActivity_visit_type());//拜访形式
            tv_kehu.setText(detailsInfo.getUser_name_zf());//拜访客户

            // Each walk-in person becomes desc-dept-name, and entries are joined with ';'. For
            // example, two people give "X-D1-N1;Y-D2-N2".
            String zf_name = "";
            if(detailsInfo.getVisitZfuserInfo().size() > 0){
                int f=0;
                for(ByVisitPeopleInfo visitPeopleInfo : detailsInfo.getVisitZfuserInfo()){
                    String returnString = visitPeopleInfo.getActive_peple_flag_desc() + "-" + visitPeopleInfo.getPartment() + "-" + visitPeopleInfo.getName();
                    if(f==0){
                        zf_name = returnString;
                    }else{
                        zf_name =  zf_name + ";" + returnString;
                    }
                    f++;
                }
            }
            // zf_name is never null here, and a single entry has no ';', so it falls to the else
            // branch unchanged. The replacement string is a backslash plus newline, so each ';'
            // ends up as a line break, and the two-person example shows as two lines.
            if(zf_name != null && !"".equals(zf_name) && zf_name.contains(";")){
                zf_name = zf_name.replaceAll(";", "\\\n");
                et_zfuser.setText(zf_name);//拜访人员
            }else{
                et_zfuser.setText(zf_name);//拜访人员
            }
            tv_visit_time.setText(detailsInfo.getVisit_date());//拜访时间
            et_visit_place.setText(detailsInfo.getVisit_place());//拜访地点

            // Attendees are joined the same way, from flag description, department and personal
            // name.
            String cy_name = "";
            if(detailsInfo.getVisitBguserInfo().size() > 0){
                int c = 0;
                for(VisitBguserInfo bguserInfo : detailsInfo.getVisitBguserInfo()){
                    String returnString = bguserInfo.getActive_peple_flag_desc() + "-" + bguserInfo.getActive_dept() + "-" + bguserInfo.getPers_name();
                    if(c==0){
                        cy_name = returnString;
                    }else{
                        cy_name =  cy_name + ";" + returnString;
                    }
                    c++;
                }
            }
            // Joining only inserts the ASCII ';'. The full-width '；' branch is therefore reached
            // only when no ASCII ';' is present, such as a single entry whose own fields contain
            // '；'.
            if(cy_name != null && !"".equals(cy_name) && cy_name.contains(";")){
                cy_name = cy_name.replaceAll(";", "\\\n");
                tv_bguser.setText(cy_name);//参会人员
            }else if(cy_name != null && !"".equals(cy_name) && cy_name.contains("；")){
                cy_name = cy_name.replaceAll("；", "\\\n");
                tv_bguser.setText(cy_name);//参会人员
            }else{
                tv_bguser.setText(cy_name);//参会人员
            }

            // Prefers F_visit_tit and falls back to Visit_tit when it is the empty string. The
            // editor is filled only when Visit_tit is non-empty, so a non-empty F_visit_tit with
            // an empty Visit_tit is not shown.
            String content = detailsInfo.getF_visit_tit();
            if ("".equals(content)) {
                content = detailsInfo.getVisit_tit();
            }
            if (!detailsInfo.getVisit_tit().equals("")) {
                tv_visit_tit.setVisibility(View.VISIBLE);
                tv_visit_tit.setHtml(content);
            }
            et_echoic_que.setText(detailsInfo.getEchoic_que());
            // Uses as many columns as there are photos, up to 3. Two photos give 2 columns and
            // five photos give 3 columns that wrap into two rows.
            if (detailsInfo.getVisitPhotoInfoList() != null && detailsInfo.getVisitPhotoInfoList().size() > 0) {
                if (detailsInfo.getVisitPhotoInfoList().size() < 3) {
                    photoGridView.setNumColumns(detailsInfo.getVisitPhotoInfoList().size());
                } else {
                    photoGridView.setNumColumns(3);
                }
                photoGridView.setVisibility(View.VISIBLE);
                // The adapter gets the screen width in pixels so it can size its cells. It is
                // final so the click listener below can read its photo URLs.
                final BLDZCirclePhotoItemAdapter photoAdapter = new BLDZCirclePhotoItemAdapter(
                        detailsInfo.getVisitPhotoInfoList(), DisplayUtil.getWidthPixel(getActivity()));
                photoGridView.setAdapter(photoAdapter);
                photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        imageBrower(parent.getContext(), position, photoAdapter.getPhotoUrls());
                    }
                });
            } else {
                photoGridView.setVisibility(View.GONE);
            }
            key_customer_edit.setText(detailsInfo.getKey_customer_desc());//key客户
            tel_edit.setText(detailsInfo.getMessage_writer_tel());//电话

            // The first attachment row appears only when a content file name exists. It shows a
            // fixed label, not the stored file name.
            if (!TextUtils.isEmpty(detailsInfo.getVisit_content_name())) {//走访附件
                fj_view.setVisibility(View.VISIBLE);
                linearlayout_fj1.setVisibility(View.VISIBLE);
                appendix_one.setText("走访报告.pdf");
            }
            // Downloads the file only when it is not already under the local file path; otherwise
            // a toast points the user to the downloads list. The listener is set even when the row
            // stays hidden.
            pdf_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!fileIsExists(detailsInfo.getVisit_content_name())) {
                        startDownload(detailsInfo.getVisit_content_path(), detailsInfo.getVisit_content_name(), detailsInfo);
                    } else {
                        MyToast.showToast(getActivity(), "文件已经下载,请到我的下载里面查看！");
                    }
                }
            });
            // Tapping the label previews the attachment through the web service instead of
            // downloading it.
            appendix_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkFtp(detailsInfo.getVisit_content_path(), detailsInfo.getVisit_content_name());
                }
            });

            // The second attachment is shown only for segments 00103 and 00101 with a non-empty
            // file name. Its click listener is still set for every segment.
            if(Utils.getSeg_no().equals("00103") || "00101".equals(Utils.getSeg_no())){
                if(!TextUtils.isEmpty(detailsInfo.getFile_name())){
                    fj_view2.setVisibility(View.VISIBLE);
                    linearlayout_fj2.setVisibility(View.VISIBLE);
                    file_name.setText(detailsInfo.getFile_name());
                }
            }
            file_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkFtp(detailsInfo.getFile_path(), detailsInfo.getFile_name());
                }
            });
        }
    }

    private String attachmentName;

    /**
     * The URL is path plus name joined with no separator, and the type is the text after the last
     * '.'. For "a/b/" and "r.docx" this gives "a/b/r.docx" and "docx". With no dot, lastIndexOf
     * gives -1, +1 gives 0, and the whole name becomes the type. ftp_file_name must be non-null.
     */
    private void checkFtp(String file_path, String ftp_file_name){
        EnClosure enClosure = new EnClosure(file_path + ftp_file_name,
                ftp_file_name,
                ftp_file_name.substring(ftp_file_name.lastIndexOf(".") + 1),
                ftp_file_name);

        final String url = enClosure.getAttachmentUrl();
        enClosure.getAttachmentType();
        // Kept in a field because the background thread reads it when it builds the viewer intent.
        attachmentName = enClosure.getAttachmentName();

        // Only types that EnClosure reports as convertible go to the service; for any other type a
        // tap does nothing.
        if (enClosure.canParase2Html()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String namespace = "http://10.30.91.24:8080/hzsm/ws/AxisService";
                        String method = "LoadFile";
                        String URL = "http://service.example/hzsm//ws/AxisService?wsdl";

                        // The SOAP call LoadFile sends one property, urlJson, holding {"filePath":
                        // url}. It runs on a new thread because it is a blocking network call.
                        JSONObject strUrl = new JSONObject();
                        strUrl.put("filePath", url);

                        List<String[]> proPerties = new ArrayList<>();
                        proPerties.add(new String[]{"urlJson", strUrl.toString()});
                        String obj = (String) WebServiceRequest.CallWebService(method, namespace, proPerties, URL);

                        // A status of "1" with a non-empty filePath opens AnnexTranscode with url
                        // and title. Status "1" with an empty path shows the service's msg, and
                        // any other status does nothing. Only JSONException is caught here.
                        JSONObject json = new JSONObject(obj);
                        String filePath = json.getString("filePath");
                        String status = json.getString("status");

                        if ("1".equals(status)) {
                            if (filePath.length() > 0) {
                                Intent intent = new Intent(getActivity(), AnnexTranscode.class);
                                intent.putExtra("url", filePath);
                                intent.putExtra("title", attachmentName);
                                startActivity(intent);
                            } else {
                                String msg = json.getString("msg");
                                MyToast.showToast(getActivity(), msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyToast.showToast(getActivity(), "加载失败");
                    }
                }
            }).start();
        }
    }
    /**
     * Shows the loading dialog, then downloads on a single-thread executor. shutdown right after
     * execute lets the queued task finish and then ends the thread.
     */
    private void startDownload(final String url, final String fileName, final DetailsInfo detailsInfo) {
        LoadingPdfDialog.show(getActivity());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final File pdfFile = HttpDownloader.downloadFile(url, fileName);
                onDownloadFinished(pdfFile, detailsInfo);
            }
        });
        executor.shutdown();
    }
    /**
     * Called on the worker thread. It returns early when the fragment is detached, and otherwise
     * moves the dialog dismissal and toasts to the UI thread.
     */
    private void onDownloadFinished(final File pdfFile, final DetailsInfo detailsInfo) {
        final Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingPdfDialog.dismiss();
                // A null or missing file counts as a failure, and nothing is stored.
                if (pdfFile != null && pdfFile.exists()) {
                    //存放本地信息(文件名)
                    String key_user_name_zf = detailsInfo.getVisit_content_name() + "user_name_zf";
                    String key_submit_person_name = detailsInfo.getVisit_content_name() + "submit_person_name";//提交人 名称
                    String key_submit_data = detailsInfo.getVisit_content_name() + "submit_data";//提交时间
                    String key_file_path = detailsInfo.getVisit_content_name() + "file_path";//在线文件路径

                    SharedPrefUtil.putString(activity, key_user_name_zf, detailsInfo.getUser_name_zf());
                    SharedPrefUtil.putString(activity, key_submit_person_name, detailsInfo.getSubmit_person_name());
                    SharedPrefUtil.putString(activity, key_submit_data, detailsInfo.getSubmit_date());
                    SharedPrefUtil.putString(activity, key_file_path, detailsInfo.getVisit_content_path());

                    MyToast.showToast(activity, "下载成功！");
                } else {
                    MyToast.showToast(activity, "下载失败");
                }
            }
        });
    }
    /**
     * 判断文件是否存在
     */
    public boolean fileIsExists(String strFile) {
        boolean b = false;
        try {
            File f = new File(FilePathUtil.getInstance().getFilePath() + strFile);
            if (f.exists()) {
                b = true;
            }
        } catch (Exception e) {
            b = false;
        }
        return b;
    }
    /**
     * 子项详情dialog
     * @param index 子项的item索引
     * @param subItem 子项数据
     */
    private void showSubItemDialog(final int index, VisitSubItemEntity subItem) {

        // Opens the sub-item at its list index in a dialog. When it closes, the adapter entry at
        // that same index is replaced with the entity the dialog returns.
        VisitSubItemV4Dialog dialog = VisitSubItemV4Dialog.newInstance(index, subItem, false);
        dialog.setDialogCallback(new VisitSubItemV4Dialog.VisitDialogCallback() {
            @Override
            public void onClose(int index, VisitSubItemEntity entity) {
                subItemAdapter.replaceData(index, entity);
            }
        });

        // Not cancelable, so back press and outside touches do not dismiss it; it closes through
        // its own controls.
        dialog.setCancelable(false);
        dialog.show(getChildFragmentManager(), "");
    }
}
