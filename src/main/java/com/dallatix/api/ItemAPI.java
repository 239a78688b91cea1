/*
 * Holds one ItemStack from construction on, starting as one item of the material with the given
 * damage value. Every meta change follows the same steps: read a copy with getItemMeta, edit it,
 * then write it back with setItemMeta, because edits to the copy alone don't reach the stack.
 * build returns the wrapped stack itself, so builder calls made after build still change that
 * stack.
 */
package com.dallatix.api;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Item builder: each setter changes the stack and returns this builder, build returns the stack.
 */
public class ItemAPI {

	private final ItemStack item;

	public ItemAPI(Material material) {
		// A subId of 0 gives the material's base variant with no damage value.
		this(material, (short) 0);
	}

	public ItemAPI(Material material, short subId) {
		item = new ItemStack(material, 1, subId);
	}

	public ItemAPI setDisplayName(String name) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return this;
	}

	public ItemAPI addLoreLine(String line) {
		ItemMeta meta = item.getItemMeta();
		// A new list is filled because getLore is null when the item has no lore yet. Each call
		// appends one line after the existing ones, so calls add lines in call order.
		List<String> lore = new ArrayList<>();
		if (meta.getLore() != null) {
			lore.addAll(meta.getLore());
		}
		lore.add(line);
		meta.setLore(lore);
		item.setItemMeta(meta);
		return this;
	}

	public ItemAPI setAmount(int amount) {
		item.setAmount(amount);
		return this;
	}

	public ItemAPI setUnbreakable(boolean unbreakable) {
		ItemMeta meta = item.getItemMeta();
		meta.spigot().setUnbreakable(unbreakable);
		item.setItemMeta(meta);
		return this;
	}

	/**
	 * Hides enchantments, attributes, unbreakable and the other extras from the tooltip.
	 */
	public ItemAPI setHidden() {
		ItemMeta meta = item.getItemMeta();
		// Passing every ItemFlag value hides all tooltip sections that the server version knows.
		meta.addItemFlags(ItemFlag.values());
		item.setItemMeta(meta);
		return this;
	}

	/**
	 * Adds an enchantment only for its glint, and hides it.
	 */
	public ItemAPI setGlow() {
		ItemMeta meta = item.getItemMeta();
		// The third argument, true, lets the level go past the enchantment's normal range. The
		// enchantment really applies to the item; only its tooltip line is hidden.
		meta.addEnchant(Enchantment.DURABILITY, 1, true);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		item.setItemMeta(meta);
		return this;
	}

	public ItemAPI addEnchantment(Enchantment enchantment, int level) {
		ItemMeta meta = item.getItemMeta();
		meta.addEnchant(enchantment, level, true);
		item.setItemMeta(meta);
		return this;
	}

	public ItemStack build() {
		return item;
	}
}
