/*
 * Downloads an upgrade package into a "downloads" folder under the app's external files directory,
 * resumes partly downloaded files tracked in a download database, and checks the result against an
 * expected MD5. setUpdateInfo supplies the URL, size and hashes, and init or start then queue
 * startTransmission on a single high-priority worker thread. startTransmission looks up a matching
 * record, classifies the file on disk through verifyFile, and then either reports it ready to
 * install, resumes from the stored byte count, or reallocates the file and starts from zero. A
 * TransmissionObserver turns Transmission callbacks into file writes, database updates and hash
 * steps queued on that same worker, so they run in call order. Results reach the UpdateController
 * on the main thread, and attachView hands the finished file to the package installer.
 */
package com.sydevo.android.upgrade;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.galsavan.android.common.Numeric;
import com.galsavan.android.fusion.utils.HexHelper;
import com.sydevo.android.db.DatabaseManager;
import com.sydevo.android.db.dao.DownloadDatabase;
import com.sydevo.android.upgrade.model.UpgradeRecord;
import com.sydevo.android.common.FileUriHelper;
import com.sydevo.android.common.FileUtils;
import com.sydevo.android.common.HashAlgorithms;
import com.sydevo.android.common.MD5Buffer;
import com.sydevo.android.common.StreamUtils;
import com.sydevo.android.netcore.Transmission;
import com.sydevo.android.utils.ApplicationContextHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class UpgradeDownloader implements UpdateContract {
    private static final String TAG = "UpgradeDownloader";

    /**
     * Receives progress, errors and install prompts, always through tasks posted to mainHandler.
     */
    private UpdateController listener = null;
    private Transmission transmission;

    /**
     * Used from tasks on the executor, so database reads and writes for one downloader never
     * overlap.
     */
    private DownloadDatabase database = null;
    /**
     * A single thread runs tasks in submission order, and the observer depends on this: a chunk's
     * write always runs before the close-and-flush task queued after it.
     */
    private ExecutorService executor;
    /**
     * Set by startTransmission. Its row id keys each status update: 1 when the transfer starts, 2
     * after the hash matches, 0 on stop or reset. verifyFile treats only status 2 as complete.
     */
    private UpgradeRecord currentRecord = null;
    /**
     * True while a transfer is active. notifyError and handleBack clear it, and start only
     * proceeds when it can flip it from false to true.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True only when the transfer begins at byte zero, so streaming every chunk into the MD5
     * yields the whole-file hash. A resumed transfer never sees the earlier bytes, so at
     * completion the file is hashed from disk instead.
     */
    private boolean hashVerifying = false;

    /**
     * These six fields are filled by setUpdateInfo and read by startTransmission, so they must be
     * set before init or start. headHash and tailHash are copied into new records for verifyFile's
     * head and tail checks.
     */
    private String url;
    private String versionName;
    private long fileSize;
    private String expectedHash;
    private String headHash;
    private String tailHash;

    /**
     * The seeding task is queued first on the single-thread executor, so sequence holds the
     * highest stored row id before any startTransmission can call nextId.
     */
    public UpgradeDownloader(UpdateController listener) {
        this.listener = listener;

        database = new DownloadDatabase();

        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // Each executor thread is named "Transmission" and given maximum priority.
                Thread t = new Thread(r, "Transmission");
                t.setPriority(Thread.MAX_PRIORITY);
                return t;
            }
        });

        executor.submit(new Runnable() {
            @Override
            public void run() {
                long max = database.queryLatestId();
                sequence.set(max);
            }
        });
    }

    /**
     * Created once per transfer. It owns the open output file and the streaming hash for that
     * transfer, and each callback returns -1 on its failure paths and 4096 otherwise.
     */
    private class TransmissionObserver implements Transmission.ITransmissionObserver {

        /**
         * Content length reported at start. It is the divisor for progress, which is expressed in
         * hundredths of a percent, so 10000 means complete.
         */
        private long totalSize = 0;
        private MD5Buffer hashBuffer = null;
        private RandomAccessFile outputFile = null;

        /**
         * Time of the last progress report, used to throttle database writes and UI updates to at
         * most one per second.
         */
        private AtomicLong lastReportTime = new AtomicLong(0);
        /**
         * Set on the worker thread when a write fails and read on the callback thread. The check
         * runs right after the write is queued, so a failure is usually seen on a later callback.
         */
        private AtomicInteger errorCode = new AtomicInteger(0);

        private String filePath;

        public TransmissionObserver(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public int onTransmissionStart(int code, long fileSize) {
            Log.i(TAG, "# >>> [F] onTransmissionStart(" + code + ", " + fileSize + ")");
            if (code < 200 || code >= 400) {
                if (416 == code) {
                    notifyError("请求范围不符合要求");
                } else {
                    notifyError("下载错误");
                }

                return -1;
            } else {
                if (fileSize != UpgradeDownloader.this.fileSize) {
                    Log.i(TAG, "# >>> [F] 文件大小不匹配: Content Length: "
                            + fileSize + " FileSize: " + UpgradeDownloader.this.fileSize);
                    notifyError("文件大小不匹配");

                    return -1;
                }

                final long contentLength = fileSize;

                // Opening the file runs on the worker and the caller blocks on the Future, so
                // outputFile exists before the first progress callback's write is queued.
                Future<Integer> result = executor.submit(new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        totalSize = contentLength;

                        database.updateStatus(currentRecord.getRowId(), 1);

                        try {
                            outputFile = new RandomAccessFile(filePath, "rw");
                            // The null check keeps an existing buffer, so a hash already in
                            // progress is not restarted.
                            if (hashVerifying && hashBuffer == null) {
                                hashBuffer = new MD5Buffer();
                                hashBuffer.init();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            return -1;
                        }

                        return 4096;
                    }
                });

                try {
                    // An interruption or a failed task falls through to the -1 below.
                    return result.get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

                return -1;
            }
        }

        @Override
        public int onTransmissionProgress(final long offset, final byte[] buffer, final int length) {
            executor.submit(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    try {
                        outputFile.seek(offset);
                        outputFile.write(buffer, 0, length);

                        long now = System.currentTimeMillis();
                        if (now - lastReportTime.get() >= 1000) {
                            lastReportTime.set(now);

                            database.updateDownloadedBytes(currentRecord.getRowId(), offset + length);
                            float progress = (offset + length) * 10000.0f / totalSize;
                            notifyProgress((int) progress);
                        }

                        // The streaming MD5 is correct only if chunks arrive in file order
                        // starting at byte zero, which is the case hashVerifying is set for.
                        if (hashVerifying) {
                            hashBuffer.update(buffer, length);
                        }

                        return 4096;
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorCode.set(-1);

                        return -1;
                    }
                }
            });

            // Once running is cleared by handleBack or an error, a close task is queued behind
            // this chunk's write. It stores status 0 with offset + length, so the saved count
            // includes the chunk just written.
            if (!running.get()) {
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        StreamUtils.closeQuietly(outputFile);
                        Log.i(TAG, "# >>> [F] (C)flush downloaded bytes: " + (offset + length));

                        database.updateStatusAndBytes(currentRecord.getRowId(), 0, offset + length);
                    }
                });

                return -1;
            }

            // A write failed on an earlier chunk.
            if (errorCode.get() != 0) {
                return -1;
            }

            return 4096;
        }

        @Override
        public void onTransmissionCompleted(final long downloadedBytes, final boolean error) {
            Log.i(TAG, "# >>> [F] transmission completed: " + error);
            executor.submit(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    {
                        StreamUtils.closeQuietly(outputFile);

                        if (downloadedBytes > 0) {
                            Log.i(TAG, "# >>> [F] (C)update downloaded bytes: " + downloadedBytes);

                            database.updateDownloadedBytes(currentRecord.getRowId(), downloadedBytes);
                            float progress = downloadedBytes * 10000.0f / totalSize;
                            notifyProgress((int) progress);
                        }

                        if (error) {
                            notifyError("下载失败，请稍后重试");

                            DatabaseManager.getInstance().closeDatabase();

                            return null;
                        }

                        String fileHash;
                        if (hashVerifying) {
                            // Finalizes the streaming hash and releases its native state. Setting
                            // the buffer to null makes the next transfer create a fresh one.
                            fileHash = hashBuffer.final_();
                            hashBuffer.resetNative();
                            hashBuffer = null;

                            Log.i(TAG, "# >>> [F] (I)file hash: " + fileHash);
                        } else {
                            // Resumed transfers read the whole file from disk to hash it.
                            fileHash = HashAlgorithms.getFileMD5(new File(filePath).getAbsolutePath());

                            Log.i(TAG, "# >>> [F] (A)file hash: " + fileHash);
                        }

                        if (expectedHash.equalsIgnoreCase(fileHash)) {
                            // Status 2 sends this record down verifyFile's full check on the next
                            // start.
                            database.updateStatus(currentRecord.getRowId(), 2);

                            notifyFinished();
                        } else {
                            Log.e(TAG, "##F EE: 校验失败，请重新下载" + expectedHash + " - " + fileHash);

                            // 清除文件
                            try {
                                // Truncating to zero and storing 0 bytes means the next start sees
                                // a length that no longer matches the size: verifyFile returns -5,
                                // and the file is deleted and reallocated.
                                RandomAccessFile raf = new RandomAccessFile(filePath, "rw");
                                raf.setLength(0);
                                StreamUtils.closeQuietly(raf);
                            } catch (Exception e) {

                            }

                            database.updateStatusAndBytes(currentRecord.getRowId(), 0, 0);

                            notifyError("校验失败");
                        }
                    }

                    // Closes the database opened by init or start, on both the error path and the
                    // verified path.
                    DatabaseManager.getInstance().closeDatabase();

                    return null;
                }
            });
        }
    }

    /**
     * Static, so row ids are unique across all downloader instances in the process. The
     * constructor seeds it from the database.
     */
    private static AtomicLong sequence = new AtomicLong(0);

    private static long nextId() {
        return sequence.incrementAndGet();
    }

    /**
     * Splits the target path into directory and name and saves a record with status 0, 0 bytes,
     * and the hashes and size from setUpdateInfo.
     */
    private UpgradeRecord createRecord(String targetPath) {
        UpgradeRecord record = new UpgradeRecord();

        {
            String path;
            String fileName;

            File targetFile = new File(targetPath);
            path = targetFile.getParent();
            fileName = targetFile.getName();

            record.setRowId(nextId());
            record.setUrl(url);
            record.setUpgradeType(0);
            record.setSize(fileSize);
            record.setHash(expectedHash);
            record.setHead(headHash);
            record.setTail(tailHash);
            record.setVersionCode(1L);
            record.setVersionName("");
            record.setPath(path);
            record.setName(fileName);
            record.setStatus(0);
            record.setDownloadedBytes(0L);

            record.setLastModifiedAt(new Date(System.currentTimeMillis()));
        }

        database.save(record);

        return record;
    }

    /**
     * Returns an empty string when the application is null, when there is no external files
     * directory, or when an exception is thrown.
     */
    private String getDownloadDir(Application application) {
        try {
            if (application == null) {
                Log.e(TAG, "#* EE: application is null");

                return "";
            }

            File externalFilesDir = application
                    .getExternalFilesDir(null);
            if (externalFilesDir != null) {
                return externalFilesDir.getAbsolutePath();
            }

            return "";
        } catch (Exception e) {
            e.printStackTrace();

            return "";
        }
    }

    /**
     * Posts to the main looper so the listener runs on the UI thread. progress is in hundredths of
     * a percent.
     */
    private void notifyProgress(final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.updateProgress(progress);
            }
        });
    }

    /**
     * Clears running before posting, so the next progress callback stops the transfer and start
     * may run again. The message appears after 200 ms.
     */
    private void notifyError(final String message) {
        running.set(false);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.showError(message);
            }
        }, 200);
    }

    /**
     * Used when the file is already verified. notifyFinished does the same after a fresh download
     * passes its hash check.
     */
    private void notifyDownloaded() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.showInstallPrompt();
            }
        });
    }

    private void notifyFinished() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.showInstallPrompt();
            }
        });
    }

    /**
     * Returns the first record stored for the url field whose hash equals expectedHash, ignoring
     * case, or null when none matches.
     */
    private UpgradeRecord findRecord(final String url) {
        List<UpgradeRecord> records = database.queryByUrl(this.url);
        if (records.size() > 0) {
            for (UpgradeRecord record : records) {
                if (expectedHash.compareToIgnoreCase(record.getHash()) == 0) {
                    return record;
                }
            }
        }

        return null;
    }

    /**
     * Resets both the stored row and the in-memory copy, so the transfer that follows starts from
     * byte zero.
     */
    private void resetProgress(UpgradeRecord record) {
        database.updateStatusAndBytes(
                record.getRowId(),
                0,
                0L);
        record.setStatus(0);
        record.setDownloadedBytes(0L);
    }

    /**
     * Takes the text after the last '/', so ".../pkg.apk" gives "pkg.apk". With no slash,
     * lastIndexOf returns -1 and the whole string is kept.
     */
    private String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Requires free space minus 128 MiB to be at least bytes. For example, 200 MiB free and an 80
     * MiB file gives 72 < 80, so false. It then presizes the file, which keeps verifyFile's length
     * check true while a download is still in progress.
     */
    private boolean allocateSpace(String targetFile, long bytes) {
        File file = new File(targetFile);

        Log.i(TAG, "# >>> [F] full path file name: " + targetFile);

        File dir = file.getParentFile();
        long freeSpace = dir.getFreeSpace();

        Log.i(TAG, "# >>> [F] FreeSpace: " + dir.getAbsolutePath()
                + " (" + freeSpace + ")");

        // keep 128 MiB of storage free
        if (freeSpace - 134217728L < bytes) {
            return false;
        }

        try {
            Log.i(TAG, "# >>> [F] allocStorageSpace start");

            RandomAccessFile outputFile = new RandomAccessFile(targetFile, "rw");
            outputFile.setLength(bytes);
            StreamUtils.closeQuietly(outputFile);

            Log.i(TAG, "# >>> [F] allocStorageSpace end");

            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Recreates the directory when it is missing or is a plain file. While the name is taken, it
     * prefixes 32 hex characters from 16 random bytes. It then creates the empty file and returns
     * its absolute path.
     */
    private String createTargetFile(String url) {
        String fileName = getFileName(url);
        String downloadDir = getDownloadDirPath();
        File dir = new File(downloadDir);
        if (!dir.exists() || (dir.exists() && dir.isFile())) {
            FileUtils.deleteFile(dir);
            FileUtils.mkdirs(dir);
        }

        File targetFile = new File(downloadDir, fileName);
        while (targetFile.exists()) {
            byte[] buffer = new byte[16];
            Numeric.nextBytes(buffer);
            String nameHash = HexHelper.lowerHex(buffer);
            targetFile = new File(downloadDir, nameHash + "_" + fileName);
        }

        RandomAccessFile outputFile = null;
        try {
            outputFile = new RandomAccessFile(targetFile, "rw");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(outputFile);
        }

        return targetFile.getAbsolutePath();
    }

    /**
     * Result codes: -1 no record; -2 unfinished with a file of the right size; -3 missing; -4 not
     * a regular file; -5 wrong length. For status 2 only, -6 and -8 mean a hash read failed, -7
     * and -9 mean a head or tail mismatch, and 0 means ready. Only the first and last 4096 bytes
     * are hashed here.
     */
    private int verifyFile(UpgradeRecord record) {
        if (record == null) {
            return -1; // want to create new record
        }

        File targetFile = new File(record.getPath(), record.getName());
        if (record.getStatus() != 2) {
            if (!targetFile.exists()) {
                return -3; // file missing
            }

            if (!targetFile.isFile()) {
                return -4;
            }

            if (targetFile.length() != record.getSize()) {
                return -5;
            }

            return -2; // download not finished yet
        }

        if (!targetFile.exists()) {
            return -3;
        }

        if (!targetFile.isFile()) {
            return -4;
        }

        if (targetFile.length() != record.getSize()) {
            return -5;
        }

        String fileHash = HashAlgorithms.getFileMD5(targetFile, 0L, 4096L);
        if (TextUtils.isEmpty(fileHash)) {
            return -6;
        }

        if (!fileHash.equalsIgnoreCase(record.getHead())) {
            Log.e(TAG, "#* EE: mismatch");

            return -7;
        }

        fileHash = HashAlgorithms.getFileMD5(targetFile, -4096L, 4096L);
        if (TextUtils.isEmpty(fileHash)) {
            return -8;
        }

        if (!fileHash.equalsIgnoreCase(record.getTail())) {
            Log.e(TAG, "#* EE: mismatch");

            return -9;
        }

        Log.i(TAG, "# >>> [F] check ok");

        return 0;
    }

    /**
     * Runs on the worker. Each case sets currentRecord and hashVerifying, or reports and returns.
     */
    private void startTransmission() {
        int result;
        UpgradeRecord record = findRecord(url);
        result = verifyFile(record);

        switch (result) {
            case -1: {
                String targetFile = createTargetFile(url);
                Log.i(TAG, "# >>> [F] url: " + url + " (" + result + ")");
                Log.i(TAG, "# >>> [F] full path file name: " + targetFile + " (" + result + ")");
                if (allocateSpace(targetFile, fileSize)) {
                    record = createRecord(targetFile);
                } else {
                    notifyError("分配存储空间失败, Code(" + result + ")");

                    return;
                }

                currentRecord = record;
                hashVerifying = true;
            }
            break;
            case -2: {
                // resume the unfinished download
                currentRecord = record;
                hashVerifying = false;
            }
            break;
            case -3: // missing file
            {
                Log.w(TAG, "##F WW: reset data (" + result + ")");
                resetProgress(record);

                {
                    File targetFile = new File(record.getPath(), record.getName());
                    boolean success = allocateSpace(targetFile.getAbsolutePath(), fileSize);
                    if (!success) {
                        notifyError("分配存储空间失败");
                        return;
                    }
                }

                currentRecord = record;
                hashVerifying = true;
            }
            break;
            case -4: // record and data mismatch
            case -5: // record and data mismatch
            case -6: // read file failed
            case -7: // mismatch
            case -8: // read file failed
            case -9: // mismatch
            {
                Log.w(TAG, "##F WW: reset data (" + result + ")");

                {
                    File targetFile = new File(record.getPath(), record.getName());
                    FileUtils.deleteFile(targetFile);
                }

                resetProgress(record);
                {
                    File targetFile = new File(record.getPath(), record.getName());
                    boolean success = allocateSpace(targetFile.getAbsolutePath(), fileSize);
                    if (!success) {
                        notifyError("分配存储空间失败");
                        return;
                    }
                }

                currentRecord = record;
                hashVerifying = true;
            }
            break;

            // Only result 0 reaches this case: the verified file is offered for install without
            // any transfer.
            default: {
                currentRecord = record;
                notifyDownloaded();

                return;
            }
        }

        File targetFile = new File(currentRecord.getPath(), currentRecord.getName());

        Log.i(TAG, "# >>> [F] Url: " + currentRecord.getUrl() + ", FileSize: "
                + currentRecord.getSize() + ", FileHash: " + currentRecord.getHash());

        transmission = new Transmission();
        transmission.setTransmissionObserver(new TransmissionObserver(targetFile.getAbsolutePath()));

        // Shows the resumed position before the first chunk arrives.
        float progress = currentRecord.getDownloadedBytes() * 10000.0f / currentRecord.getSize();
        notifyProgress((int) progress);

        // Set before transmission starts, so the first progress callback does not see running as
        // false and stop the transfer.
        running.set(true);
        // Passes the stored byte count as the starting offset, which is 0 for new or reset
        // records.
        transmission.transmission(url, currentRecord.getDownloadedBytes());
    }

    private String getDownloadDirPath() {
        Application application = ApplicationContextHelper.application();
        String externalFilesDir = getDownloadDir(application);
        Log.i(TAG, "# >>> [F] ExternalFilesDir: " + externalFilesDir);
        File downloadDir = new File(externalFilesDir, "downloads");

        return downloadDir.getAbsolutePath();
    }

    @Override
    public void init() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                DatabaseManager.getInstance().openDatabase();

                startTransmission();
            }
        });
    }

    @Override
    public void attachView(Activity activity) {
        File targetFile = new File(currentRecord.getPath(), currentRecord.getName());
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(FileUriHelper.getFileUri(activity, targetFile), "application/vnd.android" +
                ".package-archive");
        activity.startActivity(intent);
    }

    @Override
    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.url = updateInfo.getUrl();
        this.versionName = updateInfo.getVersionName();
        this.fileSize = updateInfo.getFileSize();
        this.expectedHash = updateInfo.getHash();
        this.headHash = updateInfo.getHeadHash();
        this.tailHash = updateInfo.getTailHash();
    }

    @Override
    public void handleBack() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (running.compareAndSet(true, false)) {
                    Log.i(TAG, "# >>> [F] ST");

                    transmission.stopTransmission();
                }
            }
        });
    }

    @Override
    public void start() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (running.compareAndSet(false, true)) {
                    Log.i(TAG, "# >>> [F] RS");
                    DatabaseManager.getInstance().openDatabase();
                    startTransmission();
                }
            }
        });
    }
}
