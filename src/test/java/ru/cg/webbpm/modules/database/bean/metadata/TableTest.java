/*
 * Builds metadata Tables from jOOQ tables parsed out of H2 DDL. It checks names, table comment,
 * column order and types, primary and unique keys, and foreign-key references. The same DDL is
 * reused by DatabaseTest through meta().
 */
package ru.cg.webbpm.modules.database.bean.metadata;

import java.util.List;

import org.jooq.Meta;
import org.jooq.SQLDialect;
import org.jooq.impl.DSL;
import org.junit.jupiter.api.Test;

import ru.cg.webbpm.modules.database.bean.metadata.key.ForeignKey;
import ru.cg.webbpm.modules.database.bean.metadata.key.UniqueKey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TableTest {

	/**
	 * author has a primary key, a unique email and an enum column. book references author.id and
	 * carries a table comment, and book_seq backs the sequence lookups. H2 returns these unquoted
	 * names in upper case.
	 */
	static final String DDL = "create schema app;"
			+ " create table app.author (id int primary key, email varchar(50) unique, kind enum('A','B'));"
			+ " create table app.book (id int primary key, author_id int references app.author(id));"
			+ " comment on table app.book is 'Books';"
			+ " create sequence app.book_seq;";

	static Meta meta() {
		return DSL.using(SQLDialect.H2).meta(DDL);
	}

	private static List<String> names(List<TableColumn> columns) {
		return columns.stream().map(TableColumn::getName).toList();
	}

	@Test
	void readsColumnsAndKeysFromJooqTables() {
		Meta meta = meta();
		// Tables are looked up by their upper-case names, the form in which H2 stores them.
		Table author = Table.create(meta.getTables("AUTHOR").get(0));
		Table book = Table.create(meta.getTables("BOOK").get(0));

		assertEquals("APP", book.getSchemaName());
		assertEquals("BOOK", book.getName());
		assertEquals("Books", book.getComment());
		assertEquals(List.of("ID", "EMAIL", "KIND"), names(author.getFields()));
		assertEquals(List.of("ID", "AUTHOR_ID"), names(book.getFields()));
		TableColumn email = author.getColumn("EMAIL").orElseThrow();
		// varchar maps to String, so the column's type is set.
		assertSame(String.class, email.getType());
		assertEquals("AUTHOR", email.getTableName());
		TableColumn kind = author.getColumn("KIND").orElseThrow();
		// The enum column keeps a null type, and its typeName holds only a jOOQ class name. This
		// matches the TableColumn constructor that takes a type name.
		assertNull(kind.getType());
		assertTrue(kind.getTypeName().startsWith("org.jooq."), kind.getTypeName());
		// For the int column, typeName is the class name of Integer.
		assertEquals(Integer.class.getName(), author.getColumn("ID").orElseThrow().getTypeName());
		assertTrue(author.getColumn("NONE").isEmpty());

		// getKeys is expected to list the primary key first, then the unique email key.
		assertEquals(List.of("ID"), names(author.getPrimaryKey().getFields()));
		assertEquals(List.of(List.of("ID"), List.of("EMAIL")),
				author.getKeys().stream().map(key -> names(key.getFields())).toList());
		assertTrue(author.getReferences().isEmpty());

		// author references nothing, while book has one reference, stored under book's own table
		// name.
		ForeignKey reference = book.getReferences().get(0);
		assertEquals("BOOK", reference.getTableName());
		// The foreign key's column must be the same instance that the table lists, not an equal
		// copy.
		assertSame(book.getColumn("AUTHOR_ID").orElseThrow(), reference.getFields().get(0));
		// The referenced key describes author's side: schema APP, table AUTHOR and its ID column.
		UniqueKey referenced = reference.getKey();
		assertEquals("APP", referenced.getSchemaName());
		assertEquals("AUTHOR", referenced.getTableName());
		assertEquals(List.of("ID"), names(referenced.getFields()));
		assertEquals("AUTHOR", referenced.getFields().get(0).getTableName());
	}
}
