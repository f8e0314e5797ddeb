/*
 * Turns textual face codes such as face[微笑] into images in chat text, and edits input boxes so
 * that a face code is deleted as one unit. A static table maps each code, compiled as a literal
 * pattern, to a GIF asset named by its index. insertFaceImages and buildFaceSpannable place scaled
 * static ImageSpans, while buildAnimatedFaces places GifImageSpans that redraw the TextView on
 * each frame. endsWithFace and findFaceCodes let deleteFaceBeforeCursor remove a whole code before
 * the cursor.
 */
package com.synonia.cwzx.socketchat.datetime;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spannable.Factory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.core.base.utils.DensityUtil;
import com.synonia.cwzx.socketchat.gif.GifDecoder;
import com.synonia.cwzx.socketchat.gif.GifImageSpan;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情转换工具类
 */
public class EmojiUtil {


	private static final Factory spannableFactory = Spannable.Factory
			.getInstance();

	/**
	 * As a HashMap it yields patterns in no fixed order, so findFaceCodes sorts its matches by
	 * position.
	 */
	private static final Map<Pattern, String> facePatterns = new HashMap<Pattern, String>();


	public static final String[] FACE_CODES = { "face[微笑]", "face[嘻嘻]", "face[哈哈]",
			"face[可爱]", "face[可怜]", "face[挖鼻]", "face[吃惊]", "face[害羞]", "face[挤眼]",
			"face[闭嘴]", "face[鄙视]", "face[爱你]", "face[泪]", "face[偷笑]", "face[亲亲]",
			"face[生病]", "face[太开心]", "face[白眼]", "face[右哼哼]","face[左哼哼]",
			"face[嘘]", "face[衰]", "face[委屈]", "face[吐]", "face[哈欠]", "face[抱抱]",
			"face[怒]", "face[疑问]", "face[馋嘴]", "face[拜拜]", "face[思考]", "face[汗]",
			"face[困]", "face[睡]", "face[钱]", "face[失望]", "face[酷]", "face[色]",
			"face[哼]", "face[鼓掌]", "face[晕]", "face[悲伤]", "face[抓狂]", "face[黑线]",
			"face[阴险]", "face[怒骂]", "face[互粉]", "face[心]", "face[伤心]", "face[猪头]",
			"face[熊猫]", "face[兔子]", "face[ok]", "face[耶]", "face[good]", "face[NO]",
			"face[赞]", "face[来]", "face[弱]", "face[草泥马]", "face[神马]", "face[囧]",
			"face[浮云]", "face[给力]", "face[围观]", "face[威武]", "face[奥特曼]",
			"face[礼物]", "face[钟]", "face[话筒]", "face[蜡烛]", "face[蛋糕]" };

	static {
		for (int i = 0; i < FACE_CODES.length; i++) {
			// The asset name comes from the array index, so the first code maps to face/0.gif, and
			// reordering FACE_CODES changes which image each code shows.
			registerFace(facePatterns, FACE_CODES[i], "face/" + i + ".gif");
		}
	}

	private static void registerFace(Map<Pattern, String> patternMap,
			String regex, String resourceName) {
		// Quoting keeps the brackets literal, so face[泪] matches only that exact text and is not
		// read as a character class.
		patternMap.put(Pattern.compile(Pattern.quote(regex)), resourceName);
	}

