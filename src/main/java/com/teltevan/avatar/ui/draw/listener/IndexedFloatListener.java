package com.teltevan.avatar.ui.draw.listener;

/**
 * One listener can serve several float values; the index tells which one changed.
 */
public interface IndexedFloatListener {

    /**
     * Called when the value has changed.
     *
     * @param index    The index associated with the value
     * @param newValue The new value
     */
    void onValueChanged(int index, float newValue);
}
