/*
 * Holds three parallel lists, and add appends to all three in one call, so one index gives a name,
 * a display name and a value together.
 */
package com.GF.platform.gl;

import java.util.ArrayList;
import java.util.List;

class ESCaps {
    public List<String> names = new ArrayList<>();
    public List<String> displayNames = new ArrayList<>();
    public List<String> values = new ArrayList<>();
    public void add(String name, String displayName, String value) {
        this.names.add(name);
        this.displayNames.add(displayName);
        this.values.add(value);

    }
}
