/*
 * Builds a three-tab work log screen. initFragment creates three fragments in a fixed order, puts
 * them into a ViewPager through FragmentListAdapter, links MyTabLayout to that pager and passes it
 * the titles. The right image in the title bar opens WorkLogEditActivity.
 */
package com.synonia.cwzx.ui.main.worklog

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.TextView
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.base.FragmentListAdapter
import com.synonia.cwzx.ui.main.worklog.fragment.BeReplyFragment
import com.synonia.cwzx.ui.main.worklog.fragment.MyDayWorkFragment
import com.synonia.cwzx.ui.main.worklog.fragment.ReplyedFragment
import com.synonia.cwzx.view.MyTabLayout

class WorkLogMainActivity : BaseActivity() {
    /**
     * The titles are listed in the same order as the fragments added in initFragment, so
     * reordering one list means reordering the other.
     */
    private val fragmentTitles = arrayOf("待批阅", "已批阅", "我的日报")
    private lateinit var fragments: ArrayList<Fragment>

    override fun getLayoutId(): Int {
        return R.layout.activity_work_log
    }

    override fun initView() {
        initFragment()
        val textView = findViewById<TextView>(R.id.titleTextView)
        textView.text = "工作日报"

        findViewById<ImageView>(R.id.rightImg).setImageResource(R.drawable.add_work_log)
        findViewById<ImageView>(R.id.rightImg).setOnClickListener {
            // Unlike the detail screen, this passes no key or date to the edit screen.
            WorkLogEditActivity.toStartActivity(this)
        }

    }

    private fun initFragment() {
        fragments = arrayListOf()
        fragments.add(BeReplyFragment())
        fragments.add(ReplyedFragment())
        fragments.add(MyDayWorkFragment())

        val adapter = FragmentListAdapter(supportFragmentManager,fragments)
        findViewById<ViewPager>(R.id.viewPagerWorkLog).adapter=adapter
        // Opens on the first tab, the BeReplyFragment page.
        findViewById<ViewPager>(R.id.viewPagerWorkLog).currentItem = 0
        // Linking happens after the adapter is set, so the pager already has its three pages.
        findViewById<MyTabLayout>(R.id.tabLayoutWorkLog).setupWithViewPager(findViewById<ViewPager>(R.id.viewPagerWorkLog))
        findViewById<MyTabLayout>(R.id.tabLayoutWorkLog).setTitle(fragmentTitles.asList())

    }


}
