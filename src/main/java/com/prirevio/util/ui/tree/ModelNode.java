/*
 * A tree node with display text, a data value that defines its identity, and a depth level kept in
 * step with its parent link.
 */
package com.prirevio.util.ui.tree;

public class ModelNode {
    public static final Object LEVEL_ROOT = "1";
    public ModelNode parent;
    public String texto;
    public Object data;
    public int type;
    public boolean selected;
    /**
     * Depth is 1 for a node without a parent; setParent sets it to the parent's level plus one, so
     * a parent at 2 gives 3, but the node's children are not updated.
     */
    public int level = 1;

    public ModelNode() {
    }

    public ModelNode(String texto, Object data) {
        this.texto = texto;
        this.data = data;
    }

    public Object getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object test) {
        // Returns false for null or a non-ModelNode argument; a node with null data equals
        // nothing, not even itself.
        if (!(test instanceof ModelNode)) {
            return false;
        }
        Object testData = ((ModelNode) test).data;
        return testData != null && testData.equals(this.data);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the hash of data, or 0 when data is null.
        return this.data != null ? this.data.hashCode() : 0;
    }

    public void setParent(ModelNode parent) {
        if (parent == null) {
            this.level = 1;
        } else {
            this.level = parent.level + 1;
        }
        this.parent = parent;
    }

    public ModelNode getParent() {
        return this.parent;
    }

    @Override
    public String toString() {
        // Returns the display text, which is null for nodes built without it, such as the model's
        // root.
        return this.texto;
    }
}
