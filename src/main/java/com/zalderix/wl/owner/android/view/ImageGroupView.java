/*
 * Lays out a list of image items as a grid of square thumbnails, with an optional add cell after
 * them and a filler Space in the first row. setData is the single entry point. It clears all
 * children, inflates one cell per item at a row and column taken from the item's index, and loads
 * each file path with Glide. In edit mode it then calls showAdd, and in both modes it calls
 * showTail. Tapping a delete icon removes the item from the caller's own list, notifies the
 * listeners and rebuilds through setData. Tapping the add cell opens an ImagePickDialog, which
 * needs setContent and setPermissionWrapper to have been called first.
 */
package com.zalderix.wl.owner.android.view;

import android.Manifest;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalderix.wl.owner.android.AppContext;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.common.dialog.ImagePickDialog;
import com.zalderix.wl.owner.android.common.dialog.PermissionDialogHelper;
import com.zalderix.wl.owner.android.util.CommonUtils;
import com.zalderix.wl.owner.android.util.PermissionWrapper;
import com.bumptech.glide.Glide;
import com.heaven7.android.imagepick.pub.ImageItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片网格布局
 */

public class ImageGroupView extends GridLayout {
    /**
     * Number of grid columns; each cell is the screen width divided by this, so with 3 columns on
     * a 1080 px screen a cell is 360 px square.
     */
    private int columnCount = 3;

    /**
     * Upper bound on images: the add cell is left out once the item count plus one exceeds it, and
     * the tail Space is skipped once the item count reaches it.
     */
    private int mMax = 5;

    /**
     * 水平间距,单位为px,默认0
     */
    private int mHorizontalSpace;
    /**
     * 垂直间距,单位为px,默认0
     */
    private int mVerticalSpace;

    /**
     * Whether cells show delete icons and the add cell; set by each setData call and read later by
     * showTail.
     */
    private boolean mEditModel = true;

    /**
     * The list passed to setData, held by reference: deletions remove entries from it in place, so
     * the caller's list shrinks too.
     */
    private List<ImageItem> mList;

    /**
     * Supplies the activity and image-pick component used by showDialog; it is dereferenced there,
     * so setContent must be called before the add cell is tapped.
     */
    private AppContext mContext;
    private PermissionWrapper mPermissionWrapper;
    private OnDelClickListener onDelClickListener;
    private OnPreviewClickListener onPreviewClickListener;
    private IChangeListener changeListener;

    public ImageGroupView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ImageGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ImageGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void setOnDelClickListener(OnDelClickListener onDelClickListener) {
        this.onDelClickListener = onDelClickListener;
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Without attributes the defaults stay: 5 images, 3 columns, no spacing.
        if (attrs == null) {
            return;
        }
        TypedArray array =
                getContext().obtainStyledAttributes(attrs, R.styleable.ImageGroupView, defStyleAttr, 0);
        mHorizontalSpace = array.getDimensionPixelSize(R.styleable.ImageGroupView_horizontal_space, 0);
        mVerticalSpace = array.getDimensionPixelSize(R.styleable.ImageGroupView_vertical_space, 0);
        mMax = array.getInt(R.styleable.ImageGroupView_max, 5);
        columnCount = array.getInt(R.styleable.ImageGroupView_column, 3);
        array.recycle();
    }

    /**
     * Rebuilds the cells from the current list, so delete icons and the add cell appear or vanish
     * to match the new mode.
     */
    public void changeEditModel(boolean editModel) {
        setData(mList, editModel);
    }

    public void setData(List<ImageItem> list) {
        setData(list, true);
    }

    /**
     * Rebuilds every child from scratch, so calling it again after the list changes is how the
     * grid is refreshed.
     */
    public void setData(List<ImageItem> list, boolean editModel) {
        mEditModel = editModel;
        mList = list;
        removeAllViews();

        final int width = CommonUtils.getScreenWidth(getContext());
        int itemWidth = width / columnCount;
        if (list != null && !list.isEmpty()) {
            final int itemCount = list.size();
            //rowCount
            final int rowCount = (itemCount + columnCount - 1) / columnCount;
            final Context context = getContext();
            final List<String> urls = new ArrayList<>(itemCount);
            for (int y = 0; y < rowCount; y++) {
                // Full rows hold columnCount cells and the last row holds the remainder, e.g. 7 -
                // 2 * 3 = 1 cell in row 2.
                int cellCount = Math.min(columnCount, itemCount - y * columnCount);
                for (int x = 0; x < cellCount; x++) {
                    View view = LayoutInflater.from(getContext())
                            .inflate(R.layout.imagegroup_item, this, false);
                    // Row-major index back into the list; the preview click captures it so the
                    // listener gets the item's list position.
                    final int position = y * columnCount + x;
                    ImageItem item = list.get(position);
                    urls.add(item.getFilePath());
                    ImageView imageView = view.findViewById(R.id.iv_pic);
                    ImageView ivDelete = view.findViewById(R.id.iv_delete);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onPreviewClickListener != null) {
                                onPreviewClickListener.onPreviewClick(v, position);
                            }
                        }
                    });
                    if (editModel) {
                        // The shared delete handler reads this tag to know which list entry to
                        // remove.
                        ivDelete.setTag(position);
                        ivDelete.setVisibility(VISIBLE);
                        ivDelete.setOnClickListener(clickListener);
                    } else {
                        // INVISIBLE rather than GONE keeps the icon's space in the cell layout.
                        ivDelete.setVisibility(INVISIBLE);
                        ivDelete.setOnClickListener(null);
                    }

