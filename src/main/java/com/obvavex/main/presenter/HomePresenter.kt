/*
 * Holds home-screen presenter state for a fragment and its binding: a stop flag that show and hide
 * toggle, a member list, and an avatar count that starts at 2. The observer built in getData
 * forwards each page result to updateAdapter.
 */
package com.obvavex.main.presenter

import com.obvavex.base.app.BaseFragment
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.model.entity.UserInfoEntity
import com.obvavex.main.databinding.HomeFragmentHomeBinding

class HomePresenter(private val fragment: BaseFragment, private val binding: HomeFragmentHomeBinding) {
    /**
     * True after hide and false after show.
     */
    private var stop = false
    private var members = ArrayList<UserInfoEntity>()
    private var avatarNumber = 2

    fun show() {
        stop = false
    }

    fun hide() {
        stop = true
    }

    private fun addVideoMember(member: UserInfoEntity) {

    }

    private fun getData() {
        object : ResultObserver<PageResult<UserInfoEntity>>() {
            override fun onResponse(result: PageResult<UserInfoEntity>) {
                updateAdapter(result)
            }
        }
    }

    internal fun updateAdapter(result: PageResult<UserInfoEntity>) {

    }
}
