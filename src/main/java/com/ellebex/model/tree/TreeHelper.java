package com.ellebex.model.tree;

import com.ellebex.model.AgentModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TreeHelper {

	/**
	 * The agents as a tree in display order: each agent followed by its sub-agents (PARENTID = its
	 * AID), in the order of the rows; agents whose parent is not among the rows are the roots. An
	 * agent with loaded sub-agents starts expanded if its level is below defaultExpandLevel; the
	 * others start collapsed.
	 */
	public static List<Node> getSortedNodes(List<AgentModel> datas, int defaultExpandLevel) {
		Map<String, Node> nodes = new LinkedHashMap<String, Node>();
		for (AgentModel agent : datas) {
			nodes.put(agent.getAID(), new Node(agent.getAID(), agent.getPARENTID(), agent.getA_NAME()));
		}
		List<Node> roots = new ArrayList<Node>();
		for (Node node : nodes.values()) {
			Node parent = nodes.get(node.getPid());
			if (parent == null || parent == node) {
				roots.add(node);
			} else {
				node.setParent(parent);
				parent.getChildren().add(node);
			}
		}
		List<Node> result = new ArrayList<Node>();
		for (Node root : roots) {
			addNode(result, root, defaultExpandLevel);
		}
		return result;
	}

	private static void addNode(List<Node> result, Node node, int defaultExpandLevel) {
		result.add(node);
		node.setExpand(!node.isLeaf() && node.getLevel() < defaultExpandLevel);
		for (Node child : node.getChildren()) {
			addNode(result, child, defaultExpandLevel);
		}
	}

	/** The nodes whose ancestors are all expanded, in the same order. */
	public static List<Node> filterVisibleNode(List<Node> nodes) {
		List<Node> result = new ArrayList<Node>();
		for (Node node : nodes) {
			if (node.isVisible()) {
				result.add(node);
			}
		}
		return result;
	}
}
