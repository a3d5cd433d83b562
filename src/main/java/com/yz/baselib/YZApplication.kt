/*
 * Runs once as the process starts. It stores itself for global access, initialises Realm, checks
 * the default Realm configuration, and then starts ApplicationService for the rest of the setup.
 */
package com.yz.baselib

import android.app.Application
import android.content.Context
import android.content.Intent
import com.tencent.smtt.sdk.QbSdk
import com.yz.baselib.service.ApplicationService
import com.yz.realmelibrary.RealmManager
import io.realm.Realm

/**
 * 应用入口：Realm 的默认配置，其余初始化（路由、下载、X5）交给 ApplicationService
 */
class YZApplication : Application() {

    companion object {
        /**
         * Set first thing in onCreate; because it is lateinit, reading it before then throws.
         */
        lateinit var application: YZApplication

        /**
         * 初始化X5内核，失败时 WebView 使用系统内核
         */
        fun initX5WebView(context: Context) {
            QbSdk.initX5Environment(context, null)
        }
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        // Realm.init must run before RealmManager checks any configuration.
        Realm.init(this)
        RealmManager.checkDefaultConfiguration()
        startService(Intent(this, ApplicationService::class.java))
    }
}
