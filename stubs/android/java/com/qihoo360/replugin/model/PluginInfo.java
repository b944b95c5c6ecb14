/*
 * Stand-in for RePlugin's PluginInfo (com.qihoo360.replugin, not served): what install() hands
 * back for an installed plug-in.
 */
package com.qihoo360.replugin.model;

public class PluginInfo {
    private final String name;

    public PluginInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
