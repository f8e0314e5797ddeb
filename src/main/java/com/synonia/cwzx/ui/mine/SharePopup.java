/*
 * Builds a bottom-anchored share sheet that lists the share targets installed on the device and,
 * on tap, shares through the Umeng ShareAction API. The constructor derives the platforms array
 * and the icons and labels lists from the same installation checks, and their positions must stay
 * aligned because one grid position indexes all three. Full mode shares a web page with a title,
 * thumbnail and description; simple mode shares only the image. The activity window is dimmed
 * while the sheet is open, and shareListener shows a progress view during a share and reports the
 * outcome with a toast.
 */
package com.synonia.cwzx.ui.mine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.frame.core.base.basehttp.view.ProgressView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.synonia.cwzx.R;
import com.synonia.cwzx.utils.ToastUtils;

import java.util.ArrayList;

public class SharePopup {

	/**
	 * Two entries per installed platform: chat and the platform's feed or space, sharing a web
	 * page.
	 */
	public final static int MODE_FULL = 100;

	/**
	 * One chat entry per installed platform, sharing only the image.
	 */
	public final static int MODE_SIMPLE = 101;

	private final String title = "小微无忧";

	// 包含平台图标、名字的Adapter
	private ShareAdapter adapter;
	// 显示内容的GridView
	private GridView gridView;

	private Activity activity;

	/**
	 * Assigned only in full mode; simple mode never reads them.
	 */
	private String content, url;

	/** 存放平台名字 */
	private ArrayList<String> labels = new ArrayList<String>();

	/** 存放平台图标 */
	private ArrayList<Integer> icons = new ArrayList<Integer>();

	// 菜单布局
	private View contentView;

	private int mode = MODE_FULL;

	// PopupWinodw
	private PopupWindow window;

	/** 分享平台 */
	private SHARE_MEDIA platform;

	/** 图片分享 */
	private UMImage image;
	/**
	 * 分享平台数组
	 */
	private SHARE_MEDIA[] platforms;

	/**
	 * Mode is assigned first because both buildPlatforms and loadShareItems branch on it.
	 */
	private SharePopup(Activity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
		this.platforms = buildPlatforms();
		loadShareItems();
	}

	public static SharePopup create(Activity context) {
		return new SharePopup(context, MODE_FULL);
	}

	public static SharePopup create(Activity context, int mode) {
		return new SharePopup(context, mode);
	}

