/*
 * Base type for list entries; both flags default to false and subclasses override them where
 * needed.
 */
package com.fendaria.ui.objects;

public abstract class BaseObject {

    public boolean isExpandable(){
        return false;
    }

    public boolean isSelectable(){
        return false;
    }
}
