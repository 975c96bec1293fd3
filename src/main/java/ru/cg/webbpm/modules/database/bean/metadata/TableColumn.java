/*
 * Serializable column description: schema, table, name, comment and Java type. Both public
 * constructors delegate to the private one, which is the only place fields are assigned. typeName
 * is always set, while type stays null for enum columns, so code that needs the type of every
 * column should read typeName.
 */
package ru.cg.webbpm.modules.database.bean.metadata;

import java.io.Serializable;

public class TableColumn implements Serializable {

	private static final long serialVersionUID = -2305914567613806214L;

	private final String schemaName;
	private final String tableName;
	private final String name;
	private final String comment;
	private final Class<?> type;
	private final String typeName;

	/**
	 * Derives typeName from the class: Integer.class gives "java.lang.Integer". A null type throws
	 * NullPointerException here, before any field is set.
	 */
	public TableColumn(String schemaName, String tableName, String name, String comment, Class<?> type) {
		this(schemaName, tableName, name, comment, type, type.getName());
	}

	/**
	 * Для колонок-перечислений: хранится только имя класса перечисления.
	 */
	public TableColumn(String schemaName, String tableName, String name, String comment, String typeName) {
		// Passes null as type, so getType returns null and only typeName identifies the column's
		// type.
		this(schemaName, tableName, name, comment, null, typeName);
	}

	private TableColumn(String schemaName,
			String tableName,
			String name,
			String comment,
			Class<?> type,
			String typeName) {
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.name = name;
		this.comment = comment;
		this.type = type;
		this.typeName = typeName;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public String getTableName() {
		return tableName;
	}

	public String getName() {
		return name;
	}

	public String getComment() {
		return comment;
	}

	/**
	 * @return класс колонки, null для колонки-перечисления
	 */
	public Class<?> getType() {
		return type;
	}

	public String getTypeName() {
		return typeName;
	}
}
