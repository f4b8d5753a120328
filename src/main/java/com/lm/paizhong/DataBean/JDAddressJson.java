/*
 * Models a region tree in which each node has an int id, a name and a list of child nodes of the
 * same type.
 */
package com.lm.paizhong.DataBean;

import java.util.List;

/**
 * One region of the asset tarea.json; child holds the next level down.
 */
public class JDAddressJson {

    private int id;
    private String name;
    /**
     * Null when never set, so tree walkers must stop on both null and an empty list here.
     */
    private List<JDAddressJson> child;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<JDAddressJson> getChild() {
        return child;
    }

    public void setChild(List<JDAddressJson> child) {
        this.child = child;
    }
}
