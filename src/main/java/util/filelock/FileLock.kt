/*
 * Pairs a per-name in-process lock with an optional exclusive file lock on "<name>.lck" in
 * lockDir. Every instance with the same name shares one ReentrantLock from the global registry, so
 * threads queue before touching the file. Each lock call must be matched by an unlock on the same
 * thread. The file lock is attempted only when writeLock is true, and if it fails, only the
 * in-process lock is held.
 */
package util.filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal class FileLock(name: String, lockDir: File?, private val isWriteLock: Boolean) {

    companion object {
        private val lockRegistry = HashMap<String, Lock>()
    }

    private val lockFile = lockDir?.let { File(it, "$name.lck") }
    /**
     * The registry is read and filled under synchronization so two instances with one name never
     * create separate locks.
     */
    private val threadLock: Lock = synchronized(lockRegistry) {
        lockRegistry.getOrPut(name) { ReentrantLock() }
    }

    var channel: FileChannel? = null

    fun lock(writeLock: Boolean) {
        threadLock.lock()
        if (writeLock) {
            try {
                if (lockFile == null) {
                    throw IOException("No lock directory was provided.")
                }
                lockFile.parentFile?.mkdirs()
                val lockChannel = FileOutputStream(lockFile).channel
                try {
                    // The call blocks until the file is exclusively locked; on failure the channel
                    // is closed before rethrowing so it does not stay open.
                    lockChannel.lock()
                } catch (e: IOException) {
                    lockChannel.close()
                    throw e
                }
                channel = lockChannel
            } catch (ignore: IOException) {
                // Without a file lock only the in-process lock is held.
                channel = null
            }
        }
    }

    fun unlock() {
        try {
            channel?.close()
        } catch (ignore: IOException) {
        }
        // The thread lock is released after the file lock, so the next thread in this process
        // never finds the file still held.
        threadLock.unlock()
    }

}
