/*
 * Turns ConfigurationBean records stored in a Realm into plain lists of ConfigurationChildBean
 * options, with one public list getter per configuration key. Each getter creates an empty
 * ArrayList and calls a matching Realm? extension. The extension looks up the record whose name
 * equals a fixed key, detaches the first match with copyFromRealm and passes it to a callback,
 * which copies the record's data into the list. The callback runs synchronously, so the list is
 * filled before the getter returns. No state is kept between calls, but each call needs a
 * non-null, open Realm.
 */
package com.yz.realmelibrary

import com.yz.realmelibrary.bean.ConfigurationBean
import com.yz.realmelibrary.bean.ConfigurationChildBean

import io.realm.Realm

import java.util.Objects

/**
 * Holds no fields. Every getter runs a fresh query, so its result reflects the Realm's contents at
 * call time. Each call also returns a new ArrayList that the caller may change without affecting
 * stored data or other callers.
 */
object RealmUtils {

    ////////////////////////////////公共查询///////////////////////////////////////////////////////////////////

    /**举报类型
     *
     */
    fun getReportTypeList(realm: Realm?): List<ConfigurationChildBean> {
        // A new list is created on every call. It stays empty when no record matches, so callers
        // get an empty list rather than null.
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // The lambda runs at most once, synchronously, before this getter returns. A null realm
        // makes getReportTypeBean throw NullPointerException with "realm is null" instead of
        // yielding an empty list.
        realm.getReportTypeBean { bean ->
            if (bean != null) {
                val data = bean.data
                // A matching record whose data is null adds nothing. The result is then empty,
                // exactly as when no record named "reportType" exists.
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        // The items come from a copyFromRealm copy, so they are unmanaged and stay readable after
        // the Realm is closed. Changing them does not write back to the database.
        return list
    }

    /**
     * 发布招聘岗位列表
     */
    fun getCategoryAllList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Reads the record named "categoryAll". As in getReportTypeList, an empty result means
        // either that no such record exists or that it has no data.
        realm.getCategoryAllBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 考勤类型
     */
    fun getAttendanceTypeAllList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Filled from the "attendanceType" record. The plain getter needs only a Realm argument,
        // whereas calling the public extension directly needs RealmUtils in scope.
        realm.getAttendanceTypeBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }


    /**
     * 求职 就业状态
     */
    fun getWorkFindStateList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "workFindState". The items keep the order in which they appear in the record's data,
        // because addAll follows the source list's iteration order.
        realm.getConfigWorkFindStateBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }


