// Stand-in for android-app-components (heaven7): options of an image pick.
package com.heaven7.android.component.gallery;

/**
 * Options of an image pick.
 */
public class PickOption {

    private final int maxCount;

    public PickOption(Builder builder) {
        this.maxCount = builder.maxCount;
    }

    /** The maximum number of images to pick. */
    public int getMaxCount() {
        return maxCount;
    }

    public static class Builder {
        private int maxCount = 1;

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
