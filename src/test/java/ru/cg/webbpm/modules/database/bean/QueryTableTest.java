/*
 * Builds a QueryTable from a jOOQ table parsed out of H2 DDL and checks its names, alias and value
 * equality. It then round-trips the table through Java serialization and checks that every value
 * survives.
 */
package ru.cg.webbpm.modules.database.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.jooq.SQLDialect;
import org.jooq.impl.DSL;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class QueryTableTest {

    @Test
    void createsFromJooqTableAndSurvivesSerialization() throws Exception {
        // jOOQ interprets the DDL for the H2 dialect. H2 stores unquoted names in upper case,
        // hence APP and DOCUMENT below.
        org.jooq.Table<?> jooqTable = DSL.using(SQLDialect.H2)
                .meta("create schema app; create table app.document (id int primary key)")
                .getTables().get(0);

        QueryTable table = QueryTable.create(jooqTable, "doc");
        assertEquals("APP", table.getSchemaName());
        assertEquals("DOCUMENT", table.getName());
        assertEquals("doc", table.getAlias());
        // With a null alias, the table name is expected to serve as the alias.
        assertEquals("DOCUMENT", QueryTable.create(jooqTable, null).getAlias());
        // Equality is expected to ignore the alias. The same schema and table under alias "other"
        // still match with an equal hash code, while a different table name does not.
        assertEquals(new QueryTable("APP", "DOCUMENT", "other"), table);
        assertEquals(new QueryTable("APP", "DOCUMENT", "other").hashCode(), table.hashCode());
        assertNotEquals(new QueryTable("APP", "ORDER", "doc"), table);

        // Writes the table into a byte buffer and reads it back. The alias must survive as well as
        // the two names.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(table);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            QueryTable read = (QueryTable) in.readObject();
            assertEquals("APP", read.getSchemaName());
            assertEquals("DOCUMENT", read.getName());
            assertEquals("doc", read.getAlias());
        }
    }
}
