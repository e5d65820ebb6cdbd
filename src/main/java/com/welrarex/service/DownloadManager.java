package com.welrarex.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welrarex.application.App;
import com.welrarex.util.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The lesson downloads: each one is fetched over HTTP into its target file on a worker thread,
 * its record (with the course fields the downloads list shows) is kept in the "downloads"
 * preferences, and every change of state is announced with the
 * Constant.DOWNLOADED_INFO_CHANGE broadcast. autoResume continues an unfinished download of the
 * same file (HTTP Range); autoRename picks a free file name instead of overwriting one.
 */
public class DownloadManager {
    public static final int WAITING = 0, LOADING = 1, SUCCESS = 2, FAILURE = 3;
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final SharedPreferences prefs;
    private final List<DownloadInfo> infos;

    public static class DownloadInfo {
        public int studentId;
        public Double period;
        public int viewedNum;
        public int courseId;
        public String smallImg;
        public String lessonTypes;
        public String name;
        public String teacherName;
        public int minutes;
        public String url;
        public String fileName;
        public String fileSavePath;
        public int state;
        public long progress;
        public long fileLength;
    }

    public DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("downloads", Context.MODE_PRIVATE);
        List<DownloadInfo> saved = new Gson().fromJson(prefs.getString("list", "[]"),
                new TypeToken<List<DownloadInfo>>() { }.getType());
        infos = saved;
        for (DownloadInfo info : infos) {
            if (info.state == WAITING || info.state == LOADING) {
                info.state = FAILURE; // the transfer died with the last process
            }
        }
    }

    /** Every download, finished or not, oldest first. */
    public List<DownloadInfo> getDownloadInfoList() {
        return infos;
    }

    /** The downloads not finished yet (waiting, loading or failed). */
    public List<DownloadInfo> getDownloadingInfos() {
        List<DownloadInfo> out = new ArrayList<DownloadInfo>();
        for (DownloadInfo info : infos) {
            if (info.state != SUCCESS) {
                out.add(info);
            }
        }
        return out;
    }

    public void addNewDownload(int studentId, Double period, int viewedNum, int courseId, String smallImg,
                               String lessonTypes, String name, String teacherName, int minutes, String url,
                               String fileName, String targetPath, boolean autoResume, boolean autoRename,
                               RequestCallBack<File> callback) throws HttpException {
        if (url == null || url.length() == 0) {
            throw new HttpException(0, "no download url");
        }
        if (autoResume) { // an unfinished download of the same file goes on where it stopped
            for (DownloadInfo info : infos) {
                if (info.state == FAILURE && url.equals(info.url) && targetPath.equals(info.fileSavePath)) {
                    info.state = WAITING;
                    changed(info);
                    start(info, true, callback);
                    return;
                }
            }
        }
        DownloadInfo info = new DownloadInfo();
        info.studentId = studentId;
        info.period = period;
        info.viewedNum = viewedNum;
        info.courseId = courseId;
        info.smallImg = smallImg;
        info.lessonTypes = lessonTypes;
        info.name = name;
        info.teacherName = teacherName;
        info.minutes = minutes;
        info.url = url;
        info.fileName = fileName;
        info.fileSavePath = autoRename ? freePath(targetPath) : targetPath;
        infos.add(info);
        changed(info);
        start(info, autoResume, callback);
    }

    /** Drops the record and its file. */
    public void removeDownload(DownloadInfo info) {
        infos.remove(info);
        new File(info.fileSavePath).delete();
        changed(info);
    }

    /** A target that is taken gets " (n)" before its extension, as xUtils' auto-rename does. */
    private String freePath(String path) {
        File f = new File(path);
        int dot = f.getName().lastIndexOf('.');
        String base = dot > 0 ? f.getName().substring(0, dot) : f.getName();
        String ext = dot > 0 ? f.getName().substring(dot) : "";
        for (int n = 1; taken(f.getPath()); n++) {
            f = new File(f.getParentFile(), base + " (" + n + ")" + ext);
        }
        return f.getPath();
    }

    private boolean taken(String path) {
        if (new File(path).exists()) {
            return true;
        }
        for (DownloadInfo info : infos) {
            if (path.equals(info.fileSavePath)) {
                return true;
            }
        }
        return false;
    }

    private void start(final DownloadInfo info, final boolean autoResume, final RequestCallBack<File> callback) {
        POOL.submit(new Runnable() {
            public void run() {
                File file = new File(info.fileSavePath);
                try {
                    file.getParentFile().mkdirs();
                    long have = autoResume && file.exists() ? file.length() : 0;
                    // A path with no host is on the backend that Login chose.
                    String url = info.url.startsWith("/") ? App.getInstance().getBASE_URL() + info.url : info.url;
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    if (have > 0) {
                        c.setRequestProperty("Range", "bytes=" + have + "-");
                    }
                    int code = c.getResponseCode();
                    if (code / 100 != 2) {
                        throw new HttpException(code, code + " " + c.getResponseMessage());
                    }
                    boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                    info.progress = append ? have : 0;
                    info.fileLength = c.getContentLengthLong() < 0 ? -1 : info.progress + c.getContentLengthLong();
                    info.state = LOADING;
                    post(info, null);
                    InputStream in = c.getInputStream();
                    FileOutputStream out = new FileOutputStream(file, append);
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        info.progress += n;
                    }
                    in.close();
                    out.close();
                    info.fileLength = info.progress;
                    info.state = SUCCESS;
                    post(info, new Runnable() {
                        public void run() {
                            callback.onSuccess(new ResponseInfo<File>(new File(info.fileSavePath)));
                        }
                    });
                } catch (Exception e) {
                    final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
                    info.state = FAILURE;
                    post(info, new Runnable() {
                        public void run() {
                            callback.onFailure(error, error.getMessage());
                        }
                    });
                }
            }
        });
    }

    private void post(final DownloadInfo info, final Runnable then) {
        main.post(new Runnable() {
            public void run() {
                changed(info);
                if (then != null) {
                    then.run();
                }
            }
        });
    }

    private void changed(DownloadInfo info) {
        prefs.edit().putString("list", new Gson().toJson(infos)).apply();
        context.sendBroadcast(new Intent(Constant.DOWNLOADED_INFO_CHANGE).putExtra("courseId", info.courseId));
    }
}
