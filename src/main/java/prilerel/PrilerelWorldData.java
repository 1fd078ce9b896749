/*
 * Keeps one world-wide boolean, whether the sword has been forged, as SavedData on the overworld's
 * data storage, so every dimension shares the same instance. get fetches it or creates it under
 * the name prilerel_world_data. It uses load for an existing save and the no-argument constructor
 * otherwise.
 */
package prilerel;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class PrilerelWorldData extends SavedData {
    private boolean isSwordForged = false;

    // 查询当前状态：后土剑是不是已经被锻造过了？
    public boolean isSwordForged() { return isSwordForged; }

    // 设置锻造状态
    public void setSwordForged(boolean forged) {
        this.isSwordForged = forged;
        // Without setDirty the new value stays in memory and is not written on the next save.
        this.setDirty(); // 核心：标记数据需要进行持久化落盘
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putBoolean("PrilerelSwordForged", isSwordForged);
        return tag;
    }

    public static PrilerelWorldData load(CompoundTag tag, HolderLookup.Provider registries) {
        PrilerelWorldData data = new PrilerelWorldData();
        data.isSwordForged = tag.getBoolean("PrilerelSwordForged");
        return data;
    }

    // 全局数据抓取：这个数据永远绑定在【主世界 (Overworld)】身上
    public static PrilerelWorldData get(ServerLevel level) {
        ServerLevel overworld = level.getServer().getLevel(Level.OVERWORLD);
        if (overworld == null) {
            // This fallback instance is not attached to any storage, so changes made to it are not
            // saved.
            return new PrilerelWorldData(); // 兜底防空指针
        }

        // 利用 Minecraft 原版的存档实例工厂抓取或创建独立数据文件
        return overworld.getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(
                        PrilerelWorldData::new,  // 如果是全新的世界，调用无参构造函数
                        PrilerelWorldData::load,  // 如果是老世界读档，调用自定义的 load 方法
                        null  // 数据修复器：这种简单的布尔值不需要 DataFixTypes
                ),
                "prilerel_world_data" // 在存档目录下 data 文件夹中的文件名：prilerel_world_data.dat（用于记录世界级的全局布尔值或数值）
        );
    }
}
