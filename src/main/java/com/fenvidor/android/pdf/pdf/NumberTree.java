/*
 * Parses a number tree from its root dictionary at construction time and exposes the result as
 * entries, a map sorted by integer key. A NumberTreeNode classifies the root, and a
 * NumberTreeParser then walks it to fill the map.
 */
package com.fenvidor.android.pdf.pdf;

import java.util.TreeMap;

public final class NumberTree {
	
	public final String[] errorMessages = {
		"[NT0] Invalid NumberTree ROOT", 
		"[NT1] Invalid Nums", 
		"[NT2] Invalid Limits", 
		"[NT3] Invalid Number Tree : Unknown Node",
	};
	
	private final int maxDepth = 45;
	private NumberTreeNode rootNode;
	private PDFDict root;
	
	public TreeMap<Integer, Object> entries;
	
	public NumberTree(PDFDict rootDict) throws SyntaxException {
		this.root = rootDict;
		this.rootNode = new NumberTreeNode(this, root);
		// Only a root-type node is accepted; any other node type fails with the NT0 message before
		// parsing starts.
		if (rootNode.type == NODETYPE.ROOT) {
			NumberTreeParser parser = new NumberTreeParser(this);
			this.entries = parser.parse(rootNode);
			
		} else {
			throw new SyntaxException(errorMessages[0]);
		}
	}

	public enum NODETYPE {
		ROOT, 
		INTERMEDIATE, 
		LEAF, 
		UNKNOWN
	}
}
