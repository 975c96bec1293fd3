/*
 * Immutable graph node that names a table by schema and table name, plus the alias under which a
 * graph stores it. Equality and hash code use all three fields, so two nodes for the same table
 * are different nodes when their aliases differ.
 */
package ru.cg.webbpm.modules.database.bean.entity_graph;

import java.util.Objects;

/**
 * Узел графа: таблица, под именем сущности (алиасом) которой граф хранит узел
 */
public class DefaultGraphNode {
    private final String schemaName;
    private final String tableName;
    private final String alias;

    public DefaultGraphNode(String schemaName, String tableName, String alias) {
        this.schemaName = schemaName;
        this.tableName = tableName;
        this.alias = alias;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public String getTableName() {
        return tableName;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Objects.equals treats two null fields as equal, so nodes with missing parts can still match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DefaultGraphNode that)) {
            return false;
        }
        return Objects.equals(schemaName, that.schemaName) &&
               Objects.equals(tableName, that.tableName) &&
               Objects.equals(alias, that.alias);
    }

    @Override
    public int hashCode() {
        return Objects.hash(schemaName, tableName, alias);
    }
}