                    Glide.with(context)
                            .load(item.getFilePath())
                            .into(imageView);

                    // Weight 1 on both specs lets GridLayout share extra space among cells, while
                    // the fixed width and height set below keep each cell an itemWidth square.
                    Spec rowSpec = GridLayout.spec(y, 1f);
                    Spec columnSpec = GridLayout.spec(x, 1f);
                    LayoutParams param = new LayoutParams(rowSpec, columnSpec);
                    param.setGravity(Gravity.CENTER);
                    param.bottomMargin = CommonUtils.dip2px(context, 12);

                    param.height = itemWidth;
                    param.width = itemWidth;

                    addView(view, param);
                }
            }

            if (editModel) {
                //addView + button
                showAdd(itemWidth);
            }
            showTail();
        } else {
            if (editModel) {
                showAdd(itemWidth);
            }
            showTail();
        }
    }

    private void showAdd(int itemWidth) {
        // The add cell takes the slot right after the last image, so its 1-based slot number is
        // the item count plus one.
        int addCount = (mList == null || mList.isEmpty()) ? 1 : mList.size() + 1;
        // E.g. with max 5 and 5 images, addCount is 6, so no add cell is shown.
        if (addCount > mMax) {
            return;
        }
        int rowCount = (addCount + columnCount - 1) / columnCount;
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.imagegroup_item_add, this, false);
        Spec rowSpec = GridLayout.spec(rowCount - 1, 1f);
        // Puts the cell in the slot numbered addCount. With 4 images and 3 columns, addCount is 5,
        // rowCount is 2 and the column is 3 - (6 - 5) - 1 = 1. That is row 1, column 1, right
        // after the fourth image at row 1, column 0.
        Spec columnSpec = GridLayout.spec(columnCount - ((rowCount * columnCount) - addCount) - 1, 1f);
        LayoutParams param = new LayoutParams(rowSpec, columnSpec);
        param.setGravity(Gravity.LEFT);
        param.bottomMargin = CommonUtils.dip2px(getContext(), 12);
        param.height = itemWidth;
        param.width = itemWidth;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        addView(view, param);
    }

    /**
     * Requests the storage permission through PermissionDialogHelper and passes opening the picker
     * dialog as the task to run afterwards.
     */
    private void handleAddImage() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                showDialog();
            }
        };
        new PermissionDialogHelper.Builder()
                .setActivity(mContext.getAppComponentOwner().getActivity())
                .setPermissions(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .setPermissionTexts(Arrays.asList("存储权限"))
                .setTask(task)
                .build().start();
    }

    public void setContent(AppContext context) {
        mContext = context;
    }

    public void setPermissionWrapper(PermissionWrapper permissionWrapper) {
        this.mPermissionWrapper = permissionWrapper;
    }

    /**
     * Opens the image picker on the owner activity taken from mContext, passing the permission
     * wrapper set through setPermissionWrapper.
     */
    private void showDialog() {
        new ImagePickDialog(mPermissionWrapper, null,
                mContext.getImagePickComponent())
                .show(mContext.getAppComponentOwner().getActivity());
    }

    /**
     * Shared by every delete icon. The delete listener gets the position before removal and the
     * change listener gets the size after it. The final setData always rebuilds in edit mode.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            final int position = (int) v.getTag();
            if (onDelClickListener != null) {
                onDelClickListener.onDelClick(position);
            }
            mList.remove(position);
            if (changeListener != null) {
                changeListener.onChange(mMax, mList.size());
            }
            setData(mList);
        }
    };

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        mMax = max;
    }

    /**
     * Adds a Space in row 0 after the occupied cells so that row's widths add up. It is skipped
     * when the limit is reached or when more than 2 cells are in use.
     */
    private void showTail() {
        int itemCount = (mList == null || mList.isEmpty()) ? 0 : mList.size();
        if (itemCount >= mMax) {
            return;
        }
        if (mEditModel) {
            itemCount = itemCount + 1;
        }
        if(itemCount > 2){
            return;
        }
        Space space = new Space(getContext());
        Spec rowSpec = GridLayout.spec(0, 1f);
        Spec columnSpec = GridLayout.spec(itemCount, 1f);
        LayoutParams param = new LayoutParams(rowSpec, columnSpec);
        param.setGravity(Gravity.LEFT);
        // Spans the unused columns of a three-column row. One image in edit mode gives itemCount
        // 2, so the Space sits in column 2 and is one cell wide. An empty list outside edit mode
        // gives a Space three cells wide at column 0.
        param.width = (CommonUtils.getScreenWidth(getContext()) / columnCount) * (3 - itemCount);
        addView(space, param);
    }

    public void setChangeListener(IChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setOnPreviewClickListener(OnPreviewClickListener onPreviewClickListener) {
        this.onPreviewClickListener = onPreviewClickListener;
    }

    public interface OnPreviewClickListener {
        void onPreviewClick(View v, int index);
    }

    public interface OnDelClickListener {
        void onDelClick(int position);
    }

    public interface IChangeListener {
        void onChange(int max, int curr);
    }
}
