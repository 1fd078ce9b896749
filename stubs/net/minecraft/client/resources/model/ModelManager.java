// Stand-in for Minecraft 1.21.1's ModelManager: a model where its JSON is on the class path, else the missing model.
package net.minecraft.client.resources.model;

import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

public class ModelManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final BakedModel missingModel = new BakedModel(ResourceLocation.withDefaultNamespace("builtin/missing"));

    public BakedModel getModel(ModelResourceLocation location) {
        ResourceLocation id = location.id();
        if (getClass().getResource("/assets/" + id.getNamespace() + "/models/" + id.getPath() + ".json") != null) return new BakedModel(id);
        LOGGER.warn("Missing model {}", location);
        return missingModel;
    }

    public BakedModel getMissingModel() { return missingModel; }
}
