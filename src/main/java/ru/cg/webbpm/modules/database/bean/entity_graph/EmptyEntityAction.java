/*
 * Enumerates three constants, IGNORE_OR_DELETE_IF_ONLY_FK_VALUES_PRESENT, IGNORE_OR_DELETE and
 * SAVE, with no further behaviour.
 */
package ru.cg.webbpm.modules.database.bean.entity_graph;

public enum EmptyEntityAction {
    IGNORE_OR_DELETE_IF_ONLY_FK_VALUES_PRESENT,
    IGNORE_OR_DELETE,
    SAVE
}
