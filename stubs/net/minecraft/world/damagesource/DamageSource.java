// Stand-in for Minecraft 1.21.1's DamageSource.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity entity;
    private final Set<TagKey> tags;

    /**
     * Tags come from the constructor, not a damage type.
     */
    public DamageSource(Entity entity, TagKey... tags) {
        this.entity = entity;
        this.tags = Set.of(tags);
    }

    public Entity getEntity() { return entity; }
    public boolean is(TagKey tag) { return tags.contains(tag); }
}
