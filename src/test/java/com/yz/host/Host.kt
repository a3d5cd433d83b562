package com.yz.host

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.yz.baselib.service.ApplicationService
import com.yz.baselib.utils.TimeUtils
import com.yz.standin.ApiStandIn
import java.io.File
import java.net.JarURLConnection
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * The program's host under Robolectric: starts the app's service work once (ARouter, downloader, X5),
 * points the app at the API stand-in, launches screens and follows the app from screen to screen.
 *
 * Use: [startApp] and [startApi] before the first screen, [stopApi] and [closeAll] after.
 */
object Host {

    /** A screen reached: its activity, class name and what it showed (see [describe]). */
    data class Screen(val name: String, val description: String, val activity: Activity)

    /**
     * ARouter's generated tables live in this package. It is used as a class-name prefix and, with
     * dots turned to slashes, as the resource directory to scan.
     */
    private const val ROUTES = "com.alibaba.android.arouter.routes"
    /**
     * Module suffixes whose root table is looked up by class name. This catches tables that the
     * class path scan did not list.
     */
    private val MODULES = listOf("app", "attend", "clockingin", "enterprise", "insurance", "labour", "legal", "shopcenter")

    /**
     * Becomes true after the first startApp and stays true for the JVM. Route-cache seeding and
     * service creation therefore run once, while later tests only re-point ARouter's context.
     */
    private var serviceStarted = false
    /**
     * Every launched controller, oldest first. An entry leaves only when next destroys a finished
     * screen, or when closeAll clears the list.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    /**
     * The controllers now resumed. next moves the mark from the previous screen to the new one, so
     * normally only the top screen is here.
     */
    private val resumed = mutableSetOf<ActivityController<out Activity>>()
    /**
     * Routes that ARouter reported missing since the last startApp, in the order they were
     * reported.
     */
    private val lost = mutableListOf<String>()

    /** The stand-in now running, if any. */
    var api: ApiStandIn? = null
        private set

    /** Intents the app started that name no activity of the app (browser, installer, …), oldest first. */
    val outside = mutableListOf<Intent>()

