/*
 * Shows a finished visit: it reads the VisitDetailModel that VisitDetailActivity stored in the
 * arguments, fills the company and visit-record views, and hides the sign-address rows when they
 * have no value. A non-empty history list is handed to a nested VisitRecordListDetailFragment.
 * Tapping the company title expands or collapses the company section and turns the arrow, with
 * isShowCorpInfo tracking which one happens next.
 */
package com.synonia.cwzx.ui.main.visit.detail

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseFragment
import com.synonia.cwzx.ui.main.visit.model.VisitDetailModel
import com.synonia.cwzx.ui.main.visit.model.VisitRecordModel
import com.synonia.cwzx.utils.RotateAnimations

class VisitFinishedDetailFragment: BaseFragment() {
    /**
     * False means the next tap expands the company section; toggleCorpContainer flips it after
     * each tap.
     */
    private var isShowCorpInfo = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_visit_finished_detail
    }

    override fun initData() {
        setPageState(3)

        // This throws if the fragment was created without arguments; the activity always supplies
        // the model under this key.
        val model = arguments!!.getSerializable(VisitDetailActivity.getExtraFragmentData()) as VisitDetailModel
        view!!.findViewById<LinearLayout>(R.id.ll_detail_corp_title_container).setOnClickListener {
            toggleCorpContainer()
        }

        setMainInfo(model)
        setOtherVisitRecord(model.historyinfo)
    }

    private fun setMainInfo(model: VisitDetailModel) {
        view!!.findViewById<TextView>(R.id.tvVisitDetailCorpName).text = model.uname
        view!!.findViewById<TextView>(R.id.tvVisitDetailContractName).text = model.l2
        view!!.findViewById<TextView>(R.id.tvVisitDetailPhone).text = model.p1
        view!!.findViewById<TextView>(R.id.tvVisitDetailCorpAddr).text = model.postadd

        view!!.findViewById<TextView>(R.id.item_visit_record_2_tvItemRecordRebackContent).text = model.vfback
        view!!.findViewById<TextView>(R.id.item_visit_record_2_tvItemRecordMode).text = model.vismodenm
        view!!.findViewById<TextView>(R.id.item_visit_record_2_tvItemRecordName).text = model.visitnm
        view!!.findViewById<TextView>(R.id.item_visit_record_2_tvItemRecordTime).text = model.vtime

        // The text is set first and the view is hidden afterwards, so a null or empty vaddr leaves
        // the view gone.
        view!!.findViewById<TextView>(R.id.item_visit_record_2_tvItemRecordSignAddress).text = model.vaddr
        if (model.vaddr.isNullOrEmpty()) {
            view!!.findViewById<TextView>(R.id.item_visit_record_2_tvItemRecordSignAddress).visibility = View.GONE
        }

        // Without an address, the whole address row is hidden, not just its text.
        if (!model.address.isNullOrEmpty()) {
            view!!.findViewById<TextView>(R.id.item_visit_record_2_tvItemRecordSignContent).text = model.address
        } else {
            view!!.findViewById<LinearLayout>(R.id.item_visit_record_2_llAddress).visibility = View.GONE
        }
    }

    private fun setOtherVisitRecord(list: ArrayList<VisitRecordModel>?) {
        // Null and empty lists both hide the history frame, so no child fragment is added.
        if (list.isNullOrEmpty()) {
            view!!.findViewById<FrameLayout>(R.id.flVisitDetailOtherRecordContent).visibility = View.GONE
        } else {
            view!!.findViewById<FrameLayout>(R.id.flVisitDetailOtherRecordContent).visibility = View.VISIBLE
            val bundle = Bundle()
            bundle.putSerializable(VisitRecordListDetailFragment.EXTRA_LIST_DATA, list)
            // The list fragment gets the same list under its own key and lives in the child
            // fragment manager, so it belongs to this fragment.
            val fragment = Fragment.instantiate(context, VisitRecordListDetailFragment::class.java.name, bundle)
            childFragmentManager.beginTransaction()
                    .replace(R.id.flVisitDetailOtherRecordContent, fragment)
                    .commit()
        }
    }

    /**
     * Example: on the first tap the flag is false, so the arrow turns to 180, the content is shown
     * and the flag becomes true; the next tap turns the arrow on to 360, hides the content and
     * sets the flag back to false.
     */
    private fun toggleCorpContainer() {

        val layout = view!!.findViewById<LinearLayout>(R.id.ll_detail_corp_content_container)
        if (isShowCorpInfo) {
            RotateAnimations.rotate180To360(view!!.findViewById<ImageView>(R.id.iv_detail_arrow))
            layout.visibility = View.GONE
        } else {
            RotateAnimations.rotateTo180(view!!.findViewById<ImageView>(R.id.iv_detail_arrow))
            layout.visibility = View.VISIBLE

        }
        // The flag flips only after the views change, so during the branch it still describes the
        // old state.
        isShowCorpInfo = !isShowCorpInfo
    }
}
