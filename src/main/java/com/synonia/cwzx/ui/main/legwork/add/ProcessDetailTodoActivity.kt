package com.synonia.cwzx.ui.main.legwork.add

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.frame.core.base.views.custom.StateButton
import com.frame.core.base.views.status.PageState
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.legwork.api.FinishTodoApi
import com.synonia.cwzx.ui.main.legwork.api.LegworkTodoDeleteApi
import com.synonia.cwzx.ui.main.legwork.api.LegworkTodoDetailApi
import com.synonia.cwzx.ui.main.legwork.model.TodoDetailModel

class ProcessDetailTodoActivity : BaseActivity() {
  companion object {
    /**
     * The id extra is read back in initView() and sent with the detail request.
     */
    fun toDetail(context: Context, id: String) {
      val intent = Intent(context, ProcessDetailTodoActivity::class.java)
      intent.putExtra("id", id)
      context.startActivity(intent)
    }
  }

  /*
  布局初始化后执行
   */
  override fun initView() {
    val mTxt: TextView = findViewById<View>(R.id.titleTextView) as TextView
    mTxt.setText("办理详情")
    // This is the value toDetail stored under "id", handed unchanged to the detail request.
    val id = intent.getStringExtra("id")
    pageState = PageState.LOADING
    RequestSender.get(LegworkTodoDetailApi(this, id))
  }

  /*
定义布局资源ID
 */
  override fun getLayoutId(): Int {
    return R.layout.activity_process_detail_two
  }

  /**
   * 显示待办详情
   */
  fun showData(datas: TodoDetailModel) {
    val tvTodoWork = findViewById<View>(R.id.tvTodoWork) as TextView
    tvTodoWork.text = datas!!.taskname
    val tvLinkCustomer = findViewById<View>(R.id.tvLinkCustomer) as TextView
    tvLinkCustomer.text = datas.corpkname
    //跟进人
    val tvDetailFollowMan = findViewById<View>(R.id.tvDetailFollowMan) as TextView
    tvDetailFollowMan.text = datas.username
    val tvEndTime = findViewById<View>(R.id.tvEndTime) as TextView
    tvEndTime.text = datas.edate
    // Only istatus 0 counts as pending. Any other value, for example 1 or 2, takes the finished
    // branch, which shows the finished image and a delete button.
    if (datas.istatus == 0) {
      //未完成
      val ivStatusImg = findViewById<View>(R.id.ivStatusImg) as ImageView
      ivStatusImg.setImageResource(R.drawable.pending_task)

      //底部按钮
      val btnBottomCommit = findViewById<View>(R.id.btn_bottom_commit) as StateButton
      // The normal and pressed colours are the same value, so the button does not change colour
      // while pressed.
      btnBottomCommit.setNormalBackgroundColor(
        ContextCompat.getColor(
          this,
          R.color.app_color_help_384bf3
        )
      )
      btnBottomCommit.setPressedBackgroundColor(
        ContextCompat.getColor(
          this,
          R.color.app_color_help_384bf3
        )
      )
      btnBottomCommit.setText(getString(R.string.finish_str))
      // id and updatets are read when the button is clicked, not when the data is shown. The !!
      // means a model missing either value throws at click time. Each click sends a new finish
      // request.
      btnBottomCommit.setOnClickListener { view: View? ->

        //完成任务
        RequestSender.get(
          FinishTodoApi(
            this,
            datas.id!!,
            datas.updatets!!
          )
        )
      }
    } else {
      //已完成
      val ivStatusImg = findViewById<View>(R.id.ivStatusImg) as ImageView
      ivStatusImg.setImageResource(R.drawable.finished_task)

      //底部按钮
      val btnBottomCommit = findViewById<View>(R.id.btn_bottom_commit) as StateButton
      btnBottomCommit.setNormalBackgroundColor(
        ContextCompat.getColor(
          this,
          R.color.app_color_help_f46060
        )
      )
      btnBottomCommit.setPressedBackgroundColor(
        ContextCompat.getColor(
          this,
          R.color.app_color_help_f46060
        )
      )
      btnBottomCommit.setText(getString(R.string.delete_str))
      // The delete request takes the same id and updatets pair as the finish request.
      btnBottomCommit.setOnClickListener { view: View? ->

        //删除完成任务
        RequestSender.get(
          LegworkTodoDeleteApi(
            this,
            datas.id!!,
            datas.updatets!!
          )
        )
      }
    }
  }

  /*
状态页绑定的布局
 */
  override fun getStatusView(): View {
    // The cast requires rl_todo_layout in activity_process_detail_two to be a RelativeLayout.
    return findViewById<View>(R.id.rl_todo_layout) as RelativeLayout
  }
}
