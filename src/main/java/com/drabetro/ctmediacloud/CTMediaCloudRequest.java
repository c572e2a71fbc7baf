/*
 * Client for the CMS HTTP API: each public method names an endpoint path and its query pairs and
 * passes them to request, which builds the URL, runs a GET on a shared thread pool, unwraps the
 * ResultEntity envelope and decodes its data into the caller's type. Outcomes go through deliver,
 * which posts to the main looper and checks the OpenCmsClient handle returned to the caller. List
 * endpoints go through requestList to get a List type.
 */
package com.drabetro.ctmediacloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.cj.yun.xianning.R;
import com.drabetro.ctmediacloud.base.CmsListSubscriber;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.ResultEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The CMS API. Each request runs on a worker thread and its reply reaches the subscriber on the
 * main thread: state false or an I/O error -> onFailure(message), else onSuccess(data).
 */
public class CTMediaCloudRequest {
    /**
     * Created lazily; getInstance is synchronized so two first callers cannot each build one.
     */
    private static CTMediaCloudRequest instance;
    /**
     * A cached pool starts a new thread whenever none is idle, so requests run side by side
     * instead of queuing.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static synchronized CTMediaCloudRequest getInstance() {
        if (instance == null) {
            instance = new CTMediaCloudRequest();
        }
        return instance;
    }

    /**
     * For example, goods id "101" becomes GET <base>goods/detail?goods_id=101.
     */
    public <T> OpenCmsClient requestIntegarlGoodsDetail(String goodsId, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return request("goods/detail", clazz, subscriber, "goods_id", goodsId);
    }

    public <T> OpenCmsClient integarlGoodsCanExchange(String memberId, String goodsId, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return request("goods/can_exchange", clazz, subscriber, "member_id", memberId, "goods_id", goodsId);
    }

    public <T> OpenCmsClient requestCityList(Class<T> clazz, CmsSubscriber<T> subscriber) {
        return request("city/list", clazz, subscriber);
    }

    public <T> OpenCmsClient requestSysMsgData(String memberId, int page, int pageSize, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return request("member/messages", clazz, subscriber, "member_id", memberId, "page", page, "pagesize", pageSize);
    }

    public <T> OpenCmsClient requestRongJunSearch(Class<T> clazz, String keyword, int page, int pageSize, CmsSubscriber<T> subscriber) {
        return request("rongjun/search", clazz, subscriber, "keyword", keyword, "page", page, "pagesize", pageSize);
    }

    public <T> OpenCmsClient requestRongJunSetting(Class<T> clazz, CmsSubscriber<T> subscriber) {
        return request("rongjun/setting", clazz, subscriber);
    }

    public <T> OpenCmsClient requestRongJunSubmit(Class<T> clazz, String memberId, String name, String idNumber, CmsSubscriber<T> subscriber) {
        return request("rongjun/submit", clazz, subscriber, "member_id", memberId, "name", name, "id_number", idNumber);
    }

    public <T> OpenCmsClient requestContentList(String contentId, String siteId, Class<T> clazz, CmsListSubscriber<T> subscriber) {
        return requestList("content/list", clazz, subscriber, "contentid", contentId, "siteid", siteId);
    }

    public <T> OpenCmsClient requestSubmitQuestion(String departmentId, String followUp, String title, String content, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return request("consult/question", clazz, subscriber, "department_id", departmentId, "followup", followUp, "title", title, "content", content);
    }

    public <T> OpenCmsClient requestConsultStartData(Class<T> clazz, CmsSubscriber<T> subscriber) {
        return request("consult/startdata", clazz, subscriber);
    }

    public <T> OpenCmsClient requestConsultRankData(int type, int order, int page, String areaId, String level, Class<T> clazz, CmsListSubscriber<T> subscriber) {
        return requestList("consult/rank", clazz, subscriber, "type", type, "order", order, "page", page, "area_id", areaId, "level", level);
    }

    public <T> OpenCmsClient requestConsultSearchList(int pageSize, int page, String keyword, Class<T> clazz, CmsSubscriber<T> subscriber) {
        return request("consult/search", clazz, subscriber, "pagesize", pageSize, "page", page, "keyword", keyword);
    }

    private <T> OpenCmsClient requestList(String path, Class<T> clazz, CmsListSubscriber<T> subscriber, Object... params) {
        // Class<T> cannot express List<T>, so TypeToken builds that type at runtime, matching
        // CmsListSubscriber<T>, which is a CmsSubscriber<List<T>>.
        return request(path, TypeToken.getParameterized(List.class, clazz).getType(), subscriber, params);
    }

    /**
     * GETs base url + path with the params given as name, value pairs.
     */
    private <T> OpenCmsClient request(String path, final Type type, final CmsSubscriber<T> subscriber, Object... params) {
        // The path is appended as plain text, so the base URL resource, read through the
        // subscriber's context, must end with a slash.
        Uri.Builder builder = Uri.parse(subscriber.getContext().getString(R.string.cms_base_url) + path).buildUpon();
        // params alternate name and value; an odd count throws ArrayIndexOutOfBoundsException
        // here, on the caller's thread, before any request starts.
        for (int i = 0; i < params.length; i += 2) {
            // A null value becomes an empty parameter, not the text "null"; appendQueryParameter
            // percent-encodes both parts.
            builder.appendQueryParameter(String.valueOf(params[i]), params[i + 1] == null ? "" : String.valueOf(params[i + 1]));
        }
        final String url = builder.build().toString();
        // The handle exists before the task so that the task can capture it; future is set only
        // after submit returns.
        final OpenCmsClient client = new OpenCmsClient();
        client.future = executor.submit(new Runnable() {
            @Override
            public void run() {
                T data = null;
                String error;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // A status of 400 or above is read from the error stream, since getInputStream
                    // would throw, so the server's own JSON message can still reach onFailure.
                    InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ResultEntity result = gson.fromJson(new InputStreamReader(in, "UTF-8"), ResultEntity.class);
                    in.close();
                    // String.valueOf turns a missing message into "null", which keeps error
                    // non-null so deliver still picks onFailure.
                    error = result.state ? null : String.valueOf(result.message);
                    if (result.state) {
                        data = gson.fromJson(result.data, type);
                    }
                } catch (Exception e) {
                    // Covers connection, parse and decode errors, including an empty body, which
                    // yields a null envelope that fails on result.state; String.valueOf keeps
                    // error non-null even when the exception has no message.
                    error = String.valueOf(e.getMessage());
                }
                deliver(client, subscriber, data, error);
            }
        });
        return client;
    }

    private <T> void deliver(final OpenCmsClient client, final CmsSubscriber<T> subscriber, final T data, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The flag is checked on the main thread at delivery time, so a cancel made on
                // that thread before this runs suppresses both callbacks, even for a finished
                // request.
                if (client.cancelled) {
                    return;
                }
                // Exactly one callback runs per request; error alone decides which, so a
                // successful reply with null data still reaches onSuccess.
                if (error != null) {
                    subscriber.onFailure(error);
                } else {
                    subscriber.onSuccess(data);
                }
            }
        });
    }
}
