// Stand-in for android-imagepick (heaven7): parameters of the big image browser.
package com.heaven7.android.imagepick.pub;

/**
 * Parameters of the big image browser. Only the current order is used by this browser; the
 * selection settings are accepted for the callers.
 */
public class BigImageSelectParameter {

    private final int currentOrder;

    protected BigImageSelectParameter(Builder b) {
        this.currentOrder = b.currentOrder;
    }

    /** The order (starting at 1) of the image shown first. */
    public int getCurrentOrder() {
        return currentOrder;
    }

    public static class Builder {
        private int currentOrder = 1;

        public Builder setCurrentOrder(int currentOrder) {
            this.currentOrder = currentOrder;
            return this;
        }

        public Builder setTotalCount(int totalCount) {
            return this;
        }

        public Builder setSelectCount(int selectCount) {
            return this;
        }

        public Builder setMaxSelectCount(int maxSelectCount) {
            return this;
        }

        public Builder setFlags(int flags) {
            return this;
        }

        public Builder setSupportGestureImage(boolean supportGestureImage) {
            return this;
        }

        public BigImageSelectParameter build() {
            return new BigImageSelectParameter(this);
        }
    }
}
