package net.minecraft.resources;

/** Stand-in for Minecraft 1.20.1's ResourceLocation. */
public record ResourceLocation(String namespace, String path) {
    /**
     * Invalid characters are accepted here; Minecraft's constructor throws
     * ResourceLocationException.
     */
    public ResourceLocation(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    public static ResourceLocation m_135820_(String id) {
        ResourceLocation location = new ResourceLocation(id);
        return location.namespace.matches("[a-z0-9_.-]+") && location.path.matches("[a-z0-9_./-]+") ? location : null;
    }

    public String m_135827_() { return namespace; }

    public String m_135815_() { return path; }

    @Override
    public String toString() { return namespace + ":" + path; }
}
