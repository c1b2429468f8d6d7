/*
 * Serializes work on a named resource across threads and, optionally, across processes. Handles
 * created with the same name share the one ReentrantLock that the static map keeps for that name.
 * acquire takes that lock and may add an exclusive lock on a .lck file, and release drops both.
 * Each acquire must therefore be paired with a release on the same thread.
 */
package app.filelock2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class FileLockHandle {
    public static final HashMap locks = new HashMap();
    public FileChannel fileChannel;
    public final File lockFile;
    public final boolean useFileLock;
    public final Lock threadLock;

    public FileLockHandle(String name, File directory, boolean useFileLock) {
        this.useFileLock = useFileLock;
        File file = null;
        if (directory != null) {
            file = new File(directory, name.concat(".lck"));
        }
        this.lockFile = file;
        HashMap hashMap = locks;
        // The check and put run under the map's monitor, so two handles created at once for a new
        // name still get the same lock.
        synchronized (hashMap) {
            Lock lock = (Lock) hashMap.get(name);
            if (lock == null) {
                lock = new ReentrantLock();
                hashMap.put(name, lock);
            }
            this.threadLock = lock;
        }
    }

    public final void acquire(boolean withFile) {
        this.threadLock.lock();
        if (withFile) {
            File file = this.lockFile;
            try {
                if (file != null) {
                    File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    // FileOutputStream creates or truncates the file, and lock() blocks until no
                    // other process holds a lock on it.
                    FileChannel channel = new FileOutputStream(file).getChannel();
                    try {
                        channel.lock();
                    } catch (IOException e) {
                        channel.close();
                        throw e;
                    }
                    this.fileChannel = channel;
                    return;
                }
                // This exception goes to the catch below, so a null lockFile ends the same way as
                // an I/O failure and acquire never propagates an exception.
                throw new IOException("No lock directory was provided.");
            } catch (IOException ignored) {
                // the file lock is optional; only the in-process lock is held then
                this.fileChannel = null;
            }
        }
    }

    public final void release() {
        try {
            FileChannel channel = this.fileChannel;
            if (channel != null) {
                channel.close();
            }
        } catch (IOException ignored) {
        }
        // The unlock runs even when closing the channel fails. It throws
        // IllegalMonitorStateException if the calling thread does not hold the lock.
        this.threadLock.unlock();
    }
}
