/*
 * Loads YAML into nested maps and walks dotted paths, falling back to defaults on missing or
 * mistyped values.
 */
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

// Stand-in for Bukkit's YamlConfiguration, also a plugin.yml description.
public class YamlConfiguration {
    private final Map<String, Object> values;

    public YamlConfiguration(InputStream in) { values = new Yaml().load(in); }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
    public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }
    public String getString(String path) { return Objects.toString(get(path), null); }

    public List<String> getStringList(String path) {
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }

    public String getVersion() { return getString("version"); }
    public List<String> getAuthors() { return getStringList("authors"); }
}
