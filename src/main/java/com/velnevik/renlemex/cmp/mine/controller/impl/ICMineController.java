/*
 * A lazily created singleton that implements IMineController. Opening the collection screen starts
 * MineCollectionActivity. updateMineInfo sends a contact-info request for the cached user id plus
 * an app-update check, without handling the replies itself. getUserInfo sends the same contact
 * request with a callback that caches the returned userName and regenerates a watermark image from
 * two theme colours. logout and openMineSetActivity do nothing.
 */
package com.velnevik.renlemex.cmp.mine.controller.impl;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.velnevik.renlemex.cmp.message.model.ContactDetailNewBean;
import com.velnevik.renlemex.cmp.mime.R;
import com.velnevik.renlemex.cmp.mine.activity.MineCollectionActivity;
import com.velnevik.renlemex.cmp.mine.controller.IMineController;
import com.velnevik.renlemex.cmp.mine.service.request.CheckUpdateRequst;
import com.velnevik.renlemex.cmp.mine.service.request.MineContactInfo;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.BitmapUtil;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;

import okhttp3.Response;

public class ICMineController implements IMineController {

    private ICMineController() {

    }

    private static ICMineController instance;

    /**
     * Synchronized so that two threads calling this for the first time cannot each create an
     * instance.
     */
    public synchronized static ICMineController getInstance() {
        if (instance == null) {
            instance = new ICMineController();
        }
        return instance;
    }

    @Override
    public void logout() {

    }

    @Override
    public void openMineSetActivity() {
    }


    @Override
    public void openMyCollectionActivity(Context context) {
        // With no context given, it falls back to the application-wide context from ICContext.
        if (null == context) {
            context = ICContext.getInstance().getAndroidContext();
        }
        Intent i = new Intent(context, MineCollectionActivity.class);
        context.startActivity(i);
    }

    @Override
    public void updateMineInfo() {
        // No callback is passed with either request, so this method does nothing with their
        // responses.
        MineContactInfo request = new MineContactInfo(CacheUtil.getInstance().getUserId());
        NetWork.getInstance().sendRequest(request);
        CheckUpdateRequst requstAppUpdate = new CheckUpdateRequst(ICContext.getInstance().getAndroidContext());
        NetWork.getInstance().sendRequest(requstAppUpdate);
    }

    @Override
    public void getUserInfo() {

        MineContactInfo request = new MineContactInfo(CacheUtil.getInstance().getUserId());
        NetWork.getInstance().sendRequest(request, new NetWorkCallback() {
            @Override
            public void success(String responseString, Response response, Object... args) {
                try {
                    Gson gson = new Gson();
                    ContactDetailNewBean cb = gson.fromJson(responseString, ContactDetailNewBean.class);
                    // Only a parsed response with success set updates the cache. A failed request,
                    // a parse error or any exception in this block, such as missing data, is
                    // swallowed and leaves the cached values unchanged.
                    if (cb != null && cb.success) {
                        CacheUtil.getInstance().setChineseName(cb.data.userName);
                        BitmapUtil.saveWaterMarkImage(ICContext.getInstance().getAndroidContext(), ICContext.getInstance().getAndroidContext().getResources().getColor(R.color.background), ICContext.getInstance().getAndroidContext().getResources().getColor(R.color.dialog_gray));
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void fail(int flag, String response, Object... args) {

            }
        });
    }
}
