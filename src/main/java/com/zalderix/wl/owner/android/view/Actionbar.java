/*
 * Builds a title bar as a LinearLayout that inflates R.layout.view_actionbar as its single child,
 * binds that layout's views through ButterKnife, and then applies the XML attributes for the
 * title, the left and right text menus, the back button, the background, the extra top height and
 * the colour style. Construction follows a fixed order. The attributes are read and recycled, the
 * layout is inflated and added, and the views are bound. Only then are visibility, text and
 * setTheme applied, because all of those touch the bound fields. After construction, the public
 * setters change labels, click listeners, an icon menu, visibility and colours on the same bound
 * views.
 */
package com.zalderix.wl.owner.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.lib_common.util.SystemConfig;
import com.heaven7.core.util.DimenUtil;
import com.heaven7.java.base.anno.Nullable;

public class Actionbar extends LinearLayout {
    private static final String TAG = Actionbar.class.getCanonicalName();
    /**
     * Style codes are read from the ab_style attribute (default STYLE_BLUE) and passed to
     * setTheme; any value other than 1, 2 or 4 renders as the gradient style.
     */
    public static final int STYLE_WHITE = 1;
    public static final int STYLE_BLUE = 2;
    public static final int STYLE_GRADIENT_BLUE = 3;
    public static final int STYLE_TRANSPARENT = 4;

    /**
     * These fields are assigned by ButterKnife.bind in init and stay null until then, which is why
     * setAlpha checks for null.
     */
    @BindView(R.id.view_actionbar_back)
    ImageView mViewActionbarBack;
    @BindView(R.id.view_actionbar_title)
    TextView mViewActionbarTitle;
    @BindView(R.id.view_actionbar_menu_2)
    TextView mViewActionbarMenu2;
    @BindView(R.id.view_actionbar_menu_1)
    TextView mViewActionbarMenu1;
    @BindView(R.id.fl_actionbar_content)
    FrameLayout mFlActionbarContent;
    @BindView(R.id.fl_actionbar_group)
    FrameLayout mFlActionbarGroup;
    @BindView(R.id.vg_menus)
    ViewGroup mVg_menus;

    /**
     * With no AttributeSet, every attribute takes its default: blue style, back button shown,
     * extra top height added, no title, and both text menus hidden.
     */
    public Actionbar(Context context) {
        super(context);
        init(null, 0);
    }

    public Actionbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    /**
     * defStyle is passed to obtainStyledAttributes as the default style attribute; both
     * constructors pass 0.
     */
    private void init(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.Actionbar, defStyle, 0);

        CharSequence menuRight = a.getText(R.styleable.Actionbar_ab_menuRight);
        CharSequence menuLeft = a.getText(R.styleable.Actionbar_ab_menuLeft);
        CharSequence title = a.getText(R.styleable.Actionbar_ab_title);
        int style = a.getInt(R.styleable.Actionbar_ab_style, STYLE_BLUE);
        boolean showBack = a.getBoolean(R.styleable.Actionbar_ab_back, true);
        boolean fitSystemUIHeight = a.getBoolean(R.styleable.Actionbar_ab_fitSystemUI, true);

        // The drawable is null when ab_background is absent; setTheme at the end of init sets a
        // new background in each of its cases, so this drawable is replaced.
        Drawable drawable = a.getDrawable(R.styleable.Actionbar_ab_background);
        setBackground(drawable);
        a.recycle();


        // Inflating with this view as parent but attachToRoot false gives the child LayoutParams
        // built from the layout's own size attributes, which the height step below then adjusts.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_actionbar, this, false);
        addView(view);
        // Grows the child's height by the value SystemConfig.getSystemUIHeight returns, so the bar
        // content sits below that strip; for example, a 144 px layout height plus 72 px becomes
        // 216 px. The addition assumes the layout declares a fixed pixel height.
        if (fitSystemUIHeight) {
            int systemUIHeight = SystemConfig.getSystemUIHeight(getContext());
            view.getLayoutParams().height += systemUIHeight;
            view.requestLayout();
        }

