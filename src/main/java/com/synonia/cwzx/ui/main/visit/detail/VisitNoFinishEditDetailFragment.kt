/*
 * Shows an editable detail page for an unfinished visit. initData reads a VisitDetailModel from
 * the arguments and fills the read-only customer fields. It then embeds an EditVisitPage and wires
 * a commit button that checks the id and the feedback before sending VisitEditCommitAPI with the
 * page and the model's fields. mEditVisitPage is lateinit, so onEvent and onDestroy depend on
 * initData having run first.
 */
package com.synonia.cwzx.ui.main.visit.detail

import android.view.View

import com.frame.core.base.event.EventMessage
import com.frame.core.base.utils.ToastUtils
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseFragment
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.sign.model.SignRecordListModel
import com.synonia.cwzx.ui.main.visit.api.VisitEditCommitAPI
import com.synonia.cwzx.ui.main.visit.model.VisitDetailModel
import com.synonia.cwzx.utils.RotateAnimations
import kotlinx.android.synthetic.main.fragment_visit_nofinish_edit_detail.view.*

/**
 * 未完成状态下的可编辑的拜访详情页
 */
class VisitNoFinishEditDetailFragment: BaseFragment() {

    // Whether the company section is expanded; it starts collapsed and flips on every toggle.
    private var isShowCorpInfo = false
    private lateinit var mEditVisitPage :EditVisitPage

    private lateinit var mVisitDetailData: VisitDetailModel

    override fun getLayoutId(): Int = R.layout.fragment_visit_nofinish_edit_detail

    override fun initData() {

        pageState = 3


        //init Data
        mVisitDetailData = arguments.getSerializable(VisitDetailActivity.getExtraFragmentData()) as VisitDetailModel

        //init UI
        view!!.ll_detail_corp_title_container.setOnClickListener {
            toggleCorpContainer()
        }

        // The page must exist before setDefaultData runs, because that method shows or hides the
        // page's customer category.
        mEditVisitPage = EditVisitPage(activity)

        view!!.fl_visit_edit_page.addView(mEditVisitPage.rootView)

        setDefaultData()

        view!!.btn_visit_commit.setOnClickListener {

            // The id is passed to the commit request, so a null or empty id stops the send.
            if (mVisitDetailData.id.isNullOrEmpty()) {
                ToastUtils.getInstance().showToast("客户信息异常")
                return@setOnClickListener
            }

            // isNullOrBlank also rejects feedback made only of whitespace.
            if (mEditVisitPage.getVisitReback().isNullOrBlank()) {
                ToastUtils.getInstance().showToast("拜访反馈不能为空")
                return@setOnClickListener
            }

            RequestSender.get(VisitEditCommitAPI (
                    this,
                    mEditVisitPage,
                    mVisitDetailData.id,
                    mVisitDetailData.cptype,
                    mVisitDetailData.followcount,
                    mVisitDetailData.dptime)
            )

        }
    }

    private fun setDefaultData() {

        view!!.tvNoFinishVisitCorpName.text = mVisitDetailData.uname
        view!!.tvNoFinishVisitContract.text = mVisitDetailData.l2
        view!!.tvNoFinishVisitPhone.text = mVisitDetailData.p1
        view!!.tvNoFinishVisitCorpAddr.text = mVisitDetailData.postadd
        view!!.tvNoFinishVisitPlanTime.text = mVisitDetailData.ptime
        view!!.tvNoFinishVisitContent.text = mVisitDetailData.vmatter

        //custype
        if (mVisitDetailData.custype == null || mVisitDetailData.custype.isEmpty()) {
            mEditVisitPage.hideVisitCustomerCategory()
        }else {
            mEditVisitPage.showVisitCustomerCategory(mVisitDetailData.custype)
        }
    }

    private fun toggleCorpContainer() {
        // Example: collapsed (false) makes the section visible and rotates the arrow to 180, and
        // the flag becomes true; the next tap hides the section and rotates the arrow from 180 to
        // 360.
        if (isShowCorpInfo) {
            view!!.ll_detail_corp_content_container.visibility = View.GONE
            RotateAnimations.rotate180To360(view!!.iv_detail_arrow)
        } else {
            view!!.ll_detail_corp_content_container.visibility = View.VISIBLE
            RotateAnimations.rotateTo180(view!!.iv_detail_arrow)
        }

        isShowCorpInfo = !isShowCorpInfo
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dismisses any dialog the embedded page may hold when the fragment goes away.
        mEditVisitPage.dismissDialog()
    }

    override fun onEvent(msg: EventMessage<*>?) {
        super.onEvent(msg)

        // Only code 2001 is handled; its data is cast to SignRecordListModel and given to the edit
        // page, and all other codes are ignored.
        when (msg!!.code) {
            2001 -> {
                val data = msg.data as SignRecordListModel
                mEditVisitPage.showSignRecord(data)
            }
        }
    }

    // Public so other code can hide or restore the bottom container.
    fun hideButtonBottomLayout() {
        view!!.rl_bottom_container.visibility = View.GONE
    }

    fun showButtonBottomLayout() {
        view!!.rl_bottom_container.visibility =  View.VISIBLE
    }
}
