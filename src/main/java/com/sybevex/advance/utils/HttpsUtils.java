/*
 * Wraps the HTTP calls the app makes to its firmware server: checking for newer gamepad firmware
 * or app versions, downloading a firmware file with progress and a checksum test, reporting a
 * finished download, sending an activity ping at most about once a day, and uploading crash logs.
 * Each call builds a fresh OkHttp client and sends its request asynchronously. Results reach
 * callers through the getNewFirmwareCall and OnDownloadListener callbacks, usually on OkHttp
 * worker threads. Most requests are POSTs with an empty form body that carry every parameter in
 * headers, and most go to the base in serviceURL. initHttpsUtils must run before getAndroidId can
 * read the device ID; otherwise a stored random ID is used.
 */
package com.sybevex.advance.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.sybevex.advance.mode.other.Firmware;
import com.sybevex.advance.utils.appUpdate.SHUpdateManager;
import com.sybevex.advance.utils.gson.NullStringToEmptyAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpsUtils {
    private static final String TAG = "HttpsUtils";
    public static Firmware firmware;
    /**
     * Used only by getAndroidId to reach the content resolver; it stays null until initHttpsUtils
     * runs.
     */
    private static Context m_context;

    /**
     * Base URL for most requests below; it is public and non-final, so reassigning it changes the
     * host for every later call that reads it.
     */
    public static String serviceURL = "http://beta.vendor.example:8080/";
    public static String serviceURL_en = "http://dl.vendor.example:8080/";
    public static String serviceURL_zh = "http://dl-cn.vendor.example:8080/";

    /**
     * Stores the context for getAndroidId; call it before any activity reporting so the real
     * device ID can be read.
     */
    public static void initHttpsUtils(Context m_context) {
        HttpsUtils.m_context = m_context;
    }

    /**
     * 获取最新手柄固件，参数为手柄的参数
     */
    public static void getNewFirmware(int hid_vid, float currentVersion, int isBeta, final getNewFirmwareCall get) {
        // While the app itself is updating, the check returns without sending anything and without
        // calling get, so the caller receives neither success nor error.
        if (SHUpdateManager.isAppUodate) {
            Log.d(TAG, "手机处于更新状态，禁止手柄更新");
            return; //app 正在更新
        }
        String url = serviceURL + "firmware/loadNewVersion";
        Log.d(TAG, "发送网络请求: " + url + "---type:"+hid_vid);

        // Each call builds its own client with 2-second connect and read timeouts; a slow server
        // surfaces as onError with a timeout exception.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(2000, TimeUnit.MILLISECONDS)
                .readTimeout(2000, TimeUnit.MILLISECONDS)
                .build();

        // The POST body is empty; device type, current version and beta flag all travel as
        // headers, with the float version turned into text, e.g. 1.5 becomes "1.5".
        RequestBody body = new FormBody.Builder()
                .build();

        //请求对象
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("type", String.valueOf(hid_vid))
                .addHeader("version", String.valueOf(currentVersion))
                .addHeader("beta", String.valueOf(isBeta))
                .addHeader("isLoadBeta", "1")
                .build();
        //发送连接请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and timeouts are passed straight to the caller.
                Log.d(TAG, "onFailure: " + e.getMessage());
                get.onError(e);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                // A non-2xx status closes the response and reports an IOException whose message is
                // the response's string form.
                if (!response.isSuccessful()) {
                    Log.d(TAG, "!response.isSuccessful()");
                    response.close();
                    get.onError(new IOException("" + response));
                    return;
                }
                try {
                    // body().string() reads the whole body and closes it. The reply must be an
                    // object whose "list" field holds a JSON array of firmware entries; a missing
                    // field throws JSONException, which is reported through onError.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String lists = jsonObject.getString("list");
                    Log.d(TAG, "lists: " + lists);

                    // Parses the array into Firmware objects, with the project's
                    // NullStringToEmptyAdapterFactory registered on the Gson instance.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).serializeNulls().create();
                    List<Firmware> firmwareList = gson.fromJson(lists, new TypeToken<List<Firmware>>() {
                    }.getType());
                    Log.d(TAG, "firmwareList: " + firmwareList.size());
                    // Only the first entry is delivered; an empty list ends the call with no
                    // callback at all.
                    if (firmwareList.size() > 0)
                        get.onSuccess(firmwareList.get(0));
                } catch (JSONException e) {
                    Log.d(TAG, "JSONObject解析错误: " + e.getMessage());
                    e.printStackTrace();
                    get.onError(new IOException(e));
                }
            }
        });
    }

    /**
     * Callback pair shared by the firmware and app-version checks; both methods can run on an
     * OkHttp worker thread, so UI work has to be posted to the main thread.
     */
    public interface getNewFirmwareCall {
        void onSuccess(Firmware firmware);

        void onError(IOException e);
    }


    /************************************** 下载固件************************************************/
    /**
     * @param destFileDir 保存目标路径 例："mnt/sdcard/boot0"
     * @param destFileName 目标文件名  例：*.bin
     */
    public static void getDownloadFirwamre(final Firmware firmware, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        Log.d(TAG, "发送下载请求: ");
        // The remote file name is derived from firmware.getFileURL() and appended to the upload
        // path on serviceURL.
        String url = serviceURL + "firmwareFile/upload/" + StringUtils.getDownFileName(firmware.getFileURL());
        Log.d(TAG, "url: " +url);
        Log.d(TAG, "destFileDir: " + destFileDir);
        Log.d(TAG, "destFileName: " + destFileName);

        final String finalDestFileName = destFileName;

        // Creates the target directory tree if needed; the mkdirs result is not checked, so a
        // failure appears later when the output stream opens and is reported as a download
        // failure.
        File dir = new File(destFileDir);
        if (!dir.exists()) {//判断文件目录是否存在
            dir.mkdirs();
        }

        File file = new File(dir, finalDestFileName);
        // An existing file is accepted without downloading only if its checksum matches
        // firmware.getMd5(); the value hashed is the file length as decimal text, e.g. a 4096-byte
        // file hashes the string "4096".
        if (file.exists()) {
            Log.d(TAG, "文件存在！！");
            // 判断md5
            String md5 = String.valueOf(file.length());
            md5 = Const.getMD5(md5);
            Log.d(TAG, "md5: " + md5 + " --- " + firmware.getMd5());
            if (!md5.equals(firmware.getMd5())) {
                Log.d(TAG, "md5检验错误 删除文件 重新下载");
                file.delete();

                // After the delete, the recursive call finds no file and takes the download
                // branch, so the recursion goes one level deep as long as the delete succeeds.
                getDownloadFirwamre(firmware, destFileDir, destFileName, listener);
            } else {
                // This path calls the listener synchronously on the caller's thread, unlike the
                // download path.
                listener.onDownloadSuccess(file);
            }
        } else {
            Log.d(TAG, "文件不存在，开始下载文件");

            // Downloads use 5-second connect and read timeouts, longer than the 2-second ones of
            // the small API calls.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .readTimeout(5000, TimeUnit.MILLISECONDS)
                    .build();
            final Request request = new Request.Builder().url(url).build();
            client.newCall(request).enqueue(new Callback() {
                public void onFailure(Call call, IOException e) {
                    //下载失败
                    Log.d(TAG, "下载 失败 onFailure: " + e.getMessage());
                    listener.onDownloadFailed(e);
                }


                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    // Despite its name, this flag marks a verified download: it is set only after
                    // the checksum matches, and it gates onDownloadSuccess, which therefore runs
                    // after the streams are closed in finally.
                    boolean m_isNeedDeleteFile = false;
                    try {
                        is = response.body().byteStream();
                        long total = response.body().contentLength();
                        fos = new FileOutputStream(file);
                        long sum = 0;
                        // Copies in 2 KB chunks and reports progress after each chunk.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Percent of the known length, e.g. 1024 of 4096 bytes gives 25; when
                            // the server sends no length, contentLength is -1 and progress stays
                            // 0.
                            int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                            listener.onDownloading(progress);
                        }
                        // An unknown length (-1) is accepted as complete; otherwise the byte count
                        // must equal the advertised length, and a short body deletes the file and
                        // reports failure with a null exception.
                        if (total < 0 || sum == total){
                            fos.flush();
                            Log.d(TAG,"下载完成");
                            // 判断md5
                            String m_md5 = Const.getMD5(String.valueOf(sum));
                            Log.d(TAG, "md5: " + m_md5 + " --- " + firmware.getMd5());
                            if ((!m_md5.equals(firmware.getMd5()))) {
                                Log.d(TAG, "md5检验错误");
                                // On a mismatch the file stays on disk; the next call with the
                                // same path finds it, repeats the check, deletes it and downloads
                                // again.
                                listener.onDownloadFailed(new Exception("-md5"));
                            }else {
                                try {
                                    // Pauses 300 ms before marking success; an interrupt is
                                    // ignored.
                                    Thread.sleep(300);
                                }catch (Exception ignored){
                                }
                                m_isNeedDeleteFile = true;
                                // Reports the finished download to the server with the firmware
                                // id; that request is asynchronous, and its outcome does not
                                // affect this listener.
                                StatistcsFirmware(true, firmware.getId());
                            }
                        }
                        else{
                            Log.d(TAG,"下载没有完成 ");
                            if(file.exists()) {
                                Log.d(TAG, "删除文件！！");
                                file.delete();
                            }
                            listener.onDownloadFailed(null);

                        }
                    } catch (Exception e) {
                        if (file.exists()) {
                            file.delete();
                        }
                        listener.onDownloadFailed(e);
                        //下载失败
                    } finally {
                        // Close errors are swallowed so they can't replace the result already
                        // reported.
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                        }
                    }
                    if(m_isNeedDeleteFile){
                        listener.onDownloadSuccess(file);
                    }
                }
            });
        }

    }

    /**
     * Posts a download report for a firmware id. It does nothing when success is false, and the
     * reply's "list" field is only logged.
     */
    private static void StatistcsFirmware(boolean success, int id){
        if(!success)
            return;
        String url = serviceURL + "firmware/StatisticsFirmware";

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(2000, TimeUnit.MILLISECONDS)
                .readTimeout(2000, TimeUnit.MILLISECONDS)
                .build();

        RequestBody body = new FormBody.Builder()
                .build();

        //请求对象
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("id", String.valueOf(id))
                .addHeader("type", String.valueOf(3))
                .build();
        //发送连接请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                if (!response.isSuccessful()) {
                    Log.d(TAG, "!response.isSuccessful()");
                    // Throwing here just ends the callback; no caller waits on this request.
                    throw new IOException("" + response);
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String lists = jsonObject.getString("list");
                    Log.d(TAG, "lists: " + lists);
                } catch (JSONException e) {
                    Log.d(TAG, "JSONObject解析错误: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Listener for getDownloadFirwamre. onDownloading receives 0–100, and onDownloadFailed may
     * receive null when the body was shorter than advertised. Callbacks come from an OkHttp
     * thread, except when an existing file is accepted.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }

    public static void recordActivity() {
        // Runs on a new thread because sendRecordActivity performs a blocking page fetch.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Times are in seconds since the epoch; the stored value and the current one must
                // use the same unit for the 24-hour test below.
                long timerCur = System.currentTimeMillis() / 1000;
                long timerPre = DataSP.getLocalActivityTimer();
                String ctrId = DataSP.getLocalActivityController();
                String ctrlID = String.valueOf(PIDVID.getCurrentGamepadType());

                // 本地存储的 没有包含当前的手柄id 或者 时间过期，需要纪录活跃一次
                if (timerCur - timerPre > 24 * 3600 ||
                        !ctrId.contains(ctrlID)) {
                    sendRecordActivity();
                }
            }
        }.start();
    }

    /**
     * Fetches a public page that shows the caller's IP and region, extracts both, and sends the
     * activity report. Any failure, including a parse error on unexpected page text, silently
     * skips the report and leaves the stored timer unchanged, so the next call tries again.
     */
    private static void sendRecordActivity() {
        try {
            String url = "http://ip111.cn/";
            String html = getHtml(url);
            // 通过获取页面获得ip和地区
            String ipAndRegion[] = getIPAddressAndRegion(html);
            sendRecordActivity(ipAndRegion[0], ipAndRegion[1]);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends device ID, device model, gamepad type, IP and escaped region as headers. Only a
     * successful JSON reply updates the stored time and controller, and those stored values are
     * what throttle recordActivity.
     */
    private static void sendRecordActivity(String ip, String countryName) {
        Log.d(TAG, "sendRecordActivity: ");
        String macAddress = getAndroidId();
        String macName = getName();

        String url = serviceURL + "firmware/Activity";

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(2000, TimeUnit.MILLISECONDS)
                .readTimeout(2000, TimeUnit.MILLISECONDS)
                .build();

        RequestBody body = new FormBody.Builder()
                .build();

        //请求对象
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("mac", macAddress)
                .addHeader("macName", macName)
                .addHeader("platform", String.valueOf(3))
                .addHeader("type", String.valueOf(2))
                .addHeader("controller", String.valueOf(PIDVID.getCurrentGamepadType()))
                .addHeader("ip", ip)
                .addHeader("region", countryName)
                .build();
        //发送连接请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                if (!response.isSuccessful()) {
                    Log.d(TAG, "!response.isSuccessful()");
                    throw new IOException("" + response);
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    Log.d(TAG, "sendRecordActivity - : " + jsonObject.toString());
                    DataSP.setLocalActivityTimer(System.currentTimeMillis() / 1000);
                    DataSP.setLocalActivityController(String.valueOf(PIDVID.getCurrentGamepadType()));
                } catch (JSONException e) {
                    Log.d(TAG, "JSONObject解析错误: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Blocking GET with a 5-second connect timeout and no read timeout set. The whole body is
     * decoded as UTF-8, and the connection is disconnected in finally even when reading throws.
     */
    private static String getHtml(String target) throws Exception {
        URL url = new URL(target);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5 * 1000);
            InputStream inputStream = conn.getInputStream();
            byte[] btyes = readInputStream(inputStream);
            String html = new String(btyes, "utf-8");
            return html;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Reads the stream to its end in 1 KB chunks, then closes it; an empty stream yields an empty
     * array.
     */
    public static byte[] readInputStream(InputStream inputStream) throws Exception{
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        inputStream.close();
        byte[] buf = baos.toByteArray();
        return buf;
    }

    private static String[] getIPAddressAndRegion(String text){
        String localIp = "0.0.0.0",country = "NULL";
        if (!LanguageUtils.isZh()) {
            localIp = "0.0.0.1";
        }
        // Matches the first dotted quad whose four parts each lie in 0–255: 25[0-5], 2[0-4] plus a
        // digit, 1 plus two digits, or an optional 1–9 followed by a digit.
        String regexIp = "(?:(?:(25[0-5])|(2[0-4]\\d)|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:(25[0-5])|(2[0-4]\\d)|((1\\d{2})|([1-9]?\\d)))";
        Pattern pIp = Pattern.compile(regexIp);
        Matcher mIp = pIp.matcher(text);
        if (mIp.find()) {
            localIp = text.substring(mIp.start(), mIp.end());
            String tmp = text.substring(mIp.start());
            int indexEnd = tmp.indexOf("<");
            String ch = tmp.substring(mIp.end() - mIp.start(), indexEnd);
            country = ch;
            Log.d(TAG, "region: " + country);
        }
        // The region is escaped with stringToUnicode so it stays ASCII when sent as a header.
        return new String[]{localIp, stringToUnicode(country)};
    }

    /**
     * 获取设备ID。
     *
     * @return 设备ID。
     */
    public static String getAndroidId() {
        try {
            // Throws if initHttpsUtils was never called; the fallback then supplies a persisted
            // random ID.
            return Settings.Secure.getString(m_context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            return getRandomID();
        }
    }

    /**
     * 生成一个随机数作为ID。
     *
     * @return 随机ID。
     */
    private static String getRandomID() {
        // A saved ID is reused so the fallback stays the same across runs; otherwise 16 random
        // digits are generated once and stored.
        String id = DataSP.getID();
        if (id != null) {
            return id;
        }

        id = "";

        for (int i = 0; i < 16; i++) {
            id += random();
        }

        DataSP.setID(id);
        return id;
    }

    /**
     * 生成一个随机数字。
     *
     * @return 随机数字。
     */
    private static int random() {
        // The upper bound is exclusive, so each digit is 0–9.
        return ThreadLocalRandom.current().nextInt(0, 10);
    }

    /**
     * 获取手机的型号。
     *
     * @return 手机的型号
     */
    public static String getName() {
        String name = android.os.Build.MODEL;
        return name;
    }

    public static void getAPPNewVersion(int pid, int version, String serviceUR, final getNewFirmwareCall get){
        // Same exchange as getNewFirmware, but for app versions and against a caller-supplied base
        // URL. It ignores the app-update flag. A non-2xx status throws instead of calling onError,
        // and a JSON error is only logged, so get may never be called.
        String url = serviceUR + "firmware/loadNewToolUpdateVersion";
        Log.d(TAG, "发送获取新版本网络请求: " + url);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(2000, TimeUnit.MILLISECONDS)
                .readTimeout(2000, TimeUnit.MILLISECONDS)
                .build();

        RequestBody body = new FormBody.Builder()
                .build();

        //请求对象
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("type", String.valueOf(pid))
                .addHeader("version", String.valueOf(version))
                .build();
        //发送连接请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "getAPPNewVersion - onFailure: " + e.getMessage());
                get.onError(e);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                if (!response.isSuccessful()) {
                    Log.d(TAG, "!response.isSuccessful()");
                    throw new IOException("" + response);
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String lists = jsonObject.getString("list");
                    Log.d(TAG, "lists: " + lists);

                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).serializeNulls().create();
                    List<Firmware> firmwareList = gson.fromJson(lists, new TypeToken<List<Firmware>>() {
                    }.getType());
                    Log.d(TAG, "firmwareList: " + firmwareList.size());
                    if(firmwareList.size() > 0)
                        get.onSuccess(firmwareList.get(0));
                } catch (JSONException e) {
                    Log.d(TAG, "JSONObject解析错误: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    public static void uploadCrashlog(int platform, int type, String CrashName, String crashStr) {
        // Returns at once; the process later exits with status 1 from the OkHttp thread when the
        // request completes in any way, whether by failure, a non-2xx status or success.
        Log.d(TAG, "uploadCrashlog: " + crashStr);
        String url = serviceURL + "firmware/Crashlog";

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(2000, TimeUnit.MILLISECONDS)
                .readTimeout(2000, TimeUnit.MILLISECONDS)
                .build();

        crashStr = stringToUnicode(crashStr);

        RequestBody body = new FormBody.Builder()
                .build();

        //请求对象
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("type", String.valueOf(type))
                .addHeader("platform", String.valueOf(platform))
                .addHeader("crashName", CrashName)
                .addHeader("crash", crashStr)
                .build();
        //发送连接请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "getAPPNewVersion - onFailure: " + e.getMessage());
                System.exit(1);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                System.out.println("call = [" + call + "], response = [" + response + "]");
                if (!response.isSuccessful()) {
                    Log.d(TAG, "!response.isSuccessful()");
                    System.exit(1);
                    throw new IOException("" + response);
                }
                Log.d(TAG, "上传崩溃日志完成");
                System.exit(1);
            }
        });
    }

    public static String stringToUnicode(String string){
        StringBuffer unicodeStr = new StringBuffer();
        for(int i = 0; i < string.length(); i ++){
            unicodeStr.append("\\u"+Integer.toHexString(string.charAt(i)));
        }
        return unicodeStr.toString();
    }
}
