/*
 * Table metadata built from a jOOQ table by create(). Columns are converted once into TableColumn
 * objects keyed by name, and the primary key, unique keys and foreign-key source columns reuse
 * those same instances. Each foreign key also carries a UniqueKey on the referenced table whose
 * columns are newly built here, not taken from that table's own Table. Equality and hashing use
 * only schema and table name, so two Tables with different columns still compare equal.
 */
package ru.cg.webbpm.modules.database.bean.metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.jooq.Record;

import ru.cg.webbpm.modules.database.bean.metadata.key.ForeignKey;
import ru.cg.webbpm.modules.database.bean.metadata.key.UniqueKey;

public class Table implements Serializable {

	private static final long serialVersionUID = 7868127435623301672L;

	private String name;
	private String schemaName;
	private String comment;
	private List<TableColumn> fields;
	private UniqueKey primaryKey;
	private List<UniqueKey> keys;
	private List<ForeignKey> references;

	@SuppressWarnings("unused")
	private Table() {
	}

	public Table(String name,
			String schemaName,
			String comment,
			List<TableColumn> fields,
			UniqueKey primaryKey,
			List<UniqueKey> keys,
			List<ForeignKey> references) {
		this.name = name;
		this.schemaName = schemaName;
		this.comment = comment;
		this.fields = fields;
		this.primaryKey = primaryKey;
		this.keys = keys;
		this.references = references;
	}

	/**
	 * Builds the name map first so every key shares column instances; the fields list then
	 * restores jOOQ's declared column order, which the map does not keep.
	 */
	public static Table create(org.jooq.Table<?> jooqTable) {
		Map<String, TableColumn> tableFieldsMapping = getTableFields(jooqTable);
		// Both this stream and the map read jooqTable.fields(), so every name finds its column.
		List<TableColumn> fields = Arrays.stream(jooqTable.fields())
				.map(field -> tableFieldsMapping.get(field.getName()))
				.collect(Collectors.toList());
		UniqueKey primaryKey = getPrimaryKey(jooqTable, tableFieldsMapping);
		List<UniqueKey> uniqueKeys = getUniqueKeys(jooqTable, tableFieldsMapping);
		List<ForeignKey> references = getForeignKeys(jooqTable, tableFieldsMapping);
		return new Table(jooqTable.getName(),
				jooqTable.getSchema().getName(),
				jooqTable.getComment(),
				fields,
				primaryKey,
				uniqueKeys,
				references
		);
	}

	private static Map<String, TableColumn> getTableFields(org.jooq.Table<?> jooqTable) {
		return Arrays.stream(jooqTable.fields())
				.map(field -> {
					// Collectors.toMap below throws IllegalStateException if two fields share a
					// name.
					Class<?> fieldType = field.getType();
					// Enum columns keep the enum class name instead of the class itself
					if (fieldType.isEnum()) {
						return new TableColumn(
								jooqTable.getSchema().getName(),
								jooqTable.getName(),
								field.getName(),
								field.getComment(),
								fieldType.getName()
						);
					}
					// Non-enum columns pass the Class object itself, using the other TableColumn
					// constructor.
					return new TableColumn(
							jooqTable.getSchema().getName(),
							jooqTable.getName(),
							field.getName(),
							field.getComment(),
							fieldType);
				})
				.collect(Collectors.toMap(TableColumn::getName, Function.identity()));
	}

	private static UniqueKey getPrimaryKey(
			org.jooq.Table<?> jooqTable,
			Map<String, TableColumn> tableFieldsMapping) {
		org.jooq.UniqueKey<? extends Record> primaryKey = jooqTable.getPrimaryKey();
		// A table without a primary key yields null rather than an empty key, so getPrimaryKey
		// callers must check for null.
		if (primaryKey == null) {
			return null;
		}
		List<TableColumn> keyFields = primaryKey.getFields().stream()
				.map(field -> tableFieldsMapping.get(field.getName()))
				.collect(Collectors.toList());
		return new UniqueKey(jooqTable.getSchema().getName(), jooqTable.getName(), keyFields);
	}

