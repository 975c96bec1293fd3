/*
 * Four logical connectives with no behaviour; EntityFilterGroup defaults to AND.
 */
package ru.cg.webbpm.modules.database.bean.entity_graph.condition;

public enum Operator {

	AND,

	OR,

	AND_NOT,

	OR_NOT,

}
