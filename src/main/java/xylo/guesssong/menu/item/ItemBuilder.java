/*
 * Holds one ItemStack of count 1 and its ItemMeta; the setters change the meta or the stack, and
 * build writes the meta back and returns that same stack.
 */
package xylo.guesssong.menu.item;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds a menu item: one of a material, with a display name, lore and data.
 */
public class ItemBuilder {

	private ItemStack item;
	private ItemMeta meta;
	
	public ItemBuilder(Material material) {
		this(material, null);
	}
	
	public ItemBuilder(Material material, String name) {
		this(material, name, (byte) 0);
	}
	
	public ItemBuilder(Material material, String name, byte data) {
		this.item = new ItemStack(material, 1, data);
		this.meta = item.getItemMeta();
		meta.setDisplayName(name);
	}
	
	public ItemBuilder setLore(List<String> lore) {
		meta.setLore(lore);
		return this;
	}
	
	public ItemBuilder setAmount(int amount) {
		item.setAmount(amount);
		return this;
	}
	
	public ItemStack build() {
		// Without this step the name and lore set on the meta never reach the stack, so build must
		// come after every setter.
		item.setItemMeta(meta);
		return item;
	}
	
}
