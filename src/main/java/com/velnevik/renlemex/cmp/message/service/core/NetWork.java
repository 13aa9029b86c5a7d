/*
 * Extends the shared HTTP NetWork with sending to the message server. sendMessage turns a message
 * into flat JSON and POSTs it synchronously to the configured domain plus "im/" plus the type
 * name. It parses the body as a single reply or an array of replies and dispatches each through
 * MessageSubject on the calling thread. Calls made on the main thread are handed to the
 * IColleagueClient queue, whose thread calls back here. The connected flag is only set and cleared
 * here, and sending does not check it.
 */
package com.velnevik.renlemex.cmp.message.service.core;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.ICHttpClient;
import com.velnevik.renlemex.utils.log.LogLevel;
import com.velnevik.renlemex.utils.log.LogUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 消息服务的网络访问：普通 HTTP 请求沿用 utils.net.NetWork；发给消息服务器的消息以 JSON POST 到
 * 消息服务器地址 + "im/" + 消息类型，服务器的回复（一条消息或消息数组）交给 MessageSubject 分发
 */
public class NetWork extends com.velnevik.renlemex.utils.net.NetWork {
    private static NetWork instance;
    private volatile boolean connected;

    private NetWork() {
    }

    public static synchronized NetWork getInstance() {
        if (instance == null) {
            instance = new NetWork();
            // init runs once, when the instance is created inside the synchronized getter.
            instance.init();
        }
        return instance;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Package-private, so only this package can set the flag.
     */
    void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * 发送一条消息并分发服务器的回复：在主线程上调用时交给 IColleagueClient 的队列，由其发送线程发送（主线程上不能访问网络）；
     * 在其他线程上（如 IColleagueClient 的发送线程）同步执行
     */
    public void sendMessage(IcolleagueProtocol.Message message) {
        // On the main thread the message is appended to the tail of the queue and sent later by
        // the queue's thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            IColleagueClient.getInstance().sendMessage(message);
            return;
        }
        Gson gson = new Gson();
        // No separator is added between the domain and "im/". A Say_Request, for example, goes to
        // the domain followed by "im/Say_Request".
        String url = ConfigUtil.getInst().getImDomain() + "im/" + message.getType().name();
        // 请求以扁平的 JSON 发送：消息类型、会话编号与请求字段（data）
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("type", message.getType().name());
        json.addProperty("sessionId", message.getSessionId());
        // "data" is left out when the message has no request or no fields.
        if (message.getRequest() != null && message.getRequest().getFields() != null) {
            json.add("data", gson.toJsonTree(message.getRequest().getFields()));
        }
        // The call is tagged with the type name.
        Request request = new Request.Builder().url(url).tag(message.getType().name())
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()))
                .build();
        String body;
        // try-with-resources closes the response. A missing body reads as an empty string, and the
        // HTTP status is not checked before parsing.
        try (Response response = ICHttpClient.getInstance().getClient().newCall(request).execute()) {
            body = response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            LogUtil.getInstance().info(LogLevel.WARN, "im " + message.getType() + " failed: " + e.getMessage());
            return;
        }
        LogUtil.getInstance().info(LogLevel.DEBUG, "im " + message.getType() + " -> " + body);
        JsonElement root;
        try {
            // A body that cannot be parsed is dropped without dispatching anything.
            root = JsonParser.parseString(body);
        } catch (Exception e) {
            return;
        }
        // A JSON primitive or null leaves the array empty, so nothing is dispatched.
        JsonArray replies = new JsonArray();
        if (root.isJsonArray()) {
            replies = root.getAsJsonArray();
        } else if (root.isJsonObject()) {
            replies.add(root);
        }
        for (JsonElement element : replies) {
            IcolleagueProtocol.Message reply = gson.fromJson(element, IcolleagueProtocol.Message.class);
            // Replies without a type are skipped, because MessageSubject routes messages by type.
            if (reply != null && reply.getType() != null) {
                MessageSubject.getInstance().notifyObservers(reply);
            }
        }
    }

    /**
     * 断开与消息服务器的连接；之后的消息要等重新登录后再收发
     */
    public void disConnect() {
        // This only clears the connected flag.
        connected = false;
    }
}
