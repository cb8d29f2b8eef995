/* The start: does Forge's part for this mod, then calls its helpers as a mod that depends on it would. Not in the mod jar. */
package example;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.raltetro.sdm_core.api.ChunkGenerationHelper;
import net.raltetro.sdm_core.api.ChunkHelper;
import net.raltetro.sdm_core.forge.SDMCoreForge;

public class ExampleMod {

    public static void main(String[] args) throws Exception {
        // Forge constructs the class marked @Mod.
        System.out.println("Loading mod " + SDMCoreForge.class.getAnnotation(Mod.class).value());
        // Done once: constructing the class registers the mod's event bus under its id.
        SDMCoreForge.class.getDeclaredConstructor().newInstance();

        // A server with an overworld of stone under grass up to height 4, and a nether of netherrack up to height 8.
        MinecraftServer server = new MinecraftServer();
        Block netherrack = new Block(true);
        ServerLevel overworld = new ServerLevel(server, new ResourceLocation("minecraft", "overworld"), new ChunkGenerator(new Block(true), new Block(true), 4), 0, 16);
        new ServerLevel(server, new ResourceLocation("minecraft", "the_nether"), new ChunkGenerator(netherrack, netherrack, 8), 0, 16);
        // The only player on the server, so the last lookup finds it at any distance.
        new Player(overworld, new Vec3(40, 4, 8));
        BlockPos centre = new BlockPos(8, 2, 8);

        // Loaded first, since regeneration resets only chunks that are loaded.
        ChunkHelper.getChunkAndLoad(overworld, new ChunkPos(centre));
        System.out.println("Safe spawn position before any terrain: " + ChunkHelper.getSafeSpawnPos(overworld, centre, 3));
        // Radius 0 covers only chunk (0, 0), the one holding the position.
        ChunkGenerationHelper.regenerateChunk(overworld, new Vec3(8, 2, 8), 0, false);
        System.out.println("Safe spawn position on the overworld's terrain: " + ChunkHelper.getSafeSpawnPos(overworld, centre, 3));
        // The overworld level gets the nether generator's netherrack in y 0 to 7.
        ChunkGenerationHelper.regenerateChunk(overworld, new ResourceLocation("minecraft", "the_nether"), new Vec3(8, 2, 8), 0, false);
        // The search starts higher, inside the taller terrain.
        System.out.println("Safe spawn position on the nether's terrain: " + ChunkHelper.getSafeSpawnPos(overworld, new BlockPos(8, 7, 8), 3));
        System.out.println("The nearest player stands at " + ChunkHelper.getNearestPlayer(server, centre).position());
    }
}
