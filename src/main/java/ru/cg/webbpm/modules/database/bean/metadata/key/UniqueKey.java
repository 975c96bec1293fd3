/*
 * Serializable unique key of one table, given by schema, table name and the ordered list of its
 * columns. ForeignKey uses one of these as its referenced key.
 */
package ru.cg.webbpm.modules.database.bean.metadata.key;

import java.io.Serializable;
import java.util.List;

import ru.cg.webbpm.modules.database.bean.metadata.TableColumn;

public class UniqueKey implements Serializable {

	private static final long serialVersionUID = 3391805776452830512L;

	private final String schemaName;
	private final String tableName;
	private final List<TableColumn> fields;

	public UniqueKey(String schemaName, String tableName, List<TableColumn> fields) {
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.fields = fields;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public String getTableName() {
		return tableName;
	}

	public List<TableColumn> getFields() {
		return fields;
	}
}
