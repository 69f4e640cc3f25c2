package com.beltabex.whos.grid;

import java.util.List;

interface GridItemSource<T> {
    /**
     * Method to get grid's items.
     * @return The grid's items.
     */
    List<T> getItems();
    
    /**
     * Set the items to list.
     * @param items The new items.
     */
    void    setItems(List<T> items);
    
    /**
     * Get an empty item to fill line of last row when the item count cannot be divisible by column count.
     * @return An empty item.
     */
    T getEmptyItem();
}
