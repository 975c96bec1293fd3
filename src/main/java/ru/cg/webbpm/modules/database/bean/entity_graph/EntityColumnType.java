/*
 * Lists six column value kinds, used by TypedColumn to declare column types.
 */
package ru.cg.webbpm.modules.database.bean.entity_graph;

public enum EntityColumnType {
    BOOLEAN,
    NUMERIC,
    STRING,
    DATETIME,
    BINARY,
    ENUM
}
