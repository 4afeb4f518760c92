/*
 * get and post both go through send, which joins the address, routes the response to the
 * subclass's onSuccess or onFailure and issues the call on this instance's one client.
 */
package unnamed;

import android.content.Context;

import com.lanlevio.wanqi.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;

import java.io.IOException;

/**
 * 网络请求：地址为 R.string.base_url + path；带文件的参数以multipart POST发送，其余GET；
 * post 把参数放在请求体中（密码、卡号等不进URL）
 */
public abstract class BaseHttpRequest {

    private final AsyncHttpClient client = new AsyncHttpClient();

    public BaseHttpRequest() {
    }

    public BaseHttpRequest(int retries, int connectTimeout, int responseTimeout, int timeout) {
        // setTimeout goes first so the separate connect and response values set after it take
        // effect.
        client.setTimeout(timeout);
        client.setConnectTimeout(connectTimeout);
        client.setResponseTimeout(responseTimeout);
        client.setMaxRetriesAndTimeout(retries, AsyncHttpClient.DEFAULT_RETRY_SLEEP_TIME_MILLIS);
    }

    protected abstract void onSuccess(String response);

    protected abstract void onFailure(Throwable error);

    public void get(Context context, String path, RequestParams params) {
        send(context, path, params, hasFiles(params));
    }

    public void post(Context context, String path, RequestParams params) {
        send(context, path, params, true);
    }

    private void send(Context context, String path, RequestParams params, boolean post) {
        // path is appended as is, with no separator added between it and the base.
        String url = context.getString(R.string.base_url) + path;
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                BaseHttpRequest.this.onSuccess(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Only the throwable is forwarded; status code and body are dropped.
                BaseHttpRequest.this.onFailure(throwable);
            }
        };
        if (post) {
            client.post(context, url, params, handler);
        } else {
            client.get(context, url, params, handler);
        }
    }

    private static boolean hasFiles(RequestParams params) {
        try {
            // RequestParams yields a UrlEncodedFormEntity only when no files or streams were
            // added, for example just an id; adding a file gives a multipart entity and thus POST,
            // and an IOException also counts as files.
            return !(params.getEntity(null) instanceof UrlEncodedFormEntity);
        } catch (IOException e) {
            return true;
        }
    }
}
