/*
 * Fifteen filter operations carried by EntityFilter, with no behaviour of their own.
 */
package ru.cg.webbpm.modules.database.bean.filter;

public enum FilterOperation {

	EQUAL,
	NOT_EQUAL,
	GREATER_THAN,
	LESS_THAN,
	GREATER_OR_EQUAL,
	LESS_OR_EQUAL,
	IN,
	NOT_IN,
	CONTAINS,
	NOT_CONTAINS,
	START_WITH,
	ENDS_WITH,
	IS_NULL,
	IS_NOT_NULL,
	EQUAL_IGNORE_CASE,

}
