package com.zalderix.wl.owner.android.common;

import com.heaven7.android.component.gallery.PickOption;

/**
 * Pick options with a permission switch and the text of the picker's confirm button.
 */
public class PickOption2 extends PickOption {

    private final String confirmText;
    /**
     * Whether the picker requests its permissions first; on by default, callers that already hold
     * them turn it off.
     */
    private boolean checkPermission = true;

    public PickOption2(Builder builder) {
        this(builder, null);
    }

    public PickOption2(Builder builder, String confirmText) {
        super(builder);
        this.confirmText = confirmText;
    }

    public void setCheckPermission(boolean checkPermission) {
        this.checkPermission = checkPermission;
    }

    public boolean isCheckPermission() {
        return checkPermission;
    }

    public String getConfirmText() {
        return confirmText;
    }
}
