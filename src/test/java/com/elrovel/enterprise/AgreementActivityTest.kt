/*
 * Routes to the agreement screen with the user-agreement type through Host.route. It then checks
 * that the screen is an AgreementActivity, that its visible texts include the title, and that its
 * WebView holds the user agreement address.
 */
package com.elrovel.enterprise

import com.tencent.smtt.sdk.WebView
import com.yz.host.Host
import com.yz.resourcelib.AppRouterPath.AgreementConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The agreement page: its title and the agreement's address for the type passed in. */
class AgreementActivityTest : ShellScreenBase() {

    @Test
    @Suppress("DEPRECATION")
    fun userAgreementShowsItsTitleAndLoadsItsPage() {
        val activity = Host.route("/app/agreementActivity") {
            withInt(AgreementConfig.parameter_agreement_type, AgreementConfig.agreement_type_user_agreement)
        }!!
        assertTrue(activity is AgreementActivity)
        assertTrue("用户协议" in Host.texts(activity))
        assertEquals("http://agreement-portal.example/#/user-agreement-hr",
            activity.findViewById<WebView>(R.id.wv_agreement).url)
    }
}
