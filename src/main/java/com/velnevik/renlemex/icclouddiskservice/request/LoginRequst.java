/*
 * Builds the login POST form from the user id and password held in CacheUtilCloudDisk and sends
 * the password DES-encrypted and then Base64-encoded. Construction first clears the cached session
 * and sets the common-enable flag to false, so any earlier session is dropped before the new login
 * is built. Headers go through addHeader, and getRequest builds a new Request from the stored
 * builder.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import Decoder.BASE64Encoder;

import com.velnevik.renlemex.icclouddiskservice.util.CacheUtilCloudDisk;
import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.DESUtil;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.FormBody;
import okhttp3.Request;

public class LoginRequst implements NetWorkRequest {
    private Request.Builder rqtBuilder;
    /**
     * Key passed to DESUtil.encrypt for the password.
     */
    private String key = "DES_KEY_PLACEHOLDER";

    public LoginRequst() {
        // The cache is reset when the object is constructed, not when it is sent, so creating this
        // object alone clears the session.
        CacheUtilCloudDisk.getInstance().setCloudDiskSession("");
        CacheUtilCloudDisk.getInstance().setCloudDiskCommomEnable(false);
        FormBody.Builder formBuilder = new FormBody.Builder();
        String userName = CacheUtilCloudDisk.getInstance().getCloudDiskUserId();
        String passWord = CacheUtilCloudDisk.getInstance().getCloudDiskUserPwd();
        //加密 DES
        try {
            // Encrypts the UTF-8 bytes of the password; the raw cipher bytes are then
            // Base64-encoded so they can travel as form text.
            byte[] result = DESUtil.encrypt(passWord.getBytes("utf-8"), key);
            passWord = new String(result, "utf-8");
            BASE64Encoder base = new BASE64Encoder();
            passWord = base.encode(result);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // If encoding fails, the stack trace is printed and the user id is sent as given.
            userName = URLEncoder.encode(userName, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // encrypt=DES labels how the password field was produced.
        formBuilder.add("encrypt", "DES");
        formBuilder.add("username", userName);
        formBuilder.add("password", passWord);
        formBuilder.add("isOA_app", "true");
        rqtBuilder = new Request.Builder().url(ConfigUtilCloudDisk.getInst().getCloudDiskLoginUrl()).tag(this.getClass().getSimpleName()).post(formBuilder.build());
    }

    @Override
    public Request getRequest() {
        return rqtBuilder.build();
    }

    @Override
    public void addHeader(String key, String value) {
        rqtBuilder.addHeader(key, value);
    }

}
