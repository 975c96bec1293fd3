/*
 * Immutable predicate on one entity column. It holds the operation and the value to compare with,
 * and compares by value.
 */
package ru.cg.webbpm.modules.database.bean.entity_graph.condition;

import java.util.Objects;

import ru.cg.webbpm.modules.database.bean.entity_graph.EntityColumn;

public class Condition {

	private final EntityColumn entityColumn;
	private final Operation operation;
	private final Object value;

	public Condition(EntityColumn entityColumn, Operation operation, Object value) {
		this.entityColumn = entityColumn;
		this.operation = operation;
		this.value = value;
	}

	public EntityColumn getEntityColumn() {
		return entityColumn;
	}

	public Operation getOperation() {
		return operation;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Condition that)) {
			return false;
		}
		// Operation is compared by reference. Value uses its own equals, so a condition with
		// Integer 1 does not equal one with Long 1.
		return Objects.equals(entityColumn, that.entityColumn) &&
				operation == that.operation &&
				Objects.equals(value, that.value);
	}

	@Override
	public int hashCode() {
		return Objects.hash(entityColumn, operation, value);
	}
}