	private static List<UniqueKey> getUniqueKeys(
			org.jooq.Table<?> jooqTable,
			Map<String, TableColumn> tableFieldsMapping) {
		if (jooqTable.getKeys() == null) {
			// Returns an immutable empty list here, whereas getForeignKeys returns a mutable
			// ArrayList for the same case.
			return Collections.emptyList();
		}
		return jooqTable.getKeys().stream()
				.map(uniqueKey -> {
					// Key columns are looked up in the shared map, so they are the same objects as
					// in fields.
					List<TableColumn> keyFields = uniqueKey.getFields().stream()
							.map(field -> tableFieldsMapping.get(field.getName()))
							.collect(Collectors.toList());
					return new UniqueKey(
							jooqTable.getSchema().getName(),
							jooqTable.getName(),
							keyFields);
				})
				.collect(Collectors.toList());
	}

	private static List<ForeignKey> getForeignKeys(
			org.jooq.Table<?> jooqTable,
			Map<String, TableColumn> tableFieldsMapping) {
		List<? extends org.jooq.ForeignKey<? extends Record, ?>> references = jooqTable.getReferences();
		if (references == null) {
			// Returns a mutable empty ArrayList, unlike the immutable empty list in getUniqueKeys.
			return new ArrayList<>();
		}
		return references.stream().map(reference -> {
			// These are the referencing columns on this table, taken from the shared map.
			List<TableColumn> keyFields = reference.getFields().stream()
					.map(field -> tableFieldsMapping.get(field.getName()))
					.collect(Collectors.toList());
			// The referenced key belongs to another table, whose columns are not in
			// tableFieldsMapping, so they are rebuilt below.
			org.jooq.UniqueKey<? extends Record> uniqueKey = reference.getKey();
			org.jooq.Table<? extends Record> uniqueKeyTable = uniqueKey.getTable();
			List<TableColumn> uniqueKeyFields = uniqueKey.getFields().stream()
					.map(field -> {
						Class<?> fieldType = field.getType();
						// Applies the same enum rule as getTableFields to the referenced table's
						// columns.
						if (fieldType.isEnum()) {
							return new TableColumn(
									uniqueKeyTable.getSchema().getName(),
									uniqueKeyTable.getName(),
									field.getName(),
									field.getComment(),
									fieldType.getName()
							);
						}
						return new TableColumn(
								uniqueKeyTable.getSchema().getName(),
								uniqueKeyTable.getName(),
								field.getName(),
								field.getComment(),
								field.getType());
					})
					.collect(Collectors.toList());
			UniqueKey key = new UniqueKey(
					uniqueKeyTable.getSchema().getName(),
					uniqueKeyTable.getName(),
					uniqueKeyFields
			);
			// Example: orders.customer_id referencing customers.id gives a ForeignKey owned by
			// orders with keyFields [customer_id] and a key on customers with [id].
			return new ForeignKey(jooqTable.getSchema().getName(), jooqTable.getName(), keyFields, key);
		}).collect(Collectors.toList());
	}

	public Optional<TableColumn> getColumn(String columnName) {
		// Linear search with Objects.equals, so a null columnName matches a column whose name is
		// null; fields must be non-null.
		return fields.stream().filter(column -> Objects.equals(column.getName(), columnName)).findAny();
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getLocalizedName() {
		// The table comment serves as its display name, so setComment changes both.
		return comment;
	}

	public UniqueKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(UniqueKey primaryKey) {
		this.primaryKey = primaryKey;
	}

	public List<UniqueKey> getKeys() {
		return keys;
	}

	public void setKeys(List<UniqueKey> keys) {
		this.keys = keys;
	}

	public List<ForeignKey> getReferences() {
		return references;
	}

	public void setReferences(List<ForeignKey> references) {
		this.references = references;
	}

	public List<TableColumn> getFields() {
		return fields;
	}

	public void setFields(List<TableColumn> fields) {
		this.fields = fields;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// instanceof also accepts subclasses of Table.
		if (!(o instanceof Table)) return false;
		Table table = (Table) o;
		// Only schema and name count, matching hashCode; changing either through a setter while
		// the Table sits in a hash-based collection leaves it under its old hash.
		return Objects.equals(schemaName, table.schemaName) &&
				Objects.equals(name, table.name);
	}

	@Override
	public int hashCode() {
		return Objects.hash(schemaName, name);
	}
}
