/*
 * Plain list-row record with a numeric value, an optional icon resource, a label, an enabled flag
 * and a tag. It is neither expandable nor selectable.
 */
package com.fendaria.ui.objects;

public class ItemRecord extends BaseObject {

    public int value;
    public int iconRes;
    public String label;
    public boolean enabled;
    public String tag;


    public ItemRecord(int value) {
        this.value = value;
    }

    public ItemRecord(String label, int iconRes, int value) {
        this.label = label;
        this.iconRes = iconRes;
        this.value = value;
        tag = null;
    }

    /**
     * This form leaves value and iconRes at 0 and enabled false.
     */
    public ItemRecord(String tag, String label) {
        this.tag = tag;
        this.label = label;
    }

    @Override
    public boolean isExpandable() {
        return false;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}
