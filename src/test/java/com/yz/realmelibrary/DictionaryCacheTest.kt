/*
 * Round-trips dictionary beans through Realm. dictionary() builds a ConfigurationBean whose
 * children are numbered from 1. save() writes the beans with saveCover and idles the main looper
 * so its callback has run. Each test then reads lists back through RealmUtils by name. The tests
 * rely on a save replacing every stored dictionary, not only those of the same name.
 */
package com.yz.realmelibrary

import android.os.Looper
import com.yz.realmelibrary.bean.ConfigurationBean
import com.yz.realmelibrary.bean.ConfigurationChildBean
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The server's dictionaries cached in Realm: saved through RealmExt, read back by name through RealmUtils.
 */
@RunWith(RobolectricTestRunner::class)
class DictionaryCacheTest {

    private fun dictionary(name: String, vararg items: String) = ConfigurationBean().apply {
        this.name = name
        data = RealmList<ConfigurationChildBean>().apply {
            // Ids count from one in item order: "本科", "硕士" gives 1 and 2, as asserted for
            // education.
            items.forEachIndexed { i, msg -> add(ConfigurationChildBean().apply { id = i + 1; this.msg = msg }) }
        }
    }

    private fun save(vararg beans: ConfigurationBean) {
        var saved = false
        val realm = RealmManager().getLocalInstance()
        RealmList<ConfigurationBean>().apply { addAll(beans) }
            .saveCover(realm, ConfigurationBean::class.java) { saved = true }
        // The callback is only seen after the main looper is idled; assertTrue(saved) then proves
        // it ran.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(saved)
    }

    @Test
    fun savedListsAreReadBackByNameAndASecondSaveReplacesThem() {
        save(dictionary("sex", "男", "女"), dictionary("education", "本科", "硕士"))
        val realm = RealmManager().getLocalInstance()
        assertEquals(listOf("男", "女"), RealmUtils.getSexList(realm).map { it.msg })
        assertEquals(listOf(1, 2), RealmUtils.getEducationList(realm).map { it.id })

        save(dictionary("sex", "未知"))
        assertEquals(listOf("未知"), RealmUtils.getSexList(realm).map { it.msg })
        // The second save held only sex, yet education is gone, so a save covers the whole table.
        assertEquals(emptyList<ConfigurationChildBean>(), RealmUtils.getEducationList(realm))
    }

    @Test
    fun aMissingNameGivesAnEmptyList() {
        save(dictionary("sex", "男"))
        assertEquals(emptyList<ConfigurationChildBean>(), RealmUtils.getReportTypeList(RealmManager().getLocalInstance()))
    }

    @Test
    fun aNullRealmFailsWithItsMessage() {
        val e = runCatching { RealmUtils.getSexList(null) }.exceptionOrNull()
        assertTrue(e is NullPointerException)
        assertEquals("realm is null", e?.message)
    }
}
