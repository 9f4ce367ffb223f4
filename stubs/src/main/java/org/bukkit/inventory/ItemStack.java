// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
    private final Material type;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type)
    {
        this.type = type;
    }

    public Material getType()
    {
        return type;
    }

    /**
     * Gives the stack's own meta, while Bukkit gives a copy that only setItemMeta applies.
     */
    public ItemMeta getItemMeta()
    {
        return meta;
    }

    public void setItemMeta(ItemMeta itemMeta)
    {
        meta = itemMeta;
    }

    public boolean isSimilar(ItemStack stack)
    {
        return stack != null && type == stack.type && meta.equals(stack.meta);
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof ItemStack stack && isSimilar(stack);
    }
}
