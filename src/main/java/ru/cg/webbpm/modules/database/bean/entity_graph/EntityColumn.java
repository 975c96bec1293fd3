/*
 * Immutable reference to a column, given by entity alias and column name. It has value equality
 * over both parts and a dotted text form.
 */
package ru.cg.webbpm.modules.database.bean.entity_graph;

import java.util.Objects;

/**
 * Колонка сущности графа, например t1.doc_number
 */
public class EntityColumn {
    private final String entity;
    private final String name;

    public EntityColumn(String entity, String name) {
        this.entity = entity;
        this.name = name;
    }

    public String getEntity() {
        return entity;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EntityColumn that)) {
            return false;
        }
        return Objects.equals(entity, that.entity) &&
               Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(entity, name);
    }

    /**
     * Joins entity and name with a dot: entity "t1" and name "doc_number" give "t1.doc_number". A
     * null part prints as "null".
     */
    @Override
    public String toString() {
        return entity + "." + name;
    }
}
