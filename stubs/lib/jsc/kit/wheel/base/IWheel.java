// Stand-in for jsc.kit.wheel (WheelView): an item shown in a wheel column.
package jsc.kit.wheel.base;

/**
 * An item of a wheel column.
 */
public interface IWheel {

    /**
     * Returns the text shown for this item.
     */
    String getShowText();
}
