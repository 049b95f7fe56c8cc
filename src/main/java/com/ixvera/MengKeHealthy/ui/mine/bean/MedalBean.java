/*
 * Describes one medal with three strings, an icon, a name and an instruction text, each null until
 * set.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 勋章
 */
public class MedalBean implements Serializable {
    private String icon;
    private String name;
    /**
     * Instruction is free text, and no length or format is checked.
     */
    private String instruction;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }
}
