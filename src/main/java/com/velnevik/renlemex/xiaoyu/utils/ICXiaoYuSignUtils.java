/*
 * Signs a request by joining its method, path with query, body and token with newlines. The text
 * is hashed with SHA-256 and the digest is encoded as URL-safe Base64 with no padding or line
 * breaks.
 */
package com.velnevik.renlemex.xiaoyu.utils;

import android.util.Base64;

import java.net.URL;
import java.security.MessageDigest;

/**
 * 视频会议服务请求的签名：方法、路径与参数、请求体、企业令牌的 SHA-256，URL 安全的 Base64
 */
public class ICXiaoYuSignUtils {

    public static String getSign(String domain, String body, String url, String method, String token) {
        try {
            URL parsed = new URL(url);
            String target = parsed.getPath() + (parsed.getQuery() == null ? "" : "?" + parsed.getQuery());
            // A null body counts as empty, so the line between the path and the token is then
            // blank.
            String text = method + "\n" + target + "\n" + (body == null ? "" : body) + "\n" + token;
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
