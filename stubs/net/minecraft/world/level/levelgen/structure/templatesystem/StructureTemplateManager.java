/* Stand-in for Minecraft's StructureTemplateManager; it is only handed on here. */
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplateManager {
}
