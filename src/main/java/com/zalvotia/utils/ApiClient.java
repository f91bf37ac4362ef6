/*
 * Runs HTTP requests for screens and hands the results back through this Handler. Callers fill
 * params with putParam, then either call a blocking method (postForm, getRequest, getHttp,
 * getCached, postMultipart) on a worker thread or use an Async variant. An Async variant checks
 * connectivity, shows a cancellable progress dialog and starts a worker whose Thread is kept in
 * thread. Result tasks such as CachedResultTask and ResultDispatchTask run on this handler's
 * looper, dismiss the dialog and route the body to a ResponseHandler, which sends server code 401
 * to the login screen. The Activity is static and shared by every instance, and cookies live in
 * the process-wide default CookieManager.
 */
package com.zalvotia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

import com.zalvotia.conf.AppConfig;

/**
 * Extends Handler so that results computed on worker threads can be posted back to the looper this
 * client is bound to.
 */
public class ApiClient extends Handler {

    private static final String TAG = ApiClient.class.getName();
    /**
     * Read time-out in milliseconds; getRequest and getHttp also use it to connect, while postForm
     * connects with 5000 ms.
     */
    private static final int TIMEOUT = 10000;
    private static final int BUFFER_SIZE = 1024;
    /**
     * Set together with fileFieldName by setFile and read only by postMultipart, which needs both
     * before it runs.
     */
    protected File file;
    protected String fileFieldName;
    /**
     * Shared by every HTTPS request here.
     */
    static final HostnameVerifier hostnameVerifier = new PlatformHostnameVerifier();
    private LoadingDialog progressDialog;
    /**
     * Static, so the Activity given to the last constructed client is the one every instance uses
     * for dialogs, connectivity checks and the logout in ResponseHandler.
     */
    static Activity activity;
    UploadProgressListener uploadListener;
    /**
     * Worker started by the latest Async call; each new call overwrites it, so a dialog cancel
     * interrupts only the newest worker.
     */
    Thread thread;
    private AlertDialog netDialog;
    /**
     * Prefix for path, loaded from AppConfig on first use unless setBaseUrl ran before.
     */
    private String baseUrl;
    /**
     * Appended to baseUrl by most requests, used alone as the full URL by getHttp, and used as the
     * cache key by getCached.
     */
    private String path;
    NetFailListener netFailListener;

    /**
     * Calls Handler's no-argument constructor, so the client binds to the looper of the
     * constructing thread, which must have one (normally the main thread).
     */
    public ApiClient(Activity activity, String url) {
        ApiClient.activity = activity;
        path = url;

    }

    /**
     * For requests without an Activity: the static activity is left as it is, and results are
     * delivered on the main looper.
     */
    protected ApiClient(String url) {
        super(Looper.getMainLooper());
        path = url;
    }

    /**
     * Request parameters kept as trimmed strings and shared by every request method; nothing
     * clears them, so a reused client sends earlier keys again.
     */
    private JSONObject params = new JSONObject();

