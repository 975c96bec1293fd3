/*
 * Pairs an aggregation function with either one entity column or a list of columns; the
 * constructor used decides which field is set, and the other stays null. Both constructors reject
 * null arguments with NullPointerException, and the list constructor copies the given list into a
 * new one.
 */
package ru.cg.webbpm.modules.database.bean.entity_graph;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import ru.cg.webbpm.modules.database.bean.AggregationFunction;

public class AggregateFuncField {

    private final AggregationFunction aggregationFunction;
    private EntityColumn entityColumn;
    /**
     * Set only by the list constructor; null for single-column instances.
     */
    private List<EntityColumn> multiColumnEntities;

    public AggregateFuncField(EntityColumn entityColumn, AggregationFunction aggregationFunction) {
        Objects.requireNonNull(entityColumn);
        Objects.requireNonNull(aggregationFunction);
        this.entityColumn = entityColumn;
        this.aggregationFunction = aggregationFunction;
    }

    public AggregateFuncField(List<EntityColumn> multiColumnEntities, AggregationFunction aggregationFunction) {
        Objects.requireNonNull(multiColumnEntities);
        Objects.requireNonNull(aggregationFunction);
        this.multiColumnEntities = new ArrayList<>();
        this.multiColumnEntities.addAll(multiColumnEntities);
        this.aggregationFunction = aggregationFunction;
    }

    public List<EntityColumn> getMultiColumnEntities() {
        return multiColumnEntities;
    }

    public EntityColumn getEntityColumn() {
        return entityColumn;
    }

    public AggregationFunction getAggregationFunction() {
        return aggregationFunction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AggregateFuncField that)) {
            return false;
        }
        // Equality and hash cover the function and both column fields, so a single-column instance
        // never equals a one-element list instance over the same column.
        return aggregationFunction == that.aggregationFunction &&
                Objects.equals(entityColumn, that.entityColumn) &&
                Objects.equals(getMultiColumnEntities(), that.getMultiColumnEntities());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getAggregationFunction(), getEntityColumn(), getMultiColumnEntities());
    }

    /**
     * Valid only for list instances, since multiColumnEntities is null otherwise; columns whose
     * toString gives a and b yield a_b.
     */
    public String toStringEntityColumns() {
        return multiColumnEntities
                .stream()
                .map(EntityColumn::toString)
                .collect(Collectors.joining("_"));
    }
}
