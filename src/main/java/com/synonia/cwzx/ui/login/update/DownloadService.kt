/*
 * Downloads an APK from the URL in the start intent's "apkUrl" extra on a worker thread, saves it
 * under the external storage "download" directory using the URL's last path segment as the name,
 * then opens the system installer for it. The worker thread never touches notifications itself. It
 * writes the shared progress and mSavePath fields and sends what-codes to mHandler, which calls
 * notifyMsg, installApk and stopSelf. isLoading is set before the thread starts and cleared in the
 * thread's finally block, so start commands that arrive during a download are ignored.
 */
package com.synonia.cwzx.ui.login.update

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.support.v4.app.NotificationCompat
import android.support.v4.content.FileProvider
import android.text.TextUtils

import com.frame.core.base.utils.ToastUtils
import com.synonia.cwzx.R
import com.synonia.cwzx.utils.ToastUtils as CwzxToastUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class DownloadService : Service() {

    /**
     * Only the download thread assigns this, so getInstallIntent and installApk can find the file
     * only after a download has run.
     */
    private var mSavePath: String? = null//保存路劲地址
    private var mDownloadUrl: String? = null//下载路劲地址
    private lateinit var mNotificationManager: NotificationManager//通知管理栏管理类
    private lateinit var mNotification: Notification//通知
    /**
     * Written by the worker thread and read by mHandler. A message carries no value, so the
     * handler shows whatever the field holds when the handler runs.
     */
    private var progress: Int = 0//通知下载进度
    /**
     * Checked only as the download loop's condition.
     */
    private var cancelUpdate: Boolean = false // 标记下载是否中止
    private var isLoading: Boolean = false// 标记是否正在下载
    /**
     * What-codes for mHandler; DOWNLOAD_FAILED, like any code other than the first two, takes the
     * handler's else branch.
     */
    private val DOWNLOAD = 1// 下载开始
    private val DOWNLOAD_FINISH = 2// 下载完成
    private val DOWNLOAD_FAILED = 3// 下载失败
    /**
     * Rebuilt on every notifyMsg call: builder is used below API 26, autoCancel on 26 and above.
     */
    lateinit var builder: NotificationCompat.Builder
    lateinit var autoCancel: Notification.Builder
    override fun onCreate() {
        super.onCreate()
        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // While a download is running, a new start request only returns the default result and its
        // URL is never read.
        if (isLoading) {
            return super.onStartCommand(intent, flags, startId)
        } else {
            // A null intent carries no URL, so it is reported as a failure and the service stops.
            if (intent == null) {
                notifyMsg("温馨提醒", "文件下载失败", 0)
                stopSelf()
                return super.onStartCommand(intent, flags, startId)
            } else {
                notifyMsg("温馨提醒", "文件下载中(0%)", 0)
            }
            // downloadApk starts nothing if this extra is missing or empty.
            mDownloadUrl = intent.getStringExtra("apkUrl")
            downloadApk()
            return super.onStartCommand(intent, flags, startId)
        }
    }

    /**
     * Handler() with no looper binds to the thread constructing the service, which is the main
     * thread, so notification updates and the install start run there rather than on the worker
     * thread.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Only multiples of 5 post an update: progress 37 is skipped and 40 is shown.
                DOWNLOAD -> if (progress % 5 == 0) {//防止出现调用过于频繁的问题
                    notifyMsg("温馨提醒", "文件下载中(" + progress + "%)", progress)
                }
                DOWNLOAD_FINISH -> {
                    // Passing 100 makes notifyMsg cancel all notifications right after posting
                    // this one.
                    notifyMsg("温馨提醒", "文件下载已完成", 100)
                    installApk()// 下载完成，调用安装
                    mNotificationManager.cancel(99)
                    stopSelf()
                }
                else -> {
                    notifyMsg("温馨提醒", "文件下载失败", 0)
                    stopSelf()
                }
            }
        }
    }

    /**
     * 通知信息(下载进度)
     */
    fun notifyMsg(title: String, content: String, progress: Int) {
        // On API 26 and above, the notification is posted on channel "99" and no progress bar is
        // set, so only the text shows the percentage.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            val mIntent = Intent(applicationContext, DownloadService::class.java)
            mIntent.action = "CLICK_NOTIFICATION"
            val clickIntent = PendingIntent.getBroadcast(this, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            var channel: NotificationChannel
            channel = NotificationChannel("99", "update", NotificationManager.IMPORTANCE_HIGH)
            mNotificationManager.createNotificationChannel(channel)
            autoCancel = Notification.Builder(this, "99")
                    .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.drawable.xwwy_logo))
                    .setSmallIcon(R.drawable.xwwy_logo)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setShowWhen(true)
                    .setOngoing(true)
                    .setContentIntent(clickIntent)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setPriority(Notification.PRIORITY_HIGH)
            mNotification = autoCancel.build()
        } else {
            builder = NotificationCompat.Builder(this)
            builder.setSmallIcon(R.drawable.xwwy_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.drawable.xwwy_logo))
                    .setContentTitle(title)
            // The bar appears only for 1 to 99. For 0 and 100, max 0 is passed, which shows no
            // bar.
            if (1 <= progress && 99 >= progress) {
                builder.setProgress(100, progress, false)
            } else {
                builder.setProgress(0, 0, false)
            }
            builder.setAutoCancel(false)
            builder.setWhen(System.currentTimeMillis())
            builder.setContentText(content)
            // At 100, tapping the notification opens the installer through getInstallIntent, which
            // yields null if the file is missing.
            if (progress >= 100) {
                builder.setContentIntent(getInstallIntent());
            }
            mNotification = builder.build()
        }

        // Tag "update" plus id 99 identify the notification, so each call replaces the previous
        // one instead of adding another.
        mNotificationManager.notify("update", 99, mNotification)
        if (progress == 100) {//下载完毕后取消所有通知
            mNotificationManager.cancelAll()
        }
    }

    /**
     * 下载apk
     */
    private fun downloadApk() {
        if (TextUtils.isEmpty(mDownloadUrl)) return
        isLoading = true
        val downLoadThread = DownloadApkThread() // 开启线程下载
        downLoadThread.start()
    }

    /**
     * 点击通知安装
     */
    private fun getInstallIntent(): PendingIntent? {
        val filePath = mSavePath
        // The name is the text after the last "/": a URL ending in "/files/app.apk" gives
        // "app.apk". A URL with no "/" gives the whole string, because lastIndexOf returns -1.
        // This must match the name the download thread writes to.
        val fileName = mDownloadUrl!!.substring(mDownloadUrl!!.lastIndexOf("/") + 1, mDownloadUrl!!.length)
        val file = File(filePath, fileName)
        if (!file.exists()) return null
        var uri: Uri = Uri.fromFile(file)
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            uri = FileProvider.getUriForFile(this, "com.synonia.cwzx.fileProvider", file)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * 下载后自动安装
     */
    private fun installApk() {
        val filePath = mSavePath
        val fileName = mDownloadUrl!!.substring(mDownloadUrl!!.lastIndexOf("/") + 1, mDownloadUrl!!.length)
        val file = File(filePath, fileName)
        if (!file.exists()) return
        val intent = Intent(Intent.ACTION_VIEW)
        var uri: Uri = Uri.fromFile(file) //Uri 类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK // 从Service启动须新任务
            uri = FileProvider.getUriForFile(this, "com.synonia.cwzx.fileProvider", file)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Returns once the installer is launched; the service does not wait for the install.
        startActivity(intent)
    }

    /**
     * 下载apk线程
     */
    internal inner class DownloadApkThread : Thread() {
        override fun run() {
            try {
                // If external storage is not mounted, nothing is fetched and the failure path
                // runs.
                if ((Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())) {
                    val sdpath = Environment.getExternalStorageDirectory().toString() + "/"
                    mSavePath = sdpath + "download"
                    val url = URL(mDownloadUrl)
                    val conn = url.openConnection() as HttpURLConnection
                    conn.connectTimeout = 60000
                    conn.readTimeout = 60000
                    conn.connect()// 链接到网络资源
                    val length = conn.contentLength// 获取到文件的大小
                    val ins = conn.inputStream// 创建一个文件输入管道
                    val file = File(mSavePath)
                    // 判断目录是否存在
                    if (!file.exists()) {
                        // mkdir creates only this last directory level under the storage root.
                        file.mkdir()
                    }
                    val apkFile = File(mSavePath, mDownloadUrl!!.substring(mDownloadUrl!!.lastIndexOf("/") + 1, mDownloadUrl!!.length))
                    val fos = FileOutputStream(apkFile)
                    try {
                    var count = 0 //已下载的字节数
                    // 缓存
                    val buf = ByteArray(1024)
                    // 写入到文件中
                    do {
                        val numread = ins.read(buf)
                        // Progress is the share of contentLength read so far: 512000 of 1024000
                        // bytes gives (0.5 * 100) = 50.
                        count += numread
                        // 计算进度条位置
                        progress = (count.toFloat() / length * 100).toInt()
                        // 通知更新下载进度
                        mHandler.sendEmptyMessage(DOWNLOAD)
                        // read returns -1 at end of stream, which leads to the else branch:
                        // completion is reported and the loop exits.
                        if (numread > 0) {
                            // 写入文件
                            fos.write(buf, 0, numread)
                        } else {
                            CwzxToastUtils.noOpPair("download:", "DOWNLOAD_FINISH")
                            // 下载完成
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH)
                            break
                        }
                    } while (!cancelUpdate)// 取消时停止下载
                    } finally {
                    // This runs whether the loop finished, stopped on cancelUpdate or threw, so
                    // the file and connection are closed before the outer catch reports.
                    fos.close()
                    ins.close()
                    conn.disconnect()
                    }
                } else {
                    mHandler.sendEmptyMessage(DOWNLOAD_FAILED)
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                mHandler.sendEmptyMessage(DOWNLOAD_FAILED)
                // The toast is posted through mHandler so it is shown on the main thread.
                mHandler.post { ToastUtils.getInstance().showToast("下载失败") }
            } catch (e: IOException) {
                mHandler.sendEmptyMessage(DOWNLOAD_FAILED)
                mHandler.post { ToastUtils.getInstance().showToast("下载失败") }
                e.printStackTrace()
            } finally {
                // 结束服务并重置下载状态
                stopSelf()
                // Together with stopSelf above, this runs on every path through run, so a later
                // start command can begin a new download.
                isLoading = false
            }
        }
    }

    /**
     * Returns null because the service is only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

}
