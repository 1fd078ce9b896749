// Stand-in for Minecraft 1.21.1's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent END_PORTAL_SPAWN = new SoundEvent("block.end_portal.spawn");
    public static final SoundEvent ANVIL_PLACE = new SoundEvent("block.anvil.place");
    public static final SoundEvent PLAYER_ATTACK_SWEEP = new SoundEvent("entity.player.attack.sweep");
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent("entity.player.levelup");
    public static final SoundEvent LIGHTNING_BOLT_THUNDER = new SoundEvent("entity.lightning_bolt.thunder");
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = new SoundEvent("ui.toast.challenge_complete");
}
