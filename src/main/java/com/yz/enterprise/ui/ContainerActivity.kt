/*
 * Hosts one fragment picked by a route path in the launching intent. For the default "type_key"
 * mode 1, createLater resolves "fragment_key" through ARouter into a BaseFragment and adds it to
 * fl_content. The activity finishes when the intent or path is missing or resolution fails.
 */
package com.yz.enterprise.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseFragment
import com.yz.baselib.base.yfc.MyActivity
import com.yz.enterprise.R

class ContainerActivity : MyActivity() {

    override fun getLayoutRes(): Int = R.layout.activity_container

    override fun createLater() {
        super.createLater()

        if (intent != null) {
            try {
                val integer = intent.getIntExtra("type_key", 1)
                when (integer) {
                    1 -> {
                        val string = intent.getStringExtra("fragment_key")
                        if (!string.isNullOrEmpty()) {
                            val navigation = ARouter.getInstance().build(string)
                                .withBoolean("from_container", true)
                                .navigation()
                            // The cast throws if the route yields no BaseFragment, including null,
                            // and the catch below then closes the activity.
                            setFragment(navigation as BaseFragment)
                        } else {
                            finish()
                        }
                    }
                }
            } catch (e: Throwable) {
                finish()
            }

        } else {
            finish()
        }


    }

    private fun setFragment(fragment: BaseFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fl_content, fragment)
        // Allowing state loss keeps the commit from throwing after state has been saved.
        transaction.commitAllowingStateLoss()
    }

}
