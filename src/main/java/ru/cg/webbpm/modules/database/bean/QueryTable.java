/*
 * Describes a table taking part in a query: the schema and name inherited from Table plus an
 * optional alias, which falls back to the table name when unset.
 */
package ru.cg.webbpm.modules.database.bean;

import java.io.Serial;
import java.io.Serializable;
import java.util.Objects;

public class QueryTable extends Table implements Serializable {
    @Serial
    private static final long serialVersionUID = -1897543178067271352L;

    private String alias;

    public QueryTable(String schemaName, String name, String alias) {
        super(schemaName, name);
        this.alias = alias;
    }

    /**
     * Copies only the schema and table names from the jOOQ table; the alias is supplied
     * separately.
     */
    public static QueryTable create(org.jooq.Table<?> jooqTable, String alias) {
        return new QueryTable(
                jooqTable.getSchema().getName(),
                jooqTable.getName(),
                alias);
    }

    public String getAlias() {
        return alias != null ? alias : getName();
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Equality and hash use only schema and name, so two aliases of one table compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QueryTable table)) return false;
        return Objects.equals(schemaName, table.schemaName) &&
               Objects.equals(name, table.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(schemaName, name);
    }
}