    /**
     * Read anew on every access, so each test sees its own Application.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    // ---------------------------------------------------------------- the application

    /**
     * Starts the app's work as the device would: utilcode's init (its provider's), then the work YZApplication
     * hands to ApplicationService (Robolectric only records startService): seeds ARouter's route cache and
     * creates the service, once per JVM, since ARouter's state is static. Later calls point ARouter at the
     * current test's application. Also sets the network online.
     */
    fun startApp(): Application {
        val app = app
        // What utilcode's UtilsFileProvider does at start in the merged manifest (no merged manifest here).
        Utils.init(app)
        // If the pending started service is ApplicationService, it is taken off the queue so later
        // checks of started services do not see it. Any other service stays queued.
        shadowOf(app).peekNextStartedService()?.takeIf { it.component?.className == ApplicationService::class.java.name }
            ?.let { shadowOf(app).nextStartedService }
        if (!serviceStarted) {
            // The cache must be written before the service is created, because the ARouter init
            // that the service runs reads it.
            seedRouteCache(app)
            // Set before the service runs, so every ARouter warning from then on passes through
            // LostLogger.
            ARouter.setLogger(LostLogger)
            // create() runs the service's onCreate, which is where the app's start-up work
            // happens.
            Robolectric.buildService(ApplicationService::class.java).create()
            serviceStarted = true
        } else {
            // Each test gets a new Application, but ARouter keeps the first one in static fields.
            // Without this step, navigation would start activities on a dead context.
            for (c in listOf("com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter")) {
                Class.forName(c).getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
            }
        }
        // A static that a new process would start without (Robolectric keeps it from test to test): the
        // double-tap guard's last accepted tap, which would refuse a tap made early in the next test.
        TimeUtils::class.java.getDeclaredField("mLastClickTime").apply { isAccessible = true }.setLong(TimeUtils, 0L)
        // The same for the picture picker's guard, which refuses a picker opened early in the next test.
        resetPickerGuard()
        // Likewise utilcode's SPUtils instances, which hold the last test's preferences.
        (com.blankj.utilcode.util.SPUtils::class.java.getDeclaredField("SP_UTILS_MAP").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Reset on every start, so a test that went offline does not leave the next test offline.
        setOnline(true)
        // Cleared here so that lostRoutes and outside report only what happened in the current
        // test.
        lost.clear()
        outside.clear()
        return app
    }

    /** Clears the picture picker's double-tap guard, which refuses a picker opened within its interval of the last. */
    fun resetPickerGuard() {
        com.luck.picture.lib.tools.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    /**
     * The host's network as the app sees it (NetWorkUtil asks for the active network's INTERNET capability,
     * which Robolectric does not give by default): online unless a test says otherwise.
     */
    fun setOnline(online: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Without an active network there is nothing to set, and the call does nothing.
        val network = cm.activeNetwork ?: return
        // A fresh capability set is built on each call. Going offline is therefore only the
        // absence of INTERNET, while the Wi-Fi transport is always present.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(network, capabilities)
    }

    /**
     * ARouter.init scans dex files, which Robolectric has none of: write ARouter's own cache of the route
     * roots (SP_AROUTER_CACHE) for this package version, so init loads them from there.
     */
    private fun seedRouteCache(app: Application) {
        // ARouter uses this cache only when the stored version name and code match the installed
        // package, so both are copied from it.
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        @Suppress("DEPRECATION")
        app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", info.versionCode)
            .putStringSet("ROUTER_MAP", routeRoots())
            .commit()
    }

    /** Root, provider and interceptor tables in the routes package on the class path. */
    fun routeRoots(): Set<String> {
        // These two tables are always included, even when the scan finds nothing. A sorted set
        // keeps the output stable and merges names that several sources add.
        val names = sortedSetOf("$ROUTES.ARouter\$\$Root\$\$arouterapi", "$ROUTES.ARouter\$\$Providers\$\$arouterapi")
        val dir = ROUTES.replace('.', '/')
        val files = mutableListOf<String>()
        // Every class path entry that holds the routes directory is scanned, whether it is a plain
        // folder or a jar.
        for (url in Host::class.java.classLoader!!.getResources(dir)) {
            when (url.protocol) {
                "file" -> File(url.toURI()).list()?.let { files += it }
                "jar" -> (url.openConnection() as JarURLConnection).apply { useCaches = false }.jarFile.use { jar ->
                    jar.entries().asSequence().map { it.name }.filter { it.startsWith("$dir/") }
                        .forEach { files += it.substringAfterLast('/') }
                }
            }
        }
        for (m in MODULES) {
            val name = "ARouter\$\$Root\$\$$m"
            // The name gets a .class suffix so it passes through the same suffix stripping as
            // scanned file names.
            if (runCatching { Class.forName("$ROUTES.$name") }.isSuccess) files += "$name.class"
        }
        // Only Root, Providers and Interceptors tables are kept. For example,
        // ARouter$$Root$$enterprise.class becomes the full class name, while
        // ARouter$$Group$$enterprise.class is dropped.
        files.map { it.removeSuffix(".class") }
            .filter { n -> listOf("Root", "Providers", "Interceptors").any { n.startsWith("ARouter\$\$$it\$\$") } }
            .forEach { names += "$ROUTES.$it" }
        return names
    }

    /** Records ARouter's "no route" warnings (a route whose screen is not in the build), and logs as ARouter would. */
    private object LostLogger : ILogger {
        /**
         * Mirrors ARouter's showLog setting. Debug and info are printed only while it is on, and
         * warnings and errors are always printed.
         */
        private var show = false
        override fun showLog(b: Boolean) { show = b }
        override fun showStackTrace(b: Boolean) {}
        override fun debug(tag: String?, message: String?) { if (show) android.util.Log.d(tag, message ?: "") }
        override fun info(tag: String?, message: String?) { if (show) android.util.Log.i(tag, message ?: "") }
        override fun warning(tag: String?, message: String?) {
            val m = message ?: ""
            if (m.contains("no route", ignoreCase = true)) {
                // For a message containing "path [/a/b]", "/a/b" is recorded. A missing-route
                // message without a bracketed path is recorded whole.
                lost += Regex("path \\[([^]]*)]").find(m)?.groupValues?.get(1) ?: m
            }
            android.util.Log.w(tag, m)
        }
        override fun error(tag: String?, message: String?) { android.util.Log.e(tag, message ?: "") }
        override fun error(tag: String?, message: String?, e: Throwable?) { android.util.Log.e(tag, message ?: "", e) }
        override fun monitor(message: String?) {}
        override fun isMonitorMode() = false
        override fun getDefaultTag() = "ARouter"
    }

    /** Paths that ARouter could not find since [startApp] (their screens are not in the build). */
    fun lostRoutes(): List<String> = lost.toList()

    /**
     * Robolectric answers bindService with a null binder: creates the service [cls] and registers its
     * binder for it, as the system would on binding (e.g. FileDownloader's FileDownloadService, whose
     * :filedownloader process is this one here).
     */
    fun <T : Service> serveBinding(cls: Class<T>) {
        // onBind is called with an intent for cls, as a bind would do. Call this before the app
        // binds, because Robolectric returns the registered binder only to later bindService calls
        // for that component.
        val binder = Robolectric.buildService(cls).create().get().onBind(Intent(app, cls))
        // The binder is keyed by component name, so a bind through an intent naming that component
        // receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, cls), binder)
    }

    // ---------------------------------------------------------------- the API stand-in

    /**
     * Starts the stand-in answering from [dataDir] and points the app at it: yz.api.url, yz.oss.endpoint
     * and yz.oss.sts.url (= url + /api/index/getAliyunSts, the STS path the app uses).
     */
    fun startApi(dataDir: File): ApiStandIn {
        stopApi()
        val s = ApiStandIn.start(dataDir)
        System.setProperty("yz.api.url", s.url())
        System.setProperty("yz.oss.endpoint", s.url())
        System.setProperty("yz.oss.sts.url", s.url() + "/api/index/getAliyunSts")
        api = s
        return s
    }

    /**
     * Stops the server, forgets it and removes all three properties. It is safe to call when
     * nothing is running.
     */
    fun stopApi() {
        api?.stop()
        api = null
        listOf("yz.api.url", "yz.oss.endpoint", "yz.oss.sts.url").forEach { System.clearProperty(it) }
    }

    // ---------------------------------------------------------------- screens

    /** Creates, starts and resumes the activity [cls] with [intent], as the system would. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        val i = intent ?: Intent(app, cls)
        // A component already named in the intent is kept. Only an intent without one is pointed
        // at cls.
        if (i.component == null) i.setClass(app, cls)
        val c = Robolectric.buildActivity(cls, i)
        // Recorded before setup, so a screen whose setup throws is still destroyed by closeAll,
        // which only destroys it because it is not in resumed.
        controllers += c
        // setup creates, starts and resumes the activity and makes it visible.
        c.setup()
        resumed += c
        return c.get()
    }

    /** Launches the activity that [intent] names (its component). */
    fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return launch(cls, intent)
    }

    /** Launches the activity named [className]. */
    fun launch(className: String, intent: Intent? = null): Activity {
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(className) as Class<Activity>, intent)
    }

