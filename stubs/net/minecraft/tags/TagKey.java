// Stand-in for Minecraft's TagKey: the id of a tag of blocks, equal by value.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey(ResourceLocation location) {
}
