/*
 * Concrete entity graph whose matrix holds DefaultGraphBinding cells, created with room for 50
 * nodes unless another capacity is given, and carrying one graph-level ConditionGroup that takes
 * part in equals and hashCode.
 */
package ru.cg.webbpm.modules.database.bean.entity_graph;

import java.util.Objects;

import ru.cg.webbpm.modules.database.bean.entity_graph.condition.ConditionGroup;

public class DefaultEntityGraph extends AbstractEntityGraph<DefaultGraphBinding, DefaultGraphNode> {

    /**
     * A graph created with this size starts with a zero-by-zero matrix, which grows to one by one
     * on the first addNode.
     */
    public static final int EMPTY_ENTITY_GRAPH_SIZE = 0;
    private static final int DEFAULT_ENTITY_COUNT = 50;

    private ConditionGroup conditionGroup;

    public DefaultEntityGraph(int defaultEntityCount) {
        super(defaultEntityCount);
    }

    public DefaultEntityGraph() {
        super(DEFAULT_ENTITY_COUNT);
    }

    public static DefaultEntityGraph create() {
        return new DefaultEntityGraph(DEFAULT_ENTITY_COUNT);
    }

    public static DefaultEntityGraph create(int entityCount) {
        return new DefaultEntityGraph(entityCount);
    }

    @Override
    protected DefaultGraphBinding[][] createGraphMatrix(int entityCount) {
        return new DefaultGraphBinding[entityCount][entityCount];
    }

    public ConditionGroup getConditionGroup() {
        return conditionGroup;
    }

    public void setConditionGroup(ConditionGroup conditionGroup) {
        this.conditionGroup = conditionGroup;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DefaultEntityGraph that)) {
            return false;
        }
        return super.equals(o) &&
               Objects.equals(conditionGroup, that.conditionGroup);
    }

    @Override
    public int hashCode() {
        // Combines the base hash with the condition group by the usual multiply-by-31 step, using
        // 0 for a null group.
        int result = super.hashCode();
        result = 31 * result + (conditionGroup != null ? conditionGroup.hashCode() : 0);
        return result;
    }
}
