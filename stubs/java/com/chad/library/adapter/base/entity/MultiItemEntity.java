// Stand-in for BRVAH 2.x (com.chad.library): an item that tells a multi-type adapter its row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
