// Stand-in for Minecraft's ResourceLocation: a namespace:path id, equal by value.
package net.minecraft.resources;

/**
 * An id without a namespace never equals its minecraft: form here, unlike Minecraft, which assumes
 * minecraft.
 */
public record ResourceLocation(String id) {
}