	/**
	 * Fills icons and labels in the same order as buildPlatforms, with WeChat entries first and
	 * then QQ. For example, full mode with only QQ installed gives icons [qq, qzone], matching
	 * platforms [QQ, QZONE]. Clearing first keeps repeated calls from appending duplicates.
	 */
	private void loadShareItems() {
		this.labels.clear();
		this.icons.clear();
		if (mode == MODE_FULL) {
			if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
				icons.add(R.drawable.umeng_socialize_wechat);
				icons.add(R.drawable.umeng_socialize_wxcircle);
				labels.add("微信");
				labels.add("微信朋友圈");
			}
			if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
				icons.add(R.drawable.umeng_socialize_qq);
				icons.add(R.drawable.umeng_socialize_qzone);
				labels.add("QQ");
				labels.add("QQ空间");
			}
			// Full mode sets a default thumbnail that setImage can replace. Simple mode sets none,
			// so its image comes only from setImage.
			image = new UMImage(activity, R.drawable.xwwy_logo_white);
			url = "http://www.company.example/caiwu.html";
			content = "小微无忧致力于提供让代账公司更好、更高效地为小微企业服务的移动办公解决方案。";
		} else if (mode == MODE_SIMPLE) {
			if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
				icons.add(R.drawable.umeng_socialize_wechat);
				labels.add("微信");
			}
			if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
				icons.add(R.drawable.umeng_socialize_qq);
				labels.add("QQ");
			}
		}
	}

	/**
	 * Replaces the media used by the next share; call it before the user taps an entry.
	 */
	public void setImage(Bitmap bitmap) {
		this.image = new UMImage(activity, bitmap);
	}

	private SHARE_MEDIA[] buildPlatforms() {
		ArrayList<SHARE_MEDIA> data = new ArrayList<SHARE_MEDIA>();
		int size = -1;
		if (mode == MODE_FULL) {
			if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
				data.add(SHARE_MEDIA.WEIXIN);
				data.add(SHARE_MEDIA.WEIXIN_CIRCLE);
			}
			if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
				data.add(SHARE_MEDIA.QQ);
				data.add(SHARE_MEDIA.QZONE);
			}
			size = data.size();
		} else if (mode == MODE_SIMPLE) {
			if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
				data.add(SHARE_MEDIA.WEIXIN);
			}
			if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
				data.add(SHARE_MEDIA.QQ);
			}
			size = data.size();
		}

		// In both known modes size equals the list size, so toArray fills the new array exactly.
		return data.toArray(new SHARE_MEDIA[size]);
	}

	/**
	 * Each call builds a new PopupWindow as wide as the default display. It is focusable, so the
	 * back key can close it.
	 */
	public void show() {
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		contentView = LayoutInflater.from(activity).inflate(R.layout.pop_umeng_share, null);
		gridView = contentView.findViewById(R.id.gridView);
		window = new PopupWindow(contentView, width, LayoutParams.WRAP_CONTENT, true);
		setWindowAlpha(0.5f);
		window.setAnimationStyle(R.style.main_menu_animstyle);
		window.setOutsideTouchable(true);
		// Setting a background drawable, even a transparent one, is what lets the outside-touch
		// setting close the window on older platform versions.
		window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
		window.showAtLocation(contentView, Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
		window.setOnDismissListener(new PopupDismissListener());
		// 设置GridView
		adapter = new ShareAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid position indexes platforms directly, which relies on the adapter's icon
				// order matching the array.
				platform = platforms[position];
				if (mode == MODE_SIMPLE) {
					new ShareAction(activity).setPlatform(platform).setCallback(shareListener)
							.withMedia(image).share();
				} else {
					// 网页分享
					UMWeb web = new UMWeb(url);
					// 标题
					web.setTitle(title);
					// 缩略图
					web.setThumb(image);
					// 描述
					web.setDescription(content);
					new ShareAction(activity).setPlatform(platform).setCallback(shareListener)
							.withMedia(web).share();
				}
				// The sheet closes as soon as the share starts; the outcome arrives later through
				// shareListener.
				window.dismiss();
			}
		});
	}

	/**
	 * 关闭窗口监听
	 */
	private class PopupDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			// Undoes the half alpha set in show.
			setWindowAlpha(1f);
		}
	}

	/**
	 * Backed by icons and labels. getItem returns null, so callers work only with positions.
	 */
	class ShareAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return icons.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a row only when no recycled view is given; otherwise it reuses the holder
			// stored in the tag, which avoids repeated findViewById calls.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.pop_umeng_share_item,
						null);
				holder.icon = convertView.findViewById(R.id.umeng_share_image);
				holder.label = convertView.findViewById(R.id.umeng_share_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.icon.setImageResource(icons.get(position));
			holder.label.setText(labels.get(position));
			return convertView;
		}

	}

	private static class ViewHolder {
		ImageView icon;
		TextView label;
	}

	public void setWindowAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		activity.getWindow().setAttributes(lp);
	}


	/**
	 * Set in onStart and dismissed in each of the three ending callbacks, so those callbacks
	 * expect onStart to have run first.
	 */
	private ProgressView progressView;
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
			progressView = ProgressView.show(activity);
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			progressView.dismiss();
			// A result on SMS ends silently, without the success toast.
			if(SHARE_MEDIA.SMS == platform) {
				return;
			}
			ToastUtils.showToast(activity, "分享成功");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			progressView.dismiss();
			ToastUtils.showToast(activity, "分享失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			progressView.dismiss();
			// A cancel from QZONE ends without the cancel toast; every other platform shows it.
			if(SHARE_MEDIA.QZONE == platform) {
				return;
			}
			ToastUtils.showToast(activity, "分享已取消");
		}
	};
}
