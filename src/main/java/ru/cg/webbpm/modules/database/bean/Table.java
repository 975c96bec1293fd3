/*
 * Serializable holder for a table's schema name and table name. The constructor sets both, and
 * this class never changes them afterwards.
 */
package ru.cg.webbpm.modules.database.bean;

import java.io.Serial;
import java.io.Serializable;

public class Table implements Serializable {
    @Serial
    private static final long serialVersionUID = 4120958386217431637L;

    protected String schemaName;
    protected String name;

    public Table(String schemaName, String name) {
        this.schemaName = schemaName;
        this.name = name;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public String getName() {
        return name;
    }
}
