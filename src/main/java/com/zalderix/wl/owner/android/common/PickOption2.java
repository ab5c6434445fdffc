package com.zalderix.wl.owner.android.common;

import com.heaven7.android.component.gallery.PickOption;

/**
 * Pick options with a permission switch.
 */
public class PickOption2 extends PickOption {

    /**
     * Whether the picker requests its permissions first; on by default, callers that already hold
     * them turn it off.
     */
    private boolean checkPermission = true;

    public PickOption2(Builder builder) {
        super(builder);
    }

    /**
     * The gallery app shows its own confirm button, so the text is not kept.
     */
    public PickOption2(Builder builder, String confirmText) {
        super(builder);
    }

    public void setCheckPermission(boolean checkPermission) {
        this.checkPermission = checkPermission;
    }

    public boolean isCheckPermission() {
        return checkPermission;
    }
}
