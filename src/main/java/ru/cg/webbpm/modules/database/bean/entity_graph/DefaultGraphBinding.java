/*
 * Holds one edge of the entity graph: the names of the two entities it joins, the column arrays on
 * each side, a required flag, a cyclic flag and an optional ConditionGroup. AbstractEntityGraph
 * stores it in its matrix and, when reversing an edge, swaps the two names and the two column
 * arrays through the setters.
 */
package ru.cg.webbpm.modules.database.bean.entity_graph;

import java.util.Arrays;
import java.util.Objects;

import ru.cg.webbpm.modules.database.bean.entity_graph.condition.ConditionGroup;

/**
 * Предикат связи между двумя таблицами или запросом. Например t1.doc_number = t2.doc_number
 */
public class DefaultGraphBinding {
    /**
     * The refOn and refTo names describe the two sides; revertBindingBetween exchanges names and
     * columns as pairs, so each name must stay on the same side as its columns.
     */
    private String refOnEntityName;
    private String refToEntityName;


    private EntityColumn[] refToColumns;
    private EntityColumn[] refOnColumns;

    private boolean required;

    private boolean cyclic;
    private ConditionGroup conditionGroup;

    public DefaultGraphBinding() {
    }

    /**
     * The column arguments come refOn first, then refTo, the reverse of the field order; arrays
     * are stored as given, not copied, so later changes to them show in the binding.
     */
    public DefaultGraphBinding(String refOnEntityName, String refToEntityName,
                               EntityColumn[] refOnColumns, EntityColumn[] refToColumns, boolean required) {
        setRefOnEntityName(refOnEntityName);
        setRefToEntityName(refToEntityName);
        setRefOnColumns(refOnColumns);
        setRefToColumns(refToColumns);
        setRequired(required);
    }

    /**
     * Builds a one-column binding by wrapping each column in a one-element array; cyclic stays
     * false and the condition group stays null.
     */
    public static DefaultGraphBinding create(String refOnEntityName, String refToEntityName, EntityColumn refOnColumn,
                                             EntityColumn refToColumn, boolean required) {
        return new DefaultGraphBinding(refOnEntityName, refToEntityName,
                new EntityColumn[]{refOnColumn}, new EntityColumn[]{refToColumn}, required);
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public EntityColumn[] getRefToColumns() {
        return refToColumns;
    }

    public void setRefToColumns(EntityColumn[] refToColumns) {
        this.refToColumns = refToColumns;
    }

    public EntityColumn[] getRefOnColumns() {
        return refOnColumns;
    }

    public void setRefOnColumns(EntityColumn[] refOnColumns) {
        this.refOnColumns = refOnColumns;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public String getRefOnEntityName() {
        return refOnEntityName;
    }

    public void setRefOnEntityName(String refOnEntityName) {
        this.refOnEntityName = refOnEntityName;
    }

    public String getRefToEntityName() {
        return refToEntityName;
    }

    public void setRefToEntityName(String refToEntityName) {
        this.refToEntityName = refToEntityName;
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
        if (!(o instanceof DefaultGraphBinding that)) {
            return false;
        }
        // Equality and hash look only at the two flags and the column arrays, compared element by
        // element; entity names and the condition group are ignored, so bindings between different
        // entities over equal columns compare equal.
        return Objects.equals(required, that.required) &&
               Objects.equals(cyclic, that.cyclic) &&
               Arrays.equals(refToColumns, that.refToColumns) &&
               Arrays.equals(refOnColumns, that.refOnColumns);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Arrays.hashCode(refToColumns), Arrays.hashCode(refOnColumns), required, cyclic);
    }
}
