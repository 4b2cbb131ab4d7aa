// Stand-in for Minecraft: a text shown in the player's language (English here).
package net.minecraft.util.text;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TranslationTextComponent extends TextComponent {
    /** The English texts of the loaded language files, by key. */
    public static final Map<String, String> LANGUAGE = new ConcurrentHashMap<>();

    private final String key;

    public TranslationTextComponent(String key) {
        this.key = key;
    }

    /** The language file's text for the key, or the key itself when no file holds it. */
    @Override
    public String getString() {
        return LANGUAGE.getOrDefault(key, key);
    }
}
