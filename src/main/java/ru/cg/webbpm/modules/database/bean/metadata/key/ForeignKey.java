/*
 * Serializable foreign key. It records the referencing table's schema and name, the columns
 * holding the reference, and the unique key of the referenced table those columns point to.
 */
package ru.cg.webbpm.modules.database.bean.metadata.key;

import java.io.Serializable;
import java.util.List;

import ru.cg.webbpm.modules.database.bean.metadata.TableColumn;

public class ForeignKey implements Serializable {

	private static final long serialVersionUID = -6720138745319263958L;

	private final String schemaName;
	private final String tableName;
	private final List<TableColumn> fields;
	/**
	 * Ключ другой таблицы, на который ссылаются fields
	 */
	private final UniqueKey key;

	public ForeignKey(String schemaName, String tableName, List<TableColumn> fields, UniqueKey key) {
		this.schemaName = schemaName;
		this.tableName = tableName;
		// The list is stored as passed, not copied, so later changes by the caller show through
		// getFields.
		this.fields = fields;
		this.key = key;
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

	public UniqueKey getKey() {
		return key;
	}
}
