// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraftforge.fml.ModLoader;

public class MutableComponent implements Component {
    private static Map<String, String> language;

    private final String text;
    private final boolean translated;
    private final Object[] args;
    private final EnumSet<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String text, boolean translated, Object... args) {
        this.text = text;
        this.translated = translated;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style.add(format);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        style.addAll(Arrays.asList(formats));
        return this;
    }

    public EnumSet<ChatFormatting> getStyle() {
        return style;
    }

    /** The text, translated through the en_us.json lang files; a key with no translation shows as itself. */
    @Override
    public String getString() {
        if (!translated) {
            return text;
        }
        Object[] strings = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        try {
            return String.format(language().getOrDefault(text, text), strings);
        } catch (IllegalFormatException e) {
            return text;
        }
    }

    /** The text, behind its formatting when it has any. */
    @Override
    public String toString() {
        // Unlike Minecraft's structured dump of contents and style, this gives the lower-cased
        // formats and then the resolved text, as in "[red, bold] Hi".
        return style.isEmpty() ? getString() : style.toString().toLowerCase() + " " + getString();
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            ModLoader.readJson("assets", (name, json) -> {
                if (name.endsWith("/lang/en_us.json")) {
                    json.entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                }
            });
        }
        return language;
    }
}