    /**
     * A TextView contributes its displayed text, and any other object contributes toString(). Null
     * values and empty keys are skipped, and a repeated key replaces the old value, e.g.
     * putParam(" q ", " a b ") stores "q" -> "a b".
     */
    public void putParam(String key, Object value) {
        String strValue = null;
        if (value instanceof TextView) {
            strValue = ((TextView) value).getText().toString();
        } else if (value != null) {
            strValue = value.toString();
        }
        if (!StringUtils.isEmpty(key) && strValue != null) {
            try {
                params.put(key.trim(), strValue.trim());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns "" when the key is absent, because getString throws and the exception is only
     * printed.
     */
    public String getParam(String key) {
        String strValue = "";
        try {
            strValue = params.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strValue;
    }

    /**
     * Does nothing when activity is null or the message is null or empty, so Async calls made with
     * a null message run without a dialog. Any earlier dialog is cancelled first, so only one is
     * shown at a time.
     */
    public void showProgress(String message) {
        if (activity == null || message == null || message.length() == 0)
            return;
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        progressDialog = new LoadingDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        // Cancelling by back press interrupts the running worker through CancelInterruptListener.
        progressDialog.setOnCancelListener(new CancelInterruptListener(this));
        progressDialog.setCancelable(true);
        progressDialog.show();
    }


    /**
     * Only when an Activity is set: hands the message and callback to a TimeoutRetryTask, which
     * runs on this handler's looper rather than on the thread prepared here.
     */
    protected void postCallback(String jsonString, ResponseHandler callback) {
        if (activity != null) {
            Looper.prepare();
            post(new TimeoutRetryTask(this, jsonString, callback));
        }
    }

    /**
     * 结果发生错误，或异常
     */
    protected void postError() {
        // NetworkErrorTask runs on this handler's looper.
        Looper.prepare();
        post(new NetworkErrorTask(this));
    }


    /**
     * Sends params as a URL-encoded body with every pair prefixed by "&", e.g. {a:1, b:"x y"}
     * gives "&a=1&b=x+y". Returns the body on status 200, and null on any other status or I/O
     * error; a time-out is thrown, for the caller's time-out dialog.
     */
    public String postForm() throws SocketTimeoutException, JSONException {
        if (baseUrl == null)
            baseUrl = AppConfig.getInstance().getBaseUrl();
        String url = baseUrl + path;
        try {
            URL repairUrl = new URL(url);
            trustAllCertificates();
            // Expects an https base URL; for a plain http URL this cast throws ClassCastException,
            // which none of the catches below handle.
            HttpsURLConnection conn = (HttpsURLConnection) repairUrl.openConnection();
            conn.setHostnameVerifier(hostnameVerifier);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(TIMEOUT);
            CookieManager cookieManager;
            // Reuses an existing default handler, which must be a CookieManager for the cast to
            // work, and installs it as the default so later calls share one cookie store.
            if (CookieHandler.getDefault() == null) {
                cookieManager = new CookieManager();
            } else {
                cookieManager = (CookieManager) CookieHandler.getDefault();
            }
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            CookieHandler.setDefault(cookieManager);

            if (cookieManager.getCookieStore().getCookies().size() > 0) {
                LogUtils.log("add cookie " + cookieManager.getCookieStore().getCookies().size());
                // Sends every stored cookie, joined by ";", whatever host it came from.
                conn.setRequestProperty("Cookie",
                        TextUtils.join(";", cookieManager.getCookieStore().getCookies()));
            } else {
                LogUtils.log("no cookie");
            }
            conn.connect();
            DataOutputStream ds = new DataOutputStream(conn.getOutputStream());

            Iterator iter = params.keys();
            StringBuilder param = new StringBuilder();
            while (iter.hasNext()) {
                String key = iter.next().toString();
                // 参数
                try {
                    // Each pair is written with a leading "&", so {a:1, b:"x y"} gives the body
                    // "&a=1&b=x+y". A pair whose write fails is skipped, and the rest still go
                    // out.
                    ds.writeBytes("&" + URLEncoder.encode(key, "utf-8") + "="
                            + URLEncoder.encode(params.get(key).toString(), "utf-8"));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This query string is built only for the log line; the request itself carries the
                // parameters in the body.
                if (param.length() == 0) {
                    param.append("?");
                } else {
                    param.append("&");
                }
                param.append(URLEncoder.encode(key, "utf-8") + "="
                        + URLEncoder.encode(params.get(key).toString(), "utf-8"));
            }
            // Reading the header fields completes the request, so the whole body has to be written
            // before this point.
            List<String> cookiesHeader = conn.getHeaderFields().get("Set-Cookie");
            if (cookiesHeader != null) {
                for (String cookie : cookiesHeader) {
                    // Only the first cookie of each Set-Cookie header is kept, and it is stored
                    // without a URI.
                    cookieManager.getCookieStore().add(null, (HttpCookie.parse(cookie).get(0)));
                }
            }
            url += param.toString();
            LogUtils.log("request url is " + url + " code :" + conn.getResponseCode());

            // Any status other than 200 falls through to the failure log and returns null.
            if (conn.getResponseCode() == 200) {
                return readStream(conn.getInputStream());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            // Rethrown ahead of the IOException catch that would otherwise absorb it, so callers
            // can tell a time-out from other failures.
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtils.log("connect failed: " + url);
        return null;
    }


    /**
     * Reads to end of stream in 1024-byte chunks, then decodes all bytes at once as UTF-8, so
     * multi-byte characters split across chunks still decode correctly. The stream is not closed
     * here.
     */
    public String readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int rsz = is.read(buffer, 0, buffer.length);
            if (rsz < 0)
                break;
            bos.write(buffer, 0, rsz);
        }
        return new String(bos.toByteArray(), "UTF-8");

    }

    /**
     * GET to baseUrl + path with the params as a query string. It returns the body on status 200
     * and null otherwise; a time-out is a SocketTimeoutException, which the IOException catch
     * absorbs, so this also returns null.
     */
    public String getRequest() throws SocketTimeoutException, JSONException {
        try {
            String url = buildFullUrl();
            LogUtils.log("request url is " + url);
            URL repairUrl = new URL(url);
            trustAllCertificates();
            HttpsURLConnection conn = (HttpsURLConnection) repairUrl.openConnection();
            conn.setHostnameVerifier(hostnameVerifier);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // The session cookies go along as in postForm (the store keeps them without a URI).
            if (CookieHandler.getDefault() instanceof CookieManager) {
                // Sends the session cookies but does not store any Set-Cookie values from the
                // reply.
                conn.setRequestProperty("Cookie", TextUtils.join(";",
                        ((CookieManager) CookieHandler.getDefault()).getCookieStore().getCookies()));
            }
            conn.connect();

            if (conn.getResponseCode() == 200) {
                return readStream(conn.getInputStream());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtils.log("connect failed: " + baseUrl + path);
        return null;
    }

    /**
     * Like getRequest, but path must be a full URL, since buildUrl ignores baseUrl. It uses a
     * plain HttpURLConnection with no cookies and no custom verifier.
     */
    public String getHttp() throws SocketTimeoutException, JSONException {
        try {
            String url = buildUrl();
            LogUtils.log("request url is " + url);
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.connect();

            if (conn.getResponseCode() == 200) {
                return readStream(conn.getInputStream());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtils.log("connect failed: " + baseUrl + path);
        return null;
    }


    /**
     * Reads the string stored under path from CacheManager and touches no network. On an I/O
     * failure it returns null.
     */
    public String getCached() throws SocketTimeoutException, JSONException {
        try {
            return CacheManager.getInstance(activity).get(path);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtils.log("connect failed: " + baseUrl + path);
        return null;
    }


    /**
     * Builds baseUrl + path + "?k1=v1&k2=v2" with keys and values URL-encoded, e.g. path "/list"
     * and {page:"2", q:"a b"} give ".../list?page=2&q=a+b"; with no params nothing is appended.
     */
    public String buildFullUrl() {

        Iterator iter = params.keys();
        StringBuilder urlBuilder = new StringBuilder();
        while (iter.hasNext()) {
            String key = iter.next().toString();
            // 参数
            if (urlBuilder.length() == 0) {
                urlBuilder.append("?");
            } else {
                urlBuilder.append("&");
            }
            // The separator is added before encoding, so a failed pair leaves a bare "?" or "&".
            try {
                urlBuilder.append(URLEncoder.encode(key, "utf-8") + "="
                        + URLEncoder.encode(params.get(key).toString(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (baseUrl == null)
            baseUrl = AppConfig.getInstance().getBaseUrl();
        String url = baseUrl + path + urlBuilder.toString();
        return url;
    }

    public String buildUrl() {

        Iterator iter = params.keys();
        StringBuilder urlBuilder = new StringBuilder();
        while (iter.hasNext()) {
            String key = iter.next().toString();
            // 参数
            if (urlBuilder.length() == 0) {
                urlBuilder.append("?");
            } else {
                urlBuilder.append("&");
            }
            try {
                urlBuilder.append(URLEncoder.encode(key, "utf-8") + "="
                        + URLEncoder.encode(params.get(key).toString(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Same query as buildFullUrl, but without baseUrl.
        String url = path + urlBuilder.toString();
        return url;
    }

    /**
     * Must be called before postMultipart, which dereferences file.
     */
    public void setFile(String fieldName, File file) {
        this.fileFieldName = fieldName;
        this.file = file;
    }

    /**
     * Read size for copying the upload file into the request body.
     */
    int chunkSize=8192;
    /**
     * POST as multipart/form-data: one text part per param, then one file part, then the closing
     * boundary. It returns the body on status 200 and null otherwise. No time-outs are set, and a
     * SocketTimeoutException lands in the IOException catch.
     */
    protected String postMultipart() throws SocketTimeoutException, JSONException {
        if (baseUrl == null)
            baseUrl = AppConfig.getInstance().getBaseUrl();
        String url = baseUrl + path;

        CookieManager cookieManager;

        try {
            URL repairUrl = new URL(url);
            trustAllCertificates();
            HttpsURLConnection conn = (HttpsURLConnection) repairUrl.openConnection();
            conn.setHostnameVerifier(hostnameVerifier);

            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Cache-Control", "no-cache");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            if (CookieHandler.getDefault() == null) {
                cookieManager = new CookieManager();
            } else {
                cookieManager = (CookieManager) CookieHandler.getDefault();
            }
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            CookieHandler.setDefault(cookieManager);


            if (cookieManager.getCookieStore().getCookies().size() > 0) {
                LogUtils.log("add cookie " + cookieManager.getCookieStore().getCookies().size());
                conn.setRequestProperty("Cookie",
                        TextUtils.join(";", cookieManager.getCookieStore().getCookies()));
            } else {
                LogUtils.log("no cookie");
            }

            conn.connect();
            DataOutputStream ds = new DataOutputStream(conn.getOutputStream());

            Iterator iter = params.keys();
            StringBuilder paramBuilder = new StringBuilder();
            while (iter.hasNext()) {
                String key = iter.next().toString();
                // 参数
                try {

                    // Each part is "--boundary", a Content-Disposition line naming the key, a
                    // blank line, the value and a CRLF; keys go into the header unescaped.
                    ds.writeBytes(twoHyphens + boundary + lineEnd);
                    ds.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"" +
                            lineEnd);
                    ds.writeBytes(lineEnd);

                    // The value goes out as its UTF-8 bytes.
                    ds.write(params.get(key).toString().getBytes("UTF-8"));
                    ds.writeBytes(lineEnd);


                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Built only for the log line; the params travel as parts.
                if (paramBuilder.length() == 0) {
                    paramBuilder.append("?");
                } else {
                    paramBuilder.append("&");
                }
                paramBuilder.append(URLEncoder.encode(key, "utf-8") + "="
                        + URLEncoder.encode(params.get(key).toString(), "utf-8"));

            }

            ds.writeBytes(twoHyphens + boundary + lineEnd);
            // Throws NullPointerException, which no catch here handles, if setFile was not called.
            ds.writeBytes("Content-Disposition: form-data; name=\"" + fileFieldName + "\"; filename=\"" + file.getName() +
                    "\"" + lineEnd);
            ds.writeBytes(lineEnd);

            // 文件

            FileInputStream fStream = new FileInputStream(file);
            byte[] buffer = new byte[chunkSize];
            int length;
            int total = 0;
            try {
                // Progress is the running byte total handed to the stream, e.g. a 20000-byte file
                // read in full chunks reports 8192, 16384, then 20000. The listener runs on the
                // calling thread.
                while ((length = fStream.read(buffer)) != -1) {
                    ds.write(buffer, 0, length);
                    total += length;
                    if (uploadListener != null) {
                        uploadListener.onProgress(total);
                    }
                }
            } finally {
                fStream.close();
            }
            ds.writeBytes(lineEnd);

            // The final boundary carries a trailing "--", which closes the multipart body.
            ds.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

            ds.flush();

            // Headers are read only after the body is flushed, since reading them completes the
            // request.
            List<String> cookiesHeader = conn.getHeaderFields().get("Set-Cookie");
            if (cookiesHeader != null) {
                for (String cookie : cookiesHeader) {
                    cookieManager.getCookieStore().add(null, (HttpCookie.parse(cookie).get(0)));
                }
            }
            url += paramBuilder.toString();
            LogUtils.log("request url is " + url);
            if (conn.getResponseCode() == 200) {
                return readStream(conn.getInputStream());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtils.log("connect failed: " + url);
        return null;
    }

    /**
     * CRLF line ending required between multipart header lines and parts.
     */
    protected String lineEnd = "\r\n";
    protected String twoHyphens = "--";
    /**
     * Fixed boundary, sent in the Content-Type header and written between parts.
     */
    protected String boundary = "ahhjifeohiawf";

    public void setBaseUrl(String url) {
        this.baseUrl = url;
    }


    public void setOnUploadListener(UploadProgressListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public interface UploadProgressListener {

        public void onProgress(int progress);
    }

    /**
     * Needs the static activity; it throws NullPointerException when no Activity-based client has
     * been built. It returns false when there is no active network.
     */
    public static boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        if (connectivityManager.getActiveNetworkInfo() != null)
            return connectivityManager.getActiveNetworkInfo().isAvailable();
        else return false;
    }

    /**
     * Same check against the given Activity, for callers without a client.
     */
    public static boolean isNetworkAvailable(Activity act) {

        ConnectivityManager connectivityManager = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        if (connectivityManager.getActiveNetworkInfo() != null)
            return connectivityManager.getActiveNetworkInfo().isAvailable();
        else return false;
    }

    /**
     * Skips silently without an Activity. If the user turned reminders off, it reports
     * onNetIgnored instead of showing a dialog. Otherwise it replaces any open dialog with one
     * offering three buttons, each handled by a listener that receives this client.
     */
    public void checkNetwork() {
        if (activity == null)
            return;
        if (netDialog != null) {
            netDialog.cancel();
            netDialog = null;
        }

        if (!shouldRemind()) {
            if (netFailListener != null)
                netFailListener.onNetIgnored();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("网络木有连接");
        builder.setMessage("是否打开网络连接");
        builder.setPositiveButton("确定", new WifiSettingsClickListener(this));
        builder.setNegativeButton("取消", new CallbackClickListener(this));
        builder.setNeutralButton("不再提醒", new RefreshClickListener(this));
        netDialog = builder.create();
        netDialog.show();

    }


    /**
     * Writes false to "not_remind", which is what makes shouldRemind return false afterwards.
     */
    final void disableReminder() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("not_remind", false);
        editor.apply();
    }

    /**
     * True until disableReminder has run, because the flag defaults to true.
     */
    private boolean shouldRemind() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        return prefs.getBoolean("not_remind", true);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setOnNetFailListener(NetFailListener netFailListener) {
        this.netFailListener = netFailListener;
    }

    public static interface NetFailListener {

        public void onNetError();

        public void onNetRetry();

        public void onNetIgnored();
    }

    public static interface ResponseListener {

        public void onSuccess(String data);

        public void onFailure(int code, String data);
    }


    /**
     * 需要和服务端定义统一的结果处理
     *
     */
    public static abstract class ResponseHandler implements ResponseListener {

        @Override
        public final void onFailure(int code, String data) {
            // JsonResponseUtils maps server code 401 to -401, so a reply of {"code":401} ends here
            // in logout instead of onError.
            Log.w("NET", code + "");
            if (code == -401)
                logout(activity);
            else onError(code, data);
        }

        public abstract void onError(int code, String data);

        /**
         * Opens the login Activity, looked up by class name, with the "logout" extra set.
         */
        private void logout(Context context) {
            if (context != null) {

                Intent intent = null;
                try {

                    intent = new Intent(context, Class.forName("com.aldatra.imquestion.Login"));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                intent.putExtra("logout", true);
                context.startActivity(intent);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = prefs.edit();
                editor.apply();
                // clear followed by commit removes every default-preference entry, including the
                // reminder flag read by shouldRemind.
                editor.clear();
                editor.commit();
            }
        }
    }

    /**
     * Builds a TLS context with the default key and trust managers and installs its socket factory
     * as the default for every HttpsURLConnection created later in the process. Failures are only
     * printed.
     */
    private static void trustAllCertificates() {
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The connectivity check runs only when an Activity is set, since isNetworkAvailable needs
     * one. The message is both the dialog text and the string handed to PostRequestTask.
     */
    public void postFormAsync(String jsonString, ResponseHandler callback) {
        if (activity != null)
            if (!isNetworkAvailable()) {
                DialogManager.getInstance().showToast(activity, "当前没有网络连接,请连接网络");
                return;
            }
        showProgress(jsonString);
        PostRequestTask runnable = new PostRequestTask(this, callback, jsonString);
        thread = new Thread(runnable);
        thread.start();
    }

    public boolean isSuccess(String jsonString) {
        return JsonResponseUtils.isSuccess(jsonString);
    }

    public String getData(String jsonString) {
        return JsonResponseUtils.getData(jsonString);
    }

    public int getCode(String jsonString) {
        return JsonResponseUtils.getCode(jsonString);
    }

    /**
     * Unlike postFormAsync, this checks the network without guarding against a null activity.
     */
    public void getRequestAsync(String jsonString, ResponseHandler callback) {
        if (!isNetworkAvailable()) {
            DialogManager.getInstance().showToast(activity, "当前没有网络连接,请连接网络");
            return;
        }
        showProgress(jsonString);
        GetRequestTask runnable = new GetRequestTask(this, callback, jsonString);
        thread = new Thread(runnable);
        thread.start();
    }

    public void getHttpAsync(String jsonString, ResponseHandler callback) {
        if (!isNetworkAvailable()) {
            DialogManager.getInstance().showToast(activity, "当前没有网络连接,请连接网络");
            return;
        }
        showProgress(jsonString);
        SimpleRequestTask runnable = new SimpleRequestTask(this, callback, jsonString);
        thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Checks connectivity even though getCached reads only the cache.
     */
    public void fetchCachedAsync(String jsonString, ResponseHandler callback) {
        if (!isNetworkAvailable()) {
            DialogManager.getInstance().showToast(activity, "当前没有网络连接,请连接网络");
            return;
        }
        showProgress(jsonString);
        AsyncCachedTask runnable = new AsyncCachedTask(this, callback, jsonString);
        thread = new Thread(runnable);
        thread.start();
    }


    /**
     * Inner class, so each instance cancels the dialog of the client it was created for;
     * subclasses bind it with the owner.super() form.
     */
    public class DismissTask implements Runnable {
        public void run() {
            if (progressDialog != null)
                progressDialog.cancel();
        }
    }


    /**
     * Despite its name, url is the response string that ResultDispatchTask parses for code and
     * data.
     */
    public void postResult(ResponseHandler callback, String url) {
        post(new ResultDispatchTask(this, callback, url));
    }

    /**
     * A null message means showProgress shows no dialog.
     */
    public void sendPost(ResponseHandler callback) {
        postFormAsync(null, callback);
    }

    public void postWithoutCallback() {
        sendPost(null);
    }

    /**
     * ProgressDialog that remembers its Activity so dismissal can be skipped once that Activity is
     * finishing.
     */
    class LoadingDialog extends ProgressDialog {

        Activity activity;

        public LoadingDialog(Context context) {
            super(context);
            activity = (Activity) context;
        }

        @Override
        public void dismiss() {
            // Dialog.cancel also goes through dismiss, so both are no-ops on a finishing Activity.
            if (activity != null && !activity.isFinishing()) {

                super.dismiss();
            }
        }


    }
}
