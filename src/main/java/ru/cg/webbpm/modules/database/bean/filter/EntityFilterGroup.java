/*
 * Builds a tree of filter conditions. Each group holds leaf EntityFilters and nested child groups,
 * all joined by one Operator fixed at construction. Filters and child groups are added through the
 * add methods afterwards, and only the operator stays fixed.
 */
package ru.cg.webbpm.modules.database.bean.filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.cg.webbpm.modules.database.bean.entity_graph.condition.Operator;

public class EntityFilterGroup {

	/**
	 * Логический оператор, объединяющий entityFilters
	 * и entityFilterGroups в группу условий
	 */
	private final Operator operator;
	private final List<EntityFilter> entityFilters;
	private final List<EntityFilterGroup> entityFilterGroups;

	public EntityFilterGroup() {
		// Starts with a fresh mutable ArrayList, so the add methods work on a group built this
		// way.
		this(new ArrayList<>());
	}

	/**
	 * Keeps the caller's list itself rather than a copy; an unmodifiable list makes
	 * addEntityFilter throw UnsupportedOperationException.
	 */
	public EntityFilterGroup(List<EntityFilter> entityFilters) {
		this(entityFilters, Operator.AND);
	}

	public EntityFilterGroup(List<EntityFilter> entityFilters, Operator operator) {
		this.operator = operator;
		this.entityFilters = entityFilters;
		// Child groups always start empty, because no constructor accepts them.
		this.entityFilterGroups = new ArrayList<>();
	}

	public Operator getOperator() {
		return operator;
	}

	/**
	 * Returns the live list, so changes made through it alter this group.
	 */
	public List<EntityFilter> getEntityFilters() {
		return entityFilters;
	}

	public void addEntityFilter(EntityFilter entityFilter) {
		entityFilters.add(entityFilter);
	}

	public void addEntityFilters(Collection<EntityFilter> entityFilters) {
		this.entityFilters.addAll(entityFilters);
	}

	public List<EntityFilterGroup> getEntityFilterGroups() {
		return entityFilterGroups;
	}

	public void addEntityFilterGroup(EntityFilterGroup entityFilterGroup) {
		entityFilterGroups.add(entityFilterGroup);
	}

	public void addEntityFilterGroups(Collection<EntityFilterGroup> entityFilterGroups) {
		this.entityFilterGroups.addAll(entityFilterGroups);
	}
}
