/*
 * Serializable schema description: a name plus the schema's table and sequence lists, which are
 * searched by exact name.
 */
package ru.cg.webbpm.modules.database.bean.metadata;

import java.io.Serializable;
import java.util.List;
import java.util.Optional;

public class Schema implements Serializable {

	private static final long serialVersionUID = 2915470362284093176L;

	private final String name;
	private final List<Table> tables;
	private final List<Sequence> sequences;

	public Schema(String name, List<Table> tables, List<Sequence> sequences) {
		this.name = name;
		this.tables = tables;
		this.sequences = sequences;
	}

	public String getName() {
		return name;
	}

	public List<Table> getTables() {
		return tables;
	}

	public List<Sequence> getSequences() {
		return sequences;
	}

	/**
	 * Linear, case-sensitive scan. If several tables share the name, findAny may return any of
	 * them. A miss gives an empty Optional.
	 */
	public Optional<Table> getTable(String tableName) {
		return tables.stream().filter(table -> table.getName().equals(tableName)).findAny();
	}

	/**
	 * Same scan over sequences; an unknown name gives an empty Optional.
	 */
	public Optional<Sequence> getSequence(String sequenceName) {
		return sequences.stream().filter(sequence -> sequence.getName().equals(sequenceName)).findAny();
	}
}