        // Binding must follow addView, because ButterKnife looks the ids up inside this view's
        // hierarchy and every line below reads the bound fields.
        ButterKnife.bind(this);
        setShowBack(showBack);

        if (title != null) {
            mViewActionbarTitle.setVisibility(VISIBLE);
            mViewActionbarTitle.setText(title);
        } else {
            mViewActionbarTitle.setVisibility(GONE);
        }
        // The ab_menuRight text goes to menu 1 and ab_menuLeft to menu 2; a missing attribute
        // yields null and hides that view.
        if (menuRight != null) {
            mViewActionbarMenu1.setVisibility(VISIBLE);
            mViewActionbarMenu1.setText(menuRight);
        } else {
            mViewActionbarMenu1.setVisibility(GONE);
        }
        if (menuLeft != null) {
            mViewActionbarMenu2.setVisibility(VISIBLE);
            mViewActionbarMenu2.setText(menuLeft);
        } else {
            mViewActionbarMenu2.setVisibility(GONE);
        }
        setTheme(style);
    }

    /**
     * When shown, installs a listener that hides the soft keyboard if an input method is active
     * and then finishes the hosting Activity; if the context is not an Activity, the click does
     * nothing. Hiding leaves any earlier listener in place.
     */
    public void setShowBack(boolean showBack) {
        mViewActionbarBack.setVisibility(showBack ? VISIBLE : GONE);
        if (showBack) {
            mViewActionbarBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = Actionbar.this.getContext();
                    if (context instanceof Activity) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null && imm.isActive()) {
                            //隐藏键盘
                            imm.hideSoftInputFromWindow(Actionbar.this.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        ((Activity) context).finish();
                    }
                }
            });
        }
    }

    /**
     * Clears every child of mVg_menus before adding one borderless ImageButton padded on all sides
     * by 6 converted through DimenUtil.dip2px, so each call replaces the previous icon menu; the
     * button is returned so the caller can style it further.
     */
    public View setIconMenu(int icon, View.OnClickListener l) {
        mVg_menus.removeAllViews();
        int padding = DimenUtil.dip2px(getContext(), 6);
        ImageButton ib = new ImageButton(getContext());
        ib.setPadding(padding, padding, padding, padding);
        ib.setBackground(null);
        ib.setImageResource(icon);
        ib.setOnClickListener(l);
        mVg_menus.addView(ib);
        return ib;
    }


    /**
     * Scans the children of mVg_menus in order and returns the first one that is VISIBLE; returns
     * null when none is visible or the group is empty.
     */
    public View getVisibleMenuView() {
        int count = mVg_menus.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mVg_menus.getChildAt(i);
            if (view.getVisibility() == VISIBLE) {
                return view;
            }
        }
        return null;
    }

    /**
     * 去掉为状态栏额外增加的高度
     */
    public void fixActionbarExtraHeight(){
        // Subtracts the same value that init adds when ab_fitSystemUI is true; each call subtracts
        // again, so it belongs once, and only on a bar that received the extra height.
        int systemUIHeight = SystemConfig.getSystemUIHeight(getContext());
        View view = getChildAt(0);
        view.getLayoutParams().height -= systemUIHeight;
        view.requestLayout();
    }

    /**
     * Replaces the finish-Activity listener installed by setShowBack.
     */
    public void setOnActionbarBackClick(View.OnClickListener l) {
        mViewActionbarBack.setOnClickListener(l);
    }

    /**
     * Changes only visibility; unlike setShowBack, it installs no listener.
     */
    public void setShowActionbarBack(boolean show) {
        mViewActionbarBack.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnMenuRightClick(View.OnClickListener l) {
        mViewActionbarMenu1.setOnClickListener(l);
    }

    public TextView getMenuRightView() {
        return mViewActionbarMenu1;
    }

    /**
     * A null or empty label hides menu 1 instead of showing blank text; setMenuLeftLabel and
     * setTitle follow the same rule.
     */
    public void setMenuRightLabel(String label) {
        if (!TextUtils.isEmpty(label)) {
            mViewActionbarMenu1.setVisibility(VISIBLE);
            mViewActionbarMenu1.setText(label);
        } else {
            mViewActionbarMenu1.setVisibility(GONE);
        }
    }

    public void setOnMenuLeftClick(View.OnClickListener l) {
        mViewActionbarMenu2.setOnClickListener(l);
    }

    public void setMenuLeftLabel(String label) {

        if (!TextUtils.isEmpty(label)) {
            mViewActionbarMenu2.setVisibility(VISIBLE);
            mViewActionbarMenu2.setText(label);
        } else {
            mViewActionbarMenu2.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mViewActionbarTitle.setVisibility(VISIBLE);
            mViewActionbarTitle.setText(title);
        } else {
            mViewActionbarTitle.setVisibility(GONE);
        }
    }

    /**
     * Applying alpha to the back icon as well as to this view makes the icon's drawn opacity the
     * product of both, so 0.5 gives 0.25 for the icon.
     */
    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // null while the base constructor applies an alpha attribute, before init binds the views
        if (mViewActionbarBack != null) {
            mViewActionbarBack.setAlpha(alpha);
        }
    }

    /**
     * Each case sets this view's background, the content frame's background, the back arrow image
     * and the colours of the title and both menus. STYLE_TRANSPARENT also makes the back button
     * visible without touching its listener, and STYLE_GRADIENT_BLUE shares the default branch.
     */
    public void setTheme(int style) {
        switch (style) {
            case STYLE_BLUE:
                setBackgroundColor(getResources().getColor(R.color.c_15213b));
                mFlActionbarContent.setBackgroundColor(Color.TRANSPARENT);
                mViewActionbarBack.setImageResource(R.drawable.arrow_left);
                mViewActionbarTitle.setTextColor(Color.WHITE);
                mViewActionbarMenu1.setTextColor(Color.WHITE);
                mViewActionbarMenu2.setTextColor(Color.WHITE);

                break;
            case STYLE_WHITE:
                setBackgroundColor(Color.WHITE);
                mFlActionbarContent.setBackgroundColor(Color.WHITE);
                mViewActionbarBack.setImageResource(R.drawable.arrow_left_black);
                mViewActionbarTitle.setTextColor(0xFF424952);
                mViewActionbarMenu1.setTextColor(0xFF1C73FF);
                mViewActionbarMenu2.setTextColor(0xFF1C73FF);
                break;

            case STYLE_TRANSPARENT:
                setBackgroundResource(R.color.translucence);
                mFlActionbarContent.setBackgroundColor(Color.TRANSPARENT);
                mViewActionbarBack.setImageResource(R.drawable.arrow_left);
                mViewActionbarTitle.setTextColor(Color.WHITE);
                mViewActionbarMenu1.setTextColor(Color.WHITE);
                mViewActionbarMenu2.setTextColor(Color.WHITE);
                setShowActionbarBack(true);
                break;
            case STYLE_GRADIENT_BLUE:
            default:
                setBackgroundResource(R.drawable.shape_actionbar_gradient_blue);
                mFlActionbarContent.setBackgroundColor(Color.TRANSPARENT);
                mViewActionbarBack.setImageResource(R.drawable.arrow_left);
                mViewActionbarTitle.setTextColor(Color.WHITE);
                mViewActionbarMenu1.setTextColor(Color.WHITE);
                mViewActionbarMenu2.setTextColor(Color.WHITE);

        }
    }

    /**
     * These getters expose the bound child views so callers can style them beyond what the setters
     * cover.
     */
    public ImageView getmViewActionbarBack() {
        return mViewActionbarBack;
    }

    public TextView getmViewActionbarTitle() {
        return mViewActionbarTitle;
    }

    public TextView getmViewActionbarMenu2() {
        return mViewActionbarMenu2;
    }

    public TextView getmViewActionbarMenu1() {
        return mViewActionbarMenu1;
    }
}