	/**
	 * Adds ImageSpans to a Spannable that replace matching face codes
	 *
	 * @param context
	 *            Context for AssetManager
	 * @param spannable
	 *            一个表情针对一个ImageSpan
	 * @return true if images were inserted
	 */
	public static boolean insertFaceImages(Context context, Spannable spannable) {
		boolean hasChanges = false;
		for (Entry<Pattern, String> entry : facePatterns.entrySet()) {
			Matcher matcher = entry.getKey().matcher(spannable);
			while (matcher.find()) {
				boolean set = true;
				// Image spans lying wholly inside the match are replaced, but one that reaches
				// past either end leaves this match untouched, so repeated calls do not stack
				// spans.
				for (ImageSpan span : spannable.getSpans(matcher.start(),
						matcher.end(), ImageSpan.class))
					if (spannable.getSpanStart(span) >= matcher.start()
							&& spannable.getSpanEnd(span) <= matcher.end())
						spannable.removeSpan(span);
					else {
						set = false;
						break;
					}
				if (set) {
					hasChanges = true;
					// 为这个ImageSpan赋值为index位置的图片
					try {
						// Each face is decoded from its asset and cut to a 20dp square thumbnail
						// before it becomes the span; the unscaled bitmap is recycled afterwards.
						InputStream is = context.getAssets().open(
								entry.getValue());

						// 解码图片
						Bitmap oldImgBitmap = BitmapFactory.decodeStream(is);

						// 缩放图片
						Bitmap newImgBitmap = ThumbnailUtils.extractThumbnail(
								oldImgBitmap, DensityUtil.dp2px(20.0F),
								DensityUtil.dp2px(20.0F));

						ImageSpan span = new ImageSpan(context, newImgBitmap);
						// 更改spannable中的内容
						spannable.setSpan(span, matcher.start(), matcher.end(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						is.close();
						oldImgBitmap.recycle();

					} catch (IOException e) {
						// An unreadable asset is only logged, and hasChanges is already set, so
						// true can be returned even when no image was attached.
						e.printStackTrace();
					}

					// end try
				}
			}
		}

		return hasChanges;
	}

	public static Spannable buildFaceSpannable(Context context, String content) {
		Spannable spannable = spannableFactory.newSpannable(content);
		insertFaceImages(context, spannable);
		return spannable;
	}

	/**
	 * 获取群组表情的图标字符
	 */
	public static String[] getFaceCodes() {
		return FACE_CODES;
	}

	/**
	 * 取得动画表情
	 */
	public static SpannableStringBuilder buildAnimatedFaces(final Context context,
			final TextView tv, String string) {

		SpannableStringBuilder sb = new SpannableStringBuilder(string);

		for (Entry<Pattern, String> entry : facePatterns.entrySet()) {
			// 匹配字符串
			Matcher matcher = entry.getKey().matcher(string);
			while (matcher.find()) {
				InputStream input = null;
				try {
					input = context.getAssets().open(entry.getValue());
					// The frame callback invalidates the TextView from any thread, so each decoded
					// GIF frame redraws the text.
					GifDecoder decoder = new GifDecoder(input,
							new GifDecoder.FrameCallback() {
								@Override
								public void onFrameAvailable() {
									tv.postInvalidate();
								}
							});

					GifImageSpan span = new GifImageSpan(decoder);
					sb.setSpan(span, matcher.start(), matcher.end(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					input.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return sb;
	}

	/**
	 * 判断光标之前的文本是否以表情结尾
	 *
	 * @param cursorPosition
	 *            游标位置
	 * @return 是否是以 表情 结尾
	 */
	public static boolean endsWithFace(EditText editTextContent,
			int cursorPosition) {
		// 文本的前cursorPosition个字符
		String input = editTextContent.getText().toString()
				.substring(0, cursorPosition);
		ArrayList<String> codes = findFaceCodes(input);
		// Codes come back sorted by position, so the last one is nearest the cursor; the text ends
		// with a face only if that code sits flush against the cursor.
		return codes.size() > 0 && input.endsWith(codes.get(codes.size() - 1));
	}

	/**
	 * 获得表情的索引替代字符，按在文本中的位置排序（facePatterns的顺序不定）
	 */
	private static ArrayList<String> findFaceCodes(String input) {
		TreeMap<Integer, String> strs = new TreeMap<Integer, String>();

		for (Entry<Pattern, String> entry : facePatterns.entrySet()) {
			Matcher matcher = entry.getKey().matcher(input);

			while (matcher.find()) {
				// Keyed by start offset, so the TreeMap returns codes in text order whatever the
				// pattern order.
				strs.put(matcher.start(), matcher.group());
			}
		}

		return new ArrayList<String>(strs.values());
	}

	/**
	 * 删除cursor之前的表情
	 *
	 * @param editTextContent
	 *            输入框
	 */
	public static void deleteFaceBeforeCursor(EditText editTextContent) {
		if (editTextContent.getText().length() == 0) {
			return;
		}
		int selectionEnd = Selection.getSelectionEnd(editTextContent.getText());
		int selectionStart = Selection
				.getSelectionStart(editTextContent.getText());
		// 光标不在开头
		if (selectionEnd > 0) {
			// 未选中
			if (selectionEnd == selectionStart) {
				// 判断是否是以 表情 结尾
				if (!endsWithFace(editTextContent, selectionEnd)) {
					// With no face directly before the cursor, only one character is removed.
					editTextContent.getText().delete(selectionEnd - 1,
							selectionEnd);
				} else {
					// 表情是替换为 一串 字符
					String text = editTextContent.getText().toString();
					// 只在光标之前的文本中查找，与 endsWithFace 的判断一致
					ArrayList<String> codes = findFaceCodes(text
							.substring(0, selectionEnd));
					String code = codes.get(codes.size() - 1);

					int length = code.length();

					// The whole code goes at once: for "hi face[泪]" with the cursor at 10, the
					// code is 7 characters long and 3..10 is deleted, leaving "hi ".
					editTextContent.getText().delete(selectionEnd - length,
							selectionEnd);
				}
			}
			// 有选中的字符，就删除选中的字符
			else {
				// A selection is deleted as it is, even if it cuts through a face code.
				editTextContent.getText().delete(selectionStart, selectionEnd);
			}
		}
	}



	/**
	 * 载入表情图片
	 */
	public static Bitmap loadFaceBitmap(Context context, String faceCode) {
		try {
			// faceCode is appended to the face/ asset folder as a file name; the stream is closed
			// in finally even if decoding throws, and null is returned when the asset cannot be
			// opened.
			InputStream input = context.getAssets()
					.open("face/" + faceCode);
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(input);
				return bitmap;
			} finally {
				input.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}




}
