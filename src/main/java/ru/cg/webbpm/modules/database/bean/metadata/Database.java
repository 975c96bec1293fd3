/*
 * Root of serializable database metadata, a list of Schema objects with lookups that walk schema,
 * then table, then column by exact name. Single-item lookups return Optional, empty when any level
 * is missing, while list lookups fall back to an empty list. Every lookup goes through getSchema,
 * so all of them need schemas to be set.
 */
package ru.cg.webbpm.modules.database.bean.metadata;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class Database implements Serializable {

	private static final long serialVersionUID = 5463289980252238147L;

	private List<Schema> schemas;

	@SuppressWarnings("unused")
	private Database() {
	}

	public Database(List<Schema> schemas) {
		this.schemas = schemas;
	}

	public Optional<Schema> getSchema(String schemaName) {
		// Linear, case-sensitive scan; with duplicate schema names findAny may return any match,
		// and a null schemas list throws NullPointerException.
		return schemas.stream().filter(schema -> schema.getName().equals(schemaName)).findAny();
	}

	public List<Schema> getSchemas() {
		return schemas;
	}

	public void setSchemas(List<Schema> schemas) {
		this.schemas = schemas;
	}

	public Optional<Sequence> getSequence(String schemaName, String sequenceName) {
		return getSchema(schemaName).flatMap(schema -> schema.getSequence(sequenceName));
	}

	public List<Sequence> getSequences(String schemaName) {
		// A missing schema yields Collections.emptyList, which is immutable, so callers must not
		// add to the result.
		return getSchema(schemaName).map(Schema::getSequences).orElse(Collections.emptyList());
	}

	public Optional<Table> getTable(String schemaName, String tableName) {
		return getSchema(schemaName).flatMap(schema -> schema.getTable(tableName));
	}

	public List<Table> getTables(String schemaName) {
		return getSchema(schemaName).map(Schema::getTables).orElse(Collections.emptyList());
	}

	public Optional<TableColumn> getColumn(String schemaName, String tableName, String columnName) {
		return getTable(schemaName, tableName).flatMap(table -> table.getColumn(columnName));
	}

	public List<TableColumn> getColumns(String schemaName, String tableName) {
		// For example, getColumns("public", "missing") finds no table, so map is skipped and the
		// empty list is returned.
		return getTable(schemaName, tableName)
				.map(Table::getFields)
				.orElse(Collections.emptyList());
	}

}
