/*
 * Shows a product's images in a three-column grid, mixing images already on the server (status 0)
 * with local picks from the gallery or camera (status 1). On start it requests the server list for
 * the intent's id, and showData fills the grid with it. Commit compresses only the status-1
 * entries into one archive through ImageZipper and uploads it. The two timestamps mainTime and
 * childTime come from showData and updateDeleteData and are sent back with each upload and delete
 * request, so they stay null until the first response arrives.
 */
package com.synonia.cwzx.ui.main.legwork.prod

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.frame.core.base.utils.ToastUtils
import com.frame.core.base.views.custom.StateButton
import com.frame.core.base.views.dialog.ActionSheetDialog
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.legwork.api.ProdImgFilesDeleteApi
import com.synonia.cwzx.ui.main.legwork.api.ProdImgFilesGetApi
import com.synonia.cwzx.ui.main.legwork.api.ProdImgFilesUploadApi
import com.synonia.cwzx.ui.main.legwork.prod.model.DeleteModel
import com.synonia.cwzx.ui.main.legwork.prod.model.ImgFileData
import com.synonia.cwzx.ui.main.legwork.prod.model.ProdImgFilesData
import com.synonia.cwzx.utils.zip.ResultMessage
import com.synonia.cwzx.utils.album.AlbumLauncher
import java.io.File

class ProdImgFilesActivity : BaseActivity() {


	private var prodFileAdapter: ProdImgFilesAdapter? = null
	/**
	 * The adapter is built with this same list, so the code changes it in place and calls
	 * notifyDataSetChanged instead of building a new adapter.
	 */
	private val mImageDatas = ArrayList<ImgFileData>()

	/**
	 * These hold tstp and btstp from the latest server response.
	 */
	private var mainTime: String? = null
	private var childTime: String? = null

	private val mLocalStrImages = ArrayList<String>()

	/**
	 * Read from the intent on every access; toStart supplies it.
	 */
	private val id: String
		get() = intent.getStringExtra("id")

	companion object {
		fun toStart(context: Context, id: String) {
			val intent = Intent(context, ProdImgFilesActivity::class.java)
			intent.putExtra("id", id)
			context.startActivity(intent)
		}
	}

	override fun getLayoutId(): Int {
		return R.layout.activity_generate_data_file
	}

	override fun initView() {
		findViewById<TextView>(R.id.titleTextView).text = "产生资料"
		findViewById<ImageView>(R.id.rightImg).setImageResource(R.drawable.camera_prod)

		// 显示网络图片列表
		RequestSender.get(ProdImgFilesGetApi(this, id = id))

		findViewById<ImageView>(R.id.rightImg).setOnClickListener {
			showOptions()
		}

		findViewById<StateButton>(R.id.btn_bottom_commit).setOnClickListener { _ ->
			when {
				// The limit counts server and local entries together: with 14 server images and 2
				// local ones, the size is 16 and the upload is blocked.
				mImageDatas.size > 15 -> ToastUtils.getInstance().showToast("图片不得最多15张")
				mImageDatas.filter { it.status == 1 }.isEmpty() -> ToastUtils.getInstance().showToast("请先添加本地图片")
				else -> uploadFiles(mImageDatas.filter { it.status == 1 })
			}
		}
	}

	private fun updateAdapter() {
		// The adapter is created on the first update and reused after that.
		if (prodFileAdapter == null) {
			findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3)
			prodFileAdapter = ProdImgFilesAdapter(this, mImageDatas)
			findViewById<RecyclerView>(R.id.recyclerView).adapter = prodFileAdapter
		} else {
			prodFileAdapter!!.notifyDataSetChanged()
		}
	}

	// 弹出图片选择框
	private fun showOptions() {
		ActionSheetDialog(this).builder()
				.setCancelable(true)
				.setCanceledOnTouchOutside(true)
				.addSheetItem("图库", ActionSheetDialog.SheetItemColor.Black) { AlbumLauncher.openSelector(this, false, 15, AlbumLauncher.modeMulti, null) }
				.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black) { AlbumLauncher.openCamera(this) }
				.show()
	}

	// 重写返回结果
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// A cancelled picker or a result without data adds nothing.
		if (data != null && resultCode == Activity.RESULT_OK) {
			// 全部图片List
			val result: List<String>? = when (requestCode) {
				// The camera result is read from the extras bundle, and the !! throws if the
				// bundle is missing.
				AlbumLauncher.requestCamera -> data.extras!!.getStringArrayList("camera_result")
				AlbumLauncher.requestSelect -> data.getStringArrayListExtra("select_result")
				else -> null
			}

			// 加入本地图片
			if (result != null) {
				// New picks go after the existing entries with no duplicate check, so choosing the
				// same file twice adds it twice.
				result.forEach {
					val fileData = ImgFileData()
					fileData.name = File(it).name
					fileData.path = it
					fileData.status = 1
					mImageDatas.add(fileData)
				}

				updateAdapter()
			}
		}

	}

	/**
	 * 上传文件操作：先压缩，再上传压缩文件
	 */
	private fun uploadFiles(fileImages: List<ImgFileData>) {
		showLoading("资料压缩中...")
		ImageZipper.compressImages(fileImages, object : ImageZipper.ZipCallback {
			override fun onSuccess(zipData: ResultMessage) {
				RequestSender.get(ProdImgFilesUploadApi(
						this@ProdImgFilesActivity,
						file = zipData.file,
						contentid = id,
						time = mainTime,
						ts = childTime
				))
			}

			// Only this error path hides the loading dialog inside this method.
			override fun onError(msg: String) {
				hideLoading()
				ToastUtils.getInstance().showToast(msg)
			}
		})
	}

	// 网络显示回调
	fun showData(data: ProdImgFilesData) {
		mainTime = data.tstp
		childTime = data.btstp

		val list = data.prodfiles?.map {
			val fileData = ImgFileData()
			fileData.id = it.task_id_b3
			fileData.name = it.name
			fileData.path = it.path
			fileData.status = 0
			fileData
		}

		// A null or empty server list opens the picker instead, and this branch leaves the current
		// entries in place.
		if (list.isNullOrEmpty()) {
			showOptions()
		} else {
			// This replaces the whole list, so local images added before the response arrives are
			// dropped.
			mImageDatas.clear()
			mImageDatas.addAll(list!!.toMutableList())
			updateAdapter()
		}
	}

	fun deleteNetProdFile(id: String?, position: Int) {
		// Local entries have no id, so nothing is requested for them.
		if (id != null)
			RequestSender.get(ProdImgFilesDeleteApi(
					this,
					id = id,
					time = mainTime,
					ts = childTime,
					position = position
			))
	}

	fun deleteLocalFile(position: Int) {
		// removeAt throws if the position is outside the list.
		mImageDatas.removeAt(position)
		updateAdapter()
	}

	/**
	 * Storing the new timestamps makes the next upload or delete send the values from this
	 * response.
	 */
	fun updateDeleteData(data: DeleteModel) {
		mainTime = data.tstp
		childTime = data.btstp
	}

}
