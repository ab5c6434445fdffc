/*
 * One page of goods-source rows for a paged list. getListData hands the rows over typed as
 * List<?>, so a generic list component can consume them without knowing the row type. Each Item is
 * a read-only row whose selection flag comes from BaseSelector.
 */
package com.zalderix.wl.owner.android.business.goods.entity;

import com.heaven7.adapter.BaseSelector;
import com.heaven7.android.component.network.list.ListDataOwner;

import java.util.List;

/**
 * A page of v1/source/list: {"list": [item..]}.
 */
public class GoodListRes implements ListDataOwner {

    /**
     * Null when the page carries no list. It is returned as is, not copied or swapped for an empty
     * list.
     */
    private List<Item> list;

    @Override
    public List<?> getListData() {
        return list;
    }

    /**
     * One good source row; the selected state is its expanded state.
     */
    public static class Item extends BaseSelector {

        /**
         * Every row field has a getter only, so rows are filled by direct field writes and are not
         * edited in the app.
         */
        private String id;
        /**
         * sourceStatus is the code that GoodListManager.setStateBackground colours by.
         * sourceStatusName is stored beside it and is not derived from it.
         */
        private String sourceStatus;
        private String sourceStatusName;
        private String sourceType;
        private String payType;
        private String sourcePathLoss;
        private String due;
        private String transportUnit;
        private String amount;
        private String leftAmount;
        private String startAddress;
        private String endAddress;
        private String freight;
        private String sourceBrand;
        private String sourceSupplier;
        private String label;
        private String sourceOrderTime;
        /**
         * The allowed operation names, in server order. GoodListManager.getOperators turns them
         * into buttons, returns no buttons for null, and skips unknown names.
         */
        private List<String> operations;

        public String getId() {
            return id;
        }

        public String getSourceStatus() {
            return sourceStatus;
        }

        public String getSourceStatusName() {
            return sourceStatusName;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getPayType() {
            return payType;
        }

        public String getSourcePathLoss() {
            return sourcePathLoss;
        }

        public String getDue() {
            return due;
        }

        public String getTransportUnit() {
            return transportUnit;
        }

        public String getAmount() {
            return amount;
        }

        public String getLeftAmount() {
            return leftAmount;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public String getFreight() {
            return freight;
        }

        public String getSourceBrand() {
            return sourceBrand;
        }

        public String getSourceSupplier() {
            return sourceSupplier;
        }

        public String getLabel() {
            return label;
        }

        public String getSourceOrderTime() {
            return sourceOrderTime;
        }

        public List<String> getOperations() {
            return operations;
        }
    }
}
