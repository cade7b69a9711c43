/*
 * Builds a plain parent and child tree. Each node holds one arbitrary user object, a list of
 * children and a link back to its parent, and add() sets both links in one step.
 */
package com.sysafen.filemanager.webstorage.service;

import java.util.ArrayList;
import java.util.Iterator;

public class SimpleTreeNode  implements Cloneable {

	private Object userObject; // 트리 node가 갖는 객체 데이터 저장용
	private ArrayList<SimpleTreeNode> childs; // 자식 노드
	private SimpleTreeNode parent; // 부모 노드
	private boolean isRoot = false;

	public SimpleTreeNode() {
		childs = new ArrayList<SimpleTreeNode>();
	}

	/**
	 * Attaches the new node under pnode at construction; add already sets the parent, so the
	 * assignment below repeats it.
	 */
	public SimpleTreeNode(SimpleTreeNode pnode) {
		childs = new ArrayList<SimpleTreeNode>();
		pnode.add(this);
		parent = pnode;
	}

	public SimpleTreeNode(boolean root) {
		childs = new ArrayList<SimpleTreeNode>();
		isRoot = root;
	}
	
	public boolean isRoot() {
		return isRoot;
	}
	
	public void setRoot(boolean root) {
		isRoot = root;
	}
	
	public Iterator<SimpleTreeNode> children() {
		return childs.iterator();
	}

	public ArrayList<SimpleTreeNode> getChildArray() {
		return childs;
	}

	public SimpleTreeNode getChildAt(int nindex) {
		return childs.get(nindex);
	}

	public int getChildCount() {
		return childs.size();
	}

	/**
	 * Matches children by hashCode, which this class does not override, so each child is found by
	 * its identity hash; the result is -1 when the node is not a child.
	 */
	public int getIndex(SimpleTreeNode node) {
		
		for (int i = 0; i < childs.size(); i++) {
			if(childs.get(i).hashCode() == node.hashCode()) {
				return i;
			}
		}
		
		return -1;
	}
	
	public SimpleTreeNode getParent() {
		return parent;
	}

	public boolean getAllowsChildren() {
		return true;
	}

	public boolean isLeaf() {
		return childs.size() == 0;
	}

	public Object getUserObject() {
		return userObject;
	}

	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	public void add(SimpleTreeNode pnode) {
		pnode.setParent(this);
		childs.add(pnode);
	}

	public void setParent(SimpleTreeNode pnode) {
		parent = pnode;
	}

	/**
	 * Shallow copy: the clone shares the same child list, parent and user object with the
	 * original.
	 */
	public SimpleTreeNode clone() {
		SimpleTreeNode copy = null;

		try {
			copy = (SimpleTreeNode) super.clone();
		} catch (CloneNotSupportedException e) {
		}

		return copy;
	}
}