    /**发布招聘岗位列表
     */
    fun getCategoryOneAllList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Uses "categoryOneAll", a different key from the "categoryAll" read by
        // getCategoryAllList, so the two lists can hold different items.
        realm.getConfigCategoryOneAllBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 简历类型
     */
    fun getResumeTypeList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // The stored key is "hrResumeType". If the key here and the stored name differ, the getter
        // quietly returns an empty list instead of failing.
        realm.getResumeTypeBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 求职 就业状态
     */
    fun getWorkOnStateList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "workOnState". A null realm throws before any query runs, so the empty list created
        // above is never returned in that case.
        realm.getConfigWorkOnStateBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 外语能力
     */
    fun getLanguagesList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "languages".
        realm.getLanguagesBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 技能类型
     */
    fun getSkilledTypeList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "skilledType".
        realm.getSkilledTypeBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 求职 gw状态
     */
    fun getWorkOffStateList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "workOffState".
        realm.getConfigWorkOffStateBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 性别列表
     */
    fun getSexList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "sex".
        realm.getConfigSexBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 招聘 全部新闻分类列表
     */
    fun getNewsTypeList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "newsType". This is separate from "schoolNewsType", so getSchoolNewsTypeList reads a
        // different record.
        realm.getConfigNewsTypeBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }


    /**
     * 招聘 学校新闻分类列表
     */
    fun getSchoolNewsTypeList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "schoolNewsType".
        realm.getConfigSchoolNewsTypeBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }


    /**
     * 统计分析的年份
     */
    fun getTjStatList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "tjStat".
        realm.getConfigTjStatBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 企业发布招聘的工资列表
     */
    fun getSalaryList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "salary".
        realm.getConfigSalaryBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 求职状态（公开度）
     */
    fun getJobStateList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "jobState". getConfigJobStateBean is not private, so other code with RealmUtils as
        // receiver can read the same record through it.
        realm.getConfigJobStateBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }


    /**
     * 行业分类
     */
    fun getIndustryList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "industry".
        realm.getConfigIndustryBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 工作年限
     */
    fun getWordYearList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // The lookup uses "workYear". What must match the stored record is that string, not the
        // spelling of this getter's name.
        realm.getConfigWordYearBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 公司类型
     */
    fun getCompanyTypeList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "companyType". Its extension tests for emptiness with isEmpty and takes first(),
        // which selects the same record that index 0 would.
        realm.getConfigCompanyTypeBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 公司人数
     */
    fun getPersonNumbersList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "numbers". getComparyNumberList uses the same key, so both getters build their lists
        // from the same record.
        realm.getConfigPersonNumbersBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 学历列表
     */
    fun getEducationList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "education".
        realm.getConfigEducationBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 公司人数
     */
    fun getComparyNumberList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Shares the "numbers" key with getPersonNumbersList. Changing the key in one extension
        // does not change it in the other.
        realm.getConfigCompanyNumberBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 主营产品
     */
    fun getComparyGoodsList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "jobGood".
        realm.getConfigCompanyGoodsBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 民族
     */
    fun getNationList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "nations", in the plural.
        realm.getNationBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 学位
     */
    fun getDiplomaList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "diploma".
        realm.getDiplomaBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 身份
     */
    fun getIdentityList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "identity".
        realm.getIdentityBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }


    /**
     * 户口类型
     */
    fun getResidenceList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "residence".
        realm.getResidenceBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 开户银行列表
     */
    fun getCardNameList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "bankName".
        realm.getCardNameBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }

    /**
     * 考勤内容
     */
    fun getAttendanceContentList(realm: Realm?): List<ConfigurationChildBean> {
        val list = java.util.ArrayList<ConfigurationChildBean>()
        // Key "attendanceContent".
        realm.getAttendanceContentBean { bean ->
            if (bean != null) {
                val data = bean.data
                if (null != data) {
                    list.addAll(data)
                }
            }
        }
        return list
    }


    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getReportTypeBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        // Objects.requireNonNull throws NullPointerException with "realm is null" when the
        // receiver is null. Because of this, the !! below never throws.
        Objects.requireNonNull(this, "realm is null")
        // Matches the string field "name" exactly, and Realm's equalTo is case-sensitive by
        // default. findAll is the synchronous query, so it must run on the thread that owns this
        // Realm instance.
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "reportType").
                findAll()
        // A synchronous findAll returns results that are already loaded. With no match the size is
        // 0 and onLoader is never called, which is how the getter ends up returning an empty list.
        if (documents.isLoaded && documents.size != 0) {
            // If several records share the key, only the first is used and the rest are ignored.
            // The query sets no sort, so which record comes first is up to Realm.
            val bean = documents[0]
            if (bean != null) {
                // copyFromRealm makes an unmanaged deep copy that includes the data list, so the
                // bean passed on no longer depends on the Realm being open.
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getCategoryAllBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Same steps as getReportTypeBean for "categoryAll". A missing record leaves the callback
        // uncalled.
        val documents = this!!.where(ConfigurationBean::class.java).
                equalTo("name", "categoryAll").findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getConfigCategoryOneAllBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Same lookup keyed by "categoryOneAll". Only the first matching record reaches the
        // callback.
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "categoryOneAll").
                findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }


    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getConfigWorkFindStateBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Key "workFindState". It throws on a null realm and is silent when nothing matches.
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "workFindState").
                findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getResumeTypeBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Looks up "hrResumeType", the only key here that carries the "hr" prefix.
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "hrResumeType").findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getConfigWorkOnStateBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Key "workOnState". The callback receives a detached copy, never the live managed object.
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "workOnState").
                findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getConfigWorkOffStateBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Key "workOffState", using the same null check, query and first-match steps.
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "workOffState").
                findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getConfigSexBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Key "sex". An empty result skips the callback entirely.
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "sex").findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getConfigNewsTypeBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Key "newsType".
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "newsType").findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getConfigSchoolNewsTypeBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Key "schoolNewsType".
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "schoolNewsType").
                findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getConfigTjStatBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Key "tjStat".
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "tjStat").findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getConfigSalaryBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Key "salary".
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "salary").findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    fun Realm?.getConfigJobStateBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        // This extension is public but declared inside the object. Outside code can call it only
        // with RealmUtils as dispatch receiver, for example inside with(RealmUtils) {
        // realm.getConfigJobStateBean { } }.
        Objects.requireNonNull(this, "realm is null")
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "jobState").findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getConfigIndustryBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Key "industry".
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "industry").findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getConfigWordYearBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Queries "workYear". getWordYearList relies on this exact string.
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "workYear").
                findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getConfigCompanyTypeBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "companyType").
                findAll()
        // Splits the check into isLoaded followed by isEmpty. This gives the same outcome as the
        // size != 0 test used by the other extensions.
        if (documents.isLoaded) {
            if (!documents.isEmpty()) {
                // first() returns the element at index 0. It cannot throw here because emptiness
                // was already ruled out.
                val bean = documents.first()
                if (bean != null) {
                    onLoader.invoke(this.copyFromRealm(bean))
                }
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getConfigPersonNumbersBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Key "numbers". getConfigCompanyNumberBean runs the same query, so both produce the same
        // record.
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "numbers").
                findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getConfigEducationBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "education").findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getConfigCompanyNumberBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")

        // Also queries "numbers", the key used by getConfigPersonNumbersBean. For the same Realm
        // contents the two extensions hand over equal copies.
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "numbers").
                findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getConfigCompanyGoodsBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Key "jobGood".
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "jobGood").
                findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }


    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    fun Realm?.getNationBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        // Public member extension for "nations". It behaves like the private ones but can also be
        // reached with RealmUtils as receiver.
        Objects.requireNonNull(this, "realm is null")
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "nations").findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    fun Realm?.getDiplomaBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Public, key "diploma".
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "diploma").
                findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    fun Realm?.getIdentityBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Public, key "identity".
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "identity").
                findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    fun Realm?.getResidenceBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Public, key "residence".
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "residence").
                findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    fun Realm?.getCardNameBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Public, key "bankName". getCardNameList depends on this string.
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "bankName").findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    fun Realm?.getAttendanceTypeBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Public, key "attendanceType". Like the others, it must be called on the thread that
        // opened this Realm.
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "attendanceType").
                findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getLanguagesBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Key "languages".
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "languages").
                findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    private fun Realm?.getSkilledTypeBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Key "skilledType".
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "skilledType").
                findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param onLoader 配置信息
     */
    fun Realm?.getAttendanceContentBean(onLoader: (bean: ConfigurationBean?) -> Unit) {
        Objects.requireNonNull(this, "realm is null")
        // Public, key "attendanceContent". As in every extension here, onLoader runs at most once
        // and only with a detached, non-managed copy.
        val documents = this!!.where<ConfigurationBean>(ConfigurationBean::class.java).
                equalTo("name", "attendanceContent").
                findAll()
        if (documents.isLoaded && documents.size != 0) {
            val bean = documents[0]
            if (bean != null) {
                onLoader.invoke(this.copyFromRealm(bean))
            }
        }
    }

}
