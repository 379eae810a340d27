package com.ellebex.model.tree;

import com.ellebex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One agent of the agent tree. Its children are the agents loaded so far under it; an agent whose
 * children are not loaded yet has none, and keeps its arrow so that they can be loaded.
 */
public class Node {
	private String aid;
	private String pid;
	private String name;
	private boolean isExpand = false;
	private Node parent;
	private List<Node> children = new ArrayList<Node>();

	public Node(String aid, String pid, String name) {
		this.aid = aid;
		this.pid = pid;
		this.name = name;
	}

	public String getAid() {
		return aid;
	}
	public String getPid() {
		return pid;
	}
	public String getName() {
		return name;
	}
	public boolean isExpand() {
		return isExpand;
	}
	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}
	public Node getParent() {
		return parent;
	}
	public void setParent(Node parent) {
		this.parent = parent;
	}
	public List<Node> getChildren() {
		return children;
	}
	public boolean isLeaf() {
		return children.isEmpty();
	}
	public int getLevel() {
		return parent == null ? 0 : parent.getLevel() + 1;
	}
	public int getIcon() {
		return isExpand ? R.drawable.tree_ex : R.drawable.tree_ec;
	}
	/** Takes over the state (the expand flag) of the same agent in an older tree. */
	public void copyExpandFrom(Node old) {
		this.isExpand = old.isExpand();
	}
	/** True when every ancestor is expanded. */
	public boolean isVisible() {
		for (Node p = parent; p != null; p = p.getParent()) {
			if (!p.isExpand()) {
				return false;
			}
		}
		return true;
	}
}
