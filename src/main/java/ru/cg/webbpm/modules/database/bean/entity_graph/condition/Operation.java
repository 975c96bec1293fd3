/*
 * Twelve named condition operations with no fields or behaviour of their own.
 */
package ru.cg.webbpm.modules.database.bean.entity_graph.condition;

public enum Operation {

	EQUAL,

	NOT_EQUAL,

	GREATER_THAN,

	LESS_THAN,

	GREATER_OR_EQUAL,

	LESS_OR_EQUAL,

	IN,

	NOT_IN,

	IS_NULL,

	IS_NOT_NULL,

	LIKE,

	NOT_LIKE,

}
