/*
 * Builds a tree of ModelNode objects from (data, parent data) pairs that may arrive in any order.
 * nodesByData maps each data value to its node, and children maps a parent node to a Vector of its
 * child nodes. pendingChildren holds nodes whose parent has not been added yet, keyed by that
 * parent's data. addNode attaches a node to root, to a known parent or to the pending list, then
 * adopts any nodes waiting on it. Because ModelNode equality goes by data, these tables in effect
 * key nodes by their data value.
 */
package com.prirevio.util.ui.tree;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Model {
    /**
     * Parent data equal to this value places a node directly in root's children list.
     */
    public static final Object ROOT_KEY = "ROOT";
    private Hashtable children = new Hashtable();
    private ModelNode root = new ModelNode(null, ROOT_KEY);
    private ModelNode selectedNode;
    private ModelNode pendingNode;
    private Hashtable pendingChildren;
    private Hashtable nodesByData = new Hashtable();

    public Model() {
        this.children = new Hashtable();
        this.pendingChildren = new Hashtable();
    }

    /**
     * Calls setParent on every descendant, top down, so levels are recomputed from the given node:
     * if it is at level 3, its children become 4 and its grandchildren 5.
     */
    private void reparentChildren(ModelNode modelNode) {
        Vector v = (Vector) this.children.get(modelNode);
        if (v != null) {
            Enumeration e = v.elements();
            while (e.hasMoreElements()) {
                ModelNode child = (ModelNode) e.nextElement();
                child.setParent(modelNode);
                reparentChildren(child);
            }
        }
    }

    public void addChild(ModelNode parent, ModelNode child) {
        Vector v = (Vector) this.children.get(parent);
        if (v == null) {
            v = new Vector();
            this.children.put(parent, v);
        }
        v.addElement(child);
    }

    /**
     * parentData must be non-null, since equals is called on it. Nodes placed under ROOT_KEY join
     * root's children list but get no parent link, so they keep their level.
     */
    public void addNode(Object data, ModelNode node, Object parentData) {
        this.nodesByData.put(data, node);
        if (parentData.equals(ROOT_KEY)) {
            addChild(this.root, node);
        } else {
            ModelNode parentObj = (ModelNode) this.nodesByData.get(parentData);
            if (parentObj != null) {
                node.setParent(parentObj);
                reparentChildren(node);
                addChild(parentObj, node);
            } else {
                // parent not yet known: keep the node until its parent is added
                Vector vParentData = (Vector) this.pendingChildren.get(parentData);
                if (vParentData == null) {
                    vParentData = new Vector();
                    this.pendingChildren.put(parentData, vParentData);
                }
                vParentData.addElement(node);
            }
        }
        // Adopts nodes queued for this data: a child added before its parent is linked here once
        // the parent arrives, and then the queue entry is dropped.
        Vector ws = (Vector) this.pendingChildren.get(data);
        if (ws != null) {
            Enumeration e = ws.elements();
            while (e.hasMoreElements()) {
                ModelNode childModelNode = (ModelNode) e.nextElement();
                childModelNode.setParent(node);
                addChild(node, childModelNode);
            }
            this.pendingChildren.remove(data);
        }
    }

    public void removeChildren(ModelNode parent) {
        this.children.remove(parent);
    }

    public Vector getChildren(ModelNode parent) {
        return (Vector) this.children.get(parent);
    }

    public ModelNode getParent(ModelNode node) {
        return node.getParent();
    }

    public ModelNode getRoot() {
        return this.root;
    }

    /**
     * Follows parent links until a node has none; direct children of root have no parent link, so
     * each is its own top ancestor.
     */
    public ModelNode getTopAncestor(ModelNode child) {
        ModelNode parent;
        while (child.getParent() != null && (parent = child.getParent()) != null) {
            child = parent;
        }
        return child;
    }

    /**
     * Resets the level to 1 and clears the parent link; the node stays in any children list that
     * holds it.
     */
    public void detach(ModelNode node) {
        node.level = Integer.parseInt(ModelNode.LEVEL_ROOT.toString());
        node.setParent(null);
    }

    public void setSelectedNode(ModelNode modelNode) {
        this.selectedNode = modelNode;
    }

    public void setPendingNode(ModelNode node) {
        this.pendingNode = node;
    }
}
