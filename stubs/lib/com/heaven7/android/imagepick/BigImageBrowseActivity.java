// Stand-in for android-imagepick (heaven7): the big image browser page.
package com.heaven7.android.imagepick;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.heaven7.android.imagepick.pub.ImageItem;
import com.heaven7.android.imagepick.pub.ImagePickDelegate;
import com.heaven7.android.imagepick.pub.ImagePickManager;

import java.util.ArrayList;

/**
 * Shows images full screen, one per page, with "current/total" on top; a tap closes it.
 * Images load through the {@link ImagePickDelegate.ImageLoadDelegate}.
 */
public class BigImageBrowseActivity extends Activity {

    public static final String EXTRA_PATHS = "heaven7_imagepick_paths";
    public static final String EXTRA_INDEX = "heaven7_imagepick_index";

    private ViewPager mPager;
    private TextView mTv_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mPager = new ViewPager(this);
        mPager.setAdapter(new ImageAdapter(paths));
        root.addView(mPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mTv_order = new TextView(this);
        mTv_order.setTextColor(Color.WHITE);
        mTv_order.setTextSize(16);
        mTv_order.setPadding(0, 40, 0, 0);
        root.addView(mTv_order, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        setContentView(root);

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTv_order.setText((position + 1) + "/" + paths.size());
            }
        });
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        mPager.setCurrentItem(index, false);
        mTv_order.setText((mPager.getCurrentItem() + 1) + "/" + paths.size());
    }

    private class ImageAdapter extends PagerAdapter {
        private final ArrayList<String> paths;

        ImageAdapter(ArrayList<String> paths) {
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImagePickDelegate.ImageLoadDelegate loader = ImagePickManager.get().getImagePickDelegate()
                    .getImageLoadDelegate();
            if (loader != null) {
                ImageItem item = new ImageItem();
                item.setFilePath(paths.get(position));
                loader.loadImage(BigImageBrowseActivity.this, iv, item);
            }
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
