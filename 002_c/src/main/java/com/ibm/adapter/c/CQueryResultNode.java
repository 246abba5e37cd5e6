package com.ibm.adapter.c;

import com.ibm.adapter.framework.spi.query.BaseResultNode;

/**
 * A node of the C search tree: a struct or typedef of the C file, with the types of its
 * fields as children. The children are built by CSearchTree, so getChildren needs no query.
 */
public class CQueryResultNode extends BaseResultNode {
}
