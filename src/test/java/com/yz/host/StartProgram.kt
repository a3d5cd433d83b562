package com.yz.host

import android.content.Intent
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command: runs the program from its launcher screen under Robolectric against the API stand-in
 * and prints each screen it reaches and what that screen shows.
 *
 *     mvn -B -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.data=/abs/folder]
 *
 * start.data names the stand-in's data folder (default: src/test/resources/start-data). Not a test (its name
 * does not end in Test), so the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    /**
     * The fallback launcher activity, used only when the package declares no launch intent.
     */
    private val launcher = "com.elrovel.enterprise.WelcomeActivity"

    @Test
    fun start() {
        // A blank start.data counts as unset. Without it, the classpath folder start-data must
        // exist, or the !! fails before anything starts.
        val data = System.getProperty("start.data")?.takeIf { it.isNotBlank() }?.let { File(it) }
            ?: File(javaClass.getResource("/start-data")!!.toURI())
        // startApp runs before startApi so the app's services exist before the API properties are
        // set and the first screen opens.
        val app = Host.startApp()
        val api = Host.startApi(data)
        try {
            println("== start: data ${data.absolutePath}, API stand-in at ${api.url()}")
            println("== route tables: ${Host.routeRoots().joinToString { it.substringAfterLast('.') }}")
            // As the launcher does: the package's MAIN/LAUNCHER activity, else WelcomeActivity.
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, launcher)
            // follow uses its default limit of 10 screens and 10 s per step, so a long trail is
            // cut off after the tenth screen.
            val screens = Host.follow(Host.launch(intent))
            screens.forEachIndexed { i, s -> println("== screen ${i + 1}: ${s.description}") }
            Host.lostRoutes().forEach { println("== route not in the build: $it") }
            Host.outside.forEach { println("== started outside the app: $it") }
            Host.lastToast()?.let { println("== last toast: $it") }
            println("== requests:")
            api.requests().forEach { println("   $it") }
        } finally {
            Host.closeAll()
            Host.stopApi()
        }
    }
}
