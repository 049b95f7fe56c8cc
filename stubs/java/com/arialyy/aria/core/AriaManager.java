// Stand-in for Aria's AriaManager: keeps the download records as JSON in the SharedPreferences file
// "aria_download_records" of the application context (so they outlive a restart), holds the
// registered listeners, runs each download over HTTP with OkHttp on a background thread and sends
// the callbacks on the main thread. delRecord deletes records (and their files when asked).
package com.arialyy.aria.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AriaManager {

    private static final String PREFS = "aria_download_records";
    private static final String KEY_NEXT_ID = "next_id";
    private static final String KEY_TASK = "task_";
    private static final long RUNNING_INTERVAL_MS = 1000;

    private static final int CB_PRE = 1;
    private static final int CB_TASK_PRE = 2;
    private static final int CB_START = 3;
    private static final int CB_RUNNING = 4;
    private static final int CB_COMPLETE = 5;
    private static final int CB_FAIL = 6;
    private static final int CB_CANCEL = 7;

    private static AriaManager instance;

    /**
     * Download records live in SharedPreferences in this stub, whereas Aria keeps its task records
     * in its own SQLite database.
     */
    private final SharedPreferences prefs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<WeakReference<DownloadTaskListener>> listeners = new ArrayList<>();
    private final Map<Long, DownloadTask> running = new HashMap<>();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "aria-download");
        thread.setDaemon(true);
        return thread;
    });

    private AriaManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Downloads that were running when the process ended can't go on: they are marked stopped.
        SharedPreferences.Editor editor = prefs.edit();
        for (JSONObject record : readAll()) {
            int state = record.getIntValue("state");
            if (state == DownloadEntity.STATE_WAIT || state == DownloadEntity.STATE_RUNNING
                    || state == DownloadEntity.STATE_PRE || state == DownloadEntity.STATE_POST_PRE) {
                record.put("state", DownloadEntity.STATE_STOP);
                record.put("speed", 0);
                editor.putString(KEY_TASK + record.getLongValue("id"), record.toJSONString());
            }
        }
        editor.apply();
    }

    /**
     * The one manager, made from the first context given. Without a context the one already made is
     * used.
     */
    public static synchronized AriaManager get(Context context) {
        if (instance == null) {
            if (context == null) {
                throw new IllegalStateException("Aria has no context yet: call Aria.init(context) or use a Context");
            }
            instance = new AriaManager(context);
        }
        return instance;
    }

    /**
     * The manager if one was made, else null.
     */
    public static synchronized AriaManager getInstance() {
        return instance;
    }

    public synchronized void register(DownloadTaskListener listener) {
        for (WeakReference<DownloadTaskListener> ref : listeners) {
            if (ref.get() == listener) {
                return;
            }
        }
        listeners.add(new WeakReference<>(listener));
    }

    public synchronized void unregister(DownloadTaskListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i).get() == listener) {
                listeners.remove(i);
            }
        }
    }

    /**
     * Deletes every record saved for this file path, stopping its download if it runs (its
     * listeners get onTaskCancel), and with removeFile also deletes the file, whether it had a
     * record or not. type is 1 for downloads, the only kind kept here.
     */
    public void delRecord(int type, String path, boolean removeFile) {
        if (path == null) {
            return;
        }
        synchronized (this) {
            SharedPreferences.Editor editor = prefs.edit();
            for (JSONObject record : readAll()) {
                if (path.equals(record.getString("filePath"))) {
                    long id = record.getLongValue("id");
                    DownloadTask task = running.remove(id);
                    if (task != null) {
                        task.cancel();
                    }
                    editor.remove(KEY_TASK + id);
                }
            }
            editor.apply();
        }
        if (removeFile) {
            File file = new File(path);
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    public synchronized List<DownloadEntity> getTaskList() {
        List<DownloadEntity> list = new ArrayList<>();
        for (JSONObject record : readAll()) {
            list.add(DownloadEntity.fromJson(record));
        }
        return list;
    }

    public synchronized DownloadEntity getEntity(long id) {
        JSONObject record = read(id);
        return record == null ? null : DownloadEntity.fromJson(record);
    }

    /**
     * See DownloadEntity.update().
     */
    public synchronized void update(DownloadEntity entity) {
        JSONObject stored = read(entity.getId());
        if (stored == null) {
            return;
        }
        JSONObject record = entity.toJson();
        if (running.containsKey(entity.getId())) {
            for (String key : new String[]{"fileSize", "currentProgress", "percent", "speed", "state"}) {
                record.put(key, stored.get(key));
            }
        }
        write(record);
    }

    /**
     * See DownloadTarget.create().
     */
    public synchronized long create(String url, String filePath) {
        JSONObject record = null;
        if (filePath != null) {
            for (JSONObject stored : readAll()) {
                if (filePath.equals(stored.getString("filePath"))) {
                    record = stored;
                    break;
                }
            }
        }
        long id;
        if (record != null) {
            id = record.getLongValue("id");
            DownloadTask old = running.get(id);
            if (old != null) {
                if (url != null && url.equals(old.getKey())) {
                    return id;
                }
                old.cancel();
            }
        } else {
            id = prefs.getLong(KEY_NEXT_ID, 1);
            prefs.edit().putLong(KEY_NEXT_ID, id + 1).apply();
            record = new JSONObject();
            record.put("id", id);
        }
        record.put("url", url);
        record.put("filePath", filePath);
        record.put("fileName", filePath == null ? null : new File(filePath).getName());
        record.put("fileSize", 0);
        record.put("currentProgress", 0);
        record.put("percent", 0);
        record.put("speed", 0);
        record.put("state", DownloadEntity.STATE_PRE);
        write(record);

        final DownloadTask task = new DownloadTask(id, url, filePath);
        running.put(id, task);
        post(task, CB_PRE, null, null);
        executor.execute(() -> runDownload(task));
        return id;
    }

    private void runDownload(DownloadTask task) {
        Response response = null;
        OutputStream out = null;
        try {
            if (task.getFilePath() == null) {
                throw new IOException("no file path for " + task.getKey());
            }
            Request request = new Request.Builder().url(task.getKey()).build();
            response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + task.getKey());
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            JSONObject change = new JSONObject();
            change.put("fileSize", Math.max(total, 0));
            change.put("state", DownloadEntity.STATE_POST_PRE);
            post(task, CB_TASK_PRE, change, null);
            change = new JSONObject();
            change.put("state", DownloadEntity.STATE_RUNNING);
            post(task, CB_START, change, null);

            File file = new File(task.getFilePath());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            InputStream in = body.byteStream();
            // A new FileOutputStream writes from byte zero, and the request sends no Range header,
            // so every download here, a restarted one included, fetches the whole file again. Aria
            // itself resumes a stopped download from the bytes already saved.
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            long lastTime = System.currentTimeMillis();
            long lastDone = 0;
            boolean first = true;
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (task.isCancelled()) {
                    break;
                }
                out.write(buffer, 0, read);
                done += read;
                long now = System.currentTimeMillis();
                if (first || now - lastTime >= RUNNING_INTERVAL_MS) {
                    long speed = now > lastTime ? (done - lastDone) * 1000 / (now - lastTime) : done - lastDone;
                    post(task, CB_RUNNING, progress(total, done, speed, DownloadEntity.STATE_RUNNING), null);
                    lastTime = now;
                    lastDone = done;
                    first = false;
                }
            }
            out.close();
            out = null;
            if (task.isCancelled()) {
                post(task, CB_CANCEL, null, null);
                return;
            }
            if (total >= 0 && done != total) {
                throw new IOException("got " + done + " of " + total + " bytes for " + task.getKey());
            }
            post(task, CB_COMPLETE, progress(done, done, 0, DownloadEntity.STATE_COMPLETE), null);
        } catch (Exception e) {
            if (task.isCancelled()) {
                post(task, CB_CANCEL, null, null);
            } else {
                JSONObject change = new JSONObject();
                change.put("state", DownloadEntity.STATE_FAIL);
                change.put("speed", 0);
                post(task, CB_FAIL, change, e);
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (response != null) {
                response.close();
            }
        }
    }

    private static JSONObject progress(long total, long done, long speed, int state) {
        JSONObject change = new JSONObject();
        change.put("fileSize", Math.max(total, 0));
        change.put("currentProgress", done);
        change.put("percent", total > 0 ? (int) (done * 100 / total) : 0);
        change.put("speed", speed);
        change.put("state", state);
        return change;
    }

    /**
     * On the main thread: stores the change in the task's record, then sends the callback with the
     * record as it now is. A download whose record was deleted, or taken by a newer download of the
     * same path, stores nothing and only reports its cancel.
     */
    private void post(final DownloadTask task, final int callback, final JSONObject change, final Exception e) {
        mainHandler.post(() -> {
            boolean current;
            synchronized (AriaManager.this) {
                JSONObject record = read(task.getId());
                current = record != null && running.get(task.getId()) == task;
                if (current) {
                    if (change != null) {
                        record.putAll(change);
                        write(record);
                    }
                    if (callback == CB_COMPLETE || callback == CB_FAIL || callback == CB_CANCEL) {
                        running.remove(task.getId());
                    }
                    task.setDownloadEntity(DownloadEntity.fromJson(record));
                } else if (task.getDownloadEntity() == null) {
                    DownloadEntity entity = new DownloadEntity();
                    entity.setFilePath(task.getFilePath());
                    task.setDownloadEntity(entity);
                }
            }
            if (current || callback == CB_CANCEL) {
                dispatch(task, callback, e);
            }
        });
    }

    private void dispatch(DownloadTask task, int callback, Exception e) {
        List<DownloadTaskListener> targets = new ArrayList<>();
        synchronized (this) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                DownloadTaskListener listener = listeners.get(i).get();
                if (listener == null || (listener instanceof Activity && ((Activity) listener).isDestroyed())) {
                    listeners.remove(i);
                } else {
                    targets.add(0, listener);
                }
            }
        }
        for (DownloadTaskListener listener : targets) {
            switch (callback) {
                case CB_PRE:
                    listener.onPre(task);
                    break;
                case CB_TASK_PRE:
                    listener.onTaskPre(task);
                    break;
                case CB_START:
                    listener.onTaskStart(task);
                    break;
                case CB_RUNNING:
                    listener.onTaskRunning(task);
                    break;
                case CB_COMPLETE:
                    listener.onTaskComplete(task);
                    break;
                case CB_FAIL:
                    listener.onTaskFail(task, e);
                    break;
                case CB_CANCEL:
                    listener.onTaskCancel(task);
                    break;
                default:
                    break;
            }
        }
    }

    private JSONObject read(long id) {
        String json = prefs.getString(KEY_TASK + id, null);
        return json == null ? null : JSON.parseObject(json);
    }

    private void write(JSONObject record) {
        prefs.edit().putString(KEY_TASK + record.getLongValue("id"), record.toJSONString()).apply();
    }

    private List<JSONObject> readAll() {
        List<JSONObject> records = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(KEY_TASK) && entry.getValue() instanceof String) {
                records.add(JSON.parseObject((String) entry.getValue()));
            }
        }
        Collections.sort(records, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(a.getLongValue("id"), b.getLongValue("id"));
            }
        });
        return records;
    }
}
