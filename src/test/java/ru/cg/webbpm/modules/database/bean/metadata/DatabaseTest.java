/*
 * Builds a one-schema Database from the metadata of TableTest's DDL. It checks lookups of schemas,
 * tables, columns and sequences by name, both for hits and for unknown names.
 */
package ru.cg.webbpm.modules.database.bean.metadata;

import java.util.List;

import org.jooq.Meta;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DatabaseTest {

	@Test
	void findsSchemasTablesColumnsAndSequencesByName() {
		Meta meta = TableTest.meta();
		// Tables come from Table.create on each jOOQ table, while sequences are built directly
		// from their schema name and name.
		List<Table> tables = meta.getTables().stream().map(Table::create).toList();
		List<Sequence> sequences = meta.getSequences().stream()
				.map(sequence -> new Sequence(sequence.getSchema().getName(), sequence.getName()))
				.toList();
		Database database = new Database(List.of(new Schema("APP", tables, sequences)));

		assertEquals("APP", database.getSchema("APP").orElseThrow().getName());
		assertEquals(tables, database.getTables("APP"));
		assertEquals("BOOK", database.getTable("APP", "BOOK").orElseThrow().getName());
		// BOOK has exactly two columns, ID and AUTHOR_ID.
		assertEquals(2, database.getColumns("APP", "BOOK").size());
		assertEquals("AUTHOR_ID", database.getColumn("APP", "BOOK", "AUTHOR_ID").orElseThrow().getName());
		assertEquals(sequences, database.getSequences("APP"));
		assertEquals("BOOK_SEQ", database.getSequence("APP", "BOOK_SEQ").orElseThrow().getName());

		// Every lookup with an unknown name must give an empty Optional or an empty list rather
		// than throw.
		assertTrue(database.getSchema("NONE").isEmpty());
		assertTrue(database.getTables("NONE").isEmpty());
		assertTrue(database.getTable("APP", "NONE").isEmpty());
		assertTrue(database.getColumns("APP", "NONE").isEmpty());
		assertTrue(database.getColumn("APP", "BOOK", "NONE").isEmpty());
		assertTrue(database.getSequences("NONE").isEmpty());
		assertTrue(database.getSequence("APP", "NONE").isEmpty());
	}
}
