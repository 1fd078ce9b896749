// Example host on the stand-in: loads ziyangsitems, runs the game loop with one player, prints what was registered.
package example;

import java.util.HashMap;

import com.ixsaren.ModCreativeTabs;
import com.ixsaren.ModEntities;
import com.ixsaren.ModItems;
import com.ixsaren.Ziyangsitems;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public class RunMod {
    public static void main(String[] args) throws Exception {
        Dist dist = args.length > 0 && args[0].equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 20;
        ModLoader.load(Ziyangsitems.class, dist);

        ModItems.ITEMS.getEntries().forEach(item -> System.out.println("item " + item.getId()));
        ModEntities.ENTITIES.getEntries().forEach(type -> System.out.println("entity " + type.getId()));
        CreativeModeTab tab = ModCreativeTabs.ZIYANG_TAB.get();
        System.out.println("creative tab " + tab.getDisplayName().getString() + ", icon " + idOf(tab.getIconItem()));
        tab.getDisplayItems().forEach(stack -> System.out.println("  " + idOf(stack)));
        ModLoader.ADDITIONAL_MODELS.forEach(model -> System.out.println("standalone model " + model.id()));
        ModEntities.ENTITIES.getEntries().stream().filter(type -> ModLoader.RENDERERS.containsKey(type.get()))
                .forEach(type -> System.out.println("renderer for " + type.getId()));

        MinecraftServer server = new MinecraftServer(new HashMap<>());
        ServerPlayer player = new ServerPlayer(server, server.overworld(), "Player");
        server.getPlayerList().placeNewPlayer(player);
        for (int i = 0; i < ticks; i++) server.tickServer();
        System.out.println("ran " + ticks + " ticks; the player was told " + player.messages.size() + " message(s)");
    }

    private static Object idOf(ItemStack stack) {
        return ModItems.ITEMS.getEntries().stream().filter(item -> item.get() == stack.getItem()).findFirst().orElseThrow().getId();
    }
}
