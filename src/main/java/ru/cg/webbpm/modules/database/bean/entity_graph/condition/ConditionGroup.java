/*
 * Node of a recursive condition tree. One logical operator joins the group's own conditions and
 * its nested groups, and each nested group can nest further.
 */
package ru.cg.webbpm.modules.database.bean.entity_graph.condition;

import java.util.List;
import java.util.Objects;

public class ConditionGroup {

	/**
	 * Логический оператор, объединяющий conditions
	 * и conditionGroups в группу условий
	 */
	private final Operator operator;
	private final List<Condition> conditions;
	private final List<ConditionGroup> conditionGroups;

	public ConditionGroup(Operator operator, List<Condition> conditions, List<ConditionGroup> conditionGroups) {
		this.operator = operator;
		this.conditions = conditions;
		this.conditionGroups = conditionGroups;
	}

	public Operator getOperator() {
		return operator;
	}

	public List<Condition> getConditions() {
		return conditions;
	}

	public List<ConditionGroup> getConditionGroups() {
		return conditionGroups;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ConditionGroup that)) {
			return false;
		}
		// Both lists are compared with List equality, so groups match only when their conditions
		// and nested groups are equal element by element in the same order. The comparison
		// descends the whole tree.
		return operator == that.operator &&
				Objects.equals(conditions, that.conditions) &&
				Objects.equals(conditionGroups, that.conditionGroups);
	}

	@Override
	public int hashCode() {
		// Hashing also walks the whole tree, so its cost grows with the number of nested groups
		// and conditions.
		return Objects.hash(operator, conditions, conditionGroups);
	}
}
