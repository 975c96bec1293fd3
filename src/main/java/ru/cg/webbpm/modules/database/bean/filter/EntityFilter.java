/*
 * Holds one filter condition: a value compared through a FilterOperation against an EntityColumn,
 * with an optional Operator for multi-value cases. No setters exist, so each field keeps its
 * constructor value.
 */
package ru.cg.webbpm.modules.database.bean.filter;

import ru.cg.webbpm.modules.database.bean.entity_graph.EntityColumn;
import ru.cg.webbpm.modules.database.bean.entity_graph.condition.Operator;

public class EntityFilter {

	private Object value;
	private FilterOperation filterOperation;
	private EntityColumn entityColumn;
	private Operator multiValueOperator;

	public EntityFilter(Object value, FilterOperation filterOperation, EntityColumn entityColumn) {
		// The three-argument form leaves multiValueOperator null, so readers of
		// getMultiValueOperator must handle null.
		this(value, filterOperation, entityColumn, null);
	}

	/**
	 * Будет использоваться в случае множественного значения.
	 */
	public EntityFilter(Object value,
			FilterOperation filterOperation,
			EntityColumn entityColumn,
			Operator multiValueOperator) {
		this.value = value;
		this.filterOperation = filterOperation;
		this.entityColumn = entityColumn;
		this.multiValueOperator = multiValueOperator;
	}

	/**
	 * Typed as Object; nothing here checks that the value suits the chosen operation or the
	 * column.
	 */
	public Object getValue() {
		return value;
	}

	public FilterOperation getFilterOperation() {
		return filterOperation;
	}

	public EntityColumn getEntityColumn() {
		return entityColumn;
	}

	public Operator getMultiValueOperator() {
		return multiValueOperator;
	}
}
