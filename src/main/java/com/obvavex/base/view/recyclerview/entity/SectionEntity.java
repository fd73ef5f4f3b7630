/*
 * Row model for a sectioned list. One constructor builds a header with a key, the other a child
 * with a null key. Each header holds a mutable list of its child rows and a collapsed flag that
 * starts false.
 */
package com.obvavex.base.view.recyclerview.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list row of a sectioned adapter: either a section header (with a key and its children) or a child.
 */
public class SectionEntity<T> {

    private final boolean isHeader;
    private final String key;
    private final T t;
    private boolean isHeaderCollapsed;
    private List<SectionEntity<T>> children = new ArrayList<>();

    /** A child row. */
    public SectionEntity(T t) {
        this.isHeader = false;
        this.key = null;
        this.t = t;
    }

    /** A section header row. */
    public SectionEntity(String key, T t) {
        this.isHeader = true;
        this.key = key;
        this.t = t;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public String getKey() {
        return key;
    }

    public T getT() {
        return t;
    }

    public boolean isHeaderCollapsed() {
        return isHeaderCollapsed;
    }

    public void setHeaderCollapsed(boolean headerCollapsed) {
        isHeaderCollapsed = headerCollapsed;
    }

    /**
     * Returns the live list, so changes made through it affect this header.
     */
    public List<SectionEntity<T>> getChildren() {
        return children;
    }

    public void setChildren(List<SectionEntity<T>> children) {
        // Stores a copy, so later changes to the passed list are not seen; null gives an empty
        // list.
        this.children = children == null ? new ArrayList<>() : new ArrayList<>(children);
    }

    public int getChildCount() {
        return children.size();
    }

    public void addChildren(List<SectionEntity<T>> list) {
        // Adds to the current list; a null argument throws NullPointerException.
        children.addAll(list);
    }

    public void addChild(SectionEntity<T> child) {
        children.add(child);
    }
}
