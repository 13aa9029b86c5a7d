/*
 * Reads contacts from the device phone book and the SIM card into one list of LocalContactBean,
 * dropping entries with no number and exact name-and-number repeats. It also maps file names to
 * icon resources. getLocalContacts runs the phone pass first and the SIM pass second over the same
 * list, and addDatas numbers each kept entry by its position, so phone contacts take the lowest
 * ids.
 */
package com.velnevik.renlemex.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;

import com.velnevik.renlemex.base.R;
import com.velnevik.renlemex.bean.LocalContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理一些基础公共效果
 */
public class BaseUtil {

    /**
     * The four index constants below are column positions in this array, so reordering or adding
     * columns means updating them together.
     */
    private static final String[] PHONES_PROJECTION = new String[] {      
        Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID,Phone.CONTACT_ID };      
  
// 联系人显示名称    
private static final int PHONES_DISPLAY_NAME_INDEX = 0;          
// 电话号码     
private static final int PHONES_NUMBER_INDEX = 1;    
// 头像ID   
private static final int PHONES_PHOTO_ID_INDEX = 2;   
// 联系人的ID   
private static final int PHONES_CONTACT_ID_INDEX = 3; 

    /**
     * 获取到联系人的信息
     */
    public static List<LocalContactBean> getLocalContacts(Context context) {

        List<LocalContactBean> mAllDatas = new ArrayList<LocalContactBean>();
        // Order matters: when a contact appears in both sources with the same name and number, the
        // phone copy with its photo and contact ids is kept and the SIM copy is skipped.
        mAllDatas = getPhoneContacts(context, mAllDatas);

        mAllDatas = getSIMContacts(context, mAllDatas);
        return mAllDatas;
    }

    /**
     * 获取手机联系人（含头像ID）
     */
    public static List<LocalContactBean> getPhoneContacts(Context context, List<LocalContactBean> mAllDatas) {

        ContentResolver resolver = context.getContentResolver();

        // 获取手机联系人
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PHONES_PROJECTION, null, null, null);
        // A null cursor leaves the list unchanged.
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                //得到手机号码  
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //当手机号码为空的或者为空字段 跳过当前循环  
                if (TextUtils.isEmpty(phoneNumber))
                    continue;

                //得到联系人名称  
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                //得到联系人ID  
                Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);

                //得到联系人头像ID  
                Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);

                LocalContactBean bean = new LocalContactBean();
                bean.photoId = photoid;
                bean.contactId = contactid;
                bean.name = contactName;
                bean.phoneNumber = phoneNumber;

                //排除重复数据
                addDatas(mAllDatas, bean);
            }
            
            phoneCursor.close();
        }
        return mAllDatas;
    }

    /**
     * 获取手机SIM联系人
     */
    public static List<LocalContactBean> getSIMContacts(Context context, List<LocalContactBean> mAllDatas) {

        ContentResolver resolver = context.getContentResolver();

        // 获取Sims卡联系人  
        Uri uri = Uri.parse("content://icc/adn");
        // The SIM query reuses the phone projection, but only the name and number columns are
        // read, so SIM entries leave photoId and contactId unset.
        Cursor phoneCursor = resolver.query(uri, PHONES_PROJECTION, null, null, null);
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                //得到手机号码  
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //当手机号码为空的或者为空字段 跳过当前循环  
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                //得到联系人名称  
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                LocalContactBean bean = new LocalContactBean();
                bean.name = contactName;
                bean.phoneNumber = phoneNumber;

                //排除重复数据
                addDatas(mAllDatas, bean);
            }
            phoneCursor.close();
        }
        return mAllDatas;
    }

    /**
     * 排除当前获取的联系人是否在集合中存在
     */
    public static void addDatas(List<LocalContactBean> mAllDatas, LocalContactBean bean) {
        if (mAllDatas == null)
            mAllDatas = new ArrayList<>();
        boolean exist = false;
        // This is a linear scan over every entry kept so far, so loading n contacts costs about n
        // squared comparisons. TextUtils.equals treats two nulls as equal, so two nameless entries
        // with the same number count as a repeat.
        for (int i = 0; i < mAllDatas.size(); i++) {
            if (TextUtils.equals(mAllDatas.get(i).phoneNumber, bean.phoneNumber)
                    && TextUtils.equals(mAllDatas.get(i).name, bean.name)) {
                exist = true;
                break;
            }
        }

        if (!exist) {
            // Ids are 1-based list positions: with three entries already kept, the next new bean
            // gets id 4.
            bean.id = mAllDatas.size() + 1;
            mAllDatas.add(bean);
        }
    }

    /**
     * 根据文件扩展名获取图片Resource
     */
    public static int getFileImageRes(String filename) {
        // Empty or null names, and any extension not listed below, return this unknown-file icon.
        int resid = R.drawable.qfav_list_thumb_unknown;
        // The extension is everything from the last dot, compared without case. "Report.PDF" gives
        // ".PDF" and the pdf icon, "a.tar.gz" gives ".gz" and the unknown icon, and a name with no
        // dot keeps the unknown icon.
        if(!TextUtils.isEmpty(filename) && filename.lastIndexOf(".")>-1){
            String ext = filename.substring(filename.lastIndexOf("."));
            if(ext.equalsIgnoreCase(".doc") || ext.equalsIgnoreCase(".docx")){
                resid = R.drawable.file_doc;
            }else if(ext.equalsIgnoreCase(".pdf")){
                resid = R.drawable.file_pdf;
            }else if(ext.equalsIgnoreCase(".ppt") || ext.equalsIgnoreCase(".pptx")){
                resid = R.drawable.file_ppt;
            }else if(ext.equalsIgnoreCase(".xls") || ext.equalsIgnoreCase(".xlsx")){
                resid = R.drawable.file_excel;
            }else if(ext.equalsIgnoreCase(".zip") || ext.equalsIgnoreCase(".rar")){
                resid = R.drawable.file_rar;
            }else if(ext.equalsIgnoreCase(".mp3") || ext.equalsIgnoreCase(".wav")){
                resid = R.drawable.file_music;
            }else if(ext.equalsIgnoreCase(".3gp") || ext.equalsIgnoreCase(".avi") ||
                    ext.equalsIgnoreCase(".mp4") || ext.equalsIgnoreCase(".flv")|| ext.equalsIgnoreCase(".mrvb")){
                resid = R.drawable.file_video;
            }
        }
        return resid;
    }
}
