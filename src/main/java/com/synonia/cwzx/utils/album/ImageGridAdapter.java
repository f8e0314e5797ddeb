/*
 * Supplies a grid of ImageItem thumbnails, optionally preceded by a camera tile at position 0, and
 * tracks which images are selected. images holds the displayed list and selectedImages the chosen
 * subset. getView reads both through ImageViewHolder.bind to draw each checkmark and mask. Call
 * setImages before selectImagesByPath, because path lookups search only the current list and
 * setImages clears the selection. Thumbnails load only after setImageSize has given a positive
 * size.
 */
package com.synonia.cwzx.utils.album;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.synonia.cwzx.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    /**
     * 是否显示相机
     */
    private boolean showCamera = true;

    /**
     * 是否显示选择指示器
     */
    private boolean showCheckmark = true;

    private static final int VIEW_TYPE_CAMERA = 0;
    private static final int VIEW_TYPE_IMAGE = 1;

    /**
     * Stays 0 until setImageSize is called; while it is 0, bind skips the Glide load.
     */
    private int imageSize;

    private LayoutInflater inflater;

    private List<ImageItem> images = new ArrayList<>();
    /**
     * Membership in this list is checked with contains and remove, so it depends on
     * ImageItem.equals.
     */
    private List<ImageItem> selectedImages = new ArrayList<>();

    private AbsListView.LayoutParams layoutParams;
    private Activity activity;

    public ImageGridAdapter(Activity activity, boolean showCamera) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showCamera = showCamera;
        layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setShowCheckmark(boolean showCheckmark) {
        this.showCheckmark = showCheckmark;
    }

    /**
     * Returns early when the value is unchanged, so the grid is not redrawn for nothing.
     */
    public void setShowCamera(boolean b) {
        if (showCamera == b) {
            return;
        }

        showCamera = b;
        notifyDataSetChanged();
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /**
     * Removes the item if it is already selected and adds it otherwise, then redraws so checkmarks
     * update.
     */
    public void toggleSelection(ImageItem image) {
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else {
            selectedImages.add(image);
        }
        notifyDataSetChanged();
    }

    // 根据图片路径，默认选择
    public void selectImagesByPath(ArrayList<String> paths) {

        // paths must be non-null. A path with no matching item is skipped, and items are appended
        // without checking whether they are already selected.
        for (String path : paths) {
            ImageItem item = findImageByPath(path);
            if (item != null)
                selectedImages.add(item);
        }

        // Redraws only when the selection ends up non-empty.
        if (selectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    private ImageItem findImageByPath(String path) {
        if (images != null && images.size() > 0) {
            for (ImageItem item : images) {
                // Matches paths ignoring case and returns the first match. Returns null when the
                // list is empty or nothing matches.
                if (item.path.equalsIgnoreCase(path)) {
                    return item;
                }
            }
        }
        return null;
    }

    public void setImages(List<ImageItem> images) {
        // Selection is reset every time, so earlier selections never carry over to a new image
        // list.
        selectedImages.clear();
        if (images != null && images.size() > 0) {
            // A non-empty list is stored by reference, not copied. A null or empty list instead
            // clears whichever list is currently stored, which may be one a caller passed earlier.
            this.images = images;
        } else {
            this.images.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 设置Item宽高
     */
    public void setImageSize(int imageSize) {

        if (this.imageSize == imageSize) {
            return;
        }

        this.imageSize = imageSize;

        // From now on, item views are square, imageSize by imageSize, instead of the MATCH_PARENT
        // params set in the constructor.
        layoutParams = new AbsListView.LayoutParams(this.imageSize, this.imageSize);

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (showCamera) {
            // Position 0 is the camera tile only when showCamera is true.
            return position == 0 ? VIEW_TYPE_CAMERA : VIEW_TYPE_IMAGE;
        }
        return VIEW_TYPE_IMAGE;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    //显示图片的数量或者显示照相的+一张
    @Override
    public int getCount() {
        // The camera tile adds one slot. For example, 3 images with the camera shown gives a count
        // of 4.
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public Object getItem(int i) {
        return getImageItem(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Maps an adapter position to an image. With the camera shown, position 0 returns null and
     * position i returns images[i-1], so position 1 maps to images[0]. Without the camera,
     * position i maps directly to images[i].
     */
    public ImageItem getImageItem(int i) {
        if (showCamera) {
            if (i == 0) {
                return null;
            }
            return images.get(i - 1);
        } else {
            return images.get(i);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = view;
        int type = getItemViewType(i);

        if (type == VIEW_TYPE_CAMERA) {
            // The camera tile is inflated fresh each time, and its tag is cleared. If such a view
            // is ever offered for an image slot, the holder lookup finds null and a new image view
            // is inflated.
            itemView = inflater.inflate(R.layout.list_item_camera, viewGroup, false);
            itemView.setTag(null);
        } else if (type == VIEW_TYPE_IMAGE) {
            ImageViewHolder holder;

            if (itemView == null) {
                itemView = inflater.inflate(R.layout.list_item_image, viewGroup, false);
                holder = new ImageViewHolder(itemView);
            } else {
                // A recycled image view carries its holder in its tag, set by the ImageViewHolder
                // constructor.
                holder = (ImageViewHolder) itemView.getTag();
                if (holder == null) {
                    itemView = inflater.inflate(R.layout.list_item_image, viewGroup, false);
                    holder = new ImageViewHolder(itemView);
                }
            }
            if (holder != null) {
                holder.bind(getImageItem(i));
            }
        }

        // Fix height
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) itemView.getLayoutParams();

        // Replaces the params only when the current height differs from imageSize, which avoids
        // repeated layout requests for views that are already sized.
        if (lp.height != imageSize) {
            itemView.setLayoutParams(layoutParams);
        }

        return itemView;
    }

    class ImageViewHolder {

        ImageView imageView;
        ImageView checkmarkView;
        View maskView;

        ImageViewHolder(View view) {
            imageView = view.findViewById(R.id.image);
            checkmarkView = view.findViewById(R.id.checkmark);
            maskView = view.findViewById(R.id.mask);
            // Storing the holder as the tag lets getView reuse it when the view is recycled.
            view.setTag(this);
        }

        void bind(final ImageItem image) {
            // A null item is the camera position, so there is nothing to bind.
            if (image == null) {
                return;
            }

            if (showCheckmark) {
                checkmarkView.setVisibility(View.VISIBLE);

                // A selected image shows the selected icon plus the mask overlay; an unselected
                // one hides the mask.
                if (selectedImages.contains(image)) {
                    checkmarkView.setImageResource(R.drawable.btn_selected);
                    maskView.setVisibility(View.VISIBLE);
                } else {
                    checkmarkView.setImageResource(R.drawable.btn_unselected);
                    maskView.setVisibility(View.GONE);
                }
            } else {
                checkmarkView.setVisibility(View.GONE);
            }

            File imageFile = new File(image.path);

            // The load is skipped until a positive size is known, so the ImageView keeps whatever
            // it last showed. default_error serves as both placeholder and error image.
            if (imageSize > 0) {
                Glide.with(activity)
                        .load(imageFile)
                        .centerCrop()
                        .placeholder(R.drawable.default_error)
                        .error(R.drawable.default_error)
                        .dontAnimate()
                        .into(imageView);
            }
        }
    }

}
