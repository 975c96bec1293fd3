/*
 * Checks a filter group built with no arguments and then filled with one filter and one nested
 * group.
 */
package ru.cg.webbpm.modules.database.bean.filter;

import java.util.List;

import org.junit.jupiter.api.Test;

import ru.cg.webbpm.modules.database.bean.entity_graph.EntityColumn;
import ru.cg.webbpm.modules.database.bean.entity_graph.condition.Operator;

import static org.junit.jupiter.api.Assertions.assertEquals;

class EntityFilterGroupTest {

	@Test
	void groupsFiltersAndNestedGroups() {
		// This filter is built without an operator argument, while byAuthor passes OR explicitly
		// and matches a list of values with IN.
		EntityFilter byState = new EntityFilter("NEW", FilterOperation.EQUAL, new EntityColumn("doc", "state"));
		EntityFilter byAuthor = new EntityFilter(List.of(1, 2), FilterOperation.IN,
				new EntityColumn("doc", "author_id"), Operator.OR);
		EntityFilterGroup nested = new EntityFilterGroup(List.of(byAuthor), Operator.OR);
		// A group made with no arguments is expected to default to AND. The add methods fill its
		// filter and nested-group lists in call order.
		EntityFilterGroup group = new EntityFilterGroup();
		group.addEntityFilter(byState);
		group.addEntityFilterGroup(nested);

		assertEquals(Operator.AND, group.getOperator());
		assertEquals(List.of(byState), group.getEntityFilters());
		assertEquals(List.of(nested), group.getEntityFilterGroups());
		// The nested filter's column prints as entity.name.
		assertEquals("doc.author_id", group.getEntityFilterGroups().get(0).getEntityFilters().get(0)
				.getEntityColumn().toString());
	}
}
