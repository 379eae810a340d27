package com.ellebex.model.tree;

import com.ellebex.model.AgentModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The agent picker's tree (AgentActivity): order, levels, expand state and visible rows. */
public class AgentTreeTest {

	private static String names(List<Node> nodes) {
		List<String> names = new ArrayList<String>();
		for (Node node : nodes) {
			names.add(node.getName() + node.getLevel());
		}
		return names.toString();
	}

	@Test
	public void childrenFollowTheirParentAndHideWhenItCollapses() {
		// Children loaded later are appended to the rows, here before their parent.
		List<AgentModel> rows = new Gson().fromJson("[{AID:'A4',A_NAME:'西湖区',PARENTID:'A2'},"
				+ "{AID:'A2',A_NAME:'杭州',PARENTID:'A1'},{AID:'A3',A_NAME:'宁波',PARENTID:'A1'}]",
				new TypeToken<List<AgentModel>>() {}.getType());
		List<Node> all = TreeHelper.getSortedNodes(rows, rows.size());
		assertEquals("[杭州0, 西湖区1, 宁波0]", names(all));

		// An agent with loaded sub-agents is open; the others are closed and keep their arrow.
		assertTrue(all.get(0).isExpand());
		assertFalse(all.get(2).isExpand());
		assertNotEquals(-1, all.get(2).getIcon());
		assertEquals("[杭州0, 西湖区1, 宁波0]", names(TreeHelper.filterVisibleNode(all)));

		all.get(0).setExpand(false);
		assertEquals("[杭州0, 宁波0]", names(TreeHelper.filterVisibleNode(all)));

		// A rebuilt tree takes the old state over.
		List<Node> rebuilt = TreeHelper.getSortedNodes(rows, rows.size());
		rebuilt.get(0).setNodes(all.get(0));
		assertEquals("[杭州0, 宁波0]", names(TreeHelper.filterVisibleNode(rebuilt)));
	}
}