    /** Opens a screen through its ARouter [path] (as the app does), and launches what it started. */
    fun route(path: String, extras: Postcard.() -> Unit = {}): Activity? {
        // Navigation is started from the top screen when there is one, and otherwise from the
        // application context.
        ARouter.getInstance().build(path).apply(extras).navigation(current() ?: app)
        // Returns null when nothing was started within 2 s, when the route was reported lost, or
        // when the started intent points outside the app.
        return next(timeoutMs = 2000)
    }

    /** Runs what is due on the main looper now. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles the main looper, with short sleeps while requests run on other threads, until [condition]
     * holds (true) or [timeoutMs] of real time pass (false). [advanceMs] > 0 moves the main looper's clock
     * on by that much at each step, so timers (countdowns, delays) fire.
     */
    fun waitUntil(timeoutMs: Long = 5000, advanceMs: Long = 0, condition: () -> Boolean): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // The looper is idled before every check, so work the app has posted is done before
            // the condition is read.
            looper.idle()
            if (condition()) return true
            // The timeout is checked after the condition, so a condition that becomes true at the
            // last step still counts.
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(10)
            // This moves the looper's virtual clock, not the wall clock. The timeout is measured
            // in real time regardless of advanceMs.
            if (advanceMs > 0) looper.idleFor(Duration.ofMillis(advanceMs))
        }
    }

    /** The resumed activity (the last launched one), or null. */
    fun current(): Activity? = controllers.lastOrNull { it in resumed }?.get()

    /**
     * Waits until the app starts an activity, or a route turns out lost: true when a started activity is
     * waiting to be launched.
     */
    fun awaitStarted(timeoutMs: Long = 10_000, advanceMs: Long = 0): Boolean {
        val shadow = shadowOf(app)
        // Only routes lost during this wait end it. Routes lost earlier would otherwise end every
        // later wait at once.
        val lostBefore = lost.size
        waitUntil(timeoutMs, advanceMs) { shadow.peekNextStartedActivity() != null || lost.size > lostBefore }
        // Checked again after the wait, so a wait ended by a lost route, or by the timeout,
        // returns false.
        return shadow.peekNextStartedActivity() != null
    }

    /**
     * Takes the next activity the app started (waiting up to [timeoutMs]) and launches it; the screen
     * before is paused, stopped, and destroyed if it finished. Null when none was started, or when the
     * intent names no activity of the app (it is then kept in [outside]).
     */
    fun next(timeoutMs: Long = 10_000, advanceMs: Long = 0): Activity? {
        if (!awaitStarted(timeoutMs, advanceMs)) return null
        // Taking the intent removes it from Robolectric's queue, so each started activity is
        // launched at most once.
        val intent = shadowOf(app).nextStartedActivity
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        // An intent whose class cannot be loaded is kept in outside and consumed, and no screen is
        // launched for it.
        if (name == null || runCatching { Class.forName(name) }.isFailure) {
            outside += intent
            return null
        }
        // The order follows the system's: the old screen is paused, the new one is created and
        // resumed, and then the old one is stopped.
        val before = controllers.lastOrNull { it in resumed }
        before?.pause()
        before?.let { resumed -= it }
        val activity = launch(Class.forName(name).asSubclass(Activity::class.java), intent)
        before?.stop()
        // A screen that did not finish is kept stopped in controllers, so closeAll destroys it
        // later.
        if (before?.get()?.isFinishing == true) {
            before.destroy()
            controllers -= before
        }
        return activity
    }

    /**
     * Follows the app from [start]: each time it starts an activity, launches it, until none is started
     * within [stepTimeoutMs] (the looper clock runs on meanwhile, so countdowns fire), a route is lost,
     * or [maxScreens] are reached. Each screen is described when the app leaves it (the last at the end).
     */
    fun follow(start: Activity, maxScreens: Int = 10, stepTimeoutMs: Long = 10_000): List<Screen> {
        val screens = mutableListOf<Screen>()
        var activity = start
        while (true) {
            // The wait moves the looper clock 100 ms per step, so a screen that opens the next one
            // after a countdown still gets there.
            val started = awaitStarted(stepTimeoutMs, advanceMs = 100)
            // A screen is described after the wait, so its texts include anything it loaded while
            // the test waited.
            screens += Screen(activity.javaClass.name, describe(activity), activity)
            // Once maxScreens screens are described, following stops even if another activity is
            // pending. With the default of 10, the tenth screen is the last.
            if (!started || screens.size >= maxScreens) break
            // A timeout of 0 is enough because the pending intent is already known. A null result
            // means the intent pointed outside the app, which ends the trail.
            activity = next(timeoutMs = 0) ?: break
        }
        return screens
    }

    /**
     * The user leaves the app for another one (a payment app, the browser) and comes back: the current
     * screen is paused and stopped, then restarted and resumed.
     */
    fun leaveAndReturn() {
        val c = controllers.lastOrNull { it in resumed } ?: return
        c.pause().stop()
        // The idle between the two halves runs work posted by onPause and onStop before the screen
        // restarts, as time away from the app would.
        idle()
        c.restart().resume()
        idle()
    }

    /** Pauses, stops and destroys every screen launched (call after each test). */
    fun closeAll() {
        // Newest screens are torn down first. runCatching keeps one failing teardown from leaving
        // the others alive.
        for (c in controllers.reversed()) {
            runCatching {
                // Only resumed screens need pausing and stopping here, because next has already
                // stopped the ones below.
                if (c in resumed) c.pause().stop()
                c.destroy()
            }
        }
        controllers.clear()
        resumed.clear()
        // Runs anything the teardown posted, so it does not spill into the next test.
        idle()
    }

    // ---------------------------------------------------------------- what a screen shows

    /** The visible texts of [activity]'s views (TextViews, buttons; a field's hint when it is empty). */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /**
     * Texts are collected depth-first in child order.
     */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // A view that is not VISIBLE is skipped together with its whole subtree.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView) {
                // A field's hint is used only when the field's own text is blank and the view is
                // an EditText.
                val t = if (v.text.isNullOrBlank() && v is EditText) v.hint else v.text
                if (!t.isNullOrBlank()) out += t.toString().trim()
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The dialogs now showing over [activity]. */
    fun dialogs(activity: Activity): List<Dialog> =
        ShadowDialog.getShownDialogs().filter { it.isShowing && activityOf(it.context) === activity }

    /**
     * Unwraps the chain of wrappers, such as a dialog's themed context, down to the activity.
     * Returns null when the chain ends in a non-activity context, such as the application.
     */
    private fun activityOf(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /**
     * What [activity] shows: its class name, then its visible texts, then each showing dialog's texts
     * (title, message, buttons), one line each.
     */
    fun describe(activity: Activity): String = buildString {
        // Gives lines such as "pkg.Cls (finishing)", then "  texts: a | b", then one "  dialog: …"
        // line per showing dialog.
        append(activity.javaClass.name)
        if (activity.isFinishing) append(" (finishing)")
        append("\n  texts: ").append(texts(activity).joinToString(" | "))
        for (d in dialogs(activity)) {
            // A dialog without a window gives an empty dialog line rather than being left out.
            append("\n  dialog: ").append(d.window?.decorView?.let { texts(it) }.orEmpty().joinToString(" | "))
        }
    }

    /** The text of the last toast shown, or null. */
    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.let { texts(it).firstOrNull() }
}
