// Stand-in for downloadmanagerlib (git.dzc.downloadmanagerlib), which no registry serves.
// Downloads files over HTTP (HttpURLConnection) on a pool of three threads, resuming a partial
// file with a Range request, and keeps every task as a row of an SQLite database so that the
// list outlives the app. One DownloadTask object stands for each id while the app runs.
package git.dzc.downloadmanagerlib.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Each queueing raises the task's run counter and hands that number to a pool worker; pause,
 * cancel and clearDownload raise it again, so a worker whose number no longer matches stops at its
 * next check. Resuming reuses the bytes on disk only when the file length equals the stored
 * completed size, and a 200 answer restarts from zero. While bytes arrive, progress is written to
 * the database and told to listeners at most once per 300 ms. getInstance makes a new manager
 * whenever it is given a different application context.
 */
public class DownloadManager {

    private static final String TABLE = "download";
    private static final String[] COLUMNS = {"id", "total_size", "completed_size", "url", "save_dir_path",
            "file_name", "status", "md5", "download_time"};
    private static final int TIMEOUT = 30000;
    private static final long PROGRESS_INTERVAL_MS = 300;

    private static DownloadManager instance;

    private final Context context;
    private final SQLiteOpenHelper database;
    private final ExecutorService pool = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "download");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Map<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();

    private DownloadManager(Context context) {
        this.context = context;
        this.database = new SQLiteOpenHelper(context, "downloadmanager.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, total_size INTEGER, completed_size INTEGER,"
                        + " url TEXT, save_dir_path TEXT, file_name TEXT, status INTEGER, md5 TEXT, download_time TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DownloadManager getInstance(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != application) {
            instance = new DownloadManager(application);
        }
        return instance;
    }

    /** Opens the database, making it on first use. */
    public void initData() {
        database.getWritableDatabase();
    }

    /** Stops every download and forgets all tasks; the files stay. */
    public void clearDownload() {
        synchronized (this) {
            for (DownloadTask task : tasks.values()) {
                task.run++;
            }
            tasks.clear();
        }
        database.getWritableDatabase().delete(TABLE, null, null);
    }

    public void addDownloadTask(DownloadTask task) {
        addDownloadTask(task, null);
    }

    /** Queues the task; it goes on from the bytes it already has. */
    public void addDownloadTask(DownloadTask task, DownloadTaskListener listener) {
        synchronized (this) {
            DownloadTask known = tasks.get(task.getId());
            if (known != null && known != task) {
                task.listeners.addAll(known.listeners);
            }
            tasks.put(task.getId(), task);
        }
        task.addDownloadListener(listener);
        if (task.getCreateTime() == null || task.getCreateTime().isEmpty()) {
            task.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        }
        final int run = ++task.run;
        task.setDownloadStatus(DownloadTask.STATUS_WAITING);
        save(task);
        for (DownloadTaskListener each : task.listeners) {
            each.onPrepare(task);
        }
        final DownloadTask queued = task;
        pool.execute(new Runnable() {
            @Override
            public void run() {
                download(queued, run);
            }
        });
    }

    public void pause(DownloadTask task) {
        pause(task.getId());
    }

    public void pause(String id) {
        DownloadTask task = getDBTaskById(id);
        if (task == null) {
            return;
        }
        task.run++;
        task.setDownloadStatus(DownloadTask.STATUS_PAUSE);
        save(task);
        for (DownloadTaskListener each : task.listeners) {
            each.onPause(task);
        }
    }

    public DownloadTask resume(String id) {
        return resume(id, null);
    }

    /** Queues the stored task again unless it is already on its way; null if there is none. */
    public DownloadTask resume(String id, DownloadTaskListener listener) {
        DownloadTask task = getDBTaskById(id);
        if (task == null) {
            return null;
        }
        task.addDownloadListener(listener);
        int status = task.getDownloadStatus();
        boolean onItsWay = task.run > 0 && (status == DownloadTask.STATUS_WAITING
                || status == DownloadTask.STATUS_CONNECTING || status == DownloadTask.STATUS_DOWNLOADING);
        if (!onItsWay) {
            addDownloadTask(task);
        }
        return task;
    }

    /** Stops the task and forgets it; a file that was not finished is deleted. */
    public void cancel(DownloadTask task) {
        DownloadTask known;
        synchronized (this) {
            known = tasks.remove(task.getId());
        }
        DownloadTask cancelled = known != null ? known : task;
        cancelled.run++;
        boolean finished = cancelled.getDownloadStatus() == DownloadTask.STATUS_COMPLETED;
        cancelled.setDownloadStatus(DownloadTask.STATUS_CANCEL);
        database.getWritableDatabase().delete(TABLE, "id = ?", new String[] {cancelled.getId()});
        if (!finished) {
            cancelled.getFile().delete();
        }
        cancelled.setCompletedSize(0);
        if (cancelled != task) {
            task.setDownloadStatus(DownloadTask.STATUS_CANCEL);
            task.setCompletedSize(0);
        }
        for (DownloadTaskListener each : cancelled.listeners) {
            each.onCancel(cancelled);
        }
    }

    public void removeDownloadListener(DownloadTask task, DownloadTaskListener listener) {
        task.removeDownloadListener(listener);
        DownloadTask known;
        synchronized (this) {
            known = tasks.get(task.getId());
        }
        if (known != null && known != task) {
            known.removeDownloadListener(listener);
        }
    }

    /** The task of this id: the one in use, else the stored one; null if neither. */
    public DownloadTask getDBTaskById(String id) {
        synchronized (this) {
            DownloadTask known = tasks.get(id);
            if (known != null) {
                return known;
            }
        }
        DownloadDBEntity entity = getDownloadDBEntityById(id);
        return entity == null ? null : taskOf(entity);
    }

    public DownloadDBEntity getDownloadDBEntityById(String id) {
        List<DownloadDBEntity> found = query("id = ?", new String[] {id});
        return found.isEmpty() ? null : found.get(0);
    }

    public void insertOrReplace(DownloadDBEntity entity) {
        store(entity);
        synchronized (this) {
            DownloadTask known = tasks.get(entity.getDownloadId());
            if (known != null && !isRunning(known)) {
                copy(entity, known);
            }
        }
    }

    public void updateDownloadDBEntity(DownloadDBEntity entity) {
        insertOrReplace(entity);
    }

    /** Every stored task, in the order they were first stored. */
    public List<DownloadTask> loadAllDownloadTaskFromDB() {
        List<DownloadTask> all = new ArrayList<DownloadTask>();
        for (DownloadDBEntity entity : query(null, null)) {
            all.add(taskOf(entity));
        }
        return all;
    }

    /** The stored downloads that are not completed. */
    public List<DownloadDBEntity> getDownloadingEntity() {
        return query("status != ?", new String[] {String.valueOf(DownloadTask.STATUS_COMPLETED)});
    }

    private void download(DownloadTask task, int run) {
        if (task.run != run) {
            return;
        }
        task.setDownloadStatus(DownloadTask.STATUS_CONNECTING);
        for (DownloadTaskListener each : task.listeners) {
            each.onStart(task);
        }
        HttpURLConnection connection = null;
        try {
            File file = task.getFile();
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long from = file.exists() && file.length() == task.getCompletedSize() ? task.getCompletedSize() : 0;
            connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (from > 0) {
                connection.setRequestProperty("Range", "bytes=" + from + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                fail(task, run, code);
                return;
            }
            if (code == HttpURLConnection.HTTP_OK) {
                from = 0;
            }
            long length = connection.getContentLengthLong();
            if (length >= 0) {
                task.setTotalSize(from + length);
            }
            task.setCompletedSize(from);
            task.setDownloadStatus(DownloadTask.STATUS_DOWNLOADING);
            save(task);
            InputStream in = connection.getInputStream();
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            try {
                out.setLength(from);
                out.seek(from);
                byte[] buffer = new byte[8192];
                long lastReport = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    if (task.run != run) {
                        if (task.getDownloadStatus() == DownloadTask.STATUS_PAUSE) {
                            save(task);
                        }
                        return;
                    }
                    out.write(buffer, 0, count);
                    task.setCompletedSize(task.getCompletedSize() + count);
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        save(task);
                        for (DownloadTaskListener each : task.listeners) {
                            each.onDownloading(task);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (task.run != run) {
                return;
            }
            if (task.getToolSize() <= 0) {
                task.setTotalSize(task.getCompletedSize());
            }
            task.setDownloadStatus(DownloadTask.STATUS_COMPLETED);
            save(task);
            for (DownloadTaskListener each : task.listeners) {
                each.onDownloading(task);
            }
            for (DownloadTaskListener each : task.listeners) {
                each.onCompleted(task);
            }
        } catch (IOException e) {
            fail(task, run, -1);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** errorCode: the HTTP status that the server answered, or -1 when the transfer failed. */
    private void fail(DownloadTask task, int run, int errorCode) {
        if (task.run != run) {
            return;
        }
        task.setDownloadStatus(DownloadTask.STATUS_ERROR);
        save(task);
        for (DownloadTaskListener each : task.listeners) {
            each.onError(task, errorCode);
        }
    }

    private static boolean isRunning(DownloadTask task) {
        int status = task.getDownloadStatus();
        return task.run > 0 && (status == DownloadTask.STATUS_WAITING || status == DownloadTask.STATUS_CONNECTING
                || status == DownloadTask.STATUS_DOWNLOADING);
    }

    private void save(DownloadTask task) {
        if (task.getDownloadStatus() == DownloadTask.STATUS_CANCEL) {
            return;
        }
        DownloadDBEntity entity = new DownloadDBEntity(task.getId(), task.getToolSize(), task.getCompletedSize(),
                task.getUrl(), task.getSaveDirPath(), task.getFileName(), task.getDownloadStatus(), task.getFileMD5(),
                task.getCreateTime());
        store(entity);
    }

    /** Updates the row of the entity's id, or adds one; a row keeps its place in the list. */
    private void store(DownloadDBEntity entity) {
        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues values = valuesOf(entity);
        if (db.update(TABLE, values, "id = ?", new String[] {entity.getDownloadId()}) == 0) {
            db.insert(TABLE, null, values);
        }
    }

    private synchronized DownloadTask taskOf(DownloadDBEntity entity) {
        DownloadTask task = tasks.get(entity.getDownloadId());
        if (task == null) {
            task = new DownloadTask();
            tasks.put(entity.getDownloadId(), task);
            copy(entity, task);
        }
        return task;
    }

    private static void copy(DownloadDBEntity entity, DownloadTask task) {
        task.setId(entity.getDownloadId());
        task.setTotalSize(entity.getToolSize() == null ? 0 : entity.getToolSize());
        task.setCompletedSize(entity.getCompletedSize() == null ? 0 : entity.getCompletedSize());
        task.setUrl(entity.getUrl());
        task.setSaveDirPath(entity.getSaveDirPath());
        task.setFileName(entity.getFileName());
        task.setDownloadStatus(entity.getDownloadStatus() == null ? DownloadTask.STATUS_INIT : entity.getDownloadStatus());
        task.setFileMD5(entity.getFileMD5());
        task.setCreateTime(entity.getDownloadTime());
    }

    private static ContentValues valuesOf(DownloadDBEntity entity) {
        ContentValues values = new ContentValues();
        values.put("id", entity.getDownloadId());
        values.put("total_size", entity.getToolSize());
        values.put("completed_size", entity.getCompletedSize());
        values.put("url", entity.getUrl());
        values.put("save_dir_path", entity.getSaveDirPath());
        values.put("file_name", entity.getFileName());
        values.put("status", entity.getDownloadStatus());
        values.put("md5", entity.getFileMD5());
        values.put("download_time", entity.getDownloadTime());
        return values;
    }

    private List<DownloadDBEntity> query(String selection, String[] arguments) {
        List<DownloadDBEntity> found = new ArrayList<DownloadDBEntity>();
        Cursor cursor = database.getReadableDatabase().query(TABLE, COLUMNS, selection, arguments, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                found.add(new DownloadDBEntity(cursor.getString(0), cursor.getLong(1), cursor.getLong(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6),
                        cursor.getString(7), cursor.getString(8)));
            }
        } finally {
            cursor.close();
        }
        return found;
    }
}
