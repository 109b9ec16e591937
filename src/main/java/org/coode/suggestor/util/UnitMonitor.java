package org.coode.suggestor.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts units of work by name, such as the calls that a suggestor records.
 */
public class UnitMonitor<T> {

    private Map<T, Integer> counts = new HashMap<T, Integer>();

    public void add(T unit) {
        Integer count = counts.get(unit);
        counts.put(unit, count == null ? 1 : count + 1);
    }

    /**
     * Each name with its count.
     */
    public String toString() {
        return counts.toString();
    }
}
