/*
 * Opens the guide screen and checks that its pager has three pages and that the commit button
 * stays hidden until the last one. It then taps the button, agrees in the agreement dialog that
 * comes first, and checks what that stored: the agreement flag and role 2. Finally it checks that
 * the login screen was started and the guide is finishing.
 */
package com.elrovel.enterprise

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.yz.baselib.utils.SPUtils
import com.yz.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The guide pages before login: the commit button shows on the last page only and leads on to login. */
class ChooseRoleActivityTest : ShellScreenBase() {

    @Test
    fun lastPageCommitAgreesAndGoesToLogin() {
        val activity = Host.route("/app/ChooseRoleActivity") as ChooseRoleActivity
        val pager = activity.findViewById<ViewPager>(R.id.guide_vp)
        val commit = activity.findViewById<TextView>(R.id.commit_tv)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(View.GONE, commit.visibility)

        pager.currentItem = 1
        // Host.idle runs the page-change callbacks that decide the button's visibility; page 1
        // must still keep it hidden.
        Host.idle()
        assertEquals(View.GONE, commit.visibility)
        pager.currentItem = 2
        Host.idle()
        assertEquals(View.VISIBLE, commit.visibility)
        assertEquals("立即体验", commit.text.toString())

        // Not yet agreed: the agreement dialog comes first; agreeing goes on to login (no token).
        commit.performClick()
        Host.idle()
        // single fails if the tap opened no dialog or more than one.
        val dialog = Host.dialogs(activity).single()
        dialog.findViewById<View>(com.yz.commonlib.R.id.btn_dialog_agreement_agree).performClick()
        Host.idle()

        // The agreement is stored as the string "true" and the role as the int 2 under chooseRole.
        // The defaults "" and -1 make a missing value fail.
        assertEquals("true", SPUtils["agreement_enterprise_whether_agree", ""])
        assertEquals(2, SPUtils["chooseRole", -1])
        // The login screen is checked by the class name of the intent that was started.
        assertEquals("com.yz.enterprise.ui.login.LoginActivity", org.robolectric.Shadows.shadowOf(Host.app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
