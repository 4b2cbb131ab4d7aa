// Stand-in for Minecraft: reads JSON data from data/<namespace>/<folder>/<path>.json on the classpath, as the game reads a mod's jar.
package net.minecraft.client.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.util.ResourceLocation;

public abstract class JsonReloadListener {
    private final String folder;

    protected JsonReloadListener(String folder) {
        this.folder = folder;
    }

    /** The file's JSON, or null when there is no such file. */
    protected JsonObject read(ResourceLocation id) {
        String path = "data/" + id.getNamespace() + "/" + folder + "/" + id.getPath() + ".json";
        InputStream in = JsonReloadListener.class.getClassLoader().getResourceAsStream(path);
        if (in == null) return null;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
