/*
 * Serializable, immutable pair of schema name and sequence name. It has no equals of its own, so
 * instances compare by identity.
 */
package ru.cg.webbpm.modules.database.bean.metadata;

import java.io.Serializable;

public class Sequence implements Serializable {

	private static final long serialVersionUID = -4476220913385720569L;

	private final String schemaName;
	private final String name;

	public Sequence(String schemaName, String name) {
		this.schemaName = schemaName;
		this.name = name;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public String getName() {
		return name;
	}
}
