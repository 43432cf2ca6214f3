/*
 * Selectable, non-expandable text row with a mutable selected flag that starts false.
 */
package com.fendaria.ui.objects;

public class TextItem extends BaseObject {

    public boolean selected = false;
    public String text;

    public TextItem(String text) {
        this.text = text;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public boolean isExpandable() {
        return false;
    }
}
