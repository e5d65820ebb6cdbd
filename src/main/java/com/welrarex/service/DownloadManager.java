/*
 * Holds one in-memory list of download records, loaded from preferences when the manager is built
 * and rewritten in full by changed() after each state or progress step. addNewDownload either
 * restarts a matching failed record or appends a new one, then start() hands the record to
 * HttpUtils. The HttpUtils callbacks move the state from WAITING through LOADING to SUCCESS or
 * FAILURE and pass the end result on to the caller's callback. Nothing in this class removes a
 * record.
 */
package com.welrarex.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welrarex.net.NetWork;
import com.welrarex.util.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The lesson downloads: each one is fetched into its target file by xUtils' HttpUtils.download,
 * its record (with the course fields the downloads list shows) is kept in the "downloads"
 * preferences, and every change of state is announced with the
 * Constant.DOWNLOADED_INFO_CHANGE broadcast. autoResume continues an unfinished download of the
 * same file; autoRename picks a free file name instead of overwriting one.
 */
public class DownloadManager {
    /**
     * These int values are stored in the saved JSON, so renumbering them would misread records
     * that were saved earlier.
     */
    public static final int WAITING = 0, LOADING = 1, SUCCESS = 2, FAILURE = 3;
    private final Context context;
    private final SharedPreferences prefs;
    private final List<DownloadInfo> infos;

    /**
     * The fields are public and plain, so Gson writes and reads the record as is. progress and
     * fileLength are byte counts taken from onLoading.
     */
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
        // When nothing has been saved yet, the default "[]" yields an empty list.
        infos = new Gson().fromJson(prefs.getString("list", "[]"),
                new TypeToken<List<DownloadInfo>>() { }.getType());
        // A freshly built manager has no running transfers, so marking these records FAILURE also
        // makes them eligible for the autoResume match in addNewDownload.
        for (DownloadInfo info : infos) {
            if (info.state == WAITING || info.state == LOADING) {
                info.state = FAILURE; // the transfer died with the last process
            }
        }
    }

    /** Every download, finished or not, oldest first. */
    public List<DownloadInfo> getDownloadInfoList() {
        // Returns the live list itself, not a copy, so callers see later additions and state
        // changes without asking again.
        return infos;
    }

    /** The downloads still going (waiting or loading). */
    public List<DownloadInfo> getDownloadingInfos() {
        List<DownloadInfo> out = new ArrayList<DownloadInfo>();
        for (DownloadInfo info : infos) {
            if (info.state == WAITING || info.state == LOADING) {
                out.add(info);
            }
        }
        return out;
    }

    public void addNewDownload(int studentId, Double period, int viewedNum, int courseId, String smallImg,
                               String lessonTypes, String name, String teacherName, int minutes, String url,
                               String fileName, String targetPath, boolean autoResume, boolean autoRename,
                               RequestCallBack<File> callback) throws HttpException {
        // The URL is rejected before any record is made, so a missing URL leaves both the list and
        // the saved JSON untouched.
        if (url == null || url.length() == 0) {
            throw new HttpException(0, "no download url");
        }
        if (autoResume) { // an unfinished download of the same file goes on where it stopped
            for (DownloadInfo info : infos) {
                // A match needs a failed record with the same url and the same save path. The
                // first match is reused with its old course fields, and the new arguments and
                // autoRename are ignored.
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
        // With autoRename on, the chosen path is one that no existing file and no record uses, so
        // two records never share a target.
        info.fileSavePath = autoRename ? freePath(targetPath) : targetPath;
        infos.add(info);
        changed(info);
        // The record is saved and broadcast as WAITING before the transfer begins, so the list
        // shows it at once.
        start(info, autoResume, callback);
    }

    /** A target that is taken gets " (n)" before its extension, as xUtils' auto-rename does. */
    private String freePath(String path) {
        File f = new File(path);
        // The test is dot > 0, so a name with no dot, or one like ".mp4", stays whole as the base
        // and gets no extension.
        int dot = f.getName().lastIndexOf('.');
        String base = dot > 0 ? f.getName().substring(0, dot) : f.getName();
        String ext = dot > 0 ? f.getName().substring(dot) : "";
        // The original path is tested first, and each taken name moves n on. For example, if
        // lesson.mp4 and lesson (1).mp4 are both taken, the result is lesson (2).mp4.
        for (int n = 1; taken(f.getPath()); n++) {
            f = new File(f.getParentFile(), base + " (" + n + ")" + ext);
        }
        return f.getPath();
    }

    /**
     * A path counts as taken if a file exists there or any record in any state targets it. This
     * way, queued downloads that have not written anything yet still reserve their name.
     */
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

    private void start(final DownloadInfo info, boolean autoResume, final RequestCallBack<File> callback) {
        // The target folder is created first, because the download writes directly to
        // fileSavePath.
        new File(info.fileSavePath).getParentFile().mkdirs();
        // Relative URLs are resolved by NetWork.abs. The false argument is HttpUtils' own
        // autoRename flag, left off because the path was already settled above.
        new HttpUtils().download(NetWork.abs(info.url), info.fileSavePath, autoResume, false, new RequestCallBack<File>() {
            @Override
            public void onStart() {
                info.state = LOADING;
                changed(info);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // The percentage last shown is computed from the old values before they are
                // replaced. It is -1 while the length was unknown, so the first known total always
                // counts as a change.
                long shown = info.fileLength > 0 ? info.progress * 100 / info.fileLength : -1;
                info.fileLength = total;
                info.progress = current;
                // The record is saved and broadcast only when the whole percentage moves, so a
                // transfer rewrites the list about once per percent rather than once per chunk.
                if (total > 0 && current * 100 / total != shown) { // the percentage 我的下载 shows
                    changed(info);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // Setting the length to the bytes received means a finished record reads as
                // complete even if no total was reported.
                info.fileLength = info.progress;
                info.state = SUCCESS;
                changed(info);
                // The caller's callback only hears about success and failure. onStart and
                // onLoading are handled here alone.
                callback.onSuccess(responseInfo);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                info.state = FAILURE;
                changed(info);
                callback.onFailure(error, msg);
            }
        });
    }

    private void changed(DownloadInfo info) {
        // The whole list is serialised on every change, not just this record, and the broadcast
        // carries the record's courseId.
        prefs.edit().putString("list", new Gson().toJson(infos)).apply();
        context.sendBroadcast(new Intent(Constant.DOWNLOADED_INFO_CHANGE).putExtra("courseId", info.courseId));
    }
}
