/*
 * Holds a title together with the list of QuoteItemRes children that the expandable parent base
 * class keeps for a grouped quote list.
 */
package com.zalderix.wl.owner.android.home.entity;

import com.heaven7.adapter.SimpleExpendItem;

import java.util.List;

public class QuoteParentItem extends SimpleExpendItem<QuoteItemRes>{
  private String title;

  public QuoteParentItem(List<QuoteItemRes> arrayList) {
    super(arrayList);
  }

  public QuoteParentItem() {
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
