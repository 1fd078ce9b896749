// Stand-in for NeoForge 21.1's ModelEvent.
package net.neoforged.neoforge.client.event;

import java.util.Set;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ModelEvent extends Event {
    public static class RegisterAdditional extends ModelEvent implements IModBusEvent {
        private final Set<ModelResourceLocation> models;

        public RegisterAdditional(Set<ModelResourceLocation> models) { this.models = models; }

        /**
         * Unlike NeoForge, accepts any variant, not only standalone.
         */
        public void register(ModelResourceLocation model) { models.add(model); }
    }
}
