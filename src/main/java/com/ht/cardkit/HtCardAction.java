/*
 * Describes one user action. The constructors replace a null value map with an empty map and null
 * text with an empty string.
 */
package com.ht.cardkit;

import java.util.Collections;
import java.util.Map;

/**
 * 一次用户动作，由组件产生并上报给宿主。
 * <p>
 * type：动作类型；value：动作携带的参数，不为 null（缺省为空表）；
 * text：动作附带的文本，不为 null（缺省为空串）。
 */
public class HtCardAction {

    public final String type;
    public final Map<String, Object> value;
    public final String text;

    public HtCardAction(String type, Map<String, Object> value, String text) {
        this.type = type;
        this.value = value == null ? Collections.emptyMap() : value;
        this.text = text == null ? "" : text;
    }

    /**
     * An action with no parameters and no text.
     */
    public HtCardAction(String type) {
        this(type, Collections.emptyMap(), "");
    }

    @Override
    public String toString() {
        // Leaves out text: prints the type in brackets, followed by the map's own string form.
        return "[" + type + "] " + value;
    }
}
