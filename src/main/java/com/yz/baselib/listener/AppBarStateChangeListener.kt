/*
 * Turns AppBarLayout offset callbacks into expanded, collapsed and in-between states. A state is
 * reported only when it differs from the current one, and the previous state is kept in
 * lastTimeState.
 */
package com.yz.baselib.listener

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * AppBarLayout 展开 / 折叠状态监听：onStateChanged is called only when the state changes, not on
 * every offset.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        /** 完全展开 */
        EXPANDED,
        /** 完全折叠 */
        COLLAPSED,
        /** 介于两者之间 */
        IDLE
    }

    private var currentState = State.IDLE

    /** 变化前的状态 */
    var lastTimeState = State.IDLE
        private set

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Example with totalScrollRange 300: offset 0 is EXPANDED, -120 is IDLE and -300 is
        // COLLAPSED. Because the state starts as IDLE, a first IDLE offset reports nothing.
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != currentState) {
            lastTimeState = currentState
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
}
